/*
 * Collects the fake call's settings on one screen and starts it. onCreate fills each control from
 * the Savedata singleton and wires it to write its choice back: vibration, ringtone and photo are
 * saved at once, while name and number are saved only when Call runs. Call fixes the delay in the
 * static NOTIFY_INTERVAL, raises calltimet, restarts FackCallServies and opens ComplateScreen, so
 * the service learns the delay through these statics. Permission dialogs come one at a time:
 * showPermissionDialog picks the first missing permission, and onRequestPermissionsResult calls it
 * again after each grant.
 */
package com.garretra;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.fakecallprank.mallow.R;
import com.lorritix.permation.CallLogPermation;
import com.lorritix.permation.MicroPhonePermation;
import com.lorritix.permation.PermationChake;
import com.lorritix.permation.ReadStroagePermation;
import com.lorritix.scrennselection.AllScreen;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Set-up of the fake call: caller name, number and photo, ringtone, vibration, call screen style
 * and, when no gallery pick set one, the delay. Call schedules it and opens the countdown.
 */
public class MainActivityFackCall extends Activity {

    /**
     * Milliseconds until the call; 0 while no delay has been chosen.
     */
    public static long NOTIFY_INTERVAL;
    /**
     * True from Call until FackCallServies opens the call screen.
     */
    public static boolean calltimet;
    /**
     * Label of the chosen call screen style; AllScreen writes it.
     */
    public static TextView screenslectio;

    /**
     * onActivityResult tells the two pickers apart by these request codes.
     */
    static final int PICK_PHOTO = 1, PICK_RINGTONE = 2;
    /**
     * Delays in milliseconds, matched to delaygroup's children by position: the first button gives
     * 5000 and the fourth gives 60000.
     */
    static final long[] DELAYS = {5000, 10000, 30000, 60000};

    /**
     * Indexed by the saved gallery pick, so pick 4 shows g5.
     */
    private Integer[] mImageIds = {R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5};
    Savedata savedata;
    EditText username, usernumber;
    ImageView callerphoto;
    TextView ringtone;
    RadioGroup delaygroup;
    CallLogPermation callLogPermation;
    MicroPhonePermation microPhonePermation;
    ReadStroagePermation readStroagePermation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fackcall_setup);
        getActionBar().hide();
        savedata = Savedata.getInstance();

        username = findViewById(R.id.username);
        usernumber = findViewById(R.id.usernumber);
        // Both fields start as "" on a first run, because the getters fall back to "".
        username.setText(savedata.getusername(this));
        usernumber.setText(savedata.getuserNumber(this));

        callerphoto = findViewById(R.id.callerphoto);
        // A gallery pick replaces any photo chosen before, so the call shows the image seen here.
        if (savedata.getCustamGf(this)) {
            // The stored photo is emptied together with showing mImageIds at the index getGfimage
            // returns.
            savedata.saveImage("", this);
            callerphoto.setImageResource(mImageIds[savedata.getGfimage(this)]);
        } else if (!savedata.getImage(this).equals("")) {
            // A stored photo is the Base64 PNG text that onActivityResult wrote, so decoding goes
            // from text to bytes to bitmap. The "" check keeps an empty value from being decoded.
            byte[] photo = Base64.decode(savedata.getImage(this), Base64.DEFAULT);
            callerphoto.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
        }
        callerphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back to onActivityResult under PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });

        ringtone = findViewById(R.id.ringtone);
        // The label shows only whether a tone is stored, not which one.
        ringtone.setText(savedata.getRingTone(this).equals("") ? R.string.ringtone_default : R.string.ringtone_chosen);
        ringtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                startActivityForResult(intent, PICK_RINGTONE);
            }
        });

        CheckBox vibration = findViewById(R.id.vibration);
        // The box is checked when nothing was saved yet, because getVibration falls back to true.
        // Each change is saved straight away.
        vibration.setChecked(savedata.getVibration(this));
        vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                savedata.saveVibration(isChecked, MainActivityFackCall.this);
            }
        });

        // This static is reassigned on every onCreate, so it always points at the label of the
        // newest set-up screen.
        screenslectio = findViewById(R.id.screenslectio);
        screenslectio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivityFackCall.this, AllScreen.class));
            }
        });

        // A gallery pick comes with its own delay.
        delaygroup = findViewById(R.id.delaygroup);
        // A nonzero NOTIFY_INTERVAL at this point means a delay is already set. The buttons are
        // then hidden, and Call keeps that value instead of reading them.
        delaygroup.setVisibility(NOTIFY_INTERVAL == 0 ? View.VISIBLE : View.GONE);

        findViewById(R.id.callbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Call();
            }
        });

        // This runs on every open, and at most one dialog appears.
        showPermissionDialog();
    }

    /**
     * Example: with the third radio button checked and no delay set before, indexOfChild gives 2
     * and NOTIFY_INTERVAL becomes 30000.
     */
    private void Call() {
        savedata.saveusername(username.getText().toString(), this);
        savedata.saveuserNumber(usernumber.getText().toString(), this);
        if (NOTIFY_INTERVAL == 0)
            NOTIFY_INTERVAL = DELAYS[delaygroup.indexOfChild(findViewById(delaygroup.getCheckedRadioButtonId()))];
        // The flag is raised before the service starts, and the service clears it when it opens
        // the call screen.
        calltimet = true;
        // A call still pending is replaced by this one.
        stopService(new Intent(this, FackCallServies.class));
        // The new service counts down from the NOTIFY_INTERVAL set above. A destroyed service
        // opens no call, so the earlier countdown ends with the stop.
        startService(new Intent(this, FackCallServies.class));
        Intent intent = new Intent(this, ComplateScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing here means Back from the countdown screen does not return to set-up.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty reply changes nothing.
        if (resultCode != RESULT_OK || data == null)
            return;
        if (requestCode == PICK_RINGTONE) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null uri is stored as "", which Savedata treats as the default ringtone.
            savedata.saveRingTone(uri == null ? "" : uri.toString(), this);
            ringtone.setText(uri == null ? R.string.ringtone_default : R.string.ringtone_chosen);
        } else if (requestCode == PICK_PHOTO && data.getData() != null) {
            try {
                // decodeStream gives null for data that is not an image. compress then throws, and
                // the catch below leaves everything as it was.
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap photo = BitmapFactory.decodeStream(in);
                in.close();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Any source format is re-encoded as PNG, and the PNG as Base64, so that it fits a
                // string preference. onCreate reverses both steps.
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                savedata.saveImage(Base64.encodeToString(out.toByteArray(), Base64.DEFAULT), this);
                callerphoto.setImageBitmap(photo);
            } catch (Exception e) {
                // An unreadable image leaves the photo as it was.
            }
        }
    }

    /**
     * Shows the dialog of the first permission not yet granted: call log, microphone, storage.
     */
    private void showPermissionDialog() {
        // The order of these checks sets the order of asking: call log, then microphone, then
        // storage.
        PermationChake permationChake = new PermationChake();
        if (!permationChake.isCallLogllowed(this)) {
            callLogPermation = new CallLogPermation(this);
            callLogPermation.show();
        } else if (!permationChake.isMicroPhoneAllowed(this)) {
            microPhonePermation = new MicroPhonePermation(this);
            microPhonePermation.show();
        } else if (!permationChake.isReadStorageAllowed(this)) {
            readStroagePermation = new ReadStroagePermation(this);
            readStroagePermation.show();
        }
    }

    /**
     * A grant moves on to the next permission. A denial that the system will no longer ask about
     * stores the dialog's never-ask-again flag and shows it again, now leading to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are empty when the request was interrupted, and nothing is shown then.
        if (grantResults.length == 0)
            return;
        // Only the first entry is examined.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
            return;
        }
        // A rationale still being offered means the system can ask again, so no never-ask-again
        // flag is stored.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]))
            return;
        // The request code tells which dialog made the request. Its field was set by
        // showPermissionDialog.
        if (requestCode == PermationChake.CALLLOF_CODE) {
            PermationChake.savebooleandata(this, "DONT_ASK_AGAIN_CALLLOG_PERMATION", true);
            callLogPermation.update_button_text();
            callLogPermation.show();
        } else if (requestCode == PermationChake.MICROPHONE_CODE) {
            PermationChake.savebooleandata(this, "DONT_ASK_AGAIN_MIC_PERMATION", true);
            microPhonePermation.update_button_text();
            microPhonePermation.show();
        } else if (requestCode == PermationChake.STROAGE_CODE) {
            PermationChake.savebooleandata(this, "DONT_ASK_AGAIN_STROAGE_PERMATION", true);
            readStroagePermation.update_button_text();
            readStroagePermation.show();
        }
    }
}

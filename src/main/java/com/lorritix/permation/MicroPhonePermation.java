/*
 * Shows a dialog that asks for permission to record audio, and picks its look and its button
 * action from the stored flag DONT_ASK_AGAIN_MIC_PERMATION. With the flag false it shows the
 * microphone icon and an allow label, and a click requests RECORD_AUDIO through PermationChake.
 * With the flag true it shows the dont-ask microphone image and a go-to-settings label, and a
 * click opens this app's details page in system settings.
 */
package com.lorritix.permation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fakecallprank.mallow.R;

public class MicroPhonePermation extends Dialog implements
        View.OnClickListener, PreferenceManager.OnActivityResultListener {
    public Activity activity;
    public Dialog d;
    public TextView allowbutton;
    ImageView c_dont_ask_image;
    TextView allowtext;
    int width;
    PermationChake permationChake;
    RelativeLayout relativeLayout;
    ImageView iimageicon;
    TextView textviewup;
    TextView textviewdoen;

    public MicroPhonePermation(Activity a) {
        super(a);
        this.activity = a;
        WindowManager manager = a.getWindowManager();
        width = manager.getDefaultDisplay().getWidth();
        permationChake = new PermationChake();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permationdialog_stroage);
        iimageicon = findViewById(R.id.imageView1);
        textviewup = findViewById(R.id.textView2);
        textviewdoen = findViewById(R.id.textViewdown);
        c_dont_ask_image = findViewById(R.id.cdp);
        allowbutton = findViewById(R.id.textView344);
        relativeLayout = findViewById(R.id.relativeLayout1);

        allowtext = findViewById(R.id.textView344);

        // A missing key reads as false, so the request state is shown until the flag has been
        // saved as true.
        if (PermationChake.getbooleandata(activity, "DONT_ASK_AGAIN_MIC_PERMATION")) {
            allowtext.setText(activity.getResources().getString(R.string.GOTOSETTINGS));
            c_dont_ask_image.setImageResource(R.drawable.mic_dont);
            c_dont_ask_image.setVisibility(View.VISIBLE);
            iimageicon.setVisibility(View.INVISIBLE);
            textviewup.setText(activity.getResources().getString(R.string.p_Mic_up));
            textviewdoen.setText(activity.getResources().getString(R.string.p_Mic_dontask));
            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The upper text sits below the dont-ask image here; the new params replace any rules
            // the layout file gave textviewup.
            params.addRule(RelativeLayout.BELOW, R.id.cdp);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            textviewup.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params;
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // In the request state the upper text hangs below the microphone icon instead.
            params.addRule(RelativeLayout.BELOW, R.id.imageView1);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            textviewup.setLayoutParams(params);
            allowtext.setText(activity.getResources().getString(R.string.allow));
            textviewup.setText(activity.getResources().getString(R.string.p_Mic_up));
            textviewdoen.setText(activity.getResources().getString(R.string.p_Mic_down));
            iimageicon.setImageResource(R.drawable.micper);
            iimageicon.setVisibility(View.VISIBLE);
            c_dont_ask_image.setVisibility(View.INVISIBLE);
        }


        // allowbutton and allowtext are the same view, so this listener sits on the button whose
        // label was set above.
        allowbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so the dialog is gone before settings or the system prompt
                // appears.
                dismiss();
                // The flag is read again at click time, not taken from onCreate, so the action
                // follows the value stored now even if the labels were drawn for the old one.
                if (PermationChake.getbooleandata(activity, "DONT_ASK_AGAIN_MIC_PERMATION")) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",
                            activity.getPackageName(), null);
                    intent.setData(uri);
                    // Request code 7 is what the activity's onActivityResult sees when the user
                    // comes back from settings.
                    activity.startActivityForResult(intent, 7);
                } else {
                    // If audio recording is already granted, nothing besides the dismiss happens.
                    // Otherwise the request carries MICROPHONE_CODE, 121, so the activity's
                    // permission-result callback can tell it apart.
                    if (!permationChake.isMicroPhoneAllowed(activity)) {
                        permationChake.requestMicrophonePermission(activity, PermationChake.MICROPHONE_CODE);
                        dismiss();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    public void onBackPressed() {
        // The super call cancels only a cancelable dialog; the dismiss() that follows closes it
        // either way.
        super.onBackPressed();

        dismiss();

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false tells the caller this listener did not consume the result.
        System.out.println();
        return false;
    }
    /**
     * Only the button label changes. allowtext is set in onCreate, so calling this before the
     * dialog is created throws a NullPointerException.
     */
    public void update_button_text(){
        allowtext.setText(R.string.GOTOSETTINGS);

    }
}

/*
 * Robolectric tests that walk the call setup from the start screen through the menu, the caller
 * gallery, the setup form, the style grid, the countdown screen and the permission dialogs. They
 * check what each step writes to Savedata and to the static fields of MainActivityFackCall. Every
 * test starts from the menu reached in openMenu. The helper next is given the screen class that
 * the last click is expected to open. Savedata and NOTIFY_INTERVAL are state that one screen
 * writes and a later one reads, so the assertions check them after each step.
 */
package com.garretra;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fakecallprank.mallow.R;
import com.lorritix.permation.CallLogPermation;
import com.lorritix.permation.MicroPhonePermation;
import com.lorritix.permation.PermationChake;
import com.lorritix.scrennselection.AllScreen;
import com.lorritix.yourcall.GalleryViewTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.fakecallprank.mallow.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    private MenuActivity menu;
    /**
     * Used both to seed stored values before a click and to read back what a screen stored; every
     * call passes app() as its context.
     */
    private final Savedata savedata = Savedata.getInstance();

    @Before
    public void openMenu() {
        // Clicking startbutton on the start screen must open MenuActivity, which the tests then
        // drive through op1 (gallery) and op2 (setup).
        startMenu().findViewById(R.id.startbutton).performClick();
        menu = next(MenuActivity.class);
    }

    /**
     * op2 on the menu opens the setup form in its plain, non-gallery state.
     */
    private MainActivityFackCall openSetup() {
        menu.findViewById(R.id.op2).performClick();
        return next(MainActivityFackCall.class);
    }

    @Test
    public void menuOpensGalleryOrAFreshSetup() {
        // Seeds a gallery choice (caller 2, custom flag on, 45000 ms) so the test can see it
        // cleared when the plain setup is opened afterwards.
        savedata.saveGfimage(2, app());
        savedata.saveCustamGf(true, app());
        MainActivityFackCall.NOTIFY_INTERVAL = 45000;
        menu.findViewById(R.id.op1).performClick();
        next(GalleryViewTestActivity.class);
        // Once setup is opened through op2, the stored image is back to -1, the flag is false and
        // the interval is 0, so the delay choices are visible again.
        MainActivityFackCall setup = openSetup();
        assertEquals(-1, savedata.getGfimage(app()));
        assertFalse(savedata.getCustamGf(app()));
        assertEquals(0, MainActivityFackCall.NOTIFY_INTERVAL);
        assertTrue(setup.findViewById(R.id.delaygroup).isShown());
    }

    @Test
    public void galleryPickStoresCallerAndDelay() {
        menu.findViewById(R.id.op1).performClick();
        GalleryViewTestActivity gallery = next(GalleryViewTestActivity.class);
        AdapterView<?> callers = gallery.findViewById(R.id.gallery1);
        assertEquals(5, callers.getAdapter().getCount());
        // Picking position 2 of the five callers stores index 2, turns the custom flag on and
        // fixes the delay at 45000 ms before the gallery closes.
        callers.performItemClick(null, 2, callers.getAdapter().getItemId(2));
        assertTrue(gallery.isFinishing());
        assertEquals(45000, MainActivityFackCall.NOTIFY_INTERVAL);
        assertEquals(2, savedata.getGfimage(app()));
        assertTrue(savedata.getCustamGf(app()));

        MainActivityFackCall setup = next(MainActivityFackCall.class);
        ImageView photo = setup.findViewById(R.id.callerphoto);
        // Position 2 shows drawable g3. Because the gallery fixes the delay, the delay group is
        // hidden.
        assertEquals(R.drawable.g3, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertFalse(setup.findViewById(R.id.delaygroup).isShown());
    }

    @Test
    public void callStoresTheCallerAndSchedulesIt() throws Exception {
        MainActivityFackCall setup = openSetup();
        ((EditText) setup.findViewById(R.id.username)).setText("Mum");
        ((EditText) setup.findViewById(R.id.usernumber)).setText("555 0100");
        ((CheckBox) setup.findViewById(R.id.vibration)).setChecked(false);
        RadioGroup delays = setup.findViewById(R.id.delaygroup);
        // Child index 2 of the delay group is the option that yields the 30000 ms interval
        // asserted after the call button.
        delays.check(delays.getChildAt(2).getId());

        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        setup.findViewById(R.id.ringtone).performClick();
        // The ringtone button starts a picker for a result. Feeding back the picked URI makes the
        // form hold that tone, which is later stored as the URI's string form.
        Intent picker = shadowOf(setup).getNextStartedActivityForResult().intent;
        shadowOf(setup).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));

        Uri image = Uri.parse("content://media/external/images/media/3");
        // A real 4x4 PNG is registered for the image URI so the screen can open and decode the
        // picked photo through the content resolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        setup.findViewById(R.id.callerphoto).performClick();
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        // One click commits every field to Savedata, sets the interval from the chosen delay and
        // sets calltimet. It also starts FackCallServies, closes the form and opens
        // ComplateScreen.
        setup.findViewById(R.id.callbutton).performClick();
        assertEquals("Mum", savedata.getusername(app()));
        assertEquals("555 0100", savedata.getuserNumber(app()));
        assertFalse(savedata.getVibration(app()));
        assertEquals(tone.toString(), savedata.getRingTone(app()));
        assertNotEquals("", savedata.getImage(app()));
        assertEquals(30000, MainActivityFackCall.NOTIFY_INTERVAL);
        assertTrue(MainActivityFackCall.calltimet);
        assertEquals(FackCallServies.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertTrue(setup.isFinishing());
        next(ComplateScreen.class);
    }

    @Test
    public void screenStyleIsStoredAndNamedWithThreeAndFourSwapped() {
        MainActivityFackCall setup = openSetup();
        // Each row is a grid position and the style number stored for it: positions 3 and 4 store
        // each other's number, while 7 stores 7. names holds the label the setup button then shows
        // for each row, spaces included.
        int[][] positionToScreen = {{3, 4}, {4, 3}, {7, 7}};
        String[] names = {"  Android(4.1-4.3)  ", "  Android(2.3 x)  ", "HUA WEI"};
        for (int i = 0; i < positionToScreen.length; i++) {
            // The grid is reopened on each pass because picking a style closes AllScreen.
            setup.findViewById(R.id.screenslectio).performClick();
            AllScreen styles = next(AllScreen.class);
            AdapterView<?> grid = styles.findViewById(R.id.gridView1);
            assertEquals(10, grid.getAdapter().getCount());
            grid.performItemClick(null, positionToScreen[i][0], positionToScreen[i][0]);
            assertEquals(positionToScreen[i][1], Savedata.getscreen_noe(app()));
            assertEquals(names[i], ((TextView) setup.findViewById(R.id.screenslectio)).getText().toString());
            assertTrue(styles.isFinishing());
        }
    }

    @Test
    public void countdownShowsWholeSecondsLeft() {
        // 125999 ms is 125 whole seconds, shown as 02:05. After 60000 ms, 65999 ms remain, shown
        // as 01:05. Another 66000 ms goes past zero and the screen closes.
        MainActivityFackCall.NOTIFY_INTERVAL = 125999;
        ComplateScreen countdown = Robolectric.buildActivity(ComplateScreen.class).setup().get();
        TextView timer = countdown.findViewById(R.id.Timercounter);
        idle();
        assertEquals("02:05", timer.getText().toString());
        advance(60000);
        assertEquals("01:05", timer.getText().toString());
        advance(66000);
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void countdownButtons() {
        // Each of the three buttons is tried on its own new countdown instance.
        MainActivityFackCall.NOTIFY_INTERVAL = 10000;
        ComplateScreen countdown = Robolectric.buildActivity(ComplateScreen.class).setup().get();
        countdown.findViewById(R.id.savebutton).performClick();
        // Save sends the user to the home screen and leaves the call service running.
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        assertNull(shadowOf(app()).getNextStoppedService());

        countdown = Robolectric.buildActivity(ComplateScreen.class).setup().get();
        // The gallery choice is seeded so the test can see make-another-call clear it, along with
        // the interval, after stopping the service.
        savedata.saveGfimage(1, app());
        savedata.saveCustamGf(true, app());
        countdown.findViewById(R.id.makeanothercallbutton).performClick();
        assertEquals(FackCallServies.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(-1, savedata.getGfimage(app()));
        assertFalse(savedata.getCustamGf(app()));
        assertEquals(0, MainActivityFackCall.NOTIFY_INTERVAL);
        next(MainActivityFackCall.class);

        countdown = Robolectric.buildActivity(ComplateScreen.class).setup().get();
        countdown.findViewById(R.id.backbutton).performClick();
        assertTrue(countdown.isFinishing());
    }

    @Test
    public void permissionDialogsAskInTurn() {
        MainActivityFackCall setup = openSetup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no permission granted, opening setup shows the call-log dialog first.
        assertTrue(dialog instanceof CallLogPermation && dialog.isShowing());
        TextView allow = dialog.findViewById(R.id.textView344);
        assertEquals("Allow", allow.getText().toString());
        allow.performClick();
        // Allow asks the system with CALLLOF_CODE, the same code onRequestPermissionsResult is
        // then called with.
        assertEquals(PermationChake.CALLLOF_CODE, shadowOf(setup).getLastRequestedPermission().requestCode);

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        // Delivering the grant directly moves the flow on to the microphone dialog.
        setup.onRequestPermissionsResult(PermationChake.CALLLOF_CODE, new String[]{Manifest.permission.WRITE_CALL_LOG},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof MicroPhonePermation);
    }

    @Test
    public void neverAskAgainLeadsToTheAppSettings() {
        // Granting the call-log permission up front skips its dialog, so the microphone one is
        // shown first.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        MainActivityFackCall setup = openSetup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MicroPhonePermation);
        dialog.findViewById(R.id.textView344).performClick();
        String[] mic = {Manifest.permission.RECORD_AUDIO};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // Denied, but the system still asks: nothing is stored.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(mic[0], true);
        setup.onRequestPermissionsResult(PermationChake.MICROPHONE_CODE, mic, denied);
        assertFalse(PermationChake.getbooleandata(app(), "DONT_ASK_AGAIN_MIC_PERMATION"));
        assertFalse(dialog.isShowing());

        // With the rationale off, a denial counts as never ask again. The flag is stored, and the
        // dialog returns with a button that opens this app's details page in the system settings.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(mic[0], false);
        setup.onRequestPermissionsResult(PermationChake.MICROPHONE_CODE, mic, denied);
        assertTrue(PermationChake.getbooleandata(app(), "DONT_ASK_AGAIN_MIC_PERMATION"));
        assertTrue(dialog.isShowing());
        TextView button = dialog.findViewById(R.id.textView344);
        assertEquals("Go to settings", button.getText().toString());
        button.performClick();
        Intent settings = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fakecallprank.mallow", settings.getDataString());
    }
}

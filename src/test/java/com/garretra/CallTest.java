/*
 * Robolectric tests of the fake call, from the service's countdown through the ringing screen in
 * all ten styles (answering, rejecting, home key and timeout) to the in-call timer and the call
 * log. setUpCaller starts Startmenu as a fresh process, sets a SIM operator name and saves a
 * caller with no photo or gallery pick. It also registers the default ringtone with
 * ShadowMediaPlayer so that it can play. Call log writes are seen as content resolver inserts,
 * notifications through the NotificationManager shadow, and activity starts through Flow.started.
 */
package com.garretra;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fakecallprank.mallow.R;
import com.fima.glowpadview.GlowPadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.fakecallprank.mallow.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /**
     * This is the same singleton the app uses, so values saved here are what the screens read.
     */
    private final Savedata savedata = Savedata.getInstance();

    @Before
    public void setUpCaller() {
        startMenu();
        // Style nine shows this name after "SIM 1 ".
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Mallow Mobile");
        savedata.saveusername("Mum", app());
        savedata.saveuserNumber("555 0100", app());
        savedata.saveCustamGf(false, app());
        savedata.saveImage("", app());
        // The shadow player can only prepare a source with registered media info: 30000 ms of
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /**
     * The style is saved before the ringing screen is created, so the screen picks it up when it
     * opens.
     */
    private Incommingall ring(int screen) {
        Savedata.savescreen_no(screen, app());
        return Robolectric.buildActivity(Incommingall.class).setup().get();
    }

    /**
     * Each insert made through the app's content resolver, in order. The tests count these as call
     * log entries.
     */
    private static List<ShadowContentResolver.InsertStatement> callLog() {
        return shadowOf(app().getContentResolver()).getInsertStatements();
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Answering finishes the ringing screen, stops the ringtone and vibration, and starts
     * ReciveCall.
     */
    private static void assertAnswered(Incommingall call) {
        assertTrue(call.isFinishing());
        assertFalse(call.mp.isPlaying());
        assertFalse(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(ReciveCall.class.getName(), started().getComponent().getClassName());
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // The event has down time 0 and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void serviceOpensTheCallTwoSecondsBeforeTheCountdownEnds() {
        MainActivityFackCall.NOTIFY_INTERVAL = 10000;
        MainActivityFackCall.calltimet = true;
        Robolectric.buildService(FackCallServies.class).create();
        // With a 10 s delay the call opens at 8000 ms. At 7900 ms nothing has started yet, and the
        // next 200 ms cross that point.
        advance(7900);
        assertNull(started());
        advance(200);
        assertEquals(Incommingall.class.getName(), started().getComponent().getClassName());
        assertFalse(MainActivityFackCall.calltimet);
    }

    @Test
    public void stoppedServiceOpensNoCall() {
        MainActivityFackCall.NOTIFY_INTERVAL = 10000;
        // Destroying the service right after create must cancel its countdown, so nothing has
        // started ten seconds later.
        Robolectric.buildService(FackCallServies.class).create().destroy();
        advance(10000);
        assertNull(started());
    }

    @Test
    public void everyStyleShowsItsLayoutAndTheCaller() {
        // For each style, a view that layout must contain, or 0 for no check. Styles 4 and 8 both
        // carry the glow pad.
        int[] unique = {0, 0, 0, 0, R.id.glow_pad_view, 0, R.id.message, R.id.circel_imagevie, R.id.glow_pad_view, R.id.slideansring};
        // For each style, the resource the caller photo shows when no photo is saved, read from
        // its drawable or else its background. 0 skips the check.
        int[] placeholder = {0, R.drawable.note4_picture_unknown, R.drawable.htc_one_head_photo, R.drawable.htc_one_head_photo, 0, R.drawable.htc_one_head_photo,
                R.drawable.xcallerpic, R.drawable.huawei_picture_unknown, R.drawable.htc_one_head_photo, R.drawable.asus_ep_phone_default_pic_big_mid_n};
        for (int screen = 0; screen < 10; screen++) {
            Incommingall call = ring(screen);
            // Every style shows the name with a leading space.
            assertEquals(" Mum", ((TextView) call.findViewById(R.id.callername)).getText().toString());
            assertEquals("555 0100", ((TextView) call.findViewById(R.id.textView3)).getText().toString());
            assertTrue(call.mp.isPlaying());
            if (unique[screen] != 0)
                assertNotNull(call.findViewById(unique[screen]));
            ImageView photo = call.findViewById(R.id.callerimageincoming);
            if (placeholder[screen] != 0) {
                int shown = photo.getDrawable() != null ? shadowOf(photo.getDrawable()).getCreatedFromResId()
                        : shadowOf(photo.getBackground()).getCreatedFromResId();
                assertEquals("screen " + screen, placeholder[screen], shown);
            }
            // Back is swallowed while the call rings, so the screen stays open.
            call.onBackPressed();
            assertFalse(call.isFinishing());
        }
        // Style 0 hides the incoming photo, and style 4 puts its placeholder on a different view.
        assertEquals(View.GONE, ring(0).findViewById(R.id.callerimageincoming).getVisibility());
        assertEquals(R.drawable.picture_unknown40,
                shadowOf(ring(4).findViewById(R.id.callerimageview).getBackground()).getCreatedFromResId());
    }

    @Test
    public void savedChoicesAreUsed() {
        savedata.saveVibration(false, app());
        savedata.saveCustamGf(true, app());
        // Gallery pick 4 is shown as g5, and vibration stays off.
        savedata.saveGfimage(4, app());
        ImageView photo = ring(0).findViewById(R.id.callerimageincoming);
        assertEquals(R.drawable.g5, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertFalse(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG in Base64, the same form the set-up screen stores.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        savedata.saveImage(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), app());
        String tone = "content://media/internal/audio/media/7";
        savedata.saveRingTone(tone, app());
        // The custom tone must be registered as well, or the player could not open it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), android.net.Uri.parse(tone)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Incommingall call = ring(2);
        // The gallery flag is still set here, yet style 2 shows the stored photo, decoded into
        // Incommingall's static bitmap.
        assertNotNull(Incommingall.bitmap);
        assertSame(Incommingall.bitmap, ((BitmapDrawable) ((ImageView) call.findViewById(R.id.callerimageincoming)).getDrawable()).getBitmap());
        assertEquals(DataSource.toDataSource(app(), android.net.Uri.parse(tone)), shadowOf(call.mp).getDataSource());

        // A saved ringtone that can no longer be opened: the default rings.
        savedata.saveRingTone("content://media/internal/audio/media/404", app());
        // The fallback uses the same default uri that setUpCaller registered.
        assertEquals(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                shadowOf(ring(2).mp).getDataSource());
    }

    @Test
    public void tapOnAnswerAnswers() {
        Incommingall call = ring(0);
        // Vibration starts with the ring, because vibration defaults to on.
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        call.findViewById(R.id.answer).performClick();
        assertAnswered(call);
        // Answering writes no call log entry; only ending the call in ReciveCall does.
        assertTrue(callLog().isEmpty());
    }

    /**
     * Drags the pad's handle from its centre to (x, y) and lets it go.
     */
    private static void drag(GlowPadView pad, float x, float y) {
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 2f, 0);
        // The move stops halfway and the release lands on the target, at event times 0, 10 and 20
        // ms.
        touch(pad, MotionEvent.ACTION_MOVE, (pad.getWidth() / 2f + x) / 2, (pad.getHeight() / 2f + y) / 2, 10);
        touch(pad, MotionEvent.ACTION_UP, x, y, 20);
    }

    private static long pingThreads() {
        // Counts live threads running code of an Incommingall inner class, which is how the pad's
        // pinging is observed.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(Incommingall.class.getName() + "$"))).count();
    }

    @Test
    public void glowPadTargetAnswers() {
        for (int screen : new int[]{4, 8}) {
            Incommingall call = ring(screen);
            // Idling lets layout run, so the pad has a size and its targets are in place.
            idle();
            GlowPadView pad = call.findViewById(R.id.glow_pad_view);
            assertTrue(pad.getWidth() > 0);
            // Dragging to the right edge at mid-height picks the answer target on both glow pad
            // styles.
            drag(pad, pad.getWidth(), pad.getHeight() / 2f);
            assertAnswered(call);
        }
    }

    @Test
    public void endedGlowPadCallStopsPingingAndReleasesThePlayer() throws InterruptedException {
        long before = pingThreads();
        Savedata.savescreen_no(4, app());
        ActivityController<Incommingall> controller = Robolectric.buildActivity(Incommingall.class).setup();
        Incommingall call = controller.get();
        idle();
        GlowPadView pad = call.findViewById(R.id.glow_pad_view);
        // The transparent target above the handle keeps the call ringing, and the pad pinging.
        drag(pad, pad.getWidth() / 2f, 0);
        // A second drag onto the same target still leaves only one extra pinging thread.
        drag(pad, pad.getWidth() / 2f, 0);
        // The sleep gives the background thread time to start, because it runs outside the main
        // looper.
        Thread.sleep(1000);
        assertEquals(before + 1, pingThreads());
        drag(pad, pad.getWidth(), pad.getHeight() / 2f);
        assertAnswered(call);
        // Tearing the activity down ends the pinging thread and releases the player, whose state
        // becomes END.
        controller.pause().stop().destroy();
        Thread.sleep(1000);
        assertEquals(before, pingThreads());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(call.mp).getState());
    }

    @Test
    public void swipeUpAnswersOnStyleSix() {
        Incommingall call = ring(6);
        View answer = call.findViewById(R.id.answer);
        long now = SystemClock.uptimeMillis();
        // A 400 px upward move within 40 ms is a fling well past both of OnSwipeTouchListener's
        // thresholds, and style six takes it as answering.
        touch(answer, MotionEvent.ACTION_DOWN, 50, 400, now);
        touch(answer, MotionEvent.ACTION_MOVE, 50, 200, now + 20);
        touch(answer, MotionEvent.ACTION_UP, 50, 0, now + 40);
        assertAnswered(call);
    }

    @Test
    public void seekBarAnswersOrRejectsOnceOnStyleNine() {
        Incommingall call = ring(9);
        SeekBar slider = call.findViewById(R.id.slideansring);
        // The slider starts in the middle; reaching 100 answers and reaching 0 rejects.
        assertEquals(50, slider.getProgress());
        assertEquals("SIM 1 Mallow Mobile", ((TextView) call.findViewById(R.id.opratername)).getText().toString());
        // Several steps toward 100 answer only once: one ReciveCall start and then none.
        for (int progress : new int[]{70, 90, 98, 100})
            slider.setProgress(progress);
        assertAnswered(call);
        assertNull(started());

        // With call log permission, sliding down to 0 rejects: one entry is logged and home opens
        // once.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        slider = ring(9).findViewById(R.id.slideansring);
        for (int progress : new int[]{30, 10, 5, 2, 0})
            slider.setProgress(progress);
        assertEquals(1, callLog().size());
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        assertNull(started());
    }

    @Test
    public void rejectLogsAMissedCallAndNotifies() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        Incommingall call = ring(0);
        call.findViewById(R.id.decline).performClick();
        assertTrue(call.isFinishing());
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        // The entry carries MISSED_TYPE with the saved name and number.
        ContentValues entry = callLog().get(0).getContentValues();
        assertEquals(CallLog.Calls.MISSED_TYPE, (int) entry.getAsInteger(CallLog.Calls.TYPE));
        assertEquals("Mum", entry.getAsString(CallLog.Calls.CACHED_NAME));
        assertEquals("555 0100", entry.getAsString(CallLog.Calls.NUMBER));
        assertEquals("Missed Call", shadowOf(notifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void callLogIsWrittenOnlyWithItsPermission() {
        // Without WRITE_CALL_LOG nothing is inserted, but the missed call notification is still
        // posted.
        ring(0).findViewById(R.id.decline).performClick();
        assertTrue(callLog().isEmpty());
        assertEquals(1, notifications().size());
    }

    @Test
    public void homeKeyLogsTheCallWithoutNotification() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        Incommingall call = ring(3);
        // The system's home key broadcast ends the ringing and logs the call, but posts no
        // notification.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The broadcast is delivered on the main looper, so idling is needed before checking.
        idle();
        assertTrue(call.isFinishing());
        assertEquals(1, callLog().size());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void timeoutRejectsAnUnansweredCallOnce() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        Incommingall call = ring(5);
        // An unanswered call is rejected at 30 s: it is still ringing at 29 s and finished at 30
        // s.
        advance(29000);
        assertFalse(call.isFinishing());
        advance(1000);
        assertTrue(call.isFinishing());
        assertEquals(1, callLog().size());
        assertEquals(1, notifications().size());

        // A call declined by hand is logged once, and its timer adds no second entry, so the count
        // goes from 1 to 2, not 3.
        ring(5).findViewById(R.id.decline).performClick();
        advance(30000);
        assertEquals(2, callLog().size());

        // An answered call's timer logs nothing either.
        ring(5).findViewById(R.id.answer).performClick();
        advance(30000);
        assertEquals(2, callLog().size());
    }

    @Test
    public void inCallTimeCountsAndEndingLogsAnIncomingCall() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CALL_LOG);
        ring(1).findViewById(R.id.answer).performClick();
        ReciveCall inCall = next(ReciveCall.class);
        assertEquals("Mum", ((TextView) inCall.findViewById(R.id.callername)).getText().toString());
        assertEquals("555 0100", ((TextView) inCall.findViewById(R.id.textView3)).getText().toString());
        // After 61.5 s the timer shows 01:01, and ending the call logs "61", because seconds are
        // truncated.
        advance(61500);
        assertEquals("01:01", ((TextView) inCall.findViewById(R.id.calltime)).getText().toString());
        inCall.findViewById(R.id.endcall).performClick();
        ContentValues entry = callLog().get(0).getContentValues();
        assertEquals(CallLog.Calls.INCOMING_TYPE, (int) entry.getAsInteger(CallLog.Calls.TYPE));
        assertEquals("61", entry.getAsString(CallLog.Calls.DURATION));
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(inCall.isFinishing());
    }
}

package com.fakecallprank.mallow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorritix.yourcall.Startmenu;
import com.mallow.utility.LodingAdsDilog;
import com.unity3d.services.core.properties.SdkProperties;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app as its user does, under Robolectric: what one screen starts is opened next.
 */
public class Flow {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Opens the activity that the app started last, which must be of the given class.
     */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * A fresh process: the statics that outlive an activity are cleared.
     */
    public static void freshProcess() {
        Startmenu.nativeAd = null;
        Startmenu.interstitialAd = null;
        Startmenu.startAppAd = null;
        LodingAdsDilog.lodingAdsDilog = null;
        SdkProperties.setInitialized(false);
        System.clearProperty("firebase.database.file");
    }

    /**
     * Startmenu with the terms accepted, its remote settings and first ad answered.
     */
    public static Startmenu startMenu() {
        freshProcess();
        Startmenu.saveuse_TC(true, app());
        Startmenu startmenu = Robolectric.buildActivity(Startmenu.class).setup().get();
        idle();
        return startmenu;
    }

    public static void storeSettings(String json) {
        app().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putString("FIREBASE_JSON", json).commit();
    }
}

/*
 * Robolectric tests for the start screen. They cover the terms gate on first launch, the options
 * popup, the remote settings read by JsonParsing, the optional and forced update dialog, native
 * and full-screen ads, and the dp and sp helpers in Utils. Each test begins with freshProcess.
 * Settings are put in place with storeSettings before the start screen is built, and the
 * assertions then read what was parsed. Static fields such as Startmenu.nativeAd and
 * Startmenu.startAppAd carry ad state between screens and are checked directly.
 */
package com.lorritix.yourcall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.facebook.ads.NativeAd;
import com.fakecallprank.mallow.R;
import com.garretra.MenuActivity;
import com.mallow.utility.ForseUdateDialog;
import com.mallow.utility.JsonParsing;
import com.mallow.utility.LodingAdsDilog;
import com.mallow.utility.Saveboolean;
import com.unity3d.services.core.properties.SdkProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import static com.fakecallprank.mallow.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartmenuTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    /**
     * Both the policy link and the popup's first item must start a VIEW intent for the same
     * privacy policy address.
     */
    private static void assertBrowsesPolicy() {
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.policy-site.example/privacypolicy.php", intent.getDataString());
    }

    /**
     * The terms appear as an AlertDialog titled Terms of Use, opened from the tc link or the
     * popup's second item.
     */
    private static void assertEulaShown() {
        AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(eula.isShowing());
        assertEquals("Terms of Use", shadowOf(eula).getTitle().toString());
    }

    @Test
    public void firstLaunchShowsTermsUntilAccepted() {
        Startmenu terms = Robolectric.buildActivity(Startmenu.class).setup().get();
        // Until the terms are accepted, the start screen shows the terms layout, which has no
        // start button.
        assertNull(terms.findViewById(R.id.startbutton));
        terms.findViewById(R.id.tc).performClick();
        assertEulaShown();
        terms.findViewById(R.id.bpp).performClick();
        assertBrowsesPolicy();

        // Accepting stores the flag, closes this instance and starts the start screen again, now
        // with the menu layout.
        terms.findViewById(R.id.eccessbutton).performClick();
        assertTrue(Startmenu.get_TC(terms));
        assertTrue(terms.isFinishing());
        Startmenu menu = next(Startmenu.class);
        assertNotNull(menu.findViewById(R.id.startbutton));

        // Clearing the flag brings the terms layout back, where exittext just closes the screen.
        Startmenu.saveuse_TC(false, app());
        Startmenu quitting = Robolectric.buildActivity(Startmenu.class).setup().get();
        quitting.findViewById(R.id.exittext).performClick();
        assertTrue(quitting.isFinishing());
    }

    @Test
    public void startMenuOpensMenuAndPolicyPopup() throws Exception {
        // The settings object is written to a temporary file whose path is passed through the
        // firebase.database.file property.
        File database = File.createTempFile("database", ".json");
        Files.write(database.toPath(), "{\"settings\":{\"full_ad_type\":\"unity\",\"update_app\":\"1/N\"}}".getBytes());
        System.setProperty("firebase.database.file", database.getPath());
        Startmenu.saveuse_TC(true, app());
        Startmenu startmenu = Robolectric.buildActivity(Startmenu.class).setup().get();
        idle();
        // The first start initialises the Unity ads SDK but still reports the default full-ad
        // type, facebook.
        assertTrue(SdkProperties.isInitialized());
        assertEquals("facebook", JsonParsing.getFullAddType());
        // The settings read now are parsed on the next start.
        Robolectric.buildActivity(Startmenu.class).setup();
        assertEquals("unity", JsonParsing.getFullAddType());

        startmenu.findViewById(R.id.optionbutton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly: item 0 opens the policy and item 1 the terms.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        assertBrowsesPolicy();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        assertEulaShown();

        startmenu.findViewById(R.id.startbutton).performClick();
        next(MenuActivity.class);
    }

    @Test
    public void missingRemoteSettingsKeepWhatWasStored() {
        // Only stored settings exist here. After a start, they are still the ones parsed and are
        // still kept in the FIREBASE_JSON preference.
        storeSettings("{\"full_ad_type\":\"unity\"}");
        startMenu();
        assertEquals("unity", JsonParsing.getFullAddType());
        assertNotNull(app().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getString("FIREBASE_JSON", null));
    }

    @Test
    public void jsonParsingDefaultsForMissingOrBrokenSettings() {
        // Both a JSON object that lacks most keys and text that is not JSON fall back to the
        // defaults: native facebook, error startapp and update 0/N. Only the valid object's
        // full_ad_type, startapp, is kept.
        for (String stored : new String[]{"{\"full_ad_type\":\"startapp\"}", "not json"}) {
            storeSettings(stored);
            new JsonParsing().jsonparser(app());
            assertEquals("facebook", JsonParsing.getNativeAddType());
            assertEquals(stored.startsWith("{") ? "startapp" : "facebook", JsonParsing.getFullAddType());
            assertEquals("startapp", JsonParsing.getErrorAdType());
            // update_app holds a number and a letter joined by a slash, as in 5/N or 5/F.
            String[] update = JsonParsing.getUpdateApp().split("/");
            assertEquals(0, Integer.parseInt(update[0]));
            assertEquals("N", update[1]);
        }
    }

    @Test
    public void optionalUpdateIsOfferedEveryThirdLaunch() {
        // With N the update is optional. The first two launches only count up to 2, and the third
        // shows the dialog with a Later button and resets the count to 0.
        storeSettings("{\"update_app\":\"5/N\"}");
        startMenu();
        startMenu();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, Saveboolean.get_update_count(app()));
        startMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ForseUdateDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.laterbutton).getVisibility());
        assertEquals(0, Saveboolean.get_update_count(app()));
        dialog.findViewById(R.id.laterbutton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateIsOfferedAtEveryLaunchWithoutLater() {
        // With F the dialog appears on the first launch, cannot be cancelled and hides Later.
        // Update opens the store page for this package.
        storeSettings("{\"update_app\":\"5/F\"}");
        startMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.laterbutton).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.updatebutton).performClick();
        assertEquals("market://details?id=com.fakecallprank.mallow", started().getDataString());
    }

    @Test
    public void nativeAdShowsAfterHalfASecondAndAClickLoadsAFreshOne() {
        Startmenu startmenu = startMenu();
        ViewGroup container = startmenu.findViewById(R.id.native_ad_container);
        // The ad is loaded during start, but the container stays hidden, holding one ad view,
        // until 500 ms pass.
        assertTrue(Startmenu.nativeAd.isAdLoaded());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        advance(500);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, startmenu.findViewById(R.id.nativeadsloding).getVisibility());

        NativeAd clicked = Startmenu.nativeAd;
        // Clicking the ad's title hides the container, shows the loading view and replaces
        // Startmenu.nativeAd with a new ad. Once that ad loads, the container still holds one
        // child, so the old view is replaced rather than added to.
        container.getChildAt(container.getChildCount() - 1).findViewById(R.id.title).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, startmenu.findViewById(R.id.nativeadsloding).getVisibility());
        assertNotSame(clicked, Startmenu.nativeAd);
        idle();
        assertTrue(Startmenu.nativeAd.isAdLoaded());
        assertEquals(1, container.getChildCount());

        // The next screens bind the loaded ad again, in one ad view however often they resume.
        for (Class<? extends Activity> screen : Arrays.asList(MenuActivity.class, GalleryViewTestActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.pause().resume();
            // Each following screen waits the same 500 ms before showing its slot.
            advance(500);
            ViewGroup slot = controller.get().findViewById(R.id.native_ad_container);
            assertEquals(View.VISIBLE, slot.getVisibility());
            assertEquals(1, slot.getChildCount());
        }
    }

    @Test
    public void noNetworkLoadsNoNativeAd() {
        // Offline, no native ad is created and the loading view stays visible past the 500 ms
        // mark.
        offline();
        Startmenu startmenu = startMenu();
        assertNull(Startmenu.nativeAd);
        advance(500);
        assertEquals(View.VISIBLE, startmenu.findViewById(R.id.nativeadsloding).getVisibility());
    }

    @Test
    public void fullAdShowsThroughTheLoadingScreen() throws Exception {
        startMenu();
        // With the default full-ad type, the ad goes through LodingAdsDilog, which also sets
        // itself into a static field.
        Startmenu.full_add(app());
        idle();
        LodingAdsDilog loading = next(LodingAdsDilog.class);
        assertSame(loading, LodingAdsDilog.lodingAdsDilog);
        // Thread.sleep lets one second of real time pass. Only after that wait and another run of
        // queued work is the loading screen closing.
        Thread.sleep(1000);
        idle();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void failedFullAdFallsBackOnceThroughTheErrorType() {
        // Full and error types are both facebook, so an offline failure falls back to the error
        // type once: the failure marker is printed twice and then nothing more is tried.
        storeSettings("{\"full_ad_type\":\"facebook\",\"error_ad_type\":\"facebook\"}");
        startMenu();
        offline();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Startmenu.full_add(app());
            idle();
        } finally {
            System.setOut(out);
        }
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of markers: two markers give three pieces.
        assertEquals(2, printed.toString().split("Test Add==FB error", -1).length - 1);

        // With unity failing offline, the error type startapp is used. Its ad object is created
        // but never becomes ready, and no activity is started.
        storeSettings("{\"full_ad_type\":\"unity\",\"error_ad_type\":\"startapp\"}");
        startMenu();
        offline();
        Startmenu.full_add(app());
        assertNotNull(Startmenu.startAppAd);
        idle();
        assertFalse(Startmenu.startAppAd.isReady());
        assertNull(started());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void utilsConvertAtTheScreenDensity() {
        // At hdpi the density is 1.5: 3 dp is 4.5 px, which is expected back as 5, and 2 sp is 3
        // px.
        assertEquals(5f, Utils.dp2px(app().getResources(), 3), 0.001f);
        assertEquals(3f, Utils.sp2px(app().getResources(), 2), 0.001f);
    }
}

/*
 * Gates the app behind a terms-accepted flag in SharedPreferences; once accepted, it shows the
 * start and options buttons, runs an update check and fills a native ad slot. onCreate stores the
 * instance in the static startmenu, through which Unity initialisation and the static full-screen
 * ad callbacks reach the activity. Each onResume reuses or loads a Facebook native ad and reveals
 * it after 500 ms. full_add picks an interstitial network from JsonParsing and may retry once with
 * the error network. Each successful path ends in ShowAdsDialog, which shows a loading screen for
 * 800 ms before the ad.
 */
package com.lorritix.yourcall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritix.scrennselection.SimpleEula;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.fakecallprank.mallow.R;
import com.mallow.utility.AdUtility;
import com.mallow.utility.Firebase;
import com.mallow.utility.ForseUdateDialog;
import com.mallow.utility.JsonParsing;
import com.mallow.utility.LodingAdsDilog;
import com.mallow.utility.RateShare;
import com.mallow.utility.Saveboolean;
import com.garretra.MenuActivity;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Startmenu extends Activity implements IUnityAdsListener
{


    /**
     * Static so that StartAppsFullADs, a static method, can hold the ad while it loads and show it
     * from the load callback.
     */
    public static StartAppAd startAppAd;
    /**
     * onCreate shows the StartApp splash only while this is true, and onPause sets it true again,
     * so a recreated activity shows the splash again.
     */
    public static boolean splshAdd = true;
    RelativeLayout adlayout;
    FrameLayout admobadlayout;
    private LinearLayout adView;

    /**
     * Static so a loaded native ad outlives this activity instance; showNativeAd reuses it when
     * isAdLoaded() is true instead of loading a new one.
     */
    public static NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    public static InterstitialAd interstitialAd;


    /**
     * Holds the parser created in onCreate; the values used elsewhere are read through
     * JsonParsing's static getters.
     */
    static JsonParsing jsonParsing;

    /**
     * Set by UpdateDilogCall when the update string's second field is "F". Once true it stays true
     * for this instance, and onResume then re-runs the update check each time.
     */
    boolean ISforceupdate = false;
    ImageView LodingImage;
    /**
     * Screen size in pixels, written only in onCreate's accepted-terms branch.
     */
    public static int width, height;
    /**
     * The current instance, set at the start of onCreate. The static ad methods call ShowAdsDialog
     * and CallOnErrorFullAds on it, and Unity Ads uses it as listener, so they rely on onCreate
     * having run.
     */
    public static Startmenu startmenu;
    /**
     * One-shot fallback guard. full_add sets it, and the first Facebook or Unity failure clears it
     * before calling CallOnErrorFullAds, so a failing fallback does not start another round.
     */
    static boolean IsOnceErorFullAddCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**************
         * Initialize firebase data
         *****************/
        startmenu = Startmenu.this;
        // startmenu is set just above, before anything else, because intilizeUnityAd below hands
        // it to Unity Ads as listener; reddatafrom_firebase is called whichever layout is then
        // shown.
        Firebase firebase = new Firebase(Startmenu.this);
        firebase.reddatafrom_firebase();

        // Fullscreen with the action bar hidden on API 11 and above, the level from which
        // getActionBar exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActionBar().hide();
        }
        // get_TC defaults to false, so a first launch takes the else branch and shows the terms
        // screen.
        if (get_TC(getApplicationContext())) {
            setContentView(R.layout.startmenu);


            Display display = getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();


            ImageView imageView = findViewById(R.id.startbutton);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Startmenu.this, MenuActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            // Parsing happens before UpdateDilogCall and the ad calls below read the settings; the
            // native ad type is copied into AdUtility.Nativeadtype.
            jsonParsing = new JsonParsing();
            jsonParsing.jsonparser(Startmenu.this);
            AdUtility.Nativeadtype = JsonParsing.getNativeAddType();


            final ImageView eula = findViewById(R.id.optionbutton);
            eula.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPrivacyPolicyPoup(eula);
                }
            });

            UpdateDilogCall();


            // Initial ad state: the outer layout is visible, the placeholder and native container
            // are hidden and the loading image is shown; inflateAd's delayed runnable swaps in the
            // ad once one is bound.
            adlayout = findViewById(R.id.adlayout);
            adlayout.setVisibility(View.VISIBLE);
            admobadlayout = findViewById(R.id.fl_adplaceholder);
            admobadlayout.setVisibility(View.GONE);
            // fb add
            nativeAdLayout = findViewById(R.id.native_ad_container);
            nativeAdLayout.setVisibility(View.GONE);


            LodingImage = findViewById(R.id.nativeadsloding);
            LodingImage.setVisibility(View.VISIBLE);


            // StartApp is initialised here, before showSplash below uses it.
            StartAppSDK.init(this, AdUtility.StartAppAccountId, AdUtility.StartAppAppId, false); // start app
            // Unity Ads is initialised at most once per process; see intilizeUnityAd.
            intilizeUnityAd(this);

            if (splshAdd) {
                StartAppAd.showSplash(this, savedInstanceState,
                        new SplashConfig()
                                .setTheme(SplashConfig.Theme.DEEP_BLUE)
                                .setLogo(R.drawable.splashicon)
                                .setAppName(getString(com.wang.avi.R.string.app_name))
                );

            }
        } else {
            // On the terms path nothing after this runs, so no ads, update check or size fields
            // are set up.
            setContentView(R.layout.terme_and_condation);
            privacy_policy_layout();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getX();
        event.getY();
        event.getAction();
        return false;
    }



    @Override
    protected void onPause() {
        super.onPause();
        splshAdd = true;

    }

    /**
     * Wires the terms screen: two views per document open either the terms dialog or the privacy
     * page in a browser, the quit text finishes the activity, and the accept button saves
     * acceptance and restarts this activity.
     */
    private void privacy_policy_layout() {
        Button btn = findViewById(R.id.eccessbutton);
        TextView quit_text = findViewById(R.id.exittext);
        TextView term_of_use_tv = findViewById(R.id.tc);
        TextView privacy_policy_tv = findViewById(R.id.pp);
        View privacy_ployicy_bt = findViewById(R.id.bpp);
        View bt_term_of_use = findViewById(R.id.btc);

        bt_term_of_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleEula(Startmenu.this).show();
            }
        });
        term_of_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SimpleEula(Startmenu.this).show();
            }
        });
        privacy_policy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.policy-site.example/privacypolicy.php"));
                startActivity(intent);
            }
        });
        privacy_ployicy_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.policy-site.example/privacypolicy.php"));
                startActivity(intent);
            }
        });


        quit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Startmenu.this.finish();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is saved before relaunching so the new instance's get_TC returns true
                // and builds the start screen; finish removes this terms instance.
                saveuse_TC(true, getApplicationContext());
                Intent intent = new Intent(Startmenu.this, Startmenu.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * commit() writes synchronously, so the flag is stored before the relaunched activity reads
     * it; accepted must not be null, since putBoolean takes a primitive.
     */
    public static void saveuse_TC(Boolean accepted, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ISTC", accepted);
        editor.commit();
    }

    /**
     * Reads the flag that saveuse_TC writes to the same preferences file; it is false until
     * acceptance.
     */
    public static boolean get_TC(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("ISTC", false);
    }

    private void showPrivacyPolicyPoup(View eula) {
        PopupMenu popup = new PopupMenu(Startmenu.this, eula);
        popup.getMenuInflater().inflate(R.menu.tc, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The item is chosen by its visible title, compared without case, so this depends
                // on the menu text; any other item opens the terms dialog.
                if (item.getTitle().toString().equalsIgnoreCase("Privacy Policy")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.policy-site.example/privacypolicy.php"));
                    startActivity(intent);
                } else {
                    new SimpleEula(Startmenu.this).show();
                }

                // Returning true marks the click as handled.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Returns half the system navigation bar height in pixels, looked up by resource name in the
     * android package, or 0 when that resource is absent; a 126 px bar gives 63.
     */
    private int get_buttom_height() {
        int btmdar_h = 0;
        Resources resources = getApplicationContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            btmdar_h = resources.getDimensionPixelSize(resourceId);
            btmdar_h = (int) (btmdar_h / 2f);
        }
        return btmdar_h;
    }

    /**
     * Compares a remote version string of the form version/flag, such as "12/F", from freshly
     * parsed settings with the installed versionCode, and decides whether to show the update
     * dialog.
     */
    private void UpdateDilogCall()
    {

        new JsonParsing().jsonparser(Startmenu.this);
        String updatestr = JsonParsing.getUpdateApp();
        // The string must contain "/" with an integer before it; otherwise parseInt or the str[1]
        // access throws.
        String str[] = updatestr.split("/");

        int appversion = Integer.parseInt(str[0]);

        // Stays 0 if the package lookup fails, so any positive remote version then counts as
        // newer.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (str[1].equalsIgnoreCase("F"))
            ISforceupdate = true;
        // Forced case: a newer remote version with flag "F" shows the dialog every time this runs,
        // so "12/F" against installed version 10 shows it.
        if (appversion > versionCode && ISforceupdate) {
            ForseUdateDialog udb = new ForseUdateDialog(this, ISforceupdate);
            // requestFeature has to come before show(), which installs the dialog content; once
            // shown, touches outside the dialog do not dismiss it.
            udb.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            udb.show();
            udb.setCanceledOnTouchOutside(false);
            udb.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        else if (appversion > versionCode && Saveboolean.get_update_count(Startmenu.this) == 2) {
            // Optional case: on other calls the stored counter rises by one, so with a newer
            // version the dialog appears when the counter reaches 2, i.e. every third call (0→1,
            // 1→2, then show and reset to 0). A counter above 2, reached only when no update is
            // pending, resets to 0.
            Saveboolean.saveUpdateCount(Startmenu.this, 0);
            ForseUdateDialog udb = new ForseUdateDialog(this, ISforceupdate);
            udb.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            udb.show();
            udb.setCanceledOnTouchOutside(false);
            udb.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        else if(Saveboolean.get_update_count(Startmenu.this)>2)
            Saveboolean.saveUpdateCount(Startmenu.this, 0);
        else Saveboolean.saveUpdateCount(Startmenu.this, Saveboolean.get_update_count(Startmenu.this) + 1);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // With a forced update pending, the check and dialog repeat on every resume, so returning
        // to the screen brings the dialog back.
        if (ISforceupdate)
            UpdateDilogCall();
        callNativeAds();
    }

    private void callNativeAds() {
        try {

            // Loads only when a network is present. Any exception from the load is caught and
            // dropped, including on the terms screen, where the ad views were never looked up.
            if (RateShare.isNetworkAvaliable(Startmenu.this, false))
                showNativeAd();
        } catch (Exception e) {
        }
    }

    private void showNativeAd() {
        //fb

        adView = (LinearLayout) LayoutInflater.from(Startmenu.this).inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        // Puts a fresh ad template in the container; inflateAd replaces it again when an ad is
        // bound.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        // A previously loaded static ad is reused: its old view binding is released, its media
        // fetched again and the ad bound to this instance's views.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            nativeAd.unregisterView();
            AdSettings.addTestDevice(AdUtility.hashid);
            nativeAd.downloadMedia();
            inflateAd(nativeAd, Startmenu.this);
        } else {
            fb_nativeddload();
        }
    }

    //fb ads
    private void fb_nativeddload() {
        // The static field is replaced before loading, so the listener can tell this load apart
        // from an older one.
        nativeAd = new
                NativeAd(Startmenu.this, AdUtility.FacebookNativeAdUnderID);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for an ad object no longer held in nativeAd, such as one
                // replaced by a later load or cleared after a click.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                nativeAd.unregisterView();
                inflateAd(nativeAd, Startmenu.this);
            }

            // A load error leaves the loading image showing and schedules no retry.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // After a click the slot returns to its loading state and the used ad is dropped,
                // so callNativeAds loads a new one instead of reusing it.
                admobadlayout.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.GONE);
                LodingImage.setVisibility(View.VISIBLE);
                nativeAd = null;
                callNativeAds();

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        AdSettings.addTestDevice(AdUtility.hashid);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * Binds the ad to a newly inflated template: it releases earlier bindings, adds the
     * AdOptionsView, fills the text fields and registers icon, action button, title and media as
     * click targets. The nativeAd parameter hides the static field of the same name. A
     * NullPointerException anywhere stops the binding and leaves the loading image in place.
     */
    public void inflateAd(NativeAd nativeAd, Context c)
    {
        try {
        nativeAd.unregisterView();
        adView = (LinearLayout) LayoutInflater.from(Startmenu.this).inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Startmenu.this, nativeAd, nativeAdLayout);
        adOptionsView.setIconColor(Color.parseColor("#00ABC9"));
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.adicon);
        TextView nativeAdTitle = adView.findViewById(androidx.media.R.id.title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.textView1);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdBodyText());
        // Without a call to action the button keeps its space in the layout but is not shown.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);


        // Register the clickable views for interaction.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
            adlayout.setVisibility(View.VISIBLE);

            // Handler() binds to the calling thread's Looper; 500 ms after registration it reveals
            // the ad container and hides the placeholder and loading image.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    admobadlayout.setVisibility(View.GONE);
                    LodingImage.setVisibility(View.GONE);
                }
            }, 500);

        }catch (NullPointerException ignored){

        }

        }




    /**********************
     * Full screen ads
     ***********
     */
    public static void full_add(Context context)
    {
        // The guard is re-armed on each call, so each request may fall back once. Type names
        // compare without case, and an unrecognised name falls back to Facebook.
        IsOnceErorFullAddCall = true;
        String fullad_type = JsonParsing.getFullAddType();
        if (fullad_type.equalsIgnoreCase(AdUtility.FacebookAds))
            facebookFullAds(context);
        else if (fullad_type.equalsIgnoreCase(AdUtility.StartAppAds))
            StartAppsFullADs(context);
        else if (fullad_type.equalsIgnoreCase(AdUtility.UnityAds))
            ShowUnityFullAds();
        else facebookFullAds(context);

    }

    public static void CallOnErrorFullAds(Context context)
    {

        // Dispatches the fallback network the same way, but an unrecognised type shows nothing,
        // and the guard flag is left unchanged.
        String fullad_type = JsonParsing.getErrorAdType();
        if (fullad_type.equalsIgnoreCase(AdUtility.FacebookAds))
            facebookFullAds(context);
        else if (fullad_type.equalsIgnoreCase(AdUtility.StartAppAds))
            StartAppsFullADs(context);
        else if (fullad_type.equalsIgnoreCase(AdUtility.UnityAds))
            ShowUnityFullAds();

    }

    /**
     * Loads into the static interstitialAd and shows it through startmenu once loaded; context is
     * used only to build the ad.
     */
    public static void facebookFullAds(Context context) {
        interstitialAd = new InterstitialAd(context, AdUtility.FacebookFullAdID);
        InterstitialAdListener interstitialADListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the ad is dropped, and if the guard is still armed it is disarmed
                // before the error network is tried, so a second failure ends the chain.
                interstitialAd = null;
                if(IsOnceErorFullAddCall) {
                    IsOnceErorFullAddCall = false;
                    CallOnErrorFullAds(startmenu);
                }
                System.out.println("Test Add==FB error");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {

                        // An IllegalStateException while starting the loading screen is ignored,
                        // and the ad is then not shown.
                        startmenu.ShowAdsDialog(interstitialAd, null, false);

                }catch (IllegalStateException ignored){}

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad arg0) {
            }
        };
        AdSettings.addTestDevice(AdUtility.hashid);
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialADListener)
                        .build());
    }

    /**
     * The StartApp ad shows only after it loads and isReady() holds; a failed load neither retries
     * nor falls back, unlike the Facebook and Unity paths.
     */
    public static void StartAppsFullADs(Context context) {
        startAppAd = new StartAppAd(context);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                if (startAppAd.isReady())
                    startmenu.ShowAdsDialog(null, startAppAd, false);

            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
    }
    /**
     * The SdkProperties.isInitialized() check skips a second initialize call in the process; the
     * listener is the static startmenu, so Unity callbacks reach whichever instance was current at
     * that time.
     */
    public static void intilizeUnityAd(Activity activity) {
        if (!SdkProperties.isInitialized()) {
            UnityAds.initialize(activity, AdUtility.unityGameID, Startmenu.startmenu, AdUtility.testMode);
        }
    }
    /**
     * No Unity load is requested here: the placement's readiness is checked at the moment of the
     * call, and if it is not ready the one-time fallback runs.
     */
    public static void ShowUnityFullAds() {
        if (UnityAds.isReady(AdUtility.placementId))
            startmenu.ShowAdsDialog(null, null, true);
        else
        {
            System.out.println("Test Add==Unity Error");
            if(IsOnceErorFullAddCall) {
                IsOnceErorFullAddCall = false;
                System.out.println("Test Add==Unity Error");
                CallOnErrorFullAds(startmenu);
            }
        }


    }


    /**
     * The Unity callbacks only log; ready, finish and error do not drive display or fallback.
     */
    @Override
    public void onUnityAdsReady(String s)
    {
        System.out.println("Test Add=="+s);
    }

    @Override
    public void onUnityAdsStart(String s) {
        System.out.println("Test Add==onUnityAdsStart");
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
    {
        System.out.println("Test Add==onUnityAdsFinish");
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        System.out.println("Test Add==onUnityAdsError");
    }


    /**
     * Each caller passes a single ad: a Facebook or StartApp object, or unityaddShow set to true.
     * REORDER_TO_FRONT brings an existing loading screen forward rather than stacking another one.
     */
    private void ShowAdsDialog(final InterstitialAd interstitialAd, final StartAppAd startAppAd, final boolean unityaddShow) {
        try {
            Intent intent = new Intent(Startmenu.this, LodingAdsDilog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            startActivity(intent);
            final Timer timer = new Timer();
            // The loading screen stays up for 800 ms before it is finished and the ad is shown.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer runs on a background thread, so showing and finishing must be posted
                    // to the UI thread. Its one task done, the timer is cancelled and its thread ends.
                    Startmenu.startmenu.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // lodingAdsDilog is the loading activity's static instance; when it is
                            // null there is nothing to finish.
                            if (LodingAdsDilog.lodingAdsDilog != null) {
                                LodingAdsDilog.lodingAdsDilog.finish();
                            }
                            if (interstitialAd != null)
                                interstitialAd.show();
                            if (startAppAd != null)
                                startAppAd.showAd();
                            if (unityaddShow)
                                UnityAds.show(Startmenu.this, AdUtility.placementId);

                        }
                    });
                    timer.cancel();

                }
            }, 800);
        } catch (NullPointerException ex) {
            // If starting fails with a NullPointerException, any loading screen already up is
            // closed so it does not stay on screen.
            if (LodingAdsDilog.lodingAdsDilog != null) {
                LodingAdsDilog.lodingAdsDilog.finish();
            }
        }

    }

}

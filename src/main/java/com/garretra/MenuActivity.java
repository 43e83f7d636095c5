/*
 * Shows a full-screen menu with two image options and a native ad panel fed by a Facebook Audience
 * Network ad held in the static Startmenu.nativeAd field. onCreate wires the options and leaves
 * the loading image visible with both ad containers hidden. Each onResume calls callNativeAds,
 * which, when the network check passes, either rebinds the already loaded shared ad or loads a new
 * one. inflateAd fills the ad layout and half a second later swaps the loading image for the ad. A
 * click on the ad clears the shared field and starts the cycle again, so the next ad is loaded
 * fresh.
 */
package com.garretra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritix.yourcall.GalleryViewTestActivity;
import com.lorritix.yourcall.Startmenu;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.fakecallprank.mallow.R;
import com.mallow.utility.AdUtility;
import com.mallow.utility.RateShare;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends Activity {

    /**
     * Static handle set in onCreate to the latest instance; the second option's listener passes it
     * to Savedata as the context.
     */
    public static MenuActivity menu;
    String sPackName;
    /**
     * Display width in pixels, read in onCreate and kept static so it can be read without an
     * instance; height is held per instance.
     */
    public static int width;
    private int height;
    ImageView LodingImage;
    RelativeLayout adlayout;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    FrameLayout admobadlayout;
    /**
     * Keeps the saved state bundle given to onCreate, which is null on a first launch.
     */
    Bundle bundleref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bundleref = savedInstanceState;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        menu = this;
        sPackName = getPackageName();

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // The action bar API exists from API 11, so hiding it is guarded by this version check
        // together with the full-screen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActionBar().hide();
        }

        ImageView op1 = findViewById(R.id.op1);
        ImageView op2 = findViewById(R.id.op2);

        op1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopService(new Intent(MenuActivity.this, FackCallServies.class));
                Intent in=new Intent(MenuActivity.this, GalleryViewTestActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });

        op2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes -1 and false through Savedata and zero into
                // MainActivityFackCall.NOTIFY_INTERVAL before the call screen is started, so those
                // values are in place when it opens.
                Startmenu.full_add(MenuActivity.this);
                Savedata sd=new Savedata();
                sd.saveGfimage(-1,menu);
                sd.saveCustamGf(false, menu);
                MainActivityFackCall.NOTIFY_INTERVAL=0;

                Intent in=new Intent(MenuActivity.this, MainActivityFackCall.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);

            }
        });

        // Initial ad state: the outer ad area and the loading image are shown while both ad
        // containers stay hidden until inflateAd reveals the native one.
        adlayout = findViewById(R.id.adlayout);
        adlayout.setVisibility(View.VISIBLE);
        admobadlayout = findViewById(R.id.fl_adplaceholder);
        admobadlayout.setVisibility(View.GONE);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        nativeAdLayout.setVisibility(View.GONE);
        LodingImage = findViewById(R.id.nativeadsloding);
        LodingImage.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every resume and after each ad click; when RateShare reports no network nothing is
     * loaded and the loading image stays in place.
     */
    private void callNativeAds() {

        if (RateShare.isNetworkAvaliable(this, false)) {

            showNativeAd();


        }
    }

    /**
     * Replaces the container's views with a nativeaddlayout view, then binds or loads the ad.
     */
    private void showNativeAd() {

        // Inflated with attachToRoot false so it can be added explicitly after the container is
        // cleared, keeping a single ad view inside it.
        adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Reuse the shared ad if it is already loaded, otherwise request a new one
        if (Startmenu.nativeAd != null && Startmenu.nativeAd.isAdLoaded()) {
            // unregisterView detaches the shared ad from views it was bound to earlier before it
            // is bound here again, and downloadMedia requests its media for display.
            Startmenu.nativeAd.unregisterView();
            AdSettings.addTestDevice(AdUtility.hashid);
            Startmenu.nativeAd.downloadMedia();
            inflateAd(Startmenu.nativeAd, MenuActivity.this);

        } else {
            fb_nativeddload();
        }
    }


    private void fb_nativeddload() {

        // A new ad replaces the shared field before loading, so the listener can tell whether the
        // ad it hears about is still the current one.
        Startmenu.nativeAd = new NativeAd(this, AdUtility.FacebookNativeAdUnderID);

        NativeAdListener anlistner = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            // Load errors are ignored, so the loading image stays visible until a later resume
            // tries again.
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load result when the shared field was cleared or replaced by a newer
                // request in the meantime, for example after a click set it to null; only the
                // current ad is inflated.
                if (Startmenu.nativeAd == null || Startmenu.nativeAd != ad) {

                } else {
                    Startmenu.nativeAd.unregisterView();
                    inflateAd(Startmenu.nativeAd, MenuActivity.this);


                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click hides the ad, shows the loading image again and drops the shared ad, so
                // callNativeAds takes the load branch instead of rebinding the clicked ad.
                admobadlayout.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.GONE);
                LodingImage.setVisibility(View.VISIBLE);

                Startmenu.nativeAd = null;
                callNativeAds();

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        AdSettings.addTestDevice(AdUtility.hashid);
        Startmenu.nativeAd.loadAd(Startmenu.nativeAd.buildLoadAdConfig().withAdListener(anlistner).build());
    }


    public void inflateAd(NativeAd nativeAd, Context context) {
        try {
            Startmenu.nativeAd.unregisterView();
            adView = (LinearLayout) LayoutInflater.from(MenuActivity.this).inflate(R.layout.nativeaddlayout, nativeAdLayout, false);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

            // The ad choices icon is inserted at index 0 after the container is cleared, so
            // repeated binds do not stack icons.
            AdOptionsView adOptionsView = new AdOptionsView(MenuActivity.this, nativeAd, nativeAdLayout);

            adOptionsView.setIconColor(Color.parseColor("#00ABC9"));

            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            MediaView adicon = adView.findViewById(R.id.adicon);
            TextView nativeAdTitle = adView.findViewById(R.id.title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView sponsored = adView.findViewById(R.id.textView1);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdBodyText());
            // Without a call to action the button is made INVISIBLE rather than GONE, so it keeps
            // its space and the layout does not shift.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsored.setText(nativeAd.getSponsoredTranslation());

            // Only the icon, call-to-action button, title and media respond to clicks; the social
            // context text and sponsored label are left out.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adicon);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdMedia);
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, adicon, clickableViews);
            adlayout.setVisibility(View.VISIBLE);
            // The reveal runs 500 ms later on the current thread's looper; until then the loading
            // image stays in front and the native container stays hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    admobadlayout.setVisibility(View.GONE);
                    LodingImage.setVisibility(View.GONE);
                }
            }, 500);

        } catch (NullPointerException e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting ads on every resume means returning from either option screen rebinds the
        // loaded shared ad or loads a new one.
        callNativeAds();
    }

}

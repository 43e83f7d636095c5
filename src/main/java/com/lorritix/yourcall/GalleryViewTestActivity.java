/*
 * Presents a gallery of choices. A tap on item ids 0 to 6 records that id as the chosen image,
 * sets MainActivityFackCall.NOTIFY_INTERVAL, persists the choice through Savedata, starts
 * MainActivityFackCall and closes. Alongside, it shows a native ad: onResume calls callNativeAds,
 * which, when a network is reported, either reuses the static Startmenu.nativeAd if it has loaded
 * or creates and loads a new one. inflateAd then fills the ad layout, and until its delayed step
 * runs, the loading image stays visible and the ad container hidden.
 */
package com.lorritix.yourcall;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garretra.MainActivityFackCall;
import com.garretra.Savedata;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GalleryViewTestActivity extends Activity {
	/**
	 * Static, so the chosen id and the screen width measured in onCreate can be read through the
	 * class by other code.
	 */
	public static int mycallset,width;
	Savedata savedata;
	/**
	 * Lets the anonymous click and ad listeners pass this activity as a Context.
	 */
	GalleryViewTestActivity galleryViewTestActivity;
	int i;
	View lastSelectedView = null;
	private LinearLayout adView;
	private NativeAdLayout nativeAdLayout;
	RelativeLayout adlayout;

	FrameLayout admobadlayout;

	ImageView LodingImage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gerlly);
		galleryViewTestActivity = this;

		// getActionBar exists from Honeycomb on, so full-screen mode and hiding the bar are
		// skipped on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActionBar().hide();

		}
		Display display = getWindowManager().getDefaultDisplay();
		// Stored in the static width field each time this activity is created.
		width = display.getWidth(); // deprecated
		savedata = new Savedata();
		Gallery gallery = findViewById(R.id.gallery1);

		// set the gallery adapter
		gallery.setSpacing(2);

		gallery.setAdapter(new ImageAdapterCircleGallery(this));
		// Opens with position 3 selected, so the gallery starts scrolled to that item.
		gallery.setSelection(3 );

		// set the click handler
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				// These branches compare the adapter's row id, not the position. Ids 0 to 6 all
				// follow the same steps: set mycallset and Savedata.GFimage to the id, set the
				// static _fackgfcall flag to true, save both through Savedata, start
				// MainActivityFackCall in a new task and finish. They differ only in the
				// NOTIFY_INTERVAL value and in where addshoe and finish fall.
				if (id == 0) {
					mycallset = 0;
					// _fackgfcall is static, so writing it through the savedata instance sets the
					// same field that Savedata._fackgfcall reads on the next line.
					savedata._fackgfcall = true;
					Savedata.GFimage = 0;
					MainActivityFackCall.NOTIFY_INTERVAL=5000;
					savedata.saveCustamGf(Savedata._fackgfcall, galleryViewTestActivity);
					savedata.saveGfimage(Savedata.GFimage, galleryViewTestActivity);
					Intent intent = new Intent( GalleryViewTestActivity.this, MainActivityFackCall.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					startActivity(intent);

					addshoe();
					finish();
				} else if (id == 1) {

					addshoe();
					MainActivityFackCall.NOTIFY_INTERVAL=15000;
					mycallset = 1;
					savedata._fackgfcall = true;
					Savedata.GFimage = 1;

					savedata.saveCustamGf(Savedata._fackgfcall, galleryViewTestActivity);
					savedata.saveGfimage(Savedata.GFimage, galleryViewTestActivity);
					Intent intent = new Intent( GalleryViewTestActivity.this, MainActivityFackCall.class);
					// finish() only marks the activity to close, so the intent below is still
					// started.
					finish();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					startActivity(intent);

				} else if (id == 2) {
					MainActivityFackCall.NOTIFY_INTERVAL=45000;
					mycallset = 2;
					savedata._fackgfcall = true;
					Savedata.GFimage = 2;

					savedata.saveCustamGf(Savedata._fackgfcall, galleryViewTestActivity);
					savedata.saveGfimage(Savedata.GFimage, galleryViewTestActivity);

					Intent intent = new Intent( GalleryViewTestActivity.this, MainActivityFackCall.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					startActivity(intent);

					addshoe();
					finish();
				}
								else if (id == 3) {
					MainActivityFackCall.NOTIFY_INTERVAL=60000;
					mycallset = 3;
					savedata._fackgfcall = true;
					Savedata.GFimage = 3;

					savedata.saveCustamGf(Savedata._fackgfcall, galleryViewTestActivity);
					savedata.saveGfimage(Savedata.GFimage, galleryViewTestActivity);

					Intent intent = new Intent( GalleryViewTestActivity.this, MainActivityFackCall.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					startActivity(intent);

					addshoe();
					finish();
				}

								else if (id == 4) {
									MainActivityFackCall.NOTIFY_INTERVAL=5000;
									mycallset = 4;
									savedata._fackgfcall = true;
									Savedata.GFimage = 4;

									savedata.saveCustamGf(Savedata._fackgfcall, galleryViewTestActivity);
									savedata.saveGfimage(Savedata.GFimage, galleryViewTestActivity);

									Intent intent = new Intent( GalleryViewTestActivity.this, MainActivityFackCall.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
									startActivity(intent);

									addshoe();
									finish();
								}
								
								else if (id == 5) {
									MainActivityFackCall.NOTIFY_INTERVAL=10000;
									mycallset = 5;
									savedata._fackgfcall = true;
									Savedata.GFimage = 5;

									savedata.saveCustamGf(Savedata._fackgfcall, galleryViewTestActivity);
									savedata.saveGfimage(Savedata.GFimage, galleryViewTestActivity);

									Intent intent = new Intent( GalleryViewTestActivity.this, MainActivityFackCall.class);

									
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
									startActivity(intent);

									addshoe();
									finish();
								}
								
								
								else if (id == 6) {
									MainActivityFackCall.NOTIFY_INTERVAL=5000;
									mycallset = 6;
									savedata._fackgfcall = true;
									Savedata.GFimage = 6;

									savedata.saveCustamGf(Savedata._fackgfcall, galleryViewTestActivity);
									savedata.saveGfimage(Savedata.GFimage, galleryViewTestActivity);

									Intent intent = new Intent( GalleryViewTestActivity.this, MainActivityFackCall.class);

									
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
									startActivity(intent);

									addshoe();
									finish();
								}
				// Runs for every tapped item, including ids with no branch, which save nothing and
				// leave this activity open.
				Startmenu.full_add(GalleryViewTestActivity.this);
			}

		});
		// The starting ad state: the outer ad area shows the loading image while the native
		// container and the placeholder stay hidden.
		adlayout = findViewById(R.id.adlayout);
		adlayout.setVisibility(View.VISIBLE);

		admobadlayout = findViewById(R.id.fl_adplaceholder);
	

		admobadlayout.setVisibility(View.GONE);
		nativeAdLayout = findViewById(R.id.native_ad_container);
		nativeAdLayout.setVisibility(View.GONE);
		LodingImage = findViewById(R.id.nativeadsloding);

		LodingImage.setVisibility(View.VISIBLE);
	}

	
	
	public void addshoe() {
		Random rand = new Random();
		int n = 100 + rand.nextInt(10);
	}

	
	/**
	 * Requests an ad only when RateShare reports a network; otherwise the loading image stays.
	 */
	private void callNativeAds() {
		if (RateShare.isNetworkAvaliable(galleryViewTestActivity, false)) {
			showNativeAd();
		}
	}

	private void showNativeAd() {
		adView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.nativeaddlayout, nativeAdLayout, false);
		// Puts an empty copy of the ad layout into the container before any ad data is known;
		// inflateAd replaces it once the ad is ready.
		nativeAdLayout.removeAllViews();
		nativeAdLayout.addView(adView);

		// Startmenu.nativeAd is static and can hold an ad loaded on another screen. It is reused
		// only if it has finished loading; otherwise a new one is requested.
		if (Startmenu.nativeAd == null || !Startmenu.nativeAd.isAdLoaded()) {
			fb_nativeddload();

		} else {
			// Detaches the ad from any views it was registered with earlier before inflateAd
			// registers it on this layout.
			Startmenu.nativeAd.unregisterView();
			AdSettings.addTestDevice(AdUtility.hashid);
			Startmenu.nativeAd.downloadMedia();
			inflateAd(Startmenu.nativeAd, this);
		
		}
	}

	private void fb_nativeddload() {
		Startmenu.nativeAd = new NativeAd(this, AdUtility.FacebookNativeAdUnderID);

		NativeAdListener listener = new NativeAdListener() {

			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores a load result for any ad other than the one now stored in
				// Startmenu.nativeAd, such as one replaced after a click.
				if (Startmenu.nativeAd == null || Startmenu.nativeAd != ad) {
				} else {
					Startmenu.nativeAd.unregisterView();
					inflateAd(Startmenu.nativeAd, galleryViewTestActivity);
				}

			}

			@Override
			public void onError(Ad ad, AdError error) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onAdClicked(Ad ad) {
				// A clicked ad is dropped: the view returns to the loading state and, with
				// Startmenu.nativeAd now null, callNativeAds loads a fresh ad.
				admobadlayout.setVisibility(View.GONE);
				nativeAdLayout.setVisibility(View.GONE);
				LodingImage.setVisibility(View.VISIBLE);
				Startmenu.nativeAd = null;
				callNativeAds();
			}

			@Override
			public void onMediaDownloaded(Ad ad) {
			}
		};

		AdSettings.addTestDevice(AdUtility.hashid);
		// load the ad
		Startmenu.nativeAd.loadAd(Startmenu.nativeAd.buildLoadAdConfig().withAdListener(listener)
				.build());
		

	}

	public void inflateAd(NativeAd nativeAd, Context context) {
		try {
			// Uses the static field rather than the nativeAd parameter. Both callers pass
			// Startmenu.nativeAd, so they are the same object.
			Startmenu.nativeAd.unregisterView();
			// Create native UI using the ad metadata.
			adView = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.nativeaddlayout, nativeAdLayout, false);
			nativeAdLayout.removeAllViews();
			nativeAdLayout.addView(adView);

			LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
			AdOptionsView adOptionsView = new AdOptionsView(GalleryViewTestActivity.this,
					nativeAd,nativeAdLayout);
			adOptionsView.setIconColor(Color.parseColor("#00ABC9"));
			adChoicesContainer.removeAllViews();
			adChoicesContainer.addView(adOptionsView, 0);
			MediaView nativeAdIcon = adView.findViewById(R.id.adicon);
			TextView nativeAdTitle = adView.findViewById(R.id.title);
			MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
			TextView nativeAdBody = adView.findViewById(R.id.native_ad_social_context);
			TextView nativeAdSponsoredLabel = adView.findViewById(R.id.textView1);
			Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

			// Setting the Text.
			nativeAdTitle.setText(nativeAd.getAdvertiserName());
			nativeAdBody.setText(nativeAd.getAdBodyText());
			nativeAdCallToAction
					.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
			nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
			nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

			// Register the icon, CTA button, title and media to listen for clicks.
			List<View> clickableViews = new ArrayList<>();
			clickableViews.add(nativeAdIcon);
			clickableViews.add(nativeAdCallToAction);
			clickableViews.add(nativeAdTitle);
			clickableViews.add(nativeAdMedia);
			// Only the icon, button, title and media react to taps; the body and the sponsored
			// label are not in the clickable list.
			nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
			adlayout.setVisibility(View.VISIBLE);

			// The ad container becomes visible and the loading image is hidden only after 500 ms,
			// once the views above are filled.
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
		// Requests or refreshes the native ad every time the activity comes to the front, not only
		// when it is first created.
		callNativeAds();
	}
}

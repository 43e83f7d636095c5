/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad: once loaded, its views are registered, and a click on one is reported.
 */
public class NativeAd extends Request<NativeAdListener> {

    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void downloadMedia() {
        if (loaded)
            listener.onMediaDownloaded(this);
    }

    /**
     * These getters return fixed values in this stub (empty texts, "Sponsored", no call to
     * action), unlike the Audience Network SDK, whose loaded ad supplies its own.
     */
    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickViews) {
        unregisterView();
        for (View clickable : clickViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onAdClicked(NativeAd.this);
                }
            });
            clickableViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View clickable : clickableViews)
            clickable.setOnClickListener(null);
        clickableViews.clear();
    }
}

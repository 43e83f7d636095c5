/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad; show() reports it displayed once it has loaded.
 */
public class InterstitialAd extends Request<InterstitialAdListener> {


    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public boolean show() {
        if (!loaded)
            return false;
        loaded = false;
        listener.onInterstitialDisplayed(this);
        return true;
    }
}

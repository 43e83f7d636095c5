/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

/**
 * Callbacks common to every ad type.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

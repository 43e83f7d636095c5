/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers a load on the main thread: filled while the device reports a connected network, a
 * network error otherwise. Ads carry no content.
 */
abstract class Request<L extends AdListener> implements Ad {

    final Context context;
    L listener;
    boolean loaded;

    Request(Context context) {
        this.context = context;
    }

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                loaded = info != null && info.isConnected();
                if (loaded)
                    listener.onAdLoaded(Request.this);
                else
                    listener.onError(Request.this, new AdError(1000, "Network Error"));
            }
        });
    }
}

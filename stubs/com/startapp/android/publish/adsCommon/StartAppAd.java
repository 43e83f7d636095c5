/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which no registry here serves.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * A full-screen ad. A load is answered on the main thread: received while the device reports a
 * connected network, failed otherwise. Ads carry no content; showing one uses it up.
 */
public class StartAppAd implements Ad {

    private final Context context;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * The splash screen of the network: the stand-in shows nothing.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                ready = info != null && info.isConnected();
                if (ready)
                    listener.onReceiveAd(StartAppAd.this);
                else
                    listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        boolean shown = ready;
        ready = false;
        return shown;
    }
}

/*
 * Stand-in for the Unity Ads SDK (com.unity3d), which no registry here serves.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.services.core.properties.SdkProperties;

/**
 * Video ads: a placement is ready while the SDK is initialised and the device reports a
 * connected network. Showing one reports its start and finish to the listener at once; the ads
 * carry no content.
 */
public class UnityAds {

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static Context context;
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.context = activity.getApplicationContext();
        UnityAds.listener = listener;
        SdkProperties.setInitialized(true);
    }

    public static boolean isReady(String placementId) {
        if (!SdkProperties.isInitialized())
            return false;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            if (listener != null)
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which no registry here serves.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Holds the account and app the requests are made for.
 */
public class StartAppSDK {

    static String accountId, appId;

    public static void init(Context context, String accountId, String appId, boolean returnAds) {
        StartAppSDK.accountId = accountId;
        StartAppSDK.appId = appId;
    }
}

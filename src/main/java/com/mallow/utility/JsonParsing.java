package com.mallow.utility;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the remote settings that Firebase stored into static fields. A missing or unreadable
 * setting falls back to a default the callers can use.
 */
public class JsonParsing {

    static String nativeAddType = AdUtility.FacebookAds;
    static String fullAddType = AdUtility.FacebookAds;
    static String errorAdType = AdUtility.StartAppAds;
    static String updateApp = "0/N";

    public void jsonparser(Context context) {
        String json = context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getString(Firebase.PREFS_KEY, "{}");
        JSONObject settings;
        try {
            settings = new JSONObject(json);
        } catch (JSONException e) {
            settings = new JSONObject();
        }
        nativeAddType = settings.optString("native_ad_type", AdUtility.FacebookAds);
        fullAddType = settings.optString("full_ad_type", AdUtility.FacebookAds);
        errorAdType = settings.optString("error_ad_type", AdUtility.StartAppAds);
        // "remoteVersion/flag": version 0 is never newer than this build.
        updateApp = settings.optString("update_app", "0/N");
    }

    public static String getNativeAddType() {
        return nativeAddType;
    }

    public static String getFullAddType() {
        return fullAddType;
    }

    public static String getErrorAdType() {
        return errorAdType;
    }

    public static String getUpdateApp() {
        return updateApp;
    }
}

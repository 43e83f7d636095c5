package com.mallow.utility;

/**
 * Ad unit ids of the three networks, and the network names that the remote settings use to pick
 * one (compared ignoring case).
 */
public class AdUtility {

    public static String hashid = "mallow-test-device";

    public static String FacebookNativeAdUnderID = "mallow_native_placement";
    public static String FacebookFullAdID = "mallow_interstitial_placement";

    public static String StartAppAccountId = "mallow_account";
    public static String StartAppAppId = "mallow_app";

    public static String unityGameID = "mallow_game";
    public static String placementId = "video";
    public static boolean testMode = true;

    public static String FacebookAds = "facebook";
    public static String StartAppAds = "startapp";
    public static String UnityAds = "unity";

    /**
     * Network of the native ad slot, copied from the remote settings by Startmenu.
     */
    public static String Nativeadtype;
}

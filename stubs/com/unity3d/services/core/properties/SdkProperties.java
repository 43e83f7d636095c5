/*
 * Stand-in for the Unity Ads SDK (com.unity3d), which no registry here serves.
 */
package com.unity3d.services.core.properties;

public class SdkProperties {

    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        SdkProperties.initialized = initialized;
    }
}

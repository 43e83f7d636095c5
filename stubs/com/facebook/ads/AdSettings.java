/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Devices whose requests are test requests.
 */
public class AdSettings {

    static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}

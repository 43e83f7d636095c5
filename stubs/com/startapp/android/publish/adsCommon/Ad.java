/*
 * Stand-in for the StartApp SDK (com.startapp.android.publish), which no registry here serves.
 */
package com.startapp.android.publish.adsCommon;

/**
 * An ad of the network, as handed to the listeners.
 */
public interface Ad {
}

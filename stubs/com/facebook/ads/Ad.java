/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

/**
 * An ad of the network, as handed to the listeners.
 */
public interface Ad {
}

package com.garretra;

/**
 * Notified when the system home button is pressed or long-pressed.
 */
public interface OnHomePressedListener {
    /**
     * Called on a short press of home.
     */
    void onHomePressed();
    /**
     * Called on a long press of home.
     */
    void onHomeLongPressed();
}

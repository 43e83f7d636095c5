/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

/**
 * Why a request was not filled.
 */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

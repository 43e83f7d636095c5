/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The ad choices mark beside a native ad: a small square in the icon colour.
 */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void setIconColor(int color) {
        setBackgroundColor(color);
    }
}

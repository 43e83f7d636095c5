/*
 * Static helpers that turn dp and sp into pixels; dp2px adds 0.5 so a later int cast rounds, e.g.
 * 10 dp at density 2 gives 20.5.
 */
package com.lorritix.yourcall;

import android.content.res.Resources;

public final class Utils {


    private Utils() {
    }


    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}

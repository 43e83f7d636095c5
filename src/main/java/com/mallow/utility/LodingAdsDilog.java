package com.mallow.utility;

import android.app.Activity;
import android.os.Bundle;

import com.fakecallprank.mallow.R;

/**
 * Loading screen shown while a full-screen ad is about to appear; Startmenu closes it through the
 * static instance.
 */
public class LodingAdsDilog extends Activity {

    public static LodingAdsDilog lodingAdsDilog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lodingAdsDilog = this;
        getActionBar().hide();
        setContentView(R.layout.loding_ads);
    }
}

package com.lorritix.scrennselection;

import android.app.Activity;
import android.app.AlertDialog;

import com.fakecallprank.mallow.R;

/**
 * The terms of use in a dialog, closed by its one button.
 */
public class SimpleEula {

    private Activity mActivity;

    public SimpleEula(Activity context) {
        mActivity = context;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.eula_title)
                .setMessage(R.string.eula_text)
                .setPositiveButton(R.string.eula_close, null)
                .show();
    }
}

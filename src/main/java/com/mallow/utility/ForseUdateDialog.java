package com.mallow.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fakecallprank.mallow.R;

/**
 * Tells that a newer version exists. "Update" opens the app's store page; "Later", and cancelling,
 * are offered only when the update is not forced.
 */
public class ForseUdateDialog extends Dialog {

    Activity activity;
    boolean force;

    public ForseUdateDialog(Activity activity, boolean force) {
        super(activity);
        this.activity = activity;
        this.force = force;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set here, so a window feature requested before show() still applies.
        setContentView(R.layout.forse_update_dialog);
        setCancelable(!force);
        TextView later = findViewById(R.id.laterbutton);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.updatebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
        });
    }
}

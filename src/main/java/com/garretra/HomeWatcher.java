package com.garretra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener of the home key, which the system announces by closing its dialogs with the
 * reason "homekey" (a press) or "recentapps" (a long press).
 */
public class HomeWatcher {

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                if (mListener == null || reason == null)
                    return;
                if (reason.equals("homekey"))
                    mListener.onHomePressed();
                else if (reason.equals("recentapps"))
                    mListener.onHomeLongPressed();
            }
        }, mFilter);
    }
}

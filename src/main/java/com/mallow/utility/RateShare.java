package com.mallow.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fakecallprank.mallow.R;

public class RateShare {

    /**
     * True while the device reports a connected network. With showMessage set, a missing network
     * is also told to the user in a short message.
     */
    public static boolean isNetworkAvaliable(Context context, boolean showMessage) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showMessage) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}

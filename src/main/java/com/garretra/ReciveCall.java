/*
 * Shows the saved caller with a running call timer. start is read from the monotonic
 * elapsedRealtime clock at creation, so clock changes do not move the timer. seconds() turns it
 * into whole elapsed seconds, used both for the display and for the logged duration. The tick
 * runnable re-posts itself on handler until onDestroy removes it. Ending the call writes an
 * incoming entry through Incommingall, opens the home screen and finishes.
 */
package com.garretra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import com.fakecallprank.mallow.R;

/**
 * In-call screen of an answered fake call. The call time counts up each second; ending the call
 * logs it as an incoming call of that length and goes home.
 */
public class ReciveCall extends Activity {

    TextView callername, callernumber, calltime;
    long start;
    Handler handler = new Handler();
    Savedata savedata;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: if the tick runs 1230 ms after start, 1230 % 1000 is 230, so the next run
            // comes 770 ms later, at 2000 ms.
            showTime();
            // Aligned to the call's start, so the shown time never lags a whole second.
            handler.postDelayed(this, 1000 - (SystemClock.elapsedRealtime() - start) % 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recive_call);
        getActionBar().hide();
        savedata = Savedata.getInstance();
        callername = findViewById(R.id.callername);
        callernumber = findViewById(R.id.textView3);
        calltime = findViewById(R.id.calltime);
        callername.setText(savedata.getusername(this));
        callernumber.setText(savedata.getuserNumber(this));
        start = SystemClock.elapsedRealtime();
        showTime();
        // The showTime call just above shows 00:00 at once, and the first tick follows one second
        // later.
        handler.postDelayed(tick, 1000);

        findViewById(R.id.endcall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duration goes in as text of whole seconds, so 61.5 s is logged as 61.
                Incommingall.insertPlaceholderCall(getContentResolver(), savedata.getusername(ReciveCall.this),
                        savedata.getuserNumber(ReciveCall.this), "" + seconds(), CallLog.Calls.INCOMING_TYPE);
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this the tick would keep re-posting itself and updating the view of a destroyed
        // screen.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    private int seconds() {
        // Integer division truncates, so 1999 ms gives 1.
        return (int) ((SystemClock.elapsedRealtime() - start) / 1000);
    }

    private void showTime() {
        int seconds = seconds();
        // Minutes are not capped at 59: 3725 s shows as 62:05.
        calltime.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
    }
}

/*
 * Waits until 2 s before MainActivityFackCall.NOTIFY_INTERVAL has passed, then clears
 * MainActivityFackCall.calltimet and opens the Incommingall screen in a new task. Stopping the
 * service does not cancel the countdown; instead onDestroy clears iscall, so the finish does
 * nothing.
 */
package com.garretra;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;

import java.util.Timer;

public class FackCallServies extends Service {

    public static Timer mTimer;
    private Handler mHandler = new Handler();
    boolean iscall=true;
    FackCallServies mainActivityFackCall;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        iscall=true;
        // An interval of 10000 ms opens the screen after about 8000 ms; an interval of 2000 ms or
        // less finishes at once.
        new CountDownTimer(MainActivityFackCall.NOTIFY_INTERVAL-2000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                if (iscall){
                    MainActivityFackCall.calltimet=false;
                    Intent intent = new Intent(FackCallServies.this, Incommingall.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }
        }.start();

    }


    @Override
    public void onDestroy() {
        iscall=false;
        super.onDestroy();
    }
}

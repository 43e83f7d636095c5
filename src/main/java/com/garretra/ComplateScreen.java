/*
 * Shows a countdown, in minutes and seconds, of MainActivityFackCall.NOTIFY_INTERVAL and closes
 * itself when it runs out. The three buttons leave in different ways. Save goes to the home
 * screen. Make-another-call stops FackCallServies, clears the saved built-in image choice, zeroes
 * the shared interval and reopens MainActivityFackCall. The back arrow just finishes. The timer
 * started in onCreate is cancelled in onDestroy.
 */
package com.garretra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fakecallprank.mallow.R;

public class ComplateScreen extends Activity {

    TextView timer_Textview, Svebutton, Makeanothercall;
    ImageView backbutton;
    int seconds, minutes;
    CountDownTimer countDownTimer;
    ComplateScreen complateScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starttiming_for_call);
        // Kept so the click listeners can pass the activity to Savedata as a Context.
        complateScreen=this;
       timer_Textview = findViewById(R.id.Timercounter);
       Svebutton = findViewById(R.id.savebutton);
       Makeanothercall = findViewById(R.id.makeanothercallbutton);
       backbutton = findViewById(R.id.backbutton);
        // Started after the views are found, because each tick writes into timer_Textview.
        Timer();

        Svebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finish();

            }
        });

        Makeanothercall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the service runs its onDestroy, which clears its flag, so its pending
                // countdown won't open the incoming-call screen. Passing -1 and false clears the
                // chosen built-in image. NOTIFY_INTERVAL is static state that both this screen's
                // timer and FackCallServies read.
                stopService(new Intent(ComplateScreen.this, FackCallServies.class));
                Savedata savedata=new Savedata();
                savedata.saveGfimage(-1, complateScreen);
                savedata.saveCustamGf(false, complateScreen);
                MainActivityFackCall.NOTIFY_INTERVAL=0;
                Intent inta=new Intent(ComplateScreen.this, MainActivityFackCall.class);
                inta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inta);
                finish();
            }
        });

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void Timer() {

        long timeLeftMilliSeconds=MainActivityFackCall.NOTIFY_INTERVAL;

        // The interval is read once, in milliseconds, when the screen is created. Later changes to
        // it do not affect this countdown, which onDestroy cancels.
        countDownTimer = new CountDownTimer(timeLeftMilliSeconds, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 125000 ms left gives sec 125, minute 2 and second 5,
                // shown as 02:05.
                long sec = millisUntilFinished / 1000;
                long minute = sec / 60;
                long second = sec % 60;
                timer_Textview.setText(String.format("%02d", minute) + ":" + String.format("%02d", second));
            }

            public void onFinish() {
                finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}

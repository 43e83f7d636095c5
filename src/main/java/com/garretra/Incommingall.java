/*
 * Plays a fake incoming call using settings read from the Savedata singleton: screen number,
 * caller name, number, picture, ringtone and vibration. onCreate picks the layout first, because
 * every later findViewById and per-screen branch depends on it. It then starts vibration, the
 * ringtone and the caller details, wires answer and decline for the chosen screen, and finally
 * starts a 30 s timeout. The answer and decline paths share the flags phonenotpic and
 * stopVibrating. The glow-pad ping threads share pinging and pings. Helpers and the static
 * call-log method use the static incommingall, set in onCreate, as their Context.
 */
package com.garretra;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.lorritix.permation.PermationChake;
import com.fakecallprank.mallow.R;
import com.fima.glowpadview.GlowPadView;

/**
 * Fake incoming-call screen. The layout is chosen by the saved screen number. The screen ends in
 * one of these ways: answered, which opens ReciveCall; rejected, or unanswered for 30 s, which logs
 * a missed call and posts a notification; or the home key, which logs it without a notification.
 */
public class Incommingall extends Activity implements GlowPadView.OnTriggerListener {

    ImageView dec, answer, incomingcallerimage;
    TextView callername, callernumber;
    MediaPlayer mp;
    CountDownTimer vibrationTimer;
    /**
     * Static reference to the running screen, set in onCreate. insertPlaceholderCall and the
     * helpers use it as a Context, so they rely on onCreate having run.
     */
    static Incommingall incommingall;
    /**
     * Holds the last picture decoded by StringToBitMap; onCreate reads this field, not the
     * method's return value.
     */
    public static Bitmap bitmap;
    Vibrator vib;
    private GlowPadView mGlowPadView;
    private Animation spinanimation, mBounceAnimation_up, mBounceAnimation_up_reject, upArrowAnimation;
    boolean stopVibrating = false;
    ImageView message, uparrow;
    /**
     * Built-in pictures indexed by the saved gallery image number, so valid numbers are 0 to 4.
     */
    private Integer[] mImageIds = { R.drawable.g1, R.drawable.g2,
            R.drawable.g3, R.drawable.g4, R.drawable.g5 };
    Savedata savedata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedata=Savedata.getInstance();
        incommingall = this;
        home_key_lisner();

        // These flags let the call show over the lock screen, turn the display on and keep it on
        // while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Screen numbers 0–4 and 6–9 pick layouts; any other value uses incomingall. Only screens
        // 4 and 8 create mGlowPadView, so onTrigger and startPinging depend on those layouts.
        if (savedata.getscreen_noe(incommingall) == 0) {
            setContentView(R.layout.screen_one_incoming);
        } else if (savedata.getscreen_noe(incommingall) == 1) {
            setContentView(R.layout.screen_two_incomingcall);
        } else if (savedata.getscreen_noe(incommingall) == 2) {
            setContentView(R.layout.screen_three_incoming);
        } else if (savedata.getscreen_noe(incommingall) == 3) {
            setContentView(R.layout.screeen_four_incomingcall);
        } else if (savedata.getscreen_noe(incommingall) == 4) {
            setContentView(R.layout.screen_five_incomingcall);
            mGlowPadView = findViewById(R.id.glow_pad_view);
            mGlowPadView.setOnTriggerListener(this);
            startPinging();
        } else if (savedata.getscreen_noe(incommingall) == 6) {
            setContentView(R.layout.xiamo_incomingcall);

        } else if (savedata.getscreen_noe(incommingall) == 7) {
            setContentView(R.layout.huawi_incomingcall);

        } else if (savedata.getscreen_noe(incommingall) == 8) {
            setContentView(R.layout.motorola_incomingcall);
            mGlowPadView = findViewById(R.id.glow_pad_view);
            mGlowPadView.setOnTriggerListener(this);
            startPinging();
        } else if (savedata.getscreen_noe(incommingall)==9){
            setContentView(R.layout.asus_incoming_call);
            asus_animation();
        }
        else
            {
            setContentView(R.layout.incomingall);

        }

        // Vibrate runs before vib is assigned below. Its first tick arrives through the main
        // looper after onCreate returns, and vib is set by then.
        Vibrate();
        // The listeners and animations below follow the field names.
        dec = findViewById(R.id.decline);
        answer = findViewById(R.id.answer);
        callername = findViewById(R.id.callername);
        callernumber = findViewById(R.id.textView3);
        incomingcallerimage = findViewById(R.id.callerimageincoming);
        // When vibration is enabled this gives an immediate 500 ms buzz; the vibration timer
        // renews it each second after that.
        vib = (Vibrator) incommingall.getSystemService(Context.VIBRATOR_SERVICE);
        if (savedata.getVibration(incommingall))
            vib.vibrate(500);

        xiaomi_phone_animation();
        hua_wi_animatio();



        // getActionBar exists from Honeycomb on, so older versions skip hiding it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().hide();
        }
        savedata.getRingTone(incommingall);

        // An empty saved ringtone, or one that can no longer be opened, means the system default
        // ringtone plays.
        if (!savedata.getRingTone(incommingall).equalsIgnoreCase("")) {
            Uri ringtoneUri = Uri.parse(savedata.getRingTone(incommingall));
            // MediaPlayer.create returns null, rather than throwing, when the saved URI can't be
            // prepared, and the null check catches that.
            mp = MediaPlayer.create(getApplicationContext(), ringtoneUri);
            if (mp == null)
                mp = MediaPlayer.create(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            mp.start();
        } else {
            Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            mp = MediaPlayer.create(getApplicationContext(), defaultRingtoneUri);
            mp.start();
        }

        String callername = savedata.getusername(incommingall);
        String callernumber = savedata.getuserNumber(incommingall);

        // The name gets a leading space, and the empty-string prefix turns a null number into the
        // text null.
        this.callername.setText(" " + callername);
        this.callernumber.setText("" + callernumber);

        // Picture sources are tried in order: a saved Base64 photo, then a chosen built-in image,
        // then a per-screen unknown-caller placeholder.
        if (!savedata.getImage(incommingall).equalsIgnoreCase("")) {
            StringToBitMap(savedata.getImage(incommingall));
            // Screen 1 shows the photo as the view background. If building that drawable throws,
            // it falls back to setting the photo as the image.
            if (savedata.getscreen_noe(incommingall) == 1) {

                try {
                    Resources res = getResources();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
                    incomingcallerimage.setBackground(bitmapDrawable);
                } catch (Exception e) {
                    incomingcallerimage.setImageBitmap(bitmap);
                }

            } else {
                incomingcallerimage.setImageBitmap(bitmap);
            }
            // Screens 4, 6 and 7 also paint the photo over a whole layout. Screen 6 then hides the
            // small image, and screen 7 hides its circle layout.
            if (savedata.getscreen_noe(incommingall) == 4) {
                Resources res = getResources();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
                LinearLayout callerimageview = findViewById(R.id.callerimageview);
                callerimageview.setBackground(bitmapDrawable);
            } else if (savedata.getscreen_noe(incommingall) == 6) {
                Resources res = getResources();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
                LinearLayout callerimageview = findViewById(R.id.multiop);
                callerimageview.setBackground(bitmapDrawable);
                incomingcallerimage.setVisibility(View.GONE);
            } else if (savedata.getscreen_noe(incommingall) == 7) {
                Resources res = getResources();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
                LinearLayout callerimageview = findViewById(R.id.multiop);
                callerimageview.setBackground(bitmapDrawable);
                RelativeLayout callerimageco = findViewById(R.id.circellayout);
                callerimageco.setVisibility(View.GONE);
            }
        } else {
            // getGfimage indexes mImageIds, and the same screen numbers as above get the picture
            // as a layout background; other screens get it as the image.
            if (savedata.getCustamGf(incommingall)) {
                if (savedata.getscreen_noe(incommingall) == 1) {
                    // Set the gallary image
                    incomingcallerimage.setBackgroundResource(mImageIds[savedata.getGfimage(incommingall)]);
                } else if (savedata.getscreen_noe(incommingall) == 4) {
                    // Set the gallary image
                    LinearLayout gfimage = findViewById(R.id.callerimageview);
                    gfimage.setBackgroundResource(mImageIds[savedata.getGfimage(incommingall)]);
                } else if (savedata.getscreen_noe(incommingall) == 6) {
                    // Set the gallary image
                    LinearLayout gfimage = findViewById(R.id.multiop);
                    gfimage.setBackgroundResource(mImageIds[savedata.getGfimage(incommingall)]);
                    incomingcallerimage.setVisibility(View.GONE);
                } else if (savedata.getscreen_noe(incommingall) == 7) {
                    // Set the gallary image
                    LinearLayout gfimage = findViewById(R.id.multiop);
                    gfimage.setBackgroundResource(mImageIds[savedata.getGfimage(incommingall)]);
                    RelativeLayout callerimageco = findViewById(R.id.circellayout);
                    callerimageco.setVisibility(View.GONE);
                } else {
                    incomingcallerimage.setImageResource(mImageIds[savedata.getGfimage(incommingall)]);
                }


            } else {
                // Screen 0 hides the image, and screens 1, 4, 6, 7 and 9 each get their own
                // placeholder. All other screens get the default head photo.
                if (savedata.getscreen_noe(incommingall) == 0) {
                    incomingcallerimage.setVisibility(View.GONE);
                } else if (savedata.getscreen_noe(incommingall) == 1) {
                    incomingcallerimage.setBackground(getResources().getDrawable(R.drawable.note4_picture_unknown));
                } else if (savedata.getscreen_noe(incommingall) == 4) {
                    LinearLayout unknowcallerpic = findViewById(R.id.callerimageview);
                    unknowcallerpic.setBackground(getResources().getDrawable(R.drawable.picture_unknown40));
                } else if (savedata.getscreen_noe(incommingall) == 6) {
                    incomingcallerimage.setImageResource(R.drawable.xcallerpic);
                } else if (savedata.getscreen_noe(incommingall) == 7) {
                    incomingcallerimage.setImageResource(R.drawable.huawei_picture_unknown);
                } else if (savedata.getscreen_noe(incommingall)==9){
                    incomingcallerimage.setImageResource(R.drawable.asus_ep_phone_default_pic_big_mid_n
                    );
                }
                else
                {
                    incomingcallerimage.setBackground(getResources().getDrawable(R.drawable.htc_one_head_photo));

                }
            }
        }
        // Both run after answer and dec are found, because these listeners use them; the 30 s
        // timeout starts last.
        recive_and_cut_button_touch();
        phone_not_pic_timer();

    }

    private void Vibrate() {
        // 1200000 ms is 20 minutes. Each second this either renews a 500 ms vibration or cancels
        // it, when stopVibrating is true or the setting is off. The activity finishes when the
        // timer ends. A new timer replaces the running one, and onDestroy cancels it.
        if (vibrationTimer != null)
            vibrationTimer.cancel();
        vibrationTimer = new CountDownTimer(1200000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                // getVibration is read on each tick, so turning the setting off stops vibration
                // within about a second.
                if (stopVibrating || !savedata.getVibration(incommingall))
                    vib.cancel();
                else
                    vib.vibrate(500);
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    /**
     * Decodes with Base64.DEFAULT and turns the bytes into a bitmap, which is stored in the static
     * field as well as returned. A malformed Base64 string throws: the method returns null and
     * leaves the field unchanged. Bytes that are not an image make BitmapFactory return null, and
     * that null is stored.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }


    /**
     * Left empty so the back key can't dismiss the call.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Stops what the screen started: the ping threads, the vibration timer and the ringtone player.
     */
    @Override
    protected void onDestroy() {
        pinging = false;
        vibrationTimer.cancel();
        mp.release();
        super.onDestroy();
    }

    /**
     * On screen 8, pinging pauses while the handle is held, and a fresh ping thread starts when it
     * is released. Screen 4 keeps pinging throughout.
     */
    @Override
    public void onGrabbed(View v, int handle) {
        if (savedata.getscreen_noe(incommingall) == 8) {
            pinging = false;
        }
    }

    @Override
    public void onReleased(View v, int handle) {
        if (savedata.getscreen_noe(incommingall) == 8) {
            pinging = true;
            startPinging();
        }

    }


    @Override
    public void onTrigger(View v, final int target) {
        // The drawable of the chosen target decides the action. Two targets answer, and two reject
        // with a notification. The message and transparent targets restart pinging and reset the
        // pad. Any other target is ignored.
        final int resid = mGlowPadView.getResourceIdForTarget(target);

        switch (resid) {
            case R.drawable.ic_item_google:
                call_recive_activity();
                break;

            case R.drawable.motrola_message:
                pinging = true;
                startPinging();
                mGlowPadView.reset(true);
                break;


            case R.drawable.tranpraint:
                pinging = true;
                startPinging();
                mGlowPadView.reset(true);
                break;

            case R.drawable.motrola_recivacall:
                call_recive_activity();
                break;

            case R.drawable.ic_item_camera:
                phone_reject_activity(true);
                break;
            case R.drawable.motrola_cut:
                phone_reject_activity(true);
                break;

        }
    }

    @Override
    public void onGrabbedStateChange(View v, int handle) {
    }

    @Override
    public void onFinishFinalAnimation() {
    }

    /**
     * Read by every ping thread as its stop condition.
     */
    public boolean pinging = true;
    /**
     * Generation counter: only the thread started by the latest startPinging call keeps running.
     */
    int pings;

    /**
     * Each call starts a thread that pings every 400 ms on the UI thread and retires the thread of
     * the call before. Every such thread stops once pinging is false, which onDestroy sets.
     */
    private void startPinging() {
        // The first call makes pings 1. A second call makes it 2, so after its current sleep the
        // first thread sees 1 != 2 and stops, after at most one more ping.
        final int ping = ++pings;
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (pinging && ping == pings) {
                    try {
                        Thread.sleep(400);
                        incommingall.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Posted to the UI thread because Android views must be changed
                                // there.
                                mGlowPadView.ping();

                            }
                        });


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Screen 6 only. It animates answer and dec, so it must run after onCreate has found them.
     */
    private void xiaomi_phone_animation() {
        if (savedata.getscreen_noe(incommingall) == 6) {
            message = findViewById(R.id.message);
            uparrow = findViewById(R.id.imageView1);
            mBounceAnimation_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.x_ans_up);
            mBounceAnimation_up_reject = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.x_reject_up);
            upArrowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.x_arrow);
            uparrow.startAnimation(upArrowAnimation);
            answer.startAnimation(mBounceAnimation_up);
            dec.startAnimation(mBounceAnimation_up_reject);
            message.startAnimation(mBounceAnimation_up_reject);
        }
    }


    private void recive_and_cut_button_touch() {
        if (savedata.getscreen_noe(incommingall) == 6) {

            // On screen 6 only an upward swipe counts: up on answer answers, and up on decline
            // rejects. Other directions do nothing, and every other screen uses plain clicks.
            answer.setOnTouchListener(new OnSwipeTouchListener(this) {
                public void onSwipeUp() {
                    call_recive_activity();
                }

                public void onSwipeDown() {
                }

                public void onSwipeLeft() {
                }

                public void onSwipeRight() {
                }

            });

            dec.setOnTouchListener(new OnSwipeTouchListener(this) {
                public void onSwipeUp() {
                    phone_reject_activity(true);

                }

                public void onSwipeDown() {
                }

                public void onSwipeLeft() {
                }

                public void onSwipeRight() {
                }

            });

        } else {
            dec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phone_reject_activity(true);

                }
            });
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call_recive_activity();
                }
            });
        }
    }

    private void hua_wi_animatio() {
        // Screen 7 only: starts the rotation animation on its circle image.
        if (savedata.getscreen_noe(incommingall) == 7) {
            ImageView circelimage = findViewById(R.id.circel_imagevie);
            spinanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.roate_huawi);
            circelimage.startAnimation(spinanimation);

        }
    }

    private void call_recive_activity() {
        // Cleared first so the 30 s timeout and the screen 9 seek bar no longer act. Stopping the
        // service clears its flag, so its pending countdown won't reopen this screen.
        phonenotpic = false;
        stopService(new Intent(this, FackCallServies.class));
        mp.stop();
        // With stopVibrating set, the fresh timer from Vibrate cancels vibration on each tick
        // instead of renewing it.
        stopVibrating = true;
        Vibrate();
        Intent inta = new Intent(this, ReciveCall.class);
        inta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        inta.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NO_HISTORY keeps ReciveCall out of the back stack once the user leaves it.
        inta.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(inta);
        vib.cancel();
        finish();
    }

    /**
     * Cleared on answer and on reject, so neither the 30 s timeout nor the seek bar of screen 9
     * ends an ended call again.
     */
    boolean phonenotpic = true;

    /**
     * Logs the call as missed with duration 0, stops ringing and vibration, stops the service and
     * goes to the home screen. The call argument decides whether a missed-call notification is
     * posted. The timeout and the seek bar check phonenotpic before calling this; the buttons,
     * glow pad and home key do not.
     */
    private void phone_reject_activity(boolean call) {

        phonenotpic = false;
        insertPlaceholderCall(getContentResolver(), savedata.getusername(incommingall),savedata.getuserNumber(incommingall), "0", CallLog.Calls.MISSED_TYPE);
        mp.stop();
        stopVibrating = true;
        Vibrate();
        vib.cancel();
        stopService(new Intent(this, FackCallServies.class));
        Intent startMain = new Intent();
        // Launching the home screen takes the user away from the fake call before the activity
        // finishes.
        startMain.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);

        if (call) {
            missedcall_notifaction();
        }
        finish();

    }

    /**
     * Screen 9 only. An empty SIM operator name hides the label and the SIM icon, though the label
     * text is still set.
     */
    private void asus_animation(){
        TextView sim1_oprp_name= findViewById(R.id.opratername);
        ImageView simicon= findViewById(R.id.simicon);
        TelephonyManager manager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getSimOperatorName();
        if (carrierName.equalsIgnoreCase("")){
            sim1_oprp_name.setVisibility(View.INVISIBLE);
            simicon.setVisibility(View.INVISIBLE);
        }
        sim1_oprp_name.setText("SIM 1 "+carrierName);

        SeekBar seekBar= findViewById(R.id.slideansring);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Above 95 answers and below 10 rejects, once: later changes of the drag find the
                // call ended. On release the thumb snaps back to 50, so the middle range does nothing.
                if (!phonenotpic) return;
                if (progress>95){
                    call_recive_activity();
                }
                else if (progress<10){
                    phone_reject_activity(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setProgress(50);
            }
        });
    }

    /**
     * Writes one row to the system call log, but only when PermationChake.isCallLogllowed returns
     * true for incommingall; otherwise nothing happens. The date is the current time, and NEW is 1
     * so the entry shows as unseen. The empty-string prefixes store a null name or number as the
     * text null.
     */
    public static void insertPlaceholderCall(ContentResolver contentResolver, String name, String number, String duration, int type) {

        if (new PermationChake().isCallLogllowed(incommingall)) {
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.NUMBER, "" + number);
            values.put(CallLog.Calls.DATE, System.currentTimeMillis());
            values.put(CallLog.Calls.DURATION, duration);
            values.put(CallLog.Calls.TYPE, type);
            values.put(CallLog.Calls.NEW, 1);
            values.put(CallLog.Calls.CACHED_NAME, "" + name);
            values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
            values.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");
            contentResolver.insert(CallLog.Calls.CONTENT_URI, values);
        }
    }

    /**
     * Posts under id 0, so each new missed-call notification replaces the previous one from this
     * code. Tapping it opens an activity for the call-log content type, and auto-cancel removes it
     * once tapped.
     */
    private void missedcall_notifaction() {

        String callername = savedata.getusername(incommingall);
        String callernumber = savedata.getuserNumber(incommingall);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibration pattern waits 0 ms, vibrates for 100 ms, then pauses for 200 ms.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.stat_notify_missed_call)
                .setContentText(callername + " " + callernumber)
                .setContentTitle("Missed Call")
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setVibrate(new long[]{0, 100, 200});
        Intent notificationIntent = new Intent();
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.setType(CallLog.Calls.CONTENT_TYPE);
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(intent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, mBuilder.build());
    }


    private void phone_not_pic_timer() {
        // If the call is still unanswered after 30000 ms, it is rejected with a notification,
        // unless answering or rejecting has cleared phonenotpic. Any exception while rejecting is
        // swallowed.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    if (phonenotpic)
                        phone_reject_activity(true);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    private void home_key_lisner() {

        // Short and long home presses both call phone_reject_activity(false), and neither checks
        // phonenotpic.
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                phone_reject_activity(false);
            }

            @Override
            public void onHomeLongPressed() {
                phone_reject_activity(false);

            }
        });
        mHomeWatcher.startWatch();
    }

}

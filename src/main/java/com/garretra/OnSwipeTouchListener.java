/*
 * Feeds every touch on a view to a GestureDetector and reports each fling as one of four swipes,
 * chosen by the axis that moved more. onTouch returns the detector's answer, so the view consumes
 * only the events the detector claims.
 */
package com.garretra;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on a view into a swipe in its main direction. The swipe methods do nothing here;
 * callers override the ones they need.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Both thresholds are raw pixels and pixels per second, not scaled by screen density.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed. Without it onTouch returns false, the view
                // receives no later events of the gesture, and onFling never runs.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Example: a fling of 150 px right and 40 px down with velocityX 800 counts as
                // horizontal, passes both thresholds and calls onSwipeRight. Equal distances fall
                // to the vertical branch.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) < SWIPE_THRESHOLD || Math.abs(velocityX) < SWIPE_VELOCITY_THRESHOLD)
                        return false;
                    if (diffX > 0)
                        onSwipeRight();
                    else
                        onSwipeLeft();
                } else {
                    if (Math.abs(diffY) < SWIPE_THRESHOLD || Math.abs(velocityY) < SWIPE_VELOCITY_THRESHOLD)
                        return false;
                    if (diffY > 0)
                        onSwipeDown();
                    else
                        onSwipeUp();
                }
                // This returns true only when a swipe method was called.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}

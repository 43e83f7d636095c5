/*
 * Stand-in for the GlowPadView widget (com.fima.glowpadview), which no registry here serves: a
 * working replacement with a centre handle that is dragged onto one of the targets around a ring.
 * The targets are the drawables of the array that the layout names in the attribute
 * targetDrawables (declared in res/values/attrs.xml); target i sits at 360 * i / count degrees,
 * counter-clockwise from the right.
 */
package com.fima.glowpadview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GlowPadView extends View {

    public interface OnTriggerListener {
        int NO_HANDLE = 0;
        int CENTER_HANDLE = 1;

        void onGrabbed(View v, int handle);

        void onReleased(View v, int handle);

        void onTrigger(View v, int target);

        void onGrabbedStateChange(View v, int handle);

        void onFinishFinalAnimation();
    }

    private final int[] targetIds;
    private final Drawable[] targets;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTriggerListener listener;
    private boolean grabbed;
    private float handleX = Float.NaN, handleY = Float.NaN;
    private float pulse;

    public GlowPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{res.getIdentifier("targetDrawables", "attr", context.getPackageName())});
        int arrayId = a.getResourceId(0, 0);
        a.recycle();
        TypedArray array = res.obtainTypedArray(arrayId);
        targetIds = new int[array.length()];
        targets = new Drawable[array.length()];
        for (int i = 0; i < targetIds.length; i++) {
            targetIds[i] = array.getResourceId(i, 0);
            targets[i] = res.getDrawable(targetIds[i]);
        }
        array.recycle();
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.listener = listener;
    }

    public int getResourceIdForTarget(int index) {
        return targetIds[index];
    }

    /**
     * Puts the handle back in the centre.
     */
    public void reset(boolean animate) {
        // The animate argument is ignored here: the handle jumps back to the centre at once,
        // whereas the library's GlowPadView animates it back when animate is true.
        grabbed = false;
        handleX = handleY = Float.NaN;
        invalidate();
    }

    /**
     * Pulses the ring once.
     */
    public void ping() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulse = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) * 0.35f;
    }

    private float handleRadius() {
        return ringRadius() * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, ring = ringRadius(), size = handleRadius();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.argb((int) (120 + 135 * pulse), 255, 255, 255));
        canvas.drawCircle(cx, cy, ring * (1 + 0.1f * pulse), paint);
        for (int i = 0; i < targets.length; i++) {
            double angle = 2 * Math.PI * i / targets.length;
            int x = (int) (cx + ring * Math.cos(angle)), y = (int) (cy - ring * Math.sin(angle));
            targets[i].setBounds(x - (int) size, y - (int) size, x + (int) size, y + (int) size);
            targets[i].draw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(grabbed ? Color.WHITE : Color.LTGRAY);
        canvas.drawCircle(grabbed ? handleX : cx, grabbed ? handleY : cy, size, paint);
    }

    /**
     * Touching the handle grabs it; letting it go beyond half the ring's radius triggers the
     * target nearest in angle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = getHeight() / 2f - event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.hypot(dx, dy) > handleRadius())
                    return false;
                grabbed = true;
                if (listener != null) {
                    listener.onGrabbed(this, OnTriggerListener.CENTER_HANDLE);
                    listener.onGrabbedStateChange(this, OnTriggerListener.CENTER_HANDLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!grabbed)
                    return false;
                int target = -1;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && targets.length > 0
                        && Math.hypot(dx, dy) > ringRadius() / 2) {
                    double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
                    target = (int) Math.round(angle / (2 * Math.PI) * targets.length) % targets.length;
                }
                reset(false);
                if (listener != null) {
                    listener.onReleased(this, OnTriggerListener.CENTER_HANDLE);
                    listener.onGrabbedStateChange(this, OnTriggerListener.NO_HANDLE);
                    if (target >= 0)
                        listener.onTrigger(this, target);
                    // This is called straight after the release, with no final animation run
                    // first, unlike the library, which calls it when its finishing animation ends.
                    listener.onFinishFinalAnimation();
                }
                break;
            default:
                if (!grabbed)
                    return false;
        }
        handleX = event.getX();
        handleY = event.getY();
        invalidate();
        return true;
    }
}

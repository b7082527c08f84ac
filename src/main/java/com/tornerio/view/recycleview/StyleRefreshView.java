/*
 * Draws an open 270-degree stroked arc whose start angle a ValueAnimator sweeps from 0 to 360
 * every 800 ms, endlessly and at even speed, while loading. startLoading builds and starts an
 * animator only when none exists, so repeated calls keep a single spin. stopLoading cancels and
 * drops the animator and puts the arc back at angle 0, after which startLoading can begin again.
 * Each frame stores the angle and invalidates, and onDraw reads it.
 */
package com.tornerio.view.recycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The loading mark of the refresh headers, footers and the loading dialog: an arc that turns
 * while loading and stands still otherwise.
 */
public class StyleRefreshView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator animator;
    /**
     * Start angle of the arc in degrees, 0 while still; written by the update listener and read by
     * onDraw.
     */
    private float angle;

    public StyleRefreshView(Context context) {
        // Chains to the two-argument constructor so views made in code get the same paint setup.
        this(context, null);
    }

    public StyleRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke with round caps draws the arc as a band with rounded ends instead of a filled
        // wedge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(0xFF, 0x80, 0x00));
    }

    public void startLoading() {
        if (animator != null) {
            // Already spinning; a second animator would also write angle.
            return;
        }
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting angle and redrawing leaves the still arc in the same place every time loading
        // stops.
        angle = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Given no size, the mark is 40dp square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, at least 2 px; example: an 80 px view gets 8
        // px, and insetting the bounds by the whole stroke keeps the band inside the view.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        arcBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // useCenter false leaves the arc open instead of closing it to the center.
        canvas.drawArc(arcBounds, angle, 270, false, paint);
    }
}

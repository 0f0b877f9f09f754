/*
 * Draws five stars in a row and turns the horizontal touch position into a rating held in starNum.
 * onMeasure sizes the view from starSize, starSpacing and padding. onDraw fills the first starNum
 * stars and greys the rest. onTouchEvent maps the touch x to a star, then redraws and notifies the
 * listener only when the rating actually changes.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar. Touching or dragging over the stars sets the rating (1 to 5) and reports
 * each change to the listener. Starts at 5.
 */
public class StarBarView extends View {
    public static final int STAR_COUNT = 5;

    public int starNum = STAR_COUNT;
    public int starSize;
    public int starSpacing;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path starPath = new Path();
    public OnStarChangeListener updateListener;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are converted from dp once, here; at density 2, 24 dp gives 48 px and 8 dp gives
        // 16 px.
        starSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        starSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setUpdateListener(OnStarChangeListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps: with 48 px stars and 16 px gaps that is 240 + 64 = 304 px,
        // plus horizontal padding. resolveSize then fits this to the parent's spec.
        int width = starSize * STAR_COUNT + starSpacing * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = starSize / 2f;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (starSize + starSpacing) + r;
            // One Path is shared by all five stars, so it must be reset before tracing each one,
            // or the outlines would accumulate.
            starPath.reset();
            // Ten points alternating between the outer and the inner radius, starting at the top.
            for (int p = 0; p < 10; p++) {
                // Each step is pi/5, or 36 degrees. The -pi/2 shift puts point 0 straight above
                // the centre, because screen y grows downward.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = (float) (cx + radius * Math.cos(angle));
                float y = (float) (cy + radius * Math.sin(angle));
                if (p == 0) {
                    starPath.moveTo(x, y);
                } else {
                    starPath.lineTo(x, y);
                }
            }
            starPath.close();
            paint.setColor(i < starNum ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(starPath, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each star owns its own width plus the gap after it, and the int cast truncates
                // toward zero. With 48 px stars and 16 px gaps, x = 70 gives 70 / 64 → 1 → star 2,
                // and x = -10 gives 0 → star 1. The clamp keeps the result between 1 and 5.
                int index = (int) ((event.getX() - getPaddingLeft()) / (starSize + starSpacing));
                int star = Math.max(1, Math.min(STAR_COUNT, index + 1));
                if (star != starNum) {
                    starNum = star;
                    invalidate();
                    if (updateListener != null) {
                        updateListener.onStarChange(star);
                    }
                }
                // Consuming ACTION_DOWN is what makes the following MOVE and UP events come to
                // this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnStarChangeListener {
        void onStarChange(int star);
    }
}

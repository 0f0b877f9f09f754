/*
 * Draws a button that doubles as a progress bar: init reads styled attributes and builds three
 * rounded GradientDrawables, setProgress stores a value, shows it as percentage text, swaps in the
 * plain progress background and invalidates, and onDraw paints a gradient fill proportional to
 * progress beneath the text. When progress reaches the maximum, onDraw switches the background to
 * the complete drawable and sets the complete flag, after which no fill is drawn and setProgress
 * calls are ignored.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ralnenor.yixiang.R;

import java.text.NumberFormat;

public class ProgressButton extends AppCompatButton {

    /**
     * Solid-colour background shown from the first setProgress call onward; its colour comes from
     * styled attribute index 4.
     */
    public GradientDrawable mProgressDrawable;

    public GradientDrawable mCompleteDrawable;

    public GradientDrawable mFillDrawable;

    public float mCornerRadius = 0;
    public int mProgress;
    public int mMaxProgress = 100;
    public int mMinProgress = 0;

    /**
     * Latched by onDraw at maximum progress; no method here clears it after init, so the button
     * stays in its finished look.
     */
    public boolean complete;

    public NumberFormat percentFormat;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        int fillColor, completeColor, backgroundColor, progressColor;
        fillColor = Color.parseColor("#F6F6F6");
        progressColor = Color.parseColor("#22CFFF");
        completeColor = Color.parseColor("#22CFFF");

        // Percent formatter limited to two fraction digits; the symbol and separators follow the
        // default locale.
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(2);

        mProgressDrawable = new GradientDrawable();
        mFillDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        Color.parseColor("#22CFFF"),
                        Color.parseColor("#0DA2E6"),
                });
        mCompleteDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        Color.parseColor("#22CFFF"),
                        Color.parseColor("#0DA2E6"),
                });

        // Attributes are read by index into the ProgressButton styleable, and each getter falls
        // back to the field's current value when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        try {
            mCornerRadius = ta.getDimension(1, mCornerRadius); // 圆角
            fillColor = ta.getColor(0, fillColor);
            backgroundColor = ta.getColor(4, progressColor);
            mProgressDrawable.setColor(backgroundColor); // 进度条底色
            ta.getColor(5, completeColor);

            mProgress = ta.getInteger(7, mProgress);
            mMinProgress = ta.getInteger(3, mMinProgress);
            mMaxProgress = ta.getInteger(2, mMaxProgress);
        } finally {
            // Recycling in finally returns the array even if a getter throws.
            ta.recycle();
        }

        // All three drawables share one radius so the corners match whichever one is the
        // background or the fill.
        mCompleteDrawable.setCornerRadius(mCornerRadius);
        mProgressDrawable.setCornerRadius(mCornerRadius);
        mFillDrawable.setCornerRadius(mCornerRadius);
        // The complete gradient is shown until the first setProgress call replaces it with the
        // progress drawable.
        setBackgroundDrawable(mCompleteDrawable);
        complete = false;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // 进度范围内绘制
        if (mProgress > mMinProgress && mProgress <= mMaxProgress && !complete) {

            // Fill width scales progress into the min..max range, e.g. width 200, min 0, max 100,
            // progress 25 gives 200 * 25 / 100 = 50 px.
            float fillLeft = this.getMeasuredWidth() * ((float) (mProgress - mMinProgress) / (mMaxProgress - mMinProgress));
            // 当运行到圆角处时
            if (fillLeft < mCornerRadius) {
                // Inside the rounded left end, the fill is shrunk to a vertical chord of a circle
                // of half-height radius, e.g. height 40, fillLeft 5 gives sqrt(20² − 15²) ≈ 13, so
                // bounds run from y 7 to 33.
                int chordY = (int) Math.sqrt(Math.pow(this.getMeasuredHeight() / 2, 2) - Math.pow(this.getMeasuredHeight() / 2 - fillLeft, 2));
                mFillDrawable.setBounds(
                        0,
                        (this.getMeasuredHeight() / 2) - chordY,
                        (int) fillLeft,
                        (this.getMeasuredHeight() / 2) + chordY
                );
            } else {
                mFillDrawable.setBounds(0, 0, (int)fillLeft, this.getMeasuredHeight());
            }
            mFillDrawable.draw(canvas);

            // 完全绘制
            if (mProgress == mMaxProgress) {
                setBackgroundDrawable(mCompleteDrawable);
                complete = true;
            }
        }
        // 绘制文字
        super.onDraw(canvas);
    }

    /**
     * The range setters only store the value and do not invalidate; the new range appears on the
     * next draw.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        mMinProgress = minProgress;
    }

    public void setProgress(int progress) {
        if (!complete) {
            mProgress = progress;
            setBackgroundDrawable(mProgressDrawable);
            // The ratio divides by the maximum alone, without subtracting the minimum, e.g.
            // progress 50 with max 200 gives 0.25, which formats as 25%.
            double pencent = (double)progress * 1d / (double) mMaxProgress;
            setText(percentFormat.format(pencent));
            setTextColor(Color.parseColor("#333333"));
            // Invalidation triggers onDraw, which paints the fill for the new value.
            invalidate();
        }
    }


}

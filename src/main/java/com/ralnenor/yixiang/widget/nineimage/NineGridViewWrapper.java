/*
 * onDraw paints the normal image first and the overlay after it, so the overlay covers the
 * picture. setMoreNum stores the count and invalidates so the change is redrawn.
 */
package com.ralnenor.yixiang.widget.nineimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Grid cell that, when more pictures are hidden, dims itself and shows "+N" in its centre.
 */
public class NineGridViewWrapper extends AppCompatImageView {
    public int moreNum = 0;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum > 0) {
            // Alpha 0x88 out of 0xFF gives a partly transparent black layer over the picture.
            canvas.drawColor(0x88000000);
            // ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically. With ascent -30 and descent 8, the baseline sits 11 px below the
            // middle.
            float baseY = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText("+" + moreNum, getWidth() / 2f, baseY, textPaint);
        }
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        invalidate();
    }
}

/*
 * ImageView that darkens its image while pressed by listening to its own touch events.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 功能描述：普通ImageView --> 可按下设置Filter效果的ImageView
 */

public class ColorFilterImageView extends AppCompatImageView implements View.OnTouchListener {

    public ColorFilterImageView(Context context) {
        this(context, null, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Because it registers itself, any other OnTouchListener set later replaces this effect.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Multiplying by gray darkens every pixel while the finger is down.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fully transparent filter colour leaves the image unchanged, which ends the
                // pressed look on release or cancel.
                setColorFilter(0);
                break;
        }
        // Returning false leaves the event to the view's normal handling, so clicks still fire.
        return false;
    }

}

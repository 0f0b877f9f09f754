/*
 * Makes a RecyclerView that the user cannot scroll by touch, while its item views still get their
 * own touches.
 */
package com.ralnenor.yixiang.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerview 不可滑动
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false lets touches go on to the item views instead of being taken over for a
     * scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    /**
     * Consumes every touch without calling super, so RecyclerView's drag and fling handling never
     * runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}

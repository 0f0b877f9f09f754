/*
 * Caps the list's height. When it has at least one child, it measures the first child, multiplies
 * that child's height plus its vertical margins by the adapter's item count, adds the padding, and
 * keeps the smaller of this and maxHeight. With no children, normal RecyclerView measuring runs.
 * maxHeight is read in dp from layout attributes and converted to pixels once, during
 * construction.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.R;

import app.util2.DisplayUtils;

/**
 * 最高高度限制的 RecyclerView
 * 注意只支持 lineraLayoutManager
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Holds dp only until initAttrs converts it; after construction it is in pixels, and 300 is
     * used when no attribute set is given.
     */
    public int maxHeight = 300;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = (attrs == null ? null :
                context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecycler));
        if (typedArray != null) {
            try {
                maxHeight = typedArray.getInteger(0, 300);
            } finally {
                typedArray.recycle();
            }
        }
        // Runs even without attributes, so the default is converted too; a second call to
        // initAttrs would convert the already converted pixel value again.
        maxHeight = DisplayUtils.dpToPxRounded(maxHeight);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            RecyclerView.LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Measured with an unbounded height so the child reports its natural height rather
            // than one limited by this view.
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Every row is taken to be as tall as the first child. For example, a 100 px child
            // with no margins, 5 items and 10 px top and bottom padding gives 100*5+20 = 520 px
            // before the cap.
            int height = (child.getMeasuredHeight() + params.topMargin + params.bottomMargin) * getAdapter().getItemCount() + getPaddingTop() + getPaddingBottom();
            height = Math.min(height, maxHeight);
            setMeasuredDimension(widthSpec, height);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}

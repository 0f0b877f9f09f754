/*
 * Grid layout manager that measures itself to the total size of its items instead of filling the
 * parent. onMeasure walks every adapter position and asks measureItem for a child size, which is
 * written into the shared itemSize array. It then sums one size per row or column. measureItem
 * takes a view from the recycler, measures it with padding and margins, and gives it back. An
 * EXACTLY spec from the parent overrides the sum.
 */
package com.ralnenor.yixiang.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 一个完整的GridLayoutManager，它的高度既GridView的高使GridManager不能填充整个空间。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch output of measureItem, with index 0 holding width and index 1 holding height,
     * margins included. It is reused across items and calls, so it holds the last measured size.
     */
    public int[] itemSize = new int[2];
    public final RecyclerView.State measureState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Only the first item of each row (vertical) or column (horizontal) adds to the summed extent.
     * The cross size is taken from item 0. For example, vertical with spanCount 3, five items and
     * item height 100: rows start at i = 0 and i = 3, so height is 200.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);

            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (i % spanCount == 0) {
                    width = width + itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }

        // EXACTLY replaces the sum with the parent size; AT_MOST and UNSPECIFIED keep the sum
        // unclamped.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 测量子view
     */
    public final void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] mearsuredDimension) {
        // Positions at or past the item count, and any exception, leave mearsuredDimension as it
        // was, so the caller sees the previous size.
        if (position < getItemCount())
            try {
                View view = recycler.getViewForPosition(0);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so the size matches the space the child takes in the grid.
                    mearsuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    mearsuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returning the view lets the recycler reuse it in the real layout pass.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}

/*
 * Reserves and paints a year header above every timeline row that MyIdeaAdapter marks as the first
 * of its year. getItemOffsets opens a headerHeight gap above such a row, and onDraw writes the
 * year into that gap, so both must use the same test and the same height. Positions outside the
 * adapter's data list are skipped in both passes.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.adapter.MyIdeaAdapter;

/**
 * Year headers for the idea timeline: a band with the year above the first row of every year.
 * The list's adapter must be a MyIdeaAdapter.
 */
public class GroupDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap height of 40dp, also used to centre the year text vertically.
     */
    public int headerHeight;
    /**
     * 15dp in from the list's left padding.
     */
    public int textLeft;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GroupDecoration(Context context) {
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
    }

    /**
     * True for positions that are data rows, not the adapter's empty or load-more views.
     */
    public final boolean isDataRow(MyIdeaAdapter adapter, int position) {
        // Rejects -1 (RecyclerView.NO_POSITION) and any position past the data list.
        return position >= 0 && position < adapter.getData().size();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast throws ClassCastException if the list has any other adapter.
        MyIdeaAdapter adapter = (MyIdeaAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (isDataRow(adapter, position) && adapter.isFirstOfYear(position)) {
            // Only the top is set, so other rows and the other sides keep zero offsets.
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        MyIdeaAdapter adapter = (MyIdeaAdapter) parent.getAdapter();
        // Only attached children are checked, so a header leaves with its row when it scrolls off.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isDataRow(adapter, position) && adapter.isFirstOfYear(position)) {
                // Centres the text in the gap: centre = child top − headerHeight/2. Example: top
                // 200 and header 120 give centre 140; ascent −30 and descent 8 give baseline 140 +
                // 11 = 151.
                float baseline = child.getTop() - headerHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
                c.drawText(adapter.getItemYear(position), parent.getPaddingLeft() + textLeft, baseline, textPaint);
            }
        }
    }
}

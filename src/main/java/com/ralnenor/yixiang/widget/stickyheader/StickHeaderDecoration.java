/*
 * Works in three passes. getItemOffsets reserves headerHeight above each row that starts a date.
 * onDraw paints a date band into that space, beneath the rows. onDrawOver paints the top visible
 * row's band over everything. All three ask the LikedMeAdapter whether a position starts a date
 * and which date it carries.
 */
package com.ralnenor.yixiang.widget.stickyheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.adapter.LikedMeAdapter;

/**
 * Date headers for the "liked me" list: a band with the date above the first row of every date,
 * and the current date's band kept at the top while scrolling, pushed up by the next one. The
 * list's adapter must be a LikedMeAdapter.
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {
    public int headerHeight;
    public int textLeft;
    public Paint bgPaint = new Paint();
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickHeaderDecoration(Context context) {
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public final boolean isDataRow(LikedMeAdapter adapter, int position) {
        // Rejects NO_POSITION (-1) and any position at or past the data size, so the adapter is
        // only asked about data rows.
        return position >= 0 && position < adapter.getData().size();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LikedMeAdapter adapter = (LikedMeAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (isDataRow(adapter, position) && adapter.isFirstOfDate(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LikedMeAdapter adapter = (LikedMeAdapter) parent.getAdapter();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isDataRow(adapter, position) && adapter.isFirstOfDate(position)) {
                // The band fills the gap that getItemOffsets left, starting headerHeight above the
                // row's top.
                drawHeader(c, parent, child.getTop() - headerHeight, adapter.getLikeDateAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LikedMeAdapter adapter = (LikedMeAdapter) parent.getAdapter();
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (!isDataRow(adapter, position)) {
            return;
        }
        // By default, the sticky band is pinned just under the list's top padding.
        int top = parent.getPaddingTop();
        // The next date's row pushes the sticky band up as it reaches it.
        if (isDataRow(adapter, position + 1) && adapter.isFirstOfDate(position + 1) && parent.getChildCount() > 1) {
            // With headerHeight 64, top padding 0 and the second row's top at 100, the next band
            // starts at 36. So top becomes min(0, 36 - 64) = -28, and the sticky band ends exactly
            // where the next one begins.
            int nextHeaderTop = parent.getChildAt(1).getTop() - headerHeight;
            top = Math.min(top, nextHeaderTop - headerHeight);
        }
        drawHeader(c, parent, top, adapter.getLikeDateAt(position));
    }

    public final void drawHeader(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, bgPaint);
        // The baseline puts the text's vertical centre in the middle of the band; a null date is
        // drawn as empty text on the band.
        float baseline = top + headerHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        c.drawText(text == null ? "" : text, parent.getPaddingLeft() + textLeft, baseline, textPaint);
    }
}

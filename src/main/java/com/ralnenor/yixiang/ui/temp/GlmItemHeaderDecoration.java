package com.ralnenor.yixiang.ui.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.product.Product;
import app.product.SelectionListener;

import java.util.List;

/**
 * Sticky group title over a product list (grid or linear): the sort name of the first visible
 * product stays at the top, pushed up by the next title row. When the top group changes, its tag
 * (the sort index) goes to the selection listener. The tag is shared, so the sort column can set
 * it when it moves the list itself.
 */
public class GlmItemHeaderDecoration extends RecyclerView.ItemDecoration {
    public static String currentTag;

    public List<Product> data;
    public SelectionListener selectionListener;
    public int titleHeight;
    public Paint bgPaint = new Paint();
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlmItemHeaderDecoration(Context context, List<Product> data) {
        this.data = data;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (data == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= data.size()) {
            return;
        }
        Product product = data.get(position);
        int top = parent.getPaddingTop();
        // The next title row pushes this one up as it reaches it.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > 0 && childPosition < data.size() && data.get(childPosition).isTitle()) {
                top = Math.min(top, child.getTop() - titleHeight);
                break;
            }
        }
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, bgPaint);
        String title = product.getProductSortName() == null ? "" : product.getProductSortName();
        float baseline = top + titleHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        c.drawText(title, parent.getPaddingLeft() + titleHeight / 2f, baseline, textPaint);

        String tag = product.getTag();
        if (!TextUtils.equals(tag, currentTag)) {
            currentTag = tag;
            if (selectionListener != null && !TextUtils.isEmpty(tag) && TextUtils.isDigitsOnly(tag)) {
                selectionListener.onSelectionChanged(Integer.parseInt(tag), true);
            }
        }
    }
}

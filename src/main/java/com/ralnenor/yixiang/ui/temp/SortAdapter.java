/*
 * Adapter for a list of strings shown in sort_left_item rows, with one row highlighted as
 * selected. Clicks reach the listener through RvHolder, and setSelectedPosition moves the
 * highlight.
 */
package com.ralnenor.yixiang.ui.temp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnenor.yixiang.R;

import app.product.ItemMoveListener;

import java.util.List;

public class SortAdapter extends RvAdapter<String> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until another
     * row is chosen.
     */
    public int selectedPosition;

    public SortAdapter(Context context, List<String> data, ItemMoveListener listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.sort_left_item;
    }

    @Override
    public RvHolder createViewHolder(View view, int viewType) {
        return new SortItemHolder(view, viewType, listener);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so that both the previously selected row and the newly selected row
        // repaint.
        notifyDataSetChanged();
    }

    public class SortItemHolder extends RvHolder<String> {
        public TextView titleView;
        public View rootView;

        public SortItemHolder(@NonNull View itemView, int viewType, ItemMoveListener listener) {
            super(itemView, viewType, listener);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.title);
        }

        @Override
        public void bind(String s, int position) {
            titleView.setText(s);
            // Reads selectedPosition at bind time: with selectedPosition 2, row 2 gets a white
            // background and dark text, and every other row gets a light grey background and grey
            // text.
            if(position == selectedPosition) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                titleView.setTextColor(Color.parseColor("#1A1A1A"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#FAFAFA"));
                titleView.setTextColor(Color.parseColor("#888888"));
            }
        }
    }
}

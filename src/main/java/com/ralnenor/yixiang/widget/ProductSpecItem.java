/*
 * Builds one vertical row: a title with the attribute name, then a wrapping FlexboxLayout of
 * bordered options, one per value. selectedIndex is the only selection state. A tap on an option
 * sets it, repaints every option through refreshOptions and then tells the listener the index and
 * value. getInfo reads the same index to report the chosen pair. The entry's value list is used as
 * given and must not be null.
 */
package com.ralnenor.yixiang.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One attribute row of the spec dialog: the attribute name and its values, exactly one of which
 * is chosen. The first value starts chosen.
 */
public class ProductSpecItem extends LinearLayout {
    public String key;
    public List<String> values;
    /**
     * Starts at 0, so the first value is chosen without a tap; with an empty list it points past
     * the end.
     */
    public int selectedIndex = 0;
    public FlexboxLayout optionLayout;
    public OnClickItemListener onClickItemListener;

    public ProductSpecItem(AppCompatActivity activity, Map.Entry<String, List<String>> entry) {
        super(activity);
        setOrientation(VERTICAL);
        key = entry.getKey();
        values = entry.getValue();
        // Pads 10dp on the left, top and right, and none below.
        int pad = dp(10);
        setPadding(pad, pad, pad, 0);

        TextView title = new TextView(activity);
        title.setText(key);
        title.setTextColor(Color.parseColor("#333333"));
        addView(title);

        optionLayout = new FlexboxLayout(activity);
        optionLayout.setFlexWrap(FlexWrap.WRAP);
        for (int i = 0; i < values.size(); i++) {
            // A final copy of i for the click listener.
            final int index = i;
            TextView option = new TextView(activity);
            option.setText(values.get(i));
            option.setPadding(dp(12), dp(5), dp(12), dp(5));
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the repaint so the tapped option draws highlighted.
                    selectedIndex = index;
                    refreshOptions();
                    if (onClickItemListener != null) {
                        // Runs after the repaint, even when the already chosen option is tapped
                        // again.
                        onClickItemListener.onClickItem(index, values.get(index));
                    }
                }
            });
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Leaves 8dp above each option and 10dp to its right, so wrapped options stay apart.
            params.setMargins(0, dp(8), dp(10), 0);
            optionLayout.addView(option, params);
        }
        addView(optionLayout);
        // The first paint of all options, so the first value shows as chosen at once.
        refreshOptions();
    }

    public final int dp(float value) {
        // Example: 10dp at density 2.0 gives 20px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final void refreshOptions() {
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            // The cast holds because only option TextViews are added to optionLayout.
            TextView option = (TextView) optionLayout.getChildAt(i);
            boolean selected = i == selectedIndex;
            int color = selected ? Color.parseColor("#FF5000") : Color.parseColor("#666666");
            // Each option gets a new drawable on every refresh, since each needs its own stroke
            // colour.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            bg.setStroke(dp(1), color);
            option.setBackground(bg);
            option.setTextColor(color);
        }
    }

    /**
     * {"key": attribute name, "value": chosen value}, or null when the attribute has no values.
     */
    public HashMap<String, String> getInfo() {
        // Catches the empty value list, where index 0 is out of range.
        if (selectedIndex < 0 || selectedIndex >= values.size()) {
            return null;
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("key", key);
        info.put("value", values.get(selectedIndex));
        return info;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(int index, String value);
    }
}

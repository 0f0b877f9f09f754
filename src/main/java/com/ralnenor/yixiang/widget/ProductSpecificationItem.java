package com.ralnenor.yixiang.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One spec row of the product spec editor: a spec name ("颜色") and its values separated by ';'
 * ("红;蓝"). The delete button sits in the name line, so its grandparent is this row.
 */
public class ProductSpecificationItem extends LinearLayout {
    public EditText etKey;
    public EditText tvValue;
    public TextView tvDelete;

    public ProductSpecificationItem(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(15);
        setPadding(pad, dp(5), pad, dp(5));

        LinearLayout keyLine = new LinearLayout(activity);
        keyLine.setOrientation(HORIZONTAL);
        etKey = new EditText(activity);
        etKey.setHint("规格名称，如：颜色");
        etKey.setSingleLine();
        keyLine.addView(etKey, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvDelete = new TextView(activity);
        tvDelete.setText("删除");
        tvDelete.setTextColor(Color.parseColor("#FF5000"));
        tvDelete.setPadding(dp(10), dp(10), 0, dp(10));
        keyLine.addView(tvDelete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(keyLine, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvValue = new EditText(activity);
        tvValue.setHint("规格值，用;分隔，如：红;蓝");
        addView(tvValue, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setEtKey(String key) {
        etKey.setText(key);
    }

    public void setTvValue(String value) {
        tvValue.setText(value);
    }

    public View getTvDelete() {
        return tvDelete;
    }

    public final String getKey() {
        return etKey.getText().toString().trim();
    }

    /**
     * The entered values, in order, without blanks; ';' and '；' both separate.
     */
    public final List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (String value : tvValue.getText().toString().split("[;；]")) {
            if (!TextUtils.isEmpty(value.trim())) {
                values.add(value.trim());
            }
        }
        return values;
    }

    public final boolean isFilled() {
        return !TextUtils.isEmpty(getKey()) && !getValues().isEmpty();
    }

    /**
     * One {"key", "value"} map per value, or null while the name or the values are empty.
     */
    public List<HashMap<String, String>> getAllListInfo() {
        if (!isFilled()) {
            return null;
        }
        List<HashMap<String, String>> list = new ArrayList<>();
        for (String value : getValues()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("key", getKey());
            map.put("value", value);
            list.add(map);
        }
        return list;
    }

    /**
     * {name: values}, or null while the name or the values are empty.
     */
    public HashMap<String, List<String>> getBackListInfo() {
        if (!isFilled()) {
            return null;
        }
        HashMap<String, List<String>> map = new HashMap<>();
        map.put(getKey(), getValues());
        return map;
    }

    /**
     * {"key": name, "value": values joined by ';'}, the form setEtKey/setTvValue take back; null
     * while the name or the values are empty.
     */
    public HashMap<String, String> getShowInfo() {
        if (!isFilled()) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("key", getKey());
        map.put("value", TextUtils.join(";", getValues()));
        return map;
    }
}

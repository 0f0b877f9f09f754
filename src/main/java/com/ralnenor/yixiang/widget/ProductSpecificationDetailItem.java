package com.ralnenor.yixiang.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnenor.yixiang.model.SkuDetailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One spec combination of the spec detail screen, with its price and stock. Built either from a
 * combination (one {"key", "value"} map per spec) or from the rows shown before (maps as
 * getShowInfo gives them), in which case setTvSize names the row's own entry.
 */
public class ProductSpecificationDetailItem extends LinearLayout {
    public List<HashMap<String, String>> specs;
    public TextView tvSize;
    public EditText etPrice;
    public EditText etStock;

    public ProductSpecificationDetailItem(Activity activity, List<HashMap<String, String>> specs) {
        super(activity);
        this.specs = specs;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(15);
        setPadding(pad, dp(10), pad, dp(10));

        tvSize = new TextView(activity);
        tvSize.setTextColor(Color.parseColor("#333333"));
        addView(tvSize);
        etPrice = new EditText(activity);
        etPrice.setHint("价格");
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addView(etPrice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        etStock = new EditText(activity);
        etStock.setHint("库存");
        etStock.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(etStock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (isCombination()) {
            // The title lists the combination's values, e.g. "红 S".
            List<String> values = new ArrayList<>();
            for (HashMap<String, String> spec : specs) {
                values.add(spec.get("value"));
            }
            tvSize.setText(TextUtils.join(" ", values));
        }
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final boolean isCombination() {
        return !specs.isEmpty() && specs.get(0).containsKey("key");
    }

    /**
     * The combination as JSON, [{"key":"颜色","value":"红"},...]; for a restored row, the one its
     * earlier entry (same title) carried.
     */
    public final String getSpData() {
        if (isCombination()) {
            return new Gson().toJson(specs);
        }
        for (HashMap<String, String> map : specs) {
            if (TextUtils.equals(map.get("title"), tvSize.getText().toString())) {
                return map.get("spData");
            }
        }
        return null;
    }

    public void setTvSize(String size) {
        tvSize.setText(size);
    }

    public void setEtPrice(String price) {
        etPrice.setText(price);
    }

    public void setEtStock(String stock) {
        etStock.setText(stock);
    }

    public final boolean isFilled() {
        return !TextUtils.isEmpty(etPrice.getText().toString().trim()) && !TextUtils.isEmpty(etStock.getText().toString().trim());
    }

    /**
     * The SKU (price, stock, spData), or null while price or stock is empty.
     */
    public SkuDetailItem getAllInfo() {
        if (!isFilled()) {
            return null;
        }
        SkuDetailItem item = new SkuDetailItem();
        item.setProductPrice(etPrice.getText().toString().trim());
        item.setProductStock(etStock.getText().toString().trim());
        item.setSpData(getSpData());
        return item;
    }

    /**
     * {"title", "price", "stock", "spData"} for showing the row again, or null while price or stock
     * is empty.
     */
    public HashMap<String, String> getShowInfo() {
        if (!isFilled()) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("title", tvSize.getText().toString());
        map.put("price", etPrice.getText().toString().trim());
        map.put("stock", etStock.getText().toString().trim());
        map.put("spData", getSpData());
        return map;
    }
}

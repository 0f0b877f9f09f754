package com.ralnenor.yixiang.ui.temp;

import android.content.Context;

import app.product.Product;

import java.util.List;

/**
 * The sticky group title for a product list in a LinearLayoutManager; it draws and reports the
 * same way as the grid one.
 */
public class LlmItemHeaderDecoration extends GlmItemHeaderDecoration {

    public LlmItemHeaderDecoration(Context context, List<Product> data) {
        super(context, data);
    }
}

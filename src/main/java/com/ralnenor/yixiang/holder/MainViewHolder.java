/*
 * Holder whose item view contains an lly_expand layout, passed to ExpandHelper through the
 * ExpandView interface.
 */
package com.ralnenor.yixiang.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;

import app.base.core.popup.expand.ExpandHelper;

public class MainViewHolder extends BaseViewHolder implements ExpandHelper.ExpandView {

    public final LinearLayout llyExpandView;

    public MainViewHolder(View view) {
        super(view);
        // Looked up once at construction, so every getExpandView call returns the same view.
        llyExpandView = getView(R.id.lly_expand);
    }

    @Override
    public View getExpandView() {
        return llyExpandView;
    }
}

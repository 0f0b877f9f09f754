/*
 * Holder for published coupon items, exposing the item's lly_expand layout to ExpandHelper through
 * the ExpandView interface.
 */
package com.ralnenor.yixiang.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;

import app.base.core.popup.expand.ExpandHelper;

public class MyPublishCouponViewHolder extends BaseViewHolder implements ExpandHelper.ExpandView {

    public final LinearLayout llyExpandView;

    public MyPublishCouponViewHolder(View view) {
        super(view);
        // Resolved once here, so getExpandView always returns this same view.
        llyExpandView = getView(R.id.lly_expand);
    }

    @Override
    public View getExpandView() {
        return llyExpandView;
    }
}

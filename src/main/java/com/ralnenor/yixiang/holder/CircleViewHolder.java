/*
 * Base holder for list items whose body sits in a ViewStub; the constructor stores the type and
 * then lets the subclass inflate its own body.
 */
package com.ralnenor.yixiang.holder;

import android.view.View;
import android.view.ViewStub;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;

public abstract class CircleViewHolder extends BaseViewHolder {
    public int viewType;
    /**
     * Type codes used by the subclasses: 1 for link items, 2 for image items.
     */
    public static final int TYPE_URL = 1;
    public static final int TYPE_IMAGE = 2;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // This runs inside the base constructor, before any subclass field initializers.
        initSubView(viewType, (ViewStub) itemView.findViewById(R.id.viewStub));
    }

    public abstract void initSubView(int type, ViewStub viewStub);
}

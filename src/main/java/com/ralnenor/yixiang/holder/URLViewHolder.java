/*
 * Holder for link items: it tags itself TYPE_URL and fills the item's ViewStub with the URL
 * layout.
 */
package com.ralnenor.yixiang.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.ralnenor.yixiang.R;

public class URLViewHolder extends CircleViewHolder {

    public URLViewHolder(View itemView) {
        super(itemView, TYPE_URL);
    }

    @Override
    public void initSubView(int type, ViewStub viewStub) {
        // Without a stub the constructor throws IllegalArgumentException, so the item layout must
        // contain R.id.viewStub.
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.layout_viewstub_url);
            View inflatedView = viewStub.inflate();
            LinearLayout url = inflatedView.findViewById(R.id.rl_url);
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}

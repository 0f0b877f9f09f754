/*
 * Holder for image items: it tags itself TYPE_IMAGE and fills the item's ViewStub with the image
 * layout.
 */
package com.ralnenor.yixiang.holder;

import android.view.View;
import android.view.ViewStub;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.MultiImageView;

public class ImageViewHolder extends CircleViewHolder {

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void initSubView(int type, ViewStub viewStub) {
        // A missing stub means the item view has no R.id.viewStub. Construction then fails with
        // IllegalArgumentException instead of yielding a holder without a body.
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.layout_viewstub_image);
            View inflatedView = viewStub.inflate();
            MultiImageView NineGridLayout = inflatedView.findViewById(R.id.iv_ngrid_layout);
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}

/*
 * Shows a store's dynamic posts with their day, month and text, along with a grid of their
 * pictures. It also supports load-more paging. Picture URLs come from one comma-separated field,
 * and each URL becomes one ImageInfo entry for the MergeImageView.
 */
package com.ralnenor.yixiang.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.model.StoreDynamicDto;
import com.ralnenor.yixiang.widget.mergeimage.MergeImageView;

import app.base.view.grid.model.ImageInfo;
import app.base.view.grid.adapter.ImageInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreDynamicAdapter extends BaseQuickAdapter<StoreDynamicDto, BaseViewHolder> implements LoadMoreModule {

    public StoreDynamicAdapter() {
        super(2131427582, null);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreDynamicDto item) {
        helper.setText(2131231788, item.getCreateDate());
        // The month is followed by "月", e.g. month 5 shows as "5月".
        helper.setText(2131231789, item.getCreateMonth() + "月");
        helper.setText(2131231783, item.getContent());
        List<ImageInfo> imageList = new ArrayList<>();
        // Without pictures, the image grid is hidden. Both branches set visibility because the
        // view holder is reused between posts.
        if (!TextUtils.isEmpty(item.getPic())) {
            helper.setGone(2131231198, false);
            // 图片地址以逗号分隔
            String[] picArr = item.getPic().split(",");
            for (String pic : picArr) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(pic);
                // The same URL serves as both thumbnail and full image.
                imageInfo.setThumbnailUrl(pic);
                imageList.add(imageInfo);
            }
            // The count text shows the number of entries, e.g. "共2张" for two pictures.
            helper.setText(2131231876, "共" + imageList.size() + "张");
            helper.<MergeImageView>getView(2131231198).setAdapter(new ImageInfoAdapter(getContext(), imageList));
        } else {
            helper.setGone(2131231198, true);
        }
    }
}

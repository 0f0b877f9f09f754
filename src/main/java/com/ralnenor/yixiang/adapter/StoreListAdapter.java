/*
 * Shows store cards with name, status tag and logo, and supports load-more paging. convert hands
 * each row to bindStore, and bindStore maps the numeric tag to a fixed label text.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.model.StoreMainDto;

import app.media.OssConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class StoreListAdapter extends BaseQuickAdapter<StoreMainDto, BaseViewHolder> implements LoadMoreModule {

    public StoreListAdapter() {
        super(2131427584, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StoreMainDto item) {
        bindStore(holder, item);
    }

    /**
     * Final and public, so other code can bind a store into a holder with the same layout the same
     * way convert does.
     */
    public final void bindStore(@NonNull BaseViewHolder holder, StoreMainDto store) {
        holder.setText(2131231945, store.getStoreName());
        // The tag is a boxed value, so it is checked for null before == 0 unboxes it; unboxing
        // null would throw.
        if (store.getStoreTag() != null) {
            if (store.getStoreTag() == 0) {
                holder.setText(2131231962, "招聘中");
            } else if (store.getStoreTag() == 1) {
                holder.setText(2131231962, "新开业");
            } else if (store.getStoreTag() == 2) {
                holder.setText(2131231962, "活动中");
            } else if (store.getStoreTag() == 3) {
                holder.setText(2131231962, "开业大酬宾");
            } else if (store.getStoreTag() == 4) {
                holder.setText(2131231962, "冲量促销");
            } else if (store.getStoreTag() == 5) {
                holder.setText(2131231962, "地址已变更");
            } else {
                // Tags other than 0 to 5 give an empty label, which also clears text left over
                // from a recycled row.
                holder.setText(2131231962, "");
            }
        } else {
            // A null tag also clears the label, for the same reason.
            holder.setText(2131231962, "");
        }
        // The logo URL is the store logo with OssConfig.ossStyleSuffix appended. If the load
        // fails, the error drawable is shown instead.
        Glide.with(getContext()).load(store.getStoreLogo() + OssConfig.ossStyleSuffix)
                .apply(new RequestOptions().error(2131034246))
                .into(holder.<ImageView>getView(2131231181));
    }

}

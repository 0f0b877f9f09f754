/*
 * Shows the stores a user submitted, along with the review state of each one's business licence,
 * in a paged list. It reuses the store-row layout, filling the logo, the name and a coloured
 * review-state label in the tag slot.
 */
package com.ralnenor.yixiang.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.members.Store;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;

public class StoreReviewHistoryAdapter extends BaseQuickAdapter<Store, BaseViewHolder> implements LoadMoreModule {

    public StoreReviewHistoryAdapter(){
        // This is the same layout the store list uses. Its logo view must be a NiceImageView,
        // because convert casts it to that type.
        super(R.layout.item_store_list, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Store item) {

        Glide
                .with(getContext())
                .load(item.getStoreLogo()+ OssConfig.ossStyleSuffix)
                .apply(new RequestOptions()
                                .error(R.mipmap.default_box)
                )
                .into((NiceImageView) helper.getView(R.id.merchant_header));

        helper.setText(R.id.merchant_name_text, item.getStoreName());

        // Codes 0, 1 and 2 each set both a label and a colour resource. Any other code leaves the
        // tag view exactly as the recycled row had it.
        if(item.getBusinessLicenesChecked() == 0){
            helper.setText(R.id.merchant_tag_text, "审核中");
            helper.setTextColorRes(R.id.merchant_tag_text, R.color.colorPrimary);
        }else if(item.getBusinessLicenesChecked() == 1){
            helper.setText(R.id.merchant_tag_text, "审核成功");
            helper.setTextColorRes(R.id.merchant_tag_text, R.color.textColorOrderGreen);
        }else if(item.getBusinessLicenesChecked() == 2){
            helper.setText(R.id.merchant_tag_text, "审核失败");
            helper.setTextColorRes(R.id.merchant_tag_text, R.color.textColorOrderRed);
        }
    }
}

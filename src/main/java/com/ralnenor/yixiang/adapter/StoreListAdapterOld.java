/*
 * Shows a store list with two row types, store rows and collapsible section headers, in one
 * multi-type list that also supports load-more paging. The base adapter picks the row type for
 * each item and calls convert for it. convert sends store rows to bindStore, which fills the name,
 * a tag label and the logo. It sends header rows to animateRotation, which turns the header's
 * arrow image one way or the other depending on the item's data type.
 */
package com.ralnenor.yixiang.adapter;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreListItem;
import com.ralnenor.yixiang.model.StoreMainDto;

import app.media.OssConfig;

public class StoreListAdapterOld extends BaseMultiItemQuickAdapter<StoreListItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * The base adapter starts with no data, so rows appear only once data is set or added. Each
     * view type must be registered here before any row of that type is bound.
     */
    public StoreListAdapterOld(){
        super(null);
        addItemType(1, R.layout.item_store_list);
        addItemType(2, R.layout.item_store_list_header);
        new RoundedCorners(15);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StoreListItem item) {
        // 1: store item, 2: header
        switch (helper.getItemViewType()) {
            // Store rows read their fields from the nested StoreMainDto, not from the list item
            // itself.
            case 1:
                bindStore(helper, item.getStoreMainDto());
                break;
            case 2:
                // The rotation is replayed on every bind. For example, a header with dataType 0
                // turns from 180 to 0 degrees each time it scrolls back into view or is refreshed.
                if(item.getDataType() == 0){
                    animateRotation((ImageView)helper.getView(R.id.img), 180, 0);
                }else{
                    animateRotation((ImageView)helper.getView(R.id.img), 0, 180);
                }
                break;
        }
    }

    /**
     * Every path through the tag branch sets the tag text, even if only to an empty string.
     * Recycled row views would otherwise keep the previous store's tag.
     */
    public final void bindStore(@NonNull BaseViewHolder helper, StoreMainDto item) {
        helper.setText(R.id.merchant_name_text, item.getStoreName());
        // Codes 0 to 5 each get their own fixed label. A null code or any other number clears the
        // label.
        if(item.getStoreTag() != null){
            if(item.getStoreTag() == 0){
                helper.setText(R.id.merchant_tag_text, "招聘中");
            }else if(item.getStoreTag() == 1){
                helper.setText(R.id.merchant_tag_text, "新开业");
            }else if(item.getStoreTag() == 2){
                helper.setText(R.id.merchant_tag_text, "活动中");
            }else if(item.getStoreTag() == 3){
                helper.setText(R.id.merchant_tag_text, "开业大酬宾");
            }else if(item.getStoreTag() == 4){
                helper.setText(R.id.merchant_tag_text, "冲量促销");
            }else if(item.getStoreTag() == 5){
                helper.setText(R.id.merchant_tag_text, "地址已变更");
            }else{
                helper.setText(R.id.merchant_tag_text, "");
            }
        }else{
            helper.setText(R.id.merchant_tag_text, "");
        }

        // The configured style suffix is appended to the logo address before it is loaded. If the
        // load fails, the background colour is shown in place of the logo.
        Glide
                .with(getContext())
                .load(item.getStoreLogo()+ OssConfig.ossStyleSuffix)
                .apply(new RequestOptions()
                                .error(R.color.colorBackground)
                )
                .into((ImageView) helper.getView(R.id.merchant_header));
    }

    /**
     * 旋转动画
     *
     * @param v 需要旋转的视图
     */
    public final void animateRotation(final ImageView v, float startValue, float endValue) {
        // On API levels below this check, the method does nothing, so the arrow keeps its current
        // rotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The view is not read for its current angle. The rotation always starts at
            // startValue, so an arrow that is mid-turn jumps to the start angle.
            ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    v.setRotation(value);
                }
            });
            animator.start();
        }
    }

}

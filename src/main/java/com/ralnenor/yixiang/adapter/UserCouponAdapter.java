/*
 * Lists a user's coupons as store logo, store name and total amount in a paged list. It supports a
 * single checked coupon, whose name and amount are drawn in a highlight colour. selectCoupon moves
 * the checked flag stored on the items and rebinds the list. convert reads that flag to choose the
 * colours.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.UserCouponDto;

import app.media.OssConfig;

public class UserCouponAdapter extends BaseQuickAdapter<UserCouponDto, BaseViewHolder> implements LoadMoreModule {

    public UserCouponAdapter() {
        super(R.layout.user_coupon_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserCouponDto item) {
        Glide
                .with(getContext())
                .load(item.getStoreLogo() + OssConfig.ossStyleSuffix)
                .into((ImageView) helper.getView(R.id.product_avatar));

        helper.setText(R.id.merchant_name_text, item.getStoreName());
        // For example, a total of 20 is shown as the currency sign, then 20, then the unit
        // character.
        helper.setText(R.id.order_amount, "¥" + item.getTotalAmount() + "元");

        // Both text colours are set on both branches, so a recycled row never keeps the previous
        // coupon's highlight.
        if(item.isChecked()){
            helper.setTextColor(R.id.merchant_name_text, Color.parseColor("#5185FF"));
            helper.setTextColor(R.id.order_amount, Color.parseColor("#5185FF"));
        }else{
            helper.setTextColor(R.id.merchant_name_text, Color.parseColor("#272727"));
            helper.setTextColor(R.id.order_amount, Color.parseColor("#FB5F0A"));
        }
    }

    /**
     * Only the item at the given position is checked, and all others are cleared. After the whole
     * list is rebound, that same item is returned to the caller.
     */
    public UserCouponDto selectCoupon(int position){
        for(int i=0; i<getData().size(); i++){
            if(position == i)
                getItem(i).setChecked(true);
            else
                getItem(i).setChecked(false);
        }
        notifyDataSetChanged();
        return getItem(position);
    }
}

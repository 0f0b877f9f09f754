/*
 * Binds coupon cards: store logo, coin count, price, condition, validity range and a collapsible
 * row of product tiles. An ExpandHelper expander is given each holder's position on bind and is
 * toggled by a tap on the card's top area, which also turns the arrow. Product tiles are rebuilt
 * on every bind from the item's product list, and tapping one opens the product detail screen for
 * that product id.
 */
package com.ralnenor.yixiang.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.holder.MainViewHolder;
import com.ralnenor.yixiang.model.HomePageCouponDto;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import app.base.core.popup.expand.ExpandHelper;
import app.util2.DisplayUtils;
import com.bumptech.glide.Glide;

public class HomeCouponAdapter extends BaseQuickAdapter<HomePageCouponDto, MainViewHolder> implements LoadMoreModule {
    /**
     * Shared across all bound holders, so it keeps each card's open or closed state while views
     * are recycled.
     */
    public ExpandHelper.Expander<MainViewHolder> expandHelper = new ExpandHelper.Expander<>();
    public LayoutInflater inflater;

    public HomeCouponAdapter(Activity mActivity) {
        super(R.layout.item_coupon, null);
        // The activity's inflater is kept to build the product tiles in convert.
        inflater=mActivity.getLayoutInflater();
    }

    @Override
    public void convert(MainViewHolder holder, HomePageCouponDto homePageCouponDto) {
        // Records the holder's current position with the expander before the click listener below
        // can toggle it.
        expandHelper.setPosition(holder, holder.getLayoutPosition ());

        LinearLayout llyExpandView=holder.llyExpandView;
        Glide.with(this.getContext()).load(homePageCouponDto.getStoreLogo() + OssConfig.ossStyleSuffix).into((NiceImageView) holder.getView(R.id.iv_store));

        // When getUserHaveCoupon is false, tv_get_fail is shown in place of tv_get, and the other
        // way round.
        if (!homePageCouponDto.getUserHaveCoupon()) {
            holder.getView(R.id.tv_get).setVisibility(View.GONE);
            holder.getView(R.id.tv_get_fail).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_get).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_get_fail).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_coin, homePageCouponDto.getCoinCount() + "香币");
        holder.setText(R.id.tv_coupon_price, "" + homePageCouponDto.getCouponPrice());
        holder.setText(R.id.tv_coupon_condition, "满" + homePageCouponDto.getCouponCondition() + "元可用");
        holder.setText(R.id.tv_store_name, homePageCouponDto.getStoreName());
        holder.setText(R.id.tv_order_count, homePageCouponDto.getDealCount() + "人付款");
        holder.setText(R.id.tv_coupon_name, homePageCouponDto.getCouponName());
        // Shows the range as "有效期：start~end", using the two time strings as they are.
        holder.setText(R.id.tv_coupon_time, "有效期：" + homePageCouponDto.getStartTime() + "~" + homePageCouponDto.getExpiredTime());
        // The listener is replaced on each bind, so it always toggles the holder as it is
        // currently bound.
        holder.getView(R.id.layout_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandHelper.toggle(holder, (ImageView) holder.getView(R.id.iv_arrow));
            }
        });
        // Cleared on every bind so a recycled card does not keep tiles from a previous coupon.
        llyExpandView.removeAllViews();
        if (homePageCouponDto.getProducts() != null) {
            for (int i = 0; i < homePageCouponDto.getProducts().size(); i++) {
                final ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.activity_coupon_item, null);
                // A final copy of i for the click listener, which reads the product again from the
                // item when tapped.
                final int position = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductDetailActivity.startProductDetail(layout.getContext(), homePageCouponDto.getProducts().get(position).getProductId());
                    }
                });
                TextView tv_product_name = (TextView) layout.findViewById(R.id.tv_product_name);
                TextView tv_product_des = (TextView) layout.findViewById(R.id.tv_product_des);
                TextView tv_product_price = (TextView) layout.findViewById(R.id.tv_product_price);
                NiceImageView niv_product = (NiceImageView) layout.findViewById(R.id.niv_product);
                Glide.with(this.getContext()).load(homePageCouponDto.getProducts().get(i).getProductPic() + OssConfig.ossStyleSuffix).into(niv_product);
                tv_product_name.setText(homePageCouponDto.getProducts().get(i).getProductName());
                tv_product_des.setText(homePageCouponDto.getProducts().get(i).getProductDes());
                // Shows the first SKU's price, so each product needs a non-empty SKU list or this
                // throws IndexOutOfBoundsException.
                tv_product_price.setText(String.valueOf((homePageCouponDto.getProducts().get(i).getSkuStockDoList().get(0).getProductPrice())));
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Only the last tile gets an 8dp right margin, so three tiles have 8dp before each
                // and 8dp after the last.
                if (i == homePageCouponDto.getProducts().size() - 1) {
                    params.setMargins(DisplayUtils.dpToPxRounded(8.0f), 0, DisplayUtils.dpToPxRounded(8.0f), 0);
                } else {
                    params.setMargins(DisplayUtils.dpToPxRounded(8.0f), 0, 0, 0);
                }
                llyExpandView.addView(layout, params);
            }
        }
    }

}

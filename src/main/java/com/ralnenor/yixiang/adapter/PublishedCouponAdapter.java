/*
 * Binds each published store coupon to a list row showing its coin price, face value, spending
 * threshold, validity range and issued and sold counts, plus an expandable strip of the products
 * the coupon covers. The expanded state lives on each coupon object through its show flag.
 * setExpandedItem rewrites that flag across the whole list and rebinds every row. convert then
 * turns the arrow and shows or hides the strip from the flag, and rebuilds the product cards from
 * scratch on every bind, each card opening the product detail screen when tapped.
 */
package com.ralnenor.yixiang.adapter;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.MyPublishStoreCouponDto;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import app.util2.DisplayUtils;

public class PublishedCouponAdapter extends BaseQuickAdapter<MyPublishStoreCouponDto, BaseViewHolder> implements LoadMoreModule {
    public PublishedCouponAdapter() {
        super(R.layout.item_published_coupon,null);
    }

    @Override
    public void convert(BaseViewHolder holder, MyPublishStoreCouponDto coupon) {
        holder.setText(R.id.tv_coupon_quantity,coupon.getCoinCount()+"香币");
        holder.setText(R.id.money,String.valueOf(coupon.getCouponPrice()));
        holder.setText(R.id.time,"满"+coupon.getCouponCondition()+"元可用");
        holder.setText(R.id.name,coupon.getCouponName());
        holder.setText(R.id.tv_time, coupon.getStartTime()+ "~" + coupon.getExpiredTime());
        holder.setText(R.id.tv_publish, "发行：" + coupon.getPublishCount() + "张");
        holder.setText(R.id.tv_sold, "已售：" + coupon.getDealCount() + "张");
        LinearLayout productLayout = holder.getView(R.id.layout_product_list);
        // The arrow animation starts from fixed angles on every bind, so each rebind replays the
        // turn. For example, after notifyDataSetChanged an expanded row spins from 0 to 90 degrees
        // again, and a collapsed row spins from 90 back to 0.
        if (coupon.isShow()) {
            rotateIcon((ImageView) holder.getView(R.id.iv_arrow), 0f, 90f);
            productLayout.setVisibility(View.VISIBLE);
        } else {
            rotateIcon((ImageView) holder.getView(R.id.iv_arrow), 90f, 0f);
            productLayout.setVisibility(View.GONE);
        }
        // Rows are recycled, so the cards left by an earlier coupon must be cleared first; without
        // this, cards from previous bindings would pile up in the strip.
        productLayout.removeAllViews();
        if (coupon.getProducts() != null) {
            for (int i = 0; i < coupon.getProducts().size(); i++) {
                ConstraintLayout productItem = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_product_hot,null);
                // The anonymous listener can only capture an effectively final copy of the loop
                // index, and it looks the product up by that index when the card is tapped.
                int finalI = i;
                productItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailActivity.startProductDetail(productItem.getContext(), coupon.getProducts().get(finalI).getProductId());
                    }
                });
                TextView tvProductName = productItem.findViewById(R.id.tv_product_name);
                TextView tvProductDes = productItem.findViewById(R.id.tv_product_desc);
                TextView tvProductPrice = productItem.findViewById(R.id.tv_product_price);
                NiceImageView iv = productItem.findViewById(R.id.iv_product);
                com.bumptech.glide.Glide.with(getContext()).load(coupon.getProducts().get(i).getProductPic() + OssConfig.ossStyleSuffix).into(iv);
                tvProductName.setText(coupon.getProducts().get(i).getProductName());
                tvProductDes.setText(coupon.getProducts().get(i).getProductDes());
                // The price shown is the price of the first SKU in the product's stock list.
                tvProductPrice.setText(String.valueOf(coupon.getProducts().get(i).getSkuStockDoList().get(0).getProductPrice()));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.MATCH_PARENT);
                // Every card gets an 8dp left margin, and only the last card also gets an 8dp
                // right margin, so the strip ends with the same gap. With three products, cards 0
                // and 1 get a left margin only and card 2 gets both.
                if (i == coupon.getProducts().size() - 1) {
                    params.setMargins(DisplayUtils.dpToPxRounded(8), 0, DisplayUtils.dpToPxRounded(8), 0);
                } else {
                    params.setMargins(DisplayUtils.dpToPxRounded(8), 0, 0, 0);
                }
                productLayout.addView(productItem,params);
            }
        }
    }

    /**
     * Animates the icon's rotation from start to end over 500 ms, slowing toward the end. Below
     * Honeycomb nothing runs and the icon keeps its current rotation.
     */
    public final void rotateIcon(ImageView icon, float start, float end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final ValueAnimator p_anim = ValueAnimator.ofFloat(start, end);
            p_anim.setDuration(500);
            p_anim.setInterpolator(new DecelerateInterpolator());
            p_anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    icon.setRotation((Float) animation.getAnimatedValue());
                }
            });
            p_anim.start();
        }
    }

    /**
     * Clears the flag on every coupon, then sets it only at position and only when isExpanded is
     * true, so at most one row is left expanded. For example, (true, 2) expands row 2 and
     * collapses all others, while (false, 2) collapses every row.
     */
    public void setExpandedItem(boolean isExpanded,int position) {
        for (int i = 0; i < getData().size(); i ++) {
            getData().get(i).setShow(false);
            if (i == position && isExpanded) {
                getData().get(i).setShow(true);
            }
        }
        notifyDataSetChanged();
    }
}

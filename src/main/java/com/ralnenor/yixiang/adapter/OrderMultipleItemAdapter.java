/*
 * Draws the user's order list in two layouts. Type 1 rows show a single product inline; type 2
 * rows show product pictures in a nine-grid plus an expandable detail list of every product.
 * convert first sets the status label and the action button from orderStatus. It then sets the
 * date, store name and amount that both layouts share, and finally the part specific to the type.
 * The item types come from each OrderMultipleItem and must match the two layouts registered here.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.OrderMultipleItem;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;
import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;
import com.ralnenor.yixiang.widget.NiceImageView;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;

import app.media.OssConfig;
import app.base.view.grid.model.ImageInfo;
import app.base.view.grid.adapter.ImageInfoAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util2.DisplayUtils;
import app.util2.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class OrderMultipleItemAdapter extends BaseMultiItemQuickAdapter<OrderMultipleItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * One rounded-corner transform with a 15 pixel radius, built once and reused for every
     * single-product thumbnail.
     */
    public RoundedCorners cornerTransform;

    public OrderMultipleItemAdapter() {
        super(null);
        addItemType(1, R.layout.item_order_single_main);
        addItemType(2, R.layout.item_order_multiple_main);
        cornerTransform = new RoundedCorners(15);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderMultipleItem item) {
        UserOrderInfoDto mData = item.getUserOrderInfoDto();

        // The status drives the tips view, the button text, its visibility, its background and
        // colour, and the status label. Status 0 shows the tips and a blue pay button. Status 1
        // hides both, so its button text is set but never seen. Status 2 shows a blue
        // confirm-receipt button. Statuses 3, 4 and 5 show a grey delete button with completed,
        // closed and invalid labels. Any other value also shows delete, with an unknown-status
        // label. Every branch sets all six of these, so a recycled row keeps nothing from its
        // previous order.
        if (mData.getOrderStatus() == 0) {
            helper.setGone(R.id.tv_order_tips, false);
            helper.setText(R.id.tv_order_btn, "立即付款");
            helper.setGone(R.id.tv_order_btn, false);
            helper.setBackgroundResource(R.id.tv_order_btn, R.drawable.bg_roundcorner_border_main);
            helper.setTextColor(R.id.tv_order_btn, Color.parseColor("#5185FF"));
            helper.setText(R.id.tv_order_status, "待付款");
        } else if (mData.getOrderStatus() == 1) {
            helper.setGone(R.id.tv_order_tips, true);
            helper.setText(R.id.tv_order_btn, "提醒发货");
            helper.setGone(R.id.tv_order_btn, true);
            helper.setBackgroundResource(R.id.tv_order_btn, R.drawable.bg_roundcorner_border_main);
            helper.setTextColor(R.id.tv_order_btn, Color.parseColor("#5185FF"));
            helper.setText(R.id.tv_order_status, "等待卖家发货");
        } else if (mData.getOrderStatus() == 2) {
            helper.setGone(R.id.tv_order_tips, true);
            helper.setBackgroundResource(R.id.tv_order_btn, R.drawable.bg_roundcorner_border_main);
            helper.setText(R.id.tv_order_btn, "确认收货");
            helper.setGone(R.id.tv_order_btn, false);
            helper.setTextColor(R.id.tv_order_btn, Color.parseColor("#5185FF"));
            helper.setText(R.id.tv_order_status, "卖家已发货");
        } else if (mData.getOrderStatus() == 3) {
            helper.setGone(R.id.tv_order_tips, true);
            helper.setBackgroundResource(R.id.tv_order_btn, R.drawable.bg_roundcorner_border_grey);
            helper.setText(R.id.tv_order_btn, "删除订单");
            helper.setGone(R.id.tv_order_btn, false);
            helper.setTextColor(R.id.tv_order_btn, Color.parseColor("#666666"));
            helper.setText(R.id.tv_order_status, "交易已完成");
        } else if (mData.getOrderStatus() == 4) {
            helper.setGone(R.id.tv_order_tips, true);
            helper.setBackgroundResource(R.id.tv_order_btn, R.drawable.bg_roundcorner_border_grey);
            helper.setText(R.id.tv_order_btn, "删除订单");
            helper.setGone(R.id.tv_order_btn, false);
            helper.setTextColor(R.id.tv_order_btn, Color.parseColor("#666666"));
            helper.setText(R.id.tv_order_status, "交易已关闭");
        } else if (mData.getOrderStatus() == 5) {
            helper.setGone(R.id.tv_order_tips, true);
            helper.setBackgroundResource(R.id.tv_order_btn, R.drawable.bg_roundcorner_border_grey);
            helper.setText(R.id.tv_order_btn, "删除订单");
            helper.setGone(R.id.tv_order_btn, false);
            helper.setTextColor(R.id.tv_order_btn, Color.parseColor("#666666"));
            helper.setText(R.id.tv_order_status, "无效订单");
        } else {
            helper.setGone(R.id.tv_order_tips, true);
            helper.setBackgroundResource(R.id.tv_order_btn, R.drawable.bg_roundcorner_border_grey);
            helper.setText(R.id.tv_order_btn, "删除订单");
            helper.setGone(R.id.tv_order_btn, false);
            helper.setTextColor(R.id.tv_order_btn, Color.parseColor("#666666"));
            helper.setText(R.id.tv_order_status, "未知状态");

        }
        //日期
        helper.setText(R.id.tv_order_day, TimeFormatter.reformatDate(mData.getCreateTime(), "dd"));
        // The month comes from the same creation time as the day above, reformatted with pattern
        // MM, followed by 月.
        helper.setText(R.id.tv_order_month, TimeFormatter.reformatDate(mData.getCreateTime(), "MM") + "月");

        //门店信息
        helper.setText(R.id.tv_store_name, mData.getStoreName());
        // The amount's string form is shown after a -¥ prefix.
        helper.setText(R.id.tv_order_price, "-¥" + mData.getOrderAmount());

        switch (helper.getItemViewType()) {
            case 1:
                // Type 1 rows bind only the first order item, so the order must hold at least one
                // item. Price and quantity get ¥ and x prefixes.
                UserOrderItemInfoDto itemInfo = mData.getOrderItemInfos().get(0);
                helper.setText(R.id.tv_product_name, itemInfo.getProductName());
                helper.setText(R.id.tv_product_des, itemInfo.getProductDes());
                helper.setText(R.id.tv_product_price, "¥" + itemInfo.getProductPrice());
                helper.setText(R.id.tv_product_count, "x" + itemInfo.getProductQuantity());

                // The thumbnail URL gets the OSS style suffix, is rounded by the shared transform
                // and falls back to the placeholder on error.
                Glide.with(getContext())
                        .load(itemInfo.getProductPic() + OssConfig.ossStyleSuffix)
                        .apply(RequestOptions.bitmapTransform(cornerTransform).error(R.drawable.placeholder))
                        .into((ImageView) helper.getView(R.id.iv_product_thumbnail));
                break;
            case 2:

                List<UserOrderItemInfoDto> infoList = mData.getOrderItemInfos();
                List<ImageInfo> images = new ArrayList<>();
                // Each product picture becomes one grid cell, used as both thumbnail and full
                // image. Unlike the detail list below, these URLs get no style suffix.
                for (UserOrderItemInfoDto info : infoList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setBigImageUrl(info.getProductPic());
                    imageInfo.setThumbnailUrl(info.getProductPic());
                    images.add(imageInfo);
                }
                //多图显示
                NineGridView gridView = helper.getView(R.id.ngv_images);
                ImageInfoAdapter gridViewAdapter = new ImageInfoAdapter(getContext(), images);
                gridView.setAdapter(gridViewAdapter);

                //展开详情图片
                gridView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The grid's current height becomes the side length of each square thumbnail in
                // the detail list.
                int height = gridView.getHeight();

                // Holders are recycled, so the detail list is emptied before it is rebuilt.
                // Without that, rows from an earlier order would stay and the new rows would be
                // appended after them.
                LinearLayout ll_order = helper.getView(R.id.ll_order_images);
                //移除所有子view
                ll_order.removeAllViews();
                for (int i = 0; i < infoList.size(); i++) {
                    // One detail row is inflated per order item, showing its picture, name,
                    // description, ¥ price and x quantity, like a type 1 row.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image_list_product_item, null);
                    NiceImageView iv = view.findViewById(R.id.iv_product);
                    //根据grid view的高度定义图片的宽高
                    iv.setLayoutParams(new LinearLayout.LayoutParams(height, height));
                    Glide.with(getContext())
                            .load(infoList.get(i).getProductPic() + OssConfig.ossStyleSuffix)
                            .into(iv);

                    TextView tv_product_name = view.findViewById(R.id.tv_product_name);
                    TextView tv_product_des = view.findViewById(R.id.tv_product_des);
                    TextView tv_product_price = view.findViewById(R.id.tv_product_price);
                    TextView tv_product_num = view.findViewById(R.id.tv_product_count);
                    tv_product_name.setText(infoList.get(i).getProductName());
                    tv_product_des.setText(infoList.get(i).getProductDes());
                    tv_product_price.setText("¥" + infoList.get(i).getProductPrice());
                    tv_product_num.setText("x" + infoList.get(i).getProductQuantity());

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first row sits flush at the top, and each later row gets a 10 dp top
                    // margin converted to pixels. So three items give gaps before rows 1 and 2
                    // only.
                    if (i == 0) {
                        lp.setMargins(0, 0, 0, 0);
                    } else {
                        lp.setMargins(0, DisplayUtils.dpToPxRounded(10.0F), 0, 0);
                    }
                    ll_order.addView(view, lp);
                }

                // Collapsed orders show the grid and hide the detail list. Expanded orders show
                // the list and make the grid invisible, which keeps its layout space instead of
                // removing it.
                if (!item.getUserOrderInfoDto().isExpand()) {
                    helper.setVisible(R.id.ngv_images, true);
                    helper.setGone(R.id.ll_order_images, true);
                } else {
                    helper.setVisible(R.id.ngv_images, false);
                    helper.setGone(R.id.ll_order_images, false);
                }
                break;
        }
    }
}

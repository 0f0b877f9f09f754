/*
 * Shows a store's orders, one card per order, in a paged list. Each card carries the buyer, an
 * optional picker, the order's line items, the amount, a time and a status label. convert fills
 * the fixed fields through the holder. It rebuilds the nested line-item views by inflating one
 * child layout per item into a LinearLayout. The inflater and a single LayoutParams object are
 * kept on the adapter and reused across every bind. viewMode is fixed at construction and only
 * changes how one status combination is labelled.
 */
package com.ralnenor.yixiang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.order.StoreOrderInfoDto;
import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.util2.DisplayUtils;
import app.media.OssConfig;

public class StoreOrderAdapter extends BaseQuickAdapter<StoreOrderInfoDto, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * This one instance is passed to every line-item view added by convert, so all of those
     * children share it. Changing it changes the margins of all of them.
     */
    public LinearLayout.LayoutParams itemLayoutParams;
    public LayoutInflater inflater;
    /**
     * This value only matters when orderStatus is 1 and cancelStatus is 1, as traced in convert
     * below.
     */
    public int viewMode;

    public StoreOrderAdapter(int viewMode) {
        super(R.layout.store_order_item, null);
        this.viewMode = viewMode;
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreOrderInfoDto item) {
        // The picker section is shown only when pickStatus is exactly 1. Any other value hides it.
        if (item.getPickStatus() == 1) {
            helper.setGone(R.id.picker_layout, false);
            helper.setText(R.id.picker_name, item.getPickerName());

            Glide
                    .with(getContext())
                    .load(item.getPickerAvatar() + OssConfig.ossStyleSuffix)
                    .apply(new RequestOptions()
                            .error(R.mipmap.default_box)
                    )
                    .into((NiceImageView) helper.getView(R.id.picker_avatar));
        } else {
            helper.setGone(R.id.picker_layout, true);
        }

        helper.setText(R.id.txt_nickname, item.getUserName());

        Glide
                .with(getContext())
                .load(item.getUserAvatar() + OssConfig.ossStyleSuffix)
                .apply(new RequestOptions()
                        .error(R.mipmap.default_box)
                )
                .into((NiceImageView) helper.getView(R.id.img_avatar));

        // The inflater is created on the first bind and reused for every later card.
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());

        LinearLayout orderItemsLayout = helper.getView(R.id.order_items);
        // Holders are recycled, so the old order's line items must be cleared first. Without this,
        // items from earlier binds would pile up under the new order.
        orderItemsLayout.removeAllViews();

        for (UserOrderItemInfoDto itemInfo : item.getOrderItemInfos()) {
            // Inflating with a null parent drops the root layout params from the XML file. That is
            // why explicit params are supplied in addView below.
            LinearLayout orderItemInfoView = (LinearLayout) inflater.inflate(R.layout.store_order_item_view, null);
            TextView orderItemNameView = orderItemInfoView.findViewById(R.id.txt_orderitem_name);
            TextView orderItemSkuInfoView = orderItemInfoView.findViewById(R.id.txt_orderitem_skuinfo);
            TextView orderItemPriceView = orderItemInfoView.findViewById(R.id.txt_orderitem_price);
            ImageView orderItemImageView = orderItemInfoView.findViewById(R.id.img_orderitem_image);
            TextView orderItemQuantityView = orderItemInfoView.findViewById(R.id.txt_orderitem_quantity);

            // The SKU text is always hidden in this list, so it is never filled.
            orderItemSkuInfoView.setVisibility(View.GONE);

            Glide
                    .with(getContext())
                    .load(itemInfo.getProductPic() + OssConfig.ossStyleSuffix)
                    .into(orderItemImageView);

            orderItemNameView.setText(itemInfo.getProductName());
            orderItemPriceView.setText("¥ " + itemInfo.getProductPrice());
            orderItemQuantityView.setText("x" + itemInfo.getProductQuantity());

            // The 10 dp is converted to pixels on each pass. It gives every line item, including
            // the first, a top gap.
            itemLayoutParams.setMargins(0, (int) DisplayUtils.dpToPx(10), 0, 0);

            orderItemsLayout.addView(orderItemInfoView, itemLayoutParams);
        }

        helper.setText(R.id.order_amount, item.getOrderAmount().toString());

        helper.setText(R.id.txt_order_sn, item.getCreateTime());

        // For example, orderStatus 1 with cancelStatus 1 shows the pending-shipment label when
        // viewMode is 1. With any other viewMode it shows the refund-application label.
        // cancelStatus 2 always shows the refund label. Status 5, and any status not listed, shows
        // the unknown-status label.
        if (item.getOrderStatus() == 0) {
            helper.setText(R.id.txt_order_status, "待付款");
        } else if (item.getOrderStatus() == 1) {
            if (item.getCancelStatus() == 0)
                helper.setText(R.id.txt_order_status, "待发货");
            else if (item.getCancelStatus() == 1) {
                if (viewMode == 1)
                    helper.setText(R.id.txt_order_status, "待发货");
                else
                    helper.setText(R.id.txt_order_status, "退款申请");
            } else if (item.getCancelStatus() == 2) {
                helper.setText(R.id.txt_order_status, "退款申请");
            }
        } else if (item.getOrderStatus() == 2)
            helper.setText(R.id.txt_order_status, "待收货");
        else if (item.getOrderStatus() == 3)
            helper.setText(R.id.txt_order_status, "已完成");
        else if (item.getOrderStatus() == 4)
            helper.setText(R.id.txt_order_status, "已取消");
        else if (item.getOrderStatus() == 6)
            helper.setText(R.id.txt_order_status, "订单咨询");
        else
            helper.setText(R.id.txt_order_status, "未知状态");
    }
}

/*
 * Binds each order summary to a row. It rebuilds one product sub-row per item in
 * getOrderItemInfos, fills in the total amount, and then sets the status label and pay button from
 * orderStatus. The inflater created from the constructor's context is kept for building those
 * product sub-rows. Implementing LoadMoreModule adds paging support to the list.
 */
package com.ralnenor.yixiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ChatBottomOrderInfo;
import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;

import app.media.OssConfig;
import app.image.loader.ImageLoader;

public class ChatBottomOrderAdapter extends BaseQuickAdapter<ChatBottomOrderInfo, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Used in convert to inflate one item_user_order_item_info row for each product in an order.
     */
    public LayoutInflater layoutInflater;

    public ChatBottomOrderAdapter(Context ctx) {
        super(R.layout.item_bottom_order, null);
        layoutInflater = LayoutInflater.from(ctx);
    }


    @Override
    public void convert(BaseViewHolder holder, ChatBottomOrderInfo info) {

        LinearLayout successOrder = (LinearLayout) holder.getView(R.id.layout_bottom_order);

        // A recycled holder still has the previous order's product rows, so they are cleared
        // before new ones are added; without this step, items from different orders would pile up
        // in the same row.
        successOrder.removeAllViews();

        // An empty item list leaves the container empty, and a null list would throw a
        // NullPointerException here.
        for (UserOrderItemInfoDto orderItemInfo : info.getOrderItemInfos()) {
            // The row is inflated with no parent, so the layout_ attributes on its root are not
            // applied, and addView gives it the container's default layout params.
            LinearLayout orderItem = (LinearLayout) layoutInflater.inflate(R.layout.item_user_order_item_info, null);
            // As the code stands, descTv receives the product name and nameTv receives the
            // description, matching the view ids rather than the variable names.
            TextView descTv = orderItem.findViewById(R.id.tv_product_name);
            TextView nameTv = orderItem.findViewById(R.id.tv_product_des);
            TextView priceTv = orderItem.findViewById(R.id.tv_product_price);
            ImageView imageView = orderItem.findViewById(R.id.iv_cover);
            TextView qualityTv = orderItem.findViewById(R.id.tv_quantity);
            ImageLoader.with(getContext()).load(orderItemInfo.getProductPic()+ OssConfig.ossStyleSuffix).into(
                    imageView);
            descTv.setText(orderItemInfo.getProductName());
            nameTv.setText(orderItemInfo.getProductDes());
            // Price and quantity get display prefixes; for example, a quantity of 2 shows as "x2"
            // and a price of 9.9 shows as "¥ 9.9".
            priceTv.setText("¥ " + orderItemInfo.getProductPrice());
            qualityTv.setText("x" +orderItemInfo.getProductQuantity());

            successOrder.addView(orderItem);

        }

        // The total is shown with toString(), so getTotalAmount must not return null.
        holder.setText(R.id.tv_order_amount, info.getTotalAmount().toString());
        /**
         * 订单状态:0->待付款；1->待发货；2->待收货；3->已完成；4->已关闭；
         */
        if (info.getOrderStatus() == 0) {
            // Only status 0 shows the pay button, together with the "撤单" label; statuses 1 to 4
            // hide the pay button and show a status label. Here setGone(id, false) makes a view
            // visible.
            holder.setText(R.id.order_status,"撤单");
            holder.setGone(R.id.order_status, false);
            holder.setGone(R.id.btn_topay, false);
        }else if (info.getOrderStatus()==1) {
            holder.setText(R.id.order_status,"待发货");
            holder.setGone(R.id.order_status, false);
            holder.setGone(R.id.btn_topay, true);
        }else if (info.getOrderStatus()==2) {
            holder.setText(R.id.order_status,"待收货");
            holder.setGone(R.id.order_status, false);
            holder.setGone(R.id.btn_topay, true);
        }else if (info.getOrderStatus()==3) {
            holder.setText(R.id.order_status,"已完成");
            holder.setGone(R.id.order_status, false);
            holder.setGone(R.id.btn_topay, true);
        }else if (info.getOrderStatus()==4) {
            // For any orderStatus outside 0 to 4, the label and button keep the state from the
            // holder's last bind.
            holder.setText(R.id.order_status,"已撤单");
            holder.setGone(R.id.order_status, false);
            holder.setGone(R.id.btn_topay, true);
        }


    }

}

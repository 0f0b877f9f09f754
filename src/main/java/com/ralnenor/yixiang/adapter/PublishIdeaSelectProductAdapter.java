/*
 * Lists the user's orders so that one purchased product can be picked. Each order row shows the
 * store name and logo, and inflates one inner row with a checkbox for each order item. Changing
 * any checkbox calls selectOrderItem, which keeps a single checked item across all orders, reports
 * it to the registered OnItemCheckedListener and redraws the list.
 */
package com.ralnenor.yixiang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;
import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import com.bumptech.glide.Glide;

public class PublishIdeaSelectProductAdapter extends BaseQuickAdapter<UserOrderInfoDto, BaseViewHolder>
        implements LoadMoreModule {

    public PublishIdeaSelectProductAdapter() {
        super(R.layout.item_publish_idea_select_product, null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserOrderInfoDto item) {
        LinearLayout ll = helper.getView(R.id.ll_order_items);
        helper.setText(R.id.tv_store_name, item.getStoreName());
        Glide.with(getContext())
                .load(item.getStoreLogo())
                .into((NiceImageView) helper.getView(R.id.iv_store_thumbnail));
        // Inner rows are rebuilt on every bind, so the container is emptied first. Otherwise a
        // recycled row would keep items from its previous order.
        ll.removeAllViews();

        for (int i = 0; i < item.getOrderItemInfos().size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order_single_inner, null);
            TextView tv_product_name = view.findViewById(R.id.tv_product_name);
            TextView tv_product_des = view.findViewById(R.id.tv_product_des);
            TextView tv_product_price = view.findViewById(R.id.tv_product_price);
            CheckBox radio_select = view.findViewById(R.id.cb_select);
            // The box state is set before the listener is attached, so restoring it on a freshly
            // inflated row never triggers a selection.
            if (item.getOrderItemInfos().get(i).isChecked()) {
                radio_select.setChecked(true);
            } else {
                radio_select.setChecked(false);
            }
            ImageView iv_product_thumbnail = view.findViewById(R.id.iv_product_thumbnail);
            // finalI is a fixed copy of the loop index for the anonymous listener. The order
            // position is read from the holder at click time, so it reflects the row's current
            // place.
            int finalI = i;
            radio_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs on checking and unchecking alike. Unticking a checked box selects the
                    // same item again, and the redraw shows it checked.
                    selectOrderItem(helper.getLayoutPosition(), finalI);
                }
            });

            Glide.with(getContext())
                    .load(item.getOrderItemInfos().get(i).getProductPic())
                    .into(iv_product_thumbnail);
            tv_product_name.setText(item.getOrderItemInfos().get(i).getProductName());
            tv_product_des.setText(item.getOrderItemInfos().get(i).getProductDes());
            tv_product_price.setText("¥" + item.getOrderItemInfos().get(i).getProductPrice());
            ll.addView(view);
        }
    }



    /**
     * 修改为已选中
     *
     */
    public UserOrderItemInfoDto selectOrderItem(int gPos,int childPos) {
        // Walks every order: in order gPos only item childPos is checked, and every other item in
        // every order is cleared. For example, with 3 orders, gPos 1 and childPos 2 leave only
        // item 2 of order 1 checked. The listener gets that order's storeId and the checked item.
        for (int i = 0; i < getData().size(); i++) {
            if (i == gPos) {
                for (int k = 0; k < getData().get(i).getOrderItemInfos().size(); k++) {
                    if (childPos == k) {
                        getItem(i).getOrderItemInfos().get(k).setChecked(true);
                        listener.onItemChecked(getItem(i).getStoreId(), getItem(i).getOrderItemInfos().get(k));
                    } else {
                        getItem(i).getOrderItemInfos().get(k).setChecked(false);

                    }
                }
            } else {
                for (int k = 0; k < getData().get(i).getOrderItemInfos().size(); k++) {
                    getItem(i).getOrderItemInfos().get(k).setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
        return getItem(gPos).getOrderItemInfos().get(childPos);
    }

    /**
     * Receives the store id and item each time one is checked. selectOrderItem calls it directly,
     * so it must be set before any checkbox can change.
     */
    public OnItemCheckedListener listener;

    public interface OnItemCheckedListener{
        void onItemChecked(String storeId,UserOrderItemInfoDto item);
    }

    public void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }
}

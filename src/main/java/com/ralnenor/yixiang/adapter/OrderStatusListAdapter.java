/*
 * Shows order status tabs from a caller-supplied list. The checked tab gets an underline and
 * orange text, the others dark text and no underline. selectStatus moves the check from one tab to
 * another.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.OrderStatusBean;

import java.util.List;

public class OrderStatusListAdapter extends BaseQuickAdapter<OrderStatusBean, BaseViewHolder> {
    public OrderStatusListAdapter(List<OrderStatusBean> data) {
        super(R.layout.item_order_status_main, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderStatusBean item) {
        helper.setText(R.id.tv_order_status_name, item.getTypeName());
        if (item.isChecked()) {
            helper.setGone(R.id.view_line, false);
            helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#FF7A14"));
        } else {
            helper.setGone(R.id.view_line, true);
            helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#272727"));
        }
    }

    /**
     * 修改为已选中
     */
    public OrderStatusBean selectStatus(int position) {
        // Checks only the item at position, clears the rest, redraws every tab and returns the
        // newly checked bean. For example, position 2 of 4 leaves only index 2 checked.
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                getItem(i).setChecked(true);
            } else {
                getItem(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
        return getItem(position);
    }
}

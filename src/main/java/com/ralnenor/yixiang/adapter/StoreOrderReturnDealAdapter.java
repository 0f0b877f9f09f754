/*
 * Lists return and refund requests in a paged list. convert shows the requester name, the request
 * time and the amount with a leading minus and currency sign. It shows the handling time and the
 * handling note only when each is non-empty. It also shows a coloured status label for status
 * codes 0 to 3.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.OrderReturnApplyDo;

public class StoreOrderReturnDealAdapter extends BaseQuickAdapter<OrderReturnApplyDo, BaseViewHolder>
        implements LoadMoreModule {
    public StoreOrderReturnDealAdapter() {
        super(R.layout.store_order_return_deal_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderReturnApplyDo orad) {
        helper.setText(R.id.txt_return_nickname, orad.getUserName());
        helper.setText(R.id.txt_return_time, orad.getCreateTime());
        helper.setText(R.id.return_amount, "-¥" + orad.getReturnAmount().toString());

        // A null or empty handling time hides the view entirely rather than leaving a blank line.
        // The note below follows the same rule.
        if (!TextUtils.isEmpty(orad.getHandleTime())) {
            helper.setText(R.id.txt_handle_time, orad.getHandleTime());
            helper.setGone(R.id.txt_handle_time, false);
        } else {
            helper.setGone(R.id.txt_handle_time, true);
        }

        if (!TextUtils.isEmpty(orad.getHandleNote())) {
            helper.setText(R.id.txt_handle_note, orad.getHandleNote());
            helper.setGone(R.id.txt_handle_note, false);
        } else {
            helper.setGone(R.id.txt_handle_note, true);
        }

        // Statuses 0 and 1 share the same colour, while 2 and 3 each have their own. A status
        // outside 0 to 3 sets neither text nor colour.
        if (orad.getStatus() == 0) {
            helper.setText(R.id.txt_order_return_deal_status, "待审核");
            helper.setTextColor(R.id.txt_order_return_deal_status, Color.parseColor("#218AD5"));
        } else if (orad.getStatus() == 1) {
            helper.setText(R.id.txt_order_return_deal_status, "退货中");
            helper.setTextColor(R.id.txt_order_return_deal_status, Color.parseColor("#218AD5"));
        } else if (orad.getStatus() == 2) {
            helper.setText(R.id.txt_order_return_deal_status, "退款成功");
            helper.setTextColor(R.id.txt_order_return_deal_status, Color.parseColor("#73A912"));
        } else if (orad.getStatus() == 3 ) {
            helper.setText(R.id.txt_order_return_deal_status, "退款失败");
            helper.setTextColor(R.id.txt_order_return_deal_status, Color.parseColor("#F3354B"));
        }
    }

}

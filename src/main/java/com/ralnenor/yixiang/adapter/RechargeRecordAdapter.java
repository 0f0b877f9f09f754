/*
 * Lists coin recharge orders, showing each order's payment channel and the paid amount as text.
 */
package com.ralnenor.yixiang.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.CoinOrderDo;

public class RechargeRecordAdapter extends BaseQuickAdapter<CoinOrderDo, BaseViewHolder> implements LoadMoreModule {

    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record,null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CoinOrderDo cod) {
        // Only payType 1 gets the Alipay label; every other value, including unknown codes, falls
        // through to the WeChat Pay label.
        if(cod.getPayType()==1){
            holder.setText(R.id.tv_trade_status,"支付宝支付");
        }else {
            holder.setText(R.id.tv_trade_status,"微信支付");
        }
        holder.setText(R.id.tv_recharge_quantity,cod.getPayAmount().toString());
    }
}

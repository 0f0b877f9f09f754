/*
 * Shows each return or refund application: the applicant, the creation time and the refunded
 * amount with a minus and yuan sign prefixed. The audit time and audit note appear only when
 * present, followed by a status label whose text and color depend on the stage.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.OrderReturnApplyDo;

public class ReturnOrderAdapter extends BaseQuickAdapter<OrderReturnApplyDo, BaseViewHolder> implements LoadMoreModule {

    public ReturnOrderAdapter(){
        super(R.layout.item_return_order,null);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderReturnApplyDo orad) {
        holder.setText(R.id.tv_user_name,orad.getUserName());
        holder.setText(R.id.tv_create_time,orad.getCreateTime());
        holder.setText(R.id.tv_money,"-¥"+orad.getReturnAmount().toString());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the time view.
        // setGone(false) in the other branch re-shows the view on a recycled row that an earlier
        // item had hidden.
        if(!TextUtils.isEmpty(orad.getHandleTime())){
            holder.setText(R.id.tv_audit_time,orad.getHandleTime());
            holder.setGone(R.id.tv_audit_time,false);
        }else {
            holder.setGone(R.id.tv_audit_time,true);
        }
        // The note follows the same show-or-hide rule as the audit time.
        if(!TextUtils.isEmpty(orad.getHandleNote())){
            holder.setText(R.id.tv_audit_reason,orad.getHandleNote());
            holder.setGone(R.id.tv_audit_reason,false);
        }else {
            holder.setGone(R.id.tv_audit_reason,true);
        }
        //退单状态（0->审核中；1->退货中；2->退款成功；3->退款失败）
        if(orad.getStatus()==0){
            holder.setText(R.id.tv_return_status,"审核中");
            holder.setTextColor(R.id.tv_return_status, Color.parseColor("#218AD5"));
        }else if(orad.getStatus()==1){
            holder.setText(R.id.tv_return_status,"退货中");
            holder.setTextColor(R.id.tv_return_status, Color.parseColor("#218AD5"));
        }else if(orad.getStatus()==2){
            holder.setText(R.id.tv_return_status,"退款成功");
            holder.setTextColor(R.id.tv_return_status, Color.parseColor("#73A912"));
        }else if(orad.getStatus()==3){
            holder.setText(R.id.tv_return_status,"退款失败");
            holder.setTextColor(R.id.tv_return_status, Color.parseColor("#F3354B"));
        }
    }
}

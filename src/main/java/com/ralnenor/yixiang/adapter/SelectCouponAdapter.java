/*
 * Lists a user's coupons either for choosing (mode 0) or only for viewing (any other mode). The
 * mode chooses the row background and whether the checkbox is visible. The selection lives in each
 * coupon's selected flag and changes through selectCoupon, which marks one coupon and clears the
 * rest. Both ends of the validity range are reformatted to yyyy-MM-dd.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.UserCouponItemDto;

import app.util2.TimeFormatter;

public class SelectCouponAdapter extends BaseQuickAdapter<UserCouponItemDto, BaseViewHolder> {
    /**
     * convert reads this on every bind, so a changed value takes effect only for rows bound
     * afterwards.
     */
    public int mode=0;

    /**
     * @param mode 0 可选模式  1 查看模式
     */
    public SelectCouponAdapter(int mode) {
        super(R.layout.item_select_coupon,null);
        this.mode=mode;
    }

    @Override
    public void convert(BaseViewHolder holder, UserCouponItemDto ucid) {
        // Only 0 counts as choosing mode. Any other value, for example 1 or 2, gets the view-only
        // background with the checkbox hidden.
        if(mode==0){
            holder.setBackgroundResource(R.id.bg_coin,R.mipmap.bg_coin_select);
            holder.setGone(R.id.cb_coupon,false);
            if(ucid.isSelected()){
                ((CheckBox)holder.getView(R.id.cb_coupon)).setChecked(true);
            }else {
                ((CheckBox)holder.getView(R.id.cb_coupon)).setChecked(false);
            }
        }else {
            holder.setBackgroundResource(R.id.bg_coin,R.mipmap.bg_coin_unselect);
            holder.setGone(R.id.cb_coupon,true);
        }
        holder.setText(R.id.tv_coupon_quantity,ucid.getCoinCount()+"个香币");
        holder.setText(R.id.money,String.valueOf(ucid.getCouponPrice()));
        holder.setText(R.id.time,"满"+ucid.getCouponCondition()+"可用");
        holder.setText(R.id.tv_coupon_name,ucid.getCouponName());
        holder.setText(R.id.tv_time,"有效期"+ TimeFormatter.reformatDate(ucid.getStartTime(),"yyyy-MM-dd")+"~"+ TimeFormatter.reformatDate(ucid.getExpiredTime(),"yyyy-MM-dd"));
    }

    /**
     * Sets the flag only on the coupon at position and clears it on all others. It then rebinds
     * every row so the checkboxes match, and returns that coupon to the caller.
     */
    public UserCouponItemDto selectCoupon(int position){
        for(int i=0;i<getData().size();i++){
            if(position==i){
                getItem(i).setSelected(true);
            }else {
                getItem(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
        return getItem(position);
    }
}

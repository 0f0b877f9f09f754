/*
 * Butter Knife binding for StoreOrderDetailActivity. The constructor finds each view by id inside
 * source and stores it in the activity's public fields. It also routes clicks on tv_sendGoods to
 * onClickView. unbind clears the fields and the listener. The required-view lookups fail at bind
 * time if a view is missing or has the wrong type, which keeps the layout and the fields in step.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreOrderDetailActivity_ViewBinding implements Unbinder {
    public StoreOrderDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from the ship button.
     */
    public View viewSendGoods;

    @UiThread
    public StoreOrderDetailActivity_ViewBinding(final StoreOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_orderSn, "field 'tvOrderSn'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tvReceiverName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiverAddress, "field 'tvReceiverAddress'", TextView.class);
        target.llyProductRoot = Utils.findRequiredViewAsType(source, R.id.ll_productRoot, "field 'llyProductRoot'", LinearLayout.class);
        // One lookup serves both the field and the click binding. The description string names
        // both, so a lookup failure reports which members depend on the view.
        view = Utils.findRequiredView(source, R.id.tv_sendGoods, "field 'tvSendGoods' and method 'onClickView'");
        target.tvSendGoods = Utils.castView(view, R.id.tv_sendGoods, "field 'tvSendGoods'", TextView.class);
        viewSendGoods = view;
        // Clicks on the ship button pass through a debouncing listener, which filters rapid repeat
        // taps before they reach onClickView, so one tap does not open several remark dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreOrderDetailActivity target = this.target;
        // unbind may run only once. A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderSn = null;
        target.tvPayType = null;
        target.tvReceiverName = null;
        target.tvPhone = null;
        target.tvReceiverAddress = null;
        target.llyProductRoot = null;
        target.tvSendGoods = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        viewSendGoods.setOnClickListener(null);
        viewSendGoods = null;
    }
}

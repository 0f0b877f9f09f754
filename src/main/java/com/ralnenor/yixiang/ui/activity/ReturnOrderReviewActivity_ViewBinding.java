/*
 * Binds the return-order review screen's text fields and product container onto a
 * ReturnOrderReviewActivity, and wires its reject and agree buttons to the activity's onClickView.
 * The constructor fills the target's fields from the source view and installs the two listeners.
 * unbind reverses both and may run only once; after it, the activity's bound fields are null.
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

public class ReturnOrderReviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  public ReturnOrderReviewActivity target;

  /**
   * Kept only so that unbind can remove the listener installed on the reject button;
   * reviewedYesView does the same for the agree button.
   */
  public View reviewedNoView;

  public View reviewedYesView;

  @UiThread
  public ReturnOrderReviewActivity_ViewBinding(final ReturnOrderReviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from the source
    // view or the view has another type, so the layout must contain all of these ids.
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvRealPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_amount, "field 'tvRealPayAmount'", TextView.class);
    target.tvRealPayTips = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_tips, "field 'tvRealPayTips'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvReceiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_receive_status, "field 'tvReceiveStatus'", TextView.class);
    target.tvReturnOrderReason = Utils.findRequiredViewAsType(source, R.id.tv_return_order_reason, "field 'tvReturnOrderReason'", TextView.class);
    target.llyProductRoot = Utils.findRequiredViewAsType(source, R.id.lly_product_root, "field 'llyProductRoot'", LinearLayout.class);
    // Reject and agree share one handler that receives the clicked view, so onClickView has to
    // tell the two buttons apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.tvReject, "method 'onClickView'");
    reviewedNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "method 'onClickView'");
    reviewedYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOrderReviewActivity target = this.target;
    // A second call fails here instead of dereferencing the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductPrice = null;
    target.tvRealPayAmount = null;
    target.tvRealPayTips = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvOrderSn = null;
    target.tvDealTime = null;
    target.tvReceiveStatus = null;
    target.tvReturnOrderReason = null;
    target.llyProductRoot = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the
    // buttons no longer keep it reachable.
    reviewedNoView.setOnClickListener(null);
    reviewedNoView = null;
    reviewedYesView.setOnClickListener(null);
    reviewedYesView = null;
  }
}

/*
 * Connects UserOrderDetailActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each required view by id, casts it and assigns it to the
 * activity's public fields; a missing view fails the lookup with the quoted description. It also
 * sends clicks on the cancel-all and copy views to onClickView through debouncing listeners.
 * unbind clears all of this and can succeed only once per binding.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.NiceImageView;

public class UserOrderDetailActivity_ViewBinding implements Unbinder {
  public UserOrderDetailActivity target;

  /**
   * Kept only so unbind can remove its listener; viewCopyOrderSn does the same job for the copy
   * view.
   */
  public View viewCancelAll;

  public View viewCopyOrderSn;

  @UiThread
  public UserOrderDetailActivity_ViewBinding(final UserOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", NiceImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llyProductRoot = Utils.findRequiredViewAsType(source, R.id.lly_product_root, "field 'llyProductRoot'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvDealInfo = Utils.findRequiredViewAsType(source, R.id.tv_deal_info, "field 'tvDealInfo'", TextView.class);
    // The cancel-all view is both a field and a click target, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_all, "field 'tvCancelAll' and method 'onClickView'");
    target.tvCancelAll = Utils.castView(view, R.id.tv_cancel_all, "field 'tvCancelAll'", TextView.class);
    viewCancelAll = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before delegating to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The copy view has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_copy_order_sn, "method 'onClickView'");
    viewCopyOrderSn = view;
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
    UserOrderDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.llyProductRoot = null;
    target.tvTotalAmount = null;
    target.tvOrderStatus = null;
    target.tvDealInfo = null;
    target.tvCancelAll = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewCancelAll.setOnClickListener(null);
    viewCancelAll = null;
    viewCopyOrderSn.setOnClickListener(null);
    viewCopyOrderSn = null;
  }
}

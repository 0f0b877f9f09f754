/*
 * Binds the activity's annotated view fields and the status-row click handler to views found under
 * a source view, and clears them again on unbind. The constructor looks up each required view by
 * id, casts it to the field's type, and routes the row's clicks to onClickView through a
 * debouncing listener. It keeps that row in viewOrderStatus so unbind can detach the listener.
 * unbind works once: a second call throws, because target is already null.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lljjcoder.style.citypickerview.R;

public class UserOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  public UserOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  public View viewOrderStatus;

  @UiThread
  public UserOrderActivity_ViewBinding(final UserOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewPopup = Utils.findRequiredView(source, R.id.view_popup, "field 'viewPopup'");
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both users
    // of this id.
    view = Utils.findRequiredView(source, R.id.lly_order_status, "field 'llyOrderStatus' and method 'onClickView'");
    target.llyOrderStatus = Utils.castView(view, R.id.lly_order_status, "field 'llyOrderStatus'", LinearLayout.class);
    viewOrderStatus = view;
    // DebouncingOnClickListener filters out repeated clicks before forwarding to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.viewPopup = null;
    target.tvTotalPay = null;
    target.llyOrderStatus = null;
    target.tvOrderStatus = null;
    target.ivStatus = null;

    viewOrderStatus.setOnClickListener(null);
    viewOrderStatus = null;
  }
}

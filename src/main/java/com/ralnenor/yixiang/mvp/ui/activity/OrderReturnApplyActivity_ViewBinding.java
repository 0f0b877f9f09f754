/*
 * Wires the activity's bound view fields and routes taps on the status, reason and submit rows to
 * the activity's onClick. The constructor fills the six view fields and attaches a listener to
 * each clickable row. unbind later clears those fields and listeners, and it may run only once per
 * binding.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class OrderReturnApplyActivity_ViewBinding implements Unbinder {
  public OrderReturnApplyActivity target;

  public View shipStatusView;

  public View reasonView;

  public View submitView;

  /**
   * Each lookup carries a label naming the field or method it serves, so a view missing from the
   * layout is reported by that name.
   */
  @UiThread
  public OrderReturnApplyActivity_ViewBinding(final OrderReturnApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvShipStatus = Utils.findRequiredViewAsType(source, R.id.tv_ship_status, "field 'tvShipStatus'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llyProductRoot = Utils.findRequiredViewAsType(source, R.id.lly_product_root, "field 'llyProductRoot'", LinearLayout.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The clickable rows are kept in fields only so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.ship_status_view, "method 'onClick'");
    shipStatusView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // processed. This keeps a quick double tap on submit from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason_view, "method 'onClick'");
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_view, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnApplyActivity target = this.target;
    // A second unbind is rejected, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShipStatus = null;
    target.tvReturnReason = null;
    target.tvTips = null;
    target.llyProductRoot = null;
    target.tvReturnAmount = null;
    target.recyclerView = null;

    // Removing the listeners stops the rows from keeping a reference to the activity once it is
    // unbound.
    shipStatusView.setOnClickListener(null);
    shipStatusView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

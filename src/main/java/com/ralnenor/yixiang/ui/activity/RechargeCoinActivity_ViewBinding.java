/*
 * Looks up the activity's coin-count input and amount grid by id. btn_submit is connected to the
 * activity's onClick through a debouncing listener, and unbind clears both fields and detaches the
 * listener. Each bound id must exist in the layout with the expected type, or construction throws.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.MyGridView;

public class RechargeCoinActivity_ViewBinding implements Unbinder {
  public RechargeCoinActivity target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  public View submitView;

  @UiThread
  public RechargeCoinActivity_ViewBinding(final RechargeCoinActivity target, View source) {
    this.target = target;

    View view;
    target.etCoinCount = Utils.findRequiredViewAsType(source, R.id.et_coin_count, "field 'etCoinCount'", EditText.class);
    target.gvPayAmount = Utils.findRequiredViewAsType(source, R.id.gv_pay_amount, "field 'gvPayAmount'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    // Debouncing drops rapid repeat taps, which keeps a double tap from opening two payment
    // sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCoinActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCoinCount = null;
    target.gvPayAmount = null;

    // The listener is removed before the reference is dropped, so a late tap cannot reach an
    // unbound activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

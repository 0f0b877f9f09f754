/*
 * Connects GoldDetailActivity to its layout. The constructor finds the three income text views and
 * wires both recharge buttons to onClickView through debouncing listeners. It keeps the button
 * views so that unbind can detach them later. unbind clears the activity's fields and both
 * listeners, and it may only run once.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class GoldDetailActivity_ViewBinding implements Unbinder {
  private GoldDetailActivity target;

  private View rechargeRecordView;

  private View rechargeCoinView;

  @UiThread
  public GoldDetailActivity_ViewBinding(final GoldDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tvCoinCount, "field 'tvCoinCount'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tvYesterdayIncome, "field 'tvYesterdayIncome'", TextView.class);
    target.tvAllIncome = Utils.findRequiredViewAsType(source, R.id.tvAllIncome, "field 'tvAllIncome'", TextView.class);
    // The description string names the bound method in the exception thrown when the id is not
    // found. The view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rechargeRecordButton, "method 'onClickView'");
    rechargeRecordView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // been handled, so one quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeCoinButton, "method 'onClickView'");
    rechargeCoinView = view;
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
    GoldDetailActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinCount = null;
    target.tvYesterdayIncome = null;
    target.tvAllIncome = null;

    // Removing the listeners drops their references to the activity, so a button that outlives the
    // binding cannot call onClickView.
    rechargeRecordView.setOnClickListener(null);
    rechargeRecordView = null;
    rechargeCoinView.setOnClickListener(null);
    rechargeCoinView = null;
  }
}

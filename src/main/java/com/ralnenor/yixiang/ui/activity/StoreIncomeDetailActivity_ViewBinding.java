/*
 * Binds a StoreIncomeDetailActivity's list, four amount text views and withdraw button to views
 * found in the source view, and sends withdraw clicks to onClickView. unbind undoes every binding.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreIncomeDetailActivity_ViewBinding implements Unbinder {
  public StoreIncomeDetailActivity target;

  /**
   * Holds the withdraw view so unbind can remove its click listener after the activity's fields
   * are nulled.
   */
  public View withdrawView;

  @UiThread
  public StoreIncomeDetailActivity_ViewBinding(final StoreIncomeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tv_can_use, "field 'tvCanUse'", TextView.class);
    target.tvStoreTotalIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_store_total_income_money, "field 'tvStoreTotalIncomeMoney'", TextView.class);
    target.tvStoreTotalWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_store_total_withdraw_money, "field 'tvStoreTotalWithdrawMoney'", TextView.class);
    target.tvStoreCautionMoney = Utils.findRequiredViewAsType(source, R.id.tv_store_caution_money, "field 'tvStoreCautionMoney'", TextView.class);
    // tv_withdraw is found once as a plain View. castView then checks that it is a TextView for
    // the field, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClickView'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawView = view;
    // Rapid repeated clicks are filtered out before onClickView runs, so one quick double tap
    // opens WithdrawActivity once.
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
    StoreIncomeDetailActivity target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvCanUse = null;
    target.tvStoreTotalIncomeMoney = null;
    target.tvStoreTotalWithdrawMoney = null;
    target.tvStoreCautionMoney = null;
    target.tvWithdraw = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}

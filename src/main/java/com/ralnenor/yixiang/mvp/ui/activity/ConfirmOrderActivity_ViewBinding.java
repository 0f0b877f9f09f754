/*
 * Binds the status bar spacer, the expandable list, the total amount text and the refresh layout
 * from the given source onto a ConfirmOrderActivity. Clicks on the back icon and the submit text
 * go to its onClickView through debouncing listeners. Those two views have no activity field, so
 * they are held here only to detach their listeners in unbind. Every lookup is required, so a
 * layout missing any of these ids fails at construction instead of later.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  public ConfirmOrderActivity target;

  public View viewBack;

  public View viewSubmit;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.vH = Utils.findRequiredView(source, R.id.vH, "field 'vH'");
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", ExpandableListView.class);
    target.tvSumAmount = Utils.findRequiredViewAsType(source, R.id.tvSumAmount, "field 'tvSumAmount'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.basic_iv_back, "method 'onClickView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClickView'");
    viewSubmit = view;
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
    ConfirmOrderActivity target = this.target;
    // Nulling target first makes unbind usable once; a repeat call throws instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vH = null;
    target.exListView = null;
    target.tvSumAmount = null;
    target.mSwipeRefreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

/*
 * Looks up the list view and the swipe-refresh layout in the given root view and assigns them to
 * the return-order fragment's fields. unbind drops both view references and the target.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreReturnOrderFragment_ViewBinding implements Unbinder {
  public StoreReturnOrderFragment target;

  @UiThread
  public StoreReturnOrderFragment_ViewBinding(StoreReturnOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain both views.
    target.rvList = Utils.findRequiredViewAsType(source, 2131231578, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131231671, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreReturnOrderFragment target = this.target;
    // Unbinding is one-shot: a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}

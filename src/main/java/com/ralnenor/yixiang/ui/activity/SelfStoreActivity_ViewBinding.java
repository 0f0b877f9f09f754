/*
 * Binds SelfStoreActivity's list and swipe-refresh fields to views found by id in source, and
 * throws if either is missing or has the wrong type. unbind nulls both fields and its own target
 * reference, so a second unbind throws.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class SelfStoreActivity_ViewBinding implements Unbinder {
  private SelfStoreActivity target;

  @UiThread
  public SelfStoreActivity_ViewBinding(SelfStoreActivity target, View source) {
    this.target = target;

    target.rvMerchantList = Utils.findRequiredViewAsType(source, R.id.rv_merchant_list, "field 'rvMerchantList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfStoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvMerchantList = null;
    target.mSwipeRefreshLayout = null;
  }
}

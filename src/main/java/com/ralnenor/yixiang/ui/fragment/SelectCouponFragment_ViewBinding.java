/*
 * Connects the coupon fragment to its list. The constructor looks up rv_list in the inflated
 * source view and stores it in recyclerView, throwing if it is absent or not a RecyclerView.
 * unbind clears it and the back-reference.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class SelectCouponFragment_ViewBinding implements Unbinder {
  public SelectCouponFragment fragment;

  @UiThread
  public SelectCouponFragment_ViewBinding(SelectCouponFragment target, View source) {
    this.fragment = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponFragment target = fragment;
    // A second unbind throws because fragment is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.recyclerView = null;
  }
}

/*
 * Connects the return-application fragment to its views. The constructor looks up rv_list and
 * mSwipeRefreshLayout in the inflated source view and stores them in the fragment's public fields,
 * and it throws if either is absent or of the wrong type. unbind clears both fields and the
 * back-reference.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class OptionsRefundPerformanceFragment_ViewBinding implements Unbinder {
  public OptionsRefundPerformanceFragment fragment;

  @UiThread
  public OptionsRefundPerformanceFragment_ViewBinding(OptionsRefundPerformanceFragment target,
      View source) {
    this.fragment = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsRefundPerformanceFragment target = fragment;
    // Guards against unbinding twice; the first call already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}

/*
 * Connects the comment fragment to its views. The constructor finds rv_list and
 * mSwipeRefreshLayout in the inflated source view and assigns them to the fragment's fields,
 * failing if either is missing or has another type. unbind clears both fields and the
 * back-reference, so views are not held after the fragment's view goes away.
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

public class OptionsCommentFragment_ViewBinding implements Unbinder {
  public OptionsCommentFragment fragment;

  @UiThread
  public OptionsCommentFragment_ViewBinding(OptionsCommentFragment target, View source) {
    this.fragment = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsCommentFragment target = fragment;
    // A second unbind throws, because the first call already set fragment to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}

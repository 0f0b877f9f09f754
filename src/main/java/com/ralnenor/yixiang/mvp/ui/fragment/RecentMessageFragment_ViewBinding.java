/*
 * Connects RecentMessageFragment's view fields and its et_search click handler to an inflated
 * layout, and undoes both in unbind. Each view is found by id and fails with the quoted name if
 * missing or of the wrong type. et_search clicks go through a debouncing listener to onClick.
 * unbind works once: it nulls target, clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class RecentMessageFragment_ViewBinding implements Unbinder {
  public RecentMessageFragment target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  public View searchClickView;

  @UiThread
  public RecentMessageFragment_ViewBinding(final RecentMessageFragment target, View source) {
    this.target = target;

    View view;
    // vPro stays a plain View, so no type check is made for it.
    target.vPro = Utils.findRequiredView(source, R.id.v_pro, "field 'vPro'");
    target.mRvRecentMessage = Utils.findRequiredViewAsType(source, R.id.mRvRecentMessage, "field 'mRvRecentMessage'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    searchClickView = view;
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
    RecentMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPro = null;
    target.mRvRecentMessage = null;
    target.mSwipeRefreshLayout = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}

/*
 * Connects ProductManageFragment's view fields and its iv_sort click handler to an inflated
 * layout, and undoes both in unbind. The constructor finds each required view by id. A missing
 * view or one of the wrong type makes it fail with the quoted field or method name. iv_sort clicks
 * are routed through a debouncing listener to onClickView. unbind works once: it nulls target,
 * then clears the fragment's view fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ProductManageFragment_ViewBinding implements Unbinder {
  public ProductManageFragment target;

  /**
   * Kept so that unbind can detach the listener set on it.
   */
  public View sortClickView;

  @UiThread
  public ProductManageFragment_ViewBinding(final ProductManageFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onClickView'");
    sortClickView = view;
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
    ProductManageFragment target = this.target;
    // Clearing target first is what makes a repeated unbind fail here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.rvSort = null;
    target.drawerLayout = null;

    sortClickView.setOnClickListener(null);
    sortClickView = null;
  }
}

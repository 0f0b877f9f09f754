/*
 * Binds HomePageFragment's five annotated views to its fields and wires taps on clyCart and
 * search_view to onClickView. unbind nulls those fields and detaches both listeners. Because
 * unbind clears target, a second call throws IllegalStateException.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  public HomePageFragment target;

  /**
   * Kept so unbind can remove the cart listener after the fragment field is nulled.
   */
  public View clyCartView;

  /**
   * search_view has no fragment field, so this is the only reference that lets unbind detach its
   * listener.
   */
  public View searchView;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCartTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvCartTotalAmount, "field 'tvCartTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clyCart, "field 'clyCart' and method 'onClickView'");
    target.clyCart = Utils.castView(view, R.id.clyCart, "field 'clyCart'", ConstraintLayout.class);
    clyCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClickView(source);
      }
    });
    // Bound as a plain View with no cast, matching the field's type.
    target.vPro = Utils.findRequiredView(source, R.id.vPro, "field 'vPro'");
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClickView'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClickView(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails fast at the check above.
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.tvCartTotalAmount = null;
    target.clyCart = null;
    target.vPro = null;

    // Detaching stops a surviving view from calling onClickView on the unbound fragment.
    clyCartView.setOnClickListener(null);
    clyCartView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

/*
 * Connects StoreProductFragment to its inflated layout. The constructor binds rvList as a
 * LinkageRecyclerView plus the refresh layout and cart total label to the fragment's fields. It
 * routes clicks on rly_total and ivCart through debouncing listeners to onClickView. unbind clears
 * the fields and listeners, and a second call throws.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunminx.linkage.LinkageRecyclerView;
import com.ralnenor.yixiang.R;

public class StoreProductFragment_ViewBinding implements Unbinder {
  public StoreProductFragment target;

  public View viewGoShopping;

  public View viewGoCartList;

  @UiThread
  public StoreProductFragment_ViewBinding(final StoreProductFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent and casts to LinkageRecyclerView, so the
    // layout's rvList must be that type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", LinkageRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCartTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvCartTotalAmount, "field 'tvCartTotalAmount'", TextView.class);
    // viewGoShopping holds the rly_total view and viewGoCartList holds the ivCart view;
    // onClickView tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.rly_total, "method 'onClickView'");
    viewGoShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCart, "method 'onClickView'");
    viewGoCartList = view;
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
    StoreProductFragment target = this.target;
    // Clearing target first makes any later unbind throw, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.tvCartTotalAmount = null;

    // The listeners are removed so the views no longer call into the fragment after unbinding.
    viewGoShopping.setOnClickListener(null);
    viewGoShopping = null;
    viewGoCartList.setOnClickListener(null);
    viewGoCartList = null;
  }
}

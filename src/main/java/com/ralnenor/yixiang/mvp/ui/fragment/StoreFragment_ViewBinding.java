/*
 * Binds the fragment's fields to views in the inflated layout and routes clicks on five views to
 * StoreFragment.onClickView. It keeps each clicked view in a field so that unbind can remove its
 * listener. The fields are usable once the constructor has run. unbind nulls them and works only
 * once; a second call throws IllegalStateException.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreFragment_ViewBinding implements Unbinder {
  public StoreFragment target;

  public View viewAttentionCount;

  public View viewCategory;

  public View viewCurrentAddress;

  public View viewSearch;

  public View viewNearbyShop;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw when the id is missing or has the wrong type, with a
    // message naming the field or method that needed it.
    target.rvMerchantList = Utils.findRequiredViewAsType(source, R.id.rv_merchant_list, "field 'rvMerchantList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_store, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.vPro = Utils.findRequiredView(source, R.id.v_pro, "field 'vPro'");
    view = Utils.findRequiredView(source, R.id.tv_attention_count, "field 'tvAttentionCount' and method 'onClickView'");
    target.tvAttentionCount = Utils.castView(view, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    viewAttentionCount = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so onClickView sees one click out of a quick burst. The attention count also has the
    // fragment's own DoubleClickChecker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_category, "field 'ivCategory' and method 'onClickView'");
    target.ivCategory = Utils.castView(view, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_address, "field 'tvCurrentAddress' and method 'onClickView'");
    target.tvCurrentAddress = Utils.castView(view, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    viewCurrentAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Search and nearby-shop have no fragment field; the view is kept only so its listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby_shop, "method 'onClickView'");
    viewNearbyShop = view;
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
    StoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the guard above.
    this.target = null;

    target.rvMerchantList = null;
    target.mSwipeRefreshLayout = null;
    target.vPro = null;
    target.tvAttentionCount = null;
    target.ivCategory = null;
    target.tvCurrentAddress = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment, from views
    // that may outlive it.
    viewAttentionCount.setOnClickListener(null);
    viewAttentionCount = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewCurrentAddress.setOnClickListener(null);
    viewCurrentAddress = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNearbyShop.setOnClickListener(null);
    viewNearbyShop = null;
  }
}

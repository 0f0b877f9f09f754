/*
 * ButterKnife binding for ShoppingCartActivity: the constructor looks up each view by ID in the
 * source view, stores it in the activity's fields and routes clicks on five views to the
 * activity's onClick through debouncing listeners. unbind reverses this by clearing the activity's
 * fields, removing those listeners and dropping its own references. The target field marks whether
 * binding is still live, so a second unbind throws IllegalStateException.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings have already
   * been cleared.
   */
  public ShoppingCartActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including iv_back and
   * check_out, which have no field in the activity.
   */
  public View viewAllCheckBox;

  public View viewDelGoods;

  public View viewRightMenu;

  public View viewBack;

  public View viewCheckOut;

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing from the layout or has the wrong type, so
    // a layout without one of these IDs fails here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.check_box_all, "field 'allCheckBox' and method 'onClick'");
    target.allCheckBox = Utils.castView(view, R.id.check_box_all, "field 'allCheckBox'", CheckBox.class);
    viewAllCheckBox = view;
    // Each click listener calls the one shared onClick, which tells the views apart by ID;
    // debouncing drops repeat taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_goods, "field 'delGoods' and method 'onClick'");
    target.delGoods = Utils.castView(view, R.id.del_goods, "field 'delGoods'", TextView.class);
    viewDelGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.vH = Utils.findRequiredView(source, R.id.vH, "field 'vH'");
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'tvRightMenu' and method 'onClick'");
    target.tvRightMenu = Utils.castView(view, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
    viewRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyShopCart = Utils.findRequiredViewAsType(source, R.id.ll_empty_shop_cart, "field 'emptyShopCart'", LinearLayout.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", LinearLayout.class);
    target.rlyManage = Utils.findRequiredViewAsType(source, R.id.rly_manage, "field 'rlyManage'", RelativeLayout.class);
    // Back and checkout get only a click listener, since the activity keeps no field for either
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_out, "method 'onClick'");
    viewCheckOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // Guards against clearing twice: target is nulled next, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field in the activity so it stops holding views.
    target.listView = null;
    target.allCheckBox = null;
    target.totalPrice = null;
    target.delGoods = null;
    target.llCart = null;
    target.vH = null;
    target.tvRightMenu = null;
    target.mSwipeRefreshLayout = null;
    target.emptyShopCart = null;
    target.orderInfo = null;
    target.rlyManage = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    viewAllCheckBox.setOnClickListener(null);
    viewAllCheckBox = null;
    viewDelGoods.setOnClickListener(null);
    viewDelGoods = null;
    viewRightMenu.setOnClickListener(null);
    viewRightMenu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckOut.setOnClickListener(null);
    viewCheckOut = null;
  }
}

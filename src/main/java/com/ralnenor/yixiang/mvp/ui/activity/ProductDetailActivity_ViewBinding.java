/*
 * Wires the product detail activity's views and clicks. The constructor finds each view by id in
 * the source view, stores it in the activity's fields, and routes the five clickable views to
 * target.onClick through debouncing listeners. It keeps its own references to the clickable views
 * so unbind can detach their listeners, then clears the activity's fields. unbind may run once per
 * binding.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lljjcoder.style.citypickerview.R;
import com.ralnenor.yixiang.widget.NiceImageView;
import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  public ProductDetailActivity target;

  /**
   * rly_store, add_to_cart and buy_now have no activity field, so these references are the only
   * way unbind can reach them.
   */
  public View rlyVoucherView;

  public View clyCartView;

  public View storeDetailView;

  public View addToCartView;

  public View buyNowView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, naming the field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductDes = Utils.findRequiredViewAsType(source, R.id.tv_product_des, "field 'tvProductDes'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductStock = Utils.findRequiredViewAsType(source, R.id.tv_product_stock, "field 'tvProductStock'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", NiceImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // The voucher and cart views are both fields and click targets, so they are found once, then
    // cast and given a listener, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.rly_voucher, "field 'rlyVoucher' and method 'onClick'");
    target.rlyVoucher = Utils.castView(view, R.id.rly_voucher, "field 'rlyVoucher'", RelativeLayout.class);
    rlyVoucherView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // has processed the first, across all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCartTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_cart_total_amount, "field 'tvCartTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cly_cart, "field 'clyCart' and method 'onClick'");
    target.clyCart = Utils.castView(view, R.id.cly_cart, "field 'clyCart'", ConstraintLayout.class);
    clyCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click, so it is never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.rly_store, "method 'onClick'");
    storeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_cart, "method 'onClick'");
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now, "method 'onClick'");
    buyNowView = view;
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
    ProductDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvProductName = null;
    target.tvProductDes = null;
    target.tvProductPrice = null;
    target.tvProductStock = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.rlyVoucher = null;
    target.tvCartTotalAmount = null;
    target.clyCart = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    rlyVoucherView.setOnClickListener(null);
    rlyVoucherView = null;
    clyCartView.setOnClickListener(null);
    clyCartView = null;
    storeDetailView.setOnClickListener(null);
    storeDetailView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}

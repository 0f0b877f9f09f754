/*
 * Wires a CreateCouponActivity to its layout by looking up sixteen views into the activity's
 * fields and routing clicks on five views to its onClickView through debouncing listeners. Those
 * five clickable views are kept in fields so that unbind can detach their listeners. unbind runs
 * once; after it, both the activity's fields and these references are null.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class CreateCouponActivity_ViewBinding implements Unbinder {
  public CreateCouponActivity target;

  /**
   * The date selector is both bound to tvSelectDate and clickable; it is kept here so unbind can
   * clear its listener.
   */
  public View selectDateView;

  /**
   * These views are found by raw ids and have no field in the activity; each is kept only so
   * unbind can remove its click listener.
   */
  public View publishedListView;

  public View expandToggleView;

  public View selectProductView;

  public View submitView;

  @UiThread
  public CreateCouponActivity_ViewBinding(final CreateCouponActivity target, View source) {
    this.target = target;

    View view;
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'tvVoucherName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etVoucherName = Utils.findRequiredViewAsType(source, R.id.et_voucher_name, "field 'etVoucherName'", EditText.class);
    target.etPriceLimit = Utils.findRequiredViewAsType(source, R.id.et_price_limit, "field 'etPriceLimit'", EditText.class);
    target.tvPriceLimit = Utils.findRequiredViewAsType(source, R.id.tv_price_limit, "field 'tvPriceLimit'", TextView.class);
    target.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'", TextView.class);
    // tv_select_date is fetched once as a plain View, so the same instance becomes the typed
    // field, after castView checks its type, and the click target.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onClickView'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    selectDateView = view;
    // DebouncingOnClickListener ignores a further click until its reset, posted to the main
    // thread, has run, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.etPublishCount = Utils.findRequiredViewAsType(source, R.id.et_publish_count, "field 'etPublishCount'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.llyExpandView = Utils.findRequiredViewAsType(source, R.id.lly_expand_view, "field 'llyExpandView'", LinearLayout.class);
    target.tvUseProduct = Utils.findRequiredViewAsType(source, R.id.tv_use_product, "field 'tvUseProduct'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // The remaining click views pass only a method description because the activity keeps no field
    // for them, and onClickView tells them apart by id.
    view = Utils.findRequiredView(source, 2131231855, "method 'onClickView'");
    publishedListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231309, "method 'onClickView'");
    expandToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231557, "method 'onClickView'");
    selectProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231792, "method 'onClickView'");
    submitView = view;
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
    CreateCouponActivity target = this.target;
    // This guards against a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.tvVoucherName = null;
    target.tvPrice = null;
    target.etVoucherName = null;
    target.etPriceLimit = null;
    target.tvPriceLimit = null;
    target.tvPublishCount = null;
    target.tvSelectDate = null;
    target.etPublishCount = null;
    target.checkBox = null;
    target.tvCoinCount = null;
    target.tvExpirationDate = null;
    target.tvTotalAmount = null;
    target.llyExpandView = null;
    target.tvUseProduct = null;
    target.ivExpand = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener or, through it, the activity.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    publishedListView.setOnClickListener(null);
    publishedListView = null;
    expandToggleView.setOnClickListener(null);
    expandToggleView = null;
    selectProductView.setOnClickListener(null);
    selectProductView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

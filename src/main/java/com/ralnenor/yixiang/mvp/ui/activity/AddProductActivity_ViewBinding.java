/*
 * Binds AddProductActivity's view fields to layout views by id, and routes taps on the size row,
 * the category row and the submit button to onClickView. It keeps the three clicked views so
 * unbind can detach their listeners. unbind works once; after that target is null and a second
 * call throws.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there rejects a second unbind.
   */
  public AddProductActivity target;

  /**
   * This view and the next two are kept only so unbind can remove their click listeners.
   */
  public View rlySizeView;

  public View rlyProductSortView;

  public View submitView;

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing from the layout or the view is not of the requested
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.tvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'tvNameCount'", TextView.class);
    target.etProductDes = Utils.findRequiredViewAsType(source, R.id.et_product_des, "field 'etProductDes'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    target.tvProductSort = Utils.findRequiredViewAsType(source, R.id.tv_product_sort, "field 'tvProductSort'", TextView.class);
    // rly_size is both a field and a click target, so it is found once, cast into the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rly_size, "field 'rlySize' and method 'onClickView'");
    target.rlySize = Utils.castView(view, R.id.rly_size, "field 'rlySize'", RelativeLayout.class);
    rlySizeView = view;
    // The debouncing listener drops a second click that arrives immediately after the first, so
    // one tap cannot start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rlyPrice = Utils.findRequiredViewAsType(source, R.id.rly_price, "field 'rlyPrice'", RelativeLayout.class);
    target.rlyStock = Utils.findRequiredViewAsType(source, R.id.rly_stock, "field 'rlyStock'", RelativeLayout.class);
    target.swSize = Utils.findRequiredViewAsType(source, R.id.sw_size, "field 'swSize'", Switch.class);
    target.tvSetSize = Utils.findRequiredViewAsType(source, R.id.tv_set_size, "field 'tvSetSize'", TextView.class);
    // The category row and the submit button have no field; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.rly_product_sort, "method 'onClickView'");
    rlyProductSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClickView'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at the released views.
    target.recyclerView = null;
    target.tvPicCount = null;
    target.etProductName = null;
    target.tvNameCount = null;
    target.etProductDes = null;
    target.etPrice = null;
    target.etStock = null;
    target.tvProductSort = null;
    target.rlySize = null;
    target.rlyPrice = null;
    target.rlyStock = null;
    target.swSize = null;
    target.tvSetSize = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    rlySizeView.setOnClickListener(null);
    rlySizeView = null;
    rlyProductSortView.setOnClickListener(null);
    rlyProductSortView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Binds ProductSortActivity's edit label, list and text input to its fields, and sends taps on the
 * edit and add views to onClickView. unbind undoes this by clearing the fields and both click
 * listeners. Each instance can be unbound once.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ProductSortActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a second unbind is detected.
   */
  public ProductSortActivity target;

  public View viewEdit;

  public View viewAdd;

  @UiThread
  public ProductSortActivity_ViewBinding(final ProductSortActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClickView'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    // Taps on tv_edit pass through a debouncing listener before reaching onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etProductSort = Utils.findRequiredViewAsType(source, R.id.et_product_sort, "field 'etProductSort'", EditText.class);
    // tv_add has no field, so only its view is kept, so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
    viewAdd = view;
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
    ProductSortActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.rvList = null;
    target.etProductSort = null;

    // Removing the listeners drops the click paths into the activity held by these views.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}

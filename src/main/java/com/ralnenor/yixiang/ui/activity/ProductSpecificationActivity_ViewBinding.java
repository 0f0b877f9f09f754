/*
 * Binds ProductSpecificationActivity's row container and status label to its fields, and sends
 * taps on the reset, replace and confirm views to onClickView. unbind undoes this by clearing both
 * fields and all three click listeners. Each instance can be unbound once.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ProductSpecificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a second unbind is detected.
   */
  public ProductSpecificationActivity target;

  public View viewReset;

  public View viewReplace;

  public View viewConfirm;

  @UiThread
  public ProductSpecificationActivity_ViewBinding(final ProductSpecificationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails here, using the description string in the error.
    target.llySizeRoot = Utils.findRequiredViewAsType(source, R.id.lly_size_root, "field 'llySizeRoot'", LinearLayout.class);
    target.tvProductSizeDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_size_detail, "field 'tvProductSizeDetail'", TextView.class);
    // The three buttons have no fields, so their views are kept only so that unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClickView'");
    viewReset = view;
    // Each tap passes through a debouncing listener before reaching onClickView, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace, "method 'onClickView'");
    viewReplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickView'");
    viewConfirm = view;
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
    ProductSpecificationActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llySizeRoot = null;
    target.tvProductSizeDetail = null;

    // Removing the listeners drops the click paths into the activity held by these views.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewReplace.setOnClickListener(null);
    viewReplace = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

/*
 * Binds ProductSpecificationDetailActivity's row container to its field and sends confirm taps to
 * its onClick. unbind clears the field and the listener. Each instance can be unbound once.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ProductSpecificationDetailActivity_ViewBinding implements Unbinder {
  public ProductSpecificationDetailActivity target;

  public View viewConfirm;

  @UiThread
  public ProductSpecificationDetailActivity_ViewBinding(
      final ProductSpecificationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llySizeRoot = Utils.findRequiredViewAsType(source, R.id.lly_size_root, "field 'llySizeRoot'", LinearLayout.class);
    // The confirm view has no field, so it is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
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
    ProductSpecificationDetailActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llySizeRoot = null;

    // Removing the listener drops the click path into the activity held by this view.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

/*
 * Binds the licence fragment's text view and image view from the inflated root view when
 * constructed, and clears both fields and the target reference on unbind.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreLicenceFragment_ViewBinding implements Unbinder {
  public StoreLicenceFragment target;

  @UiThread
  public StoreLicenceFragment_ViewBinding(StoreLicenceFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, 2131231783, "field 'tvContent'", TextView.class);
    target.ivLicence = Utils.findRequiredViewAsType(source, 2131231186, "field 'ivLicence'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLicenceFragment target = this.target;
    // Unbind can run only once per binding: a second call finds the target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivLicence = null;
  }
}

/*
 * Attaches the web view with id myWebView in the given root view to the activity's myX5WebView
 * field, and clears that field on unbind. The constructor does all of the binding.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.MyX5WebView;

public class GlobalWebActivity_ViewBinding implements Unbinder {
  private GlobalWebActivity target;

  @UiThread
  public GlobalWebActivity_ViewBinding(GlobalWebActivity target, View source) {
    this.target = target;

    target.myX5WebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myX5WebView'", MyX5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalWebActivity target = this.target;
    // Nulling target on the first call means a second unbind throws IllegalStateException and
    // never touches the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myX5WebView = null;
  }
}

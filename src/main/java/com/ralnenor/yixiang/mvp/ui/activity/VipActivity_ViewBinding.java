/*
 * Binds VipActivity's myGridView field and sends clicks on goBack and close to onClickView through
 * debouncing listeners. It keeps both clickable views so unbind can detach their listeners before
 * clearing the activity's field. unbind can succeed only once; a second call throws.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.MyGridView;

public class VipActivity_ViewBinding implements Unbinder {
  public VipActivity target;

  public View viewGoBack;

  public View viewClose;

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
    // goBack has no field on the activity and is looked up only to attach its click listener;
    // close below is handled the same way.
    view = Utils.findRequiredView(source, R.id.goBack, "method 'onClickView'");
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickView'");
    viewClose = view;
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
    VipActivity target = this.target;
    // A null target means the binding was already cleared, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGridView = null;

    // Removing the listeners frees the anonymous classes that capture the activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

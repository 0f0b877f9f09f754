/*
 * Binds and unbinds the activity's RecyclerView for ButterKnife: the constructor finds rv_list in
 * the source view as a required RecyclerView, and unbind clears that field.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ConsumptionRecordActivity_ViewBinding implements Unbinder {
  public ConsumptionRecordActivity activity;

  @UiThread
  public ConsumptionRecordActivity_ViewBinding(ConsumptionRecordActivity activity, View source) {
    this.activity = activity;
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionRecordActivity target = this.activity;
    // A second unbind throws, because the first one already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rvList = null;
  }
}

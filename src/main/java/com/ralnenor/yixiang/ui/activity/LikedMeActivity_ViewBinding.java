/*
 * Attaches the list and swipe refresh views of LikedMeActivity to its fields, and nulls both
 * fields on unbind. This binding has no click listeners, so unbind only clears the fields.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class LikedMeActivity_ViewBinding implements Unbinder {
  private LikedMeActivity target;

  @UiThread
  public LikedMeActivity_ViewBinding(LikedMeActivity target, View source) {
    this.target = target;

    // Throws if the rvList id is not in the layout, and the description string names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikedMeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}

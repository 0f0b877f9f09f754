/*
 * Connects StoreOrderActivity's pager and tab layout to views found under a root, without any
 * click handling. unbind nulls both fields once and throws if it is called again.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnenor.yixiang.R;

public class StoreOrderActivity_ViewBinding implements Unbinder {
  public StoreOrderActivity target;

  @UiThread
  public StoreOrderActivity_ViewBinding(StoreOrderActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // Uses the same literal id as the activity's annotation; the two must stay equal.
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131231674, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderActivity target = this.target;
    // A null target shows unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

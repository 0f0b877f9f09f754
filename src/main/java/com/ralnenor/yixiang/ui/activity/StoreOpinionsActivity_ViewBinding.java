/*
 * Connects StoreOpinionsActivity's pager, tab layout and two header text views to views found
 * under a root. None of them takes clicks, so no listeners or kept view references are needed.
 * unbind nulls the four fields once and throws if called again.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnenor.yixiang.R;

public class StoreOpinionsActivity_ViewBinding implements Unbinder {
  public StoreOpinionsActivity target;

  @UiThread
  public StoreOpinionsActivity_ViewBinding(StoreOpinionsActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // Looks up the tab layout by the same literal id as the activity's annotation; the two must
    // change together.
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131231674, "field 'mTabLayout'", TabLayout.class);
    target.tvCautionMoney = Utils.findRequiredViewAsType(source, R.id.tvCautionMoney, "field 'tvCautionMoney'", TextView.class);
    target.tvNoReturnOrderCount = Utils.findRequiredViewAsType(source, R.id.tvNoReturnOrderCount, "field 'tvNoReturnOrderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOpinionsActivity target = this.target;
    // A null target means bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.tvCautionMoney = null;
    target.tvNoReturnOrderCount = null;
  }
}

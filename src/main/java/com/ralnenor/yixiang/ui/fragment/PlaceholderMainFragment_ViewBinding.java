/*
 * Connects the main placeholder fragment to its views. The constructor finds m_pager and
 * m_tab_layout in the inflated source view and assigns them to mPager and mTabLayout, throwing if
 * either is missing or of another type. unbind nulls both fields and the back-reference.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.bottomtab.view.MainBottomTabLayout;
import com.ralnenor.yixiang.R;

public class PlaceholderMainFragment_ViewBinding implements Unbinder {
  public PlaceholderMainFragment fragment;

  @UiThread
  public PlaceholderMainFragment_ViewBinding(PlaceholderMainFragment target, View source) {
    this.fragment = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.m_pager, "field 'mPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.m_tab_layout, "field 'mTabLayout'", MainBottomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceholderMainFragment target = fragment;
    // Unbinding twice throws, since the first call cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mPager = null;
    target.mTabLayout = null;
  }
}

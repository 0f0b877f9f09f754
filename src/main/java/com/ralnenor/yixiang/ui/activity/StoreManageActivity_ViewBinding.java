/*
 * Connects StoreManageActivity's annotated fields to the views under a given root. The constructor
 * looks up the tab layout, the pager and the menu text view by id, and routes menu clicks through
 * a debouncing listener to onClickView. unbind reverses this once: it nulls the fields and
 * detaches the listener, and it throws if it is called again.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralnenor.yixiang.R;

public class StoreManageActivity_ViewBinding implements Unbinder {
  public StoreManageActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's tvMenu field
   * is cleared.
   */
  public View viewTvMenu;

  @UiThread
  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'onClickView'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    viewTvMenu = view;
    // Debouncing drops rapid repeat clicks, so one tap does not start two activities.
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
    StoreManageActivity target = this.target;
    // A null target marks bindings already released, so a second unbind fails loudly instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvMenu = null;

    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
  }
}

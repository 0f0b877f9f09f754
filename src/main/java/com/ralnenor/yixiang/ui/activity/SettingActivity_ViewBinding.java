/*
 * Connects SettingActivity to its layout. The logout view is stored in tvLogout, and seven views,
 * the logout view plus six setting rows, get debounced click listeners that pass the clicked view
 * to the activity's onClickView. Each view is kept in a field so unbind can detach its listener
 * and drop the reference, and unbind may run only once.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These view fields exist only so unbind can remove the listener set on each view.
   */
  private View viewTvLogout;

  private View viewSettingItemZhgl;

  private View viewSettingItemYjfk;

  private View viewSettingItemXxtz;

  private View viewSettingItemSkm;

  private View viewSettingItemTxzh;

  private View viewSettingItemAbout;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used twice: cast to TextView for the tvLogout field, and used as a click
    // source. The description string names both uses for the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClickView'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been reset, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The rows are bound only for clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.setting_item_zhgl, "method 'onClickView'");
    viewSettingItemZhgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_yjfk, "method 'onClickView'");
    viewSettingItemYjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_xxtz, "method 'onClickView'");
    viewSettingItemXxtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_skm, "method 'onClickView'");
    viewSettingItemSkm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_txzh, "method 'onClickView'");
    viewSettingItemTxzh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item_about, "method 'onClickView'");
    viewSettingItemAbout = view;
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
    // A local copy is taken, then the field is cleared, so a second call fails the null check.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // tvLogout is the only activity field. The remaining references belong to this binding.
    target.tvLogout = null;

    // Removing the listeners drops each view's reference to the activity.
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewSettingItemZhgl.setOnClickListener(null);
    viewSettingItemZhgl = null;
    viewSettingItemYjfk.setOnClickListener(null);
    viewSettingItemYjfk = null;
    viewSettingItemXxtz.setOnClickListener(null);
    viewSettingItemXxtz = null;
    viewSettingItemSkm.setOnClickListener(null);
    viewSettingItemSkm = null;
    viewSettingItemTxzh.setOnClickListener(null);
    viewSettingItemTxzh = null;
    viewSettingItemAbout.setOnClickListener(null);
    viewSettingItemAbout = null;
  }
}

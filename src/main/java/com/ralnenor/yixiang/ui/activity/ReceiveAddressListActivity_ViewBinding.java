/*
 * Looks up the activity's list view and the ll_add view by id. Clicks on ll_add are forwarded to
 * the activity's onClickView through a debouncing listener. unbind clears the list field and
 * detaches that listener.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ReceiveAddressListActivity_ViewBinding implements Unbinder {
  public ReceiveAddressListActivity target;

  /**
   * Kept so unbind can remove the click listener it attached; the activity itself has no field for
   * this view.
   */
  public View addButtonView;

  @UiThread
  public ReceiveAddressListActivity_ViewBinding(final ReceiveAddressListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The description string is only used in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClickView'");
    addButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddressListActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Detaching the listener stops it from calling into an activity whose bindings are gone.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}

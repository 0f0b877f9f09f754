/*
 * Binds a ContactBookActivity's contact RecyclerView, its SwipeRefreshLayout and the count
 * TextView from a source view, and clears those same three fields again on unbind.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ContactBookActivity_ViewBinding implements Unbinder {
  public ContactBookActivity target;

  @UiThread
  public ContactBookActivity_ViewBinding(ContactBookActivity target, View source) {
    // The target is kept so unbind can reach the activity; a null target later means the bindings
    // were already cleared.
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type.
    target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'rvContactList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvAddPlatCount = Utils.findRequiredViewAsType(source, R.id.tv_add_plat_count, "field 'tvAddPlatCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactBookActivity target = this.target;
    // A second unbind fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContactList = null;
    target.mSwipeRefreshLayout = null;
    target.tvAddPlatCount = null;
  }
}

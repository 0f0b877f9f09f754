/*
 * Attaches the list view of InviteFriendShoppingActivity and routes the invite button to
 * onClickView through a debouncing listener. The button view is kept so that unbind can remove the
 * listener. unbind clears the activity's field and may run only once.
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

public class InviteFriendShoppingActivity_ViewBinding implements Unbinder {
  private InviteFriendShoppingActivity target;

  private View inviteButtonView;

  @UiThread
  public InviteFriendShoppingActivity_ViewBinding(final InviteFriendShoppingActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // If the inviteButton id is not in the layout, this throws, and the description string names
    // onClickView.
    view = Utils.findRequiredView(source, R.id.inviteButton, "method 'onClickView'");
    inviteButtonView = view;
    // Debouncing keeps a fast double tap from sending the invitation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendShoppingActivity target = this.target;
    // The target field doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Detaching the listener drops its reference to the activity.
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
  }
}

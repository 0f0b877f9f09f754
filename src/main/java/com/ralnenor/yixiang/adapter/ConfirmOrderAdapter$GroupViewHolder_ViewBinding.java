/*
 * Binds the three views of a store header row (root layout, logo image and name text) into a
 * ConfirmOrderAdapter.GroupViewHolder by resource id, and clears them on unbind. unbind may run
 * only once; a second call throws.
 */
package com.ralnenor.yixiang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ConfirmOrderAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public ConfirmOrderAdapter.GroupViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$GroupViewHolder_ViewBinding(ConfirmOrderAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout passed as source lacks any of these ids, so the store item layout must
    // define all three with matching widget types.
    target.llyParentRoot = Utils.findRequiredViewAsType(source, R.id.lly_parent_root, "field 'llyParentRoot'", LinearLayout.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields so the binding cannot be reused.
    this.target = null;

    target.llyParentRoot = null;
    target.ivStoreLogo = null;
    target.storeName = null;
  }
}

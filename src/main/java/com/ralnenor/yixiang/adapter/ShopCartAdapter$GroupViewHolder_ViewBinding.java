/*
 * Fills the store header row holder's view fields from the inflated group view by id, casting each
 * one to its field type, and sets them back to null on unbind. Binding happens in the constructor;
 * after one unbind, the target reference is gone.
 */
package com.ralnenor.yixiang.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ShopCartAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  public ShopCartAdapter.GroupViewHolder target;

  @UiThread
  public ShopCartAdapter$GroupViewHolder_ViewBinding(ShopCartAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the group layout or the view is of another
    // class, so a layout change shows up at bind time.
    target.rlyParentRoot = Utils.findRequiredViewAsType(source, R.id.rly_parent_root, "field 'rlyParentRoot'", RelativeLayout.class);
    target.storeCheckBox = Utils.findRequiredViewAsType(source, R.id.store_checkbox, "field 'storeCheckBox'", CheckBox.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeDelete = Utils.findRequiredViewAsType(source, R.id.store_delete, "field 'storeDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.rlyParentRoot = null;
    target.storeCheckBox = null;
    target.ivStoreLogo = null;
    target.storeName = null;
    target.storeDelete = null;
  }
}

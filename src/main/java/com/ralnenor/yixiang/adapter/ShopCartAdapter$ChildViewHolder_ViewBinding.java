/*
 * Fills each view field of a cart product row holder by finding the required view by id in the
 * inflated row and casting it to the field's type, and clears those fields on unbind. The
 * constructor must run before unbind, and unbind works only once.
 */
package com.ralnenor.yixiang.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ShopCartAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public ShopCartAdapter.ChildViewHolder target;

  @UiThread
  public ShopCartAdapter$ChildViewHolder_ViewBinding(ShopCartAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name is used in that error message.
    target.singleCheckBox = Utils.findRequiredViewAsType(source, R.id.single_checkbox, "field 'singleCheckBox'", CheckBox.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productDes = Utils.findRequiredViewAsType(source, R.id.product_des, "field 'productDes'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsBuyNum = Utils.findRequiredViewAsType(source, R.id.goods_buy_num, "field 'goodsBuyNum'", TextView.class);
    target.reduceProductCount = Utils.findRequiredViewAsType(source, R.id.reduce_product_count, "field 'reduceProductCount'", ImageView.class);
    target.increaseProductCount = Utils.findRequiredViewAsType(source, R.id.increase_product_count, "field 'increaseProductCount'", ImageView.class);
    target.ctlItem = Utils.findRequiredViewAsType(source, R.id.ctl_item, "field 'ctlItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartAdapter.ChildViewHolder target = this.target;
    // The target is read and nulled first, so a second unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleCheckBox = null;
    target.goodsImage = null;
    target.productName = null;
    target.productDes = null;
    target.goodsPrice = null;
    target.goodsBuyNum = null;
    target.reduceProductCount = null;
    target.increaseProductCount = null;
    target.ctlItem = null;
  }
}

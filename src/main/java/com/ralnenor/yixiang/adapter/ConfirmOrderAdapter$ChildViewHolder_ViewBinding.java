/*
 * Wires the twelve views of a confirm-order product row into a
 * ConfirmOrderAdapter.ChildViewHolder, then clears them again. The constructor looks up each view
 * in the given source view by resource id and casts it to the expected widget type. It fails at
 * once if a view is missing or has another type. unbind reverses the wiring and may run only once.
 */
package com.ralnenor.yixiang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ConfirmOrderAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, and unbind checks exactly that to
   * refuse a second call.
   */
  public ConfirmOrderAdapter.ChildViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$ChildViewHolder_ViewBinding(ConfirmOrderAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the layout lacks this id or the
    // view is not of the given class, so a layout change surfaces here rather than later as a null
    // field.
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.lly_root, "field 'llyRoot'", LinearLayout.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productDes = Utils.findRequiredViewAsType(source, R.id.product_des, "field 'productDes'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsBuyNum = Utils.findRequiredViewAsType(source, R.id.goods_buy_num, "field 'goodsBuyNum'", TextView.class);
    target.ctlItem = Utils.findRequiredViewAsType(source, R.id.ctl_item, "field 'ctlItem'", ConstraintLayout.class);
    target.llyChildFooter = Utils.findRequiredViewAsType(source, R.id.lly_child_footer, "field 'llyChildFooter'", LinearLayout.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.rlyDiscount = Utils.findRequiredViewAsType(source, R.id.rly_discount, "field 'rlyDiscount'", RelativeLayout.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAdapter.ChildViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping the row's views reachable after
    // unbinding.
    target.llyRoot = null;
    target.goodsImage = null;
    target.productName = null;
    target.productDes = null;
    target.goodsPrice = null;
    target.goodsBuyNum = null;
    target.ctlItem = null;
    target.llyChildFooter = null;
    target.tvSubtotal = null;
    target.rlyDiscount = null;
    target.tvCouponAmount = null;
    target.tvDiscountPrice = null;
  }
}

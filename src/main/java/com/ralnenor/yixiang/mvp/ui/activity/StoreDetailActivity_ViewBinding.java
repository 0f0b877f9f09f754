/*
 * Connects StoreDetailActivity to its layout in the ButterKnife style. The constructor looks up
 * each required view in source, assigns it to the target's public field, and gives five views
 * debounced click listeners that all call onClickView. It keeps those five views in fields so that
 * unbind can remove their listeners, and unbind then sets every bound field to null. The layout
 * must already be present in source, since a required view that is missing makes the lookup throw.
 * A second unbind throws.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.ExpandableTextView;
import com.ralnenor.yixiang.widget.NiceImageView;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  public StoreDetailActivity target;

  /**
   * Keeps each clickable view so unbind can detach its listener; the field names carry the view
   * ids.
   */
  public View view2131231262;

  public View view2131231817;

  public View view2131231845;

  public View view2131231499;

  public View view2131231506;

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nvStoreMainImgs = Utils.findRequiredViewAsType(source, R.id.nv_store_main_imgs, "field 'nvStoreMainImgs'", NineGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // One lookup serves both the field and the click binding, and castView checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_attention, "field 'llyAttention' and method 'onClickView'");
    target.llyAttention = Utils.castView(view, R.id.lly_attention, "field 'llyAttention'", LinearLayout.class);
    view2131231262 = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not send two follow
    // requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'ivAvatar1'", NiceImageView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar2, "field 'ivAvatar2'", NiceImageView.class);
    target.ivAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar3, "field 'ivAvatar3'", NiceImageView.class);
    target.ivAvatar4 = Utils.findRequiredViewAsType(source, R.id.iv_avatar4, "field 'ivAvatar4'", NiceImageView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvPayerCount = Utils.findRequiredViewAsType(source, R.id.tv_payer_count, "field 'tvPayerCount'", TextView.class);
    target.tvExpandView = Utils.findRequiredViewAsType(source, R.id.tv_expand_view, "field 'tvExpandView'", ExpandableTextView.class);
    target.tvPraiseOf = Utils.findRequiredViewAsType(source, R.id.tv_praise_of, "field 'tvPraiseOf'", TextView.class);
    target.tvMonthlySalesCount = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales_count, "field 'tvMonthlySalesCount'", TextView.class);
    target.tvLastDealTime = Utils.findRequiredViewAsType(source, R.id.tv_last_deal_time, "field 'tvLastDealTime'", TextView.class);
    target.llyOneRoot = Utils.findRequiredViewAsType(source, R.id.lly_one_root, "field 'llyOneRoot'", LinearLayout.class);
    target.llyAnnouncement = Utils.findRequiredViewAsType(source, R.id.lly_announcement, "field 'llyAnnouncement'", LinearLayout.class);
    target.tvUniqueCode = Utils.findRequiredViewAsType(source, R.id.tv_unique_code, "field 'tvUniqueCode'", TextView.class);
    // These four views are looked up only for click wiring and have no field on the target;
    // onClickView tells them apart by id.
    view = Utils.findRequiredView(source, 2131231817, "method 'onClickView'");
    view2131231817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231845, "method 'onClickView'");
    view2131231845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231499, "method 'onClickView'");
    view2131231499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231506, "method 'onClickView'");
    view2131231506 = view;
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
    // The target field is cleared before anything else, so a second unbind finds null and throws.
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any target code that reaches these fields gets null, so callbacks arriving after
    // unbind must not touch the views.
    target.nvStoreMainImgs = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvAttention = null;
    target.llyAttention = null;
    target.ivAvatar1 = null;
    target.ivAvatar2 = null;
    target.ivAvatar3 = null;
    target.ivAvatar4 = null;
    target.tvAttentionCount = null;
    target.tvPayerCount = null;
    target.tvExpandView = null;
    target.tvPraiseOf = null;
    target.tvMonthlySalesCount = null;
    target.tvLastDealTime = null;
    target.llyOneRoot = null;
    target.llyAnnouncement = null;
    target.tvUniqueCode = null;

    // Removing the listeners stops these views from holding callbacks that point at the activity.
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131231817.setOnClickListener(null);
    view2131231817 = null;
    view2131231845.setOnClickListener(null);
    view2131231845 = null;
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
  }
}

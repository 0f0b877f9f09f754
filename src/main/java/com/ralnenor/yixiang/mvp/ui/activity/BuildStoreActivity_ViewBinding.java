/*
 * Connects BuildStoreActivity's annotated fields and click method to the inflated layout. The
 * constructor looks up every view by ID in source, assigns it to the matching activity field, and
 * gives the seven clickable views a debouncing listener that forwards to target.onClickView.
 * unbind reverses this by nulling the activity's view fields and detaching the listeners. The
 * constructor must run after the layout exists, and unbind may run only once, since a second call
 * throws IllegalStateException.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.widget.NiceImageView;

/**
 * Implements ButterKnife's Unbinder so the binding can be released when the activity no longer
 * needs its views.
 */
public class BuildStoreActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound state: non-null while the bindings are live, and set to null by unbind.
   */
  private BuildStoreActivity target;

  /**
   * The click-target views are kept only so unbind can remove their listeners.
   */
  private View viewBusinessLicense;

  private View viewStoreLogo;

  private View viewStoreType;

  private View viewIdcardFront;

  private View viewIdcardBack;

  private View viewStoreAddress;

  private View viewSubmit;

  /**
   * Must run on the UI thread. findRequiredViewAsType and findRequiredView fail if a view with the
   * ID is absent or of the wrong type, so a layout missing any of these IDs fails at binding time,
   * not later at use.
   */
  @UiThread
  public BuildStoreActivity_ViewBinding(final BuildStoreActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, 2131231487, "field 'radioGroup'", RadioGroup.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, 2131231037, "field 'etStoreName'", EditText.class);
    target.tvStoreType = Utils.findRequiredViewAsType(source, 2131231949, "field 'tvStoreType'", TextView.class);
    target.tvRegisterInfo = Utils.findRequiredViewAsType(source, 2131231913, "field 'tvRegisterInfo'", TextView.class);
    target.etBusinessScope = Utils.findRequiredViewAsType(source, 2131231008, "field 'etBusinessScope'", EditText.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, 2131231781, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, 2131231782, "field 'tvContactPhone'", TextView.class);
    target.tvContactCard = Utils.findRequiredViewAsType(source, 2131231780, "field 'tvContactCard'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, 2131231943, "field 'tvStoreAddress'", TextView.class);
    target.etContactName = Utils.findRequiredViewAsType(source, 2131231013, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, 2131231014, "field 'etContactPhone'", EditText.class);
    target.etContactCard = Utils.findRequiredViewAsType(source, 2131231012, "field 'etContactCard'", EditText.class);
    target.rlyBusinessLicenseNo = Utils.findRequiredViewAsType(source, 2131231505, "field 'rlyBusinessLicenseNo'", RelativeLayout.class);
    target.llyLicenceRoot = Utils.findRequiredViewAsType(source, 2131231278, "field 'llyLicenceRoot'", LinearLayout.class);
    target.etBusinessLicenseNo = Utils.findRequiredViewAsType(source, 2131231007, "field 'etBusinessLicenseNo'", EditText.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, 2131231214, "field 'ivStoreLogo'", NiceImageView.class);
    target.ivIdcardFront = Utils.findRequiredViewAsType(source, 2131231184, "field 'ivIdcardFront'", ImageView.class);
    target.ivIdcardBack = Utils.findRequiredViewAsType(source, 2131231183, "field 'ivIdcardBack'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, 2131231166, "field 'ivBusinessLicense' and method 'onClickView'");
    target.ivBusinessLicense = Utils.castView(view, 2131231166, "field 'ivBusinessLicense'", ImageView.class);
    viewBusinessLicense = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, which hands
    // the view to onClickView. onClickView tells the sources apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The remaining six click targets are wired the same way: each is stored for unbind and
    // forwards its clicks to the single onClickView switch.
    view = Utils.findRequiredView(source, 2131231547, "method 'onClickView'");
    viewStoreLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231539, "method 'onClickView'");
    viewStoreType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231515, "method 'onClickView'");
    viewIdcardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231514, "method 'onClickView'");
    viewIdcardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231301, "method 'onClickView'");
    viewStoreAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230844, "method 'onClickView'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Clears target before touching the views, so a second unbind hits the null check and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuildStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.etStoreName = null;
    target.tvStoreType = null;
    target.tvRegisterInfo = null;
    target.etBusinessScope = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvContactCard = null;
    target.tvStoreAddress = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etContactCard = null;
    target.rlyBusinessLicenseNo = null;
    target.llyLicenceRoot = null;
    target.etBusinessLicenseNo = null;
    target.ivStoreLogo = null;
    target.ivIdcardFront = null;
    target.ivIdcardBack = null;
    target.ivBusinessLicense = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    viewBusinessLicense.setOnClickListener(null);
    viewBusinessLicense = null;
    viewStoreLogo.setOnClickListener(null);
    viewStoreLogo = null;
    viewStoreType.setOnClickListener(null);
    viewStoreType = null;
    viewIdcardFront.setOnClickListener(null);
    viewIdcardFront = null;
    viewIdcardBack.setOnClickListener(null);
    viewIdcardBack = null;
    viewStoreAddress.setOnClickListener(null);
    viewStoreAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

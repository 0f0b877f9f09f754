/*
 * Connects PublishIdeaActivity to its inflated layout. The constructor finds each bound view by
 * id, stores it in the activity's field, and attaches click listeners that forward to the
 * activity's onClick. Every lookup uses a required-view helper, so a layout missing any of these
 * ids fails in the constructor with a message naming the field. The clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners after clearing the activity's
 * fields. unbind may run only once per binding.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.StarBarView;

public class PublishIdeaActivity_ViewBinding implements Unbinder {
  public PublishIdeaActivity target;

  /**
   * Held only so unbind can remove the back view's listener, since the activity has no field for
   * it.
   */
  public View viewBack;

  public View viewProductRoot;

  public View viewPublishLocation;

  public View viewSelectProduct;

  public View viewSubmit;

  /**
   * Has to run on the UI thread after the layout is in place, because it searches source for each
   * id.
   */
  @UiThread
  public PublishIdeaActivity_ViewBinding(final PublishIdeaActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvPublishLocation = Utils.findRequiredViewAsType(source, R.id.tvPublishLocation, "field 'tvPublishLocation'", TextView.class);
    // One lookup serves both the field and the click handler. The description string names both,
    // so an error for a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.rlySelectProduct, "field 'rlySelectProduct' and method 'onClick'");
    target.rlySelectProduct = Utils.castView(view, R.id.rlySelectProduct, "field 'rlySelectProduct'", RelativeLayout.class);
    viewSelectProduct = view;
    // Forwards the click to onClick, which dispatches by view id, so all five clickable views
    // share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.ivProductPic, "field 'ivProductPic'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvProductDes = Utils.findRequiredViewAsType(source, R.id.tvProductDes, "field 'tvProductDes'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productRoot, "field 'productRoot' and method 'onClick'");
    target.productRoot = Utils.castView(view, R.id.productRoot, "field 'productRoot'", ConstraintLayout.class);
    viewProductRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.starBarView = Utils.findRequiredViewAsType(source, R.id.starBarView, "field 'starBarView'", StarBarView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
    target.llyEvaluation = Utils.findRequiredViewAsType(source, R.id.llyEvaluation, "field 'llyEvaluation'", LinearLayout.class);
    // ivBack, tvSubmit and rlyPublishLocation have no activity field and are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyPublishLocation, "method 'onClick'");
    viewPublishLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishIdeaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etContent = null;
    target.tvPublishLocation = null;
    target.rlySelectProduct = null;
    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductDes = null;
    target.tvProductPrice = null;
    target.productRoot = null;
    target.starBarView = null;
    target.tvRating = null;
    target.llyEvaluation = null;

    // Detaches the listeners so these views stop holding forwarding listeners that point back to
    // the activity.
    viewSelectProduct.setOnClickListener(null);
    viewSelectProduct = null;
    viewProductRoot.setOnClickListener(null);
    viewProductRoot = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPublishLocation.setOnClickListener(null);
    viewPublishLocation = null;
  }
}

/*
 * Binds CaptureActivity's views from a source view into its fields. It wires the flash and back
 * views to onClickView through debouncing click listeners. unbind reverses all of this once: it
 * clears the fields and listeners, and any later call throws IllegalStateException.
 */
package com.ralnenor.yixiang.zxing.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public final class CaptureActivity_ViewBinding implements Unbinder {
  public CaptureActivity target;

  /**
   * Held here because the back view has no field in the activity, and unbind needs both views to
   * detach their listeners.
   */
  public View flashView;
  public View backView;

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.scan_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.scan_container, "field 'scanContainer'", ConstraintLayout.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.scan_crop_view, "field 'scanCropView'", RelativeLayout.class);
    View view;
    // Throws if the view is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'mFlash' and method 'onClickView'");
    target.mFlash = Utils.castView(view, R.id.iv_flash, "field 'mFlash'", ImageView.class);
    flashView = view;
    // Repeated clicks arriving together are collapsed into one, so a double tap toggles the flash
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'tvFlash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above rather than touching
    // views that were already released.
    this.target = null;

    target.scanPreview = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.mFlash = null;
    target.tvFlash = null;

    flashView.setOnClickListener(null);
    flashView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the map view and centre icon into the location activity and forwards debounced taps on the
 * relocate button to onClickView. unbind clears the fields and the listener, and a second call
 * throws because the target is already null.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnenor.yixiang.R;

public class StoreLocationActivity_ViewBinding implements Unbinder {
  public StoreLocationActivity target;

  public View viewRelocate;

  @UiThread
  public StoreLocationActivity_ViewBinding(final StoreLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view_product_location, "field 'mapView'", MapView.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'centerImage'", ImageView.class);
    // The relocate button has no field on the activity, so only this binder keeps the view, which
    // lets unbind detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnRelocate, "method 'onClickView'");
    viewRelocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLocationActivity target = this.target;
    // A repeated unbind is rejected here, after the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.centerImage = null;

    viewRelocate.setOnClickListener(null);
    viewRelocate = null;
  }
}

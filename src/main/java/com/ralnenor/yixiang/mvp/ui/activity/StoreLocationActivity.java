/*
 * Shows a store's position on an AMap map, using latitude and longitude passed in the intent, with
 * a marker at that point and a button that animates back to it. initView reads the coordinates and
 * checks the fine location permission. Once the permission is granted, moveToLocation sets up the
 * map and marker on first use and moves the camera there. A denial opens the app settings page,
 * and returning from it checks again. The MapView is driven by the activity's lifecycle calls, and
 * a picked address returned under request 1 moves the camera without changing the store point.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SearchAddressInfo;
import com.ralnenor.yixiang.mvp.presenter.StoreLocationPresenter;

import app.contract.Payload;
import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * Description:  店铺位置
 */
@CreatePresenter(StoreLocationPresenter.class)
public class StoreLocationActivity extends AbstractMvpAppCompatActivity<Object, StoreLocationPresenter> implements Payload, AMap.OnMapClickListener, AMap.OnCameraChangeListener {

    @BindView(R.id.map_view_product_location)
    public MapView mapView;

    @BindView(R.id.center_icon)
    public ImageView centerImage;

    /**
     * Both coordinates come from the intent and default to 0 when the extras are absent.
     */
    public double longitude;
    public double latitude;
    public LatLonPoint latLonPoint;

    /**
     * The marker, map and settings stay null until moveToLocation first runs.
     */
    public Marker centerMarker;
    public AMap map;
    public UiSettings uiSettings;
    public Animation centerAnimation;
    /**
     * cameraIdle is cleared when a picked address is applied, and onCameraChangeFinish sets both
     * flags back to idle after each finished move.
     */
    public boolean cameraIdle = true;
    public boolean cameraMoving = true;
    public boolean hasSelectedPosition = false;
    /**
     * Zoom level used for every camera move in this screen.
     */
    public int zoomLevel = 12;

    /**
     * The first call fetches the map, enables scale controls, hides zoom buttons, registers this
     * activity for clicks and camera changes, and adds the centred marker; later calls only move
     * the camera. It needs latLonPoint, which initView sets.
     */
    public final void moveToLocation() {
        if (map == null) {
            map = mapView.getMap();
            uiSettings = map.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            map.setOnMapClickListener(this);
            map.setOnCameraChangeListener(this);
            centerMarker = map.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    this.getResources(),
                                    R.mipmap.location_marker)))
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));
            LatLng centerPoint = centerMarker.getPosition();
        }
        // Jumps straight to the store point without animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), zoomLevel));

    }

    public final void checkLocationPermission() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            moveToLocation();
        } else {
            // Request code 200 is the one onRequestPermissionsResult checks.
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.target;
        // Each finished camera move replays the centre-icon animation, so the animation must
        // already be loaded.
        centerImage.startAnimation(centerAnimation);
        // The picked-address flag is dropped only after a finished move that followed
        // onActivityResult clearing cameraIdle; then both flags settle to idle.
        if (!cameraIdle && !cameraMoving && hasSelectedPosition) {
            hasSelectedPosition = false;
        }
        cameraIdle = true;
        cameraMoving = false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void initView() {
        setToolbarTitle("店铺位置");

        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        latLonPoint = new LatLonPoint(latitude, longitude);
        // Loaded before the permission check, because any camera move can finish right after and
        // start this animation.
        centerAnimation = AnimationUtils.loadAnimation(this, R.anim.center_scale_anim);
        checkLocationPermission();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_store_location;
    }


    @Override
    public void onSaveInstanceState(Bundle out, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(out, outPersistentState);
        // Forwards the saved state to the MapView, which is required by its lifecycle.
        mapView.onSaveInstanceState(out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is read right after super.onCreate, so the base class must have set the layout
        // and bound the views by then.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a picked address, so data must carry a position extra, and map must
        // already exist, meaning moveToLocation has run.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            SearchAddressInfo position = data.getParcelableExtra("position");
            position.setChoose(true);
            hasSelectedPosition = true;
            cameraIdle = false;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(position.getLatLonPoint().getLatitude(), position.getLatLonPoint().getLongitude()),
                    zoomLevel));
        }

        // 从应用设置页返回后重新检查权限
        if (requestCode == 2) {
            // Request 2 is the settings page opened after a denial; checking again may ask for the
            // permission again or move to the store.
            checkLocationPermission();
        }
    }

    @OnClick({R.id.btnRelocate})
    public void onClickView(View view) {
        if (view.getId() == R.id.btnRelocate) {
            // Relocating needs both the store point and an initialised map.
            if (latLonPoint == null || map == null) {
                showToast("无法获取当前地址");
                return;
            }
            // Unlike the initial jump, relocating animates the camera back to the store point.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()),
                    zoomLevel));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against the view being cleared before this callback runs.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because a single permission was requested; an empty result
        // array does nothing.
        if (requestCode == 200 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Intent jumpIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                jumpIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(jumpIntent, 2);
            } else {
                moveToLocation();
            }
        }
    }

}

/*
 * Shows a map centred on the device's position with a list of nearby places, and returns the place
 * the user picks. initView checks the location permission. A successful fix sets currentPoint and
 * cityCode, builds the list adapter and calls initMap, which places a marker and moves the camera.
 * Each finished camera move may start a reverse geocode of the new centre and a nearby place
 * search; their callbacks fill selectedAddress and rebuild addressList with that address first.
 * The flags autoSelectFirst, searchPending and fromResult decide how a camera move is handled, and
 * the done button sends the chosen entry back as the "address" extra.
 */
package com.ralnenor.yixiang.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SearchAddressInfo;

import app.adapter.SearchAddressAdapter;
import app.util.AMapLocationHelper;

import java.util.ArrayList;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * @Description: 选择地址
 */
public class SelectLocationActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    @BindView(R.id.iv_center)
    public ImageView centerImage; //中心标记
    @BindView(R.id.listview)
    public ListView listView; //附近地址列表
    @BindView(R.id.map_view)
    public MapView mapView;

    public AMap aMap;
    public Marker centerMarker; //当前定位的标记物
    public UiSettings uiSettings;

    public GeocodeSearch geocodeSearch;//初始化逆地址编码
    public String address; //逆地理编码得到的地址

    public Animation bounceAnimation;//中心图层跳动
    /**
     * Current map centre. It is the centre of every nearby search and the point stored on a
     * reverse-geocoded address, so it must be set before searchNearbyPlaces runs.
     */
    public LatLng latLntType;
    public static LatLonPoint convertLatLonToPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public LatLng convertPointToLatLng(LatLonPoint originPoint) {
        return new LatLng(originPoint.getLatitude(), originPoint.getLongitude());
    }



    /**
     * Starts an asynchronous search, with no keyword, of every place type within 5000 meters of
     * latLntType, sorted by distance. It asks for the first page of 20, and the results arrive in
     * onPoiSearched.
     */
    public void searchNearbyPlaces(){
        pageNum = 0; // pageNum，从第0页开始
        // The query is kept in a field so that onPoiSearched can discard results that belong to an
        // older search.
        query = new PoiSearch.Query("", "", cityCode);
        query.setExtensions("all");  // 是否显示扩展信息
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(pageNum);// 设置查第一页
        // 得到当前坐标
        LatLonPoint point = convertLatLonToPoint(latLntType);
        if (point != null) {
            poiSearch = new PoiSearch(SelectLocationActivity.this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));// 以AMap.OnCameraChangeListener的target为中心点,搜索范围
            // 这里的参数异步搜索必须实现PoiSearch.OnPoiSearchListener接口的2个回调方法
            poiSearch.searchPOIAsyn();
        }
    }

    public void reverseCodegGeocoding(LatLng tempLatLng) {
        //坐标类型转换
        LatLonPoint latLonPoint = convertLatLonToPoint(tempLatLng);
        // Looks for an address within 200 meters of the point, which is given in AMap's own
        // coordinate system; the answer arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        regeocodeQuery.setExtensions("all");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    public final void initMap() {
        // Map settings, listeners and the marker are set up only on the first call; later fixes
        // only recreate the geocoder and recentre the camera.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            //显示比例尺
            uiSettings.setScaleControlsEnabled(true);
            //隐藏缩放按钮
            uiSettings.setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            //添加图钉
            centerMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_position)))
                    .position(new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude())));
            //移动的点
            latLntType = centerMarker.getPosition();
        }
        // The geocoder must exist before the camera move below, because the camera-finish event
        // that follows starts a reverse geocode.
        initGeocodeSearch();
        //设置中心点和缩放比例//移动到当前位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.getLatitude(), currentPoint.getLongitude()), 20));
    }

    public final void getLocationPermission() {
        // With the permission already granted, location starts at once; otherwise request code 200
        // is used, which is the code onRequestPermissionsResult checks.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationHelper.startLocation(SelectLocationActivity.this, new LocationListener());
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    /**
     * Returns the last entry marked as chosen; if none is chosen, the tap does nothing and the
     * screen stays open.
     */
    public final void onLeftBtnClick() {
        SearchAddressInfo selectedAddress = null;
        for (SearchAddressInfo addr : addressList) {
            if (addr.isChoose()) {
                selectedAddress = addr;
            }
        }
        if (selectedAddress != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("address", selectedAddress);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }


    @Override
    public void initView() {
        setTitle2("选择地址");
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.location_animation);
        locationHelper = new AMapLocationHelper();
        getLocationPermission();
    }

    /**
     * 逆地理编码时的相关操作初始化
     */
    public final void initGeocodeSearch() {
        geocodeSearch = new GeocodeSearch(getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);//设置监听事件
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }


    public AMapLocationHelper locationHelper;
    public String cityCode;

    /**
     * An error code of 0 marks a successful fix, and errors are only logged. Each success replaces
     * the adapter over the same addressList and runs initMap again.
     */
    public class LocationListener implements AMapLocationHelper.LocationCallback {
        @Override
        public void onLocated(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    cityCode = amapLocation.getCityCode();
                    currentPoint = new LatLonPoint(latitude, longitude);
                    //初始化地址的列表
                    addressAdapter = new SearchAddressAdapter(SelectLocationActivity.this, addressList);
                    listView.setAdapter(addressAdapter);
                    listView.setOnItemClickListener(SelectLocationActivity.this);
                    initMap();
                    amapLocation.getAccuracy();//获取定位精度
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    }


    public final void showTips(List<SuggestionCity> suggestionCities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < suggestionCities.size(); i++) {
            infomation += "城市名称:" + suggestionCities.get(i).getCityName() + "城市区号:" + suggestionCities.get(i).getCityCode() + "城市编码:" + suggestionCities.get(i).getAdCode() + "\n";
        }
    }

    public PoiResult poiResult; // poi返回的结果
    public int pageNum = 0;// 设置页码默认值
    public List<PoiItem> poiItems;// poi数据
    public PoiSearch.Query query;
    public PoiSearch poiSearch;
    public SearchAddressAdapter addressAdapter;
    /**
     * Backs the list adapter. onPoiSearched clears and refills it, and onItemClick and
     * onLeftBtnClick work with the choose flags on its entries.
     */
    public ArrayList<SearchAddressInfo> addressList = new ArrayList<SearchAddressInfo>();
    /**
     * Address of the current map centre from reverse geocoding, or the one handed back through
     * onActivityResult; onPoiSearched puts it first in the list.
     */
    public SearchAddressInfo selectedAddress = null;

    public boolean autoSelectFirst = true; // 相机移动后是否自动选中第一项地址
    public boolean searchPending = true; // 首次相机变化尚未处理
    public boolean fromResult = false;  // 相机变化是由地址选择界面的点击导致


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //来自己地址选择
        super.onActivityResult(requestCode, resultCode, data);

        // A result with request code 1 carries the picked place under "position", and it becomes
        // selectedAddress, already chosen. The flags make the next camera-finish event run only
        // the nearby search, so a reverse geocode does not replace it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            SearchAddressInfo addrInfo = data.getParcelableExtra("position");

            selectedAddress = addrInfo;
            selectedAddress.setChoose(true);
            fromResult = true;
            autoSelectFirst = false;
            //移动到指定位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(addrInfo.getLatLonPoint().getLatitude(), addrInfo.getLatLonPoint().getLongitude()), 20));
        }
        //从权限配置页面返回，则尝试获取定位
        if (requestCode == 2) {
            // Request code 2 is the app settings screen opened after a denied permission, so the
            // check runs again on return.
            getLocationPermission();
        }
    }


    public LatLonPoint currentPoint;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The new centre is stored first because both searches and the reverse-geocoded address
        // read latLntType.
        latLntType = cameraPosition.target;
        centerImage.startAnimation(bounceAnimation);
        //逆地址编译返回
        if (autoSelectFirst || searchPending) {
            // Full refresh, re-geocoding the centre and searching nearby, when the move did not
            // come from a list tap, or on the first move after initMap.
            reverseCodegGeocoding(cameraPosition.target);
            searchNearbyPlaces();
        } else if (fromResult) {
            fromResult = false;  // 如果相机变化由地址选择界面的点击导致，则跳过这一次相机变化结束事件的处理
            searchNearbyPlaces();
        } else {
            // A move caused by a list tap only redraws the list so that the tapped row's highlight
            // shows; no search runs.
            addressAdapter.notifyDataSetChanged();
        }

        // Both flags are reset, so the next move triggers a full refresh unless another list tap
        // or returned result clears autoSelectFirst first.
        autoSelectFirst = true;
        searchPending = false;
    }


    @OnClick({R.id.tv_done, R.id.iv_location})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                //点击定位按钮，返回当前定位
                if (currentPoint == null) {
                    showToast("无法获取当前地址");
                    return;
                }
                // Animates back to the last located fix at zoom 20; the move then goes through
                // onCameraChangeFinish like any other.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.getLatitude(),
                        currentPoint.getLongitude()), 20));
                break;
            case R.id.tv_done:
                onLeftBtnClick();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.city_select;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is used right after super.onCreate, so it must be bound by then. MapView
        // needs its lifecycle calls forwarded, which onResume, onPause, onDestroy and
        // onSaveInstanceState also do.
        mapView.onCreate(savedInstanceState);//地图控件初始化
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //列表选中后地址高量显示移动最新地址
        final SearchAddressInfo addr = addressList.get(position);
        latLntType = convertPointToLatLng(addr.getLatLonPoint());
        // Clearing every flag before setting one keeps a single chosen row. autoSelectFirst is
        // cleared so that the camera move below only redraws the list.
        for (int i = 0; i < addressList.size(); ++i) {
            addressList.get(i).setChoose(false);
        }
        addressList.get(position).setChoose(true);
        autoSelectFirst = false;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLntType.latitude, latLntType.longitude), 20));
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult searchResult, int rCode) {
        if (rCode == 1000) {// 返回结果成功
            if (searchResult != null && searchResult.getQuery() != null) { // 搜索poi的结果
                // Results of an older query are dropped, so only the latest search fills the list.
                if (searchResult.getQuery().equals(query)) { // 是否是当前的查询
                    poiResult = searchResult;
                    poiItems = poiResult.getPois(); // 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息


                    // When no places are found, the list keeps its previous rows.
                    if (poiItems != null && poiItems.size() > 0) {
                        // 加载选中地址为第一项
                        addressList.clear();
                        // Index 0 is selectedAddress when one is set, so index 0 is the row that
                        // autoSelectFirst highlights. The POI rows follow it.
                        if (selectedAddress != null) {
                            addressList.add(selectedAddress);
                        }

                        // Each place becomes a new, unchosen entry; with a selectedAddress and 20
                        // places, the list holds 21 rows.
                        for (PoiItem item : poiItems) {
                            SearchAddressInfo addrInfo = new SearchAddressInfo();
                            addrInfo.setTitle(item.getTitle());
                            addrInfo.setProvince(item.getProvinceName());
                            addrInfo.setCity(item.getCityName());
                            addrInfo.setArea(item.getAdName());
                            addrInfo.setAddressName(item.getSnippet());
                            addrInfo.setChoose(false);
                            addrInfo.setLatLonPoint(item.getLatLonPoint());
                            addressList.add(addrInfo);
                        }
                        // 高亮搜索到的第一项地址
                        if (autoSelectFirst) {
                            addressList.get(0).setChoose(true);
                        }
                        addressAdapter.notifyDataSetChanged();

                    } else if (suggestionCities != null && suggestionCities.size() > 0) {

                        showTips(suggestionCities);
                    }
                }
            } else {
                // This toast appears only when the result or its query is null; a result for
                // another query is ignored without a message.
                Toast.makeText(SelectLocationActivity.this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //逆地理返回当地
        if (rCode == 1000) {
            // Province and city names are cut out of the formatted address, so a string made of
            // province, city, district and street becomes district and street.
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                address = result.getRegeocodeAddress().getFormatAddress().replace(result.getRegeocodeAddress().getProvince(), "")
                        .replace(result.getRegeocodeAddress().getCity(), "");

                selectedAddress = new SearchAddressInfo();
                selectedAddress.setTitle(address);
                selectedAddress.setProvince(result.getRegeocodeAddress().getProvince());
                selectedAddress.setCity(result.getRegeocodeAddress().getCity());
                selectedAddress.setArea(result.getRegeocodeAddress().getDistrict());
                selectedAddress.setAddressName(address);
                selectedAddress.setChoose(false);
                // The point comes from latLntType at the time the answer arrives, not from the
                // point that was queried.
                selectedAddress.setLatLonPoint(convertLatLonToPoint(latLntType));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 200) {
            // An empty result array means the permission request was interrupted, so nothing is
            // done.
            if (grantResults.length == 0) {
                return;
            }
            //判断权限申请结果，未授权则打开应用权限设置界面
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权
                locationHelper.startLocation(SelectLocationActivity.this, new LocationListener());
            } else {
                // A denial opens this app's settings page; returning from it arrives in
                // onActivityResult with request code 2.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);

                startActivityForResult(intent, 2);


            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        //在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(savedInstanceState);
    }
}

/*
 * Runs a high-accuracy AMap location request with address lookup and hands the first result to a
 * callback supplied by the caller. The shared instance from getInstance holds at most one client
 * at a time. startLocation destroys any earlier client before it builds a new one.
 * onLocationChanged passes the result on, then stops, destroys and clears the client, so the next
 * startLocation starts from nothing.
 */
package app.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationHelper implements
		AMapLocationListener {

	public static AMapLocationHelper instance = null;

	public static AMapLocationHelper getInstance() {
		if(instance == null) {
			synchronized (AMapLocationHelper.class) {
				if(instance == null) {
					instance = new AMapLocationHelper();
				}
			}
		}
		return instance;
	}

	//声明AMapLocationClient类对象
	public AMapLocationClient locationClient = null;
	//声明AMapLocationClientOption对象
	public AMapLocationClientOption clientOption = null;
	public LocationCallback callback;

	/**
	 * Each call replaces the stored callback, so only the most recent caller receives the next
	 * result.
	 */
	public void startLocation(Context ctx, LocationCallback callback) {
		if(locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = new AMapLocationClient(ctx);
		clientOption = new AMapLocationClientOption();
		//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置定位监听
		locationClient.setLocationListener(this);
		//是否只定位一次
		clientOption.setOnceLocation(false);
		//设置是否返回地址信息
		clientOption.setNeedAddress(true);
		this.callback = callback;
		//给定位客户端对象设置定位参数
		locationClient.setLocationOption(clientOption);
		//启动定位
		locationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// The callback runs before teardown, while locationClient is still set.
		callback.onLocated(aMapLocation);
		locationClient.stopLocation();
		locationClient.onDestroy();
		locationClient = null;
		clientOption = null;
	}

	public interface LocationCallback {
		void onLocated(AMapLocation location);
	}

}

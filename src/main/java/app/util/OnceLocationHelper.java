/*
 * Prepares a single-fix, high-accuracy AMap location client with address lookup on and location
 * caching off, and forwards each result it receives to a stored callback. requestOnceLocation only
 * builds and configures the client. Nothing here starts it, and getClient returns it to the
 * caller.
 */
package app.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class OnceLocationHelper implements AMapLocationListener {

	public static OnceLocationHelper instance = null;

	public static OnceLocationHelper getInstance() {
		if(instance == null) {
			synchronized (OnceLocationHelper.class) {
				if(instance == null) {
					instance = new OnceLocationHelper();
				}
			}
		}
		return instance;
	}

	//声明AMapLocationClient类对象
	public AMapLocationClient locationClient = null;
	//声明AMapLocationClientOption对象
	public AMapLocationClientOption clientOption = null;
	public OnceLocationHelper.LocationCallback callback;

	public AMapLocationClient getClient() {
		return locationClient;
	}

	/**
	 * Each call builds a fresh client and overwrites locationClient and callback. The callback is
	 * stored last, after the options are applied.
	 */
	public void requestOnceLocation(Context ctx, OnceLocationHelper.LocationCallback callback) {
		//初始化定位
		locationClient = new AMapLocationClient(ctx);
		//设置定位结果监听
		locationClient.setLocationListener(this);
		//初始化AMapLocationClientOption对象
		clientOption = new AMapLocationClientOption();
		//只定位一次，定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		clientOption.setOnceLocation(true);
		clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置是否返回地址信息
		clientOption.setNeedAddress(true);
		clientOption.setHttpTimeOut(20000);
		//关闭缓存机制
		clientOption.setLocationCacheEnable(false);
		//给定位客户端对象设置定位参数
		if(null != locationClient) {
			locationClient.setLocationOption(clientOption);
		}
		this.callback = callback;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Unlike AMapLocationHelper, this does not stop or clear the client here, so it stays
		// reachable through getClient.
		callback.onLocated(aMapLocation);
	}

	public interface LocationCallback {
		void onLocated(AMapLocation location);
	}

}

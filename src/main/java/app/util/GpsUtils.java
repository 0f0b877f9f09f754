/*
 * Reports whether the device's location setting is on by reading the system secure settings
 * through the activity's content resolver.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 类描述：获取Gps状态类
 */
public class GpsUtils {

    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @return true 表示开启
     */
    public static boolean isLocationEnabled(Activity activity) {
        int locationMode = 0;
        String locationProviders;
        // From KitKat on, the single LOCATION_MODE value is read. Any mode other than off counts
        // as enabled, and a missing setting gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(activity.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Older releases store a list of allowed providers, and any non-empty list means at
            // least one provider is on.
            locationProviders = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}

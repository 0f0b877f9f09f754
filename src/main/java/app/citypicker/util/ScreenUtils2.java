/*
 * Reads system bar sizes from the platform's own dimension resources and detects an on-screen
 * navigation bar. getNavigationBarHeight first checks hasNavigationBar, then reads the portrait or
 * landscape dimension through getDimenPixels, and returns 0 when there is no bar.
 * getStatusBarHeight reads its dimension directly.
 */
package app.citypicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenUtils2 {
    public static int getDimenPixels(Context context, String key) {
        int result = 0;
        try {
            // The name is looked up among the "android" package's dimen resources; an unknown name
            // gives id 0 and leaves the result at 0.
            int resourceId = context.getResources().getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
                // Rescales from the app's density to the system density. With a system density of
                // 3 and an app density of 2.75, 132 px becomes round(132*3/2.75) = 144.
                result = Math.round(result * Resources.getSystem().getDisplayMetrics().density / context.getResources().getDisplayMetrics().density);
            }
        } catch (Resources.NotFoundException ex) {

        }
        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        Configuration cf = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = cf.orientation; //获取屏幕方向
        boolean isPortrait = false;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavigationBar((Activity) context)) {
            return getDimenPixels(context, isPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context){
        return getDimenPixels(context,"status_bar_height");
    }

    public static boolean hasNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A nonzero force_fsg_nav_bar global setting is treated as no navigation bar.
            if (Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                return false;
            }
        }
        Display d = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below API 17 getRealMetrics is not called, so the real size stays 0 and the comparison
        // below returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // The usable size from getMetrics leaves out a navigation bar, so a larger real size in
        // either dimension means one is present. Checking both dimensions covers a bar at the
        // bottom or at the side.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}

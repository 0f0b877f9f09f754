/*
 * Converts dp and sp values to pixels and reads display size, either from a Resources passed in or
 * from the display metrics of BaseApplication's resources.
 */
package emoji.input;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import module.learn.common.base.BaseApplication;

public class DisplayUtils {

    public static float dpToPx(Resources res, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * COMPLEX_UNIT_SP applies the user's font scale on top of density, so the result can differ
     * from dpToPx for the same number.
     */
    public static float spToPx(Resources res,float sp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,res.getDisplayMetrics());
    }

    public static float getScreenWidth() {
        return (float) getDisplayMetrics().widthPixels;

    }

    /**
     * Multiplies by density only, so at density 3 a 20dp value gives 60 pixels.
     */
    public static float dpToPxWithDensity(float dp) {
        return getDisplayMetrics().density * dp;
    }

    public static DisplayMetrics getDisplayMetrics() {
        Resources res = BaseApplication.getInstance().getResources();
        return res.getDisplayMetrics();
    }
}

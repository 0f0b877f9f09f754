/*
 * Debounces clicks using process-wide static state, so every caller shares one last time and one
 * last view id.
 */
package app.util;

import android.view.View;

public class DoubleClickChecker {

    public static long lastClickTime;

    public static int lastClickViewId;

    public static boolean isFastDoubleClick(View v, long delay) {
        int viewId = v.getId();
        long time = System.currentTimeMillis();
        long timeDuration = time - lastClickTime;
        // A repeat on the same view inside delay returns early without updating the time, so the
        // window stays measured from the last accepted click; abs also treats a clock that moved
        // backwards as recent.
        if (Math.abs(timeDuration) < delay && viewId == lastClickViewId) {
            return true;
        }
        lastClickTime = time;
        lastClickViewId = viewId;
        return false;
    }
}

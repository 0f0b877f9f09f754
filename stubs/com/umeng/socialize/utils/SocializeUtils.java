// Stand-in for Umeng share's com.umeng.socialize.utils.SocializeUtils (not served): shows and
// closes a progress dialog without failing when its window is gone.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ignored) {
            // the activity is finishing: nothing to show on
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
            // the window is already gone
        }
    }
}

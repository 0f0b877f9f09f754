package app.widget.statusbar;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar setup for fragments that draw their own spacer view under a transparent status bar.
 */
public class StatusBarUtil {

    public static ImmersionBar with(Fragment fragment) {
        return ImmersionBar.with(fragment);
    }

    public static int getStatusBarHeight(Fragment fragment) {
        return ImmersionBar.getStatusBarHeight(fragment);
    }
}

/*
 * Resizes an activity's content view when the soft keyboard covers part of the window. A global
 * layout listener on the first child of the content frame records that child's height on the first
 * layout. On each later layout it sets the child's height to the visible area or back to the
 * recorded height.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 类描述：软键盘弹出或收起时调整内容布局高度
 */
public class SoftInputAdjuster {
    public int statusBarOffset;
    public int previousHeight;
    public boolean needsLayout = true;
    public View contentView;
    public Activity activity;
    public FrameLayout.LayoutParams contentParams;
    public int contentHeight;

    public SoftInputAdjuster(Activity activity) {
        this.activity = activity;

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The listener fires on later layout passes, after contentParams is assigned below. It
        // also keeps this object alive through its reference to the outer instance.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (needsLayout) {
                            contentHeight = contentView.getHeight();
                            needsLayout = false;
                        }
                        adjustLayout();
                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    public final int computeUsableHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, adds the decor frame's top, which is the status bar height, to the
            // visible height.
            return (r.bottom - r.top + statusBarHeight);
        }
        return (r.bottom - r.top);
    }

    public final void adjustLayout() {
        int usableHeight = computeUsableHeight(activity);
        // Only a change in usable height triggers a resize, so repeated layout passes do not loop
        // on requestLayout.
        if (usableHeight != previousHeight) {
            int heightDifference = contentView.getRootView().getHeight() - usableHeight;
            // A hidden part larger than a quarter of the root counts as the keyboard being shown.
            // With a root of 1920 and usable 1000, the difference of 920 exceeds 480, so the
            // height becomes 1000 plus statusBarOffset. Usable 1850 gives a difference of 70,
            // which restores contentHeight.
            if (heightDifference > (contentView.getRootView().getHeight() / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = contentView.getRootView().getHeight() - heightDifference + statusBarOffset;
                } else {
                    contentParams.height = contentView.getRootView().getHeight() - heightDifference;
                }
            } else {
                contentParams.height = contentHeight;
            }
            contentView.requestLayout();
            previousHeight = usableHeight;
        }
    }
}

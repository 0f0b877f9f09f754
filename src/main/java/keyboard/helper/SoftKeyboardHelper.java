/*
 * Learns the soft keyboard height from layout passes of an activity's content view and turns it
 * into a panel height kept between 92dp and 300dp. attachKeyboardListener registers a
 * KeyboardLayoutListener on android.R.id.content, and on each global layout that listener measures
 * the visible window height. updatePanelHeight stores a new keyboard height and reports it to the
 * PanelCallback, and updatePanelVisibility reports whether the keyboard is up. Heights and
 * thresholds are static, shared by every listener in the process, and the keyboard height also
 * persists in SharedPreferences.
 */
package keyboard.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.SharedPreferencesCompat;

import emoji.input.DisplayUtils;

public class SoftKeyboardHelper {
    private static final String KEYBOARD_FLAG = "softKeyboardHeight";
    /**
     * A value of 0 means not loaded yet. In that case getKeyboardHeight reads the stored value, or
     * falls back to the minimum panel height. The fields below are computed from dp on their first
     * use and then reused.
     */
    public static int keyboardHeight = 0;
    public static int keyboardThreshold = 0;
    public static int minPanelHeight = 0;
    public static int maxPanelHeight = 0;

    public static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final PanelCallback callback;
        public final ViewGroup container;

        /**
         * Used only in fullscreen: it becomes true once the visible height equals the screen
         * height, and then it stays true.
         */
        public boolean initialized;
        /**
         * Visible height from the previous layout pass; it is 0 until the first pass, which
         * becomes the baseline.
         */
        public int lastHeight;

        public final boolean fullscreenFlag;
        public final boolean overlayFlag;
        public final boolean translucentFlag;

        public final int navBarHeight;
        public final int screenHeight;
        /**
         * Largest container bottom seen outside overlay mode; it is 0 before the first measured
         * pass.
         */
        public int maxDisplayHeight;
        public boolean panelVisible;

        public KeyboardLayoutListener(boolean overlayFlag,
                boolean fullscreenFlag, boolean translucentFlag,
                ViewGroup container, PanelCallback panelCallback,
                int screenHeight) {
            this.lastHeight = 0;
            this.initialized = false;

            this.container = container;
            this.callback = panelCallback;

            this.overlayFlag = overlayFlag;
            this.fullscreenFlag = fullscreenFlag;
            this.translucentFlag = translucentFlag;

            this.navBarHeight = KeyboardViewUtil.getNavigationBarHeight(container.getContext());
            this.screenHeight = screenHeight;
        }

        public final Context getContext() {
            return this.container.getContext();
        }

        public final void updatePanelHeight(int visibleBottom) {
            // The first pass only records the baseline and pushes the current clamped panel height
            // to the callback.
            if (this.lastHeight == 0) {
                this.lastHeight = visibleBottom;
                this.callback.onPanelHeightChanged(SoftKeyboardHelper.getPanelHeight(getContext()));
                return;
            }
            // Overlay mode takes the gap between the parent height and the visible height. Other
            // modes use the change since the last pass, so a drop from 1800 to 1000 gives 800.
            int heightDifference = isOverlayMode(
                    this.overlayFlag, this.fullscreenFlag, this.translucentFlag) ? ((View) this.container.getParent()).getHeight()
                    - visibleBottom : Math.abs(visibleBottom - this.lastHeight);
            // Changes at or below the 56dp threshold, or exactly equal to the navigation bar
            // height, are ignored. At density 3 the threshold is 168px, so 800 passes.
            if (heightDifference > SoftKeyboardHelper.getKeyboardThreshold(getContext())
                    && heightDifference != this.navBarHeight) {
                // saveKeyboardHeight returns false for an unchanged or negative height. The
                // callback therefore runs only for a new height whose clamped value differs from
                // the callback's current panel height.
                if (SoftKeyboardHelper.saveKeyboardHeight(getContext(),
                        heightDifference)) {
                    int panelHeight = SoftKeyboardHelper.getPanelHeight(getContext());
                    if (this.callback.getPanelHeight() != panelHeight) {
                        this.callback.onPanelHeightChanged(panelHeight);
                    }
                }
            }
        }

        public final void updatePanelVisibility(int visibleBottom) {
            boolean visible;
            View parent = (View) this.container.getParent();
            int containerBottom = parent.getHeight() - parent.getPaddingTop();
            if (isOverlayMode(this.overlayFlag, this.fullscreenFlag,
                    this.translucentFlag)) {
                // In overlay mode, a gap of exactly the navigation bar height keeps the previous
                // state unless the window is fullscreen. Otherwise, the keyboard is visible when
                // the visible area ends above the container bottom.
                if (this.fullscreenFlag
                        || containerBottom - visibleBottom != this.navBarHeight) {
                    visible = containerBottom > visibleBottom;
                } else {
                    visible = this.panelVisible;
                }
            } else if (this.fullscreenFlag
                    || this.container.getResources().getDisplayMetrics().heightPixels != containerBottom) {
                // The first measured pass has no maximum to compare with, so it keeps the previous
                // state. Later passes count the keyboard as visible when the visible height sits
                // more than the threshold below the largest bottom seen, for example 1000 < 1920 -
                // 168.
                if (this.maxDisplayHeight == 0) {
                    visible = this.panelVisible;
                } else {
                    visible = visibleBottom < this.maxDisplayHeight - SoftKeyboardHelper.getKeyboardThreshold(getContext());
                }
                // The maximum is updated after the comparison, so each pass is judged against
                // earlier maxima only.
                this.maxDisplayHeight = Math.max(this.maxDisplayHeight, containerBottom);
            } else {
                // When the window is not fullscreen and the container exactly fills the display
                // height, no visibility is derived.
                return;
            }
            if (this.panelVisible != visible) {
                this.callback.onOverlayChanged(visible);
            }
            this.panelVisible = visible;
        }

        @Override
        @TargetApi(13)
        public void onGlobalLayout() {
            View content = this.container.getChildAt(0);
            View parent = (View) this.container.getParent();
            int visibleBottom;
            Rect rect = new Rect();
            // Fullscreen measures the parent's visible frame. Until the visible height has once
            // matched the screen height, the navigation bar height is added to it.
            if (this.fullscreenFlag) {
                parent.getWindowVisibleDisplayFrame(rect);
                visibleBottom = rect.bottom - rect.top;
                if (!this.initialized) {
                    this.initialized = visibleBottom == this.screenHeight;
                }
                if (!this.initialized) {
                    visibleBottom += this.navBarHeight;
                }
            } else {
                content.getWindowVisibleDisplayFrame(rect);
                visibleBottom = rect.bottom - rect.top;
            }

            // Both updates run before lastHeight is overwritten, so updatePanelHeight compares
            // against the previous pass.
            updatePanelHeight(visibleBottom);
            updatePanelVisibility(visibleBottom);
            this.lastHeight = visibleBottom;
        }
    }

    public interface PanelCallback {
        void onOverlayChanged(boolean z);

        void onPanelHeightChanged(int i);

        int getPanelHeight();
    }

    public static boolean isOverlayMode(boolean isOverlay, boolean isFullscreen,
            boolean readFormWindow) {
        return computeOverlayMode(isOverlay, isFullscreen, readFormWindow);
    }

    public static boolean computeOverlayMode(boolean isOverlay, boolean isFullscreen,
            boolean readFormWindow) {
        // Example: overlay=false, fullscreen=true, translucent=false gives true.
        return isOverlay || (isFullscreen && !readFormWindow);
    }

    public static boolean saveKeyboardHeight(Context context,
            int keyboardHeight) {
        return persistKeyboardHeight(context, keyboardHeight);
    }

    public static boolean persistKeyboardHeight(Context context, int keyboardHeight) {
        // Returning false for an unchanged value stops callers from reacting twice. A height of 0
        // gets through only when a different height was cached.
        if (SoftKeyboardHelper.keyboardHeight == keyboardHeight) {
            return false;
        }
        if (keyboardHeight < 0) {
            return false;
        }
        SoftKeyboardHelper.keyboardHeight = keyboardHeight;

        SharedPreferences prefs = context.getSharedPreferences(
                SoftKeyboardHelper.class.getName(), Context.MODE_PRIVATE);
        // The value is written to preferences named after this class under KEYBOARD_FLAG. apply
        // writes asynchronously, so in the meantime the static field is the current value.
        SharedPreferences.Editor editor = prefs.edit().putInt(KEYBOARD_FLAG, keyboardHeight);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

        return true;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attachKeyboardListener(
            Activity activity, PanelCallback callback) {
        ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
        boolean overlay = KeyboardViewUtil.isOverlay(activity);
        boolean fullscreen = KeyboardViewUtil.isFullscreen(activity);
        boolean readFromWindow = KeyboardViewUtil.isTranslucent(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        // Screen height is the default display's height in pixels, which onGlobalLayout checks in
        // fullscreen.
        display.getSize(screenSize);
        ViewTreeObserver.OnGlobalLayoutListener listener = new KeyboardLayoutListener(
                overlay, fullscreen, readFromWindow, container, callback,
                screenSize.y);
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }

    public static int getKeyboardHeight(Context context) {
        if (keyboardHeight == 0) {
            SharedPreferences prefs = context.getSharedPreferences(
                    SoftKeyboardHelper.class.getName(), Context.MODE_PRIVATE);
            keyboardHeight = prefs.getInt(KEYBOARD_FLAG, 0);
            if (keyboardHeight == 0) {
                keyboardHeight = getMinPanelHeight(context.getResources());
            }
        }
        return keyboardHeight;
    }

    public static int getKeyboardThreshold(Context context) {
        if (keyboardThreshold == 0) {
            keyboardThreshold = (int)DisplayUtils.dpToPx(context.getResources(), 56);
        }
        return keyboardThreshold;
    }

    public static int getMinPanelHeight(Resources res) {
        if (minPanelHeight == 0) {
            minPanelHeight = (int)DisplayUtils.dpToPx(res, 92);
        }
        return minPanelHeight;
    }
    public static int getMaxPanelHeight(Resources res) {
        if (maxPanelHeight == 0) {
            maxPanelHeight = (int)DisplayUtils.dpToPx(res, 300);
        }
        return maxPanelHeight;
    }
    /**
     * 面板高度，限制在最小与最大高度之间
     */
    public static int getPanelHeight(Context context) {
        // Example at density 3: the minimum is 276px and the maximum 900px, so a 1000px keyboard
        // gives 900 and a 200px one gives 276.
        return Math.min(getMaxPanelHeight(context.getResources()),
                Math.max(getMinPanelHeight(context.getResources()), SoftKeyboardHelper.getKeyboardHeight(context)));
    }

}

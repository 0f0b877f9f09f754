/*
 * Detects the soft keyboard showing and hiding by comparing the root view's height with the
 * window's visible frame on every global layout, then passes the result to every registered
 * KeyboardListener. The constructor registers the instance on the view tree, so creating it starts
 * the watching.
 */
package emoji.input;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 监听键盘弹出的helper
 */
public class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public static interface KeyboardListener {
        void onKeyboardShown(int i);

        void onKeyboardHidden();
    }

    public final List<KeyboardListener> listeners;
    /**
     * Holds the last reported state; callbacks fire only when it flips, so repeated layouts do not
     * repeat events.
     */
    public boolean keyboardShown;
    public final View rootView;

    public KeyboardVisibilityWatcher(View rootView) {
        this(rootView, false);
    }


    public KeyboardVisibilityWatcher(View rootView, boolean keyboardShown) {
        this.listeners = new LinkedList<>();
        this.rootView = rootView;
        this.keyboardShown = keyboardShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        this.listeners.add(listener);
    }

    public final void notifyKeyboardShown(int keyboardHeight) {
        for (KeyboardListener listener : this.listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    public final void notifyKeyboardHidden() {
        for (KeyboardListener listener : this.listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }


    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = this.rootView.getRootView().getHeight() - (r.bottom - r.top);
        // The keyboard counts as shown once the hidden part exceeds 100px. For example, a root
        // height of 1920 with a visible frame 1100 tall gives 820, which is reported as the
        // height. A difference of exactly 100 while shown changes nothing.
        if (!(this.keyboardShown || heightDiff <= 100)) {
            this.keyboardShown = true;
            notifyKeyboardShown(heightDiff);
        } else if (this.keyboardShown && heightDiff < 100) {
            this.keyboardShown = false;
            notifyKeyboardHidden();
        }
    }
}

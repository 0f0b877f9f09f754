/*
 * Drives touches on a TextView so that pressing a clickable span highlights it and releasing fires
 * it. On ACTION_DOWN it maps the touch to a character offset, stores the spans found there,
 * selects the first span's range and lays a background color span over it. On ACTION_UP it calls
 * onClick on that stored span, then removes the overlay and the selection and resets the view
 * background. Any action other than down, move or up, such as cancel, only drops the overlay. The
 * state between down and up lives in fields, and every event is finally passed to the standard
 * Touch handler.
 */
package app.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralnenor.yixiang.R;

import module.learn.common.base.BaseApplication;

/**
 *  @desc   ：TextView 给需要点击的文字、背景设置颜色的方法
 */

public class LinkTouchMovementMethod extends BaseMovementMethod {

    /**
     * Overlay added on press and kept here so a later up or cancel event can remove it.
     */
    public BackgroundColorSpan pressedSpan;
    /**
     * Set to false when a press lands on a span and to true when it lands on plain text.
     */
    public boolean touchable = true;

    /**
     * Background applied to the whole view when a press misses every span.
     */
    public int normalBackgroundColor;
    /**
     * Color of the overlay drawn behind the pressed span.
     */
    public int highlightColor;

    /**
     * Spans found under the last ACTION_DOWN; ACTION_UP reads this array to find what to click.
     */
    public ClickableSpan[] clickableSpans;

    /**
     * Reads both colors from resources through the application context.
     */
    public LinkTouchMovementMethod() {
        normalBackgroundColor = BaseApplication.getAppContext().getResources().getColor(R.color.white_color);
        highlightColor = BaseApplication.getAppContext().getResources().getColor(R.color.chat_color);
    }

    public LinkTouchMovementMethod(int linkColor) {
        this.highlightColor = linkColor;
        normalBackgroundColor = BaseApplication.getAppContext().getResources().getColor(R.color.white_color);
    }

    /**
     * Takes both colors as arguments and needs no application context.
     */
    public LinkTouchMovementMethod(int linkColor, int textViewBgColor) {
        this.normalBackgroundColor = textViewBgColor;
        this.highlightColor = linkColor;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll; for example, a tap at y=120 with 20 px top padding and 40 px scrolled maps
            // to y=140.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at off returns the spans that touch that character offset.
            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);

            if (clickableSpans.length > 0) {
                // When spans overlap, only the first one found is selected, highlighted and later
                // clicked.
                setTouchable(false);

                Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]));

                // A new overlay is created on each press; only the latest one is kept for removal.
                pressedSpan = new BackgroundColorSpan(highlightColor);
                buffer.setSpan(pressedSpan, buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setTouchable(true);
                widget.setBackgroundColor(normalBackgroundColor);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {

        } else if (action == MotionEvent.ACTION_UP) {
            // Uses the spans stored by the preceding down event, not the position where the finger
            // lifts.
            if (clickableSpans.length > 0) {
                clickableSpans[0].onClick(widget);
                if (pressedSpan != null)
                    buffer.removeSpan(pressedSpan);
            }
            // Selection and background are reset even when no span was pressed.
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.white_color);
        } else {
            // Cancel and any other action remove the highlight without clicking.
            if (pressedSpan != null)
                buffer.removeSpan(pressedSpan);
            widget.setBackgroundResource(R.color.white_color);
        }
        // Delegating keeps touch scrolling working, and its result becomes this method's return
        // value.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}

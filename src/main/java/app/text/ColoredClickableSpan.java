/*
 * Abstract clickable text span that paints its text in one color with no underline and no shadow;
 * subclasses supply the click action.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import module.learn.common.base.BaseApplication;

/**
 *  @desc   ：ClickableSpan
 */
public abstract class ColoredClickableSpan extends ClickableSpan implements View.OnClickListener {

    // color resource id
    public int colorResId = 2131034381;
    public int color;

    public ColoredClickableSpan() {
        super();
        // Resolves the color through the application context, so that context must exist before
        // this constructor runs.
        color = BaseApplication.getAppContext().getResources().getColor(colorResId);
    }

    /**
     * Takes the color directly and does not touch resources.
     */
    public ColoredClickableSpan(int linkColor) {
        this.color = linkColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Lets the base span apply its link color and underline first, so the lines below override
        // both.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false); // 去除下划线
        ds.clearShadowLayer(); // 消除阴影
    }
}

/*
 * Fixed-size popup with a text line and two buttons, placed to the left of an anchor view. Callers
 * chain setQuantity and setCallback, set the text, then call showAtAnchor. A click dismisses the
 * popup. The blue button reports the stored quantity through onSelected and the red one through
 * onRemoved.
 */
package h.m.e.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnenor.yixiang.R;

import app.callback.SelectionChangeListener;
import app.util2.DisplayUtils;

public class OptionPopup extends PopupWindow implements View.OnClickListener {
    public int width, height;
    public SelectionChangeListener callback;
    public TextView textView;
    public int quantity;

    public OptionPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.option_popup, null);
        setContentView(contentView);
        textView = contentView.findViewById(R.id.text_view);
        contentView.findViewById(R.id.blue_button).setOnClickListener(this);
        contentView.findViewById(R.id.red_button).setOnClickListener(this);
        height = DisplayUtils.dpToPxRounded(40);
        // This popup is 150dp wide, wider than the coin popup, and showAtAnchor uses that width to
        // keep it clear of the anchor.
        width = DisplayUtils.dpToPxRounded(150);
        setHeight(height);
        setWidth(width);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public OptionPopup setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public OptionPopup setCallback(SelectionChangeListener callback) {
        this.callback = callback;
        return this;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    // 显示在锚点左侧，垂直居中
    public void showAtAnchor(View anchor) {
        if (anchor == null) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The same left-of-anchor placement as the coin popup. With 2px per dp, an anchor at x=600
        // gives x = 600 - 300 - 20 = 280, and y centres the 40dp height on the anchor.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - DisplayUtils.dpToPxRounded(10), location[1] + (anchor.getHeight() - height) / 2);
    }

    @Override
    public void onClick(View v) {
        // The popup closes first, then at most one listener method runs, chosen by the clicked
        // button. A null callback only closes it.
        dismiss();
        switch (v.getId()) {
            case R.id.blue_button:
                if (callback != null) callback.onSelected(quantity);
                break;
            case R.id.red_button:
                if (callback != null) callback.onRemoved(quantity);
                break;
        }
    }
}

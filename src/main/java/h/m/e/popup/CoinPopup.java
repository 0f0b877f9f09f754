/*
 * Small fixed-size popup that shows a cost amount and a remove button, placed to the left of an
 * anchor view. Callers chain setCallback and setQuantity, set the text with showCost, then call
 * showAtAnchor. A tap on the button dismisses the popup and passes the stored quantity to the
 * SelectionListener.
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

import app.callback.SelectionListener;
import app.util2.DisplayUtils;

public class CoinPopup extends PopupWindow implements View.OnClickListener {
    public int width, height;
    public SelectionListener callback;
    public TextView amountView;
    public int quantity;

    public CoinPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.coin_popup, null);
        setContentView(contentView);
        contentView.findViewById(R.id.remove_button).setOnClickListener(this);
        amountView = contentView.findViewById(R.id.amount_view);
        // Sizes are converted to pixels once and kept, because showAtAnchor reuses width and
        // height to place the popup.
        height = DisplayUtils.dpToPxRounded(40);
        width = DisplayUtils.dpToPxRounded(120);
        setHeight(height);
        setWidth(width);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public CoinPopup setCallback(SelectionListener callback) {
        this.callback = callback;
        return this;
    }

    public CoinPopup setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public void showCost(int price) {
        // For price 30 the text is "-30" followed by the fixed currency suffix.
        amountView.setText("-" + price + "香币");
    }

    // 显示在锚点左侧，垂直居中
    public void showAtAnchor(View anchor) {
        if (anchor == null) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The right edge sits 10dp left of the anchor, and the popup is centred vertically on it.
        // At 2px per dp with the anchor at x=500, x = 500 - 240 - 20 = 240; with anchor height 100
        // and popup height 80, y = anchor top + 10.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - DisplayUtils.dpToPxRounded(10), location[1] + (anchor.getHeight() - height) / 2);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the id check, so a click on any view with this listener closes
        // the popup.
        dismiss();
        if (v.getId() == R.id.remove_button) {
            if (callback != null) callback.onSelected(quantity);
        }
    }
}

/*
 * Two stacked TextViews: contentText holds the text, and switchText toggles it between folded to
 * MAX_LINES and shown in full. setText lifts the line cap, sets the text, and after layout decides
 * whether the switch is needed and reapplies the current fold state. A tap on the switch flips
 * isExpand through setExpand and then tells the listener. isExpand is kept across setText calls,
 * so a reused view keeps its last fold state.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to MAX_LINES lines with a "全文"/"收起" switch below it; the switch shows only when
 * the text is longer than that.
 */
public class ExpandTextView extends LinearLayout {
    /**
     * Folded text is cut to this many lines and ends with an ellipsis; longer text gets the
     * switch.
     */
    public static final int MAX_LINES = 6;

    public TextView contentText;
    public TextView switchText;
    public boolean isExpand;
    public ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchText = new TextView(context);
        switchText.setTextColor(Color.parseColor("#697A9F"));
        switchText.setVisibility(GONE);
        switchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told only after the new state has been applied, and it receives
                // that new state.
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.onExpandChanged(isExpand);
                }
            }
        });
        addView(switchText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // Lifts the cap first so the posted check counts every line rather than a count held at
        // the previous cap.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        // The line count is known only after layout.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Example: 8 laid-out lines show the switch and fold to 6 unless expanded; exactly
                // 6 lines hide it.
                boolean folding = contentText.getLineCount() > MAX_LINES;
                switchText.setVisibility(folding ? VISIBLE : GONE);
                // Reapplies the kept state, which also sets the switch label.
                setExpand(isExpand);
            }
        });
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        switchText.setText(isExpand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void onExpandChanged(boolean isExpanded);
    }
}

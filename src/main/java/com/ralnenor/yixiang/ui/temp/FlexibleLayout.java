package com.ralnenor.yixiang.ui.temp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Page frame that shows its content, an empty notice or a network error notice. A subclass gives
 * either the content to wrap (getContentLayout) or a parent to lay the notices over
 * (getParentView); both are asked once, while this frame is built.
 */
public abstract class FlexibleLayout extends FrameLayout {
    public View contentView;
    public TextView emptyView;
    public TextView errorView;
    public State state = State.Normal;

    public FlexibleLayout(Context context) {
        super(context);
        contentView = getContentLayout();
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        emptyView = createNotice(context, "暂无数据");
        errorView = createNotice(context, "网络异常，请稍后重试");
        ViewGroup parentView = getParentView();
        if (parentView != null && getParent() == null) {
            parentView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public final TextView createNotice(Context context, String text) {
        TextView notice = new TextView(context);
        notice.setText(text);
        notice.setTextColor(Color.parseColor("#999999"));
        notice.setGravity(Gravity.CENTER);
        notice.setVisibility(GONE);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return notice;
    }

    /**
     * The content this frame wraps, or null.
     */
    public ViewGroup getContentLayout() {
        return null;
    }

    /**
     * The view this frame adds itself to, over its content, or null.
     */
    public ViewGroup getParentView() {
        return null;
    }

    public void setState(State state) {
        this.state = state;
        emptyView.setVisibility(state == State.Empty ? VISIBLE : GONE);
        errorView.setVisibility(state == State.NetWorkError ? VISIBLE : GONE);
        if (contentView != null) {
            contentView.setVisibility(state == State.Normal ? VISIBLE : GONE);
        }
    }

    public void showState(State state) {
        setState(state);
    }

    public enum State {
        Normal, Empty, NetWorkError
    }
}

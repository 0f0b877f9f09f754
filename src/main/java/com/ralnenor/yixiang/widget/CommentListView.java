/*
 * Builds a vertical stack of TextViews, one per CommentItem, each made of the commenter's coloured
 * name, an optional " 回复 " and reply target, and the linkified content. setDatas rebuilds every
 * row from the list, and createCommentView reads datas, so it only works after setDatas has run.
 * The row listeners read the listener fields only when they fire, so listeners may be set before
 * or after setDatas. textColor and highlightColor are read as each row is built, so changing them
 * later affects only rows built afterwards.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.CommentItem;

import app.text.LinkTouchMovementMethod;
import app.util.LinkSpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈评论列表: one row per comment, "name 回复 name: content". Row i reports position i to the
 * click listeners.
 */
public class CommentListView extends LinearLayout {
    /**
     * Read by coloredName for every nickname span; the theme attribute replaces this default when
     * the layout sets it.
     */
    public int textColor = Color.parseColor("#697A9F");
    /**
     * Handed to each row's LinkTouchMovementMethod as its first colour.
     */
    public int highlightColor = Color.parseColor("#CCCCCC");

    /**
     * Null until the first setDatas, never null after it, and row i always reads element i.
     */
    public List<CommentItem> datas;
    public CommentItemClickListener onItemClickListener;
    public CommentItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Same attributes as PraiseListView: index 0 the name colour, index 1 the pressed colour.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        // try/finally recycles the TypedArray even if reading a colour throws.
        try {
            textColor = typedArray.getColor(0, textColor);
            highlightColor = typedArray.getColor(1, highlightColor);
        } finally {
            typedArray.recycle();
        }
    }

    public void setDatas(List<CommentItem> datas) {
        // A null list becomes empty, so the loop below adds no rows and the view ends up blank.
        this.datas = datas == null ? new ArrayList<CommentItem>() : datas;
        // Rows from an earlier call are dropped first, so rows never pile up across calls.
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < this.datas.size(); i++) {
            // Inserting at index i keeps child i in step with datas element i and with the
            // position its listeners report.
            addView(createCommentView(i), i, params);
        }
    }

    public final View createCommentView(final int position) {
        final TextView tvComment = new TextView(getContext());
        // Each row gets its own movement method, and this row's two listeners ask that same
        // instance.
        final LinkTouchMovementMethod movementMethod = new LinkTouchMovementMethod(highlightColor, Color.TRANSPARENT);
        CommentItem data = datas.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: commenter "A", reply target "B", content "hi" gives "A 回复 B: hi" with A and B
        // coloured; with no reply target it gives "A: hi".
        builder.append(coloredName(data.getCommentUserNickName()));
        if (!TextUtils.isEmpty(data.getToReplyUserNickName())) {
            builder.append(" 回复 ");
            builder.append(coloredName(data.getToReplyUserNickName()));
        }
        builder.append(": ");
        builder.append(LinkSpanUtils.linkify(data.getContent()));
        tvComment.setText(builder);
        tvComment.setMovementMethod(movementMethod);
        // A press on a link inside the content goes to the link, not to the row listeners.
        tvComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row listener is called only when isTouchable() returns true and a listener
                // is set.
                if (movementMethod.isTouchable() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        tvComment.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                if (!movementMethod.isTouchable()) {
                    return false;
                }
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(position);
                }
                // Consumes the long press even when no listener is set, so no normal click follows
                // on release.
                return true;
            }
        });
        return tvComment;
    }

    /**
     * A null name becomes an empty string, and the colour span always covers the whole name.
     */
    public final SpannableString coloredName(String name) {
        SpannableString span = new SpannableString(name == null ? "" : name);
        span.setSpan(new ForegroundColorSpan(textColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void setOnItemClickListener(CommentItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(CommentItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * position is the index of the tapped row in the list last passed to setDatas.
     */
    public interface CommentItemClickListener {
        void onItemClick(int position);
    }

    public interface CommentItemLongClickListener {
        void onItemLongClick(int position);
    }
}

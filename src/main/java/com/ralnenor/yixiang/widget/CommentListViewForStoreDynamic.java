/*
 * Comment list built from plain child views rather than an adapter. setDatas stores the list and
 * calls rebuildViews, which replaces every child with one inflated row per comment from
 * createCommentView. Each row's TextView shows the commenter name, an optional reply target and
 * the linkified content. Names are clickable spans coloured with textColor. Each row forwards
 * clicks and long clicks by position to the optional listeners, gated by that row's movement
 * method.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreDynamicCommentItem;

import app.text.ColoredClickableSpan;
import app.text.LinkTouchMovementMethod;
import app.util.LinkSpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import module.learn.common.base.BaseApplication;

/**
 * 功能描述：动态评论列表
 */
public class CommentListViewForStoreDynamic extends LinearLayout {

    /**
     * Colour of the clickable user-name spans; it stays 0 when the view is built with the
     * one-argument constructor, which reads no attributes.
     */
    public int textColor;
    /**
     * Passed as both colours to each row's LinkTouchMovementMethod.
     */
    public int highlightColor;

    public LayoutInflater inflater;
    /**
     * Null until setDatas is called; after that it is never null.
     */
    public List<StoreDynamicCommentItem> datas;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public CommentListViewForStoreDynamic(Context context) {
        super(context);
    }

    public CommentListViewForStoreDynamic(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(attrs);
    }

    public CommentListViewForStoreDynamic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs);
    }

    /**
     * 从xml属性设置中读取自定义样式
     */
    public void readStyleAttributes(AttributeSet attrs) {
        // Attribute indexes 0 and 1 of the PraiseListView styleable; each falls back to an app
        // colour resource when the XML does not set it.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // 文字颜色
            textColor = typedArray.getColor(0, getResources().getColor(2131034382));
            // 文字点击效果后的颜色
            highlightColor = typedArray.getColor(1, getResources().getColor(2131034383));
        } finally {
            // Placed in finally so the TypedArray is released even if reading a colour throws.
            typedArray.recycle();
        }
    }

    /**
     * 清除子View并还原到初始化状态，开始重新创建新子View并加入
     */
    public void rebuildViews() {
        int i;
        removeAllViews();
        // A null or empty list leaves the layout with no children.
        if (datas != null && datas.size() != 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            for (i = 0; i < datas.size(); ++i) {
                View child = createCommentView(i);
                // Fails fast with a NullPointerException carrying this message.
                Objects.requireNonNull(child, "listview item layout is null, please check getView()...");

                // Every child gets the same full-width, wrap-content params, since each row is
                // inflated without a parent.
                addView(child, i, params);
            }

        }
    }


    /**
     * 构建指定位置的每个评论view
     */
    public final View createCommentView(final int position) {
        LayoutInflater inflater = this.inflater;
        // Created on first use and kept in the field; the local copy is not used after this check.
        if (inflater == null) {
            this.inflater = LayoutInflater.from(getContext());
        }

        View itemView = this.inflater.inflate(R.layout.praise_item_comment_listview, null, false);
        final TextView tvComment = itemView.findViewById(R.id.tv_praise_itemcomment);

        LinkTouchMovementMethod movementMethod = new LinkTouchMovementMethod(highlightColor, highlightColor);


        // 构造一个评论对象
        StoreDynamicCommentItem data = this.datas.get(position);
        final String from = data.getCommentUserNickName();
        data.getId();
        // A null reply name becomes empty, so the reply part is skipped. For commenter A, reply
        // target B and content hi, the text reads "A 回复 B: hi"; without a target it reads "A: hi".
        final String to = data.getToReplyUserNickName() != null ? data.getToReplyUserNickName() : "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(buildUserSpan(from, data.getCommentUserId()));
        if (!TextUtils.isEmpty(to)) {
            builder.append(" 回复 ");
            builder.append(buildUserSpan(to, data.getToReplyUserNickName()));
        }
        builder.append(": ");
        builder.append(LinkSpanUtils.linkify(data.getCommentContent()));
        tvComment.setText(builder);
        // The movement method makes the spans clickable, and both listeners below query it through
        // isTouchable.
        tvComment.setMovementMethod(movementMethod);
        tvComment.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clicks reach onItemClickListener only when the movement method reports touchable
                // and a listener is set. The listener is read at click time, so setting it later
                // needs no rebuild.
                if (movementMethod.isTouchable() && CommentListViewForStoreDynamic.this.onItemClickListener != null) {
                    CommentListViewForStoreDynamic.this.onItemClickListener.onItemClick(position);
                }

            }
        });
        tvComment.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                // When touchable, the long press is consumed even with no listener; otherwise
                // false lets normal handling continue.
                if (movementMethod.isTouchable()) {
                    if (CommentListViewForStoreDynamic.this.onItemLongClickListener != null) {
                        CommentListViewForStoreDynamic.this.onItemLongClickListener.onItemLongClick(position);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
        return itemView;
    }


    /**
     * 创建用户点击span
     */
    @NonNull
    public final SpannableString buildUserSpan(String userName, String userId) {
        SpannableString spannableString = new SpannableString(userName);
        spannableString.setSpan(new ColoredClickableSpan(textColor) {
            public void onClick(View view) {
                // Shows a toast with the name and id through the application context.
                Toast.makeText(BaseApplication.getAppContext(), userName + " &id = " + userId, Toast.LENGTH_SHORT).show();
            }
        }, 0, spannableString.length(), 33);
        return spannableString;
    }


    public List<StoreDynamicCommentItem> getDatas() {
        return datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setDatas(List<StoreDynamicCommentItem> datas) {
        // A null list becomes an empty one, and each call rebuilds all children.
        this.datas = datas == null ? new ArrayList<>() : datas;
        this.rebuildViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        /**
         * position is the index into datas.
         */
        void onItemLongClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows every liker in one TextView. setDatas builds a spannable with a heart prefix and
 * comma-separated nicknames, each covered by a ClickableSpan that reports its index to the
 * listener. The listener field is read at tap time, so it can be set after setDatas. itemColor is
 * read whenever a span draws, and itemSelectorColor only when setDatas runs.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.FavoriteItem;

import app.text.LinkTouchMovementMethod;

import java.util.List;

/**
 * 点赞列表: the likers' nicknames in one line, "♥ a, b, c". A tap on a name reports its position in
 * the list.
 */
public class PraiseListView extends AppCompatTextView {
    public int itemColor = Color.parseColor("#697A9F");
    public int itemSelectorColor = Color.parseColor("#CCCCCC");
    public List<FavoriteItem> datas;
    public PraiseItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the name colour, index 1 the colour behind a pressed name.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // The defaults above stay when an attribute is not set.
            itemColor = typedArray.getColor(0, itemColor);
            itemSelectorColor = typedArray.getColor(1, itemSelectorColor);
        } finally {
            typedArray.recycle();
        }
    }

    public void setDatas(List<FavoriteItem> datas) {
        this.datas = datas;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list gives empty text with no heart.
        if (datas != null && datas.size() > 0) {
            builder.append("♥ ");
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    // Example: ["A","B"] gives "♥ A, B", with spans over A at 2..3 and B at 5..6.
                    builder.append(", ");
                }
                String name = datas.get(i).getFavoriteNickName();
                // The start is taken after the separator, so each span covers only the name.
                int start = builder.length();
                builder.append(name == null ? "" : name);
                // Each span captures its own copy of i, so it reports its own index.
                final int position = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(itemColor);
                        // Names draw in itemColor with no underline.
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
        // Set again on every call, using the current itemSelectorColor.
        setMovementMethod(new LinkTouchMovementMethod(itemSelectorColor, Color.TRANSPARENT));
    }

    public void setOnItemClickListener(PraiseItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the index in the list last passed to setDatas.
     */
    public interface PraiseItemClickListener {
        void onItemClick(int position);
    }
}

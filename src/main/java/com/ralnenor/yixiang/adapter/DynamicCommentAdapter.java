/*
 * Renders paged comments on a store post, each as one line of styled text. The line is the
 * commenter's name, then optionally 回复 and the name being replied to, then a colon and the comment
 * content. The names are clickable spans built by makeClickableName. A custom movement method on
 * the text view delivers touches to those spans.
 */
package com.ralnenor.yixiang.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreDynamicCommentItem;

import app.text.ColoredClickableSpan;
import app.text.LinkTouchMovementMethod;
import app.util.LinkSpanUtils;

import module.learn.common.base.BaseApplication;

public class DynamicCommentAdapter extends BaseQuickAdapter<StoreDynamicCommentItem, BaseViewHolder> implements LoadMoreModule {


    public DynamicCommentAdapter() {
        super(R.layout.item_rec_comment, null);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreDynamicCommentItem item) {

        // A new movement method is created for each bind. Without a movement method, the text view
        // does not pass clicks to spans.
        LinkTouchMovementMethod linkTouchMovementMethod = new LinkTouchMovementMethod(R.color.activity_bg, R.color.activity_bg);
        TextView tvContent = helper.getView(R.id.tv_content);
        String commentUserName = item.getCommentUserNickName();
        item.getId();
        String replyUserName = "";
        // A null reply name stays empty, which drops the reply part below.
        if(item.getToReplyUserNickName() != null) {
            replyUserName = item.getToReplyUserNickName();
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(makeClickableName(commentUserName, item.getCommentUserId()));
        // Example: commenter Li replying to Wang with hi reads Li 回复 Wang: hi. Without a reply
        // name it reads Li: hi.
        if(!TextUtils.isEmpty(replyUserName)) {
            sb.append(" 回复 ");
            sb.append(makeClickableName(replyUserName, item.getToReplyUserNickName()));
        }
        sb.append(": ");
        sb.append(LinkSpanUtils.linkify(item.getCommentContent()));
        tvContent.setText(sb);
        tvContent.setMovementMethod(linkTouchMovementMethod);
    }

    /**
     * Wraps the whole name in a colored clickable span. A tap shows a short toast with the name
     * and the id passed in. For the name Li, the span covers indexes 0 to 2.
     */
    @NonNull
    public final SpannableString makeClickableName(String name, String userId) {
        SpannableString userNameSpan = new SpannableString(name);
        ColoredClickableSpan coloredClickableSpan = new ColoredClickableSpan(R.color.link_color) {
            @Override
            public void onClick(View widget) {
                Toast.makeText(BaseApplication.getAppContext(), name + " &id = " + userId, Toast.LENGTH_SHORT).show();

            }
        };
        // With SPAN_INCLUSIVE_EXCLUSIVE, text appended after the span's end does not join it, so
        // the separators appended next stay uncolored.
        userNameSpan.setSpan(coloredClickableSpan, 0, userNameSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return userNameSpan;
    }

}

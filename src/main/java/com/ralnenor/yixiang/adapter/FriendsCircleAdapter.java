/*
 * Binds AppraiseDto posts into item_appraise rows. Each row gets a header (nickname, optional
 * address, avatar, relative time), expandable content text, an optional product card, like and
 * comment lists, and a media area built from a ViewStub according to the post type. Comment taps
 * go to the CircleActionListener set through setListener. A tap on the current user's own comment
 * becomes a delete request, and any other tap becomes a reply config. The view type equals the
 * post type, so a stub inflated for one kind of media is never rebound to another kind.
 */
package com.ralnenor.yixiang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.AppraiseDto;
import com.ralnenor.yixiang.model.CommentConfig;
import com.ralnenor.yixiang.model.CommentItem;
import com.ralnenor.yixiang.model.FavoriteItem;
import com.ralnenor.yixiang.model.IdeaBindProductInfo;
import com.ralnenor.yixiang.model.PhotoInfo;
import com.ralnenor.yixiang.widget.CommentListView;
import com.ralnenor.yixiang.widget.ExpandTextView;
import com.ralnenor.yixiang.widget.MultiImageView;
import com.ralnenor.yixiang.widget.NiceImageView;
import com.ralnenor.yixiang.widget.PraiseListView;

import f.a.a.a;

import com.bumptech.glide.Glide;
import app.session.UserSession;
import app.media.OssConfig;
import app.util.LinkSpanUtils;
import app.util.TimeFormatter;
import lib.util.DateParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈列表页面的适配器
 */

public class FriendsCircleAdapter extends BaseQuickAdapter<AppraiseDto, BaseViewHolder> implements LoadMoreModule {

    /**
     * Must be set before any comment is tapped, because the click handler calls it with no null
     * check.
     */
    public CircleActionListener listener;

    /**
     * onReplyRequested receives a REPLY config filled from the tapped comment;
     * onCommentDeleteRequested receives the comment and the row's raw layout position.
     */
    public interface CircleActionListener {
        void onReplyRequested(CommentConfig config);
        void onCommentDeleteRequested(CommentItem item, int param);
    }

    public FriendsCircleAdapter() {
        super(R.layout.item_appraise, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AppraiseDto item) {
        holder.setText(R.id.txtNickName, item.getPublisherNickName());
        //地址
        if(TextUtils.isEmpty(item.getAddress())){
            holder.setVisible(R.id.txt_close, false);
        }else {
            // Visibility is set in both branches because rows are recycled; otherwise a post
            // without an address could show the previous post's address.
            holder.setVisible(R.id.txt_close, true);
            holder.setText(R.id.txt_close, item.getAddress());
        }
        //头像
        Glide.with(getContext()).load(item.getPublisherAvatar() + OssConfig.ossStyleSuffix).apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.bg_default_comment_avatar)).into((NiceImageView) holder.getView(R.id.avatarView));
        //时间
        holder.setText(R.id.txt_time, TimeFormatter.formatRelativeTime(DateParser.parseToMillis(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
        //内容
        String ideaContent = item.getIdeaContent();
        // Each bind resets the text to expanded, and the listener writes later toggles back to the
        // same view; the content is passed through LinkSpanUtils.linkify before display.
        if (!TextUtils.isEmpty(ideaContent)) {
            ((ExpandTextView) holder.getView(R.id.txtComment)).setExpand(true);//是否展开
            ((ExpandTextView) holder.getView(R.id.txtComment)).setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void onExpandChanged(boolean isExpanded) {
                    ((ExpandTextView) holder.getView(R.id.txtComment)).setExpand(isExpanded);
                }
            });
            ((ExpandTextView) holder.getView(R.id.txtComment)).setText(LinkSpanUtils.linkify(item.getIdeaContent()));
        }
        // Runs after the branch so a recycled row also hides stale text when the new content is
        // null or empty.
        holder.setGone(R.id.txtComment, TextUtils.isEmpty(ideaContent));
        //加载商品
        IdeaBindProductInfo model = item.getIdeaProductInfo();
        // The product card shows only when the post has bound product info, and its picture URL
        // gets the same style suffix as the avatar.
        if (model != null) {
            holder.setGone(R.id.card_product, false);
            Glide.with(getContext()).load(model.getProductMainPic() + OssConfig.ossStyleSuffix).into((ImageView) holder.getView(R.id.productImgView));
            holder.setText(R.id.txtProductName, model.getProductName());
            holder.setText(R.id.txtProductSubTille, model.getProductDes());
            holder.setText(R.id.txtProductPrice, "¥ " + model.getProductPrice().toString());
        } else {
            holder.setGone(R.id.card_product, true);
        }

        List<FavoriteItem> mLikeItems = item.getFavoriteItems();
        List<CommentItem> mCommentItems = item.getCommentItems();
        //点赞列表控件
        if (item.hasFavorite() || item.hasComment()) {//有收藏，或者有评论
            if (item.hasFavorite()) {//有赞
                PraiseListView favorView = holder.getView(R.id.praiseListView);
                // Taps on liked users are received but do nothing.
                favorView.setOnItemClickListener(new PraiseListView.PraiseItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
                favorView.setDatas(mLikeItems);
                holder.setGone(R.id.praiseListView, false);
            } else {
                holder.setGone(R.id.praiseListView, true);
            }
            //评论
            if (item.hasComment()) {
                CommentListView commentView = holder.getView(R.id.commentList);
                commentView.setOnItemClickListener(new CommentListView.CommentItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // mCommentItems is captured at bind time, so position indexes the comment
                        // list of the post last bound to this row.
                        CommentItem commentItem = mCommentItems.get(position);
                        // Compares the session user's id with the commenter's id: a match asks for
                        // deletion, anything else builds a reply config.
                        if (UserSession.getUserInfo().getUserId().equals(commentItem.getCommentUserId())) {
                            listener.onCommentDeleteRequested(commentItem, holder.getLayoutPosition());
                        } else {
                            CommentConfig config = new CommentConfig();
                            // The reply path stores one less than the layout position, while the
                            // delete path passes the raw layout position.
                            config.circlePosition = holder.getLayoutPosition() - 1;
                            config.commentPosition = position;
                            config.commentType = CommentConfig.Type.REPLY;
                            config.replyUserId = commentItem.getCommentUserId();
                            config.replyUserNickName = commentItem.getCommentUserNickName();
                            listener.onReplyRequested(config);
                        }
                    }
                });
                commentView.setOnItemLongClickListener(new CommentListView.CommentItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {

                    }
                });
                commentView.setDatas(mCommentItems);
                holder.setGone(R.id.commentList, false);
            } else {
                holder.setGone(R.id.commentList, true);
            }

            holder.setGone(R.id.ll_praiseAndCommentList, false);
        } else {
            holder.setGone(R.id.ll_praiseAndCommentList, true);
        }
        // digCommentBody shows only when the post has both likes and comments; likes alone or
        // comments alone hide it.
        holder.setGone(R.id.digCommentBody, !(item.hasFavorite() && item.hasComment()));
        //多媒体
        ViewStub vs = (ViewStub) holder.getView(R.id.viewStub);
        // Type 0 hides the stub, 1 builds the image grid and 2 builds the share card; any other
        // value leaves the media area as the recycled row had it.
        if (item.getType() == 0) {
            vs.setVisibility(View.GONE);
        } else if (item.getType() == 1) {
            //图片
            if (vs == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            vs.setLayoutResource(R.layout.item_multi_images);
            vs.setVisibility(View.VISIBLE);
            MultiImageView multiImageView = holder.getView(R.id.multiImagView);
            final List<PhotoInfo> photoInfos = new ArrayList<>();
            // pic is a comma-separated URL string, e.g. "a.jpg,b.jpg" gives two 500×500 PhotoInfo
            // entries with the raw URLs, plus two suffixed URLs kept for the tap handler.
            String[] picArray = item.getPic().split(",");
            final List<String> imgStahleNames = new ArrayList<>();
            for (String picUrl : picArray) {
                photoInfos.add(new PhotoInfo(picUrl, 500, 500));
                imgStahleNames.add(picUrl + OssConfig.ossStyleSuffix);
            }
            if (photoInfos.size() > 0) {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(photoInfos);
                //img点击事件
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        a mPB = f.a.a.a.k();
                        mPB.B(getContextOf(FriendsCircleAdapter.this));
                        mPB.E(position);
                        mPB.D(imgStahleNames);
                        mPB.F();
                    }
                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }
        } else if (item.getType() == 2) {
            vs.setLayoutResource(R.layout.item_share);
            // As for images, the first bind inflates the stub and a later one only shows its view.
            vs.setVisibility(View.VISIBLE);
            // The share views come from the stub's layout, so they are looked up from the whole
            // item view, and binding is skipped when linear_shareview is absent.
            View view = holder.itemView;
            LinearLayout linearlayout = (LinearLayout) view.findViewById(R.id.linear_shareview);
            if (linearlayout != null) {
                ImageView sharetypeIcon2 = (ImageView) view.findViewById(R.id.iv_icon);
                // The share URL is used both as the icon source (with the style suffix) and as the
                // displayed name text.
                Glide.with(getContext()).load(item.getShareUrl() + OssConfig.ossStyleSuffix).into(sharetypeIcon2);
                TextView sharetypeName = (TextView) view.findViewById(R.id.tv_share_name);
                sharetypeName.setText(item.getShareUrl());
            }
        }
    }

    /**
     * A row keeps the layout its stub was first inflated with, so rows are reused only for posts
     * of the same media type.
     */
    @Override
    protected int getDefItemViewType(int position) {
        // E.g. a type 1 post is bound only to holders last used for type 1 posts.
        return getItem(position).getType();
    }

    /**
     * Static helper that gives the anonymous image-click listener access to the adapter's context.
     */
    public static Context getContextOf(FriendsCircleAdapter frr) {
        return frr.getContext();
    }

    public static CircleActionListener getListener(FriendsCircleAdapter friendsCircleAdapter){
        return friendsCircleAdapter.listener;
    }

    /**
     * Click handlers read this field at click time, so replacing it also affects rows that are
     * already bound.
     */
    public void setListener(CircleActionListener al) {
        listener = al;
    }
}

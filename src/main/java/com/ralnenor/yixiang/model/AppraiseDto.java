/*
 * Serializable record of one published post: its text, picture or share link, publisher avatar and
 * nickname, bound product, and lists of favorites and comments. getType works out the post kind
 * from pic and shareUrl each time it is called. getCurUserFavoriteId searches the favorites list
 * for one user's entry. hasFavorite and hasComment treat a null list the same as an empty one.
 */
package com.ralnenor.yixiang.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AppraiseDto implements Serializable{

    /**
     * 文章地址
     */
    private String address;

    /**
     * 评论
     */
    private List<CommentItem> commentItems;

    /**
     * 发布的时间
     */
    private String createTime;

    /**
     * 喜欢
     */
    private List<FavoriteItem> favoriteItems;

    private boolean flag;

    /**
     * 文本
     */
    private String ideaContent;

    /**
     * 状态id
     */
    private String ideaId;

    /**
     * 绑定的产品信息
     */
    private IdeaBindProductInfo ideaProductInfo;

    /**
     * A non-empty picture makes getType return 1, whatever shareUrl holds.
     */
    private String pic;

    /**
     * 收藏人数
     */
    private Integer  praiseNum;

    /**
     * 发布者头像
     */
    private String  publisherAvatar;

    /**
     * 发布者呢称
     */
    private String  publisherNickName;

    /**
     * 分享的连接地址
     */
    private String  shareUrl;

    /**
     * 类型1：图片，2，连接
     */
    private int  type;


    /**
     * Picture takes precedence over link. With pic "a.jpg" the result is 1 even if shareUrl is
     * set. With pic null or "" and a non-empty shareUrl the result is 2. With both null or "" it
     * is 0. Only null and "" count as empty, so a string of spaces counts as present.
     */
    public int getType() {
        if(pic != null && !pic.equals("") ) {
            return 1;
        }
        if(shareUrl != null && !shareUrl.equals("")) {
            return 2;
        }
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentItems(List<CommentItem> commentItems) {
        this.commentItems = commentItems;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFavoriteItems(List<FavoriteItem> favoriteItems) {
        this.favoriteItems = favoriteItems;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setIdeaContent(String ideaContent) {
        this.ideaContent = ideaContent;
    }

    public void setIdeaId(String ideaId) {
        this.ideaId = ideaId;
    }

    public void setIdeaProductInfo(IdeaBindProductInfo ideaProductInfo) {
        this.ideaProductInfo = ideaProductInfo;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public void setPublisherNickName(String publisherNickName) {
        this.publisherNickName = publisherNickName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<FavoriteItem> getFavoriteItems() {
        return favoriteItems;
    }

    /**
     * True only for a non-null list that has at least one entry.
     */
    public boolean hasFavorite() {
        return favoriteItems != null && favoriteItems.size() > 0;
    }

    public boolean hasComment(){
        return commentItems != null && commentItems.size() > 0;
    }

    public List<CommentItem> getCommentItems() {
        return commentItems;
    }

    /**
     * Returns the favoriteId of the first favorite whose favoriteUid equals userId. It returns ""
     * when userId is null or empty, when there are no favorites, or when nothing matches. Calling
     * equals on userId means an entry with a null favoriteUid just fails to match.
     */
    public String getCurUserFavoriteId(String userId) {
        String favoriteId = "";
        if(!TextUtils.isEmpty(userId) && hasFavorite()) {
            for(FavoriteItem item : favoriteItems) {
                if(userId.equals(item.getFavoriteUid())) {
                    favoriteId  = item.getFavoriteId();
                    break;
                }
            }
        }
        return favoriteId;
    }

    /**
     * 文章地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 发布的时间
     */
    public String getCreateTime() {
        return createTime;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * 文本
     */
    public String getIdeaContent() {
        return ideaContent;
    }

    /**
     * 状态id
     */
    public String getIdeaId() {
        return ideaId;
    }

    /**
     * 绑定的产品信息
     */
    public IdeaBindProductInfo getIdeaProductInfo() {
        return ideaProductInfo;
    }

    public String getPic() {
        return pic;
    }

    /**
     * 收藏人数
     */
    public Integer getPraiseNum() {
        return praiseNum;
    }

    /**
     * 发布者头像
     */
    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    /**
     * 发布者呢称
     */
    public String getPublisherNickName() {
        return publisherNickName;
    }

}

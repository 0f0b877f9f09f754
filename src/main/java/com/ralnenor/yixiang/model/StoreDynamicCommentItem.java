/*
 * Carries one comment in both directions: getters expose the id, author and text for display, and
 * setters fill the dynamic id, level, content and reply target when a new comment is built.
 * commentUserId and commentUserNickName can be read but not set, and dynamicId and commentLevel
 * can be set but not read.
 */
package com.ralnenor.yixiang.model;

/**
 * A comment on a store dynamic. Level 0 comments on the dynamic, level 1 replies to a user.
 */
public class StoreDynamicCommentItem {
    private String id;
    private String dynamicId;
    /**
     * An Integer rather than an int, so an unset level stays null instead of defaulting to 0,
     * which would read as a comment on the dynamic itself.
     */
    private Integer commentLevel;
    private String commentUserId;
    private String commentUserNickName;
    private String commentContent;
    private String toReplyUserId;
    private String toReplyUserNickName;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserNickName() {
        return commentUserNickName;
    }

    public String getId() {
        return id;
    }

    public String getToReplyUserNickName() {
        return toReplyUserNickName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentLevel(Integer commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setToReplyUserId(String toReplyUserId) {
        this.toReplyUserId = toReplyUserId;
    }

    public void setToReplyUserNickName(String toReplyUserNickName) {
        this.toReplyUserNickName = toReplyUserNickName;
    }
}

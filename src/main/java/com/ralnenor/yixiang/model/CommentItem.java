/*
 * Flat holder for one comment on an idea. It carries the comment's own id, level and text, the
 * commenting user's id and nickname, and the id and nickname of the user being replied to. The
 * fields are paired getters and setters with no checks or derived values.
 */
package com.ralnenor.yixiang.model;

public class CommentItem {
    private String commentId;//  评论Id
    private Integer commentLevel;// 评论等级，0 一级，1 二级
    private String commentUserId;// 评论的user id 对方的
    private String commentUserNickName;// 评论的用户昵称
    private String content;// 评论的内容
    private String ideaId;// 点子Id
    private String toReplyUserId;// 该条评论是回复谁的= UserId（回复的数据）
    private String toReplyUserNickName;// 回复昵称（回复评论的用户昵称）

    public String getCommentId() {
        return commentId;
    }

    /**
     * Boxed value, so it can be null when the level was never set. Only 0 and 1 are documented;
     * nothing here rejects other numbers.
     */
    public Integer getCommentLevel() {
        return commentLevel;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserNickName() {
        return commentUserNickName;
    }

    public String getContent() {
        return content;
    }

    public String getIdeaId() {
        return ideaId;
    }

    /**
     * For a level-0 comment the reply target may be left unset. Read it together with
     * getToReplyUserNickName, since the two fields are stored independently and nothing keeps them
     * in step.
     */
    public String getToReplyUserId() {
        return toReplyUserId;
    }

    public String getToReplyUserNickName() {
        return toReplyUserNickName;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentLevel(Integer commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserNickName(String commentUserNickName) {
        this.commentUserNickName = commentUserNickName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdeaId(String ideaId) {
        this.ideaId = ideaId;
    }

    public void setToReplyUserId(String toReplyUserId) {
        this.toReplyUserId = toReplyUserId;
    }

    public void setToReplyUserNickName(String toReplyUserNickName) {
        this.toReplyUserNickName = toReplyUserNickName;
    }
}

package com.ralnenor.yixiang.model;

/**
 * Where a comment being typed goes: the list position of the post and, for a reply, the comment
 * and the user replied to.
 */
public class CommentConfig {
    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public String replyUserId;
    public String replyUserNickName;
}

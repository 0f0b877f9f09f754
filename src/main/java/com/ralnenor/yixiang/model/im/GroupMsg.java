/*
 * Holds one group chat message as a mutable bean. Each field has a plain getter and setter that
 * store or return it with no check or conversion. The payload is typed as MsgBody, so it can carry
 * a subclass such as ImageMsgBody, with sender, order data and send state beside it. Every field
 * is a reference type and reads null until set.
 */
package com.ralnenor.yixiang.model.im;

import com.ralnenor.yixiang.model.ChatOrderDto;
import com.ralnenor.yixiang.model.UserInfoListResVO;

public class GroupMsg {
    private ChatOrderDto chatOrderDto;
    /**
     * Kept as the raw string; nothing here parses or orders it.
     */
    private String createTime;
    private Long groupId;
    /**
     * Boxed Boolean, so it can be null, and unboxing an unset value into a boolean throws
     * NullPointerException. Its accessors drop the is prefix, so bean tools see the property as
     * includeOneself.
     */
    private Boolean isIncludeOneself;
    private MsgBody msgBody;
    private Long msgId;
    private Integer msgType;
    //发送者用户唯一编号
    private Long senderUid;
    // 消息发送状态
    private MsgSendStatus sentStatus;
    private UserInfoListResVO user;

    public ChatOrderDto getChatOrderDto() {
        return chatOrderDto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Boolean getIncludeOneself() {
        return isIncludeOneself;
    }

    public MsgBody getMsgBody() {
        return msgBody;
    }

    public Long getMsgId() {
        return msgId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public Long getSenderUid() {
        return senderUid;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public UserInfoListResVO getUser() {
        return user;
    }

    public void setChatOrderDto(ChatOrderDto chatOrderDto) {
        this.chatOrderDto = chatOrderDto;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setIncludeOneself(Boolean includeOneself) {
        isIncludeOneself = includeOneself;
    }

    public void setMsgBody(MsgBody msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setSenderUid(Long senderUid) {
        this.senderUid = senderUid;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setUser(UserInfoListResVO user) {
        this.user = user;
    }
}

/*
 * Mutable bean for a group message in list form. It has the same fields as GroupMsg except that
 * the content is a plain msgContent string instead of a MsgBody object. Getters and setters store
 * and return values as given, and every field stays null until set.
 */
package com.ralnenor.yixiang.model.im;

import com.ralnenor.yixiang.model.ChatOrderDto;
import com.ralnenor.yixiang.model.UserInfoListResVO;

public class GroupMsgListResVO {

    private ChatOrderDto chatOrderDto;

    private String createTime;

    private Long groupId;

    /**
     * Boxed Boolean that can be null. The accessors getIncludeOneself and setIncludeOneself drop
     * the is prefix, so bean introspection names the property includeOneself.
     */
    private Boolean isIncludeOneself;

    /**
     * Content of any kind is held as this one string; nothing here converts it to or from a
     * MsgBody.
     */
    private String msgContent;

    private Long msgId;

    /**
     * Boxed Integer, so an unset type reads as null rather than 0.
     */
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

    public String getMsgContent() {
        return msgContent;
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

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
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

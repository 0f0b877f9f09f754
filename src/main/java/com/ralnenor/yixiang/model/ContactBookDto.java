/*
 * Single contact-book entry that pairs the contact's name and phone with platform-side details:
 * avatar, nickname, uid, and an attention id. A flag marks whether the contact is a platform user.
 */
package com.ralnenor.yixiang.model;

public class ContactBookDto {
    private String avatar;
    private String nickName;
    private String contactName;
    private String phone;
    /**
     * Starts as true for every new entry. It only becomes false through an explicit
     * setPlatUser(false).
     */
    private boolean platUser = true;
    private String uid;
    private String attentionId;

    public String getAttentionId() {
        return attentionId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContactName() {
        return contactName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public boolean isPlatUser() {
        return platUser;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatUser(boolean platUser) {
        this.platUser = platUser;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

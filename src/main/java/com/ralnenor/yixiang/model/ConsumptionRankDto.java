/*
 * One row of a consumption ranking. It holds the user's display data, the rank position, the
 * amount spent, whether the amount should be hidden, and the row's like state and like count.
 * There is also a checked flag, which is a plain per-row selection state.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;

public class ConsumptionRankDto {
    private String nickName;
    private String avatar;
    private String id;
    private String userId;
    /**
     * Primitive int, so an unset position reads as 0, not null. Any 1-based ranking must be
     * assigned explicitly.
     */
    private int position;
    private BigDecimal amount;
    /**
     * Primitive boolean, defaulting to false for every new row.
     */
    private boolean checked;
    private Integer isHideAmount;
    private Boolean isLiked;
    private Integer likeCount;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public Integer getIsHideAmount() {
        return isHideAmount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    /**
     * The field is named isLiked, but the accessors are getLiked and setLiked. Bean-style
     * introspection therefore sees a property called liked, and because the type is Boolean it may
     * be null.
     */
    public Boolean getLiked() {
        return isLiked;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPosition() {
        return position;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHideAmount(Integer isHideAmount) {
        this.isHideAmount = isHideAmount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

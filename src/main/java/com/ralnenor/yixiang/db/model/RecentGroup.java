package com.ralnenor.yixiang.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "recent_group")
public class RecentGroup implements Parcelable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "group_id")
    private String groupId;// 群组id

    @ColumnInfo(name = "store_id")
    private String storeId;

    @ColumnInfo(name = "user_id")
    private String userId; //当前用户id;

    @ColumnInfo(name = "group_avatar")
    private String groupAvatar;

    @ColumnInfo(name = "last_msg")
    private String lastMsg;   //最后一条消息

    @ColumnInfo(name = "last_msg_create_time")
    private String lastMsgCreateTime; //最后一条消息时间

    @ColumnInfo(name = "last_msg_type")
    private int lastMsgType; //消息类型;

    @ColumnInfo(name = "msg_sort")
    private int msgSort; //消息置顶

    @ColumnInfo(name = "member_role")
    private int memberRole; //群成员状态

    @ColumnInfo(name = "un_msg_count")
    private int unMsgCount; //未读消息数;

    @ColumnInfo(name = "group_name")
    private String groupName; //群名称;


    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastMsgCreateTime() {
        return lastMsgCreateTime;
    }

    public int getLastMsgType() {
        return lastMsgType;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public int getMsgSort() {
        return msgSort;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getUnMsgCount() {
        return unMsgCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgCreateTime(String lastMsgCreateTime) {
        this.lastMsgCreateTime = lastMsgCreateTime;
    }

    public void setLastMsgType(int lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public void setMsgSort(int msgSort) {
        this.msgSort = msgSort;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUnMsgCount(int unMsgCount) {
        this.unMsgCount = unMsgCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel layout: one int, five strings, four ints, then two strings.
     * The Parcel constructor must read the same types in the same order, or every later field is
     * misread. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.storeId);
        dest.writeString(this.userId);
        dest.writeString(this.lastMsg);
        dest.writeString(this.lastMsgCreateTime);

        dest.writeInt(this.lastMsgType);
        dest.writeInt(this.msgSort);
        dest.writeInt(this.memberRole);
        dest.writeInt(this.unMsgCount);

        dest.writeString(this.groupAvatar);
        dest.writeString(this.groupName);
    }

    /**
     * Creates an empty row, with strings null and ints 0 until they are set.
     */
    public RecentGroup() {
        super();
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading each value in the same
     * sequence it was written.
     */
    public RecentGroup(Parcel in) {
        this.id = in.readInt();
        this.groupId = in.readString();
        this.storeId = in.readString();
        this.userId = in.readString();
        this.lastMsg = in.readString();
        this.lastMsgCreateTime = in.readString();

        this.lastMsgType = in.readInt();
        this.msgSort = in.readInt();
        this.memberRole = in.readInt();
        this.unMsgCount = in.readInt();

        this.groupAvatar = in.readString();
        this.groupName = in.readString();
    }

    /**
     * Unparceling hook: createFromParcel delegates to the Parcel constructor, and newArray only
     * allocates a typed array of the given size with null slots.
     */
    public static final android.os.Parcelable.Creator<RecentGroup> CREATOR = new android.os.Parcelable.Creator<RecentGroup>() {
        @Override
        public RecentGroup createFromParcel(Parcel source) {
            return new RecentGroup(source);
        }

        @Override
        public RecentGroup[] newArray(int size) {
            return new RecentGroup[size];
        }
    };
}

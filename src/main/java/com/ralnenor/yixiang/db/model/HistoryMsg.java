/*
 * Maps one stored chat message of a group to a row of history_msg and lets it travel in a Parcel.
 * Rows get their id from SQLite through autoGenerate. writeToParcel and the Parcel constructor
 * copy all eight fields in one fixed order that both sides must keep.
 */
package com.ralnenor.yixiang.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "history_msg")
public class HistoryMsg implements Parcelable {

    //id
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;

    //群聊id
    @ColumnInfo(name = "group_id")
    private Long groupId;

    //消息内容
    @ColumnInfo(name = "msg_content")
    private String msgContent;

    //消息创建时间
    @ColumnInfo(name = "msg_create_time")
    private String msgCreateTime;

    //消息类型
    @ColumnInfo(name = "msg_type")
    private int msgType;

    //发送人用户id
    @ColumnInfo(name = "sender_uid")
    private Long senderUid;

    //发送人昵称
    @ColumnInfo(name = "sender_name")
    private String senderName;

    //头像
    @ColumnInfo(name = "sender_avatar")
    private String senderAvatar;

    /**
     * Used to build a message field by field; leaving id at 0 lets Room treat it as unset, so
     * SQLite assigns the next id on insert.
     */
    public HistoryMsg() {

    }

    public Long getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgCreateTime() {
        return msgCreateTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public String getSenderName() {
        return senderName;
    }

    public Long getSenderUid() {
        return senderUid;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgCreateTime(String msgCreateTime) {
        this.msgCreateTime = msgCreateTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderUid(Long senderUid) {
        this.senderUid = senderUid;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<HistoryMsg> CREATOR = new Creator<HistoryMsg>() {
        @Override
        public HistoryMsg createFromParcel(Parcel in) {
            return new HistoryMsg(in);
        }

        @Override
        public HistoryMsg[] newArray(int size) {
            return new HistoryMsg[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeLong unboxes groupId and senderUid, so both must be non-null here or a
        // NullPointerException is thrown while parceling.
        dest.writeLong(groupId);
        dest.writeString(msgContent);
        dest.writeString(msgCreateTime);
        dest.writeInt(msgType);
        dest.writeLong(senderUid);
        dest.writeString(senderName);
        dest.writeString(senderAvatar);
    }

    /**
     * Reads fields in exactly the order and types writeToParcel wrote them; adding or moving a
     * field on one side alone shifts every later read. Both Long fields come back non-null after a
     * round trip.
     */
    public HistoryMsg(Parcel in) {
        id = in.readInt();
        groupId = in.readLong();
        msgContent = in.readString();
        msgCreateTime = in.readString();
        msgType = in.readInt();
        senderUid = in.readLong();
        senderName = in.readString();
        senderAvatar = in.readString();
    }
}

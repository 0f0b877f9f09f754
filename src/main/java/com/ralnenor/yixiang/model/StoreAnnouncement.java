/*
 * Holds one store announcement: its text, the store id, and creation and update times kept as
 * Strings. It implements Serializable so it can be passed or saved as a whole.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

public class StoreAnnouncement implements Serializable {
    private String announcementContent;
    /**
     * Both times are stored as text with no parsing. Ordering announcements by these strings is
     * only correct if every value uses the same sortable format.
     */
    private String createTime;
    private String storeId;
    private String updateTime;

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

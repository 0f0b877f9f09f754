/*
 * Wraps one row of a recent-messages list for a multi-type adapter. The constructor chosen fixes
 * the item type: a title row or a content row carrying a message bean. getItemType reports that
 * type so the adapter can pick a layout.
 */
package com.ralnenor.yixiang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecentMessageMultipleItem implements MultiItemEntity {

    /*
     * 内容
     * */
    public static final int CONTENT = 2;
    /*
     * 标题
     * */
    public static final int TITLE = 1;

    /**
     * There is no setter for this field, so the type set by the constructor never changes.
     */
    private int itemType;

    //标题
    private String title;

    //内容
    private RecentMessageBean recentMessageBean;

    /**
     * Title row: recentMessageBean stays null unless setRecentMessageBean is called later.
     */
    public RecentMessageMultipleItem(String title) {
        this.itemType = TITLE;
        this.title = title;
    }

    /**
     * Content row: title stays null. A later setTitle call fills it but leaves the type as
     * CONTENT.
     */
    public RecentMessageMultipleItem(RecentMessageBean recentMessageBean) {
        this.itemType = CONTENT;
        this.recentMessageBean = recentMessageBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RecentMessageBean getRecentMessageBean() {
        return recentMessageBean;
    }

    public String getTitle() {
        return title;
    }

    public void setRecentMessageBean(RecentMessageBean recentMessageBean) {
        this.recentMessageBean = recentMessageBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

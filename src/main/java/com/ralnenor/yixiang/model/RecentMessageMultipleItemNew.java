/*
 * Wraps one row of a list adapter from the BaseRecyclerViewAdapterHelper library. The row is
 * either a section title or a RecentGroup content entry, and the adapter reads getItemType to
 * choose its layout. The constructor you call decides the type.
 */
package com.ralnenor.yixiang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnenor.yixiang.db.model.RecentGroup;

public class RecentMessageMultipleItemNew implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int CONTENT = 2;

    private int itemType = CONTENT;
    private RecentGroup recentMessageBean;

    private String title;

    /**
     * A TITLE item leaves recentMessageBean null, so code that binds title rows must not read the
     * bean.
     */
    public RecentMessageMultipleItemNew(String title) {
        this.itemType = TITLE;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public RecentGroup getRecentMessageBean() {
        return recentMessageBean;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A CONTENT item leaves title null. The setters change the payload but never itemType, so a
     * row cannot switch kind after it is built.
     */
    public RecentMessageMultipleItemNew(RecentGroup recentMessageBean) {
        this.itemType = CONTENT;
        this.recentMessageBean = recentMessageBean;
    }

    public void setRecentMessageBean(RecentGroup recentMessageBean) {
        this.recentMessageBean = recentMessageBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Named group of StoreOrEmployee members, with a flag marking whether the entry is a title. The
 * constructor stores the given list itself, not a copy.
 */
package com.ralnenor.yixiang.model.members;

import java.io.Serializable;
import java.util.List;

/**
 * 分组
 */
public class GroupBean implements Serializable {
    private boolean isTitle;
    private String title;
    private List<StoreOrEmployee> members;

    public GroupBean(String title, List<StoreOrEmployee> members,boolean isTitle) {
        this.title = title;
        this.members = members;
        this.isTitle = isTitle;
    }

    public List<StoreOrEmployee> getMembers() {
        return members;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setMembers(List<StoreOrEmployee> members) {
        this.members = members;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overload of setTitle taking a boolean: it sets the flag read by isTitle, not the title text.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }
}

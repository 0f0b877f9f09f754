package com.ralnenor.yixiang.model;

import java.io.Serializable;

/**
 * One entry of a server dictionary (store types, tag options): text shown, value sent. Passed
 * back from the store type screen as an intent extra.
 */
public class SysDictItemDo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String itemText;
    private String itemValue;
    private String description;
    /**
     * Selection state kept by the lists; starts false.
     */
    private boolean checked;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getItemText() {
        return itemText;
    }

    public String getItemValue() {
        return itemValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}

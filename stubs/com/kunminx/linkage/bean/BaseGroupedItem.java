// Stand-in for linkage-recyclerview's com.kunminx.linkage.bean.BaseGroupedItem (not served): one
// entry of the grouped list, either a group header (isHeader, header) or an item (info).
package com.kunminx.linkage.bean;

import java.io.Serializable;

public class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> implements Serializable {
    public boolean isHeader;
    public String header;
    public T info;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.isHeader = false;
        this.info = info;
    }

    /** An item's group title and its own title. */
    public static class ItemInfo implements Serializable {
        private final String group;
        private final String title;

        public ItemInfo(String group, String title) {
            this.group = group;
            this.title = title;
        }
    }
}

package com.ralnenor.yixiang.model;

import java.util.List;

/**
 * A store dynamic with the store's header and the users who liked it.
 */
public class StoreDynamicDetailDto {
    private String storeLogo;
    private String storeName;
    private String dynamicContent;
    private String createTime;
    /**
     * Comma-separated picture URLs.
     */
    private String pic;
    private List<FavoriteItem> favoriteItems;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The id of the given user's like, or null when that user has not liked this dynamic.
     */
    public String getCurUserFavoriteId(String userId) {
        if (favoriteItems == null || userId == null) {
            return null;
        }
        for (FavoriteItem item : favoriteItems) {
            if (userId.equals(item.getFavoriteUid())) {
                return item.getFavoriteId();
            }
        }
        return null;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public List<FavoriteItem> getFavoriteItems() {
        return favoriteItems;
    }

    public String getPic() {
        return pic;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean hasFavorite() {
        return favoriteItems != null && favoriteItems.size() > 0;
    }
}

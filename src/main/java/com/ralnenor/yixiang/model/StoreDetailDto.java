/*
 * Holds the data for a store's detail page. It has getters and no setters, so it is only filled by
 * something that writes the fields directly, such as a JSON reader. The address is split into
 * province, city, area and detail parts like StoreBean's, but the coordinates are BigDecimal here
 * rather than String, which keeps their decimal digits exact. storeProvince, storeCity, storeArea
 * and storeDetailAddress are plain strings, and each getter returns them as stored.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * A store's detail page data from store/storeDetail.
 */
public class StoreDetailDto {
    private BigDecimal longitude;
    private BigDecimal latitude;
    private String phone;
    private StoreAnnouncement announcement;
    /**
     * Both lists are null if the response leaves them out, so callers must check before iterating.
     */
    private List<String> imgs;
    /**
     * Followers; only their avatars are shown.
     */
    private List<UserInfo> attentionAvatarList;
    private String uniqueCode;
    private String merchantType;
    private String storeUserId;
    /**
     * A primitive, so a missing value reads as false.
     */
    private boolean attention;
    /**
     * dealCount and monthlySalesCount are boxed and can be null when absent, so unboxing them
     * without a check throws a NullPointerException.
     */
    private Integer dealCount;
    private String praiseOf;
    private Integer monthlySalesCount;
    private String lastDealTime;
    private String storeProvince;
    private String storeCity;
    private String storeArea;
    private String storeDetailAddress;

    public StoreAnnouncement getAnnouncement() {
        return announcement;
    }

    public List<UserInfo> getAttentionAvatarList() {
        return attentionAvatarList;
    }

    public Integer getDealCount() {
        return dealCount;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getLastDealTime() {
        return lastDealTime;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public Integer getMonthlySalesCount() {
        return monthlySalesCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPraiseOf() {
        return praiseOf;
    }

    public String getStoreArea() {
        return storeArea;
    }

    public String getStoreCity() {
        return storeCity;
    }

    public String getStoreDetailAddress() {
        return storeDetailAddress;
    }

    public String getStoreProvince() {
        return storeProvince;
    }

    public String getStoreUserId() {
        return storeUserId;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean isAttention() {
        return attention;
    }
}

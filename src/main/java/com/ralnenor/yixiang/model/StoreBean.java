/*
 * Holds the fields for a new store. Every field has a setter and none has a getter, so the values
 * are read straight from the fields when the object is turned into the request. A field that is
 * never set stays null, except merchantType, which stays 0.
 */
package com.ralnenor.yixiang.model;

/**
 * A new store as sent to store/buildStore.
 */
public class StoreBean {
    private String storeName;
    private String storeSortId;
    private String storeScope;
    /**
     * Coordinates are kept as strings here, so whatever text the caller passes is sent unchanged,
     * without numeric checks or rounding.
     */
    private String latitude;
    private String longitude;
    private String storeProvince;
    private String storeCity;
    private String storeArea;
    private String storeDetailAddress;
    private String businessLicenseNo;
    private String contactName;
    private String contactPhone;
    private String contactIdCard;
    /**
     * This is the only numeric field; StoreDetailDto carries merchantType as a String instead.
     */
    private int merchantType;

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public void setContactIdCard(String contactIdCard) {
        this.contactIdCard = contactIdCard;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setStoreArea(String storeArea) {
        this.storeArea = storeArea;
    }

    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    public void setStoreDetailAddress(String storeDetailAddress) {
        this.storeDetailAddress = storeDetailAddress;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreProvince(String storeProvince) {
        this.storeProvince = storeProvince;
    }

    public void setStoreScope(String storeScope) {
        this.storeScope = storeScope;
    }

    public void setStoreSortId(String storeSortId) {
        this.storeSortId = storeSortId;
    }
}

/*
 * Plain data record for a store's business licence application. It holds the licence number, photo
 * and registered address, a contact name, the store name and category, and the store location
 * split into province, city, area and detail address. Every field is a String with a getter and
 * setter, and nothing checks that any of them is filled in or well-formed.
 */
package com.ralnenor.yixiang.model;

public class BusinessLicenceDto {

    /**
     * 营业地址
     */
    private String businessLicenseAddress;

    /**
     * 营业执照编号
     */
    private String businessLicenseNo;

    /**
     * 营业执照照片
     */
    private String businessLicensePhoto;

    /**
     * 商家联系人名称
     */
    private String contactName;

    /**
     * 所在区域
     */
    private String storeArea;

    /**
     * 所在城市
     */
    private String storeCity;

    /**
     * 详细地址
     */
    private String storeDetailAddress;

    /**
     * 商家名称
     */
    private String storeName;

    /**
     * 所在省份
     */
    private String storeProvince;

    /**
     * 商家类目
     */
    private String storeSort;

    /**
     * 营业地址
     */
    public String getBusinessLicenseAddress() {
        return businessLicenseAddress;
    }

    /**
     * 营业执照编号
     */
    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    /**
     * 营业执照照片
     */
    public String getBusinessLicensePhoto() {
        return businessLicensePhoto;
    }

    /**
     * 商家联系人名称
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * 所在区域
     */
    public String getStoreArea() {
        return storeArea;
    }

    /**
     * 所在城市
     */
    public String getStoreCity() {
        return storeCity;
    }

    /**
     * 详细地址
     */
    public String getStoreDetailAddress() {
        return storeDetailAddress;
    }

    /**
     * 商家名称
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 所在省份
     */
    public String getStoreProvince() {
        return storeProvince;
    }

    /**
     * 商家类目
     */
    public String getStoreSort() {
        return storeSort;
    }

    /**
     * 营业地址
     */
    public void setBusinessLicenseAddress(String businessLicenseAddress) {
        this.businessLicenseAddress = businessLicenseAddress;
    }

    /**
     * 营业执照编号
     */
    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    /**
     * 营业执照照片
     */
    public void setBusinessLicensePhoto(String businessLicensePhoto) {
        this.businessLicensePhoto = businessLicensePhoto;
    }

    /**
     * 商家联系人名称
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * 所在区域
     */
    public void setStoreArea(String storeArea) {
        this.storeArea = storeArea;
    }

    /**
     * 所在城市
     */
    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    /**
     * 详细地址
     */
    public void setStoreDetailAddress(String storeDetailAddress) {
        this.storeDetailAddress = storeDetailAddress;
    }

    /**
     * 商家名称
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 所在省份
     */
    public void setStoreProvince(String storeProvince) {
        this.storeProvince = storeProvince;
    }

    /**
     * 商家类目
     */
    public void setStoreSort(String storeSort) {
        this.storeSort = storeSort;
    }

}

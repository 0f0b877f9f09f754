/*
 * Holds one address for listing, picking and editing. Every field can be read, and every field
 * except id can also be set, so an edit form can change an address without changing which record
 * it refers to. The location is split into province, city, region and detail, so a full address
 * line has to be assembled from the four parts.
 */
package com.ralnenor.yixiang.model.members;

import java.io.Serializable;

/**
 * A receiving address of the user. Passed as an intent extra.
 */
public class ReceiveAddressDo implements Serializable {
    /**
     * Fixed, so an address passed in a bundle reads back even after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String phoneNumber;
    private String province;
    private String city;
    private String region;
    private String detailAddress;
    /**
     * 1 for the default address, 0 otherwise.
     */
    private int defaultStatus;
    /**
     * Selection state kept by the list; starts false.
     */
    private boolean checked;

    public String getCity() {
        return city;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * List state only; setting it does not change defaultStatus.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Setting 1 here does not clear the flag on any other address object.
     */
    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}

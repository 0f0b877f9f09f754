/*
 * Describes one store in a nearby-stores list: id, name, logo, detailed address, coordinates, a
 * distance string and a choose flag. Each getter and setter reads or writes its field directly,
 * with no validation.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;

public class NearbyStoreDto {

    /**
     * The distance is kept as a ready-made string, and nothing here computes it from the
     * coordinates.
     */
    private String distance;

    /**
     * Coordinates use BigDecimal, so the decimal digits stay exactly as supplied instead of being
     * rounded into binary floating point.
     */
    private BigDecimal latitude;

    private BigDecimal longitude;

    private String storeDetailAddress;

    private String storeId;

    private String storeLogo;

    private String storeName;

    /**
     * This flag defaults to false and changes only through setChoose.
     */
    private boolean choose; // 是否选择

    public String getDistance() {
        return this.distance;
    }

    public BigDecimal getLatitude() {
        return this.latitude;
    }

    public BigDecimal getLongitude() {
        return this.longitude;
    }

    public String getStoreDetailAddress() {
        return this.storeDetailAddress;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getStoreLogo() {
        return this.storeLogo;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public boolean isChoose() {
        return choose;
    }


    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setStoreDetailAddress(String storeDetailAddress) {
        this.storeDetailAddress = storeDetailAddress;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


}

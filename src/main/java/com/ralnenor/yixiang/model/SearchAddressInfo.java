/*
 * Describes one address search result: a name, an AMap LatLonPoint, a selection flag, a title and
 * province, city and area text. It implements Parcelable so it can travel between Android
 * components in a Bundle or Intent. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order.
 */
package com.ralnenor.yixiang.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * 地址实体类
 */

public class SearchAddressInfo implements Parcelable {
    private String addressName;
    private LatLonPoint latLonPoint;
    /**
     * A selection flag that starts false. It is sent across a Parcel as a single byte.
     */
    private boolean choose;
    private String title;
    private String province;
    private String city;
    private String area;

    /**
     * Leaves every reference field null and choose false. The setters fill them in afterwards.
     */
    public SearchAddressInfo() {
    }

    public String getAddressName() {
        return addressName;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvince() {
        return province;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SearchAddressInfo{" +
                "addressName='" + addressName + '\'' +
                ", latLonPoint=" + latLonPoint +
                ", choose=" + choose +
                ", title='" + title + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressName);
        // Writes the point as a nested Parcelable, which lets it be null and read back as null.
        dest.writeParcelable(this.latLonPoint, flags);
        // A Parcel has no plain boolean write here, so true becomes 1 and false becomes 0.
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
    }

    /**
     * Reads the fields in the order they were written: addressName, latLonPoint, choose, title,
     * province, city, area. If a field is added, removed or moved on only one side, every later
     * value is read from the wrong place.
     */
    public SearchAddressInfo(Parcel in) {
        this.addressName = in.readString();
        // Uses LatLonPoint's class loader so the parcel can find and rebuild that library class.
        this.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        // Any nonzero byte counts as true, which matches the 1 that writeToParcel writes for true.
        this.choose = in.readByte() != 0;
        this.title = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<SearchAddressInfo> CREATOR = new Parcelable.Creator<SearchAddressInfo>() {
        @Override
        public SearchAddressInfo createFromParcel(Parcel source) {
            return new SearchAddressInfo(source);
        }

        @Override
        public SearchAddressInfo[] newArray(int size) {
            return new SearchAddressInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}

/*
 * Describes one trip between a start point and a destination, each with coordinates, a place name,
 * an address and a city, plus appointment time, phone and name, and can be passed between Android
 * components as a Parcelable. Most text getters turn null into an empty string, and the address
 * getters fall back to the place name when the address is empty. writeToParcel goes through these
 * getters rather than the raw fields, so a parcel round trip stores the normalized values: nulls
 * come back as empty strings, and an empty address comes back filled with the place name.
 */
package com.android.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DriverPathInfo implements Parcelable {
    /**
     * Coordinates are primitive doubles, so an unset point reads as 0.0 rather than null.
     */
    private double latitude;//用户所在位置的纬度
    private double longitude;
    private String addrName;
    private String address;
    private double dstLatitude;//目的地的纬度
    private double dstLongitude;
    private String dstAddrName;
    private String dstAddress;
    /**
     * The appointTime text and appointTimeInMillis are set independently; nothing here keeps them
     * in step.
     */
    private String appointTime;
    private long appointTimeInMillis;
    private String city;
    private String dstCity;
    private String phone;
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Example: with address null or "" and addrName "Gate 3", this returns "Gate 3"; if both are
     * null it returns "" and leaves addrName set to "".
     */
    public String getAddress() {
        if (TextUtils.isEmpty(address))
            return getAddrName();
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Unlike getCity and the other getters, this replaces a null field with "" in place, so even a
     * read changes the object's state, including during writeToParcel.
     */
    public String getAddrName() {
        if (addrName == null)
            addrName = "";
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getDstAddrName() {
        if (dstAddrName == null)
            dstAddrName = "";
        return dstAddrName;
    }

    public void setDstAddrName(String dstAddrName) {
        this.dstAddrName = dstAddrName;
    }


    public double getDstLatitude() {
        return dstLatitude;
    }

    public void setDstLatitude(double dstLatitude) {
        this.dstLatitude = dstLatitude;
    }

    public double getDstLongitude() {
        return dstLongitude;
    }

    public void setDstLongitude(double dstLongitude) {
        this.dstLongitude = dstLongitude;
    }

    public String getDstAddress() {
        if (TextUtils.isEmpty(dstAddress))
            return getDstAddrName();
        return dstAddress;
    }

    public void setDstAddress(String dstAddress) {
        this.dstAddress = dstAddress;
    }

    public String getAppointTime() {
        return appointTime == null ? "" : appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public long getAppointTimeInMillis() {
        return appointTimeInMillis;
    }

    public void setAppointTimeInMillis(long appointTimeInMillis) {
        this.appointTimeInMillis = appointTimeInMillis;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDstCity() {
        return dstCity == null ? "" : dstCity;
    }

    public void setDstCity(String dstCity) {
        this.dstCity = dstCity;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DriverPathInfo() {

    }

    /**
     * Reads the 14 values in the same order writeToParcel writes them; both methods must change
     * together.
     */
    private DriverPathInfo(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        addrName = in.readString();
        address = in.readString();
        dstLatitude = in.readDouble();
        dstLongitude = in.readDouble();
        dstAddrName = in.readString();
        dstAddress = in.readString();
        appointTime = in.readString();
        appointTimeInMillis = in.readLong();
        city = in.readString();
        dstCity = in.readString();
        phone = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Goes through the getters, so null strings are written as "", and the address slots
        // receive the place name when the address is empty; an object read back therefore never
        // has null strings.
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongitude());
        dest.writeString(getAddrName());
        dest.writeString(getAddress());
        dest.writeDouble(getDstLatitude());
        dest.writeDouble(getDstLongitude());
        dest.writeString(getDstAddrName());
        dest.writeString(getDstAddress());
        dest.writeString(getAppointTime());
        dest.writeLong(getAppointTimeInMillis());
        dest.writeString(getCity());
        dest.writeString(getDstCity());
        dest.writeString(getPhone());
        dest.writeString(getName());
    }

    public static final Creator<DriverPathInfo> CREATOR = new Creator<DriverPathInfo>() {
        @Override
        public DriverPathInfo createFromParcel(Parcel in) {
            return new DriverPathInfo(in);
        }

        @Override
        public DriverPathInfo[] newArray(int size) {
            return new DriverPathInfo[size];
        }
    };


}

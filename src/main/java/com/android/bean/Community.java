/*
 * Holds a place or saved address as plain mutable state: coordinates, province, city, area and
 * street, name, door number, contact person, phone and gender, several ids and a set of flags.
 * Most fields come in getter and setter pairs; id, serviceId, uid, userNum, distance, inScope and
 * fromBaidu have only getters. No accessor checks, trims or converts a value; each one reads or
 * writes a single field.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A community or a saved service address: location, door number and contact.
 */
public class Community implements Serializable {
    private String city;
    /**
     * lat, lot and lng are three separate doubles with their own accessors. Setting one never
     * changes another, so writing lat and lng leaves lot at its old value, which is 0.0 on a new
     * object.
     */
    private double lat;
    private double lot;
    private String name;
    /**
     * doorNum and phone are strings, so leading zeros and any formatting are kept exactly as set.
     */
    private String doorNum;
    private String phone;
    private String communityId;
    private String area;
    private String contactPerson;
    /**
     * id and userAddressId are separate fields. id can only be read here, while userAddressId has
     * a setter.
     */
    private String id;
    private String userAddressId;
    /**
     * gender and isConfirm are ints taken without a range check, and they are 0 until set.
     */
    private int gender;
    private String addr;
    private double lng;
    private boolean verify;
    private int isConfirm;
    /**
     * Its accessors are isMIsEnabled and setMIsEnabled, which keep the m prefix of the field name
     * in the method names.
     */
    private boolean mIsEnabled;
    private String province;
    private boolean fromBaidu;
    private String serviceId;
    private String street;
    private String uid;
    private int userNum;
    private boolean history;
    /**
     * distance and inScope have no setter, so they hold 0.0 and false unless they are filled
     * without these accessors.
     */
    private double distance;
    private boolean inScope;
    private boolean parent;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLot() {
        return lot;
    }

    public void setLot(double lot) {
        this.lot = lot;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getId() {
        return id;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public boolean isMIsEnabled() {
        return mIsEnabled;
    }

    public void setMIsEnabled(boolean mIsEnabled) {
        this.mIsEnabled = mIsEnabled;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public boolean isFromBaidu() {
        return fromBaidu;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getUid() {
        return uid;
    }

    public int getUserNum() {
        return userNum;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public double getDistance() {
        return distance;
    }

    public boolean isInScope() {
        return inScope;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }
}

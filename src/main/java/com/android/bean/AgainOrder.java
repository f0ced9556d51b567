/*
 * Carries the data for placing an order again as a Serializable bean: location, address parts, a
 * time window, community and payment settings, pricing, service fields and technician fields.
 * Every member is a field with a plain getter and setter, and nothing is computed, validated or
 * copied, so each value read back is exactly the one last set. Unset fields keep Java defaults
 * (null, 0, 0.0) except the two flags that start true. Because the whole object is Serializable,
 * every non-null field value must be serializable too, including the Price elements and the
 * Technician.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AgainOrder implements Serializable {

	/**
	 * A fixed version ID means Java serialization still accepts older streams after fields are
	 * added or removed; changing this number makes previously serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4761040813307749566L;

	/**
	 * No range check is applied to lng or lat, and both stay 0.0 until set, so a stored 0.0 cannot
	 * be told apart from an unset value.
	 */
	private double lng;
	private double lat;
	private String city;
	private String street;
	private String communityArea;
	private String communityAddr;
	private String house;
	/**
	 * Both times are kept as raw strings with no parsing or format check, so every caller must
	 * agree on the format itself.
	 */
	private String startTime;
	private String endTime;

	private String communityId;
	/**
	 * Kept as a String rather than a number; any arithmetic on it requires the caller to parse it
	 * first.
	 */
	private String reserveMoneyPercent;
	private double aheadHours;
	private String availableDays;
	private int onlinePay;
	private double fixFee;

	private String categoryId;
	/**
	 * getPrices returns this same list, not a copy, so changes a caller makes to it alter this
	 * object; it stays null until setPrices is called.
	 */
	private ArrayList<Price> prices;
	private double noFixFeePrice;
	/**
	 * Both values default to 0 until set; no unit and no ordering between start and end is
	 * enforced here.
	 */
	private long startVacationTime;
	private long endVacationTime;

	private String serviceId;
	private String serviceTitle;
	private String serviceDescription;
	private String orderServiceId;
	private String orderServiceTitle;
	/**
	 * Its accessors are getMyReorderId and setMyReorderId, so JavaBeans introspection sees a
	 * property named myReorderId rather than reorderId.
	 */
	private String mReorderId;
	/**
	 * These two flags start as true, unlike the other fields, which begin at Java defaults; a new
	 * instance reports true from isAgainShowFirstChangeTech and isAgainUseTechTime until they are
	 * set false.
	 */
	private boolean mAgainShowFirstChangeTech = true;
	private boolean mAgainUseTechTime = true;

	private String techDwid;
	private String techName;
	private Technician tv;
	private int techConfirmType;

	public String getMyReorderId() {
		return mReorderId;
	}

	public void setMyReorderId(String mReorderId) {
		this.mReorderId = mReorderId;
	}

	public String getCommunityAddr() {
		return communityAddr;
	}

	public void setCommunityAddr(String communityAddr) {
		this.communityAddr = communityAddr;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getAvailableDays() {
		return availableDays;
	}

	public void setAvailableDays(String availableDays) {
		this.availableDays = availableDays;
	}

	public String getHouse() {
		return house;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCommunityArea() {
		return communityArea;
	}

	public void setCommunityArea(String communityArea) {
		this.communityArea = communityArea;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public double getAheadHours() {
		return aheadHours;
	}

	public void setAheadHours(double aheadHours) {
		this.aheadHours = aheadHours;
	}

	public double getNoFixFeePrice() {
		return noFixFeePrice;
	}

	public void setNoFixFeePrice(double noFixFeePrice) {
		this.noFixFeePrice = noFixFeePrice;
	}

	public ArrayList<Price> getPrices() {
		return prices;
	}

	public void setPrices(ArrayList<Price> prices) {
		this.prices = prices;
	}

	public int getOnlinePay() {
		return onlinePay;
	}

	public void setOnlinePay(int onlinePay) {
		this.onlinePay = onlinePay;
	}

	public String getReserveMoneyPercent() {
		return reserveMoneyPercent;
	}

	public void setReserveMoneyPercent(String reserveMoneyPercent) {
		this.reserveMoneyPercent = reserveMoneyPercent;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public double getFixFee() {
		return fixFee;
	}

	public void setFixFee(double fixFee) {
		this.fixFee = fixFee;
	}

	public long getStartVacationTime() {
		return startVacationTime;
	}

	public void setStartVacationTime(long startVacationTime) {
		this.startVacationTime = startVacationTime;
	}

	public long getEndVacationTime() {
		return endVacationTime;
	}

	public void setEndVacationTime(long endVacationTime) {
		this.endVacationTime = endVacationTime;
	}

	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}

	public String getServiceTitle() {
		return serviceTitle;
	}

	public void setServiceTitle(String serviceTitle) {
		this.serviceTitle = serviceTitle;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getOrderServiceId() {
		return orderServiceId;
	}

	public void setOrderServiceId(String orderServiceId) {
		this.orderServiceId = orderServiceId;
	}

	public String getOrderServiceTitle() {
		return orderServiceTitle;
	}

	public void setOrderServiceTitle(String orderServiceTitle) {
		this.orderServiceTitle = orderServiceTitle;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public int getTechConfirmType() {
		return techConfirmType;
	}

	public void setTechConfirmType(int techConfirmType) {
		this.techConfirmType = techConfirmType;
	}

	public Technician getTv() {
		return tv;
	}

	public void setTv(Technician tv) {
		this.tv = tv;
	}

	public String getTechDwid() {
		return techDwid;
	}

	public void setTechDwid(String techDwid) {
		this.techDwid = techDwid;
	}

	public String getTechName() {
		return techName;
	}

	public void setTechName(String techName) {
		this.techName = techName;
	}

	public boolean isAgainShowFirstChangeTech() {
		return mAgainShowFirstChangeTech;
	}

	public void setAgainShowFirstChangeTech(boolean mAgainShowFirstChangeTech) {
		this.mAgainShowFirstChangeTech = mAgainShowFirstChangeTech;
	}

	public boolean isAgainUseTechTime() {
		return mAgainUseTechTime;
	}

	public void setAgainUseTechTime(boolean mAgainUseTechTime) {
		this.mAgainUseTechTime = mAgainUseTechTime;
	}
}

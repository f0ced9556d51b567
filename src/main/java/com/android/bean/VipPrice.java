/*
 * Holds four VIP price figures as doubles with paired getters and setters, and does no validation.
 */
package com.android.bean;

public class VipPrice {
	  /**
	   * Unlike the three tier prices below, this price carries no scope note.
	   */
	  private double VIP1;
	  private double CITY_VIP; //全国
	  private double COUNTY_VIP;  //全城
      private double COMMUNITY_VIP; //社区
	public double getVIP1() {
		return VIP1;
	}
	public void setVIP1(double vIP1) {
		VIP1 = vIP1;
	}
	public double getCITY_VIP() {
		return CITY_VIP;
	}
	public void setCITY_VIP(double cITY_VIP) {
		CITY_VIP = cITY_VIP;
	}
	public double getCOUNTY_VIP() {
		return COUNTY_VIP;
	}
	public void setCOUNTY_VIP(double cOUNTY_VIP) {
		COUNTY_VIP = cOUNTY_VIP;
	}
	public double getCOMMUNITY_VIP() {
		return COMMUNITY_VIP;
	}
	public void setCOMMUNITY_VIP(double cOMMUNITY_VIP) {
		COMMUNITY_VIP = cOMMUNITY_VIP;
	}

}

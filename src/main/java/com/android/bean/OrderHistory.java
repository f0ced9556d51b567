/*
 * Holds one entry of an order's status history, built from a JSON object by json2OrderHistory and
 * otherwise a plain serializable bean. The int constants are the status codes that statusId is
 * compared against. Parsing passes a fallback for every key to JsonFieldReader, so an entry comes
 * back with 0, empty strings or the current time instead of blank fields.
 */
package com.android.bean;

import com.fentalix.controler.tools.JsonFieldReader;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistory implements Serializable {
	public static final int PENDING_CONFIRM=0;
	public static final int CONFIRMED=1;
	public static final int COMPLETED=2;
	public static final int REJECTED_BY_SELLER=3;
	public static final int CANCELED_BY_BUYER=4;
	public static final int CANCELED_BY_SYSTEM=5;
	public static final int COMPLETED_BY_SYSTEM=6;
	
	public static final int COMMENTED_BY_BUYER=7;
	public static final int COMMENTED_BY_SYSTEM=8;
	public static final int PENDING_PAY=9;
	
	public static final int COMPLETED_BY_SELLER=10;
	
	private int mStatusId;
	private String mStatusTitle;
	private String mBuyerStatusDesc,mSellerStatusDesc;
	private Date mActionTime;
	private String mNote;		
	private String mUserIconUrl;

	private String userId; // 用户id

	/**
	 * Both description fields fall back to the shared "statusDesc" key. For example,
	 * {"statusDesc":"Shipped"} with neither specific key gives "Shipped" as both the buyer and the
	 * seller description.
	 */
	public static OrderHistory json2OrderHistory(JSONObject jo)throws JSONException, ParseException{
		JsonFieldReader reader = new JsonFieldReader(jo);
		OrderHistory orderHistory = new OrderHistory();
		orderHistory.setStatusId(reader.getInt("statusId", 0));
		orderHistory.setStatusTitle(reader.getString("statusTitle", ""));
		orderHistory.setBuyerStatusDesc(reader.getString("buyerStatusDesc", ""));
        // An empty buyer description, whether the key was missing or its value was empty, is
        // replaced by statusDesc, which may itself be empty.
        if ("".equals(orderHistory.getBuyerStatusDesc())){
            orderHistory.setBuyerStatusDesc(reader.getString("statusDesc", ""));
        }

		orderHistory.setSellerStatusDesc(reader.getString("sellerStatusDesc", ""));
        if ("".equals(orderHistory.getSellerStatusDesc())){
            orderHistory.setSellerStatusDesc(reader.getString("statusDesc", ""));
        }

		// actionTime is taken as milliseconds since the epoch, as Date(long) expects.
		Long date = reader.getLong("actionTime", 0L);
		// A zero or missing time is replaced by the moment of parsing, so parsed entries never
		// have a null action time.
		if(date != 0) {
			orderHistory.setActionTime(new Date(date));
		} else {
			orderHistory.setActionTime(new Date());
		}
		orderHistory.setNote(reader.getString("note", ""));
		orderHistory.setUserIconUrl(reader.getString("userIconUrl", ""));
		// The user id is kept as a string, and an absent key gives an empty string.
		orderHistory.setUserId(reader.getString("userId", ""));
		return orderHistory;
	}
	public int getStatusId() {
		return mStatusId;
	}
	public void setStatusId(int statusId) {
		this.mStatusId = statusId;
	}
	public String getStatusTitle() {
		return mStatusTitle;
	}
	public void setStatusTitle(String statusTitle) {
		this.mStatusTitle = statusTitle;
	}
	
	public String getBuyerStatusDesc() {
		return mBuyerStatusDesc;
	}
	public void setBuyerStatusDesc(String statusDesc) {
		this.mBuyerStatusDesc = statusDesc;
	}
	
	public String getSellerStatusDesc() {
		return mSellerStatusDesc;
	}
	public void setSellerStatusDesc(String statusDesc) {
		this.mSellerStatusDesc = statusDesc;
	}
	public Date getActionTime() {
		return mActionTime;
	}
	public void setActionTime(Date actionTime) {
		this.mActionTime = actionTime;
	}
	public String getNote() {
		return mNote;
	}
	public void setNote(String note) {
		this.mNote = note;
	}
	public String getUserIconUrl() {
		return mUserIconUrl;
	}
	public void setUserIconUrl(String userIconUrl) {
		this.mUserIconUrl = userIconUrl;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

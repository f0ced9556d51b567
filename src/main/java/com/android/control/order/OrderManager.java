/*
 * Turns the buyer's order actions into HTTP requests: submitting orders, pricing extra fees,
 * listing and viewing orders, cancelling, refunding, commenting, and preparing payments. Each
 * method reads the logged-in user from UserManager and, where an address is needed, the selected
 * community from CommunityManager. It then builds either a JSON body or form parameters and starts
 * a DownloadTask through the shared DownloadCenter. Most results go to the caller's
 * MyDownloadListener. The prepay calls instead use a MyDownloadListener1 that fills an Intent and
 * broadcasts it inside this app's package, and several failure paths pass the request and message
 * to uploadLog. State is shared through the singleton's WeChat payId and the static per-status
 * order caches.
 */
package com.android.control.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.bean.ALIPrepay;
import com.android.bean.Community;
import com.android.bean.DriverPathInfo;
import com.android.bean.Order;
import com.android.bean.Price;
import com.android.bean.User;
import com.android.bean.WXPrepay;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyDownloadListener1;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadSharedState;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Obtain it through getInstance. Every method returns once its task has been handed to
 * DownloadCenter, and callers get the outcome through the listener they pass or through the
 * broadcast actions declared below.
 */
public class OrderManager {

	/**
	 * Broadcast actions for the three order prepay flows, sent from onParseOver once the response
	 * is handled. Receivers find the parsed prepay data in the intent along with an id extra
	 * holding the order id that was requested.
	 */
	public final static String ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER = "com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER";
	public final static String ACTION_ODRDER_PAYMENT_WX_LOAD_OVER = "com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER";
	public final static String ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER = "com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER";

	public final static String ACTION_ODRDER_PAYMENT = "com.android.daoway.ACTION_ODRDER_PAYMENT";

	/**
	 * Broadcast by uploadShareSuccess once the share report request completes.
	 */
	public final static String ACTION_UPLOAD_SHARE_SUCCESS_MSG = "com.android.daoway.ACTION_UPLOAD_SHARE_SUCCESS_MSG";
	public final static String ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT = "com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT";
	public final static String ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT = "com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT";
	public final static String ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT = "com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT";

	public static final String ACTION_ORDER_DETAILS_AUTO_REFRESH = "com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH";
	public static final String ACTION_ORDER_DETAILS_AUTO_REFRESH_TRACK = "com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH_Track";

	/**
	 * Status filters for the buyer's order lists. loadMyOrdersForBuyer sends the constant's name
	 * as the status query value, except ALL, which adds no status filter. getMyOrdersForBuyer
	 * keeps a cached list for only seven of these constants.
	 */
	public enum OrderState {
		NEW,
		PENDING_PAY,
		ONGOING,
		FINISHED,
		ALL,
		CANCELED,
		PENDING_REFUND,
		COMPLETED,
		ONGOING2,
		PENDING_COMMENT,
		IN_CHECKE,
		IN_PROGRESS,
		ORDER_INSTEAD
	}

	/**
	 * Per-status caches created lazily by getMyOrdersForBuyer and emptied and dropped by
	 * clearOrderData. Because they are static, every screen that asks for a status sees the same
	 * list object. Obligation backs PENDING_PAY and Ongoing2 backs IN_PROGRESS.
	 */
	public static ArrayList<Order> mMyOrdersForBuyerAll;
	public static ArrayList<Order> mMyOrdersForBuyerObligation;
	public static ArrayList<Order> mMyOrdersForBuyerOngoing2;
	public static ArrayList<Order> mMyOrdersForBuyerInChecke;
	public static ArrayList<Order> mMyOrdersForBuyerComment;
	public static ArrayList<Order> mMyOrdersForBuyerCompleted;
	public static ArrayList<Order> mMyOrdersForInstead;

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static OrderManager mInstance = null;
	private Context mContext = null;
	/**
	 * Set only by the two WeChat order prepay callbacks and overwritten by each later one; the
	 * Alipay, Zhima and recharge paths leave it as it was.
	 */
	private String payId; // 微信预支付返回的支付id

	/**
	 * Keeps the application context so the long-lived singleton does not hold the caller's
	 * context. A null argument falls back to DaowayApplication.getContext().
	 */
	private OrderManager(Context context) {
		if (context != null) {
			mContext = context.getApplicationContext();
		} else {
			mContext = DaowayApplication.getContext();
		}
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	/**
	 * Clears each list before dropping it, so a screen still holding the old reference also sees
	 * it empty. The next getMyOrdersForBuyer call then creates a fresh list for that status.
	 */
	public void clearOrderData() {
		if (mMyOrdersForBuyerAll != null) {
			mMyOrdersForBuyerAll.clear();
			mMyOrdersForBuyerAll = null;
		}

		if (mMyOrdersForBuyerObligation != null) {
			mMyOrdersForBuyerObligation.clear();
			mMyOrdersForBuyerObligation = null;
		}

		if (mMyOrdersForBuyerOngoing2 != null) {
			mMyOrdersForBuyerOngoing2.clear();
			mMyOrdersForBuyerOngoing2 = null;
		}

		if (mMyOrdersForBuyerInChecke != null) {
			mMyOrdersForBuyerInChecke.clear();
			mMyOrdersForBuyerInChecke = null;
		}
		if (mMyOrdersForBuyerComment != null) {
			mMyOrdersForBuyerComment.clear();
			mMyOrdersForBuyerComment = null;
		}
		if (mMyOrdersForBuyerCompleted != null) {
			mMyOrdersForBuyerCompleted.clear();
			mMyOrdersForBuyerCompleted = null;
		}

		if (mMyOrdersForInstead != null) {
            mMyOrdersForInstead.clear();
            mMyOrdersForInstead = null;
        }
	}

	/**
	 * Only the first call's context is used; later arguments are ignored, and null is accepted
	 * because the constructor has a fallback.
	 */
	public static OrderManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new OrderManager(context);
		}
		return mInstance;
	}
	/**
	 * Posts a new order as JSON to the orders v2 endpoint. Address data comes from the contact
	 * community, while lat/lot come from the community currently selected in CommunityManager. The
	 * caller's listener receives success and failure unchanged. Failures whose code
	 * DownloadSharedState.isMyCode does not claim are also sent to uploadLog with the URL and
	 * body.
	 */
	public void loadOrderSubmitV2(final String serviceId, final String couponId,
								  final ArrayList<Price> items, boolean isVip, double fixFee,
								  final String note, final String noteImg, final String appointTime,
								  final String technicianId, final String dwid, final String orderServiceId,
								  final Community community, Community dst, final double extraFee,
								  final String extraInfo, final String requirementId, final String reorder,
								  final int orderType, String vipLogId, final MyDownloadListener downloadListener) {
		User user = UserManager.getInstance(mContext).getUser();
		// A missing user does not stop the submit; the body carries an empty userId, and the task
		// id is built from that empty value too.
		String userId = user == null ? "" : user.getUserId();
		Community selectedComm = CommunityManager.getInstance(mContext).getCommunity();

		JSONObject json = new JSONObject();
		try {
			// Attribution data is sent only when an entry action has been recorded. The search
			// intent wins over the class intent, and if neither is set only entry is sent.
			String orderClickAction =DaowayApplication.getOrderClickAction();
			if (!TextUtils.isEmpty(orderClickAction)) {
				json.put("entry", orderClickAction);
				if(!TextUtils.isEmpty(DaowayApplication.getOrderClickSearchIntent())) {
					json.put("intent", DaowayApplication.getOrderClickSearchIntent());
				}else if(!TextUtils.isEmpty(DaowayApplication.getOrderClickClassIntent())) {
					json.put("intent", DaowayApplication.getOrderClickClassIntent());
				}
			}

			json.put("userId", userId);
			json.put("serviceId", serviceId);
			json.put("phone", community.getPhone());
			json.put("fixFee", fixFee);
			json.put("type", orderType);
			// The whole address block, with both coordinate pairs and communityId, is skipped only
			// when the city is null; an empty city string still enters it.
			String city = community.getCity();
			if (city != null) {
				json.put("addrLat", community.getLat());
				json.put("addrLot", community.getLot());
				// addrLat/addrLot are the contact address coordinates, sent as numbers, while
				// lat/lot are the selected community's coordinates, sent as strings.
				json.put("lat", String.valueOf(selectedComm.getLat()));
				json.put("lot", String.valueOf(selectedComm.getLot()));

				String area = MyTextUtil.getStringDefaultEmpty(community.getArea());
				String street = MyTextUtil.getStringDefaultEmpty(community.getName());

				json.put("city", city);
				json.put("street", street);
				json.put("house", community.getDoorNum());
				// Area and street are joined without a space. For example, city CityA, area AreaB,
				// street StreetC and door 12 give "CityA AreaBStreetC 12".
				json.put("address", String.format("%s %s%s %s", city, area, street, community.getDoorNum()));
				json.put("communityId", community.getCommunityId());
			}
			// note and noteImg are put even when empty, whereas the optional fields below are left
			// out when empty.
			json.put("note", note);
			json.put("noteImg",noteImg);
			if (!TextUtils.isEmpty(appointTime)) {
				json.put("appointTime", appointTime);
			}
			if (!TextUtils.isEmpty(technicianId)) {
				json.put("technicianId", technicianId);
			}
			if (!TextUtils.isEmpty(dwid)) {
				json.put("dwid", dwid);
			}
			if(!TextUtils.isEmpty(orderServiceId)){
				json.put("orderServiceId",orderServiceId);
			}
			if (!TextUtils.isEmpty(extraInfo)) {
				json.put("extraInfo", extraInfo);
			}
			if (!MyTextUtil.isEmptyString(requirementId)) {
				json.put("requirementId", requirementId);
			}
			json.put("extraFee", extraFee);
			json.put("contactPerson", community.getContactPerson());
			json.put("gender", community.getGender());

			JSONArray jsonArray = new JSONArray();
			// Only checked items with a positive quantity are sent, and with none the body gets an
			// empty items array. For example, three prices with quantities 2, 0 and 1, where the
			// last is unchecked, produce a single entry.
			for (Price item : items) {
				if(!item.isChecked()|| item.getQuantity()<=0){
					continue;
				}
				JSONObject itemJson = new JSONObject();
				itemJson.put("priceId", item.getId());
				itemJson.put("quantity", item.getQuantity());
				itemJson.put("price", item.getPrice());
				// The VIP price is included when the item is flagged to show VIP pricing or the
				// buyer is VIP; otherwise only the normal price goes out. The same rule applies to
				// skuVipPrice below.
				if (item.isCheckShowVip() || isVip) {
					itemJson.put("vipPrice", item.getVipPrice());
				}

				// SKU name and price are added only for items with a non-empty SKU name, so plain
				// items carry just the base price fields.
				String skuName = item.getSkuName();
				if (!TextUtils.isEmpty(skuName)) {
					itemJson.put("skuName", skuName);
					itemJson.put("skuPrice", item.getSkuPrice());
					if (item.isCheckShowVip() || isVip) {
						itemJson.put("skuVipPrice",item.getSkuVipPrice());
					}
				}
				jsonArray.put(itemJson);
			}

			// The destination is sent only when it exists and has a non-empty city. Its fields
			// mirror the origin's with a dst_ prefix and use the same address format.
			if (dst != null && !TextUtils.isEmpty(dst.getCity())) {
				String dstCity = MyTextUtil.getStringDefaultEmpty(dst.getCity());
				String dstArea = MyTextUtil.getStringDefaultEmpty(dst.getArea());
				String dstStreet = MyTextUtil.getStringDefaultEmpty(dst.getName());

				json.put("dst_city", dstCity);
				json.put("dst_street", dstStreet);
				json.put("dst_house", dst.getDoorNum());
				json.put("dst_address", String.format("%s %s%s %s", dstCity, dstArea, dstStreet, dst.getDoorNum()));
				json.put("dst_communityId", dst.getCommunityId());
				json.put("dst_contactPerson", dst.getContactPerson());
				json.put("dst_phone", dst.getPhone());
				json.put("dst_lat", dst.getLat());
				json.put("dst_lot", dst.getLot());
			}
			json.put("items", jsonArray);

			if (!MyTextUtil.isEmptyString(couponId)) {
				json.put("couponId", couponId);
			}
			// reorder goes out as an empty string when absent, but vipLogId is put exactly as
			// passed.
			json.put("reorder", MyTextUtil.getStringDefaultEmpty(reorder));
			json.put("vipLogId", vipLogId);

			DaowayApplication.setHttpRequestAppVersion(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept final so the failure callback can hand the exact URL and body to uploadLog.
		final String body = json.toString();

		final String url = DaowayApplication.BASE_URL + "/daoway/rest/orders/v2";
		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		params.setPost(true);
		params.setQueryString(body);
		task.requestParams = params;
		task.mTag = "orderSubmit";
		// Repeated submits for the same service by the same user get the same task id.
		task.mId = "orderSubmit" + serviceId + userId;
		task.cookieStatus = 2;
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject jsonObject) {
				if(downloadListener!=null){
					downloadListener.onSuccess(jsonObject);
				}
			}

			@Override
			public void onFail(String msg, int failCode, boolean isError) {
				if(downloadListener != null){
					downloadListener.onFail(msg,failCode, isError);
				}
				// The caller is told first. The error is then logged only when isMyCode does not
				// claim the failure code.
				if (!DownloadSharedState.isMyCode(failCode)) {
					uploadLog(url,body,msg);
				}
			}
		});
	}

	/**
	 * Submits a ride order for one price item to the same orders v2 endpoint, taking pickup,
	 * destination and contact data from DriverPathInfo rather than from a Community. Unlike
	 * loadOrderSubmitV2, it hands the caller's listener straight to DownloadCenter, so failures
	 * are not logged, and every call uses the same fixed task id.
	 */
	public void loadOrderSubmitTaxi(final Price item, final String couponId,final DriverPathInfo info,
									final MyDownloadListener downloadListener) {
		User user = UserManager.getInstance(mContext).getUser();
		// Without a logged-in user, the caller gets the two-argument onFail with an empty message
		// and nothing is sent.
		if (user == null) {
			downloadListener.onFail("",false);
			return;
		}
		Community comm = CommunityManager.getInstance(mContext).getCommunity();
		JSONObject json = new JSONObject();

		try {
			String orderClickAction =DaowayApplication.getOrderClickAction();
			if (!TextUtils.isEmpty(orderClickAction)) {
				json.put("entry", orderClickAction);
				if(!TextUtils.isEmpty(DaowayApplication.getOrderClickSearchIntent())) {
					json.put("intent", DaowayApplication.getOrderClickSearchIntent());
				}else if(!TextUtils.isEmpty(DaowayApplication.getOrderClickClassIntent())) {
					json.put("intent", DaowayApplication.getOrderClickClassIntent());
				}
			}

			json.put("userId", user.getUserId());
			json.put("serviceId", item.getServiceId());
			// Contact phone and name fall back to the user's phone and nickname when info leaves
			// them empty. The same values are reused for the dst_ contact fields.
			String contactPhone = info.getPhone();
			if(TextUtils.isEmpty(contactPhone)){
				contactPhone = user.getPhone();
			}

			json.put("phone",contactPhone);

			String contactPerson  = info.getName();
			if(TextUtils.isEmpty(contactPerson)){
				contactPerson  = user.getNickName();
			}
			json.put("contactPerson", contactPerson);
			json.put("dst_phone", contactPhone);
			json.put("dst_contactPerson", contactPerson);

			// Pickup coordinates from info become addrLat/addrLot, while lat/lot still come from
			// the community selected in CommunityManager.
			double lat = info.getLatitude();
			double lot = info.getLongitude();
			json.put("addrLat", lat );
			json.put("addrLot", lot);
			json.put("lat", String.valueOf(comm.getLat()));
			json.put("lot", String.valueOf(comm.getLot()));

			json.put("city", info.getCity());
			json.put("address", info.getAddress());
			json.put("street", info.getAddrName());
			json.put("dst_city", info.getDstCity());
			json.put("dst_address", info.getDstAddress());
			json.put("dst_lat", info.getDstLatitude());
			json.put("dst_street", info.getDstAddrName());
			json.put("dst_lot", info.getDstLongitude());

			// The community is identified here with getId, and the item's price is sent as
			// extraFee.
			json.put("communityId", comm.getId());
			json.put("extraFee", item.getPrice());

			// appointTime is sent only for a positive timestamp. The pattern fixes the seconds to
			// 00.000, so 14:37:52 on a given day is sent as that date with 14:37:00.000, formatted
			// in the device's default time zone.
			long timeMills = info.getAppointTimeInMillis();
			if(timeMills>0) {

				Date d = new Date();
				d.setTime(timeMills);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
				String appoTime = df.format(d);
				json.put("appointTime", appoTime);
			}
			JSONArray jsonArray = new JSONArray();
			JSONObject temp = new JSONObject();

			temp.put("priceId", item.getId());
			// A ride is a single unit, so quantity is fixed at 1. VIP prices depend only on the
			// item's own flag because there is no buyer VIP argument.
			temp.put("quantity", 1);
			temp.put("price", item.getPrice());
			if (item.isCheckShowVip()) {
				temp.put("vipPrice", item.getVipPrice());
			}
			String skuName = item.getSkuName();
			if (!TextUtils.isEmpty(skuName)) {
				temp.put("skuName", skuName);
				temp.put("skuPrice", item.getSkuPrice());
				if (item.isCheckShowVip()) {
					temp.put("skuVipPrice",item.getSkuVipPrice());
				}
			}
			jsonArray.put(temp);

			json.put("items", jsonArray);
			if (!TextUtils.isEmpty(couponId)) {
				json.put("couponId", couponId);
			}

			DaowayApplication.setHttpRequestAppVersion(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DownloadTask task = new DownloadTask();
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		params.setPost(true);
		params.setQueryString(json.toString());
		task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/orders/v2";
		task.requestParams = params;
		task.mTag = "orderSubmitdriver";
		task.mId = "orderSubmitdriver";
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}
	
	/**
	 * Prices a technician booking with no items. techId goes out as both technicianId and dwid,
	 * with no coupon, note or destination and a fixFee of 0. The extraFee argument to the private
	 * method is 0, so no extraFee field goes into the body, and the source is "tech". The address
	 * comes from the community currently selected in CommunityManager.
	 */
	public void loadOrderDynamicExtraFee(String serviceId,String appoTime,String techId,double extraFee,
                                         final MyDownloadListener downloadListener) {
		
		Community community = CommunityManager.getInstance(mContext).getCommunity();
		loadOrderDynamicExtraFee(serviceId, null, null, 0, null, appoTime, techId, techId,
				community, null, 0, null, "tech", extraFee, downloadListener);
	}
	
	/**
	 * The order form variant: it passes every field through and marks the request with source
	 * "order".
	 */
	public void loadOrderDynamicExtraFee(String serviceId,String couponId,
			final ArrayList<Price> items,double fixFee,
            final String note,String appoTime,String techId,String dwId,
			final Community community,Community dst,double extraFee,String extraInfo,
			final MyDownloadListener downloadListener) {
		
		loadOrderDynamicExtraFee(serviceId, couponId, items, fixFee, note, appoTime, 
				techId, dwId, community, dst, extraFee, extraInfo, "order",
				-1, downloadListener);
	}
	
	/**
	 * Builds the JSON body posted to the dynamic_extra_fee endpoint and passes the answer to the
	 * listener unchanged. It follows loadOrderSubmitV2 with these differences: the address block
	 * needs a non-empty city, communityId is sent even without one, appointTime and note are put
	 * unconditionally, extraFee goes in only when positive, items only when the list is non-null,
	 * and there is no buyer VIP flag to widen the VIP prices.
	 */
	private void loadOrderDynamicExtraFee(String serviceId,String couponId,
			final ArrayList<Price> items,double fixFee,
            final String note,String appoTime,String techId,String dwId,
			final Community community,Community dst,double extraFee,String extraInfo,
			String source,double techFee,final MyDownloadListener downloadListener) {
		User user = UserManager.getInstance(mContext).getUser();
		String userId = user == null ? "" : user.getUserId();
		Community selectedComm = CommunityManager.getInstance(mContext).getCommunity();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("serviceId", serviceId);
			json.put("phone", community.getPhone());
			json.put("fixFee", fixFee);
			json.put("source", source);
			String city = community.getCity();
			if (!TextUtils.isEmpty(city)) {
				double lat = community.getLat();
				double lot = community.getLot();
				// Coordinates that are both exactly 0 are treated as unset and replaced by the
				// selected community's. For example, (0, 0) becomes the selected community's pair,
				// while (0, 116.4) is kept as it is.
				if(lat == 0 && lot == 0){
					lat = selectedComm.getLat();
					lot = selectedComm.getLot();
				}
				json.put("addrLat", lat);
				json.put("addrLot", lot);
				
				json.put("lat", String.valueOf(selectedComm.getLat()));
				json.put("lot", String.valueOf(selectedComm.getLot()));
				String area = community.getArea();
				String street = community.getName();
				if(area == null){
					area = "";
				}
				
				if(street == null){
					street = "";
				}
				json.put("city", city);
				json.put("street", street);
				json.put("house", community.getDoorNum());
				// If formatting fails, only the address field is lost; the exception is swallowed
				// here, so the rest of the body is still filled.
				try {
					json.put("address", String.format("%s %s%s %s", city, area, street, community.getDoorNum()));
				} catch (Exception e) {
				}
			}
			// Placed outside the city check, so communityId is sent even for an address without a
			// city.
			json.put("communityId", community.getCommunityId());
			
			// Unlike order submission, any non-null destination is sent, including one without a
			// city.
			if(dst != null){
				String city_dst = MyTextUtil.getStringDefaultEmpty(dst.getCity());				
				String area_dst = MyTextUtil.getStringDefaultEmpty(dst.getArea());
				String street_dst = MyTextUtil.getStringDefaultEmpty(dst.getName());
				
				json.put("dst_city", city_dst);
				json.put("dst_street", street_dst);
				json.put("dst_house", dst.getDoorNum());
				json.put("dst_address", String.format("%s %s%s %s", city_dst, area_dst, street_dst, dst.getDoorNum()));
				json.put("dst_communityId", dst.getCommunityId());
				json.put("dst_contactPerson", dst.getContactPerson());
				json.put("dst_phone", dst.getPhone());
				json.put("dst_lat",dst.getLat());
				json.put("dst_lot", dst.getLot());
			}
			
			json.put("note", note);
			json.put("appointTime", appoTime);
			if(!TextUtils.isEmpty(techId)){
				json.put("technicianId", techId);
			}
			if(!TextUtils.isEmpty(dwId)){
				json.put("dwid", dwId);			
			}
			if (!TextUtils.isEmpty(extraInfo)) {
				json.put("extraInfo", extraInfo);
			}
			// A zero or negative extraFee is left out of the body instead of being sent as 0.
			if(extraFee>0){
				json.put("extraFee", extraFee);
			}
			json.put("contactPerson", community.getContactPerson());
			// A null list sends no items key at all. An empty list, or one with nothing checked,
			// sends an empty array.
			if(items != null){
				JSONArray jsonArray = new JSONArray();
				for (Price item : items) {
					
					if(!item.isChecked() || item.getQuantity()<=0){
						continue;
					}
					JSONObject itemJson = new JSONObject();
					itemJson.put("priceId", item.getId());
					itemJson.put("quantity", item.getQuantity());
					itemJson.put("price", item.getPrice());
					
					if (item.isCheckShowVip()) {
						itemJson.put("vipPrice", item.getVipPrice());
					}
					
					String skuName = item.getSkuName();
					if (!TextUtils.isEmpty(skuName)) {
						itemJson.put("skuName", skuName);
						itemJson.put("skuPrice",item.getSkuPrice());
						if (item.isCheckShowVip()) {
							itemJson.put("skuVipPrice",item.getSkuVipPrice());
						}
					}
					jsonArray.put(itemJson);
				}
				json.put("items", jsonArray);
			}
			
			if (!TextUtils.isEmpty(couponId)) {
				json.put("couponId", couponId);
			}
			
			DaowayApplication.setHttpRequestAppVersion(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//每次请求时，任务id(task.mId)不同，以免被取消
		DownloadTask task = new DownloadTask();
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		params.setPost(true);
		params.setQueryString(json.toString());
		task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/orders/dynamic_extra_fee";
		task.requestParams = params;
		task.mTag = "loadOrderDynamicExtraFee00";
		// For the technician variant, dwId is the techId. The millisecond suffix keeps the ids of
		// back-to-back requests apart.
		task.mId = "extraFee" + dwId + System.currentTimeMillis();
		task.cookieStatus = 2;
		
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}
	/**
	 * 订单价格追加
	 *
	 * @param orderId
	 *            订单ID
	 * @param bill
	 *            订单实付金额
	 * @param items
	 *            追加费用项
	 * @param downloadListener
	 *            下载监听
	 */
	public void loadOrderDynamicExtraFeeAppend(String orderId, double bill,
                                               double itemBill, final ArrayList<Price> items, final String note,
			final MyDownloadListener downloadListener) {
		// The append request carries no address or coupon data: just the user, the order, the
		// amounts, the note and the added items.
		User user = UserManager.getInstance(mContext).getUser();
		String userId = user == null ? "" : user.getUserId();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("orderId", orderId);
			json.put("bill", bill);
			json.put("itemBill", itemBill);
			json.put("note", note);
			JSONArray jsonArray = new JSONArray();
			// Items are filtered by quantity only here; the checked flag is ignored, and no VIP or
			// SKU fields are sent.
			for (Price item : items) {
				if (item.getQuantity() <= 0) {
					continue;
				}
				JSONObject itemJson = new JSONObject();
				itemJson.put("priceId", item.getId());
				itemJson.put("quantity", item.getQuantity());
				itemJson.put("price", item.getPrice());
				jsonArray.put(itemJson);

			}
			json.put("items", jsonArray);
			DaowayApplication.setHttpRequestAppVersion(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DownloadTask task = new DownloadTask();
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		params.setPost(true);
		params.setQueryString(json.toString());
		task.mUrl = DaowayApplication.BASE_URL
				+ "/daoway/rest/orders/dynamic_extra_fee_append";
		task.requestParams = params;
		task.mTag = "loadOrderDynamicExtraFeeAppend";
		// The id depends only on the amount. For example, bill 58.0 gives
		// "loadOrderDynamicExtraFeeAppend58.0", so two appends of the same amount, even for
		// different orders, share an id.
		task.mId = "loadOrderDynamicExtraFeeAppend" + bill;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 加载某个用户的订单列表
	 * 
	 * @param vernier
	 *            ：游标, 即服务器返回的下个编号（可空）
	 * @param limit
	 *            ：订单数量
	 */
	public void loadMyOrdersForBuyer(String vernier, int limit,
			OrderState status,String keyword, 
			MyDownloadListener downloadListener) {
		// Without a user, the listener fails with a "please log in" message and no request is
		// made.
		User user = UserManager.getInstance(mContext).getUser();
		if (user == null) {
			downloadListener.onFail("请登录", false);
			return;
		}

		StringBuilder uri = new StringBuilder();
		uri.append(DaowayApplication.BASE_URL);
		uri.append("/daoway/rest/orders/buyer_by/");
		uri.append(user.getUserId());
		
		// A keyword search forces size=1 and ignores limit. For example, limit 20 with keyword
		// "clean" gives "?size=1&keyword=clean", while no keyword gives "?size=20".
		if(MyTextUtil.isEmptyString(keyword)){
			uri.append("?size=");
			uri.append(limit);
		}else{
			uri.append("?size=");
			uri.append(1);
			uri.append("&keyword=");
			uri.append(Util.getStringByURLEncode(keyword));
		}

		// Any status other than ALL adds its enum name, such as "&status=PENDING_PAY".
		if (status != OrderState.ALL) {
			uri.append("&status=");
			uri.append(status.toString());
		}

		// The vernier is the paging cursor from the previous response. It is URL-encoded and left
		// out when empty.
		if (!MyTextUtil.isEmptyString(vernier)) {
			uri.append("&vernier=");
			uri.append(Util.getStringByURLEncode(vernier));
		}

		DownloadTask task = new DownloadTask();
		task.mUrl = uri.toString();
		task.mTag = "loadMyOrdersForBuyer";
		// The timestamp makes each list request's id distinct.
		task.mId = "loadMyOrdersForBuyer" + System.currentTimeMillis();
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * Returns the static cache itself, creating it on first use, so callers fill and read the list
	 * in place. Statuses without a cache, such as CANCELED, get a new empty list on each call, so
	 * anything added to that list is not kept.
	 */
	public ArrayList<Order> getMyOrdersForBuyer(OrderState status) {
		switch (status) {
			case ALL:
				if (mMyOrdersForBuyerAll == null) {
					mMyOrdersForBuyerAll = new ArrayList<Order>();
				}
				return mMyOrdersForBuyerAll;
			case PENDING_PAY:
				if (mMyOrdersForBuyerObligation == null) {
					mMyOrdersForBuyerObligation = new ArrayList<Order>();
				}
				return mMyOrdersForBuyerObligation;
			case IN_PROGRESS:
				if (mMyOrdersForBuyerOngoing2 == null) {
					mMyOrdersForBuyerOngoing2 = new ArrayList<Order>();
				}
				return mMyOrdersForBuyerOngoing2;
			case IN_CHECKE:
				if (mMyOrdersForBuyerInChecke == null) {
					mMyOrdersForBuyerInChecke = new ArrayList<Order>();
				}
				return mMyOrdersForBuyerInChecke;
			case PENDING_COMMENT:
				if (mMyOrdersForBuyerComment == null) {
					mMyOrdersForBuyerComment = new ArrayList<Order>();
				}
				return mMyOrdersForBuyerComment;
			case COMPLETED:
				if (mMyOrdersForBuyerCompleted == null) {
					mMyOrdersForBuyerCompleted = new ArrayList<Order>();
				}
				return mMyOrdersForBuyerCompleted;
			case ORDER_INSTEAD:
				if (mMyOrdersForInstead == null) {
					mMyOrdersForInstead = new ArrayList<Order>();
				}
				return mMyOrdersForInstead;
			case PENDING_REFUND:
			case CANCELED:
			case ONGOING:
			case FINISHED:
			case ONGOING2:
			default:
				return new ArrayList<Order>();
		}
	}

	/**
	 * Fetches one order for the current user. Without a user, the two-argument onFail fires with
	 * an empty message. The millisecond suffix gives every refresh of the same order its own task
	 * id.
	 */
	public void loadOrderDetails(final String orderId, MyDownloadListener downloadListener) {
		User user = UserManager.getInstance(mContext).getUser();
		if (user == null) {
			downloadListener.onFail("",false);
			return;
		}
		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/"
				+ orderId + "?userId=" + user.getUserId();

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadOrderDetails";
		task.mId = "loadOrderDetails" + orderId + System.currentTimeMillis();
		task.cookieStatus = 2;
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * Same pattern as loadOrderDetails, except the user id is in the path and the order id is a
	 * query parameter.
	 */
	public void loadOrderInvoiceInfo(final String orderId, MyDownloadListener downloadListener) {
		User user = UserManager.getInstance(mContext).getUser();
		if (user == null) {
			downloadListener.onFail("",false);
			return;
		}
		String url = DaowayApplication.BASE_URL + "/daoway/rest/invoice/"
				+ user.getUserId()
				+ "/user/invoiceInfo?orderId=" + orderId;

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadOrderInvoiceInfo";
		task.mId = "loadOrderInvoiceInfo" + orderId + System.currentTimeMillis();
		task.cookieStatus = 2;
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 查询订单支付状态
	 */
	public void loadOrderPayStatus(final String orderId,
			final MyDownloadListener downloadListener) {

		User user = UserManager.getInstance(mContext).getUser();
		if (user == null) {
			downloadListener.onFail("",false);
			return;
		}
		String url = DaowayApplication.BASE_URL + "/daoway/rest/pay/"
				+ orderId + "/state?userId=" + user.getUserId();

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadOrderPayStatus";
		// Unlike loadOrderDetails, the id holds only the order id, so repeated status checks for
		// one order share it.
		task.mId = "loadOrderPayStatus" + orderId;
		task.cookieStatus = 2;
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 确认订单
	 * 
	 * @param orderId
	 * @param lat
	 * @param lot
	 * @param downloadListener
	 */
	public void confirmOrder(String orderId, String lat, String lot,
			MyDownloadListener downloadListener) {
		// A missing user does not stop the confirm; userId is sent as an empty string.
		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();
		RequestParams params = new RequestParams();
		params.setPost(true);
		params.addBodyParameter("userId", userId);

		// Coordinates are sent only as a pair, with longitude under the key lng. If either value
		// is empty, both are left out.
		if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lot)){
			params.addBodyParameter("lat", lat);
			params.addBodyParameter("lng", lot);
		}

		String uri = DaowayApplication.BASE_URL + "/daoway/rest/order/"
				+ orderId + "/buyer_confirm";

		DownloadTask task = new DownloadTask();
		task.requestParams = params;
		task.mUrl = uri;
		task.mTag = "confirmOrder";
		task.mId = "confirmOrder" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 取消订单
	 * 
	 * @param orderId
	 *            : 订单ID
	 * @param note
	 *            : 取消理由 (可空)
	 * @param downloadListener
	 */
	public void cancelOrder(String orderId, String note,
			MyDownloadListener downloadListener) {
		// This shares tag and id with requestCancelOrder and requestCancelOrderCancel, so all
		// three requests for one order use task id "cancelOrder" plus the order id.
		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("note", note);
		params.setPost(true);

		String uri = DaowayApplication.BASE_URL + "/daoway/rest/order/"
				+ orderId + "/buyer_cancel";

		DownloadTask task = new DownloadTask();
		task.requestParams = params;
		task.mUrl = uri;
		task.mTag = "cancelOrder";
		task.mId = "cancelOrder" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 删除订单
	 * 
	 * @param orderId
	 *            : 订单ID
	 * @param downloadListener
	 */
	public void deleteOrder(String orderId, MyDownloadListener downloadListener) {
		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		// The order id appears twice: in the path and in the body.
		params.addBodyParameter("orderId", orderId);
		params.setPost(true);

		String uri = DaowayApplication.BASE_URL
				+ "/daoway/rest/orders/buyer_delete_order/" + orderId;

		DownloadTask task = new DownloadTask();
		task.requestParams = params;
		task.mUrl = uri;
		task.mTag = "deleteOrder";
		task.mId = "deleteOrder" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 用户申请退款
	 * 
	 * @param orderId
	 *            : 订单ID
	 * @param note
	 *            : 请求退款理由
	 * @param refundReasons
	 *            : 退款原因
	 * @param isBreakAppoint
	 *            是否爽约
	 * @param isUpdate
	 *            是否修改已有的退款申请
	 * @param downloadListener
	 */
	public void requestCancelOrder(String orderId, String note,
			String techState ,String refundReasons,double bill, boolean isBreakAppoint, boolean isUpdate,
			MyDownloadListener downloadListener) {
		// bill is sent in its String.valueOf form, so 25.5 goes out as "25.5" and 30 as "30.0".
		User user = UserManager.getInstance(mContext).getUser();
		String userId = user == null ? "" : user.getUserId();
		RequestParams params = new RequestParams();
		params.setPost(true);
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("note", note);
		params.addBodyParameter("techState",techState);
		params.addBodyParameter("refundReasons", refundReasons);
		params.addBodyParameter("bill", String.valueOf(bill));

		String uri = DaowayApplication.BASE_URL + "/daoway/rest/order/"
				+ orderId;
		// The two endpoints take break_appointment in different forms: an update sends "1" or "0",
		// while a new application sends "true" or "false".
		if (isUpdate) {
			params.addBodyParameter("break_appointment",
					String.valueOf(isBreakAppoint ? 1 : 0));
			uri += "/update_refund";
		} else {
			params.addBodyParameter("break_appointment",
					String.valueOf(isBreakAppoint));
			uri += "/buyer_apply_refund_v2";
		}

		DownloadTask task = new DownloadTask();
		task.requestParams = params;
		task.mUrl = uri;
		task.mTag = "cancelOrder";
		task.mId = "cancelOrder" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	public void requestCancelOrderCancel(String orderId,
			MyDownloadListener downloadListener) {
		// Withdraws a pending refund application. It shares its task id with cancelOrder and
		// requestCancelOrder for the same order.
		User user = UserManager.getInstance(mContext).getUser();
		String userId = user == null ? "" : user.getUserId();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.setPost(true);

		String uri = DaowayApplication.BASE_URL + "/daoway/rest/order/"
				+ orderId + "/buyer_cancel_apply_refund";

		DownloadTask task = new DownloadTask();
		task.requestParams = params;
		task.mUrl = uri;
		task.mTag = "cancelOrder";
		task.mId = "cancelOrder" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 订单评论
	 * 
	 * @param isOrder
	 *            是订单评论还是服务评论
	 * @param id
	 *            ：订单ID或者服务ID
	 * @param score
	 *            :评价得分
	 * @param comment
	 *            ：评论内容
	 * @param imgFile
	 *            ：图片
	 * @param anonymous
	 *            ：匿名评论
	 */
	public void commentOrder(boolean isOrder, String id, int score,
			String comment,String imgFile, boolean anonymous,
			Map<String, String> tagMap, MyDownloadListener downloadListener) {

		// Everything is inside one try. Without a user, getUserId throws, the catch prints the
		// exception, no request is sent and the listener is not called.
		try {
			User user = UserManager.getInstance(mContext).getUser();

			RequestParams params = new RequestParams();
			params.setPost(true);
			params.addBodyParameter("userId", user.getUserId());
			params.addBodyParameter("comment", comment);
			// One score fills all three score fields; for example, 4 sends 4 as the response,
			// match and attitude scores.
			params.addBodyParameter("response_score", String.valueOf(score));
			params.addBodyParameter("match_score", String.valueOf(score));
			params.addBodyParameter("attitude_score", String.valueOf(score));
			params.addBodyParameter("anonymous", anonymous ? "1" : "0");
			if(!TextUtils.isEmpty(imgFile)){
				params.addBodyParameter("imgPath",imgFile);
			}

			// Tag entries become extra body parameters under their own keys, added after the fixed
			// fields.
			if (tagMap != null) {
				for (String key : tagMap.keySet()) {
					params.addBodyParameter(key, tagMap.get(key));
				}
			}

			StringBuilder uri = new StringBuilder();
			uri.append(DaowayApplication.BASE_URL);
			// isOrder chooses between commenting on the order itself and commenting on the service
			// with that id.
			if (isOrder) {
				uri.append("/daoway/rest/order/");
				uri.append(id);
				uri.append("/buyer_comment");
			} else {
				uri.append("/daoway/rest/service/");
				uri.append(id);
				uri.append("/comments");
			}

			DownloadTask task = new DownloadTask();
			task.requestParams = params;
			task.mUrl = uri.toString();
			task.mTag = "commentOrder";
			task.mId = "commentOrder" + id;
			task.cookieStatus = 2;

			DownloadCenter dc = DownloadCenter.getInstance(mContext);
			dc.start(task, downloadListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 评价修改
	 * 
	 * @param orderId
	 * 
	 *            : 订单ID
	 * @param commentId
	 * 
	 *            : 评论ID
	 * @param score
	 *            ：评分
	 * @param comment
	 *            :评论内容
	 * @param anonymous
	 *            :1匿名|0不匿名
	 * @param downloadListener
	 */
	public void commentOrderUpdate(String orderId, String commentId, int score,
			String comment,String imgFile, boolean anonymous,
			Map<String, String> tagMap, MyDownloadListener downloadListener) {

		// As in commentOrder, a missing user throws inside the try, so nothing is sent and the
		// listener hears nothing.
		try {
			User user = UserManager.getInstance(mContext).getUser();

			RequestParams params = new RequestParams();
			params.setPost(true);
			params.addBodyParameter("userId", user.getUserId());
			params.addBodyParameter("comment", comment);
			params.addBodyParameter("response_score", String.valueOf(score));
			params.addBodyParameter("match_score", String.valueOf(score));
			params.addBodyParameter("attitude_score", String.valueOf(score));
			params.addBodyParameter("anonymous", anonymous ? "1" : "0");
			// orderId is optional here because the comment id in the path identifies what is being
			// edited. The task id is built from commentId.
			if (!MyTextUtil.isEmptyString(orderId)) {
				params.addBodyParameter("orderId", orderId);
			}

			if (tagMap != null) {
				for (String key : tagMap.keySet()) {
					params.addBodyParameter(key, tagMap.get(key));
				}
			}
			if(!TextUtils.isEmpty(imgFile)){
				params.addBodyParameter("imgPath",imgFile);
			}

			String uri = DaowayApplication.BASE_URL + "/daoway/rest/comments/"
					+ commentId + "/update_buyer_comment";

			DownloadTask task = new DownloadTask();
			task.requestParams = params;
			task.mUrl = uri;
			task.mTag = "commentOrderUpdate";
			task.mId = "commentOrderUpdate" + commentId;
			task.cookieStatus = 2;

			DownloadCenter dc = DownloadCenter.getInstance(mContext);
			dc.start(task, downloadListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 申请微信支付
	 * 
	 * @param orderId
	 * @param wallet
	 *            钱包支付的金额
	 * @param couponId
	 * @param total
	 *            : 总金额
	 * @param purpose
	 * @param merge
	 *            是否追加支付
	 */
	public void LoadWXPrepay(final String orderId,double wallet, String couponId,
			double total, String purpose, boolean merge) {

		// A missing user still sends the prepay, with an empty userId.
		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();
		
		final RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("userId", userId);
		// The external payment covers the total minus the wallet part. For example, total 100 with
		// wallet 30.5 passes 69.5 to ArithTool.round as the bill.
		mParams.addBodyParameter("bill", ArithTool.round(total - wallet));
		mParams.addBodyParameter("wallet", wallet);
		mParams.addBodyParameter("point", 0);

		if (!TextUtils.isEmpty(purpose)) {
			mParams.addBodyParameter("purpose", purpose);
		}
		if (!TextUtils.isEmpty(couponId)) {
			mParams.addBodyParameter("couponId", couponId);
		}

		mParams.addBodyParameter("orderId", orderId);
		mParams.setPost(true);

		// merge selects the append endpoint, used to pay an amount added to an existing order.
		String _url = merge ? "/daoway/rest/pay/wx_prepay_append" :
				"/daoway/rest/pay/wx_prepay";
		final String url = DaowayApplication.BASE_URL + _url;

		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = url;
		// Every WeChat order prepay uses this same fixed task id.
		pt.mId = "WXPrepay";
		pt.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(pt,new MyDownloadListener1(
				ACTION_ODRDER_PAYMENT_WX_LOAD_OVER) {

			@Override
			public void onReturnOk(JSONObject jsonObj, Intent intent)
					throws Exception {
				// Parses the data object into a WXPrepay and stores its pay id on the singleton
				// for later getPayId calls before attaching it to the intent.
				WXPrepay wxPrepay = WXPrepay.json2WXPrepay(jsonObj
						.getJSONObject("data"));
				payId = wxPrepay.getPayId();
				intent.putExtra("WXPrepay", wxPrepay);
			}

			@Override
			public void onParseOver(Intent intent) {
				// Tags the broadcast with the requested order id and limits it to this app's
				// package.
				intent.putExtra("id", orderId);
				intent.setPackage(mContext.getPackageName());
				mContext.sendBroadcast(intent);

				// A status extra that is false or missing counts as failure. The request
				// parameters and the msg extra are then reported through uploadLog.
				if (!intent.getBooleanExtra("status", false) && mParams != null) {
					uploadLog(url, mParams.getQueryString(),
							intent.getStringExtra("msg"));
				}
			}
		});
	}

	/**
	 * WeChat prepay of a wallet top-up of money; broadcasts
	 * com.android.daoway.ACTION_ODRDER_PAYMENT_WX_RECHARGE with a WXPrepay extra.
	 */
	public void requestWxRecharge(String userId, double money, String referer) {
		// Uses the same wx_prepay endpoint as order payments. The request is marked by purpose
		// RECHARGE and carries no orderId.
		startRechargePrepay("/daoway/rest/pay/wx_prepay", userId, money, referer,
				"com.android.daoway.ACTION_ODRDER_PAYMENT_WX_RECHARGE", true);
	}

	/**
	 * Alipay prepay of a wallet top-up of money; broadcasts
	 * com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_RECHARGE with an ALIPrepay extra.
	 */
	public void requestAliRecharge(String userId, double money, String referer) {
		// The Alipay counterpart: the same body is sent to the ali_prepay endpoint, and an
		// ALIPrepay is parsed instead.
		startRechargePrepay("/daoway/rest/pay/ali_prepay", userId, money, referer,
				"com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_RECHARGE", false);
	}

	/**
	 * Shared by both top-ups. The full amount goes in bill with wallet and point at 0, and the
	 * referer only when it is set. The wx flag picks the parser and extra name. Unlike the order
	 * prepays, the broadcast has no id extra, failures are not logged, payId is not stored, and
	 * both kinds share the task id rechargePrepay.
	 */
	private void startRechargePrepay(String path, String userId, double money, String referer,
			String action, final boolean wx) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("bill", money);
		params.addBodyParameter("wallet", 0);
		params.addBodyParameter("point", 0);
		params.addBodyParameter("purpose", "RECHARGE");
		if (!TextUtils.isEmpty(referer)) {
			params.addBodyParameter("referer", referer);
		}
		params.setPost(true);

		DownloadTask task = new DownloadTask();
		task.requestParams = params;
		task.mUrl = DaowayApplication.BASE_URL + path;
		task.mId = "rechargePrepay";
		task.cookieStatus = 2;
		DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener1(action) {

			@Override
			public void onReturnOk(JSONObject jsonObj, Intent intent) throws Exception {
				JSONObject data = jsonObj.getJSONObject("data");
				if (wx) {
					intent.putExtra("WXPrepay", WXPrepay.json2WXPrepay(data));
				} else {
					intent.putExtra("ALIPrepay", ALIPrepay.json2ALIPrepay(data));
				}
			}

			@Override
			public void onParseOver(Intent intent) {
				mContext.sendBroadcast(intent.setPackage(mContext.getPackageName()));
			}
		});
	}

	/**
	 * Same flow as LoadWXPrepay, but it posts to wx_prepay_merge with vipLogId added, and it also
	 * updates payId. It broadcasts the same WeChat action, so receivers cannot tell the two apart
	 * by action.
	 */
	public void LoadWXPrepayMerge(final String orderId,double wallet, String couponId,
			double total, String purpose,String vipLogId) {

		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();

		final RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("userId", userId);
		mParams.addBodyParameter("bill", ArithTool.round(total - wallet));
		mParams.addBodyParameter("wallet", wallet);
		mParams.addBodyParameter("point", 0);

		if (!TextUtils.isEmpty(purpose)) {
			mParams.addBodyParameter("purpose", purpose);
		}
		if (!TextUtils.isEmpty(couponId)) {
			mParams.addBodyParameter("couponId", couponId);
		}

		mParams.addBodyParameter("orderId", orderId);
		mParams.addBodyParameter("vipLogId",vipLogId);
		mParams.setPost(true);

		final String url = DaowayApplication.BASE_URL + "/daoway/rest/pay/wx_prepay_merge";

		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = url;
		pt.mId = "LoadWXPrepayMerge";
		pt.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(pt,new MyDownloadListener1(
				ACTION_ODRDER_PAYMENT_WX_LOAD_OVER) {

			@Override
			public void onReturnOk(JSONObject jsonObj, Intent intent)
					throws Exception {
				WXPrepay wxPrepay = WXPrepay.json2WXPrepay(jsonObj
						.getJSONObject("data"));
				payId = wxPrepay.getPayId();
				intent.putExtra("WXPrepay", wxPrepay);
			}

			@Override
			public void onParseOver(Intent intent) {
				intent.putExtra("id", orderId);
				intent.setPackage(mContext.getPackageName());
				mContext.sendBroadcast(intent);

				if (!intent.getBooleanExtra("status", false) && mParams != null) {
					uploadLog(url, mParams.getQueryString(),
							intent.getStringExtra("msg"));
				}
			}
		});
	}

	/**
	 * The Alipay counterpart of LoadWXPrepay, with the same bill arithmetic, broadcast and failure
	 * logging. It adds payOperationInfo and preConsultId only when non-empty, and it stores
	 * nothing on the singleton.
	 */
	public void loadALIPrepay(final String orderId,final double wallet,
			String couponId,final double total, final String purpose,
			String operationInfo,
			String preConsultId,boolean merge) {

		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();
		
		final RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("userId", userId);
		mParams.addBodyParameter("bill", ArithTool.round(total - wallet));
		mParams.addBodyParameter("wallet", wallet);
		mParams.addBodyParameter("point", 0);

		if (!TextUtils.isEmpty(purpose)) {
			mParams.addBodyParameter("purpose", purpose);
		}
		if (!TextUtils.isEmpty(couponId)) {
			mParams.addBodyParameter("couponId", couponId);
		}

		mParams.addBodyParameter("orderId", orderId);
		if(!TextUtils.isEmpty(operationInfo)){
			mParams.addBodyParameter("payOperationInfo", operationInfo);
		}
		if(!TextUtils.isEmpty(preConsultId)){
			mParams.addBodyParameter("preConsultId", preConsultId);
		}
		
		mParams.setPost(true);

		String url = merge ? "/daoway/rest/pay/ali_prepay_append" :
				"/daoway/rest/pay/ali_prepay";

		final String u_rl = DaowayApplication.BASE_URL + url;

		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = u_rl;
		pt.mId = "ALIPrepay";
		pt.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(pt,new MyDownloadListener1(
				ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER) {

			@Override
			public void onReturnOk(JSONObject jsonObj, Intent intent)
					throws Exception {
				ALIPrepay aliPrepay = ALIPrepay.json2ALIPrepay(jsonObj
						.getJSONObject("data"));
				intent.putExtra("ALIPrepay", aliPrepay);
			}

			@Override
			public void onParseOver(Intent intent) {
				intent.putExtra("id", orderId);
				intent.setPackage(mContext.getPackageName());
				mContext.sendBroadcast(intent);

				if (!intent.getBooleanExtra("status", false) && mParams != null) {
					uploadLog(u_rl, mParams.getQueryString(),
							intent.getStringExtra("msg"));
				}
			}
		});
	}

	/**
	 * Merge variant of loadALIPrepay. It posts to ali_prepay_merge with vipLogId put as given and
	 * uses its own task id.
	 */
	public void loadALIPrepayMerge(final String orderId,final double wallet,
								   String couponId,final double total, final String purpose,
								   String operationInfo,
								   String preConsultId, String vipLogId) {

		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();

		final RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("userId", userId);
		mParams.addBodyParameter("bill", ArithTool.round(total - wallet));
		mParams.addBodyParameter("wallet", wallet);
		mParams.addBodyParameter("point", 0);

		if (!TextUtils.isEmpty(purpose)) {
			mParams.addBodyParameter("purpose", purpose);
		}
		if (!TextUtils.isEmpty(couponId)) {
			mParams.addBodyParameter("couponId", couponId);
		}

		mParams.addBodyParameter("orderId", orderId);
		//会员
		mParams.addBodyParameter("vipLogId",vipLogId);
		if(!TextUtils.isEmpty(operationInfo)){
			mParams.addBodyParameter("payOperationInfo", operationInfo);
		}
		if(!TextUtils.isEmpty(preConsultId)){
			mParams.addBodyParameter("preConsultId", preConsultId);
		}

		mParams.setPost(true);

		final String u_rl = DaowayApplication.BASE_URL + "/daoway/rest/pay/ali_prepay_merge";

		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = u_rl;
		pt.mId = "loadALIPrepayMerge";
		pt.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(pt,new MyDownloadListener1(
				ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER) {

			@Override
			public void onReturnOk(JSONObject jsonObj, Intent intent)
					throws Exception {
				ALIPrepay aliPrepay = ALIPrepay.json2ALIPrepay(jsonObj
						.getJSONObject("data"));
				intent.putExtra("ALIPrepay", aliPrepay);
			}

			@Override
			public void onParseOver(Intent intent) {
				intent.putExtra("id", orderId);
				intent.setPackage(mContext.getPackageName());
				mContext.sendBroadcast(intent);

				if (!intent.getBooleanExtra("status", false) && mParams != null) {
					uploadLog(u_rl, mParams.getQueryString(),
							intent.getStringExtra("msg"));
				}
			}
		});
	}
	/**
	 * Zhima prepay: it uses the same bill arithmetic and failure logging as the other order
	 * prepays and broadcasts the Zhima action.
	 */
	public void loadZhimaPrepay(final String orderId,double wallet,
			String couponId,final double total, final String purpose) {
		
		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();
		
		final RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("userId", userId);
		mParams.addBodyParameter("bill", ArithTool.round(total - wallet));
		mParams.addBodyParameter("wallet", wallet);
		mParams.addBodyParameter("point", 0);
		
		if (!TextUtils.isEmpty(purpose)) {
			mParams.addBodyParameter("purpose", purpose);
		}
		if (!TextUtils.isEmpty(couponId)) {
			mParams.addBodyParameter("couponId", couponId);
		}
		
		mParams.addBodyParameter("orderId", orderId);
		mParams.setPost(true);
		
		final String url = DaowayApplication.BASE_URL
				+ "/daoway/rest/pay/zhima_pay";
		
		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = url;
		pt.mId = "ZHIMAPrepay";
		pt.cookieStatus = 2;
		
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(pt, new MyDownloadListener1(
				ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER) {
			
			@Override
			public void onReturnOk(JSONObject jsonObj, Intent intent)
					throws Exception {
				
				// The local orderId and payId hide the outer parameter and the field, so the
				// singleton's payId stays unchanged. The response's order_id goes out as order_id,
				// while the id extra still carries the requested orderId.
				JSONObject dataJson = jsonObj.getJSONObject("data");
				String signStr = dataJson.optString("signStr");
				String orderId = dataJson.optString("order_id");
				String payId = dataJson.optString("payId");
				
				intent.putExtra("sign_str", signStr);
				intent.putExtra("order_id", orderId);
				intent.putExtra("payId", payId);	
			}
			
			@Override
			public void onParseOver(Intent intent) {
				intent.putExtra("id", orderId);
				intent.setPackage(mContext.getPackageName());
				mContext.sendBroadcast(intent);
				
				if (!intent.getBooleanExtra("status", false) && mParams != null) {
					uploadLog(url, mParams.getQueryString(),
							intent.getStringExtra("msg"));
				}
			}
		});
	}

	/**
	 * 钱包支付
	 * 
	 * @param orderId
	 * @param wallet
	 * @param downloadListener
	 */
	public void payForWallet(final String orderId, String couponId, double wallet, boolean merge, final String purpose,
                             final MyDownloadListener downloadListener) {

		// An empty order id fails at once with an empty message, without a request; a null
		// listener is tolerated.
		if (TextUtils.isEmpty(orderId)) {
			if (downloadListener != null) {
				downloadListener.onFail("",false);
			}
			return;
		}
		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();

		final RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("userId", userId);
		// The wallet pays everything, so bill is 0. For example, an 80 order paid from the wallet
		// sends wallet "80.0" and bill 0.
		mParams.addBodyParameter("wallet", String.valueOf(wallet));
		mParams.addBodyParameter("bill", 0);
		mParams.addBodyParameter("point", 0);
		// An empty purpose defaults to ORDER.
		mParams.addBodyParameter("purpose", TextUtils.isEmpty(purpose) ? "ORDER":purpose);

		if (!TextUtils.isEmpty(couponId)) {
			mParams.addBodyParameter("couponId", couponId);
		}

		mParams.addBodyParameter("orderId", orderId);
		mParams.setPost(true);

		String url = merge ? "/daoway/rest/pay/direct_pay_append" :
				"/daoway/rest/pay/direct_pay";

		final String u_rl = DaowayApplication.BASE_URL + url;

		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = u_rl;
		pt.mId = "PayForWallet";
		pt.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		// Wraps the caller's listener so that failures not claimed by isMyCode are also reported
		// through uploadLog.
		dc.start(pt, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject jsonObj) {
				if (downloadListener != null) {
					downloadListener.onSuccess(jsonObj);
				}
			}

			@Override
			public void onFail(String msg, int failCode, boolean isError) {
				if (downloadListener != null) {
					downloadListener.onFail(msg, failCode, isError);
				}
				if (!DownloadSharedState.isMyCode(failCode)) {
					uploadLog(u_rl, mParams.getQueryString(), msg);
				}
			}
		});
	}

	/**
	 * 上传分享成功信息
	 *
	 * @param orderId
	 *            订单id
	 */
	public void uploadShareSuccess(String orderId) {

		// onReturnOk adds nothing, so the broadcast carries only what MyDownloadListener1 itself
		// puts on the intent.
		MyDownloadListener1 downloadListener = new MyDownloadListener1(
				ACTION_UPLOAD_SHARE_SUCCESS_MSG) {

			@Override
			public void onReturnOk(JSONObject jsonObj, Intent intent)
					throws Exception {
			}

			@Override
			public void onParseOver(Intent intent) {
				mContext.sendBroadcast(
						intent.setPackage(mContext.getPackageName()));
			}
		};

		User user = UserManager.getInstance(mContext).getUser();
		String userId = "";
		if (user != null) {
			userId = user.getUserId();
		}

		RequestParams params = new RequestParams();
		// Without a user, the share report is still posted, just without a userId parameter.
		if (!TextUtils.isEmpty(userId)) {
			params.addBodyParameter("userId", userId);
		}
		params.setPost(true);

		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/"
				+ orderId + "/buyer_share";
		DownloadTask task = new DownloadTask();
		task.requestParams = params;
		task.mUrl = url;
		task.mId = "uploadShareSuccess" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 再次下单
	 * 
	 * @param orderId
	 *            原订单id
	 * @param downloadListener
	 */
	public void loadOrderAgain(String orderId, MyDownloadListener downloadListener) {

		// Without a user, the listener fails with a "please log in again" message and no request
		// is made.
		User user = UserManager.getInstance(mContext).getUser();
		if (user == null) {
			downloadListener.onFail("请重新登录账号",false);
			return;
		}
		String userId = user.getUserId();
		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/again?userId=" + userId;

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mId = "loadOrderAgain" + orderId;
		task.cookieStatus = 2;
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 查询技师是否忙
	 * 
	 * @param techId
	 * @param downloadListener
	 */
	public void loadOrderTechBusyStatus(String techId, MyDownloadListener downloadListener) {

		// The random UUID in the id keeps repeated busy checks for the same technician from
		// sharing a task id.
		User user = UserManager.getInstance(mContext).getUser();
		if (user == null) {
			downloadListener.onFail("请重新登录账号",false);
			return;
		}
		String userId = user.getUserId();
		String url = DaowayApplication.BASE_URL + "/daoway/rest/technicians/techBusy/" + techId + "/status?userId="
				+ userId;

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadOrderTechBusyStatus";
		task.mId = "loadOrderTechBusyStatus" + UUID.randomUUID().toString();
		task.cookieStatus = 2;
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 查询订单撤单扣款金额 提示
	 *
	 * @param orderId
	 * @param downloadListener
	 */
	public void loadOrderCancelTip(String orderId, MyDownloadListener downloadListener) {
		// This needs no logged-in user and sends no userId; only the order id in the path
		// identifies the request.
		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/compensate";

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadOrderCancelTip";
		task.mId = "loadOrderCancelTip" + UUID.randomUUID().toString();
		task.cookieStatus = 2;
		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 价格追加
	 *
	 * @param orderId
	 *            订单ID
	 * @param bill
	 *            订单实付金额
	 * @param items
	 *            追加费用项
	 * @param downloadListener
	 *            下载监听
	 */
	public void loadOrderAppendBill(String orderId, double bill,
                                    double itemBill,double extraFee, final ArrayList<Price> items,
                                    final String note,
			final MyDownloadListener downloadListener) {
		// Unlike loadOrderDynamicExtraFeeAppend, this call puts orderId in the path instead of the
		// body, sends each item's name, and adds extraFee only when it is positive. Items with a
		// non-positive quantity are skipped.
		User user = UserManager.getInstance(mContext).getUser();
		String userId = user == null ? "" : user.getUserId();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("bill", bill);
			json.put("itemBill", itemBill);
			json.put("note", note);
			if(extraFee>0){
				json.put("extraFee", extraFee);
			}
			JSONArray jsonArray = new JSONArray();
			for (Price item : items) {
				if (item.getQuantity() <= 0) {
					continue;
				}
				JSONObject itemJson = new JSONObject();
				itemJson.put("name", item.getName());
				itemJson.put("priceId", item.getId());
				itemJson.put("quantity", item.getQuantity());
				itemJson.put("price", item.getPrice());
				jsonArray.put(itemJson);
			}
			json.put("items", jsonArray);
			DaowayApplication.setHttpRequestAppVersion(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DownloadTask task = new DownloadTask();
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		params.setPost(true);
		params.setQueryString(json.toString());
		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/append_order_bill_v2";
		task.requestParams = params;
		task.mUrl = url;
		task.mId = "loadOrderAppendBill" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}

	/**
	 * 价格追加
	 *
	 * @param orderId
	 *            订单ID
	 * @param bill
	 *            订单实付金额
	 * @param downloadListener
	 *            下载监听
	 */
	public void loadOrderAppendBillv3(String orderId, double bill, final MyDownloadListener downloadListener) {
		// Posts only userId and bill to the same append_order_bill_v2 path. Its id prefix keeps it
		// from sharing a task id with loadOrderAppendBill for the same order.
		User user = UserManager.getInstance(mContext).getUser();
		String userId = user == null ? "" : user.getUserId();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("bill", bill);
			DaowayApplication.setHttpRequestAppVersion(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DownloadTask task = new DownloadTask();
		RequestParams params = new RequestParams();
		params.setContentType("application/json");
		params.setPost(true);
		params.setQueryString(json.toString());
		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/append_order_bill_v2";
		task.requestParams = params;
		task.mUrl = url;
		task.mId = "loadOrderAppendBillv3" + orderId;
		task.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(task, downloadListener);
	}
	/**
	 * Prepares a VIP membership payment; the caller's listener receives the result directly, with
	 * no broadcast and no logging.
	 */
	public void LoadPrepayVip(double bill,String type,
							   String payType,String payTypeStr,String entry,
							  final MyDownloadListener downloadListener) {

		User u = UserManager.getInstance(mContext).getUser();
		String userId = u == null ? "" : u.getUserId();

		final RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("userId", userId);
		mParams.addBodyParameter("bill", String.valueOf(bill));
		// An empty type or VIP0 is sent as VIP1, so this request never carries VIP0.
		mParams.addBodyParameter("type",TextUtils.isEmpty(type)||TextUtils.equals("VIP0",type)?"VIP1":type);
		mParams.addBodyParameter("payType", payType);
		if(!TextUtils.isEmpty(payTypeStr)){
			mParams.addBodyParameter("payTypeStr",payTypeStr);
		}
		mParams.addBodyParameter("purpose", "VIP");
		if(!TextUtils.isEmpty(entry)){
			mParams.addBodyParameter("entry",entry);
		}
		mParams.setPost(true);

		String  url = DaowayApplication.BASE_URL + "/daoway/rest/pay/vip/prepay";

		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = url;
		pt.mId = "LoadWXPrepayVip";
		pt.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		dc.start(pt,downloadListener);
	}
	/**
	 * Posts a plain-text error report to the add_log endpoint. Messages that are empty or contain
	 * 服务器更新 ("server update") are dropped before anything is sent.
	 */
	public void uploadLog(String url,String params,String msg){
		if(TextUtils.isEmpty(msg) || msg.contains("服务器更新")){
			return;
		}
		try {
			// Puts one parameter per line, so "userId=7&bill=69.5" becomes two lines. Text without
			// & is left unchanged.
			if (params != null && params.contains("&")) {
				params = params.replaceAll("&", "\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The report is the URL, a blank line, the parameters, another blank line and then the
		// message.
		String contnet = url + "\n\nparams : \n" + params + "\n\nmsg = " + msg;
		RequestParams mParams = new RequestParams();
		mParams.setPost(true);
		mParams.addBodyParameter("type", "error");
		mParams.addBodyParameter("text", contnet);

		DownloadTask pt = new DownloadTask();
		pt.requestParams = mParams;
		pt.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/file/add_log";
		pt.mId = "LoadBankPrepayVip";
		pt.cookieStatus = 2;

		DownloadCenter dc = DownloadCenter.getInstance(mContext);
		// The report's own result is ignored; its success and failure callbacks do nothing.
		dc.start(pt, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject jsonObj) {

			}
			@Override
			public void onFail(String msg, int failCode, boolean isError) {

			}
		});
	}

}

/*
 * Keeps the user's selected community, wrapped in a SupermarketInfo, in a static cache that is
 * loaded lazily from DB. It also sends location requests through DownloadCenter: auto-positioning
 * by coordinates, Baidu map reverse geocoding and place suggestions, community search, the default
 * community, a map-picked position, and changing a user's community. setSupermarketInfoAndChange
 * is the full path for a new selection: it updates the cache, saves it as JSON, records crash
 * info, raises the home-refresh flag and clears the category secondary tags. The two refresh flags
 * are plain state that other code sets and reads.
 */
package com.android.control.community;

import android.content.Context;
import android.text.TextUtils;

import com.android.application.CrashHandler;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.SupermarketInfo;
import com.android.bean.User;
import com.android.control.category.CategoryManager;
import com.android.control.tool.MyBaiduApiDownloadListener;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommunityManager {

	private static CommunityManager mInstance;

	private final Context mContext;

	/**
	 * Plain flag that is set only through its setter and is never cleared here.
	 */
	private boolean isRefreshCategoryStock;

	/**
	 * Set to true by every setSupermarketInfoAndChange call; only the setter clears it.
	 */
	private boolean isRefreshHomeData;

	// 获取已选择的小区
	private static SupermarketInfo supermarketInfo;

	private CommunityManager(Context context) {

		if (context != null) {
			mContext = context.getApplicationContext();
		} else {
			mContext = DaowayApplication.getContext();
		}

	}

	public SupermarketInfo getSupermarketInfo() {
		// Double-checked lock on SupermarketInfo.class. On a cache miss it reads DB, and if DB has
		// nothing it caches an empty SupermarketInfo, so this never returns null even though its
		// community may be null.
		if (supermarketInfo == null) {

			synchronized (SupermarketInfo.class) {
				if (supermarketInfo == null) {
					supermarketInfo = DB.getSelectedCommunity(mContext);
					if (supermarketInfo == null)
						supermarketInfo = new SupermarketInfo();
				}
			}

		}
		return supermarketInfo;
	}

	public Community getCommunity() {
		// Returns null when no community has been chosen yet, since the empty SupermarketInfo
		// carries none.
		return getSupermarketInfo().getCommunity();
	}

	/**
	 * City of the saved service location, or "" when none is saved.
	 */
	public String getCity() {
		Community community = getCommunity();
		return community == null || community.getCity() == null ? "" : community.getCity();
	}

	/**
	 * Baidu place suggestions for text typed in city; the listener gets the raw JSON reply
	 * (message "ok" and a result list of name, city, district, location).
	 */
	public void searchAddressSuggestion(String city, String query,
			com.fentalix.controler.tools.download.DownloadListener listener) {
		DownloadTask task = new DownloadTask();
		// Both region and query are URL-encoded, and output=json asks for a JSON reply.
		task.mUrl = "http://api.map.baidu.com/place/v2/suggestion?ak=" + "YOUR_BAIDU_MAP_AK"
				+ "&region=" + com.android.control.tool.Util.getStringByURLEncode(city)
				+ "&query=" + com.android.control.tool.Util.getStringByURLEncode(query) + "&output=json";
		task.mTag = "searchAddressSuggestion";
		DownloadCenter.getInstance(mContext).start(task, listener);
	}

	public boolean isRefreshCategoryStock() {
		return isRefreshCategoryStock;
	}

	public void setRefreshCategoryStock(boolean isRefreshCategoryStock) {
		this.isRefreshCategoryStock = isRefreshCategoryStock;
	}

	public boolean isRefreshHomeData() {
		return isRefreshHomeData;
	}

	public void setRefreshHomeData(boolean isRefreshHomeData) {
		this.isRefreshHomeData = isRefreshHomeData;
	}

	public void setSupermarketInfo(SupermarketInfo supermarketInfo) {
		// Writes the shared static cache only; unlike setSupermarketInfoAndChange, it neither
		// saves to DB nor raises any flags.
		CommunityManager.supermarketInfo = supermarketInfo;
	}

	public void setSupermarketInfoAndChange(Community community) {
		// Changes the cached object in place, so any holder of the earlier reference sees the new
		// community.
		SupermarketInfo tpInfo = getSupermarketInfo();
		tpInfo.setCommunity(community);
		setSupermarketInfo(tpInfo);
		// Serialises the whole SupermarketInfo with the shared Gson and saves it through DB, so
		// the selection is stored as well as cached.
		String data = GsonFactory.getSingletonGson().toJson(tpInfo);
		DB.saveSelectedCommunity(mContext, data);

		// A null community is still cached and saved, but the crash-report info is left as it was.
		if (community != null) {
			CrashHandler.setCommunityInfo(community.getCity(),
					community.getId(), community.getName());
		}

		// getInstance returns this same singleton, so this raises this object's own home-refresh
		// flag.
		CommunityManager.getInstance(mContext).setRefreshHomeData(true);

		// Clears the category secondary tags on every selection change, including when the
		// community passed in is null.
		CategoryManager.getInstance(mContext).clearSecondaryTagsMap();

	}

	// 单例模式
	public static CommunityManager getInstance(Context context) {
		// Same double-checked pattern as getSupermarketInfo; whichever context arrives first
		// builds the instance.
		if (mInstance == null) {

			synchronized (CommunityManager.class) {
				if (mInstance == null) {
					mInstance = new CommunityManager(context);
				}
			}

		}
		return mInstance;
	}

	/**
	 * 根据百度地图定位，自动定位附近小区
	 * 
	 * @param lat
	 *            纬度
	 * @param lot
	 *            经度
	 * @param listener
	 */
	public void loadCommunityForAutoPosition(double lat, double lot,
			MyDownloadListener listener) {

		// Coordinates are written in Java double form, so 39.9 and 116.4 give
		// "lat=39.9&lot=116.4".
		String URL = DaowayApplication.BASE_URL
				+ "/daoway/rest/community/autoPositionMerge?v2=v2&lat=" + lat
				+ "&lot=" + lot;

		DownloadTask task = new DownloadTask();
		task.mUrl = URL;
		task.mTag = "loadCommunityForAutoPosition";
		// The id runs the numbers together with no separator; for example, 39.9 and 116.4 give
		// "loadCommunityForAutoPosition39.9116.4".
		task.mId = "loadCommunityForAutoPosition" + lat + lot;

		DownloadCenter.getInstance(mContext).start(task, listener);
	}

	/**
	 * 调用百度地图的API, 来获取定位到地址
	 * 
	 * @param lat
	 *            纬度
	 * @param lot
	 *            经度
	 * @param listener
	 */
	public void loadLocationForBaiduApi(double lat, double lot,
			MyBaiduApiDownloadListener listener) {

		String URL = "http://api.map.baidu.com/geocoder/v2/?ak="
				+ "YOUR_BAIDU_MAP_AK"
				+ "&location="
				+ lat
				+ ","
				+ lot
				+ "&output=json&pois=1";

		DownloadTask task = new DownloadTask();
		task.mUrl = URL;
		task.mTag = "loadLocationForBaiduApi";
		task.mId = "loadLocationForBaiduApi" + lat + lot;

		DownloadCenter.getInstance(mContext).start(task, listener);
	}

	/**
	 * 根据用户输入条件，自动查找给用户推荐相关可定位小区
	 * 
	 * @param city
	 *            用户选择的城市
	 * @param searchTxt
	 *            用户输入搜索条件
	 * @param lat
	 *            纬度
	 * @param lot
	 *            经度
	 * @param listener
	 */
	public void loadCommunityForSearch(String city, String searchTxt,
			double lat, double lot, MyDownloadListener listener) {

		String cityParam = "";
		String searchTxtParam = "";
		try {

			// An empty or null city falls back to the default_city_name string resource, so
			// manualCity is never sent empty unless encoding fails.
			if (TextUtils.isEmpty(city)) {
				city = mContext.getResources().getString(
						R.string.default_city_name);
			}

			// If encoding throws, only cityParam is reset; a searchTxtParam already encoded is
			// kept.
			cityParam = URLEncoder.encode(city, "UTF-8");

			// With empty input, search is still sent but with no value ("search=").
			if (!TextUtils.isEmpty(searchTxt)) {
				searchTxtParam = URLEncoder.encode(searchTxt, "UTF-8");
			}

		} catch (UnsupportedEncodingException e) {
			cityParam = "";
		}

		String latLong = "";
		// Coordinates are added only when both are positive. A 0,0 pair, or any negative value
		// such as a longitude of -74.0, leaves them out.
		if (lat > 0 && lot > 0) {
			latLong = "&lat=" + lat + "&lng=" + lot;
		}

		String URL = DaowayApplication.BASE_URL
				+ "/daoway/rest/community/searchMerge?manualCity=" + cityParam
				+ "&search=" + searchTxtParam + latLong;

		DownloadTask task = new DownloadTask();
		task.mUrl = URL;
		task.mTag = "loadCommunityForSearch";
		// The id is built from the encoded city and search text, so the same query from different
		// coordinates shares one id.
		task.mId = "loadCommunityForSearch" + cityParam + searchTxtParam;

		DownloadCenter.getInstance(mContext).start(task, listener);
	}

	/**
	 * 获取泰亚默认小区
	 * 
	 * @param listener
	 */
	public void loadCommunityIntoForTY(MyDownloadListener listener) {

		String URL = DaowayApplication.BASE_URL
				+ "/daoway/rest/community/default_localtion";

		DownloadTask task = new DownloadTask();
		task.mUrl = URL;
		task.mTag = "loadCommunityIntoForTY";
		task.mId = "loadCommunityIntoForTY";

		DownloadCenter.getInstance(mContext).start(task, listener);
	}

	/**
	 * 定位到地图时，获取小区信息
	 * 
	 * @param community
	 * @param listener
	 */
	public void loadCommunityIntoForMap(Community community,
			MyDownloadListener listener) {
		// Any exception thrown while building or starting the request, including one from a null
		// community, is passed to listener.onFail("", false) instead of being thrown to the
		// caller.
		try {
			String URL = DaowayApplication.BASE_URL
					+ "/daoway/rest/community/position_from_map";

			RequestParams params = new RequestParams();

			// 设置POST请求
			params.setPost(true);

			// Text fields go into the POST body only when they are non-empty.
			if (!TextUtils.isEmpty(community.getAddr())) {
				params.addBodyParameter("addr", community.getAddr());
			}
			if (!TextUtils.isEmpty(community.getArea())) {
				params.addBodyParameter("area", community.getArea());
			}
			if (!TextUtils.isEmpty(community.getCity())) {
				params.addBodyParameter("city", community.getCity());
			}
			if (!TextUtils.isEmpty(community.getName())) {
				params.addBodyParameter("name", community.getName());
			}
			if (!TextUtils.isEmpty(community.getProvince())) {
				params.addBodyParameter("province", community.getProvince());
			}
			if (!TextUtils.isEmpty(community.getUid())) {
				params.addBodyParameter("uid", community.getUid());
			}

			// lat and lng are always sent as String.valueOf of the doubles, even when they are
			// 0.0.
			params.addBodyParameter("lat", String.valueOf(community.getLat()));
			params.addBodyParameter("lng", String.valueOf(community.getLot()));

			DownloadTask task = new DownloadTask();
			task.mUrl = URL;
			task.requestParams = params;
			task.mTag = "loadCommunityIntoForMap";
			// Fixed id, so every map-position submission shares one id.
			task.mId = "loadCommunityIntoForMap";

			DownloadCenter.getInstance(mContext).start(task, listener);

		} catch (Exception e) {

			listener.onFail("", false);

		}
	}

	/**
	 * 修改用户的小区XX
	 * 
	 * @param userId
	 * @param communityId
	 * @param listener
	 */
	public void loadModifyUserCommunityId(String userId, String communityId,
			MyDownloadListener listener) {

		try {
			// userId is placed in the path as given, without URL encoding.
			String url = DaowayApplication.BASE_URL
					+ "/daoway/rest/user/" + userId + "/modify/communityId";

			RequestParams params = new RequestParams();

			// 设置POST请求
			params.setPost(true);

			params.addBodyParameter("communityId", communityId);

			DownloadTask task = new DownloadTask();
			task.mUrl = url;
			task.requestParams = params;
			task.mTag = "loadModifyUserCommunityId";
			task.mId = "loadModifyUserCommunityId";

			DownloadCenter.getInstance(mContext).start(task, listener);

		} catch (Exception e) {

			// Failures go to the listener in the same way as in loadCommunityIntoForMap.
			listener.onFail("", false);

		}

	}

	/**
	 * 获取缺省收货地址
	 * 
	 * @return
	 */
	public Community getDefaultAddress() {
		try {
			// This reads the selection through getSupermarketInfo(). If no community is
			// saved, the exception is caught and an empty Community is returned.
			SupermarketInfo sup = getSupermarketInfo();
			Community community = sup.getCommunity();

			// Contact person and phone are filled only for a logged-in user; otherwise they are
			// left as a new Community has them.
			User user = UserManager.getInstance(mContext).getUser();

			Community address = new Community();
			// The selected community's id becomes this address's communityId, and the remaining
			// location fields are copied one by one.
			address.setCommunityId(community.getId());
			if (user != null) {
				address.setContactPerson(user.getNick());
				address.setPhone(user.getPhone());
			}
			address.setCity(community.getCity());
			address.setAddr(community.getAddr());
			address.setName(community.getName());
			address.setLat(community.getLat());
			address.setLot(community.getLot());
			// The door number is always reset to an empty string and is not copied from the saved
			// community.
			address.setDoorNum("");
			address.setArea(community.getArea());
			return address;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure still returns a new, empty Community rather than null.
			return new Community();
		}
	}

}

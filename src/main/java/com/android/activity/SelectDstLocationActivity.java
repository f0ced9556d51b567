/*
 * Lets the user choose a destination address from two lists: the signed-in user's saved addresses
 * and the communities near a position. The position comes from device location, a chosen city, or
 * the stored community. onCreate builds the views, seeds mCity and communityId from
 * CommunityManager, and asks for location permission. Location or permission results flow through
 * loadCity, which resolves a city, then loadData, which fills the nearby list. Saved addresses
 * load separately through loadSaveCommunities. Picking an item either returns it to the caller
 * with RESULT_OK or opens EditUsuallyAddressActivity under request code 106, whose OK result is
 * forwarded back to the caller.
 */
package com.android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.android.bean.Community;
import com.android.bean.SupermarketInfo;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.AndroidRomUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.MyVerticalScrollView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectDstLocationActivity extends BackBaseActivity {

	/**
	 * Request code for LocationSearchActivity; onActivityResult matches on it to read the chosen
	 * SupermarketInfo.
	 */
	public static final int INTENT_SEARCH_RESULT = 11000;

	private TextView tvText;
	private TextView tvCity;
	private MyVerticalScrollView mScrollView;
	private MyConfirmDialog pBuilder;
	private LinearLayout addressSaveLayout;
	private LinearLayout locationStatusLayout;
	private MyProgressBarDialog mProgressDialog;
	/**
	 * Id of the stored current community; items whose id matches it get the tag marker.
	 */
	private String communityId;
	private ArrayList<Community> addressList;
	private String mCity;
	private TextView topTv;
	/**
	 * Pixel height of the saved-address block plus a 23 dp margin, set 500 ms after that list is
	 * rebuilt; the scroll listener compares scrollY against it, and 0 means no saved addresses.
	 */
	private int layout_height;
	/**
	 * Consecutive failed loads of saved addresses; reset to 0 on success and capped by the retry
	 * check in onFail.
	 */
	private int reloadCount;
	/**
	 * Set once a saved address matches communityId, so nearby items created afterwards skip their
	 * own tag.
	 */
	private boolean isShowTag;// 已添加过

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dst_location);
		mProgressDialog = new MyProgressBarDialog(this);
		try {
			// A null community throws here, so the catch falls back to the default city name.
			Community community = CommunityManager.getInstance(this).getCommunity();
			communityId = community.getId();
			mCity = community.getCity();
		} catch (Exception e) {
			mCity = getResources().getString(R.string.default_city_name);
		}
		setUpViews();
		resetDefCity();
		checkPermission();
		loadSaveCommunities();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Without location permission, derives the city from the stored community's coordinates
	 * through loadCity. With permission, it only records communityId and leaves the city to
	 * initLocation.
	 */
	private void resetDefCity() {
		if (!LocationWrapper.getInstance().hasLocationPermission()) {
			try {
				Community community = CommunityManager.getInstance(this).getCommunity();
				if (community != null) {
					communityId = community.getId();
					mCity = community.getCity();
					loadCity(community.getLat(), community.getLng());
				} else {
					mCity = getResources().getString(R.string.default_city_name);
				}
			} catch (Exception e) {
				mCity = getResources().getString(R.string.default_city_name);
			}
			tvCity.setText(MyTextUtil.getStringDefaultEmpty(mCity));
		} else {
			Community community = CommunityManager.getInstance(this).getCommunity();
			if (community != null) {
				communityId = community.getId();
			}
		}
	}

	/**
	 * On MIUI the request is always made. Elsewhere it is made when
	 * PermissionsChecker.allNotPermissions reports true, otherwise location starts at once. Code
	 * 104 must match the check in onRequestPermissionsResult.
	 */
	private void checkPermission() {
		String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION};

		if (AndroidRomUtil.isMIUI() || PermissionsChecker.allNotPermissions(this, permissions)) {
			// The rationale window is opened before the system prompt and closed in
			// onRequestPermissionsResult.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
				showPermissionFloatWindow("请允许到位使用“位置”权限",
						"告诉我你的位置，可以自动定位到您所在的小区，会更方便呦~");
			}
			requestPermissions(permissions, 104);
		} else {
			allPermissionsGranted();
		}
	}

	private void allPermissionsGranted() {
		initLocation();
	}

	private void setUpViews() {
		findViewById(R.id.dst_location_btn_search).setOnClickListener(this);
		findViewById(R.id.dst_location_btn_back).setOnClickListener(this);

        tvText = findViewById(R.id.dst_location_communities_tv_text);
        tvCity = findViewById(R.id.dst_location_select_city_text);
        tvCity.setOnClickListener(this);
		mScrollView = findViewById(R.id.dst_location_scrollview);
		locationStatusLayout = findViewById(R.id.dst_location_status_list_layout);
		addressSaveLayout = findViewById(R.id.dst_location_communities_list_linearlayout);

		topTv = findViewById(R.id.dst_location_communities_top_tv);
		// Hides the floating header near the top (scrollY below 3). Further down, it shows the
		// saved-address title while scrollY is still inside layout_height, and the nearby title
		// past it. Example: layout_height 469 and scrollY 300 gives "常用地址"; scrollY 500 gives
		// "附近小区".
		mScrollView.setMyOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
			if (scrollY < 3) {
				topTv.setVisibility(View.GONE);
			} else {
				topTv.setVisibility(View.VISIBLE);
				if (layout_height > 0 && layout_height > scrollY) {
					topTv.setText("常用地址");
				} else {
					topTv.setText("附近小区");
				}
			}
		});
	}

	private void initLocation() {
		LocationWrapper.getInstance().startLocation(new LocationWrapper.MyOnLocationResultListener() {
			@Override
			public void onLocationSuccess(double lat, double lon, float radius) {
				loadCity(lat, lon);
			}

			@Override
			public void onLocationFail() {
				// Coordinates 0,0 still go to loadCity so the server can resolve a city without a
				// fix.
				loadCity(0, 0);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void locateCommunities() {
		// 如果还没获取到位置
		ArrayList<Community> list = new ArrayList<>();
		Community community = new Community();
		community.setName("正在搜索您附近的小区...");
		list.add(community);
		refreshLocationList(list);
	}

	/**
	 * Runs in two stages when no user is in memory. It first tries a local login and calls itself
	 * again on success; on failure it hides the saved-address section. The progress dialog is only
	 * shown once a user exists.
	 */
	private void loadSaveCommunities() {
		if (isFinishing())
			return;
		if (UserManager.getInstance(this).getUser() == null) {
			UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
				@Override
				public void onSuccess(User user) {
					loadSaveCommunities();
				}

				@Override
				public void onFail(String errorMsg, int errorCode, boolean realFail) {
					setAddressViewVisibility(0);
				}
			});
			return;
		}
		mProgressDialog.show();
		UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject result) {
				JSONArray jsonArray = result.optJSONArray("data");
				addressList = new ArrayList<>();
				Community location;
				if (jsonArray != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each array element is re-serialised to a string so Gson can map it onto
						// Community.
						String tmp = jsonArray.opt(i).toString();
						location = gson.fromJson(tmp, Community.class);
						addressList.add(location);
					}
				}
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				setAddressViewVisibility(addressList.size());
				refreshSavedCommunitiesList(addressList);
				reloadCount = 0;
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean isError) {
				MyToast.showToast(SelectDstLocationActivity.this, errorMsg);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				// Up to three attempts in total: after failures 1 and 2 a retry is posted 1 s
				// later, and after the third reloadCount reaches 3 and loading stops.
				reloadCount++;
				if (reloadCount < 3)
					new Handler().postDelayed(SelectDstLocationActivity.this::loadSaveCommunities, 1000);
			}
		});
	}

	/**
	 * Zero hides both the saved-address list and its title; any other count shows them.
	 */
	private void setAddressViewVisibility(int total) {
		if (total == 0) {
			addressSaveLayout.setVisibility(View.GONE);
			tvText.setVisibility(View.GONE);
		} else {
			addressSaveLayout.setVisibility(View.VISIBLE);
			tvText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected String currentActivityName() {
		return "SelectDstLocationActivity";
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();

		if (id == R.id.dst_location_btn_back) {
			finish();

		} else if (id == R.id.dst_location_btn_search) {
			// 地址搜索
			Intent intent = new Intent(this, LocationSearchActivity.class);
			// The search screen is scoped to the currently shown city.
			intent.putExtra("cityName", mCity);
			startActivityForResult(intent, INTENT_SEARCH_RESULT);

		} else if (id == R.id.dst_location_select_city_text) {
			// The city list answers request 100 with result code 200, handled in onActivityResult.
			startActivityForResult(new Intent(this, MyCityListActivity.class), 100);
		}
	}

	/**
	 * Scrolls back to the top before replacing the rows, so the header state resets along with the
	 * nearby list.
	 */
	private void refreshLocationList(ArrayList<Community> list) {
        // 定位成功
        if (locationStatusLayout != null) {
        	mScrollView.scrollTo(0,0);
            locationStatusLayout.removeAllViews();
            for (Community community : list) {
                locationStatusLayout.addView(createLocationItemView(community));
            }
        }
	}

	private View createLocationItemView(Community community) {
		View item = View.inflate(this, R.layout.location_community_item, null);
		TextView tvName = item.findViewById(R.id.location_community_name);
		TextView tvDesc = item.findViewById(R.id.location_community_desc);
		View tag = item.findViewById(R.id.location_community_tag);
		// The tag only appears here if no saved address already claimed it. Whether it shows
		// therefore depends on which list was built first.
		if (!isShowTag&&TextUtils.equals(communityId,community.getId())) {
			tag.setVisibility(View.VISIBLE);
		}
		tvName.setText(MyTextUtil.getStringDefaultEmpty(community.getName()));
		if (TextUtils.isEmpty(community.getAddr())) {
			tvDesc.setVisibility(View.GONE);
		} else {
			tvDesc.setVisibility(View.VISIBLE);
			tvDesc.setText(community.getAddr());
		}
		item.setTag(community);
		item.setOnClickListener(v -> {
			if (Util.isFastDoubleClick()) {
				return;
			}
			Community item1 = (Community) v.getTag();
			// Items with isFromBaidu() true are first resolved to a full Community by the server
			// in openMapCommunity. Other items go straight to the edit screen.
			if (item1.isFromBaidu()) {
				openMapCommunity(item1);
			} else {
				convertItem(item1);
			}
		});
		return item;
	}

	private void openMapCommunity(Community location) {
		mProgressDialog.show();
		CommunityManager.getInstance(this).loadCommunityIntoForMap(location, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject result) {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				JSONObject data = result.optJSONObject("data");
				// A success response without a data object closes the dialog but opens nothing.
				if (data != null) {
					String data_info = data.toString();
					Community community = GsonFactory.getSingletonGson().fromJson(data_info, Community.class);
					convertItem(community);
				}
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean isError) {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				MyToast.showToast(SelectDstLocationActivity.this, errorMsg);
			}
		});
	}

	private void refreshSavedCommunitiesList(ArrayList<Community> list) {
		if (addressSaveLayout == null) {
			return;
		}
		tvText.setText("常用地址");
		addressSaveLayout.removeAllViews();
		Community item;
		for (int i = 0; i < list.size(); i++) {
			item = list.get(i);
			addressSaveLayout.addView(createSavedCommunitiesItemView(item, i == 0));
		}
		// Measurement is deferred 500 ms so the newly added rows have been laid out before their
		// height is read.
		new Handler().postDelayed(() -> {
			if (addressSaveLayout.getChildCount() > 0) {
				layout_height = addressSaveLayout.getMeasuredHeight() + DisplayUtil.dip2px(SelectDstLocationActivity.this, 23);
			} else {
				layout_height = 0;
			}
		}, 500);
	}

	private View createSavedCommunitiesItemView(Community location, boolean first) {
		View item = View.inflate(this, R.layout.location_saved_community_item, null);
		TextView tvName = item.findViewById(R.id.location_community_name);
		TextView tvPhone = item.findViewById(R.id.location_community_phone);
		TextView tvDesc = item.findViewById(R.id.location_community_desc);
		TextView tvGender = item.findViewById(R.id.location_community_gender);
		View tag = item.findViewById(R.id.location_community_tag);
		View topLine = item.findViewById(R.id.location_community_top_line);
		// The divider is hidden on the first row only.
		topLine.setVisibility(first ? View.GONE : View.VISIBLE);
		// Only a confirmed address (isConfirm 1) whose community id matches the stored one is
		// tagged.
		if (location.getIsConfirm() == 1 && TextUtils.equals(communityId, location.getCommunityId())) {
			tag.setVisibility(View.VISIBLE);
			isShowTag=true;
		}
		int gender = location.getGender();
		// Gender 0 shows "先生" and 1 shows "女士"; any other value hides the label.
		if (gender == 0) {
			tvGender.setVisibility(View.VISIBLE);
			tvGender.setText("先生");
		} else if (gender == 1) {
			tvGender.setVisibility(View.VISIBLE);
			tvGender.setText("女士");
		} else {
			tvGender.setVisibility(View.GONE);
		}
		tvName.setText(MyTextUtil.getStringDefaultEmpty(location.getContactPerson()));
		tvPhone.setText(MyTextUtil.getStringDefaultEmpty(location.getPhone()));
		tvDesc.setText(String.format("%s%s%s%s",
				MyTextUtil.getStringDefaultEmpty(location.getCity()),
				MyTextUtil.getStringDefaultEmpty(location.getArea()),
				MyTextUtil.getStringDefaultEmpty(location.getName()),
				MyTextUtil.getStringDefaultEmpty(location.getDoorNum())));
		item.setTag(location);
		item.setOnClickListener(v -> {
			if (Util.isFastDoubleClick()) {
				return;
			}
			try {
				Community item1 = (Community) v.getTag();
				// An address counts as complete only with a non-empty city, a non-empty door
				// number and a phone that passes Util.isPhoneNumber. A complete address is
				// returned to the caller directly; otherwise the user must finish it in the edit
				// screen first.
				if (!TextUtils.isEmpty(item1.getCity())
						&& !TextUtils.isEmpty(item1.getDoorNum())
						&& Util.isPhoneNumber(item1.getPhone())) {
					Intent intent = new Intent();
					intent.putExtra("address", item1);
					setResult(RESULT_OK, intent);
					finish();
				} else {// 信息不完整，请完善信息
					Intent intent = new Intent(this, EditUsuallyAddressActivity.class);
					intent.putExtra("address", item1);
					startActivityForResult(intent, 106);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		return item;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INTENT_SEARCH_RESULT && resultCode == RESULT_OK) {
			SupermarketInfo info = (SupermarketInfo) data.getSerializableExtra("supermarketInfo");
			if (info != null) {
				convertItem(info.getCommunity());
			}
		} else if (requestCode == 106 && resultCode == RESULT_OK) {// 更新常用地址
			setResult(RESULT_OK,data);
			finish();
		} else if (requestCode == 100 && resultCode == 200) {// 获取选中的城市
			if (data != null) {
				loadData(data.getStringExtra("cityName"),
						data.getDoubleExtra("lat", 39.928346510386),
						data.getDoubleExtra("lot", 116.45965271903));
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		closePermissionFloatWindow();
		if (requestCode == 104 && havePermissionsGranted(grantResults)) {
			allPermissionsGranted();
		} else {
			// After a denial the city is still resolved from 0,0, so the nearby list is filled
			// either way.
			loadCity(0, 0);
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
				showMissingPermissionDialog();// 前往设置
			}
		}
	}

	private void showMissingPermissionDialog() {
		// The dialog is created once and reused on later denials.
		if (pBuilder == null) {
			pBuilder = new MyConfirmDialog(this);
			pBuilder.setTitle("您未开启定位服务");
			pBuilder.setMessage("点击“去开启” -> 权限 -> 允许定位，即可自动定位您附近的小区");
			pBuilder.setNegativeButton("手动定位", view -> {
				// Manual mode reuses the no-permission path. When no community is stored, it falls
				// back to fixed coordinates so the lists are not left empty.
				resetDefCity();
				Community community = CommunityManager.getInstance(SelectDstLocationActivity.this).getCommunity();
				if (community == null) {
					loadCity(39.928346510386, 116.45965271903);
				}
				pBuilder.dismiss();
			});
			pBuilder.setPositiveButton("去开启", view -> {
				startAppSettings();
				pBuilder.dismiss();
			});
		}
		pBuilder.show();
	}

	/**
	 * An empty name becomes the default city name before it is stored and shown. Communities are
	 * then requested around lat/lng and handed to refreshLocationList.
	 */
	public void loadData(String cityName, double lat, double lng) {
		if (TextUtils.isEmpty(cityName)) {
			cityName = getResources().getString(R.string.default_city_name);
		}
		mCity = cityName;
		tvCity.setText(cityName);
		CommunityManager.getInstance(this).loadCommunityForAutoPosition(lat, lng, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject result) {
				ArrayList<Community> communities = new ArrayList<>();
				try {
					JSONObject data = result.optJSONObject("data");
					if (data != null) {
						JSONArray jsonArray = data.optJSONArray("communities");
						if (jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								String data_info = jsonArray.optString(i);
								Community community = GsonFactory.getSingletonGson().fromJson(data_info, Community.class);
								communities.add(community);
							}
						}
						// The optional "parent" entry is marked with setParent(true) and appended
						// after all listed communities.
						JSONObject object = data.optJSONObject("parent");
						if (object != null) {
							Community community = GsonFactory.getSingletonGson().fromJson(object.toString(), Community.class);
							community.setParent(true);
							communities.add(community);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs even for an empty result, which clears the previous nearby rows.
				refreshLocationList(communities);
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean isError) {
				MyToast.showToast(SelectDstLocationActivity.this, errorMsg);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, so the caller gets no address.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the edit screen flagged as a destination address under request 106, so its OK result
	 * returns through onActivityResult. A null item is ignored.
	 */
	private void convertItem(Community item) {
		if (item == null)
			return;
		Intent intent = new Intent(this, EditUsuallyAddressActivity.class);
		intent.putExtra("isDstAddr", true);
		intent.putExtra("address", item);
		startActivityForResult(intent, 106);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Asks the server for the city at these coordinates, then loads the nearby communities.
	 * Nothing happens if the response has no data object.
	 */
	private void loadCity(double lat, double lng) {
		UserManager.getInstance(this).loadUserCity(lat, lng, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject result) {
				JSONObject object = result.optJSONObject("data");
				if (object != null) {
					mCity = object.optString("city", "");
					double dlat = object.optDouble("lat", 0);
					double dlon = object.optDouble("lot", 0);
					// If either returned coordinate is 0, the request's own coordinates are used
					// instead. Example: loadCity(0, 0) with a reply lat of 0 calls loadData(city,
					// 0, 0).
					if (dlat == 0 || dlon == 0) {
						dlat = lat;
						dlon = lng;
					}
					loadData(mCity, dlat, dlon);
				}
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean isError) {
				MyToast.showToast(SelectDstLocationActivity.this, errorMsg);
			}
		});
	}
}

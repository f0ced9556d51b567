/*
 * Base screen for a map booking flow with two modes, DRIVER_TYPE and TAXI_TYPE, that builds one
 * DriverPathInfo order and leaves map drawing to subclasses. It restores the mode and order from
 * saved state or from the launching intent, runs an orientation listener between onStart and
 * onStop, and asks for a location once permission allows. Three bottom-sheet dialogs write into
 * the order: a time picker made of date, hour and minute wheels, a contact form that the system
 * contact picker can fill, and a coupon list loaded through UserManager. After each write, the
 * matching abstract refresh method lets the subclass redraw its views.
 */
package com.android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Driver;
import com.android.bean.DriverPathInfo;
import com.android.bean.Spot;
import com.android.bean.User;
import com.android.control.MyOrientationListener;
import com.android.control.community.CommunityManager;
import com.android.control.tool.AndroidRomUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.SelectTimeWheelAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 选择预约时间、手机号，优惠券
 * 地图的首次定位、定位服务的打开
 */
public abstract class MapDriverBaseActivity extends MyBaseActivity {

	/**
	 * Request code that subclasses can pass to selectAddress, so the chosen spot comes back to
	 * onActivityResult under this code.
	 */
	protected static final int ADDRESS_REQUEST_CODE = 120;

	public final static int DRIVER_TYPE = 0;
	public final static int TAXI_TYPE = 1;

	/**
	 * Holds either DRIVER_TYPE or TAXI_TYPE. It picks the dialog titles and hints, and it survives
	 * recreation through onSaveInstanceState.
	 */
	protected int type;

	protected boolean isFristLocation = true;

	/**
	 * When true, a refused location request also shows the dialog that sends the user to the
	 * settings screen. When false, the code only falls back to the community position.
	 */
	protected boolean isRequireCheck;// 是否需要手动 检测运行时权限
	/**
	 * Last heading reported by the orientation listener. It is kept so subclasses can read it
	 * outside the callback.
	 */
	protected float mXDirection;

	/**
	 * Number of days on the date wheel, counting today. With 8, the user can book from today to
	 * seven days ahead.
	 */
	private static final int TIME_DAYS = 8;

	protected MyProgressBarDialog mProgressDialog;

	protected ArrayList<Spot> spots;
	protected ArrayList<Driver> drivers;
	/**
	 * The order being built. It is never null after onCreate, and all three dialogs read from it
	 * and write to it.
	 */
	protected DriverPathInfo dpInfo;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the mode and the order so that onCreate can restore them after the activity is
		// recreated.
		outState.putInt("type", type);
		outState.putParcelable("driver_path_info", dpInfo);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the intent, so choices made before recreation are not replaced by
		// the launch extras.
		if (savedInstanceState != null) {
			type = savedInstanceState.getInt("type", DRIVER_TYPE);
			dpInfo = savedInstanceState.getParcelable("driver_path_info");
		} else {
			type = getIntent().getIntExtra("type", DRIVER_TYPE);
			dpInfo = getIntent().getParcelableExtra("driver_path_info");
		}
		// Makes sure later code can call dpInfo methods without a null check, even when neither
		// source held an order.
		if (dpInfo == null) {
			dpInfo = new DriverPathInfo();
		}
		mProgressDialog = new MyProgressBarDialog(this);
	}

	/*********************** 初始化方向监听 *********************************/
	private MyOrientationListener myOrientationListener;

	@Override
	protected void onStart() {
		// The listener is built once and reused, so each onStart only restarts it.
		if (myOrientationListener == null) {
			initOritationListener();
		}
		myOrientationListener.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (myOrientationListener != null)
			myOrientationListener.stop();
		super.onStop();
	}

	/**
	 * Builds the orientation listener on the application context and routes every heading change
	 * to mXDirection and then to onMyOrientationChanged.
	 */
	private void initOritationListener() {
		myOrientationListener = new MyOrientationListener(
				getApplicationContext());
		myOrientationListener

				.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
					@Override
					public void onOrientationChanged(float x) {
						mXDirection = x;
						onMyOrientationChanged(mXDirection);
					}
				});
	}

	// 定位
	protected abstract void onMyReceiveLocation(double lat, double lng,
			float radius);

	// 获取方向
	protected abstract void onMyOrientationChanged(float direction);

	protected void resetOverlays(List<Overlay> overlays) {
		if (overlays == null) {
			overlays = new ArrayList<>();
		}
		for (Overlay o : overlays) {
			if (o != null) {
				o.setVisible(false);
				o.remove();
			}
		}
		overlays.clear();
	}

	protected void checkLocationPermission() {
		String[] perms = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
		// Starts locating at once only when the ROM is not MIUI and no location permission is
		// missing. On MIUI the request path always runs, even when permission is already granted.
		// The answer arrives in onRequestPermissionsResult under request code 108.
		if (!AndroidRomUtil.isMIUI() && !PermissionsChecker.lacksPermissions(this, perms)) {
			startLocation();
		} else {
			showPermissionFloatWindow("请允许到位使用“位置”权限", "告诉我你的位置，可以自动定位到您所在的小区，会更方便呦~");
			requestPermissions(perms, 108);
		}
	}

	/**
	 * Asks LocationWrapper for one fix and passes it to onMyReceiveLocation. A failed fix is
	 * ignored, so the subclass gets no call at all.
	 */
	private void startLocation() {
		LocationWrapper.getInstance().startLocation(new LocationWrapper.MyOnLocationResultListener() {

			@Override
			public void onLocationSuccess(double lat, double lng, float radius) {
				onMyReceiveLocation(lat, lng, radius);
			}

			@Override
			public void onLocationFail() {
			}
		});
	}

	/**
	 * Uses the city of the current community. If no community is set, nothing is opened.
	 */
	protected void selectAddress(int code, boolean isDst) {
		Community community = CommunityManager.getInstance(this).getCommunity();
		if (community != null) {
			selectAddress(code, community.getCity(), isDst);
		}
	}

	/**
	 * Opens the spot picker for the given city, and isDst tells it which end of the trip is being
	 * chosen. An empty city falls back to the community city, and the call returns silently when
	 * that is missing too.
	 */
	protected void selectAddress(int code, String city, boolean isDst) {
		Intent i = new Intent(this, SelectRecommendSpotsActivity.class);
		if (TextUtils.isEmpty(city)) {
			Community community = CommunityManager.getInstance(this)
					.getCommunity();
			if (community == null) {
				return;
			}
			city = community.getCity();
		}
		i.putExtra("cityName", city);
		i.putExtra("is_dst", isDst);
		startActivityForResult(i, code);
	}

	protected abstract void refreshAppointmentTimeView();

	protected abstract void refreshAppointmentInfoView();

	protected abstract void refreshAppointmentCouponView(Coupon coupon);

	/**
	 * Formats times as yyyy-MM-dd HH:mm with seconds and milliseconds fixed to zero. The fixed
	 * positions in this pattern are used elsewhere: characters 5 to 7 hold the month, 8 to 10 the
	 * day, 11 to 13 the hour and 14 to 16 the minute.
	 */
	protected SimpleDateFormat sdf;

	private WheelView mWheelDate;
	private WheelView mWheelHour;
	private WheelView mWheelMinute;
	private SelectTimeWheelAdapter dateWheelAdapter;
	private SelectTimeWheelAdapter hourWheelAdapter;
	private SelectTimeWheelAdapter minuteWheelAdapter;
	/**
	 * These three lists back the three wheels by index. Only the calendar day of a date item, the
	 * hour of an hour item and the minute of a minute item are read when the user confirms.
	 */
	private ArrayList<Date> dateList;
	private ArrayList<Date> hourList;
	private ArrayList<Date> minuteList;

	/**
	 * Builds the time dialog each time it is shown. It preselects the wheels from the order's
	 * saved appointment time when there is one. The hour and minute lists are rebuilt whenever the
	 * date or hour moves into or out of the first item.
	 */
	protected void showSelectAppointmentTimeDialog() {
		// Created lazily because loadCoupons and the refresh methods also read this field. It must
		// exist before refreshHourTimeList and refreshMinutTimeList run below.
		if (sdf == null)
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
		final MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
		dialog.setContentView(R.layout.dialog_driver_select_time);
		View close = dialog.findViewById(R.id.dialog_btn_close);
		close.setOnClickListener(v -> dialog.dismiss());
		View confirm = dialog.findViewById(R.id.dialog_btn_confirm);
		confirm.setOnClickListener(v -> {
			// Joins the three wheel choices into one time. The day comes from the date item, the
			// hour from the hour item and the minute from the minute item. For example, day item
			// two, hour 15:30 and minute :30 give 15:30 on the day after tomorrow.
			Date date = dateList.get(mWheelDate.getCurrentItem());
			Date hour = hourList.get(mWheelHour.getCurrentItem());
			Date minute = minuteList.get(mWheelMinute.getCurrentItem());
			try {
				Calendar c = Calendar.getInstance();
				c.setTime(hour);
				int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
				c.setTime(minute);
				int minute1 = c.get(Calendar.MINUTE);
				// The date items were taken from the calendar when the dialog opened, so seconds
				// and milliseconds come from that moment and only the hour and minute are
				// overwritten. The stored millis can therefore carry seconds, while the stored
				// string always shows :00.000.
				c.setTime(date);
				c.set(Calendar.HOUR_OF_DAY, hourOfDay);
				c.set(Calendar.MINUTE, minute1);

				dpInfo.setAppointTimeInMillis(c.getTimeInMillis());

				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
				dpInfo.setAppointTime(format.format(c.getTime()));

			} catch (Exception e) {
				e.printStackTrace();
			}
			refreshAppointmentTimeView();
			dialog.dismiss();
		});

		mWheelDate = (WheelView) dialog.findViewById(R.id.time_wheel_date);
		mWheelHour = (WheelView) dialog.findViewById(R.id.time_wheel_hour);
		mWheelMinute = (WheelView) dialog.findViewById(R.id.time_wheel_minute);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_tv_title);
		TextView tvDesc = (TextView) dialog.findViewById(R.id.dialog_tv_desc);
		if (type == DRIVER_TYPE) {
			tvTitle.setText("请选择代驾时间");
			tvDesc.setText("提前匹配司机");
		} else {
			tvTitle.setText("请选择用车时间");
			tvDesc.setText("提前寻找车辆");
		}
		Calendar c = Calendar.getInstance();

		long appTimeInMillis = dpInfo.getAppointTimeInMillis();
		int month = 0;
		int day = 0;
		// Reads the month and day back from fixed positions in the formatted saved time. Without a
		// saved time, month and day stay 0, which no calendar day can match, so the date wheel
		// starts at today.
		if (appTimeInMillis > 0) {
			try {
				String s = sdf.format(new Date(appTimeInMillis));
				String m = s.substring(5, 7);
				month = Integer.parseInt(m);
				String d = s.substring(8, 10);
				day = Integer.parseInt(d);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		int dIndex = 0;
		dateList = new ArrayList<>();
		hourList = new ArrayList<>();
		minuteList = new ArrayList<>();
		ArrayList<String> dateStrings = new ArrayList<>();
		// This local formatter hides the field of the same name and gives only the weekday name.
		// The Chinese weekday prefix is swapped for a shorter one, and the first two days are
		// relabeled today and tomorrow.
		SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.CHINA);
		for (int i = 0; i < TIME_DAYS; i++) {
			// Keeps the first day in the window whose month and day match the saved time. A match
			// on day 0 leaves the index at 0, which is the same result as having no match.
			if (dIndex == 0 && c.get(Calendar.MONTH) + 1 == month
					&& c.get(Calendar.DATE) == day) {
				dIndex = i;
			}
			Date time = c.getTime();
			dateList.add(time);
			String s = sdf.format(time);
			s = s.replace("星期", " 周");
			if (i == 0) {
				s = " 今天";
			} else if (i == 1) {
				s = " 明天";
			}
			dateStrings.add(s);
			c.add(Calendar.DATE, 1);
		}
		// Today starts at the next open half-hour slot, while later days list every hour. Minutes
		// are limited to the current slot only when both today and the first hour are selected.
		int hIndex = refreshHourTimeList(dIndex == 0 ? true : false);
		int minIndex = refreshMinutTimeList(dIndex == 0 && hIndex == 0 ? true : false);
		dateWheelAdapter = new SelectTimeWheelAdapter(this, dateList,
				"MM月dd日", dateStrings);
		hourWheelAdapter = new SelectTimeWheelAdapter(this, hourList, "HH点");
		minuteWheelAdapter = new SelectTimeWheelAdapter(this, minuteList,
				"mm分");
		dateWheelAdapter.setTextSizes(14, 17);
		hourWheelAdapter.setTextSizes(14, 17);
		minuteWheelAdapter.setTextSizes(14, 17);
		mWheelDate.setViewAdapter(dateWheelAdapter);
		mWheelDate
				.addChangingListener((wheel, oldValue, newValue) -> {
					dateWheelAdapter.setCurrentPosition(newValue);
					// Landing on today rebuilds the hours from the current time and resets both
					// hour and minute wheels to their first item. Moving from today to tomorrow
					// rebuilds the full 24-hour list. Other moves keep the current lists.
					if (wheel.getCurrentItem() == 0) {
						refreshHourTimeList(true);
						// A new adapter is needed because the list length changes, and the wheel
						// is reset to 0 so its old index cannot point past the end of the list.
						hourWheelAdapter = new SelectTimeWheelAdapter(
								MapDriverBaseActivity.this, hourList, "HH点");
						hourWheelAdapter.setCurrentPosition(0);
						mWheelHour.setViewAdapter(hourWheelAdapter);
						mWheelHour.setCurrentItem(0);

						refreshMinutTimeList(newValue == 0 ? true : false);
						minuteWheelAdapter = new SelectTimeWheelAdapter(
								MapDriverBaseActivity.this, minuteList, "mm分");
						minuteWheelAdapter.setCurrentPosition(0);
						mWheelMinute.setViewAdapter(minuteWheelAdapter);
						mWheelMinute.setCurrentItem(0);
					} else if (oldValue == 0 && newValue == 1) {
						refreshHourTimeList(false);
						hourWheelAdapter = new SelectTimeWheelAdapter(
								MapDriverBaseActivity.this, hourList, "HH点");
						hourWheelAdapter.setCurrentPosition(0);
						mWheelHour.setViewAdapter(hourWheelAdapter);
						mWheelHour.setCurrentItem(0);

						refreshMinutTimeList(newValue == 0 ? true : false);
						minuteWheelAdapter = new SelectTimeWheelAdapter(
								MapDriverBaseActivity.this, minuteList, "mm分");
						minuteWheelAdapter.setCurrentPosition(0);
						mWheelMinute.setViewAdapter(minuteWheelAdapter);
						mWheelMinute.setCurrentItem(0);
					}
				});

		mWheelHour.setViewAdapter(hourWheelAdapter);
		mWheelHour
				.addChangingListener((wheel, oldValue, newValue) -> {
					hourWheelAdapter.setCurrentPosition(newValue);
					// The minute choices depend only on whether today's first hour is selected. So
					// the list is rebuilt when that first hour is reached, or when the wheel
					// leaves it for item 1.
					if (wheel.getCurrentItem() == 0
							|| (oldValue == 0 && newValue == 1)) {
						refreshMinutTimeList(
								mWheelDate.getCurrentItem() == 0
										&& newValue == 0 ? true : false);
						minuteWheelAdapter = new SelectTimeWheelAdapter(
								MapDriverBaseActivity.this, minuteList, "mm分");
						minuteWheelAdapter.setCurrentPosition(0);
						mWheelMinute.setViewAdapter(minuteWheelAdapter);
						mWheelMinute.setCurrentItem(0);
					}
				});

		mWheelMinute.setViewAdapter(minuteWheelAdapter);
		mWheelMinute
				.addChangingListener((wheel, oldValue, newValue) -> minuteWheelAdapter
						.setCurrentPosition(newValue));

		// The selection is applied only after all adapters and listeners are in place. If the
		// change listeners fire here, they can rebuild the lists and reset the hour and minute
		// wheels to item 0.
		mWheelDate.setVisibleItems(3);
		mWheelHour.setVisibleItems(3);
		mWheelMinute.setVisibleItems(3);
		mWheelDate.setCurrentItem(dIndex);
		mWheelHour.setCurrentItem(hIndex);
		mWheelMinute.setCurrentItem(minIndex);
		dialog.show();
	}

	/**
	 * Kept as fields so onActivityResult can fill them from a picked contact while the dialog is
	 * still open.
	 */
	private EditText etPhone;
	private EditText etName;

	protected void showSelectAppointmentInfoDialog() {
		final MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
		dialog.setContentView(R.layout.dialog_driver_select_info);

		etPhone = (EditText) dialog.findViewById(R.id.dialog_et_phone);
		etName = (EditText) dialog.findViewById(R.id.dialog_et_name);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_tv_title);
		TextView tvDesc = (TextView) dialog.findViewById(R.id.dialog_tv_desc);
		if (type == DRIVER_TYPE) {
			tvTitle.setText("请选择代叫好友");
			tvDesc.setText("·优先联系好友 ·好友无需付费 ·好友可查看行程信息");
			etPhone.setHint("输入好友手机号");
			etName.setHint("输入好友姓名（选填）");
		} else {
			tvTitle.setText("请选择乘车人");
			tvDesc.setText("·优先联系乘车人 ·乘车人无需付费 ·乘车人可查看行程信息");
			etPhone.setHint("输入乘车人手机号");
			etName.setHint("输入乘车人姓名（选填）");
		}

		View close = dialog.findViewById(R.id.dialog_btn_close);
		close.setOnClickListener(v -> dialog.dismiss());
		View confirm = dialog.findViewById(R.id.dialog_btn_confirm);
		confirm.setOnClickListener(v -> {
			String phone = etPhone.getText().toString();
			// A number that fails the check keeps the dialog open and shows a message. The name is
			// optional and is stored even when empty.
			if (!Util.isPhoneNumber(phone)) {
				MyToast.showDialog(MapDriverBaseActivity.this, "请输入正确的手机号码");
				return;
			}
			dpInfo.setPhone(phone);
			dpInfo.setName(etName.getText().toString());
			refreshAppointmentInfoView();
			dialog.dismiss();
		});
		View cantacts = dialog.findViewById(R.id.dialog_btn_cantacts);
		// Opens the system phone-number picker. The result returns to onActivityResult under
		// request code 334. If no app can handle the pick, startActivityForResult throws, the
		// exception is swallowed, and nothing happens.
		cantacts.setOnClickListener(v -> {
			try {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("vnd.android.cursor.dir/phone_v2");
				startActivityForResult(intent, 334);
			} catch (Exception e) {
			}
		});
		String phone = dpInfo.getPhone();
		String name = dpInfo.getName();
		// A stored phone or name equal to the text "null" is treated as empty, so that text never
		// appears in the fields.
		if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
			etPhone.setText(phone);
		}
		if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
			etName.setText(name);
		}
		dialog.show();
	}

	/**
	 * Fills hourList with one entry per hour at half past, ending at 23:30, and returns the index
	 * of the entry whose hour matches the saved appointment. With noNow true the list starts at
	 * the next half-hour slot: at 14:10 it starts at 14:30, and at 14:40 it starts at 15:30. With
	 * noNow false it runs from 00:30 for 24 entries.
	 */
	private int refreshHourTimeList(boolean noNow) {
		int hi = 0;
		if (hourList == null) {
			hourList = new ArrayList<Date>();
		} else {
			hourList.clear();
		}
		Calendar c = Calendar.getInstance();
		if (noNow) {
			int minute = c.get(Calendar.MINUTE);
			if (minute >= 30) {
				c.set(Calendar.MINUTE, 0);
				c.add(Calendar.HOUR_OF_DAY, 1);
				c.add(Calendar.MINUTE, 30);
			} else {
				c.set(Calendar.MINUTE, 30);
			}
		} else {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.add(Calendar.MINUTE, 30);
		}
		c.set(Calendar.SECOND, 0);
		long appTimeInMillis = dpInfo.getAppointTimeInMillis();
		int hour = 0;
		int min = 0;
		if (appTimeInMillis > 0) {
			try {
				String s = sdf.format(new Date(appTimeInMillis));
				String h = s.substring(11, 13);
				hour = Integer.parseInt(h);
				String m = s.substring(14, 16);
				min = Integer.parseInt(m);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		int index = 0;
		// Adds an hour each pass and stops once the hour wraps to 0, so the list never crosses
		// into the next day. Starting from 23:30 yields one entry.
		while (index != -1) {
			// Without a saved time the target hour is 0, which gives index 0. In today's list hour
			// 0 never appears, so the index also stays 0 there.
			if (hi == 0 && c.get(Calendar.HOUR_OF_DAY) == hour) {
				hi = index;
			}
			hourList.add(c.getTime());
			c.add(Calendar.HOUR_OF_DAY, 1);
			if (c.get(Calendar.HOUR_OF_DAY) == 0) {
				index = -1;
			} else {
				index++;
			}
		}
		return hi;
	}

	/**
	 * Fills minuteList with :00 and :30, or with :30 alone when the selection is today's first
	 * hour and the current minute is under 30. The return value is 1 only when a saved non-zero
	 * minute exists and both entries are present, and 0 otherwise.
	 */
	private int refreshMinutTimeList(boolean noNow) {
		int index = 0;
		if (minuteList == null) {
			minuteList = new ArrayList<Date>();
		} else {
			minuteList.clear();
		}
		Calendar c = Calendar.getInstance();
		if (!noNow || c.get(Calendar.MINUTE) >= 30) {
			c.set(Calendar.MINUTE, 0);
			minuteList.add(c.getTime());
			c.add(Calendar.MINUTE, 30);
			minuteList.add(c.getTime());
		} else {
			c.set(Calendar.MINUTE, 30);
			minuteList.add(c.getTime());
		}
		long appTimeInMillis = dpInfo.getAppointTimeInMillis();
		int min = 0;
		if (appTimeInMillis > 0) {
			try {
				String s = sdf.format(new Date(appTimeInMillis));
				String m = s.substring(14, 16);
				min = Integer.parseInt(m);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (min == 0 || minuteList.size() != 2) {
			index = 0;
		} else {
			index = 1;
		}
		return index;
	}

	private View couponNoDataLayout;
	private RecyclerView mCouponRecyclerView;
	private MyCouponAdapter mCouponAdapter;
	private MyBottomSheetDialog mCouponDialog;

	/**
	 * The coupon dialog and its views are built once and reused by later calls.
	 * refreshCouponRecyclerView needs the views cached here, so this method must run first.
	 */
	private void showSelectCouponDialog() {
		if (mCouponDialog == null) {
			mCouponDialog = new MyBottomSheetDialog(this);
			mCouponDialog.setContentView(R.layout.dialog_driver_select_coupon);
			View close = mCouponDialog.findViewById(R.id.dialog_btn_close);
			close.setOnClickListener(v -> mCouponDialog.dismiss());

			mCouponRecyclerView = (RecyclerView) mCouponDialog.findViewById(R.id.dialog_dsc_recyclerview);
			mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			couponNoDataLayout = mCouponDialog.findViewById(R.id.dialog_dsc_on_data);
			TextView tvTip = (TextView) mCouponDialog.findViewById(R.id.coupons_on_search_txt);
			tvTip.setText("暂无适用的代金券");
		}
		mCouponDialog.show();
	}

	/**
	 * Shows the empty layout when there are no coupons. Otherwise it attaches the adapter on first
	 * use and only tells it to reload afterwards. The adapter reads the shared coupons list
	 * directly, so no data is passed in.
	 */
	private void refreshCouponRecyclerView() {
		if (coupons == null || coupons.size() <= 0) {
			if (mCouponAdapter != null) {
				mCouponAdapter.notifyDataSetChanged();
			}
			couponNoDataLayout.setVisibility(View.VISIBLE);
		} else {
			if (mCouponAdapter == null) {
				mCouponAdapter = new MyCouponAdapter();
				mCouponRecyclerView.setAdapter(mCouponAdapter);
			} else {
				mCouponAdapter.notifyDataSetChanged();
			}
			couponNoDataLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared by the loader and the adapter. The loader clears and refills this list in place, so
	 * the existing adapter sees the new content when notified.
	 */
	private List<Coupon> coupons;
	private List<Coupon> manualCoupons;

	/**
	 * Requests the user's coupons that apply to this trip. With isShowDialog true, the dialog
	 * opens right away and the list fills in when the reply arrives. With it false, the first
	 * usable coupon, or null when none is usable, goes straight to refreshAppointmentCouponView.
	 */
	protected void loadCoupons(String phone, String city, double pathDistance, long appointTimeInMillis, boolean isShowDialog) {
		if (isShowDialog) {
			showSelectCouponDialog();
		}
		String appointTime = null;
		// The appointment time is sent only when one is set. A value of 0 or less sends null.
		if (appointTimeInMillis > 0) {
			if (sdf == null) {
				sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
			}
			appointTime = sdf.format(new Date(appointTimeInMillis));
		}
		UserManager mUserManager = UserManager.getInstance(this);
		mUserManager.findUserCoupons(phone, "false", true,
				pathDistance, city, "create_order", appointTime, null,
				new MyDownloadListener() {

					@Override
					public void onSuccess(JSONObject data) {
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
						// The list is cleared before parsing. So if the reply has no "data" array,
						// the list stays empty and no view is refreshed.
						if (coupons == null) {
							coupons = new ArrayList<>();
						} else {
							coupons.clear();
						}
						JSONArray jarr = data.optJSONArray("data");
						if (jarr != null) {
							Gson gson = GsonFactory.getSingletonGson();
							ArrayList<Coupon> temps = new ArrayList<>();
							for (int i = 0; i < jarr.length(); i++) {
								JSONObject jsonObject = jarr.optJSONObject(i);
								Coupon c = gson.fromJson(
										jsonObject.toString(), Coupon.class);
								// Skips coupons whose minimum bill is higher than the pathDistance
								// passed in, and also skips coupons that are expired, used or
								// disabled.
								if (c.getMinBill() > pathDistance
										|| c.isExpired()
										|| c.isUsed()
										|| c.isDisabled()) {
									continue;
								}
								temps.add(c);
							}
							coupons.addAll(temps);
							if (isShowDialog) {
								refreshCouponRecyclerView();
							} else {
								if (coupons.size() > 0) {
									refreshAppointmentCouponView(coupons
											.get(0));
								} else {
									refreshAppointmentCouponView(null);
								}
							}
						}
					}

					@Override
					public void onFail(String reason, int errorCode, boolean isError) {
						MyToast.showToast(MapDriverBaseActivity.this, reason);
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only the phone picker launched from the info dialog. The picked contact's name
		// and number overwrite the two fields, which the user still confirms.
		if (requestCode == 334 && resultCode == RESULT_OK && data != null) {
			User u = Util.queryContractByUri(this, data.getData());
			if (u != null) {
				etName.setText(u.getNickName());
				etPhone.setText(u.getPhone());
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		closePermissionFloatWindow();
		// Code 108 is the location request. If every permission is granted, locating starts. If
		// not, the optional settings dialog is shown and the current community's coordinates are
		// sent with radius 0, so the map still gets a starting point.
		if (requestCode == 108) {
			if (hasAllPermissionsGranted(grantResults)) {
				startLocation();
				return;
			}
			if (isRequireCheck) {
				showMissingPermissionDialog("您未开启定位服务", "点击“去开启” -> 权限 -> 允许定位，即可自动定位您附近的地点");
			}
			Community community = CommunityManager.getInstance(this).getCommunity();
			if (community != null) {
				onMyReceiveLocation(community.getLat(), community.getLng(), 0);
			}
		} else if (requestCode == 109) {
			if (hasAllPermissionsGranted(grantResults)) {
				Intent it = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(it, 333);
			} else {
				showMissingPermissionDialog("您未开启通讯录权限", "点击“去开启” -> 权限 -> 允许访问联系人，即可选择联系人");
			}
		}
	}

	/**
	 * Binds each coupon from the outer coupons list into one row. Tapping a row makes that coupon
	 * the order's selection and closes the dialog.
	 */
	private class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
		private SimpleDateFormat sdf;

		MyCouponAdapter() {
			// Date only, because the validity line shows days and not times.
			sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_me_coupons_details_new, parent, false);
			return new ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			Coupon mC = coupons.get(position);
			if (TextUtils.isEmpty(mC.getName()) || TextUtils.equals("null", mC.getName())) {
				holder.name.setText("");
			} else {
				holder.name.setText(mC.getName());
			}

			if (TextUtils.isEmpty(mC.getNote()) || TextUtils.equals("null", mC.getNote())) {
				holder.apply.setText("");
			} else {
				holder.apply.setText(mC.getNote());
			}
			holder.category.setText(mC.getCategoryName());
			long startTime = mC.getStartTime();
			long endTime = mC.getEndTime();
			String end = sdf.format(endTime);
			// A coupon that has already started shows only its end day. One that starts later
			// shows both its start and end days.
			if (System.currentTimeMillis() > startTime) {
				holder.time.setText(String.format("有效期至%s", end));
			} else {
				String start = sdf.format(startTime);
				holder.time.setText(String.format("有效期 %s至%s", start, end));
			}
			DecimalFormat df = Util.getDecimalFormat();
			holder.money.setText(df.format(mC.getBill()));

			holder.shareLayout.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.GONE);
			holder.btn_use.setVisibility(View.VISIBLE);
			holder.topClick.setVisibility(View.GONE);
			holder.disableLayout.setVisibility(View.GONE);

			holder.disableLayout.setVisibility(View.GONE);
			holder.btn_use.setText("立即使用");
			holder.btn_use.setTextColor(ContextCompat.getColor(MapDriverBaseActivity.this, R.color.text_5));
			holder.btn_use.setBackgroundResource(R.drawable.btn_border_r25_red_shape);
			if (TextUtils.equals("daoway", mC.getType())) {
				holder.iv_category.setVisibility(View.VISIBLE);
				holder.iv_category.setImageResource(R.mipmap.img_coupon_category_bg_1);
				setTextColor(holder.money, R.color.text_5);
				setTextColor(holder.sign, R.color.text_5);
			} else {
				holder.iv_category.setVisibility(View.GONE);
				setTextColor(holder.money, R.color.text_5);
				setTextColor(holder.sign, R.color.text_5);
			}
			setTextColor(holder.name, R.color.text_1_0);

			String share1 = mC.getServiceTitle();
			if (TextUtils.isEmpty(share1)) {
				holder.tv_share1.setVisibility(View.GONE);
			} else {
				holder.tv_share1.setVisibility(View.VISIBLE);
				holder.tv_share1.setText(share1);
			}

			if (mC.isWillExpire()) {
				holder.overdue.setVisibility(View.VISIBLE);
			} else {
				holder.overdue.setVisibility(View.GONE);
			}

			// Only the last row gets a 15dp bottom padding. Each other row is reset to 0 because
			// recycled views may carry padding from an earlier position.
			if (coupons.size() - 1 == position) {
				int bagLow = DisplayUtil.dip2px(MapDriverBaseActivity.this, 15);
				holder.itemView.setPadding(0, 0, 0, bagLow);
			} else {
				holder.itemView.setPadding(0, 0, 0, 0);
			}

			// The position is stored on the row so the shared click listener in ViewHolder knows
			// which coupon was tapped.
			holder.itemView.setTag(position);
		}

		public void setTextColor(TextView text, int color) {
			text.setTextColor(ContextCompat.getColor(MapDriverBaseActivity.this, color));
		}

		@Override
		public int getItemCount() {
			// Returns 0 until the first load creates the list.
			if (coupons == null) {
				return 0;
			}
			return coupons.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			View itemView;
			View shareLayout;
			View shareBtn;
			View topClick;
			TextView name, sign, apply, category, time, money;
			TextView tv_share, tv_status, tv_share_sm, tv_share1;
			Button btnGet, btn_use;
			TextView level, ratio, category_name;
			ImageView overdue, iv_category;
			LinearLayout itemLayout3;
			View itembg, disableLayout;
			ImageView ivYl;
			TextView desc;
			TextView disableTv;

			public ViewHolder(View view) {
				super(view);
				itemView = view;
				View rootView = itemView.findViewById(R.id.coupons_item_rootview);
				rootView.setBackgroundResource(R.color.view_bg_2);
				topClick = itemView.findViewById(R.id.coupons_top_click);
				tv_share = (TextView) itemView.findViewById(R.id.coupons_share);
				tv_share1 = (TextView) itemView.findViewById(R.id.coupons_share_n_sm);
				tv_status = (TextView) itemView.findViewById(R.id.coupons_tv_status);
				btn_use = (Button) itemView.findViewById(R.id.coupons_btn_use);
				iv_category = (ImageView) itemView.findViewById(R.id.coupons_tv_category_bg);
				shareLayout = itemView.findViewById(R.id.coupons_share_layout);
				shareBtn = itemView.findViewById(R.id.coupons_share_btn_layout);
				tv_share_sm = (TextView) itemView.findViewById(R.id.coupons_share_tv_sm);
				// The use button is not clickable, so a tap on it falls through to the row
				// listener. The whole row acts as the select action.
				btn_use.setFocusable(false);
				btn_use.setClickable(false);
				overdue = (ImageView) itemView.findViewById(R.id.coupons_image_overdue);
				name = (TextView) itemView.findViewById(R.id.coupons_name);
				sign = (TextView) itemView.findViewById(R.id.coupons_sign);
				apply = (TextView) itemView.findViewById(R.id.coupons_apply);
				category = (TextView) itemView.findViewById(R.id.coupons_tv_category);
				time = (TextView) itemView.findViewById(R.id.coupons_time);
				money = (TextView) itemView.findViewById(R.id.coupons_money);

				disableTv = (TextView) itemView.findViewById(R.id.coupons_item_disable_tv);
				disableLayout = itemView.findViewById(R.id.coupons_item_disable_layout);
				// Reads the position tag set in onBindViewHolder and hands that coupon to the
				// subclass. Any failure, such as a missing tag or a stale position, is caught and
				// only printed.
				itemView.setOnClickListener(v -> {
					try {
						int position = (Integer) v.getTag();
						refreshAppointmentCouponView(coupons.get(position));
						if (mCouponDialog != null) mCouponDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}
		}
	}
}

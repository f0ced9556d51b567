package com.android.activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.GifView;
import com.android.view.OrderInfoDrawerLayout;
import com.android.view.pullableview.PullableScrollView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import java.util.ArrayList;

/**
 * Order details screen with a map at the top, a pull drawer, and a scrolling panel of order,
 * technician, price and complaint details. Most view clicks are handled by this activity itself.
 */
public class OrderDetailsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

	private TextView tv_detailsAddress,tv_detailsAddress2,tv_detailsContact,tv_detailsContact2,tv_detailsContactPhone,tv_detailsContact2Phone,tvTitle,guestTxt1,
					 tv_detailsTime, et_detailsRemark, tv_detailsPayStatus, tv_orderId,tv_extra_coupon_name,tv_bcj_txt,
					 tvCreateTime, tvTechnician,timeTxt1,tv_extra_name,tvWaitlistMinute,tvWaitlistSecond,tvDDWF,tvDwvipName;
	private LinearLayout itemLayout,bottomLayout,layoutTime,layoutTechnician,bcj_items;
	private Config config;

	private TextView mBtnChatSeller,mBtnCallServices;

	private TextView btnModifyAddress, btnModifyTime;
	private View btnModifyRemark;

	private TextView tv_detailsTitle,tv_extra,refund_tv_text,tv_detailsPhoneTS,tv_bcj_note,
		tv_peisongfei_name,tv_peisongfei,text_actual,tv_actual_money,text_tobe,tv_tobe_money,tv_bcj,
			tvOrderStatusDesc,tvOrderStatusDesc0,tvTechDistanceDesc;
	private GifView titleGif;
	private View iv_TitleArrow,serviceConfirmLayout,payPatternsLayout,refund_layout,locLayout,locLine,loc2Layout,noteImgLine;
	private RecyclerView btnRecyclerView,noteImgRecyclerView;
	private MyBroadcastReceiver mReceiver;
	// 增值服务
	private TextView tv_bcj_extra_fee,tv_coupon,tv_couponName,tv_vip_bill,tv_refund,tv_adjustment_amount,
			tvDwvipBill;
	private View bcj_extra_fee_layout;
	private TextView tv_extra_coupon;

	private View bgLayout,extra_coupon_layout,drawerBarView,techStatus0Layout,
		techLine,layout_peisongfei,layout_dwvip;
	private View layout_bcj,layout_vip,layout_coupon_bill,layout_refund,layout_extra,tv_bcj_edit_layout,
		tv_bcj_edit_line, layoutDrawerBar;

	private View layout_adjustment_amount;
	private View qtLayout1,qtLayout2;

	// 更多服务
	private View btnMore,priceTimeoutLayout;
	private TextView hydgLayout,tvTimeout;

	// 保险(官方保障)
	private View btnInsure,insureBG;
	private ImageView ivInsureArrow,ivInsureGou;

	// 大标题分享
	private View topGradientBg,mapTitleLayout,complaintLayout,titleLayout;
	private TextView tvComplaintStatus,tvComplaintTime,tvComplaintNote,btnComplaintEscalate,btnComplaintResolved;

	private PullableScrollView mpScrollView;
	/**
	 * Last alpha handled by onSlide, in the range 0 to 255, starting at 0.
	 */
	private int currentAlpha;
	// 抽屉相关变量
	private View centerOtherLayout,topStatusLayout,statusLayout,mapTitleAddrLayout,statusInfoLayout;
	private OrderInfoDrawerLayout drawerLayout;
	/**
	 * True while the order info drawer is open. It guards openDrawerView and closeDrawerView
	 * against repeats.
	 */
	private boolean isOpenDrawer;
	private BaiduMap mBaiduMap;
	private MapView mMapView;

	private View complaintLayout_0;
	private TextView tvComplaintStatus_0,tvComplaintTime_0,tvComplaintNote_0,btnComplaintEscalate_0,btnComplaintResolved_0;

	/**
	 * This must be true for onSlide to unlock the drawer.
	 */
	private boolean isShowDrawerBarView;
	private View waitlistLayout;
	// 技师信息
	private ImageView ivTechnician,ivTechArrow;
	private TextView tvTechCall,tvStatusInfo2,tvStatusInfo3,tvStatusInfoDesc;
	private TextView tvTechVerify_1,tvTechVerify_2,tvTechVerify_3;
	private ArrayList<String> noteList;

	/**
	 * Looks up every view once and routes their clicks to this activity. It must run after the
	 * content view is set, and it ends by setting up scrolling and the map, which use the views
	 * found above.
	 */
	private void initView() {

		titleLayout = findViewById(R.id.order_guest_title_layout);
		mapTitleLayout = findViewById(R.id.order_guest_map_title_layout);
		// 大标题分享
		tvTitle = findViewById(R.id.order_guest_tv_title);
		bgLayout = findViewById(R.id.order_guest_bg_layout);
		findViewById(R.id.order_guest_btn_back).setOnClickListener(this);
		findViewById(R.id.order_guest_btn_order_share).setOnClickListener(this);
		findViewById(R.id.order_guest_btn_back_2).setOnClickListener(this);
		findViewById(R.id.order_guest_btn_order_share_2).setOnClickListener(this);
		topGradientBg = findViewById(R.id.layput_top_gradient_bg);
		//滑动scrollview
		mpScrollView = (PullableScrollView)findViewById(R.id.pullable_center_view);
		mpScrollView.setScrollBottom255Range(false);

		mapTitleAddrLayout = findViewById(R.id.order_guest_map_title_addr_layout);
		tvOrderStatusDesc0 = findViewById(R.id.order_title_tv_status_desc_0);
		tvOrderStatusDesc = findViewById(R.id.order_title_tv_status_desc);
		// This caps the status text at half of the screen width left after 168dp. For example, on
		// a 1080px screen where 168dp is 504px, the cap is (1080 - 504) / 2 = 288px.
		tvOrderStatusDesc0.setMaxWidth((Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 168))/2);

		guestTxt1 = (TextView) findViewById(R.id.order_details_tv_status);
		timeTxt1 = (TextView) findViewById(R.id.order_details_tv_time);

		itemLayout = (LinearLayout) findViewById(R.id.order_details_layout_sub_service);
		bottomLayout = (LinearLayout) findViewById(R.id.order_guest_bottom_layout);
		tv_detailsTitle = (TextView) findViewById(R.id.order_details_text_title);
		titleGif = (GifView) findViewById(R.id.order_details_title_gif);
		iv_TitleArrow = findViewById(R.id.order_details_iv_title_arrow);

		tv_extra_name = (TextView) findViewById(R.id.order_details_text_extra_name);
		tv_extra = (TextView) findViewById(R.id.order_details_text_extra);
		// 增值服务
		extra_coupon_layout = findViewById(R.id.order_details_text_extra_coupon_layout);
		tv_extra_coupon_name = (TextView) findViewById(R.id.order_details_text_extra_coupon_name);
		tv_extra_coupon = (TextView) findViewById(R.id.order_details_text_extra_coupon);

		serviceConfirmLayout = findViewById(R.id.order_details_service_confirm_code_layout);
		serviceConfirmLayout.setOnClickListener(this);
		findViewById(R.id.order_linearlayout_shop).setOnClickListener(this);

		tv_detailsAddress = (TextView) findViewById(R.id.order_details_text_address);
		tv_detailsContact = (TextView) findViewById(R.id.order_details_text_contact);
		tv_detailsAddress2 = (TextView) findViewById(R.id.order_details_text_address2);
		tv_detailsContact2 = (TextView) findViewById(R.id.order_details_text_contact2);
		tv_detailsContactPhone = (TextView) findViewById(R.id.order_details_text_contact_phone);
		tv_detailsPhoneTS = (TextView) findViewById(R.id.order_details_text_phone_ts);
		tv_detailsContact2Phone = (TextView) findViewById(R.id.order_details_text_contact2_phone);

		locLayout = findViewById(R.id.order_details_loc_layout);
		locLine = findViewById(R.id.order_details_loc_line);
		loc2Layout = findViewById(R.id.order_details_loc2_layout);

		tvDDWF = (TextView) findViewById(R.id.order_details_text_ddfw);
		tv_detailsTime = (TextView) findViewById(R.id.order_details_text_time);
		et_detailsRemark = (TextView) findViewById(R.id.order_details_text_remark);
		noteImgLine = findViewById(R.id.order_details_note_img_line);
		noteImgRecyclerView = (RecyclerView) findViewById(R.id.order_details_note_img_recyclerview);
		// Note images scroll horizontally in a single row.
		noteImgRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

		payPatternsLayout = findViewById(R.id.order_details_pay_patterns_layout);
		payPatternsLayout.setOnClickListener(this);
		tv_detailsPayStatus = (TextView) findViewById(R.id.order_details_text_pay_status);

		refund_layout = findViewById(R.id.order_details_refund_text_layout);
		refund_tv_text = (TextView)findViewById(R.id.order_details_refund_tv_text);

		tv_orderId = (TextView) findViewById(R.id.order_details_text_order_id);
		tvCreateTime = (TextView) findViewById(R.id.order_details_text_create_time);
		findViewById(R.id.order_details_btn_copy_order_id).setOnClickListener(this);

		btnModifyAddress = (TextView) findViewById(R.id.order_details_btn_modify_address);
		btnModifyAddress.setOnClickListener(this);
		btnModifyTime = (TextView) findViewById(R.id.order_details_btn_modify_time);
		btnModifyTime.setOnClickListener(this);
		btnModifyRemark = findViewById(R.id.order_details_btn_modify_remark);
		btnModifyRemark.setOnClickListener(this);

		layoutTime = (LinearLayout) findViewById(R.id.order_details_time_layout);

		// 抽拉布局
		drawerLayout = findViewById(R.id.bottom_drawer_layout);
		// Its top margin places the bar under a 54dp title plus the status bar height. The scroll
		// view further down is offset the same way with 44dp.
		layoutDrawerBar = findViewById(R.id.layout_drawer_bar);
		((FrameLayout.LayoutParams)layoutDrawerBar.getLayoutParams()).topMargin =
				DisplayUtil.dip2px(OrderDetailsActivity.this, 54) + DaowayApplication.getStatusHeight();

		drawerBarView = findViewById(R.id.order_details_drawer_bar_view);
		centerOtherLayout = findViewById(R.id.order_details_center_other_layout);
		topStatusLayout = findViewById(R.id.order_guest_top_status_layout);
		statusLayout = findViewById(R.id.order_details_status_layout);
		findViewById(R.id.order_details_btn_open_order_info).setOnClickListener(this);
		techStatus0Layout = findViewById(R.id.order_details_tech_status_0_layout);

		statusInfoLayout = findViewById(R.id.order_details_status_0_layout);
		tvStatusInfo2 = findViewById(R.id.order_details_status_0_tv_title_2);
		tvStatusInfo3 = findViewById(R.id.order_details_status_0_tv_title_3);
		tvStatusInfoDesc = findViewById(R.id.order_details_status_0_tv_desc);

		complaintLayout = findViewById(R.id.order_details_complaint_layout);
		tvComplaintStatus = (TextView) findViewById(R.id.order_details_complaint_tv_status);
		tvComplaintTime = (TextView) findViewById(R.id.order_details_complaint_tv_time);
		tvComplaintNote = (TextView) findViewById(R.id.order_details_complaint_tv_note);
		btnComplaintEscalate = (TextView) findViewById(R.id.order_details_complaint_btn_escalate);
		btnComplaintResolved = (TextView) findViewById(R.id.order_details_complaint_btn_resolved);
		complaintLayout.setOnClickListener(this);
		btnComplaintEscalate.setOnClickListener(this);
		btnComplaintResolved.setOnClickListener(this);

		complaintLayout_0 = findViewById(R.id.order_details_complaint_0_layout);
		tvComplaintStatus_0 = (TextView) findViewById(R.id.order_details_complaint_0_tv_status);
		tvComplaintTime_0 = (TextView) findViewById(R.id.order_details_complaint_0_tv_time);
		tvComplaintNote_0 = (TextView) findViewById(R.id.order_details_complaint_0_tv_note);
		btnComplaintEscalate_0 = (TextView) findViewById(R.id.order_details_complaint_0_btn_escalate);
		btnComplaintResolved_0 = (TextView) findViewById(R.id.order_details_complaint_0_btn_resolved);
		complaintLayout_0.setOnClickListener(this);
		btnComplaintEscalate_0.setOnClickListener(this);
		btnComplaintResolved_0.setOnClickListener(this);

		/***************************************waiting_service**************************************************************/
		waitlistLayout = findViewById(R.id.order_details_tech_waitlist_layout);
		tvWaitlistMinute = (TextView) findViewById(R.id.order_details_tech_waitlist_tv_minute);
		tvWaitlistSecond = (TextView) findViewById(R.id.order_details_tech_waitlist_tv_second);

		/**************技师信息*****************************/
		layoutTechnician = (LinearLayout) findViewById(R.id.order_details_tech_layout);
		techLine = findViewById(R.id.order_details_tech_line);
		tvTechDistanceDesc = (TextView) findViewById(R.id.order_details_tech_distance_desc);
		tvTechnician = (TextView) findViewById(R.id.order_details_text_technician);
		ivTechArrow = (ImageView)findViewById(R.id.order_details_text_tech_arrow);
		tvTechVerify_1 = (TextView) findViewById(R.id.order_details_text_tech_verify_1);
		tvTechVerify_2 = (TextView) findViewById(R.id.order_details_text_tech_verify_2);
		tvTechVerify_3 = (TextView) findViewById(R.id.order_details_text_tech_verify_3);

		ivTechnician = (ImageView) findViewById(R.id.order_details_select_technician_icon);
		ivTechnician.setOnClickListener(this);
		findViewById(R.id.order_details_select_tech_name_layout).setOnClickListener(this);
		tvTechCall = (TextView) findViewById(R.id.order_details_tech_tv_call);

		qtLayout1 = findViewById(R.id.order_details_qt_layout_1);
		qtLayout2 = findViewById(R.id.order_details_qt_layout_2);

		//配送费
		tv_peisongfei_name = (TextView) findViewById(R.id.order_details_tv_peisongfei_name);
		tv_peisongfei = (TextView) findViewById(R.id.order_details_tv_peisongfei);

		text_actual = (TextView)findViewById(R.id.order_details_textview_actual_money);
		tv_actual_money = (TextView) findViewById(R.id.order_details_tv_actual_money);
		text_tobe = (TextView)findViewById(R.id.order_details_textview_tobe_money);
		tv_tobe_money = (TextView) findViewById(R.id.order_details_tv_tobe_money);

		tv_bcj = (TextView) findViewById(R.id.order_details_tv_bcj);
		tv_bcj_txt = (TextView) findViewById(R.id.order_details_tv_bcj_txt);
		tv_bcj_edit_line = findViewById(R.id.order_details_bcj_edit_line);
		tv_bcj_edit_layout = findViewById(R.id.order_details_bcj_edit_layout);
		tv_bcj_note = (TextView) findViewById(R.id.order_details_tv_bcj_note);
		tv_bcj_extra_fee = (TextView) findViewById(R.id.order_details_tv_append_bill_extra_fee);
		bcj_items = (LinearLayout) findViewById(R.id.order_details_layout_append_bill_sub_service);
		bcj_extra_fee_layout = findViewById(R.id.order_details_layout_append_bill_extra_fee);

		tv_coupon = (TextView) findViewById(R.id.order_details_tv_coupon);
		tv_couponName = (TextView) findViewById(R.id.order_details_tv_coupon_name);
		tv_vip_bill = (TextView) findViewById(R.id.order_details_tv_vip_bill);
		tv_refund = (TextView) findViewById(R.id.order_details_tv_refund);
		tv_adjustment_amount = (TextView) findViewById(R.id.order_details_text_adjustment_amount);
		layout_peisongfei = findViewById(R.id.order_details_layout_peisongfei);
		layout_dwvip = findViewById(R.id.order_details_text_dwvip_layout);
		tvDwvipName = (TextView) findViewById(R.id.order_details_text_dwvip_name);
		tvDwvipBill = (TextView) findViewById(R.id.order_details_text_dwvip_bill);

		layout_bcj = findViewById(R.id.order_details_layout_bcj);
		layout_coupon_bill = findViewById(R.id.order_details_layout_coupon_bill);
		layout_vip = findViewById(R.id.order_details_layout_vip);
		layout_refund = findViewById(R.id.order_details_layout_refund);
		layout_extra = findViewById(R.id.order_details_text_extra_layout);
		layout_adjustment_amount = findViewById(R.id.order_details_adjustment_amount_layout);

		hydgLayout = (TextView) findViewById(R.id.order_details_text_hydg);

		btnMore = findViewById(R.id.order_guest_btn_more);
		//bottom_btn_recyclerView
		btnRecyclerView = (RecyclerView) findViewById(R.id.order_guest_btn_recyclerview);
		btnRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));//线性布局

		mBtnCallServices = (TextView) findViewById(R.id.order_guest_btn_connect_seller);// 联系商家
		mBtnChatSeller = (TextView) findViewById(R.id.order_guest_btn_chat_seller);// 现在开聊

		priceTimeoutLayout = findViewById(R.id.buy_price_timeout_layout);
		tvTimeout = (TextView) findViewById(R.id.select_buy_timeout_tv_text);
		tvTimeout.setOnClickListener(this);

		((FrameLayout.LayoutParams)mpScrollView.getLayoutParams()).topMargin =
				DisplayUtil.dip2px(OrderDetailsActivity.this, 44) + DaowayApplication.getStatusHeight();
		// 联系商家
		mBtnCallServices.setOnClickListener(this);
		// 更多按钮
		btnMore.setOnClickListener(this);
		// 现在开聊
		mBtnChatSeller.setOnClickListener(this);
		// 技师拨号
		tvTechCall.setOnClickListener(this);
		//	官方保障
		btnInsure = findViewById(R.id.order_details_tech_insure_layout);
		ivInsureArrow = (ImageView) findViewById(R.id.order_details_tech_insure_arrow);
		ivInsureGou = (ImageView) findViewById(R.id.order_details_tech_insure_gou);
		insureBG = findViewById(R.id.order_details_tech_insure_bg);
		btnInsure.setOnClickListener(this);

		// The drawer starts locked. onSlide unlocks it once the page is near the top and the bar
		// is showing.
		resetDrawerBarHeight();
		drawerLayout.setCanDrawerAction(false);
		drawerLayout.setOnDrawerStatusChanged(new OrderInfoDrawerLayout.OnDrawerStatusChanged() {
			@Override
			public void onChanged(float openScale) {
				// Only the two end positions act, and fractional scales reported while dragging
				// are ignored. A scale of 0 opens the order info view and a scale of 1 closes it.
				if(openScale == 0) {
					openDrawerView();
				} else if(openScale == 1) {
					closeDrawerView();
				}
			}

			@Override
			public void onEventIsDownView(boolean event) {
			}
		});

		scrollViewSet();

		initMapView();
	}

	private void openDrawerView() {
		// The flag makes a second report of the same end position change nothing.
		if(!isOpenDrawer) {
			isOpenDrawer = true;
			mapTitleAddrLayout.setAlpha(0.0f);
			layoutDrawerBar.setVisibility(View.GONE);
			mpScrollView.setNotAllowedScroll(false);
			mpScrollView.setIntercept(false);
			// While the drawer is open, the map takes no gestures and the scroll view may scroll.
			// closeDrawerView reverses both.
			mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
		}
	}

	private void closeDrawerView() {
		if(isOpenDrawer) {
			isOpenDrawer = false;
			bgLayout.setBackgroundColor(Color.TRANSPARENT);
			titleLayout.setVisibility(View.GONE);
			mapTitleAddrLayout.setAlpha(1.0f);
			mapTitleLayout.setVisibility(View.VISIBLE);
			// The content returns to the top before scrolling is locked, so a closed drawer never
			// stays stuck at an old scroll offset.
			mpScrollView.scrollTo(0, 0);
			mpScrollView.setNotAllowedScroll(true);
			mpScrollView.setIntercept(false);
			layoutDrawerBar.setVisibility(View.VISIBLE);
			// setAllGesturesEnabled also switches rotation, so rotation is turned off after it.
			// Swapping these two lines would leave rotation on whenever the drawer layout is open.
			mBaiduMap.getUiSettings().setAllGesturesEnabled(drawerLayout.isOpen());
			mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
		}
	}

	private void initMapView() {
		Config config = UserManager.getInstance(OrderDetailsActivity.this).getConfig();
		// When the config selects the local map, the Baidu view is never bound, and mMapView and
		// mBaiduMap stay null.
		if(config != null && config.isUseLocalMap()) {
			return;
		}
		mMapView = (MapView) findViewById(R.id.tech_map_mapview);
		mBaiduMap = mMapView.getMap();
		mMapView.showZoomControls(false);
		mBaiduMap.getUiSettings().setCompassEnabled(false);
		mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
	}

	/**
	 * After this call noteList is never null. It is empty when config is null or has no refund
	 * reasons. It reads the config field, not the one fetched in initMapView.
	 */
	private void initNoteData() {
		noteList = new ArrayList<>();
		if(config != null) {
			ArrayList<String> reasons = (ArrayList<String>) config.getRefund_apply_reasons();
			if(reasons != null && reasons.size() != 0) {
				noteList.addAll(reasons);
			}
		}
	}

	/**
	 * Both actions go to the same receiver, so one instance handles the plain auto refresh and the
	 * track refresh.
	 */
	private void initBroadcast() {
		mReceiver = new MyBroadcastReceiver();
		// Intent filter
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH");
		//刷新订单详情状态
		filter.addAction("com.android.daoway.ACTION_ORDER_DETAILS_AUTO_REFRESH_Track");
		myRegisterReceiver(OrderDetailsActivity.this,mReceiver,filter);
	}

	private void scrollViewSet() {
		mpScrollView.setRange(DisplayUtil.dip2px(OrderDetailsActivity.this, 150));
		mpScrollView.setOnTouchEventMoveListenre(new PullableScrollView.OnTouchEventMoveListenre() {
			@Override
			public void onSlideUp(int currentY, int totalY) { // 上滑

			}

			@Override
			public void onSlideDwon(int currentY, int totalY) {//下滑

			}

			@Override
			public void onSlide(int currentAlpha) {
				// The block is skipped only when both the new and the stored alpha are 255, so
				// repeated callbacks at full opacity do no work. Any other value, even a repeat,
				// runs it again.
				if (currentAlpha != 255 || OrderDetailsActivity.this.currentAlpha != 255){
					// The drawer can be dragged only while the drawer bar is shown and the page
					// sits almost at the top, at alpha 5 or less out of 255.
					drawerLayout.setCanDrawerAction(isShowDrawerBarView && currentAlpha <= 5);
					OrderDetailsActivity.this.currentAlpha = currentAlpha;
					setTitleSlide(currentAlpha);
				}
			}
		});
		// This applies the fully transparent title before any scroll, matching the initial
		// currentAlpha of 0.
		setTitleSlide(0);
	}

}

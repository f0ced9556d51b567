/*
 * Shows a shop's details in a bottom sheet dialog over this activity, and closes the activity when
 * the sheet goes away. onCreate takes a Service1 from saved state or the launching intent and
 * finishes at once if there is none. Otherwise it binds the dialog's views, shows the sheet and
 * calls setData. setData fills the views straight from the Service1 and then starts
 * loadBusinessRZData, which fetches the shop's certificate images into imgList. myOnClick reads
 * imgList to open the image viewer, so the view button does nothing until that request has filled
 * the list.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Img;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopAboutActivity extends MyBaseActivity {
	/**
	 * The sheet is the only visible UI here, and its dismiss listener ends the activity.
	 */
	private MyBottomSheetDialog mShopAboutDialog;
	/**
	 * Filled only by loadBusinessRZData's success callback, so it is null or empty until then;
	 * myOnClick checks for both.
	 */
	private ArrayList<ShareData> imgList;
	private TextView tvTitle;
	private TextView tvCreateTime;
	private TextView tvName;
	private View ivRZ;
	private View nameLayout;
	private TextView tvDesc;
	private TextView tvSjzz;
	private View btnSjzz;
	private ImageView ivSjzz;
	private TextView tvShopStar;
	private RatingBar ratingBarStar;
	private TextView tvServiceCount;
	private TextView tvServiceOrder;
	private TextView tvServiceComment;
	private MyProgressBarDialog rl_pb;
	/**
	 * Every view is filled from this object; it is saved under "service" and read back under the
	 * same key in onCreate.
	 */
	private Service1 mService;
	private View buyRootView;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeping the Service1 in the bundle lets a recreated activity rebuild the sheet without
		// relying on the intent extra.
		outState.putSerializable("service", mService);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected String currentActivityName() {
		return "ShopAboutActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isModifyStutusbar = false;
		edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
		super.onCreate(savedInstanceState);
		setStatusbarStatus(true,R.color.translucent,true);

		// Saved state takes priority, so after recreation the bundled copy is used even though the
		// intent still carries one.
		if (savedInstanceState != null) {
			mService = (Service1) savedInstanceState.getSerializable("service");
		} else {
			mService = (Service1) getIntent().getSerializableExtra("service");
		}

		// With no Service1 there is nothing to show, and returning straight after finish skips all
		// view setup below, which leaves buyRootView null.
		if (mService == null) {
			finish();
			return;
		}
		rl_pb = new MyProgressBarDialog(this);
		setTitle("");
		mShopAboutDialog = new MyBottomSheetDialog(this);
		mShopAboutDialog.setCanceledOnTouchOutside(true);
		mShopAboutDialog.setContentView(R.layout.dialog_shop_about_layout);
		// Both the close button and an outside touch reach this listener, and the activity
		// finishes 150 ms after the sheet is dismissed.
		mShopAboutDialog.setOnDismissListener(dialog -> {
			new Handler().postDelayed(ShopAboutActivity.this::finish, 150);
		});
		View btnClose = mShopAboutDialog.findViewById(R.id.shop_about_btn_close);
		btnClose.setOnClickListener(v -> mShopAboutDialog.dismiss());
		buyRootView = mShopAboutDialog.findViewById(R.id.bs_dialog_content_layout);
		// 默认高度
		ViewGroup.LayoutParams params = buyRootView.getLayoutParams();
		// The sheet height is screen height minus 0.338 of the screen width. For example, on a
		// 1080×2400 screen that is 2400 − 365.04 = 2034.96, truncated to 2034 px.
		params.height = (int) (Util.getScreenHeight(this) - Util.getScreenWidth(this) * 0.338);
		// Only dark mode replaces the background; in light mode the layout's own background stays.
		if (DarkModeUtils.isDarkMode(ShopAboutActivity.this)){
			buyRootView.setBackgroundResource(R.drawable.view_shape_top_r15_gray_1_bg);
		}

		// 店铺名称
		nameLayout = mShopAboutDialog.findViewById(R.id.shop_about_tv_company_name_layout);
		ivRZ = mShopAboutDialog.findViewById(R.id.shop_about_iv_company_rz);
		// The badge is styled here, but whether it is visible is decided later in setData from the
		// company name.
		MyTextUtil.setViewBackgroundDrawable(ivRZ,0xFF608FDC,3);
		tvTitle = mShopAboutDialog.findViewById(R.id.shop_about_tv_shop_name);
		// 营业状态
		tvCreateTime = mShopAboutDialog.findViewById(R.id.shop_about_tv_shop_create_time);
		// 商户名称
		tvName = mShopAboutDialog.findViewById(R.id.shop_about_tv_company_name);
		// 介绍
		tvDesc = mShopAboutDialog.findViewById(R.id.shop_about_tv_description);
		// 商家资质
		tvSjzz = mShopAboutDialog.findViewById(R.id.shop_about_tv_sjzz_title);
		// 资质查看按钮
		btnSjzz = mShopAboutDialog.findViewById(R.id.shop_about_btn_see_sjzz);
		// 商家资质图片
		ivSjzz = mShopAboutDialog.findViewById(R.id.shop_about_iv_sjzz);

		// 评分star
		tvShopStar = mShopAboutDialog.findViewById(R.id.shop_about_tv_shop_star);
		ratingBarStar = mShopAboutDialog.findViewById(R.id.item_select_technician_ratingbar);
		// 服务总数
		tvServiceCount = mShopAboutDialog.findViewById(R.id.shop_about_tv_service_count);
		tvServiceOrder = mShopAboutDialog.findViewById(R.id.shop_about_tv_service_order);
		tvServiceComment = mShopAboutDialog.findViewById(R.id.shop_about_tv_service_comment);
		tvTitle.getPaint().setFakeBoldText(true);
		tvSjzz.getPaint().setFakeBoldText(true);
		tvShopStar.getPaint().setFakeBoldText(true);
		tvServiceCount.getPaint().setFakeBoldText(true);
		tvServiceOrder.getPaint().setFakeBoldText(true);
		tvServiceComment.getPaint().setFakeBoldText(true);

		TextView tvTitle2 = mShopAboutDialog.findViewById(R.id.shop_about_tv_title);
		tvTitle2.getPaint().setFakeBoldText(true);
		TextView tvShopStarTitle = mShopAboutDialog.findViewById(R.id.shop_about_shop_star_title);
		tvShopStarTitle.getPaint().setFakeBoldText(true);
		TextView tvShopCompanyTitle = mShopAboutDialog.findViewById(R.id.shop_about_shop_company_title);
		tvShopCompanyTitle.getPaint().setFakeBoldText(true);
		TextView tvShopDescriptionTitle = mShopAboutDialog.findViewById(R.id.shop_about_shop_description_title);
		tvShopDescriptionTitle.getPaint().setFakeBoldText(true);

		// The handling for this button is in myOnClick, and it only acts once imgList has images.
		btnSjzz.setOnClickListener(this);
		// The sheet is shown before setData runs, so it appears first and is then filled; setData
		// also starts the network request.
		mShopAboutDialog.show();
		setData();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Reapplies the height formula from onCreate with the new screen size; buyRootView is null
		// when onCreate finished early.
		try {
			if (buyRootView != null) {
				// 默认高度
				ViewGroup.LayoutParams params = buyRootView.getLayoutParams();
				params.height = (int) (Util.getScreenHeight(this) - Util.getScreenWidth(this) * 0.338);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setData() {
		if (mService == null) {
			return;
		}
		tvTitle.setText(mService.getTitle());

		// 营业状态
		String onlineDuration = mService.getOnlineDuration();
		if (!MyTextUtil.isEmptyString(onlineDuration)) {
			tvCreateTime.setVisibility(View.VISIBLE);
			tvCreateTime.setText(onlineDuration);

			int textColor,bgColor;
			// Only an exact match with this opening text gets the first text colour; every other
			// non-empty value gets the second.
			if (TextUtils.equals(onlineDuration,"新店开业")) {
				textColor = 0xFF2ECC71;
			} else {
				textColor = 0xFF8E44AD;
			}
			// The background value is -1 by default and 0 in dark mode; the text colour is reused
			// for the drawable's border argument.
			bgColor = -1;
			if (DarkModeUtils.isDarkMode(this)){
				bgColor = 0;
			}
			tvCreateTime.setTextColor(textColor);
			tvCreateTime.setBackground(MyTextUtil.getGradientDrawable(bgColor,3,textColor, 0.5f));
		} else {
			tvCreateTime.setVisibility(View.GONE);
		}

		String companyName = mService.getCompanyName();
		// An empty company name hides both the name row and the verification badge.
		if (MyTextUtil.isEmptyString(companyName)) {
			nameLayout.setVisibility(View.GONE);
			ivRZ.setVisibility(View.GONE);
		} else {
			nameLayout.setVisibility(View.VISIBLE);
			tvName.setText(companyName);
			// Caps the company name width. For example, if the screen is 1080 px wide and dip2px
			// gives 501 px for 167 dp, the maximum width is 579 px.
			int maxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 167);
			tvName.setMaxWidth(maxWidth);
			// 商家认证
			ivRZ.setVisibility(View.VISIBLE);

		}
		// 商家评价
		String serviceScore = mService.getServiceScore();
		// A numeric score is shown with one decimal and also sets the rating bar, so "5" shows
		// "5.0分" with a rating of 5.0.
		if (!MyTextUtil.isEmptyString(serviceScore)) {
			try {
				double score = Double.parseDouble(serviceScore);
				String starScore = Util.getDecimalFormat("#0.0").format(score);
				tvShopStar.setText(String.format("%s分", starScore));
				ratingBarStar.setRating((float) score);
			} catch (Exception e) {
				// A non-numeric score such as "abc" is shown as given with "分" appended, and the
				// rating bar keeps its previous value.
				tvShopStar.setText(String.format("%s分", serviceScore));
			}

		} else {
			tvShopStar.setText("0分");
			ratingBarStar.setRating(0);
		}

		// 接单数
		String orderServiceCount = MyTextUtil.getStringDefaultEmpty(mService.getOrderTakingCountView(), "0");
		tvServiceCount.setText(orderServiceCount);
		// 接单率
		String orderServiceRate = MyTextUtil.getStringDefaultEmpty(mService.getOrderTakingRate(), "--");
		tvServiceOrder.setText(orderServiceRate);
		// 好评率
		String serviceCommentRate = MyTextUtil.getStringDefaultEmpty(mService.getPositiveCommentRate(), "--");
		tvServiceComment.setText(serviceCommentRate);


		// 服务描述
		String serviceDesc = MyTextUtil.getStringDefaultEmpty(mService.getDescription());
		tvDesc.setText(serviceDesc);
		
		// 加载商家认证数据
		loadBusinessRZData(mService.getId());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void myOnClick(View v) {
		if (v.getId() == R.id.shop_about_btn_see_sjzz) {
			if (imgList != null && imgList.size() > 0) {
				Intent intentImg = new Intent(this, TouchImageActivity.class);
				// The viewer receives the whole list under "imageData", with long click turned
				// off.
				intentImg.putExtra("imageData", imgList);
				intentImg.putExtra("isAllowLongClick", false);
				startActivity(intentImg);
			}
		}
	}

	/**
	 * 获取商家认证数据
	 */
	private void loadBusinessRZData(String id) {
		// The progress dialog shown here is cancelled in both the success and failure callbacks.
		rl_pb.show();
		// For example, id "123" gives BASE_URL + "/daoway/rest/service/company_imgs/123".
		final String url = DaowayApplication.BASE_URL + "/daoway/rest/service/company_imgs/" + id;
		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadBusinessRz";
		task.mId = "loadBusinessRz" + id;
		task.cookieStatus = 2;
		task.cookiePath = "linjiacookie";
		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray itemArray = response.optJSONArray("data");
				// The existing list is cleared rather than replaced, so a second load swaps in the
				// new images instead of appending to the old ones.
				if (imgList == null) {
					imgList = new ArrayList<>();
				} else {
					imgList.clear();
				}
				if (itemArray != null && itemArray.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int j = 0; j < itemArray.length(); j++) {
						// 商家认证详情
						Img item = gson.fromJson(itemArray.opt(j).toString(), Img.class);
						ShareData shareData = new ShareData();
						// url is preferred; img is used when url is null or empty, and an entry
						// whose chosen value is null is dropped.
						if (TextUtils.isEmpty(item.getUrl())) {
							shareData.setImgUrl(item.getImg());
						} else {
							shareData.setImgUrl(item.getUrl());
						}
						if (shareData.getImgUrl() != null) {
							imgList.add(shareData);
						}
					}
				}
				// 商家资质图片
				if (imgList.size() > 0) {
					// The first image becomes the preview, but the title and view button appear
					// only if the Service1 also reports company images.
					MyImageLoader.getInstance().loadImageE(ShopAboutActivity.this,imgList.get(0).getImgUrl(),R.mipmap.img_pic_default,ivSjzz);
					// 店长资质赋值
					if (mService.isHasCompanyImgs()) {
						tvSjzz.setVisibility(View.VISIBLE);
						btnSjzz.setVisibility(View.VISIBLE);
					}
				}

				if (rl_pb != null) {
					rl_pb.cancel();
				}
			}

			@Override
			public void onFail(String error, int errorNo, boolean isStatuError) {
				if (rl_pb != null) {
					rl_pb.cancel();
				}
				// On failure imgList stays unfilled, so the view button remains inactive.
				MyToast.showToast(ShopAboutActivity.this, error);
			}
		});

	}

}

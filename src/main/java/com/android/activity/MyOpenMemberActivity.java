/*
 * Membership purchase screen. onCreate restores "entry" from saved state or the intent, then
 * starts two independent requests. One builds the grouped price list. The other fills three image
 * strips, sizes the buy button and sets vipPriceBean. Only the config request shows the progress
 * dialog, but both callbacks cancel it. Tapping buy needs vipPriceBean: when it is absent, the
 * config is requested again; otherwise the payment screen is opened with the VIP1 price, and a
 * matching result finishes this screen with RESULT_OK.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.adapter.VipDWPriceAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.VipPrice;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityMyOpenMemberBinding;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOpenMemberActivity extends MyShareBaseActivity {
	private ActivityMyOpenMemberBinding mBinding;
	/**
	 * The same list instance is given to the adapter, so later loads clear and refill it in place,
	 * which lets notifyDataSetChanged pick up the new rows.
	 */
	private ArrayList<Price> dwPrices;

	private VipDWPriceAdapter mDwPriceAdapter;

	/**
	 * Null until a config response contains "vip_price"; the buy button checks it before paying.
	 */
	private VipPrice vipPriceBean;
	/**
	 * 92.75% of the screen width, used as the width of every config image; for a 1080 px screen,
	 * 1080 × 0.9275 = 1001.7, which truncates to 1001.
	 */
	private int screenWidth;
	/**
	 * Forwarded to the payment screen and kept across recreation through onSaveInstanceState.
	 */
	private String entry;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("entry", entry);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isModifyStutusbar = false;
		super.onCreate(savedInstanceState);
		boolean isDarkMode = DarkModeUtils.isDarkMode(this);
		setStatusbarStatus(isDarkMode, R.color.view_member_bg,isDarkMode, R.color.view_member_bg);
		mBinding = ActivityMyOpenMemberBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
		// Saved state wins over the intent, so a recreated activity keeps the value it had before.
		if(savedInstanceState != null){
			entry = savedInstanceState.getString("entry");
		}else {
			entry = getIntent().getStringExtra("entry");
		}
		screenWidth = (int) (Util.getScreenWidth(this) * 0.9275f);
		initView();
		loadDwPrices();
		loadExtendsImage();
	}

	private void initView() {
		mBinding.vipBtnBack.setOnClickListener(this);
		mBinding.vipBtnShare.setOnClickListener(this);
		mBinding.memberDwPriceTvMore.setOnClickListener(this);
		mBinding.vipBottomBtnOpenMember.setOnClickListener(this);
		mBinding.memberDwPriceRecyclerview.setLayoutManager(new LinearLayoutManager(this));
		// Nested scrolling is off, and refreshDWPricesLayout sets an explicit height, so the outer
		// layout shows all rows.
		mBinding.memberDwPriceRecyclerview.setNestedScrollingEnabled(false);
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.vip_btn_back) {
			finish();
		} else if (id == R.id.vip_btn_share) {
			showVipShareDialog();
		} else if (id == R.id.member_dw_price_tv_more) {//查看更多
			DaowayApplication.setOrderClickAction("vipcenterzx");
			Intent intent = new Intent(this, VipPriceListActivity.class);
			intent.putExtra("isQuick", true);
			startActivity(intent);
		} else if (id == R.id.vip_bottom_btn_open_member) {//立即开通
			// Without config the tap only retries the config load, and the user must tap again
			// once it arrives.
			if (vipPriceBean == null) {
				loadExtendsImage();
				return;
			}
			double payPrice = vipPriceBean.getVIP1();
			// A price of zero or less does nothing.
			if (payPrice > 0) {
				Intent intent = new Intent(this, MemberPaymentActivity.class);
				intent.putExtra("totalMoney", payPrice);
				intent.putExtra("entry",entry);
				// Request code 100 is matched in onActivityResult below.
				startActivityForResult(intent,100);
			}
		}
	}

	@Override
	protected String currentActivityName() {
		return "MyOpenMemberActivity";
	}

	public void loadDwPrices() {
		ServiceManager.getInstance(this).loadDwPrices(new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				JSONArray dataJSONArray = jsonObject.optJSONArray("data");
				// Each top-level object that has its own "data" array becomes one named Price
				// group holding the parsed sub-list; entries that are not objects or lack the
				// array are skipped.
				ArrayList<Price> dataArrayList = new ArrayList<>();
				if (dataJSONArray != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < dataJSONArray.length(); i++) {
						JSONObject data = dataJSONArray.optJSONObject(i);
						if (data != null) {
							JSONArray priceData = data.optJSONArray("data");
							if (priceData == null) {
								continue;
							}
							Price price = new Price();
							price.setName(data.optString("name"));
							ArrayList<Price> prices = gson.fromJson(priceData.toString(), new TypeToken<ArrayList<Price>>() {
							}.getType());
							price.setPriceList(prices);
							dataArrayList.add(price);
						}
					}
				}
				// Filled in place rather than replaced, because the adapter holds this instance.
				if (dwPrices == null) {
					dwPrices = new ArrayList<>();
				} else {
					dwPrices.clear();
				}
				dwPrices.addAll(dataArrayList);
				refreshDWPricesLayout();
				cancelProgressDialog();
			}

			@Override
			public void onFail(String failMsg, int failCode, boolean isError) {
				MyToast.showToast(MyOpenMemberActivity.this, failMsg);
				cancelProgressDialog();
			}
		});
	}

	private void loadExtendsImage() {
		showProgressDialog();
		ServiceManager.getInstance(this).loadVipConfig(new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				JSONObject data = jsonObject.optJSONObject("data");
				// All three strips are emptied first, so a repeated load, such as the buy-button
				// retry, does not stack duplicate images.
				clearExtendsImageLayout(mBinding.vipImgExtendsLayout1);
				clearExtendsImageLayout(mBinding.vipImgExtendsLayout2);
				clearExtendsImageLayout(mBinding.vipImgExtendsLayout3);
				if (data != null) {
					Gson gson = GsonFactory.getSingletonGson();
					JSONObject head = data.optJSONObject("head");
					if (head != null) {
						Img img = gson.fromJson(head.toString(), Img.class);
						// "head", "coupon" and "anytime_return" go to the first strip in that
						// order; "coupon_month" goes to the second and "note" to the third.
						appendExtendsImageLayout(mBinding.vipImgExtendsLayout1, img);
					}

					JSONObject coupon = data.optJSONObject("coupon");
					if (coupon != null) {
						Img img = gson.fromJson(coupon.toString(), Img.class);
						appendExtendsImageLayout(mBinding.vipImgExtendsLayout1, img);
					}

					JSONObject anytime_return = data.optJSONObject("anytime_return");
					if (anytime_return != null) {
						Img img = gson.fromJson(anytime_return.toString(), Img.class);
						appendExtendsImageLayout(mBinding.vipImgExtendsLayout1, img);
					}

					JSONObject coupon_month = data.optJSONObject("coupon_month");
					if (coupon_month != null) {
						Img img = gson.fromJson(coupon_month.toString(), Img.class);
						appendExtendsImageLayout(mBinding.vipImgExtendsLayout2, img);
					}

					JSONObject note = data.optJSONObject("note");
					if (note != null) {
						Img img = gson.fromJson(note.toString(), Img.class);
						appendExtendsImageLayout(mBinding.vipImgExtendsLayout3, img);
					}

					JSONObject foot = data.optJSONObject("foot");
					if (foot != null) {
						Img img = gson.fromJson(foot.toString(), Img.class);
						// The height keeps the image's aspect ratio at screenWidth; for a 750 ×
						// 200 image and a screenWidth of 1001, 1001 / 750 × 200 = 266.9, which
						// truncates to 266.
						int imgHeight = (int) ((float) screenWidth / img.getWidth() * img.getHeight());
						mBinding.vipBottomBtnOpenMember.getLayoutParams().width = screenWidth;
						mBinding.vipBottomBtnOpenMember.getLayoutParams().height = imgHeight;
						MyImageLoader.getInstance().loadImagePH(MyOpenMemberActivity.this, img.getImg(),R.mipmap.img_pic_default,mBinding.vipBottomBtnOpenMember);
					}

					JSONObject vipPrice = data.optJSONObject("vip_price");
					if (vipPrice != null) {
						// Replaced only when present, so an earlier value survives a response
						// without "vip_price".
						vipPriceBean = gson.fromJson(vipPrice.toString(), VipPrice.class);
					}
				}
				cancelProgressDialog();
			}

			@Override
			public void onFail(String failMsg, int failCode, boolean isError) {
				MyToast.showToast(MyOpenMemberActivity.this, failMsg);
				cancelProgressDialog();
			}

		});
	}

	private void refreshDWPricesLayout() {
		// An empty or not-yet-loaded list hides the whole price section.
		if (dwPrices == null || dwPrices.isEmpty()) {
			mBinding.memberDwPriceLayout.setVisibility(View.GONE);
		} else {
			mBinding.memberDwPriceLayout.setVisibility(View.VISIBLE);
			if (mDwPriceAdapter == null) {
				mDwPriceAdapter = new VipDWPriceAdapter(this, dwPrices);
				mBinding.memberDwPriceRecyclerview.setAdapter(mDwPriceAdapter);
			} else {
				mDwPriceAdapter.notifyDataSetChanged();
			}
			float itemHeight = Util.getScreenWidth(this) * 0.529f;
			// Each row is assumed to be 0.529 of the screen width tall and the product is
			// truncated once; for a 1080 px screen with 3 groups, 3 × 571.32 = 1713.96, which
			// becomes 1713.
			mBinding.memberDwPriceRecyclerview.getLayoutParams().height = (int) (dwPrices.size() * itemHeight);
		}
	}

	private void clearExtendsImageLayout(LinearLayout extendsLayout) {
		if (extendsLayout != null) {
			extendsLayout.removeAllViews();
		}
	}

	private void appendExtendsImageLayout(LinearLayout extendsLayout, Img img) {
		if (extendsLayout != null && img != null) {
			extendsLayout.addView(createImageView(img));
		}
	}

	private ImageView createImageView(Img img){
		ImageView imageView = new ImageView(this);
		// FIT_XY stretches the bitmap to fill the box computed below.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		MyImageLoader.getInstance().loadImagePH(MyOpenMemberActivity.this, img.getImg(),R.mipmap.img_pic_default,imageView);
		int imgHeight = (int) ((float) screenWidth / img.getWidth() * img.getHeight());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, imgHeight);
		// For a 1080 px screen, 1080 / 27.6 = 39.13, giving a 39 px gap above each image.
		layoutParams.topMargin = (int) (Util.getScreenWidth(this) / 27.6);
		imageView.setLayoutParams(layoutParams);
		return imageView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 from the payment request counts; the caller then receives RESULT_OK
		// and this screen closes.
		if(requestCode == 100 && resultCode == 200){
			setResult(RESULT_OK);
			finish();
		}
	}
}

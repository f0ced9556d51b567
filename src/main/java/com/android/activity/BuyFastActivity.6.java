package com.android.activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFastActivity extends MyBaseActivity {

	private DecimalFormat df;
	private View addressView;

	private TextView btnBuy;
	private MyBottomSheetDialog mBuyDialog;
	private View btnPayAlipay;
	private View btnPayWallet;
	private View btnPayZhima;


	private View dstAddressLayout;
	private TextView tvDstSM;
	private TextView mDstAddress;
	private TextView mDstContact;
	private TextView tvDstRemove;

	private String mServiceId;
	private Technician mTechnician;
	private Service1 mService;
	private Price mPrice;
	private boolean isWaitListTime;


	private String couponId;
	private double fixFee;
	private double extraFee;
	private double totalMoney;
	private double couponsAmount;
	private int couponCount;
	private double noSecretPaymentBill;
	private boolean isNoSecretPayment;
	private double money_wallet = -1.0;
	private ArrayList<String> phoneList;
	private String payConfigOldStr;

	private Community ca;
	private ArrayList<Community> addressList;

	private TextView tvSM1;
	private TextView tvAddress;
	private View contactLayout;
	private TextView tvContact;
	private TextView tvGender;
	private TextView tvPhone;
	private TextView tvPhoneTag;
	private TextView tvAddrSelect;
	private TextView tvSkuName;
	private TextView tvPriceName;
	private TextView tvPriceUnit;
	private TextView tvPrice;
	private TextView tvBuyNum;
	private ImageView tvPriceIcon;
	private TextView tvManualCoupon;
	private ImageView ivCouponsArrow;
	private TextView txt_coupon_sm;
	private TextView txt_coupon;
	private TextView tvClickCouponMoney;
	private boolean isAppointment;
	private View ivWaitlistBG;
	private TextView tvTechReset;
	private TextView tvTechName;
	private double dwvipBill;
	private View dwvipLayout;
	private ImageView ivDwvipCheckbox;
	private MyProgressBarDialog mProgressDialog;
	private String jsonParam;

	private void refreshBuyBtnStatus() {
		if (mService == null) {
			return;
		}
		// Amounts below 0.009 are treated as zero throughout, so anything under one cent counts as
		// free.
		double billMoney = ArithTool.round(totalMoney - couponsAmount + fixFee + extraFee);
		if(mTechnician != null && isWaitListTime){
			tvTechReset.setVisibility(View.GONE);
			if(mService.getTechConfirmType() == 0){
				int extraLine = 0;
				if(!MyTextUtil.isEmptyString(mTechnician.getGender())){
					extraLine = 17;
				}
				tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this,93 + extraLine));
			}
			ivWaitlistBG.setVisibility(View.VISIBLE);
			btnBuy.setBackground(MyTextUtil.getGradientDrawable(21, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFFF1E92, 0xFFFF2551));
			if(billMoney > 0.009){
				btnBuy.setText(String.format("提交候补并预付 %s元", df.format(billMoney)));
			} else {
				btnBuy.setText("提交候补");
			}
		} else {
			if(mTechnician != null && mService.getTechConfirmType() == 0){
				tvTechReset.setVisibility(View.VISIBLE);
				int extraLine = 0;
				if(!MyTextUtil.isEmptyString(mTechnician.getGender())){
					extraLine = 17;
				}
				// Outside the waitlist the reset button is visible, so its measured width is also
				// taken from the name's room. The extra 17dp applies when a gender label is shown.
				tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this,113 + extraLine) - MyTextUtil.getStringWidth(tvTechReset));
			}
			ivWaitlistBG.setVisibility(View.GONE);
			btnBuy.setBackgroundResource(R.drawable.btn_dialog_buy);
			// A negative value means the goods total is below the minimum purchase. For example, a
			// minimum of 50 against a total of 38 disables the button and shows a gap of 12.
			final double agentVIPMoney = ArithTool.round(totalMoney - mService.getMinBuyPrice());
			final double appointmentMinBill = mService.getAppointmentMinBill();
			// On the appointment path the payment method and bill are ignored, and only the
			// minimum purchase decides the button state.
			if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
				if(agentVIPMoney >= 0){
					btnBuy.setText("立即预约");
					btnBuy.setEnabled(true);
				} else {
					//不可购买
					btnBuy.setEnabled(false);
					String str = df.format(mService.getMinBuyPrice() - totalMoney);
					btnBuy.setText(String.format("差%s元起购", str));
				}
			} else {
				if(agentVIPMoney >= 0){
					if(billMoney > 0.009){
						// A selected Zhima option takes precedence over the wallet, password-free
						// and member fee texts.
						if(btnPayZhima.isSelected()){
							boolean hasOpenZhimaCredit = checkHasOpenZhimaCredit();
							if (hasOpenZhimaCredit){
								btnBuy.setText("0元预约，先享后付");
							} else {
								btnBuy.setText("开通并预约");
							}
						} else {
							boolean dwvipStatus = false;
							if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) {
								dwvipStatus = true;
							}
							// The order amount is saved before the member fee is added, so the
							// second line can show the two parts separately.
							final double orderMoney = billMoney;
							if (dwvipStatus) {
								billMoney += dwvipBill;
							}

							boolean isNoSecretPaymentUI = false;
							if(btnPayAlipay.isSelected() && isNoSecretPayment){
								//启用了免密支付
								if (btnPayWallet.isSelected() && money_wallet > 0.009) {
									//启用了道微币支付
									final double surplus = ArithTool.round(billMoney - money_wallet);
									// Only the part left after the wallet balance counts against
									// the password-free limit, and it must be strictly below it.
									// For example, a bill of 120 with 30 in the wallet leaves 90,
									// which is password-free under a limit of 100.
									isNoSecretPaymentUI = surplus < noSecretPaymentBill;
								} else {
									isNoSecretPaymentUI = billMoney < noSecretPaymentBill;
								}
							}
							btnBuy.setText(String.format("%s支付 %s元", isNoSecretPaymentUI?"免密":"立即", df.format(billMoney)));
							if(dwvipStatus){
								btnBuy.append("\n");
								String strDesc = String.format("（订单%s元+会员费%s元）", df.format(orderMoney), df.format(dwvipBill));
								SpannableString spannableString = new SpannableString(strDesc);
								spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10)),0,strDesc.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								spannableString.setSpan(new StyleSpan(Typeface.NORMAL),0,strDesc.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								btnBuy.append(spannableString);
							}
						}
					} else {
						btnBuy.setText("立即预约");
					}
					btnBuy.setEnabled(true);
				} else {
					//不可购买
					btnBuy.setEnabled(false);
					String str = df.format(mService.getMinBuyPrice() - totalMoney);
					btnBuy.setText(String.format("差%s元起购", str));
				}
			}
		}

		// The key joins the bill with both payment toggles, e.g. 88.5 with Alipay on and wallet
		// off gives "88.5truefalse". Payment config is fetched again only when this key changes,
		// so repeated refreshes with the same amount and selection send no request. billMoney here
		// already includes the member fee when that box is ticked.
		String curPayConfigStr = billMoney + String.valueOf(btnPayAlipay.isSelected()) + btnPayWallet.isSelected();
		if(!TextUtils.equals(payConfigOldStr, curPayConfigStr)){
			payConfigOldStr = curPayConfigStr;
			// -1.0 is the "never loaded" marker set at declaration. The first change loads the
			// wallet balance; later changes load the bank card pay config instead.
			if(money_wallet == -1.0){//首次拉取 道微币
				loadUserWalletInfo();
			} else {//查询银行卡支付配置
				loadBankPayConfig();
			}
		}
	}

	private boolean checkHasOpenZhimaCredit(){
		final User user = UserManager.getInstance(BuyFastActivity.this).getUserInfo();
		// A null user or any status other than "VALID" counts as not opened.
		return user != null && TextUtils.equals(user.getZhimaStatus(), "VALID");
	}

	private void setTextViewSpanStr(TextView textView, double money){
		String moneyStr = Util.getDecimalFormat00().format(Math.abs(money));
		String tempPayMoneyStr;
		// Negative amounts get a leading minus and red text, and the digits are formatted from the
		// absolute value.
		if(money < 0.0){
			tempPayMoneyStr = String.format(Locale.CHINA, "-¥%s", moneyStr);
			textView.setTextColor(ContextCompat.getColor(this, R.color.style_red));
		} else {
			tempPayMoneyStr = String.format(Locale.CHINA, "¥%s", moneyStr);
			textView.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		}
		SpannableString ss = new SpannableString(tempPayMoneyStr);
		// Only the integer digits, from after ¥ up to the decimal point, are enlarged. For
		// example, "-¥12.50" enlarges "12".
		ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13))
				, tempPayMoneyStr.indexOf("¥") + 1
				, tempPayMoneyStr.lastIndexOf(".")
				, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	private void loadManualCoupons(final boolean isDW) {
		Community mAddr = CommunityManager.getInstance(this).getCommunity();
		final User curUser = UserManager.getInstance(this).getUser();
		StringBuilder url = new StringBuilder();
		url.append(DaowayApplication.BASE_URL).append("/daoway/rest/promotion/manual_coupons");
		try {
			url.append("?manualCity=").append(URLEncoder.encode(mAddr.getCity(),"UTF-8"));
			if(curUser != null){
				url.append("&userId=").append(curUser.getUserId());
			}
			if(mService != null){
				url.append("&serviceId=").append(mService.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DownloadTask task = new DownloadTask();
		task.mUrl = url.toString();
		task.mTag = "getCoupons";
		task.mId = "getCoupons";
		task.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray couponsData = json.optJSONArray("data");
				// Starting from the coupon already applied means a claimable coupon is offered
				// only if it beats that amount. For example, with 5 applied and coupons of 5 and 8
				// whose minimums are met, 8 is chosen.
				double maxAmount = couponsAmount;
				String bestCouponId = null;
				if (couponsData != null) {
					Gson gson = GsonFactory.getSingletonGson();
					// Each coupon's minimum is checked against the bill before any coupon
					// deduction.
					final double totalBill = ArithTool.round(totalMoney + fixFee + extraFee);
					for (int i = 0; i < couponsData.length(); i++) {
						JSONObject tempData = couponsData.optJSONObject(i);
						Coupon coupon = gson.fromJson(tempData.toString(), Coupon.class);
						if(!coupon.isCanLinqu()){
							continue;
						}
						String type = coupon.getType();
						if (TextUtils.equals(type, "shangjia")) {
							double minBill = coupon.getMinBill();
							if (ArithTool.round(totalBill - minBill) >= 0) {
								double couponBill = coupon.getBill();
								final double result = ArithTool.round(couponBill - maxAmount);
								// && binds tighter than ||, so a coupon equal to the current best
								// wins only when isDW is true. Otherwise it must be strictly
								// larger.
								if (result > 0 || isDW && result == 0) {
									maxAmount = couponBill;
									bestCouponId = coupon.getId();
								}
							}
						}
					}
				}
				if (bestCouponId != null) {
					tvManualCoupon.setText(String.format("领券可减%s元", df.format(maxAmount)));
					ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
					tvManualCoupon.setVisibility(View.VISIBLE);

					// Offering a coupon to claim drops the coupon currently applied and zeroes its
					// amount, so the totals must be recalculated after this.
					couponId = null;
					couponCount = 1;
					txt_coupon.setText("");
					txt_coupon_sm.setVisibility(View.GONE);
					tvClickCouponMoney.setText("");
					couponsAmount = 0;

				} else {
					tvManualCoupon.setVisibility(View.GONE);
				}
				// Totals are recalculated on both success and failure, so the screen never keeps
				// stale amounts.
				refreshTotalMoneyStatus(false);
			}

			@Override
			public void onFail(String errorMsg, int httpStatus, boolean errorPrintLog) {
				MyToast.showToast(BuyFastActivity.this, errorMsg);
				if (tvManualCoupon != null) {
					tvManualCoupon.setVisibility(View.GONE);
				}
				refreshTotalMoneyStatus(false);
			}
		});
	}

	private void addPrice2Layout(Price info) {
		tvPriceName.setText(info.getName());
		String skuName = info.getSkuName();
		// Limiting the price name to one line while the SKU name is shown keeps the block at two
		// lines either way.
		if (!MyTextUtil.isEmptyString(skuName)) {
			tvSkuName.setText(skuName);
			tvSkuName.setVisibility(View.VISIBLE);
			tvPriceName.setMaxLines(1);
		} else {
			tvSkuName.setVisibility(View.GONE);
			tvPriceName.setMaxLines(2);
		}
		refreshPriceBillView(info);
		MyImageLoader.getInstance().loadRoundImagePH(this, info.getPicUrl(), R.mipmap.img_pic_default, 5, tvPriceIcon);
		int buyNum = info.getQuantity();
		tvBuyNum.setText(String.valueOf(buyNum));
	}

	private void refreshPriceBillView(Price info) {
		double d;
		// The SKU price is used only when a SKU is in use and its price is above one cent.
		// Otherwise the base price is shown.
		if (info.isHasUseSku() && info.getSkuPrice() > 0.009d) {
			d = info.getSkuPrice();
		} else {
			d = info.getPrice();
		}

		String priceStr;
		String skuUnit = info.getSkuUnit();
		// A SKU unit replaces the ¥ prefix and is shown after the price instead.
		if (MyTextUtil.isEmptyString(skuUnit)) {
			priceStr = "¥" + Util.getDecimalFormat().format(d);
			tvPriceUnit.setText("");
		} else {
			priceStr = Util.getDecimalFormat().format(d);
			tvPriceUnit.setText(skuUnit);
		}
		MyTextUtil.setTheirViewPriceStr(tvPrice, 14, priceStr);
		// This appends after the unit text set above, so it must stay after those setText calls. A
		// zero price is always marked as a reference price.
		if (isAppointment || d == 0) {
			tvPriceUnit.append("(参考价)");
		}
	}

	private void initAddrView() {
		addressView = mBuyDialog.findViewById(R.id.buy_layout_address_view);
		addressView.setOnClickListener(this);
		tvAddress = mBuyDialog.findViewById(R.id.buy_edit_details_address);
		contactLayout = mBuyDialog.findViewById(R.id.buy_contact_layout);
		tvContact = mBuyDialog.findViewById(R.id.buy_contact_name);
		tvGender = mBuyDialog.findViewById(R.id.buy_contact_gender);
		tvPhone = mBuyDialog.findViewById(R.id.buy_contact_phone);
		tvPhoneTag = mBuyDialog.findViewById(R.id.buy_contact_phone_tag);
		tvPhoneTag.setBackground(MyTextUtil.getGradientDrawable(0xFFFCE5E4, 3));
		tvAddrSelect = mBuyDialog.findViewById(R.id.buy_address_tv_selected);
		tvSM1 = mBuyDialog.findViewById(R.id.buy_edit_details_address_sm);
		tvDstSM = mBuyDialog.findViewById(R.id.buy_dst_address_sm);
		mDstAddress = mBuyDialog.findViewById(R.id.buy_dst_address);
		mDstContact = mBuyDialog.findViewById(R.id.buy_dst_contact);
		tvDstRemove = mBuyDialog.findViewById(R.id.buy_dst_address_remove);
		tvDstRemove.setOnClickListener(this);
		dstAddressLayout = mBuyDialog.findViewById(R.id.buy_dst_address_layout);
		dstAddressLayout.setOnClickListener(this);
		refreshAddrData();
	}

	private void refreshAddrData() {
		mProgressDialog.show();
		final UserManager manager = UserManager.getInstance(this);
		manager.loadUserAddress(new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray phoneArray = json.optJSONArray("verifyPhone");
				if (phoneArray != null) {
					phoneList = GsonFactory.getSingletonGson().fromJson(phoneArray.toString(), new TypeToken<ArrayList<String>>() {
					}.getType());
				} else {
					phoneList = null;
				}
				JSONArray data = json.optJSONArray("data");
				// The same list is reused and cleared on every reload, so any holder of it sees
				// the new contents.
				if (addressList == null) {
					addressList = new ArrayList<>();
				} else {
					addressList.clear();
				}
				String communityId = "";
				String userAddressId = "";
				try {
					final Community lastCommunity = CommunityManager.getInstance(BuyFastActivity.this).getCommunity();
					communityId = lastCommunity.getId();
					userAddressId = lastCommunity.getUserAddressId();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (data != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < data.length(); i++) {
						Object obj = data.opt(i);
						Community community = gson.fromJson(obj.toString(), Community.class);
						addressList.add(community);
					}
				}
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

				// An address already chosen is kept. Otherwise the last visited community is
				// looked for: an entry with the same user address id wins at once, else the first
				// entry in that community is used.
				if (BuyFastActivity.this.ca == null) {
					// 为空则使用上一次访问的地址,再为空则使用默认地址
					for (int i = 0; i < addressList.size(); i++) {
						Community tempCity = addressList.get(i);
						if (TextUtils.equals(tempCity.getCommunityId(), communityId)) {
							boolean isUserAddrIdEquals = TextUtils.equals(tempCity.getUserAddressId(), userAddressId);
							if (isUserAddrIdEquals) {
								BuyFastActivity.this.ca = tempCity;
								break;
							} else {
								if (BuyFastActivity.this.ca == null) {
									BuyFastActivity.this.ca = tempCity;
								}
							}
						}
					}
				}

				// With no match, the default address is used. A matched address is marked
				// confirmed before the form is filled.
				if (BuyFastActivity.this.ca == null) {
					initDefaultAddress();
				} else {
					BuyFastActivity.this.ca.setIsConfirm(1);
					setInputData();
				}
			}

			@Override
			public void onFail(String errorMsg, int httpStatus, boolean errorPrintLog) {
				// On failure the default address is set up before the error is shown.
				initDefaultAddress();
				showAlertDialog(errorMsg);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}
		});
	}

	private void resetAddress(Community address) {
		if (address != null) {
			ca = address;
			setInputData();
			// For services with the extra layout, jsonParam is cleared each time the address
			// changes. A null address changes nothing.
			if (mService != null && mService.isShowExtraLayout()) {
				jsonParam = "";
			}
		}
	}

	private void setInputData() {
		addressView.setVisibility(View.VISIBLE);
		// A missing address or an empty community id shows the prompt and hides the contact row.
		if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {
			tvAddress.setText("先填写地址，再确认订单信息");
			tvAddrSelect.setText("去填写");
			contactLayout.setVisibility(View.GONE);
		} else {
			tvAddrSelect.setText("");
			contactLayout.setVisibility(View.VISIBLE);
			String city = MyTextUtil.getStringDefaultEmpty(ca.getCity());
			String area = MyTextUtil.getStringDefaultEmpty(ca.getArea());
			String name = MyTextUtil.getStringDefaultEmpty(ca.getName());
			String doorNum = MyTextUtil.getStringDefaultEmpty(ca.getDoorNum());
			String contactPerson = MyTextUtil.getStringDefaultEmpty(ca.getContactPerson());
			String phone = MyTextUtil.getStringDefaultEmpty(ca.getPhone());
			int gender = ca.getGender();
			tvAddress.setText(String.format("%s %s%s %s", city, area, name, doorNum));
			tvContact.setText(contactPerson);
			tvPhone.setText(phone);
			// Gender 1 shows the female title, and every other value shows the male one.
			tvGender.setText((gender == 1) ? "女士" : "先生");
			boolean verify = ca.isVerify();
			if (!verify) {
				tvPhoneTag.setVisibility(View.VISIBLE);
			} else {
				tvPhoneTag.setVisibility(View.GONE);
			}
		}
		// Service info and Alipay status are reloaded even when no address is filled in.
		loadServiceInfo(mServiceId);
		loadAlipayStatus();
	}

}

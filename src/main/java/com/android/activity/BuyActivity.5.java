package com.android.activity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.view.EditPriceQuantityDialog;
import com.android.view.MyToast;
import com.android.view.SelectPriceSkuDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交预约的界面
 */
public class BuyActivity extends MyBaseActivity {
	
	private ActivityBuyBinding mBinding;
	private Service1 mService;
	private String mServiceId;
	private ArrayList<String> phoneList;
	private Community ca;
	private ArrayList<Price> items;
	private int couponCount;
	private String couponId;

	private DecimalFormat df;

	private double totalMoney;
	
	private boolean isCanCancelTime;


	private boolean isAppointment;

	private View btnPayAlipay;
	private View btnPayZhima;
	private View btnPayWallet;// 钱包支付
	private double money_wallet = -1;// 钱包余额

	private String payConfigOldStr;

	private double extraFee;
	private double fixFee;

	private double couponsBill;

	/**
	 * Keeps the last accepted door number in tmp. If an edit adds an emoji, the field is reset to
	 * tmp, which fires this watcher again with clean text. Whatever tmp holds at the end is
	 * written into ca.
	 */
	private class MyAddressTextWatcherReal implements TextWatcher{

        private String tmp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!TextUtils.isEmpty(s)) {
				if (Util.containsEmoji(s.toString())) {
					mBinding.buyEditRealAddress.setText(tmp);
					MyToast.showToast(BuyActivity.this, "不支持此表情输入");
				}else {
                    tmp = mBinding.buyEditRealAddress.getText().toString();
                }
			}else{
                tmp = "";
            }
			
			if (ca != null) {
				ca.setDoorNum(tmp);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	/**
	 * Same restore-on-emoji rule as the door-number watcher, but for the contact name. The result
	 * goes to ca.setContactPerson.
	 */
	private class MyAddressContactTextWatcher implements TextWatcher{

        private String tmp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!TextUtils.isEmpty(s)) {
				if (Util.containsEmoji(s.toString())) {
					mBinding.buyEditContact.setText(tmp);
					MyToast.showToast(BuyActivity.this, "不支持此表情输入");
				}else {
                    tmp = mBinding.buyEditContact.getText().toString();
                }
			}else{
                tmp = "";
            }
			
			if (ca != null) {
				ca.setContactPerson(tmp);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	/**
	 * No emoji filtering here. Every edit goes straight into ca and re-evaluates whether the
	 * verification-code row is needed.
	 */
	private class MyPhoneContactTextWatcher implements TextWatcher{


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (ca != null) {
				ca.setPhone(s.toString());
			}
			
			refreshCodeVerifyLayout(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	
	/**
	 * The button is disabled while the total is below the minimum purchase price. For example,
	 * total 80 with a minimum of 100 gives deYuanBi -20 and the label "差20元起购".
	 */
	private void refreshBuyBtnStatus() {
		double deYuanBi = ArithTool.round((totalMoney - mService.getMinBuyPrice()));
		double appointmentMinBill = mService.getAppointmentMinBill();
		if (mService.getSupportAppointment() == 1 && getPriceMinBill(items, appointmentMinBill)) {
			if (deYuanBi >= 0) {
				mBinding.buyBtnBuy.setText("立即预约");
				mBinding.buyBtnBuy.setEnabled(true);
			}else {
				mBinding.buyBtnBuy.setEnabled(false);
				String app = df.format(mService.getMinBuyPrice() - totalMoney);
				mBinding.buyBtnBuy.setText(String.format("差%s元起购", app));
			}
		}else{
			if (deYuanBi >= 0) {
				// Amounts within 0.009 of zero count as free, so rounding leftovers do not turn
				// the label into a payment action.
				if(totalMoney + fixFee + extraFee > 0.009) {
					if(btnPayZhima.isSelected()) {
						if(checkHasOpenZhimaCredit()) {
							mBinding.buyBtnBuy.setText("0元预约，先享后付");
						}else {
							mBinding.buyBtnBuy.setText("开通并预约");
						}
					}else {
						mBinding.buyBtnBuy.setText("预约并支付");
					}
				}else {
					mBinding.buyBtnBuy.setText("立即预约");
				}
				mBinding.buyBtnBuy.setEnabled(true);
			}else {
				mBinding.buyBtnBuy.setEnabled(false);
				String app = df.format(mService.getMinBuyPrice() - totalMoney);
				mBinding.buyBtnBuy.setText(String.format("差%s元起购", app));
			}
		}
		
		// Payable amount after the coupon. For example, total 100, coupon 10, fixFee 5 and
		// extraFee 0 give 95.0.
		double realPay = ArithTool.round(totalMoney - couponsBill + fixFee + extraFee);
		StringBuilder builder = new StringBuilder();
		// The key joins the amount with the two payment selections, e.g. "95.0truefalse". Payment
		// config is reloaded only when this key changes, so repeated refreshes with the same state
		// make no request.
		builder.append(realPay).append(btnPayAlipay.isSelected()).append(btnPayWallet.isSelected());
		if(!TextUtils.equals(payConfigOldStr, builder.toString())) {
			payConfigOldStr = builder.toString();
			// -1 marks a wallet balance that has not been loaded yet. The wallet info is fetched
			// in that case instead of the bank pay config.
			if(money_wallet == -1) {
				loadUserWalletInfo();
			}else {
				loadBankPayConfig();
			}
		}
	}
	private boolean checkHasOpenZhimaCredit() {
		User user = UserManager.getInstance(this).getUserInfo();
		// Only the exact status "VALID" counts as opened. A missing user counts as not opened.
		return  user != null && TextUtils.equals(user.getZhimaStatus(), "VALID");
	}

	private void setTextViewSpanStr(TextView view, double value){

		// Only the sign decides the prefix and colour; the digits always come from the absolute
		// value.
		String tmp = Util.getDecimalFormat00().format(Math.abs(value));
		if(value < 0){
			tmp = String.format(Locale.CHINA, "-¥%s", tmp);
			view.setTextColor(ContextCompat.getColor(this, R.color.style_red));
		}else{
			tmp = String.format(Locale.CHINA, "¥%s", tmp);
			view.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		}

		SpannableString span = new SpannableString(tmp);
		// The integer digits, between "¥" and the last ".", get 14sp. For example, -12.5 becomes
		// "-¥12.50", and only "12" is enlarged.
		span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 14)), tmp.indexOf("¥") + 1, tmp.lastIndexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(span);
	}

	/**
	 * Finds the largest claimable "shangjia" coupon whose minimum bill the pre-coupon amount
	 * meets. A candidate must beat the current couponsBill; with fromNow, an equal amount is also
	 * accepted.
	 */
	private void loadManualCoupons(boolean fromNow){
		Community community = CommunityManager.getInstance(this).getCommunity();
		User user = UserManager.getInstance(this).getUser();
		StringBuilder builder = new StringBuilder();
		builder.append(DaowayApplication.BASE_URL).append("/daoway/rest/promotion/manual_coupons");
		try {
			// Any exception while building the query is only logged. The request is still sent
			// with whatever was appended before the exception.
			builder.append("?manualCity=").append(URLEncoder.encode(community.getCity(), "UTF-8"));

			if(user != null){
				builder.append("&userId=").append(user.getUserId());
			}
			if(mService != null){
				builder.append("&serviceId=").append(mService.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DownloadTask mcodeTask = new DownloadTask();
		mcodeTask.mUrl = builder.toString();
		mcodeTask.mTag = "getCoupons";
		mcodeTask.mId = "getCoupons";
		mcodeTask.cookieStatus = 2;
		DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
		downloadCenter.start(mcodeTask, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject json) {
				JSONArray data = json.optJSONArray("data");
				String couponId = null;
				double bill = couponsBill;
				if(data != null){
					Gson gson = GsonFactory.getSingletonGson();
					// The minimum bill is checked against the amount before any coupon. For
					// example, with money 100, a coupon with minBill 120 is skipped and one with
					// minBill 50 qualifies.
					double money = ArithTool.round(totalMoney + fixFee + extraFee);
					for (int i = 0; i < data.length(); i++) {
						Coupon coupon = gson.fromJson(data.optJSONObject(i).toString(), Coupon.class);
						if(coupon.isCanLinqu() && TextUtils.equals(coupon.getType(), "shangjia")){

							if(ArithTool.round(money - coupon.getMinBill()) >= 0){
								double cdb = coupon.getBill();
								double offset = ArithTool.round(cdb - bill);
								if(offset > 0 || (fromNow && offset == 0)){	//选择最优的
									bill = cdb;
									couponId = coupon.getId();
								}
							}
						}
					}
				}

				if(couponId != null){
					mBinding.selectBuyCouponsTvManual.setText(String.format("领券可减%s元", df.format(bill)));
					mBinding.selectBuyCouponsTvManual.setVisibility(View.VISIBLE);

					mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
					// A better claimable coupon replaces the applied one. The selection is cleared
					// and couponsBill is zeroed, so the total is shown without a discount until
					// the user claims it.
					BuyActivity.this.couponId = null;
					couponCount = 1;
					mBinding.selectBuyCouponsTvText.setText("");
					mBinding.selectBuyCouponsTvTextSm.setVisibility(View.GONE);
					mBinding.selectBuyCouponsTvBill.setText("");
					couponsBill = 0;
				}else{
					mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
				}
				refreshTotalMoneyStatus(false);
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean needAlwaysCallback) {
				MyToast.showToast(BuyActivity.this, errorMsg);
                if (mBinding != null){
                    mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
                }
				// The total is refreshed on failure as well, so the screen never waits on this
				// request.
				refreshTotalMoneyStatus(false);
			}
		});
	}
	
	private void addPrice2Layout(final Price price, final int pos){
		View view = View.inflate(this, R.layout.layout_buy_price_item, null);
		ImageView imgIcon = view.findViewById(R.id.buy_price_item_iv_icon);
		TextView tvName = view.findViewById(R.id.buy_price_item_tv_name);
		View skuLayout = view.findViewById(R.id.buy_price_item_sku_layout);
		TextView  tvSku = view.findViewById(R.id.buy_price_item_tv_sku);

		TextView tvPrice = view.findViewById(R.id.buy_price_item_tv_price);
		TextView tvPriceUnit = view.findViewById(R.id.buy_price_item_tv_price_unit);
		final TextView tvPurchaseNum = view.findViewById(R.id.buy_price_item_tv_buy_num);
		MyTextUtil.setViewBackgroundDrawable(tvPurchaseNum, 0xFFEFEFEF, 3);
		tvPurchaseNum.setTextColor(0xFF090909);
		ImageView imgReduce = view.findViewById(R.id.buy_price_item_buy_reduce);
		ImageView imgAppend = view.findViewById(R.id.buy_price_item_buy_append);
		View topLine = view.findViewById(R.id.buy_price_item_top_line);
		// The first row has no divider above it.
		topLine.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
		
		tvName.setText(price.getName());
		
		final String skuName = price.getSkuName();

		if(!TextUtils.isEmpty(skuName)){
			tvSku.setText(skuName);
			tvName.setMaxLines(1);
			skuLayout.setVisibility(View.VISIBLE);
			skuLayout.setOnClickListener((v)->{
				Price resultPrice = price;
				String priceId = resultPrice.getPriceId();
				// Uses the entry in items with the same priceId when there is one, so the dialog
				// sees the latest SKU state. The captured price is used only as a fallback.
				for (Price item : items) {
					if(TextUtils.equals(item.getPriceId(), priceId)){
						resultPrice = item;
						break;
					}
				}
				resultPrice.setSupportAppointment(mService.getSupportAppointment());
				resultPrice.setAppointmentMinBill(mService.getAppointmentMinBill());
				SelectPriceSkuDialog dialog = new SelectPriceSkuDialog(this, "确定选择", ca.getCity(), price1 -> {
					double realPrice = 0;	//根据是否使用skuPrice来取单价
					for (Price priceTmp : items) {
						if(TextUtils.equals(priceTmp.getPriceId(), priceId)){
							// The chosen SKU is written into the matching entry of items, which is
							// not necessarily the captured price object.
							priceTmp.setSkuName(price1.getSkuName());
							priceTmp.setSkuUnit(price1.getSkuUnit());
							priceTmp.setSkuPrice(price1.getSkuPrice());
							priceTmp.setSkuVipPrice(price1.getSkuVipPrice());

							// The SKU price is used only when the item uses a SKU and that price
							// is above 0.009. Otherwise the base price is used.
							if(priceTmp.isHasUseSku() && priceTmp.getSkuPrice() > 0.009){
								realPrice = priceTmp.getSkuPrice();
							}else{
								realPrice = priceTmp.getPrice();
							}
							break;
						}
					}

					tvSku.setText(price1.getSkuName());

					// A price is shown only outside appointment mode and when it is non-zero. This
					// branch clears the unit text, while the initial render shows a reference
					// price instead.
					if(!isAppointment && realPrice != 0) {
						String price2 = price1.getSkuUnit();
						String price3;
						if(MyTextUtil.isEmptyString(price2)) {
							price3 = "¥" + Util.getDecimalFormat().format(realPrice);
							tvPriceUnit.setText("");
						}else {
							price3 = Util.getDecimalFormat().format(realPrice);
							tvPriceUnit.setText(price2);
						}
						MyTextUtil.setTheirViewPriceStr(tvPrice, 11, price3);
					}else {
						tvPrice.setVisibility(View.GONE);
						tvPriceUnit.setText("");
					}

					loadDynamicExtraFee();
				});
				dialog.showDialog(resultPrice, false);
			});
		}else{
			tvName.setMaxLines(2);
			skuLayout.setVisibility(View.GONE);
		}
		
		
		/*若用户选择了sku，则默认选择该sku的单价参考，否则默认选择服务类型单价*/
		double realPrice = 0;	//根据是否使用skuPrice来取单价
		if(price.isHasUseSku() && price.getSkuPrice() > 0.009){
			realPrice = price.getSkuPrice();
		}else{
			realPrice = price.getPrice();
		}
		
		if(!isAppointment && realPrice != 0) {
			String price2 = price.getSkuUnit();
			String price3;
			if(MyTextUtil.isEmptyString(price2)) {
				price3 = "¥" + Util.getDecimalFormat().format(realPrice);
				tvPriceUnit.setText("");
			}else {
				price3 = Util.getDecimalFormat().format(realPrice);
				tvPriceUnit.setText(price2);
			}
			MyTextUtil.setTheirViewPriceStr(tvPrice, 11, price3);
		}else {
			tvPrice.setVisibility(View.GONE);

			tvPriceUnit.setText(String.format("%s%s(参考价)", df.format(realPrice), price.getPriceUnit()));
		}
		
		String picUrl = price.getPicUrl();
		MyImageLoader.getInstance().loadRoundImagePH(this, picUrl, R.mipmap.img_pic_default, 6, imgIcon);
		tvPurchaseNum.setText(String.valueOf(price.getQuantity())); 
		imgReduce.setOnClickListener(new MySubItemReduceClickListener(tvPurchaseNum, price));
		imgAppend.setOnClickListener(new MySubItemAppendClickListener(tvPurchaseNum, price));
		tvPurchaseNum.setOnClickListener(v -> {
            if(Util.isFastDoubleClick()){
                return;
            }

            // The label always holds a number set from getQuantity or from the dialog result, so
            // it parses.
            int num = Integer.parseInt(tvPurchaseNum.getText().toString());
            EditPriceQuantityDialog dialog = new EditPriceQuantityDialog(this, price, num, num1 -> {
                price.setQuantity(num1);
                tvPurchaseNum.setText(String.valueOf(num1));

                // A quantity change makes the current coupon and extra-fee parameters stale. They
                // are reset before the shop list or the fee is reloaded.
                couponsBill = 0;
                clearExtraJsonParam();
                if (canLoadShopList()) {
                    loadSelectShopList();
                } else {
                    loadDynamicExtraFee();
                }
            });
        });
		
		mBinding.selectBuyPriceItemLayout.addView(view);
	}
	
	/* 地址栏 */ 
	private void initAddrView() {
		//点击地址栏第一个item
		mBinding.buyLayoutAddressView01.setOnClickListener(this);
		//选择性别
		mBinding.buyContactGender1.setOnClickListener(this);
		mBinding.buyContactGender2.setOnClickListener(this);
		//删除按钮
		mBinding.buyDstAddressRemove.setOnClickListener(this);
		//地址栏
		mBinding.buyEditDetailsAddressLayout.setOnClickListener(this);
		mBinding.buyBtnAppendDstAddress.setOnClickListener(this);
		mBinding.buyDstAddressLayout.setOnClickListener(this);
		//地址栏门牌号
		mBinding.buyEditRealAddress.addTextChangedListener(new MyAddressTextWatcherReal());
		//地址栏联系人
		mBinding.buyEditContact.addTextChangedListener(new MyAddressContactTextWatcher());
		//地址栏联系电话
		mBinding.buyEditPhone.addTextChangedListener(new MyPhoneContactTextWatcher());
		mBinding.addressEditBtnGetCode.setOnClickListener(this);
		refreshBtnVerifyStatus(0);
		refreshAddrData();
	}
	
	/**
	 * 加载默认地址列表 
	 */
	private void refreshAddrData() {
		showProgressCountDialog();
		UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject json) {
                // Stays empty if the current community cannot be read. In that case only addresses
                // with an empty community id can match.
                String tmpCommunityAddressId = "";
                JSONArray phoneArr = json.optJSONArray("verifyPhone");
                if(phoneArr != null){
                    phoneList = GsonFactory.getSingletonGson().fromJson(phoneArr.toString(), new TypeToken<ArrayList<String>>(){}.getType());
                }else{
                    phoneList = null;
                }

				JSONArray dataArr = json.optJSONArray("data");
                if(dataArr != null){
                    Gson gson = GsonFactory.getSingletonGson();
                    // An address the user already has is never replaced by the server list.
                    if(ca == null) {
                        String tmpCommunityId = "";
                        try {
                            Community tmpCommunity = CommunityManager.getInstance(BuyActivity.this).getCommunity();
                            tmpCommunityId = tmpCommunity.getId();
                            tmpCommunityAddressId = tmpCommunity.getUserAddressId();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < dataArr.length(); i++) {	//在小区的地址列表中挑选一个
                            Community tmp = gson.fromJson(dataArr.opt(i).toString(), Community.class);
                            if(TextUtils.equals(tmp.getCommunityId(), tmpCommunityId)){
                                // Prefers the address matching both the community and the saved
                                // address id, and stops there. Otherwise it keeps the first
                                // address seen in that community.
                                if (TextUtils.equals(tmp.getUserAddressId(), tmpCommunityAddressId)){
                                    ca = tmp;
                                    break;
                                }else if (ca == null){   //存该小区第一个地址
                                    ca = tmp;
                                }
                            }
                        }
                    }
                }

				cancelProgressCountDialog();
				if(ca == null) {
					initDefaultAddress();
				}else {
					// An address taken from the server list is marked confirmed before it is
					// shown.
					ca.setIsConfirm(1);
					setInputData();
				}
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean needAlwaysCallback) {
                // On failure a default address is still set up, so the form is never left without
                // one.
                initDefaultAddress();
				showAlertDialog(errorMsg);
				cancelProgressCountDialog();
			}
		});
	}
	
	/**
	 * 设置信息 
	 */
	private void setInputData() {
		// Every field is read into locals before any setText call. The text watchers write back
		// into this.ca while the fields are being filled, so reading later could pick up those
		// writes.
		Community ca = this.ca;
		if(ca == null) {
			return;
		}
		String city = MyTextUtil.getStringDefaultEmpty(ca.getCity());
		String area = MyTextUtil.getStringDefaultEmpty(ca.getArea());
		String namestr = MyTextUtil.getStringDefaultEmpty(ca.getName());
		String doorNum = MyTextUtil.getStringDefaultEmpty(ca.getDoorNum());
		String contactPerson = MyTextUtil.getStringDefaultEmpty(ca.getContactPerson());
		String phone = MyTextUtil.getStringDefaultEmpty(ca.getPhone());
		int gender = ca.getGender();
		
		String address = String.format("%s %s%s", city, area, namestr);

		//地址栏   第一列的不可选部分
		mBinding.buyEditDetailsAddress01.setText(String.format("%s %s", address, doorNum));
		mBinding.buyContactName01.setText(contactPerson);
		mBinding.buyContactPhone01.setText(phone);
		// Gender 1 shows 女士; any other value shows 先生.
		mBinding.buyContactGender01.setText(gender == 1 ? "女士" : "先生");
		//地址栏  第二列的可选部分
		mBinding.buyEditDetailsAddress.setText(address);
		mBinding.buyEditRealAddress.setText(doorNum);
		mBinding.buyEditContact.setText(contactPerson);
		mBinding.buyEditPhone.setText(phone);
		
		refreshAddressGenderStatus(gender);//更改性别信息
		refreshAddressShowingStatus();
		// 移动地图到小区
		mapMoveToLatLng(ca.getLat(), ca.getLot());
		// Service info is loaded only after an address is in place.
		loadServiceInfo(mServiceId, !isCanCancelTime);
	}

}

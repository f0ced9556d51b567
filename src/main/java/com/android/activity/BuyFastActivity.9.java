package com.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyFastActivity extends MyBaseActivity {

	private TextView tvPayWallet;
	private MultipleTextViewGroup timeMTVG;
	private ScrollEditTextView mRemarkEdit;
	private boolean isCheckedBuyVipLayout;

	private Service1 mService;
	private Community ca;
	private Community dstAddr;
	private Technician mTechnician;
	private Price mPrice;

	private double totalMoney;
	private double fixFee;
	private String couponId;
	private String appointTime;

	private double extraFee;
	private String jsonParam;

	private MyProgressBarDialog mProgressDialog;

	private View btnPayWallet;
	private View payWalletLine;
	/**
	 * -1 means the balance has not been loaded yet. The wallet option is shown only after a load
	 * returns a positive balance.
	 */
	private double money_wallet = -1;
	private View btnPayAlipay;
	private View btnPayZhima;

	private String orderId;
	private String alipayOperationInfo;
	private String alipayPreConsultId;
	private String payId;
	private boolean isNeedCheckPayId;
	private View btnPayWX;
	private ArrayList<String> timeSelectedLists;
	private String vipLogId;

	private boolean isSelectShopResultAction;

	/**
	 * To load the technician list
	 */
	private String getTechnicianRequestData(){
		if(ca==null||MyTextUtil.isEmptyString(ca.getCity())){
			showAlertDialog("请重新选择服务地址");
			return null;
		}

		try{
			StringBuilder priceIds = new StringBuilder();
			StringBuilder quantitys = new StringBuilder();

			// Only one price is ever added, so the comma separators are never written. With a
			// quantity of 0 or less, priceId and quantity are left out of the request.
			if(mPrice.getQuantity() > 0){
				if(priceIds.length()>0){
					priceIds.append(",");
				}
				priceIds.append(mPrice.getId());

				if(quantitys.length()>0){
					quantitys.append(",");
				}
				quantitys.append(mPrice.getQuantity());
			}

			StringBuilder result = new StringBuilder();
			// Each parameter starts with '&', so the result is meant to be appended to an existing
			// query string.
			if(!MyTextUtil.isEmptyString(ca.getCity())){
				result.append("&manualCity=").append(Util.getStringByURLEncode(ca.getCity()));
				result.append("&lot=").append(ca.getLot());
				result.append("&lat=").append(ca.getLat());

				if(ca.getCommunityId()!=null){
					result.append("&communityId=").append(Util.getStringByURLEncode(ca.getCommunityId()));
				}
				if(ca.getName()!=null){
					result.append("&street=").append(Util.getStringByURLEncode(ca.getName()));
				}
				if(ca.getDoorNum()!=null){
					result.append("&house=").append(Util.getStringByURLEncode(ca.getDoorNum()));
				}
			}

			if(priceIds.length()>0){
				result.append("&priceId=").append(Util.getStringByURLEncode(priceIds.toString()));
				result.append("&quantity=").append(Util.getStringByURLEncode(quantitys.toString()));
			}
			result.append("&includeBusyFlag=true");
			result.append("&viewType=list");
			result.append("&isAppointment=1");
			return result.toString();
		}catch(Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * To load the time list
	 */
	private String getTimeRequestData(){
		// Returns null when there is no service city. loadAvalibleTechnician passes that null on
		// as the time request data.
		if(ca!=null&&!MyTextUtil.isEmptyString(ca.getCity())){
			User user = UserManager.getInstance(this).getUser();
			String userId = (user!=null)?user.getUserId():"";
			Community uCommunity = CommunityManager.getInstance(this).getCommunity();

			JSONObject rowParams = new JSONObject();
			try {
				rowParams.put("userId", userId);
				rowParams.put("serviceId", mService.getId());
				rowParams.put("phone", ca.getPhone());
				rowParams.put("fixFee",fixFee);

				String buyerCity = ca.getCity();

				if(!MyTextUtil.isEmptyString(buyerCity)){
					//address without coordinates falls back to the current community location

					double lat = ca.getLat();
					double lot = ca.getLot();
					if(lat==0&&lot==0){
						lat = uCommunity.getLat();
						lot = uCommunity.getLot();
					}

					rowParams.put("addrLat", lat);
					rowParams.put("addrLot", lot);

					// "lat"/"lot" always carry the current community position as strings, while
					// "addrLat"/"addrLot" carry the service address, or that same position when
					// the address has no coordinates.
					rowParams.put("lat", String.valueOf(uCommunity.getLat()));
					rowParams.put("lot", String.valueOf(uCommunity.getLot()));


					String area = ca.getArea();
					String street = ca.getName();
					if(area==null){
						area = "";
					}
					if(street==null){
						street = "";
					}

					rowParams.put("city", buyerCity);
					rowParams.put("street", street);
					rowParams.put("house", ca.getDoorNum());

					try {
						rowParams.put("address", String.format("%s %s%s %s", buyerCity,area,street,ca.getDoorNum()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				rowParams.put("communityId", ca.getCommunityId());


				//目的地址
				if(dstAddr!=null){
					String buyerCity2 = dstAddr.getCity();
					String area2 = dstAddr.getArea();
					String street2 = dstAddr.getName();

					if(buyerCity2==null){
						buyerCity2 = "";
					}
					// Only the destination area is also checked against the literal text "null".
					if(area2==null||"null".equals(area2)){
						area2 = "";
					}
					if(street2==null){
						street2 = "";
					}
					rowParams.put("dst_city", buyerCity2);
					rowParams.put("dst_street", street2);
					rowParams.put("dst_house", dstAddr.getDoorNum());
					rowParams.put("dst_address", String.format("%s %s%s %s", buyerCity2,area2,street2,dstAddr.getDoorNum()));
					rowParams.put("dst_communityId", dstAddr.getCommunityId());
					rowParams.put("dst_contactPerson", dstAddr.getContactPerson());
					rowParams.put("dst_phone", dstAddr.getPhone());
					rowParams.put("dst_lat", dstAddr.getLat());//目的地址的经纬度
					rowParams.put("dst_lot", dstAddr.getLot());
				}

				rowParams.put("note", mRemarkEdit.getText().toString().trim());
				rowParams.put("appointTime", appointTime);


				if(mTechnician!=null&&mTechnician.isSelected()){
					if(!MyTextUtil.isEmptyString(mTechnician.getTechnicianId())){
						rowParams.put("technicianId", mTechnician.getTechnicianId());
					}
					rowParams.put("dwid", mTechnician.getDwid());
				}

				if(!MyTextUtil.isEmptyString(jsonParam)){
					rowParams.put("extraInfo", jsonParam);
				}

				if(extraFee>0){
					rowParams.put("extraFee", extraFee);
				}

				rowParams.put("contactPerson", ca.getContactPerson());

				// "items" always holds at most one entry, and it is empty when the quantity is 0
				// or less.
				JSONArray jsonArr = new JSONArray();
				if(mPrice.getQuantity() > 0){
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("priceId", mPrice.getId());
					jsonObj.put("quantity", mPrice.getQuantity());
					jsonObj.put("price", mPrice.getPrice());

					// VIP prices are sent only when the price has the VIP display checked.
					if(mPrice.isCheckShowVip()){
						jsonObj.put("vipPrice", mPrice.getVipPrice());
					}

					String skuName = mPrice.getSkuName();
					if(!MyTextUtil.isEmptyString(skuName)){
						jsonObj.put("skuName", skuName);
						jsonObj.put("skuPrice", mPrice.getSkuPrice());

						if(mPrice.isCheckShowVip()){
							jsonObj.put("skuVipPrice", mPrice.getSkuVipPrice());
						}
					}

					jsonArr.put(jsonObj);
				}

				rowParams.put("items", jsonArr);
				DaowayApplication.setHttpRequestAppVersion(rowParams);
				return rowParams.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	//refresh time list item
	private void refreshTimeView(ArrayList<String> timeSelectLists, String defTime, boolean isExpand) {

		// This list is rebuilt on every call and holds the raw time strings in the same order as
		// the labels shown. An empty or null input leaves it empty and also leaves appointTime
		// unchanged.
		if(this.timeSelectedLists==null){
			this.timeSelectedLists = new ArrayList<String>();
		}else{
			this.timeSelectedLists.clear();
		}

		if(timeSelectLists!=null&&!timeSelectLists.isEmpty()){
			try {
				// The seconds part ":00.000" is literal, so only times on a whole minute parse. A
				// parse failure skips the view update and appointTime, but the shop or technician
				// reload below still runs.
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);

				int selectedIndex = getHasIncludeTimeIndex(timeSelectLists, defTime);
				ArrayList<String> lists = new ArrayList<String>();

				if(selectedIndex!=-1){
					// The width budget applies only to lists of 3 entries (screen width minus
					// 180dp) or 2 entries (minus 150dp). Any other size shows every entry.
					int width = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 180);
					int width2 = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 150);
					int cur_width = 0;
					for (int i = 0; i < timeSelectLists.size(); i++) {
						String timeStr = timeSelectLists.get(i);
						Date temp = sdf1.parse(timeStr);

						String dateLabel = getxq(temp);
						SimpleDateFormat sdf = new SimpleDateFormat(dateLabel + " HH:mm", Locale.CHINA);
						String displayStr = sdf.format(temp);
						int baseWidth = MyTextUtil.getStringWidth(displayStr, 14);
						if((timeSelectLists.size()==3&&cur_width+baseWidth>width)||(timeSelectLists.size()==2&&cur_width+baseWidth>width2)){

							//选中的时段已放不下时，只显示当前时段并默认选中第1个
							if(selectedIndex>=lists.size()){
								lists.clear();
								lists.add(displayStr);
								//保存当前展示的时间段
								this.timeSelectedLists.add(timeStr);
								selectedIndex = 0;
							}
							break;
						}

						cur_width += baseWidth;
						lists.add(displayStr);
						//保存当前展示的时间段
						this.timeSelectedLists.add(timeStr);
					}
				}else{
					// When defTime is not among the offered times, it becomes the only entry shown
					// and is selected.
					Date temp = sdf1.parse(defTime);
					String dateLabel = getxq(temp);

					SimpleDateFormat sdf = new SimpleDateFormat(dateLabel+" HH:mm", Locale.CHINA);
					String displayStr = sdf.format(temp);
					lists.add(displayStr);

					//保存当前展示的时间段
					this.timeSelectedLists.add(defTime);

					selectedIndex = 0;
				}

				timeMTVG.setVisibility(View.VISIBLE);
				timeMTVG.setLayoutWidth(Util.getScreenWidth(BuyFastActivity.this));
				timeMTVG.setTextViews(lists);
				timeMTVG.setSelectedIndex(selectedIndex);

				appointTime = defTime;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This runs outside the try block, so the extra parameters are cleared even when the
			// time view failed to refresh.
			if(mService.isShowExtraLayout()){
				//每次重新刷新时间列表，重置附加参数
				jsonParam = "";
			}
			if(canLoadShopList()){
				loadSelectShopList();
			}else{
				if(isExpand){
					loadDefultAvalibleTechnician();
				}else{
					new Handler().postDelayed(this::loadDynamicExtraFee, 50);
				}
			}
		}
	}

	/**
	 * To get the day pattern for the specified day
	 * @return "今天", "明天" or a month-day date pattern
	 */
	private String getxq(Date mDate){
		// Only month and day are compared, so a date exactly one year away also matches "today".
		// The result is used as a SimpleDateFormat pattern. Its Chinese characters are not pattern
		// letters, so "M月d日" renders as, for example, "3月5日".
		String result = null;
		SimpleDateFormat df2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
		String todayStr = df2.format(Calendar.getInstance().getTime());
		String dayStr = df2.format(mDate);


		if (TextUtils.equals(todayStr, dayStr)) {
			result = "今天";
		}else {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, 1);
			String tomorrowStr = df2.format(cal.getTime());

			if(TextUtils.equals(tomorrowStr, dayStr)){
				result = "明天";
			}else{
				result = "M月d日";
			}
		}

		return result;
	}

	/**
	 * To open the technician selection screen
	 */
	private void loadAvalibleTechnician(){
		if(ca==null||MyTextUtil.isEmptyString(ca.getCity())){
			showAlertDialog("请重新选择服务地址");
			return;
		}

		// The technician list depends on the chosen time, so a time must be set before opening it.
		if(MyTextUtil.isEmptyString(this.appointTime)){
			showAlertDialog("请选择服务时间");
			return;
		}

		String requestData = getTechnicianRequestData();
		if(MyTextUtil.isEmptyString(requestData)){
			return;
		}

		Intent intent = new Intent(this, SelectServicePersonActivity.class);
		intent.putExtra("technician_request_data", requestData);
		intent.putExtra("techId", mTechnician!=null?mTechnician.getDwid():null);
		intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
		intent.putExtra("service_id", mService.getId());
		intent.putExtra("appointTime", appointTime);
		intent.putExtra("serviceName", mService.getTitle());
		intent.putExtra("time_request_data", getTimeRequestData());
		intent.putExtra("priceIds", mPrice.getPriceId());
		intent.putExtra("price_total_item", totalMoney);
		intent.putExtra("price_fixfee", fixFee);
		intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
		// Request code 2 identifies the technician selection result.
		startActivityForResult(intent, 2);
	}

	/**
	 * to show the selected technician
	 * @param msg
	 */
	private void showTechnicianAlertDialog(String msg){
		if(MyTextUtil.isEmptyString(msg)){
			return;
		}

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的技师“%s”在该时间距您太远或约满了，已为您推荐附近其他技师。您也可以换个服务时间重新选择技师", msg));
		dialog.setPositiveButton("我知道了，换个技师",null);
		// Clears the flag that marks the current refresh as coming from a shop selection result.
		isSelectShopResultAction = false;
	}

	/**
	 * to show the selected shop
	 * @param msg
	 */
	private void showShopAlertDialog(String msg){
		if(MyTextUtil.isEmptyString(msg)){
			return;
		}

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的服务商“%s”在此时间不可服务或已约满了，已为您推荐附近其他服务商。您也可以换个服务时间重新选择服务商家", msg));
		dialog.setPositiveButton("我知道了，换个服务商",null);
		isSelectShopResultAction = false;
	}

	/**
	 * to show the shop alert dialog according to it's address
	 */
	private void showShopAlertDialogByAddress(){
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("已为您重新推荐附近服务商，您也可以点击“全部”在服务商列表中重新选择");
		dialog.setPositiveButton("我知道了，换个服务商",null);
		isSelectShopResultAction = false;
	}

	/**
	 * load the user wallet information in the background
	 */
	private void loadUserWalletInfo() {
		mProgressDialog.show();
		UserManager.getInstance(BuyFastActivity.this).loadUserWalletInfo(new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject result) {
			    // The balance is read from "data" when that object is present, otherwise from the
			    // top level. A missing value counts as 0, which hides the wallet option.
			    JSONObject data = result.optJSONObject("data");
			    if(data!=null){
                    money_wallet = data.optDouble("money", 0);
                }else{
                    money_wallet = result.optDouble("money", 0);
                }
				// The wallet option is hidden while the VIP purchase layout is checked, which
				// matches toPayAndBuyVip never using the wallet.
				if(money_wallet>0&&!isCheckedBuyVipLayout){
					tvPayWallet.setText(String.format("钱包余额: ¥%s",Util.getDecimalFormat00().format(money_wallet)));
					btnPayWallet.setVisibility(View.VISIBLE);
				}else{
					btnPayWallet.setVisibility(View.GONE);
					payWalletLine.setVisibility(View.GONE);
				}
				// Bank pay config loads after both success and failure, so a wallet error does not
				// block the other payment options.
				loadBankPayConfig();
			}

			@Override
			public void onFail(String msg, int errCode, boolean isShowLoading) {
				MyToast.showToast(BuyFastActivity.this, msg);
				loadBankPayConfig();
			}
		});
	}

	/**
	 * @param money the specified payment amount
	 */
	private void toPay(double money) {
		// Each attempt starts with no pending pay id to verify, so a previous attempt's state is
		// not checked against this one.
		payId = null;
		isNeedCheckPayId = false;

		// Amounts below 0.009 count as zero, so nothing goes to a third-party channel. The order
		// is settled through the wallet call with a wallet amount of 0.
		if(money<0.009){//amount is effectively zero
			requestWalletPay(0, 0);
			return;
		}

		double walletPayMoney = 0;
		if(btnPayWallet.isSelected()){
			walletPayMoney = money_wallet;
		}
		// A third-party channel is used only when the wallet portion leaves something to pay. For
		// example, money 80 with a wallet balance of 50 selected sends 30 beyond the wallet; with
		// a balance of 100 the difference is negative, so this falls through to the wallet-only
		// branch.
		if(btnPayWX.isSelected()&&ArithTool.sub(money, walletPayMoney)>0){
			UMShareAPI shareApi = UMShareAPI.get(this);
			boolean isWXAppInstalled = shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
			if(isWXAppInstalled){
				mProgressDialog.show();
				OrderManager.getInstance(BuyFastActivity.this).LoadWXPrepay(orderId, walletPayMoney, couponId, money, "ORDER",false);
				MobclickAgent.onEvent(this, "pay");
			}else{
				MyToast.showToast(this, "请先安装微信");
			}
		} else if(btnPayAlipay.isSelected()&&ArithTool.sub(money, walletPayMoney)>0){

			MobclickAgent.onEvent(this, "pay");
			OrderManager.getInstance(BuyFastActivity.this).loadALIPrepay(orderId, walletPayMoney, couponId, money, "ORDER",
					alipayOperationInfo, alipayPreConsultId,false);

			mProgressDialog.show();

		} else if(btnPayZhima.isSelected()&&ArithTool.sub(money, walletPayMoney)>0){
			mProgressDialog.show();

			MobclickAgent.onEvent(this, "pay");
			OrderManager.getInstance(BuyFastActivity.this).loadZhimaPrepay(orderId, walletPayMoney, couponId, money, "ORDER");
		}else if(btnPayWallet.isSelected()){//Pay for wallet
			// Rounding avoids floating-point residue in the balance check. For example, a balance
			// of 50.00 and a price of 49.99 give 0.01, so the wallet pays the full 49.99.
			double lastMoney = ArithTool.round(money_wallet-money);
			if(lastMoney>=0){
				requestWalletPay(0, money);
			}else{
				MyAlertDialog dialog = new MyAlertDialog(this);
				dialog.setTitle("钱包余额不足");
				dialog.setMessage("请选择其他支付方式");
				dialog.setPositiveButton("确定", null);
			}
		}

	}

	/**
	 * Pay the order together with a VIP purchase
	 * @param money
	 */
	private void toPayAndBuyVip(double money){
		payId = null;
		isNeedCheckPayId = false;
		if(money<0.009){
			requestWalletPay(0, 0);
			return;
		}

		// The merged VIP payment always sends a wallet amount of 0. Only the WeChat and Alipay
		// choices start a payment; any other selection does nothing.
		double walletPayMoney = 0;
		UMShareAPI shareApi;
		boolean isWXAppInstalled;
		if(btnPayWX.isSelected()){
			shareApi = UMShareAPI.get(this);
			isWXAppInstalled = shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
			if(isWXAppInstalled){
				mProgressDialog.show();
				OrderManager.getInstance(BuyFastActivity.this).LoadWXPrepayMerge(orderId, walletPayMoney, couponId, money, "VIP", vipLogId);
				MobclickAgent.onEvent(this, "pay");
			}else{
				MyToast.showToast(this, "请先安装微信");
			}

		} else if(btnPayAlipay.isSelected()){

			MobclickAgent.onEvent(this, "pay");
			mProgressDialog.show();
			OrderManager.getInstance(BuyFastActivity.this).loadALIPrepayMerge(orderId, walletPayMoney, couponId, money,
					"VIP", alipayOperationInfo, alipayPreConsultId, vipLogId);
		}
	}

	
	/**
	 * A type of 1 opens the appointment-finished screen, and any other type opens the pay-state
	 * check dialog. toPay and toPayAndBuyVip both pass 0.
	 */
	private void requestWalletPay(final int type, double moneyWallet) {
		mProgressDialog.show();
		MobclickAgent.onEvent(this, "pay");
		OrderManager.getInstance(BuyFastActivity.this).payForWallet(orderId, couponId, moneyWallet,false,null,new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject result) {
				if(type==1){
					Intent intent = new Intent(BuyFastActivity.this, OrderAppointFinishActivity.class);
					intent.putExtra("myOrderId", orderId);
					startActivity(intent);
				}else{
					showCheckPayStateDialog(4,false);
				}
				if(mProgressDialog!=null){
					mProgressDialog.cancel();
				}
			}
			
			@Override
			public void onFail(String msg, int errCode, boolean isShowLoading) {
				MyToast.showToast(BuyFastActivity.this, msg, isShowLoading);
				if(mProgressDialog!=null){
					mProgressDialog.cancel();
				}
			}
		});
		
	}
}

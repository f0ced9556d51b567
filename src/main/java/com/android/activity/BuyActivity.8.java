package com.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.android.bean.AgainOrder;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.view.MyAlertDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyActivity extends MyBaseActivity {
	private Service1 mService;
	private ArrayList<Price> items;
	private int quantity;
	private Community ca;
	private User mUser;
	private Technician mTechnician;
	// 服务商列表
	private ArrayList<SelectShop> selectShopList;
	private int selectShopPosition;
	private boolean isSelectShopResultAction;
	private boolean isSelectAddressShopResultAction;
	private AgainOrder mAgainOrder;
	private String buyerPhone;
	// 订单的 techConfirmType 是否为 0
	private boolean hasTechConfirmType0;
	
	private String orderId;
	private String payId;
	private String jsonParam;
	private String couponId;
	private String appointTime;
	private int loadPayStateCount;
	private String alipayOperationInfo;
	private String alipayPreConsultId;
	private boolean isNeedCheckPayId;
	
	private View btnPayWallet;
	private TextView tvPayWallet;
	private View payWalletLine;
	
	private View btnPayAlipay;
	private View btnPayWX;
	private View btnPayZhima;

	/**
	 * -1 means the balance has not been loaded yet.
	 */
	private double money_wallet = -1;
	
	private void loadSelectShopList() {
		if (ca != null 
				&& !MyTextUtil.isEmptyString(ca.getCity()) 
				&& !MyTextUtil.isEmptyString(appointTime) 
				&& canLoadShopList()
				&& items != null && !items.isEmpty()) {
			String priceId = items.get(0).getPriceId();
			int quantity = items.get(0).getQuantity();
			// appointTime must hold at least 16 characters or substring throws; only its first 16
			// characters are sent as the time.
			String time = appointTime.substring(0, 16);
			String techId = null;
			showProgressCountDialog();
			
			if (mTechnician != null) {
				techId = mTechnician.getDwid();
			}
			ServiceManager.getInstance(BuyActivity.this).loadSelectShopList(priceId, quantity, ca, time, null, techId, new MyDownloadListener() {
				
				@Override
				public void onSuccess(JSONObject response) {
					// Read the previous selection before selectShopList is replaced, so it can be
					// matched against the new list.
					SelectShop selectShop = null;
					try {
						if (selectShopList != null && selectShopList.size() > selectShopPosition) {
							selectShop = selectShopList.get(selectShopPosition);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// 解析服务商/技师列表
					JSONArray jsonArray = response.optJSONArray("data");
					if (jsonArray != null && jsonArray.length() > 0) {
						Gson gson = GsonFactory.getSingletonGson();
						selectShopList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<SelectShop>>(){}.getType());
					} else {
						selectShopList = null;
					}
					
					if (mTechnician != null) {
						isSelectShopResultAction = true;
						
						SelectShop st = selectShop;
						
						// 如果技师包含在列表中，选中该技师
						if (selectShopList != null) {
							// The labelled break ends both loops at the first shop that holds the
							// technician.
							search:
							for (SelectShop select : selectShopList) {
								ArrayList<Technician> techs = select.getTechs();
								if (techs != null) for (int index = 0; index < techs.size(); index++) {
									Technician tech = techs.get(index);
									if (TextUtils.equals(tech.getDwid(), mTechnician.getDwid())) {
										st = select;
										tech.setSelected(true);
										st.setTechDisplayedIndex(index);
										break search;
									}
								}
							}
						}
						
						// The technician is not in any returned shop and there was no earlier
						// selection, so wrap the technician alone in a new shop.
						// setSelectShopStatus can then still read techId and name and show the
						// "technician unavailable" dialog.
						if (st == null) {
							st = new SelectShop();
							
							ArrayList<Technician> techs = new ArrayList<Technician>();
							Technician tech = new Technician();
							tech.setDwid(mTechnician.getDwid());
							tech.setName(mTechnician.getName());
							tech.setSelected(true);
							techs.add(tech);
							
							st.setTechs(techs);
						}
						selectShop = st;
						
						// A preset technician is applied to one load only; later reloads follow
						// the user's own choice.
						mTechnician = null;
					}
					
					// 设置已选中的服务商状态
					setSelectShopStatus(selectShop);
					
					refreshSelectShopView();
					loadDynamicExtraFee();
					cancelProgressCountDialog();
				}
				
				@Override
				public void onFail(String message, int statusCode, boolean isRefreshRightNow) {
					MyToast.showToast(BuyActivity.this, message);
					cancelProgressCountDialog();
				}
			});
		} else {
			loadDynamicExtraFee();
		}
	}
	
	/**
	 * 设置已选中的服务商状态
	 * @param selectShop
	 */
	private void setSelectShopStatus(SelectShop selectShop) {
		try {
			String techId = null;
			String techName = null;
			String serviceId = null;
			String serviceTitle = null;
			// The chosen shop is honoured only right after a shop pick or an address result;
			// otherwise the first entry is used.
			if (selectShop != null && (isSelectShopResultAction || isSelectAddressShopResultAction)) {
				// 选择了服务商
				serviceId = selectShop.getId();
				serviceTitle = selectShop.getTitle();
				
				Technician technician = selectShop.getSelectedTechnician();
				if (technician != null) {
					techId = technician.getDwid();
					techName = technician.getName();
				}
			} else if (mAgainOrder != null 
					&& mAgainOrder.isAgainShowFirstChangeTech() 
					&& (!MyTextUtil.isEmptyString(mAgainOrder.getTechDwid())
							|| !MyTextUtil.isEmptyString(mAgainOrder.getOrderServiceId()))) {
				// 第一次进入再来一单
				mAgainOrder.setAgainShowFirstChangeTech(false);
				techId = mAgainOrder.getTechDwid();
				techName = mAgainOrder.getTechName();
				serviceId = mAgainOrder.getOrderServiceId();
				serviceTitle = mAgainOrder.getOrderServiceTitle();
			}
			
			// Default to the first shop whenever no earlier technician or shop is found.
			selectShopPosition = 0;
			if (!MyTextUtil.isEmptyString(techId)) {
				if (selectShopList != null && !isSelectAddressShopResultAction) {
					for (int i = 0; i < selectShopList.size(); i++) {
						SelectShop st = selectShopList.get(i);
						ArrayList<Technician> techs = st.getTechs();
						if (techs != null) {
							for (int j = 0; j < techs.size(); j++) {
								Technician tech = techs.get(j);
								if (TextUtils.equals(tech.getDwid(), techId)) {
									selectShopPosition = i;
									tech.setSelected(true);
									st.setTechDisplayedIndex(j);
									// Returning here also skips the final block below; this
									// technician is already marked selected.
									return;
								}
							}
						}
					}
				}
				// 没有在列表中找到之前的技师
				if (isSelectAddressShopResultAction) {
					// 选择了地址页面返回的结果
					if (selectShopList == null || selectShopList.isEmpty()) {
						// 没有推荐技师
						showTechnicianAlertDialog(techName);
					} else {
						// 有推荐的服务商, 判断跟当前选择的技师是否一致
						SelectShop st = selectShopList.get(selectShopPosition);
						ArrayList<Technician> techs = st.getTechs();
						if (techs == null || techs.isEmpty()) {
							showTechnicianAlertDialog(techName);
						} else {
							// getTechDisplayedIndex must lie within techs. Any exception in this
							// method is caught below and only printed.
							Technician tech = techs.get(st.getTechDisplayedIndex());
							if (!TextUtils.equals(techId, tech.getDwid())) {
								showTechnicianAlertDialog(techName);
							}
						}
					}
					isSelectAddressShopResultAction = false;
				} else {
					showTechnicianAlertDialog(techName);
				}
			} else if (serviceId != null) {
				if (selectShopList != null && !isSelectAddressShopResultAction) {
					for (int i = 0; i < selectShopList.size(); i++) {
						SelectShop st = selectShopList.get(i);
						if (TextUtils.equals(st.getId(), serviceId)) {
							selectShopPosition = i;
							return;
						}
					}
				}
				// 没有在列表中找到之前的服务商
				if (isSelectAddressShopResultAction) {
					// 选择了地址页面返回的结果
					if (selectShopList == null || selectShopList.isEmpty()) {
						// 没有推荐服务商
						showShopAlertDialogByAddress();
					} else {
						// 有推荐的服务商, 判断跟当前选择的服务商是否一致
						SelectShop st = selectShopList.get(selectShopPosition);
						// A matching shop counts as available only when it lists no technicians.
						if (TextUtils.equals(serviceId, st.getId()) 
								&& (st.getTechs() == null || st.getTechs().isEmpty())) {
							// 选择的服务商可以服务
						} else {
							showShopAlertDialogByAddress();
						}
					}
					isSelectAddressShopResultAction = false;
				} else {
					showShopAlertDialog(serviceTitle);
				}
			} else if (isSelectAddressShopResultAction) {
				showShopAlertDialogByAddress();
				isSelectAddressShopResultAction = false;
			}
			
			if (selectShopList != null && !selectShopList.isEmpty()) {
				SelectShop st = selectShopList.get(selectShopPosition);
				ArrayList<Technician> techs = st.getTechs();
				if (techs != null && !techs.isEmpty()) {
					Technician tech = techs.get(st.getTechDisplayedIndex());
					tech.setSelected(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示指定技师没有时间接单的提示对话框
	 * @param techName
	 */
	private void showTechnicianAlertDialog(String techName) {
		if (MyTextUtil.isEmptyString(techName)) {
			return;
		}
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的技师“%s”在该时间距您太远或约满了，已为您推荐附近其他技师。您也可以换个服务时间重新选择技师", techName));
		dialog.setPositiveButton("我知道了，换个技师", null);
		// Clearing the flag makes the next reload stop honouring the picked shop. An empty name
		// returns before this, so the flag stays set.
		isSelectShopResultAction = false;
	}
	
	/**
	 * 显示指定服务商没有时间接单的提示对话框
	 * @param shopName
	 */
	private void showShopAlertDialog(String shopName) {
		if (MyTextUtil.isEmptyString(shopName)) {
			return;
		}
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的服务商“%s”在此时间不可服务或已约满了，已为您推荐附近其他服务商。您也可以换个服务时间重新选择服务商家", shopName));
		dialog.setPositiveButton("我知道了，换个服务商", null);
		isSelectShopResultAction = false;
	}
	
	/**
	 * 显示按地址重新推荐服务商的提示对话框
	 */
	private void showShopAlertDialogByAddress() {
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("已为您重新推荐附近服务商，您也可以点击“全部”在服务商列表中重新选择");
		dialog.setPositiveButton("我知道了，换个服务商", null);
		isSelectShopResultAction = false;
	}
	
	/**
	 * 查询用户钱包信息
	 */
	private void loadUserWalletInfo() {
		showProgressDialog();
		UserManager.getInstance(BuyActivity.this).loadUserWalletInfo(new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					// Prefer the nested "data" object and fall back to a top-level "money"; a
					// missing value becomes 0.
					money_wallet = data.optDouble("money", 0);
				} else {
					money_wallet = response.optDouble("money", 0);
				}
				// A balance of 0 or less hides the wallet option and its divider.
				if (money_wallet > 0) {
					tvPayWallet.setText(String.format("钱包余额: ¥%s", Util.getDecimalFormat00().format(money_wallet)));
					btnPayWallet.setVisibility(View.VISIBLE);
				} else {
					btnPayWallet.setVisibility(View.GONE);
					payWalletLine.setVisibility(View.GONE);
				}
				
				// Called on both success and failure, so payment options load even when the wallet
				// query fails.
				loadBankPayConfig();
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isRefreshRightNow) {
				MyToast.showToast(BuyActivity.this, message);
				
				loadBankPayConfig();
			}
		});
	}
	
	/**
	 * 去支付
	 * @param price
	 */
	private void toPay(double price) {
		// Clear the previous attempt's pay id, so checkOrderPayState cannot act on a stale
		// payment.
		payId = null;
		isNeedCheckPayId = false;
		// Amounts below 0.009 count as zero and go through the wallet call with price 0.
		if (price < 0.009) {// 防止因精度失败出现的逻辑错误
			requestWalletPay(0, 0);
			return;
		}
		double walletPrice = 0;
		// The whole balance is offered when the wallet is ticked. For example, price 50 and
		// balance 30 leaves 20 > 0, so a third-party channel is used. With balance 60 the result
		// is -10, and the wallet-only branch pays instead.
		if (btnPayWallet.isSelected()) {
			walletPrice = money_wallet;
		}
		if (btnPayWX.isSelected() && ArithTool.sub(price, walletPrice) > 0) {
			if (UMShareAPI.get(BuyActivity.this).isInstall(BuyActivity.this, SHARE_MEDIA.WEIXIN)) {
				showProgressDialog();
				OrderManager.getInstance(BuyActivity.this).LoadWXPrepay(orderId, walletPrice, couponId, price, "ORDER", false);
				MobclickAgent.onEvent(BuyActivity.this, "pay");
			} else {
				MyToast.showToast(BuyActivity.this, "请先安装微信");
			}
		} else if (btnPayAlipay.isSelected() && ArithTool.sub(price, walletPrice) > 0) {
			MobclickAgent.onEvent(BuyActivity.this, "pay");
			OrderManager.getInstance(BuyActivity.this).loadALIPrepay(orderId, walletPrice, couponId, price, "ORDER", alipayOperationInfo, alipayPreConsultId, false);
			showProgressDialog();
		} else if (btnPayZhima.isSelected() && ArithTool.sub(price, walletPrice) > 0) {
			showProgressDialog();
			MobclickAgent.onEvent(BuyActivity.this, "pay");
			OrderManager.getInstance(BuyActivity.this).loadZhimaPrepay(orderId, walletPrice, couponId, price, "ORDER");
		} else if (btnPayWallet.isSelected()) {
			// Rounding first keeps float residue from making an exact balance look short; for
			// example 30.00 - 30.00 must compare as 0.
			double priceLess = ArithTool.round(money_wallet - price);
			if (priceLess >= 0) {
				// 钱包支付
				requestWalletPay(0, price);
			} else {
				// 钱包余额不足
				MyAlertDialog alertDialog = new MyAlertDialog(BuyActivity.this);
				alertDialog.setTitle("钱包余额不足");
				alertDialog.setMessage("请选择其他支付方式");
				alertDialog.setPositiveButton("确定", null);
				
			}
		}
	}
	
	/**
	 * 钱包支付
	 * @param price
	 */
	private void requestWalletPay(final int type, double price) {
		showProgressDialog();
		MobclickAgent.onEvent(BuyActivity.this, "pay");
		OrderManager.getInstance(BuyActivity.this).payForWallet(orderId, couponId, price, false, null, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				// Type 1 opens the appointment-finish page; every other type shows the pay-state
				// dialog with code 4. toPay passes only 0.
				if (type == 1) {
					Intent intent = new Intent(BuyActivity.this, OrderAppointFinishActivity.class);
					intent.putExtra("myOrderId", orderId);
					startActivity(intent);
				} else {
					showCheckPayStateDialog(4, false);
				}
				cancelProgressDialog();
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isRefreshRightNow) {
				MyToast.showToast(BuyActivity.this, message, isRefreshRightNow);
				cancelProgressDialog();
			}
		});
	}

	/**
	 * 查询订单支付状态
	 */
	private void loadUserPayState() {
		if (MyTextUtil.isEmptyString(orderId) || isFinishing()) {
			return;
		}
		showProgressDialog();
		OrderManager.getInstance(BuyActivity.this).loadOrderDetails(orderId, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				cancelProgressDialog();
				// Reset so a later failure gets a fresh set of retries.
				loadPayStateCount = 0;
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					hasTechConfirmType0 = (data.optInt("techConfirmType", -1) == 0);
					// statusId must be numeric text; an absent value gives "" and parseInt throws.
					int statusId =  Integer.parseInt(data.optString("statusId"));
					// Only status 0 or 1 is treated as paid; anything else, or no "data", shows
					// the failure dialog.
					if (statusId == 0 || statusId == 1) {
						showCheckPayStateDialog(-1, false);
					} else {
						showPayFailDialog();
					}
				} else {
					showPayFailDialog();
				}
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isRefreshRightNow) {
				// 失败时最多重试 3 次
				if (loadPayStateCount < 3) {
					loadPayStateCount++;
					// One initial request plus 3 retries one second apart makes at most 4
					// requests. Each retry first checks isFinishing, so retries stop once the page
					// closes.
					new Handler().postDelayed(() -> {
						loadUserPayState();
					}, 1000);
				} else {
					loadPayStateCount = 0;
					cancelProgressDialog();
					MyToast.showDialog(BuyActivity.this, message, v -> {
						// 跳转到订单列表
						toOrderListPage();
					});
				}
			}
		});
	}

	private void checkOrderPayState() {
		// This check runs once per payment: the flag is cleared before the request, so repeated
		// calls do not query twice.
		if (!isNeedCheckPayId || MyTextUtil.isEmptyString(payId)) {
			return;
		}
		isNeedCheckPayId = false;
		showProgressDialog();
		OrderManager.getInstance(BuyActivity.this).loadOrderPayStatus(payId, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				cancelProgressDialog();
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					String state = data.optString("state");
					if (TextUtils.equals(state, "PAID")) {
						if (btnPayWX != null) {
							// 1 is passed for WeChat and 2 for every other channel that reports
							// PAID.
							showCheckPayStateDialog(btnPayWX.isSelected() ? 1 : 2, false);
						}
					} else {
						showPayFailDialog();
					}
				}
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isRefreshRightNow) {
				cancelProgressDialog();
			}
		});
	}
	
	/**
	 * 设置选中的地址属性
	 * @param data
	 */
	private void setSelectedAddress(Community data) {
		// Fields are copied into the existing ca, so holders of that object see the new address;
		// with no ca, the selection is dropped.
		if (ca == null) {
			return;
		}
		ca.setCommunityId(data.getCommunityId());
		if (MyTextUtil.isEmptyString(data.getContactPerson())) {
			ca.setContactPerson("");
		} else {
			ca.setContactPerson(data.getContactPerson());
		}
		if (MyTextUtil.isEmptyString(data.getPhone())) {
			// 联系电话为空时设为登陆用户的手机号
			ca.setPhone(mUser.getPhone());
		} else {
			ca.setPhone(data.getPhone());
		}
		ca.setGender(data.getGender());
		if (MyTextUtil.isEmptyString(data.getDoorNum())) {
			ca.setDoorNum("");
		} else {
			ca.setDoorNum(data.getDoorNum());
		}
		
		ca.setProvince(data.getProvince());
		ca.setCity(data.getCity());
		ca.setAddr(data.getAddr());
		ca.setName(data.getName());
		ca.setArea(data.getArea());
		ca.setLat(data.getLat());
		ca.setLot(data.getLot());
		ca.setLng(data.getLng());
		ca.setUserAddressId(data.getUserAddressId());
		ca.setVerify(data.isVerify());
		
		if (mService.isShowExtraLayout()) {
			// Extra form input is cleared whenever the address changes, before setInputData
			// redraws the form.
			jsonParam = "";
		}
		setInputData();
	}
	
	/**
	 * 检查用户是否是第一次下单
	 */
	private void checkIsFirstOrder() {
		UserManager.getInstance(BuyActivity.this).loadCouponURL("firstOrder");
	}
	
	/**
	 * 跳转到订单完成页面
	 */
	private void startOrderFinishPage() {
		Intent intent = new Intent(this, OperationCompleteActivity.class);
		intent.putExtra("myOrderId", orderId);
		intent.putExtra("has_tech", hasTechConfirmType0);
		intent.putExtra("buyer_phone", buyerPhone);
		startActivity(intent);
		// Set the result before finish so the calling page receives code 200.
		setResult(200);
		finish();
	}
}

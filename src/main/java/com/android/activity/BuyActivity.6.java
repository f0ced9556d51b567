package com.android.activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.android.application.DaowayApplication;
import com.android.bean.AgainOrder;
import com.android.bean.Community;
import com.android.bean.MapTrafficFee;
import com.android.bean.Order;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * 购买页面
 */
public class BuyActivity extends MyBaseActivity {
	private boolean foldWechatPayRefresh;
	private ActivityBuyBinding mBinding;
	private MyNoteImgAdapter mNoteImgAdapter;
	private User mUser;
	private AgainOrder mAgainOrder;
	private Technician mTechnician;
	private double money_wallet = -1;
	private Community ca;
	private Community dstAddr;
	private int selectShopPosition;
	private double extraFee;
	private MapTrafficFee mMTFee;
	private String jsonParam;
	private String appointTime;
	private String buyerPhone;
	private String orderId;
	private ArrayList<ShareData> noteImgList;
	private View btnPayAlipay;
	private TextView btnPayAlipaySM;
	private TextView btnPayAlipaySM_2;
	private TextView btnPayWXSM;
	private TextView btnPayWXSM_2;
	private View btnPayWallet;
	private String couponId;
	private boolean isAppointment;
	private boolean isFromCart;
	private ArrayList<Price> items;
	private Service1 mService;
	private String mServiceId;
	private ArrayList<String> phoneList;
	private String priceIds;
	private String priceType;
	private String requirementId;

	/**
	 * Drives order submission as a chain. Local note images upload one at a time, and each success
	 * calls this method again, until every image URL is an http path. Then the order is placed,
	 * after a phone-code check if one is required. ca must be non-null when this point is reached.
	 */
	private void checkNeedUpload() {
		  ShareData shareData = findUploadPic();
		  if(shareData!=null){
			  remarkPicUpload(shareData,true);
			  return;
		  }
        if(TextUtils.equals(priceType,"ONLINE")||TextUtils.equals(priceType,"OFFLINE")
				||(phoneList!=null&&phoneList.contains(ca.getPhone()))||TextUtils.equals(DaowayApplication.getUser_2()!=null?DaowayApplication.getUser_2().getPhone():"",ca.getPhone())){
			//线上支付,线下支付不需要验证码，常用手机用户也不需要验证
			buyContinue();
		}else {
			uploadAddressInfo(mBinding.addressEditCodeVerify.getText().toString().trim());
		}
	  }

	private ShareData findUploadPic() {
		if(noteImgList==null)return null;
	for (int i = 0; i < noteImgList.size(); i++) {
		 ShareData sd = noteImgList.get(i);
		if(!Util.checkIsHttpPath(sd.getImgUrl())){
			return sd;
		}
	}
		return null;
	}

	/**
	 * With isOrderSubmit true, a successful upload continues the submit chain. With false, it only
	 * refreshes the image list. A failure ends the chain, and submission must be started again.
	 */
	private void remarkPicUpload(ShareData sd, final boolean isOrderSubmit) {
		showProgressDialog();
		ServiceManager.getInstance(this).loadOrderNoteImgUpload(sd.getImgUrl(), new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
				cancelProgressDialog();
				String picUrl = responseObject.optString("data");
				sd.setImgUrl(picUrl);
				if(isOrderSubmit){
					checkNeedUpload();
				}else{
					if(mNoteImgAdapter!=null){
						mNoteImgAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFail(String errorMsg, int code, boolean showToast) {
				MyToast.showDialog(BuyActivity.this,errorMsg);
				cancelProgressDialog();
			}
		});
	}

	/**
	 * With no destination city there is one address, labelled as the service address. Otherwise
	 * the main address is the start point, and the destination shows its contact in bold.
	 */
	private void refreshDstAddressLayout() {
		if(dstAddr==null||MyTextUtil.isEmptyString(dstAddr.getCity())){
			mBinding.buyEditDetailsAddressSm.setText("服务地址");
			mBinding.buyDstContact.setVisibility(View.GONE);
			mBinding.buyDstAddress.setText("");
			mBinding.buyDstAddress.getPaint().setFakeBoldText(false);
			return;
		}
		mBinding.buyEditDetailsAddressSm.setText("起始地址");
		String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
		String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
		String name = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
		String doornum = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());
		mBinding.buyDstAddress.setText(String.format("%s %s%s %s", city, area, name,doornum));

		String contactPerson = MyTextUtil.getStringDefaultEmpty(dstAddr.getContactPerson());
		String phone = MyTextUtil.getStringDefaultEmpty(dstAddr.getPhone());
		mBinding.buyDstContact.setVisibility(View.VISIBLE);
		String sex = "";
		// Gender 0 and 1 get a suffix; any other value gets none.
		if (dstAddr.getGender()==0) {
			sex="（先生）";
		}else if(dstAddr.getGender()==1){
			sex="（女士）";
		}
		mBinding.buyDstContact.setText(String.format("%s%s  %s", contactPerson,sex, phone));
		mBinding.buyDstAddress.getPaint().setFakeBoldText(true);
	}

	/**
	 * Builds the default address from the current community and the user's phone. Any exception
	 * leaves an empty Community, so ca is never null afterwards.
	 */
	private void initDefaultAddress() {
		try {
			Community tempCommunity=CommunityManager.getInstance(this).getCommunity();
			ca = new Community();
			ca.setCommunityId(tempCommunity.getId());
			ca.setContactPerson("");
			ca.setPhone(mUser.getPhone());
			ca.setGender(0);
			ca.setCity(tempCommunity.getCity());
			ca.setAddr(tempCommunity.getAddr());
			ca.setName(tempCommunity.getName());
			ca.setLat(tempCommunity.getLat());
			ca.setLot(tempCommunity.getLot());
			ca.setDoorNum("");
			ca.setArea(tempCommunity.getArea());
			ca.setVerify(tempCommunity.isVerify());
		} catch (Exception e) {
			ca = new Community();
		}
		setInputData();
	}

	/**
	 * If the local login cannot start, the page closes. A login failure reported later is ignored.
	 */
	private void userToF(){
		if(!UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
			@Override
			public void onSuccess(User u) {
				mUser = u;
				initAddrView();
			}

			@Override
			public void onFail(String errMsg, int status, boolean showToast) {

			}
		}))finish();
	}

	private ArrayList<SelectShop> selectShopList;
	private double couponsBill;// 优惠券费用
	
	/**
	 * 执行购买
	 */
	private void buyContinue() {
		// Blocks a second submit while this one is in flight. Only onFail enables it again; after
		// a successful order it stays disabled.
		mBinding.buyBtnBuy.setEnabled(false);
		String remark = mBinding.buyEditRemark.getText().toString().trim();
		// Selected tags are joined with "，" and the free-text remark goes last. Example: tags [A,
		// B] and remark "C" give "A，B，C".
		ArrayList<String> remarkList=mBinding.buyRemarkMtvg.getSelectedList();
		if(!remarkList.isEmpty()){
			StringBuilder sbDesc=new StringBuilder();
			for (String string : remarkList) {
				if(sbDesc.length()>0){
					sbDesc.append("，");
				}
				sbDesc.append(string);
			}
			if (MyTextUtil.isEmptyString(remark)) {
				remark=sbDesc.toString();
			}else {
				if(sbDesc.length()>0){
					sbDesc.append("，");
				}
				sbDesc.append(remark);
				remark=sbDesc.toString();
			}
		}
		// Stays null when there is no image list. An empty list gives an empty string.
		String noteImgUrlListStr=null;
		if (noteImgList!=null) {
			StringBuilder sbImgBuilder=new StringBuilder();
			for (ShareData sd : noteImgList) {
				if(sbImgBuilder.length()>0)
					sbImgBuilder.append(",");
			sbImgBuilder.append(sd.getImgUrl());
			}
			noteImgUrlListStr=sbImgBuilder.toString();
		}
		
		MobclickAgent.onEvent(this, "confirm");
		showProgressDialog();
		String techId = getSelectedTechDwid(!mService.isCanChooseTechnician());
		String oldOrderId = null;
		if(mAgainOrder!=null){
			oldOrderId=mAgainOrder.getMyReorderId();
			
		}
		String shopId = null;
		// A technician picked inside the selected shop overrides techId. Without one, the shop id
		// is sent instead. selectShopPosition must be a valid index into selectShopList.
		if (canLoadShopList()&&selectShopList!=null&&!selectShopList.isEmpty()) {
			SelectShop selectShop = selectShopList.get(selectShopPosition);
			// 获取选择的技师
			Technician selectedTech = selectShop.getSelectedTechnician();
			if(selectedTech!=null){
				techId = selectedTech.getDwid();
			}else{
				// 获取商家id
				shopId = selectShop.getId();
			}
		}
		OrderManager.getInstance(this).loadOrderSubmitV2(mService.getId(), couponId, items,
				false, fixFee, remark, noteImgUrlListStr, appointTime,
				techId, techId, shopId, ca,dstAddr,extraFee,jsonParam,requirementId, oldOrderId,0,
				null,new MyDownloadListener() {
					
					@Override
					public void onSuccess(JSONObject responseObject) {
						JSONObject object = responseObject.optJSONObject("data");
						if(object==null)return;
						DaowayApplication.clearOrderClickAction();
						Order order = GsonFactory.getSingletonGson().fromJson(object.toString(), Order.class);
						// For other price types the address is saved after the order is created,
						// without a code.
						if(!(TextUtils.equals(priceType,"ONLINE")||TextUtils.equals(priceType,"OFFLINE")))
							uploadAddressInfo(null);
						if (isFromCart) {
							for (Price price : items) {
								updateServicePriceCountDelete(price);
							}
						}
						orderId = order.getOrderId();

						// The submitted contact phone takes precedence over the one returned with
						// the order.
						if (ca != null) {
							buyerPhone = ca.getPhone();
						} else {
							buyerPhone = order.getBuyerPhone();
						}
						cancelProgressDialog();
						if(isAppointment){
							requestWalletPay(1, 0);
						}else{
							// Amount left after the coupon. Anything above 0.009 is treated as a
							// real charge and goes to billing. Example: 100 + 10 + 5 - 115 = 0,
							// and the coupon of 115 covers everything, so the wallet call is made
							// with 0. With no coupon and a total of 0, the first-order check runs
							// instead.
							if (ArithTool.round(totalMoney + extraFee+ fixFee - couponsBill) > 0.009) {
								loadOrderNeedBill(orderId);
							} else if (couponsBill > 0
									&& ArithTool.round(couponsBill - (totalMoney + fixFee + extraFee)) >= 0) {
								requestWalletPay(0, 0);
							}else{
								checkIsFirstOrder();
							}
						}
					}

					@Override
					public void onFail(final String errorMsg, int code, boolean showToast) {
						if(code==401){
							MyToast.showDialog(BuyActivity.this, errorMsg,view->{
								if(!loadDynamicExtraFee()){
									loadServiceTime(true);
								}
							});
						}else{
							showAlertDialog(errorMsg);

						}
						if(mBinding!=null)mBinding.buyBtnBuy.setEnabled(true);
						cancelProgressDialog();
					}
				});
	}

	/**
	 * With isShop true, the technician's id is returned only if it is marked selected. A null
	 * technician always gives null.
	 */
	private String getSelectedTechDwid(boolean isShop) {
		if(mTechnician==null)return null;
		String techId = null;
		if (isShop) {
			if (mTechnician.isSelected()) {
				techId = mTechnician.getDwid();
			}
		}else {
			techId = mTechnician.getDwid();
		}
		return techId;
	}

	private void loadVerifyCode(String phone) {
		VerifyManager.getInstance(BuyActivity.this)
				.loadPhoneCodeVerify(phone, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject responseObject) {
				MyToast.showToast("验证短信已发送");
			}

			@Override
			public void onFail(String errorMsg, int code, boolean showToast) {
                VerifyCodeUtil.setRecLen((byte)-20);
                // A message containing "服务器更新" is replaced with a hint to wait a minute before
                // retrying.
                errorMsg=errorMsg.contains("服务器更新")?"获取验证码太频繁，稍等1分钟再试吧":errorMsg;
				MyToast.showDialog(BuyActivity.this,errorMsg);
			}
		});
	}

	private double fixFee,totalMoney;
	
	/**
	 * userId is appended only for a logged-in user. The order already exists here, so a failure
	 * leads to the order details page.
	 */
	private void loadOrderNeedBill(final String orderId) {
		String sessionId = "";
			User user = UserManager.getInstance(this).getUserInfo();
			if (user != null) {
				sessionId = "?userId=" +user.getUserId();
			}
		showProgressDialog();
		String url =DaowayApplication.BASE_URL+ "/daoway/rest/order/"+orderId+"/need_bill"+sessionId;

    	DownloadTask task=new DownloadTask();
    	task.mUrl=url;
    	task.mTag="loadOrderNeedBill";
    	task.mId=task.mTag+orderId;
    	task.cookieStatus=2;
    	task.cookiePath="linjiacookie";
    	DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
                // A missing amount is treated as 0.
                double tobe_paid_bill = responseObject.optDouble("tobe_paid_bill", 0);
				toPay(tobe_paid_bill);
			}

			@Override
			public void onFail(String errorMsg, int code, boolean showToast) {
				MyToast.showDialog(BuyActivity.this, errorMsg,view->toOrderListPage());
				cancelProgressDialog();
			}
		});
	}

	private String alipayOperationInfo;
	private String alipayPreConsultId;
	/**
	 * 获取支付配置
	 */
	private void loadBankPayConfig() {
		// Wallet balance is deducted only when wallet and Alipay are both selected, and the result
		// is clamped at 0. Example: 100 - 20 + 5 + 0 = 85; with a wallet of 30 this gives 55.
		double finalMoney = totalMoney - couponsBill  + fixFee+ extraFee;
		finalMoney=Math.max(ArithTool.sub(finalMoney, (btnPayWallet.isSelected() && btnPayAlipay.isSelected()) ? money_wallet : 0), 0);
		UserManager.getInstance(BuyActivity.this).loadBankPayConfig(finalMoney, true, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject responseObject) {
				int result= 0;
				try {
					JSONObject data = responseObject.optJSONObject("data");
					if(data!=null){
					result = data.optInt("foldWechatPay");
					String aliPayTip = data.optString("aliPayTip");
                    alipayOperationInfo = data.optString("payOperationInfo");
                    alipayPreConsultId = data.optString("preConsultId");
                    if (!MyTextUtil.isEmptyString(aliPayTip)) {
						btnPayAlipaySM.setVisibility(View.VISIBLE);
						btnPayAlipaySM_2.setVisibility(View.VISIBLE);
						btnPayAlipaySM.setText(aliPayTip);
						btnPayAlipaySM_2.setText(aliPayTip);
					}else {
						btnPayAlipaySM.setVisibility(View.GONE);
						btnPayAlipaySM_2.setVisibility(View.GONE);
					}
					String wechatPayTip = data.optString("wechatPayTip");
					if (!MyTextUtil.isEmptyString(wechatPayTip)) {
						btnPayWXSM.setVisibility(View.VISIBLE);
						btnPayWXSM_2.setVisibility(View.VISIBLE);
						btnPayWXSM.setText(wechatPayTip);
						btnPayWXSM_2.setText(wechatPayTip);
					}else {
						btnPayWXSM.setVisibility(View.GONE);
						btnPayWXSM_2.setVisibility(View.GONE);
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The pay-layout fold state is applied once per activity, by whichever response
				// arrives first. A missing "data" or a parse error leaves result at 0, which means
				// not folded.
				if(!foldWechatPayRefresh){
					foldWechatPayRefresh = true;
					refreshPayLayoutShowinStatus(result==1);
				}
				cancelProgressDialog();
			}

			
			@Override
			public void onFail(String errorMsg, int code, boolean showToast) {
				if(!foldWechatPayRefresh){
					foldWechatPayRefresh = true;
					refreshPayLayoutShowinStatus(false);
				}
				cancelProgressDialog();
			}
		});
	}
	
	public void clearExtraJsonParam() {
		extraFee = 0;
		jsonParam = "";
	}

	/**
	 * 获取校验动态定价信息
	 */
	private boolean loadDynamicExtraFee() {
		// Returns true when an asynchronous fee request has been sent, with the total refreshed in
		// its callback. Returns false when the total is refreshed right away. After a 401 on
		// submit, false leads to reloading the service time.
		if (mService.isDynamicPricing()&&!MyTextUtil.isEmptyString(appointTime)) {
			String remark = mBinding.buyEditRemark.getText().toString().trim();
			String techId = mService.isCanChooseTechnician() ? getSelectedTechDwid(false) : null;
			if (canLoadShopList()&&selectShopList!=null&&!selectShopList.isEmpty()) {
				SelectShop selectShop = selectShopList.get(selectShopPosition);
				// 获取选择的技师
				Technician selectedTech = selectShop.getSelectedTechnician();
				if(selectedTech!=null){
					techId = selectedTech.getDwid();
				}
			}
			OrderManager.getInstance(BuyActivity.this).loadOrderDynamicExtraFee(mService.getId(),couponId, items,
					fixFee, remark, appointTime,techId, techId,
					ca,dstAddr,extraFee,jsonParam,new MyDownloadListener() {
						@Override
						public void onSuccess(JSONObject responseObject) {
							JSONObject object = responseObject.optJSONObject("data");
							if(object!=null){
								mMTFee =GsonFactory.getSingletonGson().fromJson(object.toString(),MapTrafficFee.class);
								if(mMTFee !=null){
									extraFee = mMTFee.getBill();
								}
                                refreshTotalMoneyStatus(true);
							}
						}

						@Override
						public void onFail(String errorMsg, int code, boolean showToast) {
							MyToast.showToast(BuyActivity.this,errorMsg,showToast);
                            dstAddr=null;
                            extraFee = 0;
                            mMTFee = null;
                            refreshTotalMoneyStatus(true);
                            refreshDstAddressLayout();
						}
					});
			return true;
		}else {
			refreshTotalMoneyStatus(true);
		}
		return false;
	}

    private void toOrderListPage() {
        Intent intent = new Intent();
        intent.setClass(BuyActivity.this, OrderDetailsActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("isBuyOrder", true);
        intent.putExtra("techId",getSelectedTechDwid(true));
        startActivity(intent);
        // Closes this page 1500 ms after opening the order details.
        new Handler().postDelayed(BuyActivity.this::finish, 1500);
    }

    private void checkUserLoginStatus() {
		// With no address, an empty phone is checked.
		UserManager.getInstance(this).checkPhoneCertified(this,ca!=null?ca.getPhone():"", isLogin -> {
            if (isLogin) checkNeedUpload();
        });
	}

	private void showChangeCityDialog() {
		Intent intent=new Intent(this,LocationActivity.class);
		intent.putExtra("isFromBuy", true);
		intent.putExtra("service_id", mServiceId);
		intent.putExtra("priceIds", priceIds);
		startActivityForResult(intent, 102);
	}

	/**
	 * With an empty code the address is saved silently: no dialog, and the result is ignored. With
	 * a code, the dialog is shown, success resumes buyContinue, and failure shows the error.
	 */
	private void uploadAddressInfo(final String validCode){
		if (ca==null) {
			return;
		}
		if (!MyTextUtil.isEmptyString(validCode)) {
			showProgressDialog();
		}
		UserManager.getInstance(this).appendUserAddress(ca,validCode,new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
				if (!MyTextUtil.isEmptyString(validCode)) {
                    buyContinue();
				}
			}

			@Override
			public void onFail(String errorMsg, int code, boolean showToast) {
				if (!MyTextUtil.isEmptyString(validCode)) {
					MyToast.showDialog(BuyActivity.this, errorMsg);
					cancelProgressDialog();
				}
			}
		});
	}
}

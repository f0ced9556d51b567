package com.android.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.activity.dialog.MyPayStateCheckedDialog;
import com.android.activity.dialog.SelectBuyAddressDialog;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.tool.ArithTool;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.ScrollEditTextView;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lf.view.tools.ImageGetter;
import org.json.JSONObject;

public class BuyFastTechActivity extends MyBaseActivity{
	
	private Community dstAddr;
	private double totalMoney,couponsAmount,fixFee,extraFee;
	private View btnPayWallet,btnPayAlipay,btnPayZhima;
	
	private ScrollEditTextView mRemarkEdit;
	private ArrayList<ShareData> noteImgList;
	private TextView tvClickCouponMoney,
			txt_coupon, txt_coupon_sm, btnPayAlipaySM,btnPayAlipaySM_2,btnPayWXSM,btnPayWXSM_2,
			tvManualCoupon;

	private ImageView ivCouponsArrow;
	private Price mPrice;
	private Service1 mService;
	private User mUser;
	private boolean hasTechConfirmType0,foldWechatPayRefresh,isSelectedAppointTime,hasAllZhimaCredit;
	private SelectBuyAddressDialog mSelectedAddrDialog;
	private String orderId, payId, buyerPhone, couponId, appointTime, jsonParam,jsonParamTemp;
	private String alipayOperationInfo, alipayPreConsultId;
	private int couponCount;
	private MyProgressBarDialog mProgressDialog;
	private MyAlertDialog mPayFailDialog;
	private MyConfirmDialog mPayFailDialog2;
	private MultipleTextViewGroup timeMTVG;
	private MyBroadcastReceiver mReceiver;
	private ArrayList<String> timeSelectedLists;
	private MapTrafficFee mMTFee;

	private MyNoteImgAdapter mNoteImgAdapter;

	private double money_wallet = -1;
	private boolean isWaitListTime;

	/**
	 * 请求支付方式配置
	 */
	private void loadBankPayConfig() {
		// 总共消费金额
		double realPay = ArithTool.sub(totalMoney - couponsAmount + fixFee + extraFee,
				btnPayWallet.isSelected() && btnPayAlipay.isSelected() ? money_wallet : 0);
		// The wallet balance is subtracted only when both wallet and Alipay are selected. The
		// result is clamped so a large coupon or wallet balance never requests a negative amount.
		// For example, total 100, coupon 20, fixed fee 5 and wallet 30 give 100-20+5-30 = 55.
		realPay = Math.max(realPay, 0);
		UserManager.getInstance(this).loadBankPayConfig(realPay,true,
				new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject jo) {
						// Stays 0 when "data" is missing or parsing throws, so the layout is then
						// shown unfolded.
						int foldWechatPay = 0;
						try {
							JSONObject jso = jo.optJSONObject("data");
							if(jso != null){
								foldWechatPay = jso.optInt("foldWechatPay");
								//文字提示
								String aliPayTip = jso.optString("aliPayTip");
								alipayOperationInfo = jso.optString("payOperationInfo");
								alipayPreConsultId = jso.optString("preConsultId");
								if(!MyTextUtil.isEmptyString(aliPayTip)){
									btnPayAlipaySM.setVisibility(View.VISIBLE);
									btnPayAlipaySM_2.setVisibility(View.VISIBLE);
									btnPayAlipaySM.setText(aliPayTip);
									btnPayAlipaySM_2.setText(aliPayTip);
								}else{
									btnPayAlipaySM.setVisibility(View.GONE);
									btnPayAlipaySM_2.setVisibility(View.GONE);
								}
								String wechatPayTip = jso.optString("wechatPayTip");
								if(!MyTextUtil.isEmptyString(wechatPayTip)){
									btnPayWXSM.setVisibility(View.VISIBLE);
									btnPayWXSM_2.setVisibility(View.VISIBLE);
									btnPayWXSM.setText(wechatPayTip);
									btnPayWXSM_2.setText(wechatPayTip);
								}else{
									btnPayWXSM.setVisibility(View.GONE);
									btnPayWXSM_2.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The pay layout's fold state is applied once, from the first response or
						// failure. Later reloads only update the tip texts and operation info.
						if(!foldWechatPayRefresh){
							foldWechatPayRefresh = true;
							refreshPayLayoutShowinStatus(foldWechatPay == 1);
						}
						if(mProgressDialog != null){
							mProgressDialog.cancel();
						}
					}

					@Override
					public void onFail(String error, int statusCode, boolean finish) {
						// A failed config request also counts as the first refresh, and the layout
						// is shown unfolded.
						if(!foldWechatPayRefresh){
							foldWechatPayRefresh = true;
							refreshPayLayoutShowinStatus(false);
						}
						if(mProgressDialog != null){
							mProgressDialog.cancel();
						}
					}
				});
	}

	/**
	 * 查询首单并判断
	 */
	private void checkIsFirstOrder(){
		UserManager.getInstance(this).loadCouponURL("firstOrder");
	}
	
	/**
	 * 跳转到完成页面
	 */
	private void startOrderFinishPage(){
		Intent innt = new Intent(BuyFastTechActivity.this,OperationCompleteActivity.class);
		innt.putExtra("myOrderId", orderId);
		innt.putExtra("has_tech", hasTechConfirmType0);
		innt.putExtra("buyer_phone", buyerPhone);
		startActivity(innt);
		// A result of 200 tells the caller the purchase flow is finished.
		setResult(200);
		finish();
	}
	
	/*----------------------------------------------------------------- 回调处理 ---------------------------------------------------------------- */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//图片选择
		if(requestCode == ImageGetter.REQUEST_IMAGE){
			if (data != null) {
				Uri fileUri = data.getData();
				if (fileUri != null) {
					String temp = BitmapUtil.getRealPathFromURI(this, fileUri);
					if (!MyTextUtil.isEmptyString(temp)) {
						showImageAndSave(temp);
					}
				}
			}
		}else if(requestCode == ImageGetter.TYPE_IMAGE){//拍照
			// The captured file is read after a 50 ms delay. A missing or empty file is treated as
			// a cancelled capture.
			new Handler().postDelayed(()->{
				File file = new File(ImageGetter.getCurCutImagePath(this));
				if(file.exists() && file.length() > 0){
					showImageAndSave(file.getAbsolutePath());
				}else{
					MyToast.showToast(this, "取消拍照");
				}
			},50);
		}else if(requestCode == 200 ||
				(requestCode == 100 && resultCode == 200)){
			setResult(200);
			finish();
		}else if(requestCode == 1203){//选择地址
			if(resultCode == RESULT_OK && data != null){
				Community address = (Community) data.getSerializableExtra("address");
				this.resetAddress(address);
				if(mSelectedAddrDialog != null){
					mSelectedAddrDialog.dismiss();
				}
			}
		}else if(requestCode == 1013){//购买搜索
			if(resultCode == RESULT_OK && data != null){
				Community address = (Community) data.getSerializableExtra("address");
				if(mSelectedAddrDialog != null){
					mSelectedAddrDialog.setSelectedAddress(address);
				}
			}
		}else if(requestCode == 334){//选择电话
			if(resultCode == RESULT_OK && data != null){
				User contract = Util.queryContractByUri(this, data.getData());
				if(contract != null && mSelectedAddrDialog != null){
					mSelectedAddrDialog.setUserAndPhone(contract.getNickName(), contract.getPhone());
				}
			}
		}else if((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK){//选择时间
			// Set before the null checks, so a RESULT_OK with no date still counts as a selected
			// time.
			isSelectedAppointTime = true;
			if(data==null){
				refreshPresaleTime();
				return;
			}
			Date date = (Date) data.getSerializableExtra("selectTime");
			if(date == null){
				return;
			}
			// Only request 1 carries the waitlist flag and triggers the height and buy-button
			// refresh.
			if(requestCode == 1){
				isWaitListTime = data.getBooleanExtra("isWaitlistTime",false);
				this.resetRootViewMaxHeight();
				this.refreshBuyBtnStatus();
			}
			//提交格式： 2007-07-02 13:30:00.000
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000",
					Locale.CHINA);
			appointTime = simpleDateFormat1.format(date);

			//UI显示
			ArrayList<String> textList = new ArrayList<>();
			textList.add(String.valueOf(textList));
			refreshTimeView(textList,appointTime);
		}else if (requestCode == 105 && resultCode == RESULT_OK) {
			if(data == null || mService == null){
				return;
			}
			dstAddr = (Community) data.getSerializableExtra("address");
			refreshDstAddressLayout();
			// The extra-fee parameters are cleared before reloading, so the fee request for the
			// new address does not reuse the previous selection.
			if(mService.isShowExtraLayout()){
				jsonParam = "";
			}
			loadDynamicExtraFee();
		}else if(requestCode == 121 && resultCode == RESULT_OK){//手机认证成功
			mUser.setPhoneCertified(true);//修改当前认证状态
		}else if(requestCode == 11092 && resultCode == RESULT_OK){//优惠券被选中
			Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
			if (coupon != null) {
				couponsAmount = coupon.getBill();//优惠额
				couponId = coupon.getId();
				couponCount = 1;
				txt_coupon.setText(String.format("(%s)",coupon.getName()));
				txt_coupon_sm.setVisibility(View.GONE);
				// Shown as a negative amount whatever sign the coupon bill carries.
				setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
				ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
				tvManualCoupon.setVisibility(View.GONE);
				refreshTotalMoneyStatus(false);
			}
		}else if(requestCode == 11092 && resultCode == 200){//刷新优惠券
			couponCount = data.getIntExtra("count", 0);//优惠数量
			couponsAmount = 0.0;
			couponId = null;
			txt_coupon.setText("");
			txt_coupon_sm.setVisibility(View.VISIBLE);
			tvClickCouponMoney.setText("");
			if(couponCount > 0){
				txt_coupon_sm.setText(String.format(Locale.CHINA,"%d张适用代金券",couponCount));
				ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
			}else{
				txt_coupon_sm.setText("");
				ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
			}
			couponId = "";
			tvManualCoupon.setVisibility(View.GONE);
			refreshTotalMoneyStatus(false);
		}else if(requestCode == 101 && resultCode == 201){//选择费用
			if(data == null || mService == null){
				return;
			}
			extraFee = data.getDoubleExtra("extraFee", 0.0);
			mMTFee = new MapTrafficFee();
			mMTFee.setBill(extraFee);
			mMTFee.setName(mService.getExtraFeeName());
			mMTFee.setNote(mService.getExtraFeeNote());
			// The temp copy keeps the selected parameters after jsonParam is cleared elsewhere.
			jsonParam = jsonParamTemp = data.getStringExtra("jsonParam");
			refreshTotalMoneyStatus(!MyTextUtil.isEmptyString(couponId));
		}else if(requestCode == 199 && resultCode == RESULT_OK){
			if(data != null){
				noteImgList = (ArrayList<ShareData>) data.getSerializableExtra("images");
				if(mNoteImgAdapter != null){
					mNoteImgAdapter.notifyDataSetChanged();
				}
				// Posted so the note layout refresh runs after the adapter has updated.
				new Handler().post(this::refreshOptionalNoteAndQuickLayout);
			}
		}else if(requestCode == 12345){
			toOrderListPage();
		}else{
			// Any other request code is treated as a payment result. pay_result is compared
			// case-insensitively, and values other than success, fail or cancel are ignored.
			if(mProgressDialog != null){
				mProgressDialog.cancel();
			}
			if(data != null){
				Bundle bundle = data.getExtras();
				if(bundle != null){
					String pay_result = bundle.getString("pay_result");
					if("success".equalsIgnoreCase(pay_result)){//支付成功
						loadUserPayState();
					}else if("fail".equalsIgnoreCase(pay_result) || "cancel".equalsIgnoreCase(pay_result)){//支付失败
						showPayFailDialog();
					}
				}
			}
		}
	}
	
	private void refreshPresaleTime(){
		if(mPrice.getPresale() == 1){//该项目只显示未知时间
			// Presale items use an empty appointTime with the single "暂不指定" option. The
			// non-presale branch uses null instead. Any extra fee is dropped.
			appointTime = "";
			ArrayList<String> textList = new ArrayList<>();
			textList.add("暂不指定");
			timeMTVG.setLayoutWidth(Util.getScreenWidth(this));
			timeMTVG.setTextViews(textList);
			timeMTVG.setSelectedIndex(0);
			if(timeSelectedLists != null){
				timeSelectedLists.clear();
			}
			extraFee = 0;
			refreshTotalMoneyStatus(true);
			return;
		}
		timeMTVG.setVisibility(View.GONE);
		appointTime = null;
		if(mService.isShowExtraLayout()){
			jsonParam = "";
		}
		// Deferred by 50 ms rather than called inline.
		new Handler().postDelayed(this::loadDynamicExtraFee,50);
	}

	private void showImageAndSave(String imgUrl){
		if (MyTextUtil.isEmptyString(imgUrl)) {
			return;
		}
		File tempFile = new File(imgUrl);
		// A zero-length image is deleted and never added to the note list.
		if (tempFile.length() == 0) {// 删除长度为0的文件
			tempFile.delete();
		} else {
			int rotate = BitmapUtil.readPictureDegree(imgUrl);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the bounds are decoded first. The sample size is then picked against 750x1280
			// so the full-size bitmap is never loaded.
			options.inJustDecodeBounds = true;
			int width = 750, height = 1280;
			BitmapFactory.decodeFile(imgUrl, options);
			options.inSampleSize = ImageGetter.calculateInSampleSize(options, width, height);
			options.inJustDecodeBounds = false;

			// Rotation is applied after compression, using the degree read from the original file.
			Bitmap bm = BitmapUtil.compressImage(BitmapFactory.decodeFile(imgUrl, options), 500);
			if (rotate != 0) {
				bm = BitmapUtil.rotateBitmap(rotate, bm);
			}
			try {
				// The processed JPEG (quality 100) overwrites the source file at imgUrl, and that
				// same path goes into the list.
				FileOutputStream fos = new FileOutputStream(tempFile);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			if(noteImgList == null){
				noteImgList = new ArrayList<>();
			}
			ShareData data = new ShareData();
			data.setImgUrl(imgUrl);
			noteImgList.add(data);
			remarkPicUpload(data, false);
		}
	}
	
	@Override
	protected String currentActivityName() {
		return null;
	}
	
	@Override
	public void onDestroy() {
		// Unregistered only when a receiver was registered.
		if(mReceiver != null){
			unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		this.closePermissionFloatWindow();
		if(requestCode == 104){//选择联系人
			if(hasAllPermissionsGranted(grantResults)){//如果所有的权限都授予了
				Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, 333);
			}else{
				showMissingPermissionDialog("您未开启读取联系人权限","点击“去开启” -> 权限 -> 允许读取联系人即可选择");
			}
		}else if(requestCode == 107){//拍照
			if(hasAllPermissionsGranted(grantResults)){
				ImageGetter.takeImage(this);
			}else{
				showMissingPermissionDialog("您未开启相机或存储权限","点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
			}
		} else if (requestCode == 106){
			this.onResultImagePermissions(this, grantResults);
		}
	}

	private void showAlertDialog(String msg){
		MyToast.showDialog(this, msg);
	}
	
	
	private class MyTextWatcher implements TextWatcher{
		private String tmp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// An empty text returns early without touching tmp. After the user clears the field, a
			// later rejected input restores the last non-empty text.
			if(TextUtils.isEmpty(s)){
				return;
			}
			String str = s.toString();
			if(Util.containsEmoji(str)){
				// setText fires this watcher again, and the restored text passes and is stored
				// back into tmp.
				mRemarkEdit.setText(tmp);
				MyToast.showToast(BuyFastTechActivity.this, "不支持此表情输入");
			} else if(Util.length(str) > 400){//超过长度则恢复上次的内容
				String s1 = tmp;
				mRemarkEdit.setText(s1);
				mRemarkEdit.setSelection(s1 == null ? 0 : s1.length());
			} else {
				tmp = str;
			}
		}
		@Override
		public void afterTextChanged(Editable s) { }
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) { }

	}
	
	private void showCheckPayStateDialog(int payType,boolean isLast){
		// Any open failure dialog and the progress dialog are closed before the status check
		// starts.
		dismissPayFailDialog();
		if(mProgressDialog != null){
			mProgressDialog.cancel();
		}
		new MyPayStateCheckedDialog(this, payId, payType, isLast,
				new MyPayStateCheckedDialog.MyOnPayStateListener(){
					@Override
					public void onSuccess(int id) {
						if(mProgressDialog != null){
							mProgressDialog.cancel();
						}
						checkIsFirstOrder();
						// -1 means there is no payment id to store.
						if(id != -1){
							DB.savePayment(BuyFastTechActivity.this,id);
						}
					}
					@Override
					public void onFail() {
						showPayFailDialog();
					}
				}).show();
	}

	private void showPayFailDialog() {
		// The Zhima pay-later option is offered only when it is available and was not already the
		// chosen method.
		if (hasAllZhimaCredit && !btnPayZhima.isSelected()) {
			mPayFailDialog2 = new MyConfirmDialog(this);
			mPayFailDialog2.setCanceledOnTouchOutside(false);
			mPayFailDialog2.setCancelable(false);
			mPayFailDialog2.setTitle("支付失败");
			SpannableString content = new SpannableString("去试试【芝麻先享后付】吧，0元下单，服务完成才扣款哦～");
			// Characters 3 to 10 are the bracketed 【芝麻先享后付】 (the end index 11 is exclusive). Both
			// indices must move if the message text changes.
			content.setSpan(new ForegroundColorSpan(0xff1677FF), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mPayFailDialog2.setMessage(content);
			mPayFailDialog2.setButtonStyleBtn(true);
			mPayFailDialog2.setNegativeButtonTextColor(ContextCompat.getColor(this,R.color.text_5));
			mPayFailDialog2.setNegativeButtonTextBackground(R.drawable.view_border_r5_red);
			mPayFailDialog2.setNegativeButton("取消",v -> {
				mPayFailDialog2.dismiss();
				toOrderListPage();//跳转到订单列表
			});
			mPayFailDialog2.setPositiveButton("先享后付",v -> {
				mPayFailDialog2.dismiss();
				setPaySelected(btnPayZhima,false);
				// The dialog retries the same order with Zhima selected instead of creating a new
				// order.
				loadOrderNeedBill(orderId);
			});
			return;
		}
		mPayFailDialog = new MyAlertDialog(this);
		mPayFailDialog.setCanceledOnTouchOutside(false);
		mPayFailDialog.setCancelable(false);
		mPayFailDialog.setTitle("支付失败");
		mPayFailDialog.setPositiveButton("我知道了",v -> {
			dismissPayFailDialog();
			toOrderListPage();//跳转到订单列表
		});
	}

	private void dismissPayFailDialog() {
		try {
			if(mPayFailDialog != null){
				mPayFailDialog.dismiss();
			}
			if(mPayFailDialog2 != null){
				mPayFailDialog2.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Once an order exists, back goes to the order list and the key event is consumed.
			if(!MyTextUtil.isEmptyString(orderId)){//有订单号，则跳转到订单列表
				toOrderListPage();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}

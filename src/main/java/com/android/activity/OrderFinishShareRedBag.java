/*
 * Shows a screen after an order is finished that offers to share a red envelope link or to dismiss
 * it. onCreate takes the order id from the saved state or the launching intent, registers a
 * receiver for share upload results and reads the share data from the user's config. The red
 * button opens the share view with a link built from the config's share URL, the user id and the
 * order id. The receiver closes the screen when a result broadcast reports success and toasts its
 * message otherwise, and onDestroy unregisters it.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.control.ShareManager;
import com.android.control.user.UserManager;
import com.android.application.ClickLogger;
import com.android.bean.Config;
import com.android.bean.User;
import com.android.daoway.R;
import com.android.view.ToastUtil;
import com.umeng.socialize.media.UMImage;

/**
 * 订单完成后分享红包界面
 */

public class OrderFinishShareRedBag extends MyBaseActivity {

	private ShareManager shareManager;
	private Config.SharedOrder2DataEntity sharedOrderData;	//消费者红包
	private ShareSuccessReceiver shareReceiver;
	/**
	 * Saved in onSaveInstanceState under "myOrderId", the same key as the intent extra, so a
	 * recreated screen keeps the same order.
	 */
	String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order_share);

		// Saved state takes priority over the intent, so a recreation reads the value written by
		// onSaveInstanceState.
		if(savedInstanceState != null){
			orderId = savedInstanceState.getString("myOrderId");
		} else {
			orderId = getIntent().getStringExtra("myOrderId");
		}

		// Registered before either button can be tapped, so a result broadcast sent while the
		// share view is open still reaches this screen.
		registerShareReceiver();	//注册广播监听器

		Config config = UserManager.getInstance(OrderFinishShareRedBag.this).getConfig();
		Button whiteBtn = (Button) findViewById(R.id.order_share_white_btn);
		Button redBtn = (Button) findViewById(R.id.order_share_red_btn);
		whiteBtn.setOnClickListener(this);
		redBtn.setOnClickListener(this);

		// When the config holds no share entry this stays null, and the red button then does
		// nothing.
		this.sharedOrderData = config.getSharedOrder2Data();
		shareManager = ShareManager.getInstance();
	}

	private void registerShareReceiver() {
		shareReceiver = new ShareSuccessReceiver();
		IntentFilter shareIntentFilter = new IntentFilter();
		shareIntentFilter.addAction("com.android.daoway.ACTION_UPLOAD_SHARE_SUCCESS_MSG");
		registerReceiver(shareReceiver, shareIntentFilter);
	}

	@Override
	protected void myOnClick(View v) {

		switch (v.getId()) {
			case R.id.order_share_white_btn:		//以后在说
				ClickLogger.logClick("OrderFinishShareRedBag : order_share_white_btn");
				finish();
				break;
			case R.id.order_share_red_btn:        //推荐好友，分享

				ClickLogger.logClick("OrderFinishShareRedBag : order_share_red_btn");
				if (sharedOrderData != null) {
					com.umeng.analytics.MobclickAgent.onEvent(this, "share_voucher");
					User user = UserManager.getInstance(this).getUser();
					String title = sharedOrderData.getShareTitle();
					String content = sharedOrderData.getShareContent();
					UMImage imgUrl = new UMImage(this,sharedOrderData.getShareIcon());//获取图片
					//	分享链接为当前url拼接上用户id和当前订单ID
					String shareUrl = sharedOrderData.getShareUrl() + "?userId=" + user.getUserId() + "&orderId=" + orderId;
					// With share URL "U", user id "7" and order id "9", the shared link is
					// "U?userId=7&orderId=9".
					shareManager.openShareView(OrderFinishShareRedBag.this,title, content, imgUrl, shareUrl);
					// The success listener is set on the shared ShareManager instance right after
					// the share view is opened, with a callback bound to this screen.
					shareManager.setOnShareSuccessListener(new ShareResultCallback(OrderFinishShareRedBag.this));
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("myOrderId",orderId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check keeps onDestroy from unregistering a receiver that was never created.
		if(shareReceiver != null){
			unregisterReceiver(shareReceiver);
		}
	}

	@Override
	protected String currentActivityName() {
		return OrderFinishShareRedBag.class.getSimpleName();
	}

	/**
	 *	检测分享结果并执行相应逻辑
	 */
	private class ShareSuccessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A missing "status" extra counts as failure, so such a broadcast shows its "msg"
			// instead of closing the screen.
			boolean status = intent.getBooleanExtra("status", false);
			String msg = intent.getStringExtra("msg");
			String action = intent.getAction();

			if ("com.android.daoway.ACTION_UPLOAD_SHARE_SUCCESS_MSG".equals(action)) {
				if (status) {
					finish();
				} else {
					ToastUtil.show(context, msg);
				}
			}
		}
	}
}

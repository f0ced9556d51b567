/*
 * Receives the WeChat SDK's responses, turns a payment result into an app-internal broadcast, then
 * closes itself. Both onCreate and onNewIntent hand the incoming intent to IWXAPI.handleIntent,
 * which calls back into onReq or onResp. onResp picks the broadcast from the response's error code
 * and from whether OrderManager holds a pay id.
 */
package com.android.daoway.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.control.order.OrderManager;
import com.android.view.MyToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the latest delivery when the
		// activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if (resp.getType() == 5) {
            OrderManager m = OrderManager.getInstance(this);
			switch (resp.errCode) {
				case 0:
                    // With no stored pay id, the result goes out as an order payment broadcast
                    // with payment set to 1; otherwise the preload-result broadcast is sent
                    // instead.
                    if(TextUtils.isEmpty(m.getPayId())){
                        Intent intent = new Intent("com.android.daoway.ACTION_ODRDER_PAYMENT");
                        intent.putExtra("payment", 1);
                        sendBroadcast(intent.setPackage(getPackageName()));
                    }else {
                        /**
                         * 预支付结果广播
                         */
                        sendBroadcast(new Intent("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT").setPackage(getPackageName()));
                    }
					break;
				case -2:
                    MyToast.showToast(this,"已取消");
                    sendBroadcast(new Intent("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG").setPackage(getPackageName()));
					break;
                case -4:
                    // 被拒绝
                    MyToast.showToast(this,"被拒绝");
                    sendBroadcast(new Intent("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG").setPackage(getPackageName()));
                    break;
				// Any other error code is handled like a cancellation, but without a toast.
				default:
                    sendBroadcast(new Intent("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG").setPackage(getPackageName()));
					break;
			}
		}

        // finish runs for every response, including ones that are not payment results.
        finish();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

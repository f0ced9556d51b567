// Stand-in for Umeng share (com.umeng.socialize; share-core/share-wx are not served by any registry).
// The activity WeChat returns to after a share or login: it hands the intent to the WeChat API and
// closes on the response.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's callbacks for shares and logins.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    protected IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, null);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        boolean handled = false;
        try {
            handled = mWxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}

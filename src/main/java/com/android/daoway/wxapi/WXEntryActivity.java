/*
 * Entry activity for WeChat callbacks whose behavior all comes from WXCallbackActivity.
 */
package com.android.daoway.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
}

/*
 * Routes a returning link to a screen: the intent's data string is matched against three fixed
 * return addresses, the wallet or payment selection screen is started, and this activity then
 * finishes.
 */
package com.android.daoway.cmbapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.activity.MeWalletActivity;
import com.android.activity.MyBaseActivity;
import com.android.activity.SelectBuyPaymentActivity;

//招行网上支付
public class CmbNetPayEntryActivity extends MyBaseActivity {

    @Override
    protected String currentActivityName() {
        return "CmbNetPayEntryActivity";
    }

    @Override
    protected void myOnClick(View v) {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDataString returns null when the intent has no data; both comparisons accept null, so
        // no screen is started in that case.
        String url = getIntent().getDataString();
        if (TextUtils.equals(url,"daoway://h5/cmb/recharge/back")){
            startActivity(new Intent(this, MeWalletActivity.class));
        } else if ("daoway://h5/cmb/payOrder/back".equals(url)||"daoway://h5/cmb/payAppend/back".equals(url)) {
            startActivity(new Intent(this, SelectBuyPaymentActivity.class));
        }
        // finish runs on every path, matched or not, so this activity never stays on the back
        // stack.
        finish();
    }
}

/*
 * Acts only as a redirect: creation launches MyWalletCousumption and finishes immediately, so it
 * never shows its own screen, and clicks are ignored.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MeWalletActivity extends MyBaseActivity {

    @Override
    protected void myOnClick(View v) {

    }

    @Override
    protected String currentActivityName() {
        return "MeWalletActivity";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this,MyWalletCousumption.class);
        startActivity(intent);
        finish();
    }
}

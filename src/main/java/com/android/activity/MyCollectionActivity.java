/*
 * Acts as a redirect: on creation it forwards the incoming tabSelectedIndex extra to
 * MyCartActivity, reports RESULT_OK to its caller and closes itself, so it shows no screen of its
 * own.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MyCollectionActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to index 1 when the caller passes no extra.
        int tabSelectedIndex = getIntent().getIntExtra("tabSelectedIndex", 1);

        Intent intent = new Intent(this, MyCartActivity.class);
        intent.putExtra("tabSelectedIndex", tabSelectedIndex);
        startActivity(intent);
        // Set before finish() so a caller that used startActivityForResult sees success.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void myOnClick(View view) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "MyCollectionActivity";
    }
}

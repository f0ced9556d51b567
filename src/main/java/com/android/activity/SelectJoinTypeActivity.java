/*
 * Lets the user pick one of two join types and submits the choice. The two image views act as a
 * pair of mutually exclusive checkboxes through their selected state. Every click on the
 * checkboxes, their rows, back, explain and apply goes through myOnClick. Apply shows a progress
 * dialog and sends a join request through UserManager, saying whether the second (service) type is
 * selected.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.application.ClickLogger;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;

/**
 * 选择联盟类型
 */
public class SelectJoinTypeActivity extends MyBaseActivity {
	MyProgressBarDialog progressDialog;
	ImageView smCheckbox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_join_type);
		progressDialog = new MyProgressBarDialog(this);
		smCheckbox = (ImageView) findViewById(R.id.select_join_type_checkbox_sm);
		serCheckbox = (ImageView) findViewById(R.id.select_join_type_checkbox_ser);
		smCheckbox.setOnClickListener(this);
		serCheckbox.setOnClickListener(this);
		findViewById(R.id.select_join_type_back).setOnClickListener(this);
		findViewById(R.id.select_join_type_btn_explain).setOnClickListener(this);
		findViewById(R.id.select_join_type_btn_apply).setOnClickListener(this);
		findViewById(R.id.select_join_type_sm_layout).setOnClickListener(this);
		findViewById(R.id.select_join_type_ser_layout).setOnClickListener(this);
		// The first type starts selected, so applying without any other click sends isService as
		// false.
		smCheckbox.setSelected(true);
		serCheckbox.setSelected(false);
	}

	@Override
	protected String currentActivityName() {
		return SelectJoinTypeActivity.class.getSimpleName();
	}
	
	@Override
	protected void myOnClick(View v) {
		switch (v.getId()) {
		case R.id.select_join_type_back:
			ClickLogger.log("SelectJoinTypeActivity : select_join_type_back");
			finish();
			break;
		// Tapping either the checkbox or its whole row selects this type and clears the other, so
		// exactly one stays selected.
		case R.id.select_join_type_checkbox_sm:
		case R.id.select_join_type_sm_layout:
			ClickLogger.log("SelectJoinTypeActivity : select_join_type_sm_layout");
			smCheckbox.setSelected(true);
			serCheckbox.setSelected(false);
			break;
		case R.id.select_join_type_btn_explain:
			ClickLogger.log("SelectJoinTypeActivity : select_join_type_btn_explain");
			// Opens the explanation page in a web view screen, passing its address in the url
			// extra.
			Intent intent = new Intent(this, BannerWebviewActivity.class);
			intent.putExtra("url", "http://www.homeapp.example/super/advertising.html");
			startActivity(intent);
			break;
		case R.id.select_join_type_checkbox_ser:
		case R.id.select_join_type_ser_layout:
			ClickLogger.log("SelectJoinTypeActivity : select_join_type_ser_layout");
			smCheckbox.setSelected(false);
			serCheckbox.setSelected(true);
			break;
		case R.id.select_join_type_btn_apply:
			ClickLogger.log("SelectJoinTypeActivity : select_join_type_btn_apply");
			submitApply();
			break;
		default:
			break;
		}
	}

	private void submitApply() {
		progressDialog.showProgress();
		// Only the second checkbox is read: the click handlers keep one of the pair selected, so
		// false means the first type.
		boolean isService = serCheckbox.isSelected();
		UserManager.getInstance(this).applyJoin(isService, new ApplyJoinListener(this));
	}
	private ImageView serCheckbox;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for request code 101 closes this screen as well.
		if (requestCode == 101 && resultCode==RESULT_OK) {
			finish();
		}
	}
}

/*
 * Lets the user change the contact name, phone, door number and gender on an existing order's
 * address, then sends the changes to the server. onCreate fills the form from intent extras.
 * myOnClick checks the fields and passes them to modifyUserAddress, which sends a PUT request for
 * the order. On success, the activity returns RESULT_OK one second later. The gender field is
 * shared state: refreshAddressGenderStatus writes it and modifyUserAddress reads it. A
 * phone-contact picker can fill the name and phone fields through onActivityResult.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import org.json.JSONObject;

/**
 * 修改订单地址
 */
public class ModifyOrderAddressActivity extends MyBaseActivity {

	//地址名称、门牌号码
	private String address,doorNum;
	//手机号、联系人姓名
	private String phone, contact;
	//订单id
	private String orderId;

	private EditText etName, etPhone, etStreet;
	private TextView tvGender_1, tvGender_2;
	/**
	 * 1 marks the second gender option as selected, and any other value marks the first; the value
	 * is sent unchanged as the "gender" request parameter.
	 */
	private int gender;

	private MyProgressBarDialog mProgressDialog;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys are the same as the intent extra names read in onCreate.
		outState.putString("addressName", address);
		outState.putString("doorNum", doorNum);
		outState.putString("phone", phone);
		outState.putString("contact", contact);
		outState.putString("orderId", orderId);
		outState.putInt("gender", gender);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_modify_address);
		// With no logged-in user, the splash screen opens and this screen closes before any field
		// is read.
		if (UserManager.getInstance(this).getUser() == null) {
			openSplash();
			finish();
			return;
		}

		// A recreated instance (non-null saved state) finishes at once, so the values stored in
		// onSaveInstanceState are not read back here.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		
		Intent intent = getIntent();
		address = intent.getStringExtra("addressName");
		doorNum = intent.getStringExtra("doorNum");
		phone = intent.getStringExtra("phone");
		contact = intent.getStringExtra("contact");
		orderId = intent.getStringExtra("orderId");
		// A missing "gender" extra gives 0, so the first gender option starts selected.
		gender = intent.getIntExtra("gender", 0);

		etName = (EditText) findViewById(R.id.address_edit_name);
		etPhone = (EditText) findViewById(R.id.address_edit_phone);
		etStreet = (EditText) findViewById(R.id.address_edit_door_num);

		TextView tvCommunity = (TextView) findViewById(R.id.address_edit_tv_community);
		tvCommunity.getPaint().setFakeBoldText(true);
		
		findViewById(R.id.address_btn_back).setOnClickListener(this);
		findViewById(R.id.address_btn_save).setOnClickListener(this);
		findViewById(R.id.address_edit_btn_select_contact).setOnClickListener(
				this);

		tvGender_1 = (TextView) findViewById(R.id.buy_contact_gender_1);
		tvGender_2 = (TextView) findViewById(R.id.buy_contact_gender_2);
		tvGender_1.setOnClickListener(this);
		tvGender_2.setOnClickListener(this);

		mProgressDialog = new MyProgressBarDialog(this);

		// The community/address name is only displayed; it is not among the parameters
		// modifyUserAddress sends.
		tvCommunity.setText(address);
		etName.setText(contact);
		etPhone.setText(phone);
		etStreet.setText(doorNum);
		
		refreshAddressGenderStatus(gender);
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.address_btn_back) {
			finish();
		} else if (id == R.id.address_btn_save) {
			// 联系人不能为空
			String name = this.etName.getText().toString().trim();
			// The checks run in this order: name empty, phone empty, phone format, door number
			// empty. The first one that fails shows a dialog and stops the save.
			if (TextUtils.isEmpty(name)) {
				MyToast.showDialog(this, "请填写联系人");
				return;
			}

			String phone = this.etPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				MyToast.showDialog(this, "请填写手机号");
				return;
			}

			if (!Util.isPhoneNumber(phone)) {
				MyToast.showDialog(this, "请填写正确的手机号");
				return;
			}

			String doornum = this.etStreet.getText().toString().trim();

			if (TextUtils.isEmpty(doornum)) {
				// 必须填写门牌号
				MyToast.showDialog(this, "请填写门牌号");
			} else {
				// Arguments go in the order door number, name, phone, which matches the house,
				// contactPerson, phone parameters.
				this.modifyUserAddress(doornum, name, phone);
			}
		} else if(id == R.id.buy_contact_gender_1) {
			refreshAddressGenderStatus(0);
		} else if(id == R.id.buy_contact_gender_2) {
			refreshAddressGenderStatus(1);
		} else if (id == R.id.address_edit_btn_select_contact) {
			try {
				// Opens a phone-number picker; onActivityResult handles the result under request
				// code 334. Exceptions from the start call, such as no activity matching the
				// intent, are ignored.
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
				this.startActivityForResult(intent, 334);
			} catch (Exception e) {
			}
		}
	}
	
	/** 设置地址性别选中状态 **/
	private void refreshAddressGenderStatus(int gender) {
		this.gender = gender;
		// For example, clicking the second option calls this with 1, which swaps the two left
		// drawables and stores 1 in the gender field.
		if(gender == 1) {
			this.setTextViewLeftDrawable(tvGender_1, R.mipmap.img_buy_gender_unselected);
			this.setTextViewLeftDrawable(tvGender_2, R.mipmap.img_buy_gender_selected);
		} else {
			this.setTextViewLeftDrawable(tvGender_1, R.mipmap.img_buy_gender_selected);
			this.setTextViewLeftDrawable(tvGender_2, R.mipmap.img_buy_gender_unselected);
		}
	}
	
	private void modifyUserAddress(String house, String contactPerson, String phone) {
		User user = UserManager.getInstance(this).getUser();
		if (user == null) {
			return;
		}
		// The progress dialog is cancelled in both onSuccess and onFail, so it closes whatever the
		// request outcome.
		mProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", user.getUserId());
		params.addBodyParameter("contactPerson", contactPerson);
		params.addBodyParameter("gender", gender);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("house", house);
		params.addBodyParameter("orderId", orderId);
		// The request is a PUT to BASE_URL + "/daoway/rest/order/" + orderId; orderId is also sent
		// in the body.
		params.setRequestMethod("PUT");
		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/"+orderId;
		DownloadTask dt = new DownloadTask();
		dt.mUrl = url;
		dt.requestParams = params;
		dt.mTag = "modifyUserAddress";
		// The task id reuses the tag "modifyUserAddress".
		dt.mId = dt.mTag;
		dt.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(dt, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject json) {
				MyToast.showToast(ModifyOrderAddressActivity.this, "修改成功");
				if(mProgressDialog != null)
					mProgressDialog.cancel();
				successFinish();
			}

			@Override
			public void onFail(String msg, int status, boolean isError) {
				MyToast.showToast(ModifyOrderAddressActivity.this, msg, isError);
				if(mProgressDialog != null)
					mProgressDialog.cancel();
			}
		});
	}

	private void successFinish() {
		// After 1000 ms, the caller receives RESULT_OK with an empty intent, and the activity
		// finishes.
		Handler handler = new Handler();
		handler.postDelayed(() -> {
            setResult(RESULT_OK, new Intent());
            finish();
        }, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful pick under code 334 that has data is handled. The User returned by
		// Util.queryContractByUri fills the name and phone fields; the door number and gender stay
		// as they were.
		if (requestCode == 334 && resultCode == RESULT_OK && data != null) {
			User user = Util.queryContractByUri(this, data.getData());
			if (user != null) {
				etName.setText(user.getNickName());
				etPhone.setText(user.getPhone());
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		closePermissionFloatWindow();
		
		// Request code 104 with every permission granted opens the contacts list under code 333;
		// any other outcome goes to showMissingPermissionDialog.
		if (requestCode == 104 && hasAllPermissionsGranted(grantResults)) {
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			this.startActivityForResult(intent, 333);
		} else {
			showMissingPermissionDialog();
		}
	}

	/**
	 * The confirm dialog has a "later" button with no action. Its "go enable" button opens the app
	 * settings and then dismisses the dialog.
	 */
	private void showMissingPermissionDialog() {
		MyConfirmDialog startTimeDialog = new MyConfirmDialog(this);
		startTimeDialog.setTitle("您未开启读取联系人权限");
		startTimeDialog.setMessage("点击“去开启” -> 权限 -> 允许读取联系人即可选择");
		startTimeDialog.setNegativeButton("以后再说", null);
		startTimeDialog.setPositiveButton("去开启", view -> {
			startAppSettings();
			startTimeDialog.dismiss();
		});
	}

	@Override
	protected String currentActivityName() {
		return "ModifyOrderAddressActivity";
	}
}

/*
 * Lets a signed-in user create or edit a saved contact address in a bottom-sheet dialog, then
 * returns the saved Community to the caller. onCreate restores its inputs from the saved bundle or
 * the launching intent, initView builds the sheet, and initData fills the fields, seeding a new
 * address from the current community and user. Each phone edit decides whether an SMS code block
 * shows, using phoneList (fetched if not supplied) and the login phone, while mHandler drives the
 * code button countdown. Location and contact picks return through onActivityResult, and saving
 * posts the address and finishes with RESULT_OK after a delay.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityUsuallyAddressBinding;
import com.android.view.MyConfirmDialog;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditUsuallyAddressActivity extends MyBaseActivity {
	/**
	 * The address being edited. initData makes it non-null, the save request sends it, and
	 * successFinish returns it to the caller.
	 */
	private Community mAddress;

	private ActivityUsuallyAddressBinding mBinding;
	private MyBottomSheetDialog mDialog;

	/**
	 * Used only for addresses without a user address id: true sets isConfirm to 1 on save, false
	 * sets 0.
	 */
	private boolean isFirst = false;//是否将第一地址作为首要地址
	/**
	 * Hides the verification block, sets isConfirm to 0 when saving a saved address, and makes a
	 * location pick replace mAddress with its id cleared.
	 */
	private boolean isDstAddress = false;//是否是服务地址
	/**
	 * Only changes the save button text, and only when an ordinary (non-service) address was
	 * passed in.
	 */
	private boolean saveUsed;

	/**
	 * 页面标题文字
	 */
	private String titleMainStr;
	/**
	 * Derived once in onCreate and not written to the bundle; after recreation it is derived again
	 * from the restored address.
	 */
	private boolean isEditMode;

	/**
	 * 用户的所有地址关联的电话号码
	 */
	private ArrayList<String> phoneList;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Each key written here is read back under the same name in onCreate.
		outState.putSerializable("address", this.mAddress);
		outState.putBoolean("isFirst", this.isFirst);
		outState.putBoolean("isDstAddr", this.isDstAddress);
		outState.putBoolean("save_used", saveUsed);
		outState.putString("title_main", titleMainStr);
		outState.putStringArrayList("phone_list", this.phoneList);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isModifyStutusbar = false;
		edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
		super.onCreate(savedInstanceState);
		setStatusbarStatus(true, R.color.translucent, true);
		// Without a signed-in user the splash opens and the activity finishes before any state is
		// read or view built.
		if (UserManager.getInstance(this).getUserInfo() == null) {
			// 未登录
			openSplash();
			finish();
			return;
		}

		// A saved bundle takes priority over the intent, so a recreated activity keeps its last
		// values instead of the launch extras.
		if (savedInstanceState != null) {
			mAddress = (Community) savedInstanceState.getSerializable("address");
			isFirst = savedInstanceState.getBoolean("isFirst", false);
			isDstAddress = savedInstanceState.getBoolean("isDstAddr", false);
			saveUsed = savedInstanceState.getBoolean("save_used", false);
			titleMainStr = savedInstanceState.getString("title_main");
			phoneList = savedInstanceState.getStringArrayList("phone_list");
		} else {
			mAddress = (Community) getIntent().getSerializableExtra("address");
			isFirst = getIntent().getBooleanExtra("isFirst", false);
			isDstAddress = getIntent().getBooleanExtra("isDstAddr", false);
			saveUsed = getIntent().getBooleanExtra("save_used", false);
			titleMainStr = getIntent().getStringExtra("title_main");
			phoneList = getIntent().getStringArrayListExtra("phone_list");
		}

		setTitle("");

		// For example, an incoming address with user address id "12" means edit mode, while a null
		// address or one with an empty id means add mode.
		isEditMode = mAddress != null && !MyTextUtil.isEmptyString(mAddress.getUserAddressId());

		// initView must run first because initData writes into mBinding.
		initView();
		initData();
	}

	private void initView() {
		mDialog = new MyBottomSheetDialog(this);
		mBinding = ActivityUsuallyAddressBinding.inflate(getLayoutInflater());
		mDialog.setContentView(mBinding.getRoot());

		// The content height is screen height minus 0.338 of screen width; for a 2000 px by 1000
		// px screen that is 2000 − 338 = 1662 px, truncated to int.
		mBinding.bsDialogContentLayout.getLayoutParams().height = (int) ((Util.getScreenHeight(this) - Util.getScreenWidth(this) * 0.338));

		mBinding.buyContactGender1.setOnClickListener(this);
		mBinding.buyContactGender2.setOnClickListener(this);
		mBinding.addressEditTvCommunity.setOnClickListener(this);
		mBinding.addressBtnClose.setOnClickListener(this);
		mBinding.addressBtnSave.setOnClickListener(this);
		mBinding.addressEditBtnSelectContact.setOnClickListener(this);
		mBinding.addressEditBtnGetCode.setOnClickListener(this);
		// Runs on every change, including the setText calls from initData and contact picks, so
		// the block always tracks the current field value.
		mBinding.addressEditPhone.addTextChangedListener(new MySimpleTextWatcher() {
			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
				refreshCodeVerifyLayout(s.toString());
			}
		});

		// Any dismissal, including the close button, ends the activity.
		mDialog.setOnDismissListener(dialog -> EditUsuallyAddressActivity.this.finish());
		// An incoming non-service address gets the edit title even without a user address id;
		// otherwise titleMainStr, when given, fills both title views, e.g. "X" gives "添加X".
		if (mAddress != null && !isDstAddress) {
			mBinding.addressTvTitle.setText("编辑地址");
			if (saveUsed) {
				mBinding.addressBtnSave.setText("保存并使用");
			}
		} else {
			if (!MyTextUtil.isEmptyString(titleMainStr)) {
				mBinding.addressTvTitle.setText(String.format("添加%s", titleMainStr));
				mBinding.addressEditTvCommunityTitle.setText(titleMainStr);
			} else {
				mBinding.addressTvTitle.setText("新增地址");
			}
		}
		// 0 takes the reset branch, leaving the code button enabled in its idle look.
		refreshBtnVerifyStatus(0);

		mDialog.show();
	}

	private void initData() {
		// Only a missing address is seeded. Any exception while reading the current community is
		// swallowed, leaving the location fields unset while the contact fields still fill from
		// the user.
		if (mAddress == null) {
			mAddress = new Community();
			try {
				Community community = CommunityManager.getInstance(this).getCommunity();
				mAddress.setCity(community.getCity());
				mAddress.setArea(community.getArea());
				mAddress.setName(community.getName());
				mAddress.setLat(community.getLat());
				mAddress.setLot(community.getLot());
				mAddress.setCommunityId(community.getId());
			} catch (Exception ignored) {
			}

			User user = UserManager.getInstance(this).getUserInfo();
			if (user != null) {
				mAddress.setContactPerson(user.getNick());
				mAddress.setPhone(user.getPhone());
			}
		}

		mBinding.addressEditName.setText(mAddress.getContactPerson());
		mBinding.addressEditPhone.setText(mAddress.getPhone());

		refreshAddressGenderStatus(mAddress.getGender());

		// Null parts become empty strings; city "A", area "" and name "B" format to "A B".
		String city = MyTextUtil.getStringDefaultEmpty(mAddress.getCity());
		String area = MyTextUtil.getStringDefaultEmpty(mAddress.getArea());
		String name = MyTextUtil.getStringDefaultEmpty(mAddress.getName());
		String doorNum = MyTextUtil.getStringDefaultEmpty(mAddress.getDoorNum());

		mBinding.addressEditDoorNum.setText(doorNum);
		mBinding.addressEditTvCommunity.setText(String.format("%s %s%s",
				city, area, name));

		// If the fetch failed or returned no array, phoneList stays null, so a later initData
		// call, such as after a location pick, tries again.
		if (phoneList == null) {
			loadPhoneList();
		}
	}

	/**
	 * 刷新验证码布局显示状态<br />
	 * 1、与注册手机号不一致<br />
	 * 2、与全部地址列表中的联系人手机号不一致
	 */
	private void refreshCodeVerifyLayout(final String phone) {
		// Service addresses and numbers that fail the phone check never show the block.
		if (isDstAddress || !Util.isPhoneNumber(phone)) {
			mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
			return;
		}
		if (phoneList != null) {
			if (phoneList.contains(phone)) {
				mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
				return;
			}
		}
		// With no user, loginPhone stays empty, so any valid number not in phoneList shows the
		// block; the tip shows the login phone.
		final User user = DaowayApplication.getUser_2();
		String loginPhone = "";
		if (user != null) {
			loginPhone = user.getPhone();
		}
		if (!TextUtils.equals(loginPhone, phone)) {
			mBinding.addressCodeVerifyLayout.setVisibility(View.VISIBLE);
			mBinding.addressCodeVerifyTip.setText(String.format("您的联系电话与注册电话（%s）不一致，为确保技师能顺利联系您，请验证您的联系电话：", loginPhone));
		} else {
			mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void myOnClick(final View v) {
		final int id = v.getId();
		// Dismissing triggers the dismiss listener, which finishes the activity.
		if (id == R.id.address_btn_close) {
			mDialog.dismiss();

		} else if (id == R.id.address_edit_btn_get_code) {
			final String phone = mBinding.addressEditPhone.getText().toString().trim();
			if (Util.isPhoneNumber(phone)) {
				mBinding.addressEditCodeVerify.requestFocus();

				// The countdown reports the remaining seconds to mHandler; the button is disabled
				// here at once rather than waiting for the first tick.
				VerifyCodeUtil.setPhoneNum(phone);
				VerifyCodeUtil.startCount(mHandler);
				loadVerifyCode(phone);

				mBinding.addressEditBtnGetCode.setEnabled(false);
				mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
				mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
			} else {
				MyToast.showToast("请输入正确的手机号码！");
			}

		} else if (id == R.id.address_btn_save) {
			//检查参数
			final String name = mBinding.addressEditName.getText().toString().trim();
			// Checks run in order and stop at the first failure with a dialog: name, phone
			// present, phone valid, location text, door number.
			if (TextUtils.isEmpty(name)) {
				MyToast.showDialog(this, "请填写联系人");
				return;
			}
			final String phone = mBinding.addressEditPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				MyToast.showDialog(this, "请填写手机号");
				return;
			}
			if (!Util.isPhoneNumber(phone)) {
				MyToast.showDialog(this, "请填写正确的手机号");
				return;
			}
			final String address = mBinding.addressEditTvCommunity.getText().toString().trim();
			// With city, area and name all empty the formatted text is a single space, which trims
			// to empty and fails here.
			if (TextUtils.isEmpty(address)) {
				MyToast.showDialog(this, "请选择服务地址");
				return;
			}
			String doorNum = mBinding.addressEditDoorNum.getText().toString().trim();
			if (TextUtils.isEmpty(doorNum)) {
				MyToast.showDialog(this, "请填写门牌号");
				return;
			}

			String verifyCode = null;
			// A code is required only while the block is visible; otherwise null is sent.
			if (mBinding.addressCodeVerifyLayout.getVisibility() == View.VISIBLE) {
				verifyCode = mBinding.addressEditCodeVerify.getText().toString().trim();
				if (TextUtils.isEmpty(verifyCode)) {
					MyToast.showDialog(this, "请填写验证码");
					return;
				}
			}

			mAddress.setContactPerson(name);
			mAddress.setPhone(phone);
			mAddress.setDoorNum(doorNum);
			// isConfirm: a saved service address gets 0, a saved ordinary address keeps its value,
			// and a new address gets 1 if isFirst, else 0.
			if (!MyTextUtil.isEmptyString(mAddress.getUserAddressId())) {
				if (isDstAddress) {
					mAddress.setIsConfirm(0);
				}
			} else {
				if (isFirst) {
					mAddress.setIsConfirm(1);
				} else {
					mAddress.setIsConfirm(0);
				}
			}
			appendUserAddress(mAddress, verifyCode);

		} else if (id == R.id.buy_contact_gender_1) {
			if (mAddress != null) {
				mAddress.setGender(0);
				refreshAddressGenderStatus(0);
			}

		} else if (id == R.id.buy_contact_gender_2) {
			if (mAddress != null) {
				mAddress.setGender(1);
				refreshAddressGenderStatus(1);
			}

		} else if (id == R.id.address_edit_tv_community) {
			// Typed values are kept in mAddress before leaving, because the location result is
			// merged into mAddress and initData then refills every field from it.
			mAddress.setContactPerson(mBinding.addressEditName.getText().toString().trim());
			mAddress.setPhone(mBinding.addressEditPhone.getText().toString().trim());
			mAddress.setDoorNum(mBinding.addressEditDoorNum.getText().toString().trim());
			Intent intent = new Intent(this, LocationActivity.class);
			intent.putExtra("isDstAddress", true);
			startActivityForResult(intent, 1013);

		} else if (id == R.id.address_edit_btn_select_contact) {//选择手机通讯录的联系人
			// Any exception while starting the picker, such as no app handling the pick, is
			// swallowed.
			try {
				final Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
				startActivityForResult(intent, 0x14e);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * A remain above 0 shows e.g. "42s" and disables the button; 0 or less restores it. The null
	 * check covers the case where views were never inflated, as after the early return in
	 * onCreate.
	 */
	private void refreshBtnVerifyStatus(final int remain) {
		if (mBinding == null) {
			return;
		}
		if (remain > 0) {
			mBinding.addressEditBtnGetCode.setText(String.format(Locale.getDefault(), "%ds", remain));
			mBinding.addressEditBtnGetCode.setEnabled(false);
			mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
			mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
		} else {
			mBinding.addressEditBtnGetCode.setText("获取验证码");
			mBinding.addressEditBtnGetCode.setEnabled(true);
			mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_5));
			mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_red);
		}
	}

	/**
	 * Gender 1 marks the second option; any other value, including 0, marks the first.
	 */
	private void refreshAddressGenderStatus(final int gender) {
		if (gender == 1) {
			MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_unselected);
			MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_selected);
		} else {
			MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_selected);
			MyTextUtil.setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_unselected);
		}
	}

	/**
	 * Returning false lets the Handler's own handleMessage run too, which does nothing because it
	 * is not overridden.
	 */
	private final Handler mHandler = new Handler(msg -> {
		refreshBtnVerifyStatus(msg.what);
		return false;
	});

	/**
	 * 请求发送短信验证码
	 */
	private void loadVerifyCode(final String phone) {
		VerifyManager.getInstance(this).loadPhoneCodeVerify(phone, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject result) {
				MyToast.showToast("验证短信已发送");
			}

			@Override
			public void onFail(String content, int code, boolean isError) {
				VerifyCodeUtil.setRecLen((byte) -20);
				String msg = content;
				// A server message containing this text is replaced by a wait-a-minute message.
				if (content.contains("服务器更新")) {
					msg = "获取验证码太频繁，稍等1分钟再试吧";
				}
				MyToast.showDialog(EditUsuallyAddressActivity.this, msg);
			}
		});
	}

	/**
	 * 加载当前用户的所有地址电话
	 */
	private void loadPhoneList() {
		showProgressDialog();
		UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject result) {
				// A missing "verifyPhone" array resets phoneList to null, so it will be fetched
				// again.
				JSONArray array = result.optJSONArray("verifyPhone");
				if (array != null) {
					EditUsuallyAddressActivity.this.phoneList = GsonFactory.getSingletonGson().fromJson(array.toString(), new TypeToken<ArrayList<String>>() {
					}.getType());
				} else {
					EditUsuallyAddressActivity.this.phoneList = null;
				}
				// Re-evaluated with the current field text because the user may have typed before
				// the list arrived.
				if (mBinding != null) {
					refreshCodeVerifyLayout(mBinding.addressEditPhone.getText().toString().trim());
				}
				cancelProgressDialog();
			}

			@Override
			public void onFail(String content, int code, boolean isError) {
				MyToast.showToast(EditUsuallyAddressActivity.this, content);
				cancelProgressDialog();
			}
		});
	}

	private void appendUserAddress(final Community address, String verifyCode) {
		showProgressDialog();
		UserManager.getInstance(this).appendUserAddress(address,
				verifyCode, new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject result) {
						cancelProgressDialog();
						// The toast picks save or add wording by whether the address had a user
						// address id.
						if (!MyTextUtil.isEmptyString(address.getUserAddressId())) {
							MyToast.showToast("保存成功");
						} else {
							MyToast.showToast("新增成功");
						}
						successFinish();
					}

					@Override
					public void onFail(String content, int code, boolean isError) {
						MyToast.showToast(EditUsuallyAddressActivity.this, content, isError);
						cancelProgressDialog();
					}
				});
	}

	private void successFinish() {
		// The result is set after 1000 ms so the toast is seen first; the extra is mAddress, the
		// same object passed to the save request.
		new Handler().postDelayed(() -> {
			final Intent intent = new Intent();
			intent.putExtra("address", mAddress);
			setResult(RESULT_OK, intent);
			finish();
		}, 1000);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1013 is the request started from the community field; a missing result address is
		// ignored.
		if (requestCode == 1013) {
			if (resultCode == RESULT_OK) {
				Community child = (Community) data.getSerializableExtra("address");
				if (child != null) {
					// For an existing ordinary address, only the location fields are copied in.
					// The user address id follows the picked result only when it is a saved
					// address. Contact fields are copied only when the picked result is itself a
					// saved address.
					if (!isDstAddress && isEditMode) {
						mAddress.setCommunityId(child.getCommunityId());
						if (!MyTextUtil.isEmptyString(child.getUserAddressId())) {
							mAddress.setUserAddressId(child.getUserAddressId());
						}
						mAddress.setCity(child.getCity());
						mAddress.setProvince(child.getProvince());
						mAddress.setArea(child.getArea());
						mAddress.setLat(child.getLat());
						mAddress.setLot(child.getLot());
						mAddress.setLng(child.getLng());
						mAddress.setAddr(child.getAddr());
						mAddress.setStreet(child.getStreet());
						mAddress.setName(child.getName());
						if (!MyTextUtil.isEmptyString(child.getUserAddressId())) {
							mAddress.setDoorNum(child.getDoorNum());
							mAddress.setContactPerson(child.getContactPerson());
							mAddress.setPhone(child.getPhone());
							mAddress.setGender(child.getGender());
						}
					} else {
						// For a service address or add mode the pick replaces mAddress; if the
						// pick is not a saved address it first takes the typed door number,
						// contact and gender.
						if (mAddress != null && MyTextUtil.isEmptyString(child.getUserAddressId())) {
							child.setDoorNum(mAddress.getDoorNum());
							child.setContactPerson(mAddress.getContactPerson());
							child.setPhone(mAddress.getPhone());
							child.setGender(mAddress.getGender());
						}
						mAddress = child;
						if (isDstAddress) {
							// Cleared after the assignment, on the same object, so saving takes
							// the new-address path for isConfirm and the add-wording toast.
							child.setUserAddressId(null);
						}
					}
					// mAddress is non-null here, so initData skips seeding and just refills the
					// fields.
					initData();
				}
			}
		} else if (requestCode == 0x14e && resultCode == RESULT_OK) {
			if (data != null) {
				User contact = Util.queryContractByUri(this, data.getData());
				if (contact != null) {
					mBinding.addressEditName.setText(contact.getNickName());
					mBinding.addressEditPhone.setText(contact.getPhone());
				}
			}
		}
	}

	@Override
	protected String currentActivityName() {
		return "EditUsuallyAddressActivity";
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		closePermissionFloatWindow();
		// Only request 104 with every permission granted opens the contacts picker; any other
		// result goes to the permission dialog.
		if (requestCode == 104 && hasAllPermissionsGranted(grantResults)) {
			startActivityForResult(new
					Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0x14e);
			return;
		}
		showMissingPermissionDialog();
	}

	/**
	 * The positive button opens the app settings and closes the dialog; the negative button has no
	 * listener.
	 */
	private void showMissingPermissionDialog() {
		final MyConfirmDialog dialog = new MyConfirmDialog(this);
		dialog.setTitle("您未开启读取联系人权限");
		dialog.setMessage("点击“去开启” -> 权限 -> 允许读取联系人即可选择");
		dialog.setNegativeButton("以后再说", null);
		dialog.setPositiveButton("去开启", view -> {
			// 启动应用设置页面
			startAppSettings();
			dialog.dismiss();
		});
	}
}

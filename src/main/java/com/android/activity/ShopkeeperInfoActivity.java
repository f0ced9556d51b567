/*
 * Lets the signed-in user edit their nickname and avatar and verify their phone number, then saves
 * the nickname to the server. onCreate reads a Service1 from saved state or the intent, and
 * creates one with an empty owner when it is missing. It then looks up the user and either opens
 * the splash screen or calls refreshData, which copies the cached user info into the views and
 * loads that info first when it is absent. myOnClick opens phone verification, the photo dialog or
 * submitUserInfo. A successful save is followed by loadUserInfo, which finishes the activity once
 * the profile reloads.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.activity.dialog.VerifyPhoneDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Service1;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyTextWatcher;
import com.android.view.MyToast;
import com.android.view.UserPhotoModifyDialog;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import lf.view.tools.ImageGetter;

import org.json.JSONObject;

/**
 * <pre>
 *  商家信息页，用于填写商家的联系人和照片等信息，非经营信息
 * </pre>
 */
public class ShopkeeperInfoActivity extends MyBaseActivity {
	/**
	 * onActivityResult compares against this request code, and a RESULT_OK there triggers
	 * loadUserInfo.
	 */
	private final static int VERIFY_PHONE = 20;
	public static final int USER_ICON_SIZE = 120;
	public static final String ME_ACTIVITY = "meActivity";

	/**
	 * This is the button wired to submitUserInfo; onCreate gives it the save label and makes it
	 * visible.
	 */
	private Button logOut;
	private MyProgressBarDialog mProgressDialog;
	/**
	 * Never null after onCreate; it is only saved to and restored from the bundle under
	 * "mService".
	 */
	private Service1 mService;
	/**
	 * Holds the nickname shown by the last refresh, so submitUserInfo can close without a request
	 * when nothing changed.
	 */
	private String nickOld;

	@Override
	protected String currentActivityName() {
		return "ShopkeeperInfoActivity";
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("mService", mService);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopkeeper_info);

		if (savedInstanceState != null) {
			mService = (Service1) savedInstanceState.getSerializable("mService");
		} else {
			mService = (Service1) getIntent().getSerializableExtra("mService");
		}
		if (mService == null) {
			mService = new Service1();
		}
		// Guarantees a non-null owner on the Service1, even one created locally above.
		if (mService.getOwner() == null) {
			User user = new User();
			mService.setOwner(user);
		}

		mProgressDialog = new MyProgressBarDialog(this);
		TextView title = findViewById(R.id.shopkeeper_info_layout_title);

		// When there is no user, a local login is tried; if it fails the splash screen opens,
		// otherwise refreshData runs.
		user = UserManager.getInstance(this).getUser();
		initView();
		// This is only a placeholder, because refreshData overwrites me with getUserInfo's result,
		// which may be null.
		me = new User();
		if (user == null) {
			if (!UserManager.getInstance(this).loginFromLocal(null)) {
				openSplash();
			} else {
				refreshData();
			}
		} else {
			refreshData();
		}
		title.setText("个人信息");
		logOut.setText("保存");
		logOut.setVisibility(View.VISIBLE);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The dialog exists only after the avatar has been tapped, so it is refreshed on
		// configuration change only in that case.
		if (userPhotoModifyDialog != null) {
			userPhotoModifyDialog.notifyDataSetChanged();
		}
	}

	public void refreshData() {
		User user = UserManager.getInstance(this).getUserInfo();
		me = user;
		if (me == null) {
			// With no cached info, this loads it and calls refreshData again; a failure opens the
			// splash screen instead of filling the views.
			UserManager.getInstance(ShopkeeperInfoActivity.this).loadUserInfo(new UserManager.LoginListener() {
				@Override
				public void onSuccess(User me) {
					refreshData();

				}

				@Override
				public void onFail(String error, int errorNo, boolean isStatuError) {
					openSplash();
				}
			});
			return;
		}

		// Empty when the user has no nickname, so an empty edit field matches it.
		nickOld = MyTextUtil.getStringDefaultEmpty(user.getNick());
		MyImageLoader.getInstance().loadCircleImagePH(ShopkeeperInfoActivity.this, me.getIconUrl(), R.mipmap.img_append_header_defult, imgHead);

		editNick.setText(nickOld);
		editPhone.setText(MyTextUtil.getStringDefaultEmpty(me.getPhone()));
		//手机号验证状态
		if (me.isPhoneCertified()) {
			goToVerify.setVisibility(View.GONE);
			textVerify.setText("已验证");
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textVerify.getLayoutParams();
			layoutParams.rightMargin = DisplayUtil.dip2px(this, 15);
			btnPhone.setEnabled(false);
		} else {
			goToVerify.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textVerify.getLayoutParams();
			layoutParams.rightMargin = 0;
			btnPhone.setEnabled(true);
			textVerify.setText("未验证");
		}
	}



	private User user, me;
	private MyImageView imgHead;
	private EditText editNick;
	private TextView editPhone;
	private TextView textVerify;
	private View btnPhone;
	private View goToVerify;
	private UserPhotoModifyDialog userPhotoModifyDialog;

	private void initView() {
		imgHead = findViewById(R.id.shopkeeper_info_img_head);
		editNick = findViewById(R.id.shopkeeper_info_edit_nick);
		editPhone = findViewById(R.id.shopkeeper_info_edit_phone);
		textVerify = findViewById(R.id.shopkeeper_info_text_verify);
		logOut = findViewById(R.id.shopkeeper_log_out);
		View btnBack = findViewById(R.id.shopkeeper_info_btn_back);
		btnPhone = findViewById(R.id.shopkeeper_info_layout_phone);
		goToVerify = findViewById(R.id.me_btn_go_to_verify);

		editNick.addTextChangedListener(new MyTextWatcher(ShopkeeperInfoActivity.this,editNick));
		findViewById(R.id.shopkeeper_info_layout_gender).setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnPhone.setOnClickListener(this);
		logOut.setOnClickListener(this);
		imgHead.setOnClickListener(this);
	}

	@Override
	protected void myOnClick(View v) {

		if (v.getId() == R.id.shopkeeper_info_btn_back) {
			finish();
		} else if (v.getId() == R.id.shopkeeper_info_layout_phone) {
			// On successful verification the views are refreshed from the cached info; failures
			// are ignored.
			if (me != null) {
				new VerifyPhoneDialog(ShopkeeperInfoActivity.this, null, me.getPhone(), new UserManager.LoginListener() {
					@Override
					public void onSuccess(User user) {
						refreshData();
					}

					@Override
					public void onFail(String error, int errorNo, boolean isStatuError) {
					}
				});
			}
		} else if (v.getId() == R.id.shopkeeper_info_img_head) {
			// 修改头像
			userPhotoModifyDialog = new UserPhotoModifyDialog(ShopkeeperInfoActivity.this,
					imgUrl -> {
						// The callback's URL is stored on me and on the application user before
						// the header image is redrawn.
						if (me != null) {
							me.setIconUrl(imgUrl);
							DaowayApplication.setUser(me, null);
							if (imgHead != null) {
								MyImageLoader.getInstance().loadCircleImagePH(ShopkeeperInfoActivity.this,imgUrl,R.mipmap.img_append_header_defult,imgHead);
							}
						}
					});
			userPhotoModifyDialog.show();
		} else if (v.getId() == R.id.shopkeeper_log_out) {
			// After the label is reset, the save runs through submitUserInfo.
			logOut.setText("保存");
			// 提交修改信息
			submitUserInfo();
		}

	}
	
	/**
	 * 提交用户信息
	 */
	private void submitUserInfo() {
		String nick = editNick.getText().toString().trim();
		int len = Util.length(nick);
		// Checks run in order: empty, then Util.length outside 4 to 20 inclusive, then an
		// unchanged nickname. The first two show a toast and keep the screen open.
		if (len == 0) {
			showToast("请输入昵称!");
			return;
		}
		// 昵称字符限制，2-10
		if (len < 4 || len > 20) {
			showToast("昵称必须为2-10个字");
			return;
		}
		// 若是还未改变
		if (TextUtils.equals(nick, nickOld)) {
			// An unchanged nickname closes the screen without sending any request.
			finish();
			return;
		}
		//提交信息
		if (me == null) {
			// When me is null this only loads the user into me and returns; nothing is submitted
			// until the button is pressed again.
			UserManager.getInstance(this).loadUserInfo(new UserManager.LoginListener() {
				@Override
				public void onSuccess(User me) {
					ShopkeeperInfoActivity.this.me = me;
				}

				@Override
				public void onFail(String error, int errorNo, boolean isStatuError) {
					MyToast.showToast(ShopkeeperInfoActivity.this, error, isStatuError);
				}
			});
			return;
		}

		// The new nickname is set on me before the request, so after a failure me holds the new
		// value while nickOld keeps the old one.
		me.setNick(nick);

		mProgressDialog.show();
		// On success the returned "data" object becomes the stored user both in UserManager and in
		// the application, and loadUserInfo then closes the screen.
		UserManager.getInstance(this).modifyUserInfo(me.getUserId(), me, null, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONObject dataObj = response.optJSONObject("data");
				if (dataObj != null) {
					User user = GsonFactory.getSingletonGson().fromJson(dataObj.toString(),User.class);
					UserManager.getInstance(ShopkeeperInfoActivity.this).setUserInfo(user);
					DaowayApplication.setUser(user, null);
				}
				showToast("保存成功");
				loadUserInfo();
				
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}

			@Override
			public void onFail(String error, int errorNo, boolean isStatuError) {
				MyToast.showToast(ShopkeeperInfoActivity.this, error, isStatuError);
				
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A verified phone reloads the profile, which finishes the activity. A request 100
		// returning 200 passes its data on as this activity's result and closes.
		if (VERIFY_PHONE == requestCode) {
			if (RESULT_OK == resultCode) {
				loadUserInfo();
			}
		}else if(requestCode==100&&resultCode==200){
			setResult(200,data);
			finish();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The permission float window is closed for every request code. Code 107 takes a picture
		// only when all permissions are granted and otherwise explains what is missing; code 106
		// goes to onResultImagePermissions.
		closePermissionFloatWindow();
		if (requestCode == 107) {
			// 相机权限
			if (hasAllPermissionsGranted(grantResults)) {
				ImageGetter.takeImage(this);
			} else {
				showMissingPermissionDialog("您未开启相机或存储权限","点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
			}
		} else if (requestCode == 106){
			// 相册权限
			onResultImagePermissions(this, grantResults);
		}
	}

	public void loadUserInfo() {
		// me must be non-null here. Success finishes the activity whatever user is returned, and
		// failure shows the error while the screen stays open.
		UserManager.getInstance(ShopkeeperInfoActivity.this).loadUserInfo(me.getUserId(), new UserManager.LoginListener() {
			@Override
			public void onSuccess(User me) {
				finish();
			}

			@Override
			public void onFail(String error, int errorNo, boolean isStatuError) {
				showToast(error);
			}
		});
	}

}

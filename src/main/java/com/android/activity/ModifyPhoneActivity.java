/*
 * Runs a two-step phone-number change: first the signed-in user's current number is verified with
 * an SMS code, then a new number is typed in and bound with a second code. The isPage_1 flag is
 * set only by refreshPageView, and it decides which number the code button sends to and which
 * endpoint requestVerify posts to. On step one the code is submitted as soon as four characters
 * are typed. On step two the submit button posts it, and that button is enabled only while the new
 * number has 11 characters and the code has 4. A Handler passes countdown ticks from
 * VerifyCodeUtil to the code button.
 */
package com.android.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.view.MySimpleTextWatcher;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadSharedState;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @ClassName ModifyPhoneActivity
 * @Description 修改手机号页面
 */
public class ModifyPhoneActivity extends MyBaseActivity {
	
	/**
	 * Numbered badges of the two-step indicator; refreshPageView swaps their colours and
	 * backgrounds between the active and inactive styles.
	 */
	private TextView tvStep_1_1;
	private TextView tvStep_2_1;
	
	private TextView tvStep_1;
	private TextView tvStep_2;
	
	private ImageView ivArrow;
	
	private TextView tvOldPhone;
	private EditText etPhone,etCode;
	private TextView btnVerify;
	
	private TextView tvMsg;
	private Button btnSubmit;
	
	/**
	 * True while step one (old-phone check) is shown. It is read by the code watcher, myOnClick
	 * and requestVerify to choose the number and the endpoint.
	 */
	private boolean isPage_1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_phone);
		
		findViewById(R.id.mp_btn_back).setOnClickListener(this);
		
		tvStep_1_1 = (TextView) findViewById(R.id.mp_tv_step_1_1);
		tvStep_2_1 = (TextView) findViewById(R.id.mp_tv_step_2_1);
		tvStep_1 = (TextView) findViewById(R.id.mp_tv_step_1);
		tvStep_2 = (TextView) findViewById(R.id.mp_tv_step_2);
		ivArrow = (ImageView) findViewById(R.id.mp_iv_step_arrow);
		tvOldPhone = (TextView) findViewById(R.id.mp_tv_old_phone);
		etPhone = (EditText) findViewById(R.id.mp_et_new_phone);
		etCode = (EditText) findViewById(R.id.mp_et_verify_code);
		btnVerify = (TextView) findViewById(R.id.mp_btn_get_verify);
		tvMsg = (TextView) findViewById(R.id.mp_tv_msg);
		btnSubmit = (Button) findViewById(R.id.mp_btn_submit);
		
		btnVerify.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		etPhone.addTextChangedListener(new MySimpleTextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Lengths are counted in characters, not validated digits. For example, 11
				// characters plus a 4-character code enables the button at full opacity, while 10
				// characters dims it to 0.5 and disables it.
				if(s.length() == 11 && etCode.getText().toString().length() == 4){
					btnSubmit.setEnabled(true);
					btnSubmit.setAlpha(1f);
				}else{
					btnSubmit.setEnabled(false);
					btnSubmit.setAlpha(0.5f);
				}
			}
		});
		etCode.addTextChangedListener(new MySimpleTextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) { 
				// On step one, typing the fourth character sends the old-phone check at once with
				// the stored number, because etPhone is hidden there. The enable logic below still
				// runs, but the submit button stays hidden on that step.
				if(s.length() == 4){
					if(isPage_1){
						// 获取用户手机号
						String phone = UserManager.getInstance(ModifyPhoneActivity.this).getUserInfo().getPhone();
						requestVerify(phone, s.toString());
					} 
					if(etPhone.getText().toString().length() == 11){
						btnSubmit.setEnabled(true);
						btnSubmit.setAlpha(1f);
					}else{
						btnSubmit.setEnabled(false);
						btnSubmit.setAlpha(0.5f);
					}
				}else{
					btnSubmit.setEnabled(false);
					btnSubmit.setAlpha(0.5f);
				}
			}
		});

		// 检查用户登录状态
		User user = UserManager.getInstance(this).getUserInfo();
		// The watchers are already attached at this point, but refreshPageView and the countdown
		// reset only run for a logged-in user.
		if(user == null){
			// 登录已过期，关闭当前页面
			finish();
			return;
		}
		// 显示旧手机号
		tvOldPhone.setText(Util.hidePhoneCenter4(user.getPhone()));
		// 初始化页面显示
		refreshPageView(true);
		// 初始化验证码状态
		refreshBtnVerifyStatus(0);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * true shows step one with the masked old number. false shows step two with the new-number
	 * field and submit button, clears the code (which through the code watcher disables submit
	 * again) and hides any wrong-code message left from step one.
	 */
	private void refreshPageView(boolean boo){
		isPage_1 = boo;
		if(boo){
			tvStep_1_1.setTextColor(ContextCompat.getColor(this,R.color.text_2));
			tvStep_1_1.setBackgroundResource(R.drawable.view_shape_r10_red_bg);
			tvStep_1.setTextColor(ContextCompat.getColor(this,R.color.text_1));
			ivArrow.setImageResource(R.mipmap.img_modify_phone_step_arrow_0);
			tvStep_2_1.setTextColor(ContextCompat.getColor(this,R.color.text_hui));
			tvStep_2_1.setBackgroundResource(R.drawable.view_shape_r10_gray_bg);
			tvStep_2.setTextColor(ContextCompat.getColor(this,R.color.text_hui));
			
			tvOldPhone.setVisibility(View.VISIBLE);
			etPhone.setVisibility(View.GONE);
			btnSubmit.setVisibility(View.GONE);
		}else{
			tvStep_1_1.setTextColor(ContextCompat.getColor(this,R.color.text_hui));
			tvStep_1_1.setBackgroundResource(R.drawable.view_shape_r10_gray_bg);
			tvStep_1.setTextColor(ContextCompat.getColor(this,R.color.text_hui));
			ivArrow.setImageResource(R.mipmap.img_modify_phone_step_arrow_1);
			tvStep_2_1.setTextColor(ContextCompat.getColor(this,R.color.text_2));
			tvStep_2_1.setBackgroundResource(R.drawable.view_shape_r10_red_bg);
			tvStep_2.setTextColor(ContextCompat.getColor(this,R.color.text_1));
			
			tvOldPhone.setVisibility(View.GONE);
			etPhone.setVisibility(View.VISIBLE);
			// Hidden so that a wrong-code message from step one is not carried onto step two.
			tvMsg.setVisibility(View.GONE);
			btnSubmit.setVisibility(View.VISIBLE);
			
			// 清空验证码，焦点移到新手机号
			etCode.setText("");
			etPhone.requestFocus(150);
		}
	}
	
	/**
	 * A positive num is the seconds left, so 45 shows "45s" and the button stays disabled and
	 * grey. Zero or a negative value restores the clickable red "获取验证码" label.
	 */
	private void refreshBtnVerifyStatus(int num){
		if(num > 0){
			btnVerify.setText(String.format(Locale.getDefault(), "%ds", num));
			btnVerify.setEnabled(false);
			btnVerify.setTextColor(ContextCompat.getColor(this,R.color.text_hui));
			btnVerify.setBackgroundResource(R.drawable.view_border_r3_gray);
		}else{
			btnVerify.setText("获取验证码");
			btnVerify.setEnabled(true);
			btnVerify.setTextColor(ContextCompat.getColor(this,R.color.text_5));
			btnVerify.setBackgroundResource(R.drawable.view_border_r3_red);
		}
	} 

	@Override
	protected void myOnClick(View v) {
		int id= v.getId();
		if(id == R.id.mp_btn_back){
			// 返回按钮
			finish();
		}else if(id == R.id.mp_btn_get_verify){
			// 验证码按钮
			// 填写验证码
			String phone;
			// 获取用户手机号
			if(isPage_1){
				// On step one the number comes from the stored user and is not format-checked. On
				// step two it comes from the field and must pass Util.isPhoneNumber before
				// anything is sent.
				phone = UserManager.getInstance(ModifyPhoneActivity.this).getUserInfo().getPhone();
			}else{
				phone = etPhone.getText().toString().trim(); 
			}
			
			if(!isPage_1){ 
				if(!Util.isPhoneNumber(phone)){
					MyToast.showToast(this, "请输入正确的手机号码！");
					return;
				}
			}

			// Focus moves to the code field before the request so the user can type as soon as the
			// SMS arrives.
			etCode.requestFocus();
			// 开启倒计时
			VerifyCodeUtil.setPhoneNum(phone);
			// The countdown starts before the request returns. The failure path in loadVerifyCode
			// calls setRecLen to end it early.
			VerifyCodeUtil.startCount(mHandler);
			// 请求验证码
			loadVerifyCode(phone);
			
			// Disabled here right away, rather than waiting for the first tick from mHandler to do
			// it.
			btnVerify.setEnabled(false);
			btnVerify.setTextColor(ContextCompat.getColor(this,R.color.text_hui));
			btnVerify.setBackgroundResource(R.drawable.view_border_r3_gray);
		}else if(id == R.id.mp_btn_submit){
			// 提交按钮
			// 填写验证码
			String code = etCode.getText().toString().trim();
			// The submit button is only visible on step two, so this always takes the new-number
			// branch of requestVerify.
			requestVerify(etPhone.getText().toString().trim(), code);
		}
	}
	
	/**
	 * Each message's what value is passed straight through as the seconds left. Returning false
	 * lets the Handler's own handleMessage run as well.
	 */
	private final Handler mHandler = new Handler(msg -> {
        refreshBtnVerifyStatus(msg.what);
        return false;
    });
	
	// 获取验证码
	private void loadVerifyCode(String phone){
		// 请求验证码
		VerifyManager.getInstance(ModifyPhoneActivity.this).loadRegistVerification(
				phone, false, true, new MyDownloadListener(){
					@Override
					public void onSuccess(JSONObject json) {
						MyToast.showToast(ModifyPhoneActivity.this, "验证短信已发送");
					}

					@Override
					public void onFail(String fail, int code, boolean isError) {
						// 停止倒计时
						VerifyCodeUtil.setRecLen((byte)-20);
						// A failure text containing "服务器更新" is replaced with a retry-in-a-minute
						// hint before being shown in a dialog.
						if (fail.contains("服务器更新")) {
							fail = "获取验证码太频繁，稍等1分钟再试吧";
						}
						MyToast.showDialog(ModifyPhoneActivity.this, fail);
					}
		});
	}
	
	/**
	 * Posts phone and code to either verify_old_phone or verify_new_phone under the current user's
	 * id. It returns silently, without showing progress, when no user is stored.
	 */
	private void requestVerify(final String phone, final String code){
		// 查询用户信息
		final User user = UserManager.getInstance(ModifyPhoneActivity.this).getUserInfo();
		if(user == null){
			return;
		}
		
		if(isPage_1){
			// 提示信息重置
			if(tvMsg != null){
				tvMsg.setVisibility(View.GONE);
			}
			
			showProgressDialog();
			
			// 进行旧手机验证
			RequestParams params = new RequestParams();
			params.setPost(true);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("code", code);
			String userOldPhoneURL = DaowayApplication.BASE_URL + "/daoway/rest/user/" 
			+ user.getUserId() + "/verify_old_phone";
			
			DownloadTask task = new DownloadTask();
			task.mUrl = userOldPhoneURL;
			task.requestParams = params;
			task.mTag = "load_verify_old_phone";
			// The tag is fixed, while the id appends the code, e.g. "load_verify_old_phone1234"
			// for code 1234.
			task.mId = "load_verify_old_phone" + code;
			task.cookieStatus = 2;
			
			DownloadCenter.getInstance(this).start(task,new MyDownloadListener(){
				@Override
				public void onSuccess(JSONObject json) {
					// 停止倒计时
					VerifyCodeUtil.setRecLen((byte)-20);
					// 滚到下一页
					refreshPageView(false);
					// The page switches to step two before the progress dialog is dismissed.
					cancelProgressDialog();
				}
				
				@Override
				public void onFail(String fail, int code, boolean isError) { 
					// Codes that isMyCode rejects are shown under the code field as a wrong-code
					// message, with a default text when fail is empty. Other failures go to a
					// toast that honours isError.
					if(!DownloadSharedState.isMyCode(code)){
						// 验证码错误 
						if(tvMsg != null){
							tvMsg.setText(MyTextUtil.getStringDefaultEmpty(fail, "验证码错误，请重新输入"));
							tvMsg.setVisibility(View.VISIBLE);
						}
					}else{
						MyToast.showToast(ModifyPhoneActivity.this, fail, isError);
					}
					
					cancelProgressDialog();
				}
			});
		}else{ 
			showProgressDialog();
			
			// 绑定新手机
			RequestParams params = new RequestParams();
			params.setPost(true);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("code", code);
			String UserNewPhoneURL = DaowayApplication.BASE_URL + "/daoway/rest/user/" 
			+ user.getUserId() + "/verify_new_phone";
			
			DownloadTask task = new DownloadTask();
			task.mUrl = UserNewPhoneURL;
			task.requestParams = params;
			task.mTag = "load_verify_new_phone";
			task.mId = "load_verify_new_phone" + code;
			task.cookieStatus = 2;
			
			DownloadCenter.getInstance(this).start(task,new MyDownloadListener(){
				@Override
				public void onSuccess(JSONObject json) {
					// 更换用户手机号
					UserManager.getInstance(ModifyPhoneActivity.this).getUserInfo()
					.setPhone(phone); 
					// 提示信息
					MyToast.showToast(ModifyPhoneActivity.this, "更换成功"); 
					// 自动关闭页面
					Handler handler = new Handler();
					handler.postDelayed(() -> {
                        // 关闭当前页面
                        finish();
                    }, 1000);
					// 取消等待
					cancelProgressDialog();
				}

				// A reply with code 2 and a data object opens the dialog describing the account
				// that already owns the number. Code 2 without data shows nothing, and any other
				// code shows the server's msg as an error toast.
				@Override
				public void onFailData(JSONObject json) {
					// 特殊处理，是否需要绑定其他手机
					if (json.optInt("code") == 2) {
						JSONObject data = json.optJSONObject("data");
						if (data != null) {
							String name = data.optString("name");
							// This local phone shadows the method parameter and holds the number
							// reported by the server.
							String phone = data.optString("phone");
							long createTime = data.optLong("createtime");
							showExistsDialog(name, phone, createTime);
						}
						return;
					}

					String fail = json.optString("msg");
					MyToast.showToast(ModifyPhoneActivity.this, fail, true);
				}

				@Override
				public void onFail(String fail, int code, boolean isError) {
					// Only the progress dialog is dismissed here; no message is shown on this
					// path.
					cancelProgressDialog();
				}
			});
		}
	}

	/**
	 * Builds a modal dialog that outside touches cannot dismiss; only the close button does.
	 * createTime is read as epoch milliseconds and printed as "yyyy-MM-dd HH:mm" in the device's
	 * default time zone. Blank name or phone values go through getStringDefaultEmpty.
	 */
	private void showExistsDialog(String name, String phone, long createTime) {
		final Dialog dialog = new Dialog(ModifyPhoneActivity.this, R.style.dialog_no_title);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置点击屏幕Dialog不消失
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(R.layout.dialog_exists_phone_layout);

		// 关闭按钮
		dialog.findViewById(R.id.dep_btn_close).setOnClickListener(v -> dialog.dismiss());

		TextView tvName = dialog.findViewById(R.id.dep_tv_name);
		TextView tvPhone = dialog.findViewById(R.id.dep_tv_phone);
		TextView tvTime = dialog.findViewById(R.id.dep_tv_time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

		tvName.setText(String.format("账户昵称：%s", MyTextUtil.getStringDefaultEmpty(name)));
		tvPhone.setText(String.format("绑定手机：%s", MyTextUtil.getStringDefaultEmpty(phone)));
		tvTime.setText(String.format("注册时间：%s", sdf.format(new Date(createTime))));

		Window window = dialog.getWindow();
		if(window != null){
			// The width is set on the window attributes before show() so the dialog opens at three
			// quarters of the screen, e.g. 1080 px wide gives 810 px.
			window.getAttributes().width = (int)(Util.getScreenWidth(this) * 0.75);
		}

		dialog.show();
	}
	
	
	@Override
	protected String currentActivityName() { 
		return "ModifyPhoneActivity";
	}
}

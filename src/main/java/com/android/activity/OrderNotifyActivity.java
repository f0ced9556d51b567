/*
 * Asks the user whether the service worker for an order has arrived, offering three ratings. Each
 * option button resets all three, highlights its own text and stars, records a state string and
 * enables submit. Submit posts that state, with the order and user ids, to the order's
 * arrival_time_comment endpoint, or opens a login dialog when no user is signed in. The order info
 * button opens the guest order screen for the same id and closes this one, and the back key is
 * consumed so only the buttons can leave.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.ClickLogger;
import com.android.application.DaowayApplication;
import com.android.activity.dialog.LoginDialog;
import com.android.control.user.UserManager;
import com.android.bean.User;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.RequestParams;

public class OrderNotifyActivity extends Activity implements View.OnClickListener {

	private TextView contentText;
	private TextView option1Text;
	private ImageView option1Star1;
	private ImageView option1Star2;
	private ImageView option1Star3;
	private TextView option2Text;
	private ImageView option2Star1;
	private ImageView option2Star2;
	private TextView option3Text;
	private ImageView option3Star1;

	private Button submitButton;

	/**
	 * Null until an option is chosen, then one of "ALREADY_ARRIVED", "PUNCTUAL" or "NOT_ARRIVED";
	 * it is the "state" value sent on submit.
	 */
	private String arrivalState;
	private String orderId;
	MyProgressBarDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_notify);

		// A recreated instance closes itself, but finish() does not return early, so the rest of
		// onCreate still runs.
		if(savedInstanceState != null){
			finish();
		}

		orderId = getIntent().getStringExtra("orderId");
		String serviceName = getIntent().getStringExtra("serviceName");
		// A missing service name becomes empty so the prompt shows blank quotes rather than the
		// word "null".
		if(serviceName == null){
			serviceName = "";
		}
		progressDialog = new MyProgressBarDialog(OrderNotifyActivity.this);
		contentText = (TextView) findViewById(R.id.order_notify_tv_content);

		option1Text = (TextView) findViewById(R.id.order_notify_tv1);
		option2Text = (TextView) findViewById(R.id.order_notify_tv2);
		option3Text = (TextView) findViewById(R.id.order_notify_tv3);
		option1Star1 = (ImageView) findViewById(R.id.order_notify_iv_star_1_1);
		option1Star2 = (ImageView) findViewById(R.id.order_notify_iv_star_1_2);
		option1Star3 = (ImageView) findViewById(R.id.order_notify_iv_star_1_3);
		option2Star1 = (ImageView) findViewById(R.id.order_notify_iv_star_2_1);
		option2Star2 = (ImageView) findViewById(R.id.order_notify_iv_star_2_2);
		option3Star1 = (ImageView) findViewById(R.id.order_notify_iv_star_3_1);

		submitButton = (Button) findViewById(R.id.order_notify_btn_submit);

		findViewById(R.id.order_notify_btn_close).setOnClickListener(this);
		findViewById(R.id.order_notify_btn_1).setOnClickListener(this);
		findViewById(R.id.order_notify_btn_2).setOnClickListener(this);
		findViewById(R.id.order_notify_btn_3).setOnClickListener(this);
		findViewById(R.id.order_notify_btn_order_info).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Kept disabled until one of the three options sets arrivalState.
		submitButton.setEnabled(false);

		contentText.setText(String.format("您预约的『%s』的服务人员是否已经到达?", serviceName));
	}

	/**
	 * Puts all three options back to the plain text colour and the empty star image, so after a
	 * tap only the chosen option stays highlighted.
	 */
	private void resetOptions(){
		option1Text.setTextColor(getResources().getColor(R.color.text_1));
		option1Star1.setImageResource(R.drawable.img_star_4);
		option1Star2.setImageResource(R.drawable.img_star_4);
		option1Star3.setImageResource(R.drawable.img_star_4);

		option2Text.setTextColor(getResources().getColor(R.color.text_1));
		option2Star1.setImageResource(R.drawable.img_star_4);
		option2Star2.setImageResource(R.drawable.img_star_4);

		option3Text.setTextColor(getResources().getColor(R.color.text_1));
		option3Star1.setImageResource(R.drawable.img_star_4);
	}

	/**
	 * 提交到达时间评论
	 */
	final void submitArrivalComment(){

		User user = UserManager.getInstance(OrderNotifyActivity.this).getUser();
		// Without a signed-in user no request is built; the login dialog gets a LoginCallback
		// bound to this screen instead.
		if(user == null){
			LoginDialog.getInstance().setInfo(OrderNotifyActivity.this, new LoginCallback(OrderNotifyActivity.this));
		} else {
			// The progress dialog is shown before the request starts; the request result goes to
			// ArrivalCommentCallback.
			progressDialog.showProgress();
			RequestParams params = new RequestParams();
			params.setPost(true);
			// The order id is sent both in the body and in the URL path built below.
			params.addBodyParameter("id",orderId);
			params.addBodyParameter("userId", user.getUserId());
			params.addBodyParameter("state", arrivalState);

			// For order id 42 the url is BASE_URL + "/daoway/rest/order/42/arrival_time_comment".
			// The same id also goes in the body as "id".
			String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/arrival_time_comment";

			DownloadTask task = new DownloadTask();
			task.mUrl = url;
			task.requestParams = params;
			// Id and tag share the value "arrival_time_comment", the same name as the endpoint's
			// last path segment.
			task.mId = "arrival_time_comment";
			task.mTag = "arrival_time_comment";
			task.cookieStatus = 2;

			DownloadCenter.getInstance(OrderNotifyActivity.this).start(task, new ArrivalCommentCallback(OrderNotifyActivity.this));
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.order_notify_btn_close:
				ClickLogger.logClick("OrderNotifyActivity : order_notify_btn_close");
				finish();
				break;
			// Option 1 lights three stars and records "ALREADY_ARRIVED"; option 2 lights two and
			// records "PUNCTUAL"; option 3 lights one and records "NOT_ARRIVED".
			case R.id.order_notify_btn_1:
				ClickLogger.logClick("OrderNotifyActivity : order_notify_btn_1");
				resetOptions();
				option1Text.setTextColor(getResources().getColor(R.color.text_5));
				option1Star1.setImageResource(R.drawable.img_star_1);
				option1Star2.setImageResource(R.drawable.img_star_1);
				option1Star3.setImageResource(R.drawable.img_star_1);
				arrivalState = "ALREADY_ARRIVED";
				submitButton.setEnabled(true);
				break;
			case R.id.order_notify_btn_2:
				ClickLogger.logClick("OrderNotifyActivity : order_notify_btn_2");
				resetOptions();
				option2Text.setTextColor(getResources().getColor(R.color.text_5));
				option2Star1.setImageResource(R.drawable.img_star_1);
				option2Star2.setImageResource(R.drawable.img_star_1);
				arrivalState = "PUNCTUAL";
				submitButton.setEnabled(true);
				break;
			case R.id.order_notify_btn_3:
				ClickLogger.logClick("OrderNotifyActivity : order_notify_btn_3");
				resetOptions();
				option3Text.setTextColor(getResources().getColor(R.color.text_5));
				option3Star1.setImageResource(R.drawable.img_star_1);
				arrivalState = "NOT_ARRIVED";
				submitButton.setEnabled(true);
				break;
			case R.id.order_notify_btn_order_info:
				ClickLogger.logClick("OrderNotifyActivity : order_notify_btn_order_info");
				Intent intent = new Intent();
				// The order id is passed under "myOrderId", and this screen finishes after
				// starting the order screen.
				intent.putExtra("myOrderId",orderId);
				intent.setClass(this, GuestOrderActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.order_notify_btn_submit:
				ClickLogger.logClick("OrderNotifyActivity : order_notify_btn_submit");
				// A second guard beside the disabled button: nothing is sent while no option has
				// been chosen.
				if(!TextUtils.isEmpty(arrivalState)){
					submitArrivalComment();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// By Java precedence this is (back && down) || super: a back-key press returns true
		// without calling super, so back is swallowed, while any other key goes to the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN || super.onKeyDown(keyCode, event);
	}
}

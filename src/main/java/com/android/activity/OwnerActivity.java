/*
 * Shows another user's profile page with buttons to report them, chat with them and block or
 * unblock them. Its state comes from the launching intent or, on recreation, from saved state;
 * then the user info is requested through UserManager with an OwnerInfoCallback. A receiver
 * registered in onCreate handles two broadcasts, picture list loaded and chat permission result,
 * and ignores any whose "id" extra is not this owner's id. A chat tap only asks UserManager for
 * permission; the answer arrives by broadcast, which opens the chat screen. The block label is
 * read from the chat SDK's blacklist on every onStart and after each block or unblock.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.control.user.UserManager;
import com.android.application.ClickLogger;
import com.android.bean.Picture;
import com.android.bean.User;
import com.android.daoway.R;
import com.android.view.HorizontalListView;
import com.android.view.OwnerPictureAdapter;
import com.android.view.ToastUtil;
import com.android.view.display.HeadImageDisplayer;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.exceptions.EaseMobException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class OwnerActivity extends MyBaseActivity {

	/**
	 * May be null on launch; when chat is allowed it is filled from UserManager before being
	 * passed to the chat screen.
	 */
	private User owner;
	TextView servicesText;
	private TextView titleText;
	private String ownerId;
	private String userName;
	private TextView blackText;
	private ImageView blackIcon;
	/**
	 * Recomputed from the SDK blacklist on each block tap, so it never carries a stale value
	 * between taps.
	 */
	private boolean isBlacklisted;
	private OwnerBroadcastReceiver receiver;
	private boolean isNearbyPeople;
	/**
	 * When true, the sub service area opens service details and a started chat closes this page
	 * after a delay; when false, the sub service area just closes this page.
	 */
	private boolean pageFrom;
	DisplayImageOptions headIconOptions;
	DisplayImageOptions pictureOptions;
	ArrayList<Picture> pictures;
	View subServiceLayout;
	/**
	 * When true, list position 0 is a header rather than a picture, so picture clicks shift
	 * positions down by one.
	 */
	boolean hasHeaderItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_owner);

		// A fresh launch reads the intent and a recreation reads the saved state, pageFrom included.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			ownerId = intent.getStringExtra("owner_id");
			userName = intent.getStringExtra("userName");
			owner = (User) intent.getSerializableExtra("user");
			isNearbyPeople = intent.getBooleanExtra("isNearbyPeople", false);
			pageFrom = intent.getBooleanExtra("pageFrom",false);
		} else {
			ownerId = savedInstanceState.getString("owner_id");
			userName = savedInstanceState.getString("userName");
			owner = (User) savedInstanceState.getSerializable("user");
			isNearbyPeople = savedInstanceState.getBoolean("isNearbyPeople", false);
			pageFrom = savedInstanceState.getBoolean("pageFrom", false);
		}

		findViewById(R.id.owner_btn_back).setOnClickListener(this);
		subServiceLayout = findViewById(R.id.owner_sub_service_layout);
		subServiceLayout.setOnClickListener(this);
		servicesText = (TextView) findViewById(R.id.owner_text_services);
		findViewById(R.id.owner_btn_jubao).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.owner_title_text);
		// The literal string "null" is treated like a missing name, so the title keeps its layout
		// default.
		if (!TextUtils.isEmpty(userName) && !TextUtils.equals("null", userName)) {
			titleText.setText(userName);
		}

		View chatBtn = findViewById(R.id.owner_btn_chat);
		View blackBtn = findViewById(R.id.owner_btn_black);
		blackText = (TextView) findViewById(R.id.owner_black_tv);
		blackIcon = (ImageView) findViewById(R.id.owner_black_iv);
		chatBtn.setOnClickListener(this);
		blackBtn.setOnClickListener(this);

		// Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
		// life of the activity, not only while it is visible.
		receiver = new OwnerBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.daoway.ACTION_SERVICE_USER_PICTURELIST_LOAD_OVER");
		filter.addAction("com.android.daoway.ACTION_USER_CHECK_CHAT_TOF");
		registerReceiver(receiver, filter);

		headIconOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_head_icon_default)
				.showImageForEmptyUri(R.drawable.img_head_icon_default)
				.showImageOnFail(R.drawable.img_head_icon_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new HeadImageDisplayer())
				.build();
		pictureOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_pic_default)
				.showImageForEmptyUri(R.drawable.img_pic_default)
				.showImageOnFail(R.drawable.img_pic_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();

		UserManager.getInstance(this).loadUserInfo(ownerId, 0, new OwnerInfoCallback(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this page shows the SDK's current blacklist state.
		refreshBlacklistState(ownerId);
	}

	@Override
	protected void myOnClick(View v) {
		switch (v.getId()) {
			case R.id.owner_btn_jubao:
				ClickLogger.logClick(OwnerActivity.class.getSimpleName()+" : owner_btn_jubao");
				if(checkIsLogin()){
					Intent intent = new Intent(OwnerActivity.this, ComplainActivity.class);
					intent.putExtra("targetUserId", ownerId);
					intent.putExtra("targetUserName", userName);
					startActivity(intent);
				}
				break;
			case R.id.owner_btn_back:
				ClickLogger.logClick(OwnerActivity.class.getSimpleName()+" : owner_btn_back");
				finish();
				break;
			case R.id.owner_sub_service_layout:	//用于查看服务详情
				ClickLogger.logClick(OwnerActivity.class.getSimpleName()+" : owner_sub_service_layout");
				if (!pageFrom) {
					finish();
				} else {
					// The service id is read from the view's tag as a String.
					String idStr = (String) v.getTag();
					Intent intent = new Intent();
					intent.setClass(this, ServiceDetailsActivity.class);
					intent.putExtra("service_id", idStr);
					startActivity(intent);
				}
				break;
			case R.id.owner_btn_chat:
				ClickLogger.logClick(OwnerActivity.class.getSimpleName()+" : owner_btn_chat");
				if(checkIsLogin()) {
					//查询当前用户能否与其聊天
					UserManager.getInstance(OwnerActivity.this).checkChatPermission(ownerId);
				}
				break;
			case R.id.owner_btn_black:
				ClickLogger.logClick(OwnerActivity.class.getSimpleName()+" : owner_btn_black");
				if (checkIsLogin()) {
					//判断当前用户是否已经在黑名单中
					final List<String> blackList = EMContactManager
							.getInstance().getBlackListUsernames();
					// A linear scan of the SDK list: if it holds the owner id, the tap unblocks;
					// otherwise it blocks.
					isBlacklisted = false;
					for (String username : blackList) {
						if (username.equals(ownerId)) {
							isBlacklisted = true;
							break;
						}
					}
					if (isBlacklisted) {
						removeFromBlacklist(ownerId);
					} else {
						addToBlacklist(ownerId);
					}
				}
				break;
			default:
				break;
		}
	}

	//将好友加入黑名单
	private void addToBlacklist(final String hxid) {
		try {
			EMContactManager.getInstance().addUserToBlackList(hxid,
					false);
			Toast.makeText(getApplicationContext(), "你已屏蔽来自   " + userName + " 的会话",
					Toast.LENGTH_SHORT).show();
			// The label is refreshed only on success; if the SDK throws, a failure toast shows and
			// the label is left as it was.
			refreshBlacklistState(hxid);
		} catch (EaseMobException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "移入黑名单失败",
					Toast.LENGTH_SHORT).show();

		}

	}

	//将好友从黑名单移除
	private void removeFromBlacklist(final String hxid) {
		try {
			EMContactManager.getInstance().deleteUserFromBlackList(hxid);
			Toast.makeText(getApplicationContext(), "你已允许接收来自   " + userName + " 的会话",
					Toast.LENGTH_SHORT).show();
			// As with blocking, a failed removal only shows a toast and does not change the label.
			refreshBlacklistState(hxid);
		} catch (EaseMobException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "移出失败",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * 刷新黑名单状态显示
	 */
	private void refreshBlacklistState(String hxId){
		// Any exception is swallowed here, leaving the label and icon as they were.
		try {
			List<String> names = EMContactManager.getInstance()
					.getBlackListUsernames();
			boolean black = false;
			for (String name : names) {
				// TextUtils.equals also accepts a null id, which then matches no name.
				if (TextUtils.equals(hxId, name)) {
					black = true;
					break;
				}
			}
			if(black) {
				blackText.setText("解除屏蔽");
				blackIcon.setImageResource(R.drawable.img_owner_black2);
			}  else {
				blackText.setText("屏蔽此人");
				blackIcon.setImageResource(R.drawable.img_owner_black1);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean checkIsLogin() {
		// Without a signed-in user it opens the third party login screen and returns false, so the
		// calling action is skipped.
		if(UserManager.getInstance(OwnerActivity.this).getUser() == null){
			startActivity(new Intent(OwnerActivity.this, ThirdpartyLoginActivity.class));
			return false;
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("user", owner);
		outState.putString("owner_id", ownerId);
		outState.putBoolean("isNearbyPeople", isNearbyPeople);
		outState.putBoolean("pageFrom", pageFrom);
		// The same rule as the title: an empty name or the string "null" is not saved, so a
		// recreation restores null.
		if (!TextUtils.isEmpty(userName) && !TextUtils.equals("null", userName)) {
			outState.putString("userName", userName);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate; it is done before super.onDestroy().
		unregisterReceiver(receiver);
		super.onDestroy();
	}


	@Override
	protected String currentActivityName() {
		return OwnerActivity.class.getSimpleName();
	}

	class PictureItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Maps the list position to an image index: with a header, position 0 is ignored and
			// position 3 opens image 2; without one, positions are used as they are.
			int imgPosition = position;
			if(hasHeaderItem) {
				if(position == 0) return;
				imgPosition = position-1;
			}

			Intent intent = new Intent(OwnerActivity.this, TouchImageActivity.class);
			ArrayList<String> urlList = new ArrayList<String>();
			for (Picture pic : pictures) {
				urlList.add(pic.getUrl());
			}
			// A first picture whose URL is empty is dropped from the list sent to the image
			// viewer.
			if(TextUtils.isEmpty(urlList.get(0))) {
				urlList.remove(0);
			}
			intent.putExtra("images", urlList);
			intent.putExtra("position", imgPosition);
			startActivity(intent);
		}
	}

	/**
	 * Closes this profile once the chat opened from it is showing.
	 */
	class OpenChatRunnable implements Runnable {

		/**
		 * The receiver argument is not kept; run() only finishes this activity.
		 */
		OpenChatRunnable(OwnerBroadcastReceiver receiver) {
		}

		@Override
		public void run() {
			finish();
		}
	}

	class OwnerBroadcastReceiver extends BroadcastReceiver {

		private OwnerBroadcastReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String id = intent.getStringExtra("id");
			// Broadcasts about any other user are ignored.
			if(!OwnerActivity.this.ownerId.equals(id)) return;

			String action = intent.getAction();
			if ("com.android.daoway.ACTION_SERVICE_USER_PICTURELIST_LOAD_OVER".equals(action)) {
				HorizontalListView hListView = (HorizontalListView) findViewById(R.id.owner_gallery_pics);
				((OwnerPictureAdapter) hListView.getAdapter()).notifyDataSetChanged();
			} else if ("com.android.daoway.ACTION_USER_CHECK_CHAT_TOF".equals(action)) {
				// A missing "data" extra defaults to true, so chat is then treated as allowed.
				boolean chatable = intent.getBooleanExtra("data", true);
				if(chatable) {
					if (owner == null) {
						owner = UserManager.getInstance(context).getUserById(ownerId);
					}

					Intent toChatIntent = new Intent(OwnerActivity.this, ChatActivity.class);
					toChatIntent.putExtra("userId", ownerId);
					toChatIntent.putExtra("user", owner);
					toChatIntent.putExtra("isNearbyPeople", isNearbyPeople);
					startActivity(toChatIntent);
					if(pageFrom) {
						// Only when pageFrom is true: this page finishes 500 ms after the chat
						// screen is started.
						new Handler().postDelayed(new OpenChatRunnable(this),500);
					}
				} else {
					ToastUtil.show(context, "您暂时不能与  "+OwnerActivity.this.userName + " 聊天");
				}
			}
		}
	}
}

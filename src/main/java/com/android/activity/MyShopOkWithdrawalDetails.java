/*
 * Shows a paged list of the shop's completed withdrawals, with pull-to-refresh and load-more.
 * Requests go through UserManager.searchWithdrawlItems, and results come back as a broadcast
 * rather than a callback. MyBroadcastReceiver reads the "status" extra and, on success, replaces
 * the list with UserManager's getAllWithdrawals(), then updates the footer, adapter and empty
 * view. The receiver is registered in onCreate and unregistered in onDestroy. The hardware back
 * key returns result code 200.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bean.WithdrawalItem;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyShopOkWithdrawalDetails extends MyBaseActivity {

	private static final int PAGE_COUNT = 20;    //分页数据
	/**
	 * Row count after the last successful broadcast; compared with the new count to decide on
	 * load-more.
	 */
	private int currCount;    //当前数据条数

	private RefreshListView withdrawalListview;

	private MyAdapter adapter;
	private MyBroadcastReceiver mReceiver;
	private MyProgressBarDialog pDialog;    //进度条弹框
	private View noDataLayout;    //无数据时的布局
	/**
	 * The receiver replaces this list with what UserManager holds; it does not append.
	 */
	private List<WithdrawalItem> withdrawals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shop_withdrawal_details);

		findViewById(R.id.ok_withdrawal_details_back).setOnClickListener(this);
		withdrawalListview = (RefreshListView) findViewById(R.id.ok_withdrawal_details_listview);
		withdrawalListview.initFooterView();
		withdrawalListview.setOnRefreshListener(new MyOnRefreshListener());

		noDataLayout = findViewById(R.id.my_collection_nodata_layout);

		// Registered in onCreate, before onStart sends the first request, so the first reply can
		// be received; the action string must match the one tested in onReceive.
		mReceiver = new MyBroadcastReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.android.daoway.ACTION_USER_SHOP_OK_WITHDRAWAL_DETAILS");
		myRegisterReceiver(this, mReceiver, mFilter);
		pDialog = new MyProgressBarDialog(this);

		withdrawals = new ArrayList<WithdrawalItem>();
		adapter = new MyAdapter();
		withdrawalListview.setAdapter(adapter);


	}

	@Override
	public void onStart() {
		super.onStart();

		// Reset so the footer check treats the first page as new rows.
		currCount = 0;
		// Shown with each request and cancelled by the receiver, on both success and failure.
		pDialog.show();
		UserManager.getInstance(this).searchWithdrawlItems(0, PAGE_COUNT);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void myOnClick(View v) {
		switch (v.getId()) {
			case R.id.ok_withdrawal_details_back:
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key sets result 200; the on-screen back button finishes without setting a
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			setResult(200);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private class MyOnRefreshListener implements RefreshListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			// Unlike onStart, refresh and load-more do not show the progress dialog.
			currCount = 0;
			UserManager.getInstance(MyShopOkWithdrawalDetails.this).searchWithdrawlItems(0, PAGE_COUNT);
		}

		@Override
		public void onLoadMoreData() {
			// The offset is the number of rows already held; for example, with 20 rows the request
			// starts at 20.
			UserManager.getInstance(MyShopOkWithdrawalDetails.this).searchWithdrawlItems(withdrawals.size(), PAGE_COUNT);
		}
	}

	private class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.android.daoway.ACTION_USER_SHOP_OK_WITHDRAWAL_DETAILS".equals(action)) {
				boolean status = intent.getBooleanExtra("status", false);
				if (status) {
					withdrawals.clear();
					// Because the list is rebuilt from getAllWithdrawals(), it shows whatever
					// UserManager has kept from the requests so far.
					withdrawals.addAll(UserManager.getInstance(MyShopOkWithdrawalDetails.this).getAllWithdrawals());

					int nowCount = withdrawals.size();

					// Same rule as the income screen: 0→20 keeps load-more on, 20→27 turns it off
					// (27 % 20 = 7).
					withdrawalListview.onLoadFinish(currCount < nowCount && nowCount % PAGE_COUNT == 0);
					currCount = nowCount;
					withdrawalListview.onRefreshFinish();

					if (null != adapter) {
						adapter.notifyDataSetChanged();
					} else {
						adapter = new MyAdapter();
						withdrawalListview.setAdapter(adapter);
					}
					if (nowCount != 0) {
						noDataLayout.setVisibility(View.GONE);
					} else {
						noDataLayout.setVisibility(View.VISIBLE);
					}
				} else {
					// On failure the "msg" extra is shown, and the list and footer are left
					// unchanged.
					String message = intent.getStringExtra("msg");
					MyToast.showToast(MyShopOkWithdrawalDetails.this, message);
				}
				// Cancels the dialog for both outcomes of a matching broadcast.
				pDialog.cancel();
			}
		}
	}

	private class MyAdapter extends BaseAdapter {
		private DecimalFormat format = Util.getDecimalFormat00();
		private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

		@Override
		public int getCount() {
			if (null == withdrawals) {
				return 0;
			}
			return withdrawals.size();
		}

		@Override
		public Object getItem(int position) {
			if (null == withdrawals) {
				return null;
			}
			return withdrawals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view;
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();
				view = View.inflate(MyShopOkWithdrawalDetails.this, R.layout.activity_me_ok_withdrawal_details_item, null);
				holder.name = (TextView) view.findViewById(R.id.withdrawal_item_name);
				holder.timeTv = (TextView) view.findViewById(R.id.withdrawal_item_time);
				holder.money = (TextView) view.findViewById(R.id.withdrawal_item_money);
				holder.type = (TextView) view.findViewById(R.id.withdrawal_item_type);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			WithdrawalItem item = withdrawals.get(position);
			String name = item.getTitle();    //类型
			if (TextUtils.isEmpty(name) || TextUtils.equals("null", name)) {    //错误判断
				name = "";
			}
			holder.name.setText(name);
			long time = item.getCreatetime();
			String stime;
			// Only positive times are formatted; zero or negative leaves the time blank.
			if (time > 0) {
				stime = sdf.format(new Date(time));
			} else {
				stime = "";
			}
			holder.timeTv.setText(stime);

			double db = item.getBill();
			String money;
			// Only amounts above zero get "+", so 0 shows without a sign.
			if (db > 0) {
				money = "+";
			} else {
				money = "";
			}
			money = money + format.format(db);
			holder.money.setText(money);
			// The state text is shown as received, with no null check.
			String text = item.getState();
			holder.type.setText(text);

			return view;
		}
	}

	static class ViewHolder {
		TextView name;
		TextView timeTv;
		TextView money;
		TextView type;
		LinearLayout layout;
	}

	@Override
	protected String currentActivityName() {
		return "MyShopOkWithdrawalDetails";
	}

}

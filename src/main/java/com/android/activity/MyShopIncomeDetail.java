/*
 * Shows a paged list of the shop's income records, with pull-to-refresh and load-more.
 * getIncomeData asks UserManager for one page, starting at offset 0 on refresh or at the current
 * list size on load-more. Its success callback turns "data.details" into IncomeItem objects with
 * Gson and adds them to incomes, clearing the list first on refresh. refreshIncomes then flags the
 * first record of each day, updates the list footer and adapter, and shows or hides the empty
 * view. The incomes list is shared by the callback, findByTime and the adapter, and onStart
 * reloads from the first page each time the screen becomes visible.
 */
package com.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.bean.IncomeItem;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopIncomeDetail extends MyBaseActivity {


	/**
	 * Rows asked for in each request; also used to guess whether another page may exist.
	 */
	private static final int PAGE_COUNT = 20;    //分页数据
	/**
	 * Offset of the next request; after each successful load it equals incomes.size().
	 */
	private int currCount;    //当前数据条数

	private RefreshListView incomeListview;

	private MyAdapter adapter;
	private MyProgressBarDialog pDialog;    //进度条弹框
	private View noDataLayout;    //无数据时的布局
	private List<IncomeItem> incomes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shop_income_details);

		findViewById(R.id.my_shop_income_details_back).setOnClickListener(this);
		incomeListview = (RefreshListView) findViewById(R.id.my_shop_income_details_listview);
		incomeListview.initFooterView();
		incomeListview.setOnRefreshListener(new MyOnRefreshListener());

		noDataLayout = findViewById(R.id.my_shop_income_details_no_data_layout);
		incomes = new ArrayList<IncomeItem>();
		adapter = new MyAdapter();
		incomeListview.setAdapter(adapter);
		pDialog = new MyProgressBarDialog(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every onStart, so coming back to this screen resets the list to its first page.
		getIncomeData(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void myOnClick(View v) {
		switch (v.getId()) {
			case R.id.my_shop_income_details_back:
				finish();
				break;
		}
	}

	//加载数据
	private void getIncomeData(final boolean isRefresh) {
		// The dialog is cancelled in both the success and the failure callback.
		pDialog.show();

		// For example, with 40 items held, load-more asks for 20 rows from offset 40.
		if (isRefresh) {
			currCount = 0;
		} else {
			currCount = incomes.size();
		}
		UserManager.getInstance(this).loadBalanceIncomeItems(currCount, PAGE_COUNT, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject obj) {
				JSONObject data = obj.optJSONObject("data");

				// Clearing happens only when the reply arrives, so old rows stay visible until
				// then; a reply without "data" still empties the list on refresh.
				if (isRefresh) {
					incomes.clear();
				}
				if (null != data) {
					JSONArray details = data.optJSONArray("details");
					if (null != details) {
						List<IncomeItem> list = new ArrayList<IncomeItem>();
						Gson gson = GsonFactory.getSingletonGson();
						for (int i = 0; i < details.length(); i++) {
							JSONObject jsonObject = details.optJSONObject(i);
							IncomeItem item = gson.fromJson(jsonObject.toString(), IncomeItem.class);
							list.add(item);
						}
						incomes.addAll(list);
					}
				}

				refreshIncomes();
				pDialog.cancel();
			}

			@Override
			public void onFail(String message, int code, boolean isError) {
				MyToast.showToast(MyShopIncomeDetail.this, message);
				if (null != pDialog) {
					pDialog.cancel();
				}
				if (null != incomeListview) {
					// Passes false, the same value the success path uses when no further page is
					// expected.
					incomeListview.onLoadFinish(false);
					incomeListview.onRefreshFinish();
				}
			}
		});
	}

	private void refreshIncomes() {
		// Must run before the adapter is notified, so the first-of-day flags match the list as it
		// is drawn.
		findByTime();
		int nowCount = incomes.size();

		// Load-more stays enabled only if this load added rows and the total is a whole number of
		// pages: 20→40 gives true, 40→53 gives false (53 % 20 = 13), and an empty reply gives
		// false because the count did not grow.
		incomeListview.onLoadFinish(currCount < nowCount && nowCount % PAGE_COUNT == 0);
		currCount = nowCount;
		incomeListview.onRefreshFinish();

		if (null != adapter) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new MyAdapter();
			incomeListview.setAdapter(adapter);
		}
		// currCount now equals the list size, so zero means nothing to show.
		if (currCount > 0) {
			noDataLayout.setVisibility(View.GONE);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Walks the list in order and flags each item whose creation month and day differ from those
	 * of the item before it. Calendar.MONTH is zero-based, so the +1 gives 1–12, which never
	 * matches the starting 0; the first item is therefore always flagged. The year is not
	 * compared, and the day is taken in the device's default time zone.
	 */
	private void findByTime() {
		int monthRecord = 0;
		int dayRecord = 0;
		for (int j = 0; j < incomes.size(); j++) {
			long mills = incomes.get(j).getCreatetime();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(mills);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DAY_OF_MONTH);

			if (dayRecord != day || monthRecord != month) {
				dayRecord = day;
				monthRecord = month;
				incomes.get(j).setFirst(true);
			} else {
				incomes.get(j).setFirst(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class MyOnRefreshListener implements RefreshListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			getIncomeData(true);
		}

		@Override
		public void onLoadMoreData() {
			getIncomeData(false);
		}
	}


	private class MyAdapter extends BaseAdapter {
		/**
		 * Row times are shown as "yyyy-MM-dd HH:mm"; this row time comes from balancetime, while
		 * the day grouping above uses createtime.
		 */
		private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		private DecimalFormat format = Util.getDecimalFormat00();

		@Override
		public int getCount() {
			if (null == incomes) {
				return 0;
			}
			return incomes.size();
		}

		@Override
		public Object getItem(int position) {
			if (null == incomes) {
				return null;
			}
			return incomes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view;
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();
				view = View.inflate(MyShopIncomeDetail.this, R.layout.item_shop_income_details, null);
				holder.name = (TextView) view.findViewById(R.id.withdrawal_item_name);
				holder.time = (TextView) view.findViewById(R.id.withdrawal_item_time);
				holder.money = (TextView) view.findViewById(R.id.withdrawal_item_money);
				holder.remaining_sum = (TextView) view.findViewById(R.id.withdrawal_item_remaining_sum);
				holder.type = (TextView) view.findViewById(R.id.withdrawal_item_type);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			IncomeItem item = incomes.get(position);
			String name = item.getType();    //类型
			// The literal text "null" is treated as no type.
			if (TextUtils.isEmpty(name) || TextUtils.equals("null", name)) {    //错误判断
				name = "";
			}
			holder.name.setText(name);
			long time = item.getBalancetime();
			String stime;
			// A balancetime of 0 leaves the time blank.
			if (0 != time) {
				stime = sdf.format(new Date(time));
			} else {
				stime = "";
			}
			holder.time.setText(stime);

			double db = item.getBill();
			String money;
			// Zero and positive bills get a leading "+"; negative ones keep the minus sign from
			// the formatter.
			if (db >= 0) {
				money = "+" + format.format(db);
			} else {
				money = format.format(db);
			}
			holder.money.setText(money);
			String remaining_sum = format.format(item.getBalance());
			// Balance text is prefixed with "余额 ".
			holder.remaining_sum.setText(String.format("余额 %s", remaining_sum));

			String note = item.getNote();
			// Recycled rows keep old text, so the empty case must clear the view.
			if (!TextUtils.isEmpty(note)) {
				holder.type.setText(String.format("(%s)", note));
			} else {
				holder.type.setText("");
			}
			return view;
		}
	}

	/**
	 * Holds a row's TextViews in its tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView name;
		TextView time;
		TextView money;
		TextView type;
		TextView remaining_sum;    //余额
	}

	@Override
	protected String currentActivityName() {
		return "MyShopIncomeDetail";
	}

}

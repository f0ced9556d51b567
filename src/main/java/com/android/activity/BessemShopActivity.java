/*
 * Shows a pull-to-refresh list of services usable with a coupon id, which comes from the launching
 * intent and is kept across recreation through the saved state. onStart, the pull gesture and the
 * refresh button all call startLoad(true). That asks ServiceManager.loadServicesForCoupon for up
 * to 20 items from offset zero. The success callback rebuilds the services list, and
 * refreshbessemShopLayout pushes it to the adapter and toggles the empty view. Load-more is not
 * implemented: the footer is just marked finished.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.View;

import com.android.bean.Service1;
import com.android.bean.ShopPathFrom;
import com.android.control.service.ServiceManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.android.view.ServiceAdapter;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BessemShopActivity extends MyBaseActivity {
	private String couponId;
	private View noNetworkView,noDataView;
	private RefreshListView bessemShopListView;
	private MyProgressBarDialog mProgressDialog;
	
	private ArrayList<Service1> services;
	private ServiceAdapter mServiceAdapter;
	/**
	 * Count from the previous load: startLoad sends it as the request offset, and
	 * refreshbessemShopLayout compares the new size against it.
	 */
	private int mSize = 0;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("couponId", couponId);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			couponId = savedInstanceState.getString("couponId");
		} else {
			couponId = getIntent().getStringExtra("couponId");
		}
		setContentView(R.layout.activity_bessem_shop);
		
		mProgressDialog = new MyProgressBarDialog(this);
		
		initView();
	
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloading in onStart refreshes the list every time the activity comes back to the
		// foreground, not only when it is first created.
		startLoad(true);
	}
	
	private void initView(){
		bessemShopListView = (RefreshListView)findViewById(R.id.bessem_shop_listView);
		noNetworkView = findViewById(R.id.bessem_shop_layout_connection_error_bg);
		noDataView = findViewById(R.id.bessem_shop_no_service_layout);
		bessemShopListView.initFooterView();
		//设置监听刷新
		bessemShopListView.setOnRefreshListener(new MySearchRefreshListener());
		
		//设置下拉刷新的字样 请求数据时的字样
		bessemShopListView.setPullToRefreshText(getResources().getString(R.string.pull_to_refresh_text));
		bessemShopListView.setReleaseToRefreshText(getResources().getString(R.string.release_to_refresh_text));
		bessemShopListView.setRefreshingText(getResources().getString(R.string.refreshing_text));
	}

	/****************以下属于Activity控制类*****************/
	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.bessem_shop_btn_back) { // 返回
			finish();
		} else if (id == R.id.bessem_shop_btn_refresh) {
			startLoad(true);
		}
	}
	
	/**
	 * 获取服务
	 */
	private void startLoad(boolean isFirst){
		if (mProgressDialog == null)
			mProgressDialog = new MyProgressBarDialog(this);
		mProgressDialog.show();
		
		// Every caller passes true, so each request starts at offset 0.
		if (isFirst)
			mSize = 0;
		ServiceManager.getInstance(this).loadServicesForCoupon(mSize, 20, couponId, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray array = json.optJSONArray("data");
				// The list is cleared rather than appended to, so each response replaces the whole
				// list.
				if(services == null)
					services =  new ArrayList<Service1>();
				else
					services.clear();
				if(array != null){
					Gson gson = GsonFactory.getSingletonGson();
					for(int i = 0; i < array.length(); i++){
						// Each element of data is turned back into a string and parsed into a
						// Service1 with the shared Gson instance.
						Service1 service = gson.fromJson(array.optJSONObject(i).toString(), Service1.class);
						services.add(service);
					}
				}
				mProgressDialog.cancel();
				refreshbessemShopLayout();
				noNetworkView.setVisibility(View.GONE);
			}

			@Override
			public void onFail(String msg, int resultCode, boolean isError) {
				MyToast.showToast(BessemShopActivity.this, msg);
				// The no-network view appears only when the failure happens with no connection;
				// other failures show just the toast.
				if (!CommonUtils.isNetWorkConnected(BessemShopActivity.this) && noNetworkView != null)
					noNetworkView.setVisibility(View.VISIBLE);
				mProgressDialog.cancel();
			}
		});
	}
	
	/**
	 * 刷新店铺
	 */
	private void refreshbessemShopLayout(){
		int size = services.size();
		if(mServiceAdapter != null)
			mServiceAdapter.notifyDataSetChanged();
		else{
			mServiceAdapter = new ServiceAdapter(this, services, ShopPathFrom.SHOP_DISCOUNT,null);
			bessemShopListView.setAdapter(mServiceAdapter);
		}
		if(size > 0)
			noDataView.setVisibility(View.GONE);
		else
			noDataView.setVisibility(View.VISIBLE);
		bessemShopListView.onRefreshFinish();
		// Because startLoad(true) zeroes mSize first, this is true whenever any item arrived, for
		// example 0 < 20, and false for an empty result; mSize then keeps the new count.
		bessemShopListView.onLoadFinish(mSize < size);
		mSize = size;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected String currentActivityName() {
		return "BessemShopActivity";
	}
	
	/****************************************以下是各种listener的回调函数处理********************************************************************/
	private class MySearchRefreshListener implements RefreshListView.OnRefreshListener {
		@Override
		public void onRefresh() { // 下拉刷新
			startLoad(true);
		}
		@Override
		public void onLoadMoreData() { 
			// Reporting false tells the list there is nothing more to load.
			bessemShopListView.onLoadFinish(false);//已经全部加载完毕
		}
	}
}

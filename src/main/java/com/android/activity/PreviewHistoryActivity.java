/*
 * Shows the signed-in user's browsing history in two tabs, technicians and service items (Price),
 * and lets the user delete entries from either tab. Each tab fetches pages from the server and
 * appends them to its own list, then rebuilds its RecyclerView through a lazily created adapter.
 * Multi-select mode can select across pages: a select-all covers items not yet loaded by keeping a
 * per-tab "out selected" count beside the loaded items' flags. Deletion sends the loaded
 * selection, or "all" with a retain list, in a POST and then reloads the tab from offset 0. The
 * technician detail screen gets its list through the application object and hands it back through
 * onActivityResult.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.adapter.AppointTechAdapter;
import com.android.adapter.PriceFavoriteAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityPreviewHistoryBinding;
import com.android.view.MyConfirmDialog;
import com.android.view.MyStaggeredGridLayoutManager;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 浏览记录
 */
public class PreviewHistoryActivity extends MyBaseActivity {

	/**
	 * Loaded technician pages in display order; null until the first load, which is also the
	 * signal to show the progress dialog.
	 */
	private ArrayList<Technician> techList;
	private ArrayList<Price> priceList;
	private AppointTechAdapter mTechAdapter;
	private PriceFavoriteAdapter mPriceAdapter;
	/**
	 * Total reported by the server's "total" field; it is only overwritten when a response
	 * contains that key.
	 */
	private int techAllCount;
	/**
	 * Number of technicians counted as selected but not loaded yet; it is non-zero only after a
	 * select-all, and it means "every unloaded item is selected".
	 */
	private int techOutSelectedCount;
	private int priceAllCount;
	private int priceOutSelectedCount;
	/**
	 * 0 is the technician tab and 1 is the service-item tab; every branch on the active tab tests
	 * this value.
	 */
	private int tabIndex = 0;
	private boolean isSelectedMode = false;//多选模式
	private ActivityPreviewHistoryBinding mBinding;

	@Override
	protected String currentActivityName() {
		return "PreviewHistoryActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = ActivityPreviewHistoryBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());

		// The activity itself is the click listener, and myOnClick branches on the view id.
		mBinding.phBtnBack.setOnClickListener(this);
		mBinding.phTitleBtnDelete.setOnClickListener(this);
		mBinding.phTitleBtnComplete.setOnClickListener(this);
		mBinding.phTvTabTech.setOnClickListener(this);
		mBinding.phTvTabPrice.setOnClickListener(this);
		mBinding.phTvSelectedAll.setOnClickListener(this);
		mBinding.phBtnDelete.setOnClickListener(this);

		mBinding.phTechRecyclerview.setLayoutManager(new LinearLayoutManager(this));
		// Pull-to-refresh reloads from offset 0; load-more appends from the current list size.
		mBinding.phTechRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadHistoryTech(true);
			}

			@Override
			public void onLoadMore() {
				loadHistoryTech(false);
			}
		});

		mBinding.phPriceRecyclerview.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		mBinding.phPriceRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadHistoryPrice(true);
			}

			@Override
			public void onLoadMore() {
				loadHistoryPrice(false);
			}
		});

		// Styles the initial technician tab before loading, so only its list is visible when
		// loadHistory(true) fetches the technician page.
		refreshTabLayout();

		loadHistory(true);
	}

	/**
	 * The first call creates the adapter and binds the click handler; later calls only swap in
	 * techList and notify. Both tabs share nodataLayout, so whichever list was refreshed last
	 * decides whether it shows.
	 */
	private void refreshTechListView() {
		if (mTechAdapter == null) {
			mTechAdapter = new AppointTechAdapter(this, techList, false);
			mTechAdapter.setItemClickListener(v -> {
				try {
					// The adapter stores each row's list index in the clicked view's tag.
					int position = (Integer) v.getTag();
					if (isSelectedMode) {//多选模式
						Technician technician = techList.get(position);
						technician.setSelected(!technician.isSelected());
						// Same one-position shift as notifyItemRangeChanged(1, …) in
						// refreshAllSelectedView; the "selected" payload asks the adapter for a
						// partial rebind.
						mTechAdapter.notifyItemChanged(position + 1, "selected");
						refreshAllSelectedView(false);
					} else {
						openTechnicianInfoActivity(position, techList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			mTechAdapter.setSelectedMode(isSelectedMode);
			mBinding.phTechRecyclerview.setAdapter(mTechAdapter);
		} else {
			mTechAdapter.setList(techList);
			mTechAdapter.notifyDataSetChanged();
		}
		mBinding.nodataLayout.setVisibility(mTechAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Mirrors refreshTechListView for service items; selection changes inside the adapter report
	 * back through onChangeCartStatus so the count bar stays current.
	 */
	private void refreshPriceListView() {
		if (mPriceAdapter == null) {
			mPriceAdapter = new PriceFavoriteAdapter(this, priceList, "history", new PriceFavoriteAdapter.MyOnRefreshListener() {
				@Override
				public void onChangeCartStatus() {
					refreshAllSelectedView(false);
				}
				@Override
				public void onRefresh(String msg) { }
			});
			mPriceAdapter.setSelectedMode(isSelectedMode);
			mPriceAdapter.setPageType(1);
			mBinding.phPriceRecyclerview.setAdapter(mPriceAdapter);
		} else {
			mPriceAdapter.setList(priceList);
			mPriceAdapter.notifyDataSetChanged();
		}
		mBinding.nodataLayout.setVisibility(mPriceAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Only technicians with status 1 open the detail screen. The list passed on holds only
	 * status-1 entries, so the tapped position is remapped. Example: statuses [1, 0, 1], tap
	 * position 2 → datas = [t0, t2] and index = 1.
	 */
	private void openTechnicianInfoActivity(int position, ArrayList<Technician> originArrayList) {
		try {
			Technician technician = originArrayList.get(position);
			if (technician.getStatus() != 1) {
				return;
			}
			ArrayList<Technician> datas = new ArrayList<>();
			int index = 0;
			for (int i = 0; i < originArrayList.size(); i++) {
				Technician data = originArrayList.get(i);
				if (data.getStatus() == 1) {
					if (position == i) {
						index = datas.size();
					}
					datas.add(data);
				}
			}
			DaowayApplication.setOrderClickAction("historytech");
			((DaowayApplication) getApplication()).setTechnicianList(datas);
			Intent intent = new Intent(this, TechnicianInfosActivity.class);
			intent.putExtra("technicianId", datas.get(index).getDwid());
			intent.putExtra("isExtraListData", true);
			startActivityForResult(intent, 105);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While selecting, Back leaves multi-select mode instead of closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//返回键
			if (isSelectedMode) {
				resetSelectedMode(false);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void myOnClick(View v) {
		if (v.getId() == R.id.ph_btn_back) {
			if (isSelectedMode) {
				resetSelectedMode(false);
			} else {
				finish();
			}
		} else if (v.getId() == R.id.ph_title_btn_delete) {
			resetSelectedMode(true);
		} else if (v.getId() == R.id.ph_title_btn_complete) {
			resetSelectedMode(false);
		} else if (v.getId() == R.id.ph_tv_tab_tech) {
			// Tapping the active tab does nothing. Switching tabs loads the list only if it is
			// empty; otherwise it just recomputes the count bar for the new tab.
			if (tabIndex != 0) {
				tabIndex = 0;
				refreshTabLayout();
				refreshTechListView();
				if (techList == null || techList.isEmpty()) {
					loadHistoryTech(true);
				} else {
					refreshAllSelectedView(false);
				}
			}
		} else if (v.getId() == R.id.ph_tv_tab_price) {
			if (tabIndex != 1) {
				tabIndex = 1;
				refreshTabLayout();
				refreshPriceListView();
				if (priceList == null || priceList.isEmpty()) {
					loadHistoryPrice(true);
				} else {
					refreshAllSelectedView(false);
				}
			}
		} else if (v.getId() == R.id.ph_tv_selected_all) {//全选切换
			refreshAllSelectedView(true);
		} else if (v.getId() == R.id.ph_btn_delete) {
			showDelectedDialog();
		}
	}

	/**
	 * Enters or leaves multi-select mode for both tabs at once. Leaving clears every loaded flag
	 * and both out counts, so a later select-all starts from zero. The final
	 * refreshAllSelectedView call also sets the tag on phTvSelectedAll that the delete requests
	 * read.
	 */
	private void resetSelectedMode(boolean isSelectedMode) {
		this.isSelectedMode = isSelectedMode;
		if (isSelectedMode) {
			mBinding.phTitleBtnDelete.setVisibility(View.GONE);
			mBinding.phTitleBtnComplete.setVisibility(View.VISIBLE);
			mBinding.phBottomDeleteLayout.setVisibility(View.VISIBLE);
			// 55dp of bottom padding keeps the last rows above the delete bar; pull-to-refresh is
			// off in both lists while selecting.
			mBinding.phContentLayout.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 55));
			mBinding.phTechRecyclerview.setPullRefreshEnabled(false);
			mBinding.phPriceRecyclerview.setPullRefreshEnabled(false);
		} else {
			mBinding.phTitleBtnDelete.setVisibility(View.VISIBLE);
			mBinding.phTitleBtnComplete.setVisibility(View.GONE);
			mBinding.phBottomDeleteLayout.setVisibility(View.GONE);
			mBinding.phContentLayout.setPadding(0, 0, 0, 0);
			mBinding.phTechRecyclerview.setPullRefreshEnabled(true);
			mBinding.phPriceRecyclerview.setPullRefreshEnabled(true);
			techOutSelectedCount = 0;
			priceOutSelectedCount = 0;
			if (techList != null) {
				for (Technician technician : techList) {
					technician.setSelected(false);
				}
			}
			if (priceList != null) {
				for (Price data : priceList) {
					data.setChecked(false);
				}
			}
		}
		if (mTechAdapter != null) {
			mTechAdapter.setSelectedMode(this.isSelectedMode);
			mTechAdapter.notifyDataSetChanged();
		}
		if (mPriceAdapter != null) {
			mPriceAdapter.setSelectedMode(this.isSelectedMode);
			mPriceAdapter.notifyDataSetChanged();
		}
		refreshAllSelectedView(false);
	}

	/**
	 * The confirm button deletes from whichever tab is active when it is pressed.
	 */
	private void showDelectedDialog() {
		MyConfirmDialog dialog = new MyConfirmDialog(this);
		dialog.setTitle(String.format("确定删除所选浏览记录？"));
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确定删除", v -> {
			dialog.dismiss();
			if (tabIndex == 0) {
				requestClearTechHistory();
			} else {
				requestClearPriceHistory();
			}
		});
	}

	/**
	 * Computes the selected count as the loaded flags plus the out count, then draws it against
	 * the server total. With isCheckAll it toggles. Example: total 50, 20 loaded, 3 flagged → 3 ≠
	 * 50, so out = 30, the count becomes 50 and all 20 are flagged. A second tap counts 20 + 30 =
	 * 50, which equals the total, so everything clears.
	 */
	private void refreshAllSelectedView(boolean isCheckAll) {
		int checkCount = 0;
		int itemListCount = 0;

		if (tabIndex == 0) {
			if (techList != null && !techList.isEmpty()) {
				for (Technician data : techList) {
					if (data.isSelected()) {
						checkCount += 1;
					}
				}
				checkCount += techOutSelectedCount;
				if (isCheckAll) {
					itemListCount = techAllCount;
					// A total of 0 always takes the clear branch, so select-all cannot select
					// anything before the server has reported a total.
					if (itemListCount > 0 && checkCount != itemListCount) {
						techOutSelectedCount = itemListCount - techList.size();
						checkCount = itemListCount;
					} else {
						techOutSelectedCount = 0;
						checkCount = 0;
					}
					for (Technician data : techList) {
						data.setSelected(checkCount > 0);
					}
					if (mTechAdapter != null) {
						mTechAdapter.notifyItemRangeChanged(1, techList.size(), "selected");
					}
				}
			}
			// Even with an empty or null list the bar is drawn against the total, and the count
			// stays 0.
			itemListCount = techAllCount;

			refreshSelectedCountView(checkCount, itemListCount);
		} else if (tabIndex == 1) {
			if (priceList != null && !priceList.isEmpty()) {
				for (Price data : priceList) {
					if (data.isChecked()) {
						checkCount += 1;
					}
				}
				checkCount += priceOutSelectedCount;
				if (isCheckAll) {
					itemListCount = priceAllCount;
					if (itemListCount > 0 && checkCount != itemListCount) {
						priceOutSelectedCount = itemListCount - priceList.size();
						checkCount = itemListCount;
					} else {
						priceOutSelectedCount = 0;
						checkCount = 0;
					}
					for (Price data : priceList) {
						data.setChecked(checkCount > 0);
					}
					if (mPriceAdapter != null) {
						mPriceAdapter.notifyItemRangeChanged(1, priceList.size(), "selected");
					}
				}
			}
			itemListCount = priceAllCount;

			refreshSelectedCountView(checkCount, itemListCount);
		}
	}

	/**
	 * Tag 2 means everything is selected, 1 a partial selection and 0 none; both delete requests
	 * check for 2 to send "all". The delete button is disabled only at 0.
	 */
	private void refreshSelectedCountView(int checkCount, int itemListCount) {
		if (itemListCount > 0 && checkCount == itemListCount) {
			mBinding.phTvSelectedAll.setTag(2);
			MyTextUtil.setTextViewLeftDrawable(mBinding.phTvSelectedAll, R.mipmap.img_comment_anonymous_checked);
			mBinding.phTvCountLine.setVisibility(View.INVISIBLE);
			mBinding.phTvSelectedCount.setVisibility(View.INVISIBLE);
			mBinding.phBtnDelete.setEnabled(true);
			mBinding.phBtnDelete.setAlpha(1.0f);
		} else {
			MyTextUtil.setTextViewLeftDrawable(mBinding.phTvSelectedAll, R.mipmap.img_comment_anonymous_unchecked);
			if (checkCount == 0) {
				mBinding.phTvSelectedAll.setTag(0);
				mBinding.phTvCountLine.setVisibility(View.INVISIBLE);
				mBinding.phTvSelectedCount.setVisibility(View.INVISIBLE);
				mBinding.phBtnDelete.setEnabled(false);
				mBinding.phBtnDelete.setAlpha(0.5f);
			} else {
				mBinding.phTvSelectedAll.setTag(1);
				mBinding.phTvCountLine.setVisibility(View.VISIBLE);
				mBinding.phTvSelectedCount.setVisibility(View.VISIBLE);
				String checkCountStr = String.valueOf(checkCount);
				String text = String.format("已选中%s%s", checkCountStr, tabIndex == 0 ? "位技师" : "个项目");
				SpannableString ss = new SpannableString(text);
				// The prefix "已选中" is three characters, so the span starts at index 3 and covers
				// just the digits. Example: 12 → "已选中12位技师", span 3–5.
				ss.setSpan(new ForegroundColorSpan(0xffe94840), 3, 3 + checkCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mBinding.phTvSelectedCount.setText(ss);
				mBinding.phBtnDelete.setEnabled(true);
				mBinding.phBtnDelete.setAlpha(1.0f);
			}
		}
	}

	/**
	 * Bolds and underlines the active tab and shows only its RecyclerView; the hidden list keeps
	 * its data and adapter.
	 */
	private void refreshTabLayout() {
		if (tabIndex == 0) {
			mBinding.phTvTabTech.setTextColor(ContextCompat.getColor(this, R.color.text_5));
			mBinding.phTvTabTech.getPaint().setFakeBoldText(true);
			MyTextUtil.setTextViewBottomDrawable(mBinding.phTvTabTech, R.mipmap.img_preview_history_tab_line);
			mBinding.phTvTabPrice.setTextColor(ContextCompat.getColor(this, R.color.text_1));
			mBinding.phTvTabPrice.getPaint().setFakeBoldText(false);
			MyTextUtil.clearTextViewDrawable(mBinding.phTvTabPrice);
			mBinding.phTechRecyclerview.setVisibility(View.VISIBLE);
			mBinding.phPriceRecyclerview.setVisibility(View.GONE);
		} else {
			mBinding.phTvTabTech.setTextColor(ContextCompat.getColor(this, R.color.text_1));
			mBinding.phTvTabTech.getPaint().setFakeBoldText(false);
			MyTextUtil.clearTextViewDrawable(mBinding.phTvTabTech);
			mBinding.phTvTabPrice.setTextColor(ContextCompat.getColor(this, R.color.text_5));
			mBinding.phTvTabPrice.getPaint().setFakeBoldText(true);
			MyTextUtil.setTextViewBottomDrawable(mBinding.phTvTabPrice, R.mipmap.img_preview_history_tab_line);
			mBinding.phTechRecyclerview.setVisibility(View.GONE);
			mBinding.phPriceRecyclerview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 105 && data != null) {
			try {
				int position = data.getIntExtra("position", 0);
				ArrayList<Technician> dataList = ((DaowayApplication) getApplication()).getTechnicianList();
				techList.clear();
				techList.addAll(dataList);
				LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.phTechRecyclerview.getLayoutManager();
				if (layoutManager != null) {
					int scrollPosition = position == 0 ? 0 : position - 1;
					int offset = 0;
					if (position > 1) {
						offset = -DisplayUtil.dip2px(this, 5);
					}
					layoutManager.scrollToPositionWithOffset(scrollPosition, offset);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the tab given by tabIndex.
	 */
	private void loadHistory(boolean isRefresh) {
		if (tabIndex == 0) {
			loadHistoryTech(isRefresh);
		} else if (tabIndex == 1) {
			loadHistoryPrice(isRefresh);
		}
	}

	/**
	 * The first call creates the list and shows the progress dialog; later calls rely on the
	 * list's own refresh or load-more indicator. Refresh asks for offset 0, load-more for the
	 * current size, with 20 items per page. With no user the request is never sent.
	 */
	private void loadHistoryTech(boolean isRefresh) {
		if (techList == null) {
			techList = new ArrayList<>();
			showProgressDialog();
		}
		int start = isRefresh ? 0 : techList.size();
		User user = UserManager.getInstance(this).getUser();
		if (user == null) {
			return;
		}
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(DaowayApplication.BASE_URL).append("/daoway/rest/technician/").append(user.getUserId()).append("/history");
		urlBuilder.append("?start=").append(start);
		urlBuilder.append("&size=20");

		Community community = CommunityManager.getInstance(this).getCommunity();
		if (community != null) {
			// The community's city goes in both city and manualCity, URL-encoded, together with
			// its coordinates; without a community these parameters are omitted.
			urlBuilder.append("&city=").append(Util.getStringByURLEncode(community.getCity()));
			urlBuilder.append("&manualCity=").append(Util.getStringByURLEncode(community.getCity()));
			urlBuilder.append("&lat=").append(community.getLat());
			urlBuilder.append("&lng=").append(community.getLng());
		}

		DownloadTask downloadTask = new DownloadTask();
		downloadTask.cookieStatus = 2;
		downloadTask.cookiePath = "linjiacookie";
		downloadTask.mUrl = urlBuilder.toString();
		downloadTask.mTag = "loadHistoryTech";
		// The offset is part of the task id, so each page request gets its own id.
		downloadTask.mId = "loadHistoryTech" + start;
		DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				if (response.has("total")) {
					techAllCount = response.optInt("total");
				}
				JSONArray array = response.optJSONArray("data");
				ArrayList<Technician> dataList = new ArrayList<>();
				boolean isCurrAllChecked = false;
				HashSet<String> currCheckedSet = null;
				// Selection survives reloads. Under a select-all (out count > 0) every incoming
				// item is flagged. Otherwise the ids flagged before the reload are kept and
				// matched by dwid, so a refresh from offset 0 keeps them checked.
				if (isSelectedMode) {
					if (techOutSelectedCount > 0) {
						isCurrAllChecked = true;
					} else {
						currCheckedSet = new HashSet<>();
						for (Technician data : techList) {
							if (data.isSelected()) {
								currCheckedSet.add(data.getDwid());
							}
						}
					}
				}
				if (array != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						Technician technician = gson.fromJson(object.toString(), Technician.class);
						if (isCurrAllChecked || (currCheckedSet != null && currCheckedSet.contains(technician.getDwid()))) {
							technician.setSelected(true);
						}
						dataList.add(technician);
					}
				}

				if (isRefresh) {
					techList.clear();
				}

				techList.addAll(dataList);

				// Under a select-all, the out count shrinks as items load so that loaded plus out
				// still equals the total. Example: total 50 with 40 now loaded → out 10.
				if (isSelectedMode && techOutSelectedCount > 0) {
					techOutSelectedCount = techAllCount - techList.size();
				}

				mBinding.phTechRecyclerview.refreshComplete();
				mBinding.phTechRecyclerview.loadMoreComplete();
				// An empty page ends load-more, even if the total says more remain.
				mBinding.phTechRecyclerview.setNoMore(dataList.isEmpty());

				refreshTechListView();

				// Only a refresh recounts. A load-more leaves the count unchanged, because new
				// items are either covered by the out count or arrive unflagged.
				if (isRefresh) {
					refreshAllSelectedView(false);
				}

				cancelProgressDialog();
			}

			@Override
			public void onFail(String reason, int statusCode, boolean isError) {
				MyToast.showToast(PreviewHistoryActivity.this, reason);
				cancelProgressDialog();
			}
		});
	}

	/**
	 * Same paging and selection carry-over as loadHistoryTech, with the request built by
	 * ServiceManager.loadBrowsingHistory. Items are matched by priceId, and every item's checked
	 * flag is set explicitly.
	 */
	private void loadHistoryPrice(boolean isRefresh) {
		if (priceList == null) {
			priceList = new ArrayList<>();
			showProgressDialog();
		}
		int start = isRefresh ? 0 : priceList.size();
		ServiceManager.getInstance(this).loadBrowsingHistory(start, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				if (response.has("total")) {
					priceAllCount = response.optInt("total");
				}
				JSONArray array = response.optJSONArray("data");
				ArrayList<Price> dataList = new ArrayList<>();
				boolean isCurrAllChecked = false;
				HashSet<String> currCheckedSet = null;
				if (isSelectedMode) {
					if (priceOutSelectedCount > 0) {
						isCurrAllChecked = true;
					} else {
						currCheckedSet = new HashSet<>();
						for (Price data : priceList) {
							if (data.isChecked()) {
								currCheckedSet.add(data.getPriceId());
							}
						}
					}
				}
				if (array != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						Price price = gson.fromJson(object.toString(), Price.class);
						price.setInDistanceScope(true);//默认视为在服务范围内
						price.setChecked(isCurrAllChecked || (currCheckedSet != null && currCheckedSet.contains(price.getPriceId())));
						dataList.add(price);
					}
				}

				if (isRefresh) {
					priceList.clear();
				}

				priceList.addAll(dataList);

				if (isSelectedMode && priceOutSelectedCount > 0) {
					priceOutSelectedCount = priceAllCount - priceList.size();
				}

				mBinding.phPriceRecyclerview.refreshComplete();
				mBinding.phPriceRecyclerview.loadMoreComplete();
				mBinding.phPriceRecyclerview.setNoMore(dataList.isEmpty());

				refreshPriceListView();

				if (isRefresh) {
					refreshAllSelectedView(false);
				}

				cancelProgressDialog();
			}

			@Override
			public void onFail(String reason, int statusCode, boolean isError) {
				MyToast.showToast(PreviewHistoryActivity.this, reason);
				cancelProgressDialog();
			}
		});
	}

	/**
	 * With no user it calls loginFromLocal and sends nothing. A tag of 2 deletes everything. A
	 * select-all with some loaded rows unticked (out count > 0) sends "all" plus retainDwids with
	 * the unticked loaded ids. Otherwise it sends the ticked ids, comma-joined.
	 */
	private void requestClearTechHistory() {
		User user = UserManager.getInstance(this).getUser();
		if (user == null) {
			UserManager.getInstance(this).loginFromLocal(null);
			return;
		}
		RequestParams params = new RequestParams();
		params.setPost(true);
		try {
			// The tag is an Integer set by refreshSelectedCountView; if it is missing, the cast
			// throws, and the catch returns without sending a request.
			if ((int) mBinding.phTvSelectedAll.getTag() == 2) {
				params.addBodyParameter("dwids", "all");
			} else {
				StringBuilder dwids = new StringBuilder();
				StringBuilder noSelectIds = new StringBuilder();
				for (Technician notice : techList) {
					if (notice.isSelected()) {
						if (dwids.length() > 0) {
							dwids.append(",");
						}
						dwids.append(notice.getDwid());
					} else {
						if (noSelectIds.length() > 0) {
							noSelectIds.append(",");
						}
						noSelectIds.append(notice.getDwid());
					}
				}
				if (techOutSelectedCount > 0) {
					params.addBodyParameter("dwids", "all");
					params.addBodyParameter("retainDwids", noSelectIds.toString());
				} else {
					params.addBodyParameter("dwids", dwids.toString());
				}
			}
		} catch (Exception e) {
			return;
		}

		// The progress dialog opened here is closed on failure, or by the reload's own callback
		// after a success.
		showProgressDialog();
		String url = DaowayApplication.BASE_URL + "/daoway/rest/technician/history/" + user.getUserId() + "/clear";
		DownloadTask downloadTask = new DownloadTask();
		downloadTask.cookieStatus = 2;
		downloadTask.cookiePath = "linjiacookie";
		downloadTask.mUrl = url;
		downloadTask.requestParams = params;
		downloadTask.mTag = "requestClearTechHistory";
		downloadTask.mId = "requestClearTechHistory";

		DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				MyToast.showToast(PreviewHistoryActivity.this, "删除成功");
				// Reloads from offset 0 while still in multi-select mode, so surviving items keep
				// their flags through the carry-over in loadHistoryTech.
				loadHistoryTech(true);
			}

			@Override
			public void onFail(String reason, int statusCode, boolean isError) {
				MyToast.showToast(PreviewHistoryActivity.this, reason, isError);
				cancelProgressDialog();
			}
		});
	}

	/**
	 * Mirrors requestClearTechHistory for service items: "all", "all" with retainPriceIds, or the
	 * checked priceIds, chosen by the same tag and out-count rules. The endpoint does not take the
	 * user id in its path.
	 */
	private void requestClearPriceHistory() {
		User user = UserManager.getInstance(this).getUser();
		if (user == null) {
			UserManager.getInstance(this).loginFromLocal(null);
			return;
		}
		RequestParams params = new RequestParams();
		params.setPost(true);
		try {
			if ((int) mBinding.phTvSelectedAll.getTag() == 2) {
				params.addBodyParameter("priceIds", "all");
			} else {
				StringBuilder priceIds = new StringBuilder();
				StringBuilder noSelectIds = new StringBuilder();
				for (Price price : priceList) {
					if (price.isChecked()) {
						if (priceIds.length() > 0) {
							priceIds.append(",");
						}
						priceIds.append(price.getPriceId());
					} else {
						if (noSelectIds.length() > 0) {
							noSelectIds.append(",");
						}
						noSelectIds.append(price.getPriceId());
					}
				}
				if (priceOutSelectedCount > 0) {
					params.addBodyParameter("priceIds", "all");
					params.addBodyParameter("retainPriceIds", noSelectIds.toString());
				} else {
					params.addBodyParameter("priceIds", priceIds.toString());
				}
			}
		} catch (Exception e) {
			return;
		}

		showProgressDialog();
		String url = DaowayApplication.BASE_URL + "/daoway/rest/service_items/v2/history/clear";
		DownloadTask downloadTask = new DownloadTask();
		downloadTask.cookieStatus = 2;
		downloadTask.cookiePath = "linjiacookie";
		downloadTask.mUrl = url;
		downloadTask.requestParams = params;
		downloadTask.mTag = "requestClearPriceHistory";
		downloadTask.mId = "requestClearPriceHistory";

		DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				MyToast.showToast(PreviewHistoryActivity.this, "删除成功");
				// A successful delete reloads the service-item tab from offset 0, which also
				// closes the progress dialog.
				loadHistoryPrice(true);
			}

			@Override
			public void onFail(String reason, int statusCode, boolean isError) {
				MyToast.showToast(PreviewHistoryActivity.this, reason, isError);
				cancelProgressDialog();
			}
		});
	}

}

/*
 * Runs a keyword search screen that first asks the technician search endpoint and, unless the
 * answer's searchType is TECH, falls back to a paged service-item search with shop, category,
 * filter and sort options. Submitting the field, tapping a suggestion, the refresh button and a
 * picture-search result all go through loadNearbyTechList, which either shows the technician list
 * or calls startSearch. startSearch sends the service query that getMyParams builds from the
 * params fields. While no extend card is chosen it also reloads the horizontal row of extend
 * cards, and choosing a card reruns the search under that card's name. The filter drawer toggles
 * selected flags on the shared TextTag lists, and setSelectedStr copies them into the params
 * fields before the next query. A vertical swipe slides the top bar away or back, but only while
 * allowTouch is set and no slide is running.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.LoginDialog;
import com.android.adapter.SearchItemAdapter;
import com.android.adapter.TagSortAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.CategoryTags;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.bean.TextTag;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.TimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ItemSearchPictureResuleLayoutBinding;
import com.android.view.CenterDrawableTextView;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHotHistoryActivity extends MyBaseActivity implements
		Animator.AnimatorListener {
	/**
	 * Container that the hide and show animators translate and whose height setLayoutHeight
	 * changes.
	 */
	private LinearLayout mLayout;
	/**
	 * Service id passed in by the caller; it is the default for paramsServiceIds, and getMyParams
	 * adds inshop=true while the two are equal.
	 */
	private String serviceId;
	/**
	 * Sent with the service search and set to false on the first successful answer, so later pages
	 * and refreshes send false.
	 */
	private boolean isHot;
	private XRecyclerView mRecyclerView;
	private View noServiceData_bg;
	/**
	 * Service items accumulated across pages: emptied in place on a refresh and appended to on
	 * load-more. Its size drives the empty view and the no-more check.
	 */
	private ArrayList<Price> items;
	/**
	 * Page size, used only in refreshSearchLayout to decide when paging has ended.
	 */
	public static final int PAGE_COUNT = 20;
	private SearchItemAdapter mSearchAdapter;
	private ServiceManager mServiceInstance;
	/**
	 * Set when the screen starts with a non-empty key; emptying the field later finishes the
	 * screen with RESULT_OK.
	 */
	private boolean isSearchKey;
	private String searchKey;
	private Button btnMyShop;
	private ArrayList<Technician> nearbyTechList;
	private ArrayList<Technician> relevanceTechList;
	private EditText mEditSearch;
	private ImageView clear;
	private View btnSearch;
	private RecyclerView tagRecyclerView;
	private RecyclerView mExtendRecyclerView;
	private View inputLayout;
	private View extendKeyLayout;
	private TextView tvExtendKey;
	/**
	 * Name of the chosen extend card. When set it replaces searchKey as the query key and is shown
	 * as a chip after the typed text.
	 */
	private String currExtendName;
	private ArrayList<Category> extendList;
	private MyExtendAdapter mExtendAdapter;
	private View tabwidgetLayout;
	private View btnTag4;
	private LinearLayout tagContentLayout2;
	private TextView tvTag4;
	private TextView tvTag1;
	private TextView tvTag2;
	private TextView tvTag3;
	private DrawerLayout drawerLayout;
	private RecyclerView mShopRecyclerView;
	private RecyclerView mCategoryRecyclerView;
	private RecyclerView mFilterRecyclerView;
	private TextView categoryTvTitle, shopTvTitle, filterTvTitle;
	private TextView tvSelectedCategory, tvSelectedFilter, tvSelectedShop;
	private TextView tvCategoryChecked, tvShopChecked, tvFilterChecked;
	private MyShopAdapter mShopAdapter;
	private MySubTagAdapter mCategoryAdapter;
	private MySubTagAdapter mSubTagAdapter;
	private ScrollView drawerScrollView;
	private ArrayList<TextTag> sortList;
	private String paramsServiceIds;
	private String paramsSecondaryTags1;
	private String paramsSecondaryTags2;
	private String paramsSortBy;
	/**
	 * Item count at the end of the previous refreshSearchLayout, compared with the new count to
	 * spot a load-more that added nothing.
	 */
	private int mSize;
	/**
	 * Offset sent to the service search; reset to 0 on refresh and raised by one for each parsed
	 * item.
	 */
	private int serviceSize;
	/**
	 * The key whose filterView last filled the tag lists. A different key resets the filters
	 * before the request and reparses the lists after it.
	 */
	private String tabTagSignKey;
	/**
	 * Maps a price id to at most three available technicians. loadTechList fills it, and it is
	 * kept across searches so ids already loaded are not asked for again.
	 */
	private HashMap<String, ArrayList<Technician>> mTechMap;
	private ImageView iv_search_banner;
	private TextView tvNoService;
	/**
	 * Selectable tags for the drawer's shop, category and filter sections; list 1 is matched by
	 * id, lists 2 and 3 by text.
	 */
	private ArrayList<TextTag> subTagList1, subTagList2, subTagList3;
	/**
	 * True while the top bar is slid away; together with mIsAnim it gates both slide directions.
	 */
	private boolean mIsTitleHide = false;
	/**
	 * True from the start of a slide until onAnimationEnd; meanwhile swipes are ignored and new
	 * slides are refused.
	 */
	private boolean mIsAnim = false;
	private float lastX = 0;
	private float lastY = 0;
	private boolean isDown = false, isUp = false;
	/**
	 * Base height of mLayout, found once by getLayoutHeight; the hidden state uses this plus
	 * tabLayoutHeight.
	 */
	private int layoutHeight;
	/**
	 * Distance the bar slides: 107dp converted to pixels in onCreate.
	 */
	private int tabLayoutHeight;
	private RecyclerView mAssociateListview;
	private ArrayList<String> wordList;
	/**
	 * Technician matched for the typed digits by loadKeyWordTech. When non-null it is row 0 of the
	 * suggestion list.
	 */
	private Technician wordTech;
	private MyKeyWordAdapter mAssociateAdapter;
	/**
	 * Set just before code changes the field's text, so the watcher skips one suggestion request;
	 * the watcher clears it again on the next non-empty change.
	 */
	private boolean isAssociateItemClick;
	private MyNearbyTechAdapter mNearbyTechAdapter;
	private RecyclerView techRecyclerView;

	/**
	 * Stores the three values that onCreate reads from the bundle instead of the intent after
	 * recreation, under the same keys as the intent extras.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("content", searchKey);
		outState.putBoolean("isHot", isHot);
		outState.putString("serviceId", serviceId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		isModifyStutusbar = false;
		edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
		super.onCreate(savedInstanceState);
		setStatusbarStatus(true, R.color.translucent, true);

		Intent intent = getIntent();
		// Saved state wins over the intent, so a recreated screen keeps the last submitted key
		// rather than the launch key.
		if (savedInstanceState == null) {
			searchKey = intent.getStringExtra("content");
			isHot = intent.getBooleanExtra("isHot", false);
			serviceId = intent.getStringExtra("serviceId");
		} else {
			searchKey = savedInstanceState.getString("content");
			isHot = savedInstanceState.getBoolean("isHot");
			serviceId = savedInstanceState.getString("serviceId");
		}
		tabLayoutHeight = DisplayUtil.dip2px(this, 107);
		DaowayApplication.setOrderClickAction("search");
		items = new ArrayList<Price>();
		mServiceInstance = ServiceManager.getInstance(this);
		setContentView(R.layout.activity_find_hot_history);
		// Filters start from the caller's service id and the recommend sort, the same defaults
		// that resetSecondaryTags restores.
		paramsServiceIds = serviceId;
		paramsSortBy = "recommend";
		mLayout = (LinearLayout) findViewById(R.id.search_center_layout);
		noServiceData_bg = findViewById(R.id.layout_history_nodata_bg);
		tvNoService = (TextView) findViewById(R.id.no_service_text2);
		btnMyShop = (Button) findViewById(R.id.btn_my_shop);
		btnMyShop.setOnClickListener(this);

		mEditSearch = (EditText) findViewById(R.id.search_edit_search_hot);
		clear = (ImageView) findViewById(R.id.search_edit_clear_hot);
		btnSearch = findViewById(R.id.search_edit_btn_search_hot);
		findViewById(R.id.search_edit_ifly_hot).setOnClickListener(this);
		findViewById(R.id.category_history_btn_back).setOnClickListener(this);
		mRecyclerView = (XRecyclerView) findViewById(R.id.search_history_listView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// With pull-to-refresh off, only onLoadMore is expected to fire, fetching the next page
		// from serviceSize.
		mRecyclerView.setPullRefreshEnabled(false);
		mRecyclerView.setLoadingMoreProgressStyle(22);
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				startSearch(true);
			}

			@Override
			public void onLoadMore() {
				startSearch(false);
			}
		});
		findViewById(R.id.category_history_btn_refresh).setOnClickListener(this);
		mAssociateListview = findViewById(R.id.search_history_input_associate_listview);
		mAssociateListview.setLayoutManager(new LinearLayoutManager(this));
		tabwidgetLayout = findViewById(R.id.search_tabwidget_layout);
		tvTag1 = findViewById(R.id.search_tabwidget_text_1);
		tvTag2 = findViewById(R.id.search_tabwidget_text_2);
		tvTag3 = findViewById(R.id.search_tabwidget_text_3);
		tvTag4 = findViewById(R.id.search_tabwidget_text_4);
		btnTag4 = findViewById(R.id.search_tabwidget_btn_4);
		tvTag1.setOnClickListener(this);
		tvTag2.setOnClickListener(this);
		tvTag3.setOnClickListener(this);
		btnTag4.setOnClickListener(this);
		tagContentLayout2 = (LinearLayout) findViewById(R.id.category_details_tag_content_layout2);
		tagContentLayout2.setOnClickListener(this);

		tagRecyclerView = (RecyclerView) findViewById(R.id.category_details_tag_sort_recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		tagRecyclerView.setLayoutManager(layoutManager);

		initSortArrayList();
		// Each sort row passes its position as its view tag, and setSortStatus uses that as an
		// index into sortList.
		TagSortAdapter mAdapter = new TagSortAdapter(sortList, view -> setSortStatus((int) view.getTag()));
		tagRecyclerView.setAdapter(mAdapter);

		// The text is set before the watcher is attached below. So the launch key neither requests
		// suggestions nor touches extendKeyLayout, which is still unassigned at this point.
		if (!TextUtils.isEmpty(searchKey)) {
			isSearchKey = true;
			mEditSearch.setText(searchKey);
			clear.setVisibility(View.VISIBLE);
		}
		mEditSearch.setOnEditorActionListener(new MyOnEditorActionListener());
		mEditSearch.addTextChangedListener(new MyTextChangedListener());
		// Gaining focus hides the chip so the whole field can be edited; losing it shows the chip
		// again when a card is chosen.
		mEditSearch.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				hideExtendKeyLayout();
			} else {
				showExtendKeyLayout();
			}
		});
		clear.setOnClickListener(this);
		btnSearch.setOnClickListener(this);

		inputLayout = findViewById(R.id.search_input_layout);
		extendKeyLayout = findViewById(R.id.search_title_key_layout);
		tvExtendKey = findViewById(R.id.search_title_tv_key);
		extendKeyLayout.setOnClickListener(this);
		mExtendRecyclerView = findViewById(R.id.search_extend_recyclerview);
		mExtendRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

		techRecyclerView = findViewById(R.id.search_tech_recyclerview);
		techRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		View status_bar = findViewById(R.id.category_status_bar);
		ViewGroup.LayoutParams layoutParams = status_bar.getLayoutParams();
		// Sizes the spacer view to the status bar height reported by the application.
		layoutParams.height = DaowayApplication.getStatusHeight();

		// the drawer is locked here; the field stays null until initDrawerLayout sets up its views
		((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// The first search goes through the technician endpoint; with an empty key,
		// loadNearbyTechList moves straight on to startSearch.
		showProgressDialog();
		loadNearbyTechList(searchKey);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Computes the bar height if it is still unknown and works out allowTouch again: swipes stay
	 * off while the drawer is open, and otherwise follow whether the extend row is showing.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getLayoutHeight();
		if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)) {
			setAllowTouch(false);
		} else {
			setAllowTouch(mExtendRecyclerView.getVisibility() == View.VISIBLE);
		}
	}

	/**
	 * Sort options, each with the id sent as sort_by. Only the first starts selected, matching the
	 * initial recommend value of paramsSortBy, and the order here is the position setSortStatus
	 * receives.
	 */
	private void initSortArrayList() {
		sortList = new ArrayList<>();
		sortList.add(new TextTag("综合排序", "recommend", true));
		sortList.add(new TextTag("销量高", "sale", false));
		sortList.add(new TextTag("好评多", "comment", false));
		sortList.add(new TextTag("上门快", "aheadhours", false));
		sortList.add(new TextTag("价格低", "price", false));
	}

	/**
	 * Opens the drawer with one section expanded: tag 1 the shop grid, 2 the categories, 3 the
	 * filters. Selected flags are first rebuilt from the params fields, so toggles from an earlier
	 * opening that were never confirmed are dropped. initDrawerLayout must run before the
	 * refresh*Checked calls, because it looks up the views they touch on the first opening.
	 */
	public void openDrawerLayout(int tag) {
		setContentLayout2Showing(false);
		setAllowTouch(false);
		refreshCategoryNameAdapter(1);
		refreshCategoryNameAdapter(2);
		refreshCategoryNameAdapter(3);
		initDrawerLayout();
		refreshShopChecked(tag == 1);
		refreshCategoryChecked(tag == 2);
		refreshFilterChecked(tag == 3);
	}

	/**
	 * Expands or collapses the category grid and records which in the toggle's selected state,
	 * which MyDrawerOnClickListener flips. The shop and filter versions below work the same way.
	 */
	private void refreshCategoryChecked(boolean isChecked) {
		if (isChecked) {
			tvCategoryChecked.setText("收起");
			setTextViewRightDrawable(tvCategoryChecked, R.mipmap.img_up_arrow_5_10);
			mCategoryRecyclerView.setVisibility(View.VISIBLE);
		} else {
			tvCategoryChecked.setText("展开");
			setTextViewRightDrawable(tvCategoryChecked, R.mipmap.img_down_arrow_5_10);
			mCategoryRecyclerView.setVisibility(View.GONE);
		}
		tvCategoryChecked.setSelected(isChecked);
	}

	private void refreshShopChecked(boolean isChecked) {
		if (isChecked) {
			tvShopChecked.setText("收起");
			setTextViewRightDrawable(tvShopChecked, R.mipmap.img_up_arrow_5_10);
			mShopRecyclerView.setVisibility(View.VISIBLE);
		} else {
			tvShopChecked.setText("展开");
			setTextViewRightDrawable(tvShopChecked, R.mipmap.img_down_arrow_5_10);
			mShopRecyclerView.setVisibility(View.GONE);
		}
		tvShopChecked.setSelected(isChecked);
	}

	private void refreshFilterChecked(boolean isChecked) {
		if (isChecked) {
			tvFilterChecked.setText("收起");
			setTextViewRightDrawable(tvFilterChecked, R.mipmap.img_up_arrow_5_10);
			mFilterRecyclerView.setVisibility(View.VISIBLE);
		} else {
			tvFilterChecked.setText("展开");
			setTextViewRightDrawable(tvFilterChecked, R.mipmap.img_down_arrow_5_10);
			mFilterRecyclerView.setVisibility(View.GONE);
		}
		tvFilterChecked.setSelected(isChecked);
	}

	/**
	 * Restores allowTouch here as well as in onDrawerClosed, using the same rule, so the value is
	 * right even before the close animation finishes.
	 */
	private void closeDrawerLayout() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.END);
		}
		setAllowTouch(mExtendRecyclerView.getVisibility() == View.VISIBLE);
	}

	/**
	 * 初始化drawerlayout
	 */
	private void initDrawerLayout() {
		// Views and listeners are built only on the first call. Every call then rebinds the three
		// grids, opens the drawer and scrolls its content back to the top.
		if (drawerLayout == null) {
			drawerLayout = findViewById(R.id.drawer_layout);
			drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
				@Override
				public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

				}

				@Override
				public void onDrawerOpened(@NonNull View drawerView) {
					// While open, the drawer is unlocked so it can be swiped shut. On close it is
					// locked again, which leaves the tab buttons as the only way to open it.
					setAllowTouch(false);
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				}

				@Override
				public void onDrawerClosed(@NonNull View drawerView) {
					// Closing also hides the keyboard and gives swipes back under the same rule as
					// onResume.
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
					hideSoftInput();
					setAllowTouch(mExtendRecyclerView.getVisibility() == View.VISIBLE);
				}

				@Override
				public void onDrawerStateChanged(int newState) {

				}
			});
			drawerScrollView = findViewById(R.id.category_drawer_scrollview);
			View status_bar = findViewById(R.id.category_drawer_status_bar);
			ViewGroup.LayoutParams layoutParams = status_bar.getLayoutParams();
			layoutParams.height = DaowayApplication.getStatusHeight();

			tvSelectedCategory = findViewById(R.id.drawer_category_selected_tv_category);
			tvCategoryChecked = findViewById(R.id.drawer_category_tv_category_checked);
			tvSelectedShop = findViewById(R.id.drawer_category_selected_tv_shop);
			tvShopChecked = findViewById(R.id.drawer_category_tv_shop_checked);
			tvSelectedFilter = findViewById(R.id.drawer_category_selected_tv_filter);
			tvFilterChecked = findViewById(R.id.drawer_category_tv_filter_checked);
			mShopRecyclerView = findViewById(R.id.drawer_shop_recyclerview);
			// Three-column grids with nested scrolling off, inside the drawer's scroll view;
			// resetRecyclerViewHeight sets their heights.
			mShopRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
			mShopRecyclerView.setNestedScrollingEnabled(false);

			categoryTvTitle = findViewById(R.id.drawer_category_tv_title);
			shopTvTitle = findViewById(R.id.drawer_shop_tv_title);
			filterTvTitle = findViewById(R.id.drawer_filter_tv_title_1);
			mCategoryRecyclerView = findViewById(R.id.drawer_category_recyclerview);
			mFilterRecyclerView = findViewById(R.id.drawer_filter_recyclerview_1);
			mCategoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
			mFilterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
			mCategoryRecyclerView.setNestedScrollingEnabled(false);
			mFilterRecyclerView.setNestedScrollingEnabled(false);

			// One listener handles the three expand toggles and the reset and confirm buttons.
			MyDrawerOnClickListener mray = new MyDrawerOnClickListener();
			findViewById(R.id.drawer_btn_reset).setOnClickListener(mray);
			findViewById(R.id.drawer_btn_confim).setOnClickListener(mray);

			tvCategoryChecked.setOnClickListener(mray);
			tvShopChecked.setOnClickListener(mray);
			tvFilterChecked.setOnClickListener(mray);

			drawerLayout.postInvalidate();
		}

		refreshShopRecyclerView();
		refreshCategoryRecyclerView();
		refreshSubTagRecyclerView();
		if (drawerLayout != null) {
			drawerLayout.openDrawer(Gravity.END);
		}
		drawerScrollView.scrollTo(0, 0);
	}

	/**
	 * Creates the shop adapter once and afterwards only notifies it, since it reads subTagList1
	 * directly. Then it sizes the grid, greys the title when there are no shops and rewrites the
	 * line of selected names.
	 */
	private void refreshShopRecyclerView() {
		if (mShopAdapter == null) {
			mShopAdapter = new MyShopAdapter();
			mShopRecyclerView.setAdapter(mShopAdapter);
		} else {
			mShopAdapter.notifyDataSetChanged();
		}
		resetRecyclerViewHeight(mShopRecyclerView, mShopAdapter.getItemCount());
		if (mShopAdapter.getItemCount() > 0) {
			shopTvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_1));
			shopTvTitle.setText("服务商");
		} else {
			shopTvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
			shopTvTitle.setText("暂无服务商");
		}
		refreshSelectedShopView();
	}

	/**
	 * Joins the texts of the selected categories with commas: selected A and C give "A,C", and no
	 * selection or a null list gives an empty line. The shop and filter versions do the same for
	 * their own lists.
	 */
	private void refreshSelectedCategoryView() {
		StringBuilder builder = new StringBuilder();
		if (subTagList2 != null) {
			for (TextTag tag : subTagList2) {
				if (tag.isSelected()) {
					if (builder.length() > 0) {
						builder.append(",");
					}
					builder.append(tag.getText());
				}
			}
		}
		tvSelectedCategory.setText(builder.toString());
	}

	private void refreshSelectedShopView() {
		StringBuilder builder = new StringBuilder();
		if (subTagList1 != null) {
			for (TextTag tag : subTagList1) {
				if (tag.isSelected()) {
					if (builder.length() > 0) {
						builder.append(",");
					}
					builder.append(tag.getText());
				}
			}
		}
		tvSelectedShop.setText(builder.toString());
	}

	private void refreshSelectedFilterView() {
		StringBuilder builder = new StringBuilder();
		if (subTagList3 != null) {
			for (TextTag tag : subTagList3) {
				if (tag.isSelected()) {
					if (builder.length() > 0) {
						builder.append(",");
					}
					builder.append(tag.getText());
				}
			}
		}
		tvSelectedFilter.setText(builder.toString());
	}

	/**
	 * This adapter keeps its own list reference, and subTagList2 is null until the first
	 * filterView is parsed and then becomes a new list, so the current reference is passed in
	 * again each time. A null list shows an empty grid and the greyed title.
	 */
	private void refreshCategoryRecyclerView() {
		if (mCategoryAdapter == null) {
			mCategoryAdapter = new MySubTagAdapter(subTagList2);
			mCategoryRecyclerView.setAdapter(mCategoryAdapter);
		} else {
			mCategoryAdapter.setListsAndRefresh(subTagList2);
		}
		refreshSelectedCategoryView();

		if (mCategoryAdapter.getItemCount() > 0) {
			categoryTvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_1));
			categoryTvTitle.setText("分类");
		} else {
			categoryTvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
			categoryTvTitle.setText("暂无分类");
		}
		resetRecyclerViewHeight(mCategoryRecyclerView, mCategoryAdapter.getItemCount());
	}

	/**
	 * Same as the category grid, but for subTagList3 and the filter section.
	 */
	private void refreshSubTagRecyclerView() {
		if (mSubTagAdapter == null) {
			mSubTagAdapter = new MySubTagAdapter(subTagList3);
			mFilterRecyclerView.setAdapter(mSubTagAdapter);
		} else {
			mSubTagAdapter.setListsAndRefresh(subTagList3);
		}
		refreshSelectedFilterView();
		if (mSubTagAdapter.getItemCount() > 0) {
			filterTvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_1));
			filterTvTitle.setText("筛选项");
		} else {
			filterTvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
			filterTvTitle.setText("暂无筛选项");
		}
		resetRecyclerViewHeight(mFilterRecyclerView, mSubTagAdapter.getItemCount());
	}

	/**
	 * Sets the grid height to whole rows of three, 38dp per row, rounding up. For example, 7 tags
	 * give 7/3+1 = 3 rows, 6 tags give 2 rows, and 0 tags give a height of 0.
	 */
	private void resetRecyclerViewHeight(RecyclerView recyclerView, int count) {
		int suffixHeight;
		if (count % 3 == 0) {
			suffixHeight = (count / 3) * DisplayUtil.dip2px(this, 38);
		} else {
			suffixHeight = (count / 3 + 1) * DisplayUtil.dip2px(this, 38);
		}
		ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
		layoutParams.height = suffixHeight;
	}

	/**
	 * Clears the selected flag on every tag of the three lists and redraws whichever adapters
	 * exist; the params fields stay unchanged until setSelectedStr runs.
	 */
	public void resetTechFilter() {
		if (subTagList1 != null) {
			for (TextTag tag : subTagList1) {
				tag.setSelected(false);
			}
			if (mShopAdapter != null) {
				mShopAdapter.notifyDataSetChanged();
			}
		}
		if (subTagList2 != null) {
			for (TextTag tag : subTagList2) {
				tag.setSelected(false);
			}
			if (mCategoryAdapter != null) {
				mCategoryAdapter.notifyDataSetChanged();
			}
		}
		if (subTagList3 != null) {
			for (TextTag tag : subTagList3) {
				tag.setSelected(false);
			}
			if (mSubTagAdapter != null) {
				mSubTagAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Gate for the swipe handling in dispatchTouchEvent; touches still reach the views either way.
	 */
	private boolean allowTouch = true;

	public void setAllowTouch(boolean allowTouch) {
		this.allowTouch = allowTouch;
	}

	/**
	 * Finds layoutHeight once: from the application's fragment height plus 9dp when that is above
	 * 0, otherwise by measuring mLayout 100ms later, retrying while mLayout is null. Each call
	 * repeats this while layoutHeight is still 0.
	 */
	public void getLayoutHeight() {
		if (layoutHeight == 0) {
			int fragmentHeight = DaowayApplication.getFragmentHeight();
			if (fragmentHeight > 0) {
				layoutHeight = fragmentHeight + DisplayUtil.dip2px(this, 9);
				if (!TextUtils.equals("", "")) {
					setLayoutHeight(layoutHeight + tabLayoutHeight);
					hideCategoryBarView(0);
				}
			} else {
				new Handler().postDelayed(() -> {
					if (mLayout != null) {
						layoutHeight = mLayout.getMeasuredHeight();
						if (!TextUtils.equals("", "")) {
							setLayoutHeight(layoutHeight + tabLayoutHeight);
							hideCategoryBarView(0);
						}
					} else {
						getLayoutHeight();
					}
				}, 100);
			}
		}
	}

	/**
	 * Checks every touch for the swipe gesture before normal dispatch. If normal dispatch throws,
	 * the exception is printed and the event is reported as unhandled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (allowTouch && !mIsAnim) {
			dispathTouchEvent(ev);
		}
		try {
			return super.dispatchTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * On ACTION_DOWN the start point is stored and the field loses focus; the deltas then come out
	 * as 0, so nothing slides. On ACTION_MOVE the motion since the previous event is measured and
	 * the stored point moves on. Any other action returns early.
	 */
	private void dispathTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				lastY = ev.getY();
				if (mEditSearch != null) {
					mEditSearch.clearFocus();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				return;
		}
		float deltaX = Math.abs(ev.getX() - lastX);
		float deltaY = Math.abs(ev.getY() - lastY);
		boolean isMoveDown = ev.getY() > lastY;
		lastX = ev.getX();
		lastY = ev.getY();

		// A step counts only when it is nearly vertical: under 8px sideways and over 5px up or
		// down. For example, dx 3 and dy -12 with the bar shown set isUp and hide it, while dy +12
		// with the bar hidden sets isDown and shows it.
		isUp = deltaX < 8 && deltaY > 5 && !mIsTitleHide && !isMoveDown; // 上滑
		isDown = deltaX < 8 && deltaY > 5 && mIsTitleHide && isMoveDown; // 下滑

		if (isUp) {
			hideCategoryBarView();
		} else if (isDown) {
			showCategoryBarView();
		}
	}

	/**
	 * Default hide, with a 300ms slide.
	 */
	public void hideCategoryBarView() {
		hideCategoryBarView(300);
	}

	/**
	 * Refuses while a slide runs or the bar is already hidden, so repeated swipes do not restart
	 * it. The animator is built once and reused with each call's duration, and a duration of 0
	 * jumps straight to the hidden state. After the slide starts, the chosen card's chip is shown
	 * in the field.
	 */
	public void hideCategoryBarView(long duration) {
		if (mIsAnim || mIsTitleHide) {
			return;
		}
		mIsTitleHide = true;
		mIsAnim = true;
		if (animatorHide == null) {
			if (duration < 0) {
				duration = 0;
			}
			// Moves mLayout up by tabLayoutHeight while onAnimationStart grows its height by the
			// same amount. For height H and shift T the bottom edge stays at H, since the top goes
			// to -T and the new height is H+T.
			animatorHide = ObjectAnimator.ofFloat(mLayout, "translationY", 0, -tabLayoutHeight);
			animatorHide.setInterpolator(new AccelerateDecelerateInterpolator());
			animatorHide.addListener(this);
		}
		animatorHide.setDuration(duration);
		animatorHide.start();
		showExtendKeyLayout();
	}

	/**
	 * Places the card chip right after the typed text. etDx is the key's width plus 10dp, and the
	 * chip may start no later than the input width minus the chip text and 26dp. If 1dp is 3px, a
	 * 300px input, a 150px key and a 60px chip give etDx = 180 and a limit of 300-60-78 = 162.
	 * etDx becomes 162 and the field shrinks to 147px; a shorter key keeps the field at full
	 * width.
	 */
	private void showExtendKeyLayout() {
		if (extendKeyLayout != null && !MyTextUtil.isEmptyString(currExtendName)) {
			extendKeyLayout.setVisibility(View.VISIBLE);
			tvExtendKey.setText(currExtendName);
			int etDx = getStringWidth(searchKey, mEditSearch) + DisplayUtil.dip2px(this, 10);
			int inputMaxWidth = inputLayout.getMeasuredWidth();
			int tvMaxWidth = inputMaxWidth - getStringWidth(currExtendName, tvExtendKey) - DisplayUtil.dip2px(this, 26);
			if (etDx > tvMaxWidth) {
				etDx = tvMaxWidth;
				mEditSearch.getLayoutParams().width = etDx - DisplayUtil.dip2px(this, 5);
			} else {
				mEditSearch.getLayoutParams().width = inputMaxWidth;
			}
			((FrameLayout.LayoutParams) extendKeyLayout.getLayoutParams()).leftMargin = etDx;
			MyAnimationUtils.fadeInAnim(extendKeyLayout, 300);
		}
	}

	/**
	 * Hides the chip and gives the field the input's full width again; it does nothing while the
	 * chip is already GONE.
	 */
	private void hideExtendKeyLayout() {
		if (extendKeyLayout != null && extendKeyLayout.getVisibility() != View.GONE) {
			extendKeyLayout.setVisibility(View.GONE);
			mEditSearch.getLayoutParams().width = inputLayout.getMeasuredWidth();
			MyAnimationUtils.fadeOutAnim(extendKeyLayout, 200);
		}
	}

	/**
	 * Mirror of the hide: refused while animating or already shown. It drops the chip first, then
	 * slides the bar back down over a fixed 200ms. The height returns to layoutHeight only in
	 * onAnimationEnd, so the layout stays tall until the bar is back.
	 */
	public void showCategoryBarView() {
		if (mIsAnim || !mIsTitleHide) {
			return;
		}
		hideExtendKeyLayout();
		mIsAnim = true;
		mIsTitleHide = false;
		if (animatorShow == null) {
			animatorShow = ObjectAnimator.ofFloat(mLayout, "translationY", -tabLayoutHeight, 0);
			animatorShow.setDuration(200);
			animatorShow.setInterpolator(new AccelerateDecelerateInterpolator());
			animatorShow.addListener(this);
		}
		animatorShow.start();
	}

	/**
	 * Both animators are built on first use and reused; this activity is the listener for both.
	 */
	private ObjectAnimator animatorShow;
	private ObjectAnimator animatorHide;

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	/**
	 * mIsTitleHide is already updated when a slide starts, so only a hide grows the layout here; a
	 * show shrinks it in onAnimationEnd.
	 */
	@Override
	public void onAnimationStart(Animator animation) {
		if (mIsTitleHide) {
			setLayoutHeight(layoutHeight + tabLayoutHeight);
		}
	}

	/**
	 * Clearing mIsAnim here is what lets the next swipe or programmatic slide start.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		if (!mIsTitleHide) {
			setLayoutHeight(layoutHeight);
		}
		mIsAnim = false;
	}

	private void setLayoutHeight(int height) {
		ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
		layoutParams.height = height;
		mLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Requests word suggestions for the current text and, alongside them, the digit lookup for a
	 * technician. Each answer rebuilds only its own part, wordList or wordTech, and then calls
	 * refreshKeyWordListView, so the list shows whatever has arrived. A failed suggestion request
	 * changes nothing.
	 */
	private void loadWords(String word) {
		loadKeyWordTech(word);
		ServiceManager.getInstance(this).loadSearchAutoCompleteWords(word, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject obj) {
				JSONArray jsonArray = obj.optJSONArray("data");
				if (wordList == null) {
					wordList = new ArrayList<>();
				} else {
					wordList.clear();
				}
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						wordList.add(jsonArray.opt(i).toString());
					}
				}
				refreshKeyWordListView();
			}

			@Override
			public void onFail(String error, int status, boolean isError) {
			}
		});
	}

	/**
	 * Only text of at least five characters, all digits, is looked up: "12345" sends a request,
	 * while "1234" and "12a45" do not. Other text clears wordTech at once without a redraw, and
	 * the next refresh picks that up. The first technician in the answer becomes wordTech; an
	 * empty answer clears it.
	 */
	private void loadKeyWordTech(String word) {
		if (MyTextUtil.isEmptyString(word) || word.length() < 5 || !Util.isStringAllDigit(word)) {
			wordTech = null;
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/technicians/search/by_buyer?name=")
				.append(Util.getStringByURLEncode(word));
		User user = UserManager.getInstance(this).getUser();
		if (user != null) {
			sb.append("&userId=").append(user.getUserId());
		}
		Community community = CommunityManager.getInstance(this).getCommunity();
		if (community != null) {
			sb.append("&city=").append(Util.getStringByURLEncode(community.getCity())).append("&lat=")
					.append(community.getLat()).append("&lng=").append(community.getLng());
		}

		DownloadTask downloadTask = new DownloadTask();
		downloadTask.mUrl = sb.toString();
		downloadTask.mTag = "loadKeyWordTech2";
		// The id carries the text, so searchServiceItem and loadNearbyTechList can cancel the
		// lookup for the key they submit.
		downloadTask.mId = "loadKeyWordTech2" + word;
		downloadTask.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray jsonArray = response.optJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					wordTech = gson.fromJson(jsonArray.optJSONObject(0).toString(), Technician.class);
				} else {
					wordTech = null;
				}
				refreshKeyWordListView();
			}

			@Override
			public void onFail(String error, int status, boolean isError) {
			}
		});
	}

	/**
	 * Shows the suggestion list when there is at least one word or a technician, creating its
	 * adapter on first use; with neither, the list is hidden.
	 */
	private void refreshKeyWordListView() {
		if ((wordList == null || wordList.isEmpty()) && wordTech == null) {
			mAssociateListview.setVisibility(View.GONE);
		} else {
			mAssociateListview.setVisibility(View.VISIBLE);
			if (mAssociateAdapter == null) {
				mAssociateAdapter = new MyKeyWordAdapter();
				mAssociateListview.setAdapter(mAssociateAdapter);
			} else {
				mAssociateAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Empties the suggestion data as well as hiding the list, so a later refreshKeyWordListView
	 * does not bring back old rows.
	 */
	private void setAssociateViewGone() {
		if (wordList != null) {
			wordList.clear();
		}
		wordTech = null;
		mAssociateListview.setVisibility(View.GONE);
	}

	/**
	 * Switches to technician mode: the service list, tabs, empty view, extend row and chip are
	 * hidden, the card choice is dropped and the bar slides back. Swipes are then turned off, so
	 * the bar cannot be swiped away over this list.
	 */
	private void refreshNearbyTechRecyclerView() {
		setAssociateViewGone();
		tabwidgetLayout.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.GONE);
		mExtendRecyclerView.setVisibility(View.GONE);
		noServiceData_bg.setVisibility(View.GONE);
		techRecyclerView.setVisibility(View.VISIBLE);
		currExtendName = null;
		extendKeyLayout.setVisibility(View.GONE);
		mEditSearch.getLayoutParams().width = inputLayout.getMeasuredWidth();
		showCategoryBarView();

		if (mNearbyTechAdapter == null) {
			mNearbyTechAdapter = new MyNearbyTechAdapter();
			techRecyclerView.setAdapter(mNearbyTechAdapter);
		} else {
			mNearbyTechAdapter.notifyDataSetChanged();
		}
		setAllowTouch(false);
	}

	/**
	 * Called with each extend answer, success or failure. It drops the chosen card and slides the
	 * bar back, then shows the row and allows swipes only when there is at least one card.
	 */
	private void refreshExtendRecyclerView() {
		currExtendName = null;
		extendKeyLayout.setVisibility(View.GONE);
		mEditSearch.getLayoutParams().width = inputLayout.getMeasuredWidth();
		showCategoryBarView();

		if (mExtendAdapter == null) {
			mExtendAdapter = new MyExtendAdapter();
			mExtendRecyclerView.setAdapter(mExtendAdapter);
		} else {
			mExtendAdapter.notifyDataSetChanged();
		}
		mExtendRecyclerView.setVisibility(mExtendAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
		setAllowTouch(mExtendAdapter.getItemCount() > 0);
	}

	/**
	 * Entry point for the service search. A refresh resets both counters, so paging starts at
	 * offset 0 and the no-more check starts over. Focus is dropped, which lets the focus listener
	 * show the chip.
	 */
	private void startSearch(boolean isRefresh) {
		if (isRefresh) {
			mSize = 0;
			serviceSize = 0;
		}
		if (mEditSearch != null) {
			mEditSearch.clearFocus();
		}
		DaowayApplication.setOrderClickSearchIntent(searchKey);
		searchServiceItem(isRefresh);
		// The extend row is reloaded only while no card is chosen, since its answer clears the card.
		if (MyTextUtil.isEmptyString(currExtendName)) {
			loadExtendData(searchKey);
		}
	}

	/**
	 * The query key is the chosen card's name when there is one, otherwise the typed key. When the
	 * key differs from tabTagSignKey the filters are reset first, so filters picked for another
	 * key are not sent. The pending digit lookup for this key is cancelled before the request.
	 */
	private void searchServiceItem(boolean isRefresh) {
		if (isRefresh) {
			serviceSize = 0;
		}
		String key = !MyTextUtil.isEmptyString(currExtendName) ? currExtendName : searchKey;
		if (!TextUtils.equals(tabTagSignKey, key)) {
			resetSecondaryTags();
		}
		String myParams = getMyParams();
		DownloadCenter.getInstance(this).cancel("loadKeyWordTech2" + key);
		DownloadCenter.getInstance(this).cancel("loadSmForSearchHotKey");
		// serviceSize is read here, before onSuccess raises it, so it is this page's offset.
		ServiceManager.getInstance(this).loadServicesItemForSearch(key, isHot, serviceSize, myParams, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				// Only the first successful request carries the launch value of isHot.
				isHot = false;
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					if (items == null) {
						items = new ArrayList<Price>();
					} else if (isRefresh) {
						items.clear();
					}
					JSONArray itemsArray = data.optJSONArray("items");
					if (itemsArray != null && itemsArray.length() > 0) {
						// The typed key, not a card name, is saved to history, and only when the
						// page has items.
						mServiceInstance.addHistorySearchKey(searchKey);
						CartManager mInstance = CartManager.getInstance(SearchHotHistoryActivity.this);
						ArrayList<Price> mList = new ArrayList<Price>();
						for (int i = 0; i < itemsArray.length(); i++) {
							JSONObject obj = itemsArray.optJSONObject(i);
							Gson gson = GsonFactory.getSingletonGson();
							Price f = gson.fromJson(obj.toString(), Price.class);
							f.setMarket(false);
							f.setPicUrl(obj.optString("pic_url", ""));
							f.setPriceUnit(obj.optString("price_unit", ""));
							mInstance.syncPricesBuyCount(f);
							mList.add(f);
							serviceSize++;
						}
						items.addAll(mList);
					}
					// Tag lists are parsed once per key, from its first answer; later pages reuse
					// them.
					if (!TextUtils.equals(tabTagSignKey, key)) {
						tabTagSignKey = key;
						parserTabTags(data.optJSONObject("filterView"));
					}
					boolean isHasTab = checkListHasData(subTagList1) || checkListHasData(subTagList2)
							|| checkListHasData(subTagList3);
					// The tab bar is hidden only when there are no items and no tags of any kind.
					tabwidgetLayout.setVisibility((!isHasTab && items.isEmpty()) ? View.GONE : View.VISIBLE);
				}
				// Runs even without a data object, so the list, paging state and progress dialog
				// are updated anyway.
				refreshSearchLayout(isRefresh);
			}

			// A failed page shows the error and ends the load-more spinner, but leaves items and
			// counters as they were.
			@Override
			public void onFail(String error, int status, boolean isError) {
				cancelProgressDialog();
				MyToast.showToast(SearchHotHistoryActivity.this, error);
				if (mRecyclerView != null) {
					mRecyclerView.loadMoreComplete();
				}
			}

			// Empties the shop list, rebuilds the category list from priceTagList and the filter
			// list from priceSubTagList, then resets all selections. The list objects are reused,
			// so adapters holding them see the new contents. A null filterView leaves every list
			// as it was.
			public void parserTabTags(JSONObject filterView) {
				if (filterView != null) {
					if (subTagList1 == null) {
						subTagList1 = new ArrayList<>();
					} else {
						subTagList1.clear();
					}
					JSONArray priceArr = filterView.optJSONArray("priceTagList");
					if (subTagList2 == null) {
						subTagList2 = new ArrayList<>();
					} else {
						subTagList2.clear();
					}
					if (priceArr != null) {
						for (int i = 0; i < priceArr.length(); i++) {
							String str = priceArr.optString(i);
							subTagList2.add(new TextTag(str));
						}
					}
					JSONArray subArr = filterView.optJSONArray("priceSubTagList");
					if (subTagList3 == null) {
						subTagList3 = new ArrayList<>();
					} else {
						subTagList3.clear();
					}
					if (subArr != null) {
						for (int i = 0; i < subArr.length(); i++) {
							String str = subArr.optString(i);
							subTagList3.add(new TextTag(str));
						}
					}
					resetSecondaryTags();
				}
			}
		});

	}

	private boolean checkListHasData(ArrayList<?> list) {
		boolean isHas = false;
		if (list != null && list.size() > 0) {
			isHas = true;
		}
		return isHas;
	}

	/**
	 * Decides whether service rows also show technicians: the key must contain the configured
	 * keyword or, when the keyword is a comma list, any one of its parts. For example, keyword
	 * "x,y" and key "big y" give true. With no key, no config or no keyword the result is false.
	 */
	private boolean checkListTypeHasTech() {
		if (TextUtils.isEmpty(searchKey)) {
			return false;
		}
		Config config = UserManager.getInstance(this).getConfig();
		if (config == null) {
			return false;
		}
		String keyword = config.getAnmoKeyword();
		if (keyword == null) {
			return false;
		}
		if (!keyword.contains(",")) {
			return searchKey.contains(keyword);
		}
		for (String str : keyword.split(",")) {
			if (searchKey.contains(str)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the query suffix from the params fields, URL-encoding each value except the sort id.
	 * For example, paramsServiceIds equal to serviceId "s1", no tags and sort price give
	 * "&serviceIds=s1&inshop=true&sort_by=price&sort=asc". Any sort other than price is
	 * descending, and empty fields add nothing.
	 */
	public String getMyParams() {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(paramsServiceIds)) {
			sb.append("&serviceIds=").append(Util.getStringByURLEncode(paramsServiceIds));
			if (TextUtils.equals(paramsServiceIds, serviceId)) {
				sb.append("&inshop=true");
			}
		}
		if (!TextUtils.isEmpty(paramsSecondaryTags1)) {
			sb.append("&tag=").append(Util.getStringByURLEncode(paramsSecondaryTags1));
		}
		if (!TextUtils.isEmpty(paramsSecondaryTags2)) {
			sb.append("&secondaryTags2=").append(Util.getStringByURLEncode(paramsSecondaryTags2));
		}
		if (!TextUtils.isEmpty(paramsSortBy)) {
			sb.append("&sort_by=").append(paramsSortBy);
			if (TextUtils.equals(paramsSortBy, "price")) {
				sb.append("&sort=asc");
			} else {
				sb.append("&sort=desc");
			}
		}
		return sb.toString();
	}

	/**
	 * Every full search starts here. A non-empty key goes to the technician search along with the
	 * user and the community's location. An answer whose searchType is TECH fills the nearby and
	 * relevance lists and shows technician mode; any other answer falls through to
	 * startSearch(true).
	 */
	private void loadNearbyTechList(String name) {
		// A new search by keyword drops the chosen extend card.
		currExtendName = null;
		if (MyTextUtil.isEmptyString(name)) {
			startSearch(true);
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/technicians/search/by_buyer?name=")
				.append(Util.getStringByURLEncode(name));
		User user = UserManager.getInstance(this).getUser();
		if (user != null) {
			sb.append("&userId=").append(user.getUserId());
		}
		Community community = CommunityManager.getInstance(this).getCommunity();
		if (community != null) {
			sb.append("&communityId=").append(Util.getStringByURLEncode(community.getCommunityId())).append("&city=")
					.append(Util.getStringByURLEncode(community.getCity())).append("&lat=").append(community.getLat())
					.append("&lng=").append(community.getLng());
		}

		DownloadTask downloadTask = new DownloadTask();
		downloadTask.mUrl = sb.toString();
		downloadTask.mTag = "loadNearbyTechList";
		downloadTask.mId = "loadNearbyTechList" + name;
		downloadTask.cookieStatus = 2;
		// Cancels the digit lookup that loadKeyWordTech started for this same text, whose answer
		// would otherwise call refreshKeyWordListView.
		DownloadCenter.getInstance(this).cancel("loadKeyWordTech2" + name);
		DownloadCenter.getInstance(this).cancel("loadSmForSearchHotKey");
		DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray jsonArray = response.optJSONArray("data");
				if (TextUtils.equals(response.optString("searchType"), "TECH")) {
					ArrayList<Technician> arrayList = null;
					if (jsonArray != null && jsonArray.length() > 0) {
						Gson gson = GsonFactory.getSingletonGson();
						arrayList = gson.fromJson(jsonArray.toString(),
								new TypeToken<ArrayList<Technician>>() {}.getType());
					}
					JSONArray relevanceArr = response.optJSONArray("relevance");
					ArrayList<Technician> relevanceList = null;
					if (relevanceArr != null && relevanceArr.length() > 0) {
						Gson gson = GsonFactory.getSingletonGson();
						relevanceList = gson.fromJson(relevanceArr.toString(),
								new TypeToken<ArrayList<Technician>>() {}.getType());
					}

					if (nearbyTechList == null) {
						nearbyTechList = new ArrayList<>();
					} else {
						nearbyTechList.clear();
					}
					if (arrayList != null) {
						nearbyTechList.addAll(arrayList);
					}
					if (relevanceTechList == null) {
						relevanceTechList = new ArrayList<>();
					} else {
						relevanceTechList.clear();
					}
					if (relevanceList != null) {
						relevanceTechList.addAll(relevanceList);
					}
					refreshNearbyTechRecyclerView();
					// The progress dialog is closed here only in technician mode; the fallback
					// path closes it in refreshSearchLayout or in the service search's onFail.
					cancelProgressDialog();
				} else {
					startSearch(true);
				}
			}

			// A failed technician search does not fall back to services. It empties the nearby
			// list and shows technician mode, which puts the no-result message first.
			@Override
			public void onFail(String error, int status, boolean isError) {
				MyToast.showToast(SearchHotHistoryActivity.this, error, isError);
				if (nearbyTechList != null) {
					nearbyTechList.clear();
				}
				refreshNearbyTechRecyclerView();
				cancelProgressDialog();
			}
		});
	}

	/**
	 * Fetches the extend cards for a key; an empty key sends nothing and leaves the row as it was.
	 * Success replaces extendList, failure empties it, and both redraw the row.
	 */
	private void loadExtendData(String name) {
		if (MyTextUtil.isEmptyString(name)) {
			return;
		}
		DownloadTask downloadTask = new DownloadTask();
		downloadTask.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/service_items/search_extend?keyword=" + Util.getStringByURLEncode(name);
		downloadTask.mTag = "loadExtendData";
		downloadTask.mId = "loadExtendData" + name;
		downloadTask.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray jsonArray = response.optJSONArray("data");
				ArrayList<Category> arrayList = new ArrayList<>();
				if (jsonArray != null && jsonArray.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < jsonArray.length(); i++) {
						arrayList.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), Category.class));
					}
				}
				if (extendList == null) {
					extendList = new ArrayList<>();
				} else {
					extendList.clear();
				}
				extendList.addAll(arrayList);
				refreshExtendRecyclerView();
			}

			@Override
			public void onFail(String error, int status, boolean isError) {
				if (extendList != null) {
					extendList.clear();
				}
				refreshExtendRecyclerView();
			}
		});
	}

	/**
	 * Shows the service results after each answer in service mode, hiding suggestions and the
	 * technician list.
	 */
	private void refreshSearchLayout(boolean isRefresh) {
		setAssociateViewGone();
		techRecyclerView.setVisibility(View.GONE);
		// When the key matches the configured keyword, rows get technicians. Only price ids not
		// yet in mTechMap are requested, each with its next appointment time at the same index.
		int isTypeTech = checkListTypeHasTech() ? 1 : 0;
		if (mSearchAdapter != null) {
			mSearchAdapter.setTechMap(mTechMap, isTypeTech);
			mSearchAdapter.notifyDataSetChanged();
		} else {
			mSearchAdapter = new SearchItemAdapter(SearchHotHistoryActivity.this, items);
			mSearchAdapter.setTechMap(mTechMap, isTypeTech);
			mRecyclerView.setAdapter(mSearchAdapter);
		}
		int serviceItemSize = items.size();
		if (serviceItemSize > 0) {
			if (isTypeTech != 0) {
				if (mTechMap == null) {
					mTechMap = new HashMap<>();
				}
				ArrayList<String> ids = new ArrayList<>();
				ArrayList<String> appointTimes = new ArrayList<>();
				for (Price price : items) {
					if (mTechMap.containsKey(price.getPriceId())) {
						continue;
					}
					ids.add(price.getPriceId());
					appointTimes.add("" + price.getNextAppointTime());
				}

				if (!ids.isEmpty()) {
					loadTechList(ids, appointTimes);
				}
			}
			mRecyclerView.setVisibility(View.VISIBLE);
			noServiceData_bg.setVisibility(View.GONE);
		} else {
			mRecyclerView.setVisibility(View.GONE);
			noServiceData_bg.setVisibility(View.VISIBLE);

			// With no shop, category or filter param, the empty view offers no button. Otherwise
			// the button is shown and relabelled, and myOnClick handles it by resetting filters
			// and searching again. A screen opened with a serviceId counts as filtered, because
			// that id is the default of paramsServiceIds.
			if (TextUtils.isEmpty(paramsServiceIds) && TextUtils.isEmpty(paramsSecondaryTags1)
					&& TextUtils.isEmpty(paramsSecondaryTags2)) {
				tvNoService.setText("没有找到相关服务项目哦");
				btnMyShop.setVisibility(View.GONE);
			} else {
				tvNoService.setText("没有找到你要的服务哦");
				btnMyShop.setVisibility(View.VISIBLE);
				btnMyShop.setText("全部重置");
			}
		}
		mRecyclerView.loadMoreComplete();
		// items.size() is the total across pages, so paging ends when the total is under 20 or a
		// load-more added nothing. A first page of 20 keeps it open (20 vs mSize 0); if the next
		// page adds none, 20 == 20 closes it. A first page of 12 closes it at once.
		mRecyclerView.setNoMore(serviceItemSize < PAGE_COUNT || mSize == serviceItemSize);
		if (isRefresh) {
			mRecyclerView.scrollToPosition(0);
		}
		mSize = serviceItemSize;

		cancelProgressDialog();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the search intent value that startSearch stores on the application.
		DaowayApplication.setOrderClickSearchIntent(null);
	}

	@Override
	protected void myOnClick(View v) {
		// Click handler for the screen's buttons, tabs and extend cards; the card views register
		// the activity itself.
		int i = v.getId();
		if (i == R.id.btn_my_shop) {
			// The empty-view button drops every filter and the sort, then searches again.
			resetSecondaryTags();
			startSearch(true);

		} else if (i == R.id.search_edit_clear_hot) {
			// Emptying the field fires the watcher, which hides suggestions and, on a screen
			// opened with a key, finishes it.
			mEditSearch.setText("");
			mEditSearch.requestFocus();

		} else if (i == R.id.search_edit_btn_search_hot) {
			// Submit takes the trimmed text as the new key and starts over at the technician
			// search, the same as the keyboard action.
			searchKey = mEditSearch.getText().toString().trim();
			showProgressDialog();
			loadNearbyTechList(searchKey);

		} else if (i == R.id.category_history_btn_back) {
			// Back first closes an open suggestion list and only otherwise leaves the screen.
			if (mAssociateListview.getVisibility() == View.VISIBLE) {
				setAssociateViewGone();
			} else {
				finish();
			}
		} else if (i == R.id.search_edit_ifly_hot) {
			// Picture search needs a login; its text comes back in onActivityResult under request
			// code 211.
			if (checkIsLogin()) {
				startActivityForResult(new Intent(SearchHotHistoryActivity.this, SearchPictureActivity.class), 211);
			}
		} else if (i == R.id.search_tabwidget_text_1) {
			openDrawerLayout(1);
		} else if (i == R.id.search_tabwidget_text_2) {
			openDrawerLayout(2);
		} else if (i == R.id.search_tabwidget_text_3) {
			openDrawerLayout(3);
		} else if (i == R.id.search_tabwidget_btn_4) {
			// Tab 4 toggles the sort list, and tapping the list's backdrop closes it.
			setContentLayout2Showing(tagContentLayout2.getVisibility() != View.VISIBLE);
		} else if (i == R.id.category_details_tag_content_layout2) {
			setContentLayout2Showing(false);
		} else if (i == R.id.category_history_btn_refresh) {
			showProgressDialog();
			loadNearbyTechList(searchKey);
		} else if (i == R.id.item_search_extend_item_layout) {
			// Tapping the chosen card again clears it, and tapping another card selects that one;
			// the order action label follows. The search then reruns, under the card name when one
			// is chosen. With a card chosen, startSearch skips reloading the row; after clearing,
			// it reloads it.
			String name = (String) v.getTag();
			if (TextUtils.equals(currExtendName, name)) {
				currExtendName = null;
				DaowayApplication.setOrderClickAction("search");
			} else {
				currExtendName = name;
				DaowayApplication.setOrderClickAction("searchcard");
			}
			if (mExtendAdapter != null) {
				mExtendAdapter.notifyDataSetChanged();
			}
			startSearch(true);
		} else if (i == R.id.search_title_key_layout) {
			// Tapping the chip clears the card and searches the typed key again.
			if (!MyTextUtil.isEmptyString(currExtendName)) {
				currExtendName = null;
				extendKeyLayout.setVisibility(View.GONE);
				mEditSearch.getLayoutParams().width = inputLayout.getMeasuredWidth();
				DaowayApplication.setOrderClickAction("search");
				if (mExtendAdapter != null) {
					mExtendAdapter.notifyDataSetChanged();
				}
				startSearch(true);
			}
		}
	}

	/**
	 * Shows or hides the sort list and turns tab 4's arrow to match.
	 */
	private void setContentLayout2Showing(boolean isShow) {
		try {
			if (isShow) {
				tagContentLayout2.setVisibility(View.VISIBLE);
				setTextViewRightDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_up);
			} else {
				tagContentLayout2.setVisibility(View.GONE);
				setTextViewRightDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_down);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetFilterList() {
		resetFilterList(subTagList1);
		resetFilterList(subTagList2);
		resetFilterList(subTagList3);
	}

	private void resetFilterList(List<TextTag> list) {
		if (list != null) {
			for (TextTag tag : list) {
				tag.setSelected(false);
			}
		}
	}

	/**
	 * Commits the drawer: shop ids, category texts and filter texts become comma-joined params.
	 * Each of the first three tabs then shows its selection in the highlight colour, or its
	 * default label. The shop tab shows names while its param holds ids.
	 */
	public void setSelectedStr() {
		paramsServiceIds = getTagId(subTagList1);
		paramsSecondaryTags1 = getTagStr(subTagList2);
		paramsSecondaryTags2 = getTagStr(subTagList3);

		if (MyTextUtil.isEmptyString(paramsServiceIds)) {
			tvTag1.setText("服务商");
			tvTag1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		} else {
			tvTag1.setText(MyTextUtil.getStringDefaultEmpty(getTagStr(subTagList1)));
			tvTag1.setTextColor(ContextCompat.getColor(this, R.color.text_5));
		}

		if (MyTextUtil.isEmptyString(paramsSecondaryTags1)) {
			tvTag2.setText("分类");
			tvTag2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		} else {
			tvTag2.setText(MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags1));
			tvTag2.setTextColor(ContextCompat.getColor(this, R.color.text_5));
		}

		if (MyTextUtil.isEmptyString(paramsSecondaryTags2)) {
			tvTag3.setText("筛选项");
			tvTag3.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		} else {
			tvTag3.setText(MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags2));
			tvTag3.setTextColor(ContextCompat.getColor(this, R.color.text_5));
		}
	}

	/**
	 * Joins the texts of selected tags. For example, selected A and C build "A,C," and the last
	 * comma is then removed, giving "A,C"; with no selection the result is an empty string.
	 * getTagId below does the same with ids.
	 */
	public String getTagStr(ArrayList<TextTag> lists) {
		StringBuilder sb2 = new StringBuilder();
		if (lists != null) {
			for (TextTag custom : lists) {
				if (custom.isSelected()) {
					sb2.append(custom.getText()).append(",");
				}
			}
		}
		if (sb2.length() > 0) {
			sb2.deleteCharAt(sb2.lastIndexOf(","));
		}
		return sb2.toString();
	}

	public String getTagId(ArrayList<TextTag> lists) {
		StringBuilder sb1 = new StringBuilder();
		if (lists != null) {
			for (TextTag custom : lists) {
				if (custom.isSelected()) {
					sb1.append(custom.getId()).append(",");
				}
			}
		}
		if (sb1.length() > 0) {
			sb1.deleteCharAt(sb1.lastIndexOf(","));
		}
		return sb1.toString();
	}

	/**
	 * Rebuilds selected flags from a params field: type 1 matches paramsServiceIds against ids,
	 * while types 2 and 3 match the tag params against texts. A value with commas is split, so
	 * "A,C" selects tags A and C; a value without commas selects tags equal to the whole value,
	 * and null selects none. Other types change nothing.
	 */
	public void refreshCategoryNameAdapter(int type) {
		String paramsSecondaryTags = "";
		ArrayList<TextTag> subTagList = null;
		if (type == 1) {
			subTagList = subTagList1;
			paramsSecondaryTags = paramsServiceIds;
		} else if (type == 2) {
			subTagList = subTagList2;
			paramsSecondaryTags = paramsSecondaryTags1;
		} else if (type == 3) {
			subTagList = subTagList3;
			paramsSecondaryTags = paramsSecondaryTags2;
		}
		if (subTagList != null) {
			for (TextTag custom : subTagList) {
				custom.setSelected(false);
			}
			String[] type_ids = null;
			if (paramsSecondaryTags != null && paramsSecondaryTags.contains(",")) {
				type_ids = paramsSecondaryTags.split(",");
			}
			if (type_ids != null) {
				for (String typeName : type_ids) {
					for (TextTag custom : subTagList) {
						if (type == 1) {
							if (TextUtils.equals(typeName, custom.getId())) {
								custom.setSelected(true);
							}
						} else {
							if (TextUtils.equals(typeName, custom.getText())) {
								custom.setSelected(true);
							}
						}
					}
				}
			} else {
				for (TextTag custom : subTagList) {
					if (type == 1) {
						if (TextUtils.equals(paramsSecondaryTags, custom.getId())) {
							custom.setSelected(true);
						}
					} else {
						if (TextUtils.equals(paramsSecondaryTags, custom.getText())) {
							custom.setSelected(true);
						}
					}
				}
			}
		}
	}

	/**
	 * Single choice: every option is unselected and the one at position is selected. Its id
	 * becomes sort_by and its text becomes tab 4's label, then the list closes and a fresh search
	 * runs.
	 */
	private void setSortStatus(int position) {
		for (TextTag itemDO : sortList) {
			itemDO.setSelected(false);
		}
		TextTag itemDO = sortList.get(position);
		itemDO.setSelected(true);
		tagRecyclerView.getAdapter().notifyDataSetChanged();
		paramsSortBy = itemDO.getId();
		tvTag4.setText(itemDO.getText());
		setContentLayout2Showing(false);
		startSearch(true);
	}

	/**
	 * Returns tabs, selections and params to the launch state: recommend sort, no tags, and
	 * paramsServiceIds back to serviceId. When serviceId matches a shop in subTagList1, that shop
	 * is selected again and tab 1 shows its name, so the drawer agrees with the param.
	 */
	private void resetSecondaryTags() {
		tvTag1.setText("服务商");
		tvTag2.setText("分类");
		tvTag3.setText("筛选项");
		tvTag4.setText("综合排序");
		resetFilterList();
		tvTag1.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		tvTag2.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		tvTag3.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		setTextViewRightDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_down);
		paramsServiceIds = serviceId;
		paramsSecondaryTags1 = "";
		paramsSecondaryTags2 = "";
		paramsSortBy = "recommend";

		if (!TextUtils.isEmpty(serviceId) && subTagList1 != null) {
			for (TextTag tag : subTagList1) {
				if (TextUtils.equals(serviceId, tag.getId())) {
					tag.setSelected(true);
					tvTag1.setText(tag.getText());
				}
			}
		}
	}

	/**
	 * Asks for available technicians for a batch of price ids, sending ids and times as two comma
	 * lists in matching order. Each id's array in the answer is cut to its first three entries and
	 * stored in mTechMap, then the service list is redrawn. Ids absent from the answer stay out of
	 * the map and are requested again on the next refresh.
	 */
	private void loadTechList(ArrayList<String> priceIds, ArrayList<String> appointTimes) {
		StringBuilder buffer1 = new StringBuilder();
		for (String st : priceIds) {
			if (buffer1.length() > 0) {
				buffer1.append(",");
			}
			buffer1.append(st);
		}
		StringBuilder buffer2 = new StringBuilder();
		for (String st : appointTimes) {
			if (buffer2.length() > 0) {
				buffer2.append(",");
			}
			buffer2.append(st);
		}
		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/technicians/avalible_technicians?priceId=")
				.append(buffer1.toString())
				.append("&nextAppointTime=").append(buffer2.toString());
		// Location comes from the default address. If reading it throws, for example with no
		// address, the location parameters are left out and the request still goes on.
		try {
			Community community = CommunityManager.getInstance(this).getDefaultAddress();
			String city = community.getCity();
			if (!TextUtils.isEmpty(city)) {
				sb.append("&manualCity=").append(Util.getStringByURLEncode(city))
						.append("&lng=").append(community.getLot())
						.append("&lot=").append(community.getLot())
						.append("&lat=").append(community.getLat())
						.append("&street=").append(Util.getStringByURLEncode(community.getName()))
						.append("&house=").append(Util.getStringByURLEncode(community.getDoorNum()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		User user = UserManager.getInstance(this).getUser();
		if (user != null) {
			sb.append("&userId=").append(user.getUserId());
		}
		DownloadTask downloadTask = new DownloadTask();
		downloadTask.mUrl = sb.toString();
		downloadTask.mTag = "loadTechnicianList";
		// The time suffix gives every batch its own task id.
		downloadTask.mId = "loadTechnicianList" + System.currentTimeMillis();
		downloadTask.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject response) {
				JSONObject jsonObject = response.optJSONObject("data");
				if (mTechMap == null) {
					mTechMap = new HashMap<>();
				}
				if (jsonObject != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (String id : priceIds) {
						JSONArray jsonArray = jsonObject.optJSONArray(id);
						if (jsonArray != null) {
							ArrayList<Technician> techs = new ArrayList<>();
							for (int i = 0; i < jsonArray.length() && i < 3; i++) {
								Technician technician = gson.fromJson(jsonArray.optJSONObject(i).toString(),
										Technician.class);
								techs.add(technician);
							}
							mTechMap.put(id, techs);
						}
					}
				}
				if (mSearchAdapter != null) {
					mSearchAdapter.setTechMap(mTechMap, checkListTypeHasTech() ? 1 : 0);
					mSearchAdapter.notifyDataSetChanged();
				}
				cancelProgressDialog();
			}

			@Override
			public void onFail(String error, int status, boolean isError) {
				cancelProgressDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 211 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				searchKey = data.getStringExtra("content");
				isAssociateItemClick = true;
				mEditSearch.setText(searchKey);
				resetSecondaryTags();
				loadNearbyTechList(searchKey);
			}
		} else if (requestCode == 104) {
			if (data != null) {
				DaowayApplication mApplication = (DaowayApplication) getApplication();
				ArrayList<Technician> tmpList = mApplication.getTechnicianList();
				if (tmpList == null || tmpList.isEmpty()) {
					wordTech = null;
					refreshKeyWordListView();
				}
			}
		} else if (requestCode == 105) {
			if (data != null) {
				DaowayApplication mApplication = (DaowayApplication) getApplication();
				ArrayList<Technician> tmpList = mApplication.getTechnicianList();
				if (nearbyTechList == null) {
					nearbyTechList = new ArrayList<>();
				} else {
					nearbyTechList.clear();
				}
				if (tmpList != null) {
					nearbyTechList.addAll(tmpList);
				}
				refreshNearbyTechRecyclerView();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open suggestion list and consumes the key; otherwise the base handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mAssociateListview.getVisibility() == View.VISIBLE) {
				setAssociateViewGone();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Ends the screen with RESULT_OK and no data.
	 */
	private void mFinishResult() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected String currentActivityName() {
		return "SearchHotHistoryActivity";
	}

	/**
	 * The keyboard's search action, or IME_NULL as sent for a hardware Enter, submits the same way
	 * as the search button.
	 */
	private class MyOnEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
				searchKey = mEditSearch.getText().toString().trim();
				showProgressDialog();
				loadNearbyTechList(searchKey);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Reacts to each text change. Empty text hides suggestions and the clear icon, and on a screen
	 * opened with a key it also finishes the screen. Non-empty text requests suggestions unless
	 * the change came from code that set isAssociateItemClick, which clears after one change.
	 * Every change removes the card chip and restores the field's full width.
	 */
	private class MyTextChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count) {
			if (TextUtils.isEmpty(text)) {
				setAssociateViewGone();
				clear.setVisibility(View.GONE);
				if (isSearchKey) {
					mFinishResult();
				}
			} else {
				if (!isAssociateItemClick) {
					loadWords(text.toString());
				}
				isAssociateItemClick = false;
				clear.setVisibility(View.VISIBLE);
			}
			if (extendKeyLayout.getVisibility() != View.GONE) {
				extendKeyLayout.setVisibility(View.GONE);
				mEditSearch.getLayoutParams().width = inputLayout.getMeasuredWidth();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * Technician mode list: nearby technicians first, then one message row at index N (the nearby
	 * count), then the relevance list. For example, 2 nearby and 3 related give 6 rows: 0-1
	 * nearby, 2 the message, 3-5 related. Without related technicians only the nearby rows remain,
	 * or a single message row when there are none.
	 */
	private class MyNearbyTechAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final int dp10 = DisplayUtil.dip2px(SearchHotHistoryActivity.this, 10);

		public MyNearbyTechAdapter() {
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == 1) {
				return new MessageViewHolder(new CenterDrawableTextView(parent.getContext()));
			}

			ItemSearchPictureResuleLayoutBinding binding = ItemSearchPictureResuleLayoutBinding
					.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new TechViewHolder(binding);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (getItemViewType(position) == 1) {
				onBindMessageViewHolder((MessageViewHolder) holder);
			} else {
				onBindTechViewHolder(((TechViewHolder) holder).itemBinding, position);
			}
		}

		/**
		 * With no nearby technicians the message is the no-result text with an icon. As the only
		 * row it takes the list's layout height with 50dp bottom padding; otherwise it gets 20dp
		 * above and below. With nearby technicians it is a plain caption before the related ones.
		 */
		private void onBindMessageViewHolder(MessageViewHolder holder) {
			if (nearbyTechList == null || nearbyTechList.isEmpty()) {
				holder.tv.setText("没有找到这位技师哦，要不看看其他人吧～");
				MyTextUtil.setTextViewTopDrawable(holder.tv.getContext(), holder.tv, R.mipmap.img_nodata_search_icon);
				if (getItemCount() == 1) {
					holder.tv.getLayoutParams().height = techRecyclerView.getLayoutParams().height;
					holder.tv.setPadding(0, 0, 0, dp10 * 5);
				} else {
					holder.tv.setPadding(0, dp10 * 2, 0, dp10 * 2);
					holder.tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
			} else {
				holder.tv.setText("还可以看看其他技师哦～");
				MyTextUtil.clearTextViewDrawable(holder.tv);
				holder.tv.setPadding(0, 0, 0, dp10);
				holder.tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}

		/**
		 * Positions past the nearby rows step over the message row. With 2 nearby, position 3
		 * becomes 1 and reads relevance index 0. Because adjusted positions start at 1, the top
		 * line shows only on the first nearby row.
		 */
		private void onBindTechViewHolder(ItemSearchPictureResuleLayoutBinding itemBinding, int position) {
			int tempCount = nearbyTechList == null ? 0 : nearbyTechList.size();
			Technician tech;
			if (position < tempCount) {
				tech = nearbyTechList.get(position);
			} else {
				position -= tempCount;
				tech = relevanceTechList.get(position - 1);
			}

			boolean isAutoScale = !Util.isScreenWidth600(SearchHotHistoryActivity.this)
					&& Util.isScreenWHMaximumRate(SearchHotHistoryActivity.this, 1.5f);
			itemBinding.isprItemLayout.setAutoScaleEnable(isAutoScale);

			// The dwid tag is what the click handler reads to open the detail page.
			itemBinding.isprItemLayout.setTag(tech.getDwid());
			itemBinding.isprTopLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

			MyImageLoader.getInstance().loadRoundImagePH(SearchHotHistoryActivity.this,
					tech.getPhotoURL(), R.mipmap.img_pic_default, 5, itemBinding.isprIvPic);
			itemBinding.isprTvName.setText(MyTextUtil.getStringDefaultEmpty(tech.getName()));
			long nextAppointTime = tech.getNextAppointTime();
			Date date = new Date(nextAppointTime);
			// For today or tomorrow the slot shows as HH:mm; any later slot shows the date
			// instead.
			if (tech.isTodayCanAppointment()) {
				itemBinding.isprAheadHoursTextview.setText("今日可约");
				itemBinding.isprAheadHours.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
			} else if (tech.isTomorrowCanAppointment()) {
				itemBinding.isprAheadHoursTextview.setText("明日可约");
				itemBinding.isprAheadHours.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
			} else {
				itemBinding.isprAheadHoursTextview.setText("最近可约");
				itemBinding.isprAheadHours.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
			}

			// An in-scope technician with status 1 whose next slot is more than 4 hours away gets
			// the fixed colour literal, one with a sooner slot gets the red style, and all others
			// are greyed.
			if (tech.isInScope() && tech.getStatus() == 1) {
				if (nextAppointTime > TimeUtil.getHourAfterTime(4).getTimeInMillis()) {
					itemBinding.isprAheadHoursLayout.setBackground(MyTextUtil.getGradientDrawable(0xfff39a00, 2));
					itemBinding.isprAheadHours.setTextColor(0xfff39a00);
					itemBinding.isprAheadHours.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.style_white), new float[]{0, 2, 2, 0}, 0xfff39a00, .5f));
				} else {
					itemBinding.isprAheadHoursLayout.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
					itemBinding.isprAheadHours.setTextColor(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.text_5));
					itemBinding.isprAheadHours.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_red);
				}
			} else {
				itemBinding.isprAheadHoursLayout.setBackgroundResource(R.drawable.view_shape_r2_c0c0c0_bg);
				itemBinding.isprAheadHours.setTextColor(0xffc0c0c0);
				itemBinding.isprAheadHours.setBackgroundResource(R.drawable.view_border_rtr2_rbr2_c0c0c0);
			}

			String dwid = tech.getDwid();
			itemBinding.isprTvDwid.setText(dwid);

			String age = tech.getAge();
			if (!MyTextUtil.isEmptyString(age)) {
				itemBinding.isprTvAge.setVisibility(View.VISIBLE);
				itemBinding.isprTvAge.setText(String.format("%s岁", age));
			} else {
				itemBinding.isprTvAge.setVisibility(View.GONE);
			}
			String tags = tech.getTags();
			if (!MyTextUtil.isEmptyString(tags)) {
				itemBinding.isprTvTag.setVisibility(View.VISIBLE);
				itemBinding.isprTvTag.setText(tags);
			} else {
				itemBinding.isprTvTag.setVisibility(View.GONE);
			}
			Technician.TopRankingView topRankingView = tech.getTopRankingView();
			if (topRankingView != null && !MyTextUtil.isEmptyString(topRankingView.getDesc())) {
				itemBinding.isprRankingLayout.setVisibility(View.VISIBLE);
				boolean isDarkMode = DarkModeUtils.isDarkMode(SearchHotHistoryActivity.this);
				itemBinding.isprTvRanking.setTextColor(isDarkMode ? 0xffd68af9 : 0xff58067e);
				itemBinding.isprRankingLayout
						.setBackground(MyTextUtil.getGradientDrawable(isDarkMode ? 0xff333333 : 0xfff8ebfe, 3));
				itemBinding.isprTvRanking.setText(topRankingView.getDesc());
				itemBinding.isprAttrTvDesc.setVisibility(View.GONE);
			} else {
				itemBinding.isprRankingLayout.setVisibility(View.GONE);
				itemBinding.isprAttrTvDesc.setVisibility(View.VISIBLE);
				itemBinding.isprAttrTvDesc.setText(MyTextUtil.getStringDefaultEmpty(tech.getDescription()));
			}
			// All four attribute rows start invisible because holders are reused. The loop then
			// fills at most four from the list Util.resetSearchTechAttributes builds, with each id
			// as key and name as value.
			itemBinding.isprAttrLayout1.setVisibility(View.INVISIBLE);
			itemBinding.isprAttrLayout2.setVisibility(View.INVISIBLE);
			itemBinding.isprAttrLayout3.setVisibility(View.INVISIBLE);
			itemBinding.isprAttrLayout4.setVisibility(View.INVISIBLE);
			ArrayList<CategoryTags> list = new ArrayList<>();
			Util.resetSearchTechAttributes(list, tech);
			if (!list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					CategoryTags attrs = list.get(i);
					if (i == 0) {
						itemBinding.isprAttrLayout1.setVisibility(View.VISIBLE);
						itemBinding.isprAttrTvKey1.setText(attrs.getId());
						itemBinding.isprAttrTvValue1.setText(attrs.getName());
					} else if (i == 1) {
						itemBinding.isprAttrLayout2.setVisibility(View.VISIBLE);
						itemBinding.isprAttrTvKey2.setText(attrs.getId());
						itemBinding.isprAttrTvValue2.setText(attrs.getName());
					} else if (i == 2) {
						itemBinding.isprAttrLayout3.setVisibility(View.VISIBLE);
						itemBinding.isprAttrTvKey3.setText(attrs.getId());
						itemBinding.isprAttrTvValue3.setText(attrs.getName());
					} else if (i == 3) {
						itemBinding.isprAttrLayout4.setVisibility(View.VISIBLE);
						itemBinding.isprAttrTvKey4.setText(attrs.getId());
						itemBinding.isprAttrTvValue4.setText(attrs.getName());
					} else {
						break;
					}
				}
			}
			if (!tech.isServiceIdSpecifyShop() && !MyTextUtil.isEmptyString(tech.getServiceTitle())) {
				itemBinding.isprIvShop.setVisibility(View.VISIBLE);
				itemBinding.isprTvShop.setText(tech.getServiceTitle());
			} else {
				itemBinding.isprIvShop.setVisibility(View.GONE);
				itemBinding.isprTvShop.setText("");
			}
			itemBinding.isprTvInScope.setVisibility(tech.isInScope() ? View.GONE : View.VISIBLE);
			String distance = tech.getDistanceView();
			if (!MyTextUtil.isEmptyString(distance)) {
				itemBinding.isprIvDistance.setVisibility(View.VISIBLE);
				itemBinding.isprTvDistance.setVisibility(View.VISIBLE);
				itemBinding.isprTvDistance.setText(String.format("%skm", distance));
			} else {
				itemBinding.isprIvDistance.setVisibility(View.GONE);
				itemBinding.isprTvDistance.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Type 1 is the message row at index N; every other position uses the default type.
			int tempCount = nearbyTechList == null ? 0 : nearbyTechList.size();
			if (position == tempCount) {
				return 1;
			} else {
				return super.getItemViewType(position);
			}
		}

		@Override
		public int getItemCount() {
			int tempCount = nearbyTechList == null ? 0 : nearbyTechList.size();
			int recCount = relevanceTechList == null ? 0 : relevanceTechList.size();
			if (recCount > 0) {
				return tempCount + 1 + recCount;
			}
			return Math.max(tempCount, 1);
		}

		/**
		 * A tap passes nearby and related technicians together to the application for the detail
		 * screen. The order action is searchtech when the tapped id is in the nearby list,
		 * searchRec otherwise. If checkIsLogin returns true the detail opens at once; the listener
		 * given to it opens the detail on success or clears the shared list on failure.
		 */
		private class TechViewHolder extends RecyclerView.ViewHolder {
			private final ItemSearchPictureResuleLayoutBinding itemBinding;

			public TechViewHolder(ItemSearchPictureResuleLayoutBinding binding) {
				super(binding.getRoot());
				itemBinding = binding;
				itemBinding.isprItemLayout.setOnClickListener(v -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					String dwid = (String) v.getTag();
					ArrayList<Technician> technicianList = new ArrayList<>();
					String actionName = "searchRec";
					if (nearbyTechList != null) {
						technicianList.addAll(nearbyTechList);
						for (Technician technician : nearbyTechList) {
							if (TextUtils.equals(dwid, technician.getDwid())) {
								actionName = "searchtech";
								break;
							}
						}
					}
					DaowayApplication.setOrderClickAction(actionName);
					if (relevanceTechList != null) {
						technicianList.addAll(relevanceTechList);
					}
					((DaowayApplication) getApplication()).setTechnicianList(technicianList);
					if (checkIsLogin(new UserManager.LoginListener() {
						@Override
						public void onSuccess(User obj) {
							Intent intent = new Intent(v.getContext(), TechnicianInfosActivity.class);
							intent.putExtra("isExtraListData", true);
							intent.putExtra("technicianId", dwid);
							startActivity(intent);
						}

						@Override
						public void onFail(String error, int status, boolean realFail) {
							((DaowayApplication) getApplication()).setTechnicianList(null);
						}
					})) {
						Intent intent = new Intent(v.getContext(), TechnicianInfosActivity.class);
						intent.putExtra("isExtraListData", true);
						intent.putExtra("technicianId", dwid);
						startActivity(intent);
					}
				});
			}
		}

		/**
		 * The message row is a full-width, centred text view built in code.
		 */
		private class MessageViewHolder extends RecyclerView.ViewHolder {
			private final CenterDrawableTextView tv;

			public MessageViewHolder(@NonNull View itemView) {
				super(itemView);
				tv = (CenterDrawableTextView) itemView;
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_hui));
				tv.setCompoundDrawablePadding(DisplayUtil.dip2px(itemView.getContext(), 20));
				tv.setGravity(Gravity.CENTER);
				tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Suggestion list: row 0 is the matched technician when wordTech is set, followed by the
	 * words, which are then shifted by one. For example, a technician and 3 words give 4 rows, and
	 * row 2 shows word 1.
	 */
	private class MyKeyWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == 1) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_nearby_tech,
						parent, false);
				return new TechViewHolder(view);
			}
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_associate_text, parent,
					false);
			return new TextViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
			if (getItemViewType(i) == 1) {
				onBindViewHolder((TechViewHolder) viewHolder);
			} else {
				onBindViewHolder((TextViewHolder) viewHolder, wordTech != null ? i - 1 : i);
			}
		}

		private void onBindViewHolder(TechViewHolder holder) {
			holder.itemLayout.setTag(wordTech.getDwid());
			holder.topLine.setVisibility(View.GONE);
			MyImageLoader.getInstance().loadRoundImagePH(SearchHotHistoryActivity.this, wordTech.getPhotoURL(),
					R.mipmap.img_pic_default, 5, holder.ivIcon);
			holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(wordTech.getName()));
			// The name's maximum width is the screen width less 120dp, less each shown tag or
			// out-of-scope label's width plus 11dp.
			int willUseWidth = Util.getScreenWidth(SearchHotHistoryActivity.this) - DisplayUtil.dip2px(SearchHotHistoryActivity.this, 120);
			String tags = wordTech.getTags();
			if (!MyTextUtil.isEmptyString(tags)) {
				holder.tvTag.setVisibility(View.VISIBLE);
				holder.tvTag.setText(tags);
				willUseWidth -= MyTextUtil.getStringWidth(holder.tvTag) + DisplayUtil.dip2px(SearchHotHistoryActivity.this, 11);
			} else {
				holder.tvTag.setVisibility(View.GONE);
			}
			if (wordTech.isInScope()) {
				holder.tvInScope.setVisibility(TextView.GONE);
			} else {
				holder.tvInScope.setVisibility(TextView.VISIBLE);
				willUseWidth -= MyTextUtil.getStringWidth(holder.tvInScope) + DisplayUtil.dip2px(SearchHotHistoryActivity.this, 11);
			}
			holder.tvName.setMaxWidth(willUseWidth);
			holder.tvDesc.setText(MyTextUtil.getStringDefaultEmpty(wordTech.getDescription()));
			holder.tvShop.setText(MyTextUtil.getStringDefaultEmpty(wordTech.getServiceName()));
			String distance = wordTech.getDistanceView();
			if (!MyTextUtil.isEmptyString(distance)) {
				holder.tvLoc.setVisibility(View.VISIBLE);
				holder.tvLoc.setText(String.format("%skm", distance));
			} else {
				holder.tvLoc.setVisibility(View.GONE);
			}

		}

		private void onBindViewHolder(TextViewHolder holder, int i) {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.tv.setText(MyTextUtil.getStringDefaultEmpty(wordList.get(i)));
			// The word index is stored on the view for the click handler.
			holder.tv.setTag(i);
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 && wordTech != null ? 1 : super.getItemViewType(position);
		}

		@Override
		public int getItemCount() {
			int size = wordTech == null ? 0 : 1;
			return wordList == null ? size : size + wordList.size();
		}

		private class TechViewHolder extends RecyclerView.ViewHolder {
			private final View itemLayout, topLine;
			private final ImageView ivIcon;
			private final TextView tvName;
			private final TextView tvTag;
			private final TextView tvInScope;
			private final TextView tvDesc;
			private final TextView tvShop;
			private final TextView tvLoc;

			public TechViewHolder(View itemView) {
				super(itemView);
				itemLayout = itemView.findViewById(R.id.item_search_nt_item_layout);
				int dp10 = DisplayUtil.dip2px(SearchHotHistoryActivity.this, 10);
				itemLayout.setPadding((int) (dp10 * 1.5f), dp10, (int) (dp10 * 1.5f), dp10);
				itemLayout.setBackgroundColor(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.view_bg_2));
				itemLayout.getLayoutParams().height = dp10 * 10;
				itemView.findViewById(R.id.item_search_nt_top_line2).setVisibility(View.VISIBLE);

				topLine = itemView.findViewById(R.id.item_search_nt_top_line);
				ivIcon = itemView.findViewById(R.id.item_search_nt_iv_icon);
				tvName = itemView.findViewById(R.id.item_search_nt_tv_name);
				tvTag = itemView.findViewById(R.id.item_search_nt_tv_tag);
				tvInScope = itemView.findViewById(R.id.item_search_nt_tv_in_scope);
				tvDesc = itemView.findViewById(R.id.item_search_nt_tv_desc);
				tvShop = itemView.findViewById(R.id.item_search_nt_tv_shop);
				tvLoc = itemView.findViewById(R.id.item_search_nt_tv_loc);
				tvTag.setBackground(SearchHotHistoryActivity.this.getGradientDrawable(0xfffbe5c7, 3));
				// Without user info a login dialog comes first and opens the page on success.
				// Either way the page starts with request code 104, which onActivityResult checks.
				itemLayout.setOnClickListener(v -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					String id = (String) v.getTag();
					if (UserManager.getInstance(SearchHotHistoryActivity.this).getUserInfo() == null) {
						LoginDialog.getInstance().setInfo(SearchHotHistoryActivity.this,
								new UserManager.LoginListener() {
									@Override
									public void onSuccess(User obj) {
										DaowayApplication.setOrderClickAction("searchtech");
										Intent intent = new Intent(SearchHotHistoryActivity.this,
												TechnicianInfosActivity.class);
										intent.putExtra("technicianId", id);
										startActivityForResult(intent, 104);
									}

									@Override
									public void onFail(String error, int status, boolean realFail) {
										MyToast.showToast(error);
									}
								});
					} else {
						DaowayApplication.setOrderClickAction("searchtech");
						Intent intent = new Intent(SearchHotHistoryActivity.this, TechnicianInfosActivity.class);
						intent.putExtra("technicianId", id);
						startActivityForResult(intent, 104);
					}
				});
			}
		}

		private class TextViewHolder extends RecyclerView.ViewHolder {
			private final TextView tv;
			private final View topLine;

			public TextViewHolder(View itemView) {
				super(itemView);
				topLine = itemView.findViewById(R.id.item_topline);
				tv = (TextView) itemView.findViewById(R.id.item_tv);
				tv.setOnClickListener(v -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					// Flags the next text change as coming from code before setText, so picking a
					// word starts a search without requesting new suggestions.
					isAssociateItemClick = true;
					searchKey = wordList.get((int) v.getTag());
					mEditSearch.setText(searchKey);
					if (mEditSearch != null) {
						mEditSearch.clearFocus();
					}
					loadNearbyTechList(searchKey);
					hideSoftInput();
				});
			}
		}
	}

	/**
	 * Grid used by both the category and filter sections. Taps toggle the selected flag in the
	 * list it holds, which is the activity's own tag list. Both selected-name lines are rewritten,
	 * since the adapter keeps no record of which section it serves.
	 */
	private class MySubTagAdapter extends RecyclerView.Adapter<MySubTagAdapter.ViewHolder> {
		private ArrayList<TextTag> lists;

		public MySubTagAdapter(ArrayList<TextTag> lists) {
			this.lists = lists;
		}

		public void setListsAndRefresh(ArrayList<TextTag> lists) {
			this.lists = lists;
			notifyDataSetChanged();
		}

		public String getSelectedContent() {
			if (lists == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (TextTag tag : lists) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(tag.getText());
			}
			return sb.toString();
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_category_tag, parent,
					false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			TextTag tag = lists.get(position);
			holder.tvName.setText(tag.getText());
			holder.tvName.setSelected(tag.isSelected());
			holder.tvName.getPaint().setFakeBoldText(tag.isSelected());
			// Position stored for the click handler, which indexes the same list.
			holder.tvName.setTag(position);
		}

		@Override
		public int getItemCount() {
			return lists == null ? 0 : lists.size();
		}


		private class ViewHolder extends RecyclerView.ViewHolder {
			private final TextView tvName;

			public ViewHolder(@NonNull View itemView) {
				super(itemView);
				tvName = (TextView) itemView.findViewById(R.id.category_sub_tag_tv);
				tvName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (int) v.getTag();
						TextTag tag = lists.get(position);
						tag.setSelected(!tag.isSelected());
						refreshSelectedCategoryView();
						refreshSelectedFilterView();
						notifyDataSetChanged();
					}
				});
			}
		}
	}

	/**
	 * Shop grid that reads subTagList1 directly. Selected shops are bold in the highlight colour;
	 * others show the name in the normal colour and the score in the fixed colour literal. Taps
	 * toggle the flag and rewrite the shop line.
	 */
	private class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.ViewHolder> {
		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_category_shop,
					parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			TextTag tag = subTagList1.get(position);
			holder.itemLayout.setTag(position);
			holder.tvName.setText(tag.getText());
			holder.tvScore.setText(tag.getServiceScore());
			if (tag.isSelected()) {
				holder.itemLayout.setSelected(true);
				holder.tvName.setTextColor(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.text_5));
				holder.tvScore.setTextColor(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.text_5));
				holder.tvName.getPaint().setFakeBoldText(true);
				holder.tvScore.getPaint().setFakeBoldText(true);
			} else {
				holder.itemLayout.setSelected(false);
				holder.tvName.setTextColor(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.text_1));
				holder.tvScore.setTextColor(0xfff39a00);
				holder.tvName.getPaint().setFakeBoldText(false);
				holder.tvScore.getPaint().setFakeBoldText(false);
			}
		}

		@Override
		public int getItemCount() {
			if (subTagList1 == null) {
				return 0;
			}
			return subTagList1.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			private final View itemLayout;
			private final TextView tvName;
			private final TextView tvScore;

			public ViewHolder(@NonNull View itemView) {
				super(itemView);
				itemLayout = itemView.findViewById(R.id.category_sub_tag_item_layout);
				tvName = itemView.findViewById(R.id.category_sub_tag_tv_name);
				tvScore = itemView.findViewById(R.id.category_sub_tag_tv_score);

				itemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (int) v.getTag();
						TextTag tag = subTagList1.get(position);
						tag.setSelected(!tag.isSelected());
						refreshSelectedShopView();
						notifyDataSetChanged();
					}
				});
			}
		}
	}

	/**
	 * Horizontal card row over extendList. Each card's tag is its name, the card whose name equals
	 * currExtendName is outlined, and taps go to the activity's myOnClick.
	 */
	private class MyExtendAdapter extends RecyclerView.Adapter<MyExtendAdapter.ViewHolder> {
		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.layout_item_search_extend, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			Category item = extendList.get(position);
			holder.topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			MyImageLoader.getInstance().loadImagePH(SearchHotHistoryActivity.this, item.getIcon(),
					R.mipmap.img_pic_default, holder.ivIcon);
			holder.tvTitle.setText(MyTextUtil.getStringDefaultEmpty(item.getTitle()));
			holder.itemLayout.setTag(item.getName());
			if (TextUtils.equals(currExtendName, item.getName())) {
				holder.itemLayout.setBackgroundResource(R.drawable.view_border_red_r5_white_bg);
				holder.tvTitle.setTextColor(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.text_5));
			} else {
				holder.itemLayout.setBackgroundResource(R.drawable.view_shape_r5_white_bg);
				holder.tvTitle.setTextColor(ContextCompat.getColor(SearchHotHistoryActivity.this, R.color.text_1));
			}
		}

		@Override
		public int getItemCount() {
			return extendList == null ? 0 : extendList.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			private final View itemLayout, topLine;
			private final ImageView ivIcon;
			private final TextView tvTitle;

			public ViewHolder(@NonNull View itemView) {
				super(itemView);
				itemLayout = itemView.findViewById(R.id.item_search_extend_item_layout);
				topLine = itemView.findViewById(R.id.item_search_extend_top_line);
				ivIcon = itemView.findViewById(R.id.item_search_extend_iv_icon);
				tvTitle = itemView.findViewById(R.id.item_search_extend_tv_title);
				itemLayout.setOnClickListener(SearchHotHistoryActivity.this);
			}
		}
	}

	/**
	 * Reset clears every selection, closes the drawer and commits the empty selection, which
	 * leaves paramsServiceIds empty rather than at serviceId as resetSecondaryTags would. Confirm
	 * commits the current selection. In both cases setSelectedStr runs before startSearch, because
	 * getMyParams reads the params it sets.
	 */
	private class MyDrawerOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (Util.isFastDoubleClick()) {
				return;
			}
			int i = v.getId();
			if (i == R.id.drawer_category_tv_category_checked) {
				refreshCategoryChecked(!tvCategoryChecked.isSelected());
			} else if (i == R.id.drawer_category_tv_shop_checked) {
				refreshShopChecked(!tvShopChecked.isSelected());
			} else if (i == R.id.drawer_category_tv_filter_checked) {
				refreshFilterChecked(!tvFilterChecked.isSelected());
			} else if (i == R.id.drawer_btn_reset) {
				resetTechFilter();
				closeDrawerLayout();
				setSelectedStr();
				startSearch(true);
			} else if (i == R.id.drawer_btn_confim) {
				setSelectedStr();
				startSearch(true);
				closeDrawerLayout();
			}
		}
	}
}

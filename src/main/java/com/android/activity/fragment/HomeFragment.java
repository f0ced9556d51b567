package com.android.activity.fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.android.activity.BaseFragment;
import com.android.activity.MainActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Banner;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.HomePromotion;
import com.android.bean.HomeServiceItem;
import com.android.bean.Price;
import com.android.bean.Technician;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyStaggeredGridLayoutManager;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	// 屏幕宽度
	private int displayWidth;
	// banner高度
	private int bannerViewHeight;

	private Context mContext;
	// 视图
	private View rootView;

	private ImageView topIvBmp, titleIvBmp, titleIvBmpTop;

	// 城市
	private TextView tv_cityName;

	// 标题背景
	private View titleLayout;
	private View titleBmpLayout;
	// 搜索标题部分
	private View searchLayoutBG;
	// 红点
	private TextView tvCartNum;
	// 红点
	private TextView tvMsgNum;
	// 状态栏
	private View statusbarLayout;
	// 状态栏加标题栏的高度
	private int titleBarHeight;
	private ArrayList<HomePromotion> mHomePromotions1;
	private ArrayList<HomePromotion> mHomePromotions2;

	private static final int ADAPTER_ITEM_TYPE_BANNER = 1;
	private static final int ADAPTER_ITEM_TYPE_GUARANTEE = 2;
	private static final int ADAPTER_ITEM_TYPE_CATEGORY = 3;
	private static final int ADAPTER_ITEM_TYPE_NEW_USER = 4;
	private static final int ADAPTER_ITEM_TYPE_CATEGORY_2 = 5;
	private static final int ADAPTER_ITEM_TYPE_ACTIVITY_1 = 6;
	private static final int ADAPTER_ITEM_TYPE_ACTIVITY_2 = 7;
	private static final int ADAPTER_ITEM_TYPE_BANNER_2 = 9;
	private static final int ADAPTER_ITEM_TYPE_PRICE_TAB = 10;
	private static final int ADAPTER_ITEM_TYPE_PRICE = 11;
	private static final int ADAPTER_ITEM_TYPE_SCENE = 12;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN = 13;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN_NODATA = 14;
	private static final int ADAPTER_ITEM_TYPE_RECOMMEND_TOP = 15;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN_2 = 16;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN_3 = 17;
	private static final int ADAPTER_ITEM_TYPE_PRICE_2 = 18;
	private static final int ADAPTER_ITEM_TYPE_PRICE_3 = 19;

	private static final int CATEGORY_COUNT = 10;
	private static final int ACTIVITY_MAX_LIMIT_COUNT = 8;

	private DecimalFormat df;
	private TreeMap<Integer, Integer> mHomeList;
	private String mCommunityId;

	private PullToRefreshLayout homeRefreshLayout;
	private PullableRecyclerView homeRecyclerView;
	private MyHomeRecyclerAdapter mRecyclerAdapter;

	private ServiceManager mServiceInstance;
	private MyProgressBarDialog mProgressDialog;

	private ArrayList<Banner> banners;
	private ArrayList<Category> categorys;
	private ArrayList<Category> categorys2;
	private ArrayList<HomeServiceItem> recommendServices;
	private ArrayList<Technician> techList;
	private ArrayList<Price> newUserPrices;
	private ArrayList<Banner> goldBanners;
	private ArrayList<Price> priceList;
	private String newUserTitle;
	private String newUserSubTitle;

	private int nextStart, vipPricestart;
	private int hasTechTab;
	private final int PAGE_COUNT = 30;
	private int currentIndex;// 当前分类选择 默认是0
	private boolean isHasData = false;
	private boolean isRefreshing = false;
	// 标记“状态栏”当前的颜色值
	private boolean currStatusbar;
	private int tryCartCount;
	private int clickIndex;
	private PriceTabViewHolder ptViewHolder;

	private View loginLayout;

	private boolean isScrollToStickyPriceTabView;
	private View priceTabLayout;

	private TextView connErrorText;
	private View noNetworkView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mHomeList = new TreeMap<Integer, Integer>();
		Community selectedCommunity = CommunityManager.getInstance(mContext).getCommunity();
		// An id already held is kept. A community that is missing or has a null id leaves
		// mCommunityId empty.
		if (TextUtils.isEmpty(mCommunityId) && selectedCommunity != null && selectedCommunity.getId() != null) // 小区ID
		{
			mCommunityId = selectedCommunity.getId() + "";
		}
		// 取得窗口属性
		displayWidth = Util.getScreenWidth(getActivity());
		mServiceInstance = ServiceManager.getInstance(mContext);
		mProgressDialog = new MyProgressBarDialog(mContext);
		// The width minus 20dp is divided by the 2.808 width-to-height ratio. For example, 1080px
		// wide at density 3 gives (1080 - 60) / 2.808 ≈ 363px.
		bannerViewHeight = (int) ((displayWidth - DisplayUtil.dip2px(mContext, 20)) / (2.808));
		df = Util.getDecimalFormat();

		// Location is started only when permission is already granted. No permission request is
		// made here.
		if (LocationWrapper.getInstance().hasLocationPermission()) {
			LocationWrapper.getInstance().startLocation(new MyLocationListener());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept across view recreation. All lookups, listeners and the adapter are
		// set up only once, and later calls return the same hierarchy.
		if (rootView == null) {
			rootView = View.inflate(mContext, R.layout.fragment_home, null);

			topIvBmp = rootView.findViewById(R.id.home_top_iv_bmp);
			titleIvBmp = rootView.findViewById(R.id.home_title_iv_bmp);
			titleIvBmpTop = rootView.findViewById(R.id.home_title_iv_bmp_top);

			tv_cityName = (TextView) rootView.findViewById(R.id.home_select_city_text);

			tv_cityName.getPaint().setFakeBoldText(true);

			ImageView ivSearch = rootView.findViewById(R.id.home_title_voice_search_iv_icon);
			ivSearch.setOnClickListener(this);
			searchLayoutBG = rootView.findViewById(R.id.home_title_search_layout);
			titleBmpLayout = rootView.findViewById(R.id.home_title_bmp_layout);

			ImageView btnMsg = rootView.findViewById(R.id.home_title_btn_msg);
			ImageView qrcode = rootView.findViewById(R.id.home_title_btn_qrcode);

			View btnRefresh = rootView.findViewById(R.id.home_btn_refresh);
			tvCartNum = (TextView) rootView.findViewById(R.id.home_title_text_unread_cart);
			statusbarLayout = rootView.findViewById(R.id.home_mystatusbar_bg);
			titleLayout = rootView.findViewById(R.id.home_layout_statusbar);
			titleLayout.setOnClickListener(this);
			LinearLayout titleLl = (LinearLayout) rootView.findViewById(R.id.home_btn_select_city);
			tvMsgNum = (TextView) rootView.findViewById(R.id.home_title_text_unread_msg);
			homeRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.home_refresh_layout);
			homeRefreshLayout.setPullToRefreshText(getResources().getString(R.string.pull_to_refresh_text));
			homeRefreshLayout.setReleaseToRefreshText(getResources().getString(R.string.release_to_refresh_text));
			homeRefreshLayout.setRefreshingText(getResources().getString(R.string.refreshing_text));
			homeRefreshLayout.setCanLoadMoer(false);
			homeRefreshLayout.setOnRefreshListener(new MyListRefreshListener());

			homeRecyclerView = (PullableRecyclerView) rootView.findViewById(R.id.pullable_center_view);
			// Two vertical spans. The decoration below relies on span index 0 or 1 to decide which
			// side gets the divider.
			MyStaggeredGridLayoutManager lm = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
			homeRecyclerView.setLayoutManager(lm);
			// 禁止加载item动画效果
			homeRecyclerView.setItemAnimator(null);
			// 设置组件缓存个数
			homeRecyclerView.setItemViewCacheSize(4);
			homeRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
				@Override
				public void onRefresh() {
					// Pulling to refresh always goes back to the first tab (index 0). Loading more
					// keeps using the currently selected tab.
					currentIndex = 0;
					refreshCommunityInfo();
					loadHasTechTab(false);
				}

				@Override
				public void onLoadMore() {
					reloadContent(currentIndex, false);
				}
			});
			homeRecyclerView.setRefreshProgressStyle(22);
			homeRecyclerView.setLoadingMoreProgressStyle(22);

			// 设置组件底部背景图
			homeRecyclerView.setShowHomeBootomImageView(true);
			resetHomeBottomImaageViewWH();

			final int dividerHeight = DisplayUtil.dip2px(mContext, 5);
			homeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				private Paint dividerPaint;

				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					if (null != parent.getAdapter()) {
						// The parent's positions run one ahead of MyHomeRecyclerAdapter's indexes,
						// so 1 is subtracted before asking the home adapter for the view type.
						// Only the upper bound is checked here.
						int itemPosition = parent.getChildAdapterPosition(view) - 1;
						if (itemPosition < parent.getAdapter().getItemCount()) {
							int viewType = parent.getAdapter().getItemViewType(itemPosition);
							// Only these item types are laid out as two-column cells, and only
							// they receive side insets and strips.
							if (viewType == ADAPTER_ITEM_TYPE_PRICE || viewType == ADAPTER_ITEM_TYPE_SCENE
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_2
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_3
									|| viewType == ADAPTER_ITEM_TYPE_PRICE_2
									|| viewType == ADAPTER_ITEM_TYPE_PRICE_3) {
								// In the two-column grid, span 0 gets a 5dp inset on its left and
								// span 1 gets one on its right. That gives an outer margin on both
								// screen edges and no extra gap between the columns.
								int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams())
										.getSpanIndex();
								if (position == 0) {
									outRect.left = dividerHeight;
									outRect.right = 0;
								} else {
									outRect.right = dividerHeight;
									outRect.left = 0;
								}
							}
						}
					}
				}

				@Override
				public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
					super.onDrawOver(c, parent, state);
					if (null != parent.getAdapter()) {
						// Created on the first draw and reused on every later frame, so no Paint
						// is allocated per frame.
						if (dividerPaint == null) {
							dividerPaint = new Paint();
							dividerPaint.setColor(
									ContextCompat.getColor(mContext, R.color.view_bg_6_1));
						}
						// Subtracting 1 leaves the last attached child out of this loop.
						int childCount = parent.getChildCount() - 1;
						for (int i = 0; i < childCount; i ++) {
							View view = parent.getChildAt(i);
							int viewType = parent.getAdapter()
									.getItemViewType(parent.getChildAdapterPosition(view) - 1);
							if (viewType == ADAPTER_ITEM_TYPE_PRICE || viewType == ADAPTER_ITEM_TYPE_SCENE
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_2
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_3
									|| viewType == ADAPTER_ITEM_TYPE_PRICE_2
									|| viewType == ADAPTER_ITEM_TYPE_PRICE_3) {
								int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams())
										.getSpanIndex();
								// These are the same strips the offsets reserve. For span 0 the
								// strip runs from x = 0 to 5dp; for span 1 it starts at the view's
								// right edge, inside the right inset.
								float left = (position == 0 ? 0 : view.getRight());
								float right = left + dividerHeight;
								float top = view.getTop();
								float bottom = view.getBottom();
								c.drawRect(left, top, right, bottom, dividerPaint);
							}
						}
					}
				}
			});

			priceTabLayout = rootView.findViewById(R.id.home_price_tab_layout);
			rootView.findViewById(R.id.home_price_tab_view_layout)
					.setBackgroundResource(R.color.view_bg_2);
			View priceTabRootView = rootView.findViewById(R.id.home_price_tab_rootview);
			priceTabRootView.setBackgroundResource(R.color.translucent);
			priceTabRootView.setPadding(0, 0, 0, 0);
			ptViewHolder = new PriceTabViewHolder(priceTabRootView);

			noNetworkView = rootView.findViewById(R.id.home_layout_connection_error_bg);
			connErrorText = (TextView) rootView.findViewById(R.id.home_text_connection_error);
			btnRefresh.setOnClickListener(this);
			titleLl.setOnClickListener(this);
			btnMsg.setOnClickListener(this);
			qrcode.setOnClickListener(this);
			searchLayoutBG.setOnClickListener(this);

			loginLayout = rootView.findViewById(R.id.home_login_layout);
			loginLayout.setOnClickListener(this);

			setScrollView();

			// 状态栏
			statusbarLayout.setVisibility(View.VISIBLE);
			int statusHeight = DaowayApplication.getStatusHeight();
			if (statusHeight > 0) {
				statusbarLayout.getLayoutParams().height = statusHeight;
			}
			// 状态栏加标题栏的高度
			titleBarHeight = statusHeight + DisplayUtil.dip2px(mContext, 84);
			homeRefreshLayout.setStatusBarHeight(statusHeight);
			homeRefreshLayout.setStatusAndTitleBarHeight(titleBarHeight);

			// These three images are 0.3478 of the screen width tall. For example, 1080px gives
			// 375px.
			topIvBmp.getLayoutParams().height =  (int) (Util.getScreenWidth(mContext) * 0.3478);
			titleIvBmp.getLayoutParams().height = (int) (Util.getScreenWidth(mContext) * 0.3478);
			titleIvBmpTop.getLayoutParams().height = (int) (Util.getScreenWidth(mContext) * 0.3478);

			// 加载默认广告图
			loadDefaultBanner();

			// 加载首页icon
			loadDefaultCategory();

			loadDefaultCategory2();

			loadDefaultPromotionsData();

			mRecyclerAdapter = new MyHomeRecyclerAdapter();
			homeRecyclerView.setAdapter(mRecyclerAdapter);
			loadHasTechTab(true);
			refreshGeneralConfig(false);
		}

		return rootView;
	}

	private void resetHomeBottomImaageViewWH() {
		if (homeRecyclerView != null) {
			ImageView homeBottomImageView = homeRecyclerView.getHomeBottomImageView();
			if (homeBottomImageView != null) {
				final int top_dip = 10;
				final int bottom_dip = 32;
				int top = DisplayUtil.dip2px(mContext, top_dip); // 顶部间隙
				int bottom =  DisplayUtil.dip2px(mContext, bottom_dip);// 底部间隙
				homeBottomImageView.setPadding(0, top, 0, bottom);
				homeBottomImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				homeBottomImageView.setImageResource(R.mipmap.img_home_bottom_pic);
				// The height is both paddings plus 0.169 of the screen width. At 1080px and
				// density 3 that is 30 + 182.52 + 96, truncated to 308px.
				homeBottomImageView.getLayoutParams().height = (int) (top + (Util.getScreenWidth(mContext) * 0.169f) + bottom);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 取得窗口属性
		displayWidth = Util.getScreenWidth(getActivity());
		// Recomputed with the new width, so banners bound after the notify below use the new
		// height.
		bannerViewHeight = (int) ((displayWidth - DisplayUtil.dip2px(mContext, 20)) / (2.808));

		resetHomeBottomImaageViewWH();

		// This can run before onCreateView has set these views. In that case the null dereference
		// is caught and only the size fields above are updated.
		try {
			topIvBmp.getLayoutParams().height =  (int) (Util.getScreenWidth(mContext) * 0.3478);
			titleIvBmp.getLayoutParams().height = (int) (Util.getScreenWidth(mContext) * 0.3478);
			titleIvBmpTop.getLayoutParams().height = (int) (Util.getScreenWidth(mContext) * 0.3478);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null != mRecyclerAdapter) {
			mRecyclerAdapter.notifyDataSetChanged();
		}

	}

	private void refreshRecyclerAdapter(boolean refreshAll, int start, int insertCount,
			int removeCount) {
		if (getActivity() == null) {
			return;
		}
		// Notifications are posted to the UI thread because RecyclerView must be changed there.
		// When refreshAll is set, the removal is sent before the insertion at the same start.
		// Without refreshAll, removeCount is ignored.
		getActivity().runOnUiThread(() -> {
			try {
				if (mRecyclerAdapter != null) {
					if (refreshAll && removeCount > 0) {
						mRecyclerAdapter.notifyItemRangeRemoved(start, removeCount);
					}
					mRecyclerAdapter.notifyItemRangeInserted(start, insertCount);
				} else {
					mRecyclerAdapter = new MyHomeRecyclerAdapter();
					homeRecyclerView.setAdapter(mRecyclerAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// 刷新PriceTab
				int priceTabPos = getItemTypePosition(ADAPTER_ITEM_TYPE_PRICE_TAB);
				if (mRecyclerAdapter != null && priceTabPos != -1) {
					RecyclerView.ViewHolder vh = homeRecyclerView.findViewHolderForAdapterPosition(priceTabPos);
					// 有特殊情况：出现null
					if (vh instanceof PriceTabViewHolder) {
						refreshPriceTabStatus(currentIndex, (PriceTabViewHolder) vh);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		UserManager.getInstance(mContext).uploadPostEvent(this.currentPageName());
		// The Handler is created on the main thread, so the delayed work runs there 800ms after
		// resume.
		new Handler().postDelayed(() -> {
			this.homeRefreshLayout.setRefreshViewShadeVisibility(View.INVISIBLE);

			// 刷新红包状态
			refreshHongbaoStatus();
			// 刷新标题栏
			refreshCommunityInfo();
		}, 800);
		// With no logged-in user the badge shows 0. Otherwise the host must be a MainActivity, or
		// the cast fails.
		showUnreadMsg(UserManager.getInstance(mContext).getUser() == null
				? 0
				: ((MainActivity) mContext).getUnreadMsgCount());
	}

	// 刷新标题栏
	private void refreshStatusBar() {
		if (getActivity() != null) {
			((MainActivity) getActivity()).setStatusbar(currStatusbar);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// 刷新标题栏
			refreshStatusBar();
			UserManager.getInstance(mContext).uploadPostEvent(this.currentPageName());
			// Posted rather than run inline, so the status refresh happens after the current show
			// transition is handled.
			new Handler().post(()-> {
				// 刷新红包状态
				refreshHongbaoStatus();
				// 刷新标题栏
				refreshCommunityInfo();
			});
			showUnreadMsg(UserManager.getInstance(mContext).getUser() == null
					? 0
					: ((MainActivity) mContext).getUnreadMsgCount());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	private class MyListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
		private boolean flag;

		/** 下拉刷新 */
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Same reset as the recycler's own refresh path, so both pull gestures start again
			// from tab 0.
			currentIndex = 0;
			refreshCommunityInfo();

			loadHasTechTab(false);
		}

		/**
		 * 上翻加载更多
		 */
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			reloadContent(currentIndex, false);
		}

		@Override
		public void onScroll(float scrollValue) {
			// The shade visibility is changed only when the sign of the scroll value flips, not on
			// every scroll event.
			if (scrollValue > 0) {
				if (!flag) {
					flag = true;
					homeRefreshLayout.setRefreshViewShadeVisibility(View.VISIBLE);
				}
			} else {
				if (flag) {
					flag = false;
					homeRefreshLayout.setRefreshViewShadeVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public String currentPageName() {
		return "HomeFragment";
	}
}

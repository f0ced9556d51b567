/*
 * Runs the home tab as a chain of loads that lays out header sections one by one and then fills
 * the list below them. Cached banners, categories and promotions are read from DB first, so a
 * saved home shows before any reply arrives. A network chain then runs: loadHasTechTab,
 * loadBannerList, loadCategoryList1 and loadHomePromotions, each passing to refreshListHeaderViews
 * with the next step number. A failed step reads its part from the cache and still moves on, and
 * the last step loads the list for the current tab. mHomeList holds the row count of each header
 * section, and every adapter position lookup walks it, so it has to change before the adapter is
 * notified.
 */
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
import androidx.annotation.NonNull;
import com.android.bean.Config;
import com.android.control.MyImageLoader;
import com.android.control.tool.DarkModeUtils;
import com.android.data.DB;
import com.android.view.MyToast;
import com.android.view.imageviewtool.BlurTransformation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import com.android.activity.BannerWebviewActivity;
import com.android.activity.CategoryDetailsActivity;
import com.android.activity.LocationActivity;
import com.android.activity.MyUriParseUtil;
import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.view.MyConfirmDialog;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.widget.RelativeLayout;
import com.android.activity.MsgListActivity;
import com.android.activity.MyActivityCenterActivity;
import com.android.activity.MyActivityPriceCardActivity;
import com.android.activity.MyActivityTechCardActivity;
import com.android.activity.MyCartActivity;
import com.android.activity.SearchActivity;
import com.android.activity.SearchPictureActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.bean.ShopPathFrom;
import com.android.control.category.CategoryManager;
import com.google.gson.JsonSyntaxException;
import java.util.List;
import org.json.JSONException;
import android.graphics.Color;
import com.android.activity.TechnicianInfosActivity;
import com.android.control.CartManager;
import com.hyphenate.util.NetUtils;
import android.widget.GridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.bean.Promotion;
import com.android.control.tool.ArithTool;
import com.android.view.MyImageView;
import com.android.view.banner.BannerIndicator;
import com.android.view.banner.BannerLayoutManager;
import com.android.view.banner.BannerPager;
import java.util.Locale;
import android.widget.FrameLayout;
import com.android.adapter.HomeCategory2Adapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.AnimationUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * 首页
 *
 * Home screen with a pull-to-refresh staggered list. Header sections are kept in mHomeList, and a
 * price tab is pinned under the title bar once its in-list copy scrolls up to it.
 *
 * Home tab fragment. It shows a home section followed by one list chosen by clickIndex: technician
 * tabs 1 to 3 or the service tab 4. List rows sit after getHomeListSize() home rows plus one more
 * leading row.
 *
 * Home screen fragment. It builds a sectioned list from promotions and a technician list, and
 * shows the cart and message badges. Clicks on the price tabs come back through onClick.
 *
 * Home tab. A pull-to-refresh list of header sections, followed by rows whose kind depends on
 * currentIndex.
 *
 * Home screen fragment. Its view holders' click listeners read categorys, categorys2, priceList
 * and recommendServices at click time, so those lists must still match what is on screen when a
 * tap arrives.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	// 屏幕宽度
	private int displayWidth;
	// banner高度
	private int bannerViewHeight;

	/**
	 * Set from getActivity() in onCreate and used as the context for every load, dialog and
	 * intent. Several handlers cast it straight to MainActivity, so the hosting activity has to be
	 * a MainActivity for those paths to work.
	 */
	private Context mContext;
	// 视图
	private View rootView;

	/**
	 * Header art. topIvBmp and titleIvBmpTop receive the configured top image as is, while
	 * titleIvBmp receives a blurred copy of it. All three are sized to 0.3478 of the screen width
	 * in onCreateView and again on configuration changes.
	 */
	private ImageView topIvBmp, titleIvBmp, titleIvBmpTop;

	// 城市
	private TextView tv_cityName;

	// 标题背景
	private View titleLayout;
	/**
	 * Holder of the title art. setSearchViewMargin recomputes its height on every scroll step from
	 * the search box margins, so it grows and shrinks with the title.
	 */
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
	/**
	 * Sources of the two activity sections. mHomePromotions1 feeds the single large card and
	 * mHomePromotions2 the small cards. The size of mHomePromotions2 is the row count of its
	 * section in mHomeList.
	 */
	private ArrayList<HomePromotion> mHomePromotions1;
	private ArrayList<HomePromotion> mHomePromotions2;

	/**
	 * Row view types. The same values are the keys of mHomeList, and that TreeMap walks its keys
	 * in ascending order, so the numeric order here is the top-to-bottom order of the header
	 * sections. The price tab, at 10, therefore always comes after every other header section.
	 */
	private static final int ADAPTER_ITEM_TYPE_BANNER = 1;
	private static final int ADAPTER_ITEM_TYPE_GUARANTEE = 2;
	private static final int ADAPTER_ITEM_TYPE_CATEGORY = 3;
	private static final int ADAPTER_ITEM_TYPE_NEW_USER = 4;
	private static final int ADAPTER_ITEM_TYPE_CATEGORY_2 = 5;
	private static final int ADAPTER_ITEM_TYPE_ACTIVITY_1 = 6;
	private static final int ADAPTER_ITEM_TYPE_ACTIVITY_2 = 7;
	private static final int ADAPTER_ITEM_TYPE_BANNER_2 = 9;
	private static final int ADAPTER_ITEM_TYPE_PRICE_TAB = 10;
	/**
	 * PRICE and the technician and price variants below are laid out two per row. The NODATA and
	 * RECOMMEND_TOP rows are made full width in onViewAttachedToWindow, as are header sections
	 * other than the two activity types.
	 */
	private static final int ADAPTER_ITEM_TYPE_PRICE = 11;
	private static final int ADAPTER_ITEM_TYPE_SCENE = 12;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN = 13;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN_NODATA = 14;
	private static final int ADAPTER_ITEM_TYPE_RECOMMEND_TOP = 15;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN_2 = 16;
	private static final int ADAPTER_ITEM_TYPE_TECHNICIAN_3 = 17;
	private static final int ADAPTER_ITEM_TYPE_PRICE_2 = 18;
	private static final int ADAPTER_ITEM_TYPE_PRICE_3 = 19;

	/**
	 * Upper limit on main category icons kept from a reply or the cache. In the icon grid,
	 * positions from this index on belong to the extra set and are drawn smaller, without a label.
	 */
	private static final int CATEGORY_COUNT = 10;
	/**
	 * Limit on cards read from each promotion array after it is trimmed to an even length. Two
	 * arrays feed mHomePromotions2, so that list can hold up to 16 cards.
	 */
	private static final int ACTIVITY_MAX_LIMIT_COUNT = 8;

	/**
	 * Price formatter from Util, shared by the price and recommend rows. MyNewUserAdapter makes
	 * its own instance instead of using this one.
	 */
	private DecimalFormat df;
	/**
	 * Header layout. The key is a row type constant and the value is the number of rows that
	 * section takes. Only sections that have data are present. Example: {1:1, 2:1, 3:1, 10:1}
	 * gives four header rows, and the first list row follows them.
	 */
	private TreeMap<Integer, Integer> mHomeList;
	/**
	 * Community the shown data was loaded for. refreshCommunityInfo compares it with the selected
	 * community, and a difference triggers a full reload and a scroll back to the top.
	 */
	private String mCommunityId;

	/**
	 * Both refresh routes, the pull layout and the recycler's own listener, run the same reloads.
	 * Positions seen through homeRecyclerView are one ahead of the adapter's own positions, which
	 * is why the code around it adds or subtracts 1.
	 */
	private PullToRefreshLayout homeRefreshLayout;
	private PullableRecyclerView homeRecyclerView;
	private MyHomeRecyclerAdapter mRecyclerAdapter;

	/**
	 * Loader shared by the recommend tab and the sorted price tabs.
	 */
	private ServiceManager mServiceInstance;
	/**
	 * Blocking progress dialog. The refresh button shows it, and it is cancelled when a list load
	 * finishes or fails and at the last step of the header chain.
	 */
	private MyProgressBarDialog mProgressDialog;

	/**
	 * Top and gold banners. MyBannerAdapter keeps these same list objects, so every loader clears
	 * and refills them in place and never assigns a new list.
	 */
	private ArrayList<Banner> banners;
	/**
	 * Main category icons, sometimes followed by exactly five extra ones. The icon grid and its
	 * click handler both index this list, so it has to keep the order the grid was bound with.
	 */
	private ArrayList<Category> categorys;
	/**
	 * Second category bar. It is bound through HomeCategory2Adapter, and a click reads it by the
	 * grid's item id.
	 */
	private ArrayList<Category> categorys2;
	/**
	 * Rows of tab 0. Entries with no items are dropped when a reply is parsed, so each row always
	 * has at least one price to show.
	 */
	private ArrayList<HomeServiceItem> recommendServices;
	/**
	 * Rows of technician tabs 1 to 3. A reload that returns nothing leaves one empty Technician
	 * here, and its null dwid makes getItemViewType return the no-data row.
	 */
	private ArrayList<Technician> techList;
	// 新手专区
	private ArrayList<Price> newUserPrices;
	/**
	 * Source of the BANNER_2 section, which is present only while this list is non-empty.
	 */
	private ArrayList<Banner> goldBanners;
	/**
	 * Rows of tabs 4 and up. A null entry is typed as a scene row, and the paging offsets count
	 * only non-null entries.
	 */
	private ArrayList<Price> priceList;
	/**
	 * Header texts of the new-user section, taken from the top level of the reply. The binder
	 * swaps in fixed defaults when a text is empty or reads null.
	 */
	private String newUserTitle;
	private String newUserSubTitle;

	/**
	 * nextStart is the offset of the next technician page and moves by PAGE_COUNT for each reply.
	 * vipPricestart is the offset for tab 5 and is set from the reply's start plus 20.
	 */
	private int nextStart, vipPricestart;
	// bit flags of the available tech tabs: 1, 2 and 4
	private int hasTechTab;
	/**
	 * Page size sent with technician requests and handed to TechnicianInfosActivity, which can
	 * then page on with the same size.
	 */
	private final int PAGE_COUNT = 30;
	/**
	 * Kind of list the adapter shows: 0 recommend, 1 to 3 technicians, 4 and up prices. Loaders
	 * set it only when their reply arrives and refreshes reset it to 0, so rows keep their old
	 * kind until new data comes.
	 */
	private int currentIndex;// 当前分类选择 默认是0
	/**
	 * Set once any banner, category or promotion data has been loaded or read from the cache. A
	 * failed promotion load uses it to decide whether the no-network view may cover the screen.
	 */
	private boolean isHasData = false;
	/**
	 * Keeps onRefreshView from starting a refresh while one is running. Step 3 of the header chain
	 * clears it.
	 */
	private boolean isRefreshing = false;
	// 标记“状态栏”当前的颜色值
	private boolean currStatusbar;
	/**
	 * Retries already spent waiting for the cart to load. It is capped at 5 and reset once the
	 * count is shown.
	 */
	private int tryCartCount;
	/**
	 * Tab that the latest request was made for. Each loader drops its reply when this no longer
	 * names its own tab, so a slow reply for an earlier tab cannot overwrite the rows of the
	 * current one.
	 */
	private int clickIndex;
	/**
	 * Holder of the pinned price tab at the top of the screen. It is separate from the holder of
	 * the tab inside the list, and the two are refreshed side by side.
	 */
	private PriceTabViewHolder ptViewHolder;
	/**
	 * Timers started for rotating promotion images. Each one is also stored on its holder, and
	 * onDestroy cancels them all.
	 */
	private final ArrayList<Timer> mAnimTimers = new ArrayList<>();

	/**
	 * Login prompt. refreshHongbaoStatus shows it only while no user is logged in.
	 */
	private View loginLayout;

	/**
	 * Set when a tab click should scroll the list to the price tab once the new rows are in. Each
	 * loader clears it when its reply arrives or fails, so the scroll happens at most once per
	 * click.
	 */
	private boolean isScrollToStickyPriceTabView;
	/**
	 * Pinned copy of the price tab. The scroll listener shows it once the in-list tab reaches the
	 * title bar and hides it again lower down.
	 */
	private View priceTabLayout;

	/**
	 * Error view and its text. They appear only when nothing was ever loaded and the device has no
	 * network.
	 */
	private TextView connErrorText;
	private View noNetworkView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// mHomeList has to exist before onCreateView, because the cache loaders there add sections
		// to it.
		mHomeList = new TreeMap<Integer, Integer>();
		Community selectedCommunity = CommunityManager.getInstance(mContext).getCommunity();
		// mCommunityId is filled only while it is empty, so a value already recorded is kept.
		// refreshCommunityInfo compares against it later.
		if (TextUtils.isEmpty(mCommunityId) && selectedCommunity != null && selectedCommunity.getId() != null) // 小区ID
		{
			mCommunityId = selectedCommunity.getId() + "";
		}
		// 取得窗口属性
		displayWidth = Util.getScreenWidth(getActivity());
		mServiceInstance = ServiceManager.getInstance(mContext);
		mProgressDialog = new MyProgressBarDialog(mContext);
		// Banner height keeps a 2.808 ratio to the width less 20dp of margins. Example: a width of
		// 1080 px at density 3 gives (1080 - 60) / 2.808 = 363 px.
		bannerViewHeight = (int) ((displayWidth - DisplayUtil.dip2px(mContext, 20)) / (2.808));
		df = Util.getDecimalFormat();

		// Location is requested only when permission is already granted. Its listener may offer to
		// change the community when the fix is far from it.
		if (LocationWrapper.getInstance().hasLocationPermission()) {
			LocationWrapper.getInstance().startLocation(new MyLocationListener());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept and reused, so this setup runs once per fragment instance.
		// onDestroyView detaches the view from its old container, which lets it be returned again
		// here.
		if (rootView == null) {
			rootView = View.inflate(mContext, R.layout.fragment_home, null);

			topIvBmp = rootView.findViewById(R.id.home_top_iv_bmp);
			titleIvBmp = rootView.findViewById(R.id.home_title_iv_bmp);
			titleIvBmpTop = rootView.findViewById(R.id.home_title_iv_bmp_top);

			tv_cityName = (TextView) rootView.findViewById(R.id.home_select_city_text);

			// Fake bold draws the city name heavier without changing its typeface.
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
			// Load-more through the pull layout is switched off. Paging goes through the
			// recycler's own loading listener below.
			homeRefreshLayout.setCanLoadMoer(false);
			homeRefreshLayout.setOnRefreshListener(new MyListRefreshListener());

			homeRecyclerView = (PullableRecyclerView) rootView.findViewById(R.id.pullable_center_view);
			MyStaggeredGridLayoutManager lm = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
			homeRecyclerView.setLayoutManager(lm);
			// 禁止加载item动画效果
			homeRecyclerView.setItemAnimator(null);
			// 设置组件缓存个数
			homeRecyclerView.setItemViewCacheSize(4);
			// Pull-to-refresh resets to tab 0 and reruns the whole header chain, which ends by
			// loading tab 0 again. Load-more asks the current tab for its next page.
			homeRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
				@Override
				public void onRefresh() {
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
			// Sizes the image shown below the last row. onConfigurationChanged calls it again with
			// the new width.
			resetHomeBottomImaageViewWH();

			// Gap between the two columns of list rows. It is also the width of the strip drawn
			// over that gap.
			final int dividerHeight = DisplayUtil.dip2px(mContext, 5);
			homeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				private Paint dividerPaint;

				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					if (null != parent.getAdapter()) {
						// Child positions are one ahead of the adapter's positions, so 1 is taken
						// off before the row type is looked up.
						int itemPosition = parent.getChildAdapterPosition(view) - 1;
						if (itemPosition < parent.getAdapter().getItemCount()) {
							int viewType = parent.getAdapter().getItemViewType(itemPosition);
							// Only the two-column list types get offsets. The left column, span 0,
							// is pushed in from its left side and the right column from its right
							// side. Header rows keep no offsets.
							if (viewType == ADAPTER_ITEM_TYPE_PRICE || viewType == ADAPTER_ITEM_TYPE_SCENE
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_2
									|| viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_3
									|| viewType == ADAPTER_ITEM_TYPE_PRICE_2
									|| viewType == ADAPTER_ITEM_TYPE_PRICE_3) {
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
						// The paint is made on the first draw and reused after that.
						if (dividerPaint == null) {
							dividerPaint = new Paint();
							dividerPaint.setColor(
									ContextCompat.getColor(mContext, R.color.view_bg_6_1));
						}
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
								// For the left column the strip runs from x 0 to dividerHeight.
								// For the right column it starts at the child's right edge. Both
								// cover the full height of the child.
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

			// Pinned price tab setup: an opaque backdrop behind a transparent, unpadded tab view,
			// wrapped in a holder whose tab clicks reach onClick just like those of the in-list
			// tab.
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

			// Besides the listener, this call sets the title to its top-of-list state through
			// setTitleSlide(0).
			setScrollView();

			// 状态栏
			statusbarLayout.setVisibility(View.VISIBLE);
			// A status height of 0 leaves the layout's own height for the status backdrop.
			int statusHeight = DaowayApplication.getStatusHeight();
			if (statusHeight > 0) {
				statusbarLayout.getLayoutParams().height = statusHeight;
			}
			// 状态栏加标题栏的高度
			titleBarHeight = statusHeight + DisplayUtil.dip2px(mContext, 84);
			// titleBarHeight is the status bar plus 84dp. It is handed to the refresh layout here
			// and sizes the banner backdrop in BannerViewHolder.
			homeRefreshLayout.setStatusBarHeight(statusHeight);
			homeRefreshLayout.setStatusAndTitleBarHeight(titleBarHeight);

			// Example: a width of 1080 gives 375 px for each header image.
			topIvBmp.getLayoutParams().height =  (int) (Util.getScreenWidth(mContext) * 0.3478);
			titleIvBmp.getLayoutParams().height = (int) (Util.getScreenWidth(mContext) * 0.3478);
			titleIvBmpTop.getLayoutParams().height = (int) (Util.getScreenWidth(mContext) * 0.3478);

			// 加载默认广告图
			loadDefaultBanner();

			// 加载首页icon
			loadDefaultCategory();

			// With the banner cache read above, the category and promotion caches are read into
			// mHomeList here. This happens before the adapter exists, so the first layout already
			// shows the last saved home.
			loadDefaultCategory2();

			loadDefaultPromotionsData();

			// The adapter is set once the cached sections are in place. loadHasTechTab(true) then
			// starts the chain at step -1, which leaves out the config reload because
			// refreshGeneralConfig(false) runs right after.
			mRecyclerAdapter = new MyHomeRecyclerAdapter();
			homeRecyclerView.setAdapter(mRecyclerAdapter);
			loadHasTechTab(true);
			refreshGeneralConfig(false);
		}

		return rootView;
	}

	/**
	 * Height is the two paddings plus 0.169 of the screen width, and FIT_XY stretches the image
	 * into it. Example: a width of 1080 at density 3 gives 30 + 182.5 + 96, stored as 308.
	 */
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
				homeBottomImageView.getLayoutParams().height = (int) (top + (Util.getScreenWidth(mContext) * 0.169f) + bottom);
			}
		}
	}

	/**
	 * Width-based sizes are recomputed and the whole adapter is rebound, so every row picks up the
	 * new width.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 取得窗口属性
		displayWidth = Util.getScreenWidth(getActivity());
		bannerViewHeight = (int) ((displayWidth - DisplayUtil.dip2px(mContext, 20)) / (2.808));

		resetHomeBottomImaageViewWH();

		// The header image views exist only after onCreateView has run. The catch covers a change
		// that arrives before then.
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

	/**
	 * Applies a page change to the adapter on the UI thread. With refreshAll, the removeCount old
	 * list rows at start are removed first, then insertCount new rows are inserted at the same
	 * start. Example: 4 header rows, with 10 rows replaced by 6, removes 10 and inserts 6 at
	 * position 5. The in-list price tab is redrawn afterwards.
	 */
	private void refreshRecyclerAdapter(boolean refreshAll, int start, int insertCount,
			int removeCount) {
		// Loader replies can arrive after the fragment has left its activity, and then nothing is
		// done.
		if (getActivity() == null) {
			return;
		}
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
		// Hides the refresh shade and refreshes the login prompt and community 800 ms later, on
		// the main thread.
		new Handler().postDelayed(() -> {
			this.homeRefreshLayout.setRefreshViewShadeVisibility(View.INVISIBLE);

			// 刷新红包状态
			refreshHongbaoStatus();
			// 刷新标题栏
			refreshCommunityInfo();
		}, 800);
		// Logged-out users get a badge of zero. showUnreadMsg also refreshes the cart badge.
		showUnreadMsg(UserManager.getInstance(mContext).getUser() == null
				? 0
				: ((MainActivity) mContext).getUnreadMsgCount());
	}

	// 刷新标题栏
	private void refreshStatusBar() {
		// currStatusbar is only ever set to true, by setTitleSlide, and it is handed to
		// MainActivity here.
		if (getActivity() != null) {
			((MainActivity) getActivity()).setStatusbar(currStatusbar);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Coming back into view repeats the onResume work, because showing a hidden fragment does
		// not call onResume. Here the refresh is posted without a delay.
		if (!hidden) {
			// 刷新标题栏
			refreshStatusBar();
			UserManager.getInstance(mContext).uploadPostEvent(this.currentPageName());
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


	/**
	 * Pull layout callbacks. Refresh and load-more do the same as the recycler's own listener.
	 */
	private class MyListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
		/**
		 * Tracks whether the shade is on, so the shade changes only when the scroll value crosses
		 * zero and not on every call.
		 */
		private boolean flag;

		/** 下拉刷新 */
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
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

	/**
	 * Name sent with the page-view events in onResume and onHiddenChanged.
	 */
	@Override
	public String currentPageName() {
		return "HomeFragment";
	}

    /**
     * One step of the header chain, called as each load finishes. Step -1 loads banners. Step 0
     * reloads the config, then banners. Step 1 lays out the banner, guarantee and price tab
     * sections and loads categories. Step 2 updates both category bars and loads promotions. Step
     * 3 updates the gold banner and activity sections, redraws everything and loads the current
     * tab.
     */
    private void refreshListHeaderViews(int type) {
        if (getActivity() == null) {
            return;
        }
        if (type == -1) {
            this.loadBannerList();
        } else if (type == 0) {
            this.refreshGeneralConfig(true);
            this.loadBannerList();
        } else if (type == 1) {
            // The banner section always gets at least one page. When the reply had none, one
            // banner with an empty image url is added so the row still appears.
            if (banners.size() == 0) {
                Banner bean = new Banner();
                bean.setImgUrl("");
                banners.add(bean);
            }
            // From step 1 on, the guarantee and price tab sections stay in mHomeList.
            addHomeListType(ADAPTER_ITEM_TYPE_BANNER, 1);
            addHomeListType(ADAPTER_ITEM_TYPE_GUARANTEE, 1);
            addHomeListType(ADAPTER_ITEM_TYPE_PRICE_TAB, 1);
            loadCategoryList1();
        } else if (type == 2) {
            this.refreshHomeCategoryBar();
            this.refreshHomeCategory2();
            loadHomePromotions();
        } else if (type == 3) {
            if (goldBanners.size() > 0) {
                addHomeListType(ADAPTER_ITEM_TYPE_BANNER_2, 1);
            } else {
                findDeleteHomeListType(ADAPTER_ITEM_TYPE_BANNER_2);
            }
            if (mHomePromotions1.size() > 0) {
                addHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_1, 1);
            } else {
                findDeleteHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_1);
            }
            if (mHomePromotions2.size() > 0) {
                // The small-card section takes one row per card, since each card is its own cell
                // in the grid.
                addHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_2, mHomePromotions2.size());
            } else {
                findDeleteHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_2);
            }
            // Sections above were added without notifying the adapter, so the whole adapter is
            // redrawn before the current tab's list is fetched.
            if (null != mRecyclerAdapter) {
                try {
                    mRecyclerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reloadContent(currentIndex, true);
            mProgressDialog.cancel();
            isRefreshing = false;
        }
    }

    /**
     * In dark mode the header art is cleared to black and no config is fetched. Otherwise the top
     * image url comes from the stored config, which is fetched first when none is held or reflash
     * is set. Fetched data is saved to DB and set on UserManager before use. A failed fetch leaves
     * the images as they were.
     */
    private void refreshGeneralConfig(boolean reflash) {
        if (DarkModeUtils.isDarkMode(mContext)) {
            topIvBmp.setImageBitmap(null);
            titleIvBmp.setImageBitmap(null);
            titleIvBmpTop.setImageBitmap(null);
            topIvBmp.setBackgroundResource(R.color.view_bg_black);
            titleIvBmp.setBackgroundResource(R.color.view_bg_black);
            titleIvBmpTop.setBackgroundResource(R.color.view_bg_black);
            return;
        }
        topIvBmp.setBackgroundResource(R.color.translucent);
        titleIvBmp.setBackgroundResource(R.color.translucent);
        titleIvBmpTop.setBackgroundResource(R.color.translucent);
        Config config = UserManager.getInstance(mContext).getConfig();
        if (config == null || reflash) {
            UserManager.getInstance(mContext).loadGeneralConfig(getActivity(), new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    JSONObject json = result.optJSONObject("data");
                    if (null != json) {
                        String configString = json.toString();
                        DB.saveConfig(mContext, configString);
                        Gson gson = GsonFactory.getSingletonGson();
                        Config config = gson.fromJson(configString, Config.class);
                        UserManager.getInstance(mContext).setConfig(config);
                        refreshTopBitmap(config.getIndexTopBack());
                    }
                }

                @Override
                public void onFail(String message, int code, boolean isError) {
                }
            });
        } else {
            refreshTopBitmap(config.getIndexTopBack());
        }
    }

    /**
     * Loads the same url into the two sharp views and a blurred copy into titleIvBmp.
     * titleIvBmpTop fades out as the list scrolls, see setSearchViewMargin.
     */
    private void refreshTopBitmap(String url) {
        MyImageLoader.getInstance().loadImagePH(mContext, url, R.mipmap.img_home_top_bg_bmp, topIvBmp);
        MyImageLoader.getInstance().loadImagePH(mContext, url, R.mipmap.img_home_top_bg_bmp, titleIvBmpTop);
        // Glide refuses a destroyed activity, so the blurred load is skipped once the activity is
        // gone.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            Glide.with(mContext).load(url).placeholder(R.mipmap.img_home_top_bg_bmp).transform(new BlurTransformation(mContext, 25f)).into(titleIvBmp);
        }
    }

    /**
     * Drives the title bar and the pinned price tab from the scroll position. The fade alpha
     * follows how far the banner row has moved up, and the pinned tab appears once the in-list tab
     * reaches the title bar.
     */
    private void setScrollView() {

        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int measuredHeight;
            private int currentAlpha;

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                try {
                    StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();
                    // 1000 means none found. The loop keeps the smallest first visible position
                    // across the two spans.
                    int firstPos = 1000;
                    if (null != linearLayoutManager) {
                        int arr[] = linearLayoutManager.findFirstVisibleItemPositions(null);
                        for (int position : arr) {
                            if (position < firstPos) {
                                firstPos = position;
                            }
                        }
                    }
                    int alpha = 255;
                    // Position 1 is the banner row. Example: a banner height of 363 with the row's
                    // top at -181 gives alpha 127. Any other first row leaves alpha at 255, the
                    // fully solid title.
                    if (firstPos == 1) {
                        View item = linearLayoutManager.findViewByPosition(firstPos);
                        if (null != item) {
                            alpha = (int) ((float) Math.abs(item.getTop()) / bannerViewHeight * 255f);
                        }
                    }
                    if (linearLayoutManager != null) {
                        View item = linearLayoutManager.findViewByPosition(getItemTypePosition(ADAPTER_ITEM_TYPE_PRICE_TAB));
                        if (item != null) {
                            int top = item.getTop();
                            // The threshold is computed once: the status bar plus the title
                            // height, less 7dp.
                            if (measuredHeight == 0) {
                                measuredHeight = (int) (DaowayApplication.getStatusHeight() + getResources().getDimension(R.dimen.title_height) - DisplayUtil.dip2px(mContext, 7));
                            }
                            // The pinned tab appears once the in-list tab's top passes that line.
                            // It is refreshed only when it changes from hidden to shown.
                            if ((top - measuredHeight) <= 0) {
                                if (priceTabLayout.getVisibility() != View.VISIBLE) {
                                    priceTabLayout.setVisibility(View.VISIBLE);
                                    refreshPriceTabStatus(currentIndex, ptViewHolder);
                                }
                            } else {
                                priceTabLayout.setVisibility(View.GONE);
                            }
                        } else if (null != mHomeList) {
                            if (firstPos > mHomeList.size() + 2) {
                                if (priceTabLayout.getVisibility() != View.VISIBLE) {
                                    priceTabLayout.setVisibility(View.VISIBLE);
                                    refreshPriceTabStatus(currentIndex, ptViewHolder);
                                }
                            } else if (firstPos < mHomeList.size()) {
                                if (priceTabLayout.getVisibility() != View.GONE) {
                                    priceTabLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    if (alpha > 255) {
                        alpha = 255;
                    } else if (alpha < 0) {
                        alpha = 0;
                    }
                    // Two readings of 255 in a row give the list a solid background. Every other
                    // reading keeps it translucent and updates the title. currentAlpha changes
                    // only in the translucent branch.
                    if (alpha == 255 && currentAlpha == 255) {
                        homeRecyclerView.setBackgroundResource(R.color.view_bg_6);
                    } else {
                        homeRecyclerView.setBackgroundResource(R.color.translucent);
                        currentAlpha = alpha;
                        setTitleSlide(alpha);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setTitleSlide(0);
    }

    /**
     * Records the tab in clickIndex before loading, so callbacks still pending for another tab are
     * ignored, then picks the loader. Indices 1 to 3 are technician tabs, and 6 and any other
     * unlisted value go to reloadSerContent.
     */
    private void reloadContent(int itemId, boolean isRefresh) {
        clickIndex = itemId;
        if (itemId == 0) {
            reloadRecommendTopContent(isRefresh);
        } else if (itemId == 1) {

            reloadTechLists(isRefresh, 1);

        } else if (itemId == 2) {

            reloadTechLists(isRefresh, 2);

        } else if (itemId == 3) {

            reloadTechLists(isRefresh, 3);

        } else if (itemId == 4) {//更多服务

            reloadMoreService(isRefresh);
        } else if (itemId == 5) {
            reloadSmContent(isRefresh);

        } else {
            reloadSerContent(isRefresh, itemId);
        }
    }


    /**
     * Loads the recommend rows. The offset is the number of rows held, or 0 on refresh. An entry
     * is added only when it has items and contains finds no equal entry already in the list. After
     * any reply the list reports no more.
     */
    private void reloadRecommendTopContent(boolean isRefresh) {
        int arg = 0;
        if (!isRefresh && null != recommendServices) {
            arg = recommendServices.size();
        }
        mServiceInstance.loadHomeServiceItem(arg, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (clickIndex == 0) {
                    JSONArray listData = result.optJSONArray("data");
                    // Rows currently shown below the headers, whichever tab they came from. On
                    // refresh this is the count removed.
                    int adapterCount = mRecyclerAdapter == null ? 0 : mRecyclerAdapter.getItemCount() - getHomeListSize();
                    if (recommendServices == null) {
                        recommendServices = new ArrayList<>();
                    } else if (isRefresh) {
                        recommendServices.clear();
                    }
                    if (null != listData && listData.length() > 0) {
                        Gson gs = GsonFactory.getSingletonGson();
                        for (int i = 0; i < listData.length(); i++) {
                            JSONObject object = listData.optJSONObject(i);
                            HomeServiceItem bean = gs.fromJson(object.toString(), HomeServiceItem.class);
                            if (bean.getItems() != null && !bean.getItems().isEmpty()) {
                                if (!recommendServices.contains(bean)) {
                                    recommendServices.add(bean);
                                }
                            }
                        }
                    }
                    currentIndex = 0;
                    homeRecyclerView.setShowHomeBootomImageView(true);
                    homeRecyclerView.setLoadingMoreEnabled(true);
                    // The insert starts right after the header rows, at getHomeListSize() + 1
                    // counting the recycler's leading row, and covers every recommend entry.
                    refreshRecyclerAdapter(isRefresh, getHomeListSize() + 1, recommendServices.size(), adapterCount);

                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();

                    homeRecyclerView.setNoMore(true);
                    mProgressDialog.cancel();
                    if (isScrollToStickyPriceTabView) {
                        isScrollToStickyPriceTabView = false;
                        scrollToStickyPriceTabView();
                    }
                }
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                // On failure the pending scroll is dropped and both refresh indicators and the
                // dialog are stopped. The rows already on screen stay as they were.
                isScrollToStickyPriceTabView = false;
                if (homeRefreshLayout != null) {
                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Loads a sorted price page for tabs 6 and up. The offset counts only non-null entries. The
     * sort is recommend for index 0 and month sales for any other. Replies are kept only while
     * clickIndex is 6.
     */
    private void reloadSerContent(boolean isRefresh, int itemId) {
        int arg = 0;
        if (!isRefresh && priceList != null) {
            for (Price price : priceList) {
                if (null != price) {
                    arg++;
                }
            }
        }
        String sort = itemId == 0 ? "&sort_by=recommend" : "&sort_by=month_sale";

        mServiceInstance.loadHomeServiceItemsForCategory(arg, sort, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                if (clickIndex == 6) {
                    JSONObject json = result.optJSONObject("data");
                    ArrayList<Price> items = new ArrayList<>();
                    if (json != null) {
                        JSONArray list = json.optJSONArray("items");
                        if (list != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < list.length(); i++) {
                                Price bean = gson.fromJson(list.opt(i).toString(), Price.class);
                                items.add(bean);
                            }
                        }
                    }
                    int adapterCount = mRecyclerAdapter == null ? 0 : mRecyclerAdapter.getItemCount() - getHomeListSize();

                    if (priceList == null) {
                        priceList = new ArrayList<>();
                    }
                    if (isRefresh) {
                        priceList.clear();
                    }

                    // Rows before the append. The new rows are inserted after them. Example: 4
                    // header rows and 20 rows held put the next page at position 25.
                    int itemCount = priceList.size();
                    priceList.addAll(items);
                    currentIndex = itemId;
                    homeRecyclerView.setShowHomeBootomImageView(true);
                    homeRecyclerView.setLoadingMoreEnabled(true);
                    refreshRecyclerAdapter(isRefresh, getHomeListSize() + itemCount + 1, items.size(), adapterCount);

                    // A refresh resets the no-more state. A later page with no items ends paging.
                    if (isRefresh) {
                        homeRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        homeRecyclerView.refreshComplete();
                        homeRecyclerView.setNoMore(false);
                    } else {
                        homeRecyclerView.loadMoreComplete();
                        homeRecyclerView.setNoMore(items.isEmpty());
                    }
                    mProgressDialog.cancel();
                    if (isScrollToStickyPriceTabView) {
                        isScrollToStickyPriceTabView = false;
                        scrollToStickyPriceTabView();
                    }
                }
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                isScrollToStickyPriceTabView = false;
                if (homeRefreshLayout != null) {
                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Loads tab 5. Its offset comes from the server, not from the list: each reply sets
     * vipPricestart to the returned start plus 20. Prices that have an event are left out, and a
     * failure also shows its message as a toast.
     */
    private void reloadSmContent(boolean isRefresh) {
        int arg = 0;
        if (!isRefresh) {
            arg = vipPricestart;
        }
        mServiceInstance.loadHomeServiceItemsForCategory(arg, "&sort_by=recommend&discover=1", new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                if (clickIndex == 5) {
                    JSONObject json = result.optJSONObject("data");
                    ArrayList<Price> items = new ArrayList<>();
                    if (json != null) {
                        vipPricestart = json.optInt("start") + 20;
                        JSONArray list = json.optJSONArray("items");
                        if (list != null) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < list.length(); i++) {
                                Price bean = gson.fromJson(list.opt(i).toString(), Price.class);
                                if (!bean.isHasEvent()) {
                                    items.add(bean);
                                }
                            }
                        }
                    }
                    int adapterCount = mRecyclerAdapter == null ? 0 : mRecyclerAdapter.getItemCount() - getHomeListSize();

                    if (priceList == null) {
                        priceList = new ArrayList<>();
                    }

                    if (isRefresh) {
                        priceList.clear();
                    }
                    int itemCount = priceList.size();
                    priceList.addAll(items);
                    currentIndex = 5;
                    homeRecyclerView.setShowHomeBootomImageView(true);
                    homeRecyclerView.setLoadingMoreEnabled(true);
                    refreshRecyclerAdapter(isRefresh, getHomeListSize() + itemCount + 1, items.size(), adapterCount);

                    if (isRefresh) {
                        homeRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        homeRecyclerView.refreshComplete();
                        homeRecyclerView.setNoMore(false);
                    } else {
                        homeRecyclerView.loadMoreComplete();
                        homeRecyclerView.setNoMore(items.isEmpty());
                    }
                    mProgressDialog.cancel();
                    if (isScrollToStickyPriceTabView) {
                        isScrollToStickyPriceTabView = false;
                        scrollToStickyPriceTabView();
                    }
                }
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                isScrollToStickyPriceTabView = false;
                MyToast.showToast(mContext, message);
                if (homeRefreshLayout != null) {
                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }


    /**
     * Loads a page of nearby technicians for tab type 1 to 3. A reload, or a first load with no
     * list yet, starts at 0. On load-more, technicians whose dwid is already listed are skipped.
     */
    private void reloadTechLists(final boolean isReload, final int type) {

        if (isReload || techList == null) {
            nextStart = 0;
        }
        DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = getRequestString(nextStart, type);
        mDownloadTask.useEcdhEncryption = true;
        mDownloadTask.mTag = "loadTechnicianLists";
        mDownloadTask.mId = "loadTechnicianList_favorite" + type;
        mDownloadTask.cookieStatus = 2; //联网带cookie
        DownloadCenter.getInstance(mContext).start(mDownloadTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                //只处理当前选中的技师标签
                if (clickIndex != type) {
                    return;
                }
                JSONArray data = json.optJSONArray("data");
                ArrayList<Technician> list = new ArrayList<Technician>();
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        Technician tech = gson.fromJson(data.opt(i).toString(), Technician.class);
                        boolean isAdd = true;
                        if (!isReload && techList != null) {
                            for (Technician t : techList) {
                                if (TextUtils.equals(t.getDwid(), tech.getDwid())) {
                                    isAdd = false;
                                    break;
                                }
                            }
                        }

                        if (isAdd) {
                            list.add(tech);
                        }
                    }
                    // Example: after the pages at 0 and 30, nextStart is 60 for the next request,
                    // even when duplicates were dropped from a page.
                    nextStart = nextStart + PAGE_COUNT;
                }

                if (isReload && list.size() == 0) {
                    //空数据占位
                    list.add(new Technician());
                }

                // Rows on screen before this page. A reload removes this many before inserting.
                int updateCount = 0;
                if (mRecyclerAdapter != null) {
                    updateCount = mRecyclerAdapter.getItemCount() - getHomeListSize();
                }
                if (techList == null) {
                    techList = new ArrayList<Technician>();
                } else if (isReload) {
                    techList.clear();
                }
                currentIndex = type;
                homeRecyclerView.setShowHomeBootomImageView(true);
                homeRecyclerView.setLoadingMoreEnabled(true);
                int rangeStart = techList.size();
                techList.addAll(list);

                //刷新适配器, 局部操作
                refreshRecyclerAdapter(isReload, rangeStart + getHomeListSize() + 1, list.size(), updateCount);
                if (isReload) {
                    //下拉刷新是没有loading界面的
                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    homeRecyclerView.refreshComplete();
                    // After a reload the list always holds at least the empty entry, so paging
                    // stays open.
                    homeRecyclerView.setNoMore(list.isEmpty());
                } else {
                    homeRecyclerView.loadMoreComplete();
                    homeRecyclerView.setNoMore(list.isEmpty());
                }
                mProgressDialog.cancel();
                if (isScrollToStickyPriceTabView) {
                    isScrollToStickyPriceTabView = false;
                    //防止多次滚动
                    scrollToStickyPriceTabView();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                isScrollToStickyPriceTabView = false;
                if (homeRefreshLayout != null) {
                    //刷新失败了
                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Builds the technician list url from the selected community's coordinates, sent both as the
     * user's position and as the search position. A newStart of -1 leaves the start parameter out,
     * which openTechInfoActivity uses to hand on a base url. Type 1 and type 2 each send their own
     * category value, and every other type sends a third. userId is added when a user is logged
     * in.
     */
    private String getRequestString(int newStart, int type) {

        Community community = CommunityManager.getInstance(mContext).getCommunity();
        StringBuilder fullUrl = new StringBuilder();
        fullUrl.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/technicians/v3/nearby/list")
                .append("?userLng=")
                .append(community.getLot())
                .append("&userLat=")
                .append(community.getLat())
                .append("&lng=")
                .append(community.getLot())
                .append("&lat=")
                .append(community.getLat());

        if (newStart != -1) {
            fullUrl.append("&start=")
                    .append(newStart);
        }
        fullUrl.append("&size=")
                .append(PAGE_COUNT)
                .append("&channel=")
                .append(DaowayApplication.getUmengChannel());
        if (type == 1) {
            fullUrl.append("&category=")
                    .append(22);
        } else if (type == 2) {
            fullUrl.append("&category=")
                    .append(36);
        } else {
            fullUrl.append("&category=")
                    .append(20);
        }
        fullUrl.append("&from=")
                .append("toptech");
        // The city is UTF-8 url-encoded. UTF-8 is always supported, so the catch is not reached in
        // practice.
        try {
            fullUrl.append("&city=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        User user = UserManager.getInstance(mContext).getUser();
        if (user != null) {
            fullUrl.append("&userId=")
                    .append(user.getUserId());
        }

        return fullUrl.toString();
    }

    /**
     * Loads tab 4 from the home services endpoint, offset by the non-null prices held. Each entry
     * becomes a Price carrying only its id, image, title, score, rate and order count. Each is
     * marked as in distance scope, so its row gets no shade.
     */
    private void reloadMoreService(boolean isReload) {
        int offset = 0;
        if (!isReload && priceList != null) {
            for (Price p : priceList) {
                if (p != null) {
                    offset++;
                }
            }
        }
        mServiceInstance.loadHomeServices(offset, "RECOMMEND", new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                //只处理当前选中的服务标签
                if (clickIndex != 4) {
                    return;
                }
                JSONArray jsonArray = result.optJSONArray("data");
                ArrayList<Price> tempList = new ArrayList<Price>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.optJSONObject(i);
                        Price price = new Price();
                        String id = json.optString("serviceId");
                        String picUrl = json.optString("imgUrl");
                        String name = json.optString("title");
                        String serviceScore = json.optString("serviceScore");
                        String positiveCommentRate = json.optString("positiveCommentRate");
                        String orderTakingCountView = json.optString("orderTakingCountView");
                        price.setInDistanceScope(true);
                        price.setId(id);
                        price.setPicUrl(picUrl);
                        price.setName(name);
                        price.setServiceScore(serviceScore);
                        price.setPositiveCommentRate(positiveCommentRate);
                        price.setOrderTakingCountView(orderTakingCountView);

                        tempList.add(price);
                    }
                }

                int updateCount = 0;
                if (mRecyclerAdapter != null) {
                    updateCount = mRecyclerAdapter.getItemCount() - getHomeListSize();
                }
                if (priceList == null) {
                    priceList = new ArrayList<Price>();
                }
                if (isReload) {
                    priceList.clear();//清空原数据
                }
                int rangeStart = priceList.size();
                priceList.addAll(tempList);

                currentIndex = 4;
                homeRecyclerView.setShowHomeBootomImageView(true);
                homeRecyclerView.setLoadingMoreEnabled(true);
                //刷新适配器
                refreshRecyclerAdapter(isReload, rangeStart + getHomeListSize() + 1, tempList.size(), updateCount);
                if (isReload) {
                    //下拉刷新是没有loading界面的
                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    homeRecyclerView.refreshComplete();
                    // A refresh with fewer than 4 entries ends paging at once. A later page ends
                    // it only when it comes back empty.
                    homeRecyclerView.setNoMore(tempList.size() >= 4 ? false : true);
                } else {
                    homeRecyclerView.loadMoreComplete();
                    homeRecyclerView.setNoMore(tempList.isEmpty());
                }
                mProgressDialog.cancel();
                if (isScrollToStickyPriceTabView) {
                    isScrollToStickyPriceTabView = false;
                    //防止多次滚动
                    scrollToStickyPriceTabView();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                isScrollToStickyPriceTabView = false;
                // Tabs 4 and 5 show the failure message as a toast. The other tabs only stop their
                // indicators.
                MyToast.showToast(mContext, error);
                if (homeRefreshLayout != null) {
                    //刷新失败了
                    homeRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                if (homeRecyclerView != null) {
                    homeRecyclerView.refreshComplete();
                    homeRecyclerView.loadMoreComplete();
                }

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 加载新用户推荐服务
     */
    private void loadNewUserPrices() {
        // Logged-out users get no new-user section, and any prices left from an earlier login are
        // cleared.
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            if (newUserPrices != null) {
                newUserPrices.clear();
            }
            refreshHomeNewUserView();
            return;
        }
        // The url is the user's new_user_prices path, with the community's city as manualCity when
        // a community is set.
        final StringBuilder fullUrl = new StringBuilder();
        fullUrl.append(DaowayApplication.BASE_URL)
                .append("/daoway/rest/user/").append(user.getUserId())
                .append("/new_user_prices");
        try {
            Community community = CommunityManager.getInstance(mContext).getCommunity();
            if (community != null) {
                fullUrl.append("?manualCity=")
                        .append(URLEncoder.encode(community.getCity(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadTask mDownloadTask = new DownloadTask();
        mDownloadTask.mUrl = fullUrl.toString();
        mDownloadTask.mTag = "loadNewUserPrices";
        mDownloadTask.mId = "loadNewUserPrices";
        mDownloadTask.cookieStatus = 2; //联网带cookie
        mDownloadTask.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(mDownloadTask, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                // Title and subtitle are read from the top level of the reply, next to data.
                newUserTitle = json.optString("title");
                newUserSubTitle = json.optString("subtitle");
                ArrayList<Price> list = new ArrayList<Price>();
                if (data != null && data.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        Price price = gson.fromJson(data.opt(i).toString(), Price.class);
                        list.add(price);
                    }

                }
                // The list is replaced as a whole, and the section is added or removed to match.
                // addHomeListType does not notify the adapter, so an added section appears at the
                // next adapter notification.
                if (newUserPrices == null) {
                    newUserPrices = new ArrayList<Price>();
                } else {
                    newUserPrices.clear();
                }
                newUserPrices.addAll(list);
                refreshHomeNewUserView();
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                // A failure leaves the previous new-user prices and section as they were.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 更新小区名称, 小区变化时刷新首页数据
     */
    public void refreshCommunityInfo() {
        // Without a community the location picker opens with request 102, and nothing else runs.
        CommunityManager manager = CommunityManager.getInstance(mContext);
        Community community = manager.getCommunity();
        if (community == null) {
            Intent intent = new Intent();
            intent.putExtra("isFromWelcome", true);
            intent.setClass(mContext, LocationActivity.class);
            startActivityForResult(intent, 102);
            return;
        }
        checkFirstRunAction();
        if (tv_cityName != null) {
            tv_cityName.setText(MyTextUtil.getStringDefaultEmpty(community.getName()));
        }

        //切换了小区，刷新数据
        if (manager.isRefreshHomeData() || !TextUtils.equals(mCommunityId, community.getId())) {
            manager.setRefreshHomeData(false);
            mCommunityId = community.getId() + "";
            currentIndex = 0;
            if (homeRecyclerView != null) {
                homeRecyclerView.scrollToPosition(0);
            }
            if (homeRefreshLayout != null) {
                //回到顶部
                homeRefreshLayout.scrollTo(0, 0);
            }
            // Runs the full header chain for the new community. Tab 0 follows at its end.
            loadHasTechTab(false);
        }

        //加载新用户推荐价格
        loadNewUserPrices();
    }

    /**
     * Builds the permission dialog. Its positive button opens this app's settings page and closes
     * the dialog.
     */
    @Override
    protected void showMissingPermissionDialog(String title, String reason) {
        final MyConfirmDialog confirmDialog = new MyConfirmDialog(mContext);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(reason);
        confirmDialog.setNegativeButton("以后再说", null);
        confirmDialog.setPositiveButton("去开启", view -> {
            startAppSettings();
            confirmDialog.dismiss();
        });
    }

    /**
     * Opens the system details page for this package, where permissions can be granted.
     */
    protected void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        startActivity(intent);
    }

    /**
     * True only when no result is PERMISSION_DENIED. An empty array counts as all granted.
     */
    @Override
    protected boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Request 111 returns a favorite change for one technician. Request 105 returns from
     * TechnicianInfosActivity, whose paging may have grown the list held by the application.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            //技师收藏状态变化
            if (resultCode == Activity.RESULT_OK && data != null && techList != null) {
                String dwid = data.getStringExtra("dwid");
                boolean isFavorite = data.getBooleanExtra("favorite", false);
                // rangeStart counts up to the matched technician. Its row sits after the header
                // rows and the leading row.
                int rangeStart = 0;
                for (Technician t : techList) {
                    if (TextUtils.equals(t.getDwid(), dwid)) {
                        t.setFavorite(isFavorite);
                        try {
                            // The boolean payload makes this a partial update, which goes to the
                            // payload overload of onBindViewHolder.
                            mRecyclerAdapter.notifyItemChanged(rangeStart + 1 + getHomeListSize(), isFavorite);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    rangeStart++;
                }
            }
        } else if (requestCode == 105) {
            if (data != null && getActivity() != null) {
                try {
                    // Only entries past the current size are appended, as one insert after the
                    // existing rows.
                    ArrayList<Technician> allList = ((DaowayApplication) getActivity().getApplication()).getTechnicianList();
                    if (allList != null) {
                        //加载数据, 更新nextStart
                        nextStart = data.getIntExtra("nextPageStart", nextStart);
                        if (techList == null) {
                            techList = new ArrayList<Technician>();
                        }
                        int currentSize = techList.size();
                        if (allList.size() > currentSize) {
                            for (int i = currentSize; i < allList.size(); i++) {
                                techList.add(allList.get(i));
                            }
                            homeRecyclerView.setShowHomeBootomImageView(true);
                            homeRecyclerView.setLoadingMoreEnabled(true);
                            refreshRecyclerAdapter(false, 1 + getHomeListSize() + currentSize, allList.size() - currentSize, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkFirstRunAction() {
        //如果是第一次运行，则要加载弹出优惠券框
        if (DB.checkIsFirstRun(mContext)) {
            // The first-run flag is saved before the login check, so this path runs once even when
            // login does not succeed.
            DB.saveFirstRun(mContext);
            checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user2) {
                    //直接弹出优惠券框
                    ((MainActivity) mContext).loadUserCouponsDialog();
                    refreshHongbaoStatus();
                }

                @Override
                public void onFail(String error, int errorCode, boolean realFail) {

                }
            });
        }
    }


    /**
     * Clears any focused view in the activity each time the fragment's view is asked for, then
     * returns the view as usual.
     */
    @Override
    public View getView() {
        if (getActivity() != null) {
            View curfocus = getActivity().getCurrentFocus();
            if (curfocus != null) {
                curfocus.clearFocus();
            }
        }
        return super.getView();
    }


    /**
     * rootView is kept for reuse by onCreateView, so it is removed from its old container here. A
     * view that still has a parent cannot be added to another one.
     */
    @Override
    public void onDestroyView() {
        try {
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroyView();

    }

    /**
     * Cancels every rotation timer. Their tasks post work to the main thread and would otherwise
     * keep running.
     */
    @Override
    public void onDestroy() {
        for (Timer t : mAnimTimers) {
            t.cancel();
        }
        mAnimTimers.clear();
        super.onDestroy();
    }

    /**
     * Shows the login prompt to logged-out users and hides it after login, also stopping its
     * animation. Returns early when the view does not exist yet.
     */
    public void refreshHongbaoStatus() {
        if (loginLayout == null) {
            return;
        }

        if (UserManager.getInstance(mContext).getUser() == null) {
            loginLayout.setVisibility(View.VISIBLE); //显示登录抢红包
        } else {
            loginLayout.clearAnimation();
            loginLayout.setVisibility(View.GONE); //成功登录后隐藏
        }


    }

    /**
     * 刷新首页分类Bar
     */
    private void refreshHomeCategoryBar() {
        // The section type is 3 for this bar, with one row. The new-user section and the second
        // category bar each use one row. An empty list removes the section.
        if (categorys != null && categorys.size() > 0) {
            addHomeListType(ADAPTER_ITEM_TYPE_CATEGORY, 1);
        } else {
            findDeleteHomeListType(ADAPTER_ITEM_TYPE_CATEGORY);
        }

    }

    /**
     * 刷新首页新用户推荐
     */
    private void refreshHomeNewUserView() {
        // Adds or removes the section to match newUserPrices. Only the removal notifies the
        // adapter.
        if (newUserPrices != null && newUserPrices.size() > 0) {
            addHomeListType(ADAPTER_ITEM_TYPE_NEW_USER, 1);
        } else {
            findDeleteHomeListType(ADAPTER_ITEM_TYPE_NEW_USER);
        }
    }

    /**
     * 刷新首页更多分类bar
     */
    private void refreshHomeCategory2() {
        if (categorys2 != null && categorys2.size() > 0) {
            addHomeListType(ADAPTER_ITEM_TYPE_CATEGORY_2, 1);
        } else {
            findDeleteHomeListType(ADAPTER_ITEM_TYPE_CATEGORY_2);
        }
    }

    /**
     * Routes a category tap. No url opens the native category page. A url starting with app, or
     * with the app's own scheme, goes to MyUriParseUtil. Any other url opens in the web view after
     * its placeholders are filled.
     */
    private void openCategoryServicePage(Category category) {
        if (category == null) {
            return;
        }
        String categoryUrl = category.getUrl();
        if (TextUtils.isEmpty(categoryUrl)) {
            //没有H5页面，则直接跳原生的
            Intent intent = new Intent(mContext, CategoryDetailsActivity.class);
            if (category.isSubCategory()) {
                //二级分类，显示二级标题
                intent.putExtra("sub_name", category.getName());
            }
            intent.putExtra("category_id", category.getId());
            ((MainActivity) mContext).startActivityForResult(intent, 32112);
            return;
        }
        // This is a plain prefix check, so any url beginning with app is handed to the parser and
        // not opened as a page.
        if (categoryUrl.startsWith("app") || categoryUrl.startsWith("daoway://")) {
            MyUriParseUtil util;
            try {
                util = new MyUriParseUtil(mContext, "index_category");
                util.parserUri(categoryUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        try {
            // Placeholders are replaced in turn: {city} and {address} url-encoded, {lat} and {lng}
            // as plain numbers, and {phone} only for a logged-in user who has a phone. Example: a
            // community at latitude 31.2 turns lat={lat} into lat=31.2.
            if (categoryUrl.contains("{city}")) {
                categoryUrl = categoryUrl.replace("{city}", URLEncoder.encode(community.getCity(), "UTF-8"));
            }
            if (categoryUrl.contains("{address}")) {
                String address = community.getCity() + community.getArea() + community.getAddr();
                categoryUrl = categoryUrl.replace("{address}", URLEncoder.encode(address, "UTF-8"));
            }
            if (categoryUrl.contains("{lat}")) {
                categoryUrl = categoryUrl.replace("{lat}", String.valueOf(community.getLat()));
            }
            if (categoryUrl.contains("{lng}")) {
                categoryUrl = categoryUrl.replace("{lng}", String.valueOf(community.getLot()));
            }
            User user = UserManager.getInstance(mContext).getUserInfo();
            if (user != null && user.getPhone() != null && categoryUrl.contains("{phone}")) {
                categoryUrl = categoryUrl.replace("{phone}", user.getPhone());
            }
        } catch (Exception e) {
            // A failure keeps the replacements already made, and the page still opens.
            e.printStackTrace();
        }
        Intent intent = new Intent(mContext, BannerWebviewActivity.class);
        intent.putExtra("url", categoryUrl);
        startActivity(intent);
    }

    /**
     * Builds a dialog that is made non-cancelable. The positive button records the click and opens
     * the location picker with request 101.
     */
    private void showChangeLocationDialog(String locationName) {
        if (mContext == null) {
            return;
        }
        MyConfirmDialog mChangeLocationDialog = new MyConfirmDialog(mContext);
        mChangeLocationDialog.setCancelable(false);
        mChangeLocationDialog.setTitle(String.format("您当前距离默认地址“%s”很远哦，是否重新选择地址？", locationName));
        mChangeLocationDialog.setNegativeButton("就看这里", null);
        mChangeLocationDialog.setPositiveButton("重选地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClickAction(this.getClass().getSimpleName(), v.getId());
                Intent intent = new Intent(mContext, LocationActivity.class);
                startActivityForResult(intent, 101);
                mChangeLocationDialog.dismiss();
            }
        });
    }

	/**
	 * Handles the title bar buttons, the login prompt, the refresh button and the seven price tabs
	 * of both tab copies. A fast second tap is ignored, and each click is recorded before it is
	 * handled.
	 */
	@Override
	public void onClick(View v) {
		if (Util.isFastDoubleClick()) {
			return;
		}
		String from = this.getClass().getSimpleName();
		saveClickAction(from, v.getId());

		int i = v.getId();
		if (i == R.id.home_title_search_layout) {
			Intent searchIntent = new Intent(mContext, SearchActivity.class);
			mContext.startActivity(searchIntent);

		} else if (i == R.id.home_title_voice_search_iv_icon) {
			if (checkIsLogin()) {
				Intent serarchPicIntent = new Intent(mContext,
						SearchPictureActivity.class);
				startActivity(serarchPicIntent);
			}
		} else if (i == R.id.home_title_btn_msg) {
			if (checkIsLogin()) {
				Intent msgIntent = new Intent(mContext, MsgListActivity.class);
				mContext.startActivity(msgIntent);
			}
		} else if (i == R.id.home_title_btn_qrcode) {
			if (null != mContext && checkIsLogin()) {
				DaowayApplication.setOrderClickAction("cart");

				Intent cartIntent = new Intent(mContext, MyCartActivity.class);
				startActivity(cartIntent);
			}
		} else if (i == R.id.home_btn_select_city) {
			Intent locationIntent = new Intent(mContext, LocationActivity.class);
			startActivityForResult(locationIntent, 101);
			// Also aligns the list with the price tab, which has an effect only while the pinned
			// copy is showing.
			scrollToStickyPriceTabView();
		} else if (i == R.id.home_btn_refresh) {
			mProgressDialog.show();

			// The reload runs one second after the dialog appears and restarts the whole header
			// chain.
			new Handler().postDelayed(() -> loadHasTechTab(false), 1000L);
		} else if (i == R.id.home_login_layout) {
			LoginDialog.getInstance().setInfo(getActivity(),
					new UserManager.LoginListener() {
						@Override
						public void onSuccess(User user) {
							((MainActivity) HomeFragment.this.mContext)
									.loadUserCouponsDialog();
							refreshHongbaoStatus();
						}

						@Override
						public void onFail(String err, int errno,
								boolean realFail) {
						}
					});
		} else if (i == R.id.home_price_tab_view_1
				|| i == R.id.home_price_tab_view_2
				|| i == R.id.home_price_tab_view_3
				|| i == R.id.home_price_tab_view_4
				|| i == R.id.home_price_tab_view_5
				|| i == R.id.home_price_tab_view_6
				|| i == R.id.home_price_tab_view_7) {
			// Tab views carry their index as a string tag. The in-list tab and the pinned copy are
			// both marked at once, before any data arrives.
			int selIndex = Integer.parseInt((String) v.getTag());
			int position = getItemTypePosition(ADAPTER_ITEM_TYPE_PRICE_TAB);
			if (mRecyclerAdapter != null && position != -1) {
				RecyclerView.ViewHolder holder = homeRecyclerView
						.findViewHolderForAdapterPosition(position);
				if (holder instanceof PriceTabViewHolder) {
					PriceTabViewHolder viewHolder = (PriceTabViewHolder) holder;
					refreshPriceTabStatus(selIndex, viewHolder);
				}
			}
			refreshPriceTabStatus(selIndex, ptViewHolder);

			// If the chosen tab's list already holds more than two rows, the list scrolls to the
			// price tab now. Otherwise the flag stays set and the loader scrolls once the new rows
			// are in. Example: switching to a technician tab that holds one entry defers the
			// scroll.
			isScrollToStickyPriceTabView = false;
			if (selIndex == 0) {
				if (null != recommendServices && recommendServices.size() > 2) {
					isScrollToStickyPriceTabView = true;
				}
			} else if (selIndex == 1 || selIndex == 2 || selIndex == 3) {
				if (techList != null && techList.size() > 2) {
					isScrollToStickyPriceTabView = true;
				}
			} else {
				if (priceList != null && priceList.size() > 2) {
					isScrollToStickyPriceTabView = true;
				}
			}

			if (isScrollToStickyPriceTabView) {
				isScrollToStickyPriceTabView = false;
				scrollToStickyPriceTabView();
			} else {
				isScrollToStickyPriceTabView = true;
			}

			reloadContent(selIndex, true);
		}
	}

	/**
	 * Puts the in-list price tab just under the pinned copy, offset by its height plus 5dp. Does
	 * nothing while the pinned copy is hidden.
	 */
	private void scrollToStickyPriceTabView() {
		if (priceTabLayout.getVisibility() == View.VISIBLE) {
			int position = getItemTypePosition(ADAPTER_ITEM_TYPE_PRICE_TAB);
			StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) homeRecyclerView
					.getLayoutManager();
			if (manager != null) {
				manager.scrollToPositionWithOffset(position,
						priceTabLayout.getMeasuredHeight()
								+ DisplayUtil.dip2px(mContext, 5));
			}
		}
	}

	/**
	 * Dispatches a banner tap by banner type. A blank target is ignored. Otherwise the click is
	 * uploaded and the target opened: webpage as an http page or an in-app uri, service as a
	 * service page, serCard and techCard as card pages, and activity or activities as the activity
	 * center. Other types only record the click.
	 */
	private void bannerClick(Banner banner, boolean isBanner) {
		if (Util.isFastDoubleClick() || banner == null) {
			return;
		}
		DaowayApplication.setOrderClickAction(isBanner ? "banner"
				: "adbanner");

		String target = banner.getTarget();
		if (null == target || TextUtils.isEmpty(target.trim())) {
			return;
		}
		UserManager userManager = UserManager.getInstance(mContext);
		userManager.uploadUserClickBannerEvent(target);

		String type1 = isBanner ? "banner" : "adbanner";
		if ("webpage".equals(banner.getType())) {
			if (Util.checkIsHttpPath(target)) {
				Intent intent = new Intent(mContext,
						BannerWebviewActivity.class);
				intent.putExtra("url", target);
				startActivity(intent);
			} else {
				try {
					new MyUriParseUtil(mContext, "banner",
							type1).parserUri(target);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else if ("service".equals(banner.getType())) {
			Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
			intent.putExtra("service_id", target);
			intent.putExtra("shopFromPath",
					ShopPathFrom.SHOP_BANNER);

			startActivity(intent);
		} else if ("serCard".equals(banner.getType())) {
			Intent intent = new Intent(mContext,
					MyActivityPriceCardActivity.class);
			intent.putExtra("promotion_id", target);
			intent.putExtra("shopFromPath",
					ShopPathFrom.SHOP_BANNER);

			startActivity(intent);
		} else if ("techCard".equals(banner.getType())) {
			Intent intent = new Intent(mContext,
					MyActivityTechCardActivity.class);
			intent.putExtra("tags", target);
			intent.putExtra("shopFromPath",
					ShopPathFrom.SHOP_BANNER);

			startActivity(intent);
		} else if ("activities".equals(banner.getType())
				|| "activity".equals(banner.getType())) {
			Intent intent = new Intent(mContext, MyActivityCenterActivity.class);
			intent.putExtra("groupName", target);
			intent.putExtra("activityType", banner.getType());
			intent.putExtra("shopFromPath",
					ShopPathFrom.SHOP_BANNER);
			startActivity(intent);
		}
	}

	/**
	 * alpha 0 means the list is at the top and 255 means fully scrolled. The status bar backdrop
	 * fades in along with it.
	 */
	private void setTitleSlide(int alpha) {
		if (null != statusbarLayout) {
			statusbarLayout.setAlpha(alpha / 255f);
		}

		setSearchViewMargin(alpha);

		currStatusbar = true;
		refreshStatusBar();
	}

	/**
	 * Shrinks the search box's vertical margins and widens its side margins as alpha grows. The
	 * top margin goes from 49dp to 4dp and the bottom from 15dp to 4dp. The left margin moves
	 * twice as fast, from 10dp to 113dp, which it reaches at alpha 128, and the right margin goes
	 * from 10dp to 78dp.
	 */
	private void setSearchViewMargin(int alpha) {
		int alphaTmp = alpha * 2;
		if (alphaTmp > 255) {
			alphaTmp = 255;
		}

		int notAlpha = 255 - alpha;

		int r1 = (int) (notAlpha / 255f * DisplayUtil.dip2px(mContext, 45)
				+ DisplayUtil.dip2px(mContext, 4));
		int r2 = (int) (notAlpha / 255f * DisplayUtil.dip2px(mContext, 11)
				+ DisplayUtil.dip2px(mContext, 4));

		int l1 = (int) (alphaTmp / 255f * DisplayUtil.dip2px(mContext, 103)
				+ DisplayUtil.dip2px(mContext, 10));
		int l2 = (int) (alphaTmp / 255f * DisplayUtil.dip2px(mContext, 68)
				+ DisplayUtil.dip2px(mContext, 10));

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchLayoutBG
				.getLayoutParams();
		params.topMargin = r1;
		params.bottomMargin = r2;
		params.leftMargin = l1;
		params.rightMargin = l2;

		searchLayoutBG.setLayoutParams(params);

		// The city name's width shrinks over the first 120 alpha steps, from the width less 139dp
		// down to 71dp. Example: alpha 60 gives half of (width - 210dp) plus 71dp.
		int cityTxtLen = 120 - alpha;
		if (cityTxtLen < 0) {
			cityTxtLen = 0;
		}
		int max = (int) (1f * cityTxtLen / 120f
				* (this.displayWidth - DisplayUtil.dip2px(mContext, 210))
				+ DisplayUtil.dip2px(mContext, 71));
		tv_cityName.setMaxWidth(max);

		// The title art height follows the search box: both margins, plus 36dp, plus the status
		// bar. The sharp top image fades out as alpha rises.
		ViewGroup.LayoutParams layoutParams2 = titleBmpLayout.getLayoutParams();
		layoutParams2.height = r1 + r2 + DisplayUtil.dip2px(mContext, 36)
				+ DaowayApplication.getStatusHeight();
		titleIvBmpTop.setAlpha(notAlpha / 255f);
	}

	/**
	 * Asks which technician tabs the community's city has and stores the answer as bit flags, then
	 * starts the header chain: step -1 on first show, 0 otherwise. A failure keeps the previous
	 * flags and still starts the chain. Without a community nothing happens.
	 */
	private void loadHasTechTab(boolean isHomeFrist) {
		Community c = CommunityManager.getInstance(mContext).getCommunity();
		if (c == null) {
			return;
		}
		String cityStr = "";
		try {
			cityStr = URLEncoder.encode(c.getCity(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String hasTechTabUrl = DaowayApplication.BASE_URL
				+ "/daoway/rest/technicians/has_tech_v2?city=" + cityStr;
		DownloadTask task = new DownloadTask();
		task.mUrl = hasTechTabUrl;
		task.mTag = "loadhometab_has_tech";
		task.mId = task.mTag + cityStr;
		task.cookieStatus = 2;
		MyDownloadListener listener = new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject object) {
				JSONObject data = object.optJSONObject("data");
				// Key "22" adds 1, "36" adds 2 and "20" adds 4. Example: "22" and "20" both true
				// give 5, which shows tabs 2 and 4 in refreshPriceTabStatus.
				hasTechTab = 0;

				if (null != data) {
					if (data.optBoolean("22", false)) {
						hasTechTab += 1;
					}

					if (data.optBoolean("36", false)) {
						hasTechTab += 2;
					}

					if (data.optBoolean("20", false)) {
						hasTechTab += 4;
					}
				}
				refreshListHeaderViews(isHomeFrist ? -1 : 0);

				// Only the pinned tab is refreshed here. The in-list one follows when the adapter
				// rebinds.
				refreshPriceTabStatus(currentIndex, ptViewHolder);
			}

			@Override
			public void onFail(String err, int errno, boolean isError) {
				refreshListHeaderViews(isHomeFrist ? -1 : 0);
			}
		};
		DownloadCenter.getInstance(mContext).start(task, listener);
	}

	/**
	 * Replaces the banners, gold banners and search banner, caching each in DB, or an empty string
	 * when missing, then goes to step 1. On failure the cached banners are read back and
	 * categories are fetched directly, without step 1.
	 */
	private void loadBannerList() {
		ServiceManager.getInstance(mContext).loadBannerList(
				new MyDownloadListener() {

					@Override
					public void onSuccess(JSONObject object) {

						JSONArray array = object.optJSONArray("data");

						if (banners == null) {
							banners = new ArrayList<Banner>();
						} else {
							banners.clear();
						}

						if (array == null || array.length() <= 0) {
							DB.saveBannerData(mContext, "");
						} else {
							isHasData = true;
							Gson gson = GsonFactory.getSingletonGson();
							for (int i = 0; i < array.length(); i++) {
								Banner b = gson.fromJson(array.optString(i),
										Banner.class);
								banners.add(b);
							}
							DB.saveBannerData(mContext, array.toString());
						}

						array = object.optJSONArray("gold_banners");

						if (goldBanners == null) {
							goldBanners = new ArrayList<Banner>();
						} else {
							goldBanners.clear();
						}

						if (array == null || array.length() <= 0) {
							DB.saveBannerGoldData(mContext, "");
						} else {
							isHasData = true;
							Gson gson = GsonFactory.getSingletonGson();
							for (int i = 0; i < array.length(); i++) {
								Banner b = gson.fromJson(array.optString(i),
										Banner.class);
								goldBanners.add(b);
							}
							DB.saveBannerGoldData(mContext, array.toString());
						}

						JSONObject object2 = object
								.optJSONObject("search_banner");
						if (object2 != null) {
							String img = object2.optString("img", "");
							String target = object2.optString("target", "");
							DB.saveBannerSearchData(mContext, img, target);
						}else{
							DB.saveBannerSearchData(mContext,"","");
						}

						refreshListHeaderViews(1);
					}

					@Override
					public void onFail(String err, int errno,
							boolean isError) {
						loadDefaultBanner();

						loadCategoryList1();
					}
				});
	}

	/**
	 * Fills categorys from data and categorys2 from ext, caching both, then goes to step 2. Data
	 * with 4 or fewer entries counts as none, and at most CATEGORY_COUNT entries are kept. On
	 * failure both bars are read from the cache and promotions load next.
	 */
	private void loadCategoryList1() {
		CategoryManager.getInstance(mContext).loadServiceCategory1(
				new MyDownloadListener() {

					@Override
					public void onSuccess(JSONObject object) {
						JSONArray array = object.optJSONArray("data");

						if (categorys != null) {
							categorys.clear();
						} else {
							categorys = new ArrayList<Category>();
						}

						if (array == null || array.length() <= 4) {
							DB.saveHomeCategory(mContext, "");
						} else {
							isHasData = true;
							Gson gson = GsonFactory.getSingletonGson();
							List<Category> mList = new ArrayList<Category>();
							for (int i = 0; i < array.length() && i < CATEGORY_COUNT; i++) {
								Category c = gson.fromJson(array.opt(i)
										.toString(), Category.class);
								mList.add(c);
							}
							categorys.addAll(mList);
							DB.saveHomeCategory(mContext, array.toString());
						}

						JSONArray array2 = object.optJSONArray("ext");

						if (categorys2 != null) {
							categorys2.clear();
						} else {
							categorys2 = new ArrayList<Category>();
						}
						if (array2 == null || array2.length() <= 0) {
							DB.saveHomeCategory2(mContext, "");
						} else {
							Gson gson = GsonFactory.getSingletonGson();
							List<Category> mList = new ArrayList<Category>();
							for (int i = 0; i < array2.length(); i++) {
								Category c = gson.fromJson(array2.opt(i)
										.toString(), Category.class);
								mList.add(c);
							}
							categorys2.addAll(mList);
							DB.saveHomeCategory2(mContext, array2.toString());
						}

						JSONArray array3 = object.optJSONArray("extCategory");

						// Extra categories are added only as a full set of five. Fewer are still
						// cached but not shown. Example: 3 entries show nothing, and 7 entries
						// keep the first 5.
						if (null != array3 && array3.length() > 0) {
							Gson gson = GsonFactory.getSingletonGson();
							List<Category> mList = new ArrayList<Category>();

							for (int i = 0; i < array3.length() && i < 5; i++) {
								Category c = gson.fromJson(array3.opt(i)
										.toString(), Category.class);
								mList.add(c);
							}

							if (mList.size() == 5) {
								categorys.addAll(mList);
							}

							DB.saveHomeCategory1(mContext, array3.toString());
						} else {
							DB.saveHomeCategory1(mContext, "");
						}

						refreshListHeaderViews(2);
					}

					@Override
					public void onFail(String err, int errno,
							boolean isError) {
						loadDefaultCategory();

						loadDefaultCategory2();

						loadHomePromotions();
					}
				});
	}

	/**
	 * Reads both banner lists from the DB cache into the existing list objects and adds their
	 * sections. An empty cache leaves the list empty and adds no section. Malformed JSON stops
	 * parsing, keeping what was read so far.
	 */
	private void loadDefaultBanner() {
		if (mContext == null) {
			return;
		}
		if (banners == null) {
			banners = new ArrayList<Banner>();
		} else {
			banners.clear();
		}

		if (goldBanners == null) {
			goldBanners = new ArrayList<Banner>();
		} else {
			goldBanners.clear();
		}

		String bannerListData = DB.getBannerData(mContext);
		String goldBannerListData = DB.getBannerGoldData(mContext);
		try {
			if (!TextUtils.isEmpty(bannerListData)) {
				JSONArray array = new JSONArray(bannerListData);
				isHasData = true;
				Gson gson = GsonFactory.getSingletonGson();
				for (int i = 0; i < array.length(); i++) {
					Banner b = gson.fromJson(array.opt(i).toString(),
							Banner.class);
					banners.add(b);
				}

				// An array that parses to no entries still yields one banner with an empty image
				// url, so the row appears.
				if (banners.size() == 0) {
					Banner b = new Banner();
					b.setImgUrl("");
					banners.add(b);
				}

				addHomeListType(ADAPTER_ITEM_TYPE_BANNER, 1);
				addHomeListType(ADAPTER_ITEM_TYPE_GUARANTEE, 1);
			}

			if (!TextUtils.isEmpty(goldBannerListData)) {
				JSONArray goldBannerArr = new JSONArray(goldBannerListData);
				if (goldBannerArr.length() > 0) {
					isHasData = true;
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < goldBannerArr.length(); i++) {
						Banner b = gson.fromJson(goldBannerArr.opt(i)
								.toString(), Banner.class);
						goldBanners.add(b);
					}

					addHomeListType(ADAPTER_ITEM_TYPE_BANNER_2, 1);
				}
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cache version of the category parse: up to CATEGORY_COUNT icons, plus the extras when
	 * exactly five are cached, then the section is updated. The more-than-four check of the
	 * network path is not applied here.
	 */
	private void loadDefaultCategory() {
		if (categorys != null) {
			categorys.clear();
		} else {
			categorys = new ArrayList<Category>();
		}

		String homeCategoryData = DB.getHomeCategory(mContext);

		String homeCategory1Data = DB.getHomeCategory1(mContext);

		try {
			if (!TextUtils.isEmpty(homeCategoryData)) {
				JSONArray array = new JSONArray(homeCategoryData);
				isHasData = true;
				Gson gson = GsonFactory.getSingletonGson();
				for (int i = 0; i < array.length() && i < CATEGORY_COUNT; i++) {
					Category c = gson.fromJson(array.opt(i).toString(),
							Category.class);
					categorys.add(c);
				}

				if (!TextUtils.isEmpty(homeCategory1Data)) {
					List<Category> mList = new ArrayList<Category>();
					JSONArray array2 = new JSONArray(homeCategory1Data);
					for (int i = 0; i < array2.length() && i < 5; i++) {
						Category c = gson.fromJson(array2.opt(i).toString(),
								Category.class);
						mList.add(c);
					}

					if (mList.size() == 5) {
						categorys.addAll(mList);
					}
				}

				refreshHomeCategoryBar();
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the second bar from the cache. refreshHomeCategory2 then adds the section only if
	 * entries were read.
	 */
	private void loadDefaultCategory2() {
		if (categorys2 != null) {
			categorys2.clear();
		} else {
			categorys2 = new ArrayList<Category>();
		}

		String homeCategoryData = DB.getHomeCategory2(mContext);
		try {
			if (!TextUtils.isEmpty(homeCategoryData)) {
				JSONArray array = new JSONArray(homeCategoryData);
				Gson gson = GsonFactory.getSingletonGson();
				for (int i = 0; i < array.length(); i++) {
					Category c = gson.fromJson(array.opt(i).toString(),
							Category.class);
					categorys2.add(c);
				}

				refreshHomeCategory2();
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * Last network step. Fills both promotion lists, caching each array as received, then goes to
     * step 3. On failure the cache is used and step 3 still runs.
     */
    private void loadHomePromotions() {
        ServiceManager.getInstance(mContext).loadHomePromotions(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject j) {
                JSONObject jObj = j.optJSONObject("data");
                if (mHomePromotions1 == null) {
                    mHomePromotions1 = new ArrayList<>();
                } else {
                    mHomePromotions1.clear();
                }
                if (mHomePromotions2 == null) {
                    mHomePromotions2 = new ArrayList<>();
                } else {
                    mHomePromotions2.clear();
                }
                if (jObj != null) {
                    JSONArray activityArr = jObj.optJSONArray("activity");
                    JSONArray activityNoPriceArr = jObj.optJSONArray("activityNoPrice");
                    JSONArray nearbyTechArr = jObj.optJSONArray("nearbyTech");
                    Gson gson = GsonFactory.getSingletonGson();
                    // Only the first nearby-tech entry is used, and only when activityNoPrice also
                    // has at least two entries.
                    if (nearbyTechArr != null&&nearbyTechArr.length()>0&&activityNoPriceArr!=null&&activityNoPriceArr.length()>1) {
                        int toID = 1;
                        for (int i = 0; i < nearbyTechArr.length(); i++) {
                            if (i >= toID) {
                                break;
                            }
                            HomePromotion hp = gson.fromJson(nearbyTechArr.opt(i).toString(), HomePromotion.class);
                            mHomePromotions1.add(resetHomePromotion(hp));
                        }
                        DB.saveHomePromotions1(mContext, nearbyTechArr.toString());
                    } else {
                        DB.saveHomePromotions1(mContext, "");
                    }
                    if (activityNoPriceArr != null &&  activityNoPriceArr.length()>1) {
                        // Arrays are cut to an even length, then to ACTIVITY_MAX_LIMIT_COUNT: 7
                        // entries give 6 and 11 give 8. Arrays of one entry are skipped and cached
                        // as empty.
                        int js_length=getJsonArrLength(activityNoPriceArr.length());
                        for (int i = 0; i < js_length; i++) {
                            if (i >= ACTIVITY_MAX_LIMIT_COUNT) {
                                break;
                            }
                            HomePromotion hp = gson.fromJson(activityNoPriceArr.opt(i).toString(), HomePromotion.class);
                            mHomePromotions2.add(resetHomePromotion(hp));
                        }

                        DB.saveHomePromotions2(mContext, activityNoPriceArr.toString());
                    } else {
                        DB.saveHomePromotions2(mContext, "");
                    }
                    if (activityArr != null && activityArr.length()>1) {
                        int js_length=getJsonArrLength(activityArr.length());
                        for (int i = 0; i < js_length; i++) {
                            if (i >= ACTIVITY_MAX_LIMIT_COUNT) {
                                break;
                            }
                            HomePromotion hp = gson.fromJson(activityArr.opt(i).toString(), HomePromotion.class);
                            // Entries from activity show prices and come after the no-price
                            // entries in mHomePromotions2.
                            hp.setShowPrice(true);
                            mHomePromotions2.add(resetHomePromotion(hp));
                        }
                        DB.saveHomePromotions3(mContext, activityArr.toString());
                    } else {
                        DB.saveHomePromotions3(mContext, "");
                    }
                }
                // Any reply hides the no-network view.
                noNetworkView.setVisibility(View.GONE);
                refreshListHeaderViews(3);
            }

            private HomePromotion resetHomePromotion(HomePromotion hp) {
            if ("serCard".equals(hp.getUrlType())) {
                hp.setUrl(String.format("app://promotion/activity/%s?activityType=serCard", hp.getUrl()));
            } else if ("techCard".equals(hp.getUrlType())) {
                hp.setUrl(String.format("app://promotion/activity/%s?activityType=techCard", hp.getUrl()));
            }
            return hp;
        }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mContext != null) {
                    loadDefaultPromotionsData();
                    refreshListHeaderViews(3);
                    // The no-network view appears only when nothing was ever loaded and there is
                    // no network. A non-empty message from the failure replaces its text.
                    if (!isHasData&&!NetUtils.hasNetwork(mContext)) {
                        noNetworkView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(msg))
                            connErrorText.setText(msg);
                    }
                    if (mProgressDialog != null)
                        mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Cache version of the promotion parse, run at startup and after a failed load. The sections
     * then follow the list sizes.
     */
    private void loadDefaultPromotionsData() {
        if (mHomePromotions1 == null) {
            mHomePromotions1 = new ArrayList<>();
        } else {
            mHomePromotions1.clear();
        }
        if (mHomePromotions2 == null) {
            mHomePromotions2 = new ArrayList<>();
        } else {
            mHomePromotions2.clear();
        }

        String jsonData1 = DB.getHomePromotions1(mContext);
        String jsonData2 = DB.getHomePromotions2(mContext);
        String jsonData3 = DB.getHomePromotions3(mContext);
        try {
            if (!TextUtils.isEmpty(jsonData1)) {
                isHasData=true;
                JSONArray promotionArr = new JSONArray(jsonData1);
                Gson gson = GsonFactory.getSingletonGson();
                for (int i = 0; i < promotionArr.length(); i++) {
                    HomePromotion hp = gson.fromJson(promotionArr.opt(i).toString(), HomePromotion.class);
                    mHomePromotions1.add(hp);
                }
            }

            if (!TextUtils.isEmpty(jsonData2)) {
                isHasData=true;
                JSONArray availActivityArr = new JSONArray(jsonData2);
                if (availActivityArr.length()>1) {
                    int js_length=getJsonArrLength(availActivityArr.length());
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < js_length; i++) {
                        if (i >= ACTIVITY_MAX_LIMIT_COUNT) {
                            break;
                        }
                        HomePromotion hp = gson.fromJson(availActivityArr.opt(i).toString(), HomePromotion.class);
                        mHomePromotions2.add(hp);
                    }
                }
            }

            if (!TextUtils.isEmpty(jsonData3)) {
                isHasData=true;
                JSONArray availActivityArr = new JSONArray(jsonData3);
                if (availActivityArr.length()>1) {
                    int js_length=getJsonArrLength(availActivityArr.length());
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < js_length; i++) {
                        if (i >= ACTIVITY_MAX_LIMIT_COUNT) {
                            break;
                        }
                        HomePromotion hp = gson.fromJson(availActivityArr.opt(i).toString(), HomePromotion.class);
                        hp.setShowPrice(true);
                        mHomePromotions2.add(hp);
                    }
                }
            }
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
        if (mHomePromotions1.size() > 0) {
            addHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_1, 1);
        } else {
            findDeleteHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_1);
        }
        if (mHomePromotions2.size() > 0) {
            addHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_2, mHomePromotions2.size());
        } else {
            findDeleteHomeListType(ADAPTER_ITEM_TYPE_ACTIVITY_2);
        }
    }

    // Rounds an odd length down to the next even number
    private int getJsonArrLength(int js_length) {
        // Example: 9 gives 8, and 8 stays 8.
        return js_length % 2 != 0 ? js_length - 1 : js_length;
    }

    /**
     * Sets the message badge, hiding it at zero, and refreshes the cart badge along with it.
     */
    public void showUnreadMsg(int unreadCount){
        if (tvMsgNum != null) {

            tvMsgNum.setVisibility(unreadCount>0?View.VISIBLE:View.GONE);
            tvMsgNum.setText(String.valueOf(unreadCount));
        }
        refreshCartGoodsCount();
    }

    /**
     * While a logged-in user's cart is not at loading status 1, retries every 300 ms, at most 5
     * times. Otherwise shows the total, shown as 999+ above 999, or hides the badge at zero. A
     * logged-out user goes straight to the count.
     */
    public void refreshCartGoodsCount() {
        if (mContext != null) {
            if (UserManager.getInstance(getActivity()).getUserInfo() != null
                    && CartManager.getInstance(mContext).getLoadingStatus() != 1) {
                // Cart not loaded yet: retry a few times
                if (tryCartCount < 5) {
                    new Handler().postDelayed(this::refreshCartGoodsCount, 300);
                    tryCartCount++;
                }
            } else {
                tryCartCount = 0;
                int count_cart = CartManager.getInstance(mContext).getGoodsTotalCount();
                if (count_cart > 0) {
                    if (count_cart > 999) {
                        tvCartNum.setText("999+");
                    } else {
                        tvCartNum.setText(String.valueOf(count_cart));
                    }
                    tvCartNum.setVisibility(View.VISIBLE);
                } else {
                    tvCartNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sums row counts in key order up to and including itemType. That gives the section's last row
     * counted with the leading row. Example: {1:1, 2:1, 3:1, 10:1} gives 4 for type 10. Returns -1
     * when the type is absent.
     */
    private int getItemTypePosition(int itemType) {
        if (mHomeList != null) {
            int position = 0;
            for (int key : mHomeList.keySet()) {
                Integer count = mHomeList.get(key);
                if (count != null) {
                    position += count;
                }
                if (key == itemType) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * Sets a section's row count, replacing any earlier value, without notifying the adapter.
     */
    private void addHomeListType(int itemType, int count) {
        mHomeList.put(itemType, count);
    }

    /**
     * Removes a section and notifies the removal of its rows, starting at its first row counted
     * with the leading row. Example: type 7 with 4 rows after three single rows gives 7 - 4 + 1 =
     * 4.
     */
    private void findDeleteHomeListType(int itemType) {
        try {

            if (mHomeList.containsKey(itemType)) {
                int count = mHomeList.get(itemType);
                int start = getItemTypePosition(itemType) - count + 1;
                mHomeList.remove(itemType);
                if (mRecyclerAdapter != null) {
                    mRecyclerAdapter.notifyItemRangeRemoved(start, count);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps an adapter position to its header section, or -1 once past them. Example: with {1:1,
     * 2:1, 3:1, 10:1}, position 2 is type 3 and position 4 gives -1.
     */
    private int findHomeListTypeByPosition(int position) {
        int count = 0;
        for (int key : mHomeList.keySet()) {
            Integer itemCount = mHomeList.get(key);
            if (itemCount != null) {
                if (itemCount + count > position) {
                    return key;
                }
                count += itemCount;
            }
        }
        return -1;
    }

    /**
     * Offset of a position inside its section. Example: type 7 with 4 rows after three single rows
     * gives index 2 for position 5. Past the headers it returns 0.
     */
    private int findHomeListIndexByPosition(int position) {
        int count = 0;
        for (int key : mHomeList.keySet()) {
            Integer itemCount = mHomeList.get(key);
            if (itemCount != null) {
                if (itemCount + count > position) {
                    return position - count;
                }
                count += itemCount;
            }
        }
        return 0;
    }

    /**
     * Total header rows. List row n sits at adapter position size + n.
     */
    private int getHomeListSize() {
        int count = 0;
        for (int key : mHomeList.keySet()) {
            Integer itemCount = mHomeList.get(key);
            if (itemCount != null) {
                count += itemCount;
            }
        }
        return count;
    }


    /**
     * Opens the technician detail pager at index. Logged-out users log in first, and the call
     * repeats on success. The whole list goes through the application, together with a url without
     * a start, the page size and the next start, so the other screen can page on. The result comes
     * back as request 105.
     */
    private void openTechInfoActivity(int index) {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechInfoActivity(index);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {

                }
            });
        } else {
            ((DaowayApplication) getActivity().getApplication()).setTechnicianList(techList);

            Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
            intent.putExtra("isExtraListData", true);
            intent.putExtra("technicianId", techList.get(index).getDwid());
            intent.putExtra("requestString", getRequestString(-1, currentIndex));
            intent.putExtra("nextPageCount", PAGE_COUNT);
            intent.putExtra("nextPageStart", nextStart);
            Config config=UserManager.getInstance(mContext).getConfig();
            // Large photo mode is passed on under the same conditions onBindTechViewHolder uses to
            // draw it.
            if (currentIndex==1&&!MyTextUtil.isEmptyString(techList.get(index).getPersonImg())&&config!=null&&config.isPerson_img_type()) {
                intent.putExtra("showPersonImg", true);
            }


            startActivityForResult(intent, 105);
        }
    }
    /**
     * Parses a color string such as #FF0000 after trimming it. Null, empty or malformed input
     * gives defaultColor.
     */
    private int getColor(String codeColor, int defaultColor) {
        try {
            String color = MyTextUtil.getStringDefaultEmpty(codeColor).trim();
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    /**
     * Deselects all seven tabs, shows tab views by the hasTechTab bits and selects tab status + 1.
     * No case here hides tab 1, and every case leaves four tabs visible, filling up with tabs 5, 6
     * and 7 when fewer tech tabs exist. Example: hasTechTab 5 shows tabs 1, 2, 4 and 5.
     */
    private void refreshPriceTabStatus(int status, PriceTabViewHolder holder) {
        if (holder != null) {
            try {
                setTextViewStatus(holder.tv_title_1, holder.tv_desc_1, false);
                setTextViewStatus(holder.tv_title_2, holder.tv_desc_2, false);
                setTextViewStatus(holder.tv_title_3, holder.tv_desc_3, false);
                setTextViewStatus(holder.tv_title_4, holder.tv_desc_4, false);
                setTextViewStatus(holder.tv_title_5, holder.tv_desc_5, false);
                setTextViewStatus(holder.tv_title_6, holder.tv_desc_6, false);
                setTextViewStatus(holder.tv_title_7, holder.tv_desc_7, false);
                if (hasTechTab == 1) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 2) {
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 3) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 4) {
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 5) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 6) {
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else if (hasTechTab == 7) {
                    holder.layout_2.setVisibility(View.VISIBLE);
                    holder.layout_3.setVisibility(View.VISIBLE);
                    holder.layout_4.setVisibility(View.VISIBLE);
                    holder.layout_5.setVisibility(View.GONE);
                    holder.layout_6.setVisibility(View.GONE);
                    holder.layout_7.setVisibility(View.GONE);
                } else {
                    // 0, or any value not listed above, shows no tech tabs.
                    holder.layout_2.setVisibility(View.GONE);
                    holder.layout_3.setVisibility(View.GONE);
                    holder.layout_4.setVisibility(View.GONE);
                    holder.layout_5.setVisibility(View.VISIBLE);
                    holder.layout_6.setVisibility(View.VISIBLE);
                    holder.layout_7.setVisibility(View.VISIBLE);
                }
                // A status outside 0 to 6 leaves every tab deselected.
                switch (status) {
                    case 0:
                        setTextViewStatus(holder.tv_title_1, holder.tv_desc_1, true);
                        break;
                    case 1:
                        setTextViewStatus(holder.tv_title_2, holder.tv_desc_2, true);
                        break;
                    case 2:
                        setTextViewStatus(holder.tv_title_3, holder.tv_desc_3, true);
                        break;
                    case 3:
                        setTextViewStatus(holder.tv_title_4, holder.tv_desc_4, true);
                        break;
                    case 4:
                        setTextViewStatus(holder.tv_title_5, holder.tv_desc_5, true);
                        break;
                    case 5:
                        setTextViewStatus(holder.tv_title_6, holder.tv_desc_6, true);
                        break;
                    case 6:
                        setTextViewStatus(holder.tv_title_7, holder.tv_desc_7, true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A selected tab gets a selected title and a description in text_2 on the view_shape_r8_red_bg
     * background. Others get text_hui on a translucent background.
     */
    private void setTextViewStatus(TextView tv_title_1,TextView tv_desc_1, boolean selected) {
        tv_title_1.setSelected(selected);
        if (selected) {
            tv_desc_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tv_desc_1.setBackgroundResource(R.drawable.view_shape_r8_red_bg);
        } else {
            tv_desc_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tv_desc_1.setBackgroundResource(R.color.translucent);
        }
    }

    /**
     * Scrolls to the top and starts the pull layout's refresh after 100 ms. isRefreshing takes
     * autoRefresh's result, and step 3 of the header chain clears it.
     */
    public void onRefreshView() {
        if (isRefreshing)
            return;
        isRefreshing = true;
        if (homeRecyclerView != null) {
            homeRecyclerView.scrollToPosition(0);
        }
        new Handler().postDelayed(() -> {
            if (homeRefreshLayout!=null)
                isRefreshing = homeRefreshLayout.autoRefresh();
        }, 100);
    }

    /**
     * Views of the seven price tabs, used both for the in-list tab and for the pinned copy. Tab 1
     * has no layout field because no case changes its visibility. Every tab view's click goes to
     * the fragment's onClick.
     */
    private class PriceTabViewHolder extends RecyclerView.ViewHolder{

        private final View layout_3;
        private final View layout_4;
        private final View layout_5;
        private final View layout_6;
        private final View layout_7;
        private final View layout_2;
        private final TextView tv_title_1;
        private final TextView tv_desc_1;
        private final TextView tv_title_2;
        private final TextView tv_desc_2;
        private final TextView tv_title_3;
        private final TextView tv_desc_3;
        private final TextView tv_title_4;
        private final TextView tv_desc_4;
        private final TextView tv_title_5;
        private final TextView tv_desc_5;
        private final TextView tv_title_6;
        private final TextView tv_desc_6;
        private final TextView tv_title_7;
        private final TextView tv_desc_7;

        private PriceTabViewHolder(View v) {
            super(v);
            tv_title_1 = v.findViewById(R.id.home_price_tab_tv_name_1);
            tv_desc_1 = v.findViewById(R.id.home_price_tab_tv_name_1_1);
            tv_title_2 = v.findViewById(R.id.home_price_tab_tv_name_2);
            tv_desc_2 = v.findViewById(R.id.home_price_tab_tv_name_2_1);
            tv_title_3 = v.findViewById(R.id.home_price_tab_tv_name_3);
            tv_desc_3 = v.findViewById(R.id.home_price_tab_tv_name_3_1);
            tv_title_4 = v.findViewById(R.id.home_price_tab_tv_name_4);
            tv_desc_4 = v.findViewById(R.id.home_price_tab_tv_name_4_1);
            tv_title_5 = v.findViewById(R.id.home_price_tab_tv_name_5);
            tv_desc_5 = v.findViewById(R.id.home_price_tab_tv_name_5_1);
            tv_title_6 = v.findViewById(R.id.home_price_tab_tv_name_6);
            tv_desc_6 = v.findViewById(R.id.home_price_tab_tv_name_6_1);
            tv_title_7 = v.findViewById(R.id.home_price_tab_tv_name_7);
            tv_desc_7 = v.findViewById(R.id.home_price_tab_tv_name_7_1);
            layout_2= v.findViewById(R.id.home_price_tab_view_2);
            layout_3 = v.findViewById(R.id.home_price_tab_view_3);
            layout_4 = v.findViewById(R.id.home_price_tab_view_4);
            layout_5= v.findViewById(R.id.home_price_tab_view_5);
            layout_6 = v.findViewById(R.id.home_price_tab_view_6);
            layout_7= v.findViewById(R.id.home_price_tab_view_7);
            v.findViewById(R.id.home_price_tab_view_1).setOnClickListener(HomeFragment.this);
            layout_2.setOnClickListener(HomeFragment.this);
            layout_3.setOnClickListener(HomeFragment.this);
            layout_4.setOnClickListener(HomeFragment.this);
            layout_5.setOnClickListener(HomeFragment.this);
            layout_6.setOnClickListener(HomeFragment.this);
            layout_7.setOnClickListener(HomeFragment.this);
        }
    }



	/**
	 * Opens a promotion card from the url kept in its tag. A referer of index_scene records scene,
	 * and any other records activity. http urls open in the web view, one of them only for
	 * logged-in users, and other urls go through MyUriParseUtil.
	 */
	private class MyPromotionOnClickListener implements View.OnClickListener {

		private final String referer ;
		private MyPromotionOnClickListener(String referer) {
			this.referer = referer;
		}

		@Override
		public void onClick(View v) {
			if(Util.isFastDoubleClick() || v.getTag() == null) {
				return ;
			}
			String tag = (String) v.getTag();
			saveClickAction(getClass().getSimpleName(), v.getId());
			String orderReferer = TextUtils.equals(this.referer, "index_scene")?"scene":"activity";
			DaowayApplication.setOrderClickAction(orderReferer);
			if(TextUtils.isEmpty(tag)) {
				return ;
			}
			if(tag.startsWith("http")) {
				if(TextUtils.equals(tag, "https://www.service.example/activity/20160713/willshare.html")
						&& !checkIsLogin()) {
					return ;
				}
				Intent intent = new Intent(mContext,BannerWebviewActivity.class);
				intent.putExtra("url",tag);
				startActivity(intent);
			} else {

				try {
					MyUriParseUtil url=new MyUriParseUtil(mContext, this.referer, orderReferer);
					url.parserUri(tag);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * 榜单里面的小列表
	 */
	private class MyRecommendTopAdapter extends
			RecyclerView.Adapter<MyRecommendTopAdapter.ViewHolder> {
		/**
		 * Prices of one recommend category. setListAndRefresh swaps them in when the row is reused
		 * for another category.
		 */
		private ArrayList<Price> list;

		public MyRecommendTopAdapter(ArrayList<Price> content) {
			this.list = content;
		}

		public void setListAndRefresh(ArrayList<Price> content) {
			this.list = content;
			notifyDataSetChanged();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					com.android.daoway.R.layout.layout_item_home_recommend_top_item, viewGroup, false
			);
			ViewHolder viewHolder = new ViewHolder(view);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int position) {
			// Three square images per row: the width less 60dp, split by three. Example: 1080 at
			// density 3 gives 300 px.
			int lvWidth = (int) ((Util.getScreenWidth(mContext) - DisplayUtil
					.dip2px(mContext, 60)) / 3F );
			viewHolder.ivPic.getLayoutParams().width = lvWidth ;
			viewHolder.ivPic.getLayoutParams().height = lvWidth ;
			Price info = list.get(position);
			// The tag holds the position that the click handler reads.
			viewHolder.itemLayout.setTag(position);
			MyImageLoader.getInstance().loadRoundImagePH(mContext, info.getPicUrl(),  com.android.daoway.R.mipmap.img_pic_default, 5,viewHolder.ivPic);
			viewHolder.tvName.setText(info.getName());
			viewHolder.tvPrice.setText(df.format(info.getPrice()));
			viewHolder.tvUnit.setText(info.getPriceUnit());
		}

		@Override
		public int getItemCount() {
			if (list == null) {
				return 0;
			}
			return list.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			private final View itemLayout;
			private final ImageView ivPic;
			private final TextView tvName;
			private final TextView tvPrice;
			private final TextView tvUnit;
			public ViewHolder(View view) {
				super(view);
				this.itemLayout = view.findViewById(com.android.daoway.R.id.item_recommend_top_layout);
				this.ivPic = (ImageView) view.findViewById(com.android.daoway.R.id.item_recommend_top_iv_pic);
				this.tvName = (TextView) view.findViewById(com.android.daoway.R.id.item_recommend_top_tv_name);
				this.tvPrice = (TextView) view.findViewById(com.android.daoway.R.id.item_recommend_top_tv_price);
				this.tvUnit = (TextView) view.findViewById(com.android.daoway.R.id.item_recommend_top_tv_unit);


				itemLayout.setOnClickListener((View v) -> {
							int position = (int) v.getTag();
							Price price = list.get(position);
							ServiceManager.getInstance(mContext).setTempPriceInfo(price);
							DaowayApplication.setOrderClickAction("ranklist");
							Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
							intent.putExtra("id", price.getId());
							startActivity(intent);
						}
				);

			}
		}
	}


	private class MyNewUserAdapter extends
			RecyclerView.Adapter<MyNewUserAdapter.ViewHolder> {

		/**
		 * Reads newUserPrices directly. The section is bound only while that list has entries.
		 */
		private final DecimalFormat df = Util.getDecimalFormat();

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					com.android.daoway.R.layout.item_home_new_user_price, viewGroup, false
			);
			ViewHolder viewHolder = new ViewHolder(view);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int position) {
			// Item width is the width less 84dp, split by three, and the image is square. Example:
			// 1080 at density 3 gives 276 px.
			int lvWidth = (int) ((displayWidth - DisplayUtil
					.dip2px(mContext, 84)) / 3F);
			viewHolder.item.getLayoutParams().width = lvWidth;
			viewHolder.ivPic.getLayoutParams().height = lvWidth;

		Price info = newUserPrices.get(position);
		viewHolder.item.setTag(position);
		MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext,
				info.getPicUrl(), com.android.daoway.R.mipmap.img_pic_default, 8, viewHolder.ivPic);
		viewHolder.tvName.setText(info.getName());

		double price = info.getPrice();
		List<Promotion.TotalReduceEntity> firstPromotion = info.getFirstPromotions();
		// With a price and first-order promotions, the unit price after the reduce is shown and
		// the original struck through. Example: price 50, minimum buy 2 and reduce 20 give (100 -
		// 20) / 2 = 40, so 40 and ¥50. A drop under 0.01 shows the plain price.
		if(price > 0.009 && firstPromotion != null && firstPromotion.size() > 0) {
			Promotion.TotalReduceEntity entity = ArithTool.getReduceEntity(info, firstPromotion);
			double x = info.getMinBuyNum();
			double y = entity.getReduce();
			double newPrice = (price * x - y) / x;

			if(price - newPrice > 0.009) {
				viewHolder.tvPrice.setText(df.format(newPrice));
				viewHolder.tvOriginalPrice.setText(String.format(Locale.CHINA,"¥%s", df.format(price)));
			} else {
				viewHolder.tvPrice.setText(df.format(price));
				viewHolder.tvOriginalPrice.setText("");
			}
		} else {
			viewHolder.tvPrice.setText(df.format(price));
			viewHolder.tvOriginalPrice.setText("");
		}



		viewHolder.tvPriceUnit.setText(info.getPriceUnit());

		// Only the first item shows the top line.
		viewHolder.topLine.setVisibility(position != 0 ? View.GONE : View.VISIBLE);
		}

		@Override
		public int getItemCount() {
			if (newUserPrices == null) {
				return 0;
			}
			return newUserPrices.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {
			private final View topLine;
			private final ImageView ivPic;
			private final TextView tvName;
			private final TextView tvPrice;
			private final TextView tvPriceUnit;
			private final TextView tvOriginalPrice;
			private final View item;


			private ViewHolder(View view) {
				super(view);
				this.topLine = view.findViewById(com.android.daoway.R.id.item_nup_top_line);
				this.ivPic = (ImageView) view.findViewById(com.android.daoway.R.id.item_nup_iv_pic);
				this.tvName = (TextView) view.findViewById(com.android.daoway.R.id.item_nup_tv_name);
				this.tvPrice = (TextView) view.findViewById(com.android.daoway.R.id.item_nup_tv_price);
				this.tvPriceUnit = (TextView) view.findViewById(com.android.daoway.R.id.item_nup_tv_price_unit);
				this.tvOriginalPrice = (TextView) view.findViewById(com.android.daoway.R.id.item_nup_tv_price_2);
				this.item =  view.findViewById(com.android.daoway.R.id.item_nup_layout);
				// Draws the original price struck through.
				tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);

				item.setOnClickListener((View v) -> {
					if(Util.isFastDoubleClick()) {
						return;
					}
					DaowayApplication.setOrderClickAction("newzone");
					int position = (int) v.getTag();
					Price price = newUserPrices.get(position);
					ServiceManager.getInstance(mContext).setTempPriceInfo(price);
					// group_id is sent only for a main price whose name equals its group id.
					String groupId = (price.getIsMain() == 1 && TextUtils.equals(price.getName(), price.getGroupId())) ? price
							.getGroupId() : null;
					Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
					intent.putExtra("id", price.getId());
					if (!TextUtils.isEmpty(groupId)) {
						intent.putExtra("group_id", groupId);
					}
					intent.putExtra("isQuick", price.isQuick());
					mContext.startActivity(intent);

				});
			}
		}
	}


	/**
	 * Compares a location fix with the selected community. If the fix is more than 20 km away, it
	 * offers to change the community a second later. Errors, such as having no community, are
	 * caught.
	 */
	private class MyLocationListener implements LocationWrapper.MyOnLocationResultListener {
		@Override
		public void onLocationSuccess(double lat, double lot, float accuracy) {
			Community info = CommunityManager.getInstance(mContext).getCommunity();

			try {
				double distance = getDistance(info.getLat(), info.getLot(), lat, lot);
				if(distance > 20) {
					new Handler().postDelayed(() -> showChangeLocationDialog(info.getName()), 1000);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 两点间的球面距离，单位km，保留4位小数
		private  double getDistance(double latitude0, double longitude0,
										   double latitude1, double longitude1) {
			// 纬度
			double lat0 = latitude0 * Math.PI / 180.0;
			double lat1 = latitude1 * Math.PI / 180.0;

			// 经度
			double lng0 = longitude0 * Math.PI / 180.0;
			double lng1 = longitude1 * Math.PI / 180.0;

			// 地球半径
			double R = 6378.137;// 单位km

			// 经纬度差值
			double d1 = lat0 - lat1;
			double d2 = lng0 - lng1;

			// Haversine formula on a sphere of radius 6378.137 km, rounded to four decimals.
			// Example: a 0.1 degree change of latitude along one meridian gives about 11.13 km.
			double R0 = 2
					* Math.asin(Math.sqrt(Math.pow(Math.sin(d1 / 2), 2)
					+ Math.cos(lat0) * Math.cos(lat1)
					* Math.pow(Math.sin(d2 / 2), 2)));

			R0 *= R;

			return Math.round(R0 * 10000) / 10000.0F;
		}

		@Override
		public void onLocationFail() {

		}

	}


	/**
	 * Single adapter for header sections and list rows. Header rows are found by walking
	 * mHomeList. Rows past them take their kind from currentIndex and read techList, priceList or
	 * recommendServices at the index after the headers.
	 */
	private class MyHomeRecyclerAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Row view for a null entry in priceList. Taps go to MyPromotionOnClickListener with the
		 * referer index_scene.
		 */
		private class SceneViewHolder extends RecyclerView.ViewHolder {
			private final TextView mTextTitle;
			private final TextView mTextDesc;
			private final MyImageView mImgPic;
			private final View itemLayout;

			private SceneViewHolder(View view) {
				super(view);
				this.mTextTitle = (TextView) view.findViewById(com.android.daoway.R.id.item_service_text_title);
				this.mTextDesc = (TextView) view.findViewById(com.android.daoway.R.id.item_service_text_desc);
				this.mImgPic = (MyImageView) view.findViewById(com.android.daoway.R.id.item_service_img_img);
				this.itemLayout = view.findViewById(com.android.daoway.R.id.item_service_layout);
				itemLayout.setOnClickListener(new MyPromotionOnClickListener("index_scene"));
			}
		}


		/**
		 * Horizontal list of new-user prices. Its adapter is made on the first bind and reused
		 * after that.
		 */
		private class NewUserViewHolder extends RecyclerView.ViewHolder {
			private final TextView tvTitle;
			private final TextView tvSubTitle;
			private final RecyclerView mNewUserRecyclerView;

			private MyNewUserAdapter mNewUserAdapter;

			private NewUserViewHolder(View view) {
				super(view);
				this.tvTitle = (TextView)view.findViewById(com.android.daoway.R.id.home_new_user_tv_title);
				this.tvSubTitle = (TextView)view.findViewById(com.android.daoway.R.id.home_new_user_tv_sub_title);
				this.mNewUserRecyclerView = (RecyclerView)view.findViewById(com.android.daoway.R.id.home_new_user_recyclerview);

				mNewUserRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false));
			}

		}

		/**
		 * Static row; binding it does nothing.
		 */
		private class GuaranteeViewHolder extends RecyclerView.ViewHolder {
			private GuaranteeViewHolder(View view) {
				super(view);
			}
		}

		/**
		 * 类目
		 */
		private class CategoryViewHolder extends RecyclerView.ViewHolder {
			/**
			 * Five-column icon grid with nested scrolling off, so the outer list handles
			 * scrolling.
			 */
			private final RecyclerView mCategoryRecyclerView;

			private MyCategoryPagerAdapter mCategoryPagerAdapter;

			private CategoryViewHolder(View view) {
				super(view);

				this.mCategoryRecyclerView = (RecyclerView)view.findViewById(com.android.daoway.R.id.home_category_recyclerview);

				mCategoryRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL,false));

				mCategoryRecyclerView.setNestedScrollingEnabled(false);

			}

		}


		private class Category2ViewHolder extends RecyclerView.ViewHolder {
			private final GridView category2GridView;
			private Category2ViewHolder(View view) {
				super(view);
				this.category2GridView = (GridView)view.findViewById(com.android.daoway.R.id.home_category_gridview);
				category2GridView.setOnItemClickListener((parent, view1, position, id) -> {
					if (Util.isFastDoubleClick()) {
						return ;
					}

					DaowayApplication.setOrderClickAction("quickbar");
					// The item id is used as the index into categorys2.
					Category category = categorys2.get((int) id);
					openCategoryServicePage(category);
				});
			}
		}

		/**
		 * Gold banner pager with its indicator. The pager turns pages on its own.
		 */
		private class BannerADViewHolder extends RecyclerView.ViewHolder {
			private final BannerPager mBannerViewPager;
			private final BannerIndicator indicator;

			private BannerADViewHolder(View view) {
				super(view);
				this.mBannerViewPager = (BannerPager) view.findViewById(com.android.daoway.R.id.home_banner_viewpager);
				this.indicator = (BannerIndicator) view.findViewById(com.android.daoway.R.id.indicator);

				mBannerViewPager.setLayoutManager(new BannerLayoutManager(mContext));
				mBannerViewPager.addOnPageChangeListener(indicator::setCurrentIndicator);
				mBannerViewPager.setAutoRun(true);
			}
		}


		@Override
		public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
			super.onViewAttachedToWindow(holder);

			// 除列出的类型外，其余条目在瀑布流中占满整行
			int position = holder.getAbsoluteAdapterPosition() - 1;
			int subViewType = getItemViewType(position);
			// Type 0, the base class fallback, is not made full span either.
			if(subViewType != super.getItemViewType(position)
					&& subViewType != ADAPTER_ITEM_TYPE_SCENE
					&& subViewType != ADAPTER_ITEM_TYPE_ACTIVITY_1
					&& subViewType != ADAPTER_ITEM_TYPE_ACTIVITY_2
					&& subViewType != ADAPTER_ITEM_TYPE_PRICE
					&& subViewType != ADAPTER_ITEM_TYPE_PRICE_2
					&& subViewType != ADAPTER_ITEM_TYPE_PRICE_3
					&& subViewType != ADAPTER_ITEM_TYPE_TECHNICIAN
					&& subViewType != ADAPTER_ITEM_TYPE_TECHNICIAN_2
					&& subViewType != ADAPTER_ITEM_TYPE_TECHNICIAN_3
			) {
				ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
				if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
					StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
					p.setFullSpan(true);
				}
			}

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
														  int viewType) {
			// One layout per type. The three technician types and NODATA share one layout, and any
			// type not named here, including the price variants and 0, gets a price row.
			if(viewType == ADAPTER_ITEM_TYPE_BANNER) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_banner, viewGroup, false
				);
				BannerViewHolder headerViewHolder = new BannerViewHolder(bannerView);
				return headerViewHolder;
			} else if (viewType == ADAPTER_ITEM_TYPE_BANNER_2) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_banner_ad, viewGroup, false
				);
				return new BannerADViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_GUARANTEE) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_guarantee, viewGroup, false
				);
				return new GuaranteeViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_CATEGORY) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_category_bar, viewGroup, false
				);
				return new CategoryViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_NEW_USER) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_new_user, viewGroup, false
				);
				return new NewUserViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_CATEGORY_2) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_category_2, viewGroup, false
				);
				return new Category2ViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_ACTIVITY_1) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_promotion_1, viewGroup, false
				);
				return new Activity1ViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_ACTIVITY_2) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_promotion_2, viewGroup, false
				);
				return new Activity2ViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_PRICE_TAB) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_price_tab, viewGroup, false
				);
				return new PriceTabViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_SCENE) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.layout_item_home_scene, viewGroup, false
				);
				return new SceneViewHolder(bannerView);
			} else if (viewType == ADAPTER_ITEM_TYPE_TECHNICIAN || viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_2 || viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_3 || viewType == ADAPTER_ITEM_TYPE_TECHNICIAN_NODATA) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.layout_item_home_technician, viewGroup, false
				);
				return new TechViewHolder(bannerView);
			} else if(viewType == ADAPTER_ITEM_TYPE_RECOMMEND_TOP) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.layout_item_home_recommend_top, viewGroup, false
				);
				return new RecommendTopViewHolder(bannerView);
			}  else {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.layout_item_home_service2, viewGroup, false
				);
				return new PriceViewHolder(bannerView);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
									 int position, List<Object> payloads) {
			// Only full binds are handled; payload-only binds are ignored.
			if (payloads.isEmpty()) {
				// The base class passes this on to the two-argument onBindViewHolder.
				super.onBindViewHolder(holder, position, payloads);
			}
		}

		/**
		 * Header rows are dispatched by section. The activity sections also need the row's index
		 * within their section.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
			int viewType = findHomeListTypeByPosition(i);
			switch (viewType) {
				case ADAPTER_ITEM_TYPE_BANNER:
					onBindBannerViewHolder((BannerViewHolder)holder);
					break;
				case ADAPTER_ITEM_TYPE_BANNER_2:
					onBindBannerADViewHolder((BannerADViewHolder) holder);
					break;
				case ADAPTER_ITEM_TYPE_CATEGORY:
					onBindCategoryViewHolder((CategoryViewHolder)holder);
					break;
				case ADAPTER_ITEM_TYPE_CATEGORY_2:
					onBindCategory2ViewHolder((Category2ViewHolder) holder);
					break;
				case ADAPTER_ITEM_TYPE_NEW_USER:
					onBindNewUserViewHolder((NewUserViewHolder)holder);
					break;
				case ADAPTER_ITEM_TYPE_ACTIVITY_1:
					onBindPromotion1ViewHolder((Activity1ViewHolder)holder, findHomeListIndexByPosition(i));
					break;
				case ADAPTER_ITEM_TYPE_ACTIVITY_2:
					onBindPromotion2ViewHolder((Activity2ViewHolder)holder, findHomeListIndexByPosition(i));
					break;
				case ADAPTER_ITEM_TYPE_PRICE_TAB:
					onBindPriceTabViewHolder((PriceTabViewHolder) holder);
					break;
				case ADAPTER_ITEM_TYPE_GUARANTEE:
					onBindGuaranteeViewHolder((GuaranteeViewHolder)holder);
					break;
				default:
					// Turns the position into an index into the current tab's list.
					i -= getHomeListSize();
					if(currentIndex == 0) {
						onBindRecommendTopViewHolder((RecommendTopViewHolder) holder, i);
					} else if(currentIndex == 1
							|| currentIndex == 2
							|| currentIndex == 3) {
						onBindTechViewHolder((TechViewHolder) holder, i);
					} else {
						onBindPriceViewHolder((PriceViewHolder) holder, i);
					}

					break;
			}
		}

		/**
		 * The grid adapter keeps the categorys list object and is only notified on later binds.
		 */
		private void onBindCategoryViewHolder(CategoryViewHolder holder) {
			if(holder.mCategoryPagerAdapter==null) {
				holder.mCategoryPagerAdapter = new MyCategoryPagerAdapter(categorys);
				holder.mCategoryRecyclerView.setAdapter(holder.mCategoryPagerAdapter);
			} else {
				holder.mCategoryPagerAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * A new adapter is set on every bind, then the grid is sized by hand because it sits
		 * inside a scrolling list. Example: 12 categories make 3 rows, so the first 3 item views
		 * are measured and their heights summed, plus 10dp.
		 */
		private void onBindCategory2ViewHolder(Category2ViewHolder holder) {
			HomeCategory2Adapter adapter = new HomeCategory2Adapter(mContext, categorys2);
			holder.category2GridView.setAdapter(adapter);

			// number of grid rows, five items per row
			int count = adapter.getCount() % 5 > 0 ? adapter.getCount() / 5 + 1 : adapter.getCount() / 5;
			View view;
			int totalHeight = 0;
			for (int i = 0; i < count; i++) {
				view = adapter.getView(i, null, holder.category2GridView);
				// measure(0, 0) uses an unspecified size, so each view reports its natural height.
				view.measure(0, 0);
				totalHeight += view.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = holder.category2GridView.getLayoutParams();
			params.height = totalHeight + DisplayUtil.dip2px(mContext, 10);
			holder.category2GridView.setLayoutParams(params);

		}

		/**
		 * Returns the header type when the position is inside a section. Otherwise it decides by
		 * currentIndex: 0 gives recommend, and 1 to 3 give technicians, or NODATA when the first
		 * entry has a null dwid. A null price gives a scene row, and other prices give PRICE for
		 * 4, PRICE_2 for 5 and PRICE_3 above. Negative positions and exceptions give the base
		 * class type, 0.
		 */
		@Override
		public int getItemViewType(int position) {
			if(position>=0){
				int type = findHomeListTypeByPosition(position);
				if (type != -1){
					return type;
				}

				try {
					if(currentIndex == 0) { //列表为推荐
						return ADAPTER_ITEM_TYPE_RECOMMEND_TOP;
					}else if(currentIndex == 1 || currentIndex == 2 || currentIndex == 3){ //技师列表
						if(techList != null && techList.size() > 0 && techList.get(0).getDwid() == null) {
							return ADAPTER_ITEM_TYPE_TECHNICIAN_NODATA;
						}
						if(currentIndex == 2) {
							return ADAPTER_ITEM_TYPE_TECHNICIAN_2;
						} else if(currentIndex==3){
							return ADAPTER_ITEM_TYPE_TECHNICIAN_3;
						}else {
							return ADAPTER_ITEM_TYPE_TECHNICIAN;
						}
					}else {
						int index=position-getHomeListSize();
						if(index<priceList.size()&&priceList.get(index)==null) {
							return ADAPTER_ITEM_TYPE_SCENE;
						}else if(currentIndex==4){
							return ADAPTER_ITEM_TYPE_PRICE;//其他
						}else if(currentIndex==5){
							return ADAPTER_ITEM_TYPE_PRICE_2;
						} else{
							return ADAPTER_ITEM_TYPE_PRICE_3;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return super.getItemViewType(position);
		}

		/**
		 * Header rows plus the rows of the current tab's list. A list that is not loaded yet adds
		 * none. Example: 4 header rows and 30 technicians give 34.
		 */
		@Override
		public int getItemCount() {
			int size=getHomeListSize();
			if(currentIndex == 0) { //推荐
				if(recommendServices==null){
				    return size;
                }
                return size+recommendServices.size();
			} if(currentIndex == 1 || currentIndex == 2 || currentIndex == 3){ //技师列表
				if(techList==null) {
					return size;
				}else {
					return size+techList.size();
				}
			} else {
				if(priceList==null) {
					return size;
				}else {
					return size+priceList.size();
				}
			}
		}

		/**
		 * Sets the pager height and places the backdrop below the status bar, 100dp and 0.4 of the
		 * banner height. The adapter is reused across binds, and the indicator count is synced
		 * only when it differs.
		 */
		private void onBindBannerViewHolder(BannerViewHolder holder) {
			holder.mBannerViewPager.getLayoutParams().height = bannerViewHeight;
			int titleHeight = DaowayApplication.getStatusHeight()+ DisplayUtil.dip2px(mContext,100);
			FrameLayout.LayoutParams mLayoutParams=(FrameLayout.LayoutParams) holder.bannerViewBg.getLayoutParams();
			mLayoutParams.topMargin=(int)(bannerViewHeight/2.5)+titleHeight;
			MyBannerAdapter bannerAdapter = (MyBannerAdapter) holder.mBannerViewPager.getBannerAdapter();
			if(bannerAdapter==null) {
				bannerAdapter = new MyBannerAdapter(true);
				holder.mBannerViewPager.setBannerAdapter(bannerAdapter);
			} else {
				holder.mBannerViewPager.notifyDataSetChanged();
			}
			if(bannerAdapter.getItemCount()!=holder.indicator.getCount()) {
				holder.indicator.setIndicatorCount(bannerAdapter.getItemCount());
			}
		}

		/**
		 * Gold banner height is the width divided by 3.75. Example: 1080 gives 288.
		 */
		private void onBindBannerADViewHolder(BannerADViewHolder holder) {
			holder.mBannerViewPager.getLayoutParams().height = (int) (displayWidth/3.75);
			MyBannerAdapter bannerAdapter = (MyBannerAdapter) holder.mBannerViewPager.getBannerAdapter();
			if(bannerAdapter==null) {
				bannerAdapter = new MyBannerAdapter(false);
				holder.mBannerViewPager.setBannerAdapter(bannerAdapter);
			} else {
				holder.mBannerViewPager.notifyDataSetChanged();
			}
			if(bannerAdapter.getItemCount()!=holder.indicator.getCount()) {
				holder.indicator.setIndicatorCount(bannerAdapter.getItemCount());
			}
		}

		/**
		 * An empty title, or one that reads null, falls back to a fixed default, which is then
		 * stored back in the field.
		 */
		private void onBindNewUserViewHolder(NewUserViewHolder holder) {
			if(TextUtils.isEmpty(newUserTitle)||"null".equals(newUserTitle)){
				newUserTitle="新人特惠";
			}
			holder.tvTitle.setText(newUserTitle);
			if(TextUtils.isEmpty(newUserSubTitle)||"null".equals(newUserSubTitle)){
				newUserSubTitle="店铺首单立减";
			}
			holder.tvSubTitle.setText(newUserSubTitle);
			if(holder.mNewUserAdapter==null) {
				holder.mNewUserAdapter = new MyNewUserAdapter();
				holder.mNewUserRecyclerView.setAdapter(holder.mNewUserAdapter);
			} else {
				holder.mNewUserAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * Binds a price row. Positions outside priceList are skipped.
		 */
		private void onBindPriceViewHolder(PriceViewHolder holder,int position) {
			if(priceList==null||position<0||position>=priceList.size()) {
				return;
			}
			// Square image of half the width less 30dp. Example: 1080 at density 3 gives 495.
			int size = (displayWidth-DisplayUtil.dip2px(mContext,30))/2;
			holder.mImgPic.getLayoutParams().height=size;
			holder.itemShade.getLayoutParams().height=size;
			Price price = priceList.get(position);
			holder.itemLayout.setTag(position);
			// Positions 0 and 1 form the first row of two and get no top line.
			if(position>1){
				holder.topLine.setVisibility(View.VISIBLE);
			} else {
				holder.topLine.setVisibility(View.GONE);
			}
			// Prices outside the distance scope are covered by the shade.
			if(price.isInDistanceScope()) {
				holder.itemShade.setVisibility(View.GONE);
			} else {
				holder.itemShade.setVisibility(View.VISIBLE);
			}
			holder.mIvPricePlay.setVisibility(View.GONE);
			if(price.isQuick()) {
				holder.mIvZY.setVisibility(View.GONE);
			} else {
				holder.mIvZY.setVisibility(View.VISIBLE);
			}
			String picUrl = price.getPicUrl();
			MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, picUrl, R.mipmap.img_pic_default,8,holder.mImgPic);
			String title = price.getNotice();
			if(TextUtils.isEmpty(title)) {
				holder.mTvTag.setVisibility(View.GONE);
			}else {
				holder.mTvTag.setVisibility(View.VISIBLE);
				holder.mTvTag.setText(title);
				// The notice background is chosen by text length: up to 2, exactly 3, exactly 4,
				// or longer.
				if(title.length()>0&&title.length()<=2) {
					holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape0);
				}else if(title.length()==3) {
					holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1_0);
				}else if(title.length()==4) {
					holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape1);
				}else {
					holder.mTvTag.setBackgroundResource(R.drawable.text_cct_shape2);
				}
			}
			title = price.getName();
			holder.mTextTitle.setText(title);
			// Room for the label and the price in half the screen: the width divided by 2, less
			// 54dp.
			int TextW = (int) ((Util.getScreenWidth(mContext)/2.0F)-DisplayUtil.dip2px(mContext,54));
			// Tab 4 shows no price part at all.
			if(currentIndex==4) {
				holder.priceLayout.setVisibility(View.GONE);
			} else {
				if(price.getPrice()<0.009) {
					holder.mTextPrice.setVisibility(View.GONE);
					holder.mTextPriceUnit.setVisibility(View.GONE);
				} else {
					holder.mTextPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
					holder.mTextPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.mTextPriceUnit.getLayoutParams();
					lp.rightMargin = DisplayUtil.dip2px(mContext, 5);
					holder.mTextPrice.setText(df.format(price.getPrice()));
					holder.mTextPriceUnit.setText(price.getPriceUnit());
					holder.mTextPrice.setVisibility(View.VISIBLE);
					holder.mTextPriceUnit.setVisibility(View.VISIBLE);
				}
				Promotion promotion;
				List<Promotion.TotalReduceEntity> totalReduce;
				List<Promotion.TotalReduceEntity> firstReduce;
				List<Promotion.TotalReduceEntity> couponReduce;
				Promotion.TotalReduceEntity reduceEntity;
				boolean isHasMZFY = false;
				boolean isHasTR = false;
				boolean isHasFR = false;
				double appointmentMinBill=price.getAppointmentMinBill();
				// The appointment badge shows when appointment is supported and the checked vip
				// price reaches the minimum bill. When it shows, no promotion label is shown.
				if (price.getSupportAppointment() == 1 && ArithTool.round((price.getVipPriceCheck()-appointmentMinBill))>=0) {
					holder.mIvMZFYY.setVisibility(View.VISIBLE);
					isHasMZFY = true;
				} else {
					holder.mIvMZFYY.setVisibility(View.GONE);
				}
				promotion = price.getPromotion();
				// only one promotion label is shown, in the order total, first order, coupon
				if(!isHasMZFY && promotion != null) {
					totalReduce = promotion.getTotal_reduce();
					if(totalReduce != null && totalReduce.size() > 0) {
						reduceEntity = Util.getReduceEntity(price.getVipPriceCheck(), totalReduce);
						holder.mTvTR.setVisibility(View.VISIBLE);
						holder.mTvTR.setText(String.format("满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
						int labelSize = price.isHasEvent()? DisplayUtil.dip2px(mContext, 35):0;
						labelSize += MyTextUtil.getStringWidth(holder.mTvTR);
						labelSize += (MyTextUtil.getStringWidth(holder.mTextPrice) + MyTextUtil.getStringWidth(holder.mTextPriceUnit));
						// When the label width plus the price width, plus 35dp if there is an
						// event, is over TextW, the short form of the label is used.
						if(labelSize > TextW) {
							holder.mTvTR.setText(String.format("满减%s", df.format(reduceEntity.getReduce())));
						}
						isHasTR = true;
					} else {
						holder.mTvTR.setVisibility(View.GONE);
					}

					firstReduce = promotion.getFirst_reduction();
					if(!isHasTR && firstReduce != null && firstReduce.size() > 0) {
						reduceEntity = Util.getReduceEntity(price.getVipPriceCheck(), firstReduce);
						holder.mTvFR.setVisibility(View.VISIBLE);
						// The threshold form is used only when the threshold is above both the
						// reduce and the checked price. Otherwise the direct-reduce form is used.
						if(ArithTool.round((reduceEntity.getTotal()-reduceEntity.getReduce()))>0&&ArithTool.round((reduceEntity.getTotal()-price.getVipPriceCheck()))>0) {
							holder.mTvFR.setText(String.format("首单满%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
						}else {
							holder.mTvFR.setText(String.format("首单立减%s", df.format(reduceEntity.getReduce())));
						}
						int labelSize = price.isHasEvent()? DisplayUtil.dip2px(mContext, 35):0;
						labelSize += MyTextUtil.getStringWidth(holder.mTvFR);
						labelSize += (MyTextUtil.getStringWidth(holder.mTextPrice) + MyTextUtil.getStringWidth(holder.mTextPriceUnit));
						if(labelSize > TextW) {
							holder.mTvFR.setText(String.format("首减%s", df.format(reduceEntity.getReduce())));
						}
						isHasFR = true;
					} else {
						holder.mTvFR.setVisibility(View.GONE);
					}

					couponReduce = promotion.getCoupon_reduction();
					if(!isHasTR && !isHasFR && couponReduce != null && couponReduce.size() > 0) {
						reduceEntity = Util.getReduceEntity(price.getVipPriceCheck(), couponReduce);
						holder.mTvCR.setVisibility(View.VISIBLE);
						// The threshold form is used only when the threshold is above the checked
						// price.
						if(ArithTool.round(reduceEntity.getTotal()- price.getVipPriceCheck())>0){
							holder.mTvCR.setText(String.format("领券%s减%s", df.format(reduceEntity.getTotal()), df.format(reduceEntity.getReduce())));
						}else {
							holder.mTvCR.setText(String.format("领券减%s", df.format(reduceEntity.getReduce())));
						}
						int labelSize = price.isHasEvent()? DisplayUtil.dip2px(mContext, 35):0;
						labelSize += MyTextUtil.getStringWidth(holder.mTvCR);
						labelSize += (MyTextUtil.getStringWidth(holder.mTextPrice) + MyTextUtil.getStringWidth(holder.mTextPriceUnit));
						if(labelSize > TextW) {
							holder.mTvCR.setText(String.format("领券减%s", df.format(reduceEntity.getReduce())));
						}
					} else {
						holder.mTvCR.setVisibility(View.GONE);
					}
				} else {
					holder.mTvTR.setVisibility(View.GONE);
					holder.mTvFR.setVisibility(View.GONE);
					holder.mTvCR.setVisibility(View.GONE);
				}
				// The price part shows when the badge, a total or first-order label, or a price is
				// present.
				if(isHasMZFY || isHasTR || isHasFR || price.getPrice() > 0.009) {
					holder.priceLayout.setVisibility(View.VISIBLE);
				} else {
					holder.priceLayout.setVisibility(View.GONE);
				}
			}
			if(currentIndex==0) { //推荐列表无已售X等
				holder.mSalesLayout.setVisibility(View.GONE);
			} else {
				if(currentIndex==4) {
					if(!MyTextUtil.isEmptyString(price.getOrderTakingCountView())) {
						holder.mTextSales.setText(String.format(Locale.CHINA, "服务%s次", price.getOrderTakingCountView()));
						holder.mTextSales.setVisibility(View.VISIBLE);
						holder.mTextSalesLine.setVisibility(View.VISIBLE);
					} else {
						holder.mTextSales.setVisibility(View.GONE);
						holder.mTextSalesLine.setVisibility(View.GONE);
					}
				}else {
					if(!MyTextUtil.isEmptyString(price.getSalesNumView())) {
						holder.mTextSales.setText(String.format("已售%s", price.getSalesNumView()));
						holder.mTextSales.setVisibility(View.VISIBLE);
						holder.mTextSalesLine.setVisibility(View.VISIBLE);
					} else {
						holder.mTextSales.setVisibility(View.GONE);
						holder.mTextSalesLine.setVisibility(View.GONE);
					}
				}
				String rate = price.getPositiveCommentRate();
				// A missing rate also hides the separator line.
				if(!TextUtils.isEmpty(rate) && !"--".equals(rate) && !"null".equals(rate)){
					String text = String.format("好评%s", rate);
					holder.mTextSales2.setText(text);
					holder.mTextSales2.setVisibility(View.VISIBLE);
				}else {
					holder.mTextSales2.setVisibility(View.GONE);
					holder.mTextSalesLine.setVisibility(View.GONE);
				}
				rate = price.getServiceScore();
				if(!TextUtils.isEmpty(rate)){
					try {
						double dRate = Double.parseDouble(rate);
						// Numeric scores are shown with one decimal, so 5 becomes 5.0. Other text
						// keeps its form and only gets the suffix.
						rate = String.format("%s分", Util.getDecimalFormat("#0.0").format(dRate));
					} catch (Exception e) {
						rate = String.format("%s分", rate);
					}
					holder.mTextShopScore.setText(rate);
					holder.mTextShopScore.setVisibility(View.VISIBLE);
				} else {
					holder.mTextShopScore.setVisibility(View.GONE);
				}
				// The sales row shows when either the sales text or the rate text is visible.
				holder.mSalesLayout.setVisibility(holder.mTextSales.getVisibility()==View.VISIBLE || holder.mTextSales2.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
			}
		}

        //热门服务分类
        private void onBindRecommendTopViewHolder(RecommendTopViewHolder holder, int position){
            // The tag on the more button gives the category's index. The inner adapter is reused
            // with the new items when the row is recycled.
            if(recommendServices!=null&&position>=0&&position<recommendServices.size()) {
                HomeServiceItem service = recommendServices.get(position);

                holder.tvMore.setTag(position);
                holder.tvCategoryName.setText(service.getCategoryName());

                if(holder.mAdapter==null){
                    holder.mAdapter=new MyRecommendTopAdapter(service.getItems());
                    holder.mRecyclerView.setAdapter(holder.mAdapter);
                }else{
                    holder.mAdapter.setListAndRefresh(service.getItems());
                }
            }
        }

        //技师
        private void onBindTechViewHolder(TechViewHolder holder, int position){
            // Binds a technician card whose width is half the screen less 15dp. It uses photo mode
            // or the work picture, or shows the no-data view when dwid is empty.
            if(techList!=null&&position>=0&&position<techList.size()) {
                int itemWidth=(displayWidth-DisplayUtil.dip2px(mContext,30))/2;
                holder.mImgPic.getLayoutParams().width=itemWidth;
                Technician tech = techList.get(position);
                if (!TextUtils.isEmpty(tech.getDwid())) {
                    holder.nodataLayout.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.VISIBLE);

                    holder.itemLayout.setTag(position);

                    Config config = UserManager.getInstance(mContext).getConfig();

                    // Large photo mode applies only on tab 1, with a person image and the config
                    // flag set. The height follows the width and height url parameters. Example:
                    // an item width of 510 and a 600 by 800 image give 680. Missing sizes keep the
                    // earlier height.
                    if (currentIndex == 1&&!MyTextUtil.isEmptyString(tech.getPersonImg())&&config!=null&&config.isPerson_img_type()) {//大图模式
                        HashMap<String, String> imgParams=Util.parserUrlParams(tech.getPersonImg());
                        int imgW=Integer.parseInt(MyTextUtil.getStringDefaultEmpty(imgParams.get("width"),"0"));
                        int imgH=Integer.parseInt(MyTextUtil.getStringDefaultEmpty(imgParams.get("height"),"0"));
                        if(imgW>0&&imgH>0){
                            int dstH=(int) (itemWidth*((float) imgH/imgW));
                            holder.mImgPic.getLayoutParams().height=dstH;
                        }
                        String imgUrl=Util.getImageUrlRemoveThumb(tech.getPersonImg());
                        MyImageLoader.getInstance().loadGranularRoundTopImageE(mContext, imgUrl, R.mipmap.img_tech_big_photo_default
                                , 8, holder.mImgPic);
                        // In photo mode the shop name view shows the upload time.
                        holder.mTvShopName.setText(MyTextUtil.getStringDefaultEmpty(tech.getUploadTime()));
                    }else{//正常模式
                        holder.mImgPic.getLayoutParams().height=itemWidth;
                        MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, tech.getWorkPhoto(), R.mipmap.img_tech_big_photo_default
                                , 8, holder.mImgPic);
                        // A service bound to one shop leaves the shop name blank.
                        if (tech.isServiceIdSpecifyShop())
                            holder.mTvShopName.setText("");
                        else
                            holder.mTvShopName.setText(MyTextUtil.getStringDefaultEmpty(tech.getServiceName()));
                    }

                    holder.mTvName.setText(tech.getName());
                    int nameMaxWidth=Util.getScreenWidth(mContext)/2-DisplayUtil.dip2px(mContext,25);
                    String tagStr= MyTextUtil.getStringDefaultEmpty(tech.getTags());
                    holder.mTvTag.setText(tagStr);
                    String distance=tech.getDistanceView();//距离
                    if (!MyTextUtil.isEmptyString(distance)) {
                        holder.mTvDistance.setText(String.format("%skm", distance));
                        holder.mTvDistance.setVisibility(View.VISIBLE);
                    }else{
                        holder.mTvDistance.setVisibility(View.GONE);
                    }
                    holder.tvAge.setText(MyTextUtil.getStringDefaultEmpty(tech.getAgeView()));//芳龄

                    int maxTagWidth = nameMaxWidth- (MyTextUtil.getStringWidth(holder.tvAge) + DisplayUtil.dip2px(mContext, 3));

                    long nextAppointTime=tech.getNextAppointTime();
                    Date date=new Date(nextAppointTime);
                    // Appointment line: today and tomorrow show the time of day, and anything
                    // later shows the month and day.
                    if (tech.isTodayCanAppointment()){//今天有时间
                        holder.tvAHText.setText("今日可约");
                        holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                    }else if(tech.isTomorrowCanAppointment()){
                        holder.tvAHText.setText("明日可约");
                        holder.tvAH.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
                    }else{
                        holder.tvAHText.setText("最近可约");
                        holder.tvAH.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(date));
                    }

                    // The name gets what is left of half the screen less 25dp, after the age text,
                    // 3dp, both appointment texts and 12dp.
                    maxTagWidth-=(MyTextUtil.getStringWidth(holder.tvAHText)+MyTextUtil.getStringWidth(holder.tvAH)+ DisplayUtil.dip2px(mContext, 12));


                    holder.mTvName.setMaxWidth(maxTagWidth);
                }else{
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.nodataLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        //精选活动（大图模式）
        private void onBindPromotion1ViewHolder(Activity1ViewHolder holder,int position){
            // Large activity card whose height comes from getPromotionViewHeight. Up to four round
            // avatars are taken from its content, each an eighth of the width less 126dp.
            if(mHomePromotions1 !=null&&position>=0&& position<mHomePromotions1.size()) {
                holder.layout_item.getLayoutParams().height=getPromotionViewHeight();
                int pointSize=(int)((displayWidth-DisplayUtil.dip2px(mContext,126))/8.0f);
                holder.iv_tech_1.getLayoutParams().width=pointSize;
                holder.iv_tech_1.getLayoutParams().height=pointSize;
                holder.iv_tech_2.getLayoutParams().width=pointSize;
                holder.iv_tech_2.getLayoutParams().height=pointSize;
                holder.iv_tech_3.getLayoutParams().width=pointSize;
                holder.iv_tech_3.getLayoutParams().height=pointSize;
                holder.iv_tech_4.getLayoutParams().width=pointSize;
                holder.iv_tech_4.getLayoutParams().height=pointSize;

                HomePromotion homePromotion= mHomePromotions1.get(position);
                holder.tv_title.setText(homePromotion.getTitle());
                holder.tv_desc.setText(homePromotion.getSubject());

                MyImageLoader.getInstance().loadRoundCenterImagePH(mContext,homePromotion.getImg(),R.mipmap.img_pic_default,5,holder.iv);

                ArrayList<HomePromotion.ContentEntity> contentEntities=homePromotion.getContent();
                if(contentEntities.size()>0)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(0).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_1);
                if(contentEntities.size()>1)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(1).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_2);
                if(contentEntities.size()>2)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(2).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_3);
                if(contentEntities.size()>3)
                    MyImageLoader.getInstance().loadCircleImagePH(mContext,contentEntities.get(3).getImg(),R.mipmap.icon_head_comment,holder.iv_tech_4);

                // The url tag is what MyPromotionOnClickListener opens.
                holder.layout_item.setTag(homePromotion.getUrl());

            }
        }

        //精选活动（小图模式）
        private void onBindPromotion2ViewHolder(Activity2ViewHolder holder,int position){
            // Small activity card with two images, each a quarter of the width less 86dp.
            if(mHomePromotions2 !=null&&position>=0&& position<mHomePromotions2.size()) {

                int pointSize=(int)((displayWidth-DisplayUtil.dip2px(mContext,86))/4.0f);
                holder.iv_1.getLayoutParams().width=pointSize;
                holder.iv_1.getLayoutParams().height=pointSize;
                holder.iv_2.getLayoutParams().width=pointSize;
                holder.iv_2.getLayoutParams().height=pointSize;

                HomePromotion homePromotion= mHomePromotions2.get(position);
                holder.tv_title.setText(homePromotion.getTitle());
                String subject=homePromotion.getSubject();
                if(MyTextUtil.isEmptyString(subject)){
                    holder.tv_tag.setVisibility(View.GONE);
                }else{
                    holder.tv_tag.setVisibility(View.VISIBLE);
                    holder.tv_tag.setText(subject);
                    holder.tv_tag.setTextColor(getColor(homePromotion.getSubjectFontColor(),Color.WHITE));
                    setTextBackground(holder.tv_tag,homePromotion.getSubjectBackColor());
                }

                ArrayList<HomePromotion.ContentEntity> contentEntities=homePromotion.getContent();
                if(contentEntities!=null) {
                    if (contentEntities.size() > 0) {
                        // Image tags hold the next content index to rotate in, starting at 2 and
                        // 3. They are set only once, so a rebind does not restart the cycle.
                        if(holder.iv_1.getTag()==null){
                            holder.iv_1.setTag(ANIM_START_INDEX);
                        }
                        MyImageLoader.getInstance().loadRoundImageE(mContext, contentEntities.get(0).getImg(), R.mipmap.img_pic_default, 5, holder.iv_1);
                        holder.tv_price_1.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(0).getaPrice()));
                        holder.tv_original_price_1.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(0).getPrice()));
                    }
                    if (contentEntities.size() > 1){
                        if(holder.iv_2.getTag()==null){
                            holder.iv_2.setTag(ANIM_START_INDEX+1);
                        }
                        MyImageLoader.getInstance().loadRoundImageE(mContext, contentEntities.get(1).getImg(), R.mipmap.img_pic_default, 5, holder.iv_2);
                        holder.tv_price_2.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(1).getaPrice()));
                        holder.tv_original_price_2.setText(MyTextUtil.getStringDefaultEmpty(contentEntities.get(1).getPrice()));
                    }

                    // startAnim replaces any timer this holder already had.
                    startAnim(holder,contentEntities);
                }

                // Cards with prices are 0.345 of the width plus 16dp. Other cards are half of the
                // large card's height less 10dp. Example: a large card of 724 px at density 3
                // gives 347.
                int height=(int)(displayWidth*0.345);
                if(homePromotion.isShowPrice()){
                    height+= DisplayUtil.dip2px(mContext,16);

                    holder.tv_price_1.setVisibility(View.VISIBLE);
                    holder.tv_original_price_1.setVisibility(View.VISIBLE);
                    holder.tv_price_2.setVisibility(View.VISIBLE);
                    holder.tv_original_price_2.setVisibility(View.VISIBLE);
                }else{
                    height=(int)((getPromotionViewHeight()-DisplayUtil.dip2px(mContext,10))/2.0f+0.5f);

                    holder.tv_price_1.setVisibility(View.GONE);
                    holder.tv_original_price_1.setVisibility(View.GONE);
                    holder.tv_price_2.setVisibility(View.GONE);
                    holder.tv_original_price_2.setVisibility(View.GONE);
                }

                holder.itemLayout.setTag(homePromotion.getUrl());

                FrameLayout.LayoutParams lpParams=(FrameLayout.LayoutParams)holder.itemLayout.getLayoutParams();
                lpParams.height=height;
                lpParams.topMargin=holder.dp5*2;
                // With the large card present, items 0 and 1 get the margins used for odd
                // positions. Otherwise even positions get the wider start margin and odd positions
                // the wider end margin.
                if(mHomePromotions1!=null&&mHomePromotions1.size()>0&&(position==0||position==1)){
                    lpParams.setMarginStart(holder.dp5);
                    lpParams.setMarginEnd(holder.dp5*2);
                }else {
                    if (position % 2 == 0) {
                        lpParams.setMarginStart(holder.dp5*2);
                        lpParams.setMarginEnd(holder.dp5);
                    }else{
                        lpParams.setMarginStart(holder.dp5);
                        lpParams.setMarginEnd(holder.dp5*2);
                    }
                }
                holder.itemLayout.setLayoutParams(lpParams);
            }
        }

        /**
         * Index of the first entry rotated into iv_1. iv_2 starts one after it.
         */
        private static final int ANIM_START_INDEX=2;
        // 轮播两张图片：每10秒切换一次，第二张延后5秒
        private void startAnim(Activity2ViewHolder holder,ArrayList<HomePromotion.ContentEntity> ceList){
            // A rebound holder drops its old timer first, so one holder never runs two timers.
            if(holder.mTimer!=null) {
                holder.mTimer.cancel();
                mAnimTimers.remove(holder.mTimer);
            }
            // Two or fewer entries are already on screen, so nothing rotates.
            if(ceList.size()<=2)
                return;
            // The timer fires after 1 s and then every 10 s on its own thread, so all view work is
            // posted to the main looper.
            holder.mTimer=new Timer();
            mAnimTimers.add(holder.mTimer);
            holder.mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    new Handler(mContext.getMainLooper()).post(()->{

                        // iv_1 walks the even indices. Its tag is the next index, it wraps to 0
                        // past the end, and it moves by 2. Example with 5 entries: 2, 4, 0, 2.
                        int cursor=holder.iv_1.getTag()==null?0:(Integer)holder.iv_1.getTag();
                        if(cursor>=ceList.size())
                            cursor=0;

                        HomePromotion.ContentEntity ce=ceList.get(cursor);

                        if(getActivity() != null && !getActivity().isDestroyed()) {
                            Glide.with(mContext).load(ce.getImg()).placeholder(R.mipmap.img_pic_default)
                                    .transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 5))).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The fade-in plays once the new image is ready. Returning
                                    // false lets Glide set the image as usual.
                                    holder.iv_1.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.home_item_img_fade_in));
                                    return false;
                                }
                            }
                            ).into(holder.iv_1);
                        }

                        holder.tv_price_1.setText(MyTextUtil.getStringDefaultEmpty(ce.getaPrice()));
                        holder.tv_original_price_1.setText(MyTextUtil.getStringDefaultEmpty(ce.getPrice()));

                        holder.iv_1.setTag(cursor+ANIM_START_INDEX);
                    });

                    // iv_2 turns only with four or more entries, 5 s after iv_1, on the odd
                    // indices, wrapping to 1. Example with 5 entries: 3, 1, 3, 1.
                    if(ceList.size()>3) {
                        new Handler(mContext.getMainLooper()).postDelayed(() -> {
                            int cursor1 = holder.iv_2.getTag() == null ? 0 : (Integer) holder.iv_2.getTag();
                            if (cursor1 >= ceList.size())
                                cursor1 = ANIM_START_INDEX-1;

                            HomePromotion.ContentEntity ce1 = ceList.get(cursor1);

                            if(getActivity() != null && !getActivity().isDestroyed()) {
                                Glide.with(mContext).load(ce1.getImg()).placeholder(R.mipmap.img_pic_default)
                                        .transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 5))).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        holder.iv_2.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.home_item_img_fade_in));
                                        return false;
                                    }
                                }
                            ).into(holder.iv_2);
                            }

                            holder.tv_price_2.setText(MyTextUtil.getStringDefaultEmpty(ce1.getaPrice()));
                            holder.tv_original_price_2.setText(MyTextUtil.getStringDefaultEmpty(ce1.getPrice()));

                            holder.iv_2.setTag(cursor1 + ANIM_START_INDEX);
                        },5000);
                    }
                }
            }, 1000, 10000);
        }

        /**
         * Rounded 3dp background in the given color, with a fixed fallback color when parsing
         * fails.
         */
        private void setTextBackground(TextView textView,String color){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getColor(color,0xffe54840));
            gradientDrawable.setCornerRadius(DisplayUtil.dip2px(mContext,3));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(gradientDrawable);
        }

        //价格tab
        private void onBindPriceTabViewHolder(PriceTabViewHolder holder){
            // The in-list tab is redrawn from currentIndex on each bind.
            refreshPriceTabStatus(currentIndex,holder);
        }


        /**
         * 0.8314 of the width less 70dp, made even by adding 1 when odd. Example: 1080 at density
         * 3 gives 723, raised to 724.
         */
        private int getPromotionViewHeight(){
            int mHeight = (int) ((displayWidth-DisplayUtil.dip2px(mContext,70))*0.8314);
            if(mHeight%2!=0)
                mHeight=mHeight+1;
            return mHeight;
        }

        //保障
        private void onBindGuaranteeViewHolder(GuaranteeViewHolder holder){
        }

        //技师
        private class TechViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTvName;
            private final TextView tvAge;
            private final TextView mTvTag;
            private final TextView mTvDistance;
            private final ImageView mImgPic;
            private final TextView mTvShopName;

            private final View itemLayout;
            private final View nodataLayout;

            private final TextView tvAH;
            private final TextView tvAHText;

            private TechViewHolder(View itemView) {
                super(itemView);

                mTvName=itemView.findViewById(R.id.item_tech_tv_name);
                tvAge=itemView.findViewById(R.id.item_tech_tv_age);
                mTvTag=itemView.findViewById(R.id.item_tech_tv_tag);
                mTvDistance=itemView.findViewById(R.id.item_tech_tv_distance);
                mImgPic =itemView.findViewById(R.id.item_tech_iv_pic);
                mTvShopName=itemView.findViewById(R.id.item_tech_tv_shop_name);

                tvAHText=itemView.findViewById(R.id.item_tech_ahead_hours_textview);
                tvAH=itemView.findViewById(R.id.item_tech_ahead_hours);
                itemLayout=itemView.findViewById(R.id.item_tech_layout);
                nodataLayout=itemView.findViewById(R.id.item_tech_nodata_layout);

                // The tag set at bind gives the technician's index for the detail pager.
                itemLayout.setOnClickListener(v -> {
                   try {
                       DaowayApplication.setOrderClickAction("toptech");

                       int index = (Integer) v.getTag();
                       openTechInfoActivity(index);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                });
            }
        }

        private class BannerViewHolder extends RecyclerView.ViewHolder {
            private final BannerPager mBannerViewPager;
            private final BannerIndicator indicator;
            private final View bannerViewBg;

            private BannerViewHolder(View itemView) {
                super(itemView);
                // The backdrop behind the banner spans the status bar and the title bar.
                itemView.findViewById(R.id.home_banner_view_bg_1).getLayoutParams().height = titleBarHeight;
                mBannerViewPager = itemView.findViewById(R.id.home_banner_viewpager);

                // Push the banner below the status bar when its height is known
                int statusHeight = DaowayApplication.getStatusHeight();
                if (statusHeight > 0){
                    int mTopHeight = statusHeight + DisplayUtil.dip2px(mContext, 100.0F);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.findViewById(R.id.home_banner_layout).getLayoutParams();
                    params.topMargin = mTopHeight;
                }

                bannerViewBg = itemView.findViewById(R.id.home_banner_bg_layout);

                indicator = itemView.findViewById(R.id.indicator);

                BannerLayoutManager bannerLayoutManager = new BannerLayoutManager(mContext);

                mBannerViewPager.setLayoutManager(bannerLayoutManager);
                mBannerViewPager.addOnPageChangeListener(indicator::setCurrentIndicator);
                mBannerViewPager.setAutoRun(true);
            }
        }

        private class PriceViewHolder extends RecyclerView.ViewHolder {
            private final ImageView mIvZY;
            private final TextView mTextTitle;
            private final ImageView mIvPricePlay;
            private final TextView mTextPrice;
            private final TextView mTextPriceUnit;
            private final View mSalesLayout;
            private final TextView mTextShopScore;
            private final TextView mTextSales;
            private final View mTextSalesLine;
            private final TextView mTextSales2;
            private final MyImageView mImgPic;
            private final TextView mIvMZFYY;
            private final TextView mTvTR;
            private final TextView mTvFR;
            private final TextView mTvCR;
            private final TextView mTvTag;
            private final View topLine;
            private final View priceLayout;
            private final View itemLayout;
            private final View itemShade;

            private PriceViewHolder(View itemView) {
                super(itemView);
                mIvZY = (ImageView) itemView.findViewById(R.id.item_service_iv_direct_electeion);
                mTextTitle = (TextView) itemView.findViewById(R.id.item_service_text_title);
                mIvPricePlay = (ImageView) itemView.findViewById(R.id.item_service_img_play);
                mTextPrice = (TextView) itemView.findViewById(R.id.item_service_text_price);
                // The price text is drawn in normal style regardless of the layout's setting.
                mTextPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTextPriceUnit = (TextView) itemView.findViewById(R.id.item_service_text_price_unit);
                mSalesLayout = itemView.findViewById(R.id.item_service_sales_layout);
                mTextShopScore = (TextView) itemView.findViewById(R.id.item_service_text_shop_score);
                mTextSales = (TextView) itemView.findViewById(R.id.item_service_text_sales);
                mTextSalesLine = itemView.findViewById(R.id.item_service_text_sales_line);
                mTextSales2 = (TextView) itemView.findViewById(R.id.item_service_text_comment_rate);
                mImgPic = (MyImageView) itemView.findViewById(R.id.item_service_img_img);
                mIvMZFYY = (TextView) itemView.findViewById(R.id.item_service_iv_mzfyy);
                mTvTR = (TextView) itemView.findViewById(R.id.item_service_text_total_reduce);
                mTvFR = (TextView) itemView.findViewById(R.id.item_service_text_first_reduce);
                mTvCR = (TextView) itemView.findViewById(R.id.item_service_text_coupon_reduce);
                mTvTag = (TextView) itemView.findViewById(R.id.item_service_tv_tag);
                topLine = itemView.findViewById(R.id.item_service_top_line);
                priceLayout = itemView.findViewById(R.id.item_service_price_layout);
                itemLayout = itemView.findViewById(R.id.item_service_layout);
                itemShade = itemView.findViewById(R.id.item_service_btn_shade);

                // Tab 4 rows open the service page by id. Other tabs record their source, keep the
                // price in ServiceManager and open the price page, with group_id for a main price
                // named after its group.
                itemLayout.setOnClickListener(v -> {
                    int position = (int) v.getTag();
                    Price price = priceList.get(position);
                    if (currentIndex == 4) {
                        DaowayApplication.setOrderClickAction("newshop");
                        Intent tempintent = new Intent();
                        tempintent.setClass(mContext, ServiceDetailsActivity.class);
                        tempintent.putExtra("service_id", price.getId());
                        mContext.startActivity(tempintent);

                        return;
                    }
                    if (currentIndex == 5) {
                        DaowayApplication.setOrderClickAction("discover");
                    } else if(currentIndex == 6){
                        DaowayApplication.setOrderClickAction("hotsale");
                    }
                    ServiceManager sm = ServiceManager.getInstance(mContext);
                    sm.setTempPriceInfo(price);

                    String groupId = null;
                    if (price.getIsMain() == 1 && TextUtils.equals(price.getName(), price.getGroupId())) {
                        groupId = price.getGroupId();
                    }
                    Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
                    intent.putExtra("id", price.getId());
                    if (!TextUtils.isEmpty(groupId)) {
                        intent.putExtra("group_id", groupId);
                    }
                    intent.putExtra("isQuick", price.isQuick());
                    mContext.startActivity(intent);

                });
            }
        }

        private class RecommendTopViewHolder extends RecyclerView.ViewHolder {
            private MyRecommendTopAdapter mAdapter;

            private final TextView tvCategoryName;
            private final TextView tvMore;
            private final RecyclerView mRecyclerView;

            private RecommendTopViewHolder(View itemView) {
                super(itemView);

                tvCategoryName = itemView.findViewById(R.id.item_recommend_top_tv_category_name);
                tvMore = itemView.findViewById(R.id.item_recommend_top_btn_category_more);
                mRecyclerView = itemView.findViewById(R.id.item_recommend_top_recyclerview);
                // Three-column grid of the category's prices.
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3, RecyclerView.VERTICAL, false));

                // More opens the category page of the entry whose index is in the tag.
                tvMore.setOnClickListener(v -> {
                  int p = (int) v.getTag();
                    DaowayApplication.setOrderClickAction("recommendtop");
                    HomeServiceItem item = recommendServices.get(p);
                    Intent intent = new Intent(mContext, CategoryDetailsActivity.class);
                    intent.putExtra("category_id", item.getCategoryId());
                    intent.putExtra("category_name", item.getCategoryName());
                    mContext.startActivity(intent);
                });


            }
        }

        private class Activity1ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv;
            private final TextView tv_title;
            private final TextView tv_desc;
            private final ImageView iv_tech_1, iv_tech_2, iv_tech_3, iv_tech_4;
            private final View layout_item;

            private Activity1ViewHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.promotion_tv_title);
                tv_desc = itemView.findViewById(R.id.promotion_tv_desc);
                iv = itemView.findViewById(R.id.promotion_iv);
                iv_tech_1 = itemView.findViewById(R.id.promotion_tech_iv_1);
                iv_tech_2 = itemView.findViewById(R.id.promotion_tech_iv_2);
                iv_tech_3 = itemView.findViewById(R.id.promotion_tech_iv_3);
                iv_tech_4 = itemView.findViewById(R.id.promotion_tech_iv_4);
                layout_item = itemView.findViewById(R.id.promotion_layout_1);
                // Clicks on the large card use today_recommend as the referer.
                layout_item.setOnClickListener(new MyPromotionOnClickListener("today_recommend"));
            }
        }

        private class Activity2ViewHolder extends RecyclerView.ViewHolder{
            private final TextView tv_title;
            private final TextView tv_tag;
            private final ImageView iv_1, iv_2;
            private final TextView tv_price_1, tv_original_price_1, tv_price_2, tv_original_price_2;
            private final View itemLayout;
            /**
             * Rotation timer of this holder, also listed in mAnimTimers.
             */
            private Timer mTimer;
            private final int dp5 ;

            private Activity2ViewHolder(View itemView) {
                super(itemView);

                tv_title = itemView.findViewById(R.id.promotion_tv_title);
                tv_tag = itemView.findViewById(R.id.promotion_tv_tag);
                iv_1 = itemView.findViewById(R.id.promotion_iv_1);
                iv_2 = itemView.findViewById(R.id.promotion_iv_2);
                tv_price_1 = itemView.findViewById(R.id.promotion_tv_price_1);
                tv_original_price_1 = itemView.findViewById(R.id.promotion_tv_original_price_1);
                tv_price_2 = itemView.findViewById(R.id.promotion_tv_price_2);
                tv_original_price_2 = itemView.findViewById(R.id.promotion_tv_original_price_2);
                tv_original_price_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_original_price_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                itemLayout = itemView.findViewById(R.id.promotion_layout);
                itemLayout.setOnClickListener(new MyPromotionOnClickListener("index_event"));
                // 5dp in pixels, the base unit for the card margins.
                dp5 = DisplayUtil.dip2px(mContext, 5);

            }
        }

	}

    /**
     * Icon grid over the list it is given, which is categorys in practice. The click handler reads
     * categorys directly, so both have to stay the same list.
     */
    private class MyCategoryPagerAdapter extends RecyclerView.Adapter<MyCategoryPagerAdapter.ViewHolder> {

        private final ArrayList<Category> mList;
        private MyCategoryPagerAdapter(ArrayList<Category> mList) {
            this.mList = mList;
        }

        @Override
        public MyCategoryPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_category_fragment, parent, false);

            return new MyCategoryPagerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyCategoryPagerAdapter.ViewHolder holder, int i) {
            Category category = mList.get(i);

            holder.tv.setText(category.getName());
            holder.item.setTag(i);
            // Icon size is 0.12 of the width, halved for extra items. Cells are a fifth of the
            // width less 20dp. Example: a width of 1080 at density 3 gives 129 px icons in 204 px
            // cells.
            int aWidth = (int) (displayWidth * 0.12);

            int width = (displayWidth - DisplayUtil.dip2px(mContext, 20)) / 5;
            // The label is shifted half a cell to the right.
            holder.tvTag.setTranslationX(width / 2f);
            holder.item.getLayoutParams().width = width;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv.getLayoutParams();
            // Items from the eleventh on are shown smaller and without a tag
            if (i >= CATEGORY_COUNT){
                layoutParams.width = layoutParams.height = aWidth /2;
                layoutParams.topMargin = aWidth / 10;
                holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.tvTag.setVisibility(View.GONE);
            }else {
                layoutParams.width = aWidth;
                layoutParams.height = aWidth;
                layoutParams.topMargin = 0;
                holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                String label = category.getLabel();
                if (MyTextUtil.isEmptyString(label)){
                    holder.tvTag.setVisibility(View.GONE);
                }else {
                    holder.tvTag.setVisibility(View.VISIBLE);
                    holder.tvTag.setText(label);
                }
            }

            holder.iv.setLayoutParams(layoutParams);

            MyImageLoader.getInstance().loadImagePH(mContext, category.getIconUrl2(), R.mipmap.img_pic_default, holder.iv);

        }

        @Override
        public int getItemCount() {
            if (mList == null) return 0;
            return mList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv;
            private final TextView tv;
            private final TextView tvTag;
            private final View item;

            private ViewHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.home_category_gv_iv);
                tv = itemView.findViewById(R.id.home_category_gv_tv);
                tvTag = itemView.findViewById(R.id.home_category_gv_tv_tag);
                item = itemView.findViewById(R.id.home_category_layout);

                item.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) v.getTag();
                    // Clicks below CATEGORY_COUNT record category, and the extra ones record
                    // category2.
                    if (position < CATEGORY_COUNT){
                        DaowayApplication.setOrderClickAction("category");
                    }else {
                        DaowayApplication.setOrderClickAction("category2");
                    }
                    if (categorys != null && categorys.size() > position) {
                        Category category = categorys.get(position);
                        openCategoryServicePage(category);
                    }
                });

            }
        }
    }

    /**
     * Pager adapter over banners or goldBanners, chosen once in the constructor. It keeps that
     * list object, so the loaders refill it in place.
     */
    private class MyBannerAdapter extends BannerPager.BannerAdapter<MyBannerAdapter.ViewHolder> {

        private final ArrayList<Banner> mList;
        private final boolean isTopBanner;
        private final int padding;

        private MyBannerAdapter(boolean isTopBanner) {
            mList = isTopBanner ? banners : goldBanners;
            this.isTopBanner = isTopBanner;
            padding = DisplayUtil.dip2px(mContext, 10);
        }

        @Override
        public MyBannerAdapter.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            return new MyBannerAdapter.ViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(MyBannerAdapter.ViewHolder holder, int position) {
            Banner banner = mList.get(position);

            holder.iv.setPadding(padding, 0, padding, 0);

            // Glide refuses a destroyed activity. Top banners also get an error image, while gold
            // banners only get a placeholder.
            if (getActivity() != null && !getActivity().isDestroyed()){
                if (isTopBanner) {
                    Glide.with(mContext).load(banner.getImgUrl()).placeholder(R.mipmap.img_banner_bg)
                            .error(R.mipmap.img_banner_default_bg).transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 8))).into(holder.iv);
                }else {
                    Glide.with(mContext).load(banner.getImgUrl()).placeholder(R.mipmap.img_gold_banner_default_bg)
                            .transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 8))).into(holder.iv);
                }
            }

            // The Banner in the tag is what the click handler passes to bannerClick.
            holder.iv.setTag(mList.get(position));
        }

        @Override
        public int getItemCount() {
            if (mList == null) return 0;
            return mList.size();
        }

        private class ViewHolder extends BannerPager.BannerViewHolder {
            private final ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView;
                // -1 is MATCH_PARENT for both width and height.
                iv.setLayoutParams(new LinearLayout.LayoutParams(
                        -1, -1));
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        saveClickAction(this.getClass().getSimpleName(), arg0.getId());

                        bannerClick((Banner) arg0.getTag(), isTopBanner);
                    }
                });
            }
        }
    }
}

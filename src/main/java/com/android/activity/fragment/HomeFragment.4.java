package com.android.activity.fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.BaseFragment;
import com.android.activity.LocationActivity;
import com.android.activity.MainActivity;
import com.android.activity.MsgListActivity;
import com.android.activity.MyActivityCenterActivity;
import com.android.activity.MyActivityPriceCardActivity;
import com.android.activity.MyActivityTechCardActivity;
import com.android.activity.MyCartActivity;
import com.android.activity.MyUriParseUtil;
import com.android.activity.SearchActivity;
import com.android.activity.SearchPictureActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Banner;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.HomeServiceItem;
import com.android.bean.Price;
import com.android.bean.ShopPathFrom;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.category.CategoryManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyProgressBarDialog;
import com.android.view.pullableview.PullableRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

	private Context mContext;

	private PullableRecyclerView homeRecyclerView;

	private MyHomeRecyclerAdapter mRecyclerAdapter;

	private View statusbarLayout;
	private ImageView titleIvBmpTop;
	private TextView tv_cityName;
	private View titleBmpLayout;

	private ArrayList<Banner> banners, goldBanners;
	private ArrayList<Category> categorys, categorys2;
	private ArrayList<Technician> techList;
	private ArrayList<Price> priceList;
	private ArrayList<HomeServiceItem> recommendServices;

	private boolean currStatusbar;
	private MyProgressBarDialog mProgressDialog;

	private int displayWidth;

	private int currentIndex;
	private boolean isHasData;
	// bit flags of the available tech tabs: 1, 2 and 4
	private int hasTechTab;

	@Override
	public void onClick(View v) {
		// Double clicks are dropped before logging, so only accepted clicks are saved.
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
			// The result comes back with request code 101, so the result handler must match it.
			startActivityForResult(locationIntent, 101);
			scrollToStickyPriceTabView();
		} else if (i == R.id.home_btn_refresh) {
			mProgressDialog.show();

			// The tab check starts one second after the progress dialog appears. It runs as a
			// non-first load.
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
								boolean isNeedReUpLoad) {
						}
					});
		} else if (i == R.id.home_price_tab_view_1
				|| i == R.id.home_price_tab_view_2
				|| i == R.id.home_price_tab_view_3
				|| i == R.id.home_price_tab_view_4
				|| i == R.id.home_price_tab_view_5
				|| i == R.id.home_price_tab_view_6
				|| i == R.id.home_price_tab_view_7) {
			// Tab views must carry a numeric string tag, or parseInt throws. Tag 0 reads
			// recommendServices, 1 to 3 read techList, and any other value reads priceList.
			int selIndex = Integer.parseInt((String) v.getTag());
			int position = getItemTypePosition(10);
			if (mRecyclerAdapter != null && position != -1) {
				RecyclerView.ViewHolder holder = homeRecyclerView
						.findViewHolderForAdapterPosition(position);
				if (holder instanceof PriceTabViewHolder) {
					PriceTabViewHolder viewHolder = (PriceTabViewHolder) holder;
					refreshPriceTabStatus(selIndex, viewHolder);
				}
			}
			// Both the holder inside the list and the sticky copy get the same selection, so they
			// always show the same tab.
			refreshPriceTabStatus(selIndex, ptViewHolder);

			// After this block the flag is true only when no scroll happened. The price tab only
			// scrolls to its sticky position when the chosen list has more than two items.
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

	private boolean isScrollToStickyPriceTabView;

	private void scrollToStickyPriceTabView() {
		if (priceTabLayout.getVisibility() == View.VISIBLE) {
			int position = getItemTypePosition(10);
			StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) homeRecyclerView
					.getLayoutManager();
			if (manager != null) {
				// The offset of the sticky tab height plus 5dp puts the tab row just below the
				// sticky header instead of under it.
				manager.scrollToPositionWithOffset(position,
						priceTabLayout.getMeasuredHeight()
								+ DisplayUtil.dip2px(mContext, 5));
			}
		}
	}

	/**
	 * Ignored for a double click or a null banner. The click action is recorded before the target
	 * is checked. The event is only uploaded for a non-blank target.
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
		// Types not listed here upload the click event but open nothing.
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

	private void setTitleSlide(int alpha) {
		if (null != statusbarLayout) {
			// Alpha is 0 to 255 and is mapped to a view alpha of 0 to 1.
			statusbarLayout.setAlpha(alpha / 255f);
		}

		setSearchViewMargin(alpha);

		currStatusbar = true;
		refreshStatusBar();
	}

	private void setSearchViewMargin(int alpha) {
		// Doubling makes the side margins reach full size at alpha 128, twice as fast as the
		// vertical ones. At alpha 64, alphaTmp is 128 and the left margin is about 62dp.
		int alphaTmp = alpha * 2;
		if (alphaTmp > 255) {
			alphaTmp = 255;
		}

		int notAlpha = 255 - alpha;

		// Worked values: at alpha 0 the top margin is 49dp and the bottom 15dp; at alpha 255 both
		// shrink to 4dp.
		int r1 = (int) (notAlpha / 255f * DisplayUtil.dip2px(mContext, 45)
				+ DisplayUtil.dip2px(mContext, 4));
		int r2 = (int) (notAlpha / 255f * DisplayUtil.dip2px(mContext, 11)
				+ DisplayUtil.dip2px(mContext, 4));

		// The left margin runs from 10dp at alpha 0 to 113dp at alpha 128 and above. The right
		// margin runs from 10dp to 78dp.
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

		// The city name width only changes while alpha is below 120. At 0 the cap is displayWidth
		// minus 139dp; from 120 up it stays at 71dp.
		int cityTxtLen = 120 - alpha;
		if (cityTxtLen < 0) {
			cityTxtLen = 0;
		}
		int max = (int) (1f * cityTxtLen / 120f
				* (this.displayWidth - DisplayUtil.dip2px(mContext, 210))
				+ DisplayUtil.dip2px(mContext, 71));
		tv_cityName.setMaxWidth(max);

		ViewGroup.LayoutParams layoutParams2 = titleBmpLayout.getLayoutParams();
		// The title image area height follows the search box margins plus 36dp and the status bar.
		// That gives 100dp plus the status bar at alpha 0, and 44dp plus the status bar at alpha
		// 255.
		layoutParams2.height = r1 + r2 + DisplayUtil.dip2px(mContext, 36)
				+ DaowayApplication.getStatusHeight();
		titleIvBmpTop.setAlpha(notAlpha / 255f);
	}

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
		// The id includes the encoded city, so each city gets its own task id. cityStr stays empty
		// only if encoding throws.
		task.mId = task.mTag + cityStr;
		task.cookieStatus = 2;
		MyDownloadListener listener = new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject object) {
				JSONObject data = object.optJSONObject("data");
				// Resetting to 0 before adding bits means tabs from the previous city never carry
				// over. A missing "data" object leaves no tabs. If only the first and third keys
				// are true, the result is 1 + 4 = 5.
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
				// Both success and failure refresh the header. The first home load passes -1, and
				// later reloads pass 0.
				refreshListHeaderViews(isHomeFrist ? -1 : 0);

				refreshPriceTabStatus(currentIndex, ptViewHolder);
			}

			@Override
			public void onFail(String err, int errno, boolean isNeedReUpLoad) {
				refreshListHeaderViews(isHomeFrist ? -1 : 0);
			}
		};
		DownloadCenter.getInstance(mContext).start(task, listener);
	}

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

						// An empty or missing array stores an empty string. loadDefaultBanner then
						// skips that cache instead of reusing old banners.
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
							boolean isNeedReUpLoad) {
						// On failure, banners come from the cache and the chain goes on to
						// categories. Success only refreshes header stage 1.
						loadDefaultBanner();

						loadCategoryList1();
					}
				});
	}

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

						// Four or fewer categories count as none, and the cache is cleared. At
						// most the first ten are kept, but the full array is cached.
						if (array == null || array.length() <= 4) {
							DB.saveHomeCategory(mContext, "");
						} else {
							isHasData = true;
							Gson gson = GsonFactory.getSingletonGson();
							List<Category> mList = new ArrayList<Category>();
							for (int i = 0; i < array.length() && i < 10; i++) {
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

						if (null != array3 && array3.length() > 0) {
							Gson gson = GsonFactory.getSingletonGson();
							List<Category> mList = new ArrayList<Category>();

							for (int i = 0; i < array3.length() && i < 5; i++) {
								Category c = gson.fromJson(array3.opt(i)
										.toString(), Category.class);
								mList.add(c);
							}

							// Extra categories are appended only when exactly five were read.
							// Fewer than five are dropped, but the full array is still cached.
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
							boolean isNeedReUpLoad) {
						// Failure falls back to both cached category lists, then goes on to
						// promotions.
						loadDefaultCategory();

						loadDefaultCategory2();

						loadHomePromotions();
					}
				});
	}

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

				// A cached but empty array still yields one placeholder banner with an empty image
				// URL, so the banner rows are added anyway.
				if (banners.size() == 0) {
					Banner b = new Banner();
					b.setImgUrl("");
					banners.add(b);
				}

				addHomeListType(1, 1);
				addHomeListType(2, 1);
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

					addHomeListType(9, 1);
				}
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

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
				for (int i = 0; i < array.length() && i < 10; i++) {
					Category c = gson.fromJson(array.opt(i).toString(),
							Category.class);
					categorys.add(c);
				}

				// The cached extra categories are only applied when the main category cache is
				// present. The same ten-item cap and exactly-five rule apply as on the network
				// path.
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
				// This list has no size cap, unlike the main categories.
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

	private PriceTabViewHolder ptViewHolder;
	private View priceTabLayout;
	private View searchLayoutBG;

}

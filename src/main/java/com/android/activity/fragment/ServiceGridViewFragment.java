/*
 * Shows one category's results as a paged list that switches between service items and nearby
 * technicians. A filter bar above the list offers sort order, service providers, up to two levels
 * of secondary tags, a sub-category panel and, for technicians, a gender toggle. Taps on the bar
 * update the params* fields, the subTagList lists and mTechListFilter, and each change ends in
 * reloadData. reloadData sends either a category service request or a nearby-technician request
 * built from that state. Results go into priceList or mTechList and reach one shared
 * HomeServiceAdapter through refreshContent or refreshTechContent.
 */
package com.android.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.activity.BaseFragment;
import com.android.activity.CategoryDetailsActivity;
import com.android.activity.MainActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.TechFilterDialog;
import com.android.adapter.HomeServiceAdapter;
import com.android.adapter.TagSortAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.CateSubTag;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.TechListFilter;
import com.android.bean.Technician;
import com.android.bean.TextTag;
import com.android.bean.User;
import com.android.control.category.CategoryManager;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One OnClickListener handles every filter-bar button plus the refresh and shop buttons; onClick
 * dispatches on the view id.
 */
public class ServiceGridViewFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Inflated once and reused on later onCreateView calls; onDestroyView detaches it from its
	 * parent so it can be attached again.
	 */
	private View rootView;
	/**
	 * Outside listener set by setListViewSlideListener; the list's own scroll listener forwards
	 * every event to it before doing its own work.
	 */
	private RecyclerView.OnScrollListener onScrollListener;
	private View noServiceData_bg;
	private ArrayList<Price> priceList;
	private String paramsSecondaryTags1; // 次级分类参数
	private String paramsSecondaryTags2; // 三级分类参数
	private String paramsSortBy; // 排序参数
	private Context mContext;
	private ServiceManager mServiceInstance;
	private CategoryManager categoryInstance;
	private MyProgressBarDialog mProgressDialog;
	private View contentLayout;
	private View contentTopBG;

	// 第一层级tag
	private View tag5Layout;
	private View btnTag1;
	private View btnTag2;
	private View btnTag2_2;
	private View btnTag4;
	// 列表模式
	private ImageView btnTag5;
	private TextView tvTag1;
	private TextView tvTag1_1;
	private TextView tvTag1_2;
	private TextView tvTag2;
	private TextView tvTag2_2;
	private TextView tvTag4;
	private View tagLine1;
	private LinearLayout tagContentLayout2;
	private LinearLayout tagLayout;
	private RecyclerView tagContentRecyclerView;
	private RecyclerView tagRecyclerView;
	private LinearLayout tagContentLayout1;
	/**
	 * Used twice: as the most tag groups read when building hot tags, and as the fewest hot tags
	 * needed before getShowCategoryIndex places them.
	 */
	public static final int SECONDARY_TAG_MIN_COUNT = 2;
	/**
	 * Cap on mHotTaglist; when a named sub-category fills it exactly, getShowCategoryIndex returns
	 * 0.
	 */
	public static final int SECONDARY_TAG_MAX_COUNT = 8; // 二级标签显示的最大标签数目
	/**
	 * Quick secondary tags handed to the adapter for category 22; rebuilt only on an unfiltered
	 * full reload.
	 */
	private ArrayList<TextTag> mHotTaglist;
	/**
	 * Entries for the sort panel; their ids and labels depend on isShowTechList, see
	 * initSortArrayList.
	 */
	private ArrayList<TextTag> sortList;
	private View btnTag6;
	private TextView tvTag6;
	private TextView tvNoService;
	/**
	 * Last text view passed to clickTagContentLayout; refreshData checks it on resume.
	 */
	private View btnTagTemp;
	private Button btnMyShop;
	public static final int PAGE_COUNT = 20;
	/**
	 * Total reported by the last service response; load-more is switched off once priceList.size()
	 * equals it.
	 */
	private int totalNum;
	/**
	 * Read by both custom layout managers in canScrollVertically, so false freezes vertical
	 * scrolling in list and grid mode alike.
	 */
	private boolean recyclerViewCanScroll = true;
	/**
	 * Mirrors setRecyclerViewCanClickItem; the adapter callbacks ignore taps while it is false.
	 */
	private boolean isCanItemClick = true;
	private String mCategoryId;
	private String mCategoryName;
	private HomeServiceAdapter mPriceAdapter;

	public static final int SEARCH = 0;
	private ArrayList<TextTag> subTagList;
	private ArrayList<TextTag> subTagList1;
	private ArrayList<TextTag> subTagList2;

	private String tagId;
	private ArrayList<Category.TagsInfo> categorys;
	private String paramsServiceIds; // 服务商参数

	/**
	 * 0 hides the list-mode toggle row, 2 starts in the two-column staggered grid, and any other
	 * value starts as a list.
	 */
	private int displayType;
	/**
	 * Sent as the order click action when a technician is opened; when empty a fixed value is used
	 * instead.
	 */
	private String orderEntry;
	/**
	 * When true, the next list refresh forces list layout if the adapter is in grid mode; the
	 * refresh then clears it.
	 */
	private boolean changeListMode; // 切换列表、瀑布流模式

	/**
	 * Page size for technician requests; nextStart grows by this much per non-empty page, e.g. 0,
	 * 50, 100.
	 */
	private final int TECH_LIST_PAGE_COUNT = 50; // 获取技师列表数量
	private boolean isShowTechList; // 显示技师列表
	private ArrayList<Technician> mTechList; // 技师列表
	/**
	 * One less than the first fully visible item after scrolling stops (stays 0 when that item is
	 * 0); setListMode and onActivityResult scroll back to this value plus one.
	 */
	private int currTechPosition; // 当前技师item位置
	private int nextStart; // 开始索引

	/**
	 * Technician filter state; null means nothing chosen, and getTechFilterRequestString may
	 * rebuild it from the stored JSON.
	 */
	private TechListFilter mTechListFilter;

	/**
	 * One-shot flag set by setFirstShowTechTab; onCreateView consumes it to enter technician mode
	 * on first display.
	 */
	private boolean isFirstShowTechTab;

	/**
	 * Lets the system recreate the fragment; the category fields then stay empty until
	 * setCategoryId supplies them.
	 */
	public ServiceGridViewFragment() {
	}
	/**
	 * Stores the category data only; no views exist yet, so all display work waits for
	 * onCreateView.
	 */
	public ServiceGridViewFragment(String categoryId, String categoryName, String tagId, ArrayList<Category.TagsInfo> categorys, int displayType, String orderEntry) {
		this.mCategoryId = categoryId;
		this.mCategoryName = categoryName;
		this.tagId = tagId;
		this.categorys = categorys;
		this.displayType = displayType;
		this.orderEntry = orderEntry;
	}
	/**
	 * Sets up the managers and the progress dialog once per instance; priceList starts empty so
	 * the first onResume triggers a service load, and the sort key starts as recommend.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = getActivity();
		priceList = new ArrayList<Price>();
		mServiceInstance = ServiceManager.getInstance(mContext);
		mProgressDialog = new MyProgressBarDialog(mContext);
		mProgressDialog.setCancelable(true);
		categoryInstance = CategoryManager.getInstance(mContext);
		paramsSortBy = "recommend";
	}
	/**
	 * Builds and wires the view only on the first call; later calls return the cached rootView
	 * after refreshing state that can change in between, such as the user's shop status.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = View.inflate(mContext, R.layout.view_service_refresh_gridview, null);
			mRecyclerView = rootView.findViewById(R.id.refresh_gridview);
			// Starts as a list; setListMode later swaps in the grid manager when needed.
			mRecyclerView.setLayoutManager(new MyCanScrollLinearLayoutManager(getActivity()));
			noServiceData_bg = rootView.findViewById(R.id.layout_service_nodata_bg);
			rootView.findViewById(R.id.btn_refresh).setOnClickListener(this);
			tag5Layout = rootView.findViewById(R.id.category_details_tag_5_layout);
			btnTag1 = rootView.findViewById(R.id.category_details_tag_btn_1);
			btnTag6 = rootView.findViewById(R.id.category_details_tag_btn_6);
			btnTag2 = rootView.findViewById(R.id.category_details_tag_btn_2);
			btnTag2_2 = rootView.findViewById(R.id.category_details_tag_btn_2_2);
			btnTag4 = rootView.findViewById(R.id.category_details_tag_btn_4);
			btnTag5 = rootView.findViewById(R.id.category_details_tag_btn_5);
			tvTag1 = rootView.findViewById(R.id.category_details_tag_tv_1);
			tvTag1_1 = rootView.findViewById(R.id.category_details_tag_tv_1_1);
			tvTag1_2 = rootView.findViewById(R.id.category_details_tag_tv_1_2);
			tvTag2 = rootView.findViewById(R.id.category_details_tag_tv_2);
			tvTag2_2 = rootView.findViewById(R.id.category_details_tag_tv_2_2);
			tvTag4 = rootView.findViewById(R.id.category_details_tag_tv_4);
			tvTag6 = rootView.findViewById(R.id.category_details_tag_tv_6);
			btnTag1.setOnClickListener(this);
			tvTag1_1.setOnClickListener(this);
			tvTag1_2.setOnClickListener(this);
			btnTag2.setOnClickListener(this);
			btnTag2_2.setOnClickListener(this);
			btnTag4.setOnClickListener(this);
			btnTag5.setOnClickListener(this);
			btnTag6.setOnClickListener(this);
			tagLine1 = rootView.findViewById(R.id.category_details_tag_line_1);
			tagLayout = rootView.findViewById(R.id.category_details_tag_layout);

			tagContentLayout2 = rootView.findViewById(R.id.category_details_tag_content_layout2);
			tagContentLayout2.setOnClickListener(this);
			tagContentLayout1 = rootView.findViewById(R.id.category_details_tag_content_layout1);
			tagContentLayout1.setOnClickListener(this);
			tagContentRecyclerView = rootView.findViewById(R.id.category_details_tag_content_recyclerview);
			tagContentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			tagRecyclerView = rootView.findViewById(R.id.category_details_tag_sort_recyclerview);
			tagRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			// The sort entries must exist before the adapter is created; its click callback passes
			// the row position held in the view tag to setSortStatus, which reloads.
			initSortArrayList();
			tagRecyclerView.setAdapter(new TagSortAdapter(sortList, new TagSortAdapter.OnTagItemClickListener() {
				@Override
				public void onItemClick(View view) {
					setSortStatus((int)view.getTag(), true);
				}
			}));
			contentLayout = rootView.findViewById(R.id.category_content_Layout);
			contentTopBG = rootView.findViewById(R.id.category_details_content_top_bg);
			tvNoService = rootView.findViewById(R.id.no_service_text2);
			btnMyShop = rootView.findViewById(R.id.btn_my_shop);
			btnMyShop.setOnClickListener(this);

			// Pull-to-refresh is disabled; reaching the bottom calls reloadData(false), which
			// appends the next page.
			mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
			mRecyclerView.setPullRefreshEnabled(false);
			mRecyclerView.setLoadingMoreEnabled(true);
			mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
			mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
			mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
				@Override
				public void onRefresh() {
					reloadData(true);
				}
				@Override
				public void onLoadMore() {
					reloadData(false);
				}
			});
			mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					if (onScrollListener != null) {
						onScrollListener.onScrolled(recyclerView, dx, dy);
					}
				}
				@Override
				public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					if (onScrollListener != null) {
						onScrollListener.onScrollStateChanged(recyclerView, newState);
					}

					// The position is recorded only after scrolling has come to rest.
					if (newState == RecyclerView.SCROLL_STATE_DRAGGING
							|| newState == RecyclerView.SCROLL_STATE_SETTLING) {
						return;
					}
					if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
						LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
						if (linearLayoutManager != null) {
							// Example: first fully visible item 4 gives currTechPosition 3; item 0
							// stays 0; -1, with no item fully visible, leaves the old value.
							int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
							if (firstCompletelyVisibleItemPosition >= 0) {
								if (firstCompletelyVisibleItemPosition > 0) {
									firstCompletelyVisibleItemPosition --;
								}
								currTechPosition = firstCompletelyVisibleItemPosition;
							}
						}
					} else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
						StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) recyclerView
								.getLayoutManager();
						if (grid != null) {
							// 一定要保证StaggeredGridLayoutManager的列数大于等于int[] 数组数目
							int[] firstCompletelyVisibleItemPositions = grid.findFirstCompletelyVisibleItemPositions(new int[2]);
							int firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPositions[0];
							if (firstCompletelyVisibleItemPosition > 0) {
								firstCompletelyVisibleItemPosition--;
							}
							currTechPosition = firstCompletelyVisibleItemPosition;
						}
					}
				}
			});
		}

		// The shop button is hidden for users who already have a service and shown to everyone
		// else, including signed-out users.
		User user = UserManager.getInstance(getActivity()).getUser();
		if (user != null && user.isHasService()) {
			btnMyShop.setVisibility(View.INVISIBLE);
		} else {
			btnMyShop.setVisibility(View.VISIBLE);
		}
		// Consumed once: the first view creation after setFirstShowTechTab(true) switches to
		// technician mode without reloading or scrolling.
		if (isFirstShowTechTab) {
			isFirstShowTechTab = false;
			setIsShowTechList(true, false);
		}
		refreshListModeViewStatus();
		setTag6TextViewStatus(false);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshData();
	}
	/**
	 * Re-runs the adapter's init and redraws all rows after a configuration change.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(mPriceAdapter!=null){
			mPriceAdapter.init();
			mPriceAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Clears and refills the same list object instead of replacing it. The first entry is
	 * preselected in both modes. Technician mode uses ids such as fast and distance; service mode
	 * uses recommend, sale, comment, aheadhours and price.
	 */
	private void initSortArrayList() {
		if (sortList == null) {
			sortList = new ArrayList<TextTag>();
		} else {
			sortList.clear();
		}
		if (isShowTechList) {
			sortList.add(new TextTag("综合排序", "fast", true));
			sortList.add(new TextTag("上门快", "fast2", false));
			sortList.add(new TextTag("人气高", "favorite", false));
			sortList.add(new TextTag("距离近", "distance", false));
			sortList.add(new TextTag("新上线", "newOnline", false));
			sortList.add(new TextTag("回头客多", "repurchase", false));
		} else {
			sortList.add(new TextTag("综合排序", "recommend", true));
			sortList.add(new TextTag("销量高", "sale", false));
			sortList.add(new TextTag("好评多", "comment", false));
			sortList.add(new TextTag("上门快", "aheadhours", false));
			sortList.add(new TextTag("价格低", "price", false));
		}
	}
	/**
	 * Syncs the bar with displayType, isFirstShowTechTab, the category and tagId, then applies
	 * list mode for every displayType except 2. When there are no tags btnTag1 becomes INVISIBLE
	 * rather than GONE, so it keeps its space.
	 */
	private void refreshListModeViewStatus() {
		if (displayType == 0) {
			if (tag5Layout != null) {
				tag5Layout.setVisibility(View.GONE);
			}
		} else {
			if (tag5Layout != null) {
				tag5Layout.setVisibility(View.VISIBLE);
			}
		}
		// 显示列表/瀑布流模式
		setListMode(displayType != 2);
		if ((btnTag1 != null && btnTag6 != null)) {
		    if (isFirstShowTechTab || isCategory110()) {
		        btnTag1.setVisibility(View.GONE);
		        btnTag6.setVisibility(View.GONE);
            } else if (isCategory22()) {
		        btnTag1.setVisibility(View.GONE);
		        btnTag6.setVisibility(View.VISIBLE);
		    } else {
                btnTag6.setVisibility(View.GONE);
                btnTag1.setVisibility(checkIsShowTag() ? View.GONE : View.INVISIBLE);
            }
		}
        // Category 22 always shows the secondary tag row; other categories show it only when
        // refresh110SecondaryTag finds tags.
        if (tagLayout != null) {
            if (isCategory22()) {
                tagLayout.setVisibility(View.VISIBLE);
                tagLine1.setVisibility(View.VISIBLE);
            } else {
                refresh110SecondaryTag();
                refresh110SecondaryTagText();
            }
        }
        if (btnTag2 != null) {
            btnTag2.setVisibility(checkIsShowTag() ? View.VISIBLE : View.GONE);
        }
	}

	/**
	 * Decides whether the filter button has anything to offer. It is always true in technician
	 * mode or for category 22. For 全部 it is true when any group of any listed sub-category has a
	 * tag; otherwise when the first or second group of tagId has one. An empty tagId or a missing
	 * tag map gives false.
	 */
	private boolean checkIsShowTag() {
        if (isShowTechList || isCategory22()) {
            return true;
        }
		// 全部时，多组筛选项，其中任意一组筛选项有一项，显示筛选按钮
		if (!MyTextUtil.isEmptyString(tagId)) {
			if (TextUtils.equals(tagId, "全部")) {
				LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTagAll();
				if (secondaryTagsMaps != null) {
					// This branch requires the host context to be a CategoryDetailsActivity.
					ArrayList<Category.TagsInfo> list = ((CategoryDetailsActivity) mContext).getCategoryList();
					ArrayList<CateSubTag> cateSubTag;
                    for (Category.TagsInfo tagsInfo : list) {
                        cateSubTag = secondaryTagsMaps.get(tagsInfo.getName());
                        if (cateSubTag != null) {
                            for (int i = 0; i < cateSubTag.size(); i++) {
                                ArrayList<String> tags = cateSubTag.get(i).getTags();
                                if (tags != null && !tags.isEmpty()) {
                                    return true;
                                }
                            }
                        }
                    }
				}
			} else {
				LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTags();
				if (secondaryTagsMaps != null) {
					ArrayList<CateSubTag> cateSubTag = secondaryTagsMaps.get(tagId);
					if (cateSubTag != null && !cateSubTag.isEmpty()) {
						ArrayList<String> tags = cateSubTag.get(0).getTags();
						if (tags != null && !tags.isEmpty()) {
							return true;
						}
						if (cateSubTag.size() > 1) {
							tags = cateSubTag.get(1).getTags();
							if (tags != null && !tags.isEmpty()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Counts the non-empty tag groups to pick the secondary bar layout: 0 hides the row and
	 * switches to rounded backgrounds, 1 shows only the first button, 2 shows both. For 全部 the
	 * count is capped at 1 as soon as any sub-category has a group with tags. Example: tagId X
	 * with groups [[a], []] gives 1, so btnTag2_2 is hidden.
	 */
	private void refresh110SecondaryTag() {
        if (tagLayout == null) {
            return;
        }
		// 全部时，多组筛选项，其中任意一组筛选项有一项，显示筛选按钮
		int count = 0;
		if (!MyTextUtil.isEmptyString(tagId)) {
			if (TextUtils.equals(tagId, "全部")) {
				LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTagAll();
				if (secondaryTagsMaps != null) {
					ArrayList<Category.TagsInfo> list = ((CategoryDetailsActivity) mContext).getCategoryList();
					for (Category.TagsInfo tagsInfo : list) {
						count = getTagCount(secondaryTagsMaps.get(tagsInfo.getName()));
						if (count > 0) {
							count = 1;
							break;
						}
					}
				}
			} else {
				LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTags();
				if (secondaryTagsMaps != null) {
					count = getTagCount(secondaryTagsMaps.get(tagId));
				}
			}
		}
		// Any exception while updating the views is printed and swallowed.
		try {
			if (count > 0) {
				tagLayout.setVisibility(View.VISIBLE);
				tagLine1.setVisibility(View.VISIBLE);
				btnTag2.setVisibility(View.VISIBLE);
				btnTag2_2.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
				contentLayout.setBackgroundResource(R.color.view_bg_6);
				contentTopBG.setBackgroundResource(R.drawable.view_price_list2_gradient_bg);
			} else {
				tagLayout.setVisibility(View.GONE);
				tagLine1.setVisibility(View.GONE);
				contentLayout.setBackgroundResource(R.drawable.view_shape_top_r15_gray_bg);
				contentTopBG.setBackgroundResource(R.drawable.view_price_list2_top_r15_gradient_bg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks at only the first two groups and counts each one holding at least one tag, so the
	 * result is 0, 1 or 2; null or empty input gives 0.
	 */
	private int getTagCount(ArrayList<CateSubTag> cateSubTag) {
		int count = 0;
		if (cateSubTag != null && !cateSubTag.isEmpty()) {
			ArrayList<String> tags = cateSubTag.get(0).getTags();
			if (tags != null && !tags.isEmpty()) {
				count++;
			}
			if (cateSubTag.size() > 1) {
				tags = cateSubTag.get(1).getTags();
				if (tags != null && !tags.isEmpty()) {
					count++;
				}
			}
		}
		return count;
	}

    /**
     * Each button shows the selected value in the highlight color text_5, or the group name from
     * get110SecondaryTagText in text_1 when nothing is selected.
     */
    private void refresh110SecondaryTagText() {
        if (TextUtils.isEmpty(paramsSecondaryTags1)) {
            tvTag2.setText(get110SecondaryTagText(0));
            tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
        } else {
            tvTag2.setText(paramsSecondaryTags1);
            tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
        }
        if (TextUtils.isEmpty(paramsSecondaryTags2)) {
            tvTag2_2.setText(get110SecondaryTagText(1));
            tvTag2_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
        } else {
            tvTag2_2.setText(paramsSecondaryTags2);
            tvTag2_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
        }
    }

    /**
     * Returns the group title at index for the current tagId when that group has tags. For 全部, an
     * empty tagId, a missing map or an empty group it returns the generic 筛选项 label.
     */
    private String get110SecondaryTagText(int index) {
        if (!MyTextUtil.isEmptyString(tagId) && !TextUtils.equals(tagId, "全部")) {
            LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTags();
            if (secondaryTagsMaps != null) {
                ArrayList<CateSubTag> cateSubTag = secondaryTagsMaps.get(tagId);
                if (cateSubTag != null && cateSubTag.size() > index) {
                    ArrayList<String> tags = cateSubTag.get(index).getTags();
                    if (tags != null && !tags.isEmpty()) {
                        return cateSubTag.get(index).getGroup();
                    }
                }
            }
        }
        return "筛选项";
    }

	// 设置分类筛选选项
	public void setFilterData(ArrayList<TextTag> tagList, ArrayList<TextTag> subTagList1, ArrayList<TextTag> subTagList2, TechListFilter mTechListFilter, boolean isShowTechList) {
		if (subTagList == null) {
			subTagList = new ArrayList<TextTag>();
		} else {
			subTagList.clear();
		}
		if (tagList != null) {
			for (TextTag textTag : tagList) {
				subTagList.add(new TextTag(textTag.getText(), textTag.getId(), textTag.isSelected()));
			}
		}
		// 二级分类筛选选项
		if (this.subTagList1 == null) {
			this.subTagList1 = new ArrayList<TextTag>();
		} else {
			this.subTagList1.clear();
		}
		if (subTagList1 != null) {
			for (TextTag textTag : subTagList1) {
				this.subTagList1.add(new TextTag(textTag.getText(), textTag.getId(), textTag.isSelected()));
			}
		}
		// 三级分类筛选选项
		if (this.subTagList2 == null) {
			this.subTagList2 = new ArrayList<TextTag>();
		} else {
			this.subTagList2.clear();
		}
		if (subTagList2 != null) {
			for (TextTag textTag : subTagList2) {
				this.subTagList2.add(new TextTag(textTag.getText(), textTag.getId(), textTag.isSelected()));
			}
		}
		// The fragment keeps its own filter instance, created on first use, which
		// copyTechListFilter fills from the argument.
		if (this.mTechListFilter == null) {
			this.mTechListFilter = TechListFilter.createTechListFilterCategory();
		}
		this.mTechListFilter.copyTechListFilter(mTechListFilter);
		this.isShowTechList = isShowTechList;
		setSelectedStr();
		reloadData(true);
	}

	/**
	 * Runs on every resume. Services load only outside technician mode and only when nothing is
	 * loaded yet, so coming back keeps the existing list and scroll position.
	 */
	public void refreshData() {
		if (!isShowTechList && (priceList == null || priceList.isEmpty())) {
			reloadContent(true);
		}
		// Reopens the sort panel when the remembered tag is the sort button and it is still
		// selected.
		if (btnTagTemp != null && btnTagTemp.isSelected()) {
			if (btnTagTemp == btnTag4) {
				tagContentLayout2.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Ignores rapid repeat taps and records each click before dispatching on the view id.
	 */
	@Override
	public void onClick(View v) {
		if (Util.isFastDoubleClick())
			return;
		saveClickAction(getClass().getSimpleName(), v.getId());
		int id = v.getId();
		if (id == R.id.btn_my_shop) {
			// With no provider or secondary filter the button opens the shop flow on the host
			// (main or category screen), which needs a network connection. With any filter active
			// it acts as a reset and asks the category activity to clear filters. Any exception
			// here is swallowed.
			try {
				if (TextUtils.isEmpty(paramsServiceIds)
						&& TextUtils.isEmpty(paramsSecondaryTags1)
						&& TextUtils.isEmpty(paramsSecondaryTags2)) {
					if (CommonUtils.isNetWorkConnected(mContext)) {
						if (getActivity() instanceof MainActivity) {
							((MainActivity) getActivity()).goToPlayShop();
						} else if (getActivity() instanceof CategoryDetailsActivity) {
							((CategoryDetailsActivity) getActivity()).goToPlayShop();
						}
					} else {
						MyToast.showToast(mContext, "请检查网络连接！");
					}
				} else {
					((CategoryDetailsActivity) getActivity()).clickResetFilter();
				}
			} catch (Exception e) {
			}
		} else if (id == R.id.btn_refresh) {
			reloadContent(true);
		} else if (id == R.id.category_details_tag_btn_1) {
			// Closes both panels, then opens the activity's drawer with the current tag lists and
			// filter; the first argument is true here and false for the secondary buttons.
			clickTagContentLayout(tvTag1);
			if (getActivity() instanceof CategoryDetailsActivity) {
				((CategoryDetailsActivity) mContext).openDrawerLayout(true, subTagList, subTagList1, subTagList2, mTechListFilter);
			}
		} else if (id == R.id.category_details_tag_btn_2) {
			clickTagContentLayout(tvTag2);
			// Category 22 uses the nearby technician filter dialog instead of the drawer. A
			// non-null result switches to technician mode with that filter and reloads technicians
			// from the first page.
			if (isCategory22()) {
				TechFilterDialog dialog = new TechFilterDialog(getActivity(), TechFilterDialog.FILTER_TYPE_NEARBY, new TechFilterDialog.MyOnTechFilterListener() {

					@Override
					public void onBack(TechListFilter techFilter) {
						if (techFilter != null) {
							((CategoryDetailsActivity) mContext).changeTitleTab(false, false);
							mTechListFilter = techFilter;
							isShowTechList = true;
							setSelectedStr();
							reloadTechList(true);
						}
					}
				});
				dialog.openFilterDialog(mTechListFilter, null, null);
			} else {
				if (getActivity() instanceof CategoryDetailsActivity) {
					((CategoryDetailsActivity) mContext).openDrawerLayout(false, subTagList, subTagList1, subTagList2, mTechListFilter);
				}
			}
		} else if (id == R.id.category_details_tag_btn_2_2) {
			clickTagContentLayout(tvTag2_2);
			if (getActivity() instanceof CategoryDetailsActivity) {
				((CategoryDetailsActivity) mContext).openDrawerLayout(false, subTagList, subTagList1, subTagList2, mTechListFilter);
			}
		} else if (id == R.id.category_details_tag_tv_1_1) {
			// Gender toggle: a tap while sex is 1 or -1 sets 0 and highlights this option; a tap
			// while it is 0 sets -1, which setSelectedStr treats as all. The other option is
			// always reset to the plain color, and a full reload follows.
			if (mTechListFilter == null) {
				mTechListFilter = TechListFilter.createTechListFilterCategory();
			}
			if (mTechListFilter.getSex() != 0) {
				mTechListFilter.setSex(0);
				tvTag1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			} else {
				mTechListFilter.setSex(-1);
				tvTag1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			}
			tvTag1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			clickTagContentLayout(tvTag1_1);
			reloadData(true);
		} else if (id == R.id.category_details_tag_tv_1_2) {
			if (mTechListFilter == null) {
				mTechListFilter = TechListFilter.createTechListFilterCategory();
			}
			if (mTechListFilter.getSex() != 1) {
				mTechListFilter.setSex(1);
				tvTag1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			} else {
				mTechListFilter.setSex(-1);
				tvTag1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			}
			tvTag1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			clickTagContentLayout(tvTag1_2);
			reloadData(true);
		} else if (id == R.id.category_details_tag_btn_4) {
			clickTagContentLayout(tvTag4);
		} else if (id == R.id.category_details_tag_btn_6) {
			clickTagContentLayout(tvTag6);
		} else if (id == R.id.category_details_tag_btn_5) {
			// The list-mode button first closes whichever panel is open; it flips between list and
			// grid only when both panels are closed.
			if (tagContentLayout1.getVisibility() != View.GONE) {
				setTagContentLayout_1_status(false);
			} else if (tagContentLayout2.getVisibility() != View.GONE) {
				setTagContentLayout_2_status(false);
			} else if (mPriceAdapter != null) {
				setListMode(!mPriceAdapter.isListMode());
			}
		} else if (id == R.id.category_details_tag_content_layout1) {
			setTagContentLayout_1_status(false);
		} else if (id == R.id.category_details_tag_content_layout2) {
			setTagContentLayout_2_status(false);
		}
	}

	/**
	 * Created the first time the category panel opens.
	 */
	private MyTagAdapter mTagAdapter;
	/**
	 * The main list; XRecyclerView supplies the refresh header and load-more footer used below.
	 */
	private XRecyclerView mRecyclerView;

	/**
	 * When the activity shows its category bar, the panel height is capped at screen height minus
	 * 345dp minus the status bar, and shrinks to 35dp per category plus 15dp if that is smaller;
	 * e.g. 5 categories give 190dp. Otherwise the panel wraps its content.
	 */
	private void refreshTagContentRecyclerView() {
		if (mTagAdapter == null) {
			mTagAdapter = new MyTagAdapter();
			tagContentRecyclerView.setAdapter(mTagAdapter);
		} else {
			mTagAdapter.notifyDataSetChanged();
		}
		if (getActivity() instanceof CategoryDetailsActivity
				&& ((CategoryDetailsActivity) getActivity()).isShowCategoryBarView()) {
			// 显示分类导航栏时，限制列表最大高度
			int height = Util.getScreenHeight(mContext) - DisplayUtil.dip2px(mContext, 345) - DaowayApplication.getStatusHeight();
			if (categorys != null) {
				int contentHeight = DisplayUtil.dip2px(mContext, 35 * categorys.size()) + DisplayUtil.dip2px(mContext, 15);
				if (contentHeight < height) {
					height = contentHeight;
				}
			}
			tagContentRecyclerView.getLayoutParams().height = height;
			return;
		}
		tagContentRecyclerView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
	}
	// 分类列表面板
	private void setTagContentLayout_1_status(boolean show) {
		if (show) {
			// 先关闭第二层级面板
			setTagContentLayout_2_status(false);
			tagContentLayout1.setVisibility(View.VISIBLE);
			if (isShowTechList) {
				tagLine1.setVisibility(View.VISIBLE);
			}
			refreshTagContentRecyclerView();
		} else {
			tagContentLayout1.setVisibility(View.GONE);
			if (isShowTechList) {
				tagLine1.setVisibility(View.GONE);
			}
		}
		setTag6TextViewStatus(show);
		// 显示、关闭分类列表时，设置RecyclerView的触摸事件
		if (getActivity() instanceof CategoryDetailsActivity) {
			((CategoryDetailsActivity) getActivity()).setAllowTouch(!show);
		}
	}
	/**
	 * For 全部 it shows 优选服务 in the normal color, otherwise the chosen sub-category name in the
	 * highlight color; the arrow points up while the panel is open.
	 */
	private void setTag6TextViewStatus(boolean show) {
		if (tvTag6 == null || !isCategory22() && !isCategory110()) {
			return;
		}
		if (TextUtils.equals(tagId, "全部")) {
			tvTag6.setText("优选服务");
			tvTag6.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			setTextViewDrawable(tvTag6, show ? R.mipmap.img_category_black_triangle_arrow_up : R.mipmap.img_category_black_triangle_arrow_down);
		} else {
			tvTag6.setText(tagId);
			tvTag6.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			setTextViewDrawable(tvTag6, show ? R.mipmap.img_category_red_triangle_arrow_up : R.mipmap.img_category_red_triangle_arrow_down);
		}
	}
	/**
	 * Sort-panel counterpart of the category panel; closing always resets the sort label color and
	 * arrow.
	 */
	private void setTagContentLayout_2_status(boolean show) {
		if (show) {
			// 先关闭第一层级面板
			setTagContentLayout_1_status(false);
			if (isShowTechList) {
				tagLine1.setVisibility(View.VISIBLE);
			}
			tagContentLayout2.setVisibility(View.VISIBLE);
			setTextViewDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_up);
		} else {
			tagContentLayout2.setVisibility(View.GONE);
			if (isShowTechList) {
				tagLine1.setVisibility(View.GONE);
			}
			tvTag4.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			setTextViewDrawable(tvTag4, R.mipmap.img_category_red_triangle_arrow_down);
		}
		// 显示、关闭分类列表时，设置RecyclerView的触摸事件
		if (getActivity() instanceof CategoryDetailsActivity) {
			((CategoryDetailsActivity) getActivity()).setAllowTouch(!show);
		}
	}

	/**
	 * Clears every provider, secondary and technician filter and their labels, then selects the
	 * first sort entry. setSortStatus overwrites the recommend value set here with that entry's
	 * id, so in technician mode the sort becomes fast. It reloads only when isReloadData is true
	 * and returns early before the views exist.
	 */
	private void resetAllFilterData(boolean isReloadData) {
		if (tvTag1 == null) {
			return;
		}
		tvTag1.setText("服务商");
		tvTag1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tvTag2.setText("筛选项");
		tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tvTag1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tvTag1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));

		paramsServiceIds = "";
		paramsSecondaryTags1 = "";
		paramsSecondaryTags2 = "";
		paramsSortBy = "recommend";

		if (subTagList != null) {
			subTagList.clear();
		}
		if (subTagList1 != null) {
			subTagList1.clear();
		}
		if (subTagList2 != null) {
			subTagList2.clear();
		}

		mTechListFilter = null;

		setSortStatus(0, isReloadData);
	}

	// 设置是否显示技师模式
	public void setIsShowTechList(boolean isShowTechList, boolean isScrollToPosition) {
		if (btnTag1 == null) {
			return;
		}
		this.isShowTechList = isShowTechList;
		if (isShowTechList) {
			btnTag1.setVisibility(View.GONE);
			btnTag6.setVisibility(View.GONE);
			tvTag1_1.setVisibility(View.VISIBLE);
			tvTag1_2.setVisibility(View.VISIBLE);
			tagLine1.setVisibility(View.GONE);
			mRecyclerView.setBackgroundResource(R.drawable.view_shape_top_r15_gray_bg);
		} else {
		    if (isCategory110()) {
                btnTag1.setVisibility(View.GONE);
                btnTag6.setVisibility(View.GONE);
            } else if (isCategory22()) {
                btnTag1.setVisibility(View.GONE);
                btnTag6.setVisibility(View.VISIBLE);
            } else {
                btnTag6.setVisibility(View.GONE);
                btnTag1.setVisibility(checkIsShowTag() ? View.GONE : View.INVISIBLE);
            }
			tvTag1_1.setVisibility(View.GONE);
			tvTag1_2.setVisibility(View.GONE);
			tagLine1.setVisibility(View.VISIBLE);
			if (isCategory22()) {
				mRecyclerView.setBackgroundResource(R.color.translucent);
			} else {
				mRecyclerView.setBackgroundResource(R.drawable.view_shape_top_r15_white_bg);
			}
		}
		// The sort entries must be rebuilt before setSortStatus(0), so that index 0 is the new
		// mode's default.
		initSortArrayList();
		setSortStatus(0, false);
		if (isScrollToPosition) {
			mRecyclerView.scrollToPosition(0);
		}
		changeListMode = true;
		paramsSortBy = "recommend";
		// 清空筛选条件
		resetAllFilterData(isScrollToPosition);
		if (isCategory110()) {
			refresh110SecondaryTag();
		} else {
			btnTag2.setVisibility(checkIsShowTag() ? View.VISIBLE : View.GONE);
		}
		// Reloads any stored technician service filter into subTagList after the reset has cleared
		// it.
		refreshTechListSubTag();
	}

	/**
	 * Acts only in technician mode and only when a stored technician filter exists. It replaces
	 * mTechListFilter with a fresh category filter. If that filter has service ids, it rebuilds
	 * subTagList from the stored service JSON with each service's title, id, distance flag and
	 * score. Malformed JSON is rethrown as a RuntimeException.
	 */
	private void refreshTechListSubTag() {
		if (isShowTechList) {
			// 技师筛选数据
			String jsonString = DB.getTechFilterCategory(DaowayApplication.getContext());
			if (MyTextUtil.isEmptyString(jsonString)) {
				return;
			}
			mTechListFilter = TechListFilter.createTechListFilterCategory();
			String techListService = mTechListFilter.getServiceIds();
			if (!MyTextUtil.isEmptyString(techListService)) {
				if (subTagList == null) {
					subTagList = new ArrayList<TextTag>();
				} else {
					subTagList.clear();
				}
				jsonString = DB.getTechFilterCategoryService(mContext);
				if (!MyTextUtil.isEmptyString(jsonString)) {
					try {
						JSONArray techServiceJsonArray = new JSONArray(jsonString);
						for (int i = 0; i < techServiceJsonArray.length(); i++) {
							JSONObject jsonObject = techServiceJsonArray.optJSONObject(i);
							String title = jsonObject.optString("title");
							String serviceId = jsonObject.optString("serviceId");
							String serviceScore = jsonObject.optString("serviceScore");
							boolean inDistanceScope = jsonObject.optBoolean("inDistanceScope");
							TextTag textTag = new TextTag();
							textTag.setText(title);
							textTag.setId(serviceId);
							// Selection matches whole ids in the filter's comma-joined service id
							// string.
							textTag.setSelected(mTechListFilter.isServiceSelected(serviceId));
							textTag.setInDistanceScope(inDistanceScope);
							textTag.setServiceScore(serviceScore);
							subTagList.add(textTag);
						}
					} catch (JSONException e) {
						throw new RuntimeException(e);
					}
				}
			}
			setSelectedStr();
		}
	}

	/**
	 * Turns the selection state into request params and button labels. For category 22 with a
	 * filter, provider ids come from mTechListFilter; otherwise from the selected entries of
	 * subTagList. The secondary params are the comma-joined texts of the selected subTagList1 and
	 * subTagList2 entries.
	 */
	private void setSelectedStr() {
		if (tvTag1 == null) {
			return;
		}
		// 获取已选标签
		if (isCategory22() && mTechListFilter != null) {
			String serviceNames = mTechListFilter.getServiceNames();
			if (TextUtils.isEmpty(serviceNames)) {
				paramsServiceIds = "";
				tvTag1.setText("服务商");
				tvTag1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			} else {
				paramsServiceIds = mTechListFilter.getServiceIds();
				tvTag1.setText(serviceNames);
				tvTag1.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			}
		} else {
			String serviceNames = getTagStr(subTagList);
			if (TextUtils.isEmpty(serviceNames)) {
				paramsServiceIds = "";
				tvTag1.setText("服务商");
				tvTag1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			} else {
				paramsServiceIds = getTagId(subTagList);
				tvTag1.setText(serviceNames);
				tvTag1.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			}
		}
		paramsSecondaryTags1 = getTagStr(subTagList1);
		paramsSecondaryTags2 = getTagStr(subTagList2);
		// Gender colors: 1 highlights the second option, 0 the first, and anything else, including
		// no filter (read as -1), neither.
		if (isShowTechList) {
			int gender = -1;
			if (mTechListFilter != null) {
				gender = mTechListFilter.getSex();
			}
			if (gender == 1) {
				tvTag1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				tvTag1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			} else if (gender == 0) {
				tvTag1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
				tvTag1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			} else { // 全部
				tvTag1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				tvTag1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			}
			// In technician mode the filter button shows a readable summary of the technician
			// filter, or 筛选项 when there is none.
			String str = getTechRequestString();
			if (TextUtils.isEmpty(str)) {
				tvTag2.setText("筛选项");
				tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			} else {
				tvTag2.setText(str);
				tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			}
		} else {
		    // Outside technician mode, categories other than 22 show per-group texts; category 22
		    // joins both secondary values, e.g. a and b give a,b.
		    if (isCategory110()) {
                refresh110SecondaryTagText();
            } else if (TextUtils.isEmpty(paramsSecondaryTags1) && TextUtils.isEmpty(paramsSecondaryTags2)) {
                tvTag2.setText("筛选项");
                tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
            } else {
                String secondarySelectText;
                if (TextUtils.isEmpty(paramsSecondaryTags1)) {
                    secondarySelectText = MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags2);
                } else if (TextUtils.isEmpty(paramsSecondaryTags2)) {
                    secondarySelectText = MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags1);
                } else {
                    secondarySelectText = MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags1) + "," + MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags2);
                }
                tvTag2.setText(secondarySelectText);
                tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            }
		}
	}

	/**
	 * Joins the texts of the selected tags with commas; e.g. A and C selected from [A, B, C] give
	 * A,C. A null list or no selection gives an empty string.
	 */
	private String getTagStr(ArrayList<TextTag> list) {
		if (list == null) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (TextTag textTag : list) {
			if (textTag.isSelected()) {
				stringBuilder.append(textTag.getText()).append(",");
			}
		}
		if (stringBuilder.length() > 0) {
			// 除去最后一个逗号
			stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
		}
		return stringBuilder.toString();
	}
	/**
	 * Same as getTagStr but joins ids, which setSelectedStr sends as serviceIds.
	 */
	private String getTagId(ArrayList<TextTag> list) {
		if (list == null) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (TextTag textTag : list) {
			if (textTag.isSelected()) {
				stringBuilder.append(textTag.getId()).append(",");
			}
		}
		if (stringBuilder.length() > 0) {
			// 除去最后一个逗号
			stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
		}
		return stringBuilder.toString();
	}

	/**
	 * tvTag4 toggles the sort panel, tvTag6 toggles the category panel, and any other tag closes
	 * both; the tapped view is remembered in btnTagTemp.
	 */
	private void clickTagContentLayout(TextView v) {
		if (v == tvTag4) {
			setTagContentLayout_2_status(tagContentLayout2.getVisibility() == View.VISIBLE ? false : true);
		} else if (v == tvTag6) {
			setTagContentLayout_1_status(tagContentLayout1.getVisibility() == View.VISIBLE ? false : true);
		} else {
			setTagContentLayout_1_status(false);
			setTagContentLayout_2_status(false);
		}
		btnTagTemp = v;
	}

	// 设置tag的右侧图标
	private void setTextViewDrawable(TextView view, int drawableRightId) {
		Drawable drawable = ContextCompat.getDrawable(mContext, drawableRightId);
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		view.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Makes position the only selected sort entry, stores its id in paramsSortBy and its text on
	 * the sort button, closes both panels and optionally reloads. Any failure, such as an
	 * out-of-range position or views not yet created, is printed and ends the method early.
	 */
	private void setSortStatus(int position, boolean isReloadData) {
		try {
			for (TextTag textTag : sortList) {
				textTag.setSelected(false);
			}
			TextTag textTag = sortList.get(position);
			textTag.setSelected(true);
			tagRecyclerView.getAdapter().notifyDataSetChanged();
			paramsSortBy = textTag.getId();
			// 刷新标签选项内容
			tvTag4.setText(textTag.getText());
			// 关闭列表
			setTagContentLayout_1_status(false);
			setTagContentLayout_2_status(false);
			// 刷新列表数据
			if (isReloadData) {
				reloadData(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills subTagList1 with unselected tags. For 全部 it takes every tag from every group of each
	 * sub-category in the activity's list; otherwise only the first group of tagId.
	 */
	private void loadCategorySubTag2() {
		if (subTagList1 == null) {
			subTagList1 = new ArrayList<TextTag>();
		} else {
			subTagList1.clear();
		}
		if (!TextUtils.isEmpty(tagId)) {
			if (TextUtils.equals(tagId, "全部")) {
				LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTagAll();
				if (secondaryTagsMaps != null) {
					ArrayList<Category.TagsInfo> list = ((CategoryDetailsActivity) mContext).getCategoryList();
					ArrayList<CateSubTag> cateSubTag;
					for (Category.TagsInfo tagsInfo : list) {
						cateSubTag = secondaryTagsMaps.get(tagsInfo.getName());
						if (cateSubTag != null) {
							for (int i = 0; i < cateSubTag.size(); i++) {
								ArrayList<String> tags = cateSubTag.get(i).getTags();
								for (String string : tags) {
									subTagList1.add(new TextTag(string));
								}
							}
						}
					}
				}
			} else {
				LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTags();
				if (secondaryTagsMaps != null) {
					ArrayList<CateSubTag> cateSubTag = secondaryTagsMaps.get(tagId);
					if (cateSubTag != null && !cateSubTag.isEmpty()) {
						ArrayList<String> tags = cateSubTag.get(0).getTags();
						for (String string : tags) {
							subTagList1.add(new TextTag(string));
						}
					}
				}
			}
		}
	}
	/**
	 * Fills subTagList2 from the second tag group of tagId; with one group or none it stays empty.
	 */
	private void loadCategorySubTag3() {
		if (subTagList2 == null) {
			subTagList2 = new ArrayList<TextTag>();
		} else {
			subTagList2.clear();
		}
		LinkedHashMap<String, ArrayList<CateSubTag>> secondaryTagsMaps = categoryInstance.getSecondaryTags();
		ArrayList<CateSubTag> cateSubTagList = secondaryTagsMaps.get(tagId);
		if (cateSubTagList == null || cateSubTagList.size() <= 1) {
			return;
		}
		ArrayList<String> list = cateSubTagList.get(1).getTags();
		for (String string : list) {
			subTagList2.add(new TextTag(string));
		}
	}

/**
 * Pushes priceList into the adapter, creating the adapter on first use, and updates the hot tags,
 * the empty state and the load-more footer. Does nothing in technician mode.
 */
private void refreshContent(boolean isReloadData) {
	try {
		if (priceList != null && mRecyclerView != null && mServiceInstance != null) {
			if (isShowTechList) {
				return;
			}
			// 获取第一层级标签内容
			int nowPageCount = priceList.size();
			boolean isNoFilter = TextUtils.isEmpty(paramsServiceIds)
					&& TextUtils.isEmpty(paramsSecondaryTags1)
					&& TextUtils.isEmpty(paramsSecondaryTags2);
			// Hot tags are rebuilt only on a full reload with no filter and at least 40 results.
			// Any other full reload clears them, and load-more leaves them as they are.
			if (isReloadData && isNoFilter && totalNum >= 40) {
				if (mHotTaglist == null) {
					mHotTaglist = new ArrayList<TextTag>();
				} else {
					mHotTaglist.clear();
				}
				// The labeled block lets a missing category name or map skip to the end of the 全部
				// branch.
				outerloop: if (TextUtils.equals(tagId, "全部")) {
					LinkedHashMap<String, ArrayList<String>> fastSecondaryTagsMaps = categoryInstance
							.getFastSecondaryTagAll();
					if (mCategoryName == null || fastSecondaryTagsMaps == null) {
						break outerloop;
					}
					ArrayList<String> fastSecondaryTagsList = fastSecondaryTagsMaps.get(mCategoryName);
					if (fastSecondaryTagsList != null) {
						// For 全部: up to 8 tags from the quick list keyed by mCategoryName, all
						// marked as level 1.
						for (int i = 0; i < fastSecondaryTagsList.size(); i++) {
							String string = fastSecondaryTagsList.get(i);
							TextTag heardTag = new TextTag(string);
							heardTag.setIndex(1);
							mHotTaglist.add(heardTag);
							if (mHotTaglist.size() >= SECONDARY_TAG_MAX_COUNT) {
								break;
							}
						}
					}
				} else {
					LinkedHashMap<String, ArrayList<CateSubTag>> fastSecondaryTagsMaps = categoryInstance
							.getFastSecondaryTags();
					ArrayList<CateSubTag> fastSecondaryTagsList = fastSecondaryTagsMaps.get(tagId);
					if (fastSecondaryTagsList != null) {
						// Otherwise tags come from at most the first two groups, with group i
						// marked as level i+1, and the whole scan stops at 8 tags. Example: groups
						// of 5 and 6 tags give 5 level-1 and 3 level-2 tags.
						outmark:
							for (int i = 0; i < fastSecondaryTagsList.size(); i++) {
								if (i == SECONDARY_TAG_MIN_COUNT) {
									break;
								}
								CateSubTag cateSubTag = fastSecondaryTagsList.get(i);
								ArrayList<String> list = cateSubTag.getTags();
								for (int j = 0; j < list.size(); j++) {
									String string = list.get(j);
									TextTag heardTag = new TextTag(string);
									heardTag.setIndex(i + 1);
									mHotTaglist.add(heardTag);
									if (mHotTaglist.size() >= SECONDARY_TAG_MAX_COUNT) {
										break outmark;
									}
								}
							}
					}
				}
			} else if (isReloadData && mHotTaglist != null) {
				mHotTaglist.clear();
			}

			// getShowCategoryIndex uses the item count taken before the adapter update.
			int categoryIndex = getShowCategoryIndex(nowPageCount);
			boolean showCategory112 = isCategory22();

			if (mPriceAdapter != null) {
				// Hot tags reach the adapter only for category 22; setTechMap gets 1 there and 0
				// elsewhere.
				if (showCategory112) {
					mPriceAdapter.setHotTaglist(mHotTaglist, categoryIndex);
				}
				mPriceAdapter.setTechMap(showCategory112 ? 1 : 0);
				mPriceAdapter.setList(priceList);
				// After a mode switch a grid adapter is forced back to list mode, which also
				// redraws; otherwise a plain redraw is enough.
				if (changeListMode && !mPriceAdapter.isListMode()) {
					setListMode(true);
				} else {
					mPriceAdapter.notifyDataSetChanged();
				}
				changeListMode = false;
			} else {
                createHomeServiceAdapter();
				mPriceAdapter.setListMode(displayType != 2);
				if (showCategory112) {
					mPriceAdapter.setHotTaglist(mHotTaglist, categoryIndex);
				}
				mPriceAdapter.setTechMap(showCategory112 ? 1 : 0);
				mRecyclerView.setAdapter(mPriceAdapter);
			}
			if (isReloadData) {
				try {
					mRecyclerView.smoothScrollToPosition(0);
				}catch (Exception e){
					e.printStackTrace();
				}

			}
			// Empty result: 300dp bottom padding for category 22 and 100dp otherwise. Without
			// filters the button offers the shop flow and is hidden for users with a service; with
			// filters it becomes a reset labeled 全部重置.
			if (nowPageCount > 0) {
				noServiceData_bg.setVisibility(View.GONE);
			} else {
				noServiceData_bg.setVisibility(View.VISIBLE);
				if (isCategory22()) {
					noServiceData_bg.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 300));
				} else {
					noServiceData_bg.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 100));
				}
				if (TextUtils.isEmpty(paramsServiceIds)
						&& TextUtils.isEmpty(paramsSecondaryTags1)
						&& TextUtils.isEmpty(paramsSecondaryTags2)) {
					tvNoService.setText("抱歉，暂时还没有相关服务");
					User user = UserManager.getInstance(getActivity()).getUser();
					if (user != null && user.isHasService()) {
						btnMyShop.setVisibility(View.INVISIBLE);
					} else {
						btnMyShop.setVisibility(View.VISIBLE);
						btnMyShop.setText(R.string.me_no_shop);
					}
				} else {
					tvNoService.setText("抱歉，暂时还没有相关服务");
					btnMyShop.setVisibility(View.VISIBLE);
					btnMyShop.setText("全部重置");
				}
			}
			mRecyclerView.loadMoreComplete();
			// Example: 40 of 40 loaded switches load-more off; 20 of 40 keeps it on.
			mRecyclerView.setNoMore(nowPageCount == totalNum);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

    /**
     * The adapter reports two kinds of taps. A hot-tag tap with index 1 or 2 replaces that level's
     * selection with the tapped text, marks the matching entries in the lazily loaded tag list,
     * updates the label and reloads services from the first page.
     */
    private void createHomeServiceAdapter() {
        mPriceAdapter = new HomeServiceAdapter(mContext, priceList, new HomeServiceAdapter.OnTagClickListener(){
            @Override
            public void onClick(String text, int index) {
                if (!isCanItemClick) {
                    return;
                }
                if (index == 1) {
                    paramsSecondaryTags1 = text;
                    if (subTagList1 == null || subTagList1.size() == 0) {
                        loadCategorySubTag2();
                    }
                    if (subTagList1 != null) {
                        for (TextTag textTag : subTagList1) {
                            if (TextUtils.equals(textTag.getText(), text)) {
                                textTag.setSelected(true);
                            }
                        }
                    }
                } else if (index == 2) {
                    paramsSecondaryTags2 = text;
                    if (subTagList2 == null || subTagList2.size() == 0) {
                        loadCategorySubTag3();
                    }
                    if (subTagList2 != null) {
                        for (TextTag textTag1 : subTagList2) {
                            if (TextUtils.equals(textTag1.getText(), text)) {
                                textTag1.setSelected(true);
                            }
                        }
                    }
                }
                if (isCategory110()) {
                    refresh110SecondaryTagText();
                } else {
                    String secondarySelectText;
                    if (TextUtils.isEmpty(paramsSecondaryTags1)) {
                        secondarySelectText = MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags2);
                    } else if (TextUtils.isEmpty(paramsSecondaryTags2)) {
                        secondarySelectText = MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags1);
                    } else {
                        secondarySelectText = MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags1) + "," + MyTextUtil.getStringDefaultEmpty(paramsSecondaryTags2);
                    }
                    tvTag2.setText(secondarySelectText);
                    tvTag2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                }
                reloadContent(true);
            }

            // position为技师在mTechList的索引
            @Override
            public void onTechClick(final int position) {
                // Ignored once the fragment is detached or while item clicks are disabled.
                if (getActivity() == null) {
                    return;
                }
                if (!isCanItemClick) {
                    return;
                }
                openTechInfoActivity(position);
            }
        });
    }

/**
 * Needs a signed-in user; otherwise it shows the login dialog, retries the same position on
 * success and does nothing on failure. It hands the technician list to the application object and
 * starts the detail screen with request 11. The extras carry the request URL without a start
 * param, 30 as the next page size and the current nextStart, so that screen can go on paging.
 */
private void openTechInfoActivity(final int position) {
	if (UserManager.getInstance(mContext).getUserInfo() == null) {
		LoginDialog.getInstance().setInfo((Activity)mContext, new UserManager.LoginListener() {
			@Override
			public void onSuccess(User info) {
				openTechInfoActivity(position);
			}

			@Override
			public void onFail(String msg, int errCode, boolean realFail) {

			}
		});
		return;
	}
	if (MyTextUtil.isEmptyString(orderEntry)) {
		DaowayApplication.setOrderClickAction("cattechlist");
	} else {
		DaowayApplication.setOrderClickAction(orderEntry);
	}
	DaowayApplication.getInstance().setTechnicianList(mTechList);
	Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
	intent.putExtra("isExtraListData", true);
	intent.putExtra("technicianId", mTechList.get(position).getDwid());
	intent.putExtra("requestString", getTechNearbyRequestString(-1));
	// Example: 50 - 20 = 30.
	intent.putExtra("nextPageCount", TECH_LIST_PAGE_COUNT - 20);
	intent.putExtra("nextPageStart", nextStart);
	startActivityForResult(intent, 11);
}

	/**
	 * Technician counterpart of refreshContent; the caller decides through isNoMore whether more
	 * pages exist, since there is no total count.
	 */
	private void refreshTechContent(boolean isReloadData, boolean isNoMore) {
		try {
			if (mTechList != null && mRecyclerView != null && mServiceInstance != null) {
				if (!isShowTechList) {
					return;
				}
				if (mPriceAdapter != null) {
					mPriceAdapter.setTechList(mTechList);
					if (changeListMode && !mPriceAdapter.isListMode()) {
						setListMode(true);
					} else {
						mPriceAdapter.notifyDataSetChanged();
					}
				} else {
                    createHomeServiceAdapter();
					mPriceAdapter.setTechList(mTechList);
					mPriceAdapter.setListMode(displayType != 2);
					mRecyclerView.setAdapter(mPriceAdapter);
				}
				changeListMode = false;
				int nowPageCount = mTechList.size();
				if (isReloadData) {
					try {
						mRecyclerView.smoothScrollToPosition(0);
					}catch (Exception e){
						e.printStackTrace();
					}

				}
				if (nowPageCount > 0) {
					noServiceData_bg.setVisibility(View.GONE);
				} else {
					noServiceData_bg.setVisibility(View.VISIBLE);
					noServiceData_bg.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 100));
					tvNoService.setText("暂无附近技师");
					btnMyShop.setVisibility(View.INVISIBLE);
				}
				mRecyclerView.loadMoreComplete();
				mRecyclerView.setNoMore(isNoMore);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns where the adapter should place the hot tags, or -1 for none; it needs more than 10
	 * items and at least 2 tags. Example: 20 items with 8 tags for a named sub-category give 0; 20
	 * items with 3 tags, or any 全部 case, give 10; 10 items give -1.
	 */
	private int getShowCategoryIndex(int nowPageCount){
		int categoryIndex = -1;
		if (nowPageCount > 10 && mHotTaglist != null && mHotTaglist.size()>=SECONDARY_TAG_MIN_COUNT) {
			// 非全部且标签数达到上限时取0，否则取10
			if (!TextUtils.equals(tagId, "全部") && mHotTaglist.size() == SECONDARY_TAG_MAX_COUNT) {
				categoryIndex = 0;
			} else {
				categoryIndex = 10;
			}
		}
		return categoryIndex;
	}

	/**
	 * Single entry point for reloads: true starts from the first page, false appends the next one
	 * in the current mode.
	 */
	private void reloadData(boolean isReloadData) {
	    if (isShowTechList) {
            reloadTechList(isReloadData);
        } else {
            reloadContent(isReloadData);
        }
	}

	/**
	 * Requests a page of services from 0 on a full reload, or from the current list size on
	 * load-more; e.g. with 20 loaded it asks from 20. Any running technician request is cancelled
	 * first so its result cannot land in the list. On success a full reload clears priceList
	 * before appending.
	 */
	private void reloadContent(final boolean isReloadData) {
		if (getActivity() == null) {
			return;
		}
		// The progress dialog is shown only when the list has to be created here.
		if (priceList == null) {
			priceList = new ArrayList<Price>();
			mProgressDialog.show();
		}
		int startCount = isReloadData ? 0 : priceList.size();
		String requestString = getReqeustParams();
		DownloadCenter.getInstance(mContext).cancel("loadTechnicianList112");
		ServiceManager.getInstance(getActivity()).loadServiceItemsForCategory(startCount, mCategoryId, tagId, requestString, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject response) {
				JSONArray jsonArray;
				JSONObject jsonObject = response.optJSONObject("data");
				ArrayList<Price> temp = new ArrayList<Price>();
				if (jsonObject != null) {
					// totalNum is updated from every response and drives setNoMore in
					// refreshContent.
					totalNum = jsonObject.optInt("totalNum");
					jsonArray = jsonObject.optJSONArray("items");
					if (jsonArray != null) {
						Gson gson = GsonFactory.getSingletonGson();
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each item is parsed into a Price with the shared Gson instance.
							Price price = gson.fromJson(jsonArray.opt(i).toString(), Price.class);
							temp.add(price);
						}
					}
				}
				if (isReloadData) {
					priceList.clear();
				}
				priceList.addAll(temp);
				refreshContent(isReloadData);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}

			@Override
			public void onFail(String msg, int code, boolean isError) {
				MyToast.showToast(mContext, msg);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				if (mRecyclerView != null) {
					mRecyclerView.refreshComplete();
					mRecyclerView.loadMoreComplete();
				}
			}
		});
	}

	/**
	 * Requests the next 50 technicians from nextStart; a full reload resets it to 0 and shows the
	 * progress dialog. The pending service request is cancelled by its tag first. A page with
	 * items advances nextStart by 50; an empty or missing array marks the end.
	 */
	private void reloadTechList(final boolean isReloadData) {
		if (getActivity() == null) {
			return;
		}
		if (mTechList == null) {
			mTechList = new ArrayList<Technician>();
		}
		if (isReloadData) {
			nextStart = 0;
			mProgressDialog.show();
		}
		String requestString = getTechNearbyRequestString(nextStart);
		if (TextUtils.isEmpty(requestString)) {
			return;
		}
		requestString = requestString + "&pageType=nearby";
		DownloadCenter.getInstance(mContext).cancel("loadServiceItemsForCategory" + mCategoryId + tagId);
		DownloadTask task = new DownloadTask();
		task.mUrl = requestString;
		// This tag is what reloadContent cancels before it loads services.
		task.mTag = "loadTechnicianList112";
		task.mId = task.mTag;
		task.cookieStatus = 2;
		DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				JSONArray jsonArray = jsonObject.optJSONArray("data");
				ArrayList<Technician> techTemp = new ArrayList<Technician>();
				boolean noMore = false;
				if (jsonArray != null && jsonArray.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < jsonArray.length(); i++) {
						Technician nearby = gson.fromJson(jsonArray.opt(i).toString(), Technician.class);
						techTemp.add(nearby);
					}
					nextStart += TECH_LIST_PAGE_COUNT;
				} else {
					noMore = true;
				}
				if (isReloadData) {
					mTechList.clear();
				}
				mTechList.addAll(techTemp);
				if (techTemp.size() == 0) {
					noMore = true;
				}
				refreshTechContent(isReloadData, noMore);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}

			@Override
			public void onFail(String msg, int code, boolean isError) {
				MyToast.showToast(mContext, msg);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
				if (mRecyclerView != null) {
					mRecyclerView.refreshComplete();
					mRecyclerView.loadMoreComplete();
				}
			}
		});
	}

	/**
	 * Builds the nearby technician URL from the current community location and city, the page
	 * size, sort key, category and the signed-in user id. A start of -1 leaves out the start
	 * param. Technician filter params are appended when present; only without them are provider
	 * ids sent as serviceIds.
	 */
	private String getTechNearbyRequestString(int start) {
		Community community = CommunityManager.getInstance(mContext).getCommunity();
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(DaowayApplication.BASE_URL)
					 .append("/daoway/rest/technicians/v3/nearby/list?userLng=")
					 .append(community.getLot())
					 .append("&userLat=")
					 .append(community.getLat())
					 .append("&lng=")
					 .append(community.getLot())
					 .append("&lat=")
					 .append(community.getLat())
					 .append("&channel=")
					 .append(DaowayApplication.getUmengChannel());
		if (start != -1) {
			stringBuilder.append("&start=")
						 .append(start);
		}
		stringBuilder.append("&size=")
					 .append(TECH_LIST_PAGE_COUNT);
		try {
			// The city is URL-encoded as UTF-8; Java always supports UTF-8, so the catch only
			// satisfies the checked exception.
			stringBuilder.append("&city=")
						 .append(URLEncoder.encode(community.getCity(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		stringBuilder.append("&sortBy=")
					 .append(paramsSortBy)
					 .append("&category=")
					 .append(mCategoryId);
		User user = UserManager.getInstance(mContext).getUser();
		if (user != null) {
			stringBuilder.append("&userId=")
						 .append(user.getUserId());
		}
		stringBuilder.append("&channel=")
					 .append(DaowayApplication.getUmengChannel());
		String techRequestString = getTechFilterRequestString();
		if (!MyTextUtil.isEmptyString(techRequestString)) {
			stringBuilder.append(techRequestString);
		} else if (!MyTextUtil.isEmptyString(paramsServiceIds)) {
			stringBuilder.append("&serviceIds=")
					 .append(Util.getStringByURLEncode(paramsServiceIds));
		}
		return stringBuilder.toString();

	}

	/**
	 * With no filter yet it tries to parse one from the stored category JSON; with a filter it
	 * returns that filter's nearby request params. Only when no filter exists and none could be
	 * parsed does it return the stored value as is.
	 */
	private String getTechFilterRequestString() {
		if (mTechListFilter == null) {
			String jsonString = DB.getTechFilterCategory(DaowayApplication.getContext());
			if (!MyTextUtil.isEmptyString(jsonString)) {
				mTechListFilter = TechListFilter.parserFilterParams(mTechListFilter, jsonString, true);
			}
		}
		if (mTechListFilter != null) {
			return TechListFilter.getTechFilterRequestString(mTechListFilter, TechListFilter.FILTER_TYPE_NEARBY);
		}
		return DB.getTechFilterCategory(mContext);
	}

	/**
	 * Readable summary of the active technician filter for the tvTag2 label; empty when there is
	 * no filter.
	 */
	private String getTechRequestString() {
		StringBuilder stringBuilder = new StringBuilder();
		if (mTechListFilter != null) {
			String techStr = TechListFilter.getTechFilterTextString(mTechListFilter, TechListFilter.FILTER_TYPE_NEARBY);
			if (!MyTextUtil.isEmptyString(techStr)) {
				stringBuilder.append(techStr);
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Query suffix for the service request. Example: provider ids a,b with sort price give
	 * &serviceIds=<encoded a,b>&sort_by=price&sort=asc. For 全部 the first-level secondary value is
	 * sent under secondaryTags2, the same key used for the second level.
	 */
	private String getReqeustParams() {
		StringBuilder stringBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(paramsServiceIds)) {
			stringBuilder.append("&serviceIds=").append(Util.getStringByURLEncode(paramsServiceIds));
		}
		if (!TextUtils.isEmpty(paramsSecondaryTags1)) {
			if (TextUtils.equals(tagId, "全部")) {
				stringBuilder.append("&secondaryTags2=").append(Util.getStringByURLEncode(paramsSecondaryTags1));
			} else {
				stringBuilder.append("&secondaryTags1=").append(Util.getStringByURLEncode(paramsSecondaryTags1));
			}
		}
		if (!TextUtils.isEmpty(paramsSecondaryTags2)) {
			stringBuilder.append("&secondaryTags2=").append(Util.getStringByURLEncode(paramsSecondaryTags2));
		}
		if (!TextUtils.isEmpty(paramsSortBy)) {
			stringBuilder.append("&sort_by=").append(paramsSortBy);
			if (TextUtils.equals(paramsSortBy, "price")) {
				stringBuilder.append("&sort=asc");
			}
		}
		return stringBuilder.toString();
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
	 * Detaches the cached rootView from its parent so the next onCreateView can return it again;
	 * Android will not add a view that still has a parent.
	 */
	@Override
	public void onDestroyView() {
		try {
			if (rootView != null) {
				ViewGroup parents = (ViewGroup) rootView.getParent();
				if (parents != null) {
					parents.removeView(rootView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}
	/**
	 * Clears mCategoryId, so getCategoryId returns null after the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
        mCategoryId = null;
	}

	@Override
	public String currentPageName() {
		return "ServiceGridViewFragment";
	}

	/**
	 * 设置列表的滑动监听
	 * */
	public void setListViewSlideListener(RecyclerView.OnScrollListener onScrollListener){
		this.onScrollListener = onScrollListener;
	}
	/**
	 * Only sets recyclerViewCanScroll, which both layout managers read in canScrollVertically.
	 */
	public void requestRecyclerViewDisallowInterceptTouchEvent(boolean isAllowTouch) {
		this.recyclerViewCanScroll = isAllowTouch;
	}
	/**
	 * Stores the flag for this fragment's callbacks and passes it to an existing adapter; an
	 * adapter created later gets only the fragment-side check.
	 */
	public void setRecyclerViewCanClickItem(boolean isTouch) {
		this.isCanItemClick = isTouch;
		if (mPriceAdapter != null) {
			mPriceAdapter.setCanItemClick(isTouch);
		}
	}

	public String getCategoryId() {
		return mCategoryId;
	}
	/**
	 * Switches to another sub-category. It stores the ids and display type, forces list layout on
	 * the next refresh unless displayType is 2, and enters technician mode if asked. It then
	 * resets filters and labels and reloads from the first page. If the view has not been created
	 * yet, the host activity is finished.
	 */
	public void setCategoryId(String subCategoryId, String subCategoryName, ArrayList<Category.TagsInfo> categorys, int displayType, boolean isShowTechList) {
		this.mCategoryId = subCategoryId;
		this.tagId = subCategoryName;
		this.categorys = categorys;
		this.displayType = displayType;
		changeListMode = displayType != 2;
		this.isShowTechList = isShowTechList;
		if (isShowTechList) {
			setIsShowTechList(true, false);
		}
		if (tvTag1 == null) {
			try {
				if (getActivity() != null) {
					getActivity().finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setTag6TextViewStatus(false);
		resetAllFilterData(false);
		refreshTechListSubTag();
		setSelectedStr();
		refreshListModeViewStatus();
		reloadData(true);
	}
	public void setFirstShowTechTab(boolean val) {
		this.isFirstShowTechTab = val;
	}

	/**
	 * Puts in a new layout manager for list mode or a two-column grid, redraws, then scrolls back
	 * to currTechPosition + 1. The 5dp top padding applies only when the category is not 22 and
	 * tagId is 全部; the grid also gets 5dp side padding.
	 */
	public void setListMode(boolean listMode) {
		if (mRecyclerView == null || btnTag5 == null) {
			return;
		}
		int padding = 0;
		if (!isCategory22() && (!isCategory110() || TextUtils.equals(tagId, "全部"))) {
			padding = DisplayUtil.dip2px(mContext, 5);
		}
		if (listMode) {
			if (mPriceAdapter != null) {
				mPriceAdapter.setListMode(true);
			}
			mRecyclerView.setLayoutManager(new MyCanScrollLinearLayoutManager(getActivity()));
			mRecyclerView.setPadding(0, padding, 0, 0);
			tag5Layout.setVisibility(displayType == 0 ? View.GONE : View.VISIBLE);
			btnTag5.setImageResource(R.mipmap.img_shop_list_style_2);
		} else {
			if (mPriceAdapter != null) {
				mPriceAdapter.setListMode(false);
			}
			mRecyclerView.setLayoutManager(new MyCanScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
			int sidePadding = DisplayUtil.dip2px(mContext, 5);
			mRecyclerView.setPadding(sidePadding, padding, sidePadding, 0);
			tag5Layout.setVisibility(displayType == 0 ? View.GONE : View.VISIBLE);
			btnTag5.setImageResource(R.mipmap.img_shop_list_style_1);
		}

		// Background: gray in technician mode, white for service lists outside category 22,
		// transparent for grids and for category 22.
		if (isShowTechList) {
			mRecyclerView.setBackgroundResource(R.drawable.view_shape_top_r15_gray_bg);
		} else if (!isCategory22() && listMode) {
			mRecyclerView.setBackgroundResource(R.drawable.view_shape_top_r15_white_bg);
		} else {
			mRecyclerView.setBackgroundResource(R.color.translucent);
		}
		if (mPriceAdapter != null) {
			mPriceAdapter.notifyDataSetChanged();
		}
		scrollTechListViewTop(currTechPosition + 1);
	}

	/**
	 * Compares the category id with the literal 22; a null id gives false.
	 */
	private boolean isCategory22() {
		return TextUtils.equals("22", mCategoryId);
	}
	/**
	 * True for every category id other than 22, including null.
	 */
	private boolean isCategory110() {
		return !TextUtils.equals("22", mCategoryId);
	}

	/**
	 * Handles the return from the technician screen (request 11). It restores the scroll position
	 * and paging offset, replaces mTechList with the application's technician list and scrolls
	 * back, or shows the empty state when that list is empty. Missing extras give position 0 and
	 * keep the current nextStart.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 11 && data != null) {
			try {
				currTechPosition = data.getIntExtra("position", 0);
				nextStart = data.getIntExtra("nextPageStart", nextStart);

				DaowayApplication application = (DaowayApplication)getActivity().getApplication();
				ArrayList<Technician> list = application.getTechnicianList();
				if (mTechList == null) {
					mTechList = new ArrayList<Technician>();
				} else {
					mTechList.clear();
				}
				if (list != null) {
					mTechList.addAll(list);
                }
				if (mTechList.size() > 0) {
                    if (mPriceAdapter != null) {
                        mPriceAdapter.notifyDataSetChanged();
                    }
                    scrollTechListViewTop(currTechPosition + 1);
				} else {
					refreshTechContent(false, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Jumps to the position, then aligns it to the top with zero offset; any manager that is not
	 * linear is treated as the staggered grid. Failures are printed and ignored.
	 */
	private void scrollTechListViewTop(int techPosition) {
		// 移动到指定位置
		try {
			mRecyclerView.scrollToPosition(techPosition);
			if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
				if (layoutManager != null) {
					layoutManager.scrollToPositionWithOffset(techPosition, 0);
				}
			} else {
				StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
				if (layoutManager != null) {
					layoutManager.scrollToPositionWithOffset(techPosition, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Linear manager whose vertical scrolling follows recyclerViewCanScroll.
	 */
	private class MyCanScrollLinearLayoutManager extends LinearLayoutManager {

		public MyCanScrollLinearLayoutManager(Context context) {
			super(context);
		}

		@Override
		public boolean canScrollVertically() {
			return recyclerViewCanScroll;
		}
	}

	/**
	 * Grid manager whose vertical scrolling follows the same flag.
	 */
	private class MyCanScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

		public MyCanScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
			super(spanCount, orientation);
		}

		@Override
		public boolean canScrollVertically() {
			return recyclerViewCanScroll;
		}
	}

	/**
	 * Lists the sub-categories from categorys in the category panel and checks the one equal to
	 * tagId.
	 */
	private class MyTagAdapter extends RecyclerView.Adapter<MyTagAdapter.ViewHolder> {

		/**
		 * 7.5dp in pixels; rows get this above and below, and twice it, 15dp, at each side.
		 */
		private final int dp75 = DisplayUtil.dip2px(mContext, 7.5f);

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			FrameLayout layout = new FrameLayout(parent.getContext());
			return new ViewHolder(layout);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			Category.TagsInfo tagsInfo = categorys.get(position);
			holder.itemLayout.setTag(position);
			String title = MyTextUtil.getStringDefaultEmpty(tagsInfo.getName());
			// The current sub-category gets the check icon and the highlight color; other rows
			// have the icon cleared, since rows are reused.
			if (TextUtils.equals(title, tagId)) {
				MyTextUtil.setTextViewRightDrawable(holder.tv, R.mipmap.img_sub_category_select_gou);
				holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			} else {
				MyTextUtil.clearTextViewDrawable(holder.tv);
				holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
			}
			// 全部 is shown as 优选服务, matching the label in setTag6TextViewStatus.
			if (TextUtils.equals(title, "全部")) {
				holder.tv.setText("优选服务");
			} else {
			    holder.tv.setText(title);
			}
		}

		@Override
		public int getItemCount() {
			return categorys == null ? 0 : categorys.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final FrameLayout itemLayout;
			private final TextView tv;
			/**
			 * Builds the row in code: a full-width frame holding one wrap-content 14sp text view.
			 */
			public ViewHolder(View itemView) {
				super(itemView);
				itemLayout = (FrameLayout) itemView;

				tv = new TextView(itemView.getContext());
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(params);
				tv.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 5));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));

				itemLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				itemLayout.setPadding(dp75*2,dp75,dp75*2,dp75);
				itemLayout.addView(tv);
				// A tap makes that row the current tagId, closes the panel, updates the activity
				// title and reloads; the position comes from the tag set in onBindViewHolder.
				itemLayout.setOnClickListener((v) -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					int position = (int) v.getTag();
					tagId = categorys.get(position).getName();

					setTagContentLayout_1_status(false);

					if (getActivity() instanceof CategoryDetailsActivity) {
						((CategoryDetailsActivity) getActivity()).setCategory22TitleName(tagId);
					}
					reloadData(true);
				});
			}
		}
	}
}

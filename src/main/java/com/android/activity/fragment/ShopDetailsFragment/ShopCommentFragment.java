/*
 * Shows the paged comment list for one service inside the service details screen, with five filter
 * tabs, two sort options, picture viewing and deletion of the user's own comments. onStart calls
 * loadComment, which asks Comment2Manager for a page and parses it into the comments list. For the
 * "all" filter it may first run loadHideComment, and it then ends in refreshCommentData, which
 * updates the adapter, the empty view and the paging state. The comments list, currCount,
 * mCurFilter and sortStr are shared by all these steps, and the adapter holds the same comments
 * list. Clicks on the tabs and on adapter row views all come through onClick, and list touches and
 * scroll offsets go to the host's OnListScrollSlideListener.
 */
package com.android.activity.fragment.ShopDetailsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.BaseFragment;
import com.android.activity.CommentFoldListActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.TouchImageActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Comment;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.comment.Comment2Manager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.CommentAdapter;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论列表
 */
public class ShopCommentFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Taken from getActivity() in onCreate, so it is null before onCreate runs; the deletion and
	 * picture code casts nothing but the footer code casts it to ServiceDetailsActivity.
	 */
	private Context mContext;

	/**
	 * Inflated once and kept, so the views, listeners and adapter survive when onCreateView runs
	 * again.
	 */
	private View rootView;

	/***
	 * 商品ID
	 */
	private String mServiceId;

	/**
	 * Holds the comments through mCommentAdapter; loading more is triggered by its onLoadMoreData
	 * callback.
	 */
	private RefreshListView mListComment;

	/**
	 * Shown instead of the list when comments is empty after a load.
	 */
	private View mLayoutNoComment;

	/**
	 * 当前评论筛选
	 */
	private String mCurFilter;

	/***
	 * 评论排序
	 */
	private String sortStr;

	/**
	 * Created on the first successful load and reused afterwards; it holds the same comments list,
	 * so later changes only need notifyDataSetChanged.
	 */
	private CommentAdapter mCommentAdapter;

	/**
	 * Cleared on refresh and appended to on load-more; the adapter reads this same instance.
	 */
	private ArrayList<Comment> comments;

	/**** 当前显示几条 */
	private int currCount;

	/**
	 * Shown before a request and cancelled on every success and failure path.
	 */
	private MyProgressBarDialog mProgressDialog;

	/**
	 * Each tab has a pair of labels: the x_1 label gets the count text from the server, and both
	 * labels of the chosen tab are highlighted by changeTxtColor.
	 */
	private TextView tv1_1, tv1_2;
	private TextView tv2_1, tv2_2;
	private TextView tv3_1, tv3_2;
	private TextView tv4_1, tv4_2;
	private TextView tv5_1, tv5_2;

	/**
	 * Also sent as the page event in onResume.
	 */
	@Override
	public String currentPageName() {
		return "ShopCommentFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any dialog, toast or color call, all of which use mContext.
		this.mContext = getActivity();
		mProgressDialog = new MyProgressBarDialog(mContext);
	}

	/**
	 * Leaves mServiceId and the scroll listener null; setSerivceId must then be called before the
	 * first load.
	 */
	public ShopCommentFragment() {

	}

	public ShopCommentFragment(String serviceId, ServiceDetailsActivity.OnListScrollSlideListener l) {
		super();
		this.mServiceId = serviceId;
		this.mOnScrollSlideListener = l;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Guards the whole setup so it runs only on the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_sf_comment, container, false);
			rootView.findViewById(R.id.cf_comment_tab_btn_1).setOnClickListener(this);
			rootView.findViewById(R.id.cf_comment_tab_btn_2).setOnClickListener(this);
			rootView.findViewById(R.id.cf_comment_tab_btn_3).setOnClickListener(this);
			rootView.findViewById(R.id.cf_comment_tab_btn_4).setOnClickListener(this);
			rootView.findViewById(R.id.cf_comment_tab_btn_5).setOnClickListener(this);
			rootView.findViewById(R.id.cf_comment_top_see_curr_layout).setVisibility(View.GONE);
			rootView.findViewById(R.id.cf_comment_layout_tab)
					.setBackgroundResource(R.drawable.view_shop_details_shape_r12_white_bg);
			tv1_1 = rootView.findViewById(R.id.cf_comment_tab_tv_1_1);
			tv1_2 = rootView.findViewById(R.id.cf_comment_tab_tv_1_2);
			tv2_1 = rootView.findViewById(R.id.cf_comment_tab_tv_2_1);
			tv2_2 = rootView.findViewById(R.id.cf_comment_tab_tv_2_2);
			tv3_1 = rootView.findViewById(R.id.cf_comment_tab_tv_3_1);
			tv3_2 = rootView.findViewById(R.id.cf_comment_tab_tv_3_2);
			tv4_1 = rootView.findViewById(R.id.cf_comment_tab_tv_4_1);
			tv4_2 = rootView.findViewById(R.id.cf_comment_tab_tv_4_2);
			tv5_1 = rootView.findViewById(R.id.cf_comment_tab_tv_5_1);
			tv5_2 = rootView.findViewById(R.id.cf_comment_tab_tv_5_2);

			mListComment = rootView.findViewById(R.id.cf_comment_list_comment);
			mListComment.initFooterView();
			mListComment.setOverShowMoreView(true);
			// Starts at the 82 dp height; onResume then sets 82 or 38 dp based on the host's
			// sub-category view.
			mListComment.setFooterViewHeight(DisplayUtil.dip2px(getActivity(), 82.0F));
			mLayoutNoComment = rootView.findViewById(R.id.cf_comment_layout_no_comment);

			// Needs the ten label fields assigned above, or changeTxtColor would hit null views.
			changeTxtColor(tv1_1, tv1_2);
			// Starting filter; the "all" tab is also the only one whose load updates the tab
			// counts.
			mCurFilter = "all";

			comments = new ArrayList<Comment>();
			mListComment.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

				@Override
				public void onRefresh() {

				}

				@Override
				public void onLoadMoreData() {
					// 请求更多数据
					loadComment(false);
				}
			});

			/**** 监听触屏事件 */
			mListComment.setOnTouchListener((v, event) -> {
				if (mOnScrollSlideListener != null) {
					mOnScrollSlideListener.onEvent(event);
				}
				return false;
			});

			/**** 监听滑动位置 */
			mListComment.setOnScrollYListener(new RefreshListView.OnScrollYListener() {

				@Override
				public void onScrollView(View view) {
				}

				@Override
				public void onScroll(int scrollY) {
					if (mOnScrollSlideListener != null) {
						mOnScrollSlideListener.onScrolled(scrollY);
					}
				}
			});
			// Pull-to-refresh is off; only loading more at the bottom uses the refresh listener.
			mListComment.setAllowRefresh(false);
		}

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Delays the first load by 100 ms, with isInitAutoRefresh true, so returning to the page
		// reloads without jumping the list to the top.
		new Handler().postDelayed(() -> loadComment(true, true), 100);
	}

	/**
	 * Sets the id used by every later comment request.
	 */
	public void setSerivceId(String mServiceId) {
		this.mServiceId = mServiceId;
	}

	/**
	 * Entry point for tab, sort, delete and load-more actions; none of them count as the initial
	 * auto refresh.
	 */
	public void loadComment(boolean isRefresh) {
		loadComment(false, isRefresh);
	}

	/**
	 * 加载评论
	 * 
	 * @param isInitAutoRefresh 是否为初始时候自动刷新
	 * @param isRefresh         是否刷新数据， true=刷新，false＝加载更多
	 */
	public void loadComment(boolean isInitAutoRefresh, boolean isRefresh) {
		// On an auto refresh, the page size grows to cover what is already loaded. With 45
		// comments shown, showCount is 45, so the reload keeps the same rows; with 7 shown it
		// stays 20.
		int size = comments.size();
		int showCount = 20;
		if (isInitAutoRefresh) {
			showCount = Math.max(size, 20);
		}

		// currCount is the request offset: 0 on refresh, or the number already held when loading
		// more, such as 40 after two full pages.
		if (isRefresh) {
			currCount = 0;
		} else {
			currCount = comments.size();
		}

		// The blocking dialog appears only when nothing is on screen yet; a reload over existing
		// rows shows no dialog.
		if (mCommentAdapter == null || mCommentAdapter.getCount() == 0) {
			mProgressDialog.show();
		}
		// The "all" filter sends 1 and every other filter sends 0.
		int onlyImg = 0;
		if ("all".equals(mCurFilter)) {
			onlyImg = 1;
		}
		Comment2Manager.getInstance(getActivity()).loadServiceComment(mServiceId, currCount, showCount, mCurFilter,
				onlyImg, sortStr, new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject object) {
						JSONObject obj = object.optJSONObject("data");
						ArrayList<Comment> list = new ArrayList<Comment>();
						if (obj != null) {
							// Tab counts are rewritten only on a refresh under the "all" filter,
							// so switching to another tab keeps the counts from the last "all"
							// load; empty values show as "0".
							if (isRefresh && "all".equals(mCurFilter)) {
								tv1_1.setText(MyTextUtil.getStringDefaultEmpty(obj.optString("totalCountView"), "0"));
								tv2_1.setText(MyTextUtil.getStringDefaultEmpty(obj.optString("goodCountView"), "0"));
								tv3_1.setText(
										MyTextUtil.getStringDefaultEmpty(obj.optString("averageCountView"), "0"));
								tv4_1.setText(MyTextUtil.getStringDefaultEmpty(obj.optString("badCountView"), "0"));
								tv5_1.setText(MyTextUtil.getStringDefaultEmpty(obj.optString("hasImgCountView"), "0"));
							}
							// The page-level techConfirmType is copied onto each parsed comment
							// for the adapter.
							int techConfirmType = obj.optInt("techConfirmType");
							JSONArray arr = obj.optJSONArray("comments");
							if (arr != null) {
								Gson gson = GsonFactory.getSingletonGson();
								for (int i = 0; i < arr.length(); i++) {
									JSONObject jsonObject = arr.optJSONObject(i);
									// Each array element is turned back into a string and mapped
									// to Comment by the shared Gson instance.
									Comment comment = gson.fromJson(jsonObject.toString(), Comment.class);
									comment.setTechConfirmType(techConfirmType);
									list.add(comment);
								}
							}
						}

						// 刷新时清空，加载更多时与之前的数据叠加
						if (isRefresh) {
							comments.clear();
						}
						comments.addAll(list);

						// 查询隐藏评论数量
						if ("all".equals(mCurFilter) && list.size() < 20) {
							// The scroll-to-top flag is true only for a refresh that is not the
							// onStart auto refresh.
							loadHideComment(!isInitAutoRefresh && isRefresh);
							return;
						}
						refreshCommentData(!isInitAutoRefresh && isRefresh, 0);
					}

					@Override
					public void onFail(String msg, int stateCode, boolean isError) {
						MyToast.showToast(mContext, msg);
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
						if (mListComment != null) {
							mListComment.onRefreshFinish();
							mListComment.onLoadFinish(true);
						}
					}
				});
	}

	/***
	 * 隐藏评论数据查询
	 *
	 * @param isRefresh
	 */
	public void loadHideComment(boolean isRefresh) {
		Comment2Manager.getInstance(getActivity()).loadServiceComment(mServiceId, 0, 1, mCurFilter, 2,
				sortStr, new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject object) {
						int hideCount = 0;
						JSONObject obj = object.optJSONObject("data");
						if (obj != null) {
							JSONArray arr = obj.optJSONArray("comments");
							if (arr != null) {
								// With a page size of 1, a server that honours the limit gives 0
								// or 1 here.
								hideCount = arr.length();
							}
						}
						// 刷新评论列表
						refreshCommentData(isRefresh, hideCount);
					}

					@Override
					public void onFail(String msg, int stateCode, boolean isError) {
						MyToast.showToast(mContext, msg);
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
						if (mListComment != null) {
							mListComment.onRefreshFinish();
							mListComment.onLoadFinish(true);
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		UserManager.getInstance(mContext).uploadPostEvent(currentPageName());

		// 刷新RefreshListView的底部填充View高度
		refreshListFooterViewHeight();
	}

	/**
	 * 刷新RefreshListView的底部填充View高度
	 *
	 */
	private void refreshListFooterViewHeight() {
		if (mListComment != null) {
			try {
				// The cast throws if the host is not a ServiceDetailsActivity; the catch leaves
				// the height unchanged in that case.
				if (((ServiceDetailsActivity) mContext).isShowSubCategoryView()) {
					mListComment.setFooterViewHeight(DisplayUtil.dip2px(mContext, 82.0F));
				} else {
					mListComment.setFooterViewHeight(DisplayUtil.dip2px(mContext, 38.0F));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets all ten labels to text_1 and then colors the given pair with text_5, so exactly one
	 * tab appears selected.
	 */
	private void changeTxtColor(TextView txt1, TextView txt2) {
		tv1_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv1_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv2_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv2_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv3_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv3_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv4_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv4_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv5_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
		tv5_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));

		txt1.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
		txt2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
	}

	@Override
	public void onClick(View v) {
		// Ignores a click that comes too soon after the last one, so double taps don't start two
		// loads.
		if (Util.isFastDoubleClick()) {
			return;
		}
		saveClickAction(getClass().getSimpleName(), v.getId());
		int vId = v.getId();

		// Each tab sets its filter key, highlights its pair of labels and reloads from offset 0.
		if (vId == R.id.cf_comment_tab_btn_1) {
			changeTxtColor(tv1_1, tv1_2);
			mCurFilter = "all";
			loadComment(true);
		} else if (vId == R.id.cf_comment_tab_btn_2) {
			changeTxtColor(tv2_1, tv2_2);
			mCurFilter = "good";
			loadComment(true);
		} else if (vId == R.id.cf_comment_tab_btn_3) {
			changeTxtColor(tv3_1, tv3_2);
			mCurFilter = "average";
			loadComment(true);
		} else if (vId == R.id.cf_comment_tab_btn_4) {
			changeTxtColor(tv4_1, tv4_2);
			mCurFilter = "bad";
			loadComment(true);
		} else if (vId == R.id.cf_comment_tab_btn_5) {
			changeTxtColor(tv5_1, tv5_2);
			mCurFilter = "hasImg";
			loadComment(true);
		} else if (vId == R.id.item_comment_btn_delete) {
			// 删除评论
			final String commentId = (String) v.getTag();
			MyConfirmDialog reminderDialog = new MyConfirmDialog(mContext);
			reminderDialog.setTitle("您确定要删除评论？");
			reminderDialog.setNegativeButton("取消", null);
			// Deletion runs only after the positive button is pressed, which also dismisses the
			// dialog.
			reminderDialog.setPositiveButton("确定", v1 -> {
				reminderDialog.dismiss();
				deleteComment(commentId);
			});
		} else if (vId == R.id.item_comment_iv_pic_1) {
			// The picture views carry the comma-joined URL string as their tag; the view id picks
			// the start index 0 to 3.
			showPicBig((String) v.getTag(), 0);
		} else if (vId == R.id.item_comment_iv_pic_2) {
			showPicBig((String) v.getTag(), 1);
		} else if (vId == R.id.item_comment_iv_pic_3) {
			showPicBig((String) v.getTag(), 2);
		} else if (vId == R.id.item_comment_iv_pic_4) {
			showPicBig((String) v.getTag(), 3);
		} else if (vId == R.id.item_comment_bottom_tv_hide_comment) {
			// 折叠评论列表
			StringBuilder requestParams = new StringBuilder();
			// Builds a query fragment such as "&filter=bad&userId=…", adding the user id only when
			// someone is logged in.
			requestParams.append("&filter=");
			requestParams.append(mCurFilter);
			User user = UserManager.getInstance(mContext).getUser();
			if (user != null) {
				requestParams.append("&userId=");
				requestParams.append(user.getUserId());
			}

			Intent intent = new Intent(mContext, CommentFoldListActivity.class);
			intent.putExtra("requestStr", requestParams.toString());
			intent.putExtra("service_id", mServiceId);
			mContext.startActivity(intent);
		} else if (vId == R.id.item_comment_sort_time) {
			// Stores the sort key for later requests, tells an existing adapter so its sort
			// controls redraw, and reloads from offset 0.
			sortStr = "time";
			if (mCommentAdapter != null) {
				mCommentAdapter.setSortStr("time");
				mCommentAdapter.notifyDataSetChanged();
			}
			loadComment(true);
		} else if (vId == R.id.item_comment_sort_useful) {
			sortStr = "like";
			if (mCommentAdapter != null) {
				mCommentAdapter.setSortStr("like");
				mCommentAdapter.notifyDataSetChanged();
			}
			loadComment(true);
		}
	}

	/***
	 * 查看评论图片
	 * 
	 * @param imgUrl
	 * @param index  查看的指定图片的索引
	 */
	private void showPicBig(String imgUrl, int index) {
		// An empty or null tag opens nothing.
		if (TextUtils.isEmpty(imgUrl)) {
			return;
		}
		ArrayList<ShareData> shareList = new ArrayList<ShareData>();
		// Splits the tag into one ShareData per URL; a tag without commas gives a one-item list.
		if (imgUrl.contains(",")) {
			String[] urls = imgUrl.split(",");
			for (String url : urls) {
				ShareData sharedata = new ShareData();
				sharedata.setImgUrl(url);
				sharedata.setType("0");
				shareList.add(sharedata);
			}
		} else {
			ShareData sharedata = new ShareData();
			sharedata.setImgUrl(imgUrl);
			sharedata.setType("0");
			shareList.add(sharedata);
		}

		// Opens the viewer only if the index exists. For "a.jpg,b.jpg", index 1 opens b.jpg, while
		// index 3 does nothing.
		if (shareList.size() > index) {
			Intent intent = new Intent(mContext, TouchImageActivity.class);
			intent.putExtra("imageData", shareList);
			intent.putExtra("position", index);
			startActivity(intent);
		}
	}

	/***
	 * 删除评论，调用接口
	 * 
	 * @param commentId
	 */
	private void deleteComment(final String commentId) {
		// The comment id goes both into the URL path and into the POST body.
		String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + commentId + "/buyer_delete_comment";

		RequestParams params = new RequestParams();
		params.setPost(true);
		params.addBodyParameter("commentId", commentId);
		User user = UserManager.getInstance(mContext).getUser();
		if (user != null) {
			params.addBodyParameter("userId", user.getUserId());
		}

		DownloadTask task = new DownloadTask();
		task.mUrl = url;
		task.mTag = "loadUserDeleteComment";
		task.mId = "loadUserDeleteComment" + commentId;
		task.requestParams = params;
		// Cookie settings are passed through to DownloadCenter as they are.
		task.cookieStatus = 2;
		task.cookiePath = "linjiacookie";
		mProgressDialog.show();
		DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject object) {
				MyToast.showToast(mContext, "已删除");
				// 删除评论，相关的评论计数（总条数－1，根据评论类别－1）
				try {
					// After a delete, the total label and, for a specific filter, that tab's label
					// each go down by one, never below 0; under "all" only the total changes.
					String postCount = tv1_1.getText().toString();
					int count = Integer.parseInt(postCount);
					if (count > 0) {
						tv1_1.setText(String.valueOf(count - 1));
					}

					if ("good".equals(mCurFilter)) {
						count = Integer.parseInt(tv2_1.getText().toString());
						if (count > 0) {
							tv2_1.setText(String.valueOf(count - 1));
						}
					} else if ("average".equals(mCurFilter)) {
						count = Integer.parseInt(tv3_1.getText().toString());
						if (count > 0) {
							tv3_1.setText(String.valueOf(count - 1));
						}
					} else if ("bad".equals(mCurFilter)) {
						count = Integer.parseInt(tv4_1.getText().toString());
						if (count > 0) {
							tv4_1.setText(String.valueOf(count - 1));
						}
					} else if ("hasImg".equals(mCurFilter)) {
						count = Integer.parseInt(tv5_1.getText().toString());
						if (count > 0) {
							tv5_1.setText(String.valueOf(count - 1));
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
                // Reloads the current filter from offset 0 so the deleted row leaves the list.
                loadComment(true);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}

			@Override
			public void onFail(String msg, int stateCode, boolean isError) {
				MyToast.showToast(getActivity(), msg, isError);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}
		});
	}

	/***
	 * 刷新评论数据列表
	 *
	 * @param isDateChanged 是否数据改变，是否响应滑动到第一项
	 */
	private void refreshCommentData(boolean isDateChanged, int hideCount) {
		// A response can arrive after the fragment is detached; with no activity, nothing is
		// touched.
		if (getActivity() == null) {
			return;
		}

		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
		if (mCommentAdapter != null) {
			mCommentAdapter.setHideCommentCount(hideCount);
			mCommentAdapter.setSortStr(sortStr);
			mCommentAdapter.notifyDataSetChanged();
		} else {
			// The adapter gets this fragment as its click listener, which is how row buttons reach
			// onClick.
			mCommentAdapter = new CommentAdapter(getActivity(), comments, 0, this);
			mCommentAdapter.setHideCommentCount(hideCount);
			mCommentAdapter.setSortStr(sortStr);
			mListComment.setAdapter(mCommentAdapter);
		}
		if (isDateChanged) {
			try {
				int curIndex = mListComment.getFirstVisiblePosition();
				// 先跳到靠前位置，再平滑滚动到顶部
				if (curIndex > 2) {
					mListComment.setSelection(2);
				}
				mListComment.smoothScrollToPosition(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (comments.size() == 0) {
			mListComment.setVisibility(View.INVISIBLE);
			mLayoutNoComment.setVisibility(View.VISIBLE);
		} else {
			mListComment.setVisibility(View.VISIBLE);
			mLayoutNoComment.setVisibility(View.INVISIBLE);
		}
		// Passes true to onLoadFinish only when exactly 20 rows were added since currCount. With
		// currCount 20 and 40 rows, the value is true; with 33 rows, it is false. currCount then
		// moves to the new size for the next offset.
		int position = comments.size();
		mListComment.onRefreshFinish();
		mListComment.onLoadFinish((position - currCount == 20));
		currCount = position;
	}

	/**** 修改是否允许列表滚动 */
	public void setAllowListViewScroll(boolean isAllowScroll) {
		if (mListComment != null) {
			mListComment.setAllowListViewScroll(isAllowScroll);
		}
	}

	/**
	 * Set only by the two-argument constructor; when null, touches and scroll offsets are not
	 * forwarded.
	 */
	private ServiceDetailsActivity.OnListScrollSlideListener mOnScrollSlideListener;

	/**
	 * Ignores type and position and just redraws the whole list from comments.
	 */
	public void refreshAdapter(String type, int position) {
		if (comments != null) {
			if (mCommentAdapter != null) {
				mCommentAdapter.notifyDataSetChanged();
			}
		}
	}

}

/*
 * Shows a scrolling list of technicians for one service, fetched from a REST endpoint in pages of
 * 30 and rendered by an inner adapter. The technician list is held in one field, which the adapter
 * reads directly; the owning activity can replace it through setPrices, and network loads clear it
 * or append to it. onStart calls refreshTechnicianList, which loads the first page only when the
 * list is empty; the list view's load-more callback then requests the page at nextStart. Touch
 * events and scroll offsets are forwarded to a listener supplied by the host screen. Tapping a row
 * requires a logged-in user, then opens the technician detail screen with the list and paging
 * state.
 */
package com.android.activity.fragment.ShopDetailsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.BaseFragment;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.MyToast;
import com.android.view.RefreshListView;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechnicianListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Page size used both as the request's size parameter and as the threshold for deciding that
	 * preset data may have more pages.
	 */
	private final int TECH_LIST_PAGE_COUNT = 30;
	private String mServiceId;
	private String serviceName;
	private ServiceDetailsActivity.OnListScrollSlideListener mOnScrollSlideListener;
	private Context mContext;
	private View rootView;
	private RefreshListView mListView;
	private View noDataLayout;
	private MyBaseAdapter mAdapter;
	/**
	 * Shared by the adapter, the load callbacks and the detail screen; it may be null until data
	 * arrives or is set.
	 */
	private ArrayList<Technician> lists;
	/**
	 * Offset for the next load-more request; after a successful response it is one page past that
	 * request's start.
	 */
	private int nextStart;

	public TechnicianListFragment() {
		super();
	}

	public TechnicianListFragment(String serivceId, String serviceName, ServiceDetailsActivity.OnListScrollSlideListener listener) {
		super();
		this.mServiceId = serivceId;
		this.serviceName = serviceName;
		this.mOnScrollSlideListener = listener;
	}
	
	public TechnicianListFragment(ArrayList<Technician> lists) {
		super();
		this.lists = lists;
	}

	public void setSerivceId(String serivceId, String serviceName) {
		this.mServiceId = serivceId;
		this.serviceName = serviceName;
	}
	
	/**
	 * Replaces the list wholesale and sets the paging offset to its size, so 45 preset items make
	 * the next load-more request start at 45. The footer is offered only when more than 30 items
	 * were given, e.g. 31 enables it and 30 does not.
	 */
	public void setPrices(ArrayList<Technician> lists) {
		this.lists = lists;
		nextStart = this.lists != null ? this.lists.size() : 0;
		if (this.lists != null && mListView != null) {
			mListView.onLoadFinish(this.lists.size() > TECH_LIST_PAGE_COUNT);//预先添加的数据超过一页则说明可能还有更多数据
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation and reused here; onDestroyView detaches
		// it from its old parent so it can be returned again without a parent conflict.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_technician_listview, container, false);
			mListView = rootView.findViewById(R.id.technician_listview);
			// Refreshing is switched off, so only the load-more callback below does real work.
			mListView.initFooterView(null, false);
			mListView.setAllowRefresh(false);
			mListView.setOverShowMoreView(true);
			mListView.setFooterViewHeight(DisplayUtil.dip2px(getActivity(), 82)); // 底部距离
			mListView.setOnItemClickListener(this);
			
			noDataLayout = rootView.findViewById(R.id.nodata_layout);
			TextView tvNodata = rootView.findViewById(R.id.nodata_tv);
			tvNodata.setTextColor(ContextCompat.getColor(mContext, R.color.text_hint));
			
			mAdapter = new MyBaseAdapter();
			mListView.setAdapter(mAdapter);
			mListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
				}

				@Override
				public void onLoadMoreData() {
					loadTechnicianList(true);
				}
			});
			//将ListView的触摸事件转发给滑动监听
			mListView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mOnScrollSlideListener != null) {
                        mOnScrollSlideListener.onEvent(event);
                    }
					// Returning false leaves the event unconsumed, so the list still scrolls
					// normally while the host listener sees it.
					return false;
				}
			});
			//将ListView滑动的Y坐标转发给滑动监听
			mListView.setOnScrollYListener(new RefreshListView.OnScrollYListener() {
                @Override
                public void onScrollView(View child) { }

                @Override
                public void onScroll(int scrollY) { //返回ListView滑动Y的位置。
                    if (mOnScrollSlideListener != null) {
                        mOnScrollSlideListener.onScrolled(scrollY);
                    }
                }
            });
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, but refreshTechnicianList only hits the network when the list is
		// empty, so returning to this screen keeps loaded pages.
		refreshTechnicianList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshListFooterViewHeight();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public String currentPageName() {
		return "TechnicianListFragment";
	}
	
	/**
	 * Footer height depends on whether the host activity shows its sub-category view: 82dp when
	 * shown, 38dp otherwise. A host that is not ServiceDetailsActivity makes the cast throw, which
	 * is caught and leaves the height unchanged.
	 */
	private void refreshListFooterViewHeight() {
		if (mListView != null) {
			try {
				ServiceDetailsActivity activity = ((ServiceDetailsActivity)mContext);
				if (activity.isShowSubCategoryView()) {
					mListView.setFooterViewHeight(DisplayUtil.dip2px(mContext, 82));
				} else {
					mListView.setFooterViewHeight(DisplayUtil.dip2px(mContext, 38));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void refreshTechnicianList() {
		// Before onCreateView there are no views to update, so the call does nothing.
		if (mListView == null) {
			return;
		}
		if (lists == null || lists.size() == 0) {
			// An empty or null list triggers a fresh load from offset 0 that replaces any existing
			// items.
			loadTechnicianList(false);
		} else {
			if (mAdapter == null) {
				mAdapter = new MyBaseAdapter();
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.notifyDataSetChanged();
			}
			
			// In this branch the list is already known to be non-empty, so the no-data layout ends
			// up hidden.
			boolean hasNoData = lists == null || lists.size() == 0;
			noDataLayout.setVisibility(hasNoData ? View.VISIBLE : View.GONE);
			if (!hasNoData) {
				mListView.onLoadFinish(lists.size() > TECH_LIST_PAGE_COUNT);//预先添加的数据超过一页则说明可能还有更多数据
			}
		}
	}
	//获取技师列表数据
	private void loadTechnicianList(final boolean isLoadMore) {
		// A fresh load always starts at 0 and clears the list on success; load-more continues at
		// nextStart and appends.
		final int start = isLoadMore ? nextStart : 0; //起始位置
		String tag = "refreshTechnicianList";
		DownloadTask task = new DownloadTask();
		task.mUrl = getRequestString(start);
		task.mTag = tag;
		// The task id combines the fixed tag with the service id, so each service's request gets
		// its own id in the download center.
		task.mId = tag + mServiceId;
		task.cookieStatus = 2;
		task.cookiePath = "linjiacookie";
		DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jo) {
				JSONArray jsonArray = jo.optJSONArray("data");
				// Clearing only on a fresh load is what keeps earlier pages when paging; a
				// load-more response is appended instead.
				if (lists == null) {
					lists = new ArrayList<>();
				} else if (!isLoadMore) {
					lists.clear();
				}
				ArrayList<Technician> temp = new ArrayList<>();
				if (jsonArray != null && jsonArray.length() > 0) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						Technician item = gson.fromJson(object.toString(), Technician.class);
						// The service name is not in the response, so each parsed technician is
						// stamped with the name passed in by the host.
						item.setServiceTitle(serviceName);
						temp.add(item);
					}
				}
				
				// nextStart is set one page past this request's start after every successful
				// response, even an empty one. So requests start at 0, 30, 60 and so on.
				nextStart = start + TECH_LIST_PAGE_COUNT;
				lists.addAll(temp);
				
				if (mAdapter == null) {
					mAdapter = new MyBaseAdapter();
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.notifyDataSetChanged();
				}
				
				mListView.onRefreshFinish();
				// More loading is offered only when this response added items and the list now
				// holds over 10; e.g. a first page of 8 disables it, a page of 30 enables it, and
				// an empty page disables it whatever the total.
				mListView.onLoadFinish(temp.size() > 0 && lists.size() > 10);
                
                //显示或隐藏无数据
				if (lists.size() == 0) {
					noDataLayout.setVisibility(View.VISIBLE);
				} else {
					noDataLayout.setVisibility(View.GONE);
				}
            }

            @Override
            public void onFail(String errMsg, int err, boolean isError) {
				MyToast.showToast(mContext, errMsg);
				// The empty-data layout is only updated when isError is set, but the footer
				// is always reset so the list can try loading again.
				if (isError && noDataLayout != null) {
					if (lists == null || lists.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
				}
				if (mListView != null) {//重置旧的状态
					// Passing true keeps load-more available after a failure, so scrolling to the
					// end can retry the same nextStart.
					mListView.onLoadFinish(true);
				}
            }
        });
	}


	/**
	 * Builds the list URL with the service id, the current user id, the community's URL-encoded
	 * city and coordinates, and the page size. A start of -1 leaves out the start parameter; e.g.
	 * start 30 ends the query with "&start=30&size=30".
	 */
	private String getRequestString(int start) {
		User user = UserManager.getInstance(mContext).getUser();
		String userId = (user != null ? user.getUserId() : "");
		Community community = CommunityManager.getInstance(mContext).getCommunity();
		StringBuilder sb = new StringBuilder();
		sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/technicians/v2/buyer_by/").append(mServiceId);
		sb.append("?userId=").append(userId);
		if (community != null) {
			try {
				// The city is URL-encoded as UTF-8 so non-ASCII names survive in the query string;
				// if encoding throws, the city parameter is left without a value and the rest of
				// the URL is still built.
				sb.append("&city=").append(URLEncoder.encode(community.getCity(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			sb.append("&lng=").append(community.getLot());
			sb.append("&lat=").append(community.getLat());
		}
		if (start != -1) {
			sb.append("&start=").append(start);
		}
		sb.append("&size=").append(TECH_LIST_PAGE_COUNT);
		return sb.toString();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView() {
        try {
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item id is the row position, so it doubles as the list index; an id
		// outside the list's bounds is rejected by the range check in openTechnicianInfoActivity.
		openTechnicianInfoActivity((int)id);
	}
	
	/**
	 * Checks the index against the current list before any other work; a logged-out user gets the
	 * login dialog instead, and a successful login calls this method again with the same index.
	 */
	private void openTechnicianInfoActivity(final int index) {
		if (getActivity() == null || index < 0 || index >= lists.size()) {
            return;
        }
		if (UserManager.getInstance(mContext).getUserInfo() == null) {
			LoginDialog loginDialog = LoginDialog.getInstance();//用户未登录，显示登录对话框
			loginDialog.setInfo((Activity)mContext, new UserManager.LoginListener() {
				@Override
				public void onSuccess(User result) {
					openTechnicianInfoActivity(index);
				}

				@Override
				public void onFail(String errMsg, int err, boolean realFail) {
					
				}
			});
			return;
		}

		DaowayApplication app = (DaowayApplication)getActivity().getApplication();
		//将数据交给Application中转
        app.setTechnicianList(lists);
        
		Intent intent = new Intent(mContext, TechnicianInfosActivity.class);
        intent.putExtra("isExtraListData", true);
        intent.putExtra("technicianId", lists.get(index).getDwid()); //对应ID
        // The request URL is built with -1 so it has no start parameter; nextPageStart and
        // nextPageCount are passed separately so the detail screen can request further pages
        // itself.
        intent.putExtra("requestString", getRequestString(-1));
        intent.putExtra("nextPageCount", TECH_LIST_PAGE_COUNT);
        intent.putExtra("nextPageStart", nextStart);
		startActivity(intent);
	}
	
	private class MyBaseAdapter extends BaseAdapter {
		/**
		 * Eight dp converted to pixels once per adapter, used for the row separator heights.
		 */
		private int dp8;
		
		public MyBaseAdapter() {
			dp8 = DisplayUtil.dip2px(mContext, 8);
		}

		@Override
		public int getCount() {
			return lists == null ? 0 : lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists == null ? null : lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returning the position is what lets onItemClick use the id as a list index.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are reused only if they carry a holder tag; otherwise a new row is inflated and
			// its views are looked up once and cached.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();

				convertView = View.inflate(mContext, R.layout.service_details_technician_item, null);
				holder.topLine = convertView.findViewById(R.id.line_all);
				holder.ivIcon = convertView.findViewById(R.id.service_sub_item_image);
				holder.tvName = convertView.findViewById(R.id.service_sub_item_tv_name);
				holder.tvGender = convertView.findViewById(R.id.service_sub_item_tv_gender);
				holder.tvLevel = convertView.findViewById(R.id.service_sub_item_tv_level);
				holder.tv_on_sale = convertView.findViewById(R.id.service_sub_item_tv_on_sale);
				holder.tvDistance = convertView.findViewById(R.id.service_sub_item_tv_distance);
				holder.tvInScope = convertView.findViewById(R.id.service_sub_item_text_in_scope);
				holder.tvGoodComment = convertView.findViewById(R.id.service_sub_item_tv_good_comment);
				holder.vLine = convertView.findViewById(R.id.service_sub_item_vline);
				holder.tvServiceCount = convertView.findViewById(R.id.service_sub_item_tv_service_count);
				holder.tvDes = convertView.findViewById(R.id.service_sub_item_describe);
				holder.tvRZ = convertView.findViewById(R.id.service_sub_item_tv_rz);
				holder.tvNative = convertView.findViewById(R.id.service_sub_item_tv_native);
				holder.tv_jjky = convertView.findViewById(R.id.service_sub_item_ahead_hours_textview_1);
				holder.tvAheadHours = convertView.findViewById(R.id.service_sub_item_tv_ahead_hours);
				holder.atLayout = convertView.findViewById(R.id.service_sub_item_ahead_hours_layout);
				holder.ratingbar = convertView.findViewById(R.id.service_sub_item_ratingbar);
				convertView.setTag(holder);
			}
			
			//第一个Item的分割线比其它要明显
			try {
				if (position == 0) {
					// The first row's separator is one and a half times taller; e.g. at 3x density
					// dp8 is 24px, giving 36px for position 0.
					holder.topLine.getLayoutParams().height = (int)(dp8 * 1.5);
				} else {
					holder.topLine.getLayoutParams().height = dp8;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			Technician item = lists.get(position);
			// Starts the name's width budget at screen width minus 130dp; each visible badge below
			// subtracts its measured width plus padding, so the name gets whatever room is left.
			// E.g. a 1080px screen at 3x density starts at 690px, and a gender label 40px wide
			// leaves 690 - 40 - 15 = 635px.
			int maxTV2Width = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 130); // 默认最大显示名字长度

			String gender = item.getSex();
			holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(item.getName()));
			//gender
			if(!MyTextUtil.isEmptyString(gender)){
				holder.tvGender.setText(gender);
				holder.tvGender.setVisibility(View.VISIBLE);
				maxTV2Width = maxTV2Width - MyTextUtil.getStringWidth(holder.tvGender) - DisplayUtil.dip2px(mContext, 5);
			}else{
				holder.tvGender.setVisibility(View.GONE);
			}
			
			// The work-length value selects one of two badge styles; any other value hides the
			// badge and costs no width.
			if(TextUtils.equals("new", item.getWorkLength())){//新人
				holder.tvLevel.setVisibility(View.VISIBLE);
				holder.tvLevel.setText("新人"); 
				holder.tvLevel.setTextColor(Color.WHITE);
				holder.tvLevel.setBackgroundResource(R.drawable.view_tech_list_level_new_bg);

				// The measured text width plus 15dp of padding is reserved for the badge.
				int width1 = MyTextUtil.getStringWidth(holder.tvLevel) + DisplayUtil.dip2px(mContext, 6*2+3);
				maxTV2Width = maxTV2Width - width1;
			}else if(TextUtils.equals("airborne", item.getWorkLength())){// 空降
				holder.tvLevel.setVisibility(View.VISIBLE);
				holder.tvLevel.setText("新到"); 
				holder.tvLevel.setTextColor(Color.WHITE);
				holder.tvLevel.setBackgroundResource(R.drawable.view_tech_list_level_old_bg);

				int width1 = MyTextUtil.getStringWidth(holder.tvLevel) + DisplayUtil.dip2px(mContext, 6*2+3);
				maxTV2Width = maxTV2Width - width1;
			}else{
				holder.tvLevel.setVisibility(View.GONE);
			}
			//优惠活动
			String onSale = item.getTag1();
			if (TextUtils.isEmpty(onSale)) {
				holder.tv_on_sale.setVisibility(View.GONE);
			} else {
				// Only the first comma-separated entry is shown, so "a,b" displays "a".
				if (onSale.contains(",")) {
					String[] sales = onSale.split(",");
					holder.tv_on_sale.setText(sales[0]); 
				} else {
					holder.tv_on_sale.setText(onSale);
				}
				holder.tv_on_sale.setVisibility(View.VISIBLE);
				maxTV2Width -= MyTextUtil.getStringWidth(holder.tv_on_sale) + DisplayUtil.dip2px(mContext, 5*2+5);
				
			}
			
			
			if (item.isInScope()) {
				holder.tvInScope.setVisibility(View.GONE);
			}else{
				holder.tvInScope.setVisibility(View.VISIBLE);
			}
			
			String aheadHours = item.getFastestDay();
			// A literal "null" string is treated like a missing value and hides the block.
			if (TextUtils.isEmpty(aheadHours) || "null".equals(aheadHours)) {
				holder.atLayout.setVisibility(View.GONE);
			} else {
			    holder.atLayout.setVisibility(View.VISIBLE);
			    holder.tvAheadHours.setText(aheadHours);
			    // Text containing "月" switches the block to the grey style; anything else uses the
			    // second style and text color.
			    if (aheadHours.contains("月")) {
			        holder.atLayout.setBackgroundResource(R.drawable.text_ahead_hours_border_shape1);
			        holder.tv_jjky.setBackgroundResource(R.drawable.text_ahead_hours_bg_shape1);
			        holder.tvAheadHours.setTextColor(0xFFC1C1C1);
			    } else {
			        holder.atLayout.setBackgroundResource(R.drawable.text_ahead_hours_border_shape2);
                    holder.tv_jjky.setBackgroundResource(R.drawable.text_ahead_hours_bg_shape2);
                    holder.tvAheadHours.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
			    }
			    
			    // The block reserves the wider of its label (plus 4dp) and its value, plus 10dp of
			    // margin.
			    int width23 = Math.max(MyTextUtil.getStringWidth(holder.tv_jjky) + DisplayUtil.dip2px(mContext, 4), MyTextUtil.getStringWidth(holder.tvAheadHours));
			    maxTV2Width -= width23 + DisplayUtil.dip2px(mContext, 10);
			}
			
			holder.tvName.setMaxWidth(maxTV2Width);
			
			float tran = 3.0F;
			try {
				// Falls back to a 3.0 rating when the level is missing or not a number.
				tran = Float.parseFloat(item.getLevel());
			} catch (Exception e) {
			}
			
			holder.ratingbar.setRating(tran);

			String commentNumView = item.getCommentNumView();
			if (!MyTextUtil.isEmptyString(commentNumView)) {
				holder.tvServiceCount.setVisibility(View.VISIBLE);
				holder.tvServiceCount.setText(String.format(Locale.CHINA, "评论%s", commentNumView));
				
				// The positive rate is scaled to a percentage and truncated; e.g. 0.956 gives 95
				// and shows "好评95%", while 0 hides the label.
				int rate= (int)ArithTool.mul(item.getPositiveCommentRate(), 100);
				if(rate==0){
					holder.tvGoodComment.setVisibility(View.GONE);
				}else{
					holder.tvGoodComment.setVisibility(View.VISIBLE);
                    holder.tvGoodComment.setText(String.format(Locale.CHINA, "好评%d%%", rate));
				}
			} else {
				// Without a comment count both the count and the positive-rate labels are hidden.
				holder.tvServiceCount.setVisibility(View.GONE);
				holder.tvGoodComment.setVisibility(View.GONE);
			}
			
			holder.vLine.setVisibility(View.GONE);
			String describe = item.getDescription();
			// A null or literal "null" description is shown as empty text, and surrounding
			// whitespace is trimmed.
			if(describe == null || "null".equals(describe)){
				describe = "";
			}
			holder.tvDes.setText(describe.trim());
			

			
			String distance = item.getDistanceView();
			if (TextUtils.isEmpty(distance) || "null".equals(distance)) {
			    holder.tvDistance.setVisibility(View.GONE);
			} else {
				holder.tvDistance.setVisibility(View.VISIBLE);
				holder.tvDistance.setText(String.format("距我 %skm", distance));
			}
            
            // The badge is shown only when the ID-card status is exactly 1.
            holder.tvRZ.setVisibility(item.getIdCardStatus() == 1 ? View.VISIBLE : View.GONE);
            
            String nativeStr = item.getNativePlace();
            if (TextUtils.isEmpty(nativeStr)) {
                holder.tvNative.setVisibility(View.GONE);
            } else {
                holder.tvNative.setVisibility(View.VISIBLE);
                holder.tvNative.setText(nativeStr);
            }
            
            String webImagePath = item.getWorkPhoto();
            MyImageLoader.getInstance().loadCircleImagePH(mContext, webImagePath, R.mipmap.icon_head_comment, holder.ivIcon);
            // The row position is stored on the avatar view's tag.
            holder.ivIcon.setTag(position);
			return convertView;
		}

		/**
		 * Holds one row's views, found once when the row is inflated, so a recycled row skips
		 * findViewById.
		 */
		private class ViewHolder {
			private View topLine;
			private MyImageView ivIcon;
			private TextView tvInScope;
			private TextView tvName; 
			private TextView tvGender;
			private TextView tvLevel;
			private TextView tv_on_sale;
			private TextView tvGoodComment;
			private TextView tvAheadHours;
			private TextView tvDistance;
			private TextView tvServiceCount;
			private View vLine;
			private TextView tvDes;
			private TextView tvRZ;
			private TextView tvNative;
			private View atLayout;
			private TextView tv_jjky;
			private RatingBar ratingbar;
		}
	}
}

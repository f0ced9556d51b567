package com.android.activity.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.BaseFragment;
import com.android.activity.MyUriParseUtil;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.Community;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.LocationWrapper;
import com.android.control.tool.Util;
import com.android.view.MyImageView;
import com.android.view.banner.BannerIndicator;
import com.android.view.banner.BannerLayoutManager;
import com.android.view.banner.BannerPager;
import com.android.view.pullableview.PullToRefreshLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Home tab. A pull-to-refresh list of header sections, followed by rows whose kind depends on
 * currentIndex.
 */
public class HomeFragment extends BaseFragment  implements View.OnClickListener {
	private Context mContext;
	private DecimalFormat df;
	private int currentIndex=0;
	private PullToRefreshLayout homeRefreshLayout;


	private int displayWidth;
	// 新手专区
	private ArrayList<Price> newUserPrices;



	/**
	 * Opens a promotion's tag either as a web page or as an in-app URI, reporting the given
	 * referer.
	 */
	private class MyPromotionOnClickListener implements View.OnClickListener {

		private final String referer ;
		private MyPromotionOnClickListener(String referer) {
			this.referer = referer;
		}

		@Override
		public void onClick(View v) {
			// A null tag is rejected before the String cast. Rapid repeat clicks are dropped.
			if(Util.isFastDoubleClick() || v.getTag() == null) {
				return ;
			}
			String tag = (String) v.getTag();
			saveClickAction(getClass().getSimpleName(), v.getId());
			// The "index_scene" referer maps to "scene", and every other referer maps to
			// "activity".
			String orderReferer = TextUtils.equals(this.referer, "index_scene")?"scene":"activity";
			// The click is recorded before the empty-tag check, so an empty tag is still counted
			// but opens nothing.
			DaowayApplication.setOrderClickAction(orderReferer);
			if(TextUtils.isEmpty(tag)) {
				return ;
			}
			// Any tag starting with "http", including https, opens in the web view. This one page
			// opens only when checkIsLogin() returns true.
			if(tag.startsWith("http")) {
				if(TextUtils.equals(tag, "https://www.service.example/activity/20160713/willshare.html")
						&& !checkIsLogin()) {
					return ;
				}
				Intent intent = new Intent(mContext,BannerWebviewActivity.class);
				intent.putExtra("url",tag);
				startActivity(intent);
			} else {

				// Other tags go to the in-app URI parser. A parse failure is only logged, so the
				// click does nothing.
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
			// Square images, three to a row after 60dp of margins. Example: 1080 px screen at
			// density 3 gives (1080 - 180) / 3 = 300 px.
			int lvWidth = (int) ((Util.getScreenWidth(mContext) - DisplayUtil
					.dip2px(mContext, 60)) / 3F );
			viewHolder.ivPic.getLayoutParams().width = lvWidth ;
			viewHolder.ivPic.getLayoutParams().height = lvWidth ;
			Price info = list.get(position);
			// The position is stored as an Integer tag at bind time and read back by the click
			// listener below.
			viewHolder.itemLayout.setTag(position);
			MyImageLoader.getInstance().loadRoundImagePH(mContext, info.getPicUrl(),  com.android.daoway.R.mipmap.img_pic_default, 5,viewHolder.ivPic);
			viewHolder.tvName.setText(info.getName());
			viewHolder.tvPrice.setText(df.format(info.getPrice()));
			viewHolder.tvUnit.setText(info.getPriceUnit());
		}

		@Override
		public int getItemCount() {
			// A null list shows no items.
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
							// The list index comes from the tag set at bind time, not from the
							// holder's current adapter position.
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
		 * This formatter shadows the fragment's df within this adapter.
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
			// Three items per row after 84dp of margins. Only the item width and the image height
			// are set. Example: 1080 px at density 3 gives (1080 - 252) / 3 = 276 px.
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
		// A price of 0.009 or less counts as zero, so it is never discounted. A null or empty
		// promotion list also shows the plain price.
		if(price > 0.009 && firstPromotion != null && firstPromotion.size() > 0) {
			Promotion.TotalReduceEntity entity = ArithTool.getReduceEntity(info, firstPromotion);
			double x = info.getMinBuyNum();
			double y = entity.getReduce();
			// The per-unit price after the first-order reduction is spread over the minimum
			// purchase. Example: price 50, min buy 2, reduce 20 gives (100 - 20) / 2 = 40, shown
			// next to a struck-through ¥50.
			double newPrice = (price * x - y) / x;

			// The reduced price is shown only when it is at least about a cent lower. Otherwise
			// the plain price is shown and the original-price field is cleared.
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

		// Only the first item shows the top divider.
		viewHolder.topLine.setVisibility(position != 0 ? View.GONE : View.VISIBLE);
		}

		@Override
		public int getItemCount() {
			// A null newUserPrices list shows no items.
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
				// setFlags replaces all existing paint flags, so anti-aliasing is set again here
				// together with the strike-through.
				tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);

				item.setOnClickListener((View v) -> {
					if(Util.isFastDoubleClick()) {
						return;
					}
					DaowayApplication.setOrderClickAction("newzone");
					int position = (int) v.getTag();
					Price price = newUserPrices.get(position);
					ServiceManager.getInstance(mContext).setTempPriceInfo(price);
					// The group id is sent only for a main item whose name equals its group id.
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


	private class MyLocationListener implements LocationWrapper.MyOnLocationResultListener {
		@Override
		public void onLocationSuccess(double lat, double lot, float accuracy) {
			Community info = CommunityManager.getInstance(mContext).getCommunity();

			try {
				// A null community or any other failure is caught and logged, and no dialog is
				// shown.
				double distance = getDistance(info.getLat(), info.getLot(), lat, lot);
				if(distance > 20) {
					// The dialog is shown one second later, only when the device is more than 20
					// km from the saved community. The no-argument Handler posts to the calling
					// thread's Looper.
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

			// Haversine central angle between the two points in radians, multiplied below by the
			// equatorial radius in km.
			double R0 = 2
					* Math.asin(Math.sqrt(Math.pow(Math.sin(d1 / 2), 2)
					+ Math.cos(lat0) * Math.cos(lat1)
					* Math.pow(Math.sin(d2 / 2), 2)));

			R0 *= R;

			// Rounds to four decimals by way of float division, so the result carries float
			// precision. Example: 12.345678 km becomes 123457 / 10000 = 12.3457.
			return Math.round(R0 * 10000) / 10000.0F;
		}

		@Override
		public void onLocationFail() {

		}

	}

	private class MyListRefreshListener implements PullToRefreshLayout.OnRefreshListener {

		/**
		 * Remembers whether the shade is visible, so visibility changes only when the scroll
		 * crosses zero.
		 */
		private boolean flag;

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// A pull refresh always returns to index 0. Load-more reloads whatever index is
			// current.
			currentIndex = 0;
			refreshCommunityInfo();
			loadHasTechTab(false);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			reloadContent(currentIndex, false);
		}


		@Override
		public void onScroll(float top) {
			if(top > 0) {
				if(!flag) {
					flag = true;
					homeRefreshLayout.setRefreshViewShadeVisibility(View.VISIBLE);
				}
			} else {
				if(flag) {
					flag = false;
					homeRefreshLayout.setRefreshViewShadeVisibility(View.INVISIBLE);
				}

			}
		}
	}


	private class MyHomeRecyclerAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

				// New-user items scroll horizontally inside the vertical home list.
				mNewUserRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false));
			}

		}

		private class GuaranteeViewHolder extends RecyclerView.ViewHolder {
			private GuaranteeViewHolder(View view) {
				super(view);
			}
		}

		/**
		 * 类目
		 */
		private class CategoryViewHolder extends RecyclerView.ViewHolder {
			private final RecyclerView mCategoryRecyclerView;

			private MyCategoryPagerAdapter mCategoryPagerAdapter;

			private CategoryViewHolder(View view) {
				super(view);

				this.mCategoryRecyclerView = (RecyclerView)view.findViewById(com.android.daoway.R.id.home_category_recyclerview);

				// Five columns. Nested scrolling is off so the grid moves with the outer list.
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
					// The clicked item's id, not its position, indexes categorys2.
					Category category = categorys2.get((int) id);
					openCategoryServicePage(category);
				});
			}
		}

		private class BannerADViewHolder extends RecyclerView.ViewHolder {
			private final BannerPager mBannerViewPager;
			private final BannerIndicator indicator;

			private BannerADViewHolder(View view) {
				super(view);
				this.mBannerViewPager = (BannerPager) view.findViewById(com.android.daoway.R.id.home_banner_viewpager);
				this.indicator = (BannerIndicator) view.findViewById(com.android.daoway.R.id.indicator);

				mBannerViewPager.setLayoutManager(new BannerLayoutManager(mContext));
				// Each page change moves the indicator, and the pager then advances on its own.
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
			if(subViewType != super.getItemViewType(position)
					&& subViewType != 12
					&& subViewType != 6
					&& subViewType != 7
					&& subViewType != 11
					&& subViewType != 18
					&& subViewType != 19
					&& subViewType != 13
					&& subViewType != 16
					&& subViewType != 17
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
			if(viewType == 1) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_banner, viewGroup, false
				);
				BannerViewHolder headerViewHolder = new BannerViewHolder(bannerView);
				return headerViewHolder;
			} else if (viewType == 9) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_banner_ad, viewGroup, false
				);
				return new BannerADViewHolder(bannerView);
			} else if (viewType == 2) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_guarantee, viewGroup, false
				);
				return new GuaranteeViewHolder(bannerView);
			} else if (viewType == 3) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_category_bar, viewGroup, false
				);
				return new CategoryViewHolder(bannerView);
			} else if (viewType == 4) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_new_user, viewGroup, false
				);
				return new NewUserViewHolder(bannerView);
			} else if (viewType == 5) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_category_2, viewGroup, false
				);
				return new Category2ViewHolder(bannerView);
			} else if (viewType == 6) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_promotion_1, viewGroup, false
				);
				return new Activity1ViewHolder(bannerView);
			} else if (viewType == 7) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_promotion_2, viewGroup, false
				);
				return new Activity2ViewHolder(bannerView);
			} else if (viewType == 10) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.header_home_price_tab, viewGroup, false
				);
				return new PriceTabViewHolder(bannerView);
			} else if (viewType == 12) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.layout_item_home_scene, viewGroup, false
				);
				return new SceneViewHolder(bannerView);
			} else if (viewType == 13 || viewType == 16 || viewType == 17 || viewType == 14) {
				View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(
						com.android.daoway.R.layout.layout_item_home_technician, viewGroup, false
				);
				return new TechViewHolder(bannerView);
			} else if(viewType == 15) {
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
				// An empty payload list makes the base class fall through to the two-argument bind
				// below.
				super.onBindViewHolder(holder, position, payloads);
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
			// The type is recomputed from the position rather than read from the holder, so it
			// must agree with the type that created the holder.
			int viewType = findHomeListTypeByPosition(i);
			switch (viewType) {
				case 1:
					onBindBannerViewHolder((BannerViewHolder)holder);
					break;
				case 9:
					onBindBannerADViewHolder((BannerADViewHolder) holder);
					break;
				case 3:
					onBindCategoryViewHolder((CategoryViewHolder)holder);
					break;
				case 5:
					onBindCategory2ViewHolder((Category2ViewHolder) holder);
					break;
				case 4:
					onBindNewUserViewHolder((NewUserViewHolder)holder);
					break;
				case 6:
					onBindPromotion1ViewHolder((Activity1ViewHolder)holder, findHomeListIndexByPosition(i));
					break;
				case 7:
					onBindPromotion2ViewHolder((Activity2ViewHolder)holder, findHomeListIndexByPosition(i));
					break;
				case 10:
					onBindPriceTabViewHolder((PriceTabViewHolder) holder);
					break;
				case 2:
					onBindGuaranteeViewHolder((GuaranteeViewHolder)holder);
					break;
				default:
					// Rows past the header sections are indexed from zero within the lower list.
					// The holder class cast here depends on currentIndex and must match what
					// onCreateViewHolder built for that row's type, or the cast throws.
					i -= getHomeListSize();
					// currentIndex 0 binds recommend-top rows, 1 to 3 bind technician rows, and
					// anything else binds price rows.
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

	}
}

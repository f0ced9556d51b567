package com.android.activity.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.adapter.HomeCategory2Adapter;
import com.android.application.DaowayApplication;
import com.android.bean.Category;
import com.android.bean.HomeServiceItem;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.Technician;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.banner.BannerIndicator;
import com.android.view.banner.BannerLayoutManager;
import com.android.view.banner.BannerPager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
	private Context mContext;

	private ArrayList<Category> categorys;
	private ArrayList<Category> categorys2;
	private ArrayList<Price> priceList;
	private ArrayList<HomeServiceItem> recommendServices;
	private ArrayList<Technician> techList;

	private String newUserTitle;
	private String newUserSubTitle;

	private int displayWidth;
	private int bannerViewHeight;
	private int currentIndex;

	private DecimalFormat df;

	/**
	 * A single list with header rows (banner, categories, new-user section and others) followed by
	 * rows for the current tab's data.
	 */
	private class MyHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		private void onBindCategoryViewHolder(CategoryViewHolder holder) {
			// The pager adapter is created once per holder; later binds only refresh it.
			if(holder.mCategoryPagerAdapter==null) {
				holder.mCategoryPagerAdapter = new MyCategoryPagerAdapter(categorys);
				holder.mCategoryRecyclerView.setAdapter(holder.mCategoryPagerAdapter);
			} else {
				holder.mCategoryPagerAdapter.notifyDataSetChanged();
			}
		}

		private void onBindCategory2ViewHolder(Category2ViewHolder holder) {
			// A new adapter is created on every bind, and the grid height is recomputed from it.
			HomeCategory2Adapter adapter = new HomeCategory2Adapter(mContext, categorys2);
			holder.category2GridView.setAdapter(adapter);

			// number of grid rows, five items per row
			int count = adapter.getCount() % 5 > 0 ? adapter.getCount() / 5 + 1 : adapter.getCount() / 5;
			View view;
			int totalHeight = 0;
			// Sums the measured height of one item per row, so the GridView gets a fixed height
			// and shows every row inside the scrolling list. For example, 12 categories give 12 %
			// 5 = 2 > 0, so 12 / 5 + 1 = 3 rows are measured.
			for (int i = 0; i < count; i++) {
				view = adapter.getView(i, null, holder.category2GridView);
				// Passing 0, 0 is an unspecified measure spec, so each view reports its natural
				// height.
				view.measure(0, 0);
				totalHeight += view.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = holder.category2GridView.getLayoutParams();
			// The extra 10dp is added on top of the summed row heights.
			params.height = totalHeight + DisplayUtil.dip2px(mContext, 10);
			holder.category2GridView.setLayoutParams(params);

		}

		private class CategoryViewHolder extends RecyclerView.ViewHolder{
			private final RecyclerView mCategoryRecyclerView;
			private MyCategoryPagerAdapter mCategoryPagerAdapter;
			private CategoryViewHolder(View itemView) {
				super(itemView);
				mCategoryRecyclerView = (RecyclerView)itemView.findViewById(R.id.home_category_recyclerview);
				GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5,GridLayoutManager.VERTICAL,false);
				mCategoryRecyclerView.setLayoutManager(gridLayoutManager);
				// Nested scrolling is off so the grid scrolls with the outer list instead of by
				// itself.
				mCategoryRecyclerView.setNestedScrollingEnabled(false);
			}
		}

		private class Category2ViewHolder extends RecyclerView.ViewHolder {
			private final GridView category2GridView;


			private Category2ViewHolder(View itemView) {
				super(itemView);
				category2GridView = itemView.findViewById(R.id.home_category_gridview);
				category2GridView.setOnItemClickListener((parent, view, position, id) -> {
					if (Util.isFastDoubleClick()) {
						return;
					}

					DaowayApplication.setOrderClickAction("quickbar");
					// The item id is used as the index into categorys2, so it must match the
					// item's position in that list.
					Category category = categorys2.get((int)id);
					openCategoryServicePage(category);
				});
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Header rows come first; findHomeListTypeByPosition returns -1 once the position is
			// past them. The remaining rows take a type chosen by the current tab (currentIndex).
			if(position>=0){
				int type = findHomeListTypeByPosition(position);
				if (type != -1){
					return type;
				}

				try {
					if(currentIndex == 0) { //列表为推荐
						return 15;
					}else if(currentIndex == 1 || currentIndex == 2 || currentIndex == 3){ //技师列表
						// If the first technician has no dwid, every technician row uses type 14,
						// whatever the tab.
						if(techList != null && techList.size() > 0 && techList.get(0).getDwid() == null) {
							return 14;
						}
						if(currentIndex == 2) {
							return 16;
						} else if(currentIndex==3){
							return 17;
						}else {
							return 13;
						}
					}else {
						// Converts the adapter position into a priceList index by removing the
						// header rows. A null entry in priceList gets its own row type, 12.
						int index=position-getHomeListSize();
						if(index<priceList.size()&&priceList.get(index)==null) {
							return 12;
						}else if(currentIndex==4){
							return 11;//其他
						}else if(currentIndex==5){
							return 18;
						} else{
							return 19;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return super.getItemViewType(position);
		}

		@Override
		public int getItemCount() {
			// The count is the header rows plus the list for the current tab. A null list leaves
			// only the headers.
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

		private void onBindBannerViewHolder(BannerViewHolder holder) {
			holder.mBannerViewPager.getLayoutParams().height = bannerViewHeight;
			// The background's top margin follows the banner height. For example, a 500px banner
			// gives 500 / 2.5 = 200px, plus the status bar and 100dp.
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
			// The indicator is resized only when the page count changed.
			if(bannerAdapter.getItemCount()!=holder.indicator.getCount()) {
				holder.indicator.setIndicatorCount(bannerAdapter.getItemCount());
			}
		}

		private void onBindBannerADViewHolder(BannerADViewHolder holder) {
			// The ad banner keeps a fixed ratio to the screen width; 1080px wide gives 1080 / 3.75
			// = 288px tall.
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

		private class BannerADViewHolder extends RecyclerView.ViewHolder {

			private final BannerPager mBannerViewPager;
			private final BannerIndicator indicator;

			private BannerADViewHolder(View itemView) {
				super(itemView);
				mBannerViewPager = (BannerPager)itemView.findViewById(R.id.home_banner_viewpager);
				indicator = (BannerIndicator)itemView.findViewById(R.id.indicator);
				mBannerViewPager.setLayoutManager(new BannerLayoutManager(mContext));
				mBannerViewPager.addOnPageChangeListener(indicator::setCurrentIndicator);
				mBannerViewPager.setAutoRun(true);
			}
		}

		private void onBindNewUserViewHolder(NewUserViewHolder holder) {
			// A literal "null" string is treated as empty. The default is written back into the
			// field, so later binds reuse it.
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

		private class NewUserViewHolder extends RecyclerView.ViewHolder {
			private MyNewUserAdapter mNewUserAdapter;
			private final TextView tvTitle;
			private final TextView tvSubTitle;
			private final RecyclerView mNewUserRecyclerView;

			private NewUserViewHolder(View itemView) {
				super(itemView);
				tvTitle = (TextView)itemView.findViewById(R.id.home_new_user_tv_title);
				tvSubTitle = (TextView)itemView.findViewById(R.id.home_new_user_tv_sub_title);
				mNewUserRecyclerView = (RecyclerView)itemView.findViewById(R.id.home_new_user_recyclerview);
				mNewUserRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			}
		}

		private void onBindPriceViewHolder(PriceViewHolder holder,int position) {
			// position is an index into priceList, not an adapter position. Out-of-range or
			// missing data leaves the holder unchanged.
			if(priceList==null||position<0||position>=priceList.size()) {
				return;
			}
			// Square image for a two-column grid with 30dp of total horizontal spacing. On a
			// 1080px screen at density 3 this is (1080 - 90) / 2 = 495px.
			int size = (displayWidth-DisplayUtil.dip2px(mContext,30))/2;
			holder.mImgPic.getLayoutParams().height=size;
			holder.itemShade.getLayoutParams().height=size;
			Price price = priceList.get(position);
			holder.itemLayout.setTag(position);
			// The top divider is hidden for indices 0 and 1, which form the first two-column row.
			if(position>1){
				holder.topLine.setVisibility(View.VISIBLE);
			} else {
				holder.topLine.setVisibility(View.GONE);
			}
			if(price.isInDistanceScope()) {
				holder.itemShade.setVisibility(View.GONE);
			} else {
				holder.itemShade.setVisibility(View.VISIBLE);
			}
			holder.mIvPricePlay.setVisibility(View.GONE);
			if(price.isQuick()) {
				holder.mIvZY.setVisibility(View.GONE);
			}
			String picUrl = price.getPicUrl();
			MyImageLoader.getInstance().loadGranularRoundTopImagePH(mContext, picUrl, R.mipmap.img_pic_default,8,holder.mImgPic);
			String title = price.getNotice();
			if(TextUtils.isEmpty(title)) {
				holder.mTvTag.setVisibility(View.GONE);
			}else {
				holder.mTvTag.setVisibility(View.VISIBLE);
				holder.mTvTag.setText(title);
				// The tag background is picked by text length: 1–2, 3, 4, or more characters.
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
			// Width budget for the promotion label plus the price text, in one half-screen column
			// minus 54dp.
			int TextW = (int) ((Util.getScreenWidth(mContext)/2.0F)-DisplayUtil.dip2px(mContext,54));
			if(currentIndex==4) {
				holder.priceLayout.setVisibility(View.GONE);
			} else {
				// Prices below 0.009 count as zero, so no price text is shown.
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
				// The appointment badge needs appointment support and a VIP price at or above the
				// appointment minimum after rounding. When it shows, the promotion labels are all
				// hidden.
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
						// 35dp is reserved when the item has an event mark. If the label, price
						// and unit together exceed TextW, the shorter wording is used.
						int labelSize = price.isHasEvent()? DisplayUtil.dip2px(mContext, 35):0;
						labelSize += MyTextUtil.getStringWidth(holder.mTvTR);
						labelSize += (MyTextUtil.getStringWidth(holder.mTextPrice) + MyTextUtil.getStringWidth(holder.mTextPriceUnit));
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
						// The threshold wording is used only when the threshold exceeds the
						// reduction and is above the VIP price. Otherwise the reduction reads as
						// unconditional.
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
						// Shows the threshold only when it is above the VIP price.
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
				// The price row stays visible if any badge or label is shown, or if the price is
				// above 0.009.
				if(isHasMZFY || isHasTR || isHasFR || price.getPrice() > 0.009) {
					holder.priceLayout.setVisibility(View.VISIBLE);
				} else {
					holder.priceLayout.setVisibility(View.GONE);
				}
			}
			// Sales and rating lines are not shown on the tab with index 0.
			if(currentIndex==0) { //推荐列表无已售X等
				holder.mSalesLayout.setVisibility(View.GONE);
			} else {
				if(currentIndex==4) {
					if(!MyTextUtil.isEmptyString(price.getOrderTakingCountView())) {
						// Tab 4 shows a service count instead of a sales count.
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
				// "--" and "null" mean no rating. The separator line is hidden with it, even when
				// sales text is shown.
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
					// A score that fails to parse is shown as given, with the suffix appended.
					try {
						double dRate = Double.parseDouble(rate);
						rate = String.format("%s分", Util.getDecimalFormat("#0.0").format(dRate));
					} catch (Exception e) {
						rate = String.format("%s分", rate);
					}
					holder.mTextShopScore.setText(rate);
					holder.mTextShopScore.setVisibility(View.VISIBLE);
				} else {
					holder.mTextShopScore.setVisibility(View.GONE);
				}
				// The shop score alone does not keep this layout visible; only the sales or rating
				// text does.
				holder.mSalesLayout.setVisibility(holder.mTextSales.getVisibility()==View.VISIBLE || holder.mTextSales2.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
			}
		}
	}
}

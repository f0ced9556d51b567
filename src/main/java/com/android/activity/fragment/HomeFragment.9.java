package com.android.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.BaseFragment;
import com.android.activity.CategoryDetailsActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Banner;
import com.android.bean.Category;
import com.android.bean.HomeServiceItem;
import com.android.bean.Price;
import com.android.control.MyImageLoader;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyImageView;
import com.android.view.banner.BannerIndicator;
import com.android.view.banner.BannerLayoutManager;
import com.android.view.banner.BannerPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Home screen fragment. Its view holders' click listeners read categorys, categorys2, priceList
 * and recommendServices at click time, so those lists must still match what is on screen when a
 * tap arrives.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private ArrayList<Category> categorys2;

    private Context mContext;

    private int displayWidth;
    private int titleBarHeight;
    private int currentIndex;

    private ArrayList<Category> categorys;

    private ArrayList<Banner> banners;

    private ArrayList<Banner> goldBanners;

    private ArrayList<HomeServiceItem> recommendServices;
    private ArrayList<Price> priceList;

    private class MyHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private class BannerViewHolder extends RecyclerView.ViewHolder {
            private final BannerPager mBannerViewPager;
            private final BannerIndicator indicator;
            private final View bannerViewBg;

            private BannerViewHolder(View itemView) {
                super(itemView);
                // Taken from titleBarHeight when the holder is created, so a later change to that
                // field does not reach holders that already exist.
                itemView.findViewById(R.id.home_banner_view_bg_1).getLayoutParams().height = titleBarHeight;
                mBannerViewPager = itemView.findViewById(R.id.home_banner_viewpager);

                // Push the banner below the status bar when its height is known
                int statusHeight = DaowayApplication.getStatusHeight();
                // When the status bar height is not known (0), the margin from the layout is kept.
                // Example: a 72px status bar at density 3 gives 72 + 300 = 372px.
                if (statusHeight > 0){
                    int mTopHeight = statusHeight + DisplayUtil.dip2px(mContext, 100.0F);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.findViewById(R.id.home_banner_layout).getLayoutParams();
                    params.topMargin = mTopHeight;
                }

                bannerViewBg = itemView.findViewById(R.id.home_banner_bg_layout);

                indicator = itemView.findViewById(R.id.indicator);

                BannerLayoutManager bannerLayoutManager = new BannerLayoutManager(mContext);

                mBannerViewPager.setLayoutManager(bannerLayoutManager);
                // Keeps the dots in step with the page shown, including pages turned by auto-run.
                mBannerViewPager.addOnPageChangeListener(indicator::setCurrentIndicator);
                mBannerViewPager.setAutoRun(true);
            }
        }

        private class BannerADViewHolder extends RecyclerView.ViewHolder {
            private final BannerPager mBannerViewPager;
            private final BannerIndicator indicator;

            private BannerADViewHolder(View itemView) {
                super(itemView);
                mBannerViewPager = (BannerPager) itemView.findViewById(R.id.home_banner_viewpager);
                indicator = (BannerIndicator) itemView.findViewById(R.id.indicator);

                BannerLayoutManager bannerLayoutManager = new BannerLayoutManager(mContext);
                mBannerViewPager.setLayoutManager(bannerLayoutManager);
                mBannerViewPager.addOnPageChangeListener(indicator::setCurrentIndicator);
                mBannerViewPager.setAutoRun(true);

            }
        }

        private class Category2ViewHolder extends RecyclerView.ViewHolder {
            private final GridView category2GridView;

            private Category2ViewHolder(View itemView) {
                super(itemView);
                category2GridView = (GridView) itemView.findViewById(R.id.home_category_gridview);
                category2GridView.setOnItemClickListener((parent, view, position, id) -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    DaowayApplication.setOrderClickAction("quickbar");
                    // The grid's row id, not its position, is used as the index into categorys2,
                    // so the grid adapter's ids must equal indexes into that list.
                    Category category = categorys2.get((int) id);
                    openCategoryServicePage(category);
                });
            }
        }

        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerView mCategoryRecyclerView;
            private MyCategoryPagerAdapter mCategoryPagerAdapter;

            private CategoryViewHolder(View itemView) {
                super(itemView);

                mCategoryRecyclerView = itemView.findViewById(R.id.home_category_recyclerview);

                // Five columns, matching the width / 5 cell width set in MyCategoryPagerAdapter.
                mCategoryRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));

                // Lets the category grid scroll with the home list instead of taking the gesture
                // itself.
                mCategoryRecyclerView.setNestedScrollingEnabled(false);
            }
        }

        private class GuaranteeViewHolder extends RecyclerView.ViewHolder {
            private GuaranteeViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class NewUserViewHolder extends RecyclerView.ViewHolder {
            private MyNewUserAdapter mNewUserAdapter;
            private final TextView tvTitle;
            private final TextView tvSubTitle;
            private final RecyclerView mNewUserRecyclerView;

            private NewUserViewHolder(View itemView) {
                super(itemView);

                tvTitle = itemView.findViewById(R.id.home_new_user_tv_title);
                tvSubTitle = itemView.findViewById(R.id.home_new_user_tv_sub_title);

                mNewUserRecyclerView = itemView.findViewById(R.id.home_new_user_recyclerview);

                mNewUserRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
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

                itemLayout.setOnClickListener(v -> {
                    // The tag must hold this row's index into priceList as an Integer. Unboxing a
                    // null tag throws, so binding has to set it before the row can be tapped.
                    int position = (int) v.getTag();
                    Price price = priceList.get(position);
                    // Tab 4 opens the service page by id and skips caching the price. Tabs 5 and 6
                    // set their click action and fall through to the price page. Any other tab
                    // leaves the previous click action unchanged.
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
                    // The tapped price is cached in ServiceManager before the details page starts.
                    sm.setTempPriceInfo(price);

                    String groupId = null;
                    // A group id is sent only for a main item whose name equals its group id.
                    // Otherwise the page is opened by price id alone.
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
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3, RecyclerView.VERTICAL, false));

                tvMore.setOnClickListener(v -> {
                  // The tag is this row's index into recommendServices and must be set when the
                  // row is bound.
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
                layout_item.setOnClickListener(new MyPromotionOnClickListener("today_recommend"));
            }
        }

        private class Activity2ViewHolder extends RecyclerView.ViewHolder{
            private final TextView tv_title;
            private final TextView tv_tag;
            private final ImageView iv_1, iv_2;
            private final TextView tv_price_1, tv_original_price_1, tv_price_2, tv_original_price_2;
            private final View itemLayout;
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
                // setFlags replaces every paint flag, so only strike-through and anti-aliasing
                // remain on the original prices.
                tv_original_price_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_original_price_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                itemLayout = itemView.findViewById(R.id.promotion_layout);
                itemLayout.setOnClickListener(new MyPromotionOnClickListener("index_event"));
                dp5 = DisplayUtil.dip2px(mContext, 5);

            }
        }
    }

    /**
     * Category icon grid. The first ten entries show full size with an optional label; the rest
     * show smaller.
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
            // The click listener reads this index back from the tag.
            holder.item.setTag(i);
            // Icon size is 12% of the display width, truncated. Example: 1080px gives 129px. Cells
            // split the width left after 20dp into five. If 20dp is 60px, that is (1080 - 60) / 5
            // = 204px, and the tag shifts right by 102px.
            int aWidth = (int) (displayWidth * 0.12);

            int width = (displayWidth - DisplayUtil.dip2px(mContext, 20)) / 5;
            holder.tvTag.setTranslationX(width / 2f);
            holder.item.getLayoutParams().width = width;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv.getLayoutParams();
            // Items from the eleventh on are shown smaller and without a tag
            if (i >= 10){
                // Half-size icon with a top margin of a tenth of full size. Example: 129px gives a
                // 64px icon and a 12px margin.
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

            // The params are set back on the view so the changed size takes effect on a recycled
            // view.
            holder.iv.setLayoutParams(layoutParams);

            MyImageLoader.getInstance().loadImagePH(mContext, category.getIconUrl2(), R.mipmap.img_pic_default, holder.iv);

        }

        @Override
        public int getItemCount() {
            // A null list shows no items.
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
                    // Taps that come too soon after the previous one are dropped, so one tap does
                    // not open the page twice.
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) v.getTag();
                    // The split at 10 matches the full-size and small-size groups drawn in
                    // onBindViewHolder.
                    if (position < 10){
                        DaowayApplication.setOrderClickAction("category");
                    }else {
                        DaowayApplication.setOrderClickAction("category2");
                    }
                    // The lookup goes to categorys, not the adapter's own list. The bounds check
                    // makes a stale index a no-op instead of a crash.
                    if (categorys != null && categorys.size() > position) {
                        Category category = categorys.get(position);
                        openCategoryServicePage(category);
                    }
                });

            }
        }
    }

    /**
     * Pages for either the top banner or the gold banner, chosen once at construction.
     */
    private class MyBannerAdapter extends BannerPager.BannerAdapter<MyBannerAdapter.ViewHolder> {

        private final ArrayList<Banner> mList;
        private final boolean isTopBanner;
        private final int padding;

        private MyBannerAdapter(boolean isTopBanner, View mTopView) {
            // Keeps a reference to the list held in the field at this moment. If the field is
            // later assigned a new list, this adapter still shows the old one.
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

            // 10dp of side padding on every page leaves a gap between neighbouring banners.
            holder.iv.setPadding(padding, 0, padding, 0);

            // Images load only while the hosting activity exists and is not destroyed. Otherwise
            // the view keeps whatever image it had.
            if (getActivity() != null && !getActivity().isDestroyed()){
                if (isTopBanner) {
                    Glide.with(mContext).load(banner.getImgUrl()).placeholder(R.mipmap.img_banner_bg)
                            .error(R.mipmap.img_banner_default_bg).transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 8))).into(holder.iv);
                }else {
                    Glide.with(mContext).load(banner.getImgUrl()).placeholder(R.mipmap.img_gold_banner_default_bg)
                            .transform(new RoundedCorners(DisplayUtil.dip2px(mContext, 8))).into(holder.iv);
                }
            }

            // The banner is stored on the view even when no image was loaded, so the click handler
            // still gets its banner.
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
                iv.setLayoutParams(new LinearLayout.LayoutParams(
                        -1, -1));
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        saveClickAction(this.getClass().getSimpleName(), arg0.getId());

                        // isTopBanner tells the handler whether the banner came from the top list
                        // or the gold list.
                        bannerClick((Banner) arg0.getTag(), isTopBanner);
                    }
                });
            }
        }
    }
}

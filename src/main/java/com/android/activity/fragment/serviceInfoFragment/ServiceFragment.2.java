package com.android.activity.fragment.serviceInfoFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import com.android.activity.BaseFragment;
import com.android.activity.FeesInfoActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyRecyclerView;
import com.android.view.MyVerticalScrollView;
import com.android.view.PullPushLayout;
import com.android.view.PullToLeftViewGroup;
import com.android.view.SlidingChangeScrollView;
import com.android.view.simpletouchimageview.MyViewPager;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This is the service detail page: a scrolling detail view with a carousel, prices, tariffs,
 * technicians, guarantees, the shop and comments, plus an image-and-text page reached by sliding.
 * All view clicks come through this class as the listener.
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context mContext;
	/** rootView */
	private View rootView, loadingView;

	private PullPushLayout mScrollView;
	/** 不可滚动 */
	private RelativeLayout svRootView;
	/** 横屏视频 */
	private FrameLayout videoRootView;
	/** 返回 */
	private View btnVideoBack;
	/** 全屏时的图片数量显示 */
	private TextView tvFullCount;
	/** 视频&轮播图片 viewpager */
	private MyViewPager picViewPager;
	/** 图片数量显示 */
	private View picCountLayout;
	private TextView tvCountIndex, tvCountTotal;

	//不滚动时显示在最上面的
	private View topLayout;
	/** 名字 */
	private TextView tvGroupName;
	private View priceReferredTagLayout;
	/** 价格名字 */
	private View priceNameLayout;
	private TextView tvName;
	private TextView tvLink;
	private TextView tvSales;
	/** 价格 */
	private View priceLayout;
	private TextView tvPrice, tvPriceUnit;
	private TextView tvTheirPrice;
	private View theirPriceLayout;
	private TextView tvPriceServiceTime;
	private TextView tvPriceServiceMinNum;
	private TextView tvPriceServiceMinBuy;
	private TextView tvPriceServiceFixFee;

	/** 分组价格项 */
	private MyRecyclerView groupItemRecyclerView;
	private View groupItemShade;
	private View shopNameLayout;
	private View vipAfterPriceLayout;
	private TextView tvVipAfterText, tvVipAfterPrice, tvVipAfterPriceUnit;
	private TextView tvAfterPayText;
	/** 详情 */
	private View descLayout;

	private TextView tvDesc;
	private View ivDescShade;
	private View btnDescCheck;
	private View serviceNameTimeLayout;
	private View serviceSkuLayout;
	private LinearLayout serviceTechLayout;
	/** 明码标价 */
	private View tariffsLayout;
	private View tariffsIcon;
	private View ivTariffsShade, ivTariffsShade1;
	private View btnTariffsCheck;
	private MultipleTextViewGroup tariffsMTVG;
	private LinearLayout tariffsItemLayout;
	private  View btnTariffsCheck2;
	/** 时间显示 */
	private View tvEarliestTimeLayout;
	private View earliestTimeLayout_1;
	private View earliestTimeLayout_2;
	private TextView tvEarliestTime;
	private TextView tvZjkyTime;
	private TextView tvEarliestTime_2;
	private TextView tvZjkyTime_2;
	/** 服务保障 */
	private View guaranteeLayout, guaranteeLine;
	private View guaranteeBigLayout1, guaranteeBigLayout2, guaranteeBigLayout3;
	private ImageView ivGuaranteeBig1, ivGuaranteeBig2, ivGuaranteeBig3;
	private TextView tvGuaranteeBig1, tvGuaranteeBig2, tvGuaranteeBig3;
	private TextView tvGuaranteeBig21, tvGuaranteeBig22, tvGuaranteeBig23;
	private View guaranteeDiv1, guaranteeDiv2, guaranteeDiv3;
	private TextView tvGuarantee1, tvGuarantee2, tvGuarantee3, tvGuarantee4;
	private ImageView ivGuarantee1, ivGuarantee2, ivGuarantee3, ivGuarantee4;

	/** 商户 */
	private ImageView ivShopPicBG;
	private ImageView ivShopPic;
	private TextView tvShopName;
	private TextView tvShopStar;
	private TextView tvShopCommentRate;
	private TextView tvShopOrderRate;
	/** 店家协议&公示 */
	private TextView textServiceShopDesc;
	private View noticeLayout;
	/** 技师 */
	private TextView tvServiceTechTitle;
	private ImageView ivServiceTechPhoto;
	private TextView tvServiceTechName;
	private View serviceTechLine;

	private MyRecyclerView skuRecyclerView;
	private PullToLeftViewGroup techPullGroup;
	private View techRVMore;
	private MyRecyclerView techRecyclerView;
	/** 无服务数据层 */
	private View noDataLayout;

	private View commentView;
	private TextView tvCommentCount;
	private LinearLayout commentItemView;

	private LinearLayout btnGoodsImageInfo;
	private ImageView ivInfoArrow;
	private TextView tvInfo;
	private SlidingChangeScrollView scsv;
	private ImageView ivFavorite;
	private LinearLayout layoutImgs;
	private View tvBottom;

	private View otherLayout;
	private GridView mGridView;
	private View cp_layout;
	private LinearLayout couponTvLayout;

	private ArrayList<Fragment> fragmentList;

	private Price mPrice;
	private MyProgressBarDialog mProgressDialog;
	private String mPriceId;
	private Service1 mService;
	private Technician mTechnician;
	/** 技师列表 */
	private ArrayList<Technician> techLists;
	private DecimalFormat df;
	/** 标题栏当前透明度 */
	private int currentAlpha;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The whole view tree is built and wired only on the first call. Later calls return the
		// same cached rootView, so any setup added inside this block runs once per fragment
		// instance, not once per view creation.
		if (rootView == null) {
			// mContext must already be set at this point. With a null parent, the layout_
			// attributes on the layout's root element are not applied against the container.
			rootView = View.inflate(mContext, R.layout.fragment_service, null);
			/** 加载动画 */
			loadingView = rootView.findViewById(R.id.f_sp_details_load_view);
			/** 不可滚动布局 */
			svRootView = (RelativeLayout) rootView.findViewById(R.id.rl_top);
			/** 横屏视频 */
			videoRootView = (FrameLayout) rootView.findViewById(R.id.f_sp_details_sv_rootview);
			btnVideoBack = rootView.findViewById(R.id.video_btn_back);
			btnVideoBack.setOnClickListener(this);

			tvFullCount = (TextView) rootView.findViewById(R.id.f_sp_pic_tv_full_count);
			//顶部外边距留出状态栏高度
			((FrameLayout.LayoutParams) btnVideoBack.getLayoutParams()).topMargin = DaowayApplication.getStatusHeight();
			((FrameLayout.LayoutParams) tvFullCount.getLayoutParams()).topMargin = DaowayApplication.getStatusHeight() + DisplayUtil.dip2px(mContext, 6);
			// The colour is ARGB, so the top byte 0xB3 (179 of 255) sets the label's opacity. The
			// count badge below uses 0xCC (204 of 255).
			tvFullCount.setBackground(MyTextUtil.getGradientDrawable(0xB3767680, 16));

			/** 轮播图 */
			picViewPager = (MyViewPager) rootView.findViewById(R.id.f_sp_details_pic_viewpager);
			picCountLayout = rootView.findViewById(R.id.f_sp_pic_count_layout);
			picCountLayout.setBackground(MyTextUtil.getGradientDrawable(0xCC767680, 2));
			tvCountIndex = (TextView) rootView.findViewById(R.id.f_sp_pic_tv_index);
			tvCountTotal = (TextView) rootView.findViewById(R.id.f_sp_pic_tv_total);
			topLayout = rootView.findViewById(R.id.f_sp_details_top_layout);
			/** 服务名称 */
			tvGroupName = (TextView) rootView.findViewById(R.id.f_sp_details_tv_group_name);
			/** 商品名称 */
			priceNameLayout = rootView.findViewById(R.id.f_sp_details_price_name_layout);
			tvName = (TextView) rootView.findViewById(R.id.f_sp_details_tv_price_name);
			tvName.getPaint().setFakeBoldText(true);
			tvLink = (TextView) rootView.findViewById(R.id.f_sp_details_tv_link);
			/** 已售数量 */
			tvSales = (TextView) rootView.findViewById(R.id.f_sp_details_tv_sales);
			/** 价格 */
			priceLayout = rootView.findViewById(R.id.f_sp_details_price_layout);
			tvPrice = (TextView) rootView.findViewById(R.id.f_sp_details_price_textview);
			tvPriceUnit = (TextView) rootView.findViewById(R.id.f_sp_details_tv_price_unit);
			tvPrice.getPaint().setFakeBoldText(true);
			tvPriceUnit.getPaint().setFakeBoldText(true);

			tvPriceServiceTime = (TextView) rootView.findViewById(R.id.f_sp_details_text_price_service_time);
			tvPriceServiceMinNum = (TextView) rootView.findViewById(R.id.f_sp_details_text_price_service_min_num);
			tvPriceServiceMinBuy = (TextView) rootView.findViewById(R.id.f_sp_details_text_price_service_min_buy);
			tvPriceServiceFixFee = (TextView) rootView.findViewById(R.id.f_sp_details_text_price_service_fixfee);

			tvTheirPrice = (TextView) rootView.findViewById(R.id.f_sp_details_tv_coupon_their_price);
			tvTheirPrice.getPaint().setFakeBoldText(true);
			theirPriceLayout = rootView.findViewById(R.id.f_sp_details_tv_coupon_their_price_layout);
			priceReferredTagLayout = rootView.findViewById(R.id.f_sp_details_tv_price_referred_tag);
			/** 分组价格项 */
			groupItemRecyclerView = (MyRecyclerView) rootView.findViewById(R.id.f_sp_details_group_item_recyclerview);
			groupItemShade = rootView.findViewById(R.id.f_sp_details_group_item_recyclerview_shade);
			/** vip后价格 */
			vipAfterPriceLayout = rootView.findViewById(R.id.f_sp_details_tv_vip_after_price_layout);
			tvVipAfterText = (TextView) rootView.findViewById(R.id.f_sp_details_tv_vip_after_text);
			tvVipAfterPrice = (TextView) rootView.findViewById(R.id.f_sp_details_tv_vip_after_price);
			tvVipAfterPrice.getPaint().setFakeBoldText(true);
			tvVipAfterPriceUnit = (TextView) rootView.findViewById(R.id.f_sp_details_tv_vip_after_price_unit);
			tvAfterPayText = (TextView) rootView.findViewById(R.id.f_sp_details_tv_after_pay_text);

			groupItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			vipAfterPriceLayout.setOnClickListener(this);
			/** 服务详情 */
			descLayout = rootView.findViewById(R.id.f_sp_details_desc_layout);
			tvDesc = (TextView) rootView.findViewById(R.id.f_sp_details_tv_desc);
			ivDescShade = rootView.findViewById(R.id.f_sp_details_desc_shade);
			btnDescCheck = rootView.findViewById(R.id.f_sp_details_desc_check_btn);
			btnDescCheck.setOnClickListener(this);
			/** 明码标价 */
			tariffsLayout = rootView.findViewById(R.id.f_sp_details_tariffs_layout);
			tariffsIcon = rootView.findViewById(R.id.f_sp_details_tariffs_icon);
			btnTariffsCheck = rootView.findViewById(R.id.f_sp_details_tariffs_check_btn);
			btnTariffsCheck.setOnClickListener(this);
			tariffsMTVG = (MultipleTextViewGroup) rootView.findViewById(R.id.f_sp_details_tariffs_mtvg);
			tariffsMTVG.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {
					// Taps that arrive before any price is loaded are ignored, because the tariff
					// items come from the price data.
					if (mPrice == null) {
						return;
					}
					tariffsMTVG.setSelectedIndex(position);
					refreshTariffsItemLayout(position);
				}
			});
			tariffsMTVG.setOnFoldClickListener(new MultipleTextViewGroup.OnFoldClickListener() {
				@Override
				public void onFoldClick(View v, int isFold) {
					// Without a price id the fees page has nothing to show, so the tap does
					// nothing. The isFold value is not checked, so every fold tap opens the same
					// page.
					if (TextUtils.isEmpty(mPriceId)) {
						return;
					}
					// startActivity throws if the fragment is not attached. The exception is
					// logged so the tap cannot crash the screen.
					try {
						Intent intent = new Intent(mContext, FeesInfoActivity.class);
						intent.putExtra("price_id", mPriceId);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			tariffsItemLayout = (LinearLayout) rootView.findViewById(R.id.f_sp_details_tariffs_item_layout);
			ivTariffsShade = rootView.findViewById(R.id.f_sp_details_tariffs_shade);
			ivTariffsShade1 = rootView.findViewById(R.id.f_sp_details_tariffs_shade_1);
			btnTariffsCheck2 = rootView.findViewById(R.id.f_sp_details_tariffs_check_btn_2);
			btnTariffsCheck2.setOnClickListener(this);
			/** 可约时间 */
			tvEarliestTimeLayout = rootView.findViewById(R.id.f_sp_details_text_time_layout);
			earliestTimeLayout_1 = rootView.findViewById(R.id.f_sp_details_earliest_time_layout_1);
			earliestTimeLayout_2 = rootView.findViewById(R.id.f_sp_details_earliest_time_layout_2);
			tvEarliestTime = (TextView) rootView.findViewById(R.id.f_sp_details_text_earliest_time);
			tvZjkyTime = (TextView) rootView.findViewById(R.id.f_sp_details_text_zjky);
			tvEarliestTime_2 = (TextView) rootView.findViewById(R.id.f_sp_details_text_earliest_time_2);
			tvZjkyTime_2 = (TextView) rootView.findViewById(R.id.f_sp_details_text_zjky_2);
			tvEarliestTimeLayout.setOnClickListener(this);
			earliestTimeLayout_1.setOnClickListener(this);
			earliestTimeLayout_2.setOnClickListener(this);

			((TextView) rootView.findViewById(R.id.f_sp_details_sku_tv_title)).getPaint().setFakeBoldText(true);
			((TextView) rootView.findViewById(R.id.f_sp_details_text_time)).getPaint().setFakeBoldText(true);
			((TextView) rootView.findViewById(R.id.f_sp_details_guarantee_tv_title)).getPaint().setFakeBoldText(true);
			((TextView) rootView.findViewById(R.id.f_sp_details_tariffs_title)).getPaint().setFakeBoldText(true);
			serviceNameTimeLayout = rootView.findViewById(R.id.f_sp_details_service_name_time_layout);
			serviceSkuLayout = rootView.findViewById(R.id.f_sp_details_service_sku_layout);
			serviceTechLayout = (LinearLayout) rootView.findViewById(R.id.f_sp_details_tech_layout);
			tvServiceTechTitle = (TextView) rootView.findViewById(R.id.f_sp_details_tech_title);
			tvServiceTechTitle.getPaint().setFakeBoldText(true);
			ivServiceTechPhoto = (ImageView) rootView.findViewById(R.id.f_sp_details_iv_tech_photo);
			tvServiceTechName = (TextView) rootView.findViewById(R.id.f_sp_details_tech_name);
			serviceTechLine = rootView.findViewById(R.id.f_sp_details_tech_line);
			skuRecyclerView = (MyRecyclerView) rootView.findViewById(R.id.f_sp_details_sku_recyclerview);
			skuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
			skuRecyclerView.setNestedScrollingEnabled(false);
			techPullGroup = (PullToLeftViewGroup) rootView.findViewById(R.id.f_sp_details_tech_pull_group);
			techRVMore = rootView.findViewById(R.id.f_sp_details_tech_more_view);
			techRecyclerView = (MyRecyclerView) rootView.findViewById(R.id.f_sp_details_tech_recyclerview);
			techRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			serviceTechLayout.setOnClickListener(this);
			/** 设置拉动距离 */
			int moveOrign = DisplayUtil.dip2px(mContext, 55);
			int moveDistance = DisplayUtil.dip2px(mContext, 120);
			techPullGroup.setMoveViews(techRVMore, moveOrign, moveDistance);
			techPullGroup.setOnPullToLeftListener(new PullToLeftViewGroup.OnPullToLeftListener() {
				@Override
				public void onStartToUpload(int dx) {

				}

				@Override
				public void onReleaseFingerToUpload() {
					//加载数据时保存列表到application
					((DaowayApplication) getActivity().getApplication()).setTechnicianList(techLists);
					loadAvalibleTechnician(mTechnician, true);
				}

				@Override
				public void onAnEnd() {

				}
			});
			/** 无服务数据 */
			noDataLayout = rootView.findViewById(R.id.f_sp_details_nodata_layout);
			/** 重新加载 */
			rootView.findViewById(R.id.f_sp_details_btn_reload).setOnClickListener(this);
			/** 评论 */
			commentView = rootView.findViewById(R.id.f_sp_details_comment_layout);
			tvCommentCount = (TextView) rootView.findViewById(R.id.f_sp_details_comment_tv_count);
			commentItemView = (LinearLayout) rootView.findViewById(R.id.f_sp_details_comment_item_layout);
			/** 查看全部评论 */
			rootView.findViewById(R.id.f_sp_details_comment_btn_layout).setOnClickListener(this);
			btnGoodsImageInfo = (LinearLayout) rootView.findViewById(R.id.f_sp_details_btn_to_info);
			ivInfoArrow = (ImageView) rootView.findViewById(R.id.f_sp_details_btn_to_info_iv_arrow);
			tvInfo = (TextView) rootView.findViewById(R.id.f_sp_details_btn_to_info_tv);
			ivFavorite = (ImageView) rootView.findViewById(R.id.f_sp_details_btn_favorite);
			ivFavorite.setOnClickListener(this);

			/** 服务详情与图文详情切换 */
			scsv = (SlidingChangeScrollView) rootView.findViewById(R.id.f_sp_details_parent_scrollview);
			scsv.setOnPageChangeListener(new SlidingChangeScrollView.OnPageChangeListener() {
				@Override
				public void onPageChanged(boolean isFirst) {
					// Only ServicePriceDetailsActivity has a title to toggle. Other hosts skip
					// this step and the page switch still proceeds.
					if (getActivity() instanceof ServicePriceDetailsActivity) {
						((ServicePriceDetailsActivity) getActivity()).showTitle(isFirst);
					}
					if (isFirst) {
						ivInfoArrow.setRotation(0);
						tvInfo.setText("向上滑动，查看图文详情");

					} else {
						// The image-and-text page is refreshed each time it is opened. Video is
						// paused because the carousel is no longer visible.
						refreshPriceInfoData();
						ivInfoArrow.setRotation(180);
						tvInfo.setText("下拉回到“服务详情”");
						pauseVideo();
					}
				}
			});


			// Every nested horizontal scroller is handed the outer page-switching scroll view. A
			// new scroller added to this layout needs the same call.
			groupItemRecyclerView.setScrollView(scsv);
			techPullGroup.setScrollView(scsv);
			techRecyclerView.setScrollView(scsv);
			skuRecyclerView.setScrollView(scsv);
			picViewPager.setScrollView(scsv);
			mScrollView = (PullPushLayout) rootView.findViewById(R.id.f_sp_details_scrollview);
			/** 透明度改变 */
			mScrollView.setOnTouchEventMoveListenre(new PullPushLayout.OnTouchEventMoveListenre() {
				@Override
				public void onSlideUp(int slideTop, int slideUp) {

				}

				@Override
				public void onSlideDwon(int slideTop, int slideUp) {

				}

				@Override
				public void onSlide(int slideTop) {
					// The title bar opacity follows the scroll at twice its rate and is capped at
					// 255. For example, slideTop 60 gives alpha 120, and any slideTop of 128 or
					// more gives 255.
					int alpha = slideTop * 2;
					if (alpha > 255) {
						alpha = 255;
					}
					// Once the bar is fully opaque, further downward scrolling skips
					// setTitleSlide. Any value below 255 still updates it, so scrolling back up
					// fades it again.
					if (alpha == 255 && currentAlpha == 255) {
						return;
					}
					currentAlpha = alpha;
					setTitleSlide(alpha);
				}
			});
			picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {

					// Pager positions start at 0 and the counter starts at 1. Position 2 of 5
					// pages shows "3" here and "3/5" in the full-screen label.
					tvCountIndex.setText(String.valueOf(position + 1));
					// The total is read back from tvCountTotal, so that label must be filled
					// before pages change. Locale.CHINA keeps the digit formatting fixed whatever
					// the device locale.
					tvFullCount.setText(String.format(Locale.CHINA, "%d/%s", position + 1, tvCountTotal.getText().toString()));
					// Any page change stops every playing video, so playback never continues on a
					// page that has been swiped away.
					Jzvd.releaseAllVideos();
					//判断全屏状态 及时显示视频
					refreshVideoFullScreenStatus();

				}

				@Override
				public void onPageScrollStateChanged(int state) {
					try {
						// This assumes the first page of the carousel is the video page. A null or
						// empty list, or a first page that is not a VideoPlayFragment, throws here
						// and is only logged.
						VideoPlayFragment videoPlayFragment = (VideoPlayFragment) fragmentList.get(0);
						// State 0 is the ViewPager idle state. The volume control is fully shown
						// only while the pager rests and is hidden while it is dragged or
						// settling.
						videoPlayFragment.setVolumeViewAlpha(state == 0 ? 1 : 0);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			MyVerticalScrollView svInfo = (MyVerticalScrollView) rootView.findViewById(R.id.sf_price_info_layout_scrollview);
			svInfo.setAllowChangePage(true);
			layoutImgs = (LinearLayout) rootView.findViewById(R.id.sf_price_info_layout_imgs);
			tvBottom = rootView.findViewById(R.id.sf_price_info_tv_bottom);

			otherLayout = rootView.findViewById(R.id.f_sp_details_other_linearlayout);
			mGridView = (GridView) rootView.findViewById(R.id.f_sp_details_other_gridview);
			// The grid only displays items and takes no touches. Navigation goes through the
			// "more" button instead.
			mGridView.setEnabled(false);
			rootView.findViewById(R.id.f_sp_details_other_btn_more).setOnClickListener(this);
			/** 优惠券与促销 */
			cp_layout = rootView.findViewById(R.id.f_sp_details_coupon_promotion_layout);
			cp_layout.setOnClickListener(this);
			couponTvLayout = (LinearLayout) rootView.findViewById(R.id.f_sp_details_coupon_tv_view);

			/** 服务保障 */
			guaranteeLine = rootView.findViewById(R.id.f_sp_details_guarantee_layout_line);
			guaranteeLayout = rootView.findViewById(R.id.f_sp_details_guarantee_layout);
			guaranteeLayout.setOnClickListener(this);

			guaranteeBigLayout1 = rootView.findViewById(R.id.f_sp_details_guarantee_big_layout_1);
			ivGuaranteeBig1 = (ImageView) rootView.findViewById(R.id.f_sp_details_guarantee_big_iv_1);
			tvGuaranteeBig1 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_big_tv_1);
			tvGuaranteeBig21 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_big_tv2_1);

			guaranteeBigLayout2 = rootView.findViewById(R.id.f_sp_details_guarantee_big_layout_2);
			ivGuaranteeBig2 = (ImageView) rootView.findViewById(R.id.f_sp_details_guarantee_big_iv_2);
			tvGuaranteeBig2 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_big_tv_2);
			tvGuaranteeBig22 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_big_tv2_2);

			guaranteeBigLayout3 = rootView.findViewById(R.id.f_sp_details_guarantee_big_layout_3);
			ivGuaranteeBig3 = (ImageView) rootView.findViewById(R.id.f_sp_details_guarantee_big_iv_3);
			tvGuaranteeBig3 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_big_tv_3);
			tvGuaranteeBig23 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_big_tv2_3);

			guaranteeDiv1 = rootView.findViewById(R.id.f_sp_details_guarantee_div_1);
			guaranteeDiv2 = rootView.findViewById(R.id.f_sp_details_guarantee_div_2);
			guaranteeDiv3 = rootView.findViewById(R.id.f_sp_details_guarantee_div_3);

			tvGuarantee1 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_tv_1);
			tvGuarantee2 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_tv_2);
			tvGuarantee3 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_tv_3);
			tvGuarantee4 = (TextView) rootView.findViewById(R.id.f_sp_details_guarantee_tv_4);

			ivGuarantee1 = (ImageView) rootView.findViewById(R.id.f_sp_details_guarantee_iv_1);
			ivGuarantee2 = (ImageView) rootView.findViewById(R.id.f_sp_details_guarantee_iv_2);
			ivGuarantee3 = (ImageView) rootView.findViewById(R.id.f_sp_details_guarantee_iv_3);
			ivGuarantee4 = (ImageView) rootView.findViewById(R.id.f_sp_details_guarantee_iv_4);

			mProgressDialog = new MyProgressBarDialog(getActivity());
			// The back key can dismiss the progress dialog.
			mProgressDialog.setCancelable(true);

			/** 商户信息 */
			shopNameLayout = rootView.findViewById(R.id.f_sp_details_btn_shop);
			shopNameLayout.setOnClickListener(this);

			ivShopPicBG = (ImageView) rootView.findViewById(R.id.f_sp_details_iv_shop_pic_bg);
			ivShopPic = (ImageView) rootView.findViewById(R.id.f_sp_details_iv_shop_pic);
			tvShopName = (TextView) rootView.findViewById(R.id.f_sp_details_tv_shop_name);
			/** 店铺星级 */
			tvShopStar = (TextView) rootView.findViewById(R.id.f_sp_details_tv_shop_star);
			tvShopCommentRate = (TextView) rootView.findViewById(R.id.f_sp_details_tv_shop_comment_rate);
			tvShopOrderRate = (TextView) rootView.findViewById(R.id.f_sp_details_tv_shop_order_rate);
			tvShopStar.getPaint().setFakeBoldText(true);

			/** 店家服务协议&声明 */
			textServiceShopDesc = (TextView) rootView.findViewById(R.id.f_sp_details_text_description);
			/** 店家其他声明 */
			noticeLayout = rootView.findViewById(R.id.f_sp_details_description_layout);
			rootView.findViewById(R.id.f_sp_details_description_btn_sm).setOnClickListener(this);
			rootView.findViewById(R.id.f_sp_details_btn_agreement).setOnClickListener(this);

			btnGoodsImageInfo.setOnClickListener(this);
			serviceSkuLayout.setOnClickListener(this);
			// The number format is assigned before any content is filled in below.
			df = Util.getDecimalFormat();
			//加载数据
			scroll2Top();

			// When a service is already held, the content is filled from it directly and nothing
			// is loaded here.
			if (mService != null) {
				setContentData();
			} else {
				/** 预加载数据 */
				Price tempPriceInfo = ServiceManager.getInstance(mContext).getTempPriceInfo();
				if (tempPriceInfo != null) {
					mService = new Service1();
					preSetContent(tempPriceInfo);
					refreshPriceLayout(tempPriceInfo.getGroupId());
					//清空预加载数据
					ServiceManager.getInstance(mContext).setTempPriceInfo(null);
				}
				// The full load runs whether or not a preview was shown.
				loadPriceInfo(mPriceId);
			}
			// This runs on every first build, with or without data, starting the technician icon
			// from its null state.
			setTechIconView(null);
		}
		return rootView;
	}


}

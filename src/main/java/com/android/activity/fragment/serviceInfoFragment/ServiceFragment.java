/*
 * Drives a service item's detail page: it fetches the item, its service, images, coupons, tariffs,
 * guarantees, appointable times, free technicians and similar items, and renders each into its
 * section of one cached view tree. onCreateView either refills from data already held, previews a
 * price stored by the similar-items list, or calls loadPriceInfo. That response sets mPrice and
 * mService and fans out to coupons, appointment times and setContentData, which starts the tariff,
 * guarantee, similar-items and after-coupon requests. Most state lives in fields shared by these
 * callbacks (mPrice, mService, appointTime, mTechnician, theirPrice, slavePricesList), so each
 * render reads whatever the last response wrote. Four inner adapters draw technicians, group
 * entries, similar items and SKU buttons from those same fields.
 */
package com.android.activity.fragment.serviceInfoFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.android.activity.BaseFragment;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.adapter.MyPriceCouponsAdapter;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.Fees;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.Technician;
import com.android.control.community.CommunityManager;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyRecyclerView;
import com.android.view.PullPushLayout;
import com.android.view.PullToLeftViewGroup;
import com.android.view.SlidingChangeScrollView;
import com.android.view.simpletouchimageview.MyViewPager;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.Jzvd;
import com.android.activity.FeesInfoActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.application.DaowayApplication;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyVerticalScrollView;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import com.android.bean.Guarantee;
import com.android.bean.SkuPrice;
import com.android.bean.User;
import com.android.control.user.UserManager;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;
import android.widget.Toast;
import com.android.bean.Comment;
import com.android.bean.Promotion;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyMarkdownParserUtil;
import com.android.view.CommentAdapter;
import com.android.view.imageviewtool.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import java.util.List;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import com.android.bean.Video;
import android.graphics.drawable.Drawable;
import com.android.bean.AppointableTimes;
import com.android.bean.Config;
import java.util.Date;
import java.util.Map;
import android.app.Activity;
import com.android.control.tool.TimeUtil;
import android.os.Vibrator;
import android.widget.ListAdapter;
import com.android.activity.BannerWebviewActivity;
import com.android.activity.MyMemberActivity;
import com.android.activity.MyOpenMemberActivity;
import com.android.activity.PriceSimilarActivity;
import com.android.activity.SelectBuyTimeActivity;
import com.android.activity.SelectServicePersonActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.view.MyFlexibleListView;
import java.io.Serializable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import com.android.activity.MyUriParseUtil;
import com.android.activity.dialog.LoginDialog;
import com.android.control.tool.ReservationTimeUtil;
import com.android.view.LargeImageView;
import com.android.view.MyConfirmDialog;
import com.fentalix.controler.tools.download.RequestParams;
import java.text.ParseException;
import android.widget.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.android.activity.TechInfoCardActivity;
import com.android.view.MyImageView;

/**
 * Also registers as its own click and item-click listener, so view callbacks arrive in this class
 * rather than in anonymous listeners.
 *
 * This is the service detail page: a scrolling detail view with a carousel, prices, tariffs,
 * technicians, guarantees, the shop and comments, plus an image-and-text page reached by sliding.
 * All view clicks come through this class as the listener.
 *
 * Fills the service detail page from mService and mPrice and fetches the after-coupon price. The
 * host context must be a ServicePriceDetailsActivity, since it is cast to one.
 *
 * Service detail page for one price: loads appointable times, the technicians free at the chosen
 * time, and the guarantee badges. mContext is cast to ServicePriceDetailsActivity below, so the
 * fragment only works when hosted by that activity.
 *
 * 商品详情 -> 服务信息
 *
 * 服务信息业务类
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Its pattern matches the appointment strings built in loadAppointTime and
     * loadTechFirstAppointTime: a day, a space, the slot time, then ":00.000". getShowParserTime
     * parses those strings with it, so changing one side alone makes parsing fail and the time
     * label turn blank.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
	/** 缓存上下文 */
    private Context mContext;

    /**
     * Id of the price being shown. Each loadPriceInfo response replaces it with the loaded price's
     * id, and the tariff, guarantee, coupon, after-coupon and technician requests all read it.
     */
    private String mPriceId;
    /**
     * Passed unchanged to loadServicePriceInfo on every load.
     */
    private String referer;

    /**
     * Held as a string so onResume can compare it with the current community and reload when the
     * address has changed.
     */
    private String mCommunityId; //服务基于某社区

	/** 不可滚动 */
    private RelativeLayout svRootView;
    /**
     * Two-page container that switches between the detail page and the image page. The horizontal
     * lists are handed to it through setScrollView. loadPriceInfo turns its scrolling off when the
     * item has no images.
     */
    private SlidingChangeScrollView scsv;

    /**
     * Chosen appointment in the sdf string form, or null. The constructor seeds it, the time
     * loaders and the earliest-time buttons overwrite it, and every change is pushed to the host
     * activity.
     */
    private String appointTime;
    // 选中的skuItem
    private int selectedItem = -1;

    /**
     * firstTime is the earliest free slot found by loadAppointTime. firstTime2 is the second slot
     * of day 0, set only when that method's conditions hold. setSelectedTime compares appointTime
     * with both to decide which button is highlighted and labelled.
     */
    private String firstTime = null;
    private String firstTime2 = null;
    /**
     * When true, refreshSlavePriceView skips SKU matching and group selection and only stores the
     * quantity. loadPriceInfo, refreshGroupItemList and setFirstLoadSlavePrice set it.
     */
    private boolean isFirstLoadSlavePrice = true;
    /**
     * After-coupon prices from loadAfterCoupon or pushed by the host. -1.0 means not known yet.
     * The header shows them only at zero or more; the group rows require more than 0.009.
     */
    private double theirVipPrice = -1.0;
    private double theirPrice = -1.0;
	/** 标题栏当前透明度 */
    private int currentAlpha;
	/** 价格格式化 */
    private DecimalFormat df;

    /**
     * Outer scroll layout. Its slide callback drives the title alpha, and loadPriceInfo tells it
     * whether a page change to the image page is allowed.
     */
    private PullPushLayout mScrollView;
    /**
     * Recreated by each showGetCouponDialog call. The close button, a tap on a coupon that is
     * already taken, the member page result and the VIP dialog each dismiss it.
     */
    private MyBottomSheetDialog mCouponDialog;
    /** 进度框 */
    private MyProgressBarDialog mProgressDialog;

	/** 选择的服务信息 */
    private Service1 mService;
	/** 服务的组商品的子商品 */
    private ArrayList<Price> slavePricesList;
    /**
     * Tariff groups parsed by loadTariffsList. The list is cleared rather than replaced, and
     * setContentData empties it when the price has no pspid.
     */
    private ArrayList<Fees> feesList;
    /**
     * Images for the image page: the "imgs" array, followed by the "imgExt" entries when present.
     */
    private ArrayList<Img> imgList;
    // album data
    private ArrayList<Img> albumsList;
    /**
     * One VideoPlayFragment per carousel page, with the video first when there is one.
     * refreshImageViewPager reuses these fragments by index across refreshes.
     */
    private ArrayList<Fragment> fragmentList;
	/** 技师列表 */
    private ArrayList<Technician> techLists;

    // SKU
    private Price mPrice;
    /**
     * Created by the first preSetContent for a price that uses SKUs. Later prices only swap its
     * list and notify it.
     */
    private MySkuAdapter mSkuAdapter;
    private MyRecyclerView skuRecyclerView;

    //----------------组合商品数据-----------------
    private MyRecyclerView groupItemRecyclerView;
    /**
     * Created by the first refreshGroupItemList call that has at least two entries. Later calls
     * only notify it.
     */
    private MyGroupItemAdapter mGroupItemAdapter;
    /**
     * Shade over the group list, hidden whenever the price is not shown as a group.
     */
    private View groupItemShade;
    //-----------------

    // Views
    private View rootView;

    //top
    private View topLayout;
    /**
     * Coupon row. It is hidden at the start of each price load and shown again by setCouponData
     * once at least one tag fits.
     */
    private View cp_layout;
    private ImageView ivInfoArrow;
    /**
     * Ordering notice block, shown only for a non-blank notice from the service.
     */
    private View noticeLayout;
    /**
     * Similar-items block, shown only when loadSimilar returns items.
     */
    private View otherLayout;
    /**
     * Footer of the image page, made visible by refreshPriceInfoData.
     */
    private View tvBottom;
	/** 横屏视频 */
    private FrameLayout videoRootView;

    //service picture
    private ImageView ivFavorite;
	/** 商户 */
    private ImageView ivShopPicBG;
    private ImageView ivShopPic;
	/** 视频&轮播图片 viewpager */
    private MyViewPager picViewPager;
    /**
     * Created once. Later refreshes only notify it, so the offscreen page limit stays at the page
     * count of the first build.
     */
    private FragmentServiceListAdapter picViewAdapter;
	/** 图片数量显示 */
    private View picCountLayout;
    /**
     * 1-based page index and page total shown while the carousel is not full screen.
     */
    private TextView tvCountIndex;
    private TextView tvCountTotal;
	/** 全屏时的图片数量显示 */
    private TextView tvFullCount;
	/** 返回 */
    private View btnVideoBack;
    /**
     * Similar-items grid. It is disabled, and each item view gets its own click listener in
     * MyBaseAdapter.
     */
    private GridView mGridView;

    //service info
    private TextView tvName;
	/** 名字 */
    private TextView tvGroupName;
    private LinearLayout couponTvLayout;
	/** 价格名字 */
    private View priceNameLayout;
    private TextView tvInfo;
    private TextView tvLink;
    private TextView tvDesc;

    //------------served methods--------------
    private MultipleTextViewGroup tariffsMTVG;

    //---------------- Video fullscreen --------------------------
    private boolean isFullScreen;
    /**
     * Callback each VideoPlayFragment uses to report its screen state. The only implementation is
     * the lambda built in refreshImageViewPager.
     */
    public interface MyOnVideoViewFullScreenListener {
        void onChangeStatusListener(int status);
    }
    /**
     * Built once and shared by every carousel page fragment.
     */
    private MyOnVideoViewFullScreenListener mVideoFullScreenListener;

    //------------payway--------------
    private TextView tvTheirPrice;
    private TextView tvPrice;
    private TextView tvPriceUnit;
    /**
     * After-coupon price under the header price. It is hidden for group prices and for prices that
     * reach the appointment minimum.
     */
    private View theirPriceLayout;
	/** 价格 */
    private View priceLayout;
    /**
     * Tag shown in place of the after-coupon figure when the service takes appointments and the
     * price reaches its appointment minimum (hasDirectPrice in refreshPriceLayout).
     */
    private View priceReferredTagLayout;
    private TextView tvVipAfterPrice;
    private TextView tvVipAfterPriceUnit;
    private TextView tvVipAfterText;
    /**
     * VIP price row. refreshPriceLayout shows it with the VIP after-coupon price, or the plain VIP
     * price, or hides it.
     */
    private View vipAfterPriceLayout;
    private TextView tvAfterPayText;

    //---------------desc-------------------
    private View ivDescShade;
	/** 详情 */
    private View descLayout;
    /**
     * Hidden when the response has no "imgs", since the image page is then switched off.
     */
    private LinearLayout btnGoodsImageInfo; // 图文详情

    //service info
    private View btnDescCheck;
    /**
     * Opens the full fee page. It is shown only when fee groups exist.
     */
    private View btnTariffsCheck;
    /**
     * Expands a collapsed price-list table. It is shown only by refreshTariffsItemLayout2 when
     * there are more than 5 prices.
     */
    private View btnTariffsCheck2;
    /**
     * Loading placeholder, hidden by the first preSetContent.
     */
    private View loadingView;
	/** 无服务数据层 */
    private View noDataLayout;
    /**
     * Fades at the bottom of a collapsed tariff table. Both are shown together and hidden
     * together.
     */
    private View ivTariffsShade;
    private View ivTariffsShade1;

    private View tariffsIcon;
	/** 明码标价 */
    private View tariffsLayout;
    private TextView tvSales;

    /**
     * Section holding the SKU grid and the earliest-time row.
     */
    private View serviceNameTimeLayout;
    private View shopNameLayout;
    /**
     * Technician row. setTechIconView shows one technician or the "全部" strip, and hides the row
     * when there is none.
     */
    private LinearLayout serviceTechLayout;
    private ImageView ivServiceTechPhoto;
	/** 技师 */
    private TextView tvServiceTechTitle;
    private TextView tvServiceTechName;
    private LinearLayout layoutImgs;
    private View serviceTechLine;

    /**
     * Small labels under the price: duration, service fee, shop minimum and minimum quantity.
     * refreshPriceLayout fills them only when the price is above 0.009.
     */
    private TextView tvPriceServiceTime;
    private TextView tvPriceServiceFixFee;
    private TextView tvPriceServiceMinBuy;
    private TextView tvPriceServiceMinNum;

    //service tariffs new
    private LinearLayout tariffsItemLayout;
	// 服务保障-small
    private ImageView ivGuarantee1;
    /**
     * Four small badge slots. setGuarantee fills them by label count and uses slots 1 and 4 when
     * there are exactly two labels.
     */
    private ImageView ivGuarantee2;
    private ImageView ivGuarantee3;
    private ImageView ivGuarantee4;
    private TextView tvGuarantee1;
    private TextView tvGuarantee2;
    private TextView tvGuarantee3;
    private TextView tvGuarantee4;

    /**
     * Whole guarantee block. Tapping it opens the guarantee URL held by mService.
     */
    private View guaranteeLayout;
	// 服务保障-big
    private View guaranteeLine;
    /**
     * Three big guarantee slots, one per "common" item. Items after the second all go to slot 3.
     */
    private View guaranteeBigLayout1;
    private View guaranteeBigLayout2;
    private View guaranteeBigLayout3;
    /**
     * Dividers between small badges. Only the three-label and four-label cases set them.
     */
    private View guaranteeDiv1;
    private View guaranteeDiv2;
    private View guaranteeDiv3;
    private ImageView ivGuaranteeBig1;
    private ImageView ivGuaranteeBig2;
    private ImageView ivGuaranteeBig3;
    private TextView tvGuaranteeBig1;
    private TextView tvGuaranteeBig2;
    private TextView tvGuaranteeBig21;
    private TextView tvGuaranteeBig22;
    private TextView tvGuaranteeBig23;
    private TextView tvGuaranteeBig3;

    /**
     * Shop block texts, filled by showShopOtherLayout.
     */
    private TextView tvShopName;
    private TextView tvShopStar;
    private TextView tvShopCommentRate;
    private TextView tvShopOrderRate;
	/** 店家协议&公示 */
    private TextView textServiceShopDesc;

    // comments
    private View commentView;
    /**
     * Holds the single latest-comment row built in setContentData.
     */
    private LinearLayout commentItemView;
    private TextView tvCommentCount;

    //
    private View tvEarliestTimeLayout;
    /**
     * Two earliest-time buttons. Each keeps its time string as the view tag, and onClick reads it
     * from there.
     */
    private TextView tvEarliestTime;
    private TextView tvZjkyTime;
    private TextView tvEarliestTime_2;
    private TextView tvZjkyTime_2;
    private View earliestTimeLayout_1;
    private View earliestTimeLayout_2;
    //------------technician list--------------
    private View serviceSkuLayout;
    /**
     * Horizontal technician strip, bound to a new MyTechAdapter whenever more than one technician
     * is free.
     */
    private MyRecyclerView techRecyclerView;
    /**
     * Time used by the last technician request. getRequestString reuses it, and so does the 999
     * result when technicians reload.
     */
    private String techRequestTime;
    /**
     * Wraps the technician strip. Pulling it left past the set distance opens the full technician
     * selector.
     */
    private PullToLeftViewGroup techPullGroup;
    private View techRVMore;

    /**
     * Coupons from loadCoupons. The list is cleared and refilled in place, and this list is what
     * the coupon dialog's adapter is given.
     */
    private ArrayList<Coupon> coupons;
    private MyPriceCouponsAdapter mCouponsAdapter;

    /**
     * Used when the platform recreates the fragment. The fields set by the other constructor then
     * keep their defaults.
     */
    public ServiceFragment() {
    }

    /**
     * Seeds the price to load, the referer, a preselected appointment time and a preselected
     * technician. appointTime and mTechnician may be replaced once times and technicians arrive.
     */
    public ServiceFragment(String priceId, String referer, String appointTime, Technician technician) {
        mPriceId = priceId;
        this.referer = referer;
        this.appointTime = appointTime;
        mTechnician = technician;
    }

    //技师信息
    private Technician mTechnician;

    /**
     * Caches the activity as mContext and records the current community id, which onResume
     * compares against to decide on a reload.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        if (null != community) {
            // Appending "" turns the id into a string whatever type getId returns.
            mCommunityId = community.getId() + "";
        }
    }

	/**
	 * Builds the view tree once and keeps it in rootView, so later calls return the same tree.
	 * onDestroyView detaches it from its old parent so it can be attached again. The data load at
	 * the end runs only on the first build.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = View.inflate(mContext, R.layout.fragment_service, null);
			/** 加载动画 */
			loadingView = rootView.findViewById(R.id.f_sp_details_load_view);
			/** 不可滚动布局 */
			svRootView = (RelativeLayout) rootView.findViewById(R.id.rl_top);
			/** 横屏视频 */
			videoRootView = (FrameLayout) rootView.findViewById(R.id.f_sp_details_sv_rootview);
			btnVideoBack = rootView.findViewById(R.id.video_btn_back);
			// The back button only matters in full-screen video; the video state listener shows
			// and hides it.
			btnVideoBack.setOnClickListener(this);

			tvFullCount = (TextView) rootView.findViewById(R.id.f_sp_pic_tv_full_count);
			//顶部外边距留出状态栏高度
			((FrameLayout.LayoutParams) btnVideoBack.getLayoutParams()).topMargin = DaowayApplication.getStatusHeight();
			((FrameLayout.LayoutParams) tvFullCount.getLayoutParams()).topMargin = DaowayApplication.getStatusHeight() + DisplayUtil.dip2px(mContext, 6);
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

			// Group entries are laid out side by side in one horizontal row.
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
			// A tab tap re-renders the rows of the chosen fee group. Taps are ignored until a
			// price has loaded.
			tariffsMTVG.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {
					if (mPrice == null) {
						return;
					}
					tariffsMTVG.setSelectedIndex(position);
					refreshTariffsItemLayout(position);
				}
			});
			// The fold control opens the full fee page for the current price id. It does nothing
			// with an empty id, and a failure to start the page is only logged.
			tariffsMTVG.setOnFoldClickListener(new MultipleTextViewGroup.OnFoldClickListener() {
				@Override
				public void onFoldClick(View v, int isFold) {
					if (TextUtils.isEmpty(mPriceId)) {
						return;
					}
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
			// Two SKU buttons per row. Nested scrolling is off, so preSetContent sets the list
			// height from the row count.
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
			// When a pull-left is released, the current technician list is stored in the
			// application object so the next page can read it, and the full selector opens with
			// isLoadNextPage true.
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
			// isFirst is true when the detail page is showing. Moving to the image page builds its
			// image views and pauses the video; returning only resets the arrow and the hint text.
			// The title is toggled only under ServicePriceDetailsActivity.
			scsv.setOnPageChangeListener(new SlidingChangeScrollView.OnPageChangeListener() {
				@Override
				public void onChange(boolean isFirst) {
					if (getActivity() instanceof ServicePriceDetailsActivity) {
						((ServicePriceDetailsActivity) getActivity()).showTitle(isFirst);
					}
					if (isFirst) {
						ivInfoArrow.setRotation(0);
						tvInfo.setText("向上滑动，查看图文详情");

					} else {
						refreshPriceInfoData();
						ivInfoArrow.setRotation(180);
						tvInfo.setText("下拉回到“服务详情”");
						pauseVideo();
					}
				}
			});


			// Each horizontal child is given the two-page container through setScrollView.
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

				// Alpha is twice the scroll offset, capped at 255. An offset of 60 gives 120, and
				// any offset of 128 or more gives 255. Once 255 has been sent, further 255 values
				// return early, so the title is not updated on every scrolled pixel.
				@Override
				public void onSlide(int slideTop) {
					int alpha = slideTop * 2;
					if (alpha > 255) {
						alpha = 255;
					}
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

					tvCountIndex.setText(String.valueOf(position + 1));
					tvFullCount.setText(String.format(Locale.CHINA, "%d/%s", position + 1, tvCountTotal.getText().toString()));
					Jzvd.releaseAllVideos();
					//判断全屏状态 及时显示视频
					refreshVideoFullScreenStatus();

				}

				// Only the first page can hold the video. Its volume control is hidden while the
				// pager moves and shown again when it is idle. If the first page is missing or not
				// a VideoPlayFragment, the error is only logged.
				@Override
				public void onPageScrollStateChanged(int state) {
					try {
						VideoPlayFragment videoPlayFragment = (VideoPlayFragment) fragmentList.get(0);
						videoPlayFragment.setVolumeViewAlpha(state == ViewPager.SCROLL_STATE_IDLE ? 1 : 0);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Lets the image page's scroll view switch back to the detail page.
			MyVerticalScrollView svInfo = (MyVerticalScrollView) rootView.findViewById(R.id.sf_price_info_layout_scrollview);
			svInfo.setAllowChangePage(true);
			layoutImgs = (LinearLayout) rootView.findViewById(R.id.sf_price_info_layout_imgs);
			tvBottom = rootView.findViewById(R.id.sf_price_info_tv_bottom);

			otherLayout = rootView.findViewById(R.id.f_sp_details_other_linearlayout);
			mGridView = (GridView) rootView.findViewById(R.id.f_sp_details_other_gridview);
			mGridView.setEnabled(false);
			rootView.findViewById(R.id.f_sp_details_other_btn_more).setOnClickListener(this);
			/** 优惠券与促销 */
			cp_layout = rootView.findViewById(R.id.f_sp_details_coupon_promotion_layout);
			// A tap on the coupon row opens the coupon dialog in onClick.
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

			// The progress dialog is cancelable, so the user can dismiss it while a request runs.
			mProgressDialog = new MyProgressBarDialog(getActivity());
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
			// Created here, before any callback that formats prices can run.
			df = Util.getDecimalFormat();
			//加载数据
			scroll2Top();

			// mService survives view recreation, so a rebuilt view is refilled from memory with no
			// request.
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
				loadPriceInfo(mPriceId);
			}
			// With no list, the row starts from the current mService and mTechnician. For a
			// choosable service with an empty technician list, the row is hidden.
			setTechIconView(null);
		}
		return rootView;
	}

    //暂停视频播放
    private void pauseVideo() {
        // Only page 0 can hold the video, because refreshImageViewPager puts it first. If
        // fragmentList is still null or that page is not a VideoPlayFragment, the exception is
        // logged and nothing else happens.
        try {
            VideoPlayFragment vpFragment = (VideoPlayFragment) fragmentList.get(0);
            vpFragment.pausePlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新视频播放类型
    private void refreshVideoFullScreenStatus() {
        // Pushes isFullScreen to every page so each draws its full-screen or inline layout. An
        // exception, such as fragmentList still being null, is only logged.
        try {
            for (Fragment fg : fragmentList) {
                VideoPlayFragment vpFragment = (VideoPlayFragment) fg;
                vpFragment.refreshVideoFullScreenStatus(isFullScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <b>description</b> ：关闭视频全屏模式
     *
     */
    public void hideFullVideo(final int currentItem) {
        // Asks the first page to leave full screen, passing on the page index the caller wants
        // shown.
        try {
            VideoPlayFragment vpFragment = (VideoPlayFragment) fragmentList.get(0);
            vpFragment.hideFullVideoView(currentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法作用：设置当前的滚动位置
     *
     * @param type 当前滑动的位置
     */
    private void setTitleSlide(int type) {
        // type is the alpha from onSlide, 0 to 255. The cast requires the host to be
        // ServicePriceDetailsActivity.
        if (getActivity() != null) {
            ((ServicePriceDetailsActivity)getActivity()).setTitleSlide(type);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Records the page view. If the community changed since onCreate or the last resume, it stores
     * the new id and reloads; otherwise it refreshes the host's buy state once a price exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance(getActivity()).uploadPostEvent(currentPageName());
        Community community = CommunityManager.getInstance(mContext).getCommunity();
        if (community != null && !TextUtils.equals(mCommunityId, community.getId())) {  // 在onResume中进行判断，如果小区改变了，则重新加载数据
            this.mCommunityId = community.getId() + "";
            // The reload is posted 150 ms later. It first clears the technician here and in the
            // host, because technicians are looked up by address, then shows the progress dialog
            // that the load callback cancels.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearTech();
                    mProgressDialog.show();
                    loadPriceInfo(mPriceId);
                }
            }, 150);
        } else {
            if (mPrice != null) {
                refreshBuyState();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Pauses the carousel video whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        pauseVideo();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Image heights depend on the screen width, so after a configuration change the image page is
     * rebuilt. Passing false forces the rebuild even when views already exist. The video height
     * refresh follows.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (imgList != null && imgList.size() > 0) {
            if (layoutImgs != null) {
                setImgsView(false);
            }
        }
        refreshVideoViewHeight();
    }


    @Override
    public String currentPageName() {
        return "ServiceFragment";
    }

    /**
     * Builds the promotion line with a clickable span over the link text. If content contains
     * linkContent, that substring is linked in place; otherwise linkContent is appended and the
     * appended part is linked. If content is empty, the whole text is the link. Example: "Save 10,
     * details here" with "details" links characters 9 to 16; with "More" the text becomes "Save
     * 10, details hereMore" and characters 21 to 25 are linked.
     */
    private void setPromotionLink(String content, String linkContent, String linkUrl) {
        // With both texts empty the line is hidden and no span is built.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(linkContent)) {
            tvLink.setVisibility(View.GONE);
            return;
        }
        tvLink.setVisibility(View.VISIBLE);
        SpannableString spanString;
        int sta = 0;
        if (TextUtils.isEmpty(content)) {
            spanString = new SpannableString(linkContent);
        } else {
            if (!TextUtils.isEmpty(linkContent)) {
                sta = content.indexOf(linkContent);
            } else {
                sta = -1;
            }
            if (sta != -1) {
                spanString = new SpannableString(content);
            } else {
                sta = content.length();
                spanString = new SpannableString(content + linkContent);
            }
        }
        // end is shared by all three cases; sta is where the link text starts inside spanString.
        int end = sta + linkContent.length();
        try {
            spanString.setSpan(new MyURLSpan(linkUrl), sta, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for the span's onClick to fire on a tap.
            tvLink.setMovementMethod(LinkMovementMethod.getInstance());
            tvLink.setText(spanString, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Default load: treated as a first slave-price load, with no preselected SKU and the server's
     * quantity kept.
     */
    public void loadPriceInfo(String priceId) {
        loadPriceInfo(priceId, true);
    }

    /**
     * Same, but the caller decides whether this counts as a first slave-price load.
     */
    public void loadPriceInfo(String priceId, boolean isFirstLoadSlavePrice) {
        loadPriceInfo(priceId, isFirstLoadSlavePrice, null, -1);
    }

    /**
     * Loads the price and its service. skuName preselects the tariff with that name, and quantity,
     * unless it is -1, overrides the loaded quantity. An empty id returns without sending a
     * request.
     */
    public void loadPriceInfo(String priceId, boolean isFirstLoadSlavePrice, String skuName, int quantity) {
        if (MyTextUtil.isEmptyString(priceId)) {
            return;
        }
        // Stored for setContentData, which hands it to the host together with the loaded data.
        this.isFirstLoadSlavePrice = isFirstLoadSlavePrice;
        ServiceManager.getInstance(getActivity()).loadServicePriceInfo(priceId, referer, new MyDownloadListener() {
            @Override
            public void onFail(String message, int code, boolean isError) {
                MyToast.showToast(mContext, message);
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    if (noDataLayout != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setLoadSuccess(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                // A response that arrives after the fragment is detached is dropped entirely.
                if (getActivity() != null) {
                    final JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // Albums are cleared and rebuilt on each load. They become extra carousel
                        // pages after the cover image.
                        JSONArray jsonImgAlbums = data.optJSONArray("albums");
                        if (albumsList == null) {
                            albumsList = new ArrayList<>();
                        } else {
                            albumsList.clear();
                        }
                        if (jsonImgAlbums != null && jsonImgAlbums.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            for (int i = 0; i < jsonImgAlbums.length(); i++) {
                                Object jsonObject = jsonImgAlbums.opt(i);
                                Img img = gson.fromJson(jsonObject.toString(), Img.class);
                                albumsList.add(img);
                            }
                        }
                        // A non-empty "imgs" array replaces imgList, passes it to the host and
                        // enables sliding to the image page. Without it, page switching is turned
                        // off in both containers and the button is hidden.
                        JSONArray jsonImgs = data.optJSONArray("imgs");
                        if (jsonImgs != null && jsonImgs.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            imgList = new ArrayList<Img>();
                            for (int i = 0; i < jsonImgs.length(); i++) {
                                Object jsonObject = jsonImgs.opt(i);
                                Img img = gson.fromJson(jsonObject.toString(), Img.class);
                                imgList.add(img);
                            }
                            if (getActivity() instanceof ServicePriceDetailsActivity) {
                                ((ServicePriceDetailsActivity) getActivity()).setImgList(imgList);
                                ((ServicePriceDetailsActivity) getActivity()).setShowText(false);
                            }

                            btnGoodsImageInfo.setVisibility(View.VISIBLE);
                            mScrollView.setAllowPageChange(true);
                            scsv.setCanScroll(true);
                        } else {
                            mScrollView.setAllowPageChange(false);
                            scsv.setCanScroll(false);
                            btnGoodsImageInfo.setVisibility(View.GONE);
                        }

                        // "imgExt" images are appended after the "imgs" ones, and the host gets
                        // the combined list.
                        JSONArray jsonImgExt = data.optJSONArray("imgExt");
                        if (jsonImgExt != null && jsonImgExt.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            if (imgList == null) {
                                imgList = new ArrayList<Img>();
                            }
                            for (int i = 0; i < jsonImgExt.length(); i++) {
                                Object jsonObject = jsonImgExt.opt(i);
                                Img img = gson.fromJson(jsonObject.toString(), Img.class);
                                imgList.add(img);
                            }
                            if (getActivity() instanceof ServicePriceDetailsActivity) {
                                ((ServicePriceDetailsActivity) getActivity()).setImgList(imgList);
                            }
                        }

                        JSONObject jsonSericePrice = data.optJSONObject("sericePrice");//该方案信息
                        JSONObject jsonService = data.optJSONObject("service");//服务信息
                        JSONObject jsonPromotion = data.optJSONObject("promotion");//优惠活动描述

                        // The price is parsed first so the service parsed next can hold it.
                        // mPriceId follows the loaded id, which can differ from the one requested.
                        if (jsonSericePrice != null) {
                            mPrice = GsonFactory.getSingletonGson().fromJson(jsonSericePrice.toString(), Price.class);
                            mPriceId = mPrice.getId();
                            if (!TextUtils.isEmpty(skuName)) { // 首次选中的sku
                                ArrayList<SkuPrice> tariffs = mPrice.getTariffs();
                                // Example: skuName "Large" with tariffs [Small, Large] sets the
                                // SKU name "Large" and index 1. With no match, the price is left
                                // untouched.
                                for (int i = 0; i < tariffs.size(); i++) {
                                    if (TextUtils.equals(skuName, tariffs.get(i).getName())) {
                                        mPrice.setSkuName(tariffs.get(i).getName());
                                        mPrice.setSelectedSkuIndex(i);
                                        break;
                                    }
                                }
                            }
                            // -1 leaves the quantity sent by the server.
                            if (quantity != -1) { // 首次选中的数量
                                mPrice.setQuantity(quantity);
                            }
                        }
                        if (jsonService != null) {
                            mService = GsonFactory.getSingletonGson().fromJson(jsonService.toString(), Service1.class);
                            // The loaded price is appended to the service's price list.
                            mService.getPrices().add(mPrice);
                        }

                        // The coupon row stays hidden until loadCoupons renders it.
                        // setPromotionData stores the promotion block on mService.
                        cp_layout.setVisibility(View.GONE);
                        setPromotionData(jsonPromotion);

                        // Coupons are fetched unless the service takes appointments and the price
                        // already reaches the appointment minimum. That is the same case in which
                        // setCouponData would hide the row.
                        if (mService.getSupportAppointment() != 1 || !getPriceMinBill()) {
                            loadCoupons(false);
                        }

                        //判断是否存在预约
                        String techDwId = ((ServicePriceDetailsActivity) mContext).getTechHomeDwid();
                        if (!MyTextUtil.isEmptyString(techDwId)) {
                            //如果存在，查询该技师的首个可预约时间
                            loadTechFirstAppointTime(techDwId);
                        } else {
                            //如果不存在，按照正常流程请求展示时间
                            loadAppointTime(false, true);
                        }
                    }
                    // This runs even when the response has no "data", as long as a price is held.
                    if (mPrice != null) {
                        setContentData();
                    }
                    // The host is told the load succeeded even when the response carried no
                    // "data".
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setLoadSuccess(true);
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            }
        });
    }

    /**
     * 加载价目表数据
     *
     * @param priceId
     */
    private void loadTariffsList(String priceId) {
        // The progress dialog covers the request and is cancelled in both callbacks.
        mProgressDialog.show();
        // priceId here is the price's pspid, as setContentData passes it.
        String sub = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/priceList/search" + "?priceId=" + priceId;
        DownloadTask dt = new DownloadTask();
        dt.mUrl = sub;
        dt.mTag = "loadSubCategory";
        dt.mId = "loadSubCategory";
        dt.cookieStatus = 2;
        DownloadCenter.getInstance(mContext).start(dt, new MyDownloadListener() {

            @Override
            public void onFail(String message, int code, boolean isError) {
                MyToast.showToast(message);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                // The list is cleared before parsing, so a response with no "data" empties the
                // tariff groups.
                if (feesList == null) {
                    feesList = new ArrayList<Fees>();
                } else {
                    feesList.clear();
                }

                // Expected shape, three levels deep, with each object read through its first key
                // only: data is [{group: [{tag: [{item: bill}]}]}]. Example: [{"Repair":
                // [{"Parts": [{"Screen": 120}]}]}] gives one Fees "Repair" holding tag "Parts"
                // with item "Screen" billed 120. A bill that is not a number becomes 0.
                JSONArray jsonArrayData = object.optJSONArray("data");

                if (jsonArrayData != null) {
                    try {
                        for (int i = 0; i < jsonArrayData.length(); i++) {
                            JSONObject jsonObjectData = jsonArrayData.optJSONObject(i);

                            if (jsonObjectData != null) {
                                // If an object has no key, keys().next() throws. The catch below
                                // then stops parsing and keeps the groups already added.
                                String parentName = jsonObjectData.keys().next();
                                JSONArray jsonArrayNTags = jsonObjectData.optJSONArray(parentName);

                                if (jsonArrayNTags != null) {
                                    Fees fees = new Fees();
                                    fees.setName(parentName);
                                    ArrayList<Fees.FeesTags> parentTags = new ArrayList<Fees.FeesTags>();

                                    for (int j = 0; j < jsonArrayNTags.length(); j++) {
                                        JSONObject jsonObjectNTags = jsonArrayNTags.optJSONObject(j);
                                        String tagName = jsonObjectNTags.keys().next();
                                        JSONArray jsonArrayTags = jsonObjectNTags.optJSONArray(tagName);

                                        if (jsonArrayTags != null) {
                                            Fees.FeesTags tags = new Fees.FeesTags();
                                            tags.setName(tagName);
                                            ArrayList<Fees.FeesTags.FeesTagsItem> child = new ArrayList<Fees.FeesTags.FeesTagsItem>();

                                            for (int k = 0; k < jsonArrayTags.length(); k++) {
                                                JSONObject object2 = jsonArrayTags.optJSONObject(k);

                                                if (object2 != null) {
                                                    String itemName = object2.keys().next();
                                                    Fees.FeesTags.FeesTagsItem item = new Fees.FeesTags.FeesTagsItem();
                                                    item.setName(itemName);
                                                    item.setBill(object2.optDouble(itemName, 0));
                                                    child.add(item);
                                                }
                                            }
                                            tags.setTags(child);
                                            parentTags.add(tags);
                                        }
                                    }

                                    fees.setParentTags(parentTags);
                                    // Every parsed group is marked selected.
                                    fees.setSelected(true);
                                    feesList.add(fees);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs even when no groups were parsed, so the tariff block falls back to the
                // price list or hides.
                refreshTariffsLayout();
            }
        });
    }

    /**
     * 加载保障数据
     */
    public void loadPriceGuaranteeList() {
        // Requests the guarantee block for the current mPriceId and passes the parsed Guarantee to
        // setGuarantee.
        DownloadTask task;
        task = new DownloadTask();
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        task.mUrl = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/guarantee" + "?priceId=" + mPriceId;
        task.mTag = "loadPriceGuaranteeList";
        task.mId = "loadPriceGuaranteeList";
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onFail(String message, int code, boolean isError) {
                MyToast.showToast(getActivity(), message);
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject mJo = json.optJSONObject("data");
                // Only a "data" object triggers a redraw; otherwise the guarantee block keeps its
                // previous state.
                if (mJo != null) {
                    try {
                        Gson gson = GsonFactory.getSingletonGson();
                        Guarantee guarantee = gson.fromJson(mJo.toString(), Guarantee.class);
                        setGuarantee(guarantee);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 获取优惠券信息
     *
     * @param isRefreshAdapter 是否只更新adapter,如果不是获取数据时失败,那么就显示无数据界面.
     */
    private void loadCoupons(final boolean isRefreshAdapter) {
        // Lists the coupons that can be claimed for this price. isRefreshAdapter true only
        // refreshes the open dialog's list; false renders the tags on the detail page.
        Community community = CommunityManager.getInstance(getActivity()).getCommunity();
        User mUser = UserManager.getInstance(getActivity()).getUser();

        final StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL);
        sb.append("/daoway/rest/promotion/v2/manual_coupons");
        try {
            sb.append("?manualCity=");
            // manualCity stays empty without a community. userId and serviceId are added only when
            // known.
            if (community != null) {
                sb.append(URLEncoder.encode(community.getCity(), "UTF-8"));
            }
            sb.append("&priceId=");
            sb.append(mPriceId);
            if (mUser != null) {
                sb.append("&userId=");
                sb.append(mUser.getUserId());
            }
            if (mService != null) {
                sb.append("&serviceId=");
                sb.append(mService.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask dt = new DownloadTask();
        dt.mUrl = sb.toString();
        dt.mTag = "getCoupons";
        dt.mId = "getCoupons";
        dt.cookieStatus = 2;
        DownloadCenter.getInstance(getActivity()).start(dt, new MyDownloadListener() {
            @Override
            public void onFail(String message, int code, boolean isError) {
                // During a dialog refresh a failure only shows a toast. On the first load the row
                // is drawn from null, which hides it.
                if (isRefreshAdapter) {
                    MyToast.showToast(mContext, message);
                } else {
                    setCouponData(null);
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray jsonArray = json.optJSONArray("data");
                // A missing "data" array leaves coupons as it was.
                if (jsonArray != null) {
                    if (coupons != null) {
                        coupons.clear();
                    } else {
                        coupons = new ArrayList<Coupon>();
                    }
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        Coupon coupon = gson.fromJson(jsonArray.optJSONObject(k).toString(), Coupon.class);
                        coupons.add(coupon);
                    }
                }

                if (isRefreshAdapter) {
                    if (mCouponsAdapter != null) {
                        mCouponsAdapter.notifyDataSetChanged();
                    }
                } else {
                    setCouponData(coupons);
                }

            }
        });
    }

    /**
     * Asks the server for the price after coupons for the given quantity and optional SKU. "money"
     * and "vipMoney" are stored as theirPrice and theirVipPrice, with -1 when a value is absent,
     * and the header is redrawn or the group list loaded.
     */
    private void loadAfterCoupon(int quantity, String skuName) {
        Community community = CommunityManager.getInstance(getActivity()).getCommunity();
        User user = UserManager.getInstance(getActivity()).getUser();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(DaowayApplication.BASE_URL);
        urlBuilder.append("/daoway/rest/servicePrice/after/coupon");
        try {
            // The community is read without a null check and both city parameters carry the same
            // encoded name; a failure while building is only logged, and the partly built URL is
            // still sent.
            urlBuilder.append("?manualCity=");
            urlBuilder.append(Util.getStringByURLEncode(community.getCity()));
            urlBuilder.append("&city=");
            urlBuilder.append(Util.getStringByURLEncode(community.getCity()));
            urlBuilder.append("&priceId=");
            urlBuilder.append(mPriceId);
            urlBuilder.append("&quantity=");
            urlBuilder.append(quantity);
            if (user != null) {
                urlBuilder.append("&userId=");
                urlBuilder.append(user.getUserId());
            }
            if (mService != null) {
                urlBuilder.append("&serviceId=");
                urlBuilder.append(mService.getId());
            }
            if (!TextUtils.isEmpty(skuName)) {
                urlBuilder.append("&skuName=");
                urlBuilder.append(Util.getStringByURLEncode(skuName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadTask task = new DownloadTask();
        task.mUrl = urlBuilder.toString();
        task.mTag = "getafterCoupon";
        // The task id includes the SKU name, so requests for different SKUs carry different ids.
        task.mId = "getafterCoupon" + skuName;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(getActivity()).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject object) {
                theirPrice = object.optDouble("money", -1.0);
                theirVipPrice = object.optDouble("vipMoney", -1.0);
                // The host gets both values, and its price view shows the VIP value when
                // mPrice.isCheckShowVip() is true.
                syncActivityTheirPrice();
                ((ServicePriceDetailsActivity) mContext)
                        .refreshTheirPriceView(mPrice.isCheckShowVip() ? theirVipPrice : theirPrice);
                // A group price whose slave list has not loaded asks the host to load it, and the
                // redraw waits for refreshGroupItemList. Otherwise the header is redrawn now.
                if (!TextUtils.isEmpty(mPrice.getGroupId())
                        && (slavePricesList == null || slavePricesList.size() == 0)) {
                    ((ServicePriceDetailsActivity) mContext).loadSlavePrices(false);
                } else {
                    refreshPriceLayout(mPrice.getGroupId());
                }
                // The group rows show theirPrice on the selected entry, so they are rebound.
                if (mGroupItemAdapter != null) {
                    mGroupItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // On failure the same split happens, with theirPrice and theirVipPrice left as
                // they were.
                MyToast.showToast(mContext, msg);
                if (!TextUtils.isEmpty(mPrice.getGroupId())
                        && (slavePricesList == null || slavePricesList.size() == 0)) {
                    ((ServicePriceDetailsActivity) mContext).loadSlavePrices(false);
                    return;
                }
                refreshPriceLayout(mPrice.getGroupId());
            }
        });
    }

    /**
     * Pushes the after-coupon prices to the host. The cast requires ServicePriceDetailsActivity.
     */
    public void syncActivityTheirPrice() {
        ((ServicePriceDetailsActivity) mContext).setTheirPrice(theirPrice, theirVipPrice);
    }

    /**
     * Draws one red tag per coupon until the row's width budget, the screen width minus 90 dp, is
     * used up. Each tag costs its text width plus 20 dp. Example: a 1080 px budget row at density
     * 3 leaves 810 px; tags of 260 px each fit three (780 px), and the fourth would reach 1040 px,
     * so the loop stops before adding it.
     */
    private void setCouponData(ArrayList<Coupon> couponList) {
        if (mContext == null) {
            return;
        }
        try {
            // An appointment service whose price reaches the appointment minimum never shows
            // coupons.
            if (mService.getSupportAppointment() == 1) {
                boolean hasMinBill = getPriceMinBill();
                if (hasMinBill) {
                    cp_layout.setVisibility(View.GONE);
                    return;
                }
            }

            if (couponList != null && couponList.size() > 0) {
                cp_layout.setVisibility(View.VISIBLE);
                couponTvLayout.removeAllViews();
                int dp20 = DisplayUtil.dip2px(mContext, 20);
                int mWidth = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(getActivity(), 90);
                int textWidth = 0;
                for (Coupon coupon : couponList) {
                    View itemView = View.inflate(mContext, R.layout.textview_bg_service_coupon, null);
                    TextView tvName = itemView.findViewById(R.id.tv_service_coupon);
                    tvName.setTextColor(0xffe94840);
                    tvName.setBackgroundResource(R.drawable.view_shape_r3_fdeded_bg);

                    double minBill = coupon.getMinBill();
                    double bill = coupon.getBill();

                    String itemText;
                    // Tag text: FIRST_REDUCE coupons read as a new-user reduction. A coupon whose
                    // minimum is not above its amount reads as a straight reduction, "立减20".
                    // Otherwise it reads as threshold and amount: minimum 100 and bill 20 give
                    // "满100减20".
                    if (TextUtils.equals(coupon.getPromotionType(), "FIRST_REDUCE")) {
                        itemText = String.format("新用户立减%s", df.format(bill));
                    } else {
                        if (minBill <= bill) {
                            itemText = String.format("立减%s", df.format(bill));
                        } else {
                            itemText = String.format("满%s减%s", df.format(minBill), df.format(bill));
                        }
                    }
                    tvName.setText(itemText);
                    // The tag that would pass the budget is not added, and the loop stops there.
                    textWidth += MyTextUtil.getStringWidth(itemText, tvName) + dp20;
                    if (textWidth > mWidth) {
                        break;
                    }
                    couponTvLayout.addView(itemView);
                }
            } else {
                cp_layout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses the promotion block and stores it on mService. A null block or a null parse leaves
     * mService unchanged.
     */
    private void setPromotionData(JSONObject jsonArray) {
        if (jsonArray == null) {
            return;
        }
        Promotion promotion = GsonFactory.getSingletonGson().fromJson(jsonArray.toString(), Promotion.class);
        if (promotion == null) {
            return;
        }
        mService.setPromotion(promotion);
        //加载活动
        List<Promotion.TotalReduceEntity> full_reduceEntities = promotion.getTotal_reduce();
        if (full_reduceEntities != null && full_reduceEntities.size() > 0) {
            for (Promotion.TotalReduceEntity reduceEntity : full_reduceEntities) {
                String itemText;
                if (TextUtils.isEmpty(reduceEntity.getPriceId())) {
                    itemText = String.format("满%s减%s", df.format(reduceEntity.getTotal()),
                            df.format(reduceEntity.getReduce()));
                } else {
                    itemText = String.format("满%s减%s", df.format(reduceEntity.getTotal()),
                            df.format(reduceEntity.getReduce()));
                }
            }
        }

        //首次下单
        List<Promotion.TotalReduceEntity> first_reduce_list = promotion.getFirst_reduction();
        if (first_reduce_list != null && first_reduce_list.size() > 0) {
            for (Promotion.TotalReduceEntity reduceEntity : first_reduce_list) {
                double myPrice = MyTextUtil.isEmptyString(mPrice.getSkuName()) ? mPrice.getPrice() : mPrice.getSkuPrice();
                double skuPrice = reduceEntity.getTotal();
                String itemText;
                if (ArithTool.round(skuPrice - reduceEntity.getReduce()) > 0 && ArithTool.round(skuPrice - myPrice) > 0) {
                    if (TextUtils.isEmpty(reduceEntity.getPriceId())) {
                        itemText = String.format("新用户满%s减%s", df.format(reduceEntity.getTotal()),
                                df.format(reduceEntity.getReduce()));
                    } else {
                        itemText = String.format("新用户满%s减%s", df.format(reduceEntity.getTotal()),
                                df.format(reduceEntity.getReduce()));
                    }
                } else {
                    if (TextUtils.isEmpty(reduceEntity.getPriceId())) {
                        itemText = String.format("新用户立减%s", df.format(reduceEntity.getReduce()));
                    } else {
                        itemText = String.format("新用户立减%s", df.format(reduceEntity.getReduce()));
                    }
                }
            }
        }
    }


    /**
     * Renders what depends only on the price: the carousel, description, promotion link, favorite
     * icon, SKU grid and the after-pay label. It runs for the preview price from the similar-items
     * list as well as for each loaded price.
     */
    private void preSetContent(Price myPrice) {
        mPrice = myPrice;
        topLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshImageViewPager();
        //商品介绍
        String strDesc = mPrice.getDescription();
        if (MyTextUtil.isEmptyString(strDesc)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
            setTextDescription(strDesc);
            // The line count is known only after layout, so the check is posted.
            tvDesc.post(() -> {
                // Over 15 lines, the text is limited to 15 and the expand button and fade appear.
                // getLineStart(14) is where the 15th line starts.
                if (tvDesc.getLineCount() > 15) {
                    tvDesc.setMaxLines(15);
                    btnDescCheck.setVisibility(View.VISIBLE);
                    ivDescShade.setVisibility(View.VISIBLE);

                    String myStr = mPrice.getDescription();
                    //根据行计算位置,通过最后字符是不是\n来判断是不是会出现异常
                    int lineStart = tvDesc.getLayout().getLineStart(14);
                    // If the character at that line start is a newline, the raw description is cut
                    // to its first lineStart - 1 characters and rendered again. Example: lineStart
                    // 300 keeps characters 0 to 298.
                    char end = tvDesc.getText().charAt(lineStart);
                    if (TextUtils.equals("\n", String.valueOf(end))) {//最后一个字符是回车比纠正,然后，要再次减一位
                        myStr = myStr.substring(0, lineStart - 1);
                    }
                    setTextDescription(myStr);
                } else {
                    ivDescShade.setVisibility(View.GONE);
                    btnDescCheck.setVisibility(View.GONE);
                }
            });
        }

        String proDesc = mPrice.getPromotionMsg();
        String proUrlName = mPrice.getPromotionLinkTitle();
        String proUrl = mPrice.getPromotionLinkUrl();
        setPromotionLink(proDesc, proUrlName, proUrl);
        // The earliest-time row is always shown for a price. setSelectedTime then fills it, or
        // shows "暂不可约".
        tvEarliestTimeLayout.setVisibility(View.VISIBLE);

        refreshFavoriteStatus();
        //sku列表
        if (mPrice.isHasUseSku()) {
            serviceSkuLayout.setVisibility(View.VISIBLE);
            skuRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<SkuPrice> skuPriceList = mPrice.getTariffs();
            // Rows are the SKU count halved and rounded up, 48 dp each: 5 SKUs give 2 + 1 = 3
            // rows, or 144 dp. The 48 dp is MySkuAdapter's 38 dp button plus its 5 dp top and
            // bottom margins.
            int skuH = skuPriceList.size() / 2 + skuPriceList.size() % 2;
            skuRecyclerView.getLayoutParams().height = skuH * DisplayUtil.dip2px(mContext, 48);
            // The adapter is created once. Later prices swap in their tariff list.
            if (mSkuAdapter == null) {
                mSkuAdapter = new MySkuAdapter(skuPriceList);
                skuRecyclerView.setAdapter(mSkuAdapter);
            } else {
                mSkuAdapter.setSkuLists(mPrice.getTariffs());
                mSkuAdapter.notifyDataSetChanged();
            }
        } else {
            serviceSkuLayout.setVisibility(View.GONE);
            skuRecyclerView.setVisibility(View.GONE);
        }

        // Since the time row is made visible above, this always gives VISIBLE.
        serviceNameTimeLayout.setVisibility(serviceSkuLayout.getVisibility() == View.VISIBLE || tvEarliestTimeLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        tvAfterPayText.setVisibility(mPrice.isZhimaCredit() ? View.VISIBLE : View.GONE);
    }

    /**
     * Renders the service-level sections and starts the follow-up requests. mPrice and mService
     * must both be set.
     */
    private void setContentData() {
        // Fee groups are loaded only for prices with a pspid. Otherwise the list is emptied and
        // the block falls back to the price list or hides.
        if (!MyTextUtil.isEmptyString(mPrice.getPspid())) {
            loadTariffsList(mPrice.getPspid());
        } else {
            if (feesList != null) {
                feesList.clear();
            }
            refreshTariffsLayout();
        }
        loadPriceGuaranteeList();
        preSetContent(mPrice);
        String notice = mService.getOrderingNotice();
        // A notice made only of whitespace counts as empty.
        if (!MyTextUtil.isEmptyString(notice) && !TextUtils.isEmpty(notice.trim())) {
            noticeLayout.setVisibility(View.VISIBLE);

            textServiceShopDesc.setText(notice);
            textServiceShopDesc.setMaxLines(500);
            textServiceShopDesc.invalidate();
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // The host gets the service, the price and the first-load flag.
        if (getActivity() instanceof ServicePriceDetailsActivity) {
            ((ServicePriceDetailsActivity) getActivity()).setData(mService, mPrice, isFirstLoadSlavePrice);
        }
        refreshBuyState();

        // The shop block starts hidden. loadSimilar shows it only when similar items come back.
        shopNameLayout.setVisibility(View.GONE);
        loadSimilar(mPrice.getId());
        //评论
        Comment comment = mService.getLastComment();
        // The latest comment is shown only when present and when isAllowShow22Comment() is true.
        // Tapping it, like the "all comments" button, switches the host to tab 2.
        if (comment != null && mService.isAllowShow22Comment()) {
            commentItemView.removeAllViews();
            if (!MyTextUtil.isEmptyString(mPrice.getCommentCountView())) {
                tvCommentCount.setText(String.format(Locale.CHINA, "%s条评论", mPrice.getCommentCountView()));
            } else {
                tvCommentCount.setText("");
            }

            ArrayList<Comment> mLists = new ArrayList<>();
            mLists.add(comment);
            // The adapter is used only to build this single row through getView.
            CommentAdapter mAdapter = new CommentAdapter(getActivity(), mLists, 4, null);
            View itemVu = mAdapter.getView(0, null, null);
            commentItemView.addView(itemVu);
            itemVu.setOnClickListener(view -> {
                if (getActivity() instanceof ServicePriceDetailsActivity) {
                    ((ServicePriceDetailsActivity) getActivity()).changeTab(2);
                }
            });
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }
        // Group prices need their slave list first. Without it, the host loads the list and the
        // after-coupon request follows later through refreshGroupItemList.
        if (!TextUtils.isEmpty(mPrice.getGroupId())) {
            //套餐则取从价格，其他服务组件价格
            ArrayList<Price> slavePriceList = slavePricesList;
            if (slavePriceList == null || slavePriceList.size() == 0) {
                ((ServicePriceDetailsActivity) mContext).loadSlavePrices(false);
            } else {
                loadAfterCoupon(mPrice.getQuantity(), mPrice.getSkuName());
            }
        } else {
            loadAfterCoupon(mPrice.getQuantity(), mPrice.getSkuName());
        }
        //是否提示超出距离范围
        final Handler mHandler = new Handler();
        // After 500 ms, a long toast warns when the address is outside the shop's service range
        // and a community is known.
        mHandler.postDelayed(() -> {
            if (!mService.isInDistanceScope()) {
                final Community defCommunity = CommunityManager.getInstance(getActivity()).getCommunity();
                if (defCommunity != null) {
                    String strTip = String.format("抱歉！您的地址“%s”已超出该商家设定的服务范围。该商家可能暂时无法为您提供服务。", defCommunity.getName());
                    MyToast.showToast(getActivity(), strTip, Toast.LENGTH_LONG);
                }
            }
        }, 500);
    }

    /**
     * Renders the description as markdown. If parsing throws, the raw text is shown instead.
     */
    private void setTextDescription(String strDesc) {
        try {
            tvDesc.setText(MyMarkdownParserUtil.getInstance().getSpanDesc(strDesc));
        } catch (Exception e) {
            e.printStackTrace();
            tvDesc.setText(strDesc);
        }
    }

    /**
     * Fills the shop block: a blurred background and a rounded icon from the service image, the
     * shop title, the score, and the order and comment rates.
     */
    private void showShopOtherLayout() {
        shopNameLayout.setVisibility(View.VISIBLE);
        String imgUrl = mService.getImgUrl();
        // Without a service image, the first image in the service's list is used, if there is one.
        if (MyTextUtil.isEmptyString(imgUrl)) {
            ArrayList<Img> imgLists = mService.getImgs();
            if (imgLists != null && imgLists.size() > 0) {
                Img img = imgLists.get(0);
                imgUrl = img.getUrl();
            }
        }

        try {
            int dpRadius = DisplayUtil.dip2px(mContext, 5);
            // The background is the same image center-cropped, blurred and rounded 5 dp at the top
            // corners only. A load failure is only logged.
            Glide.with(mContext).load(imgUrl)
                    .transform(new CenterCrop(), new BlurTransformation(mContext, 8),
                            new GranularRoundedCorners(dpRadius, dpRadius, 0, 0))
                    .into(ivShopPicBG);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //店铺图标
        MyImageLoader.getInstance().loadRoundImagePH(mContext, imgUrl, R.mipmap.img_pic_default, 3, ivShopPic);
        tvShopName.setText(mService.getTitle());

        String score = mService.getServiceScore();
        // A numeric score shows one decimal with "分" appended: "4.86" becomes "4.9分". A score that
        // does not parse is shown as it is, with the same suffix.
        if (!TextUtils.isEmpty(score)) {
            try {
                double scoreD = Double.parseDouble(score);
                DecimalFormat mDf = Util.getDecimalFormat("#0.0");
                score = String.format("%s分", mDf.format(scoreD));
            } catch (Exception e) {
                score = String.format("%s分", score);
            }
            tvShopStar.setText(score);
            tvShopStar.setVisibility(View.VISIBLE);
        } else {
            tvShopStar.setVisibility(View.GONE);
        }

        String shopOrderRate = mPrice.getOrderTakingRate();
        // An empty or "--" rate is replaced by placeholder text drawn without bold.
        if (!MyTextUtil.isEmptyString(shopOrderRate) && !"--".equals(shopOrderRate)) {
            tvShopOrderRate.getPaint().setFakeBoldText(true);
        } else {
            shopOrderRate = "暂无订单";
            tvShopOrderRate.getPaint().setFakeBoldText(false);
        }
        tvShopOrderRate.setText(shopOrderRate);

        String commentRate = mPrice.getPositiveCommentRate();
        if (!MyTextUtil.isEmptyString(commentRate) && !"--".equals(commentRate)) {
            commentRate = String.format("%s", commentRate);
            tvShopCommentRate.getPaint().setFakeBoldText(true);
        } else {
            commentRate = "暂无评价";
            tvShopCommentRate.getPaint().setFakeBoldText(false);
        }
        tvShopCommentRate.setText(commentRate);
    }

    /**
     * Rebuilds the carousel pages from mPrice and albumsList and resets the counters. It also
     * creates, once, the listener through which pages switch the video between inline and full
     * screen.
     */
    private void refreshImageViewPager() {
        if (getActivity() == null) {
            return;
        }

        if (mVideoFullScreenListener == null) {
            mVideoFullScreenListener = screenState -> {
                // 0: normal, non-zero: full screen; 2 also stops paging and hides the full screen counter
                picViewPager.setCanScroll(screenState != 2);

                // A repeated report of the same mode only updates the counter's alpha, since
                // paging was already updated above.
                if (isFullScreen == (screenState != 0)) {
                    tvFullCount.setAlpha(screenState == 2? 0: 1);
                    return;
                }

                isFullScreen = screenState != 0;

                if (isFullScreen) {
                    // move the video view into the activity's full screen container
                    ViewGroup videoParent = (ViewGroup) videoRootView.getParent();
                    if (videoParent == null) return;

                    ViewGroup.LayoutParams lp = videoRootView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // removeAllViews empties the current parent, which detaches videoRootView so
                    // the host can add it; a view can have only one parent.
                    videoParent.removeAllViews();

                    ((ServicePriceDetailsActivity)getActivity()).addVideoView(videoRootView);

                    btnVideoBack.setVisibility(View.VISIBLE);
                    // isSelected on the counters serves as a flag meaning "more than one page". It
                    // is set at the end of this method.
                    if (tvFullCount.isSelected()) {
                        tvFullCount.setVisibility(View.VISIBLE);
                    }
                    picCountLayout.setVisibility(View.GONE);
                } else {
                    // move the video view back into this fragment
                    ViewGroup videoParent = (ViewGroup) videoRootView.getParent();
                    if (videoParent == null) return;
                    videoParent.removeAllViews();
                    ViewGroup.LayoutParams lp = videoRootView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Added back into svRootView as its last child.
                    svRootView.addView(videoRootView);

                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity)getActivity()).hideFullVideoView();
                    }

                    btnVideoBack.setVisibility(View.GONE);
                    tvFullCount.setVisibility(View.GONE);
                    if (picCountLayout.isSelected()) {
                        picCountLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Every page then gets the new full-screen flag.
                refreshVideoFullScreenStatus();
            };
        }

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        ArrayList<Video> videoList = new ArrayList<>();
        // 添加视频
        if (mPrice.isHasVideoUrl()) {
            Video video = new Video();
            video.setMediaType(1);
            video.setImg(mPrice.getPicUrl());
            video.setUrl(mPrice.getVdUrl());
            videoList.add(video);
        }
        // 添加封面图
        Video video = new Video();
        video.setImg(mPrice.getPicUrl());
        videoList.add(video);

        if (albumsList != null) {
            for (Img img : albumsList) {
                video = new Video();
                video.setImg(img.getUrl());
                videoList.add(video);
            }
        }

        for (int i = 0; i < videoList.size(); i++) {
            Video video1 = videoList.get(i);

            // Existing page fragments are reused by index and given new data. Only the pages
            // beyond the current count are created.
            if (fragmentList.size() > i) {
                VideoPlayFragment localFragment = ((VideoPlayFragment)fragmentList.get(i));
                localFragment.setData(video1.getImg(), video1.getMediaType() == 1? video1.getUrl(): null);
            } else {
                VideoPlayFragment localFragment = new VideoPlayFragment(mVideoFullScreenListener);
                localFragment.setData(video1.getImg(), video1.getMediaType() == 1? video1.getUrl(): null);
                fragmentList.add(localFragment);
            }
        }
        //remove extra fragment
        while (fragmentList.size() - videoList.size() > 0) {
            fragmentList.remove(videoList.size());
        }

        // The offscreen limit is set only at first creation, to that first page count.
        if (picViewAdapter == null) {
            picViewAdapter = new FragmentServiceListAdapter(requireActivity().getSupportFragmentManager(), fragmentList);
            picViewPager.setAdapter(picViewAdapter);
            //预加载视频量
            picViewPager.setOffscreenPageLimit(fragmentList.size());
        } else {
            picViewAdapter.notifyDataSetChanged();
        }
        for (Fragment fragment : fragmentList) {
            ((VideoPlayFragment)fragment).refreshVideoViewStatus();
        }
        picViewPager.setCurrentItem(0);

        final int size = fragmentList.size();
        // Counters and their flags are set only for more than one page: 4 pages show "1" of "4"
        // and "1/4". A single page hides the counter.
        if (size > 1) {
            picCountLayout.setVisibility(View.VISIBLE);
            tvCountTotal.setText(String.valueOf(size));
            tvCountIndex.setText(String.valueOf(1));
            tvFullCount.setText(String.format(Locale.CHINA, "1/%d", size));
            tvFullCount.setSelected(true);
            picCountLayout.setSelected(true);
        } else {
            picCountLayout.setVisibility(View.GONE);
            tvFullCount.setSelected(false);
            picCountLayout.setSelected(false);
        }
    }

    /**
     * Chooses one of three tariff displays: fee groups from loadTariffsList, else the price's own
     * price list as a two-column table, else nothing. It returns at once when mContext is null.
     */
    private void refreshTariffsLayout() {
        if (mContext == null) return;

        if (feesList != null && feesList.size() > 0) {

            tariffsLayout.setVisibility(View.VISIBLE);

            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < feesList.size(); i++) {

                stringList.add(feesList.get(i).getName());
            }
            // A single fee group needs no tabs. Two or more get tabs with the first one selected.
            if (stringList.size() == 1) {
                tariffsMTVG.setVisibility(View.GONE);
            } else {
                tariffsMTVG.setVisibility(View.VISIBLE);
                tariffsMTVG.setTextViews(stringList, true);
                tariffsMTVG.setSelectedIndex(0);
            }
            btnTariffsCheck.setVisibility(View.VISIBLE);
            tariffsIcon.setVisibility(View.VISIBLE);
            btnTariffsCheck2.setVisibility(View.GONE);
            ivTariffsShade.setVisibility(View.GONE);
            ivTariffsShade1.setVisibility(View.GONE);

            refreshTariffsItemLayout(0);
        } else if (mPrice.getPriceList() != null && mPrice.getPriceList().size() > 0) {
            ArrayList<Price> priceList = mPrice.getPriceList();

            tariffsLayout.setVisibility(View.VISIBLE);
            btnTariffsCheck.setVisibility(View.GONE);
            tariffsMTVG.setVisibility(View.GONE);
            tariffsIcon.setVisibility(View.GONE);

            refreshTariffsItemLayout2(priceList);
        } else {
            tariffsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the selected fee group as one bordered block per tag: a header row with the tag name
     * and a price heading, then one row per item. itemIndex counts header and item rows together
     * across all blocks.
     */
    private void refreshTariffsItemLayout(int selectedIndex) {
        tariffsItemLayout.removeAllViews();

        tariffsItemLayout.setBackgroundResource(R.color.translucent);
        tariffsItemLayout.setPadding(0, 0, 0, 0);

        // An index outside feesList leaves the layout empty.
        if (feesList != null && feesList.size() > selectedIndex) {
            ArrayList<Fees.FeesTags> feesTagsList = feesList.get(selectedIndex).getParentTags();

            int padding = DisplayUtil.dip2px(mContext, 0.5f);
            int itemIndex = 0;
            for (int i = 0; i < feesTagsList.size(); i++) {
                LinearLayout containerLayout = new LinearLayout(mContext);
                containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                containerLayout.setOrientation(LinearLayout.VERTICAL);
                containerLayout.setBackgroundResource(R.drawable.view_border_r5_gray);
                containerLayout.setPadding(padding, padding, padding, padding);

                Fees.FeesTags feesTags = feesTagsList.get(i);

                View view = View.inflate(mContext, R.layout.item_price_info_tariffs_item2, null);
                view.findViewById(R.id.item_tariffs_top_line).setVisibility(View.GONE);

                LinearLayout itemLayout1 = view.findViewById(R.id.item_tariffs_layout);
                TextView nameTV = view.findViewById(R.id.item_tariffs_tv_name);
                TextView priceTV = view.findViewById(R.id.item_tariffs_tv_price);
                priceTV.setPadding(0, 0, 0, 0);

                nameTV.setText(feesTags.getName());
                priceTV.setText("价格(元)");

                nameTV.setGravity(Gravity.CENTER_VERTICAL);
                nameTV.getPaint().setFakeBoldText(true);
                priceTV.getPaint().setFakeBoldText(true);
                nameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                priceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nameTV.getLayoutParams();
                // Weights split the header between name and price at 294 to 80.
                lp.weight = 294;
                lp = (LinearLayout.LayoutParams) priceTV.getLayoutParams();
                lp.weight = 80;
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) itemLayout1.getLayoutParams();
                lp2.height = DisplayUtil.dip2px(getActivity(), 40);
                itemLayout1.setLayoutParams(lp2);

                itemLayout1.setBackgroundResource(R.drawable.view_shape_r5_top_gray_bg);
                containerLayout.addView(view);
                itemIndex++;

                for (Fees.FeesTags.FeesTagsItem feesTagsItem : feesTags.getTags()) {
                    View view1 = View.inflate(mContext, R.layout.item_fees_info_item_sub_view_item, null);

                    TextView nameTV1 = view1.findViewById(R.id.fisi_tv_name);
                    TextView billTV1 = view1.findViewById(R.id.fisi_tv_bill);
                    view1.findViewById(R.id.fisi_top_line).setBackgroundResource(R.color.view_line);
                    view1.findViewById(R.id.fisi_div_line).setBackgroundResource(R.color.view_line);

                    nameTV1.setText(feesTagsItem.getName());
                    billTV1.setText(df.format(feesTagsItem.getBill()));

                    containerLayout.addView(view1);
                    itemIndex++;
                }
                // Every block after the first gets a 10 dp top gap.
                if (i > 0) {
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                    lp1.topMargin = DisplayUtil.dip2px(getActivity(), 10);
                }
                tariffsItemLayout.addView(containerLayout);
            }

            // More than 6 rows in total collapses the view to the measured height of its first 6
            // rows plus 40 dp, with the fades shown. Example: two blocks, each a header and 4
            // items, make 10 rows; the first block's 5 rows and the second block's header are
            // summed.
            int showCount = 6;
            if (itemIndex > showCount) {
                ivTariffsShade.setVisibility(View.VISIBLE);
                ivTariffsShade1.setVisibility(View.VISIBLE);
                // cap the height to the first rows once they have been measured
                tariffsItemLayout.post(() -> {
                    int showHeight = 0;
                    int tag = 0;
                    for (int i = 0; i < tariffsItemLayout.getChildCount(); i++) {
                        LinearLayout linearLayout = (LinearLayout) tariffsItemLayout.getChildAt(i);

                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            if (tag < showCount) {
                                showHeight += linearLayout.getChildAt(j).getMeasuredHeight();
                                tag++;
                            } else {
                                break;
                            }
                        }
                    }

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tariffsItemLayout.getLayoutParams();
                    lp.height = showHeight + DisplayUtil.dip2px(getActivity(), 40);
                    tariffsItemLayout.setLayoutParams(lp);
                });
            } else {
                ivTariffsShade.setVisibility(View.GONE);
                ivTariffsShade1.setVisibility(View.GONE);
                // Six rows or fewer: full height and no fade.
                tariffsItemLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    /**
     * Draws the price list as one bordered table: a "收费项目"/"价格" header followed by one row per
     * price.
     */
    private void refreshTariffsItemLayout2(ArrayList<Price> priceList) {
        tariffsItemLayout.removeAllViews();

        tariffsItemLayout.setBackgroundResource(R.drawable.view_border_r5_gray);

        int padding = DisplayUtil.dip2px(mContext, 0.5f);
        tariffsItemLayout.setPadding(padding, padding, padding, padding);
        // 添加title:
        View view = View.inflate(mContext, R.layout.item_price_info_tariffs_item2, null);
        LinearLayout itemLayout1 = view.findViewById(R.id.item_tariffs_layout);
        TextView nameTV = view.findViewById(R.id.item_tariffs_tv_name);
        TextView priceTV = view.findViewById(R.id.item_tariffs_tv_price);
        nameTV.setPadding(0, 0, 0, 0);
        priceTV.setPadding(0, 0, 0, 0);

        nameTV.setText("收费项目");
        priceTV.setText("价格");

        nameTV.setGravity(Gravity.CENTER);
        nameTV.getPaint().setFakeBoldText(true);
        priceTV.getPaint().setFakeBoldText(true);

        itemLayout1.getLayoutParams().height = DisplayUtil.dip2px(getActivity(), 40);
        itemLayout1.setBackgroundResource(R.drawable.view_shape_r5_top_gray_bg);
        tariffsItemLayout.addView(view);

        for (Price price: priceList) {
            View view1 = View.inflate(mContext, R.layout.item_price_info_tariffs_item2, null);
            TextView nameTV1 = view1.findViewById(R.id.item_tariffs_tv_name);
            TextView priceTV1 = view1.findViewById(R.id.item_tariffs_tv_price);

            nameTV1.setText(price.getName());
            final String priceValue = df.format(price.getPrice());

            // Each price cell is the formatted price followed by the unit, or "元" when the unit is
            // empty, with the unit drawn at 12 sp. Example: 80 with unit "/次" shows "80/次" with a
            // small "/次".
            String priceString = String.format("%s%s", priceValue, MyTextUtil.getStringDefaultEmpty(price.getUnit(), "元"));
            SpannableString sp = new SpannableString(priceString);
            sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(mContext, 12)), priceValue.length(), priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTV1.setText(sp);
            priceTV1.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));

            tariffsItemLayout.addView(view1);
        }

        // showCount counts child rows including the header. More than 5 prices therefore collapse
        // the table to the header, the first 4 price rows and 40 dp, and the expand button
        // appears.
        int showCount = 5;
        if (priceList.size() > showCount) {
            ivTariffsShade.setVisibility(View.VISIBLE);
            ivTariffsShade1.setVisibility(View.VISIBLE);
            btnTariffsCheck2.setVisibility(View.VISIBLE);
            // cap the height to the first rows once they have been measured
            tariffsItemLayout.post(() -> {
                int showHeight = 0;
                for (int i = 0; i < tariffsItemLayout.getChildCount(); i++) {
                    if (i < showCount) {
                        showHeight += tariffsItemLayout.getChildAt(i).getMeasuredHeight();
                    } else {
                        break;
                    }
                }

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tariffsItemLayout.getLayoutParams();
                lp.height = showHeight + DisplayUtil.dip2px(getActivity(), 40);
                tariffsItemLayout.setLayoutParams(lp);
            });
        } else {
            ivTariffsShade.setVisibility(View.GONE);
            ivTariffsShade1.setVisibility(View.GONE);
            btnTariffsCheck2.setVisibility(View.GONE);
        }
    }


    /**
     * Redraws the price header and the small labels from mPrice, mService and the after-coupon
     * values. The header has three layouts: the group name above the group list when groupName is
     * set and the price belongs to a group; a name, price and sales row when the price is above
     * 0.009; otherwise the price name as a large title. Values at or below 0.009 count as zero
     * throughout.
     */
    private void refreshPriceLayout(String groupName) {
        boolean showGroup = !MyTextUtil.isEmptyString(groupName) && mPrice.isHasGroup();
        mPrice.setShowGroup(showGroup);
        mPrice.setGroupName(groupName);

        // hasDirectPrice holds for an appointment service whose price reaches the appointment
        // minimum. Such prices show the referred tag in place of the after-coupon and VIP figures.
        boolean hasDirectPrice = mService.getSupportAppointment() == 1 && getPriceMinBill();
        if (showGroup) {
            tvGroupName.setText(groupName);
            tvGroupName.setBackgroundResource(R.mipmap.img_price_details_group_name_bg);
            tvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tvGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tvGroupName.getPaint().setFakeBoldText(false);
            tvGroupName.setVisibility(View.VISIBLE);

            groupItemRecyclerView.setVisibility(View.VISIBLE);
            priceNameLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            theirPriceLayout.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) ivFavorite.getLayoutParams()).rightMargin = DisplayUtil.dip2px(mContext, 15);
        } else {
            groupItemRecyclerView.setVisibility(View.GONE);
            groupItemShade.setVisibility(View.GONE);
            if (mPrice.getPrice() > 0.009) {
                tvGroupName.setVisibility(View.GONE);

                priceNameLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                // The SKU price wins when set: a SKU at 59 over a base of 49 shows 59.
                String cost = df.format(mPrice.getSkuPrice() > 0.009 ? mPrice.getSkuPrice() : mPrice.getPrice());
                MyTextUtil.setTheirViewPriceStr(tvPrice, 18, cost);
                tvPriceUnit.setText(mPrice.getSkuUnit());
                tvName.setText(mPrice.getName());

                // The sales count is blank for direct-call services or when there is no count
                // text.
                if (mService.isAllowDirectCall() || MyTextUtil.isEmptyString(mPrice.getSalesNumView())) {
                    tvSales.setText("");
                } else {
                    tvSales.setText(String.format("已售%s", mPrice.getSalesNumView()));
                }


                ((FrameLayout.LayoutParams) ivFavorite.getLayoutParams()).rightMargin = DisplayUtil.dip2px(mContext, 15);

                if (hasDirectPrice) {
                    priceReferredTagLayout.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                    tvPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                    theirPriceLayout.setVisibility(View.GONE);
                } else {
                    priceReferredTagLayout.setVisibility(View.GONE);
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    tvPriceUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
                    tvPriceUnit.setCompoundDrawables(null, null, null, null);
                    // The after-coupon price shows once it is known (0 or more), unless the price
                    // uses SKUs and none is chosen yet.
                    if (theirPrice >= 0 && (!mPrice.isHasUseSku() || !TextUtils.isEmpty(mPrice.getSkuName()))) {
                        theirPriceLayout.setVisibility(View.VISIBLE);
                        MyTextUtil.setTheirViewPriceStr(tvTheirPrice, 11, df.format(theirPrice));
                    } else {
                        theirPriceLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                priceLayout.setVisibility(View.GONE);

                tvGroupName.setVisibility(View.VISIBLE);
                priceNameLayout.setVisibility(View.GONE);
                theirPriceLayout.setVisibility(View.GONE);
                tvGroupName.setText(mPrice.getName());
                tvGroupName.setBackgroundResource(R.color.translucent);
                tvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
                tvGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                tvGroupName.getPaint().setFakeBoldText(true);
                ((FrameLayout.LayoutParams) ivFavorite.getLayoutParams()).rightMargin = 0;

            }
        }

        if (mPrice.getPrice() > 0.009) {

            //服务时长
            String time = mPrice.getServiceTime();
            // The text "null" counts as a missing duration.
            if (TextUtils.isEmpty(time) || "null".equals(time)) {
                tvPriceServiceTime.setVisibility(View.GONE);
            } else {
                tvPriceServiceTime.setVisibility(View.VISIBLE);
                tvPriceServiceTime.setText(String.format("%s分钟", time));
            }

            //起售数量
            int minCount = mPrice.getMinBuyNum();
            if (minCount > 1) {
                // The unit is taken after the slash: "元/次" gives "次", so a minimum of 3 shows
                // "3次起购". A unit with digits, such as "元/60分钟", shows "3份起购". A unit without a
                // slash leaves it empty.
                String minTemp = mPrice.getPriceUnit();
                if (!TextUtils.isEmpty(minTemp) && minTemp.contains("/")) {
                    minTemp = minTemp.split("/")[1];
                } else {
                    minTemp = "";
                }
                //单位中含数字时，以“份”计
                if (Util.textHasDigits(minTemp)) {
                    tvPriceServiceMinNum.setText(String.format(Locale.CHINA, "%d份起购", minCount));
                } else {
                    tvPriceServiceMinNum.setText(String.format(Locale.CHINA, "%d%s起购", minCount, minTemp));
                }
                tvPriceServiceMinNum.setVisibility(View.VISIBLE);
            } else {
                tvPriceServiceMinNum.setVisibility(View.GONE);
            }

            //店铺起购金额
            double minBillPrice = ArithTool.round(mService.getMinBuyPrice());
            double currentPrice;
            if (MyTextUtil.isEmptyString(mPrice.getSkuName())) {
                currentPrice = mPrice.getPrice();
            } else {
                currentPrice = mPrice.getSkuPrice();
            }
            if (minBillPrice <= 0 || ArithTool.round(minBillPrice - currentPrice) <= 0) {
                tvPriceServiceMinBuy.setVisibility(View.GONE);
            } else {
                tvPriceServiceMinBuy.setText(String.format(Locale.CHINA, "店铺满%s元起购", df.format(minBillPrice)));
                tvPriceServiceMinBuy.setVisibility(View.VISIBLE);
            }

            //服务费
            double minFixFeePrice = ArithTool.round(mService.getNoFixFeePrice());
            double fixFeePrice = ArithTool.round(mService.getFixFee());
            // Fee label: when the free threshold is above price times the minimum count, it reads
            // "满X免Y元" followed by the fee name. Example: threshold 200, fee 30, price 50 and count
            // 2 give "满200免30元上门费" when no name is configured.
            if (fixFeePrice > 0.009) {
                tvPriceServiceFixFee.setVisibility(View.VISIBLE);
                tvPriceServiceFixFee.setText("");
                if (minFixFeePrice > ArithTool.mul(currentPrice, minCount)) {
                    tvPriceServiceFixFee.setText(String.format(Locale.CHINA, "满%s免%s元", df.format(minFixFeePrice), df.format(fixFeePrice)));
                } else {
                    // A zero threshold means the fee always applies, so only the fee amount is
                    // shown. If the threshold is positive and already met, only the fee name is
                    // shown.
                    if (minFixFeePrice == 0) {
                        tvPriceServiceFixFee.setText(String.format(Locale.CHINA, "%s元", df.format(fixFeePrice)));
                    }
                }
                // The fee name comes from the config map keyed by the service's category id,
                // falling back to "上门费". append adds it after whatever text was set above.
                String categoryId = mService.getCategoryId();
                Config config = UserManager.getInstance(mContext).getConfig();
                String fixFeeName = null;
                if (config != null) {
                    Map<String, String> feeNames = config.getFixFeeName();
                    if (feeNames != null) {
                        fixFeeName = feeNames.get(categoryId);
                    }
                }
                String name = TextUtils.isEmpty(fixFeeName) ? "上门费" : fixFeeName;
                tvPriceServiceFixFee.append(name);
            } else {
                tvPriceServiceFixFee.setVisibility(View.GONE);
            }

            if (hasDirectPrice) {
                vipAfterPriceLayout.setVisibility(View.GONE);
            } else {
                // VIP users see no arrow. Others get the arrow drawable, with bounds set so
                // setCompoundDrawables can draw it.
                if (DaowayApplication.isDwVip()) {
                    tvVipAfterPriceUnit.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.img_vip_arrow_4_8);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    tvVipAfterPriceUnit.setCompoundDrawables(null, null, drawable, null);
                }
                // Order of choice: the VIP after-coupon price when known; else the plain VIP price
                // when getIsVip() is 1, using the SKU VIP price if a SKU is chosen; else the row
                // is hidden.
                if (theirVipPrice >= 0) {
                    tvVipAfterText.setText("VIP券后约");
                    vipAfterPriceLayout.setVisibility(View.VISIBLE);
                    MyTextUtil.setTheirViewPriceStr(tvVipAfterPrice, 11, df.format(theirVipPrice));
                    tvVipAfterPriceUnit.setText(mPrice.getSkuUnit());
                } else {
                    if (mPrice.getIsVip() == 1) {
                        tvVipAfterText.setText("VIP会员价");
                        vipAfterPriceLayout.setVisibility(View.VISIBLE);
                        if (mPrice.isHasUseSku() && !TextUtils.isEmpty(mPrice.getSkuName())) {
                            MyTextUtil.setTheirViewPriceStr(tvVipAfterPrice, 11, df.format(mPrice.getSkuVipPrice()));
                            tvVipAfterPriceUnit.setText(mPrice.getSkuUnit());
                        } else {
                            MyTextUtil.setTheirViewPriceStr(tvVipAfterPrice, 11, df.format(mPrice.getVipPrice()));
                            tvVipAfterPriceUnit.setText(mPrice.getPriceUnit());
                        }
                    } else {
                        vipAfterPriceLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            vipAfterPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * refresh Price TextViews and names
     *
     * @param selectedPosition selected position in price
     * @param count            buy number
     * @param skuName          sku name
     */
    public void refreshSlavePriceView(int selectedPosition, int count, String skuName, boolean afterCouponLoaded) {
        // The host is told whether a selection is active, meaning this is not a first load.
        if (getActivity() instanceof ServicePriceDetailsActivity) {
            ((ServicePriceDetailsActivity) getActivity()).setSelectedItem(!isFirstLoadSlavePrice);
        }
        String couponSkuName = null;
        // Only group or SKU prices past their first load do the SKU match. The count is first
        // raised to the minimum, so 1 with a minimum of 3 becomes 3.
        if ((mPrice.isHasGroup() || mPrice.isHasUseSku()) && !isFirstLoadSlavePrice) {
            count = getPriceCount(mPrice, count);
            int skuIndex = -1;
            // A matching SKU copies its source price, VIP price and unit into mPrice.
            if (!TextUtils.isEmpty(skuName)) {
                ArrayList<SkuPrice> skuPrices = mPrice.getTariffs();
                for (int i = 0; i < skuPrices.size(); i++) {
                    SkuPrice skuPrice = skuPrices.get(i);
                    if (TextUtils.equals(skuPrice.getName(), skuName)) {
                        skuIndex = i;
                        mPrice.setSkuName(skuPrice.getName());
                        mPrice.setSkuPrice(skuPrice.getSourcePrice());
                        mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                        mPrice.setSkuUnit(skuPrice.getUnit());
                        break;
                    }
                }
            }
            //未匹配到规格时不带规格名
            if (skuIndex == -1) {
                skuName = null;
            }
            // -1 clears the SKU highlight in the grid.
            mPrice.setSelectedSkuIndex(skuIndex);
            if (mSkuAdapter != null) {
                mSkuAdapter.notifyDataSetChanged();
            }

            selectedItem = selectedPosition;
            if (mGroupItemAdapter != null) {
                mGroupItemAdapter.notifyDataSetChanged();
            }
            // An exception from the scroll is only logged.
            try {
                groupItemRecyclerView.smoothScrollToPosition(selectedItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
            couponSkuName = skuName;
        }
        // The quantity is stored in every case. The after-coupon request is optional and carries
        // the SKU name only when it matched in the block above.
        mPrice.setQuantity(count);
        if (afterCouponLoaded)
            loadAfterCoupon(count, couponSkuName);
    }

    /**
     * Lets the host push after-coupon prices it fetched, followed by a header redraw.
     */
    public void setTheirPrice(double price, double vipPrice) {
        this.theirPrice = price;
        this.theirVipPrice = vipPrice;
        refreshPriceLayout(mPrice.getGroupId());
    }

    /**
     * Sets both values back to -1 so the price rows hide after-coupon figures until new values
     * arrive. It does not redraw.
     */
    public void resetTheirPrice() {
        this.theirPrice = -1;
        this.theirVipPrice = -1;
    }

    /**
     * Raises count to the item's minimum buy number; larger counts pass through unchanged.
     */
    private int getPriceCount(Price item, int count) {
        int minCount = item.getMinBuyNum();
        if (count < minCount) {
            count = minCount;
        }
        return count;
    }

    /**
     * True when the current price reaches the service's appointment minimum after rounding. The
     * SKU price is used when a SKU name is set. Example: price 99.5 against a minimum of 100 gives
     * -0.5 and false; exactly 100 gives true.
     */
    private boolean getPriceMinBill() {
        double price = MyTextUtil.isEmptyString(mPrice.getSkuName()) ? mPrice.getPrice() : mPrice.getSkuPrice();
        double b = ArithTool.round(price - mService.getAppointmentMinBill());
        return b >= 0;
    }

    /**
     * Loads items similar to the given id. A non-empty result fills the grid, sizes it, shows the
     * shop block and scrolls to the top; an empty one hides the block.
     */
    private void loadSimilar(String serviceId) {
        ServiceManager.getInstance(getActivity()).loadPriceSimilar(serviceId, 6, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject o) {
                JSONArray jsonArray = o.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    ArrayList<Price> dataArray = new ArrayList<>();
                    Gson mGson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        dataArray.add(mGson.fromJson(jsonObject.toString(), Price.class));
                    }

                    otherLayout.setVisibility(View.VISIBLE);
                    mGridView.setAdapter(new MyBaseAdapter(dataArray));
                    setGridViewHeightBasedOnChildren(getActivity(), mGridView);

                    showShopOtherLayout();
                    scroll2Top();
                } else {
                    otherLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(mContext, msg);
            }
        });
    }

    /**
     * Looks up the free slots of the technician held by the host and picks the appointment before
     * handing over to loadAppointTime.
     */
    private void loadTechFirstAppointTime(String techId) {
        Community community = CommunityManager.getInstance(getActivity()).getDefaultAddress();
        // The quantity is the minimum buy number, and at least 1.
        int size = mPrice.getMinBuyNum();
        if (size < 1) {
            size = 1;
        }
        ServiceManager.getInstance(getActivity()).loadAppointableTimes(mService.getId(), community, mPrice.getPriceId(), size, techId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject o) {
                // Free days and free slots are walked in order. The first free slot is kept; with
                // no preselected appointTime the walk stops there. Otherwise it continues until a
                // slot equal to appointTime is found, and falls back to the first free slot.
                // Example: free slots 09:00 and 10:00 with appointTime at 10:00 that day keeps
                // 10:00; a preselected time that is no longer free gives 09:00.
                JSONArray data = o.optJSONArray("data");
                if (data != null) {
                    Gson mGson = GsonFactory.getSingletonGson();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String firstTime = null;
                    //取第一个可预约时间，若之前已选时间仍可预约则保留
                    days:
                    for (int i = 0; i < data.length(); i++) {
                        AppointableTimes times = mGson.fromJson(data.optJSONObject(i).toString(), AppointableTimes.class);
                        if (!times.isBusy()) {
                            for (AppointableTimes.MyTimes times1 : times.getTimes()) {
                                if (!times1.isBusy()) {
                                    String date = String.format("%s %s:00.000", format.format(new Date(times.getDate())), times1.getTime());
                                    if (firstTime == null) {
                                        firstTime = date;
                                    }
                                    if (TextUtils.isEmpty(appointTime)) {
                                        break days;
                                    } else if (TextUtils.equals(date, appointTime)) {
                                        firstTime = date;
                                        break days;
                                    }
                                }
                            }
                        }
                    }

                    // appointTime becomes null when the data has no free slot. loadAppointTime
                    // then picks its own first slot.
                    appointTime = firstTime;
                }
                loadAppointTime(false, true);
            }

            @Override
            public void onFail(String msg, int errCode, boolean isError) {
                // On failure the normal time load runs with refresh true, which drops any
                // preselected time.
                loadAppointTime(true, true);
            }
        });
    }

	// 加载可约时间
	private void loadAppointTime(final boolean refresh, final boolean setTech) {
		// refresh clears appointTime before choosing. setTech chains loadTechnicianList with the
		// chosen time after a success with free slots and after a failure.
		Community address = CommunityManager.getInstance(getActivity()).getDefaultAddress();
		// The quantity is the larger of 1 and the minimum buy number.
		int quantity = 1;
        int minBuyNum = mPrice.getMinBuyNum();
        if (quantity < minBuyNum) {
            quantity = minBuyNum;
        }
		ServiceManager.getInstance(getActivity()).loadAppointableTimes(mService.getId(), address, mPrice.getPriceId(), quantity,
				null, new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject jo) {
						JSONArray aj = jo.optJSONArray("data");
						if (refresh) {
							appointTime = null;
						}
						// Both candidates are reset on every success, so stale slots never survive
						// a reload.
						firstTime = null;
                        firstTime2 = null;
						if (aj != null) {
							Gson gson = GsonFactory.getSingletonGson();
							// shouldXiuXian holds only for isQuick prices of category "22"
							// services whose technician can be chosen. It is turned off when
							// TimeUtil marks the "night" array as night time.
							boolean shouldXiuXian = mPrice.isQuick() && TextUtils.equals(mService.getCategoryId(), "22") && mService.isCanChooseTechnician();
							if (TimeUtil.isNightTime(jo.optJSONArray("night"))) // 夜间不显示秒约
								shouldXiuXian = false;
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
							for (int i = 0; i < aj.length(); i++) {
								AppointableTimes appTime = gson.fromJson(aj.optJSONObject(i).toString(),
										AppointableTimes.class);
								if (!appTime.isBusy()) {
                                    ArrayList<AppointableTimes.MyTimes> mytimes = appTime.getTimes();
                                    if (i == 0 && shouldXiuXian && mytimes.size() > 1) { // 第一天显示优先约时间为当前可约时间的第二个且当前时间均不为忙
                                        if (!mytimes.get(0).isBusy() && !mytimes.get(1).isBusy()) {
                                            // 今天的前2个时间未被选中 可以显示秒约
                                            String date = sdf.format(new Date(appTime.getDate()));
                                            firstTime2 = String.format("%s %s:00.000", date, mytimes.get(1).getTime());
                                        }
                                    }
                                    // The first free slot of this day. The day loop stops at the
                                    // first day that yields one, so firstTime is the earliest free
                                    // slot overall, and firstTime2 is only looked for on day index
                                    // 0.
                                    for (AppointableTimes.MyTimes myt : mytimes) {
										if (!myt.isBusy()) {
											if (firstTime == null) {
												String date = sdf.format(new Date(appTime.getDate()));
												firstTime = String.format("%s %s:00.000", date, myt.getTime());
											}
											break;
										}
									}
                                    // 当天时间全忙则继续查找下一天
                                    if (firstTime != null) {
                                        break;
                                    }
								}
							}
						}
						if (firstTime != null) {
							// A time already held (refresh false) wins. Otherwise firstTime2 is
							// preferred over firstTime. Example: day 0 with 09:00 and 09:30 both
							// free gives firstTime 09:00 and firstTime2 09:30, and 09:30 is chosen
							// when shouldXiuXian holds.
							if(appointTime==null){
                                appointTime = firstTime2 != null ? firstTime2 : firstTime;
                            }
							setSelectedTime(appointTime, firstTime, firstTime2);
							if (setTech) {
								// 按服务 - 去加载可服务的技师
								loadTechnicianList(appointTime);
							}
						} else {
							// No free slot: both buttons are cleared, the technician is dropped,
							// the row is hidden and a toast is shown.
							setSelectedTime(null, null, null);
							mTechnician = null;
							setTechIconView(null);
							MyToast.showToast("抱歉，该项目在当前位置暂无可约技师");
						}
					}
					@Override
					public void onFail(String error, int status,boolean isError) {
						// On failure, technicians still load for whatever appointTime holds;
						// loadTechnicianList returns at once if it is empty.
						if (setTech) {
							// 按服务 - 去加载可服务的技师
							loadTechnicianList(appointTime);
						}
					}
				});
	}

	// 按服务 - 根据时间加载技师
	private void loadTechnicianList(String appointtime) {
		// Loads the technicians free at the given time and hands them to setTechIconView. There is
		// no request without an activity or a time, and for services whose technician cannot be
		// chosen the row is only refreshed.
		if( null == getActivity()||MyTextUtil.isEmptyString(appointtime)==true)
			return;
		boolean xuanshi = mService.isCanChooseTechnician();
		if (!xuanshi) { // 不可选的项目不必请求技师
			setTechIconView(null);
			return;
		}
		// Remembered for getRequestString and for the reload after the technician card result.
		techRequestTime = appointtime;
		String techID = mTechnician != null ? mTechnician.getDwid() : null;
		Community address = CommunityManager.getInstance(getActivity()).getDefaultAddress();
		// The quantity is the larger of 1 and the minimum buy number, as in the time requests.
		int quantity = 1;
        int minBuyNum = mPrice.getMinBuyNum();
        if (quantity < minBuyNum) {
            quantity = minBuyNum;
        }
		ServiceManager.getInstance(getActivity()).loadAvalibleTechnician(
                mService.getId(),
                20,
                appointtime,
                address,
                mPriceId,
                quantity,
                techID,
                new MyDownloadListener() {

					@Override
					public void onSuccess(JSONObject jo) {
						// A missing "data" or technician list gives an empty list. setTechIconView
						// treats that differently from the null passed on failure.
						JSONObject dataJonObject = jo.optJSONObject("data");
						ArrayList<Technician> technicians = new ArrayList<>();
						if (dataJonObject != null) {
							JSONArray techList = dataJonObject.optJSONArray("technicianList");
							if (techList != null) {
								ArrayList<Technician> temp = new ArrayList<>();
								Gson gson = GsonFactory.getSingletonGson();
								for (int i = 0; i < techList.length(); i++) {
									Technician tech = gson.fromJson(techList.optJSONObject(i).toString(),
											Technician.class);
									temp.add(tech);
								}
								technicians.addAll(temp);
							}
						}
						setTechIconView(technicians);
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
					}

					@Override
					public void onFail(String error, int status,boolean isError) {
						setTechIconView(null);
						if (mProgressDialog != null) {
							mProgressDialog.cancel();
						}
					}
				});
	}

    /**
     * Builds the full URL of the available-technician list handed to the technician card page. It
     * returns null when the supermarket info has no community.
     */
    private String getRequestString() {
        if (CommunityManager.getInstance(mContext).getSupermarketInfo().getCommunity() == null) {
            return null;
        }
        Community address = CommunityManager.getInstance(getActivity()).getDefaultAddress();

        int quantity = 1;
        int minBuyNum = mPrice.getMinBuyNum();
        if (quantity < minBuyNum) {
            quantity = minBuyNum;
        }

        StringBuilder builder = new StringBuilder();

        try {
            builder.append(DaowayApplication.BASE_URL)
                    .append("/daoway/rest/technicians/")
                    .append(mService.getId())
                    .append("/v3/avalible_technician")
                    .append("?priceId=")
                    .append(mPriceId)
                    .append("&quantity=")
                    .append(quantity)
                    .append("&channel=")
                    .append(DaowayApplication.getUmengChannel());

            // 服务时间
            if (!TextUtils.isEmpty(techRequestTime)) {
                // The time, as well as the city and the street, are URL-encoded because they
                // contain spaces or non-ASCII characters.
                builder.append("&serviceTime=").append(URLEncoder.encode(techRequestTime, "UTF-8"));
            }

            // 地址
            if (!TextUtils.isEmpty(address.getCity())) {
                builder.append("&manualCity=").append(URLEncoder.encode(address.getCity(), "UTF-8"));
                builder.append("&lng=").append(address.getLot());
                builder.append("&lot=").append(address.getLot());
                builder.append("&lat=").append(address.getLat());
                if (TextUtils.isEmpty(address.getAddr())) {
                    address.setAddr("");
                }
                builder.append("&street=").append(URLEncoder.encode(MyTextUtil.getStringDefaultEmpty(address.getName()), "UTF-8"));
                // An empty door number is set to "" on the returned address object before
                // encoding, since URLEncoder.encode cannot take null.
                if (TextUtils.isEmpty(address.getDoorNum())) {
                    address.setDoorNum("");
                }
                builder.append("&house=").append(URLEncoder.encode(address.getDoorNum(), "UTF-8"));
                if (address.getCommunityId() != null) {
                    builder.append("&communityId=").append(Util.getStringByURLEncode(address.getCommunityId()));
                }
            }

            // 已选技师
            if (mTechnician != null) {
                builder.append("&techId=").append(mTechnician.getDwid());
            }

            // 参数 includeBusyFlag
            builder.append("&includeBusyFlag=true");

            // 参数 viewType
            builder.append("&viewType=preview");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // After an encoding error, the partly built URL is still returned.
        return builder.toString();
    }

	// 首页显示服务人员状况
	private void setTechIconView(ArrayList<Technician> list) {
		// Renders the technician row from the list of free technicians. null means no list is
		// known (a failure or the initial call) and keeps a chosen technician; an empty list means
		// none are free.
		if( null == getActivity()||null == serviceTechLayout)
			return;
		if (mService != null && mService.isCanChooseTechnician()) {
			// The row is tappable, with an arrow, only for services whose technician can be
			// chosen.
			serviceTechLayout.setEnabled(true);
			MyTextUtil.setTextViewRightDrawable(tvServiceTechName, R.mipmap.img_gray_arrow_6_10);

			if (techLists == null) {
				techLists = new ArrayList<Technician>();
			} else {
				techLists.clear();
			}
			// With no current choice, the first technician becomes the default.
			if (mTechnician == null) {
				if (list != null && !list.isEmpty()) {
					// 默认推荐第一个技师
					mTechnician = list.get(0);
					techLists.addAll(list);
				}
			} else {
				// A current choice missing from a known list triggers a dialog and falls back to
				// the first technician, or to none when the list is empty. With no list, the
				// choice is kept.
				boolean isContain = false;
				// 验证技师是否属于可约人员
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						if (TextUtils.equals(list.get(i).getDwid(), mTechnician.getDwid())) {
							isContain = true;
							break;
						}
					}
				}
				if (!isContain) {
					if (list != null) {
						MyToast.showDialog((Activity) mContext, String.format("技师\"%s\"正忙或此时距您较远，已为您重新推荐技师", mTechnician.getName()));
						if (!list.isEmpty()) {
							mTechnician = list.get(0);
						} else {
							mTechnician = null;
						}
					}
				}
				if (list != null)
					techLists.addAll(list);
			}

			((ServicePriceDetailsActivity) mContext).setTechnician(mTechnician);

			// One technician: photo and name, titled "已选服务人员" when it is the current choice and
			// "可选服务人员" otherwise. Several: "全部" with the horizontal strip, and pull-for-more when
			// there are more than 5.
			if (techLists.size() > 0) {
				serviceTechLayout.setVisibility(View.VISIBLE);
				if (techLists.size() == 1) {
					// 只有一个技师
					Technician tech = techLists.get(0);
					tvServiceTechName.setText(MyTextUtil.getStringDefaultEmpty(tech.getName()));
					tvServiceTechName.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
					final int defaultImg = R.mipmap.icon_head_comment;
					MyImageLoader.getInstance().loadCircleImageE(mContext, tech.getPhotoURL(), defaultImg,
							ivServiceTechPhoto);
					ivServiceTechPhoto.setVisibility(View.VISIBLE);
					techPullGroup.setVisibility(View.GONE);
					serviceTechLine.setVisibility(View.VISIBLE);
					tvServiceTechTitle.setText((mTechnician != null && TextUtils.equals(tech.getDwid(), mTechnician.getDwid())) ? "已选服务人员"
							: "可选服务人员");
				} else {
					tvServiceTechTitle.setText("服务人员");
					tvServiceTechName.setText("全部");
					techPullGroup.setVisibility(View.VISIBLE);
					techPullGroup.setShowLoadMore(techLists.size() > 5);
					techRecyclerView.setAdapter(new MyTechAdapter());
					tvServiceTechName.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
					ivServiceTechPhoto.setVisibility(View.GONE);
					serviceTechLine.setVisibility(View.GONE);
				}
			} else {
				// 一个技师都没有
				serviceTechLayout.setVisibility(View.GONE);
				techPullGroup.setVisibility(View.GONE);
				serviceTechLine.setVisibility(View.GONE);
			}
		} else {
			// Not choosable: a fixed technician with confirm type 0 is shown only when the
			// service's confirm type is not -1. Either way the row is then disabled and loses its
			// arrow. Without such a technician the row is hidden.
			if (mTechnician != null && mTechnician.getTechConfirmType() == 0) {
				if (mService != null && mService.getTechConfirmType() != -1) {
					// 不可选但已指定技师
					serviceTechLayout.setVisibility(View.VISIBLE);
					tvServiceTechName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));
					tvServiceTechName.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
					final int defaultImg = R.mipmap.icon_head_comment;
					MyImageLoader.getInstance().loadCircleImageE(mContext, mTechnician.getPhotoURL(), defaultImg,
							ivServiceTechPhoto);
					ivServiceTechPhoto.setVisibility(View.VISIBLE);
					techPullGroup.setVisibility(View.GONE);
					serviceTechLine.setVisibility(View.VISIBLE);
				}
				serviceTechLayout.setEnabled(false);
				MyTextUtil.clearTextViewDrawable(tvServiceTechName);
			} else {
				serviceTechLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Drops the technician here and in the host. The cast requires ServicePriceDetailsActivity.
	 */
	private void clearTech() {
		mTechnician = null;
		((ServicePriceDetailsActivity) mContext).clearTech();
	}

	// 设置服务保障
	private void setGuarantee(Guarantee guarantee) {
		// Both parts start hidden and are shown only by non-empty data.
		guaranteeLine.setVisibility(View.GONE);
		guaranteeLayout.setVisibility(View.GONE);
		if (guarantee != null) {
			List<Guarantee.ItemsEntity> common = guarantee.getCommon();
			List<String> label = guarantee.getLabel();
			guaranteeBigLayout1.setVisibility(View.GONE);
			guaranteeBigLayout2.setVisibility(View.GONE);
			guaranteeBigLayout3.setVisibility(View.GONE);

			if (common != null && !common.isEmpty()) {
				// big
				guaranteeLine.setVisibility(View.VISIBLE);
				guaranteeLayout.setVisibility(View.VISIBLE);
				// Big slots by index: items 0 and 1 fill slots 1 and 2, and every later item goes
				// to slot 3. With four items, slot 3 ends up showing the fourth.
				for (int i = 0; i < common.size(); i++) {
					Guarantee.ItemsEntity guaranteeItem = common.get(i);
					switch (i) {
						case 0:
							guaranteeBigLayout1.setVisibility(View.VISIBLE);
							MyImageLoader.getInstance().loadImage(mContext, guaranteeItem.getImg(), ivGuaranteeBig1);
							tvGuaranteeBig1.setText(guaranteeItem.getName());
							tvGuaranteeBig21.setText(guaranteeItem.getText());
							break;
						case 1:
							guaranteeBigLayout2.setVisibility(View.VISIBLE);
							MyImageLoader.getInstance().loadImage(mContext, guaranteeItem.getImg(), ivGuaranteeBig2);
							tvGuaranteeBig2.setText(guaranteeItem.getName());
							tvGuaranteeBig22.setText(guaranteeItem.getText());
							break;
						default:
							guaranteeBigLayout3.setVisibility(View.VISIBLE);
							MyImageLoader.getInstance().loadImage(mContext, guaranteeItem.getImg(), ivGuaranteeBig3);
							tvGuaranteeBig3.setText(guaranteeItem.getName());
							tvGuaranteeBig23.setText(guaranteeItem.getText());
							break; 
					}
				}
			}

			if (label != null && !label.isEmpty()) {
				//small
				guaranteeLine.setVisibility(View.VISIBLE);
				guaranteeLayout.setVisibility(View.VISIBLE);
				
				// Labels fill the small slots by count. One uses slot 1; two use slots 1 and 4;
				// three use 1, 2 and 4 with two dividers; four or more use the first four labels
				// with all dividers.
				if (label.size() == 1) {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.GONE);
					tvGuarantee2.setVisibility(View.GONE);

					ivGuarantee3.setVisibility(View.GONE);
					tvGuarantee3.setVisibility(View.GONE);

					ivGuarantee4.setVisibility(View.GONE);
					tvGuarantee4.setVisibility(View.GONE);
				} else if (label.size() == 2) {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.GONE);
					tvGuarantee2.setVisibility(View.GONE);

					ivGuarantee3.setVisibility(View.GONE);
					tvGuarantee3.setVisibility(View.GONE);

					ivGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setText(label.get(1));
				} else if (label.size() == 3) {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setText(label.get(1));

					ivGuarantee3.setVisibility(View.GONE);
					tvGuarantee3.setVisibility(View.GONE);

					ivGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setText(label.get(2));
					guaranteeDiv1.setVisibility(View.VISIBLE);
					guaranteeDiv2.setVisibility(View.VISIBLE);
					guaranteeDiv3.setVisibility(View.GONE);
				} else {
					ivGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setVisibility(View.VISIBLE);
					tvGuarantee1.setText(label.get(0));

					ivGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setVisibility(View.VISIBLE);
					tvGuarantee2.setText(label.get(1));

					ivGuarantee3.setVisibility(View.VISIBLE);
					tvGuarantee3.setVisibility(View.VISIBLE);
					tvGuarantee3.setText(label.get(2));

					ivGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setVisibility(View.VISIBLE);
					tvGuarantee4.setText(label.get(3));
					guaranteeDiv1.setVisibility(View.VISIBLE);
					guaranteeDiv2.setVisibility(View.VISIBLE);
					guaranteeDiv3.setVisibility(View.VISIBLE);
				} 
			}
		}
	}

	/**
	 * Posted, so both containers scroll to the top after pending layout has run.
	 */
	private void scroll2Top() {
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
				scsv.scrollTo(0, 0);
			}
		});
	}

	/**
	 * Closes the image page, if open, and scrolls back to the top.
	 */
	public void closePage2() {
		if (scsv != null)
			scsv.closeMenu();
		scroll2Top();
	}

	/**
	 * Only acts under ServicePriceDetailsActivity, which refreshes its buy controls.
	 */
	private void refreshBuyState() {
		if (getActivity() instanceof ServicePriceDetailsActivity) {
			((ServicePriceDetailsActivity) getActivity()).refreshBuyState();
		}
	}

    /**
     * Requests 1 and 2 are started from the host activity, so their results reach the activity
     * rather than this method. Only 102 and 999, started from this fragment, are handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the member page opened from a VIP coupon. After it returns OK, the coupon dialog
        // closes and the price reloads.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (mCouponDialog != null) {
                mCouponDialog.dismiss();
            }
            loadPriceInfo(mPriceId);
            return;
        }
        // 999 is the technician card page. The returned position indexes the list stored in the
        // application object before launch; that technician is marked chosen and technicians
        // reload for techRequestTime. A bad position throws, and the exception is only logged.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                int position = data.getIntExtra("position", -1);
                if (position != -1 && getActivity() != null) {
                    mTechnician = ((DaowayApplication) getActivity().getApplication()).getTechnicianList().get(position);
                    mTechnician.setSelected(true);
                    loadTechnicianList(techRequestTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached rootView from its parent. onCreateView returns the same tree next
        // time, and adding a view that still has a parent throws.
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the grid height from its rows, 3 items per row, plus 10 dp per row. Example: 7 items
     * give 3 rows; items 0, 1 and 2 are measured as row samples and the height is their sum plus
     * 30 dp.
     */
    public void setGridViewHeightBasedOnChildren(Context mContext, GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int padding = DisplayUtil.dip2px(mContext, 10);
        int totalHeight = 0;
        // 每行3个，计算行数
        int itemCount = listAdapter.getCount();
        if (itemCount % 3 > 0) {
            itemCount = itemCount / 3 + 1;
        } else {
            itemCount = itemCount / 3;
        }
        for (int i = 0; i < itemCount; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + padding * itemCount;
    }

    @Override
    public void onClick(View v) {
        // Ignored during a fast double click. Otherwise the click's view id is recorded before
        // dispatching by id.
        if (!Util.isFastDoubleClick()) {
            saveClickAction("ServiceFragment", v.getId());
            int id = v.getId();
            if (id == R.id.f_sp_details_btn_shop) {
                if (mService != null) {
                    Intent intent_service_details = new Intent();
                    intent_service_details.setClass(mContext, ServiceDetailsActivity.class);
                    intent_service_details.putExtra("service_id", mService.getId());
                    startActivity(intent_service_details);
                }
            } else if (id == R.id.f_sp_details_btn_reload) {
                mProgressDialog.show();
                loadPriceInfo(mPriceId);
            } else if (id == R.id.f_sp_details_btn_favorite) {
                // Vibration marks adding a favorite. favoriteGoods is asynchronous, so isFavorite
                // still holds the old state at this point.
                if (checkIsLogin()) {
                    favoriteGoods();
                    if (mPrice != null && !mPrice.isFavorite()) {
                        try {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            if (vibrator != null) vibrator.vibrate(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (id == R.id.f_sp_details_guarantee_layout) {
                // Opens the service's guarantee URL, if any, in the in-app web page.
                if (mService == null || mService.getGuarantee() == null) return;
                String url = mService.getGuarantee().getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (id == R.id.f_sp_details_description_btn_sm) {
                Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                intent.putExtra("url", "https://www.shop.example/app/xuzhi.html");
                startActivity(intent);
            } else if (id == R.id.f_sp_details_btn_agreement) {
                //服务协议
                Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                intent.putExtra("url", "https://www.shop.example/agreement/orderAgreement.html");
                startActivity(intent);
            } else if (id == R.id.f_sp_details_coupon_promotion_layout) {//优惠券列表
                showGetCouponDialog();

            } else if (id == R.id.f_sp_details_service_sku_layout) {//跳转到选择规格弹框
                if (mPrice == null) return;
                // The SKU and group picker is shown only for prices that are grouped or use SKUs.
                if (mContext != null && (mPrice.isHasGroup() || mPrice.isHasUseSku())) {
                    ((ServicePriceDetailsActivity) mContext).hasShowAddCartView(true);
                }

            } else if (id == R.id.dialog_get_coupon_btn_close) {
                mCouponDialog.dismiss();
            } else if (id == R.id.f_sp_details_comment_btn_layout) {
                if (getActivity() instanceof ServicePriceDetailsActivity) {
                    ((ServicePriceDetailsActivity) getActivity()).changeTab(2);
                }
            } else if (id == R.id.f_sp_details_tech_layout) {
                loadAvalibleTechnician(mTechnician);
            } else if (id == R.id.f_sp_details_earliest_time_layout_1) {
                if (mService == null) return;

                // The tag holds the time string set by setSelectedTime. An empty tag, or the time
                // already chosen, opens the full time picker instead.
                String time = (String) v.getTag();
                if (MyTextUtil.isEmptyString(time) || TextUtils.equals(appointTime, time)) {
                    loadServiceTime();
                    return;
                } else {
                    // Highlights button 1, stores the time, tells the host and reloads the
                    // technicians free then.
                    resetEarliestTimeSelected2(false);
                    appointTime = time;
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
                    }
                    loadTechnicianList(appointTime);
                }

            } else if (id == R.id.f_sp_details_earliest_time_layout_2) {
                if (mService == null) return;

                String time = (String) v.getTag();
                if (MyTextUtil.isEmptyString(time) || TextUtils.equals(appointTime, time)) {
                    loadServiceTime();
                    return;
                } else {
                    // Same for button 2, which highlights the second slot.
                    resetEarliestTimeSelected2(true);
                    appointTime = (String) v.getTag();
                    if (getActivity() instanceof ServicePriceDetailsActivity) {
                        ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
                    }
                    loadTechnicianList(appointTime);
                }

            } else if (id == R.id.f_sp_details_text_time_layout) {
                if (mService == null) return;
                loadServiceTime();

            } else if (id == R.id.f_sp_details_other_btn_more) {
                if (mPrice == null) return;

                DaowayApplication.setOrderClickAction("similar");
                Intent intent = new Intent(getActivity(), PriceSimilarActivity.class);
                intent.putExtra("priceId", mPrice.getPriceId());
                startActivity(intent);
            } else if (id == R.id.f_sp_details_desc_check_btn) {
                if (tvDesc == null) return;
                // Toggle between 15 lines and full text. Expanding hides the fade and the button
                // and restores the full description, since preSetContent may have cut it.
                // Collapsing shows the fade again.
                if (tvDesc.getMaxLines() == 15) {
                    tvDesc.setMaxLines(500);
                    ivDescShade.setVisibility(View.GONE);
                    btnDescCheck.setVisibility(View.GONE);
                    setTextDescription(MyTextUtil.getStringDefaultEmpty(mPrice.getDescription()));
                } else {
                    tvDesc.setMaxLines(15);
                    ivDescShade.setVisibility(View.VISIBLE);
                }

            } else if (id == R.id.f_sp_details_tariffs_check_btn) {//收费标准h5
                if (TextUtils.isEmpty(mPriceId)) return;

                Intent intent = new Intent(mContext, FeesInfoActivity.class);
                intent.putExtra("price_id", mPriceId);
                startActivity(intent);

            } else if (id == R.id.f_sp_details_tariffs_check_btn_2) {//展开收费标准
                if (tariffsItemLayout != null) {
                    // Expanding the price-list table drops the fixed height and hides both fades
                    // and the button.
                    tariffsItemLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivTariffsShade.setVisibility(View.GONE);
                    ivTariffsShade1.setVisibility(View.GONE);
                    btnTariffsCheck2.setVisibility(View.GONE);
                }

            } else if (id == R.id.f_sp_details_tv_vip_after_price_layout) {
                // The same routing appears in the listener and in the true branch of checkIsLogin:
                // users with an empty or "VIP0" level go to the open-member page, all others to
                // the member page.
                if (checkIsLogin(new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        if (TextUtils.isEmpty(user.getDwVip()) || TextUtils.equals(user.getDwVip(), "VIP0")) {
                            Intent intent = new Intent(mContext, MyOpenMemberActivity.class);
                            intent.putExtra("entry", "pricedetail");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, MyMemberActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(String msg, int code, boolean realFail) {

                    }
                })) {
                    User user = UserManager.getInstance(mContext).getUserInfo();
                    if (TextUtils.isEmpty(user.getDwVip()) || TextUtils.equals(user.getDwVip(), "VIP0")) {
                        Intent intent = new Intent(mContext, MyOpenMemberActivity.class);
                        intent.putExtra("entry", "pricedetail");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MyMemberActivity.class);
                        startActivity(intent);
                    }
                }
            } else if (id == R.id.video_btn_back) {//视频视图
                // Reports the current mode, which the listener treats as unchanged: it only
                // re-enables paging and resets the counter alpha. Leaving full screen is then done
                // by the first page's clickBtnBack.
                if (mVideoFullScreenListener != null) {
                    mVideoFullScreenListener.onChangeStatusListener(isFullScreen ? 1 : 0);
                }
                try {//调用视频播放Fragment的返回处理
                    VideoPlayFragment fragment = (VideoPlayFragment) fragmentList.get(0);
                    fragment.clickBtnBack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lets the host mark whether the next slave-price refresh counts as a first load.
     */
    public void setFirstLoadSlavePrice(boolean firstLoadSlavePrice) {
        isFirstLoadSlavePrice = firstLoadSlavePrice;
    }

    /**
     * Opens the time picker with the technician request query, the chosen technician, the time
     * request JSON, the total bill and the service details.
     */
    private void loadServiceTime() {
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), SelectBuyTimeActivity.class);

        String tech_request_data = getTechnicianRequestData(true);
        if (!TextUtils.isEmpty(tech_request_data)) {
            intent.putExtra("technician_request_data", tech_request_data);
        }
        if (mTechnician != null) {
            intent.putExtra("technician_id", mTechnician.getDwid());
            intent.putExtra("isTechTime", mTechnician.isSelected());
            intent.putExtra("technician", mTechnician);
        }
        intent.putExtra("time_request_data", getTimeRequestData());
        // The price is attached only for services with a destination address or for prices whose
        // type is not HOME_SERVICE. loadAvalibleTechnician uses the same rule.
        if (mService.isHasDstAddr() || !TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
            intent.putExtra("price", mPrice);
        }
        intent.putExtra("price_total_item", getTotalPriceBill());
        intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
        intent.putExtra("service_id", mService.getId());
        intent.putExtra("appointTime", appointTime);
        intent.putExtra("serviceName", mService.getTitle());
        intent.putExtra("appointmentTips", mService.getAppointmentTips());
        //是否支持取消预订单
        intent.putExtra("isCanCancelTime", mPrice.getPresale() == 1);

        // Started from the host activity with request code 1, so the result goes to the activity.
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Total bill for the minimum quantity (at least 1) times the SKU price, or getVipPriceCheck()
     * when there is no SKU price. Example: minimum 2 and SKU price 50 give 100.
     */
    private double getTotalPriceBill() {
        int quantity = Math.max(mPrice.getMinBuyNum(), 1);
        double price = mPrice.getSkuPrice() > 0.009 ? mPrice.getSkuPrice() : mPrice.getVipPriceCheck();
        return quantity * price;
    }

    /**
     * Builds the time request JSON: userId ("" when logged out), serviceId, appointTime and a
     * one-item list with the price id, quantity, price, and the VIP and SKU fields when they
     * apply. It returns null when there is no price or building fails.
     */
    private String getTimeRequestData() {
        if (mPrice == null) return null;

        User user = UserManager.getInstance(mContext).getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("serviceId", mPrice.getServiceId());
            json.put("appointTime", appointTime);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("priceId", mPrice.getId());
            int quantity = mPrice.getQuantity();
            int buyNum = mPrice.getMinBuyNum();
            // The quantity is raised to the minimum buy number: 1 with a minimum of 2 sends 2.
            quantity = quantity < buyNum ? buyNum : quantity;
            jsonObject.put("quantity", quantity);
            jsonObject.put("price", mPrice.getPrice());
            if (mPrice.isCheckShowVip()) {
                jsonObject.put("vipPrice", mPrice.getVipPrice());
            }
            String skuName = mPrice.getSkuName();
            if (!TextUtils.isEmpty(skuName)) {
                jsonObject.put("skuName", skuName);
                jsonObject.put("skuPrice", mPrice.getSkuPrice());
                if (mPrice.isCheckShowVip()) {
                    jsonObject.put("skuVipPrice", mPrice.getSkuVipPrice());
                }
            }
            jsonArray.put(jsonObject);
            json.put("items", jsonArray);
            // The app version is added to the JSON by the application class before it is
            // serialized.
            DaowayApplication.setHttpRequestAppVersion(json);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the technician selector as a first page.
     */
    private void loadAvalibleTechnician(Technician technician) {
        loadAvalibleTechnician(technician, false);
    }

    /**
     * @param technician 需要传递到选择技师页面
     */
    private void loadAvalibleTechnician(Technician technician, boolean isLoadNextPage) {
        // Opens the technician selector with the request query and the chosen technician, if any.
        // isLoadNextPage is passed through so the selector can continue a list. Nothing opens
        // without an activity or when the query fails to build.
        if (getActivity() == null) return;

        String tech_request_data = getTechnicianRequestData(false);
        if (!TextUtils.isEmpty(tech_request_data)) {
            Intent intent = new Intent(mContext, SelectServicePersonActivity.class);
            intent.putExtra("technician_request_data", tech_request_data);
            if (technician != null) {
                intent.putExtra("techId", technician.getDwid());
                String tech_info = String.format("%s  %s", technician.getName(), technician.getSex());
                intent.putExtra("selectedTech", tech_info);
                // Without a chosen time, the technician's next free time is sent as a Long, so
                // this extra is either a Long or a String.
                intent.putExtra("appointTime", MyTextUtil.isEmptyString(appointTime)
                        ? (Serializable) Long.valueOf(technician.getNextAppointTime()) : (Serializable) appointTime);
            } else {
                intent.putExtra("appointTime", appointTime);
            }
            intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
            intent.putExtra("service_id", mService.getId());
            intent.putExtra("serviceName", mService.getTitle());
            intent.putExtra("isLoadNextPage", isLoadNextPage);
            if (mService.isHasDstAddr() || !TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
                intent.putExtra("price", mPrice);
            }
            // Started from the host activity with request code 2, so the result goes to the
            // activity.
            getActivity().startActivityForResult(intent, 2);
        }
    }

    /**
     * Builds the query part, each parameter starting with "&", for technician requests: the
     * address (city, coordinates, community, optional street and house) when a city is known, then
     * the price id, the quantity (0 becomes 1) and viewType=list. It returns null if encoding
     * fails.
     */
    private String getTechnicianRequestData(boolean isService) {
        try {
            // 技师请求参数
            String priceId = mPrice.getId();
            int quantity = mPrice.getQuantity();
            StringBuilder sb = new StringBuilder();
            Community community = CommunityManager.getInstance(getActivity()).getDefaultAddress();
            if (!TextUtils.isEmpty(community.getCity())) {
                sb.append("&manualCity=");
                sb.append(URLEncoder.encode(community.getCity(), "UTF-8"));

                sb.append("&lot=");
                sb.append(community.getLot());

                sb.append("&lat=");
                sb.append(community.getLat());

                sb.append("&communityId=");
                sb.append(community.getCommunityId());

                if (!TextUtils.isEmpty(community.getName())) {
                    sb.append("&street=");
                    sb.append(URLEncoder.encode(community.getName(), "UTF-8"));
                }

                if (!TextUtils.isEmpty(community.getDoorNum())) {
                    sb.append("&house=");
                    sb.append(URLEncoder.encode(community.getDoorNum(), "UTF-8"));
                }

            }
            if (priceId != null) {
                sb.append("&priceId=");
                sb.append(priceId);
            }

            if (quantity == 0) {
                quantity = 1;
            }

            sb.append("&quantity=");
            sb.append(quantity);

            sb.append("&viewType=list");

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * 显示优惠领取优惠券
     */
    private void showGetCouponDialog() {
        // Builds a new bottom sheet on every call. This fragment handles its close button in
        // onClick and its coupon taps in onItemClick.
        mCouponDialog = new MyBottomSheetDialog(mContext);
        mCouponDialog.setContentView(R.layout.dialog_get_coupons);

        View btnClose = mCouponDialog.findViewById(R.id.dialog_get_coupon_btn_close);
        btnClose.setOnClickListener(this);

        //优惠券信息
        MyFlexibleListView listView = (MyFlexibleListView) mCouponDialog.findViewById(R.id.dialog_get_coupons_listview);
        // The dialog adapter is given the coupons list, which loadCoupons later refills in place
        // before notifying this adapter.
        mCouponsAdapter = new MyPriceCouponsAdapter(mContext, coupons);
        listView.setAdapter(mCouponsAdapter);
        listView.setOnItemClickListener(this);

        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.height = Util.getScreenWidth(getActivity()); // 宽度即是高度
        listView.setLayoutParams(lp);

        mCouponDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // l, the item id, is used as the index into coupons and must be below its size.
        if (coupons != null && coupons.size() > l) {
            Coupon coupon = coupons.get((int) l);
            // A VIP coupon asks first. Confirming either logs in and then refreshes the list, or
            // opens the open-member page with request code 102.
            if (coupon.isVipCoupon()) {
                MyConfirmDialog dialog = new MyConfirmDialog(mContext);
                dialog.setTitle("开通到位VIP领取此券，全场通用，还可叠加会员价使用");
                dialog.setNegativeButton("先不要了", null);
                dialog.setPositiveButton("开卡领券", v -> {
                    User u = UserManager.getInstance(getActivity()).getUserInfo();
                    if (u == null) {
                        LoginDialog.getInstance().setInfo(getActivity(), new UserManager.LoginListener() {
                            @Override
                            public void onSuccess(User user) {
                                loadCoupons(true);
                            }

                            @Override
                            public void onFail(String msg, int code, boolean realFail) {

                            }
                        });
                    } else {
                        Intent i1 = new Intent(mContext, MyOpenMemberActivity.class);
                        i1.putExtra("entry", "price_detail");
                        // Code 102 comes back to onActivityResult, which closes the dialog and
                        // reloads the price.
                        startActivityForResult(i1, 102);
                        mCouponDialog.dismiss();
                    }
                    dialog.dismiss();
                });
                return;
            }
            // isLinqu() or a getLinquRatio() of 1 closes the dialog without a request.
            if (coupon.isLinqu() || coupon.getLinquRatio() == 1) {
                mCouponDialog.dismiss();
                return;
            }
            // A logged-out user logs in first and the list is then refreshed; otherwise the coupon
            // is claimed at once.
            User user = UserManager.getInstance(getActivity()).getUserInfo();
            if (user == null) {
                LoginDialog.getInstance().setInfo(getActivity(), new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        loadCoupons(true);
                    }

                    @Override
                    public void onFail(String msg, int code, boolean realFail) {
                    }
                });
            } else {
                manualCoupons(coupon.getId());
            }
        }
    }

    /**
     * Claims a coupon by POST with the user id. On success it shows a toast and refreshes the open
     * dialog's list in place.
     */
    private void manualCoupons(String couponID) {
        User user = UserManager.getInstance(getActivity()).getUser();
        RequestParams params = new RequestParams();
        params.setPost(true);
        try {
            params.addBodyParameter("userId", user.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/promotion/manual_coupons/" + couponID;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "manualCoupons";
        task.mId = "manualCoupons" + couponID;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(getActivity()).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                MyToast.showToast(mContext, "领取成功");
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                loadCoupons(true);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(getActivity(), msg, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Toggles the favorite: a DELETE-style call when already a favorite, otherwise a POST with the
     * user, service and price ids. mPrice and the icon change only on success.
     */
    private void favoriteGoods() {
        if (mPrice == null) {
            return;
        }
        if (mPrice.isFavorite()) {
            // 取消关注
            ServiceManager.getInstance(getActivity()).loadDelCollectionPrices(mPrice.getId(), new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject response) {
                    MyToast.showToast(mContext, "取消关注");
                    mPrice.setFavorite(false);
                    ivFavorite.setImageResource(R.mipmap.img_goods_favorite_0);
                }

                @Override
                public void onFail(String msg, int code, boolean isError) {
                    MyToast.showDialog(getActivity(), msg);

                }
            });
            return;
        }
        User user = UserManager.getInstance(getActivity()).getUser();
        RequestParams params = new RequestParams();
        params.setPost(true);
        if (user != null) {
            params.addBodyParameter("userId", user.getUserId());
        }
        params.addBodyParameter("serviceId", mPrice.getServiceId());
        params.addBodyParameter("priceId", mPrice.getId());
        final String url = DaowayApplication.BASE_URL + "/daoway/rest/favorites";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "addfavoriteGoods";
        task.mId = "addfavoriteGoods";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(getActivity()).start(task, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject response) {
                MyToast.showToast(mContext, "关注成功");
                mPrice.setFavorite(true);
                ivFavorite.setImageResource(R.mipmap.img_goods_favorite_1);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showDialog(getActivity(), msg);

            }
        });
    }

    /**
     * Shows the filled or empty favorite icon to match mPrice and makes it visible. It does
     * nothing before a price exists.
     */
    private void refreshFavoriteStatus() {
        if (mPrice != null) {
            if (mPrice.isFavorite()) {
                ivFavorite.setImageResource(R.mipmap.img_goods_favorite_1);
            } else {
                ivFavorite.setImageResource(R.mipmap.img_goods_favorite_0);
            }
            ivFavorite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the image page when it is opened: the image views when images exist, and the footer.
     * It does nothing before the service loads.
     */
    public void refreshPriceInfoData() {
        if (mService == null) {
            return;
        }
        if (imgList != null && imgList.size() > 0) {
            layoutImgs.setVisibility(View.VISIBLE);
            setImgsView(true);
        }
        tvBottom.setVisibility(View.VISIBLE);// 显示底部说明
    }

    /**
     * Builds one full-width image view per image, scaled by screenWidth / imgWidth. With true,
     * existing views are kept; false always rebuilds. Example: a 1080 px screen and a 540 x 1200
     * image give ratio 2 and height 2400, so the layout height is 2400 while setWH gets 1080 by
     * min(2400, 1080).
     */
    private void setImgsView(boolean isSetToServiceInfo) {
        if (!isSetToServiceInfo || layoutImgs.getChildCount() <= 0) {
            layoutImgs.removeAllViews();
            int screenWidth = Util.getScreenWidth(mContext);
            for (Img img : imgList) {
                float ratio = (float) screenWidth / img.getWidth();
                int height = (int) (img.getHeight() * ratio);
                LargeImageView imageView = new LargeImageView(getActivity());
                imageView.setWH(screenWidth, Math.min(height, screenWidth));
                imageView.setBackgroundResource(R.color.view_bg_6);
                imageView.setMinScale(ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, height);
                imageView.setLayoutParams(params);
                String str = img.getImg();
                MyImageLoader.getInstance().loadImage(mContext, str, imageView);
                layoutImgs.addView(imageView);
            }
        }
    }

    /**
     * 设置最早时间
     *
     * @param appointedTime 选中的时间
     */
    private void setSelectedTime(String appointedTime, String slaveSelectedItemFirst, String slaveSelectedItemSecond) {
        // Renders the earliest-time buttons for the chosen time and the two candidates, then
        // stores appointTime and tells the host. An empty time shows "暂不可约", clears both tags and
        // hides button 2.
        if (MyTextUtil.isEmptyString(appointedTime)) {
            earliestTimeLayout_1.setTag(null);
            earliestTimeLayout_2.setTag(null);
            tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvZjkyTime.setVisibility(View.GONE);
            tvEarliestTime.setText("暂不可约");
            tvEarliestTime.getPaint().setFakeBoldText(false);
            earliestTimeLayout_2.setVisibility(View.GONE);
        } else {
            boolean isLast = false;
            // A chosen time equal to either candidate shows the label. isLast marks the second
            // candidate so that button is highlighted.
            if (TextUtils.equals(appointedTime, slaveSelectedItemFirst) || TextUtils.equals(appointedTime, slaveSelectedItemSecond)) {
                tvZjkyTime.setVisibility(View.VISIBLE);
                if (TextUtils.equals(appointedTime, slaveSelectedItemSecond)) {
                    isLast = true;
                }
                if (!MyTextUtil.isEmptyString(slaveSelectedItemSecond)) {
                    tvEarliestTime_2.setText(getShowParserTime(slaveSelectedItemSecond));
                    earliestTimeLayout_2.setVisibility(View.VISIBLE);
                    earliestTimeLayout_2.setTag(slaveSelectedItemSecond);
                } else {
                    earliestTimeLayout_2.setVisibility(View.GONE);
                    earliestTimeLayout_2.setTag(null);

                }
                // In this branch button 1 always shows the first candidate, because when the
                // chosen time equals it the two strings are the same.
                if (!TextUtils.equals(appointedTime, slaveSelectedItemFirst)) {
                    tvEarliestTime.setText(getShowParserTime(slaveSelectedItemFirst));
                    earliestTimeLayout_1.setTag(slaveSelectedItemFirst);
                } else {
                    tvEarliestTime.setText(getShowParserTime(appointedTime));
                    earliestTimeLayout_1.setTag(appointedTime);
                }
            } else {
                // A time picked elsewhere appears alone on button 1 without the label, and button
                // 2 is hidden.
                tvZjkyTime.setVisibility(View.GONE);
                earliestTimeLayout_2.setVisibility(View.GONE);
                tvEarliestTime.setText(getShowParserTime(appointedTime));
                earliestTimeLayout_1.setTag(appointedTime);
                earliestTimeLayout_2.setTag(null);

            }
            resetEarliestTimeSelected2(isLast);
        }
        // Stored and pushed to the host on every call, null included.
        appointTime = appointedTime;
        if (getActivity() instanceof ServicePriceDetailsActivity) {
            ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
        }
    }


    /**
     * Lets the host set a time and technician chosen on another page. The time is drawn against
     * the stored candidates, then technicians reload. An exception is only logged.
     */
    public void setSelectedTimeAndLoad(String appointedTime, Technician technician) {
        try {
            appointTime = appointedTime;
            if (getActivity() instanceof ServicePriceDetailsActivity) {
                ((ServicePriceDetailsActivity) getActivity()).setAppointTime(appointTime);
            }
            setSelectedTime(appointedTime, firstTime, firstTime2);
            mTechnician = technician;
            loadTechnicianList(appointedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a stored appointment string into display text through ReservationTimeUtil. It returns
     * "" when the string does not match the sdf pattern.
     */
    private String getShowParserTime(String appointedTime) {
        try {
            Date date = sdf.parse(appointedTime);
            if (date != null) {
                ReservationTimeUtil timeUtil = new ReservationTimeUtil();
                return timeUtil.getNextTime(date.getTime(), true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 重置 最早时间2 的按钮状态
     */
    private void resetEarliestTimeSelected2(boolean selected2) {
        // true highlights button 2 and greys button 1; false does the reverse.
        if (selected2) {
            tvEarliestTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            tvEarliestTime_2.getPaint().setFakeBoldText(true);
            tvZjkyTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tvZjkyTime_2.setBackgroundResource(R.drawable.view_shape_r2_red_bg);
            tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvEarliestTime.getPaint().setFakeBoldText(false);
            tvZjkyTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvZjkyTime.setBackgroundResource(R.drawable.view_border_r2_c0c0c0_gray);
        } else {
            tvEarliestTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));
            tvEarliestTime.getPaint().setFakeBoldText(true);
            tvZjkyTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));
            tvZjkyTime.setBackgroundResource(R.drawable.view_shape_r2_red_bg);

            tvEarliestTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvEarliestTime_2.getPaint().setFakeBoldText(false);
            tvZjkyTime_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));
            tvZjkyTime_2.setBackgroundResource(R.drawable.view_border_r2_c0c0c0_gray);
        }
    }

    /**
     * Gives the two-page container a fixed height of t pixels, both as its child height and as its
     * own layout height. t of 0 or less is ignored.
     */
    public void setScrollViewHeight(int t) {
        if (scsv != null) {
            if (t > 0) {
                scsv.setChildHeight(t);
                ViewGroup.LayoutParams params = scsv.getLayoutParams();
                params.height = t;
                scsv.setLayoutParams(params);
            }
        }
    }

    public void refreshVideoViewHeight() {
        try {
            for (Fragment fragment : fragmentList) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Smooth-scrolls the two-page container to the top when asked.
     */
    public void refreshSCSV(boolean isScrollToTop) {
        if (isScrollToTop && scsv != null) {
            scsv.smoothScrollTo(0, 0);
        }
    }

    /**
     * Last title alpha, 0 to 255, for the host to restore.
     */
    public int getCurrentAlpha() {
        return currentAlpha;
    }


    public class MyURLSpan extends ClickableSpan implements UpdateAppearance {
        private final String mURL;

        private MyURLSpan(String url) {
            mURL = url;
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(mURL)) {
                // Placeholders: {city}, {address} (city, area and address), and {item_name} are
                // URL-encoded. {lat}, {lng}, {item_id}, {third_id} and {phone} are inserted raw,
                // with {lng} taken from getLot(). {phone} is filled only for a logged-in user with
                // a phone. If a fill throws, the rest are skipped and the URL is opened as far as
                // it was filled.
                if (mURL.startsWith("http://") || mURL.startsWith("https://")) {
                    Community community = CommunityManager.getInstance(getActivity()).getCommunity();
                    String temurl = mURL;
                    try {
                        if (temurl.contains("{city}")) {
                            temurl = temurl.replace("{city}", URLEncoder.encode(community.getCity(), "UTF-8"));
                        }
                        if (temurl.contains("{address}")) {
                            temurl = temurl.replace("{address}", URLEncoder.encode(community.getCity() + community.getArea() + community.getAddr(), "UTF-8"));
                        }
                        if (temurl.contains("{lat}")) {
                            temurl = temurl.replace("{lat}", String.valueOf(community.getLat()));
                        }
                        if (temurl.contains("{lng}")) {
                            temurl = temurl.replace("{lng}", String.valueOf(community.getLot()));
                        }
                        if (temurl.contains("{item_id}")) {
                            temurl = temurl.replace("{item_id}", mPrice.getId());
                        }
                        if (temurl.contains("{item_name}")) {
                            temurl = temurl.replace("{item_name}", URLEncoder.encode(mPrice.getName(), "UTF-8"));
                        }
                        if (temurl.contains("{third_id}")) {
                            temurl = temurl.replace("{third_id}", mPrice.getThirdId());
                        }
                        User user = UserManager.getInstance(getActivity()).getUserInfo();
                        if (user != null && user.getPhone() != null && temurl.contains("{phone}")) {
                            temurl = temurl.replace("{phone}", user.getPhone());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), BannerWebviewActivity.class);
                    intent.putExtra("url", temurl);
                    mContext.startActivity(intent);
                } else if (mURL.startsWith("app://")) {
                    try {
                        new MyUriParseUtil(getActivity()).parserUri(mURL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link is drawn in the app's text_5 color instead of the default link color.
            ds.setColor(ContextCompat.getColor(mContext, R.color.text_5));

        }
    }

    /**
     * Stores the slave list and, with at least two entries, shows it as a group. The first time,
     * it selects the entry whose id equals mPriceId, syncs the host and runs the first slave-price
     * refresh with an after-coupon load. Fewer than two entries redraws the header as a single
     * price.
     */
    public void refreshGroupItemList(ArrayList<Price> slavePricesList) {
        this.slavePricesList = slavePricesList;
        if (slavePricesList != null && slavePricesList.size() >= 2) {
            refreshPriceLayout(mPrice.getGroupId());
            // 显示组合条目
            if (mGroupItemAdapter == null) {
                for (int i = 0; i < slavePricesList.size(); i++) {
                    Price slavePrice = slavePricesList.get(i);
                    if (TextUtils.equals(slavePrice.getId(), mPriceId)) {//默认选中的spu
                        selectedItem = i;
                        if (getActivity() instanceof ServicePriceDetailsActivity) {
                            ((ServicePriceDetailsActivity) getActivity()).refreshSelectSlavePriceLists(slavePricesList, !slavePrice.isHasUseSku());
                        }
                        // SKU prices keep the first-load flag, so refreshSlavePriceView skips
                        // their SKU matching; other prices do the full selection.
                        isFirstLoadSlavePrice = mPrice.isHasUseSku();
                        refreshSlavePriceView(selectedItem, mPrice.getQuantity(), mPrice.getSkuName(), true);
                        break;
                    }
                }
                mGroupItemAdapter = new MyGroupItemAdapter();
                groupItemRecyclerView.setAdapter(mGroupItemAdapter);
                if (selectedItem != -1) {
                    // After 200 ms, once the list has laid out, the host is told the index and the
                    // list scrolls to and rebinds the selected entry.
                    new Handler().postDelayed(() -> {
                        try {
                            if (getActivity() instanceof ServicePriceDetailsActivity) {
                                ((ServicePriceDetailsActivity) getActivity()).setSelectPriceGroupIndex(selectedItem);
                                ((ServicePriceDetailsActivity) getActivity()).refreshSelectSlavePriceLists(slavePricesList, !mPrice.isHasUseSku());
                            }
                            groupItemRecyclerView.smoothScrollToPosition(selectedItem);
                            mGroupItemAdapter.notifyItemChanged(selectedItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 200);

                }
            } else {
                mGroupItemAdapter.notifyDataSetChanged();
            }
            // Row height is 74 dp when the first entry has a price and 54 dp when prices are
            // hidden.
            int mlrUI = slavePricesList.get(0).getPrice() > 0.009 ? DisplayUtil.dip2px(mContext, 74) : DisplayUtil.dip2px(mContext, 54);
            groupItemRecyclerView.getLayoutParams().height = mlrUI;
        } else {
            refreshPriceLayout(null);
        }
    }

    /**
     * 刷新单个组合条目
     */
    public void refreshGroupItemListV2(ArrayList<Price> slavePricesList, int selectPriceItem) {
        // Swaps in the slave list and rebinds only the given entry.
        this.slavePricesList = slavePricesList;
        if (mGroupItemAdapter != null) {
            mGroupItemAdapter.notifyItemChanged(selectPriceItem);
        }
    }

	/**
	 * Horizontal strip of free technicians from techLists. A tap chooses one, and the preview
	 * button opens its card.
	 */
	private class MyTechAdapter extends RecyclerView.Adapter<MyTechAdapter.ViewHolder>{

		private final int width;
		public MyTechAdapter(){
			// Item width in pixels, used to bound the name's width.
			width = DisplayUtil.dip2px(getContext(), 90);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_service_price_tech_view, parent, false);
			MyTechAdapter.ViewHolder holder = new ViewHolder(itemView);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
			// A payload rebind toggles only the selection mark: 1 shows it, 0 hides it. Everything
			// else is left as drawn.
			if (payloads.isEmpty()) {
				super.onBindViewHolder(holder, position, payloads);
				return;
			}
			int action = (int) payloads.get(0);
			holder.selectedView.setVisibility(action == 1 ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onBindViewHolder(MyTechAdapter.ViewHolder holder, int position) {

			Technician infos = techLists.get(position);

			// The last item has no bottom line.
			if (position == techLists.size() - 1) {
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}

			holder.itemLayout.setTag(position);
			holder.btnPreview.setTag(position);

			holder.tvName.setText(MyTextUtil.getStringDefaultEmpty(infos.getName()));
			String showDst = infos.getDistanceView();
			if (MyTextUtil.isEmptyString(showDst)) {
				holder.tvDst.setVisibility(View.GONE);
				holder.tvDst.setText("");
			} else {
				holder.tvDst.setVisibility(View.VISIBLE);
				holder.tvDst.setText(String.format("%skm", showDst));
			}

			// 名称的最大宽度为条目宽度减去10dp和距离文字的宽度
			int nameMaxWidth = width - DisplayUtil.dip2px(getContext(), 10) - MyTextUtil.getStringWidth(holder.tvDst);
			// Example: 90 dp at density 3 is 270 px; with a 60 px distance text, the name may use
			// 270 - 30 - 60 = 180 px.
			holder.tvName.setMaxWidth(nameMaxWidth);

			// The mark follows mTechnician by id, not by position.
			if (mTechnician != null && TextUtils.equals(mTechnician.getDwid(),infos.getDwid())) {
				holder.selectedView.setVisibility(View.VISIBLE);
			} else {
				holder.selectedView.setVisibility(View.GONE);
			}

			MyImageLoader.getInstance().loadRoundCenterImageE(mContext, infos.getPhotoURL(), R.mipmap.img_tech_big_photo_default, 5, holder.ivPic);
		}

		@Override
		public int getItemCount() {
			if(techLists == null){
				return 0;
			}
			return techLists.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final View bottomLine;
			private final View itemLayout;
			private final ImageView ivPic;
			private final TextView tvName;
			private final TextView tvDst;
			private final View selectedView;
			private final View btnPreview;

			public ViewHolder(View itemView) {
				super(itemView);

				bottomLine = itemView.findViewById(R.id.item_spt_bottom_line);
				itemLayout = itemView.findViewById(R.id.item_spt_item_layout);
				ivPic = itemView.findViewById(R.id.item_spt_iv_pic);
				tvName = itemView.findViewById(R.id.item_spt_tv_name);
				tvDst = itemView.findViewById(R.id.item_spt_tv_dst);
				selectedView = itemView.findViewById(R.id.item_spt_selected);
				btnPreview = itemView.findViewById(R.id.item_spt_btn_preview);

				// A tap finds the current choice in the list. Tapping the item already chosen and
				// marked does nothing. Otherwise the old mark is cleared with payload 0, the
				// tapped technician becomes the choice, the host is told and the new mark is drawn
				// with payload 1.
				itemLayout.setOnClickListener((v)->{
					try {
						int pos = (int) v.getTag();
						Technician infos = techLists.get(pos);
						if (mTechnician != null) {
							int selectedPos = -1;
							for (int i = 0; i < techLists.size(); i ++) {
								if (TextUtils.equals(mTechnician.getDwid(), techLists.get(i).getDwid())) {
									selectedPos = i;
									break;
								}
							}
							if (mTechnician.isSelected()) {
								if (pos == selectedPos)
									return;
								if (selectedPos != -1) {
									notifyItemChanged(selectedPos, 0);
								}
							} else {
								if (selectedPos != -1 && pos != selectedPos) {
									notifyItemChanged(selectedPos, 0);
								}
							}
						}
						mTechnician = infos;
						mTechnician.setSelected(true);
						((ServicePriceDetailsActivity)mContext).setTechnician(mTechnician);
						notifyItemChanged(pos, 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				});

				// Preview stores the list in the application object, where the 999 result reads it
				// back, and opens the card at this position. Selection mode is set for
				// HOME_SERVICE prices whose service has no destination address.
				btnPreview.setOnClickListener((v)->{
					try {
						int pos = (int) v.getTag();
						((DaowayApplication) ServiceFragment.this.getActivity().getApplication()).setTechnicianList(techLists);
						Intent suggestTechInfoIntent = new Intent(mContext, TechInfoCardActivity.class);
						suggestTechInfoIntent.putExtra("serviceName",
								mService.getServiceTitle());
						suggestTechInfoIntent.putExtra("position", pos);
						suggestTechInfoIntent.putExtra("isShowMenu", true);
						if (!mService.isHasDstAddr() && TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
							suggestTechInfoIntent.putExtra("isSelectionMode", true);
						}
						suggestTechInfoIntent.putExtra("requestString", getRequestString());
						suggestTechInfoIntent.putExtra("nextPageCount", 20);
						suggestTechInfoIntent.putExtra("nextPageStart", 20);
						startActivityForResult(suggestTechInfoIntent, 999);
					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}
		}
	}
	/**
	 * 服务的组价格的子列表
	 */
	private class MyGroupItemAdapter extends RecyclerView.Adapter<MyGroupItemAdapter.ViewHolder>{

		/**
		 * Margin unit in pixels: the first and last entries get 10 dp on the outer side and 5 dp
		 * inside, so adjacent entries are 10 dp apart.
		 */
		private final int dp5;

		public MyGroupItemAdapter(){
			dp5 = DisplayUtil.dip2px(getContext(), 5);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_info_group_item, parent, false);
			MyGroupItemAdapter.ViewHolder holder = new ViewHolder(itemView);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Binds one group entry: its name, its price (the SKU price when the selected entry
			// has a chosen SKU) and, outside the direct-price case, an after-coupon figure.
			Price price = slavePricesList.get(position);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			if (position == 0) {
				layoutParams.leftMargin = dp5 * 2;
				layoutParams.rightMargin = dp5;
			} else if (position == slavePricesList.size() - 1) {
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = dp5 * 2;
			} else {
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = dp5;
			}
			holder.itemLayout.setLayoutParams(layoutParams);
			holder.itemLayout.setTag(position);
			holder.tvName.setText(price.getName());

			// The selected entry gets the red background.
			if (position == selectedItem) {
				holder.itemLayout.setBackgroundResource(R.drawable.view_shape_r5_a10_red);
				if (price.isHasUseSku() && !MyTextUtil.isEmptyString(price.getSkuName())) {
					holder.tvUnit.setText(price.getSkuUnit());
					// 设置真实的价格
					String trueSkuPrice = df.format(price.getSkuPrice());
					MyTextUtil.setTheirViewPriceStr(holder.tvPrice, 16, trueSkuPrice);
				} else {
					holder.tvUnit.setText(price.getPriceUnit());
					String showPrice = df.format(price.getPrice());
					MyTextUtil.setTheirViewPriceStr(holder.tvPrice, 16, showPrice);
				}
			} else {
				holder.itemLayout.setBackgroundResource(R.drawable.view_border_r5_gray_1);
				holder.tvUnit.setText(price.getPriceUnit());
				String showPrice = df.format(price.getPrice());
				MyTextUtil.setTheirViewPriceStr(holder.tvPrice, 16, showPrice);
			}

			// Direct-price appointment services show the plain price with no after-coupon figure.
			if (mService.getSupportAppointment() == 1 && getPriceMinBill()) {
				holder.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				holder.theirLayout.setVisibility(View.GONE);
			} else {
				holder.tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_5));

				holder.tvUnit.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));
				holder.tvUnit.setCompoundDrawables(null, null, null, null);
				if (position == selectedItem) {
					// The selected entry shows theirPrice when above 0.009, unless it uses SKUs
					// and none is chosen.
					if (theirPrice > 0.009) {
						if (!price.isHasUseSku() || !TextUtils.isEmpty(price.getSkuName())) {
							holder.theirLayout.setVisibility(View.VISIBLE);
							MyTextUtil.setTheirViewPriceStr(holder.tvTheir, 11, df.format(theirPrice));
						} else {
							holder.theirLayout.setVisibility(View.GONE);
						}
					} else {
						holder.theirLayout.setVisibility(View.GONE);
					}
				} else { // 因为只有选中后才是自定义的模式所以未选中的属于常态没影响
					// An unselected entry that uses SKUs never shows an after-coupon price; other
					// entries use getMyGroupTheirPriceOne().
					double pric;
					if (price.isHasUseSku()) { // 使用sku
						pric = -1f;
					} else { // 未使用sku
						if (position == selectedItem) {
							pric = price.getMyGroupTheirPrice();
						} else {
							pric = price.getMyGroupTheirPriceOne();
						}
					}
					if (pric >= 0) {
						if (!price.isHasUseSku() || !TextUtils.isEmpty(price.getSkuName())) {
							holder.theirLayout.setVisibility(View.VISIBLE);
							MyTextUtil.setTheirViewPriceStr(holder.tvTheir, 11, df.format(pric));
						} else {
							holder.theirLayout.setVisibility(View.GONE);
						}
					} else {
						holder.theirLayout.setVisibility(View.GONE);
					}
				}
			}

			// All price rows hide together when the first entry has no price; refreshGroupItemList
			// shrinks the row to match.
			if (slavePricesList.get(0).getPrice() > 0.009) {
				holder.priceLayout.setVisibility(View.VISIBLE);
			} else {
				holder.priceLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemCount() {
			if(slavePricesList == null){
				return 0;
			}
			return slavePricesList.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final LinearLayout itemLayout;
			private final TextView tvName;
			private final TextView tvPrice;
			private final TextView tvUnit;
			private final View theirLayout;
			private final TextView tvTheir;
			private final View priceLayout;

			public ViewHolder(View itemView) {
				super(itemView);

				itemLayout = itemView.findViewById(R.id.item_group_layout);
				tvName = itemView.findViewById(R.id.item_group_tv_name);
				tvName.getPaint().setFakeBoldText(true);
				tvPrice = itemView.findViewById(R.id.item_group_tv_price);
				tvUnit = itemView.findViewById(R.id.item_group_tv_price_unit);
				theirLayout = itemView.findViewById(R.id.item_group_tv_coupon_their_price_layout);
				tvTheir = itemView.findViewById(R.id.item_group_tv_coupon_their_price);
				priceLayout = itemView.findViewById(R.id.item_group_price_layout);

				// A tap on a different entry resets the host's SKU, selects it and takes its group
				// after-coupon price. If its id differs from mPriceId, its price is loaded with
				// the progress dialog, passing whether it uses SKUs as the first-load flag.
				itemLayout.setOnClickListener((v)->{
					boolean isFastClick = Util.isFastDoubleClick();
					try {
						if (isFastClick) {
							return;
						}
						int pos = (int) v.getTag();
						if (pos == selectedItem) {
							return;
						}

						if (getActivity() instanceof ServicePriceDetailsActivity) {
							((ServicePriceDetailsActivity) getActivity()).resetSelectSkuName();
						}

						selectedItem = pos;
						final Price p = slavePricesList.get(selectedItem);

						theirPrice = p.getMyGroupTheirPrice();

						// 与当前价格ID不同时重新加载价格信息
						if (!TextUtils.equals(p.getId(), mPriceId)) {
							if (mProgressDialog != null)
								mProgressDialog.show();

							loadPriceInfo(p.getId(), p.isHasUseSku());
						}
						if (getActivity() instanceof ServicePriceDetailsActivity) {
							((ServicePriceDetailsActivity) getActivity()).setSelectPriceGroupIndex(selectedItem);
							((ServicePriceDetailsActivity) getActivity()).refreshSelectSlavePriceLists(slavePricesList, !p.isHasUseSku());
						}

						notifyDataSetChanged();

					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}
		}
	}

	/**
	 * 相关服务 adapter
	 *
	 */
	private class MyBaseAdapter extends BaseAdapter {

		/**
		 * Similar items returned by loadSimilar, shown in the grid.
		 */
		private final ArrayList<Price> prices;

		private MyBaseAdapter(ArrayList<Price> prices) {
			super();
			this.prices = prices;
		}

		@Override
		public int getCount() {
			return prices.size();
		}

		@Override
		public Object getItem(int position) {
			return prices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call. setGridViewHeightBasedOnChildren also calls
			// this to measure rows.
			convertView = View.inflate(mContext, R.layout.layout_item_goods_details_recomment, null);
			MyImageView pic = (MyImageView) convertView.findViewById(R.id.item_service_recomment_pic);
			TextView tvTitle = (TextView) convertView.findViewById(R.id.item_service_recomment_text_title);
			TextView tvPrice = (TextView) convertView.findViewById(R.id.item_service_recomment_text_price);
			TextView tvPriceUnit = (TextView) convertView.findViewById(R.id.item_service_recomment_text_price_unit);
			TextView tvShopName = (TextView) convertView.findViewById(R.id.item_service_recomment_text_shop_name);

			final Price p = prices.get(position);

			convertView.setTag(position);

			// 图片宽高为屏幕宽度减去70dp后的三分之一
			int cellWH = (int) ((Util.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 70)) / 3f);
			// Example: a 1080 px screen at density 3 gives (1080 - 210) / 3 = 290 px per side.
			ViewGroup.LayoutParams laParams = pic.getLayoutParams();
			laParams.height = cellWH;
			laParams.width = cellWH;
			pic.setLayoutParams(laParams);

			MyImageLoader.getInstance().loadRoundImagePH(mContext, p.getPicUrl(), R.mipmap.img_pic_default, 3, pic);

			// Prices below 0.01 show "免费" with no unit.
			if (p.getPrice() < 0.01) {
				tvPrice.setText("免费");
				tvPriceUnit.setText("");
			} else {
				tvPrice.setText(df.format(p.getPrice()));

				String cu = p.getPriceUnit();
				tvPriceUnit.setText(TextUtils.isEmpty(cu) ? "" : cu);
			}

			tvTitle.setText(p.getName());

			tvShopName.setText(p.getServiceTitle());
			
			// Stores the tapped price as the preview for the next details page, records the
			// "similar" click action and opens a new details activity for its id.
			convertView.setOnClickListener((v)->{
				saveClickAction("ServiceFragment", v.getId());
				int pos = (int) v.getTag();
				final Price p1 = prices.get(pos);
				ServiceManager.getInstance(mContext).setTempPriceInfo(p1);
				DaowayApplication.setOrderClickAction("similar");

				Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
				intent.putExtra("id", p1.getId());
				mContext.startActivity(intent);
			});
			return convertView;
		}
	}

	/**
	 * sku 价格显示适配器
	 *
	 */
	private class MySkuAdapter extends RecyclerView.Adapter<MySkuAdapter.ViewHolder>{

		/**
		 * Tariff list of the current price; preSetContent swaps it when the price changes.
		 */
		private ArrayList<SkuPrice> skuLists;
		private final int dp5;
		public MySkuAdapter(ArrayList<SkuPrice> skuLists){
			this.skuLists = skuLists;
			dp5 = DisplayUtil.dip2px(getContext(), 5);
		}

		public void setSkuLists(ArrayList<SkuPrice> skuLists) {
			this.skuLists = skuLists;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each item is a bare TextView styled in the holder.
			TextView tv = new TextView(parent.getContext());

			ViewHolder viewHolder = new ViewHolder(tv);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			SkuPrice price = skuLists.get(position);
			holder.tv.setText(MyTextUtil.getStringDefaultEmpty(price.getName()));

			// The highlight follows mPrice's selected SKU index; -1 highlights none.
			if (position == mPrice.getSelectedSkuIndex()) {
				holder.tv.setBackgroundResource(R.drawable.view_shape_r5_a10_red);
			} else {
				holder.tv.setBackgroundResource(R.drawable.view_shape_r5_gray_bg);
			}

			holder.tv.setTag(position);
		}

		@Override
		public int getItemCount() {
			if(skuLists == null){
				return 0;
			}
			return skuLists.size();
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final TextView tv;

			public ViewHolder(View itemView) {
				super(itemView);

				tv = (TextView) itemView;

				//动态设置

				RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						DisplayUtil.dip2px(mContext, 38));

				// 38 dp tall with 5 dp on each side, 48 dp per row in total, which preSetContent
				// uses for the list height.
				layoutParams.bottomMargin = dp5;
				layoutParams.topMargin = dp5;
				layoutParams.leftMargin = dp5;
				layoutParams.rightMargin = dp5;

				tv.setLayoutParams(layoutParams);


				tv.setGravity(Gravity.CENTER);
				tv.setSingleLine();
				tv.setPadding(dp5, 0, dp5, 0);

				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_1));

				// Tapping the selected SKU does nothing. Otherwise the index is stored on mPrice,
				// the grid is redrawn and the host gets the chosen SKU.
				tv.setOnClickListener((v)->{
					int pos = (int) v.getTag();
					if (mPrice == null) {
						return;
					}

					if (mPrice.getSelectedSkuIndex() == pos) {
						return;
					}
					mPrice.setSelectedSkuIndex(pos);
					notifyDataSetChanged();

					if (getActivity() instanceof ServicePriceDetailsActivity) {
						((ServicePriceDetailsActivity) getActivity()).setSelectSkuName(skuLists.get(pos));
					}

				});

			}
		}
	}

}

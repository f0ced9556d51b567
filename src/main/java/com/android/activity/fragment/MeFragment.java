/*
 * Builds the account tab shown inside MainActivity: a profile header, a VIP strip with a flipping
 * tip list, wallet, coupon and income figures, favorite technician and price thumbnails, a banner
 * carousel, a brand grid and many shortcut rows. The view tree is inflated once, cached in
 * rootView, and detached and reused whenever the fragment's view is recreated. Callbacks from
 * UserManager, ServiceManager and DownloadCenter fill fields such as me, banners, brandList and
 * vipMsgList, and the refresh methods then push those fields into the views. The lifecycle
 * callbacks and pull-to-refresh each re-run some of these loaders, and scanned QR text passes
 * through a chain of parsers.
 */
package com.android.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.BaseFragment;
import com.android.activity.BessemShopActivity;
import com.android.activity.ExpressageSearchActivity;
import com.android.activity.MainActivity;
import com.android.activity.MeWalletActivity;
import com.android.activity.MsgListActivity;
import com.android.activity.MyActivityCenterActivity;
import com.android.activity.MyActivityPriceCardActivity;
import com.android.activity.MyActivityTechCardActivity;
import com.android.activity.MyCartActivity;
import com.android.activity.MyCollectionActivity;
import com.android.activity.MyCommentsActivity;
import com.android.activity.MyComplaintActivity;
import com.android.activity.MyCouponsActivity;
import com.android.activity.MyGeneralizeActivity;
import com.android.activity.MyGetCouponActivity;
import com.android.activity.MyIncomeActivity;
import com.android.activity.MyMemberActivity;
import com.android.activity.MyOpenMemberActivity;
import com.android.activity.MyUriParseUtil;
import com.android.activity.PreviewHistoryActivity;
import com.android.activity.QRCodeOtherResultActivity;
import com.android.activity.SearchPictureActivity;
import com.android.activity.ServiceDetailsActivity;
import com.android.activity.ServicePriceDetailsActivity;
import com.android.activity.SettingActivity;
import com.android.activity.ShopkeeperInfoActivity;
import com.android.activity.TechnicianInfosActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.adapter.FlipperAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Account;
import com.android.bean.Banner;
import com.android.bean.Brand;
import com.android.bean.Config;
import com.android.bean.Coupon;
import com.android.bean.ShopPathFrom;
import com.android.bean.User;
import com.android.bean.Wallet;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ItemMeBrandLayoutBinding;
import com.android.data.DB;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.ViewsFlipper;
import com.android.view.banner.BannerIndicator;
import com.android.view.banner.BannerLayoutManager;
import com.android.view.banner.BannerPager;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableScrollView;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every shortcut view registered with
 * setOnClickListener(this) in onCreateView ends up in the single onClick method, which dispatches
 * on the view id. The fragment casts its context to MainActivity in many places, so it only works
 * when hosted by MainActivity.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreate. The WeChat customer-service lookup and the coupon-exchange request show
     * it. It is cancelled in both the success and the failure callbacks of those requests, and
     * also in loadVipPrices.
     */
    private MyProgressBarDialog mProgressDialog;

    private PullToRefreshLayout meRefreshLayout;
    /**
     * Guards onRefreshView against starting a second automatic refresh. It takes the return value
     * of autoRefresh. refreshMyData clears it, and so do the failure callbacks in reloadUserInfo,
     * so the next call can trigger a refresh again.
     */
    private boolean isRefreshing;
    private PullableScrollView meScrollView;
    /**
     * The hosting activity, captured once in onCreate. Click handlers, the unread-count lookup and
     * the login callbacks cast it to MainActivity.
     */
    private Context mContext;
    private TextView tvTitle;
    private TextView textNick;
    private TextView textNickInfo;
    private ImageView imgHead; //头像
    private ImageView imgHeadVip;//vip头像边框图

    // 消息
    private ImageView imgChat;
    // 设置
    private ImageView imgSetting;
    // 二维码
    private ImageView imgQrcode;

    // 用户头像
    private View headLayout;

    private View vipLayout;
    // vip按钮
    private Button btnVipInfo;
    //vip提示信息列表
    private ArrayList<String> vipMsgList;

    // title
    private View titleLayout;
    // title bg
    private View bgNavBarDrawable;
    /**
     * The strip that spans the status bar above the title. Its alpha follows the scroll together
     * with bgNavBarDrawable and tvTitle through setTitleSlide. refreshVipMsgTextView switches its
     * color between the member theme and the regular theme.
     */
    private View statusbarLayout;
    /**
     * The last title alpha reported by the scroll view, in the range 0 to 255. onHiddenChanged
     * passes it back to setTitleSlide, so the title keeps its fade state when the tab is shown
     * again.
     */
    private int currentAlpha;

    // 未读消息  tips
    private TextView tvMsgNum;
    // 待付款 tips
    private TextView tvOrderNum;

    // cwa layout
    private View cwaLayout;

    /**
     * The coupon count, wallet balance and income total. refreshMyData fills them for a logged-in
     * user, and setDefaultData resets them to zero placeholders.
     */
    private TextView textCouponsCount;
    private TextView textWallet;
    private TextView tvIncome;

    /**
     * Slots 1 to 4 show up to four favorite technician photos, arranged by refreshFavoriteTPView
     * according to how many there are. Slot 5 is the placeholder and is visible only when the list
     * is empty or null.
     */
    private ImageView ivFavTech_1;
    private ImageView ivFavTech_2;
    private ImageView ivFavTech_3;
    private ImageView ivFavTech_4;
    private ImageView ivFavTech_5;
    /**
     * Same five-slot arrangement as the technician slots, but for the pictures of favorite price
     * items, with a different placeholder resource.
     */
    private ImageView ivFavPrice_1;
    private ImageView ivFavPrice_2;
    private ImageView ivFavPrice_3;
    private ImageView ivFavPrice_4;
    private ImageView ivFavPrice_5;

    //浮动对话框
    private View hostoryFloatLayout;

    // banner
    private View mBannerLayout;
    /**
     * The carousel. onResume turns automatic paging on and onPause turns it off. MyBannerAdapter
     * supplies its pages and the indicator follows its page changes.
     */
    private BannerPager mBannerViewPager;
    private BannerIndicator indicator;
    /**
     * Shared by loadDefaultBanner, loadBannerList and MyBannerAdapter. It is cleared and refilled
     * in place rather than replaced, because the adapter reads this field directly and picks up
     * the new items after notifyDataSetChanged.
     */
    private ArrayList<Banner> banners;

    //跑马灯动画
    private ViewsFlipper flipper;

    /**
     * Created lazily by the first refreshBrandRecyclerView call. Later calls only notify it,
     * because it reads brandList directly.
     */
    private MyBrandAdapter mBrandAdapter;
    private RecyclerView mBrandRecyclerView;
    private View brandLayout;
    /**
     * Filled in place by loadBrandList. MyBrandAdapter reads it for both binding and clicks, so
     * the list must not be swapped for another instance while the adapter is attached.
     */
    private ArrayList<Brand> brandList;
    private FlipperAdapter mFlipperAdapter;
    /**
     * Inflated only by the first onCreateView call and reused afterwards. Every view field in this
     * class points into this one tree, so they stay valid across view recreation.
     */
    private View rootView;
    /**
     * The cached user profile. refreshMyData re-reads it from UserManager, and so does a 456
     * result in onActivityResult. It is null while nobody is logged in.
     */
    private User me;
    /**
     * Counts how many delayed retries refreshCartGoodsCount has scheduled. It is capped at five
     * and reset to zero only when the stop condition in that method is met.
     */
    private int tryCartCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is taken once here and kept for the fragment's lifetime. Every later use
        // of mContext depends on the fragment already being attached when onCreate runs.
        mContext = getActivity();
        mProgressDialog = new MyProgressBarDialog(getActivity());
        me = UserManager.getInstance(mContext).getUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the tree only when rootView is still null. Later calls return the same tree, so
        // adapters, listeners and loaded data survive the fragment's view being destroyed and
        // recreated.
        if (rootView == null) {
            rootView = View.inflate(mContext, R.layout.activity_me, null);
            View mystatusbarBg = rootView.findViewById(R.id.me_mystatusbar_bg);
            int linearHeight = (int) getResources().getDimension(R.dimen.title_height);
            statusbarLayout = rootView.findViewById(R.id.me_title_mystatusbar_bg);
            statusbarLayout.setVisibility(View.VISIBLE);
            int statusBarHeight = DaowayApplication.getStatusHeight();
            // When the status-bar height is known, the background grows to the title height plus
            // the status bar, and the strip takes exactly the status-bar height. For example, a
            // 144px title and a 72px status bar give a 216px background. A height of 0 keeps the
            // heights from the layout.
            if (statusBarHeight != 0) {
                mystatusbarBg.getLayoutParams().height = linearHeight + statusBarHeight;
                statusbarLayout.getLayoutParams().height = statusBarHeight;
            }
            titleLayout = rootView.findViewById(R.id.me_layout_statusbar);

            // title
            bgNavBarDrawable = rootView.findViewById(R.id.me_nav_bar_bg);
            tvTitle = (TextView) rootView.findViewById(R.id.me_tv_title);
            // 背景
            meTopBg = rootView.findViewById(R.id.me_top_bg);
            // 消息
            imgChat = (ImageView) rootView.findViewById(R.id.me_image_chat);
            imgSetting = (ImageView) rootView.findViewById(R.id.me_image_setting);
            imgQrcode = (ImageView) rootView.findViewById(R.id.me_image_qrcode);
            // message 消息个数
            tvMsgNum = (TextView) rootView.findViewById(R.id.me_title_text_unread_msg);

            // 待付款
            tvOrderNum = rootView.findViewById(R.id.me_order_tabwidget_2_point);
            // The red background of the pending-payment badge is set only once here. After that,
            // showPendingOrder only changes the badge's text and visibility.
            MyTextUtil.setViewBackgroundDrawable(tvOrderNum, 0xffe94840, 7);

            // 头像相关
            headLayout = rootView.findViewById(R.id.me_img_me_head_layout);
            imgHead = (ImageView) rootView.findViewById(R.id.me_img_me_head);
            imgHeadVip = (ImageView) rootView.findViewById(R.id.me_img_me_head_vip);// vip边框

            imgChat.setOnClickListener(this);
            imgSetting.setOnClickListener(this);
            imgQrcode.setOnClickListener(this);

            textNick = (TextView) rootView.findViewById(R.id.me_text_me_nick);
            textNickInfo = (TextView) rootView.findViewById(R.id.me_text_me_nick_info);//vip

            vipLayout = rootView.findViewById(R.id.me_btn_vip_layout);
            vipLayout.setOnClickListener(this);
            btnVipInfo = (Button) rootView.findViewById(R.id.me_btn_vip_info);
            btnVipInfo.setOnClickListener(this);

            flipper = (ViewsFlipper) rootView.findViewById(R.id.me_text_vip_msg);

            // On the first pass vipMsgList has not been assigned yet. The tips reach the adapter
            // later through setList, called from initDefaultVipTextList or loadVipPrices.
            mFlipperAdapter = new FlipperAdapter(vipMsgList);
            flipper.setAdapter(mFlipperAdapter);
            flipper.setOrientation(ViewsFlipper.VERTICAL);
            // Flipping is started here and again in the reuse branch below, and onDestroyView
            // stops it. The animation therefore runs only while the fragment has a view.
            flipper.startFlipping();

            // coupons wallet account

            cwaLayout = rootView.findViewById(R.id.me_layout_cwa_layout);

            textWallet = (TextView) rootView.findViewById(R.id.me_text_my_wallet);
            textCouponsCount = (TextView) rootView.findViewById(R.id.me_text_my_coupons);
            tvIncome = (TextView) rootView.findViewById(R.id.me_text_my_account);

            //购物车
            rootView.findViewById(R.id.me_layout_my_cart).setOnClickListener(this);
            //我的收益
            rootView.findViewById(R.id.me_layout_my_account).setOnClickListener(this);

            rootView.findViewById(R.id.rl_top).setOnClickListener(this);
            // 预约记录
            rootView.findViewById(R.id.me_layout_my_hostory).setOnClickListener(this);
            //收藏的浪店收藏
            rootView.findViewById(R.id.me_layout_collection_shop).setOnClickListener(this);
            //收藏的技师收藏
            rootView.findViewById(R.id.me_btn_favorite_tech).setOnClickListener(this);
            //收藏的价格列表
            rootView.findViewById(R.id.me_btn_favorite_price).setOnClickListener(this);
            // 我的点评
            rootView.findViewById(R.id.me_layout_my_comments).setOnClickListener(this);
            // 我的钱包
            rootView.findViewById(R.id.me_layout_my_wallet).setOnClickListener(this);
            // 我的优惠券
            rootView.findViewById(R.id.me_layout_my_coupons).setOnClickListener(this);
            //联系我们
            rootView.findViewById(R.id.me_layout_about_info_we).setOnClickListener(this);
            //分享有赏
            rootView.findViewById(R.id.me_layout_share).setOnClickListener(this);
            //活动领券
            rootView.findViewById(R.id.me_layout_get_coupons).setOnClickListener(this);
            //搜索图片
            rootView.findViewById(R.id.me_layout_pic_search).setOnClickListener(this);


            // The history tip appears only while the stored flag is set. closeHistoryFloat clears
            // that flag, so once dismissed the tip stays hidden on later visits. If the flag is
            // not set, hostoryFloatLayout stays null, which closeHistoryFloat checks for.
            if (DB.getShowMeHistoryFloat(mContext)) {
                hostoryFloatLayout = rootView.findViewById(R.id.me_history_float_layout);
                rootView.findViewById(R.id.me_history_btn_float_close).setOnClickListener(this);
                hostoryFloatLayout.setVisibility(View.VISIBLE);
            }

            // 切换到 playTechFragment
            View layoutTech = rootView.findViewById(R.id.me_layout_tech);
            layoutTech.setVisibility(View.VISIBLE);//一直可见
            layoutTech.setOnClickListener(this);
            // shop
            rootView.findViewById(R.id.me_layout_shop).setOnClickListener(this);

            // report
            rootView.findViewById(R.id.me_layout_report).setOnClickListener(this);

            // Each order entry maps to an OrderManager.OrderState in onClick: ALL, PENDING_PAY,
            // IN_PROGRESS, IN_CHECKE and PENDING_COMMENT, in that order.
            rootView.findViewById(R.id.me_order_title).setOnClickListener(this);//全部
            rootView.findViewById(R.id.me_order_tabwidget_2).setOnClickListener(this);//待付款
            rootView.findViewById(R.id.me_order_tabwidget_3).setOnClickListener(this);//服务中
            rootView.findViewById(R.id.me_order_tabwidget_4).setOnClickListener(this);
            rootView.findViewById(R.id.me_order_tabwidget_5).setOnClickListener(this);//待评价

            // Favorite tech
            ivFavTech_1 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_tech_1);
            ivFavTech_2 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_tech_2);
            ivFavTech_3 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_tech_3);
            ivFavTech_4 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_tech_4);
            ivFavTech_5 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_tech_5);
            // Favorite price
            ivFavPrice_1 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_price_1);
            ivFavPrice_2 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_price_2);
            ivFavPrice_3 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_price_3);
            ivFavPrice_4 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_price_4);
            ivFavPrice_5 = (ImageView) rootView.findViewById(R.id.me_iv_favorite_price_5);

            // banner
            mBannerLayout = rootView.findViewById(R.id.me_banner_layout);

            ViewGroup.LayoutParams layoutParams = mBannerLayout.getLayoutParams();
            // 高宽比
            int width = Util.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 15 * 2);
            layoutParams.height = (int) (width * 0.265625);

            mBannerViewPager = (BannerPager) rootView.findViewById(R.id.me_banner_viewpager);
            indicator = (BannerIndicator) rootView.findViewById(R.id.me_banner_indicator);

            mBannerViewPager.setLayoutManager(new BannerLayoutManager(mContext));
            // Page changes move the dot indicator. refreshBannerView keeps the indicator's dot
            // count equal to the adapter's item count.
            mBannerViewPager.addOnPageChangeListener(indicator::setCurrentIndicator);
            brandLayout = rootView.findViewById(R.id.me_brand_layout);
            mBrandRecyclerView = rootView.findViewById(R.id.me_brand_recycler_view);
            // Brands are laid out in a four-column grid.
            mBrandRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

            // refresh
            meRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.me_refresh_layout);
            meScrollView = (PullableScrollView) rootView.findViewById(R.id.pullable_center_view);

            meRefreshLayout.setPullToRefreshText(getResources().getString(R.string.pull_to_refresh));
            meRefreshLayout.setReleaseToRefreshText(getResources().getString(R.string.release_to_refresh));
            meRefreshLayout.setRefreshingText(getResources().getString(R.string.refreshing));
            // Load-more is turned off, so only pull-down refresh is active.
            // MyListRefreshListener.onRefresh handles the logged-in and logged-out cases.
            meRefreshLayout.setCanLoadMoer(false);
            meRefreshLayout.setOnRefreshListener(new MyListRefreshListener());
            meRefreshLayout.setStatusBarHeight(DaowayApplication.getStatusHeight());

            //滑动效果
            scrollViewSet();
            // 加载默认的banner
            loadDefaultBanner();
            // The first thumbnails come from ServiceManager's cached lists. loadFavoriteDate fills
            // those lists and setDefaultData clears them, so the favorites can appear before any
            // network reply arrives.
            refreshFavoriteTPView(ServiceManager.getInstance(mContext).getFavTechList(), ivFavTech_1, ivFavTech_2, ivFavTech_3, ivFavTech_4, ivFavTech_5,
                    R.mipmap.img_tech_list_icon_defult);

            refreshFavoriteTPView(ServiceManager.getInstance(mContext).getFavPriceList(), ivFavPrice_1, ivFavPrice_2, ivFavPrice_3, ivFavPrice_4, ivFavPrice_5,
                    R.mipmap.img_pic_default);

            // The first network loads start here. onStart calls these two loaders again when the
            // fragment starts.
            loadBannerList();
            loadPendingPayOrderCount();
        } else {
            // A View can have only one parent. The cached tree is therefore detached from its
            // previous container before it is returned and attached again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            // Restarts the flipping that onDestroyView stopped when the previous view was torn
            // down.
            if (flipper != null) {
                flipper.startFlipping();
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts. It reloads the profile, the banners (which also
        // reload the brands) and the pending-payment count.
        reloadUserInfo();
        loadBannerList();
        loadPendingPayOrderCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 埋点相关
        UserManager.getInstance(mContext).uploadPostEvent(currentPageName());

        // A null user means nobody is logged in, so the unread badge is hidden. Otherwise the
        // count is read from the hosting MainActivity.
        if (UserManager.getInstance(mContext).getUser() == null) {
            showUnreadMsg(0);
        } else {
            showUnreadMsg(((MainActivity) mContext).getUnreadMsgCount());
        }

        // refreshMyData returns early while the fragment is hidden. A hidden tab is redrawn later,
        // when onHiddenChanged reports that it is visible again.
        refreshMyData();
        refreshShopStatus();

        // Null-checked because the pager exists only after onCreateView.
        if (mBannerViewPager != null) {
            mBannerViewPager.setAutoRun(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel timer while the fragment is not in the foreground. onResume turns it
        // back on.
        if (mBannerViewPager != null) {
            mBannerViewPager.setAutoRun(false);
        }
    }

    @Override
    public String currentPageName() {
        // The page name sent with the analytics event in onResume and onHiddenChanged.
        return "MeFragment";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume. Becoming visible therefore repeats the
        // onResume work and also reloads the order count, banners and favorites.
        if (!hidden) {
            // 恢复标题栏透明度
            setTitleSlide(currentAlpha);

            // 埋点相关
            UserManager.getInstance(mContext).uploadPostEvent(currentPageName());

            if (UserManager.getInstance(mContext).getUser() == null) {
                showUnreadMsg(0);
            } else {
                showUnreadMsg(((MainActivity) mContext).getUnreadMsgCount());
            }
            refreshMyData();
            refreshShopStatus();
            loadPendingPayOrderCount();
            loadBannerList();
            loadFavoriteDate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation window opened before the camera permission request is closed first,
        // whatever the user chose.
        closePermissionFloatWindow();
        // 107 is the camera request made by the QR button in onClick. If every permission was
        // granted, the scanner opens with request code 209, which onActivityResult handles.
        if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                Intent cameraIntent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(cameraIntent, 209);
            } else {
                // On denial, a dialog tells the user that camera access is off and how to turn it
                // on in the system settings.
                showMissingPermissionDialog(
                        "您未开启相机权限",
                        "点击“去开启” -> 权限管理 -> 允许使用相机");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive after the fragment has been detached. Without an activity, none of
        // the handlers below run, since they start activities and read UserManager.
        if (getActivity() == null) {
            return;
        }

        // 209 comes from the scanner. If the scanner sets the extra that asks for manual express
        // input, the express search opens with no number. Otherwise the raw scan text goes to
        // parserQRCodeResult.
        if (requestCode == 209 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getBooleanExtra("isToExpressInput", false)) {
                    Intent intent = new Intent(mContext, ExpressageSearchActivity.class);
                    startActivity(intent);
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String result = extras.getString("qr_scan_result");
                    parserQRCodeResult(result);
                }
            }
        } else if (requestCode == 1029) {
            // 1029 is the request code onClick uses for the wallet screen. When that screen
            // returns OK, the profile is reloaded so balances and counts are current.
            if (resultCode == Activity.RESULT_OK) {
                reloadUserInfo();
            }
        } else if (requestCode == 456) {
            // On a 456 result with OK, the profile is re-read from UserManager. If a user is now
            // present, the community home data is flagged for refresh and this page is redrawn.
            if (resultCode == Activity.RESULT_OK) {
                me = UserManager.getInstance(getActivity()).getUserInfo();
                if (me != null) {
                    CommunityManager.getInstance(getActivity()).setRefreshHomeData(true);
                    refreshMyData();
                }
            }
        }
    }

    /**
     * First stage of QR routing. It tries technician links first, then six-character exchange
     * codes, then hands anything else to parserQRCodeResult_2. A null or empty result is ignored.
     */
    private void parserQRCodeResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            Config config = UserManager.getInstance(mContext).getConfig();
            String techIdFromUrl = null;// 配置中技师分享链接的前缀
            String shareTechUrl = null;
            // The configured technician share URL has its {dwid} placeholder removed to form a
            // prefix. For example, a template ending in "?dwid={dwid}" becomes a prefix ending in
            // "?dwid=", which matches scanned share links. Without a config or URL, only the two
            // fixed prefixes below are checked.
            if (config != null && !MyTextUtil.isEmptyString(shareTechUrl = config.getShare_tech_h5_url())) {
                techIdFromUrl = shareTechUrl.replace("{dwid}", "");
            }

            // 跳转到技师详情
            if (result.startsWith("https://www.service.example/h5/technician.html?id=")
                    || result.startsWith("https://www.service.example/newh5/#/techniciandetail?")
                    || (techIdFromUrl != null && result.startsWith(techIdFromUrl))) {
                // The technician id is read from the "id" parameter first and falls back to "dwid"
                // for the configured share format. A matching link that has neither parameter
                // falls through to the checks below.
                HashMap<String, String> paramsMap = Util.parserUrlParams(result);
                String techId = paramsMap.get("id");
                if (techId == null) {
                    techId = paramsMap.get("dwid");
                }
                if (!TextUtils.isEmpty(techId)) {
                    openTechInfoActivity(techId);
                    return;
                }
            }

            // 判断是否可以兑换优惠券了，如果整个字符串都是字母或数字，那么我就认为是优惠券，那么就直接去兑换，如果是别的二维码，会在接口报错后进入其他逻辑
            // 约束，必须是6位的字符串
            if (result.length() == 6) {
                // Accepts exactly six characters that are each a letter or digit as
                // Character.isLetterOrDigit defines them, which includes non-Latin letters. For
                // example, "A1B2C3" is sent for exchange, while "A1-B2C" stops at the '-' and
                // moves on to the second stage.
                boolean isLetterOrDigit = true;
                for (char c : result.toCharArray()) {
                    isLetterOrDigit = Character.isLetterOrDigit(c);
                    if (!isLetterOrDigit) {
                        break;
                    }
                }
                if (isLetterOrDigit) {
                    // A code that the server rejects is still handled, because requestAliCoupon
                    // calls parserQRCodeResult_2 when the request fails or the reply has no data.
                    requestAliCoupon(result);
                    return;
                }
            }
            parserQRCodeResult_2(result);
        }
    }

    /**
     * Second stage of QR routing, also reached from requestAliCoupon. It checks for an express
     * tracking number first, then for a URI that MyUriParseUtil accepts, and otherwise shows the
     * generic result screen.
     */
    private void parserQRCodeResult_2(String result) {
        if (!TextUtils.isEmpty(result)) {
            // 8到18位且全是字母或数字，认为是快递单号
            boolean isLetterOrDigit = false;
            // Text of 8 to 18 characters that are all letters or digits counts as a tracking
            // number, for example the 12-character "SF1234567890". A six-character code coming
            // back from the coupon path is too short and skips this check.
            if (result.length() >= 8 && result.length() <= 18) {
                isLetterOrDigit = true;
                for (char c : result.toCharArray()) {
                    isLetterOrDigit = Character.isLetterOrDigit(c);
                    if (!isLetterOrDigit) {
                        break;
                    }
                }
            }
            if (isLetterOrDigit) {
                // 跳转到快递查询界面，并且解析完成
                Intent intent = new Intent(getActivity(), ExpressageSearchActivity.class);
                intent.putExtra("express_code", result);
                startActivity(intent);
                return;
            }

            // parserUri reports whether it handled the text, and an exception counts as not
            // handled. Any text that no earlier check matched therefore ends on
            // QRCodeOtherResultActivity along with the raw string.
            boolean isParserSucc = false;
            try {
                isParserSucc = new MyUriParseUtil(mContext).parserUri(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isParserSucc) {
                Intent intent = new Intent(mContext, QRCodeOtherResultActivity.class);
                intent.putExtra("qrcode_result", result);
                startActivity(intent);
            }
        }
    }

    /**
     * Needs a logged-in user. When nobody is logged in, it shows LoginDialog and calls itself
     * again from onSuccess, and that second call passes the check and opens the technician page. A
     * failed login does nothing.
     */
    private void openTechInfoActivity(final String dwid) {
        if (UserManager.getInstance(mContext).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo((Activity) mContext, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    openTechInfoActivity(dwid);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            });
            return;
        }

        Intent intent = new Intent(getActivity(), TechnicianInfosActivity.class);
        intent.putExtra("technicianId", dwid);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Stops the vertical tip animation while no view exists. The reuse branch of onCreateView
        // restarts it.
        if (flipper != null) {
            flipper.stopFlipping();
        }
        try {
            // Detaching the cached rootView here lets the next onCreateView attach it to a new
            // container. Any exception raised while removing it is only logged.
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
     * 改变titlerBar的透明度
     */
    private void scrollViewSet() {
        // The scroll view gets a range of 98dp converted to pixels. The alpha it computes from
        // scrolling arrives in onSlide below.
        meScrollView.setRange(DisplayUtil.dip2px(getActivity(), 98));
        meScrollView.setOnTouchEventMoveListenre(new PullableScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
                // 避免下拉时不停的设置statusBar

                // true 的时候不用执行
                if (!(255 == alpha && currentAlpha == 255)) {
                    currentAlpha = alpha;
                    setTitleSlide(alpha);
                }
            }

            @Override
            public void onSlideUp(int offset, int maxOffset) {
            }

            @Override
            public void onSlideDwon(int offset, int maxOffset) {
            }
        });
        // The title starts fully transparent before any scrolling.
        setTitleSlide(0);
    }

    /**
     * Maps alpha 0 to 255 onto view alpha 0 to 1 and snaps anything above 230 to fully opaque. For
     * example, 240 gives 1.0 and 128 gives about 0.50. The two backgrounds are null-checked, but
     * tvTitle is used directly, so this needs onCreateView to have run.
     */
    private void setTitleSlide(int alpha) {
        float alpha1 = alpha;
        if (alpha1 > 230) {
            alpha1 = 255;
        }
        if (bgNavBarDrawable != null) {
            bgNavBarDrawable.setAlpha(alpha1 / 255f);
        }
        if (statusbarLayout != null) {
            statusbarLayout.setAlpha(alpha1 / 255f);
        }
        tvTitle.setAlpha(alpha1 / 255f);
    }

    /**
     * 设置状态栏样式
     */
    private void setStatusbarStatus(final boolean isCompat) {
        // Posted to the current thread's looper so the status-bar change runs after the work in
        // progress. The activity check covers the case where the fragment is detached before the
        // post runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setStatusbar(isCompat);
                }
            }
        });
    }

    /**
     * 重新加载个人信息
     */
    public void reloadUserInfo() {
        // If UserManager holds no user in memory, this tries a login from local storage. If it
        // holds one, it reloads that user's profile from the server by id. Every callback ends the
        // pull-to-refresh spinner with either SUCCEED or FAIL.
        User user = UserManager.getInstance(getActivity()).getUser();
        if (user == null) {
            UserManager.getInstance(getActivity()).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    // 还有一些列表数据需要第一次从网络获取
                    loadFavoriteDate();
                    ((MainActivity) mContext).loadUserCouponsDialog();
                    // 刷新界面相关数据
                    refreshMyData();
                    if (meRefreshLayout != null) {
                        meRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                    if (meRefreshLayout != null) {
                        meRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                    isRefreshing = false;
                }
            });
        } else {
            // Favorites are requested at the same time as the profile, not after it, so the two
            // replies can arrive in either order.
            loadFavoriteDate();
            UserManager.getInstance(getActivity()).loadUserInfo(user.getUserId(),
                    new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            refreshMyData();
                            if (meRefreshLayout != null) {
                                meRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }

                        @Override
                        public void onFail(String msg, int code, boolean realFail) {
                            if (meRefreshLayout != null) {
                                meRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                            }
                            // Clears the flag on failure. On success, refreshMyData clears it.
                            isRefreshing = false;
                        }
                    });
        }
    }

    /**
     * If nobody is logged in, the badge gets 0, which hides it. Otherwise the user id is posted
     * and the integer under "data" is shown, with 0 when it is missing. A failed request leaves
     * the badge unchanged.
     */
    private void loadPendingPayOrderCount() {
        User user = UserManager.getInstance(mContext).getUser();
        if (user == null) {
            showPendingOrder(0);
            return;
        }
        RequestParams params = new RequestParams();
        params.setPost(true);
        params.addBodyParameter("userId", user.getUserId());
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/pendingPay/orderNum";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "loadPendingPayOrderCount";
        task.mId = "loadPendingPayOrderCount";
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(mContext).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                int count = jsonObject.optInt("data", 0);
                showPendingOrder(count);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
            }
        });
    }

    /**
     * 刷新界面相关数据
     */
    private void refreshMyData() {
        // Cleared first, so a pending pull-to-refresh flag is released even when the method
        // returns early below.
        isRefreshing = false;
        // A detached or hidden fragment is not redrawn. The next onResume, or onHiddenChanged
        // reporting visible, redraws it.
        if (getActivity() == null || isHidden()) {
            return;
        }
        me = UserManager.getInstance(getActivity()).getUserInfo();
        // With nobody logged in, the page shows placeholders and pull-to-refresh is disabled.
        if (me == null) {
            setDefaultData();
            return;
        }
        meRefreshLayout.setCanPullRefresh(true);
        // Any non-empty dwVip, including "VIP0", selects the member theme. For "VIP0",
        // refreshVipMsgTextView only changes the button text.
        refreshVipMsgTextView(!TextUtils.isEmpty(me.getDwVip()));

        DecimalFormat decimalFormat = Util.getDecimalFormat00();
        Account av = me.getAv();
        String total;
        // Without an account object, the income shows "0.00". The span shrinks everything from the
        // last '.' to the end to 10sp, so "128.50" is drawn with ".50" smaller.
        if (av != null) {
            total = decimalFormat.format(av.getTotalBalance());
        } else {
            total = "0.00";
        }
        try {
            SpannableString ss3 = new SpannableString(total);
            ss3.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px_scale(getActivity(), 10)),
                    total.lastIndexOf("."), total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvIncome.setText(ss3, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            // 没有小数点时 setSpan 会抛异常
            e.printStackTrace();
        }

        String iconUrl = me.getIconUrl();
        // Loads the avatar as a circle, with the default portrait resource as the fallback image.
        MyImageLoader.getInstance().loadCircleImageE(mContext, iconUrl, R.mipmap.img_me_default_photo_man, imgHead);

        textNick.setText(me.getNick());
        // The member info line is shown only for a logged-in user. setDefaultData hides it.
        textNickInfo.setVisibility(View.VISIBLE);

        // Cart and shop refreshes are part of every logged-in redraw.
        refreshCartGoodsCount();
        refreshShopStatus();

        // A missing wallet counts as an amount of 0. The same decimal-part span used for the
        // income is then applied to the formatted balance.
        Wallet wallet = me.getWallet();
        double amount = 0.00;
        if (wallet != null) {
            amount = wallet.getMoney();
        }
        String walletStr = decimalFormat.format(amount);
        SpannableString ss4 = new SpannableString(walletStr);
        ss4.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px_scale(getActivity(), 10)),
                walletStr.lastIndexOf("."), walletStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWallet.setText(ss4, TextView.BufferType.SPANNABLE);
        textCouponsCount.setText(String.valueOf(me.getCouponCount()));
    }

    /**
     * 默认数据
     */
    private void setDefaultData() {
        // Resets every logged-in view to its placeholder. It also clears the cached favorite
        // lists, so onCreateView and later redraws do not show thumbnails from an earlier session.
        String text = "请点击登录";
        textNick.setText(text);
        textNickInfo.setVisibility(View.GONE);

        imgHead.setImageResource(R.mipmap.img_me_default_photo_man);
        SpannableString ss3 = new SpannableString("0.00");
        // In "0.00" the span covers indices 1 to 4, which is ".00". It is drawn at 15sp through
        // the unscaled sp2px, not the scaled 10sp used for a logged-in user.
        ss3.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(getActivity(), 15)),
                1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textWallet.setText(ss3, TextView.BufferType.SPANNABLE);
        textCouponsCount.setText("0");
        tvIncome.setText(ss3, TextView.BufferType.SPANNABLE);

        // Pull-to-refresh stays off until refreshMyData finds a logged-in user.
        meRefreshLayout.setCanPullRefresh(false);

        // Emptying the tip list and passing false makes refreshVipMsgTextView switch to the
        // non-member theme, and it reloads the non-member tips if the adapter shows another
        // status.
        if (vipMsgList != null) {
            vipMsgList.clear();
        }
        refreshVipMsgTextView(false);

        // Clearing the ServiceManager caches means the next onCreateView also starts with empty
        // favorites.
        ServiceManager.getInstance(mContext).setFavTechList(null);
        ServiceManager.getInstance(mContext).setFavPriceList(null);


        refreshFavoriteTPView(null, ivFavTech_1, ivFavTech_2, ivFavTech_3, ivFavTech_4, ivFavTech_5,
                R.mipmap.img_tech_list_icon_defult);
        refreshFavoriteTPView(null, ivFavPrice_1, ivFavPrice_2, ivFavPrice_3, ivFavPrice_4, ivFavPrice_5,
                R.mipmap.img_pic_default);
    }

    /**
     * Arranges up to four thumbnails in a FrameLayout. With none, only placeholder slot 5 shows.
     * One item is centered in slot 1. Two go to slots 1 and 2 at the start and end edges. Three
     * put item 0 in slot 1, centered horizontally, and items 1 and 2 in slots 3 and 4. Four or
     * more fill slots 1 to 4 with the first four items.
     */
    private void refreshFavoriteTPView(ArrayList<String> list, ImageView ivFav_1, ImageView ivFav_2, ImageView ivFav_3,
                                       ImageView ivFav_4, ImageView ivFav_5, int defaultImgId) {
        // The views are null until onCreateView runs. Callbacks that arrive earlier leave the
        // layout untouched.
        if (ivFav_1 == null) {
            return;
        }

        try {
            // Every slot is hidden first, so a shorter list never leaves thumbnails from an
            // earlier call visible. Any exception raised while laying out is only logged.
            ivFav_1.setVisibility(View.GONE);
            ivFav_2.setVisibility(View.GONE);
            ivFav_3.setVisibility(View.GONE);
            ivFav_4.setVisibility(View.GONE);
            if (list == null || list.isEmpty()) {
                ivFav_5.setVisibility(View.VISIBLE);
            } else {
                ivFav_5.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams;
                int size = list.size();
                // Changing a slot's gravity changes its position inside the shared FrameLayout.
                // Slot 1 gets a different gravity for each list size.
                if (size == 1) {
                    ivFav_1.setVisibility(View.VISIBLE);
                    layoutParams = (FrameLayout.LayoutParams) ivFav_1.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;

                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(0), defaultImgId, 3, ivFav_1);
                } else if (size == 2) {
                    ivFav_1.setVisibility(View.VISIBLE);
                    layoutParams = (FrameLayout.LayoutParams) ivFav_1.getLayoutParams();
                    layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(0), defaultImgId, 3, ivFav_1);

                    ivFav_2.setVisibility(View.VISIBLE);
                    layoutParams = (FrameLayout.LayoutParams) ivFav_2.getLayoutParams();
                    layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(1), defaultImgId, 3, ivFav_2);
                } else if (size == 3) {
                    ivFav_1.setVisibility(View.VISIBLE);
                    layoutParams = (FrameLayout.LayoutParams) ivFav_1.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(0), defaultImgId, 3, ivFav_1);

                    ivFav_3.setVisibility(View.VISIBLE);
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(1), defaultImgId, 3, ivFav_3);
                    ivFav_4.setVisibility(View.VISIBLE);
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(2), defaultImgId, 3, ivFav_4);
                } else {
                    ivFav_1.setVisibility(View.VISIBLE);
                    layoutParams = (FrameLayout.LayoutParams) ivFav_1.getLayoutParams();
                    layoutParams.gravity = Gravity.START;
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(0), defaultImgId, 3, ivFav_1);

                    ivFav_2.setVisibility(View.VISIBLE);
                    layoutParams = (FrameLayout.LayoutParams) ivFav_2.getLayoutParams();
                    layoutParams.gravity = Gravity.END;
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(1), defaultImgId, 3, ivFav_2);

                    ivFav_3.setVisibility(View.VISIBLE);
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(2), defaultImgId, 3, ivFav_3);
                    ivFav_4.setVisibility(View.VISIBLE);
                    MyImageLoader.getInstance().loadRoundImageE(mContext, list.get(3), defaultImgId, 3, ivFav_4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the header between the member theme and the regular theme: text colors,
     * backgrounds, icons, the avatar ring and the status bar. It also reloads the tip list when
     * the audience changes.
     */
    private void refreshVipMsgTextView(boolean isVip) {
        if (isVip) {
            // Status 1 marks tips loaded for members. They are reloaded only when the adapter
            // holds a different status or the list is missing or empty, so ordinary redraws do not
            // fetch them again.
            if (mFlipperAdapter.getShowMsgStatus() != 1 || vipMsgList == null || vipMsgList.size() == 0) {
                initDefaultVipTextList(1);
                loadVipPrices(1);
            }
            // A member whose level is "VIP0" gets the "open now" label, and every other level gets
            // "view benefits".
            if (TextUtils.equals(me.getDwVip(), "VIP0")) {
                btnVipInfo.setText("立即开通");
            } else {
                btnVipInfo.setText("查看权益");
            }
            imgHeadVip.setVisibility(View.VISIBLE);

            textNick.setTextColor(0xfffcf3de);
            textNickInfo.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui));

            meTopBg.setBackgroundResource(R.mipmap.img_me_top_bg_vip);
            vipLayout.setBackgroundResource(R.mipmap.img_me_vip_layout_bg_vip);

            imgChat.setImageResource(R.mipmap.img_me_top_msg_vip);
            imgSetting.setImageResource(R.mipmap.img_me_top_setting_vip);
            imgQrcode.setImageResource(R.mipmap.img_me_top_qrcode_vip);
            // The avatar ring is transparent in member mode because imgHeadVip draws the frame
            // instead.
            MyTextUtil.setViewBackgroundDrawable(headLayout, Color.TRANSPARENT, 30);

            statusbarLayout.setBackgroundResource(R.color.view_member_bg);
            bgNavBarDrawable.setBackgroundResource(R.color.view_member_bg);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_2));

            cwaLayout.setBackgroundResource(R.drawable.view_me_cwa_gradient_shape_vip);

            // In member mode the status-bar style follows dark mode. In regular mode true is
            // always passed.
            setStatusbarStatus(DarkModeUtils.isDarkMode(mContext));
        } else {
            // Unlike the member branch, non-members reload only when the adapter's status differs
            // from 0, not when the list is empty.
            if (mFlipperAdapter.getShowMsgStatus() != 0) {
                initDefaultVipTextList(0);
                loadVipPrices(0);
            }
            btnVipInfo.setText("立即开通");
            imgHeadVip.setVisibility(View.GONE);

            textNick.setTextColor(0xff212121);
            textNickInfo.setTextColor(ContextCompat.getColor(mContext, R.color.text_hui_89));

            vipLayout.setBackgroundResource(R.mipmap.img_me_vip_layout_bg);
            meTopBg.setBackgroundResource(R.mipmap.img_me_top_bg);

            imgChat.setImageResource(R.mipmap.img_me_top_msg);
            imgSetting.setImageResource(R.mipmap.img_me_top_setting);
            imgQrcode.setImageResource(R.mipmap.img_me_top_qrcode);
            // In regular mode the avatar ring color depends on dark mode.
            if (DarkModeUtils.isDarkMode(mContext)) {
                MyTextUtil.setViewBackgroundDrawable(headLayout, 0xff756eaf, 30);
            } else {
                MyTextUtil.setViewBackgroundDrawable(headLayout, Color.WHITE, 30);
            }
            statusbarLayout.setBackgroundResource(R.color.view_bg_2);
            bgNavBarDrawable.setBackgroundResource(R.color.view_bg_2);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_1));

            cwaLayout.setBackgroundResource(R.drawable.view_me_cwa_gradient_shape);
            setStatusbarStatus(true);
        }
    }

    /**
     * Shows the tips cached in DB for this audience (0 for regular users, 1 for members) right
     * away, before loadVipPrices replaces them. If the cached data parses to null, the adapter
     * keeps its current list and status.
     */
    private void initDefaultVipTextList(int isVip) {
        String data = DB.getVipTextListData(mContext, isVip);
        vipMsgList = GsonFactory.getSingletonGson().fromJson(data,
                new TypeToken<ArrayList<String>>() {
                }.getType());
        if (vipMsgList != null && mFlipperAdapter != null) {
            mFlipperAdapter.setShowMsgStatus(isVip);
            mFlipperAdapter.setList(vipMsgList);
        }
    }

    /**
     * Returns and resets the retry counter when nobody is logged in or CartManager reports loading
     * status 1. In any other case it schedules itself again.
     */
    private void refreshCartGoodsCount() {
        if (mContext != null) {
            if (UserManager.getInstance(getActivity()).getUserInfo() == null
                    || CartManager.getInstance(mContext).getLoadingStatus() == 1) {
                tryCartCount = 0;
                return;
            }
            // 最多重试5次
            if (tryCartCount < 5) {
                // Re-posts itself every 300ms, at most five times. Because tryCartCount is reset
                // only by the stop condition above, later calls schedule nothing after five
                // retries until that condition has been met once.
                new Handler().postDelayed(this::refreshCartGoodsCount, 300);
                tryCartCount++;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before they are logged or dispatched.
        if (Util.isFastDoubleClick()) {
            return;
        }
        // Every accepted tap is recorded with this class name and the id of the tapped view.
        saveClickAction(getClass().getSimpleName(), v.getId());
        int resId = v.getId();
        if (resId == R.id.me_layout_my_hostory) {
            //预约记录
            if (checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    closeHistoryFloat();
                    DaowayApplication.setOrderClickAction("similar");
                    startActivity(new Intent(mContext, PreviewHistoryActivity.class));
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            })) {
                closeHistoryFloat();
                // 统计同款下单数量
                DaowayApplication.setOrderClickAction("similar");
                startActivity(new Intent(mContext, PreviewHistoryActivity.class));
            }
        } else if (resId == R.id.me_history_btn_float_close) {
            //关闭历史浮动视图窗口
            closeHistoryFloat();
        } else if (resId == R.id.me_order_title) {
            // 全部
            orderFragmentCheckTab(OrderManager.OrderState.ALL);
        } else if (resId == R.id.me_order_tabwidget_2) {
            // 待付款
            orderFragmentCheckTab(OrderManager.OrderState.PENDING_PAY);
        } else if (resId == R.id.me_order_tabwidget_3) {
            // 服务中
            orderFragmentCheckTab(OrderManager.OrderState.IN_PROGRESS);
        } else if (resId == R.id.me_order_tabwidget_4) {
            orderFragmentCheckTab(OrderManager.OrderState.IN_CHECKE);
        } else if (resId == R.id.me_order_tabwidget_5) {
            // 待评价
            orderFragmentCheckTab(OrderManager.OrderState.PENDING_COMMENT);
        } else if (resId == R.id.rl_top) {
            // On the profile header, a logged-in user opens the shopkeeper info screen through
            // MainActivity with code 300, so the result is delivered to the activity. A login
            // started from this tap refreshes the page instead of opening that screen.
            if (checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    ((MainActivity) mContext).loadUserCouponsDialog();
                    loadFavoriteDate();
                    refreshMyData();
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            })) {
                Intent intent = new Intent(mContext, ShopkeeperInfoActivity.class);
                ((MainActivity) mContext).startActivityForResult(intent, 300);
            }
        } else if (resId == R.id.me_btn_favorite_tech) {
            // The collection tab index follows the tapped row: 1 for technicians, 2 for prices and
            // 3 for shops.
            openCollectionActivity(1);
        } else if (resId == R.id.me_btn_favorite_price) {
            openCollectionActivity(2);
        } else if (resId == R.id.me_layout_collection_shop) {

            openCollectionActivity(3);
        } else if (resId == R.id.me_layout_my_comments) {
            // 我的点评
            startActivityCheckLogin(MyCommentsActivity.class);
        } else if (resId == R.id.me_layout_my_cart) {
            // 购物车
            DaowayApplication.setOrderClickAction("cart");
            // The click action is set to "cart" before opening the cart, the same way the history
            // row sets "similar".
            startActivityCheckLogin(MyCartActivity.class);
        } else if (resId == R.id.me_layout_my_account) {
            //我的收益
            startActivityCheckLogin(MyIncomeActivity.class);
        } else if (resId == R.id.me_layout_my_wallet) {
            // 我的钱包
            startActivityCheckLoginForResult(MeWalletActivity.class, 1029);
        } else if (resId == R.id.me_layout_my_coupons) {
            // 我的优惠券
            if (checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    Intent intent = new Intent(mContext, MyCouponsActivity.class);
                    intent.putExtra("fromActivity", "MeFragment");
                    startActivity(intent);
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            })) {
                Intent intent = new Intent(mContext, MyCouponsActivity.class);
                intent.putExtra("fromActivity", "MeFragment");
                startActivity(intent);
            }
        } else if (resId == R.id.me_layout_get_coupons) {
            //活动领券
            startActivityCheckLogin(MyGetCouponActivity.class);
        } else if (resId == R.id.me_layout_pic_search) {
            //搜索图片
            startActivityCheckLogin(SearchPictureActivity.class);
        } else if (resId == R.id.me_layout_shop) {
            // 切换到 playShopFragment
            ((MainActivity) mContext).goToPlayShop();
        } else if (resId == R.id.me_layout_tech) {
            // 切换到 playTechFragment
            ((MainActivity) mContext).goToPlayTech();
        } else if (resId == R.id.me_image_setting) {
            // 设置
            Intent intent = new Intent(mContext, SettingActivity.class);
            ((MainActivity) mContext).startActivityForResult(intent, 777);
        } else if (resId == R.id.me_image_qrcode) {
            //扫码
            String[] mPermissionList = new String[]{
                    Manifest.permission.CAMERA
            };
            // Without camera permission, a window explaining the use of the camera stays up while
            // the system dialog runs. onRequestPermissionsResult closes it and continues with
            // request 107.
            if (PermissionsChecker.lacksPermissions(getActivity(), mPermissionList)) {
                String textTitle = "请允许示例应用使用“相机”权限";
                String textMessage = "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～";
                showPermissionFloatWindow(textTitle, textMessage);
                requestPermissions(mPermissionList, 107);
            } else {
                Intent cameraIntent = new Intent(getActivity(), CaptureActivity.class);
                // With permission already granted, the scanner opens directly. Its result comes
                // back to onActivityResult under 209.
                startActivityForResult(cameraIntent, 209);
            }
        } else if (resId == R.id.me_layout_about_info_we) {
            // 联系我们
            if (checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    refreshMyData();
                    loadFavoriteDate();
                    // After a login started from this row, the page is refreshed before the chat
                    // opens. openChatActivity then chooses between WeChat customer service and the
                    // in-app chat.
                    openChatActivity();
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            })) {
                openChatActivity();
            }
        } else if (resId == R.id.me_layout_share) {
            //分享有赏
            startActivityCheckLogin(MyGeneralizeActivity.class);
        } else if (resId == R.id.me_btn_vip_layout || resId == R.id.me_btn_vip_info) {
            if (checkIsLogin(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    refreshMyData();
                    loadFavoriteDate();
                    // An empty level or "VIP0" opens the page for buying a membership, and any
                    // other level opens the member benefits page.
                    if (TextUtils.isEmpty(user.getDwVip()) || TextUtils.equals(user.getDwVip(), "VIP0")) {
                        startActivity(new Intent(mContext, MyOpenMemberActivity.class));
                    } else {
                        startActivity(new Intent(mContext, MyMemberActivity.class));
                    }
                }

                @Override
                public void onFail(String msg, int code, boolean realFail) {
                }
            })) {
                // When the login check passes directly, the level is read from UserManager's
                // current profile rather than from the login callback.
                User userInfo = UserManager.getInstance(mContext).getUserInfo();
                if (TextUtils.isEmpty(userInfo.getDwVip()) || TextUtils.equals(userInfo.getDwVip(), "VIP0")) {
                    startActivity(new Intent(mContext, MyOpenMemberActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyMemberActivity.class));
                }
            }
        } else if (resId == R.id.me_layout_report) {
            // 投诉建议
            startActivityCheckLogin(MyComplaintActivity.class);
        } else if (resId == R.id.me_image_chat) {
            // 消息
            startActivityCheckLogin(MsgListActivity.class);
        }
    }

    /**
     * Hides the history tip and stores the flag that stops onCreateView from showing it again. It
     * does nothing when the tip was never shown.
     */
    private void closeHistoryFloat() {
        if (hostoryFloatLayout != null) {
            hostoryFloatLayout.setVisibility(View.GONE);
            DB.saveShowMeHistoryFloat(mContext, false);
        }
    }

    /**
     * Launched through MainActivity with code 1029, so the result is delivered to the activity's
     * onActivityResult, not to this fragment's.
     */
    private void openCollectionActivity(int tabSelectedIndex) {
        if (checkIsLogin(new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                Intent intent = new Intent(mContext, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", tabSelectedIndex);
                ((MainActivity) mContext).startActivityForResult(intent, 1029);
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
            }
        })) {
            Intent intent = new Intent(mContext, MyCollectionActivity.class);
            intent.putExtra("tabSelectedIndex", tabSelectedIndex);
            ((MainActivity) mContext).startActivityForResult(intent, 1029);
        }
    }

    /**
     * After the login check, switching to the requested order state is handed to MainActivity.
     */
    private void orderFragmentCheckTab(final OrderManager.OrderState state) {
        if (checkIsLogin(new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                ((MainActivity) mContext).orderFragmentCheckTab(state);
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
            }
        })) {
            ((MainActivity) mContext).orderFragmentCheckTab(state);
        }
    }

    /**
     * 获取vip描述列表
     */
    private void loadVipPrices(int showMsgStatus) {
        // Fetches the tips for the given audience and replaces vipMsgList in place. It caches the
        // list in DB under that audience and hands it to the adapter. A missing "data" array
        // leaves an empty list.
        UserManager.getInstance(mContext).loadVipTips(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (vipMsgList == null) {
                    vipMsgList = new ArrayList<>();
                } else {
                    vipMsgList.clear();
                }
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String str = jsonArray.optString(i);
                        vipMsgList.add(str);
                    }
                }
                String json = GsonFactory.getSingletonGson().toJson(vipMsgList);
                // Cached per audience, so initDefaultVipTextList can show it at once on the next
                // switch to that status.
                DB.saveVipTextListData(mContext, json, showMsgStatus);
                if (mFlipperAdapter != null) {
                    mFlipperAdapter.setShowMsgStatus(showMsgStatus);
                    mFlipperAdapter.setList(vipMsgList);
                }

                // The dialog is cancelled on both success and failure.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Sends two independent requests. The favorite price pictures and the favorite technician
     * photos each update their own cache and their own thumbnail row when they arrive.
     */
    private void loadFavoriteDate() {
        ServiceManager.getInstance(mContext).loadCollectionPrices(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                ArrayList<String> favPriceList = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Stops after four entries, the most refreshFavoriteTPView can show.
                        // Entries that are not objects are skipped, so the list can hold fewer
                        // than four.
                        if (i == 4) {
                            break;
                        }
                        JSONObject itemJsonObject = jsonArray.optJSONObject(i);
                        if (itemJsonObject != null) {
                            String picUrl = itemJsonObject.optString("picUrl");
                            favPriceList.add(picUrl);
                        }
                    }
                }
                // Stored in ServiceManager, so the next onCreateView can draw it before any
                // network reply.
                ServiceManager.getInstance(mContext).setFavPriceList(favPriceList);
                refreshFavoriteTPView(favPriceList, ivFavPrice_1, ivFavPrice_2, ivFavPrice_3, ivFavPrice_4, ivFavPrice_5,
                        R.mipmap.img_pic_default);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {

            }
        });
        // The technicians are requested with the arguments 0 and 20, but only the first four
        // photos are kept, as with the prices.
        ServiceManager.getInstance(mContext).loadCollectionTechs(0, 20, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                ArrayList<String> favTechList = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 4) {
                            break;
                        }
                        JSONObject itemJsonObject = jsonArray.optJSONObject(i);
                        if (itemJsonObject != null) {
                            String workPhoto = itemJsonObject.optString("workPhoto");
                            favTechList.add(workPhoto);
                        }
                    }
                }
                // Cached and drawn the same way as the price list.
                ServiceManager.getInstance(mContext).setFavTechList(favTechList);
                refreshFavoriteTPView(favTechList, ivFavTech_1, ivFavTech_2, ivFavTech_3, ivFavTech_4, ivFavTech_5,
                        R.mipmap.img_tech_list_icon_defult);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
            }
        });
    }

    /**
     * 加载品牌数据
     */
    private void loadBrandList() {
        // Loads the brand grid. loadBannerList calls it, so it runs every time the banners are
        // requested.
        ServiceManager.getInstance(mContext).loadMeBrandList(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A reply that arrives while the fragment is detached or not visible is dropped.
                // The next loadBannerList call asks again.
                if (getActivity() == null || !isVisible()) {
                    return;
                }
                JSONArray array = jsonObject.optJSONArray("data");
                ArrayList<Brand> brands = null;
                if (array != null && array.length() > 0) {
                    brands = GsonFactory.getSingletonGson().fromJson(array.toString(),
                            new TypeToken<ArrayList<Brand>>() {
                            }.getType());
                }
                // Rebuilt in place, because MyBrandAdapter reads brandList directly. An empty or
                // missing reply leaves it empty, which hides the brand section.
                if(brandList == null) {
                    brandList = new ArrayList<>();
                } else {
                    brandList.clear();
                }
                if (brands != null) {
                    brandList.addAll(brands);
                }
                refreshBrandRecyclerView();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
            }
        });
    }

    /**
     * 加载banner列表
     */
    private void loadBannerList() {
        // Every banner load also reloads the brands, so any caller of loadBannerList refreshes
        // both.
        loadBrandList();
        ServiceManager.getInstance(mContext).loadBannerList(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (banners == null) {
                    banners = new ArrayList<>();
                } else {
                    banners.clear();
                }
                // Banners are read from the "my_banners" array. The raw array is cached for
                // loadDefaultBanner. An empty or missing array overwrites the cache, so older
                // banners are not brought back later.
                JSONArray jsonArray = jsonObject.optJSONArray("my_banners");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int len = jsonArray.length();
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < len; i++) {
                        String json = jsonArray.optString(i);
                        Banner banner = gson.fromJson(json, Banner.class);
                        banners.add(banner);
                    }
                    DB.saveBannerMeData(mContext, jsonArray.toString());
                } else {
                    DB.saveBannerMeData(mContext, "");
                }
                // refreshBannerView hides the section when the reply produced no banners.
                refreshBannerView();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
            }
        });
    }

    /**
     * 加载默认存储的的banner数据
     */
    private void loadDefaultBanner() {
        // Fills banners from the DB cache, so the carousel can appear before the network reply.
        if (mContext == null) {
            return;
        }
        if (banners == null) {
            banners = new ArrayList<>();
        } else {
            banners.clear();
        }

        String defaultMeData = DB.getBannerMeData(mContext);
        try {
            if (!TextUtils.isEmpty(defaultMeData)) {
                JSONArray jsonArray = new JSONArray(defaultMeData);
                Gson gson = GsonFactory.getSingletonGson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Banner banner = gson.fromJson(jsonArray.opt(i).toString(), Banner.class);
                    banners.add(banner);
                }
                // A cached array that yields no banners becomes a single placeholder with an empty
                // image URL. MyBannerAdapter draws it with its default background resource as the
                // fallback.
                if (banners.isEmpty()) {
                    Banner banner = new Banner();
                    banner.setImgUrl("");
                    banners.add(banner);
                }
                // Only a non-empty cache leads to a redraw. An empty cache or a parse error leaves
                // the banner section as it was laid out.
                refreshBannerView();
            }
        } catch (JsonSyntaxException | JSONException e) {
        }
    }

    /**
     * Looks up the WeChat customer-service contact and sends an open-chat request through the
     * given API. If the lookup fails, it falls back to the in-app chat.
     */
    private void loadWXKFUrl(final IWXAPI api) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        UserManager.getInstance(mContext).loadWXKFInfo("B2", new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The request goes to WeChat only when "data" is present. Otherwise the progress
                // dialog just closes and nothing opens.
                if (data != null) {
                    final String corpId = data.optString("corpId");
                    final String url = data.optString("url");
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // 微信接口如果报错，那么就直接跳转到聊天界面
                toChatPage();
            }
        });
    }

    /**
     * Sends a six-character scan code to the exchange endpoint. A reply with "data" opens the
     * success dialog. A reply without data, or a failed request, sends the code on to the second
     * QR stage.
     */
    private void requestAliCoupon(final String code) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        UserManager.getInstance(mContext).findUserConversion(code, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    String type = data.optString("type");
                    String msg = data.optString("msg");
                    JSONObject couponJsonObject = data.optJSONObject("coupon");
                    Coupon conponBean = null;
                    // The coupon is built only when a "coupon" object is present. It carries the
                    // id, the priceId and the serviceIds list that decide where the dialog's
                    // button leads.
                    if (couponJsonObject != null) {
                        conponBean = new Coupon();
                        String id = couponJsonObject.optString("id");
                        String priceId = couponJsonObject.optString("priceId");
                        conponBean.setId(id);
                        conponBean.setPriceId(priceId);
                        JSONArray serviceIdList = couponJsonObject.optJSONArray("serviceIds");
                        if (serviceIdList != null) {
                            ArrayList<String> serviceIds = new ArrayList<>();
                            for (int i = 0; i < serviceIdList.length(); i++) {
                                String str = (String) serviceIdList.opt(i);
                                serviceIds.add(str);
                            }
                            conponBean.setServiceIds(serviceIds);
                        }
                    }
                    // Any reply that carries "data" opens the success dialog. The Coupon is
                    // attached only when the reply contained one.
                    showSuccessDialog(type, msg, conponBean);
                } else {
                    // With no data, the code is not treated as an exchange code, so it continues
                    // through the express and URI checks.
                    parserQRCodeResult_2(code);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                parserQRCodeResult_2(code);
            }
        });

    }

    /**
     * 显示成功dialog
     */
    private void showSuccessDialog(final String type, String msg, final Coupon couponBean) {
        // Builds the exchange-success dialog. The positive button routes by the reply type:
        // "wallet" opens the wallet, "VIP1" opens the member page and "coupon" leads to where the
        // coupon can be used.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // The button reads "view now" unless the type is "coupon" and a coupon object came with
        // it, in which case it reads "use now".
        String positiveStr = "立即查看";
        if (TextUtils.equals(type, "coupon")) {
            if (couponBean != null) {
                positiveStr = "立即使用";
            }
        }
        final MyConfirmDialog dialog = new MyConfirmDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("兑换成功");
        // The message is skipped when it is empty or the literal text "null", which org.json's
        // optString returns for a JSON null.
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            dialog.setMessage(msg);
        }
        dialog.setNegativeButton("稍后再说", null);
        dialog.setPositiveButton(positiveStr, v -> {
            dialog.dismiss();
            // Types other than "wallet", "VIP1" and "coupon" only dismiss the dialog.
            if (TextUtils.equals(type, "wallet")) {
                // 钱包
                startActivity(new Intent(mContext, MeWalletActivity.class));
            } else if (TextUtils.equals(type, "VIP1")) {
                // VIP
                startActivity(new Intent(mContext, MyMemberActivity.class));
            } else if (TextUtils.equals(type, "coupon")) {
                if (couponBean != null) {
                    String priceId = couponBean.getPriceId();
                    ArrayList<String> serviceIds = couponBean.getServiceIds();

                    // The target is chosen in this order: a priceId opens that price. A single
                    // service id of "all" opens the shop with the coupon id, and any other single
                    // id opens that service. Several ids open the shop. No ids open the coupon
                    // list.
                    if (!MyTextUtil.isEmptyString(priceId)) {
                        // priceId优先级大于serviceIds
                        Intent intent = new Intent(mContext, ServicePriceDetailsActivity.class);
                        intent.putExtra("id", priceId);
                        startActivity(intent);
                    } else {
                        if (serviceIds != null && serviceIds.size() > 0) {
                            if (serviceIds.size() == 1) {
                                String servicesId = serviceIds.get(0);
                                if (TextUtils.equals(servicesId, "all")) {
                                    Intent intent = new Intent(mContext, BessemShopActivity.class);
                                    intent.putExtra("couponId", couponBean.getId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
                                    intent.putExtra("service_id", servicesId);
                                    startActivity(intent);
                                }
                            } else {
                                // 商家
                                Intent intent = new Intent(mContext, BessemShopActivity.class);
                                intent.putExtra("couponId", couponBean.getId());
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(mContext, MyCouponsActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(mContext, MyCouponsActivity.class));
                }
            }
        });
    }

    /**
     * Uses WeChat's customer-service chat when the installed WeChat reports a support level at or
     * above the fixed threshold. Otherwise it opens the in-app chat.
     */
    private void openChatActivity() {
        // 通过WXAPIFactory获取微信api
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        // 判断微信是否可用
        if (api.getWXAppSupportAPI() >= 0x2800073A) {
            // 可以使用微信客服接口
            // 获取联系信息
            loadWXKFUrl(api);
        } else {
            // 小于微信指定版本，那么就直接跳转到聊天界面
            toChatPage();
        }
    }

    /**
     * Opens the in-app chat for the "system" user id. It is also the fallback when the WeChat
     * contact lookup fails.
     */
    private void toChatPage() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyChatCheckedActivity.class);
        intent.putExtra("userId", "system");
        startActivity(intent);
    }

    /**
     * Null-checked because it can be called before onCreateView has created the badge. A count of
     * zero or less hides it.
     */
    public void showUnreadMsg(int unread) {
        if (tvMsgNum != null) {
            tvMsgNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            tvMsgNum.setText(String.valueOf(unread));
        }
    }

    /**
     * 显示待付款订单数量
     */
    public void showPendingOrder(int pendingOrdersAmount) {
        // Uses the same rule as the unread badge: zero or less hides the pending-payment badge,
        // and any positive count is shown.
        if (tvOrderNum != null) {
            tvOrderNum.setVisibility(pendingOrdersAmount > 0 ? View.VISIBLE : View.GONE);
            tvOrderNum.setText(String.valueOf(pendingOrdersAmount));
        }
    }

    /**
     * Ignored while an automatic refresh started here is still flagged. Otherwise it scrolls to
     * the top and starts a refresh.
     */
    public void onRefreshView() {
        if (isRefreshing) {
            return;
        }
        if (meScrollView != null) {
            meScrollView.scrollTo(0, 0);
        }
        // The refresh starts 100ms after the scroll to the top. autoRefresh's return value is
        // stored in isRefreshing to block repeat calls until refreshMyData or a failure clears it.
        new Handler().postDelayed(() -> {
            if (meRefreshLayout != null) {
                isRefreshing = meRefreshLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Hides the section when there are no banners. Otherwise it creates the adapter the first
     * time, or just notifies the pager, and then resizes the indicator if its dot count differs.
     */
    private void refreshBannerView() {
        if (banners == null || banners.isEmpty()) {
            mBannerLayout.setVisibility(View.GONE);
            return;
        }

        mBannerLayout.setVisibility(View.VISIBLE);
        MyBannerAdapter bannerAdapter = (MyBannerAdapter) mBannerViewPager.getBannerAdapter();
        if (bannerAdapter == null) {
            bannerAdapter = new MyBannerAdapter();
            mBannerViewPager.setBannerAdapter(bannerAdapter);
        } else {
            mBannerViewPager.notifyDataSetChanged();
        }
        // Keeps the number of dots equal to the number of pages, for example three dots for three
        // banners.
        if (bannerAdapter.getItemCount() != indicator.getCount()) {
            indicator.setIndicatorCount(bannerAdapter.getItemCount());
        }
    }

    /**
     * Fast repeated taps and a null banner are ignored. A non-empty target is reported before
     * urlClick routes the banner by its type.
     */
    private void bannerClick(Banner banner) {
        if (Util.isFastDoubleClick() || banner == null) {
            return;
        }
        // 统计 banner 点击事件
        DaowayApplication.setOrderClickAction("mebanner");
        String target = banner.getTarget();
        if (!TextUtils.isEmpty(target)) {
            UserManager.getInstance(mContext).uploadUserClickBannerEvent(banner.getTarget());
        }
        String type = banner.getType();
        urlClick(type, target, "banner");
    }

    /**
     * A null, empty or whitespace-only target is ignored. An unknown type also does nothing.
     */
    private void urlClick(String type, String target, String pageFrom) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(target.trim())) {
            return;
        }
        if ("webpage".equals(type)) {
            // An http target opens the in-app web view. Other targets, such as app URIs, go to
            // MyUriParseUtil with pageFrom, and any exception from it is ignored.
            if (Util.checkIsHttpPath(target)) {
                Intent intent = new Intent(mContext, BannerWebviewActivity.class);
                intent.putExtra("url", target);
                startActivity(intent);
            } else {
                try {
                    new MyUriParseUtil(mContext, pageFrom).parserUri(target);
                } catch (Exception e) {
                }
            }
        } else if ("service".equals(type)) {
            // The remaining types open their screens with the target as the id, tags or group, and
            // all of them mark the path as SHOP_BANNER.
            Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
            intent.putExtra("service_id", target);
            intent.putExtra("shopFromPath", ShopPathFrom.SHOP_BANNER);
            startActivity(intent);
        } else if ("serCard".equals(type)) {
            Intent intent = new Intent(mContext, MyActivityPriceCardActivity.class);
            intent.putExtra("promotion_id", target);
            intent.putExtra("shopFromPath", ShopPathFrom.SHOP_BANNER);
            startActivity(intent);
        } else if ("techCard".equals(type)) {
            Intent intent = new Intent(mContext, MyActivityTechCardActivity.class);
            intent.putExtra("tags", target);
            intent.putExtra("shopFromPath", ShopPathFrom.SHOP_BANNER);
            startActivity(intent);
        } else if ("activities".equals(type) || "activity".equals(type)) {
            Intent intent = new Intent(mContext, MyActivityCenterActivity.class);
            intent.putExtra("groupName", target);
            intent.putExtra("activityType", type);
            intent.putExtra("shopFromPath", ShopPathFrom.SHOP_BANNER);
            startActivity(intent);
        }
    }

    /**
     * Shows the brand section only when brandList has entries. It creates the adapter once and
     * afterwards only notifies it.
     */
    private void refreshBrandRecyclerView() {
        brandLayout.setVisibility(brandList == null || brandList.isEmpty() ? View.GONE : View.VISIBLE);
        if (mBrandAdapter == null) {
            mBrandAdapter = new MyBrandAdapter();
            mBrandRecyclerView.setAdapter(mBrandAdapter);
        } else {
            mBrandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The top background image. refreshVipMsgTextView swaps it between the member artwork and the
     * regular artwork.
     */
    private View meTopBg;

    private void refreshShopStatus() {
    }

    /**
     * 下拉刷新功能
     */
    private class MyListRefreshListener implements PullToRefreshLayout.OnRefreshListener {

        /**
         * With nobody logged in, the spinner is ended as a success right away and nothing is
         * loaded.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            if (UserManager.getInstance(getActivity()).getUser() == null) {
                if (meRefreshLayout != null) {
                    meRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED); //success
                }
                return;
            }
            // Resets the status that refreshVipMsgTextView compares, so the VIP tips are fetched
            // again during this refresh.
            if (mFlipperAdapter != null) {
                mFlipperAdapter.resetShowMsgStatus();
            }
            // reloadUserInfo ends the spinner when its profile request finishes. The banner and
            // order loaders run alongside it.
            reloadUserInfo();
            loadBannerList();
            loadPendingPayOrderCount();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Load-more is disabled in onCreateView. For a logged-out user this still reports that
            // there is nothing more to load.
            if (UserManager.getInstance(mContext).getUser() == null) {
                if (meRefreshLayout != null) {
                    meRefreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
                }
            }
        }

        @Override
        public void onScroll(float y) {
            // While the content is pulled down (y > 0), the title bar is hidden. It comes back
            // once the pull returns to the top. The visibility checks avoid setting the same state
            // again.
            if (y > 0) {
                if (titleLayout.getVisibility() != View.INVISIBLE) {
                    titleLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                if (titleLayout.getVisibility() != View.VISIBLE) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 品牌列表
     */
    private class MyBrandAdapter extends RecyclerView.Adapter<MyBrandAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each brand cell is inflated from its binding class without being attached, as a
            // RecyclerView needs.
            ItemMeBrandLayoutBinding binding = ItemMeBrandLayoutBinding.inflate(
                    LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int pos) {
            // The position is stored in the item's tag, so the click listener, created once per
            // holder, can find the brand bound most recently.
            Brand brand = brandList.get(pos);
            viewHolder.itemBinding.imbItemLayout.setTag(pos);
            MyImageLoader.getInstance().loadImage(mContext, brand.getImg(), viewHolder.itemBinding.imbIvIcon);
            viewHolder.itemBinding.imbTvTitle.setText(MyTextUtil.getStringDefaultEmpty(brand.getTitle()));
            viewHolder.itemBinding.imbTvDesc.setText(MyTextUtil.getStringDefaultEmpty(brand.getSubject()));
        }

        @Override
        public int getItemCount() {
            if (brandList == null) {
                return 0;
            }
            return brandList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ItemMeBrandLayoutBinding itemBinding;

            public ViewHolder(ItemMeBrandLayoutBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
                itemBinding.imbItemLayout.setOnClickListener(view -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int pos = (int) view.getTag();
                    DaowayApplication.setOrderClickAction("brand");
                    Brand brand = brandList.get(pos);
                    String url;
                    if ("serCard".equals(brand.getUrlType())) {
                        url = String.format("app://promotion/activity/%s?activityType=serCard", brand.getUrl());
                    } else if ("techCard".equals(brand.getUrlType())) {
                        url = String.format("app://promotion/activity/%s?activityType=techCard", brand.getUrl());
                    } else {
                        url = brand.getUrl();
                    }
                    // Passing "webpage" sends http URLs to the web view and app URIs to
                    // MyUriParseUtil. pageFrom is null here.
                    urlClick("webpage", url, null);
                });
            }
        }
    }


    /**
     * Banner pages are plain ImageViews filling the page and bound from the banners field.
     */
    private class MyBannerAdapter extends BannerPager.BannerAdapter<MyBannerAdapter.ViewHolder> {

        private final int padding;

        MyBannerAdapter() {
            // 15dp of horizontal padding on each side, the same 30dp subtracted from the screen
            // width when the banner height is computed in onCreateView.
            padding = DisplayUtil.dip2px(mContext, 15);
        }

        @Override
        public ViewHolder onCreateView(ViewGroup viewGroup, int pos) {
            ImageView iv = new ImageView(viewGroup.getContext());
            return new ViewHolder(iv);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int pos) {
            Banner banner = banners.get(pos);
            viewHolder.iv.setPadding(padding, 0, padding, 0);
            // Loads the image with corner value 8 and the default banner background resource as
            // the fallback.
            MyImageLoader.getInstance().loadRoundImageE(mContext, banner.getImgUrl(),
                    R.mipmap.img_gold_banner_default_bg, 8, viewHolder.iv);
            // The tag holds the bound position, and the click listener, created once per holder,
            // reads it back.
            viewHolder.iv.setTag(pos);
        }

        @Override
        public int getItemCount() {
            if (banners == null) {
                return 0;
            }
            return banners.size();
        }

        private class ViewHolder extends BannerPager.BannerViewHolder {
            private final ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView;
                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Util.isFastDoubleClick()) {
                            return;
                        }
                        try {
                            // Reads the bound position from the tag. A missing tag or an index
                            // that no longer fits banners is caught and logged.
                            int pos = (int) view.getTag();
                            bannerClick(banners.get(pos));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}

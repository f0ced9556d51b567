package com.android.activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.application.DaowayApplication;
import com.android.bean.AgainOrder;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.SelectShop;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityBuyBinding;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.pullableview.PullableScrollView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.dreamheart.autoscalinglayout.ASLinearLayout;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ScrollView;
import com.android.activity.dialog.MyWebViewDialog;
import com.android.control.tool.ArithTool;
import com.android.control.tool.VerifyCodeUtil;
import com.android.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;
import com.android.bean.CartPrice;
import com.android.bean.SkuPrice;
import com.android.control.CartManager;
import com.android.control.service.ServiceManager;
import com.android.data.DB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import java.util.LinkedHashMap;
import com.android.bean.Coupon;
import com.android.bean.ExtraFee;
import com.android.control.MyImageLoader;
import com.android.control.MyTechRouteMapPageManager;
import java.util.List;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import com.android.control.community.CommunityManager;
import com.android.view.EditPriceQuantityDialog;
import com.android.view.SelectPriceSkuDialog;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import java.util.Iterator;
import com.android.bean.Order;
import com.android.control.order.OrderManager;
import com.android.control.verify.VerifyManager;
import com.android.bean.AppointableTimes;
import java.text.ParseException;
import java.util.Calendar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import com.android.activity.dialog.MyPayStateCheckedDialog;
import com.android.control.tool.BitmapUtil;
import java.io.File;
import java.io.FileOutputStream;
import lf.view.tools.ImageGetter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.android.alipay.MyAlipay;
import com.android.bean.ALIPrepay;
import com.android.bean.WXPrepay;
import com.android.control.tool.DevicesInfoUtil;
import com.android.daoway.wxapi.WXpayment;
import com.android.view.DialogFactory;

/**
 * Order-placing screen. Its inputs come from the launching intent on first creation, or from the
 * bundle written in onSaveInstanceState after recreation.
 *
 * 创建订单（支付前）----> 服务下单及下单信息编辑
 *
 * 提交预约的界面
 *
 * 购买页面
 */
public class BuyActivity extends MyBaseActivity {
    /**
     * Same text as the literals that priceType is compared against across the class; ONLINE and
     * OFFLINE price types skip the address, fixed-fee and SMS-code rules that apply to
     * home-service types.
     */
    public static final String OFF_LINE = "OFFLINE";
    public static final String ON_LINE = "ONLINE";
    /**
     * Request code whose RESULT_OK in onActivityResult marks the current user's phone as
     * certified.
     */
    private static final int VERIFY_PHONE = 121;
    private ActivityBuyBinding mBinding;
    private User mUser;
    /**
     * Null until loadServiceInfo parses the service JSON. Most pricing and layout methods
     * dereference it without a null check, so they must only run after that load has succeeded.
     */
    private Service1 mService;
    /* 服务地址 */
    private Community ca, dstAddr;// 用户目的地地址
    /**
     * Set by refreshTotalMoneyStatus when the service supports appointment ordering and at least
     * one item reaches the appointment minimum price. While true, prices show as reference values,
     * coupons and the pay layout are hidden, and a submitted order completes through
     * requestWalletPay(1, 0) instead of payment.
     */
    private boolean isAppointment;// 是否预约
    /**
     * Chosen technician. The selected flag on it decides whether getSelectedTechDwid(true) returns
     * its dwid. When a shop list is in use, loadSelectShopList moves the choice into the shop list
     * and clears this field.
     */
    private Technician mTechnician;// 服务人员对象
    /**
     * Set to true when a third-party payment is launched. checkOrderPayState, run from onStart,
     * queries payId only while this is true and clears it first, so each launch is checked at most
     * once.
     */
    private boolean isNeedCheckPayId;
	// 服务商列表
    private ArrayList<SelectShop> selectShopList;
    /**
     * Index into selectShopList for the chosen shop. refreshSelectShopView resets it to 0 when the
     * list has shrunk below it, and setSelectShopStatus recomputes it after every reload.
     */
    private int selectShopPosition;
    private String mServiceId;
    /**
     * Price id to preselect. setPriceItemView uses it only when mItemsParams is empty, and then
     * builds items from that single price.
     */
    private String mPriceId;
    /**
     * Source order for a repeat purchase. If present, its prices seed the cart map in
     * loadServiceInfo, and its technician or shop is preselected once in setSelectShopStatus.
     */
    private AgainOrder mAgainOrder;
    /**
     * JSON array of Price from the launcher. When it is non-empty it takes priority over the cart
     * and mPriceId in setPriceItemView.
     */
    private String mItemsParams;
    /* 商品列表 */
    private ArrayList<Price> items;
    /**
     * Snapshot of priceId to quantity taken before items is rebuilt, so quantities the user
     * changed survive a service reload. For example, a quantity raised to 3 and then an address
     * change that reloads the service gives back 3 instead of the cart quantity.
     */
    private HashMap<String, Integer> priceQuantityMap;
    /**
     * Comma-joined ids of all items, for example "a,b". It is rebuilt only when
     * refreshTotalMoneyStatus refreshes coupons, and it is sent to the coupon, time, technician
     * and location pages.
     */
    private String priceIds;
    /**
     * Id of the applied coupon. It is null when none is applied, and it is also set to "" after
     * returning from the coupon list with no choice.
     */
    private String couponId;
    private String skuName;
    private int quantity;
    private boolean isFromCart;
    /* 根据商品动态加载的数据 */
    private String jsonParam;
    /**
     * Keeps the last extra-settings JSON returned by the web page. jsonParam itself is cleared
     * whenever quantities, address or time change, and the extra-page click falls back to this
     * copy so the page reopens with the previous settings.
     */
    private String jsonParamTemp;
    private DecimalFormat df;
    /**
     * Derived in createItems from the checked items: "ONLINE", "OFFLINE", a single item's type, or
     * "HOME" when the types disagree. Empty until the first items are rendered, which
     * refreshCodeVerifyLayout uses to do nothing.
     */
    private String priceType;
    /**
     * totalMoney is the sum of VIP price times quantity over items, fixFee is the service visit
     * fee when it is not waived, and extraFee is the dynamic or extra-page fee. The payable amount
     * everywhere is totalMoney + fixFee + extraFee − couponsBill.
     */
    private double totalMoney, fixFee, extraFee;
	//支付信息
    private String payId;
    /**
     * Only used to log an analytics event when the user backs out.
     */
    private boolean purchase_again_back = false; // 再次购买进入
    private String requirementId; // 需求id
    /* 预约上门时间 格式yyyy-MM-dd HH:mm:00.000 */
    private String appointTime; // 预约时间
    /**
     * When true at first load, setInputData passes forcastTime = false, so the passed-in time is
     * kept and no earliest slot is picked automatically.
     */
    private boolean isCanCancelTime; // 是否是可取消的时间
    /**
     * -1 means the balance has not been loaded yet. refreshTotalMoneyStatus and
     * refreshBuyBtnStatus use this value to decide whether to call loadUserWalletInfo or go
     * straight to loadBankPayConfig.
     */
    private double money_wallet = -1; // 钱包余额
    private String buyerPhone;
    /**
     * Phones from the address response that need no SMS code. If the contact phone is in this list
     * or equals the logged-in user's phone, the verify layout and the code check are skipped.
     */
    private ArrayList<String> phoneList;
	//优惠券金额
    private double couponsBill;
    /**
     * Number of usable coupons. loadManualCoupons forces it to 1 when a claimable coupon is found,
     * so the coupon row stays visible in refreshExtraLayout.
     */
    private int couponCount;
    private ArrayList<String> remarkSelectedList;

    /**
     * Both values come from the pay-config response and are passed unchanged to loadALIPrepay.
     */
    private String alipayOperationInfo;
    private String alipayPreConsultId;

    /**
     * Set when the user picked a shop or a technician is carried into a new shop list.
     * setSelectShopStatus then honours the remembered shop, and the alert dialogs reset it.
     */
    private boolean isSelectShopResultAction;
    private boolean isSelectAddressShopResultAction; // 选择地址/商铺后对结果的处理

    private View payLayout, payWalletLine, payZhimaLine, payOtherLine;
    private ASLinearLayout asLayout, payOtherLayout, btnPayOpen;
    private View btnPayWX, btnPayAlipay, btnPayZhima, btnPayWallet;
    private View btnPayWXCheckbox, btnPayAlipayCheckbox;
    private TextView btnPayWXSM, btnPayAlipaySM, tvPayWallet, tvPayWalletSM;
    /**
     * Alternative WeChat and Alipay rows. refreshPayLayoutShowinStatus shows them instead of the
     * main rows when the stored payment code is 2 and the pay config asks to fold. Selection
     * always goes through the main row views, with both checkbox sets mirrored.
     */
    private View btnPayWX_2, btnPayAlipay_2;
    private View btnPayWXCheckbox_2, btnPayAlipayCheckbox_2;
    private TextView btnPayWXSM_2, btnPayAlipaySM_2;
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;
    /**
     * Retry counter for loadUserPayState: up to three retries one second apart, reset to 0 on
     * success or after the last failure.
     */
    private int loadPayStateCount;
    /**
     * Last key made of payable amount and wallet/Alipay selection. refreshBuyBtnStatus reloads the
     * wallet or pay config only when this key changes.
     */
    private String payConfigOldStr;
    /**
     * When true, the next loadServiceTime requests times without the selected technician. It is
     * set after the technician turned out to be unavailable, and cleared when the response
     * arrives.
     */
    private boolean isLoadShopTime;

    /**
     * True only when every item allows zhima credit. It controls whether the zhima row appears and
     * whether the payment-failure dialog offers it.
     */
    private boolean hasAllZhimaCredit;
	// 订单的 techConfirmType 是否为 0
    private boolean hasTechConfirmType0;
    /**
     * Overwritten by every item createItems walks, including unchecked ones, so it holds the last
     * item's flag. refreshTechnicianInfo uses it to add the service name to the technician label.
     */
    private boolean isQuick;
    /**
     * Makes refreshPayLayoutShowinStatus run only on the first pay-config response (success or
     * failure). Later config loads only update the tip texts.
     */
    private boolean foldWechatPayRefresh;

	/**
	 * 订单备注图片
	 */
    private ArrayList<ShareData> noteImgList; // 备注图片集合
    /**
     * Created the first time a service with note images is shown. It reads noteImgList directly,
     * so replacing that list only needs notifyDataSetChanged.
     */
    private MyNoteImgAdapter mNoteImgAdapter;
    private MyBroadcastReceiver mReceiver;
    /**
     * Latest dynamic fee breakdown, from loadDynamicExtraFee or built from the extra web page
     * result. refreshExtraLayout renders its rows, and a failed fee load sets it to null.
     */
    private MapTrafficFee mMTFee; // 出行费
    /**
     * Null until the order is submitted. Once set, the back button and back key open the order
     * details page instead of just finishing.
     */
    private String orderId;
    /**
     * Payment row chosen last. refreshTotalMoneyStatus reapplies it with closePayLayout = true
     * after every total change.
     */
    private View lastSelectedRadioView;
    /**
     * Last alpha applied by the scroll listener. It lets onSlide skip repeated work once both the
     * new value and the current value are 255.
     */
    private int currentAlpha;
    /**
     * Stays null when the config says to use the local map, and mapMoveToLatLng then does nothing.
     */
    private BaiduMap mBaiduMap;

    // 验证码按钮倒计时，msg.what 为剩余秒数
    private final Handler mHandler = new Handler(msg -> {
        // VerifyCodeUtil posts the remaining seconds as msg.what. Returning false lets the message
        // go on to normal handling.
        refreshBtnVerifyStatus(msg.what);
        return false;
    });
    /**
     * Request codes handled in onActivityResult. REQ_TECHNICIAN comes back from the time page and
     * only redraws the time, while REQ_TECHNICIAN2 comes back from the technician page and reloads
     * times so the chosen technician is checked.
     */
    private static final int REQ_TECHNICIAN = 1;
    private static final int REQ_TECHNICIAN2 = 2;
    private static final int REQ_ADDRESS = 102;
    private static final int REQ_TRAFFIC = 101;
    private static final int REQ_ADDRESS_TRAFFIC = 105;
    private static final int REQ_MY_COUPONS = 11092;
    private static final int REQ_REMARK_PHOTO = 199;

    /**
     * Saves only the launch inputs plus ca and the chosen time and technician. Everything else
     * (items, shop list, fees, coupons) is rebuilt after recreation by the same load chain that
     * onCreate starts.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("service_id", mServiceId);
        outState.putString("priceId", mPriceId);
        outState.putSerializable("again_order", mAgainOrder);
        outState.putSerializable("ca_address", ca);
        outState.putString("items_params", mItemsParams);
        outState.putString("skuName", skuName);
        outState.putInt("quantity", quantity);
        outState.putBoolean("from_cart", isFromCart);
        outState.putBoolean("Purchase_again_back", purchase_again_back);
        outState.putString("appointTime", appointTime);
        outState.putBoolean("isCanCancelTime", isCanCancelTime);
        outState.putSerializable("technician", mTechnician);
        outState.putString("requirementId", requirementId);
        super.onSaveInstanceState(outState);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both base-class flags are set before super.onCreate, and the status bar is then made
        // translucent so the header can draw behind it.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);
        mBinding = ActivityBuyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.buyMystatusbarBg.setVisibility(View.VISIBLE);
        // A status height of 0 leaves the layout's own height on the status-bar background.
        int statusHeight = DaowayApplication.getStatusHeight();
        if (statusHeight != 0) {
            mBinding.buyMystatusbarBg.getLayoutParams().height = statusHeight;
        }

        // A first launch reads extras, and a recreation reads the keys written in
        // onSaveInstanceState; only the recreated path restores ca, which then stops
        // refreshAddrData from picking an address.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mServiceId = intent.getStringExtra("service_id");
            mItemsParams = intent.getStringExtra("items_params");
            mAgainOrder = (AgainOrder) intent.getSerializableExtra("again_order");
            mPriceId = intent.getStringExtra("priceId");
            skuName = intent.getStringExtra("skuName");
            quantity = intent.getIntExtra("quantity", 1);
            isFromCart = intent.getBooleanExtra("from_cart", false);
            purchase_again_back = intent.getBooleanExtra("Purchase_again_back", false);
            appointTime = intent.getStringExtra("appointTime");
            isCanCancelTime = intent.getBooleanExtra("isCanCancelTime", false);
            mTechnician = (Technician) intent.getSerializableExtra("technician");
            requirementId = intent.getStringExtra("requirementId");
        } else {
            mServiceId = savedInstanceState.getString("service_id");
            mPriceId = savedInstanceState.getString("priceId");
            mAgainOrder = (AgainOrder) savedInstanceState.getSerializable("again_order");
            ca = (Community) savedInstanceState.getSerializable("ca_address");
            mItemsParams = savedInstanceState.getString("items_params");
            skuName = savedInstanceState.getString("skuName");
            quantity = savedInstanceState.getInt("quantity", 1);
            isFromCart = savedInstanceState.getBoolean("from_cart", false);
            purchase_again_back = savedInstanceState.getBoolean("Purchase_again_back", false);
            appointTime = savedInstanceState.getString("appointTime");
            isCanCancelTime = savedInstanceState.getBoolean("isCanCancelTime", false);
            mTechnician = (Technician) savedInstanceState.getSerializable("technician");
            requirementId = savedInstanceState.getString("requirementId");
        }
        // Marks a passed-in technician as selected, so getSelectedTechDwid(true) includes its dwid
        // in time and coupon requests.
        if (mTechnician != null) {
            mTechnician.setSelected(true);
        }

        // Without a service id, a repeat-order launch takes the id from the source order; an
        // exception from that getter is logged and the id stays empty.
        if (MyTextUtil.isEmptyString(mServiceId)) {
            if (mAgainOrder != null) {
                try {
                    mServiceId = mAgainOrder.getServiceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // With no service id the screen cannot load anything, so it opens the splash page and
        // skips the rest of the setup, including the receiver registration.
        if (MyTextUtil.isEmptyString(mServiceId)) {// 如果传过来的serviceId为空
            openSplash();
            return;
        }

        df = Util.getDecimalFormat();

        mBinding.buyBtnBack.setOnClickListener(this);
        mBinding.buyTextTitle.setOnClickListener(this);

        mBinding.buyTopLayout.setOnClickListener(this);

        // A missing config or useLocalMap shows the static header with margins computed from the
        // screen width and status height; otherwise the map is set up and tapping the header opens
        // the location page.
        Config config = UserManager.getInstance(this).getConfig();
        if (config != null && !config.isUseLocalMap()) {
            initMapView();
            mBinding.buyTopLayout.setEnabled(true);
        } else {
            mBinding.buyTopLayout.setEnabled(false);
            mBinding.buyTopNoMapBg.getLayoutParams().height = (int) (0.3478 * Util.getScreenWidth(this));
            FrameLayout.LayoutParams shadelp = (FrameLayout.LayoutParams) mBinding.buyTopShadeLayout.getLayoutParams();
            shadelp.topMargin = DisplayUtil.dip2px(this, 94 + 0) + DaowayApplication.getStatusHeight();
            FrameLayout.LayoutParams bglp = (FrameLayout.LayoutParams) mBinding.buyBgLayout.getLayoutParams();
            bglp.topMargin = DisplayUtil.dip2px(this, 198 + 0) + DaowayApplication.getStatusHeight();
            FrameLayout.LayoutParams centerlp = (FrameLayout.LayoutParams) mBinding.buyCenterLayout.getLayoutParams();
            centerlp.topMargin = DisplayUtil.dip2px(this, 54 + 0) + DaowayApplication.getStatusHeight();
        }

        noteImgList = new ArrayList<>();

        // TextView点击事件回调
        mBinding.buyRemarkMtvg.setOnMultipleTVItemClickListener((view, position) -> {
            // Toggles the tapped preset remark tag and keeps the selected list; buyContinue later
            // reads the selection again from the view itself.
            mBinding.buyRemarkMtvg.toggleMultipleSelectedIndex(position);
            remarkSelectedList = mBinding.buyRemarkMtvg.getSelectedList();
        });

        mBinding.buyNoteImgRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mBinding.buySelectServiceShop.setOnClickListener(this);

        mBinding.buyBtnBuy.setOnClickListener(this);
        // The buy button takes half of the screen width after 30dp of side padding.
        int screen = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30);
        mBinding.buyBtnBuy.getLayoutParams().width = screen / 2;
        mBinding.buyBtnInstruc.setOnClickListener(this);

        mBinding.buySelectTime.setOnClickListener(this);// 预约时间
        mBinding.buySelectServiceTechnician.setOnClickListener(this);// 选择技术人员
        mBinding.buySelectServiceExtra.setOnClickListener(this);// 选择服务增值项目
        mBinding.buySelectCoupons.setOnClickListener(this);// 选择可用优惠券
        mBinding.buyBtnSelectContact.setOnClickListener(this);// 联系手机号码
        // MyTextWatcher blocks emoji and limits the remark length; the nested scroll view lets the
        // multi-line remark scroll inside the page.
        mBinding.buyEditRemark.addTextChangedListener(new MyTextWatcher());
        mBinding.buyEditRemark.setNestedScrollView(mBinding.buyScrollview);

        // Must run before the first totals refresh, because setPaySelected and refreshBuyBtnStatus
        // use these pay views without null checks.
        initPayLayout();

        // 监听输入框弹起与折叠事件
        final View rootView = getWindow().getDecorView().getRootView();
        // Treats the keyboard as closed when the hidden part of the window is under 100dp and then
        // drops focus from the remark field. For example, a 2000px window with 1950px visible has
        // a 50px difference, so focus is cleared; with 1200px visible the difference is 800px and
        // focus stays.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDiff = rootView.getRootView().getHeight();
            // 用于存放矩形的四个点的坐标的变量rect
            Rect rect = new Rect();
            // 获取当前界面可视部分
            rootView.getWindowVisibleDisplayFrame(rect);
            if (heightDiff - (rect.bottom - rect.top) < DisplayUtil.dip2px(BuyActivity.this, 100)) {
                if (mBinding != null) {
                    mBinding.buyEditRemark.clearFocus();
                }
            }
        });

        // 初始化用户上次预约时间
        if (!MyTextUtil.isEmptyString(appointTime)) {
            // A restored time "yyyy-MM-dd HH:mm:00.000" is shown as month/day, a weekday label
            // from getxq, and the hour; if it cannot be parsed, appointTime is cleared so a new
            // time must be chosen.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000",
                        Locale.CHINA);
                Date date = format.parse(appointTime);
                String weekStr = getxq(date);
                format = new SimpleDateFormat("M月d日(" + weekStr + ") HH:mm", Locale.CHINA);
                if (date != null) {
                    mBinding.selectBuyTimeTextTime.setText(format.format(date));
                }
                mBinding.selectBuyTimeTextTime.setTextColor(ContextCompat.getColor(BuyActivity.this, R.color.text_5));
            } catch (Exception e) {
                appointTime = "";
            }
        }
        scrollViewSet();
        // Starts empty so early callbacks can iterate it; setPriceItemView refills it after the
        // service loads.
        items = new ArrayList<>();

        // Without a cached user, a local login is tried first and the address setup runs only when
        // it succeeds; userToF finishes the screen when no local login is possible.
        mUser = UserManager.getInstance(this).getUserInfo();
        if (mUser == null) {
            // 先跳转到F
            userToF();
        } else {
            initAddrView();
        }

        // Payment, wallet and coupon-URL results arrive as broadcasts; the receiver is
        // unregistered in onDestroy.
        mReceiver = new MyBroadcastReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER"); // 微信加载完成
        mFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT"); // 微信加载结果
        mFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER"); // ali加载完成
        mFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER"); // 芝麻信用加载完成
        mFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT"); // 芝麻信用加载结果
        mFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT"); // 支付宝加载结果
        mFilter.addAction("com.android.daoway.ACTION_USER_WALLET_INFO"); // 钱包信息
        mFilter.addAction("com.android.daoway.ACTION_USER_LOAD_COUPON_URL"); // 优惠券链接
        mFilter.addAction("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG"); // 取消dialog
        myRegisterReceiver(this, mReceiver, mFilter);
    }

    private void initPayLayout() {
        // Binds the pay views by id rather than through mBinding; they stay non-null from here on,
        // which the later payment methods rely on.
        payLayout = findViewById(R.id.buy_select_pay_layout);
        asLayout = (ASLinearLayout) findViewById(R.id.buy_select_pay_aslayout);
        btnPayAlipay = findViewById(R.id.buy_select_pay_btn_alipay);
        btnPayAlipayCheckbox = findViewById(R.id.buy_select_pay_btn_alipay_checkbox);
        btnPayAlipaySM = (TextView) findViewById(R.id.buy_select_pay_tv_alipay_sm);

        btnPayAlipay_2 = findViewById(R.id.buy_select_pay_btn_alipay_2);
        btnPayAlipayCheckbox_2 = findViewById(R.id.buy_select_pay_btn_alipay_checkbox_2);
        btnPayAlipaySM_2 = (TextView) findViewById(R.id.buy_select_pay_tv_alipay_sm_2);

        btnPayWX = findViewById(R.id.buy_select_pay_btn_wx);
        btnPayWXCheckbox = findViewById(R.id.buy_select_pay_btn_wx_checkbox);
        btnPayWXSM = (TextView) findViewById(R.id.buy_select_pay_tv_wx_sm);

        btnPayWX_2 = findViewById(R.id.buy_select_pay_btn_wx_2);
        btnPayWXCheckbox_2 = findViewById(R.id.buy_select_pay_btn_wx_checkbox_2);
        btnPayWXSM_2 = (TextView) findViewById(R.id.buy_select_pay_tv_wx_sm_2);

        payOtherLine = findViewById(R.id.buy_select_pay_other_line);
        payOtherLayout = (ASLinearLayout) findViewById(R.id.buy_select_pay_other_layout);
        btnPayZhima = findViewById(R.id.buy_select_pay_btn_zhima);
        payZhimaLine = findViewById(R.id.buy_select_pay_zhima_line);
        btnPayWallet = findViewById(R.id.buy_select_pay_btn_wallet);
        payWalletLine = findViewById(R.id.buy_select_pay_wallet_line);
        tvPayWallet = (TextView) findViewById(R.id.buy_select_pay_tv_wallet);
        tvPayWalletSM = (TextView) findViewById(R.id.buy_select_pay_tv_wallet_sm);
        btnPayOpen = (ASLinearLayout) findViewById(R.id.buy_select_pay_btn_open_layout);

        findViewById(R.id.buy_select_pay_btn_open).setOnClickListener(this);
        btnPayAlipay.setOnClickListener(this);
        btnPayAlipay_2.setOnClickListener(this);
        btnPayWX.setOnClickListener(this);
        btnPayWX_2.setOnClickListener(this);
        btnPayZhima.setOnClickListener(this);
        btnPayWallet.setOnClickListener(this);

        // Applies the auto-scale choice once now; onConfigurationChanged runs it again when the
        // screen size changes.
        refreshPayScaleEnable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen size can change on rotation or resize, so the scale flags and the tip width are
        // recomputed.
        refreshPayScaleEnable();
    }

    private void refreshPayScaleEnable() {
        // Auto-scaling is turned on only when the Util width check fails and the aspect-ratio
        // check passes; all three pay containers get the same setting.
        if (asLayout != null && payOtherLayout != null && btnPayOpen != null) {
            boolean isScale = false;
            if (!Util.isScreenWidth600(this) && Util.isScreenWHMaximumRate(this, 1.5f)) {
                isScale = true;
            }
            asLayout.setAutoScaleEnable(isScale);
            payOtherLayout.setAutoScaleEnable(isScale);
            btnPayOpen.setAutoScaleEnable(isScale);
        }
        // Caps the folded Alipay tip width so it fits beside the row's fixed parts; wide screens
        // and normal screens subtract different fixed widths.
        if (btnPayAlipaySM_2 != null) {
            int maxWidth;
            if (Util.isScreenWidth600(this)) {
                maxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 15 + 120 + 15 + 17 + 9 + 15);
            } else {
                maxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 15 + 15) - DisplayUtil.dip2px_scale(this, 161);
            }
            btnPayAlipaySM_2.setMaxWidth(maxWidth);
        }
    }

    private void initMapView() {
        // Shows the map block and turns off zoom controls, the location layer, the compass and
        // rotation, so the map serves only as a header picture.
        findViewById(R.id.buy_top_map_layout).setVisibility(View.VISIBLE);
        MapView mapView = (MapView) findViewById(R.id.buy_mapview);
        mBaiduMap = mapView.getMap();
		mapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(false);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        // Covers the map with one very large tinted circle around a fixed center; the tint color
        // follows dark mode.
        LatLng center = new LatLng(39.905, 116.398);
        CircleOptions ooCircle = new CircleOptions().center(center).radius(100000000).fillColor(DarkModeUtils.isDarkMode(this) ? 0x4D2B343D : 0x4CE8EFFF);
        mBaiduMap.addOverlay(ooCircle);
    }

    private void mapMoveToLatLng(double latitude, double longitude) {
        // Does nothing when the local-map layout is in use; otherwise animates to the point at
        // zoom level 17.
        if (mBaiduMap == null) {
            return;
        }
        LatLng mLatLng = new LatLng(latitude, longitude);
        // 定义地图状态
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(mLatLng, 17);
        mBaiduMap.animateMapStatus(msu);
    }

    private void scrollViewSet() {
        // The header effect runs over the first 100dp of scrolling plus the status-bar height.
        int rang = DisplayUtil.dip2px(this, 100) + DaowayApplication.getStatusHeight();
        mBinding.buyScrollview.setRange(rang);
        mBinding.buyScrollview.setOnTouchEventMoveListenre(new PullableScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlideUp(int scrollViewY, int maxSlideDistance) {
            }

            @Override
            public void onSlideDwon(int scrollViewY, int minSlideDistance) {
            }

            @Override
            public void onSlide(int range_sy) {
                // Turns scroll distance into an alpha of 0 to 255; for example range_sy 100 gives
                // 138, and 200 gives 276, which is capped at 255.
                int slide = (int) (range_sy * 1.38f);
                if (slide > 255) {
                    slide = 255;
                }
                // Once both the new value and the last applied value are 255, further scrolling
                // causes no more updates.
                if (slide != 255 || currentAlpha != 255) {
                    currentAlpha = slide;
                    setTitleSlide(slide);
                }
            }
        });

        // Starts fully transparent, so the map or header picture shows under the status bar.
        setTitleSlide(0);
    }

    private void setTitleSlide(int slide) {
        // Header, status background and title fade in with the scroll value, and above 230 they
        // snap to fully opaque.
        if (mBinding == null) {
            return;
        }
        float mSlide = slide;
        if (mSlide > 230) {
            mSlide = 255;
        }
        mBinding.buyMystatusbarBg.setAlpha(mSlide / 255);
        mBinding.buyLayoutStatusbar.setAlpha(mSlide / 255);
        mBinding.buyTextTitle.setAlpha(mSlide / 255);

        float beforeHalfBackAlpha = 0;
        float backProgress = 0;
        float afterHalfBackAlpha = 0;
        // 返回按钮的切换按未截断的滑动值计算
        backProgress = ((float) slide / 255) * 2.0f;
        afterHalfBackAlpha = backProgress - 1;
        beforeHalfBackAlpha = 1 - backProgress;

        // The back button cross-fades between two icons using the raw value: slide 64 gives
        // progress 0.5, so the first icon shows at alpha 0.5; slide 191 gives 1.5, so the second
        // icon shows at 0.5 and the title becomes clickable.
        if (backProgress > 1) {
            mBinding.buyBtnBack.setImageResource(R.mipmap.btn_left_back_2);
            mBinding.buyBtnBack.setAlpha(afterHalfBackAlpha);
            mBinding.buyTextTitle.setClickable(true);
        } else {
            mBinding.buyBtnBack.setImageResource(R.mipmap.img_buy_back_2);
            mBinding.buyBtnBack.setAlpha(beforeHalfBackAlpha);
            mBinding.buyTextTitle.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the page-view event with the preselected price id each time the screen resumes.
        UserManager.getInstance(this).uploadPostEvent("OrderEdit", "priceId", mPriceId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Waits one second after the screen returns from a payment app before asking the server
        // about payId; checkOrderPayState does nothing unless a payment was launched.
        new Handler().postDelayed(this::checkOrderPayState, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void refreshBtnVerifyStatus(int second) {
        // Values above 0 show the countdown and disable the button; 0 or less restores the enabled
        // red "get code" state, as used at setup and when the countdown ends.
        if (mBinding == null) {
            return;
        }
        if (second > 0) {
            mBinding.addressEditBtnGetCode.setText(String.format(Locale.getDefault(), "%ds", second));
            mBinding.addressEditBtnGetCode.setEnabled(false);
            mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
        } else {
            mBinding.addressEditBtnGetCode.setText("获取验证码");
            mBinding.addressEditBtnGetCode.setEnabled(true);
            mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_5));
            mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_red);
        }
    }

    //button 点击事件处理
    @Override
    protected void myOnClick(View v) {
        // Central click dispatcher for every view registered with this activity as listener.
        int id = v.getId();
        if (id == R.id.buy_btn_buy) {
            // The buy flow runs only after all local checks pass; checkUserLoginStatus then asks
            // for phone certification before submitting.
            if (checkOrderInputInfoCompleted()) {
                checkUserLoginStatus();
            }
        } else if (id == R.id.buy_contact_gender_1) {// 联系人性别
            // Gender 0 and 1 map to the first and second gender buttons; changes are written into
            // ca, which is sent with the order.
            if (ca != null) {
                ca.setGender(0);
                refreshAddressGenderStatus(0);
            }
        } else if (id == R.id.buy_contact_gender_2) {// 联系人性别
            if (ca != null) {
                ca.setGender(1);
                refreshAddressGenderStatus(1);
            }
        } else if (id == R.id.buy_btn_instruc) {// 购买须知
            new MyWebViewDialog(this, "https://www.shop.example/app/xuzhi.html", null).show();
        } else if (id == R.id.buy_btn_append_dst_address) {// 添加目的地址
            mBinding.buyBtnAppendDstAddress.setVisibility(View.GONE);
            mBinding.buyDstAddressLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.buy_dst_address_remove) {// 移除目的地址
            dstAddr = null;
            mBinding.buyBtnAppendDstAddress.setVisibility(View.VISIBLE);
            mBinding.buyDstAddressLayout.setVisibility(View.GONE);
        } else if (id == R.id.buy_select_time) {// 选择时间
            if (mService != null) {
                // A null or empty request string means there is no usable address, and
                // getTechnicianRequestData has already shown the alert.
                String requestParams = getTechnicianRequestData();
                if (!MyTextUtil.isEmptyString(requestParams)) {
                    Intent intent = new Intent(this, SelectBuyTimeActivity.class);
                    intent.putExtra("appointmentTips", mService.getAppointmentTips());
                    intent.putExtra("technician_request_data", requestParams);
                    intent.putExtra("time_request_data", getTimeRequestData());
                    intent.putExtra("technician", mTechnician);
                    intent.putExtra("technician_id", getSelectedTechDwid(false));
                    intent.putExtra("isTechTime", !MyTextUtil.isEmptyString(getSelectedTechDwid(true)));
                    intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
                    intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
                    intent.putExtra("service_id", mService.getId());
                    intent.putExtra("appointTime", appointTime);
                    intent.putExtra("serviceName", mService.getTitle());
                    intent.putExtra("priceIds", priceIds);
                    intent.putExtra("price_total_item", totalMoney);
                    intent.putExtra("price_fixfee", fixFee);
                    if (items != null) {
                        // The time page is told times can be cancelled only when every item is
                        // presale; for example two items that are both presale give true, and one
                        // presale out of two gives false.
                        int presaleCount = 0;
                        for (Price item : items) {
                            if (item.getPresale() == 1)
                                presaleCount++;
                        }
                        intent.putExtra("isCanCancelTime", presaleCount == items.size());
                    }
                    startActivityForResult(intent, REQ_TECHNICIAN);
                }
            }
        } else if (id == R.id.buy_select_service_technician) {// 选择技师
            if (mService != null && mService.isCanChooseTechnician()) {
                loadAvalibleTechnician();
            }
        } else if (id == R.id.buy_select_service_shop) {// 选择商家
            // Shop choice needs a time first, because the shop request sends the first 16
            // characters of appointTime.
            if (!MyTextUtil.isEmptyString(appointTime)) {
                String requestParams = getSelectShopRequestParams();
                Intent intent = new Intent(this, SelectServiceShopActivity.class);
                intent.putExtra("requestParams", requestParams);
                if (ca != null)
                    intent.putExtra("city", ca.getCity());
                startActivityForResult(intent, 331);
            }
        } else if (id == R.id.buy_select_technician_tv) {//选择技师的说明
            MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
            dialog.setTitle("优先指派");
            dialog.setMessage("商家将优先安排您所选的技师为您服务，若该技师行程已满，商家将会为您指派其他服务人员或与您协商修改服务时间。");
            dialog.setPositiveButton("我知道了", null);
        } else if (id == R.id.buy_select_service_extra) {//额外信息跳转
            if (mService != null) {
                // The extra-settings page needs the appointment time, which it receives in
                // daoway_params.
                if (MyTextUtil.isEmptyString(appointTime)) {
                    showAlertDialog("请先选择预约时间");
                    return;
                }
                String url = mService.getExtraUrl();
                // Builds the page URL from money = current extraFee, param = the last settings
                // JSON, and daoway_params = JSON with the address, destination, technician, note,
                // time and checked items; each value is URL-encoded as UTF-8.
                if (url != null) {
                    /*append url*/
                    StringBuilder builder = new StringBuilder();
                    builder.append(url);
                    if (url.contains("?")) {
                        builder.append("&money=").append(extraFee);
                    } else {
                        builder.append("?money=").append(extraFee);
                    }

                    // Falls back to the saved copy so a page reopened after a quantity or time
                    // change still gets the previous settings.
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        jsonParam = jsonParamTemp;
                    }

                    if (!MyTextUtil.isEmptyString(jsonParam)) {
                        try {
                            builder.append("&param=").append(java.net.URLEncoder.encode(jsonParam, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    // Any JSON or encoding failure only drops daoway_params; the page still opens
                    // with money and param.
                    try {
                        JSONObject object = new JSONObject();
                        if (ca != null) {
                            object.put("lat", ca.getLat());
                            object.put("lng", ca.getLot());
                            object.put("contact_person", ca.getContactPerson());
                            object.put("gender", ca.getGender());
                            object.put("phone", ca.getPhone());
                            object.put("address", String.format("%s %s%s %s", ca.getCity(), ca.getArea(), ca.getName(), ca.getDoorNum()));
                        }

                        if (dstAddr != null) {
                            String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
                            String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
                            String name = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
                            object.put("dst_city", city);
                            object.put("dst_street", name);
                            object.put("dst_house", dstAddr.getDoorNum());
                            object.put("dst_address", String.format("%s %s%s %s", city, area, name, dstAddr.getDoorNum()));
                            object.put("dst_communityId", dstAddr.getCommunityId());
                            object.put("dst_contactPerson", dstAddr.getContactPerson());
                            object.put("dst_phone", dstAddr.getPhone());
                            object.put("dst_lat", dstAddr.getLat());
                            object.put("dst_lng", dstAddr.getLot());
                        }
                        if (mTechnician != null) {
                            object.put("technician_id", mTechnician.getDwid());
                        }

                        String remark = mBinding.buyEditRemark.getText().toString().trim();
                        if (!MyTextUtil.isEmptyString(remark)) {
                            object.put("note", remark);
                        }

                        // Removes the ".000" milliseconds, so "yyyy-MM-dd HH:mm:00.000" is sent as
                        // "yyyy-MM-dd HH:mm:00".
                        String temp = appointTime.substring(0, appointTime.length() - 4);
                        object.put("appoint_time", temp);

                        JSONArray array = new JSONArray();
                        ArrayList<Price> prices = mService.getPrices();
                        // Only checked prices with a positive quantity are listed; third_id is
                        // added only when present.
                        for (Price price : prices) {
                            if (price.isChecked() && price.getQuantity() > 0) {
                                JSONObject temp2 = new JSONObject();
                                temp2.put("item_picUrl", price.getPicUrl());
                                temp2.put("item_name", price.getName());
                                temp2.put("item_count", price.getQuantity());
                                temp2.put("item_price", price.getVipPriceCheck());
                                temp2.put("item_unit", price.getPriceUnit());
                                temp2.put("item_id", price.getPriceId());
                                if (!MyTextUtil.isEmptyString(price.getThirdId())) {
                                    temp2.put("third_id", price.getThirdId());
                                }
                                array.put(temp2);
                            }
                        }
                        object.put("order_item", array);

                        String ss = object.toString();
                        builder.append("&daoway_params=").append(java.net.URLEncoder.encode(ss, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    url = builder.toString();

                    Intent intent = new Intent(this, BannerWebviewActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQ_TRAFFIC);
                }
            }
        } else if (id == R.id.buy_btn_back) {
            if (purchase_again_back)
                MobclickAgent.onEvent(this, "Purchase_again_back");
            // After an order exists, going back shows its details instead of returning to the
            // previous page.
            if (!MyTextUtil.isEmptyString(orderId))
                toOrderListPage();
            else
                finish();
        } else if (id == R.id.buy_edit_clear2) {
            mBinding.buyEditRealAddress.setText("");
        } else if (id == R.id.buy_edit_details_address_layout || id == R.id.buy_top_layout) {
            showChangeCityDialog();
        } else if (id == R.id.buy_layout_address_view_0_1) {// 选择服务地址（实际地址）
            // The location page returns under REQ_ADDRESS, and onActivityResult copies the result
            // into ca.
            Intent intent = new Intent(this, LocationActivity.class);
            intent.putExtra("isFromBuy", true);
            intent.putExtra("priceIds", priceIds);
            startActivityForResult(intent, REQ_ADDRESS);
        } else if (id == R.id.buy_dst_address_layout) {// 编辑常用地址（目的地址）
            Intent intent = new Intent(this, EditUsuallyAddressActivity.class);
            intent.putExtra("isDstAddr", true);
            intent.putExtra("address", dstAddr);
            intent.putExtra("phone_list", phoneList);
            intent.putExtra("title_main", mBinding.buyDstAddressSm.getText().toString());
            startActivityForResult(intent, REQ_ADDRESS_TRAFFIC);
        } else if (id == R.id.buy_select_coupons) {
            if (mService != null) {
                Intent intent = new Intent(this, MyCouponsActivity.class);
                intent.putExtra("fromActivity", "SelectBuyPaymentActivity");
                intent.putExtra("money", ArithTool.round(totalMoney + fixFee + extraFee));
                intent.putExtra("serviceId", mService.getId());
                intent.putExtra("ignoreMinBill", true);
                intent.putExtra("priceIds", priceIds);
                if (mService.isCanChooseTechnician())
                    intent.putExtra("techId", getSelectedTechDwid(true));
                intent.putExtra("referer", "create_order");
                startActivityForResult(intent, REQ_MY_COUPONS);
            }
        } else if (id == R.id.buy_btn_select_contact) {
            try {
                // The picked contact comes back as request 335; any failure to start the picker is
                // ignored.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, 335);
            } catch (Exception ignored) {
            }
        } else if (id == R.id.address_edit_btn_get_code) {
            // The code is requested only for a valid phone; the countdown starts before the
            // request so the button is locked at once.
            String phone = mBinding.buyEditPhone.getText().toString().trim();
            if (!Util.isPhoneNumber(phone)) {
                MyToast.showToast("请输入正确的手机号码！");
                return;
            }

            // Moves focus to the code field and keeps the phone that the countdown belongs to.
            mBinding.addressEditCodeVerify.requestFocus();
            VerifyCodeUtil.setPhoneNum(phone);
            VerifyCodeUtil.startCount(mHandler);
            loadVerifyCode(phone);
            mBinding.addressEditBtnGetCode.setEnabled(false);
            mBinding.addressEditBtnGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
            mBinding.addressEditBtnGetCode.setBackgroundResource(R.drawable.view_border_r3_gray);
        } else if (id == R.id.buy_select_pay_btn_open) {
            // Shows the extra payment options, hides the "more" button, and scrolls to the bottom
            // after layout so the new rows are visible.
            v.setVisibility(View.GONE);
            payOtherLayout.setVisibility(View.VISIBLE);
            payOtherLine.setVisibility(View.VISIBLE);
            new Handler().post(() -> mBinding.buyScrollview.fullScroll(ScrollView.FOCUS_DOWN));
        } else if (id == R.id.buy_select_pay_btn_alipay || id == R.id.buy_select_pay_btn_alipay_2) {
            // Both Alipay rows and both WeChat rows select the main row view, which setPaySelected
            // and toPay treat as the single source of the choice.
            setPaySelected(btnPayAlipay, false);
        } else if (id == R.id.buy_select_pay_btn_wx || id == R.id.buy_select_pay_btn_wx_2) {
            setPaySelected(btnPayWX, false);
        } else if (id == R.id.buy_select_pay_btn_zhima) {
            setPaySelected(btnPayZhima, false);
        } else if (id == R.id.buy_select_pay_btn_wallet) {
            setPaySelected(btnPayWallet, false);
        }
    }

    private boolean checkOrderInputInfoCompleted() {
        // Checks the order in a fixed order and stops at the first failure with a dialog. It also
        // has side effects: for HOME_GET with no separate delivery address, dstAddr becomes ca,
        // and services that need no time get appointTime set to null.
        if (mService == null) {
            return false;
        }

        // City and door number are required only for home-type orders, because ONLINE needs no
        // address and OFFLINE uses the store address.
        if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")) {
            if (MyTextUtil.isEmptyString(ca.getCity())) {
                showAlertDialog("请选择城市地址");
                return false;
            }

            if (MyTextUtil.isEmptyString(ca.getDoorNum())) {
                showAlertDialog("请填写具体楼号、门牌号");
                return false;
            }
        }

        if (MyTextUtil.isEmptyString(ca.getContactPerson())) {
            showAlertDialog("请填写联系人");
            return false;
        }

        if (MyTextUtil.isEmptyString(ca.getPhone())) {
            showAlertDialog("请填写手机号");
            return false;
        }

        if (!Util.isPhoneNumber(ca.getPhone())) {
            showAlertDialog("请填写正确的手机号");
            return false;
        }

        // An SMS code is needed only when the contact phone is not in phoneList and is not the
        // logged-in user's phone; the code itself is checked on the server later through
        // uploadAddressInfo.
        if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE")) {
            if (phoneList == null || !phoneList.contains(ca.getPhone())) {
                User user = DaowayApplication.getUser_2();
                String phone;
                if (user != null) {
                    phone = user.getPhone();
                } else {
                    phone = "";
                }
                // A user without a cached profile is compared against "", so any entered phone
                // then needs a code.
                if (!TextUtils.equals(phone, ca.getPhone()) && TextUtils.isEmpty(mBinding.addressEditCodeVerify.getText().toString().trim())) {
                    showAlertDialog("请填写验证码");
                    return false;
                }
            }
        }

        // Destination rules follow the first item's price type: HOME_GET needs a delivery address
        // only when that section is open, and other types always need one.
        if (mService.isHasDstAddr()) {
            String priceType = items.get(0).getPriceType();
            if (TextUtils.equals(priceType, "HOME_GET")) {
                if (mBinding.buyDstAddressLayout.getVisibility() == View.VISIBLE) {
                    if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                        showAlertDialog("请选择配送地址");
                        return false;
                    }
                } else {
                    // Without a separate delivery address, the service address is sent as the
                    // destination too.
                    dstAddr = ca;
                }
            } else {
                if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                    showAlertDialog("请选择目标地址");
                    return false;
                }
            }
        }

        // A missing time is accepted only when every item is presale; for example one presale item
        // and one normal item still needs a time.
        if (mService.getNeedAppointTime() == 1) {
            if (MyTextUtil.isEmptyString(appointTime)) {
                int presaleCount = 0;
                for (Price item : items) {
                    if (item.getPresale() == 1) {
                        presaleCount++;
                    }
                }
                if (presaleCount < items.size()) {
                    showAlertDialog("请选择服务时间");
                    return false;
                }
            }
        } else {
            // Services that need no time never send one.
            appointTime = null;
        }

        // Quick-price orders must have a shop loaded or chosen before submitting.
        if (canLoadShopList() && (selectShopList == null || selectShopList.isEmpty())) {
            showAlertDialog("请选择服务商家");
            return false;
        }

        if (mService.isShowExtraLayout() && MyTextUtil.isEmptyString(jsonParam)) {
            String format = String.format("请设置%s！", mService.getExtraLabel());
            showAlertDialog(format);
            return false;
        }

        // Sums VIP price times quantity over the service prices, which setServicePrices has
        // replaced with items, and checks each item's minimum quantity.
        double priceMin = mService.getMinBuyPrice(); // 最小购买限制
        double priceCurrent = 0; // 购买商品总价格计算
        for (Price price : mService.getPrices()) {
            int minBuyNum = price.getMinBuyNum();
            int buyCurrent = price.getQuantity();

            // Counts every item, including quantity 0 ones, so unselected items add nothing.
            priceCurrent += (price.getVipPriceCheck() * price.getQuantity());

            if (buyCurrent > 0) {
                // Example: minimum 3 and quantity 1 gives the message "3 minimum, add 2 more".
                if (minBuyNum > buyCurrent) {
                    String message = String.format("%s项目%d个起购，还需增加%d个即可下单", price.getName(), minBuyNum, minBuyNum - buyCurrent);
                    showAlertDialog(message);
                    return false;
                }
            }
        }
        // Rounded so float noise does not block an order at exactly the minimum; for example
        // minimum 100 and total 80 asks for 20 more.
        priceMin = ArithTool.round(priceMin);
        priceCurrent = ArithTool.round(priceCurrent);
        if (priceMin > priceCurrent) {
            String message = String.format("该店铺%s元起购，请添加%s元服务即可下单", priceMin, ArithTool.sub(priceMin, priceCurrent));
            showAlertDialog(message);
            return false;
        }

        return true;
    }

    private String getSelectShopRequestParams() {
        // Builds the shop-list query from the first item only, with the address coordinates and
        // the current shop's selected technician, or the shop id, or the loose technician; any
        // exception is logged and the part built so far is returned.
        StringBuilder builder = new StringBuilder();
        try {
            Price price = items.get(0);
            String priceId = price.getPriceId();
            int quantity = price.getQuantity();
            // Keeps "yyyy-MM-dd HH:mm" from the stored time.
            String appointmentTime = this.appointTime.substring(0, 16);
            builder.append("priceId=").append(priceId);
            builder.append("&quantity=").append(quantity);
            builder.append("&appointTime=").append(appointmentTime);
            if (ca != null) {
                builder.append("&manualCity=").append(ca.getCity());
                builder.append("&lng=").append(ca.getLot());
                builder.append("&lot=").append(ca.getLot());
                builder.append("&lat=").append(ca.getLat());

                if (ca.getCommunityId() != null) {
                    builder.append("&communityId=").append(ca.getCommunityId());
                }
            }
            // A chosen shop wins over mTechnician: its selected technician is sent as dwid, and
            // otherwise its id as serviceId.
            if (selectShopList != null && !selectShopList.isEmpty()) {
                SelectShop shop = selectShopList.get(selectShopPosition);
                Technician technician = shop.getSelectedTechnician();
                if (technician != null) {
                    builder.append("&dwid=").append(technician.getDwid());
                } else {
                    builder.append("&serviceId=").append(shop.getId());
                }
            } else if (mTechnician != null) {
                builder.append("&dwid=").append(mTechnician.getDwid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * autoSelected comes from the pay config's foldWechatPay flag; the alternative rows are used
     * only when the stored preferred payment code is 2 as well.
     */
    private void refreshPayLayoutShowinStatus(boolean autoSelected) {
        //重置支付方式显示状态
        int btnPayOrderModeCode = DB.getPayment(this);
        if (btnPayOrderModeCode == 2 && autoSelected) {
            btnPayAlipay.setVisibility(View.GONE);
            btnPayWX.setVisibility(View.GONE);
            btnPayAlipay_2.setVisibility(View.VISIBLE);
            btnPayWX_2.setVisibility(View.VISIBLE);
        } else {
            btnPayAlipay.setVisibility(View.VISIBLE);
            btnPayWX.setVisibility(View.VISIBLE);
            btnPayAlipay_2.setVisibility(View.GONE);
            btnPayWX_2.setVisibility(View.GONE);
        }


        // Separator lines and the "more" button show only when some row in the folded area
        // (wallet, zhima or the alternative rows) is visible.
        payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        btnPayOpen.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE || btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);

        // Every layout reset starts from Alipay as the default choice.
        setPaySelected(btnPayAlipay, false); //默认选中支付宝
    }

    private void setPaySelected(View radioButton, boolean closePayLayout) {
        // Applies a payment choice and its checkbox states, then records it and updates the buy
        // button. Which rules apply depends on whether the wallet balance covers the payable
        // amount.
        if (radioButton == null)
            return;
        // Example: wallet 50 against 80 + 0 + 0 − 10 = 70 gives −20, so the wallet can only be
        // combined with another method and the "insufficient" note shows.
        if (ArithTool.round(money_wallet - (totalMoney + fixFee + extraFee - couponsBill)) < 0) { //使用其他方式支付
            // In the combined mode the wallet toggles (or is forced on with closePayLayout) and
            // Alipay is switched on if neither Alipay nor WeChat was chosen, because the wallet
            // cannot pay alone; zhima is dropped.
            if (radioButton == btnPayWallet) {
                if (closePayLayout) {
                    btnPayWallet.setSelected(true);
                } else {
                    btnPayWallet.setSelected(!btnPayWallet.isSelected());
                }
                if ((!btnPayAlipay.isSelected()) && (!btnPayWX.isSelected())) {
                    btnPayAlipay.setSelected(true);
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }
                if (btnPayZhima.isSelected()) btnPayZhima.setSelected(false);
            } else {
                // A non-wallet choice in the combined mode makes Alipay, WeChat and zhima mutually
                // exclusive, and keeps the wallet unless zhima is chosen.
                if (radioButton == btnPayAlipay) {
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                } else {
                    btnPayAlipay.setSelected(false);
                    btnPayAlipayCheckbox.setSelected(false);
                    btnPayAlipayCheckbox_2.setSelected(false);
                }
                if (radioButton == btnPayWX) {
                    btnPayWXCheckbox.setSelected(true);
                    btnPayWXCheckbox_2.setSelected(true);
                } else {
                    btnPayWX.setSelected(false);
                    btnPayWXCheckbox.setSelected(false);
                    btnPayWXCheckbox_2.setSelected(false);
                }
                if (radioButton == btnPayZhima) {
                    btnPayWallet.setSelected(false);
                } else {
                    btnPayZhima.setSelected(false);
                }
                radioButton.setSelected(true);
            }
            tvPayWalletSM.setVisibility(View.VISIBLE);
        } else {  //足够余额
            // When the balance covers the total, exactly one method is selected; the wallet alone
            // is then enough, so nothing is combined.
            tvPayWalletSM.setVisibility(View.GONE);
            btnPayAlipay.setSelected(false);
            btnPayWX.setSelected(false);
            btnPayZhima.setSelected(false);
            btnPayWallet.setSelected(false);
            btnPayAlipayCheckbox.setSelected(false);
            btnPayAlipayCheckbox_2.setSelected(false);
            btnPayWXCheckbox.setSelected(false);
            btnPayWXCheckbox_2.setSelected(false);
            if (radioButton == btnPayAlipay) {
                btnPayAlipayCheckbox.setSelected(true);
                btnPayAlipayCheckbox_2.setSelected(true);
            } else if (radioButton == btnPayWX) {
                btnPayWXCheckbox.setSelected(true);
                btnPayWXCheckbox_2.setSelected(true);
            }
            radioButton.setSelected(true);
        }
        // Stored so refreshTotalMoneyStatus can apply the same choice again after the totals
        // change.
        lastSelectedRadioView = radioButton;
        refreshBuyBtnStatus();
    }

    private void refreshAddressGenderStatus(int status) {
        // 1 selects the second gender button; any other value, including the default 0, selects
        // the first.
        if (status == 1) {
            setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_unselected);
            setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_selected);
        } else {
            setTextViewLeftDrawable(mBinding.buyContactGender1, R.mipmap.img_buy_gender_selected);
            setTextViewLeftDrawable(mBinding.buyContactGender2, R.mipmap.img_buy_gender_unselected);
        }
    }

    private void loadServiceInfo(String serviceId, boolean forcastTime) {
        // Loads the service for the current address, builds items from the cart, an empty map, or
        // the repeat order, and hands over to setServicePrices. A failed load shows the message
        // and closes the screen.
        showProgressCountDialog();
        ServiceManager.getInstance(this).loadServiceInfo(serviceId, null, false, false, ca, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                if (jsonData == null) return;
                try {
                    Gson gson = GsonFactory.getSingletonGson();
                    // Overwrites mServiceId with the id from the response, and records whether the
                    // service confirms technicians immediately (type 0) for the finish page.
                    mService = gson.fromJson(jsonData.toString(), Service1.class);
                    mServiceId = mService.getServiceId();
                    hasTechConfirmType0 = mService.getTechConfirmType() == 0;
                    // Cart launches use the stored cart entries for this service; other launches
                    // pass an empty map, so setPriceItemView relies on mItemsParams or mPriceId.
                    if (mAgainOrder == null) {
                        if (isFromCart) {
                            LinkedHashMap<String, CartPrice> cartServiceHashMap = CartManager.getInstance(BuyActivity.this).getCartService(mService.getId());
                            setServicePrices(cartServiceHashMap, forcastTime);   //有报价ID则选择该报价，无则选中全部报价
                        } else {
                            LinkedHashMap<String, CartPrice> cartServiceHashMap = new LinkedHashMap<>();
                            setServicePrices(cartServiceHashMap, forcastTime);
                        }
                    } else {
                        // For a repeat order, only prices that still exist in the service are
                        // kept, each with its old quantity and SKU values.
                        ArrayList<Price> orderPrices = mAgainOrder.getPrices();
                        LinkedHashMap<String, CartPrice> cartServiceHashMap = new LinkedHashMap<>();
                        ArrayList<Price> servicePrices = mService.getPrices();
                        for (Price servicePrice : servicePrices) {
                            for (Price orderPrice : orderPrices) {
                                if (TextUtils.equals(servicePrice.getId(), orderPrice.getId())) {
                                    cartServiceHashMap.put(orderPrice.getId(), new CartPrice(orderPrice.getCartId(), orderPrice.getQuantity(), orderPrice.getSkuName(), orderPrice.getSkuUnit(), orderPrice.getSkuPrice(), orderPrice.getSkuVipPrice()));
                                    break;
                                }
                            }
                        }
                        setServicePrices(cartServiceHashMap, forcastTime);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                cancelProgressCountDialog();

            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(BuyActivity.this, msg);
                cancelProgressCountDialog();
                finish();
            }
        });
    }

    private void setServicePrices(LinkedHashMap<String, CartPrice> cartPrices, boolean forcastTime) {
        // Items are rebuilt first; an empty result means none of the chosen prices is offered
        // here, and a blocking dialog closes the screen.
        setPriceItemView(cartPrices);
        if (items.isEmpty()) {
            MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("还有点问题");
            dialog.setMessage("您选择的项目在当前城市不可用");
            dialog.setPositiveButton("我知道了", view -> {
                dialog.dismiss();
                finish();
            });
            return;
        }
        // The service's price list becomes the chosen items, so later loops over
        // mService.getPrices() only see order items.
        mService.setPrices(items);
        if (items.get(0) != null && TextUtils.equals(items.get(0).getRootcategoryid(), "36"))
            mBinding.buyEditRemark.setHint("请简述维修物品情况或传图");
        // ONLINE hides all address sections and clears the city; OFFLINE writes the store address
        // from the service into ca; other types show the address form or its summary.
        if (TextUtils.equals(priceType, "ONLINE")) {
            mBinding.buyLayoutAddressView01.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView00.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView0.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView1.setVisibility(View.GONE);
            mBinding.buySelectTimeTv.setText("预约时间");
            mBinding.buySelectTechnicianTv.setText("预约技师");
            mBinding.buyEditRemark.setMinLines(3);
            if (ca != null) ca.setCity(null);
        } else if (TextUtils.equals(priceType, "OFFLINE")) {  //到店服务，使用门店地址
            mBinding.buyLayoutAddressView01.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView00.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView0.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView1.setVisibility(View.VISIBLE);
            mBinding.buySelectTimeTv.setText("预约时间");
            mBinding.buySelectTechnicianTv.setText("预约技师");

            // Door number, area and street here come from the service, so an OFFLINE order is
            // submitted with the store address.
            ca.setCity(mService.getExtraCity());
            ca.setAddr(mService.getExtraStreet());
            ca.setLat(mService.getExtraLat());
            ca.setLot(mService.getExtraLng());
            ca.setDoorNum(mService.getExtraHouse());
            ca.setArea(mService.getExtraStreet());

            mBinding.buyDetailsAddress1TvShopName.setText(mService.getTitle());
            mBinding.buyTvRealAddress1.setText(mService.getExtraAddress());
        } else {
            refreshAddressShowingStatus();
        }

        if (ca != null) {
            mapMoveToLatLng(ca.getLat(), ca.getLot());
        }
        //加载备注截图
        if (mService.getShowNoteImg() == 1) { //备注截图
            // The adapter is created once and later only refreshed; its last cell is always the
            // "add picture" button.
            if (noteImgList == null) noteImgList = new ArrayList<>();
            if (mNoteImgAdapter == null) {
                mNoteImgAdapter = new MyNoteImgAdapter();
                mBinding.buyNoteImgRecyclerview.setAdapter(mNoteImgAdapter);
            } else {
                mNoteImgAdapter.notifyDataSetChanged();
            }
            mBinding.buyNoteImgRecyclerview.setVisibility(View.VISIBLE);
        } else {
            mBinding.buyNoteImgRecyclerview.setVisibility(View.GONE);
        }
        //加载特色服务
        extraFee = 0;
        // Any earlier extra settings and extra fee are dropped, because they were computed for the
        // previous service or address.
        jsonParam = "";
        if (mService.isShowExtraLayout()) { //特色服务
            mBinding.buySelectServiceExtra.setVisibility(View.VISIBLE);
            mBinding.buyTvSelectExtraTitle.setText(mService.getExtraLabel());
        } else {
            mBinding.buySelectServiceExtra.setVisibility(View.GONE);
        }
        //显示/隐藏目的地
        if (mService.isHasDstAddr()) {
            // HOME_GET offers an optional, removable delivery address; other types show a required
            // destination with the service address labelled as the start.
            if (TextUtils.equals(items.get(0).getPriceType(), "HOME_GET")) { //添加配送地址
                mBinding.buyDstAddressRemove.setVisibility(View.VISIBLE);
                mBinding.buyBtnAppendDstAddress.setVisibility(View.VISIBLE);
                mBinding.buyDstAddress.setHint("请选择配送地址");
                mBinding.buyEditDetailsAddressSm.setText("服务地址");
                mBinding.buyDstAddressSm.setText("配送地址");
            } else {
                mBinding.buyDstAddressRemove.setVisibility(View.GONE);
                mBinding.buyDstAddressLayout.setVisibility(View.VISIBLE);
                mBinding.buyDstAddress.setHint("请选择目的地址");
                mBinding.buyEditDetailsAddressSm.setText("起始地址");
                mBinding.buyDstAddressSm.setText("目的地址");
            }
        } else {
            mBinding.buyDstAddressLayout.setVisibility(View.GONE);
        }
        //显示/隐藏 预约时间
        if (mService.getNeedAppointTime() == 1) {
            mBinding.buySelectTimeTechLayout.setVisibility(View.VISIBLE);
            // forcastTime picks the earliest free slot from the server; otherwise the passed-in
            // time stands and refreshPresaleTime decides how to show it.
            if (forcastTime) {
                loadServiceTime(true);
            } else {
                refreshPresaleTime();
            }
        } else {
            // A service without appointment times drops any time and technician and goes straight
            // to the fee and total refresh.
            appointTime = null;
            mTechnician = null;
            mBinding.buySelectTimeTechLayout.setVisibility(View.GONE);
            loadDynamicExtraFee();
        }
        // The technician row is refreshed after the time choice because loadServiceTime may
        // already have dropped mTechnician.
        refreshTechnicianShowin();
        // The shop row shows only for quick-price orders whose service does not confirm
        // immediately.
        if (this.canLoadShopList()) { //加载门店
            mBinding.buySelectServiceShop.setVisibility(View.VISIBLE);
        } else {
            mBinding.buySelectServiceShop.setVisibility(View.GONE);
        }
    }

    private boolean canLoadShopList() {
        // True when the first item is quick-priced and the technician confirm type is not 0. An
        // empty items list throws inside the try and returns false.
        try {
            if (items.get(0).isQuick() && mService.getTechConfirmType() != 0)  //有即时报价，且不是立即预约
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void refreshAddressShowingStatus() {
        // Shows the compact summary only for a verified address with city, door number, contact
        // and phone all filled; otherwise the editable form is shown.
        if (ca != null && ca.isVerify() && !MyTextUtil.isEmptyString(ca.getCity()) && !MyTextUtil.isEmptyString(ca.getDoorNum()) && !MyTextUtil.isEmptyString(ca.getContactPerson()) && !MyTextUtil.isEmptyString(ca.getPhone())) {
            mBinding.buyLayoutAddressView01.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView00.setVisibility(View.GONE);
        } else {
            mBinding.buyLayoutAddressView01.setVisibility(View.GONE);
            mBinding.buyLayoutAddressView00.setVisibility(View.VISIBLE);
            mBinding.buyLayoutAddressView0.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds items from one of three sources, in this order: mItemsParams JSON, the single
     * mPriceId, or the checked cart entries. It then restores user-changed quantities and renders
     * the rows.
     */
    public void setPriceItemView(LinkedHashMap<String, CartPrice> cartStoreHashMap) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            // The snapshot is taken only when items already exists, which is always the case after
            // onCreate, so every rebuild keeps the old quantities.
            if (priceQuantityMap == null) {
                priceQuantityMap = new HashMap<>();
            } else priceQuantityMap.clear();
            for (int i = 0; i < items.size(); i++) {
                Price price = items.get(i);
                priceQuantityMap.put(price.getPriceId(), price.getQuantity());
            }
            items.clear();
        }
        ArrayList<Price> servicePrices = mService.getPrices();
        // Parameter items are matched to service prices by priceId and added as clones, so later
        // edits on items do not change the service's own price objects.
        if (!MyTextUtil.isEmptyString(mItemsParams)) {
            Gson gson = GsonFactory.getSingletonGson();
            ArrayList<Price> orderPrices = gson.fromJson(mItemsParams, new TypeToken<ArrayList<Price>>() {
            }.getType());
            if (orderPrices != null) {
                for (Price orderPrice : orderPrices) {
                    for (Price servicePrice : servicePrices) {
                        if (TextUtils.equals(orderPrice.getPriceId(), servicePrice.getPriceId())) {
                            int quantity = orderPrice.getQuantity();
                            // A quantity of 0 or less in the parameters falls back to the price's
                            // minimum; for example quantity 0 with minimum 2 gives 2.
                            if (quantity <= 0) quantity = servicePrice.getMinBuyNum();
                            servicePrice.setQuantity(quantity);
                            resetPriceSkuInfo(servicePrice, orderPrice.getSkuName());
                            items.add(servicePrice.clonePrice());
                            break;
                        }
                    }
                }
            }
        } else if (cartStoreHashMap != null) {
            // A single preselected price uses its cart entry if one exists; otherwise it gets the
            // launch quantity raised to the minimum, for example minimum 2 and quantity 1 gives 2.
            if (!MyTextUtil.isEmptyString(mPriceId)) {//获取指定报价的价格、SKU信息
                for (Price price : servicePrices) {
                    if (TextUtils.equals(mPriceId, price.getId())) {
                        if (cartStoreHashMap.containsKey(mPriceId)) {
                            CartPrice cartPriceInfo = cartStoreHashMap.get(mPriceId);
                            if (cartPriceInfo != null) {
                                price.setCartId(cartPriceInfo.getCartId());
                                price.setQuantity(cartPriceInfo.getQuantity());
                                resetPriceSkuInfo(price, cartPriceInfo.getSkuName());
                            }
                        } else {
                            price.setQuantity(Math.max(price.getMinBuyNum(), quantity));
                            resetPriceSkuInfo(price, skuName);
                        }
                        items.add(price);
                        break;
                    }
                }
            } else {
                // Without a preselected price, every service price whose cart entry is checked is
                // added, with its cart quantity and SKU.
                for (Price price : servicePrices) {
                    if (cartStoreHashMap.containsKey(price.getId())) {
                        CartPrice cartPriceInfo = cartStoreHashMap.get(price.getId());
                        if (cartPriceInfo != null) {
                            price.setQuantity(cartPriceInfo.getQuantity());
                            price.setCartId(cartPriceInfo.getCartId());
                            if (cartPriceInfo.isChecked()) {
                                price.setChecked(true);
                                resetPriceSkuInfo(price, cartPriceInfo.getSkuName());
                                items.add(price);
                            }
                        }
                    }

                }
            }

        }
        // Quantities saved before the rebuild override the source quantities when they are above
        // 0.
        if (priceQuantityMap != null && priceQuantityMap.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Price price = items.get(i);
                Integer quantity = priceQuantityMap.get(price.getPriceId());
                if (quantity != null && quantity > 0) {
                    price.setQuantity(quantity);
                }
            }

        }

        // Views are built from the final items, which also derives priceType and isQuick.
        createItems(items);
    }

    private void resetPriceSkuInfo(Price price, String needSkuName) {
        // Applies the tariff whose name matches needSkuName; otherwise, for prices that use SKUs,
        // the first tariff. Prices without tariffs keep their values.
        ArrayList<SkuPrice> tariffs = price.getTariffs();
        if (tariffs != null && !tariffs.isEmpty()) {
            boolean resetSkuPriceOk = false;
            if (!MyTextUtil.isEmptyString(needSkuName)) {
                for (SkuPrice tariff : tariffs) {
                    if (TextUtils.equals(tariff.getName(), needSkuName)) {
                        resetSkuPriceOk = true;
                        price.setSkuPrice(tariff.getSourcePrice());
                        price.setSkuVipPrice(tariff.getVipPrice());
                        price.setSkuName(tariff.getName());
                        price.setSkuUnit(tariff.getUnit());
                        break;
                    }
                }
            }
            // An unknown or empty SKU name still gives SKU prices a valid default tariff.
            if (!resetSkuPriceOk && price.isHasUseSku()) {
                SkuPrice tariff = tariffs.get(0);
                price.setSkuPrice(tariff.getSourcePrice());
                price.setSkuVipPrice(tariff.getVipPrice());
                price.setSkuName(tariff.getName());
                price.setSkuUnit(tariff.getUnit());
            }
        }
    }


    private void createItems(ArrayList<Price> items) {
        // Clears and redraws all item rows and derives priceType on the way. It is also called
        // when isAppointment flips, so the rows switch between real and reference prices.
        if (mBinding != null) {
            mBinding.selectBuyPriceItemLayout.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                Price cloneItem = items.get(i);
                // Set before the checked/quantity filter, so the last item in the list decides
                // isQuick.
                isQuick = cloneItem.isQuick();
                if (!cloneItem.isChecked() || cloneItem.getQuantity() <= 0) continue;
                // Once priceType holds a value other than ONLINE or OFFLINE, every rendered item
                // sets it to "HOME". Otherwise the first item's type is taken, and a later item
                // with a different type gives "HOME"; for example ONLINE followed by ONLINE stays
                // ONLINE, while ONLINE followed by HOME_GET gives HOME.
                if (!TextUtils.isEmpty(priceType) && !TextUtils.equals("ONLINE", priceType) && !TextUtils.equals("OFFLINE", priceType)) {
                    priceType = "HOME";
                } else {
                    String tempPriceType = cloneItem.getPriceType();
                    if (!TextUtils.isEmpty(priceType) && !TextUtils.equals(tempPriceType, priceType)) {
                        priceType = "HOME";
                    } else {
                        priceType = tempPriceType;
                    }
                }
                addPrice2Layout(cloneItem, i);
            }
            // Tags and the SMS-code layout depend on the derived priceType, so they are refreshed
            // after the loop.
            refreshOptionalNoteAndQuickLayout();
            if (ca != null) {
                refreshCodeVerifyLayout(ca.getPhone());
            }
        }
    }

    private void refreshOptionalNoteAndQuickLayout() {
        // Preset remark tags come only from the first checked item with a positive quantity; the
        // loop stops there even when that item has no tags.
        ArrayList<String> optionalNoteList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            Price price = items.get(i);

            if (!price.isChecked() || price.getQuantity() <= 0) {
                continue;
            }

            ArrayList<String> list = price.getOptionalNote();

            if (list != null) {
                optionalNoteList.addAll(list);
            }
            break;
        }

        if (!optionalNoteList.isEmpty()) {
            mBinding.buyRemarkMtvg.setMultipleSelection(true);
            mBinding.buyRemarkMtvg.setVisibility(View.VISIBLE);
            mBinding.buyRemarkMtvg.setTextViews(optionalNoteList, true);
            // Reapplies the user's earlier tag selection to the rebuilt tag views.
            mBinding.buyRemarkMtvg.setSelectedList(remarkSelectedList);
        } else {
            mBinding.buyRemarkMtvg.setVisibility(View.GONE);
        }
    }

    private boolean getPriceMinBill(ArrayList<Price> items, double minBill) {
        // True when any item's VIP price reaches minBill; for example minBill 0 makes every
        // non-negative price qualify.
        for (Price price : items) {
            double vipPrice = price.getVipPriceCheck();
            if (ArithTool.round(vipPrice - minBill) >= 0) {
                return true;
            }
        }

        return false;
    }

    private void refreshTechnicianShowin() {
        // The row is hidden and mTechnician dropped unless technicians can be chosen or the
        // carried technician confirms immediately (type 0).
        if (!mService.isCanChooseTechnician() && (mTechnician == null || mTechnician.getTechConfirmType() != 0)) {
            mTechnician = null;
            mBinding.buySelectServiceTechnician.setVisibility(View.GONE);
            return;
        }

        int count = 0;
        // 多选时，不能选择技师，只能单选
        if (!canLoadShopList()) {
            count = 0;
            for (Price item : items) {
                if (item.isChecked() && item.getQuantity() > 0) {
                    count++;
                }
            }
        }

        // count stays 0 for shop-list orders, so their technician row is hidden; otherwise the row
        // shows only when exactly one checked item has a quantity.
        mBinding.buySelectServiceTechnician.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        refreshTechnicianInfo();
    }

    private void refreshTechnicianInfo() {
        // Null shows the placeholder hint; otherwise name, optional sex, and (for quick prices)
        // the service name are shown with the photo.
        if (mTechnician == null) {
            mBinding.buySelectTvServiceTechnician2.setText("");
            mBinding.buySelectTvServiceTechnician.setText("");
            mBinding.buySelectTvServiceTechnician.setHint("请选择服务人员");
            mBinding.buySelectTechnicianIcon.setVisibility(View.GONE);
        } else {
            mBinding.buySelectTvServiceTechnician2.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));

            // Quick-price items add the technician's service name to the label.
            if (isQuick) {
                if (MyTextUtil.isEmptyString(mTechnician.getSex())) {
                    mBinding.buySelectTvServiceTechnician.setText(String.format(" %s", MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName())));
                } else {
                    mBinding.buySelectTvServiceTechnician.setText(String.format(" %s %s", mTechnician.getSex(), MyTextUtil.getStringDefaultEmpty(mTechnician.getServiceName())));
                }
            } else {
                if (MyTextUtil.isEmptyString(mTechnician.getSex())) {
                    mBinding.buySelectTvServiceTechnician.setText("");
                } else {
                    mBinding.buySelectTvServiceTechnician.setText(String.format(" %s", mTechnician.getSex()));
                }
            }
            // The name's width is limited so name and label fit beside the row's fixed parts on
            // one line.
            mBinding.buySelectTvServiceTechnician2.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 179) - MyTextUtil.getStringWidth(mBinding.buySelectTvServiceTechnician));

            mBinding.buySelectTvServiceTechnician.setHint("");

            MyImageLoader.getInstance().loadCircleImagePH(this, mTechnician.getPhotoURL(), R.mipmap.icon_head_comment, mBinding.buySelectTechnicianIcon);
            mBinding.buySelectTechnicianIcon.setVisibility(View.VISIBLE);
            // A technician who cannot be changed is shown without the arrow, and the row is
            // disabled.
            if (mService.isCanChooseTechnician()) {
                setTextViewRightDrawable(mBinding.buySelectTvServiceTechnician, R.mipmap.img_arrow_black_5_10);
                mBinding.buySelectServiceTechnician.setEnabled(true);
            } else {
                MyTextUtil.clearTextViewDrawable(mBinding.buySelectTvServiceTechnician);
                mBinding.buySelectServiceTechnician.setEnabled(false);
            }
        }
    }

    /**
     * 刷新选择店铺和技师的View数据
     */
    private void refreshSelectShopView() {
        // Shows the chosen shop and, if one is marked selected, its first selected technician with
        // photo; with no shops, the hint is shown.
        if (selectShopList == null || selectShopList.isEmpty()) {
            mBinding.buySelectTvServiceShop.setText("");
            mBinding.buySelectTvServiceShop.setHint("请选择服务商家");
            mBinding.buySelectShopIcon.setVisibility(View.GONE);
            mBinding.buySelectTvServiceShopTech.setVisibility(View.GONE);
        } else {
            mBinding.buySelectShopIcon.setVisibility(View.VISIBLE);
            mBinding.buySelectTvServiceShop.setHint("");

            // Guards against a position left over from a longer list.
            if (selectShopList.size() <= selectShopPosition) {
                selectShopPosition = 0;
            }

            SelectShop selectShop = selectShopList.get(selectShopPosition);
            ArrayList<Technician> selectTechList = selectShop.getTechs();

            // -1 means no technician in the chosen shop is marked selected, so only the shop title
            // is shown.
            int index = -1;
            if (selectTechList != null) {
                for (int i = 0; i < selectTechList.size(); i++) {
                    if (selectTechList.get(i).isSelected()) {
                        index = i;
                        break;
                    }
                }
            }

            if (index == -1) {
                mBinding.buySelectShopIcon.setVisibility(View.GONE);
                mBinding.buySelectTvServiceShopTech.setVisibility(View.GONE);
                mBinding.buySelectTvServiceShop.setText(MyTextUtil.getStringDefaultEmpty(selectShop.getTitle()));
            } else {
                Technician technician = selectTechList.get(index);
                mBinding.buySelectShopIcon.setVisibility(View.VISIBLE);
                mBinding.buySelectTvServiceShopTech.setVisibility(View.VISIBLE);
                mBinding.buySelectTvServiceShopTech.setText(MyTextUtil.getStringDefaultEmpty(technician.getName()));

                if (MyTextUtil.isEmptyString(technician.getSex())) {
                    mBinding.buySelectTvServiceShop.setText(String.format(" %s", MyTextUtil.getStringDefaultEmpty(selectShop.getTitle())));
                } else {
                    mBinding.buySelectTvServiceShop.setText(String.format(" %s %s", technician.getSex(), MyTextUtil.getStringDefaultEmpty(selectShop.getTitle())));
                }

                mBinding.buySelectTvServiceShopTech.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 179)
                        - MyTextUtil.getStringWidth(mBinding.buySelectTvServiceShop));

                MyImageLoader.getInstance().loadCircleImageE(this, technician.getPhotoURL(), R.mipmap.img_tech_big_photo_default, mBinding.buySelectShopIcon);
            }
        }
    }

    // 刷新额外布局的信息
    private void refreshExtraLayout() {
        // Redraws the extra-fee section and works out whether the price breakdown block has any
        // visible rows.
        if (MyTextUtil.isEmptyString(jsonParam)) {
            mBinding.buyTvSelectExtraDesc.setText("");
            mBinding.buyTvSelectExtraDesc.setHint("请设置" + mService.getExtraLabel());
        } else {
            mBinding.buyTvSelectExtraDesc.setText("修改设置");
        }

        // Fee rows show only when the breakdown total is above 0. Without itemised fees one row
        // uses the breakdown's name, note and total; otherwise each itemised fee gets its own row.
        if (mMTFee != null && mMTFee.getAllBill() > 0) {
            mBinding.buyPriceExtrafeeLayout.setVisibility(View.VISIBLE);
            mBinding.buyPriceExtrafeeLayout.removeAllViews();

            ArrayList<ExtraFee> extraFeeList = mMTFee.getExtraFee();
            View extraFeeView;

            if (extraFeeList == null || extraFeeList.isEmpty()) {
                View.OnClickListener listener = null;
                // For technicians tagged with that therapist label, the single fee row opens the
                // technician's route map to the service address.
                if (mTechnician != null && TextUtils.equals(mTechnician.getTags(), "保健理疗师")) {
                    listener = view -> {
                        if (mTechnician == null) {
                            return;
                        }
                        new MyTechRouteMapPageManager(this, mTechnician, mMTFee, appointTime).toTechMapRouteActivity(ca);
                    };
                }

                extraFeeView = createExtraItemView(mMTFee.getName(), mMTFee.getNote(), mMTFee.getAllBill(), false, listener);
                mBinding.buyPriceExtrafeeLayout.addView(extraFeeView);
            } else {
                for (ExtraFee item : extraFeeList) {
                    extraFeeView = createExtraItemView(item.getExtraFeeName(), item.getNote(), item.getExtraFeeBill(), false, null);
                    mBinding.buyPriceExtrafeeLayout.addView(extraFeeView);
                }
            }

            // A discount above 0.009 is shown as a negative red row; the threshold keeps rounding
            // leftovers from showing as a discount.
            if (mMTFee.getPreferentialBill() > 0.009) {
                extraFeeView = createExtraItemView(mMTFee.getPreferentialName(), mMTFee.getPreferentialNote(), -Math.abs(mMTFee.getPreferentialBill()), true, null);
                mBinding.buyPriceExtrafeeLayout.addView(extraFeeView);
            }
        } else {
            mBinding.buyPriceExtrafeeLayout.setVisibility(View.GONE);
        }

        // The breakdown block shows when at least one of the coupon, extra fee, visit fee or VIP
        // rows is visible.
        int count = 0;
        if (!MyTextUtil.isEmptyString(couponId) || couponCount > 0) {
            mBinding.buySelectCoupons.setVisibility(View.VISIBLE);
            count++;
        } else {
            mBinding.buySelectCoupons.setVisibility(View.GONE);
        }

        if (mBinding.buyPriceExtrafeeLayout.getVisibility() == View.VISIBLE) {
            count++;
        }

        if (mBinding.buyPriceShangmenfeiLayout.getVisibility() == View.VISIBLE) {
            count++;
        }

        if (mBinding.buyPriceVipLayout.getVisibility() == View.VISIBLE) {
            count++;
        }

        mBinding.buyPriceBillAllLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    // 动态创建一个额外条目
    private View createExtraItemView(String name, String desc, double bill, boolean isRed, View.OnClickListener listener) {
        // Inflates one fee row; negative bills turn red through setTextViewSpanStr, isRed colours
        // the description, and a listener adds an arrow and makes the whole row clickable.
        View view = View.inflate(this, R.layout.item_extra_fee_layout, null);
        TextView tv_name = view.findViewById(R.id.buy_price_tv_extrafee_name);
        TextView tv_desc = view.findViewById(R.id.buy_price_tv_extrafee_desc);
        TextView tv_bill = view.findViewById(R.id.buy_price_extrafee);

        if (isRed) {
            tv_desc.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        }

        if (listener != null) {
            MyTextUtil.setTextViewRightDrawable(this, tv_bill, R.mipmap.img_arrow_black_5_10);
            view.setOnClickListener(listener);
        }

        tv_name.setText(name);
        tv_desc.setText(MyTextUtil.getStringDefaultEmpty(desc));
        setTextViewSpanStr(tv_bill, bill);

        return view;
    }

    private void refreshTotalMoneyStatus(boolean mustRefreshCoupons) {
        // 计算总人民币
        boolean hasVip = false;
        // Recomputes item totals, VIP saving and visit fee, shows the payable amount, switches
        // appointment mode, reapplies the payment choice, and optionally refreshes coupons.
        // Without a coupon refresh it ends in refreshExtraLayout; with one, the coupon callbacks
        // come back here with false.
        double moneyVip = 0, moneyPreferential = 0;
        StringBuilder sb = new StringBuilder();
        totalMoney = 0;
        hasAllZhimaCredit = true;
        for (Price item : items) {
            double vipPrice = item.getVipPriceCheck();
            // The normal price is the SKU price when it is used and above 0.009, otherwise the
            // base price; only the VIP price goes into totalMoney.
            double normalPrice = item.isHasUseSku() && item.getSkuPrice() > 0.009 ? item.getSkuPrice() : item.getPrice();
            totalMoney += (vipPrice * item.getQuantity());
            moneyVip += (vipPrice * item.getQuantity());
            moneyPreferential += (normalPrice * item.getQuantity());
            // The id list is collected for the coupon request and finished only when coupons are
            // refreshed.
            sb.append(item.getId()).append(",");
            if (!item.isZhimaCredit()) {
                hasAllZhimaCredit = false;
            }

            if (item.isCheckShowVip()) {
                hasVip = true;
            }
        }

        // 刷新vip布局
        if (hasVip && moneyPreferential - moneyVip > 0.009) {
            // Example: normal 100 × 2 = 200 and VIP 80 × 2 = 160 gives a −40 VIP row.
            mBinding.buyPriceVipLayout.setVisibility(View.VISIBLE);
            setTextViewSpanStr(mBinding.buyPriceVipBill, -Math.abs((moneyPreferential - moneyVip)));
        } else {
            mBinding.buyPriceVipLayout.setVisibility(View.GONE);
        }

        // 看看是否满足免上门费条件
        double noFixFeeBill = ArithTool.round(mService.getNoFixFeePrice());
        // The visit fee is charged when the free threshold is 0 or not yet reached. For example
        // threshold 100 and items 80 leave 20, so the fee applies; items 120 give −20, so it is
        // waived.
        double matchFixFeeBill = ArithTool.round(noFixFeeBill - totalMoney - extraFee);
        if ((matchFixFeeBill > 0 || noFixFeeBill == 0) && mService.getFixFee() > 0) {
            mBinding.buyPriceShangmenfeiLayout.setVisibility(View.VISIBLE);
            fixFee = mService.getFixFee();
            setTextViewSpanStr(mBinding.buyPriceShangmenfei, fixFee);

            // 是否有免费上门费设置吧
            if (noFixFeeBill == 0) {
                mBinding.buyPriceShangmenfeiSm.setText("");
            } else {
                mBinding.buyPriceShangmenfeiSm.setText(String.format("(满%s元免收)", df.format(noFixFeeBill)));
            }

            String categoryId = mService.getCategoryId();
            Config config = UserManager.getInstance(this).getConfig();
            String s;

            // The fee label can be renamed per category in the config; otherwise the default label
            // is used.
            if (config != null && config.getFixFeeName() != null) {
                s = config.getFixFeeName().get(categoryId);
            } else {
                s = null;
            }

            if (TextUtils.isEmpty(s)) {
                s = "上门费";
            }

            mBinding.buyPriceShangmenfeiName.setText(s);
        } else {
            fixFee = 0;
            setTextViewSpanStr(mBinding.buyPriceShangmenfei, fixFee);
            mBinding.buyPriceShangmenfeiLayout.setVisibility(View.GONE);
        }

        // Uses couponsBill as it stands; a coupon refresh started below may change it and redraw
        // through loadManualCoupons.
        double totalMoneyC = totalMoney - couponsBill;
        double totalMoneyToSiring = totalMoneyC + fixFee + extraFee;
        // Amounts below 0.009, including negative ones when a coupon exceeds the total, show as 0.
        if (totalMoneyToSiring < 0.009) {
            mBinding.buyPriceText.setText("0元");
        } else {
            mBinding.buyPriceText.setText(String.format("%s元", df.format(totalMoneyToSiring)));
        }

        // 在这里判断一下，当前订单价格是否达到预约下单的最低价格
        double appointmentMinBill = mService.getAppointmentMinBill();
        // 服务支持预约下单，且有商品价格不低于预约最低价时，走预约流程
        int supportAPP = mService.getSupportAppointment();
        // Appointment mode drops the coupon amount and hides the price and pay layouts; coupons
        // are not refreshed in this mode.
        if (supportAPP == 1 && getPriceMinBill(items, appointmentMinBill)) {
            if (!isAppointment) {
                isAppointment = true;
                createItems(items);
            }

            mBinding.buySelectCoupons.setVisibility(View.GONE);
            this.couponsBill = 0;
            mBinding.buyPriceTextLayout.setVisibility(View.GONE);
            mBinding.buyPriceSupportAppointmentText.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
            mustRefreshCoupons = false;
        } else {
            if (isAppointment) {
                isAppointment = false;
                createItems(items);
            }

            mBinding.buyPriceTextLayout.setVisibility(View.VISIBLE);
            mBinding.buyPriceSupportAppointmentText.setVisibility(View.GONE);
            payLayout.setVisibility(View.VISIBLE);

            // The first time the pay layout appears, the zhima row is shown if all items allow it
            // and the wallet balance is requested.
            if (money_wallet == -1) {
                btnPayZhima.setVisibility(hasAllZhimaCredit ? View.VISIBLE : View.GONE);
                loadUserWalletInfo();
            }
        }

        // 线上/线下价格类型不显示上门费
        if (TextUtils.equals(priceType, "ONLINE") || TextUtils.equals(priceType, "OFFLINE")) {
            mBinding.buyPriceShangmenfeiLayout.setVisibility(View.GONE);
        }

        // The savings note shows only while a coupon amount is applied.
        if (couponsBill > 0) {
            mBinding.buyPriceTextDesc.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = Util.getDecimalFormat();
            mBinding.buyPriceTextDesc.setText(String.format(Locale.CHINA, "已优惠 %s元", decimalFormat.format(Math.abs(couponsBill))));
        } else {
            mBinding.buyPriceTextDesc.setVisibility(View.GONE);
        }

        // Reapplied with closePayLayout = true, so an earlier wallet choice stays on instead of
        // toggling off.
        setPaySelected(lastSelectedRadioView, true);

        if (mustRefreshCoupons) {
            // Drops the trailing comma, for example "a,b," becomes "a,b"; an empty list stays "".
            priceIds = sb.toString();
            if (priceIds.contains(",")) {
                priceIds = priceIds.substring(0, priceIds.length() - 1);
            }

            double money = ArithTool.round(totalMoney + fixFee + extraFee);
            String dwid = mService.isCanChooseTechnician() ? getSelectedTechDwid(true) : null;
            // Asks the server for applicable coupons at the payable amount, time and selected
            // technician, and auto-applies the first one returned.
            UserManager.getInstance(this).findUserCoupons(mService.getId(), "false", false, money, priceIds, null, appointTime, dwid, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    List<Coupon> couponList = new ArrayList<>();

                    JSONArray data = response.optJSONArray("data");
                    if (data != null) {
                        Gson gson = GsonFactory.getSingletonGson();
                        for (int i = 0; i < data.length(); i++) {
                            Coupon c = gson.fromJson(data.optJSONObject(i).toString(), Coupon.class);
                            couponList.add(c);
                        }
                    }

                    // couponCount shows whether the coupon row is visible; with no coupons the row
                    // is reset and the amount set to 0.
                    couponCount = couponList.size();
                    boolean isDWCoupon = false;

                    if (couponCount > 0) {
                        Coupon coupon = couponList.get(0);
                        isDWCoupon = TextUtils.equals(coupon.getType(), "daoway");

                        BuyActivity.this.couponId = coupon.getId();
                        BuyActivity.this.couponsBill = coupon.getBill();

                        mBinding.selectBuyCouponsTvText.setText(String.format("(%s)", coupon.getName()));
                        mBinding.selectBuyCouponsTvTextSm.setVisibility(View.GONE);
                        setTextViewSpanStr(mBinding.selectBuyCouponsTvBill, -Math.abs(couponsBill));
                        mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                    } else {
                        BuyActivity.this.couponId = null;

                        mBinding.selectBuyCouponsTvText.setText("");
                        mBinding.selectBuyCouponsTvTextSm.setVisibility(View.VISIBLE);
                        mBinding.selectBuyCouponsTvBill.setText("");
                        mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                        BuyActivity.this.couponsBill = 0;
                    }
                    mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);

                    // Always followed by the search for claimable shop coupons, which ends by
                    // redrawing totals without another coupon refresh.
                    loadManualCoupons(isDWCoupon);
                }

                @Override
                public void onFail(String message, int errorCode, boolean isError) {
                    // On failure, coupons are cleared and the claimable-coupon search still runs,
                    // so the screen ends in the same redraw.
                    showAlertDialog(message);

                    couponId = null;
                    couponCount = 0;

                    mBinding.selectBuyCouponsTvText.setText("");
                    mBinding.selectBuyCouponsTvTextSm.setVisibility(View.VISIBLE);
                    mBinding.selectBuyCouponsTvBill.setText("");
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                    couponsBill = 0;

                    loadManualCoupons(false);
                }
            });
        } else {
            refreshExtraLayout();
        }
    }

	/**
	 * Rejects emoji in the door number by putting back the last accepted text, and writes each
	 * accepted value into ca.doorNum. The setText call runs this listener again with the reverted
	 * text, which passes.
	 */
	private class MyAddressTextWatcherReal implements TextWatcher{

        private String tmp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// An empty field stores "" so ca never keeps an old door number.
			if (!TextUtils.isEmpty(s)) {
				if (Util.containsEmoji(s.toString())) {
					mBinding.buyEditRealAddress.setText(tmp);
					MyToast.showToast(BuyActivity.this, "不支持此表情输入");
				}else {
                    tmp = mBinding.buyEditRealAddress.getText().toString();
                }
			}else{
                tmp = "";
            }
			
			if (ca != null) {
				ca.setDoorNum(tmp);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	/**
	 * Same emoji rejection as the door-number watcher, for the contact name written into ca.
	 */
	private class MyAddressContactTextWatcher implements TextWatcher{

        private String tmp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!TextUtils.isEmpty(s)) {
				if (Util.containsEmoji(s.toString())) {
					mBinding.buyEditContact.setText(tmp);
					MyToast.showToast(BuyActivity.this, "不支持此表情输入");
				}else {
                    tmp = mBinding.buyEditContact.getText().toString();
                }
			}else{
                tmp = "";
            }
			
			if (ca != null) {
				ca.setContactPerson(tmp);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	/**
	 * Writes every change into ca.phone and re-evaluates whether an SMS code is needed for the new
	 * number.
	 */
	private class MyPhoneContactTextWatcher implements TextWatcher{


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (ca != null) {
				ca.setPhone(s.toString());
			}
			
			// Also runs when setInputData or the contact picker fills the field.
			refreshCodeVerifyLayout(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	}
	
	/**
	 * Sets the buy button's label and enabled state from the minimum purchase, appointment mode,
	 * total and payment choice, then reloads the wallet or pay config when the payable amount or
	 * selection changed.
	 */
	private void refreshBuyBtnStatus() {
		double deYuanBi = ArithTool.round((totalMoney - mService.getMinBuyPrice()));
		double appointmentMinBill = mService.getAppointmentMinBill();
		// Appointment mode only says "book now", as long as the minimum purchase is met.
		if (mService.getSupportAppointment() == 1 && getPriceMinBill(items, appointmentMinBill)) {
			if (deYuanBi >= 0) {
				mBinding.buyBtnBuy.setText("立即预约");
				mBinding.buyBtnBuy.setEnabled(true);
			}else {
				mBinding.buyBtnBuy.setEnabled(false);
				String app = df.format(mService.getMinBuyPrice() - totalMoney);
				mBinding.buyBtnBuy.setText(String.format("差%s元起购", app));
			}
		}else{
			// deYuanBi is total minus minimum; a negative value disables the button and shows the
			// missing amount, for example minimum 100 and total 80 gives "20 short".
			if (deYuanBi >= 0) {
				// Zero-cost orders just book; otherwise the label depends on zhima (open versus
				// not yet open) or normal payment.
				if(totalMoney + fixFee + extraFee > 0.009) {
					if(btnPayZhima.isSelected()) {
						if(checkHasOpenZhimaCredit()) {
							mBinding.buyBtnBuy.setText("0元预约，先享后付");
						}else {
							mBinding.buyBtnBuy.setText("开通并预约");
						}
					}else {
						mBinding.buyBtnBuy.setText("预约并支付");
					}
				}else {
					mBinding.buyBtnBuy.setText("立即预约");
				}
				mBinding.buyBtnBuy.setEnabled(true);
			}else {
				mBinding.buyBtnBuy.setEnabled(false);
				String app = df.format(mService.getMinBuyPrice() - totalMoney);
				mBinding.buyBtnBuy.setText(String.format("差%s元起购", app));
			}
		}
		
		// The key joins the rounded payable amount with the two flags, for example
		// "70.0truefalse", so unrelated redraws do not refetch the pay config.
		double realPay = ArithTool.round(totalMoney - couponsBill + fixFee + extraFee);
		StringBuilder builder = new StringBuilder();
		builder.append(realPay).append(btnPayAlipay.isSelected()).append(btnPayWallet.isSelected());
		// The first change while the balance is unknown loads the wallet, whose callback then
		// loads the config.
		if(!TextUtils.equals(payConfigOldStr, builder.toString())) {
			payConfigOldStr = builder.toString();
			if(money_wallet == -1) {
				loadUserWalletInfo();
			}else {
				loadBankPayConfig();
			}
		}
	}
	/**
	 * Uses the cached user; a missing user counts as not opened.
	 */
	private boolean checkHasOpenZhimaCredit() {
		User user = UserManager.getInstance(this).getUserInfo();
		return  user != null && TextUtils.equals(user.getZhimaStatus(), "VALID");
	}

	/**
	 * Formats an absolute amount with a currency sign (minus and red for negatives) and enlarges
	 * the whole-number part. For example, if the formatter gives "12.50", the span covers "12" in
	 * "-¥12.50".
	 */
	private void setTextViewSpanStr(TextView view, double value){

		String tmp = Util.getDecimalFormat00().format(Math.abs(value));
		if(value < 0){
			tmp = String.format(Locale.CHINA, "-¥%s", tmp);
			view.setTextColor(ContextCompat.getColor(this, R.color.style_red));
		}else{
			tmp = String.format(Locale.CHINA, "¥%s", tmp);
			view.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		}

		SpannableString span = new SpannableString(tmp);
		// The enlarged part runs from just after the currency sign up to the last dot, so the
		// formatted amount must contain a decimal point.
		span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 14)), tmp.indexOf("¥") + 1, tmp.lastIndexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(span);
	}

	/**
	 * Looks for claimable shop coupons that beat the current discount and, if one exists, switches
	 * the row to a "claim" prompt instead of an applied coupon. fromNow lets a coupon that only
	 * equals the current discount win.
	 */
	private void loadManualCoupons(boolean fromNow){
		Community community = CommunityManager.getInstance(this).getCommunity();
		User user = UserManager.getInstance(this).getUser();
		StringBuilder builder = new StringBuilder();
		builder.append(DaowayApplication.BASE_URL).append("/daoway/rest/promotion/manual_coupons");
		try {
			// The city comes from the current community, not from ca; any encoding failure is
			// logged and the request goes out with the part built so far.
			builder.append("?manualCity=").append(URLEncoder.encode(community.getCity(), "UTF-8"));

			if(user != null){
				builder.append("&userId=").append(user.getUserId());
			}
			if(mService != null){
				builder.append("&serviceId=").append(mService.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DownloadTask mcodeTask = new DownloadTask();
		mcodeTask.mUrl = builder.toString();
		mcodeTask.mTag = "getCoupons";
		mcodeTask.mId = "getCoupons";
		mcodeTask.cookieStatus = 2;
		DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
		downloadCenter.start(mcodeTask, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject json) {
				JSONArray data = json.optJSONArray("data");
				String couponId = null;
				// Starts from the applied amount, so only a strictly larger claimable coupon
				// replaces it, or an equal one when fromNow is set.
				double bill = couponsBill;
				if(data != null){
					Gson gson = GsonFactory.getSingletonGson();
					double money = ArithTool.round(totalMoney + fixFee + extraFee);
					for (int i = 0; i < data.length(); i++) {
						Coupon coupon = gson.fromJson(data.optJSONObject(i).toString(), Coupon.class);
						// A candidate must be claimable, of the shop type, and have its minimum
						// covered by the payable amount.
						if(coupon.isCanLinqu() && TextUtils.equals(coupon.getType(), "shangjia")){

							if(ArithTool.round(money - coupon.getMinBill()) >= 0){
								double cdb = coupon.getBill();
								double offset = ArithTool.round(cdb - bill);
								// Example: applied 10 and claimable coupons 8, 12, 12 picks the
								// first 12; with fromNow the second 12 (offset 0) would replace
								// it.
								if(offset > 0 || (fromNow && offset == 0)){	//选择最优的
									bill = cdb;
									couponId = coupon.getId();
								}
							}
						}
					}
				}

				if(couponId != null){
					mBinding.selectBuyCouponsTvManual.setText(String.format("领券可减%s元", df.format(bill)));
					mBinding.selectBuyCouponsTvManual.setVisibility(View.VISIBLE);

					mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
					// The applied coupon is cleared so the user claims the better one, while
					// couponCount 1 keeps the row visible.
					BuyActivity.this.couponId = null;
					couponCount = 1;
					mBinding.selectBuyCouponsTvText.setText("");
					mBinding.selectBuyCouponsTvTextSm.setVisibility(View.GONE);
					mBinding.selectBuyCouponsTvBill.setText("");
					couponsBill = 0;
				}else{
					mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
				}
				// Redraws totals without a coupon refresh, which ends this chain in
				// refreshExtraLayout.
				refreshTotalMoneyStatus(false);
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean isError) {
				MyToast.showToast(BuyActivity.this, errorMsg);
                if (mBinding != null){
                    mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
                }
				// A failed request still redraws so the page does not stay on stale totals.
				refreshTotalMoneyStatus(false);
			}
		});
	}
	
	/**
	 * Inflates one item row with SKU, price, picture and quantity controls. The handlers find the
	 * current entry in items by priceId or work on the captured Price, then clear coupons or extra
	 * settings and reload the shop list or fees.
	 */
	private void addPrice2Layout(final Price price, final int pos){
		View view = View.inflate(this, R.layout.layout_buy_price_item, null);
		ImageView imgIcon = view.findViewById(R.id.buy_price_item_iv_icon);
		TextView tvName = view.findViewById(R.id.buy_price_item_tv_name);
		View skuLayout = view.findViewById(R.id.buy_price_item_sku_layout);
		TextView  tvSku = view.findViewById(R.id.buy_price_item_tv_sku);

		TextView tvPrice = view.findViewById(R.id.buy_price_item_tv_price);
		TextView tvPriceUnit = view.findViewById(R.id.buy_price_item_tv_price_unit);
		final TextView tvPurchaseNum = view.findViewById(R.id.buy_price_item_tv_buy_num);
		MyTextUtil.setViewBackgroundDrawable(tvPurchaseNum, 0xFFEFEFEF, 3);
		tvPurchaseNum.setTextColor(0xFF090909);
		ImageView imgReduce = view.findViewById(R.id.buy_price_item_buy_reduce);
		ImageView imgAppend = view.findViewById(R.id.buy_price_item_buy_append);
		View topLine = view.findViewById(R.id.buy_price_item_top_line);
		// The top divider is hidden for the first row.
		topLine.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
		
		tvName.setText(price.getName());
		
		final String skuName = price.getSkuName();

		// Items with a SKU show a SKU selector and a single-line name; others get two lines for
		// the name.
		if(!TextUtils.isEmpty(skuName)){
			tvSku.setText(skuName);
			tvName.setMaxLines(1);
			skuLayout.setVisibility(View.VISIBLE);
			skuLayout.setOnClickListener((v)->{
				// The captured price may be stale after a rebuild, so the live entry with the same
				// priceId in items is passed to the dialog.
				Price resultPrice = price;
				String priceId = resultPrice.getPriceId();
				for (Price item : items) {
					if(TextUtils.equals(item.getPriceId(), priceId)){
						resultPrice = item;
						break;
					}
				}
				resultPrice.setSupportAppointment(mService.getSupportAppointment());
				resultPrice.setAppointmentMinBill(mService.getAppointmentMinBill());
				// The picked SKU is copied onto the matching item, the row's price is redrawn, and
				// the fee and total chain runs again.
				SelectPriceSkuDialog dialog = new SelectPriceSkuDialog(this, "确定选择", ca.getCity(), price1 -> {
					double realPrice = 0;	//根据是否使用skuPrice来取单价
					for (Price priceTmp : items) {
						if(TextUtils.equals(priceTmp.getPriceId(), priceId)){
							priceTmp.setSkuName(price1.getSkuName());
							priceTmp.setSkuUnit(price1.getSkuUnit());
							priceTmp.setSkuPrice(price1.getSkuPrice());
							priceTmp.setSkuVipPrice(price1.getSkuVipPrice());

							// Same unit-price rule as the initial render: the SKU price when used
							// and above 0.009, otherwise the base price.
							if(priceTmp.isHasUseSku() && priceTmp.getSkuPrice() > 0.009){
								realPrice = priceTmp.getSkuPrice();
							}else{
								realPrice = priceTmp.getPrice();
							}
							break;
						}
					}

					tvSku.setText(price1.getSkuName());

					// A real price shows unless the screen is in appointment mode or the price is
					// 0; without a SKU unit the currency sign is put in front.
					if(!isAppointment && realPrice != 0) {
						String price2 = price1.getSkuUnit();
						String price3;
						if(MyTextUtil.isEmptyString(price2)) {
							price3 = "¥" + Util.getDecimalFormat().format(realPrice);
							tvPriceUnit.setText("");
						}else {
							price3 = Util.getDecimalFormat().format(realPrice);
							tvPriceUnit.setText(price2);
						}
						MyTextUtil.setTheirViewPriceStr(tvPrice, 11, price3);
					}else {
						tvPrice.setVisibility(View.GONE);
						tvPriceUnit.setText("");
					}

					// A new SKU changes the amounts, so dynamic fees and totals are reloaded.
					loadDynamicExtraFee();
				});
				dialog.showDialog(resultPrice, false);
			});
		}else{
			tvName.setMaxLines(2);
			skuLayout.setVisibility(View.GONE);
		}
		
		
		/*若用户选择了sku，则默认选择该sku的单价参考，否则默认选择服务类型单价*/
		double realPrice = 0;	//根据是否使用skuPrice来取单价
		// The SKU price is used only when the SKU is in use and positive, otherwise the service
		// type's base price.
		if(price.isHasUseSku() && price.getSkuPrice() > 0.009){
			realPrice = price.getSkuPrice();
		}else{
			realPrice = price.getPrice();
		}
		
		// In appointment mode or at 0, the main price is hidden and the unit line shows the amount
		// with the price unit as a reference price.
		if(!isAppointment && realPrice != 0) {
			String price2 = price.getSkuUnit();
			String price3;
			if(MyTextUtil.isEmptyString(price2)) {
				price3 = "¥" + Util.getDecimalFormat().format(realPrice);
				tvPriceUnit.setText("");
			}else {
				price3 = Util.getDecimalFormat().format(realPrice);
				tvPriceUnit.setText(price2);
			}
			MyTextUtil.setTheirViewPriceStr(tvPrice, 11, price3);
		}else {
			tvPrice.setVisibility(View.GONE);

			tvPriceUnit.setText(String.format("%s%s(参考价)", df.format(realPrice), price.getPriceUnit()));
		}
		
		String picUrl = price.getPicUrl();
		MyImageLoader.getInstance().loadRoundImagePH(this, picUrl, R.mipmap.img_pic_default, 6, imgIcon);
		tvPurchaseNum.setText(String.valueOf(price.getQuantity())); 
		// The captured Price object is what the quantity buttons change, and the row's text view
		// mirrors it.
		imgReduce.setOnClickListener(new MySubItemReduceClickListener(tvPurchaseNum, price));
		imgAppend.setOnClickListener(new MySubItemAppendClickListener(tvPurchaseNum, price));
		// Tapping the number opens a direct quantity editor; a confirmed value replaces the
		// quantity and runs the same coupon and fee reset as the plus/minus buttons.
		tvPurchaseNum.setOnClickListener(v -> {
            if(Util.isFastDoubleClick()){
                return;
            }

            int num = Integer.parseInt(tvPurchaseNum.getText().toString());
            EditPriceQuantityDialog dialog = new EditPriceQuantityDialog(this, price, num, num1 -> {
                price.setQuantity(num1);
                tvPurchaseNum.setText(String.valueOf(num1));

                // Quantity changes make the current coupon and extra settings invalid, so both are
                // cleared before the fees are reloaded.
                couponsBill = 0;
                clearExtraJsonParam();
                if (canLoadShopList()) {
                    loadSelectShopList();
                } else {
                    loadDynamicExtraFee();
                }
            });
        });
		
		// Rows are added in items order; the minus button's delete relies on this order to remove
		// the right view.
		mBinding.selectBuyPriceItemLayout.addView(view);
	}
	
	/* 地址栏 */ 
	private void initAddrView() {
		//点击地址栏第一个item
		mBinding.buyLayoutAddressView01.setOnClickListener(this);
		//选择性别
		mBinding.buyContactGender1.setOnClickListener(this);
		mBinding.buyContactGender2.setOnClickListener(this);
		//删除按钮
		mBinding.buyDstAddressRemove.setOnClickListener(this);
		//地址栏
		mBinding.buyEditDetailsAddressLayout.setOnClickListener(this);
		mBinding.buyBtnAppendDstAddress.setOnClickListener(this);
		mBinding.buyDstAddressLayout.setOnClickListener(this);
		//地址栏门牌号
		mBinding.buyEditRealAddress.addTextChangedListener(new MyAddressTextWatcherReal());
		//地址栏联系人
		mBinding.buyEditContact.addTextChangedListener(new MyAddressContactTextWatcher());
		//地址栏联系电话
		mBinding.buyEditPhone.addTextChangedListener(new MyPhoneContactTextWatcher());
		// Puts the code button into its idle enabled state before any countdown runs.
		mBinding.addressEditBtnGetCode.setOnClickListener(this);
		refreshBtnVerifyStatus(0);
		// Starts the address load, which ends in setInputData and the service load.
		refreshAddrData();
	}
	
	/**
	 * 加载默认地址列表 
	 */
	private void refreshAddrData() {
		// Loads the user's saved addresses and the phones that need no code, picks an address for
		// the current community when ca is not set yet, then fills the form or falls back to a
		// default address.
		showProgressCountDialog();
		UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject json) {
                String tmpCommunityAddressId = "";
                // No verifyPhone array clears the list, so every non-user phone then needs a code.
                JSONArray phoneArr = json.optJSONArray("verifyPhone");
                if(phoneArr != null){
                    phoneList = GsonFactory.getSingletonGson().fromJson(phoneArr.toString(), new TypeToken<ArrayList<String>>(){}.getType());
                }else{
                    phoneList = null;
                }

				JSONArray dataArr = json.optJSONArray("data");
                if(dataArr != null){
                    Gson gson = GsonFactory.getSingletonGson();
                    // An address restored after recreation is kept; only a fresh launch picks one
                    // from the list.
                    if(ca == null) {
                        String tmpCommunityId = "";
                        try {
                            Community tmpCommunity = CommunityManager.getInstance(BuyActivity.this).getCommunity();
                            tmpCommunityId = tmpCommunity.getId();
                            tmpCommunityAddressId = tmpCommunity.getUserAddressId();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Among addresses in the current community, the one matching the
                        // community's stored address id wins; otherwise the first one in that
                        // community is used.
                        for (int i = 0; i < dataArr.length(); i++) {	//在小区的地址列表中挑选一个
                            Community tmp = gson.fromJson(dataArr.opt(i).toString(), Community.class);
                            if(TextUtils.equals(tmp.getCommunityId(), tmpCommunityId)){
                                if (TextUtils.equals(tmp.getUserAddressId(), tmpCommunityAddressId)){
                                    ca = tmp;
                                    break;
                                }else if (ca == null){   //存该小区第一个地址
                                    ca = tmp;
                                }
                            }
                        }
                    }
                }

				cancelProgressCountDialog();
				// With no matching address the default is built from the current community; a
				// found address is marked confirmed before it is shown.
				if(ca == null) {
					initDefaultAddress();
				}else {
					ca.setIsConfirm(1);
					setInputData();
				}
			}

			@Override
			public void onFail(String errorMsg, int errorCode, boolean isError) {
                initDefaultAddress();
				showAlertDialog(errorMsg);
				cancelProgressCountDialog();
			}
		});
	}
	
	/**
	 * 设置信息 
	 */
	private void setInputData() {
		// Copies ca into the summary and edit fields, moves the map, and reloads the service for
		// this address. Each address change therefore rebuilds items and prices.
		Community ca = this.ca;
		if(ca == null) {
			return;
		}
		String city = MyTextUtil.getStringDefaultEmpty(ca.getCity());
		String area = MyTextUtil.getStringDefaultEmpty(ca.getArea());
		String namestr = MyTextUtil.getStringDefaultEmpty(ca.getName());
		String doorNum = MyTextUtil.getStringDefaultEmpty(ca.getDoorNum());
		String contactPerson = MyTextUtil.getStringDefaultEmpty(ca.getContactPerson());
		String phone = MyTextUtil.getStringDefaultEmpty(ca.getPhone());
		int gender = ca.getGender();
		
		// City, then area and street joined without a space; the door number is added separately.
		String address = String.format("%s %s%s", city, area, namestr);

		//地址栏   第一列的不可选部分
		mBinding.buyEditDetailsAddress01.setText(String.format("%s %s", address, doorNum));
		mBinding.buyContactName01.setText(contactPerson);
		mBinding.buyContactPhone01.setText(phone);
		mBinding.buyContactGender01.setText(gender == 1 ? "女士" : "先生");
		//地址栏  第二列的可选部分
		mBinding.buyEditDetailsAddress.setText(address);
		// Setting the edit texts runs their watchers, which write the same values back into ca.
		mBinding.buyEditRealAddress.setText(doorNum);
		mBinding.buyEditContact.setText(contactPerson);
		mBinding.buyEditPhone.setText(phone);
		
		refreshAddressGenderStatus(gender);//更改性别信息
		refreshAddressShowingStatus();
		// 移动地图到小区
		mapMoveToLatLng(ca.getLat(), ca.getLot());
		// forcastTime is the inverse of isCanCancelTime, so a launch with a cancellable time keeps
		// it instead of picking the earliest slot.
		loadServiceInfo(mServiceId, !isCanCancelTime);
	}

	private void checkNeedUpload() {
		  // Uploads local note pictures one at a time; each upload success comes back here until
		  // none is left. Then the order is either submitted directly or after saving the address
		  // with the entered SMS code.
		  ShareData shareData = findUploadPic();
		  if(shareData!=null){
			  remarkPicUpload(shareData,true);
			  return;
		  }
        // ONLINE and OFFLINE orders, phones in phoneList, and the user's own phone submit
        // directly; other phones go through uploadAddressInfo with the code, which calls
        // buyContinue on success.
        if(TextUtils.equals(priceType,"ONLINE")||TextUtils.equals(priceType,"OFFLINE")
				||(phoneList!=null&&phoneList.contains(ca.getPhone()))||TextUtils.equals(DaowayApplication.getUser_2()!=null?DaowayApplication.getUser_2().getPhone():"",ca.getPhone())){
			//线上支付,线下支付不需要验证码，常用手机用户也不需要验证
			buyContinue();
		}else {
			uploadAddressInfo(mBinding.addressEditCodeVerify.getText().toString().trim());
		}
	  }

	private ShareData findUploadPic() {
		// Returns the first picture whose path is not already an http URL, or null when all are
		// uploaded.
		if(noteImgList==null)return null;
	for (int i = 0; i < noteImgList.size(); i++) {
		 ShareData sd = noteImgList.get(i);
		if(!Util.checkIsHttpPath(sd.getImgUrl())){
			return sd;
		}
	}
		return null;
	}

	private void remarkPicUpload(ShareData sd, final boolean isOrderSubmit) {
		// Uploads one picture and replaces its local path with the returned URL. During submission
		// the upload continues the checkNeedUpload loop; otherwise it only refreshes the
		// thumbnails.
		showProgressDialog();
		ServiceManager.getInstance(this).loadOrderNoteImgUpload(sd.getImgUrl(), new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
				cancelProgressDialog();
				String picUrl = responseObject.optString("data");
				sd.setImgUrl(picUrl);
				if(isOrderSubmit){
					checkNeedUpload();
				}else{
					if(mNoteImgAdapter!=null){
						mNoteImgAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFail(String errorMsg, int code, boolean isError) {
				MyToast.showDialog(BuyActivity.this,errorMsg);
				cancelProgressDialog();
			}
		});
	}

	private void refreshDstAddressLayout() {
		// With no destination city, the labels fall back to a single service address and the
		// destination text is cleared.
		if(dstAddr==null||MyTextUtil.isEmptyString(dstAddr.getCity())){
			mBinding.buyEditDetailsAddressSm.setText("服务地址");
			mBinding.buyDstContact.setVisibility(View.GONE);
			mBinding.buyDstAddress.setText("");
			mBinding.buyDstAddress.getPaint().setFakeBoldText(false);
			return;
		}
		mBinding.buyEditDetailsAddressSm.setText("起始地址");
		String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
		String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
		String name = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
		String doornum = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());
		mBinding.buyDstAddress.setText(String.format("%s %s%s %s", city, area, name,doornum));

		String contactPerson = MyTextUtil.getStringDefaultEmpty(dstAddr.getContactPerson());
		String phone = MyTextUtil.getStringDefaultEmpty(dstAddr.getPhone());
		mBinding.buyDstContact.setVisibility(View.VISIBLE);
		String sex = "";
		// Gender 0 and 1 add a title after the contact name; other values add nothing.
		if (dstAddr.getGender()==0) {
			sex="（先生）";
		}else if(dstAddr.getGender()==1){
			sex="（女士）";
		}
		mBinding.buyDstContact.setText(String.format("%s%s  %s", contactPerson,sex, phone));
		mBinding.buyDstAddress.getPaint().setFakeBoldText(true);
	}

	private void initDefaultAddress() {
		// Builds a minimal address from the current community, with an empty contact and door
		// number and the user's phone. Any exception (for example no community or user) leaves an
		// empty Community, so the form shows blank.
		try {
			Community tempCommunity=CommunityManager.getInstance(this).getCommunity();
			ca = new Community();
			ca.setCommunityId(tempCommunity.getId());
			ca.setContactPerson("");
			ca.setPhone(mUser.getPhone());
			ca.setGender(0);
			ca.setCity(tempCommunity.getCity());
			ca.setAddr(tempCommunity.getAddr());
			ca.setName(tempCommunity.getName());
			ca.setLat(tempCommunity.getLat());
			ca.setLot(tempCommunity.getLot());
			ca.setDoorNum("");
			ca.setArea(tempCommunity.getArea());
			ca.setVerify(tempCommunity.isVerify());
		} catch (Exception e) {
			ca = new Community();
		}
		// The default address continues into the same fill-and-load step as a saved one.
		setInputData();
	}

	private void userToF(){
		// Returns false when no local login can be tried, and the screen then finishes; on success
		// the address setup runs with the new user.
		if(!UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
			@Override
			public void onSuccess(User u) {
				mUser = u;
				initAddrView();
			}

			@Override
			public void onFail(String errMsg, int status, boolean realFail) {

			}
		}))finish();
	}
	
	/**
	 * 执行购买
	 */
	private void buyContinue() {
		// Disables the buy button so it cannot be pressed twice; only a submit failure enables it
		// again.
		mBinding.buyBtnBuy.setEnabled(false);
		String remark = mBinding.buyEditRemark.getText().toString().trim();
		ArrayList<String> remarkList=mBinding.buyRemarkMtvg.getSelectedList();
		// Joins the selected tags with a full-width comma and puts them before the free text; for
		// example tags A and B with text x give "A，B，x".
		if(!remarkList.isEmpty()){
			StringBuilder sbDesc=new StringBuilder();
			for (String string : remarkList) {
				if(sbDesc.length()>0){
					sbDesc.append("，");
				}
				sbDesc.append(string);
			}
			if (MyTextUtil.isEmptyString(remark)) {
				remark=sbDesc.toString();
			}else {
				if(sbDesc.length()>0){
					sbDesc.append("，");
				}
				sbDesc.append(remark);
				remark=sbDesc.toString();
			}
		}
		String noteImgUrlListStr=null;
		// Picture URLs are joined with commas; an empty list gives "".
		if (noteImgList!=null) {
			StringBuilder sbImgBuilder=new StringBuilder();
			for (ShareData sd : noteImgList) {
				if(sbImgBuilder.length()>0)
					sbImgBuilder.append(",");
			sbImgBuilder.append(sd.getImgUrl());
			}
			noteImgUrlListStr=sbImgBuilder.toString();
		}
		
		MobclickAgent.onEvent(this, "confirm");
		showProgressDialog();
		// Services with a choosable technician send any mTechnician; otherwise only a technician
		// marked selected is sent.
		String techId = getSelectedTechDwid(!mService.isCanChooseTechnician());
		String oldOrderId = null;
		if(mAgainOrder!=null){
			oldOrderId=mAgainOrder.getMyReorderId();
			
		}
		String shopId = null;
		// For shop-list orders, the chosen shop's selected technician replaces techId; without
		// one, the shop id is sent instead.
		if (canLoadShopList()&&selectShopList!=null&&!selectShopList.isEmpty()) {
			SelectShop selectShop = selectShopList.get(selectShopPosition);
			// 获取选择的技师
			Technician selectedTech = selectShop.getSelectedTechnician();
			if(selectedTech!=null){
				techId = selectedTech.getDwid();
			}else{
				// 获取商家id
				shopId = selectShop.getId();
			}
		}
		// Submits items, fees, coupon, address, destination, time, extra settings and the
		// repeat-order source in one request.
		OrderManager.getInstance(this).loadOrderSubmitV2(mService.getId(), couponId, items,
				false, fixFee, remark, noteImgUrlListStr, appointTime,
				techId, techId, shopId, ca,dstAddr,extraFee,jsonParam,requirementId, oldOrderId,0,
				null,new MyDownloadListener() {
					
					@Override
					public void onSuccess(JSONObject responseObject) {
						JSONObject object = responseObject.optJSONObject("data");
						if(object==null)return;
						DaowayApplication.clearOrderClickAction();
						Order order = GsonFactory.getSingletonGson().fromJson(object.toString(), Order.class);
						// Home-type orders also save the contact address, with no code and no UI
						// feedback.
						if(!(TextUtils.equals(priceType,"ONLINE")||TextUtils.equals(priceType,"OFFLINE")))
							uploadAddressInfo(null);
						// Cart launches remove each ordered item from the cart.
						if (isFromCart) {
							for (Price price : items) {
								updateServicePriceCountDelete(price);
							}
						}
						orderId = order.getOrderId();

						// The phone shown on the finish page is the entered contact phone, or the
						// order's phone if there is no address.
						if (ca != null) {
							buyerPhone = ca.getPhone();
						} else {
							buyerPhone = order.getBuyerPhone();
						}
						cancelProgressDialog();
						// Appointment orders complete through the wallet call with amount 0 and
						// open the appointment-finished page.
						if(isAppointment){
							requestWalletPay(1, 0);
						}else{
							// Example: total 80 + visit fee 10 − coupon 20 = 70, so the
							// server-side amount is fetched and paid; total 50 with coupon 60 is
							// fully covered, so a 0 wallet payment closes it.
							if (ArithTool.round(totalMoney + extraFee+ fixFee - couponsBill) > 0.009) {
								loadOrderNeedBill(orderId);
							} else if (couponsBill > 0
									&& ArithTool.round(couponsBill - (totalMoney + fixFee + extraFee)) >= 0) {
								requestWalletPay(0, 0);
							}else{
								// A zero-amount order without a coupon goes straight to the
								// completion step.
								checkIsFirstOrder();
							}
						}
					}

					@Override
					public void onFail(final String errorMsg, int code, boolean isError) {
						// Code 401 shows the message and then reloads fees, or, when no fee
						// request was sent, reloads times.
						if(code==401){
							MyToast.showDialog(BuyActivity.this, errorMsg,view->{
								if(!loadDynamicExtraFee()){
									loadServiceTime(true);
								}
							});
						}else{
							showAlertDialog(errorMsg);

						}
						// Only a failure enables the button again; success moves on to payment.
						if(mBinding!=null)mBinding.buyBtnBuy.setEnabled(true);
						cancelProgressDialog();
					}
				});
	}

	private String getSelectedTechDwid(boolean isShop) {
		// null without a technician; with isShop true the dwid is returned only if the technician
		// is marked selected, and with false it is always returned.
		if(mTechnician==null)return null;
		String techId = null;
		if (isShop) {
			if (mTechnician.isSelected()) {
				techId = mTechnician.getDwid();
			}
		}else {
			techId = mTechnician.getDwid();
		}
		return techId;
	}

	private void loadVerifyCode(String phone) {
		// Asks the server to send a code to phone; the countdown has already been started by the
		// click handler.
		VerifyManager.getInstance(BuyActivity.this)
				.loadPhoneCodeVerify(phone, new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject responseObject) {
				MyToast.showToast("验证短信已发送");
			}

			@Override
			public void onFail(String errorMsg, int code, boolean isError) {
                VerifyCodeUtil.setRecLen((byte)-20);
                // On failure the countdown length is reset through VerifyCodeUtil, and a
                // server-update message is replaced with a "try again in a minute" text.
                errorMsg=errorMsg.contains("服务器更新")?"获取验证码太频繁，稍等1分钟再试吧":errorMsg;
				MyToast.showDialog(BuyActivity.this,errorMsg);
			}
		});
	}
	
	private void loadOrderNeedBill(final String orderId) {
		// Fetches the amount still to pay for the new order and passes it to toPay; a missing
		// field counts as 0, which toPay settles through the wallet call.
		String sessionId = "";
			User user = UserManager.getInstance(this).getUserInfo();
			if (user != null) {
				sessionId = "?userId=" +user.getUserId();
			}
		showProgressDialog();
		// The user id is added as a query parameter only when a cached user exists.
		String url =DaowayApplication.BASE_URL+ "/daoway/rest/order/"+orderId+"/need_bill"+sessionId;

    	DownloadTask task=new DownloadTask();
    	task.mUrl=url;
    	task.mTag="loadOrderNeedBill";
    	task.mId=task.mTag+orderId;
    	task.cookieStatus=2;
    	task.cookiePath="linjiacookie";
    	DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
                double tobe_paid_bill = responseObject.optDouble("tobe_paid_bill", 0);
				toPay(tobe_paid_bill);
			}

			@Override
			public void onFail(String errorMsg, int code, boolean isError) {
				// On failure the message is shown and the user is taken to the order details.
				MyToast.showDialog(BuyActivity.this, errorMsg,view->toOrderListPage());
				cancelProgressDialog();
			}
		});
	}
	/**
	 * 获取支付配置
	 */
	private void loadBankPayConfig() {
		// Requests the pay-method config for the amount still due after the wallet: payable minus
		// balance when wallet and Alipay are both selected, never below 0. For example payable 70
		// with balance 50 asks for 20.
		double finalMoney = totalMoney - couponsBill  + fixFee+ extraFee;
		finalMoney=Math.max(ArithTool.sub(finalMoney, (btnPayWallet.isSelected() && btnPayAlipay.isSelected()) ? money_wallet : 0), 0);
		UserManager.getInstance(BuyActivity.this).loadBankPayConfig(finalMoney, true, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject responseObject) {
				int result= 0;
				try {
					JSONObject data = responseObject.optJSONObject("data");
					if(data!=null){
					// foldWechatPay equal to 1 selects the alternative row layout; the Alipay and
					// WeChat tips update on every response.
					result = data.optInt("foldWechatPay");
					String aliPayTip = data.optString("aliPayTip");
                    alipayOperationInfo = data.optString("payOperationInfo");
                    alipayPreConsultId = data.optString("preConsultId");
                    if (!MyTextUtil.isEmptyString(aliPayTip)) {
						btnPayAlipaySM.setVisibility(View.VISIBLE);
						btnPayAlipaySM_2.setVisibility(View.VISIBLE);
						btnPayAlipaySM.setText(aliPayTip);
						btnPayAlipaySM_2.setText(aliPayTip);
					}else {
						btnPayAlipaySM.setVisibility(View.GONE);
						btnPayAlipaySM_2.setVisibility(View.GONE);
					}
					String wechatPayTip = data.optString("wechatPayTip");
					if (!MyTextUtil.isEmptyString(wechatPayTip)) {
						btnPayWXSM.setVisibility(View.VISIBLE);
						btnPayWXSM_2.setVisibility(View.VISIBLE);
						btnPayWXSM.setText(wechatPayTip);
						btnPayWXSM_2.setText(wechatPayTip);
					}else {
						btnPayWXSM.setVisibility(View.GONE);
						btnPayWXSM_2.setVisibility(View.GONE);
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The layout and default selection are applied only once, so later config loads do
				// not undo the user's choice.
				if(!foldWechatPayRefresh){
					foldWechatPayRefresh = true;
					refreshPayLayoutShowinStatus(result==1);
				}
				cancelProgressDialog();
			}

			
			@Override
			public void onFail(String errorMsg, int code, boolean isError) {
				if(!foldWechatPayRefresh){
					foldWechatPayRefresh = true;
					refreshPayLayoutShowinStatus(false);
				}
				cancelProgressDialog();
			}
		});
	}
	
	public void clearExtraJsonParam() {
		// Resets the extra settings and their fee; jsonParamTemp keeps the last page result.
		extraFee = 0;
		jsonParam = "";
	}

	/**
	 * 获取校验动态定价信息
	 */
	private boolean loadDynamicExtraFee() {
		// Sends a dynamic-fee request when the service uses dynamic pricing and a time is chosen,
		// and returns true. Otherwise it only redraws totals and returns false, which the 401
		// handler uses to reload times instead.
		if (mService.isDynamicPricing()&&!MyTextUtil.isEmptyString(appointTime)) {
			String remark = mBinding.buyEditRemark.getText().toString().trim();
			String techId = mService.isCanChooseTechnician() ? getSelectedTechDwid(false) : null;
			// A shop's selected technician overrides the loose one, the same as in buyContinue.
			if (canLoadShopList()&&selectShopList!=null&&!selectShopList.isEmpty()) {
				SelectShop selectShop = selectShopList.get(selectShopPosition);
				// 获取选择的技师
				Technician selectedTech = selectShop.getSelectedTechnician();
				if(selectedTech!=null){
					techId = selectedTech.getDwid();
				}
			}
			OrderManager.getInstance(BuyActivity.this).loadOrderDynamicExtraFee(mService.getId(),couponId, items,
					fixFee, remark, appointTime,techId, techId,
					ca,dstAddr,extraFee,jsonParam,new MyDownloadListener() {
						@Override
						public void onSuccess(JSONObject responseObject) {
							JSONObject object = responseObject.optJSONObject("data");
							if(object!=null){
								// The response breakdown gives the extra fee, and totals are
								// redrawn with a coupon refresh because the payable amount
								// changed.
								mMTFee =GsonFactory.getSingletonGson().fromJson(object.toString(),MapTrafficFee.class);
								if(mMTFee !=null){
									extraFee = mMTFee.getBill();
								}
                                refreshTotalMoneyStatus(true);
							}
						}

						@Override
						public void onFail(String errorMsg, int code, boolean isError) {
							MyToast.showToast(BuyActivity.this,errorMsg,isError);
                            // A failed fee check drops the destination, the fee and the breakdown
                            // so the user has to choose again.
                            dstAddr=null;
                            extraFee = 0;
                            mMTFee = null;
                            refreshTotalMoneyStatus(true);
                            refreshDstAddressLayout();
						}
					});
			return true;
		}else {
			refreshTotalMoneyStatus(true);
		}
		return false;
	}

    private void toOrderListPage() {
        // Opens the order's details; the screen finishes 1.5 seconds later rather than at once.
        Intent intent = new Intent();
        intent.setClass(BuyActivity.this, OrderDetailsActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("isBuyOrder", true);
        intent.putExtra("techId",getSelectedTechDwid(true));
        startActivity(intent);
        new Handler().postDelayed(BuyActivity.this::finish, 1500);
    }

    private void checkUserLoginStatus() {
		// Checks phone certification for the contact phone, or "" with no address; only a positive
		// result continues to the upload and submit step.
		UserManager.getInstance(this).checkPhoneCertified(this,ca!=null?ca.getPhone():"", isLogin -> {
            if (isLogin) checkNeedUpload();
        });
	}

	private void showChangeCityDialog() {
		// Opens the location page under REQ_ADDRESS with the service and price ids, and the result
		// goes through setSelectedAddress.
		Intent intent=new Intent(this,LocationActivity.class);
		intent.putExtra("isFromBuy", true);
		intent.putExtra("service_id", mServiceId);
		intent.putExtra("priceIds", priceIds);
		startActivityForResult(intent, REQ_ADDRESS);
	}

	private void uploadAddressInfo(final String validCode){
		// With a code this is a blocking step: it shows progress and submits the order on success.
		// Without a code it saves the address in the background and ignores the result.
		if (ca==null) {
			return;
		}
		if (!MyTextUtil.isEmptyString(validCode)) {
			showProgressDialog();
		}
		UserManager.getInstance(this).appendUserAddress(ca,validCode,new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
				if (!MyTextUtil.isEmptyString(validCode)) {
                    buyContinue();
				}
			}

			@Override
			public void onFail(String errorMsg, int code, boolean isError) {
				if (!MyTextUtil.isEmptyString(validCode)) {
					MyToast.showDialog(BuyActivity.this, errorMsg);
					cancelProgressDialog();
				}
			}
		});
	}

    /**
     * 加载服务时间
     *
     * @param loadTech
     */
    private void loadServiceTime(boolean loadTech) {
        // Loads bookable times for the address and picks either the earliest free slot or the
        // already chosen time if it is still free, then shows it through refreshTimeView. When
        // nothing is free for the chosen technician, the technician is dropped and the load runs
        // again without one.
        if (ca == null) {
            showAlertDialog("\u8bf7\u91cd\u65b0\u9009\u62e9\u670d\u52a1\u5730\u5740");
            return;
        }
        String priceIds = null;
        int quantity = 0;
        int count = 0;
        // priceIds is sent only when exactly one item is checked with a quantity; with several
        // items it is null.
        for (Price item : items) {
            if (item.isChecked() && item.getQuantity() > 0) {
                priceIds = item.getId();
                quantity = item.getQuantity();
                count++;
            }
        }
        if (count != 1) {
            priceIds = null;
        }
        // Services with choosable technicians allow one item per order.
        if (mService.isCanChooseTechnician() && count > 1) {
            showAlertDialog("\u8be5\u5e97\u8ba2\u5355\u53ea\u652f\u6301\u4e00\u4e2a\u670d\u52a1\u9879\u76ee");
            return;
        }
        showProgressCountDialog();
        // After a technician was found unavailable, isLoadShopTime makes this request ignore the
        // technician once.
        String selectTechincianId = !isLoadShopTime ? getSelectedTechDwid(true) : null;

        ServiceManager.getInstance(this).loadAppointableTimes(mService.getId(), ca, priceIds, quantity, selectTechincianId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray data = json.optJSONArray("data");
                isLoadShopTime = false;
                if (data != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    String firstTime = null;
                    String firstAbledTime = null;
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    // Scans days and slots in response order and skips busy ones. Each free slot
                    // is formatted as "yyyy-MM-dd HH:mm:00.000", the same as appointTime.
                    outer:
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);
                        AppointableTimes at = gson.fromJson(obj.toString(), AppointableTimes.class);
                        if (!at.isBusy()) {
                            long date = at.getDate();
                            for (AppointableTimes.MyTimes mt : at.getTimes()) {
                                if (!mt.isBusy()) {
                                    String selectDate = String.format("%s %s:00.000", f.format(new Date(date)), mt.getTime());
                                    // firstTime holds the earliest free slot, and stays as the
                                    // reference for the "fastest" badge.
                                    if (firstTime == null) {
                                        firstTime = selectDate;
                                    }
                                    if (MyTextUtil.isEmptyString(firstAbledTime)) {
                                        firstAbledTime = selectDate;
                                    }
                                    // Without a chosen time, the earliest slot is used and the
                                    // scan stops.
                                    if (MyTextUtil.isEmptyString(appointTime)) {
                                        break outer;
                                    }
                                    // A chosen time that is still free is kept. If it is never
                                    // found, firstAbledTime stays at the earliest slot and
                                    // replaces it.
                                    if (TextUtils.equals(selectDate, appointTime)) {
                                        firstAbledTime = selectDate;
                                        break outer;
                                    }
                                }
                            }
                        }
                    }
                    try {
                        if (firstAbledTime != null) {
                            SimpleDateFormat newF = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
                            Date d = newF.parse(firstAbledTime);
                            if (d != null) {
                                firstAbledTime = newF.format(d);
                                // The badge shows only when the chosen slot is also the earliest
                                // one.
                                refreshTimeView(d, TextUtils.equals(firstTime, firstAbledTime), loadTech);
                            }
                        } else {
                            // No free slot without a technician falls back to the presale or
                            // cleared-time display.
                            if (MyTextUtil.isEmptyString(selectTechincianId)) {
                                refreshPresaleTime();
                            } else {
                                // No free slot for a technician shows the alert, drops him, and
                                // clears the time for fixed-technician services. The retry then
                                // runs without a technician because mTechnician is null.
                                showTechnicianAlertDialog(mTechnician == null ? null : mTechnician.getName());
                                mTechnician = null;

                                if (mService != null && !mService.isCanChooseTechnician()) {
                                    appointTime = null;
                                }
                                loadServiceTime(loadTech);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                cancelProgressCountDialog();
            }
            @Override
            public void onFail(String msg, int code, boolean isError) {
                // On a real error with a selected technician, the technician is dropped and the
                // dialog offers to retry; other failures only show the message.
                isLoadShopTime = false;
                String selectTech = getSelectedTechDwid(true);
                if (!MyTextUtil.isEmptyString(selectTech) && isError) {
                    mTechnician = null;
                    final MyAlertDialog myDialog = new MyAlertDialog(BuyActivity.this);
                    myDialog.setTitle("\u9047\u5230\u70b9\u95ee\u9898");
                    myDialog.setMessage(msg);
                    myDialog.setCancelable(false);
                    myDialog.setPositiveButton("\u91cd\u65b0\u9009\u62e9\u6280\u5e08", v -> {
                        myDialog.dismiss();
                        loadServiceTime(loadTech);
                    });
                } else {
                    showAlertDialog(msg);
                }

                cancelProgressCountDialog();
            }
        });
    }

    private String getTechnicianRequestData() {
        // Builds a query string (starting with "&") with address, ids and quantities of the
        // checked items; it returns null and alerts when the address has no city.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("\u8bf7\u91cd\u65b0\u9009\u62e9\u670d\u52a1\u5730\u5740");
            return null;
        }
        try {
            StringBuilder p = new StringBuilder();
            StringBuilder quantity = new StringBuilder();
            // Ids and quantities are listed in matching order, for example ids "a,b" with
            // quantities "1,2".
            for (Price price : items) {
                if (price.isChecked() && price.getQuantity() > 0) {
                    if (p.length() > 0) {
                        p.append(",");
                    }
                    p.append(price.getId());
                    if (quantity.length() > 0) {
                        quantity.append(",");
                    }
                    quantity.append(price.getQuantity());

                }
            }
            StringBuilder data = new StringBuilder();

            if (!MyTextUtil.isEmptyString(ca.getCity())) {
                data.append("&manualCity=");
                data.append(Util.getStringByURLEncode(ca.getCity()));
                data.append("&lot=");
                data.append(ca.getLot());
                data.append("&lat=");
                data.append(ca.getLat());

                if (ca.getCommunityId() != null) {
                    data.append("&communityId=");
                    data.append(Util.getStringByURLEncode(ca.getCommunityId()));
                }
                if (ca.getName() != null) {
                    data.append("&street=");
                    data.append(Util.getStringByURLEncode(ca.getName()));
                }
                if (ca.getDoorNum() != null) {
                    data.append("&house=");
                    data.append(Util.getStringByURLEncode(ca.getDoorNum()));
                }
            }

            // Without checked items, priceId and quantity are left out entirely.
            if (p.length() > 0) {
                data.append("&priceId=");
                data.append(Util.getStringByURLEncode(p.toString()));
                data.append("&quantity=");
                data.append(Util.getStringByURLEncode(quantity.toString()));
            }
            // Always asks for busy flags and list view.
            data.append("&includeBusyFlag=true");
            data.append("&viewType=list");
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getTimeRequestData() {
        // Builds the JSON order preview for the time and technician pages; it returns null without
        // an address city, or when building the JSON fails.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            return null;
        }

        User usercate = UserManager.getInstance(this).getUser();
        String cookie1 = "";
        if (usercate != null) {
            cookie1 = usercate.getUserId();
        }

        Community shoppingAddress = CommunityManager.getInstance(this).getCommunity();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", cookie1);
            json.put("serviceId", mServiceId);
            json.put("phone", ca.getPhone());
            json.put("fixFee", fixFee);
            String city = ca.getCity();
            if (!MyTextUtil.isEmptyString(city)) {
                double lat = ca.getLat();
                double lot = ca.getLot();
                // A service address with both coordinates at 0 borrows the current community's
                // coordinates for addrLat/addrLot.
                if (lat == 0 && lot == 0) {
                    lat = shoppingAddress.getLat();
                    lot = shoppingAddress.getLot();
                }
                json.put("addrLat", lat);
                json.put("addrLot", lot);

                // lat and lot are always the community's coordinates, sent as strings, separate
                // from the address coordinates above.
                lat = shoppingAddress.getLat();
                lot = shoppingAddress.getLot();
                json.put("lat", String.valueOf(lat));
                json.put("lot", String.valueOf(lot));
                String area = ca.getArea();
                String street = ca.getName();
                if (area == null) {
                    area = "";
                }
                if (street == null) {
                    street = "";
                }
                json.put("city", city);
                json.put("street", street);
                json.put("house", ca.getDoorNum());
                try {
                    json.put("address", String.format("%s %s%s %s", city, area, street, ca.getDoorNum()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            json.put("communityId", ca.getCommunityId());

            if (dstAddr != null) {
                String city1 = dstAddr.getCity();
                String fenqu1 = dstAddr.getArea();
                String street1 = dstAddr.getName();

                if (city1 == null) {
                    city1 = "";
                }
                // A destination area stored as the text "null" is treated as empty.
                if (fenqu1 == null || "null".equals(fenqu1)) {
                    fenqu1 = "";
                }
                if (street1 == null) {
                    street1 = "";
                }

                json.put("dst_city", city1);
                json.put("dst_street", street1);
                json.put("dst_house", dstAddr.getDoorNum());
                json.put("dst_address", String.format("%s %s%s %s", city1, fenqu1, street1, dstAddr.getDoorNum()));
                json.put("dst_communityId", dstAddr.getCommunityId());
                json.put("dst_contactPerson", dstAddr.getContactPerson());
                json.put("dst_phone", dstAddr.getPhone());
                json.put("dst_lat", dstAddr.getLat());
                json.put("dst_lot", dstAddr.getLot());
            }

            json.put("note", mBinding.buyEditRemark.getText().toString().trim());

            // The time is sent as stored; a technician dwid is added only when one is marked
            // selected.
            json.put("appointTime", appointTime);
            if (!MyTextUtil.isEmptyString(getSelectedTechDwid(true))) {
                json.put("dwid", getSelectedTechDwid(true));
            }
            if (!MyTextUtil.isEmptyString(jsonParam)) {
                json.put("extraInfo", jsonParam);
            }
            if (extraFee > 0) {
                json.put("extraFee", extraFee);
            }
            json.put("contactPerson", ca.getContactPerson());
            // Each checked item carries quantity and base price; VIP and SKU prices are added only
            // where they apply.
            JSONArray array = new JSONArray();
            for (Price price : items) {
                if (price.isChecked() && price.getQuantity() > 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("priceId", price.getId());
                    obj.put("quantity", price.getQuantity());
                    obj.put("price", price.getPrice());
                    if (price.isCheckShowVip()) {
                        obj.put("vipPrice", price.getVipPrice());
                    }
                    String refId = price.getSkuName();
                    if (!MyTextUtil.isEmptyString(refId)) {
                        obj.put("skuName", refId);
                        obj.put("skuPrice", price.getSkuPrice());
                        if (price.isCheckShowVip()) {
                            obj.put("skuVipPrice", price.getSkuVipPrice());
                        }
                    }
                    array.put(obj);
                }
            }

            json.put("items", array);
            // Adds the app-version fields to the request before it is serialised.
            DaowayApplication.setHttpRequestAppVersion(json);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 刷新时间view
     *
     * @param d
     * @param showQuickFlag 是否展示闪流标示
     * @param loadTech
     */
    private void refreshTimeView(Date d, boolean showQuickFlag, boolean loadTech) {
        // Stores the chosen date as appointTime, shows it, then starts the next step: the shop
        // list for quick orders, a default technician when the row is visible and loadTech is set,
        // or a short-delayed fee load.
        if (d != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            String ed = getxq(d);
            SimpleDateFormat label = new SimpleDateFormat("M\u6708d\u65e5(" + ed + ") HH:mm", Locale.CHINA);
            appointTime = f.format(d);
            // ONLINE and OFFLINE orders never show the "fastest" badge.
            if ((TextUtils.equals(priceType, "ONLINE")) || TextUtils.equals(priceType, "OFFLINE")) {
                mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
            } else {
                if (showQuickFlag) {
                    mBinding.selectBuyTimeIvZuikuai.setVisibility(View.VISIBLE);
                } else {
                    mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
                }
            }

            mBinding.selectBuyTimeTextTime.setText(label.format(d));
            mBinding.selectBuyTimeTextTime.setTextColor(ContextCompat.getColor(this, R.color.text_5));

            if (canLoadShopList()) {
                loadSelectShopList();
            } else {
                // The 50ms delay puts the fee request after the current work; technician loading
                // ends in its own fee request.
                if (loadTech && mBinding.buySelectServiceTechnician.getVisibility() == View.VISIBLE) {
                    loadDefultAvalibleTechnician();
                } else {
                    (new Handler()).postDelayed(() -> {
                        loadDynamicExtraFee();
                    }, 50);
                }
            }
            // A new time makes previous extra settings invalid for services that use the extra
            // page.
            if (mService.isShowExtraLayout()) {
                jsonParam = "";
            }
        }
    }

    private String getxq(Date d) {
        // Returns "今天" or "明天" when the date's month-day matches today or tomorrow, otherwise the
        // pattern "E", which formats as the weekday inside the caller's date format.
        String label = "E";
        SimpleDateFormat f1 = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        String t = f1.format(cal.getTime());
        String t1 = f1.format(d);
        // Only month and day are compared, as "MM-dd" text.
        if (TextUtils.equals(t, t1)) {
            label = "\u4eca\u5929";
        } else {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            t = f1.format(cal.getTime());
            if (TextUtils.equals(t, t1)) {
                label = "\u660e\u5929";
            }
        }
        return label;
    }

    /**
     * 加载可服务的技师
     */
    private void loadAvalibleTechnician() {
        // Needs an address city and a time; then opens the technician page with the query, the
        // JSON preview and the current total, and the result comes back as REQ_TECHNICIAN2.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("\u8bf7\u91cd\u65b0\u9009\u62e9\u670d\u52a1\u5730\u5740");
            return;
        }
        if (MyTextUtil.isEmptyString(appointTime)) {
            showAlertDialog("\u8bf7\u9009\u62e9\u670d\u52a1\u65f6\u95f4");
            return;
        }

        String data = getTechnicianRequestData();
        if (MyTextUtil.isEmptyString(data)) {
            return;
        }

        Intent intent = new Intent(this, SelectServicePersonActivity.class);
        intent.putExtra("technician_request_data", data);
        intent.putExtra("techId", getSelectedTechDwid(false));
        intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
        // The current label text (name plus details) is passed so the page can mark the current
        // choice.
        intent.putExtra("selectedTech",
                mBinding.buySelectTvServiceTechnician2.getText().toString() +
                        mBinding.buySelectTvServiceTechnician.getText().toString());

        intent.putExtra("service_id", mService.getId());
        intent.putExtra("appointTime", appointTime);
        intent.putExtra("serviceName", mService.getTitle());
        intent.putExtra("time_request_data", getTimeRequestData());
        intent.putExtra("priceIds", priceIds);
        intent.putExtra("price_total_item", totalMoney);
        intent.putExtra("price_fixfee", fixFee);
        intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
        startActivityForResult(intent, REQ_TECHNICIAN2);
    }

    /**
     * 含有默认加载技师的加载可服务技师列表
     */
    private void loadDefultAvalibleTechnician() {
        // Picks a technician automatically for the chosen time. It keeps the selected one if he is
        // still available, otherwise it alerts and reloads times without him; with no technicians
        // it clears the choice.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            return;
        }

        if (MyTextUtil.isEmptyString(appointTime)) {
            return;
        }
        // Services without technician choice skip the request and go straight to fees.
        if (!mService.isCanChooseTechnician()) {
            loadDynamicExtraFee();
            return;
        }
        String priceIds = null;
        int quantity = 0;
        // Only the first checked item is sent, with its quantity.
        for (Price price : mService.getPrices()) {
            if (price.isChecked() && price.getQuantity() > 0) {
                priceIds = price.getId();
                quantity = price.getQuantity();
                break;
            }
        }
        // Sends "yyyy-MM-dd HH:mm" from the stored time.
        String addrTime = appointTime.substring(0, 16);
        showProgressCountDialog();
        String selectId = getSelectedTechDwid(true);

        ServiceManager.getInstance(this).loadAvalibleTechnician(mService.getId(),
                addrTime, ca, priceIds, quantity, selectId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject datas = json.optJSONObject("data");
                        if (datas != null) {
                            JSONArray array = datas.optJSONArray("technicianList");
                            // No technicians after a specific one was asked for: times are
                            // reloaded without him, and the row is cleared.
                            if (array == null || array.length() <= 0) {
                                if (mService != null && mService.isCanChooseTechnician()) {
                                    if (!MyTextUtil.isEmptyString(selectId)) {
                                        isLoadShopTime = true;
                                        loadServiceTime(true);
                                    }
                                    mTechnician = null;
                                    refreshTechnicianInfo();
                                }
                            } else {
                                // Looks for the selected dwid in the list; without a selection, or
                                // when it is not found, index 0 is used.
                                int index = -1;
                                if (!MyTextUtil.isEmptyString(selectId)) {
                                    try {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject obj = array.optJSONObject(i);
                                            String ref = obj.optString("dwid");
                                            if (TextUtils.equals(ref, selectId)) {
                                                index = i;
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                index = index == -1 ? 0 : index;
                                Technician tech = GsonFactory.getSingletonGson().fromJson(
                                        array.optJSONObject(index).toString(), Technician.class);
                                // With no selection the first technician becomes the default. The
                                // selected flag carries over only when he is the same person as
                                // before, so an automatic default stays unselected.
                                if (MyTextUtil.isEmptyString(selectId) || TextUtils.equals(selectId, tech.getDwid())) {
                                    if (mTechnician != null && TextUtils.equals(mTechnician.getDwid(), tech.getDwid())) {
                                        tech.setSelected(true);
                                    }
                                    mTechnician = tech;
                                    refreshTechnicianInfo();
                                } else {
                                    // The selected technician was not available: the user is told,
                                    // the time is cleared for fixed-technician services, and times
                                    // are reloaded ignoring technicians.
                                    String name = mTechnician == null ? null : mTechnician.getName();
                                    showTechnicianAlertDialog(name);
                                    if (mService != null && !mService.isCanChooseTechnician()) {
                                        appointTime = null;
                                    }
                                    mTechnician = null;
                                    isLoadShopTime = true;
                                    loadServiceTime(true);

                                }
                            }

                            // Runs after any change to the technician, so the fee matches him.
                            loadDynamicExtraFee();
                        }
                        cancelProgressCountDialog();
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        MyToast.showToast(BuyActivity.this, msg);
                        cancelProgressCountDialog();
                    }
                });

    }
	
	private void loadSelectShopList() {
		// Loads shops for the first item at the chosen time, carries the current shop or
		// technician into the new list, marks the choice, and reloads fees. If any precondition
		// fails, only fees are reloaded.
		if (ca != null 
				&& !MyTextUtil.isEmptyString(ca.getCity()) 
				&& !MyTextUtil.isEmptyString(appointTime) 
				&& canLoadShopList()
				&& items != null && !items.isEmpty()) {
			// Shop lists are requested for the first item only, with "yyyy-MM-dd HH:mm" from the
			// stored time.
			String priceId = items.get(0).getPriceId();
			int quantity = items.get(0).getQuantity();
			String time = appointTime.substring(0, 16);
			String techId = null;
			showProgressCountDialog();
			
			if (mTechnician != null) {
				techId = mTechnician.getDwid();
			}
			ServiceManager.getInstance(BuyActivity.this).loadSelectShopList(priceId, quantity, ca, time, null, techId, new MyDownloadListener() {
				
				@Override
				public void onSuccess(JSONObject response) {
					// Remembers the current shop before the list is replaced, so
					// setSelectShopStatus can look it up in the new list.
					SelectShop selectShop = null;
					try {
						if (selectShopList != null && selectShopList.size() > selectShopPosition) {
							selectShop = selectShopList.get(selectShopPosition);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// 解析服务商/技师列表
					JSONArray jsonArray = response.optJSONArray("data");
					// An empty or missing data array leaves no shop list, which
					// checkOrderInputInfoCompleted rejects.
					if (jsonArray != null && jsonArray.length() > 0) {
						Gson gson = GsonFactory.getSingletonGson();
						selectShopList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<SelectShop>>(){}.getType());
					} else {
						selectShopList = null;
					}
					
					// A loose technician is moved into the shop list: the shop that contains him
					// becomes the remembered shop, and he is marked selected and shown first.
					if (mTechnician != null) {
						isSelectShopResultAction = true;
						
						SelectShop st = selectShop;
						
						// 如果技师包含在列表中，选中该技师
						if (selectShopList != null) {
							search:
							for (SelectShop select : selectShopList) {
								ArrayList<Technician> techs = select.getTechs();
								if (techs != null) for (int index = 0; index < techs.size(); index++) {
									Technician tech = techs.get(index);
									if (TextUtils.equals(tech.getDwid(), mTechnician.getDwid())) {
										st = select;
										tech.setSelected(true);
										st.setTechDisplayedIndex(index);
										break search;
									}
								}
							}
						}
						
						// If the technician is in no shop and no shop was chosen before, a
						// placeholder shop holding only him is remembered, so setSelectShopStatus
						// can still alert by name.
						if (st == null) {
							st = new SelectShop();
							
							ArrayList<Technician> techs = new ArrayList<Technician>();
							Technician tech = new Technician();
							tech.setDwid(mTechnician.getDwid());
							tech.setName(mTechnician.getName());
							tech.setSelected(true);
							techs.add(tech);
							
							st.setTechs(techs);
						}
						selectShop = st;
						
						// The selection now lives in the shop list, so the loose technician is
						// cleared.
						mTechnician = null;
					}
					
					// 设置已选中的服务商状态
					setSelectShopStatus(selectShop);
					
					// Redraws the shop row and reloads fees for the chosen shop or technician.
					refreshSelectShopView();
					loadDynamicExtraFee();
					cancelProgressCountDialog();
				}
				
				@Override
				public void onFail(String message, int statusCode, boolean isError) {
					MyToast.showToast(BuyActivity.this, message);
					cancelProgressCountDialog();
				}
			});
		} else {
			// Shop loading is not possible yet (no time, address or items), so fees are computed
			// without a shop.
			loadDynamicExtraFee();
		}
	}
	
	/**
	 * 设置已选中的服务商状态
	 * @param selectShop
	 */
	private void setSelectShopStatus(SelectShop selectShop) {
		// Finds the remembered shop or technician in the new list and sets selectShopPosition,
		// showing an alert when it is no longer offered. It finally marks the displayed technician
		// of the chosen shop as selected; exceptions are logged and ignored.
		try {
			String techId = null;
			String techName = null;
			String serviceId = null;
			String serviceTitle = null;
			// A user pick or an address change gives the remembered shop and its selected
			// technician.
			if (selectShop != null && (isSelectShopResultAction || isSelectAddressShopResultAction)) {
				// 选择了服务商
				serviceId = selectShop.getId();
				serviceTitle = selectShop.getTitle();
				
				Technician technician = selectShop.getSelectedTechnician();
				if (technician != null) {
					techId = technician.getDwid();
					techName = technician.getName();
				}
			} else if (mAgainOrder != null 
					&& mAgainOrder.isAgainShowFirstChangeTech() 
					&& (!MyTextUtil.isEmptyString(mAgainOrder.getTechDwid())
							|| !MyTextUtil.isEmptyString(mAgainOrder.getOrderServiceId()))) {
				// 第一次进入再来一单
				mAgainOrder.setAgainShowFirstChangeTech(false);
				// A repeat order gives its technician or shop once; the flag is cleared so later
				// reloads do not reapply it.
				techId = mAgainOrder.getTechDwid();
				techName = mAgainOrder.getTechName();
				serviceId = mAgainOrder.getOrderServiceId();
				serviceTitle = mAgainOrder.getOrderServiceTitle();
			}
			
			// Defaults to the first shop when the target is not found.
			selectShopPosition = 0;
			// Example: shops [S0 with t1, t2; S1 with t3] and target t3 give position 1; t3 is
			// marked selected and shown first, and the method returns early.
			if (!MyTextUtil.isEmptyString(techId)) {
				// After an address change the old position is not searched; instead the
				// recommended first shop is compared with the target.
				if (selectShopList != null && !isSelectAddressShopResultAction) {
					for (int i = 0; i < selectShopList.size(); i++) {
						SelectShop st = selectShopList.get(i);
						ArrayList<Technician> techs = st.getTechs();
						if (techs != null) {
							for (int j = 0; j < techs.size(); j++) {
								Technician tech = techs.get(j);
								if (TextUtils.equals(tech.getDwid(), techId)) {
									selectShopPosition = i;
									tech.setSelected(true);
									st.setTechDisplayedIndex(j);
									return;
								}
							}
						}
					}
				}
				// 没有在列表中找到之前的技师
				if (isSelectAddressShopResultAction) {
					// 选择了地址页面返回的结果
					if (selectShopList == null || selectShopList.isEmpty()) {
						// 没有推荐技师
						showTechnicianAlertDialog(techName);
					} else {
						// 有推荐的服务商, 判断跟当前选择的技师是否一致
						SelectShop st = selectShopList.get(selectShopPosition);
						ArrayList<Technician> techs = st.getTechs();
						if (techs == null || techs.isEmpty()) {
							showTechnicianAlertDialog(techName);
						} else {
							// The first shop is accepted only when its displayed technician is the
							// target; otherwise the user is told that another technician was
							// recommended.
							Technician tech = techs.get(st.getTechDisplayedIndex());
							if (!TextUtils.equals(techId, tech.getDwid())) {
								showTechnicianAlertDialog(techName);
							}
						}
					}
					// The address-change flag is used once per reload.
					isSelectAddressShopResultAction = false;
				} else {
					// The target technician is no longer offered at this time, so the user is told
					// by name.
					showTechnicianAlertDialog(techName);
				}
			} else if (serviceId != null) {
				// A shop without a technician is looked up by id in the new list.
				if (selectShopList != null && !isSelectAddressShopResultAction) {
					for (int i = 0; i < selectShopList.size(); i++) {
						SelectShop st = selectShopList.get(i);
						if (TextUtils.equals(st.getId(), serviceId)) {
							selectShopPosition = i;
							return;
						}
					}
				}
				// 没有在列表中找到之前的服务商
				if (isSelectAddressShopResultAction) {
					// 选择了地址页面返回的结果
					if (selectShopList == null || selectShopList.isEmpty()) {
						// 没有推荐服务商
						showShopAlertDialogByAddress();
					} else {
						// 有推荐的服务商, 判断跟当前选择的服务商是否一致
						SelectShop st = selectShopList.get(selectShopPosition);
						// After an address change, the first shop is accepted silently only when
						// it is the same shop with no technicians.
						if (TextUtils.equals(serviceId, st.getId()) 
								&& (st.getTechs() == null || st.getTechs().isEmpty())) {
							// 选择的服务商可以服务
						} else {
							showShopAlertDialogByAddress();
						}
					}
					isSelectAddressShopResultAction = false;
				} else {
					// The remembered shop is not offered any more, so the user is told by name.
					showShopAlertDialog(serviceTitle);
				}
			} else if (isSelectAddressShopResultAction) {
				// An address change with nothing remembered still tells the user that shops were
				// recommended again.
				showShopAlertDialogByAddress();
				isSelectAddressShopResultAction = false;
			}
			
			// Makes sure the chosen shop always has a selected technician when it has any
			// technicians.
			if (selectShopList != null && !selectShopList.isEmpty()) {
				SelectShop st = selectShopList.get(selectShopPosition);
				ArrayList<Technician> techs = st.getTechs();
				if (techs != null && !techs.isEmpty()) {
					Technician tech = techs.get(st.getTechDisplayedIndex());
					tech.setSelected(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示指定技师没有时间接单的提示对话框
	 * @param techName
	 */
	private void showTechnicianAlertDialog(String techName) {
		// No name means no dialog, and the shop-result flag is then left unchanged.
		if (MyTextUtil.isEmptyString(techName)) {
			return;
		}
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的技师“%s”在该时间距您太远或约满了，已为您推荐附近其他技师。您也可以换个服务时间重新选择技师", techName));
		dialog.setPositiveButton("我知道了，换个技师", null);
		// After alerting, later reloads stop honouring the user's earlier shop pick.
		isSelectShopResultAction = false;
	}
	
	/**
	 * 显示指定服务商没有时间接单的提示对话框
	 * @param shopName
	 */
	private void showShopAlertDialog(String shopName) {
		// Same rule as the technician alert: an empty shop name shows nothing.
		if (MyTextUtil.isEmptyString(shopName)) {
			return;
		}
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的服务商“%s”在此时间不可服务或已约满了，已为您推荐附近其他服务商。您也可以换个服务时间重新选择服务商家", shopName));
		dialog.setPositiveButton("我知道了，换个服务商", null);
		isSelectShopResultAction = false;
	}
	
	/**
	 * 显示按地址重新推荐服务商的提示对话框
	 */
	private void showShopAlertDialogByAddress() {
		// Shown without a name after an address change when the earlier choice could not be kept.
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("已为您重新推荐附近服务商，您也可以点击“全部”在服务商列表中重新选择");
		dialog.setPositiveButton("我知道了，换个服务商", null);
		isSelectShopResultAction = false;
	}
	
	/**
	 * 查询用户钱包信息
	 */
	private void loadUserWalletInfo() {
		// Loads the balance from data.money, or from money at the top level; a positive balance
		// shows the wallet row, and the pay config is loaded in every case.
		showProgressDialog();
		UserManager.getInstance(BuyActivity.this).loadUserWalletInfo(new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					money_wallet = data.optDouble("money", 0);
				} else {
					money_wallet = response.optDouble("money", 0);
				}
				// A zero balance hides the wallet row and its separator.
				if (money_wallet > 0) {
					tvPayWallet.setText(String.format("钱包余额: ¥%s", Util.getDecimalFormat00().format(money_wallet)));
					btnPayWallet.setVisibility(View.VISIBLE);
				} else {
					btnPayWallet.setVisibility(View.GONE);
					payWalletLine.setVisibility(View.GONE);
				}
				
				loadBankPayConfig();
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isError) {
				MyToast.showToast(BuyActivity.this, message);
				
				// The pay config is loaded even when the wallet request fails, so the pay rows
				// still appear; money_wallet then stays -1.
				loadBankPayConfig();
			}
		});
	}
	
	/**
	 * 去支付
	 * @param price
	 */
	private void toPay(double price) {
		// Routes the amount due to the selected method: WeChat, Alipay or zhima prepay for what
		// the wallet does not cover, or a pure wallet payment. Amounts under 0.009 are settled
		// with a 0 wallet call.
		payId = null;
		isNeedCheckPayId = false;
		// Treats float leftovers such as 0.004 as nothing to pay.
		if (price < 0.009) {// 防止因精度失败出现的逻辑错误
			requestWalletPay(0, 0);
			return;
		}
		double walletPrice = 0;
		// The wallet share is the whole balance when the wallet is selected; the server is told
		// this amount with the third-party prepay.
		if (btnPayWallet.isSelected()) {
			walletPrice = money_wallet;
		}
		// Methods are checked in the order WeChat, Alipay, zhima, and each only when the price
		// exceeds the wallet share; for example price 70 with balance 50 sends a WeChat prepay
		// with wallet 50. WeChat also needs the app installed.
		if (btnPayWX.isSelected() && ArithTool.sub(price, walletPrice) > 0) {
			if (UMShareAPI.get(BuyActivity.this).isInstall(BuyActivity.this, SHARE_MEDIA.WEIXIN)) {
				showProgressDialog();
				OrderManager.getInstance(BuyActivity.this).LoadWXPrepay(orderId, walletPrice, couponId, price, "ORDER", false);
				MobclickAgent.onEvent(BuyActivity.this, "pay");
			} else {
				MyToast.showToast(BuyActivity.this, "请先安装微信");
			}
		} else if (btnPayAlipay.isSelected() && ArithTool.sub(price, walletPrice) > 0) {
			// The prepay result arrives as the ALI_LOAD_OVER broadcast handled in
			// MyBroadcastReceiver.
			MobclickAgent.onEvent(BuyActivity.this, "pay");
			OrderManager.getInstance(BuyActivity.this).loadALIPrepay(orderId, walletPrice, couponId, price, "ORDER", alipayOperationInfo, alipayPreConsultId, false);
			showProgressDialog();
		} else if (btnPayZhima.isSelected() && ArithTool.sub(price, walletPrice) > 0) {
			showProgressDialog();
			MobclickAgent.onEvent(BuyActivity.this, "pay");
			OrderManager.getInstance(BuyActivity.this).loadZhimaPrepay(orderId, walletPrice, couponId, price, "ORDER");
		} else if (btnPayWallet.isSelected()) {
			// Wallet alone: a balance of 50 pays a 40 order; a 60 order only shows the
			// "insufficient" dialog.
			double priceLess = ArithTool.round(money_wallet - price);
			if (priceLess >= 0) {
				// 钱包支付
				requestWalletPay(0, price);
			} else {
				// 钱包余额不足
				MyAlertDialog alertDialog = new MyAlertDialog(BuyActivity.this);
				alertDialog.setTitle("钱包余额不足");
				alertDialog.setMessage("请选择其他支付方式");
				alertDialog.setPositiveButton("确定", null);
				
			}
		}
	}
	
	/**
	 * 钱包支付
	 * @param price
	 */
	private void requestWalletPay(final int type, double price) {
		// Pays from the wallet with the coupon. type 1 opens the appointment-finished page;
		// otherwise the pay-state dialog checks with payment code 4.
		showProgressDialog();
		MobclickAgent.onEvent(BuyActivity.this, "pay");
		OrderManager.getInstance(BuyActivity.this).payForWallet(orderId, couponId, price, false, null, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				// Appointment orders skip the pay-state check.
				if (type == 1) {
					Intent intent = new Intent(BuyActivity.this, OrderAppointFinishActivity.class);
					intent.putExtra("myOrderId", orderId);
					startActivity(intent);
				} else {
					// 4 is the payment code stored as the preferred method once the check
					// succeeds.
					showCheckPayStateDialog(4, false);
				}
				cancelProgressDialog();
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isError) {
				MyToast.showToast(BuyActivity.this, message, isError);
				cancelProgressDialog();
			}
		});
	}

	/**
	 * 查询订单支付状态
	 */
	private void loadUserPayState() {
		// Reads the order status after a zhima flow; statuses 0 and 1 run the success check with
		// code -1, and any other status, or no data, shows the failure dialog.
		if (MyTextUtil.isEmptyString(orderId) || isFinishing()) {
			return;
		}
		showProgressDialog();
		OrderManager.getInstance(BuyActivity.this).loadOrderDetails(orderId, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				cancelProgressDialog();
				// A success resets the retry counter for the next query.
				loadPayStateCount = 0;
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					hasTechConfirmType0 = (data.optInt("techConfirmType", -1) == 0);
					int statusId =  Integer.parseInt(data.optString("statusId"));
					if (statusId == 0 || statusId == 1) {
						showCheckPayStateDialog(-1, false);
					} else {
						showPayFailDialog();
					}
				} else {
					showPayFailDialog();
				}
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isError) {
				// 失败时最多重试 3 次
				if (loadPayStateCount < 3) {
					// A failed query is retried up to three times one second apart; after that the
					// message is shown and leads to the order details.
					loadPayStateCount++;
					new Handler().postDelayed(() -> {
						loadUserPayState();
					}, 1000);
				} else {
					loadPayStateCount = 0;
					cancelProgressDialog();
					MyToast.showDialog(BuyActivity.this, message, v -> {
						// 跳转到订单列表
						toOrderListPage();
					});
				}
			}
		});
	}

	private void checkOrderPayState() {
		// Runs once per launched payment: the flag is cleared before the query so a second onStart
		// does not query again.
		if (!isNeedCheckPayId || MyTextUtil.isEmptyString(payId)) {
			return;
		}
		isNeedCheckPayId = false;
		showProgressDialog();
		OrderManager.getInstance(BuyActivity.this).loadOrderPayStatus(payId, new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject response) {
				cancelProgressDialog();
				JSONObject data = response.optJSONObject("data");
				if (data != null) {
					String state = data.optString("state");
					// PAID runs the success check with 1 when WeChat is selected and 2 otherwise;
					// any other state shows the failure dialog, and a request failure only hides
					// the progress.
					if (TextUtils.equals(state, "PAID")) {
						if (btnPayWX != null) {
							showCheckPayStateDialog(btnPayWX.isSelected() ? 1 : 2, false);
						}
					} else {
						showPayFailDialog();
					}
				}
			}
			
			@Override
			public void onFail(String message, int statusCode, boolean isError) {
				cancelProgressDialog();
			}
		});
	}
	
	/**
	 * 设置选中的地址属性
	 * @param data
	 */
	private void setSelectedAddress(Community data) {
		// Copies a picked address into the existing ca object field by field, instead of replacing
		// it, then refills the form and reloads the service. It does nothing before ca exists.
		if (ca == null) {
			return;
		}
		ca.setCommunityId(data.getCommunityId());
		// An empty contact or door number becomes "", and an empty phone becomes the logged-in
		// user's phone.
		if (MyTextUtil.isEmptyString(data.getContactPerson())) {
			ca.setContactPerson("");
		} else {
			ca.setContactPerson(data.getContactPerson());
		}
		if (MyTextUtil.isEmptyString(data.getPhone())) {
			// 联系电话为空时设为登陆用户的手机号
			ca.setPhone(mUser.getPhone());
		} else {
			ca.setPhone(data.getPhone());
		}
		ca.setGender(data.getGender());
		if (MyTextUtil.isEmptyString(data.getDoorNum())) {
			ca.setDoorNum("");
		} else {
			ca.setDoorNum(data.getDoorNum());
		}
		
		ca.setProvince(data.getProvince());
		ca.setCity(data.getCity());
		ca.setAddr(data.getAddr());
		ca.setName(data.getName());
		ca.setArea(data.getArea());
		ca.setLat(data.getLat());
		ca.setLot(data.getLot());
		ca.setLng(data.getLng());
		ca.setUserAddressId(data.getUserAddressId());
		ca.setVerify(data.isVerify());
		
		// Extra settings depend on the address, so they are cleared for services that use the
		// extra page.
		if (mService.isShowExtraLayout()) {
			jsonParam = "";
		}
		// setInputData reloads the service for the new address, which rebuilds items and the time.
		setInputData();
	}
	
	/**
	 * 检查用户是否是第一次下单
	 */
	private void checkIsFirstOrder() {
		// The finish page is opened from the receiver's coupon-URL branch, which is the only
		// caller of startOrderFinishPage.
		UserManager.getInstance(BuyActivity.this).loadCouponURL("firstOrder");
	}
	
	/**
	 * 跳转到订单完成页面
	 */
	private void startOrderFinishPage() {
		// Opens the completion page with the order, whether the technician confirms immediately,
		// and the buyer phone, then returns 200 to the caller and closes.
		Intent intent = new Intent(this, OperationCompleteActivity.class);
		intent.putExtra("myOrderId", orderId);
		intent.putExtra("has_tech", hasTechConfirmType0);
		intent.putExtra("buyer_phone", buyerPhone);
		startActivity(intent);
		// Result 200 is also what this screen treats as "order finished" from the pages it starts.
		setResult(200);
		finish();
	}


    /**
     * Handles every page this screen starts: picture capture, address, time and technician,
     * coupons, extra page, destination, note pictures, contacts, shop list, and the finish flows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick is resolved to a file path before it is compressed and uploaded.
        if (requestCode == ImageGetter.REQUEST_IMAGE)
        {
            if (data != null)
            {
                Uri photoUri = data.getData();
                if (photoUri != null)
                {
                    String filePath = BitmapUtil.getRealPathFromURI(this, photoUri);
                    if (!MyTextUtil.isEmptyString(filePath))
                        showImageAndSave(filePath);
                }
            }
        } else if (requestCode == ImageGetter.TYPE_IMAGE)
        {
            // A camera result is read 50ms later from the cropped-image path; a missing or empty
            // file counts as cancelled.
            new Handler().postDelayed(() ->
            {
                final String imagePath = ImageGetter.getCurCutImagePath(BuyActivity.this);
                File file = new File(imagePath);
                if (file.exists() && file.length() > 0)
                    showImageAndSave(file.getAbsolutePath());
                else
                    MyToast.showToast(BuyActivity.this, "取消拍照");
            }, 50);
        } else if (requestCode == 200 || requestCode == 100 && resultCode == 200)
        {
            // By Java precedence the condition is requestCode 200, or request 100 with result 200;
            // either one passes 200 upward and closes.
            setResult(200);
            finish();
        } else if (requestCode == REQ_ADDRESS && resultCode == RESULT_OK)//选择小区地址
        {
            // Fixed-technician services drop the time on an address change and set the flag so the
            // shop choice is checked against the new recommendations.
            Community address = (Community) data.getSerializableExtra("address");
            if (address != null)
            {
                if (mService != null && !mService.isCanChooseTechnician())
                {
                    appointTime = null;
                    isSelectAddressShopResultAction = true;
                }
                setSelectedAddress(address);
            }
        } else if ((requestCode == REQ_TECHNICIAN || requestCode == REQ_TECHNICIAN2) && resultCode == RESULT_OK)// 选择服务人员
        {
            // A page that returns no data leads to the presale or cleared-time display.
            if (data == null)
            {
                refreshPresaleTime();
                return;
            }
            Date selectTime = (Date) data.getSerializableExtra("selectTime");
            String ft = data.getStringExtra("ft");
            // The returned technician is marked selected so later requests include him.
            mTechnician = (Technician) data.getSerializableExtra("technician");
            if (mTechnician != null)
                mTechnician.setSelected(true);
            refreshTechnicianInfo();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            if (selectTime != null)
                appointTime = formatter.format(selectTime);

            // The technician page's result reloads times to confirm the slot for him; the time
            // page's result is shown directly, with the badge when it equals the page's fastest
            // time.
            if (requestCode == REQ_TECHNICIAN2)
                loadServiceTime(false);
            else
                refreshTimeView(selectTime, TextUtils.equals(ft, appointTime), false);
        } else if (requestCode == VERIFY_PHONE && resultCode == RESULT_OK)
        {
            // The verification page's success marks the cached user as certified.
            mUser.setPhoneCertified(true);
        } else if (requestCode == REQ_MY_COUPONS)
        {
            // A picked coupon is applied and totals are redrawn without a coupon refresh, so the
            // choice is not replaced by the auto-pick.
            if (resultCode == RESULT_OK)
            {
                Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
                if (coupon != null)
                {
                    couponsBill = coupon.getBill();
                    couponId = coupon.getId();
                    couponCount = 1;
                    mBinding.selectBuyCouponsTvText.setText(String.format("(%s)", coupon.getName()));
                    mBinding.selectBuyCouponsTvTextSm.setVisibility(View.GONE);
                    setTextViewSpanStr(mBinding.selectBuyCouponsTvBill, -Math.abs(couponsBill));
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                    mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
                    refreshTotalMoneyStatus(false);
                }
            } else if (resultCode == 200)
            {
                // Result 200 means no coupon was chosen: the amount is cleared, and the row shows
                // how many coupons apply.
                couponCount = data.getIntExtra("count", 0);
                couponsBill = 0;
                couponId = null;
                mBinding.selectBuyCouponsTvText.setText("");
                mBinding.selectBuyCouponsTvTextSm.setVisibility(View.VISIBLE);
                mBinding.selectBuyCouponsTvBill.setText("");
                if (couponCount > 0)
                {
                    mBinding.selectBuyCouponsTvTextSm.setText(String.format(Locale.CHINA, "%d张适用代金券", couponCount));
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                } else
                {
                    mBinding.selectBuyCouponsTvTextSm.setText("");
                    mBinding.selectBuyCouponsImageArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                }
                // couponId becomes "" rather than null after the row is reset.
                couponId = "";
                mBinding.selectBuyCouponsTvManual.setVisibility(View.GONE);
                refreshTotalMoneyStatus(false);
            }
        } else if (requestCode == REQ_TRAFFIC && resultCode == 201)
        {
            if (data == null || mService == null)
                return;
            // The extra page returns its fee and settings; both jsonParam and the saved copy take
            // the new settings.
            extraFee = data.getDoubleExtra("extraFee", 0d);
            mMTFee = new MapTrafficFee();
            mMTFee.setBill(extraFee);
            mMTFee.setName(mService.getExtraFeeName());
            mMTFee.setNote(mService.getExtraFeeNote());
            jsonParam = jsonParamTemp = data.getStringExtra("jsonParam");
            // Coupons are refreshed only when one is applied, because the fee changes the payable
            // amount.
            refreshTotalMoneyStatus(!TextUtils.isEmpty(couponId));
        } else if (requestCode == REQ_ADDRESS_TRAFFIC && resultCode == RESULT_OK)
        {
            if (data == null || mService == null)
                return;
            // A new destination can change shops and fees, so the shop list or fees are reloaded.
            dstAddr = (Community) data.getSerializableExtra("address");
            refreshDstAddressLayout();
            if (mService.isShowExtraLayout())
                jsonParam = "";
            if (canLoadShopList())
                loadSelectShopList();
            else
                loadDynamicExtraFee();
        } else if (requestCode == REQ_REMARK_PHOTO && resultCode == RESULT_OK)
        {
            if (data == null)
                return;
            // The preview page returns the edited picture list, which replaces the adapter's data.
            noteImgList = (ArrayList<ShareData>) data.getSerializableExtra("images");
            if (mNoteImgAdapter != null)
                mNoteImgAdapter.notifyDataSetChanged();
        } else if (requestCode == 335)//电话本回调
        {
            if (resultCode == RESULT_OK && data != null)
            {
                // Filling contact and phone runs the watchers, which update ca and the SMS-code
                // layout.
                User mUser = Util.queryContractByUri(BuyActivity.this, data.getData());
                if (mUser != null)
                {
                    mBinding.buyEditContact.setText(mUser.getNickName());
                    mBinding.buyEditPhone.setText(mUser.getPhone());
                }
            }
        } else if (requestCode == 12345)
        {
            // Returning from the coupon web page opens the order details.
            toOrderListPage();
        } else if (requestCode == 331 && resultCode == RESULT_OK)
        {
            if (data == null)
                return;
            // The shop page leaves its list in the application object, and the returned position
            // picks from it.
            isSelectShopResultAction = true;
            if (selectShopList == null)
                selectShopList = new ArrayList<>();
            else
                selectShopList.clear();
            selectShopList.addAll(DaowayApplication.getInstance().getSelectShopList());
            selectShopPosition = data.getIntExtra("position", selectShopPosition);
            refreshSelectShopView();
            loadDynamicExtraFee();
        }
    }

    /**
     * True when every item is presale; an empty list counts as true because 0 equals 0.
     */
    private boolean isPresalePrice()
    {
        if (items == null)
            return false;
        int count = 0;
        for (Price price : items)
        {
            if (price.getPresale() == 1)
                count++;
        }
        return count == items.size();
    }

    private void refreshPresaleTime()
    {
        // Presale orders with choosable technicians show "not specified" in the technician row.
        if (isPresalePrice() && mService != null && mService.isCanChooseTechnician())
        {
            mBinding.buySelectTvServiceTechnician.setText("暂不指定");
            mBinding.buySelectTvServiceTechnician2.setText("");
            mBinding.buySelectTvServiceTechnician.setHint("");
            mBinding.buySelectTechnicianIcon.setVisibility(View.GONE);
        }
        // All-presale orders book without a time: appointTime is "" rather than null, and the
        // technician row is hidden.
        if (isPresalePrice())
        {
            mBinding.buySelectServiceTechnician.setVisibility(View.GONE);
            mTechnician = null;
            appointTime = "";
            mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
            mBinding.selectBuyTimeTextTime.setText("暂不指定");
            mBinding.selectBuyTimeTextTime.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            extraFee = 0;
            refreshTotalMoneyStatus(true);
        } else
        {
            // Otherwise the time, technician and extra settings are cleared and the user must
            // choose a time.
            appointTime = null;
            mBinding.selectBuyTimeIvZuikuai.setVisibility(View.GONE);
            mBinding.selectBuyTimeTextTime.setText("");
            if (mService.isShowExtraLayout())
                jsonParam = "";
            mTechnician = null;
            refreshTechnicianInfo();
            extraFee = 0;
            refreshTotalMoneyStatus(true);
        }
    }

    /**
     * Resizes, compresses and rotates a captured or picked image, writes it back over the same
     * file, adds it to the note pictures, and uploads it; an empty file is deleted and ignored.
     */
    private void showImageAndSave(String filePath)
    {
        if (TextUtils.isEmpty(filePath))
            return;
        File file = new File(filePath);
        if (file.length() == 0)
        {
            file.delete();
            return;
        }
        // Bounds are read first so the image is decoded at a sample size for a 750x1280 target
        // instead of at full resolution.
        int degree = BitmapUtil.readPictureDegree(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int calculateInSampleSize = ImageGetter.calculateInSampleSize(options, 750, 1280);
        options.inSampleSize = calculateInSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap pitmap = BitmapFactory.decodeFile(filePath, options);
        pitmap = BitmapUtil.compressImage(pitmap, 500);
        // EXIF rotation is applied after compression so the uploaded picture is upright.
        if (degree != 0)
            pitmap = BitmapUtil.rotateBitmap(degree, pitmap);

        // Overwrites the source file at JPEG quality 100; a write failure is logged and the file
        // is still uploaded.
        try (FileOutputStream fos = new FileOutputStream(file))
        {
            pitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (noteImgList == null)
            noteImgList = new ArrayList<>();
        ShareData img = new ShareData();
        img.setImgUrl(filePath);
        // The local path stays in the list until the upload replaces it with a URL.
        noteImgList.add(img);
        remarkPicUpload(img, false);
    }

    /**
     * Shows the SMS-code section when a valid, unlisted contact phone differs from the user's own
     * phone on a home-type order. The tip shows the registered phone.
     */
    private void refreshCodeVerifyLayout(String phone)
    {
        // Before any items are rendered, priceType is empty and the layout is left as it is.
        if (MyTextUtil.isEmptyString(priceType))
            return;
        if (!TextUtils.equals(priceType, "ONLINE") && !TextUtils.equals(priceType, "OFFLINE") && Util.isPhoneNumber(phone) &&
                !(phoneList != null && phoneList.contains(phone)))
        {
            User user = DaowayApplication.getUser_2();
            String phoneUser = user != null ? user.getPhone() : "";
            if (!TextUtils.equals(phoneUser, phone))
            {
                mBinding.addressCodeVerifyLayout.setVisibility(View.VISIBLE);
                mBinding.addressCodeVerifyTip.setText(String.format("您的联系电话与注册电话（%s）不一致，为确保技师能顺利联系您，请验证您的联系电话：", phoneUser));
                return;
            }
        }
        mBinding.addressCodeVerifyLayout.setVisibility(View.GONE);
    }

    /**
     * Unregisters the receiver registered in onCreate before the base teardown.
     */
    @Override
    public void onDestroy()
    {
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        // 104 opens the contact list, 107 starts the camera, and 106 goes to the base-class image
        // handler; a denial shows a settings hint.
        if (requestCode == 104)
        {
            if (hasAllPermissionsGranted(grantResults))
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 333);//进入到联系人列表
            else
                showMissingPermissionDialog("您未开启读取联系人权限", "点击“去开启” -> 权限 -> 允许读取联系人即可选择");
        } else if (requestCode == 107)
        {
            if (hasAllPermissionsGranted(grantResults))
                ImageGetter.takeImage(BuyActivity.this);
            else
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
        } else if (requestCode == 106)
            onResultImagePermissions(this, grantResults);
    }

    /**
     * Every validation and error message in this screen goes through this one dialog helper.
     */
    private void showAlertDialog(String message)
    {
        MyToast.showDialog(this, message);
    }

    /**
     * After an order exists, the back key opens its details instead of closing; otherwise the
     * default back behaviour applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (!MyTextUtil.isEmptyString(orderId))
            {
                toOrderListPage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the item's cart quantity to 0 on the server, then updates the local cart count for this
     * service.
     */
    private void updateServicePriceCountDelete(Price p)
    {
        // Called for each item after a cart order; a failed update is ignored.
        CartManager.getInstance(this).requestUpdateCart(p, 0, new MyDownloadListener()
        {
            @Override
            public void onSuccess(JSONObject jo)
            {
                CartManager.getInstance(BuyActivity.this).refreshServicePriceCount(mService.getId(), p, 0);
            }

            @Override
            public void onFail(String desc, int errId, boolean isError)
            {
            }
        });
    }

    /**
     * Hides any failure dialog and runs the pay-state check for payId. On success it starts the
     * completion step and stores usePayment as the preferred method, except -1.
     */
    private void showCheckPayStateDialog(final int usePayment, boolean showLoading)
    {
        dismissPayFailDialog();
        showProgressDialog();
        new MyPayStateCheckedDialog(this, payId, usePayment, showLoading, new MyPayStateCheckedDialog.MyOnPayStateListener()
        {
            @Override
            public void onSuccess(int usePayment)
            {
                cancelProgressDialog();
                checkIsFirstOrder();
                // The stored code is what refreshPayLayoutShowinStatus reads next time; 1 is used
                // for WeChat, 2 for Alipay and 4 for the wallet in this class.
                if (usePayment != -1)
                    DB.savePayment(BuyActivity.this, usePayment);
            }

            @Override
            public void onFail()
            {
                cancelProgressDialog();
                showPayFailDialog();
            }
        }).show();
    }

    /**
     * When all items allow zhima and zhima was not the chosen method, the dialog offers it;
     * otherwise a plain failure notice leads to the order details.
     */
    private void showPayFailDialog()
    {
        if (hasAllZhimaCredit && !btnPayZhima.isSelected())
        {
            mPayFailDialog2 = new MyConfirmDialog(this);
            mPayFailDialog2.setCanceledOnTouchOutside(false);
            mPayFailDialog2.setCancelable(false);
            mPayFailDialog2.setTitle("支付失败");
            SpannableString message = new SpannableString("去试试【芝麻先享后付】吧，0元下单，服务完成才扣款哦～");
            ForegroundColorSpan span = new ForegroundColorSpan(0xFF1677FF);
            // Characters 3 to 10 of the message, the bracketed option name, are coloured blue.
            message.setSpan(span, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPayFailDialog2.setMessage(message);
            mPayFailDialog2.setButtonStyleBtn(true);
            mPayFailDialog2.setNegativeButtonTextColor(ContextCompat.getColor(this, R.color.text_5));
            mPayFailDialog2.setNegativeButtonTextBackground(R.drawable.view_border_r5_red);
            mPayFailDialog2.setNegativeButton("取消", v ->
            {
                dismissPayFailDialog();
                toOrderListPage();
            });
            // Choosing zhima selects it and fetches the amount due again, so the same order is
            // paid a second time through zhima.
            mPayFailDialog2.setPositiveButton("先享后付", v ->
            {
                dismissPayFailDialog();
                setPaySelected(btnPayZhima, false);
                loadOrderNeedBill(orderId);
            });
        } else
        {
            mPayFailDialog = new MyAlertDialog(this);
            mPayFailDialog.setCanceledOnTouchOutside(false);
            mPayFailDialog.setCancelable(false);
            mPayFailDialog.setTitle("支付失败");
            mPayFailDialog.setPositiveButton("我知道了", v ->
            {
                dismissPayFailDialog();
                toOrderListPage();
            });
        }
    }

    /**
     * Hides whichever failure dialog exists; errors while dismissing are logged.
     */
    private void dismissPayFailDialog()
    {
        try
        {
            if (mPayFailDialog != null)
                mPayFailDialog.dismiss();
            if (mPayFailDialog2 != null)
                mPayFailDialog2.dismiss();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for the base-class name hook.
     */
    @Override
    protected String currentActivityName()
    {
        return null;
    }



    /**
     * Remark watcher: it rejects emoji, and text longer than 400 by Util.length, by putting back
     * the last accepted text; tmp holds that text.
     */
    private class MyTextWatcher implements TextWatcher
    {
        private String tmp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (!TextUtils.isEmpty(s))
            {
                String cur = s.toString();
                if (Util.containsEmoji(cur))
                {
                    mBinding.buyEditRemark.setText(tmp);
                    MyToast.showToast(BuyActivity.this, "不支持此表情输入");
                } else if (Util.length(cur) > 400)
                {
                    // An over-long paste falls back to the previous text with the cursor at the
                    // end; no earlier text gives an empty field.
                    String text = tmp != null ? tmp : "";
                    mBinding.buyEditRemark.setText(text);
                    mBinding.buyEditRemark.setSelection(text.length());
                } else
                    tmp = cur;
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }

	/**
	 * 减少商品数量
	 */
	private class MySubItemReduceClickListener implements View.OnClickListener {
		/**
		 * Minus button for one row: it blocks going below the minimum for the last item, asks
		 * before removing an item at its minimum, and otherwise decrements.
		 */
		private final Price price;
		private final TextView tvItemNum;

		private MySubItemReduceClickListener(TextView tvItemNum, Price price) {
			this.price = price;
			this.tvItemNum = tvItemNum;
		}

		@Override
		public void onClick(View v) {
			//检测有数量的商品有几件
			int usedPrice = 0;
			// Counts items with a quantity, stopping at 2, because only "one" versus "more than
			// one" matters.
			for (Price item : items) {
				if (item.getQuantity() > 0) {
					usedPrice++;
					if (usedPrice > 1) {  //有两个及以上商品有数量
						break;
					}
				}
			}
			//当前项目数量
			int mQuantity = price.getQuantity();
			//当前项目最少出售量
			int minBuy = price.getMinBuyNum();

			// The only item cannot drop below its minimum or below 1; for example minimum 2 at
			// quantity 2 gives "at least 2", and quantity 1 gives "at least one item".
			if (usedPrice == 1 && (mQuantity == minBuy || mQuantity == 1)) {
				if (!Util.isFastDoubleClick()) {
					MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
					String msg;
					if (mQuantity > 1) {
						msg = String.format("该项目至少%s份起购，不能再少啦", minBuy);
					} else {
						msg = "订单中至少要有一种商品";
					}
					dialog.setTitleAndMsg("删除项目失败", msg);
					dialog.setPositiveButton(null);
				}
				return;
			}

			// At the minimum with other items present, confirming removes this item entirely,
			// because a quantity under the minimum is not allowed.
			if (mQuantity == minBuy) {
				if (!Util.isFastDoubleClick()) {
					MyConfirmDialog dialog = new MyConfirmDialog(BuyActivity.this);
					dialog.setTitle("您确定删除商品吗？");
					dialog.setNegativeButton("取消", null);
					dialog.setPositiveButton("确定", v1 -> {
						//清除优惠券金额
						couponsBill = 0;
						price.setQuantity(0);
						for (int i = 0; i < items.size(); i++) {
							Price nPrice = items.get(i);
							if (TextUtils.equals(price.getId(), nPrice.getId())) {
								// Removes the view at the item's index in items; this works
								// because rows were added in items order.
								mBinding.selectBuyPriceItemLayout.removeViewAt(i);
								items.remove(i);
								break;
							}
						}
						//刷新技师显示
						refreshTechnicianShowin();
						clearExtraJsonParam();
						if (canLoadShopList()) {
							loadSelectShopList();
						}
						else loadDynamicExtraFee();// 加载动态手续费
						dialog.dismiss();
					});
					dialog.show();
				}
				return;
			}

			// Below the minimum path: decrement by one, clear coupon and extra settings, then
			// reload shops or fees.
			couponsBill = 0;//清除优惠券金额
			mQuantity--;
			price.setQuantity(mQuantity);
			tvItemNum.setText(String.valueOf(mQuantity));
			clearExtraJsonParam();
			if (canLoadShopList())
				loadSelectShopList();
			else
				loadDynamicExtraFee();// 加载动态手续费
		}
	}

	/**
	 * 增加商品数量
	 */
	private class MySubItemAppendClickListener implements View.OnClickListener {
		/**
		 * Plus button for one row: it caps at 999, jumps from 0 straight to the minimum, checks
		 * purchase limits and stock, then applies and reloads shops or fees.
		 */
		private final Price price;
		private final TextView tvNum;

		private MySubItemAppendClickListener(TextView tvNum, Price price) {
			this.tvNum = tvNum;
			this.price = price;
		}

		@Override
		public void onClick(View v) {
			int count = price.getQuantity();
			// The cap is checked before incrementing, so 999 is the highest quantity reached.
			if (count >= 999) {
				MyToast.showToast("最多购买999份哦～");
				return;
			}

			// From 0 with a minimum of 3 the quantity becomes 3; from 0 with a minimum of 0, or
			// from any non-zero value, it goes up by one.
			int minBuy = price.getMinBuyNum();
			//从0开始时直接加到最少出售量
			if (count != 0 || count >= minBuy) {
				count++;
			}
			else count = minBuy;

			// For category "200", a non-zero limit or stock blocks going above it; other
			// categories check only a positive per-order limit.
			if (TextUtils.equals(mService.getCategoryId(), "200")) {
				if (price.getLimitNum() != 0 && count > price.getLimitNum()) {
					showAlertDialog(String.format(Locale.CHINA, "此商品仅限购%d件", price.getLimitNum()));
					return;
				}
				if (price.getStockNum() != 0 && count > price.getStockNum()) {
					showAlertDialog("库存只有这么多了~");
					return;
				}
			}
			else {
				if (price.getLimitNum() > 0 && count > price.getLimitNum()) {
					MyAlertDialog dialog = new MyAlertDialog(BuyActivity.this);
					dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", price.getLimitNum()));
					dialog.setMessage("如需购买更多，请分成多次下单");
					dialog.setPositiveButton("我知道了", null);
					return;
				}
			}
			// Changes go directly into the Price object that the row shows.
			price.setQuantity(count);
			tvNum.setText(String.valueOf(count));
			couponsBill = 0;//清除优惠券金额
			clearExtraJsonParam();
			if (canLoadShopList())
				loadSelectShopList();
			else loadDynamicExtraFee();// 加载动态手续费
		}
	}

	/**
	 * 显示备注图片,最后一项为添加按钮(超过3张时隐藏)
	 */
	private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {

		/**
		 * Note-picture list with one extra cell at the end for adding a picture.
		 */
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_note_img, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Type 1 is the add cell; other positions show the uploaded or local picture.
			int itemViewType = getItemViewType(position);
			if (itemViewType == 1) {
				holder.iv_pic.setImageResource(R.mipmap.img_buy_add_pic);
				holder.tv_sm.setVisibility(View.GONE);

			}
			else {
				holder.tv_sm.setVisibility(View.GONE);
				String imgUrl = noteImgList.get(position).getImgUrl();
				MyImageLoader.getInstance().loadRoundCenterImagePH(BuyActivity.this, imgUrl, R.mipmap.img_pic_default, 3, holder.iv_pic);// 效果圆角的
			}

			// Cells from position 3 on are hidden; for example with 3 pictures the add cell is at
			// position 3 and disappears, so at most 3 pictures can be added.
			holder.iv_pic.setVisibility(position >= 3 ? View.GONE : View.VISIBLE);
			holder.startDiv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			holder.iv_pic.setTag(position);

		}

		@Override
		public int getItemViewType(int position) {
			// The position equal to the list size is the add cell; a null list makes every
			// position the add cell.
			if (noteImgList != null && position != noteImgList.size()) {
				return super.getItemViewType(position);
			}
			return 1;
		}

		@Override
		public int getItemCount() {
			// One more than the list size for the add cell, or just the add cell when the list is
			// null.
			if (noteImgList == null)
				return 1;
			return noteImgList.size() + 1;
		}

		private class ViewHolder extends RecyclerView.ViewHolder {

			private final ImageView iv_pic;
			private final TextView tv_sm;
			private final View startDiv;

			/**
			 * Views are bound once; the position comes from the tag set in onBindViewHolder, so
			 * recycled holders act on their current position.
			 */
			private ViewHolder(View itemView) {
				super(itemView);
				startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
				tv_sm = (TextView) itemView.findViewById(R.id.item_order_note_img_tv);
				iv_pic = (ImageView) itemView.findViewById(R.id.item_order_note_img_iv_pic);
				iv_pic.setOnClickListener(view -> {
					if (Util.isFastDoubleClick()) {
						return;
					}
					// The add cell opens the picture source dialog; a picture cell opens the
					// editable preview, which returns under REQ_REMARK_PHOTO.
					int index = (int) view.getTag();
					if (index == noteImgList.size()) {
						DialogFactory.showPicSelectDialog(BuyActivity.this);
					}
					else {
						Intent intent = new Intent(BuyActivity.this, TouchImageActivity.class);
						intent.putExtra("imageData", noteImgList);
						intent.putExtra("position", index);
						intent.putExtra("isEdited", true);
						startActivityForResult(intent, REQ_REMARK_PHOTO);
					}
				});

				iv_pic.setOnLongClickListener(v -> {
					if (!Util.isFastDoubleClick()) {
						// Long-press deletes only real pictures, never the add cell.
						int index = (int) v.getTag();
						if (index < noteImgList.size())
							showDeletePicDialog(index);
					}
					return false;
				});
			}
		}

		/**
		 * 询问用户是否要删除图片，用户点击“确定”,将该图片移除集合并刷新列表
		 *
		 * @param index 当前图片角标
		 */
		private void showDeletePicDialog(int index) {
			// Confirming removes the picture at that index and redraws the whole list.
			final MyConfirmDialog dialog = new MyConfirmDialog(BuyActivity.this);
			dialog.setTitle("是否要删除此图片？");
			dialog.setNegativeButton("取消", null);
			dialog.setPositiveButton("确定", v -> {
				noteImgList.remove(index);
				notifyDataSetChanged();
				dialog.dismiss();
			});
		}

	}

	/**
	 * Receives prepay results, payment returns, zhima results, dialog cancels and coupon-URL
	 * results, and moves the payment flow on; status is false when the sender reports a failure.
	 */
	private class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// status defaults to false when the extra is missing, which the prepay branches treat
			// as failure.
			boolean status = intent.getBooleanExtra("status", false);

			// A failed WeChat prepay shows the message and leads to the order details; a
			// successful one records payId, arms the onStart check, and starts WeChat payment.
			if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {
				if (!status) {//提醒用户支付失败
					String sub = intent.getStringExtra("msg");
					MyToast.showDialog(BuyActivity.this, sub, v -> toOrderListPage());
					cancelProgressDialog();
				}
				else {
					WXPrepay object = (WXPrepay) intent.getSerializableExtra("WXPrepay");
					if (object != null) {
						payId = object.getPayId();
						//请求微信支付
						isNeedCheckPayId = true;
						WXpayment.getInstance(context).pay(object); // 请求支付
					}
				}
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {
				// A WeChat return disarms the onStart check, because the pay-state dialog checks
				// instead.
				isNeedCheckPayId = false;
				showCheckPayStateDialog(1, false);// 微信支付 验证支付状态

			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {
				if (!status) {//提醒用户支付失败
					String sub = intent.getStringExtra("msg");
					MyToast.showDialog(BuyActivity.this, sub, v -> toOrderListPage());
					cancelProgressDialog();
				}
				else {
					ALIPrepay object = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
					if (object != null) {
						// Password-free Alipay has already completed on the server: its result
						// goes straight to the check or the failure dialog, without opening
						// Alipay.
						payId = object.getPayId();
						if (object.isPayNoPasswordType()) {
							isNeedCheckPayId = false;
							if (object.isPayNoPasswordTypeSuccess()) {
								showCheckPayStateDialog(2, true);
							}
							else {
								cancelProgressDialog();
								showPayFailDialog();
							}
							return;
						}
						// A normal Alipay payment arms the onStart check before the Alipay flow
						// starts.
						isNeedCheckPayId = true;
						new MyAlipay(context, object.getFinalString(), orderId); // 请求支付
					}
				}
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER".equals(action)) {
				if (!status) {//提醒用户支付失败
					String sub = intent.getStringExtra("msg");
					MyToast.showDialog(BuyActivity.this, sub, view -> toOrderListPage());
					cancelProgressDialog();
				}
				else {
					// An order id in the zhima result means the order is already placed, so only
					// the status check runs; without one, the sign string starts the zhima flow.
					String order = intent.getStringExtra("order_id");
					payId = intent.getStringExtra("payId");
					if (MyTextUtil.isEmptyString(order)) {
						// 使用签名串跳转支付宝
						String signStr = intent.getStringExtra("sign_str");
						if (!MyTextUtil.isEmptyString(signStr)) {
							// The onStart check is armed first, so returning from Alipay queries
							// payId.
							isNeedCheckPayId = true;
							try {
								String aliUrl = String.format("alipays://platformapi/startapp?appId=20000067&url=%s",
										Util.getStringByURLEncode("https://render.alipay.com/p/yuyan/180020010000706007/index.html?signStr=" + Util.getStringByURLEncode(signStr)));

								Uri uri;
								// If the Alipay app is installed it is opened through its scheme
								// link; otherwise the link is wrapped in a web launcher page.
								if (DevicesInfoUtil.checkAliPayInstalled(BuyActivity.this))//使用app启动支付宝
									uri = Uri.parse(aliUrl);
								else { //使用h5启动支付宝
									uri = Uri.parse(String.format("https://render.alipay.com/p/s/i/?scheme=%s", Util.getStringByURLEncode(aliUrl)));
								}
								Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
								intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent1);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					else {
						isNeedCheckPayId = false;
						showCheckPayStateDialog(-1, false);
					}
				}
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT".equals(action)) {
				// The zhima result reads the order status one second later, and reloads the user
				// profile if zhima is not yet valid, so the next label check sees the new status.
				new Handler().postDelayed(() -> loadUserPayState(), 1000);
				User user = DaowayApplication.getUser_2();
				if (user != null && !TextUtils.equals(user.getZhimaStatus(), "VALID")) // 芝麻认证状态无效时重新加载用户信息
					UserManager.getInstance(BuyActivity.this).loadUserInfo(null);
			}
			else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {
				// Alipay return: same as WeChat, with payment code 2.
				isNeedCheckPayId = false;
				showCheckPayStateDialog(2, false);//支付宝 验证支付状态

			}
			else if ("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG".equals(action)) {
				// The cancel broadcast ends the payment wait and shows the failure dialog.
				isNeedCheckPayId = false;
				cancelProgressDialog();
				showPayFailDialog();

			}
			else if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {
				// The first-order coupon result decides where the flow ends: the coupon web page
				// when a coupon is to be claimed, otherwise the finish page.
				cancelProgressDialog();
				if (status) {
					if (intent.getBooleanExtra("apply", false)) //是否申请领券
					{
						// The user id is added to the success page URL with "?" or "&" depending
						// on whether the URL already has a query.
						User user = UserManager.getInstance(BuyActivity.this).getUser();
						String sucessUrl = intent.getStringExtra("sucessUrl");
						if (user != null && sucessUrl != null) {
							// 追加用户id
							if (sucessUrl.contains("?"))
								sucessUrl += "&userId=" + user.getUserId();
							else sucessUrl += "?userId=" + user.getUserId();
						}
						Intent webView = new Intent(BuyActivity.this, BannerWebviewActivity.class);
						webView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						webView.putExtra("url", sucessUrl);

						String shareUrl = intent.getStringExtra("shareUrl");
						String shareIcon = intent.getStringExtra("shareIcon");
						String shareContent = intent.getStringExtra("shareContent");
						//注入页面分享数据
						webView.putExtra("shareUrl", shareUrl);
						webView.putExtra("shareIcon", shareIcon);
						webView.putExtra("shareContent", shareContent);
						webView.putExtra("shareTitle", intent.getStringExtra("shareTitle"));

						webView.putExtra("orderId", orderId);
						// Returning from this page uses request code 12345, which opens the order
						// details.
						startActivityForResult(webView, 12345);
					}
					else
						startOrderFinishPage();
					return;
				}
				// A failed coupon lookup still finishes the order.
				startOrderFinishPage();
			}
		}
	}
}

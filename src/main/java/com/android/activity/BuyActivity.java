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

/**
 * Order-placing screen. Its inputs come from the launching intent on first creation, or from the
 * bundle written in onSaveInstanceState after recreation.
 */
public class BuyActivity extends MyBaseActivity {
    public static final String OFF_LINE = "OFFLINE";
    public static final String ON_LINE = "ONLINE";
    private static final int VERIFY_PHONE = 121;
    private ActivityBuyBinding mBinding;
    private User mUser;
    private Service1 mService;
    private Community ca, dstAddr;// 用户目的地地址
    private boolean isAppointment;// 是否预约
    private Technician mTechnician;// 服务人员对象
    private boolean isNeedCheckPayId;
    private ArrayList<SelectShop> selectShopList;
    private int selectShopPosition;
    private String mServiceId;
    private String mPriceId;
    private AgainOrder mAgainOrder;
    private String mItemsParams;
    private ArrayList<Price> items;
    private HashMap<String, Integer> priceQuantityMap;
    private String priceIds;
    private String couponId;
    private String skuName;
    private int quantity;
    private boolean isFromCart;
    private String jsonParam;
    private String jsonParamTemp;
    private DecimalFormat df;
    private String priceType;
    private double totalMoney, fixFee, extraFee;
    private String payId;
    private boolean purchase_again_back = false; // 再次购买进入
    private String requirementId; // 需求id
    private String appointTime; // 预约时间
    private boolean isCanCancelTime; // 是否是可取消的时间
    /**
     * Starts at -1 before any balance is assigned.
     */
    private double money_wallet = -1; // 钱包余额
    private String buyerPhone;
    private ArrayList<String> phoneList;
    private double couponsBill;
    private int couponCount;
    private ArrayList<String> remarkSelectedList;

    private String alipayOperationInfo;
    private String alipayPreConsultId;

    private boolean isSelectShopResultAction;
    private boolean isSelectAddressShopResultAction; // 选择地址/商铺后对结果的处理

    private View payLayout, payWalletLine, payZhimaLine, payOtherLine;
    private ASLinearLayout asLayout, payOtherLayout, btnPayOpen;
    private View btnPayWX, btnPayAlipay, btnPayZhima, btnPayWallet;
    private View btnPayWXCheckbox, btnPayAlipayCheckbox;
    private TextView btnPayWXSM, btnPayAlipaySM, tvPayWallet, tvPayWalletSM;
    private View btnPayWX_2, btnPayAlipay_2;
    private View btnPayWXCheckbox_2, btnPayAlipayCheckbox_2;
    private TextView btnPayWXSM_2, btnPayAlipaySM_2;
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;
    private int loadPayStateCount;
    private String payConfigOldStr;
    private boolean isLoadShopTime;

    private boolean hasAllZhimaCredit;
    private boolean hasTechConfirmType0;
    private boolean isQuick;
    private boolean foldWechatPayRefresh;

    private ArrayList<ShareData> noteImgList; // 备注图片集合
    private MyNoteImgAdapter mNoteImgAdapter;
    private MyBroadcastReceiver mReceiver;
    private MapTrafficFee mMTFee; // 出行费
    private String orderId;
    private View lastSelectedRadioView;
    private int currentAlpha;
    private BaiduMap mBaiduMap;

    // 验证码按钮倒计时，msg.what 为剩余秒数
    private final Handler mHandler = new Handler(msg -> {
        refreshBtnVerifyStatus(msg.what);
        return false;
    });

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only these fields survive recreation. Each key must match the one read back in onCreate,
        // including the capitalised "Purchase_again_back". The address in ca is saved here but is
        // never read from the intent.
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
        isModifyStutusbar = false;
        edgeToEdgeStatus = 1;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);
        mBinding = ActivityBuyBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.buyMystatusbarBg.setVisibility(View.VISIBLE);
        int statusHeight = DaowayApplication.getStatusHeight();
        // A status height of 0 leaves the layout's own height for the bar background.
        if (statusHeight != 0) {
            mBinding.buyMystatusbarBg.getLayoutParams().height = statusHeight;
        }

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mServiceId = intent.getStringExtra("service_id");
            mItemsParams = intent.getStringExtra("items_params");
            mAgainOrder = (AgainOrder) intent.getSerializableExtra("again_order");
            mPriceId = intent.getStringExtra("priceId");
            skuName = intent.getStringExtra("skuName");
            // A quantity of 1 is used when the caller passes none.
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
        // A technician handed in is marked selected so the selection reflects it from the start.
        if (mTechnician != null) {
            mTechnician.setSelected(true);
        }

        // For a repeat order the service id falls back to the one stored in mAgainOrder. If
        // reading it throws, the id stays empty and the next check closes this screen.
        if (MyTextUtil.isEmptyString(mServiceId)) {
            if (mAgainOrder != null) {
                try {
                    mServiceId = mAgainOrder.getServiceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Nothing can be bought without a service id. Returning here skips all listener setup and
        // the receiver registration.
        if (MyTextUtil.isEmptyString(mServiceId)) {// 如果传过来的serviceId为空
            openSplash();
            return;
        }

        df = Util.getDecimalFormat();

        mBinding.buyBtnBack.setOnClickListener(this);
        mBinding.buyTextTitle.setOnClickListener(this);

        mBinding.buyTopLayout.setOnClickListener(this);

        Config config = UserManager.getInstance(this).getConfig();
        // The map is only built when a config exists and does not ask for the local map. A null
        // config takes the no-map layout, and mBaiduMap stays null.
        if (config != null && !config.isUseLocalMap()) {
            initMapView();
            mBinding.buyTopLayout.setEnabled(true);
        } else {
            mBinding.buyTopLayout.setEnabled(false);
            // The no-map header height is 0.3478 of the screen width, for example 375px on a
            // 1080px screen. The margins below are dp offsets plus the status bar height, so they
            // sit under the translucent bar.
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
            mBinding.buyRemarkMtvg.toggleMultipleSelectedIndex(position);
            remarkSelectedList = mBinding.buyRemarkMtvg.getSelectedList();
        });

        mBinding.buyNoteImgRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mBinding.buySelectServiceShop.setOnClickListener(this);

        mBinding.buyBtnBuy.setOnClickListener(this);
        // The buy button takes half of the screen width minus 30dp of padding. At density 3 on a
        // 1080px screen this is (1080 - 90) / 2 = 495px.
        int screen = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30);
        mBinding.buyBtnBuy.getLayoutParams().width = screen / 2;
        mBinding.buyBtnInstruc.setOnClickListener(this);

        mBinding.buySelectTime.setOnClickListener(this);// 预约时间
        mBinding.buySelectServiceTechnician.setOnClickListener(this);// 选择技术人员
        mBinding.buySelectServiceExtra.setOnClickListener(this);// 选择服务增值项目
        mBinding.buySelectCoupons.setOnClickListener(this);// 选择可用优惠券
        mBinding.buyBtnSelectContact.setOnClickListener(this);// 联系手机号码
        mBinding.buyEditRemark.addTextChangedListener(new MyTextWatcher());
        mBinding.buyEditRemark.setNestedScrollView(mBinding.buyScrollview);

        initPayLayout();

        // 监听输入框弹起与折叠事件
        final View rootView = getWindow().getDecorView().getRootView();
        // This runs on every layout pass. heightDiff holds the full root height. When the visible
        // frame is within 100dp of it, for example a root of 2000px and a visible frame of 1950px,
        // the keyboard counts as hidden and the remark box loses focus.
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
            try {
                // The parse pattern requires the seconds and milliseconds to be the literal text
                // "00.000". Any other time text throws, and appointTime is then cleared so no
                // unparsed time is kept.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000",
                        Locale.CHINA);
                Date date = format.parse(appointTime);
                String weekStr = getxq(date);
                // The second pattern reformats the same date for display, with the weekday text
                // from getxq placed inside the parentheses.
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
        items = new ArrayList<>();

        mUser = UserManager.getInstance(this).getUserInfo();
        // Without a logged-in user the address view is not initialised.
        if (mUser == null) {
            // 先跳转到F
            userToF();
        } else {
            initAddrView();
        }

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
        // Unlike the others, this action has no package prefix, so its sender must use the exact
        // same string.
        mFilter.addAction("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG"); // 取消dialog
        myRegisterReceiver(this, mReceiver, mFilter);
    }

    private void initPayLayout() {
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

        refreshPayScaleEnable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen width, so the scaling and text width are recomputed.
        refreshPayScaleEnable();
    }

    private void refreshPayScaleEnable() {
        if (asLayout != null && payOtherLayout != null && btnPayOpen != null) {
            boolean isScale = false;
            // Auto scaling is on only when the screen is not a 600-width screen and the 1.5 ratio
            // check passes.
            if (!Util.isScreenWidth600(this) && Util.isScreenWHMaximumRate(this, 1.5f)) {
                isScale = true;
            }
            asLayout.setAutoScaleEnable(isScale);
            payOtherLayout.setAutoScaleEnable(isScale);
            btnPayOpen.setAutoScaleEnable(isScale);
        }
        if (btnPayAlipaySM_2 != null) {
            int maxWidth;
            if (Util.isScreenWidth600(this)) {
                // On wide screens a fixed 191dp (15+120+15+17+9+15) is reserved beside the text.
                // Otherwise 30dp of padding plus a scaled 161dp are reserved.
                maxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 15 + 120 + 15 + 17 + 9 + 15);
            } else {
                maxWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 15 + 15) - DisplayUtil.dip2px_scale(this, 161);
            }
            btnPayAlipaySM_2.setMaxWidth(maxWidth);
        }
    }

    private void initMapView() {
        findViewById(R.id.buy_top_map_layout).setVisibility(View.VISIBLE);
        MapView mapView = (MapView) findViewById(R.id.buy_mapview);
        mBaiduMap = mapView.getMap();
		mapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(false);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        LatLng center = new LatLng(39.905, 116.398);
        // With a 100,000,000m radius the circle covers any viewport, so it acts as a tint over the
        // whole map. The fill alpha is about 30% in both colour modes.
        CircleOptions ooCircle = new CircleOptions().center(center).radius(100000000).fillColor(DarkModeUtils.isDarkMode(this) ? 0x4D2B343D : 0x4CE8EFFF);
        mBaiduMap.addOverlay(ooCircle);
    }

    private void mapMoveToLatLng(double latitude, double longitude) {
        // This is a no-op when the no-map layout was chosen.
        if (mBaiduMap == null) {
            return;
        }
        LatLng mLatLng = new LatLng(latitude, longitude);
        // 定义地图状态
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(mLatLng, 17);
        mBaiduMap.animateMapStatus(msu);
    }

    private void scrollViewSet() {
        // The slide range is 100dp plus the status bar, which is the scroll distance over which
        // the title bar fades in.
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
                // The scroll offset is scaled by 1.38 and capped at 255. For example, 100px gives
                // 138, and 185px or more gives 255.
                int slide = (int) (range_sy * 1.38f);
                if (slide > 255) {
                    slide = 255;
                }
                // Once fully opaque, further 255 values are dropped so the views are not reset on
                // every move. Smaller values always apply.
                if (slide != 255 || currentAlpha != 255) {
                    currentAlpha = slide;
                    setTitleSlide(slide);
                }
            }
        });

        setTitleSlide(0);
    }

    private void setTitleSlide(int slide) {
        if (mBinding == null) {
            return;
        }
        float mSlide = slide;
        // Above 230 the title bar snaps to fully opaque, so it never lingers just short of solid.
        if (mSlide > 230) {
            mSlide = 255;
        }
        mBinding.buyMystatusbarBg.setAlpha(mSlide / 255);
        mBinding.buyLayoutStatusbar.setAlpha(mSlide / 255);
        mBinding.buyTextTitle.setAlpha(mSlide / 255);

        float f1 = 0;
        float f2 = 0;
        float f3 = 0;
        // 返回按钮的切换按未截断的滑动值计算
        f2 = ((float) slide / 255) * 2.0f;
        f3 = f2 - 1;
        f1 = 1 - f2;

        if (f2 > 1) {
            mBinding.buyBtnBack.setImageResource(R.mipmap.btn_left_back_2);
            mBinding.buyBtnBack.setAlpha(f3);
            mBinding.buyTextTitle.setClickable(true);
        } else {
            mBinding.buyBtnBack.setImageResource(R.mipmap.img_buy_back_2);
            mBinding.buyBtnBack.setAlpha(f1);
            mBinding.buyTextTitle.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserManager.getInstance(this).uploadPostEvent("OrderEdit", "priceId", mPriceId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // checkOrderPayState runs one second after every onStart, not just the first, so returning
        // from another screen re-checks the payment state.
        new Handler().postDelayed(this::checkOrderPayState, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void refreshBtnVerifyStatus(int second) {
        if (mBinding == null) {
            return;
        }
        // A positive second count shows "Ns" and disables the button. Zero or less restores the
        // enabled "获取验证码" state.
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
}

/*
 * Shows one priced service item: a pager of fragments for the item's details, its price info and,
 * when allowed, its comments, plus a bottom bar for add-to-cart, booking, quick pay and contacting
 * the merchant. Service and price data arrive through setData. The activity keeps the selection
 * state that the add-cart bottom sheet and ServiceFragment both read and write: the slave price
 * list, the selected index, the quantity, the sku name and the coupon prices. Add and buy clicks
 * load slave prices if needed, open the sheet, then end in insertCart, or in checkBuy followed by
 * an optional ID check before BuyActivity or BuyFastActivity. Coupon prices come from
 * loadAfterCoupon, whose paramType decides which views receive the result.
 */
package com.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.android.activity.dialog.CertificationDialog;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.activity.fragment.serviceInfoFragment.CommentFragment;
import com.android.activity.fragment.serviceInfoFragment.PriceInfoFragment;
import com.android.activity.fragment.serviceInfoFragment.ServiceFragment;
import com.android.adapter.FragmentServiceListAdapter;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.Img;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.SkuPrice;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.MyImageLoader;
import com.android.control.community.CommunityManager;
import com.android.control.service.ServiceManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.ReservationTimeUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.EditPriceQuantityDialog;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyMaxHeightScrollView;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.MyViewPager;
import com.android.view.TouchLinearLayout;
import com.easemob.chatuidemo.activity.MyChatCheckedActivity;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicePriceDetailsActivity extends MyShareBaseActivity {

    private MyViewPager mPager;//页卡内容
    private ArrayList<Fragment> fragmentList;// Tab页面列表
    private ImageView ivBack, ivMore, ivShare;
    private ImageView ivCart;
    private View cursor;// 动画图片
    private TextView view1;// 页卡头标
    private View btnTab3;// 页卡头标
    /**
     * offset is one tab header's width in pixels (56dp), computed on the first page change;
     * currIndex is the page that was selected before, used as the cursor animation's start.
     */
    private int offset, currIndex;// 偏移量,// 当前页卡编号

    private FrameLayout fullVideoGroupView;

    /**
     * Also controls pager swiping through showTitle, so the pager can only be swiped while the
     * first title layout is shown.
     */
    private boolean isShowTab = true;//当前是否显示Tab

    private String referer;//页面传过来的参数值
    /**
     * Read from the intent or the saved state, then replaced by the loaded price's id in setData.
     */
    private String mPriceId;//页面传过来的参数值
    private PopupWindow mPopup;
    private TextView tvBuy, tvBuyNum;
    private FragmentServiceListAdapter fragmentAdapter;
    private LinearLayout titleLayout;//标题布局
    private Drawable bgNavBarDrawable;//标题背景布局
    private TouchLinearLayout titleView1;//标题1
    private View titleView2;//标题2
    /**
     * Set through setLoadSuccess. While false, pager swiping is off, tab header taps are ignored
     * and both bottom buttons are disabled.
     */
    private boolean isLoadSuccess; //当前Tab页面是否加载成功

    private LinearLayout rootLayout;

    private Technician mTechnician;
    /**
     * Taken once in onCreate from the technician passed in, and exposed through getTechHomeDwid.
     */
    private String techHomeDwid;
    /**
     * Filled in onCreate from the temporary list held by ServiceManager, which is then cleared
     * there.
     */
    private ArrayList<Price> techPrices;

    private Service1 mService;
    private Price mPrice;
    private DecimalFormat df;

    private MyProgressBarDialog mProgressBarDialog;//进度条
    /**
     * 备选商品列表
     */
    private ArrayList<Price> slavePricesList;
    /**
     * 定时器读取购物车加载状态的次数
     */
    private int checkCartLoadingCount = 0;


    /**
     * Built once, on the first showAddCartView, and reused afterwards; every ac* field below is a
     * view inside it and stays null until that first call.
     */
    private MyBottomSheetDialog mAddCartDialog;
    private ImageView acIvPic;
    private TextView acTvSkuName;
    private TextView acTvSkuHint;
    private TextView acTvPrice;
    private TextView acTvPriceUnit;
    private TextView acTvServiceTime;
    private View acTheirLayout;//coupon_their_layout
    private TextView acTvTheirText;//coupon_their_text
    private TextView acTvTheirPrice;//coupon_their_price
    private TextView acTvTheirUnit;//coupon_their_unit
    private View acPriceLayout;
    private MultipleTextViewGroup acMTVG;

    private View acSkuLayout;
    private MultipleTextViewGroup acMTVG_sku;
    private TextView acTvMinNum;
    private TextView acTvCount;
    private ImageView acBtnMinus, acBtnAdd;

    private Button acBtnCart;
    private View acBtnBuy;
    private TextView acTvBuy;

    //加入购物车回调刷新列表前置参数
    /**
     * 选择的数量
     */
    private int selectedQuantity = 1;
    /**
     * 选择定制项目的类型
     */
    private int selectedSlavePriceindex = 0;
    /**
     * 选择规格的值
     */
    private String selectSkuName = "default";

    /**
     * Once true, the bottom-bar add and buy clicks skip the sheet and act on mPrice with
     * selectedQuantity.
     */
    private boolean isSelectSku;//标识用户是否选择了某一个规格单选值

    /**
     * Read in refreshCartView: with several slave items and no item chosen, the picture animation
     * is used instead of the "+N" label.
     */
    private boolean isSelectedItem;

    /**
     * 立即预约
     */
    private View btnBuy;
    private View btnCart;//购物车按钮
    private View btnAddCart;//加入购物车按钮
    private View layoutBottomOnline;//在线FrameLayout
    private View layoutBottomQuick;//快速支付FrameLayout

    private View btnCall;//电话FrameLayout
    private TextView btnCallText;//电话TextView
    private String requirementId;
    private String group_id;
    private String demandTechId; //技师Id
    private String appointTime; //预约时间

    private boolean isQuick; //是否是快速预约【在线咨询】
    /**
     * Set true when a time comes back in onActivityResult, cleared in setData, and forwarded to
     * BuyFastActivity.
     */
    private boolean isSelectedAppointTime;

    /**
     * When true, the sheet's buy button only confirms the choice ("确定选择") and its cart button is
     * hidden.
     */
    private boolean isSimilarClick;//是否由相似商品点击进来的

    /**
     * Last coupon results from loadAfterCoupon or setTheirPrice; -1 when the response lacks the
     * field, which refreshTheirPriceView treats as "no coupon price".
     */
    private double theirPrice; //券后价
    private double theirVipPrice; //VIP券后价

    /**
     * Handles clicks for the activity's views, the popup menu and the add-cart sheet's buttons,
     * all of which register this activity as their listener.
     */
    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.sp_details_btn_back) {//返回
            myBack();
        } else if (v.getId() == R.id.btn_service_main) {//打开App首页
            openSplash();
            // Tells the app's main screen to switch to tab 0; setPackage limits the broadcast to
            // this app.
            Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
            intent.putExtra("changeActivityId", 0);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (v.getId() == R.id.sp_details_btn_menu) {
            showMenuPopupWindow(v);
        } else if (v.getId() == R.id.btn_service_comment) {
            if (checkIsLogin()) {
                if (mService == null) {
                    return;
                }
                // The server first checks that the user may comment. CommentOrderActivity is
                // opened with request 103, and a RESULT_OK from it reloads CommentFragment in
                // onActivityResult.
                UserManager.getInstance(this).commentOk(mService.getId(), new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        Intent intent = new Intent(ServicePriceDetailsActivity.this, CommentOrderActivity.class);
                        intent.putExtra("service_id", mService.getId());
                        intent.putExtra("price_id", mPriceId);
                        intent.putExtra("categoryId", mService.getCategoryId());
                        startActivityForResult(intent, 103);
                    }

                    @Override
                    public void onFail(String msg, int statusCode, boolean isError) {
                        MyToast.showToast(ServicePriceDetailsActivity.this, msg);
                    }
                });
            }
            // The menu closes whether or not the login check passed.
            if (mPopup != null) {
                mPopup.dismiss();
            }
        } else if (v.getId() == R.id.btn_service_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
            if (mPopup != null) {
                mPopup.dismiss();
            }
        } else if (v.getId() == R.id.sp_details_btn_share) {
            if (mPrice == null || mService == null) {
                return;
            }
            MobclickAgent.onEvent(this, "share_shop");
            // The share dialog receives only the Price, so the service fields it needs are copied
            // into it first.
            mPrice.setServiceId(mService.getId());
            mPrice.setServiceTitle(mService.getTitle());
            mPrice.setPromotion(mService.getPromotion());
            mPrice.setAppointmentMinBill(mService.getAppointmentMinBill());
            mPrice.setSupportAppointment(mService.getSupportAppointment());

            showShareDialog_0_price(mPrice);
            if (mPopup != null) {
                mPopup.dismiss();
            }
        } else if (v.getId() == R.id.sp_details_btn_shop_call) { // 联系商家
            if (mService == null || mPrice == null) {
                return;
            }
            if (!checkIsLogin()) {
                return;
            }
            // When the installed client reports support at or above the fixed level, the
            // server-provided customer service chat is opened; otherwise the in-app chat page is
            // used.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            if (api.getWXAppSupportAPI() >= 671090490) {
                loadWXKFUrl(api, mPrice.getPriceId());
            } else {
                toChatPage();
            }
        } else if (v.getId() == R.id.btn_service_collection) {
            if (checkIsLogin()) {
                Intent intent = new Intent(this, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", 2);
                startActivity(intent);
            }
            if (mPopup != null) {
                mPopup.dismiss();
            }
        } else if (v.getId() == R.id.sp_details_btn_cart) {//购物车
            if (checkIsLogin()) {
                Intent intent = new Intent(this, MyCartActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.sp_details_layout_add_cart) {
            if (mPrice == null) {
                return;
            }
            if (!checkIsLogin()) {
                return;
            }
            // A direct click, not one from a similar item, so the sheet keeps its cart button and
            // booking label.
            isSimilarClick = false;
            // Three outcomes: a sku already chosen adds mPrice with selectedQuantity at once;
            // slave prices not loaded yet are fetched and the sheet opens when they arrive;
            // otherwise the sheet opens now.
            if (mPrice.isHasGroup() || mPrice.isHasUseSku()) {//有备选商品/有规格
                if (isSelectSku) {
                    mPrice.setQuantity(selectedQuantity);
                    insertCart(mPrice);
                } else {
                    if (slavePricesList == null || slavePricesList.size() == 0) {
                        loadSlavePrices(true);//加载备选商品
                    } else {
                        showAddCartView();
                    }
                }
            } else {//无备选商品/无规格
                // A price without group or sku flags can still carry tariffs with useSku 1, and
                // then needs the sheet. A plain price is added with its own quantity, which
                // insertCart raises from 0 to 1.
                if (mPrice.getUseSku() == 1 && mPrice.getTariffs().size() > 0) {//有备选项
                    if (isSelectSku) {
                        mPrice.setQuantity(selectedQuantity);
                        insertCart(mPrice);
                    } else {
                        showAddCartView();
                    }
                } else {
                    insertCart(mPrice);
                }
            }
        } else if (v.getId() == R.id.sp_details_btn_quick
                || v.getId() == R.id.sp_details_layout_buy) {//立即支付/立即预约
            if (mPrice == null) {
                return;
            }
            // Car and driver prices go to DriverTaxiActivity, and a home service without a
            // destination address goes to quick pay. Everything else follows the add-to-cart rules
            // but ends in checkBuy.
            String priceType = mPrice.getPriceType();
            if (TextUtils.equals(priceType, "CALL_CAR")) {
                startDriverTaxiActivity(MapDriverBaseActivity.TAXI_TYPE);
            } else if (TextUtils.equals(priceType, "CALL_DRIVER")) {
                startDriverTaxiActivity(MapDriverBaseActivity.DRIVER_TYPE);
            } else if (!mService.isHasDstAddr() && TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
                toBuyFastActivity(mPrice);
            } else {
                isSimilarClick = false;
                if (mPrice.isHasGroup() || mPrice.isHasUseSku()) {//有备选商品/有规格
                    if (isSelectSku) {
                        mPrice.setQuantity(selectedQuantity);
                        checkBuy(mPrice);
                    } else {
                        if (slavePricesList == null || slavePricesList.size() == 0) {
                            loadSlavePrices(true);//加载备选商品
                        } else {
                            showAddCartView();
                        }
                    }
                } else {//无备选商品/无规格
                    // An installment service whose fixed fee is above 0.009 (nonzero once float
                    // noise is allowed for) also goes through the sheet before buying.
                    if ((mPrice.getUseSku() == 1 && mPrice.getTariffs().size() > 0) //有备选项
                            || (mService.getInstallment() == 1 && mService.getFixFee() > 0.009)) { //分期租赁和固定上门费
                        if (isSelectSku) {
                            mPrice.setQuantity(selectedQuantity);
                            checkBuy(mPrice);
                        } else {
                            showAddCartView();
                        }
                    } else {
                        // -1 keeps the price's own quantity.
                        if (selectedQuantity != -1) {
                            mPrice.setQuantity(selectedQuantity);
                        }
                        checkBuy(mPrice);
                    }
                }
            }
        } else if (v.getId() == R.id.sp_details_btn_in_shop) {//店内下单
            if (mService == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, ServiceDetailsActivity.class);
            intent.putExtra("service_id", mService.getId());
            startActivity(intent);
        } else if (v.getId() == R.id.dialog_price_add_cart_btn_close) {
            if (mAddCartDialog != null) {
                mAddCartDialog.dismiss();
            }
        } else if (v.getId() == R.id.dialog_price_add_cart_btn_cart) {
            // setTopPriceInfo stores the Price shown in the sheet as acTvCount's tag, so these
            // buttons act on the item picked in the sheet, which can differ from mPrice.
            Price p = (Price) acTvCount.getTag();
            if (p.isHasUseSku()) {
                // Set to null by refreshSkuLayout when the item's tariffs offer no default, so the
                // user must tap a sku first.
                if (selectSkuName == null) {
                    MyToast.showDialog(this, "请选择一个服务规格");
                    return;
                }
            }
            insertCart(p);
            // Writes the sheet's choice back to ServiceFragment and mPrice, so later bottom-bar
            // clicks skip the sheet.
            resetSelectedSkuStatus(p);
        } else if (v.getId() == R.id.dialog_price_add_cart_btn_buy) {
            Price p = (Price) acTvCount.getTag();
            if (p.isHasUseSku()) {
                if (selectSkuName == null) {
                    MyToast.showDialog(this, "请选择一个服务规格");
                    return;
                }
            }
            // Opened from a similar item, the buy button only confirms the choice: it is stored
            // and the sheet closes without buying.
            if (isSimilarClick) {
                resetSelectedSkuStatus(p);
                if (mAddCartDialog != null) {
                    mAddCartDialog.dismiss();
                }
            } else {
                if (selectedQuantity != -1) {
                    p.setQuantity(selectedQuantity);
                }
                // The address and type test reads mService and mPrice, while the sheet's item p is
                // the one passed on.
                if (!mService.isHasDstAddr() && TextUtils.equals("HOME_SERVICE", mPrice.getPriceType())) {
                    toBuyFastActivity(p);
                    if (mAddCartDialog != null) {
                        // Clearing the dismiss listener first means no dismiss listener runs on
                        // this close before the buy page opens.
                        mAddCartDialog.setOnDismissListener(null);
                        mAddCartDialog.dismiss();
                    }
                } else {
                    checkBuy(p);
                }
            }
        }
    }

    /**
     * Fetches the merchant's chat info for the price; on success sends a customer service chat
     * request built from the corpId and url in the response. If the response has no data, nothing
     * is sent and only the progress dialog closes. A failed request falls back to toChatPage.
     */
    private void loadWXKFUrl(IWXAPI api, String priceId) {
        showProgressDialog();
        UserManager.getInstance(this).loadWXKFInfoByPrice(priceId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    String corpId = data.optString("corpId");
                    String url = data.optString("url");

                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);
                }
                cancelProgressDialog();
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                cancelProgressDialog();
                toChatPage();
            }
        });
    }

    //在立即支付先判断身份认证
    private void loadCertifyInfo(Price price, boolean isQuickPay) {
        // Asks the server whether the user's ID card check passed. "PASS" goes straight on; any
        // other status, including a missing data object, opens CertificationDialog prefilled with
        // the returned name and ID and goes on from its callback. isQuickPay picks BuyFastActivity
        // or BuyActivity. Without user info it returns silently.
        User user = UserManager.getInstance(this).getUserInfo();
        if (user == null) {
            return;
        }
        showProgressDialog();

        String userId = user.getUserId();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/" + userId + "/idCardCheck";

        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadCertifyInfo";
        task.mId = "loadCertifyInfo";
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                String name = null, idCard = null, status = null;
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    name = data.optString("name");
                    idCard = data.optString("idCard");
                    status = data.optString("status");
                }
                // status stays null when data is missing, so that case also shows the
                // certification dialog.
                if (TextUtils.equals(status, "PASS")) {
                    if (isQuickPay) {
                        toBuyFastActivity2(price);
                    } else {
                        toBuyActivity2(price);
                    }
                } else {
                    new CertificationDialog(ServicePriceDetailsActivity.this, name, idCard, () -> {
                        if (isQuickPay) {
                            toBuyFastActivity2(price);
                        } else {
                            toBuyActivity2(price);
                        }
                    });
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                hideProgressDialog();
                MyToast.showToast(ServicePriceDetailsActivity.this, msg, isError);
            }
        });
    }

    /**
     * Marks the selection as made and pushes it into ServiceFragment: reloads the price info only
     * when the sheet's item differs from the current id, then refreshes the slave price view, the
     * coupon prices and the group item, and copies the sku fields into mPrice. Any exception, such
     * as a failed fragment cast, is printed and the rest is skipped.
     */
    private void resetSelectedSkuStatus(Price p) {
        try {
            isSelectSku = true;
            isSelectedItem = true;
            ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
            fragment.setFirstLoadSlavePrice(false);
            if (!TextUtils.equals(p.getId(), mPriceId)) {//如果不是当前选择的备选商品
                fragment.loadPriceInfo(p.getId(), false, selectSkuName, selectedQuantity);
            }
            fragment.refreshSlavePriceView(selectedSlavePriceindex, selectedQuantity, selectSkuName, false);

            fragment.setTheirPrice(theirPrice, theirVipPrice);

            // The chosen item gets the quantity and coupon price from the last loadAfterCoupon
            // result.
            if (slavePricesList != null && selectedSlavePriceindex != -1 && slavePricesList.size() > selectedSlavePriceindex) {
                Price item = slavePricesList.get(selectedSlavePriceindex);
                item.setQuantity(selectedQuantity);
                item.setMyGroupTheirPrice(theirPrice);
                fragment.refreshGroupItemListV2(slavePricesList, selectedSlavePriceindex);
            }

            mPrice.setSkuName(selectSkuName);
            mPrice.setSkuPrice(p.getSkuPrice());
            mPrice.setSkuVipPrice(p.getSkuVipPrice());
            mPrice.setSkuUnit(p.getSkuUnit());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected String currentActivityName() {
        return "ServicePriceDetailsActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Activity销毁时，保存状态
        outState.putString("id", mPriceId);
        outState.putString("referer", referer);
        outState.putString("demandTechId", demandTechId);
        outState.putString("appointTime", appointTime);
        outState.putString("requirementId", requirementId);
        outState.putString("group_id", group_id);
        outState.putBoolean("isQuick", isQuick);
        outState.putSerializable("technician", mTechnician);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //不对状态栏进行处理，使用自定义处理的样式
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;

        super.onCreate(savedInstanceState);

        //设置状态栏
        setStatusbarStatus(true, R.color.translucent, true);

        setContentView(R.layout.activity_service_price_details);

        rootLayout = findViewById(R.id.sp_details_root_layout);
        // Saved state takes precedence over the intent, because after a recreation the intent may
        // no longer match what the user was viewing.
        if (savedInstanceState != null) {
            mPriceId = savedInstanceState.getString("id");
            referer = savedInstanceState.getString("referer");
            mTechnician = (Technician) savedInstanceState.getSerializable("technician");
            demandTechId = savedInstanceState.getString("demandTechId");
            appointTime = savedInstanceState.getString("appointTime");
            requirementId = savedInstanceState.getString("requirementId");
            group_id = savedInstanceState.getString("group_id");
            isQuick = savedInstanceState.getBoolean("isQuick", false);

            //当手机调整系统的亮色与暗色主题，当前App会被销毁重启，但是App的日夜间模式跟着改变了，导致了样式的混乱
            if (DarkModeUtils.getNightModel(this) == -1) {//去检测当前系统模式
                try {
                    int systemMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != systemMode) {//当前日夜间模式与系统模式不一致时
                        Intent intent = new Intent(this, ServicePriceDetailsActivity.class);
                        intent.putExtra("id", mPriceId);
                        intent.putExtra("referer", referer);
                        intent.putExtra("technician", mTechnician);
                        intent.putExtra("demandTechId", demandTechId);
                        intent.putExtra("appointTime", appointTime);
                        intent.putExtra("requirementId", requirementId);
                        intent.putExtra("group_id", group_id);
                        intent.putExtra("isQuick", isQuick);
                        startActivity(intent);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

        } else {
            mPriceId = getIntent().getStringExtra("id");
            referer = getIntent().getStringExtra("referer");
            mTechnician = (Technician) getIntent().getSerializableExtra("technician");
            demandTechId = getIntent().getStringExtra("demandTechId");
            appointTime = getIntent().getStringExtra("appointTime");
            requirementId = getIntent().getStringExtra("requirementId");
            group_id = getIntent().getStringExtra("group_id");
            isQuick = getIntent().getBooleanExtra("isQuick", false);
        }
        // techPrices is created before the temporary list is copied into it below.
        techPrices = new ArrayList<>();
        techHomeDwid = mTechnician != null ? mTechnician.getDwid() : null;
        //初始化标题布局以及标题布局背景
        titleLayout = findViewById(R.id.sp_details_title_layout);
        bgNavBarDrawable = titleLayout.getBackground();
        DaowayApplication.isStatusbarTxtDark();
        int statusH = DaowayApplication.getStatusHeight();
        // Pads the title layout by the status bar height so the title sits below the status bar in
        // the edge-to-edge layout.
        if (statusH != 0) {
            titleLayout.setPadding(0, statusH, 0, 0);
        }
        // The technician's prices are handed over once through the ServiceManager singleton and
        // cleared there, so a later screen does not pick them up again.
        ArrayList<Price> list = ServiceManager.getInstance(this).getTempTechPrices();
        if (list != null) {
            techPrices.addAll(list);
            ServiceManager.getInstance(this).setTempTechPrices(null);
        }

        df = Util.getDecimalFormat();
        mProgressBarDialog = new MyProgressBarDialog(this);
        initView();
        initViewPager();

        // Recomputes the first fragment's scroll height only when the root height changes, as root
        // height minus 50dp. For example, a root of 1800px at density 3 gives 1800 - 150 = 1650.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass always sets the height.
            private int rootLayoutHeight;

            @Override
            public void onGlobalLayout() {
                try {
                    int newRootLayoutHeight = rootLayout.getMeasuredHeight();
                    if (newRootLayoutHeight != rootLayoutHeight) {
                        rootLayoutHeight = newRootLayoutHeight;

                        int scrollViewHeight = rootLayoutHeight - DisplayUtil.dip2px(ServicePriceDetailsActivity.this, 50);
                        ((ServiceFragment) fragmentList.get(0)).setScrollViewHeight(scrollViewHeight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the title fade on return: page 0 uses the fragment's current alpha, and other
        // pages are fully opaque at 255.
        try {
            if (mPager.getCurrentItem() == 0) {
                ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                setTitleSlide(fragment.getCurrentAlpha());
            } else {
                setTitleSlide(255);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops every playing video player when the screen is no longer visible.
        Jzvd.releaseAllVideos();
    }

    /**
     * 初始化标题动画
     */
    public void initView() {
        // Looks up the title and bottom-bar views. Clicks go to myOnClick, except the tab headers,
        // which use txListener with indices 0 to 2.
        fullVideoGroupView = findViewById(R.id.sp_details_full_video_groupview);
        fullVideoGroupView.setVisibility(View.GONE);
        cursor = findViewById(R.id.cursor);
        ivBack = findViewById(R.id.sp_details_btn_back);
        ivShare = findViewById(R.id.sp_details_btn_share);
        ivMore = findViewById(R.id.sp_details_btn_menu);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        titleView1 = findViewById(R.id.sp_details_guid_layout);
        titleView2 = findViewById(R.id.sp_details_tv_title2);

        view1 = findViewById(R.id.tv_guid1);
        //添加点击监听器
        view1.setOnClickListener(new txListener(0));
        findViewById(R.id.tv_guid2).setOnClickListener(new txListener(1));
        btnTab3 = findViewById(R.id.tv_guid3);
        btnTab3.setOnClickListener(new txListener(2));

        // 详情页底部
        layoutBottomQuick = findViewById(R.id.sp_details_layout_bottom_quick);
        layoutBottomOnline = findViewById(R.id.sp_details_layout_bottom_online);
        findViewById(R.id.sp_details_btn_quick).setOnClickListener(this);
        btnCart = findViewById(R.id.sp_details_btn_cart);
        btnCart.setOnClickListener(this);
        btnAddCart = findViewById(R.id.sp_details_layout_add_cart);
        btnBuy = findViewById(R.id.sp_details_layout_buy);
        tvBuy = findViewById(R.id.sp_details_layout_tv_buy);
        tvBuyNum = findViewById(R.id.sp_details_tv_buy_count);
        ivCart = findViewById(R.id.sp_details_iv_shopping_cart);
        btnAddCart.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        findViewById(R.id.sp_details_btn_in_shop).setOnClickListener(this);
        btnCall = findViewById(R.id.sp_details_btn_shop_call);
        btnCallText = findViewById(R.id.sp_details_btn_shop_call_text);
        btnCall.setOnClickListener(this);
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        // Starts with two pages, service details and price info; setData appends the comment page
        // when the service allows it. Swiping is disabled until setLoadSuccess(true).
        mPager = findViewById(R.id.viewpager);
        fragmentList = new ArrayList<>();
        ServiceFragment fragment1 = new ServiceFragment(mPriceId, referer, appointTime, mTechnician);
        PriceInfoFragment fragment2 = new PriceInfoFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        //加载适配器
        fragmentAdapter = new FragmentServiceListAdapter(getSupportFragmentManager(), fragmentList);
        //关联适配器
        mPager.setAdapter(fragmentAdapter);
        //默认当前显示默认数据
        mPager.setCurrentItem(0);

        //监听页面跳转
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        refreshViewPagerStatus();
    }

    private void refreshViewPagerStatus() {
        mPager.setScanScroll(isLoadSuccess);
    }

    /**
     * Called with the load result. It gates pager swiping and toggles both bottom buttons between
     * enabled with yellow/red backgrounds and disabled with gray ones.
     */
    public void setLoadSuccess(boolean b) {
        isLoadSuccess = b;
        refreshViewPagerStatus();
        if (!isLoadSuccess) {
            btnAddCart.setEnabled(false);
            btnBuy.setEnabled(false);
            btnAddCart.setBackgroundResource(R.drawable.view_shape_r20_gray_enable);
            btnBuy.setBackgroundResource(R.drawable.view_shape_r20_gray_enable);

        } else {
            btnAddCart.setEnabled(true);
            btnBuy.setEnabled(true);
            btnAddCart.setBackgroundResource(R.drawable.view_shape_r20_yellow_bg);
            btnBuy.setBackgroundResource(R.drawable.view_shape_r20_red_bg);
        }
    }

    /**
     * 根据当前滑动距离动态改变切换按钮显示/隐藏
     *
     * @param b true：显示，false:隐藏
     */
    public void showTitle(boolean b) {
        // Swaps the two title layouts with 200ms vertical slides, the incoming one starting 100ms
        // later. When the target layout is already visible it only hides the other one and
        // returns, so repeated calls do not replay the animation.
        isShowTab = b;
        mPager.setScanScroll(isShowTab);
        if (isShowTab) {//显示

            if (titleView1.getVisibility() == View.VISIBLE) {//当前显示第一个
                titleView2.setVisibility(View.GONE);
                return;
            }

            // Going back to the first title restores the fade level that matches the fragment's
            // scroll position.
            ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
            int alpha = fragment.getCurrentAlpha();
            setTitleSlide(alpha);

            titleView1.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(200);
            animation.setStartOffset(100);
            titleView1.startAnimation(animation);

            TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f);
            animation1.setDuration(200);
            titleView2.startAnimation(animation1);
            titleView2.setVisibility(View.GONE);
        } else {
            if (titleView2.getVisibility() == View.VISIBLE) {//当前显示第二个
                titleView1.setVisibility(View.GONE);
                return;
            }

            // The second title always shows a fully opaque bar.
            setTitleSlide(255);
            titleView2.setVisibility(View.VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(200);
            animation.setStartOffset(100);
            titleView2.startAnimation(animation);

            TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f);
            animation1.setDuration(200);
            titleView1.startAnimation(animation1);
            titleView1.setVisibility(View.GONE);
        }
    }

    /**
     * 根据透明度刷新标题栏背景与按钮图标
     *
     * @param alpha 要设置的透明度
     */
    public void setTitleSlide(int alpha) {
        // alpha runs from 0 to 255, and above 230 it snaps to 255 for the background and the first
        // title. The first title's children accept taps only above 10.
        float changeAlpha = alpha;
        if (changeAlpha > 230) {
            changeAlpha = 255;
        }

        if (bgNavBarDrawable != null) {
            bgNavBarDrawable.setAlpha((int) changeAlpha);
        }

        if (titleView1 != null) {
            titleView1.setAlpha(changeAlpha / 255);
            titleView1.setChildClickEnabled(changeAlpha > 10);
        }

        // The icons cross-fade over twice the rate: in the first half the light set fades out, in
        // the second the dark set fades in. For example, alpha 64 gives rate 0.25 and changeRate
        // 0.5, so the _2 icons show at 0.5; alpha 191 gives changeRate 1.5, so the _1 icons show
        // at 0.5.
        float rate = ((float) alpha) / 255f;
        float changeRate = rate * 2;
        if (changeRate > 1) {
            ivBack.setImageResource(R.mipmap.img_price_title_back_1);
            ivShare.setImageResource(R.mipmap.img_price_title_share_1);
            ivMore.setImageResource(R.mipmap.img_price_title_more_1);
            ivBack.setAlpha(changeRate - 1);
            ivShare.setAlpha(changeRate - 1);
            ivMore.setAlpha(changeRate - 1);

        } else {
            ivBack.setImageResource(R.mipmap.img_price_title_back_2);
            ivShare.setImageResource(R.mipmap.img_price_title_share_2);
            ivMore.setImageResource(R.mipmap.img_price_title_more_2);
            ivBack.setAlpha(1 - changeRate);
            ivShare.setAlpha(1 - changeRate);
            ivMore.setAlpha(1 - changeRate);
        }
    }

    /**
     * Tab header tap handler bound to a fixed page index; taps are ignored until the content has
     * loaded.
     */
    public class txListener implements View.OnClickListener {
        private final int index;

        private txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (!isLoadSuccess) {
                return;
            }
            mPager.setCurrentItem(index);
        }
    }

    /**
     * ViewPager切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // The cursor slides from the previous page's position to the new one. Example: offset
            // 168px (56dp at density 3) moving from page 0 to page 2 goes from 0 to 336. currIndex
            // is updated only after the animation reads it, and fillAfter keeps the cursor at the
            // end.
            if (offset == 0) {
                offset = DisplayUtil.dip2px(ServicePriceDetailsActivity.this, 56);
            }
            Animation animation = new TranslateAnimation(
                    offset * currIndex, offset * index, 0, 0);
            currIndex = index;
            animation.setFillAfter(true);
            animation.setDuration(200);

            cursor.startAnimation(animation);
            if (index == 0) {
                ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                // Page 0 gets the current tab visibility state; page 1 gets the ordering notice
                // again on each selection.
                fragment.refreshSCSV(isShowTab);
            } else if (index == 1) {
                String str = null;
                if (mService != null) {
                    str = mService.getOrderingNotice();
                }
                PriceInfoFragment fragment2 = (PriceInfoFragment) fragmentList.get(1);
                fragment2.refreshData(str);
            }

            // Same rule as onResume: page 0 follows the fragment's fade, other pages are opaque.
            if (index == 0) {
                ServiceFragment fragment1 = (ServiceFragment) fragmentList.get(0);
                int alpha = fragment1.getCurrentAlpha();
                setTitleSlide(alpha);
            } else {
                setTitleSlide(255);
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Without user info, a silent local login is tried first: success calls this method again,
     * failure opens the login dialog, which also calls it again on success.
     */
    private void startDriverTaxiActivity(int type) {
        if (UserManager.getInstance(this).getUserInfo() == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    startDriverTaxiActivity(type);
                }

                @Override
                public void onFail(String errMsg, int statusCode, boolean realFail) {
                    showLoginDialog2(type);
                }
            });
            return;
        }
        Intent intent = new Intent(this, DriverTaxiActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * After a local login it waits for the cart through checkCartLoadingStatus, which calls
     * checkBuy again; a failed local login opens a login dialog that follows the same path.
     */
    private void checkBuy(final Price p) {
        if (mService == null || p == null) return;
        if (UserManager.getInstance(this).getUserInfo() == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    checkCartLoadingStatus(p);
                }

                @Override
                public void onFail(String errMsg, int statusCode, boolean realFail) {
                    showLoginDialog(p);
                }
            });
            return;
        }

        // The sheet is closed without its dismiss listener before any dialog or page opens.
        if (mAddCartDialog != null) {
            mAddCartDialog.setOnDismissListener(null);
            mAddCartDialog.dismiss();
        }
        // Quantity is raised to the minimum only for this check; the Price itself is not changed
        // here.
        int quantity = p.getQuantity();
        int minBuy = p.getMinBuyNum();
        quantity = quantity < minBuy ? minBuy : quantity;

        // The unit price is the sku price when it is above 0.009, otherwise the VIP-checked price.
        // Buying goes ahead when either the total or a single unit reaches the shop minimum.
        // Example: minimum 100, unit 30, quantity 2 gives a total of 60 with diff -40 and diff2
        // -70, so the dialog says 40 is missing; a unit of 120 passes through diff2.
        double thisPrice = p.getSkuPrice() > 0.009 ? p.getSkuPrice() : p.getVipPriceCheck();
        double realBuy = quantity > 0 ? quantity * thisPrice : 0;
        double diff = ArithTool.sub(realBuy, mService.getMinBuyPrice());
        double diff2 = ArithTool.sub(thisPrice, mService.getMinBuyPrice());
        if (diff >= 0 || diff2 >= 0) {
            toBuyActivity(p);
        } else {
            // 提醒用户去商家门店购买
            String minBuyStr = df.format(mService.getMinBuyPrice());
            String diffStr = df.format(Math.abs(diff));
            MyConfirmDialog dialog = new MyConfirmDialog(this);
            dialog.setMessage(String.format("该店铺需满%s元起购，还差%s元即可下单哦", minBuyStr, diffStr));
            // The user can go to the shop to add more items, or buy this item anyway.
            dialog.setNegativeButton("去店铺凑单", v -> {
                Intent intent = new Intent();
                intent.setClass(this, ServiceDetailsActivity.class);
                intent.putExtra("service_id", mService.getId());
                startActivity(intent);
                dialog.dismiss();
            });
            dialog.setPositiveButton("就买这个", v -> {
                toBuyActivity(p);
                dialog.dismiss();
            });
        }
    }

    /**
     * Clamps the quantity before adding: 0 becomes 1; the cart total is capped at 999; the total
     * is lifted to the minimum; and the per-order limit is checked last.
     */
    private void insertCart(Price p) {
        if (p.getQuantity() == 0) {
            p.setQuantity(1);
        }
        int count = CartManager.getInstance(this).getPriceCount(p.getId());// 购物车已累计数

        int quantity = p.getQuantity();// 加入购物车数(当前)
        // Example: 995 already in the cart and 10 requested shows the toast and adds 4; with 999
        // or more already in the cart nothing is added.
        if (quantity + count > 999) {
            MyToast.showToast("最多购买999份哦～");
            int i = 999 - count;
            if (i <= 0) {
                return;
            }
            quantity = i;
            p.setQuantity(quantity);
        }

        int minBuy = p.getMinBuyNum();
        // Raises the quantity to minBuy itself, not minBuy minus what is already in the cart.
        // Example: minBuy 3 with 1 in the cart and 1 requested adds 3.
        if (quantity + count < minBuy) {
            quantity = minBuy;
            p.setQuantity(quantity);
        }

        // 自定义限购
        int limitNum = p.getLimitNum();
        // Exceeding a positive limit builds the limit alert and stops, so nothing is added.
        if (limitNum > 0 && (quantity + count) > limitNum) {
            MyAlertDialog dialog = new MyAlertDialog(this);
            dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", limitNum));
            dialog.setMessage("如需购买更多，请分成多次下单");
            dialog.setPositiveButton("我知道了", null);
            dialog.setCanceledOnTouchOutside(false);
            return;
        }

        // mService must be set here, because its id names the cart entry.
        appendServicePriceCount(mService.getId(), p);
    }

    /**
     * Adds the item on the server first and updates the local cart only after success, then runs
     * the fly-to-cart animation.
     */
    private void appendServicePriceCount(String serviceId, Price p) {
        CartManager.getInstance(this).requestAddToCart(serviceId, p, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // The response's data is the new cart id.
                String cartId = result.optString("data");
                p.setCartId(cartId);

                String preSkuName = CartManager.getInstance(ServicePriceDetailsActivity.this).getPriceSkuName(p.getPriceId());
                // With no sku, or the same sku the local cart already records for this price, the
                // quantity is added on top. A different sku replaces the count with the checked
                // quantity, so the local cart keeps one entry per price.
                if (MyTextUtil.isEmptyString(p.getSkuName()) || TextUtils.equals(preSkuName, p.getSkuName())) {//无sku;所提交的sku与原来的一致
                    CartManager.getInstance(ServicePriceDetailsActivity.this).appendServicePriceCount(
                            mService.getId(), p, p.getQuantity());
                } else {//所提交的sku与原来的不一致，保持购物车商品信息唯一
                    CartManager.getInstance(ServicePriceDetailsActivity.this).refreshServicePriceCount(
                            mService.getId(), p, p.getCheckedQuantity());
                }

                refreshCartView(p);
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                MyToast.showToast(ServicePriceDetailsActivity.this, msg, isError);
            }
        });
    }

    /**
     * Closes the sheet, then picks an animation: the item picture flying from the screen's middle
     * when a sku is still unchosen or no item among several slaves is picked, otherwise a "+N"
     * label from the add-cart button. Both refresh the bottom bar when they finish.
     */
    private void refreshCartView(Price price) {
        if (mAddCartDialog != null) {
            mAddCartDialog.dismiss();
        }

        if ((price.getUseSku() == 1 && price.getTariffs().size() > 0 && !isSelectSku) ||
                (!isSelectedItem && slavePricesList != null && slavePricesList.size() > 1)) {

            ImageView ivIcon = new ImageView(ServicePriceDetailsActivity.this);// 动画的图片
            int iconSize = DisplayUtil.dip2px(this, 20);
            ivIcon.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
            MyImageLoader.getInstance().loadRoundImagePH(this, price.getPicUrl(),
                    R.mipmap.img_pic_default, 3, ivIcon);

            int[] location = new int[2];
            // The start point comes from half the screen width minus 40dp.
            int startX = Util.getScreenWidth(this) / 2 - DisplayUtil.dip2px(this, 40);
            location[0] = startX;
            location[1] = startX;

            startAddCartAnim(ivIcon, location);
        } else {
            int[] location = new int[2];
            btnAddCart.getLocationInWindow(location);
            TextView tv = new TextView(ServicePriceDetailsActivity.this);
            tv.setWidth(DisplayUtil.dip2px(this, 50));
            tv.setHeight(DisplayUtil.dip2px(this, 30));
            tv.setGravity(Gravity.CENTER);
            tv.setText(String.format(Locale.CHINA, "+%s", price.getQuantity()));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#99FFFFFF"));
            tv.setBackgroundResource(R.drawable.view_add_cart_bg_shape);

            // The label starts 30dp below the add-cart button's top edge.
            location[1] += DisplayUtil.dip2px(this, 30);
            startAddCartAnim1(tv, location);
        }
    }

    /**
     * 数量标签从加入购物车按钮飞向购物车图标的动画
     */
    private void startAddCartAnim1(View buyView, int[] startLoc) {
        // Runs on an overlay layer built by MyAnimationUtils, so the label can move across the
        // whole window. Horizontal travel stops 150dp short of the cart, and vertical travel runs
        // from 30dp up to 200dp above the cart's top.
        ViewGroup anim_mask_layout = MyAnimationUtils.createAnimLayout(this);
        anim_mask_layout.addView(buyView);// 把动画视图添加到动画层
        final View animView = MyAnimationUtils.addViewToAnimLayout(anim_mask_layout, buyView,
                startLoc);

        int[] endLoc = new int[2];// 一个整型数组，用来存储ivCart的X、Y坐标
        ivCart.getLocationInWindow(endLoc);// 这是获取购物车的在屏幕的X、Y坐标（这也是动画结束后的坐标）

        int distX = endLoc[0] - startLoc[0];
        int distY = endLoc[1] - startLoc[1] - DisplayUtil.dip2px(this, 200);

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, distX - DisplayUtil.dip2px(this, 150), 0,
                0);
        translateAnimationX.setInterpolator(new AccelerateInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                -DisplayUtil.dip2px(this, 30), distY);
        translateAnimationY.setInterpolator(new DecelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 0.1f,
                2.0f, 0.1f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.7f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setFillAfter(true);

        // AnimationSet(false) lets each child keep its own interpolator; an accelerating X with a
        // decelerating Y bends the path into a curve. The set lasts 500ms, shrinks the label from
        // 2x to 0.1x and fades it to 0.7.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);// 动画的执行时间
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                buyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden at the end, because the set itself does not keep its final
                // state.
                buyView.setVisibility(View.GONE);
                refreshBuyState();
            }
        });
        // 开始执行动画
        animView.startAnimation(set);
    }

    /**
     * 商品图片从屏幕中部飞向购物车图标的动画
     */
    private void startAddCartAnim(View buyImg, int[] startLoc) {
        // Same overlay technique as startAddCartAnim1, but the picture travels the full distance
        // to the cart icon: linear horizontally and accelerating downward, which makes a falling
        // arc. It shrinks from 4x to normal size over 500ms.
        ViewGroup anim_mask_layout = MyAnimationUtils.createAnimLayout(this);
        anim_mask_layout.addView(buyImg);// 把动画图片添加到动画层
        final View animView = MyAnimationUtils.addViewToAnimLayout(anim_mask_layout, buyImg,
                startLoc);

        int[] endLoc = new int[2];// 一个整型数组，用来存储ivCart的X、Y坐标
        ivCart.getLocationInWindow(endLoc);// 这是获取购物车的在屏幕的X、Y坐标（这也是动画结束后的坐标）

        int distX = endLoc[0] - startLoc[0];
        int distY = endLoc[1] - startLoc[1];

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, distX, 0,
                0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                0, distY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(4.0f, 1.0f,
                4.0f, 1.0f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.7f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);// 动画的执行时间
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                buyImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buyImg.setVisibility(View.GONE);
                refreshBuyState();
            }
        });
        // 开始执行动画
        animView.startAnimation(set);
    }

    /**
     * 加载备选商品列表
     *
     * @param isShowAddCartView 加载完成后是否显示加入购物车弹窗
     */
    public void loadSlavePrices(boolean isShowAddCartView) {
        // Fetches the service's slave prices for the current price. The city is added URL-encoded,
        // and a missing community is caught so the city parameter is simply left out. The task id
        // includes the price id.
        if (mService == null) {
            return;
        }
        if (mProgressBarDialog != null) {
            mProgressBarDialog.show();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(DaowayApplication.BASE_URL);
        builder.append("/daoway/rest/servicePrice/");
        builder.append(mService.getId());
        builder.append("/slave_prices?priceId=").append(mPriceId);

        // 当前城市
        try {
            Community c = CommunityManager.getInstance(this).getCommunity();
            String city = c.getCity();
            builder.append("&manualCity=").append(URLEncoder.encode(city, "UTF-8"));//手动选择的小区的
        } catch (Exception e) {
            e.printStackTrace();
        }
        User u = UserManager.getInstance(this).getUser();
        if (u != null) {
            builder.append("&userId=").append(u.getUserId());
        }

        DownloadTask task = new DownloadTask();
        task.mUrl = builder.toString();
        task.mTag = "loadSlavePrices";
        task.mId = "loadSlavePrices" + mPriceId;

        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray data = result.optJSONArray("data");
                // The list is cleared in place rather than replaced, so a list shared through
                // refreshSelectSlavePriceLists is refilled as well.
                if (slavePricesList == null) {
                    slavePricesList = new ArrayList<>();
                } else {
                    slavePricesList.clear();
                }
                if (data != null && data.length() > 0) {
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.optJSONObject(i);

                        Price p = gson.fromJson(obj.toString(), Price.class);
                        // The row for the current price takes mPrice's tariffs, so the sheet
                        // offers the same sku options as the loaded price.
                        if (TextUtils.equals(p.getPriceId(), mPriceId)) {
                            p.setTariffs(mPrice.getTariffs());
                        }
                        slavePricesList.add(p);
                    }
                }

                if (isShowAddCartView) {
                    showAddCartView();
                } else {
                    // Without the sheet, each item's coupon price is loaded: type 0 per item when
                    // there are several, type 2 when there is one, which also updates the page
                    // price. Example: three items start three type-0 requests for indexes 0, 1 and
                    // 2.
                    if (slavePricesList.size() > 0) {
                        for (int i = 0; i < slavePricesList.size(); i++) {
                            Price p = slavePricesList.get(i);
                            loadAfterCoupon(slavePricesList.size() > 1 ? 0 : 2,
                                    i, p.getPriceId(), p.getSkuName(), p.getCheckedQuantity());
                        }
                    }
                    ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                    fragment.refreshGroupItemList(slavePricesList);
                }
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                MyToast.showToast(ServicePriceDetailsActivity.this, msg, isError);
                if (mProgressBarDialog != null) {
                    mProgressBarDialog.cancel();
                }
                try {
                    // A failed background load clears the fragment's group list; a failed sheet
                    // load only shows the toast.
                    if (!isShowAddCartView) {
                        ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                        fragment.refreshGroupItemList(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the coupon price for one price, quantity and optional sku. A missing community throws
     * while building the URL, which is caught: the dialog closes and nothing is sent. The task id
     * joins index and quantity as text; index 1 with quantity 2 gives "loadAfterCoupon12".
     */
    private void loadAfterCoupon(int paramType, int index, String priceId, String skuName, int quantity) {
        showProgressDialog();
        Community c = CommunityManager.getInstance(this).getCommunity();
        User u = UserManager.getInstance(this).getUser();
        StringBuilder sb = new StringBuilder();
        sb.append(DaowayApplication.BASE_URL).append("/daoway/rest/servicePrice/after/coupon?");
        try {
            sb.append("manualCity=").append(Util.getStringByURLEncode(c.getCity()));//手动选择的小区的
            sb.append("&city=").append(Util.getStringByURLEncode(c.getCity()));//当前城市
            sb.append("&priceId=").append(priceId);//规格id
            sb.append("&quantity=").append(quantity);//购买数量

            if (u != null) {// 用户(可选）
                sb.append("&userId=").append(u.getUserId());
            }

            if (mService != null) {//服务id(可选）
                sb.append("&serviceId=").append(mService.getId());
            }

            if (!TextUtils.isEmpty(skuName)) {//sku(可选）
                sb.append("&skuName=").append(Util.getStringByURLEncode(skuName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
            return;
        }
        String url = sb.toString();
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadAfterCoupon";
        task.mId = "loadAfterCoupon" + index + quantity;
        task.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Missing fields become -1, and the fields are updated whatever the paramType.
                theirPrice = result.optDouble("money", -1);
                theirVipPrice = result.optDouble("vipMoney", -1);
                // 1: 刷新弹窗中的券后价；0: 备选列表单项券后价；2: 刷新页面券后价
                if (paramType == 1) {
                    // VIP members see the VIP coupon price when the server returned a non-negative
                    // one.
                    if (DaowayApplication.isDwVip() && theirVipPrice >= 0) {
                        refreshTheirPriceView(theirVipPrice);
                    } else {
                        refreshTheirPriceView(theirPrice);
                    }
                } else {
                    // Types 0 and 2 store the price on the list item. Type 0 also keeps a one-unit
                    // copy, which resetSelectSkuName copies back later; type 2 also pushes both
                    // prices to the fragment.
                    if (slavePricesList != null && index != -1 && slavePricesList.size() > index) {
                        slavePricesList.get(index).setMyGroupTheirPrice(theirPrice);
                    }

                    if (paramType == 0) {
                        if (slavePricesList != null && index != -1 && slavePricesList.size() > index) {
                            slavePricesList.get(index).setMyGroupTheirPriceOne(theirPrice);
                        }
                    } else {
                        ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                        fragment.setTheirPrice(theirPrice, theirVipPrice);
                    }
                    ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                    fragment.refreshGroupItemListV2(slavePricesList, index);
                }
                hideProgressDialog();
            }

            @Override
            public void onFail(String msg, int statusCode, boolean isError) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Opens the sheet on request from outside this activity. isSimilar decides whether the sheet
     * only confirms a choice or offers cart and booking; slave prices are loaded first when
     * needed.
     */
    public void hasShowAddCartView(boolean isSimilar) {
        if (mPrice == null) return;
        isSimilarClick = isSimilar;
        if (mPrice.isHasGroup() || mPrice.isHasUseSku()) {//有备选商品/有规格
            if (slavePricesList == null || slavePricesList.size() == 0) {
                loadSlavePrices(true);//加载备选商品
            } else {
                showAddCartView();
            }
        } else {//无备选商品/无规格
            showAddCartView();
        }
    }

    /**
     * With no slave list, the sheet shows mPrice alone, so index 0 below is always valid.
     */
    private void showAddCartView() {
        if (slavePricesList == null || slavePricesList.size() == 0) {
            slavePricesList = new ArrayList<>();
            slavePricesList.add(mPrice);
        }
        if (mAddCartDialog == null) {
            mAddCartDialog = new MyBottomSheetDialog(this);
            mAddCartDialog.setContentView(R.layout.dialog_price_add_cart);
            mAddCartDialog.findViewById(R.id.dialog_price_add_cart_btn_close).setOnClickListener(this);
            acBtnCart = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_btn_cart);
            acBtnBuy = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_btn_buy);
            acBtnBuy = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_btn_buy);
            acTvBuy = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_buy);
            acBtnCart.setOnClickListener(this);
            acBtnBuy.setOnClickListener(this);

            acIvPic = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_iv_pic);

            acTvSkuName = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_sku_name);
            acTvSkuHint = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_sku_hint);

            acTvPrice = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_price);
            acTvPriceUnit = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_price_unit);
            acTvServiceTime = mAddCartDialog.findViewById(R.id.f_sp_details_text_price_service_time);

            acTheirLayout = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_coupon_their_price_layout);
            acTvTheirText = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_coupon_their_text);
            acTvTheirPrice = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_coupon_their_price);
            acTvTheirUnit = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_coupon_their_price_unit);

            acPriceLayout = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_price_layout);
            acMTVG = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_mtvg);

            acSkuLayout = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_sku_layout);
            acMTVG_sku = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_mtvg_sku);

            MyMaxHeightScrollView scrollView = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_scrollview);

            acTvMinNum = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_min_num);
            acTvCount = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_tv_count);
            int acTvCountColor = 0xFFEFEFEF;
            MyTextUtil.setViewBackgroundDrawable(acTvCount, acTvCountColor, 3);

            acBtnMinus = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_iv_count_reduce);
            acBtnAdd = mAddCartDialog.findViewById(R.id.dialog_price_add_cart_iv_count_increase);

            // The minus button stops at 1, and refreshQuantity then raises that to the item's
            // minimum; each change reloads the coupon price for the new count.
            acBtnMinus.setOnClickListener(v -> {
                int count = Integer.parseInt(acTvCount.getText().toString());
                if (count > 1) {
                    count--;
                    refreshQuantity(count);
                    Price p = (Price) acTvCount.getTag();
                    loadAfterCoupon(1, selectedSlavePriceindex,
                            p.getPriceId(), selectSkuName, count);
                }
            });
            acBtnAdd.setOnClickListener(v -> {
                int count = Integer.parseInt(acTvCount.getText().toString());
                // Same 999 cap as insertCart.
                if (count >= 999) {
                    MyToast.showToast("最多购买999份哦～");
                    return;
                }
                count++;
                refreshQuantity(count);
                Price p = (Price) acTvCount.getTag();
                loadAfterCoupon(1, selectedSlavePriceindex,
                        p.getPriceId(), selectSkuName, count);
            });
            // Tapping the count opens an editor, which feeds the new number through the same
            // refresh and coupon reload.
            acTvCount.setOnClickListener(v -> {
                try {
                    int count = Integer.parseInt(acTvCount.getText().toString());
                    EditPriceQuantityDialog dialog = new EditPriceQuantityDialog(this, (Price) acTvCount.getTag(), count,
                            num -> {
                                refreshQuantity(num);
                                Price p = (Price) acTvCount.getTag();
                                loadAfterCoupon(1, selectedSlavePriceindex,
                                        p.getPriceId(), selectSkuName, num);
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Scroll area height is 76.5% of the screen minus 200dp for the fixed parts. Example:
            // 2400px at density 3 gives 1836 - 600 = 1236px.
            int space = DisplayUtil.dip2px(this, 200);//上下padding和acPriceLayout项目的高度+规格title+acSkuLayout的padding等

            scrollView.setHeightMeasureSpec((int) (Util.getScreenHeight(this) * 0.765 - space));
        }

        // Preselects the item whose id matches mPriceId; index stays 0 when none matches.
        int index = 0;
        if (slavePricesList.size() > 1) {
            acPriceLayout.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<>();
            for (int i = 0; i < slavePricesList.size(); i++) {
                Price tempP = slavePricesList.get(i);
                if (TextUtils.equals(tempP.getId(), mPriceId)) {
                    selectedSlavePriceindex = i;
                    index = i;
                }
                list.add(tempP.getName());
            }
            acMTVG.setTextViews(list);
            // Switching items resets every item's quantity to its minimum and clears mPrice's sku
            // name, so refreshSkuLayout picks the first tariff. -2 hides the old coupon price
            // until the new response arrives.
            acMTVG.setOnMultipleTVItemClickListener((v, position) -> {
                if (selectedSlavePriceindex == position) {
                    return;
                }
                selectedSlavePriceindex = position;

                acMTVG.setSelectedIndex(position);
                Price temp = slavePricesList.get(selectedSlavePriceindex);

                for (Price tempP : slavePricesList) {
                    int minQuantity = tempP.getMinBuyNum();
                    tempP.setQuantity(minQuantity);
                }
                temp.setQuantity(temp.getMinBuyNum());//切换备选商品后购买数量从起购数开始
                mPrice.setSkuName(null);//服务规格应为空
                refreshSkuLayout(temp);
                refreshTheirPriceView(-2);//清空原有预计到手价格显示

                loadAfterCoupon(1, position, temp.getPriceId(), temp.getSkuName(), temp.getCheckedQuantity());
            });
            acMTVG.setSelectedIndex(index);
        } else {
            acPriceLayout.setVisibility(View.GONE);
        }

        // Root category "22" hides the cart button here; refreshCartDialogBtnLayout, called below,
        // sets that button's visibility again.
        if (TextUtils.equals(mPrice.getRootcategoryid(), "22")) {
            acBtnCart.setVisibility(View.GONE);
        } else {
            acBtnCart.setVisibility(View.VISIBLE);
        }

        Price currentPrice = slavePricesList.get(index);
        // The shown item starts from mPrice's quantity.
        currentPrice.setQuantity(mPrice.getQuantity());
        String categoryId = mService.getCategoryId();
        Config config = UserManager.getInstance(this).getConfig();
        String unit = null;
        Map<String, String> fixFeeName;
        // The fee label comes from the config map keyed by category id, with "上门费" as the default.
        if (config != null) {
            fixFeeName = config.getFixFeeName();//一级分类id对应的收费说明
            if (fixFeeName != null) {
                unit = fixFeeName.get(categoryId);
            }
        }
        if (TextUtils.isEmpty(unit)) unit = "上门费";

        refreshCartDialogBtnLayout(unit);

        refreshSkuLayout(currentPrice);
        loadAfterCoupon(1, selectedSlavePriceindex, currentPrice.getPriceId(), currentPrice.getSkuName(), currentPrice.getCheckedQuantity());
        mAddCartDialog.show();
    }

    private void refreshCartDialogBtnLayout(String unit) {
        // Label rule: a similar-item click confirms only. Otherwise "快速预约" is shown when the
        // service supports appointments, the VIP-checked price reaches the appointment minimum
        // bill, and the category id does not start with "4". Example: minimum 200 and price 199
        // gives diff 1, so "立即预约".
        if (isSimilarClick) {
            acTvBuy.setText("确定选择");
            acTvBuy.setCompoundDrawables(null, null, null, null);
            acBtnCart.setVisibility(View.GONE);
        } else {
            acBtnCart.setVisibility(View.VISIBLE);
            String rootCategoryId = mService.getCategoryId();
            boolean isMother = rootCategoryId != null && rootCategoryId.startsWith("4");
            double diff = ArithTool.round(mService.getAppointmentMinBill() - mPrice.getVipPriceCheck());
            // true 差价小于0,即价格已达到预约起订价
            boolean isVip = diff <= 0;

            if (mService.getSupportAppointment() == 1 && isVip && !isMother) { // 快速预约
                acTvBuy.setText("快速预约");
                acTvBuy.setCompoundDrawables(null, null, null, null);
            } else {
                acTvBuy.setCompoundDrawables(null, null, null, null);
                acTvBuy.setText("立即预约");
            }
        }
    }

    private void refreshSkuLayout(Price currentPrice) {
        // Shows sku chips only for useSku 1 with tariffs. The first tariff is preselected when
        // mPrice has no sku name, otherwise the tariff whose name matches; its name and prices are
        // written into currentPrice and selectSkuName.
        if (currentPrice.getUseSku() == 1 && currentPrice.getTariffs().size() > 0) {
            acSkuLayout.setVisibility(View.VISIBLE);

            List<String> list = new ArrayList<>();
            final ArrayList<SkuPrice> tariffs = currentPrice.getTariffs();
            int skuIndex = -1;
            for (int i = 0; i < tariffs.size(); i++) {
                SkuPrice skuPrice = tariffs.get(i);
                if (skuIndex == -1 && (TextUtils.isEmpty(mPrice.getSkuName())
                        || TextUtils.equals(skuPrice.getName(), mPrice.getSkuName()))) {
                    selectSkuName = skuPrice.getName();
                    currentPrice.setSkuName(skuPrice.getName());
                    currentPrice.setSkuPrice(skuPrice.getSourcePrice());
                    currentPrice.setSkuVipPrice(skuPrice.getVipPrice());
                    currentPrice.setSkuUnit(skuPrice.getUnit());
                    skuIndex = i;//当前选择sku索引
                }
                list.add(skuPrice.getName());
            }
            // No match leaves selectSkuName null and shows the hint, which blocks the sheet's cart
            // and buy buttons until a chip is tapped.
            if (skuIndex == -1) {//无默认选择sku项
                selectSkuName = null;
                acTvSkuHint.setVisibility(View.VISIBLE);
            } else {
                acTvSkuHint.setVisibility(View.GONE);
            }

            acMTVG_sku.setTextViews(list);
            // Tapping a chip copies that tariff into currentPrice, keeps the chosen quantity,
            // redraws the header and reloads the coupon price as type 1, where the index only
            // feeds the task id.
            acMTVG_sku.setOnMultipleTVItemClickListener((v, position) -> {
                if (acMTVG_sku.getSelectedIndex() == position) {
                    return;
                }
                acTvSkuHint.setVisibility(View.GONE);
                acMTVG_sku.setSelectedIndex(position);

                SkuPrice temp = tariffs.get(position);
                currentPrice.setSkuName(temp.getName());
                selectSkuName = temp.getName();
                currentPrice.setSkuPrice(temp.getSourcePrice());
                currentPrice.setSkuVipPrice(temp.getVipPrice());
                currentPrice.setSkuUnit(temp.getUnit());

                currentPrice.setQuantity(selectedQuantity);
                setTopPriceInfo(currentPrice);

                try {
                    isSelectedItem = true;
                    ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                    fragment.setFirstLoadSlavePrice(false);
                    refreshTheirPriceView(-2);//清空原有预计到手价格显示
                    loadAfterCoupon(1, position, currentPrice.getPriceId(), selectSkuName, selectedQuantity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            acMTVG_sku.setSelectedIndex(skuIndex);
        } else {
            // Without skus the name is null, but the buttons test it only for prices that use
            // skus.
            selectSkuName = null;
            acSkuLayout.setVisibility(View.GONE);
        }

        setTopPriceInfo(currentPrice);
    }

    public void setTheirPrice(double their, double theirVip) {
        theirPrice = their;
        theirVipPrice = theirVip;
    }

    /**
     * their >= 0 shows the coupon price, in VIP style when the price shows VIP. -1 falls back to
     * the plain VIP price when VIP applies, and -2 always hides. The block is hidden as a whole
     * when the price already reaches the appointment minimum bill.
     */
    public void refreshTheirPriceView(double their) {
        try {
            if (acTheirLayout != null) {
                if (mService.getSupportAppointment() == 1 && ArithTool.round(mPrice.getPrice() - mService.getAppointmentMinBill()) >= 0) {
                    acTheirLayout.setVisibility(View.GONE);
                    return;
                }

                Price p = (Price) acTvCount.getTag();
                // The unit text is copied from the main price unit, so the two units match.
                if (their >= 0) {
                    acTheirLayout.setVisibility(View.VISIBLE);
                    MyTextUtil.setTheirViewPriceStr(acTvTheirPrice, 11, df.format(their));
                    acTvTheirUnit.setText(acTvPriceUnit.getText());

                    if (p.isCheckShowVip()) {
                        acTvTheirText.setText("VIP会员券后约");

                        acTheirLayout.setBackgroundResource(R.drawable.view_shape_r9_vip_price_bg);

                        acTvTheirText.setTextColor(ContextCompat.getColor(this, R.color.text_vip));
                        acTvTheirPrice.setTextColor(ContextCompat.getColor(this, R.color.text_vip));
                        acTvTheirUnit.setTextColor(ContextCompat.getColor(this, R.color.text_vip));

                        acTheirLayout.setPadding(DisplayUtil.dip2px(this, 2), 0, DisplayUtil.dip2px(this, 5), 0);

                        setTextViewLeftDrawable(acTvTheirText, R.mipmap.img_price_details_vip_price);
                    } else {
                        acTvTheirText.setText("券后预计");

                        acTheirLayout.setBackgroundResource(R.drawable.view_shape_r2_fce5e4_bg);

                        acTvTheirText.setTextColor(ContextCompat.getColor(this, R.color.text_5));
                        acTvTheirPrice.setTextColor(ContextCompat.getColor(this, R.color.text_5));
                        acTvTheirUnit.setTextColor(ContextCompat.getColor(this, R.color.text_5));

                        acTheirLayout.setPadding(DisplayUtil.dip2px(this, 3), 0, DisplayUtil.dip2px(this, 3), 0);

                        acTvTheirText.setCompoundDrawables(null, null, null, null);
                    }
                } else {//-1,-2 代表数据错误或全部都不显示
                    if (their != -2 && p.isCheckShowVip()) {
                        acTheirLayout.setVisibility(View.VISIBLE);
                        acTvTheirText.setText("VIP会员价");
                        acTheirLayout.setBackgroundResource(R.drawable.view_shape_r9_vip_price_bg);
                        acTvTheirText.setTextColor(ContextCompat.getColor(this, R.color.text_vip));
                        acTvTheirPrice.setTextColor(ContextCompat.getColor(this, R.color.text_vip));
                        acTvTheirUnit.setTextColor(ContextCompat.getColor(this, R.color.text_vip));

                        acTheirLayout.setPadding(DisplayUtil.dip2px(this, 2), 0, DisplayUtil.dip2px(this, 5), 0);

                        setTextViewLeftDrawable(acTvTheirText, R.mipmap.img_price_details_vip_price);

                        // With a chosen sku the sku's VIP price and unit are shown, otherwise the
                        // item's own.
                        if (p.isHasUseSku() && !MyTextUtil.isEmptyString(p.getSkuName())) {
                            MyTextUtil.setTheirViewPriceStr(acTvTheirPrice, 11, df.format(p.getSkuVipPrice()));
                            acTvTheirUnit.setText(p.getSkuUnit());
                        } else {
                            MyTextUtil.setTheirViewPriceStr(acTvTheirPrice, 11, df.format(p.getVipPrice()));
                            acTvTheirUnit.setText(p.getUnit());
                        }
                    } else {
                        acTheirLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the sheet header for the item: picture, the chosen name plus sku, unit, minimum-buy
     * text, price and service minutes. It stores the item as acTvCount's tag before
     * refreshQuantity, which reads that tag.
     */
    private void setTopPriceInfo(Price currentPrice) {

        MyImageLoader.getInstance().loadRoundImagePH(this, currentPrice.getPicUrl(), R.mipmap.img_pic_default, 3, acIvPic);

        String skuName = currentPrice.getSkuName();
        if (TextUtils.isEmpty(skuName)) {
            acTvSkuName.setText(String.format("已选:%s", currentPrice.getName()));
        } else {
            acTvSkuName.setText(String.format("已选:%s,%s", currentPrice.getName(), skuName));
        }

        String originalUnit = MyTextUtil.getStringDefaultEmpty(currentPrice.getSkuUnit());
        acTvPriceUnit.setText(originalUnit);

        // The unit after "/" names the minimum: "元/次" with minimum 3 gives "3次起购". A unit part
        // with digits, such as "元/2小时", gives "3份起购" instead.
        if (currentPrice.getMinBuyNum() > 1 && originalUnit.contains("/")) {
            String unit = originalUnit.substring(originalUnit.indexOf("/") + 1);
            if (Util.textHasDigits(unit)) {
                acTvMinNum.setText(String.format(Locale.CHINA, "%d份起购", currentPrice.getMinBuyNum()));
            } else {
                acTvMinNum.setText(String.format(Locale.CHINA, "%d%s起购", currentPrice.getMinBuyNum(), unit));
            }
        } else {
            acTvMinNum.setText("");
        }

        double price = currentPrice.getSkuPriceCheck();

        MyTextUtil.setTheirViewPriceStr(acTvPrice, 16, df.format(price));
        acTvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        acTvPriceUnit.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        acTvPriceUnit.setCompoundDrawables(null, null, null, null);

        // Prices at or above the appointment minimum bill use a different text color.
        if (mService.getSupportAppointment() == 1 && ArithTool.round(mPrice.getPrice() - mService.getAppointmentMinBill()) >= 0) {
            acTvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_1));
            acTvPriceUnit.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        }

        String serviceTime = currentPrice.getServiceTime();
        // The literal text "null" counts as empty.
        if (TextUtils.isEmpty(serviceTime) || "null".equals(serviceTime)) {
            acTvServiceTime.setVisibility(View.GONE);
        } else {
            acTvServiceTime.setVisibility(View.VISIBLE);
            acTvServiceTime.setText(String.format("%s分钟", serviceTime));
        }

        acTvCount.setTag(currentPrice);
        refreshQuantity(currentPrice.getQuantity());
    }

    /**
     * Clamps the count into [max(minBuy, 1), limit], where a limit below 1 means no limit.
     * Example: limit 5 and count 7 gives 5 plus the alert; minimum 2 and count 1 gives 2. The
     * minimum is applied last, so it wins when it exceeds the limit.
     */
    private void refreshQuantity(int count) {
        Price p = (Price) acTvCount.getTag();
        int min = p.getMinBuyNum();
        min = min < 1 ? 1 : min;
        int limit = p.getLimitNum();
        limit = limit < 1 ? Integer.MAX_VALUE : limit;
        if (count > limit) {
            count = limit;
            MyAlertDialog dialog = new MyAlertDialog(this);
            dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", limit));
            dialog.setMessage("如需购买更多，请分成多次下单");
            dialog.setPositiveButton("我知道了", null);
            dialog.setCanceledOnTouchOutside(false);
        }
        count = count < min ? min : count;
        // The same clamped value goes to the tagged price, selectedQuantity and the counter text.
        p.setQuantity(count);
        selectedQuantity = count;
        acTvCount.setText(String.valueOf(count));
    }

    /**
     * After a dialog login the quick pay is retried; a failed login does nothing.
     */
    private void showLoginDialogBuyFast(final Price p) {
        LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                toBuyFastActivity(p);
            }

            @Override
            public void onFail(String errMsg, int statusCode, boolean realFail) {

            }
        });
    }

    private void showLoginDialog(final Price p) {
        LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                checkCartLoadingStatus(p);
            }

            @Override
            public void onFail(String errMsg, int statusCode, boolean realFail) {
            }
        });
    }

    /**
     * Polls every 100ms until the cart reports status 1 or 10 tries have passed, about one second,
     * then calls checkBuy either way. The counter is a field, so overlapping calls share it.
     */
    private void checkCartLoadingStatus(final Price p) {
        showProgressDialog();

        // 最多等待10次，每次100毫秒，直到购物车加载完成
        if (checkCartLoadingCount < 10 && CartManager.getInstance(this).getLoadingStatus() != 1) {
            checkCartLoadingCount++;
            new Handler().postDelayed(() -> checkCartLoadingStatus(p), 100);
            return;
        }

        checkCartLoadingCount = 0;
        checkBuy(p);
        hideProgressDialog();
    }

    private void showLoginDialog2(final int type) {
        LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                startDriverTaxiActivity(type);
            }

            @Override
            public void onFail(String errMsg, int statusCode, boolean realFail) {

            }
        });
    }

    /**
     * 返回操作
     */
    public void myBack() {
        // Back handling in priority order: leave full-screen video, return to page 0, close the
        // fragment's second page, then finish. hideFullVideo gets 1 in landscape and 0 otherwise.
        if (fullVideoGroupView.getVisibility() == View.VISIBLE) {//全屏视频时按屏幕方向退出全屏
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                ((ServiceFragment) fragmentList.get(0)).hideFullVideo(1);
                return;
            }
            ((ServiceFragment) fragmentList.get(0)).hideFullVideo(0);
            return;
        }

        if (mPager.getCurrentItem() != 0) {
            mPager.setCurrentItem(0);
            return;
        }

        if (!isShowTab) {//当前是第二页面
            ((ServiceFragment) fragmentList.get(0)).closePage2();
            showTitle(true);
            return;
        }

        finish();
    }

    /**
     * Asks the server whether this price needs ID verification; status 1 goes through
     * loadCertifyInfo, any other status opens the booking page directly.
     */
    public void toBuyActivity(Price price) {
        if (mAddCartDialog != null) {
            mAddCartDialog.dismiss();
        }
        if (mPrice != null) {
            UserManager.getInstance(this).loadOrderNeedIdCardVerify(price.getPriceId(), status -> {
                if (status == 1) {
                    loadCertifyInfo(price, false);
                } else {
                    toBuyActivity2(price);
                }
            });
        }
    }

    //立即预约
    public void toBuyActivity2(Price price) {
        // A quantity below the minimum becomes the minimum; a quantity of 0 with a minimum of 0
        // becomes 1.
        int quantity = price.getQuantity();
        int mMinbuy = price.getMinBuyNum();
        if (price.getQuantity() < mMinbuy) {
            price.setQuantity(mMinbuy);
        } else if (quantity == 0) {
            price.setQuantity(1);
        }
        MobclickAgent.onEvent(this, "buy");
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("service_id", mService.getId());
        intent.putExtra("priceId", price.getId());
        intent.putExtra("skuName", price.getSkuName());
        intent.putExtra("quantity", price.getQuantity());//订单购买量

        intent.putExtra("appointTime", appointTime);
        // A full technician object takes precedence over a bare technician id. Request 101 is used
        // for the booking page.
        if (mTechnician != null) {
            intent.putExtra("technician", mTechnician);
        } else if (!TextUtils.isEmpty(demandTechId)) {
            intent.putExtra("techId", demandTechId);
        }
        intent.putExtra("requirementId", requirementId);
        intent.putExtra("isHideSelectPayment", true);
        startActivityForResult(intent, 101);
    }

    //快速支付
    private void toBuyFastActivity(Price p) {
        // Same login retry pattern as startDriverTaxiActivity before the ID check.
        if (UserManager.getInstance(this).getUserInfo() == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    toBuyFastActivity(p);
                }

                @Override
                public void onFail(String errMsg, int statusCode, boolean realFail) {
                    showLoginDialogBuyFast(p);
                }
            });
            return;
        }
        if (p != null) {
            UserManager.getInstance(this).loadOrderNeedIdCardVerify(p.getPriceId(), status -> {
                if (status == 1) {
                    loadCertifyInfo(p, true);
                } else {
                    toBuyFastActivity2(p);
                }
            });
        }
    }

    /**
     * Raises the quantity to the minimum and passes the whole Price. The technician is forwarded
     * only when the service lets users choose one or its confirm type is 0.
     */
    private void toBuyFastActivity2(Price price) {
        int quantity = price.getQuantity();
        int minBuy = price.getMinBuyNum();
        quantity = quantity < minBuy ? minBuy : quantity;
        price.setQuantity(quantity);

        MobclickAgent.onEvent(this, "buy");
        Intent intent = new Intent(this, BuyFastActivity.class);
        intent.putExtra("service_id", mService.getServiceId());
        intent.putExtra("price", price);

        intent.putExtra("isSelectedAppointTime", isSelectedAppointTime);

        intent.putExtra("appointTime", appointTime);
        if (mTechnician != null && (mService.isCanChooseTechnician() || mTechnician.getTechConfirmType() == 0)) {
            intent.putExtra("technician", mTechnician);
        }

        intent.putExtra("requirementId", requirementId);
        intent.putExtra("isHideSelectPayment", true);
        startActivityForResult(intent, 101);

    }


    /**
     * Opens the in-app chat with the service owner after the login check; chatting with oneself is
     * refused. The price name becomes the sub item, and stays empty if reading it fails.
     */
    private void toChatPage() {
        if (mService == null) {
            return;
        }
        if (mService.getOwner() == null) {
            return;
        }
        if (!checkIsLogin()) {
            return;
        }

        String userId = mService.getOwner().getUserId();
        if (TextUtils.equals(userId, UserManager.getInstance(this).getUser().getUserId())) {
            MyToast.showToast(this, "不能和自己聊天！");
            return;
        }

        String subItemNum = "";
        try {
            subItemNum = mPrice.getName();
        } catch (Exception e) {
        }

        Intent intent = new Intent();
        intent.setClass(this, MyChatCheckedActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("easeMobId", mService.getOwner().getEaseMobId());
        intent.putExtra("subItemNum", subItemNum);
        intent.putExtra("title", mService.getTitle());
        startActivity(intent);
    }


    /**
     * 刷新商品数量
     */
    public void refreshBuyState() {
        // Sets the booking label with the same rule as the sheet, but using the plain price, then
        // shows the cart count badge: hidden at 0 or below, "999+" above 999. mPrice must be set
        // whenever mService is.
        if (mService != null) {
            String rootCategoryId = mService.getCategoryId();
            boolean isMother = rootCategoryId != null && rootCategoryId.startsWith("4");
            double a = ArithTool.round(mService.getAppointmentMinBill() - mPrice.getPrice());
            boolean isVip = a <= 0;//当前价格设置的达到预约起订价时
            if (mService.getSupportAppointment() == 1 && isVip && !isMother) { // 快速预约
                tvBuy.setText("快速预约");
                tvBuy.setCompoundDrawables(null, null, null, null);
            } else {
                tvBuy.setCompoundDrawables(null, null, null, null);
                tvBuy.setText("立即预约");
            }
            int count = CartManager.getInstance(this).getGoodsTotalCount();
            if (count <= 0) {
                tvBuyNum.setVisibility(View.GONE);
                return;
            }
            if (count > 999) {
                tvBuyNum.setText("999+");
            } else {
                tvBuyNum.setText(String.valueOf(count));
            }
            if (tvBuyNum.getVisibility() != View.VISIBLE) {
                tvBuyNum.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getPriceId() {
        return mPriceId;
    }

    public String getTechHomeDwid() {
        return techHomeDwid;
    }

    /**
     * Receives the loaded service and price and configures the screen from them. A similar-item
     * load clears isSimilarClick.
     */
    public void setData(Service1 service, Price price, boolean isSimilar) {
        mService = service;
        mPrice = price;
        mPriceId = price.getId();
        isSelectedAppointTime = false;
        if (isSimilar) {
            isSimilarClick = false;
        }
        if (mService != null) {
            // The comment page is appended once, and the size check prevents duplicates. When a
            // later service disallows comments, only the tab header is hidden; the page stays.
            if (mService.isAllowShow22Comment()) {
                btnTab3.setVisibility(View.VISIBLE);
                if (fragmentList.size() == 2) {
                    fragmentList.add(new CommentFragment());
                    fragmentAdapter.notifyDataSetChanged();
                }
            } else {
                btnTab3.setVisibility(View.GONE);
            }

            String rate = mPrice.getPositiveCommentRate();
            if (!TextUtils.isEmpty(rate) && !"--".equals(rate) && !"null".equals(rate)) {
                rate = String.format("好评率%s", rate);
            } else {
                rate = "";
            }
            if (fragmentList.size() > 2) {
                ((CommentFragment) fragmentList.get(2)).setSerivceId(mService.getId(), mPrice.getPriceId());
                ((CommentFragment) fragmentList.get(2)).setPositiveCommentRate(rate);
            }

            String priceType = mPrice.getPriceType();
            // Bottom bar choice: quick items use the online layout with a call button only for
            // root categories "36" and "150", car and driver items use the quick layout, and
            // everything else uses the online layout with "联系商家" unless the category is "22".
            if (mPrice.isQuick()) {
                layoutBottomQuick.setVisibility(View.GONE);
                layoutBottomOnline.setVisibility(View.VISIBLE);
                if (TextUtils.equals(mPrice.getRootcategoryid(), "36") || TextUtils.equals(mPrice.getRootcategoryid(), "150")) {
                    btnCall.setVisibility(View.VISIBLE);
                    btnCallText.setText("在线咨询");
                } else {
                    btnCall.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(priceType, "CALL_CAR") || TextUtils.equals(priceType, "CALL_DRIVER")) {
                layoutBottomQuick.setVisibility(View.VISIBLE);
                layoutBottomOnline.setVisibility(View.GONE);
            } else {
                layoutBottomQuick.setVisibility(View.GONE);
                layoutBottomOnline.setVisibility(View.VISIBLE);

                if (TextUtils.equals(mPrice.getRootcategoryid(), "22")) {
                    btnCall.setVisibility(View.GONE);
                } else {
                    btnCall.setVisibility(View.VISIBLE);
                    btnCallText.setText("联系商家");
                }
            }
            // Root category "22" has no cart buttons at all.
            if (TextUtils.equals(mPrice.getRootcategoryid(), "22")) {
                btnCart.setVisibility(View.GONE);
                btnAddCart.setVisibility(View.GONE);
            } else {
                btnCart.setVisibility(View.VISIBLE);
                btnAddCart.setVisibility(View.VISIBLE);
            }

            String servieBeginTime = mService.getStartTime();
            String serviceEndTime = mService.getEndTime();
            ReservationTimeUtil rtu = new ReservationTimeUtil();
            String nextAppointTime = rtu.getNextTime(mService.getNextAppointTime());

            String priceServiceTime = mPrice.getDescription();
            String serviceTime = mPrice.getServiceTime();

            String chargeContent = null;
            // Combines opening hours with the next bookable time, as "start-end,最近服务时间:next".
            String timerServer = String.format("%s-%s,最近服务时间:%s", servieBeginTime,
                    serviceEndTime, nextAppointTime);
            String content = mService.getOrderingNotice();

            String instructions = mService.getDescription();
            PriceInfoFragment fragment = (PriceInfoFragment) fragmentList.get(1);
            fragment.setTextStr(priceServiceTime, serviceTime, chargeContent, timerServer, content, instructions);
            //设置用户产生埋点的上传
            UserManager.getInstance(ServicePriceDetailsActivity.this).uploadPostEvent("ItemView", "priceId", mPrice.getId());

            // The quantity restarts from the price's checked quantity for each new price.
            selectedQuantity = mPrice.getCheckedQuantity();

            // Sets each slave item's quantity to its minimum up to and including the one matching
            // the new price, which also gets its tariffs; items after it are left unchanged.
            if (slavePricesList != null) {
                for (final Price p : slavePricesList) {
                    p.setQuantity(p.getMinBuyNum());
                    if (TextUtils.equals(p.getPriceId(), mPriceId)) {
                        p.setTariffs(mPrice.getTariffs());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the overflow menu with chat and share hidden and search shown. It is placed 15px from
     * the window's right edge, below the anchor, and grows from the top-right corner (0.2 to 1 in
     * 150ms).
     */
    private void showMenuPopupWindow(View anchor) {
        if (mService == null) return;
        View view = View.inflate(this, R.layout.layout_service_details_menu_view, null);
        View mainBtn = view.findViewById(R.id.btn_service_main);
        Button searchBtn = view.findViewById(R.id.btn_service_search);
        View collectionBtn = view.findViewById(R.id.btn_service_collection);
        View chatLineView = view.findViewById(R.id.btn_service_chat_line);
        View chatBtn = view.findViewById(R.id.btn_service_chat);
        View shareLineView = view.findViewById(R.id.btn_service_share_line);
        View shareBtn = view.findViewById(R.id.btn_service_share);
        View searchLineView = view.findViewById(R.id.btn_service_search_line);

        chatLineView.setVisibility(View.GONE);
        chatBtn.setVisibility(View.GONE);
        shareLineView.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
        searchLineView.setVisibility(View.VISIBLE);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setOnClickListener(this);
        searchBtn.setText("搜索");

        mainBtn.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);

        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        int y = location[1] + anchor.getHeight();
        //设置PopupWindow的位置
        mPopup.showAtLocation(anchor, Gravity.TOP | Gravity.END, 15, y);
        ScaleAnimation sa = new ScaleAnimation(0.2f, 1, 0.2f, 1, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
        sa.setDuration(150);
        view.startAnimation(sa);
    }

    /**
     * Writes the cart icon's window coordinates into the caller's array.
     */
    public void setLocation(int[] location) {
        ivCart.getLocationInWindow(location); //购物车图片的坐标值
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share library receives its callback results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request 103 comes from the comment page, and success reloads the comment list.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (fragmentList.size() > 2) {
                CommentFragment fragment = (CommentFragment) fragmentList.get(2);
                fragment.loadComment(true);
            }
        } else if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK && data != null) {
            // Requests 1 and 2 return a chosen time. It is stored with seconds fixed at zero, so a
            // choice at 14:30 gets the time part "14:30:00.000". When technicians can be chosen,
            // the returned one, possibly null, replaces the current one.
            isSelectedAppointTime = true;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            Date selectDate = (Date) data.getSerializableExtra("selectTime");
            if (selectDate != null) {
                appointTime = formatter.format(selectDate);
                if (mService != null && mService.isCanChooseTechnician()) {
                    mTechnician = (Technician) data.getSerializableExtra("technician");
                    if (mTechnician != null)
                        mTechnician.setSelected(true);
                }

                ServiceFragment fragment = (ServiceFragment) fragmentList.get(0);
                fragment.setSelectedTimeAndLoad(appointTime, mTechnician);
            }
        } else if (requestCode == 22 && resultCode == RESULT_OK && data != null && fragmentList.size() > 2) {
            // Request 22 updates one comment's reply count in the comment page.
            int replyNum = data.getIntExtra("reply_num", 0);
            String commentId = data.getStringExtra("comment_id");
            ((CommentFragment) fragmentList.get(2)).refreshAdapter(commentId, replyNum);
        }
    }

    /**
     * Compares only the month-day text of the date with today and tomorrow.
     */
    private String getDayLabel(Date date) {
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        String currentDate = formatter2.format(c.getTime());
        String selectDate = formatter2.format(date);
        if (TextUtils.equals(currentDate, selectDate))
            return "今天";
        else {
            c.add(Calendar.DAY_OF_MONTH, 1);
            currentDate = formatter2.format(c.getTime());
            if (TextUtils.equals(currentDate, selectDate))
                return "明天";
            else
                return "E";
        }
    }

    public void clearTech() {
        // Clears both, so the next booking page gets neither a technician nor a time.
        mTechnician = null;
        appointTime = null;
    }

    public void setTechnician(Technician technician) {
        mTechnician = technician;
    }

    public void setAppointTime(String time) {
        appointTime = time;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through myBack, so video, page and second-page states are unwound
        // before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            myBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setImgList(ArrayList<Img> imgList) {
        // Does nothing before initViewPager has built the page list.
        if (fragmentList == null) {
            return;
        }
        PriceInfoFragment fragment2 = (PriceInfoFragment) fragmentList.get(1);
        fragment2.setImgList(imgList);
    }

    public void setSelectedItem(boolean isSelectedItem) {
        this.isSelectedItem = isSelectedItem;
    }

    public void setShowText(boolean isShow) {
        if (fragmentList == null) {
            return;
        }
        PriceInfoFragment fragment2 = (PriceInfoFragment) fragmentList.get(1);
        fragment2.setShowText(isShow);
    }

    //切换tab选项卡
    public void changeTab(int tabNum) {
        // Only indexes 0 to 2 are accepted; ViewPager clamps an index beyond its page count to the
        // last page.
        if (mPager != null) {
            if (tabNum >= 0 && tabNum <= 2)
                mPager.setCurrentItem(tabNum);
        }
    }

    public void clearRequirementId() {
        requirementId = null;
        group_id = null;
    }

    public void resetSelectSkuName() {
        // Goes back to the non-null "default" so the sheet's buttons are not blocked, clears the
        // sku fields on mPrice and the chosen item, and copies each item's one-unit coupon price
        // back as its shown price.
        try {
            selectSkuName = "default";
            isSelectSku = false;
            mPrice.setSkuName(null);
            mPrice.setSkuUnit(null);
            mPrice.setSkuPrice(0);
            mPrice.setSkuVipPrice(0);

            if (slavePricesList != null && selectedSlavePriceindex != -1 && slavePricesList.size() > selectedSlavePriceindex) {
                Price currentPrice = slavePricesList.get(selectedSlavePriceindex);
                currentPrice.setSkuName(null);
                currentPrice.setSkuUnit(null);
                currentPrice.setSkuPrice(0);
                currentPrice.setSkuVipPrice(0);

                for (Price temp : slavePricesList) {
                    temp.setMyGroupTheirPrice(temp.getMyGroupTheirPriceOne());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectSkuName(SkuPrice skuPrice) {
        // Applies a sku chosen outside the sheet to mPrice and the chosen item, marks that item's
        // coupon price as -1, then reloads it as type 2, which updates both the item and the page.
        try {
            selectSkuName = skuPrice.getName();
            isSelectSku = true;
            isSelectedItem = true;

            mPrice.setSkuName(selectSkuName);
            mPrice.setSkuPrice(skuPrice.getSourcePrice());
            mPrice.setSkuVipPrice(skuPrice.getVipPrice());
            mPrice.setSkuUnit(skuPrice.getUnit());

            if (slavePricesList != null && selectedSlavePriceindex != -1 && slavePricesList.size() > selectedSlavePriceindex) {
                Price currentPrice = slavePricesList.get(selectedSlavePriceindex);
                currentPrice.setQuantity(selectedQuantity);
                currentPrice.setSkuName(selectSkuName);
                currentPrice.setSkuPrice(skuPrice.getSourcePrice());
                currentPrice.setSkuVipPrice(skuPrice.getVipPrice());
                currentPrice.setSkuUnit(skuPrice.getUnit());

                currentPrice.setMyGroupTheirPrice(-1);
                ((ServiceFragment) fragmentList.get(0)).resetTheirPrice();
            }
            loadAfterCoupon(2, selectedSlavePriceindex,
                    mPriceId, selectSkuName, selectedQuantity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectPriceGroupIndex(int index) {
        selectedSlavePriceindex = index;
    }

    public void refreshSelectSlavePriceLists(ArrayList<Price> mPriceS, boolean isSelect) {
        // Keeps the caller's list itself, so later in-place refills by loadSlavePrices change that
        // same list.
        slavePricesList = mPriceS;
        isSelectSku = isSelect;
    }

    public void addVideoView(View view) {
        // Moves a video view into the full-screen container and hides the status bar; myBack
        // checks this container's visibility.
        fullVideoGroupView.setVisibility(View.VISIBLE);
        fullVideoGroupView.addView(view);
        setStatusbarStatus(false, R.color.translucent, false, R.color.view_bg_black);//全屏取消状态栏
    }

    public void hideFullVideoView() {
        // Hides the container and restores the normal status bar, but does not remove the added
        // view.
        fullVideoGroupView.setVisibility(View.GONE);
        setStatusbarStatus(true, R.color.translucent, true);
    }
}

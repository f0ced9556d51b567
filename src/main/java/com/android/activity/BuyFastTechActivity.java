/*
 * Drives a bottom-sheet order screen for one priced item of a service, which may be tied to a
 * technician, from loading data through to payment. Setup is a chain of callbacks: the user's
 * addresses pick a service address, setInputData loads the service, setServicePrices rebuilds the
 * item views, and loadShowVipTip decides the membership offer before setServicePrices_2 loads
 * appointable times or the dynamic extra fee. Each of these steps ends in refreshTotalMoneyStatus,
 * which recomputes the shared amount fields and searches coupons, while refreshBuyBtnStatus
 * relabels the buy button and reloads wallet and pay configuration. Buying runs validation, a
 * phone check, image upload, an optional membership pre-create, order submission, an owed-amount
 * query and a prepay request. The prepay result comes back through MyBroadcastReceiver,
 * onActivityResult or onStart.
 */
package com.android.activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.activity.dialog.SelectBuyAddressDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.Service1;
import com.android.bean.ShareData;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.EditPriceQuantityDialog;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.ScrollEditTextView;
import java.text.DecimalFormat;
import java.util.ArrayList;

import me.dreamheart.autoscalinglayout.ASLinearLayout;
import android.content.res.Configuration;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import com.android.activity.dialog.MyWebViewDialog;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.data.DB;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;
import android.util.TypedValue;
import com.android.bean.Config;
import com.android.bean.ExtraFee;
import com.android.bean.SkuPrice;
import com.android.control.MyTechRouteMapPageManager;
import com.android.control.service.ServiceManager;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import com.android.control.community.CommunityManager;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.android.bean.Order;
import com.android.control.order.OrderManager;
import com.google.gson.reflect.TypeToken;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.analytics.MobclickAgent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import com.android.bean.AppointableTimes;
import com.android.control.tool.TimeUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.Calendar;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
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
import androidx.annotation.NonNull;
import com.android.alipay.MyAlipay;
import com.android.bean.ALIPrepay;
import com.android.bean.WXPrepay;
import com.android.control.tool.DevicesInfoUtil;
import com.android.daoway.wxapi.WXpayment;
import com.android.view.DialogFactory;

/**
 * Bottom-sheet purchase screen for booking a technician's service: binds the dialog views,
 * quantity controls, remarks, time and technician selection, and registers the payment
 * broadcast receiver.
 */
public class BuyFastTechActivity extends MyBaseActivity {

    /**
     * Public values equal to the literal price types compared in this class. When priceType is
     * either of them, the buy click skips the service-address check, and refreshTotalMoneyStatus
     * hides the home-visit fee row.
     */
    public static final String OFF_LINE = "OFFLINE";
    public static final String ON_LINE = "ONLINE";
    /**
     * Request code for phone verification. A RESULT_OK coming back under this code marks the
     * cached mUser as phone-certified in onActivityResult.
     */
    private static final int VERIFY_PHONE = 121;

    /**
     * A value of -1 means the balance has not been fetched yet. While it is -1,
     * refreshTotalMoneyStatus and refreshBuyBtnStatus call loadUserWalletInfo instead of reading
     * it, and setPaySelected always sees a shortfall. Once fetched, it holds the server's "money"
     * value, with 0 used when the field is missing.
     */
    private double money_wallet = -1;            //账户余额
    /**
     * Item subtotal only, computed as the price check value (with the membership price when that
     * box is ticked) times the quantity. It excludes fixFee, extraFee and coupons. For example, a
     * unit value of 49.5 and a quantity of 2 give 99.0.
     */
    private double totalMoney;

    /**
     * Cached current user. It is set from UserManager in onCreate or by the local-login callback
     * in userToF, and it is only written to again when phone verification succeeds.
     */
    private User mUser;
    /**
     * Technician passed in by the caller; it may be null. Its selected flag decides whether
     * technician ids are sent with time, extra-info and order requests.
     */
    private Technician mTechnician;

    /**
     * The last address dialog built by showChangeAddressDialog. onActivityResult forwards the
     * address-search, contact-pick and chosen-address results to it.
     */
    private SelectBuyAddressDialog mSelectedAddrDialog;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Two alternative failure dialogs. showPayFailDialog uses the confirm variant, which offers
     * the zhima option, only when that option is available and was not the method just used;
     * otherwise it uses the plain alert. dismissPayFailDialog closes both.
     */
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;

    /**
     * User addresses from refreshAddrData. They are replaced wholesale by the list the address
     * dialog returns on selection, and they are passed back into that dialog on the next open.
     */
    private ArrayList<Community> addressList;
    /**
     * Mirrors the membership checkbox. While true, wallet payment is hidden and hasAllZhimaCredit
     * is forced false, so only Alipay or WeChat remain selectable.
     */
    private boolean isCheckedBuyVipLayout;

    private View addressView;
    /**
     * Both values come from the last loadBankPayConfig response and are handed unchanged to the
     * Alipay prepay calls in toPay and toPayAndBuyVip.
     */
    private String alipayOperationInfo;
    private String alipayPreConsultId;
    /**
     * Chosen service time in the form "yyyy-MM-dd HH:mm:00.000". It is null or empty when none is
     * chosen, and it is set to "" for presale items that show the not-specified chip.
     */
    private String appointTime;
    private ASLinearLayout asLayout;
    private TextView btnBuy;
    /**
     * Each Alipay and WeChat control exists twice: a primary copy and a "_2" copy placed among the
     * other methods. refreshPayLayoutShowinStatus shows one pair, and setPaySelected keeps the
     * checkbox states of both copies in step.
     */
    private View btnPayAlipay;
    private View btnPayAlipayCheckbox;
    private View btnPayAlipayCheckbox_2;
    private TextView btnPayAlipaySM;
    private TextView btnPayAlipaySM_2;
    private View btnPayAlipay_2;
    /**
     * The expander that reveals payOtherLayout. It is shown only while that layout is still
     * collapsed and at least one of wallet, zhima or the second WeChat button is visible.
     */
    private ASLinearLayout btnPayOpen;
    private View btnPayWX;
    private View btnPayWXCheckbox;
    private View btnPayWXCheckbox_2;
    private TextView btnPayWXSM;
    private TextView btnPayWXSM_2;
    private View btnPayWX_2;
    private View btnPayWallet;
    private View btnPayZhima;
    private View buyRootView;
    private View buyRootView0;
    /**
     * Phone passed to the completion page. It is taken from the service address when one exists,
     * otherwise from the created order.
     */
    private String buyerPhone;
    /**
     * Service address. It is null until refreshAddrData or resetAddress sets it.
     * initDefaultAddress builds one without a community id, which the buy and address clicks treat
     * as "no address yet".
     */
    private Community ca;
    private View contactLayout;
    /**
     * Number of usable coupons. The coupon row is hidden in refreshExtraLayout only when this is 0
     * or less and couponId is empty.
     */
    private int couponCount;
    /**
     * Id of the applied coupon. null means none. The coupons page's refresh result sets it to ""
     * after clearing the amount.
     */
    private String couponId;
    /**
     * Discount subtracted from the payable amount. It is reset to 0 whenever the quantity changes,
     * so the next coupon search starts fresh, and it is forced to 0 for appointment-only orders.
     */
    private double couponsAmount;
    private View couponsLayout;
    /**
     * Index of the shown item in mPriceList. loadServiceInfo updates it only after the service
     * loads successfully, so a failed switch keeps the old item.
     */
    private int currPriceIndex;
    private DecimalFormat df;
    /**
     * Destination address for services that need one. The remove click clears it, as does a failed
     * dynamic-fee request; the buy check copies ca into it for home pick-up when the extra layout
     * is hidden.
     */
    private Community dstAddr;
    private View dstAddressLayout;
    /**
     * Membership fee. It is parsed from the "price" field of show_vip_tip, and a parse failure
     * keeps the previous value. While the membership box is ticked, refreshBuyBtnStatus adds it to
     * the amount shown on the buy button.
     */
    private double dwvipBill;
    private View dwvipCheckboxLayout;
    private View dwvipLayout;
    private View dwvipPriceLayout;
    private TextView dwvipPriceTvBill;
    /**
     * Extra charge, either from the dynamic-fee request or from the extra-info web page. It is
     * reset to 0 whenever the quantity or price item changes.
     */
    private double extraFee;
    private LinearLayout extrafeeLayout;
    /**
     * Home-visit fee. refreshTotalMoneyStatus sets it from the service only while the subtotal is
     * below the free-fee threshold, otherwise it is 0.
     */
    private double fixFee;
    /**
     * Ensures refreshPayLayoutShowinStatus runs only once, on the first pay-configuration response
     * or failure. This way, later reloads do not reset the chosen method back to Alipay.
     */
    private boolean foldWechatPayRefresh;
    /**
     * True when the current price supports zhima payment and no membership is being bought. It
     * controls the zhima button, its separator line, and which failure dialog is shown.
     */
    private boolean hasAllZhimaCredit;
    /**
     * Passed as "has_tech" to the completion page. It comes from the service's techConfirmType at
     * load time and is refreshed from the order details in loadUserPayState.
     */
    private boolean hasTechConfirmType0;
    /**
     * True when the service supports appointment and the item's price check value reaches the
     * appointment minimum. The order is then placed without payment: coupons and pay sections are
     * hidden, and submission goes through requestWalletPay(1, 0).
     */
    private boolean isAppointment;
    /**
     * Set just before handing control to WeChat, Alipay or the zhima page. On return, onStart runs
     * checkOrderPayState, which clears this flag, so each external payment is checked only once.
     */
    private boolean isNeedCheckPayId;
    /**
     * Whether the Alipay account allows password-free payment, from loadAlipayStatus. It stays
     * false if that request fails.
     */
    private boolean isNoSecretPayment;
    /**
     * Once the user picks a time, getHasIncludeTimeIndex returns -1. refreshTimeView then shows
     * only that time instead of the quick-pick list.
     */
    private boolean isSelectedAppointTime;
    /**
     * True when the chosen slot is a waitlist slot. It enlarges the sheet header and changes the
     * buy button to its waitlist style and wording.
     */
    private boolean isWaitListTime;
    private View itemsLayout;
    private RecyclerView itemsRecyclerView;
    private ImageView ivAppend;
    private ImageView ivCouponsArrow;
    private ImageView ivDwvipCheckbox;
    private ImageView ivReduce;
    private ImageView ivTechnician;
    private View ivWaitlistBG;
    /**
     * Extra-info JSON returned by the extra web page. "" means unset, and the buy click then
     * refuses to continue when the service shows that section. jsonParamTemp keeps the last
     * returned value so the page can be reopened with it.
     */
    private String jsonParam;
    private String jsonParamTemp;
    /**
     * Method to reselect after each total refresh. refreshTotalMoneyStatus passes it to
     * setPaySelected with keepSelected true.
     */
    private View lastSelectedRadioView;
    private View layoutShangmenfei;
    private View layoutVip;
    /**
     * 判断订单支付状态
     */
    private int loadPayStateCount;
    private LoginDialog loginDialog;
    /**
     * The sheet that holds every view of this screen. Dismissing it finishes the activity.
     */
    private MyBottomSheetDialog mBuyDialog;
    private TextView mDstAddress;
    private TextView mDstContact;
    private MyItemsAdapter mItemsAdapter;
    /**
     * Breakdown of the dynamic extra charge, or one built from the extra-info page result. null
     * hides the extra-fee rows.
     */
    private MapTrafficFee mMTFee;
    private MyNoteImgAdapter mNoteImgAdapter;
    /**
     * The item being bought; its quantity field is the order quantity. After a successful
     * loadServiceInfo it is replaced by the service's matching price, which is also written back
     * into mPriceList.
     */
    private Price mPrice;
    // 购买套餐内容和价格列表
    private ArrayList<Price> mPriceList;
    /**
     * Registered in onCreate with the actions that carry prepay data, payment results, coupon-URL
     * answers and cancellation. It is unregistered in onDestroy.
     */
    private MyBroadcastReceiver mReceiver;
    private ScrollEditTextView mRemarkEdit;
    private MultipleTextViewGroup mRemarkMTVG;
    private NestedScrollView mScrollView;
    // 购买的服务和对应的价格
    private Service1 mService;
    // 移动端计算免密支付金额
    private double noSecretPaymentBill;
    /**
     * Note images. Entries hold local file paths until remarkPicUpload replaces them with the
     * server URL, and findUploadPic relies on that difference to find pending uploads.
     */
    private ArrayList<ShareData> noteImgList;
    private RecyclerView noteImgRecyclerView;
    /**
     * Set once the order is created. From then on, the back key and back button open the order's
     * details instead of simply closing.
     */
    private String orderId;
    /**
     * Last amount-and-method key seen by refreshBuyBtnStatus, used to skip pay-configuration
     * reloads while nothing relevant changed.
     */
    private String payConfigOldStr;
    private String payId;
    private View payLayout;
    private View payLine;
    private ASLinearLayout payOtherLayout;
    private View payOtherLine;
    private View payWalletLine;
    private View payZhimaLine;
    /**
     * Phones from the address response's "verifyPhone" array, or null when it is absent. They are
     * passed to the address dialog.
     */
    private ArrayList<String> phoneList;
    private View priceBillAllLayout;
    /**
     * Price type driving address rules and labels. setServicePrices_2 resolves it; once it becomes
     * "HOME" it stays "HOME".
     */
    private String priceType;
    /**
     * Selected quick-note tags. They are kept so the selection survives the tag list being rebuilt
     * by refreshOptionalNoteAndQuickLayout.
     */
    private ArrayList<String> remarkSelectedList;
    /**
     * Passed through unchanged from the starting intent to the order submission.
     */
    private String requirementId;
    private View selectExtra;
    private View skuLayout;
    private MultipleTextViewGroup skuMTVG;
    private TextView textExtraDesc;
    private TextView textExtraTitle;
    private MultipleTextViewGroup timeMTVG;
    /**
     * Full timestamps matching the chip labels of timeMTVG, position for position. The chip click
     * reads appointTime from here.
     */
    private ArrayList<String> timeSelectedLists;
    private View timeTechLayout;
    private TextView tvAddrSelect;
    private TextView tvAddress;
    private TextView tvAppendDstAddr;
    private TextView tvBuyNum;
    private TextView tvClickCouponMoney;
    private TextView tvContact;
    private TextView tvDstRemove;
    private TextView tvDstSM;
    private TextView tvDwvipBill;
    private TextView tvDwvipContent;
    private TextView tvDwvipDiscountBill;
    private TextView tvDwvipTitle;
    private TextView tvDwvipUnit;
    private TextView tvGender;
    private TextView tvManualCoupon;
    private TextView tvPayWallet;
    private TextView tvPayWalletSM;
    private TextView tvPhone;
    private TextView tvPhoneTag;
    private TextView tvPrice;
    private ImageView tvPriceIcon;
    private TextView tvPriceName;
    private TextView tvPriceUnit;
    private TextView tvSM1;
    private TextView tvShangmenfei;
    private TextView tvShangmenfeiName;
    private TextView tvShangmenfei_sm;
    private TextView tvSkuName;
    private TextView tvTechView;
    private TextView tvTimeView;
    private TextView tvTitle;
    private TextView tvVipBill;
    private TextView txt_coupon;
    private TextView txt_coupon_sm;
    /**
     * Membership coupon from show_vip_tip. While membership is ticked it becomes the applied
     * coupon and is added to the displayed membership saving.
     */
    private Coupon vipCouponDiscount;
    /**
     * Membership log id from loadVipPrecreate. It is sent with the order and the merged prepay
     * calls.
     */
    private String vipLogId;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the sheet, wires its views and starts the loading chain. A restored instance, or one
     * started without the application's temporary price list, finishes at once without rebuilding
     * anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar=false;//禁止修改状态栏颜色
        edgeToEdgeStatus=EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true,R.color.translucent,true);
        // The item list is read from the application rather than the intent. The intent only
        // carries the current item, index, time, technician and requirement id.
        mPriceList=DaowayApplication.getInstance().getTempPriceList();
        if(savedInstanceState!=null||mPriceList==null||mPriceList.isEmpty()){
            finish();
            return;
        }
        Intent intent=getIntent();
        mPrice=(Price) intent.getSerializableExtra("price");
        currPriceIndex=intent.getIntExtra("currPriceIndex",0);
        appointTime= intent.getStringExtra("appointTime");
        mTechnician=(Technician) intent.getSerializableExtra("technician");
        requirementId = intent.getStringExtra("requirementId");
        isSelectedAppointTime=intent.getBooleanExtra("isSelectedAppointTime",false);

        mProgressDialog=new MyProgressBarDialog(this);
        df = Util.getDecimalFormat();
        setTitle("");

        mBuyDialog=new MyBottomSheetDialog(this);
        mBuyDialog.setCanceledOnTouchOutside(true);

        mBuyDialog.setContentView(R.layout.dialog_buy_tech_layout);

        // Any way of closing the sheet, whether outside touch, the close button or back, finishes
        // the activity after 150 ms.
        mBuyDialog.setOnDismissListener((dialog)->{
            new Handler().postDelayed(this::finish,150);
        });
        mBuyDialog.findViewById(R.id.buy_btn_close).setOnClickListener((v)-> mBuyDialog.dismiss());

        buyRootView=mBuyDialog.findViewById(R.id.bs_dialog_content_layout);
        buyRootView0=mBuyDialog.findViewById(R.id.buy_dialog_rootview_0);
        ivWaitlistBG = mBuyDialog.findViewById(R.id.buy_iv_waitlist_bg);
        // Needs buyRootView, buyRootView0 and ivWaitlistBG to be found first, because the heights
        // are written straight into their layout params.
        resetRootViewMaxHeight();
        mScrollView=(NestedScrollView) mBuyDialog.findViewById(R.id.buy_scrollview);
        tvPriceIcon=(ImageView) mBuyDialog.findViewById(R.id.buy_price_item_iv_icon);
        tvPriceName=(TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_name);
        tvSkuName=(TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_sku);
        tvPrice=(TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_price);
        tvPriceUnit=(TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_price_unit);

        tvBuyNum=(TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_buy_num);
        ivReduce=(ImageView) mBuyDialog.findViewById(R.id.buy_price_item_buy_reduce);
        ivAppend=(ImageView) mBuyDialog.findViewById(R.id.buy_price_item_buy_append);
        MyTextUtil.setViewBackgroundDrawable(tvBuyNum,0xffefefef,3);
        tvBuyNum.setTextColor(0xff090909);

        // Both listeners change mPrice's quantity and do nothing while mPrice or mService is still
        // null, that is, before the service has loaded.
        ivReduce.setOnClickListener(new MySubItemReduceClickListener(tvBuyNum));
        ivAppend.setOnClickListener(new MySubItemAppendClickListener(tvBuyNum));

        // Tapping the count opens a quantity editor. Its result updates the quantity, clears the
        // coupon and extra info, and reloads the dynamic fee, which also recomputes the totals.
        tvBuyNum.setOnClickListener((v)->{
            if(Util.isFastDoubleClick())return;
            try{
                String num=tvBuyNum.getText().toString();
                // An empty count is ignored, and a count that fails to parse is caught and logged,
                // so the editor simply does not open.
                if(!MyTextUtil.isEmptyString(num)){
                    int orignNum=Integer.parseInt(num);
                    new EditPriceQuantityDialog(this, mPrice, orignNum, num0->{
                        mPrice.setQuantity(num0);
                        tvBuyNum.setText(String.valueOf(num0));
                        couponsAmount=0;
                        clearExtraJsonParam();
                        loadDynamicExtraFee();
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        itemsLayout=mBuyDialog.findViewById(R.id.buy_items_layout);
        itemsRecyclerView=(RecyclerView) mBuyDialog.findViewById(R.id.buy_items_recyclerview);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        skuLayout=mBuyDialog.findViewById(R.id.buy_sku_layout);
        skuMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_sku_mtvg);

        // Created before any adapter, so the note image adapter always sees a list, even when it
        // is still empty.
        noteImgList=new ArrayList<>();
        ///备注信息
        mRemarkMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_remark_mtvg);
        mRemarkEdit=(ScrollEditTextView) mBuyDialog.findViewById(R.id.buy_edit_remark);
        // Tags toggle independently. The current selection is copied to remarkSelectedList so it
        // can be restored later.
        mRemarkMTVG.setOnMultipleTVItemClickListener((v, index)->{
            mRemarkMTVG.toggleMultipleSelectedIndex(index);
            remarkSelectedList=mRemarkMTVG.getSelectedList();
        });
        noteImgRecyclerView=(RecyclerView) mBuyDialog.findViewById(R.id.buy_note_img_recyclerview);
        noteImgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        ///预约时间和选择技师
        tvTimeView=(TextView) mBuyDialog.findViewById(R.id.buy_select_time_tv);
        tvTechView=(TextView) mBuyDialog.findViewById(R.id.buy_select_technician_tv);
        timeTechLayout=mBuyDialog.findViewById(R.id.buy_select_time_tech_layout);
        timeMTVG=(MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_first_time_mtvg);

        mBuyDialog.findViewById(R.id.select_buy_time_text_time).setOnClickListener(this);

        // Quick time chips map by index into timeSelectedLists. A pick clears jsonParam, since the
        // extra info was built for the previous time, and sets isSelectedAppointTime so later
        // rebuilds show just that time.
        timeMTVG.setOnMultipleTVItemClickListener((v, index)->{
            try{
                timeMTVG.setSelectedIndex(index);
                if(timeSelectedLists!=null&&index<timeSelectedLists.size())
                    appointTime= timeSelectedLists.get(index);

                jsonParam = "";
                isSelectedAppointTime=true;
            }catch (Exception e){
                e.printStackTrace();
            }
        });


        selectExtra = mBuyDialog.findViewById(R.id.buy_select_service_extra);
        textExtraTitle = mBuyDialog.findViewById(R.id.buy_tv_select_extra_title);
        textExtraDesc = mBuyDialog.findViewById(R.id.buy_tv_select_extra_desc);
        textExtraDesc.setOnClickListener(this);

        extrafeeLayout=(LinearLayout) mBuyDialog.findViewById(R.id.buy_price_extrafee_layout);
        ivTechnician=(ImageView) mBuyDialog.findViewById(R.id.buy_select_technician_icon);

        layoutShangmenfei=mBuyDialog.findViewById(R.id.buy_price_shangmenfei_layout);

        tvShangmenfei=(TextView) mBuyDialog.findViewById(R.id.buy_price_shangmenfei);
        tvShangmenfeiName=(TextView) mBuyDialog.findViewById(R.id.buy_price_shangmenfei_name);
        tvShangmenfei_sm=(TextView) mBuyDialog.findViewById(R.id.buy_price_shangmenfei_sm);

        layoutVip=mBuyDialog.findViewById(R.id.buy_price_vip_layout);
        tvVipBill=(TextView) mBuyDialog.findViewById(R.id.buy_price_vip_bill);
        btnBuy=(TextView) mBuyDialog.findViewById(R.id.buy_btn_buy);
        btnBuy.setOnClickListener(this);
        mBuyDialog.findViewById(R.id.buy_btn_instruc).setOnClickListener(this);

        couponsLayout=mBuyDialog.findViewById(R.id.buy_select_coupons);
        couponsLayout.setOnClickListener(this);
        tvClickCouponMoney=(TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_bill);
        tvManualCoupon=(TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_manual);
        txt_coupon=(TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_text);
        txt_coupon_sm=(TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_text_sm);
        ivCouponsArrow=(ImageView) mBuyDialog.findViewById(R.id.select_buy_coupons_image_arrow);

        priceBillAllLayout=mBuyDialog.findViewById(R.id.buy_price_bill_all_layout);

        // Filters remark input against emoji and the length limit; see MyTextWatcher.
        mRemarkEdit.addTextChangedListener(new MyTextWatcher());

        mRemarkEdit.setNestedScrollView(mScrollView);
        mRemarkEdit.clearFocus();


        dwvipPriceLayout=mBuyDialog.findViewById(R.id.buy_vip_price_layout);
        dwvipPriceTvBill=(TextView) mBuyDialog.findViewById(R.id.buy_vip_price_tv_bill);

        ///VIP
        dwvipLayout=mBuyDialog.findViewById(R.id.buy_dwvip_layout);

        tvDwvipBill=(TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_bill);
        tvDwvipUnit=(TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_unit);
        tvDwvipTitle=(TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_title);
        tvDwvipContent=(TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_content);
        tvDwvipDiscountBill=(TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_discount_bill);
        ivDwvipCheckbox=(ImageView) mBuyDialog.findViewById(R.id.buy_dwvip_iv_checkbox);
        dwvipCheckboxLayout=mBuyDialog.findViewById(R.id.buy_dwvip_checked_layout);
        ivDwvipCheckbox.setOnClickListener(this);
        mBuyDialog.findViewById(R.id.buy_dwvip_iv_sm).setOnClickListener(this);

        // Must run after setContentView, because it looks up the payment views inside the sheet.
        initPayLayout();

        tvTitle=(TextView) mBuyDialog.findViewById(R.id.buy_tv_title);
        if(null!=mTechnician) tvTitle.setText(String.format("预约“%s”的服务",mTechnician.getName()));

        // With no cached user, userToF attempts a local login, and the address section is set up
        // only after a user exists. Otherwise the address section is set up right away.
        mUser= UserManager.getInstance(this).getUserInfo();
        if(mUser==null)userToF();
        else initAddrView();

        // Payment-flow outcomes arrive as broadcasts; each action is handled in
        // MyBroadcastReceiver.onReceive.
        mReceiver= new MyBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER");
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT");
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER");
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER");
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT");
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT");
        filter.addAction("com.android.daoway.ACTION_USER_WALLET_INFO");
        filter.addAction("com.android.daoway.ACTION_USER_LOAD_COUPON_URL");
        filter.addAction("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG");
        myRegisterReceiver(this,mReceiver, filter);

        Window window=mBuyDialog.getWindow();
        if(window!=null){
            View rootView=window.getDecorView().getRootView();
            // The keyboard counts as hidden when the visible frame is within 150 dp of the root
            // height. For example, at density 3 the threshold is 450 px, so a 2000 px root with a
            // 1950 px visible frame (a 50 px gap) clears the remark focus.
            final int minHeight= DisplayUtil.dip2px(this,150);
            // Drop the remark focus once the soft keyboard is hidden
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                final int h0=rootView.getRootView().getHeight();
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                final int h1 = r.bottom - r.top;
                if ((h0 - h1) < minHeight) {
                    if(mRemarkEdit!=null)
                        mRemarkEdit.clearFocus();
                }
            });
        }
        mBuyDialog.show();
    }


    /**
     * Lowers the quantity by one, but not when it already equals the minimum buy number or 1. For
     * example, with a minimum of 2, a quantity of 3 becomes 2 and a quantity of 2 stays. A change
     * clears the coupon and extra info and reloads the dynamic fee.
     */
    private class MySubItemReduceClickListener implements View.OnClickListener {
        private final TextView tvItemNum;

        private MySubItemReduceClickListener(TextView tvItemBuyNum) {
            tvItemNum = tvItemBuyNum;
        }

        @Override
        public void onClick(View v) {
            if(mPrice==null||mService==null) return;

            int num=mPrice.getQuantity();
            int minNum=mPrice.getMinBuyNum();
            if(num!=minNum&&num!=1){
                couponsAmount=0;
                num--;
                mPrice.setQuantity(num);
                tvItemNum.setText(String.valueOf(num));

                clearExtraJsonParam();
                loadDynamicExtraFee();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * onStart also runs when coming back from an external payment app. The delayed
     * checkOrderPayState does nothing unless a payment was handed off and a pay id exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Check the order's pay state shortly after the activity becomes visible
        new Handler().postDelayed(this::checkOrderPayState, 300L);
    }

    /**
     * The sheet's heights, the chip widths and the payment text widths are all derived from the
     * screen size, so they are recomputed after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetRootViewMaxHeight();
        // 刷新
        refreshPriceSkuView();
        refreshOptionalNoteAndQuickLayout();

        if (mSelectedAddrDialog != null) {
            mSelectedAddrDialog.resetRootViewHeight();
        }
        refreshPayScaleEnable();

    }

    /**
     * 设置支付相关布局
     */
    private void initPayLayout() {
        // Looks up the payment views and attaches click handlers and rounded backgrounds. Both
        // copies of Alipay and WeChat route to the same selection in myOnClick.
        View dialogBuyPayLine = mBuyDialog.findViewById(R.id.buy_dialog_pay_line);
        payLine = dialogBuyPayLine;
        View dialogBuyPayLayout = mBuyDialog.findViewById(R.id.buy_select_pay_layout);
        payLayout = dialogBuyPayLayout;
        ASLinearLayout payAsLayout = (ASLinearLayout)mBuyDialog.findViewById(R.id.buy_select_pay_aslayout);
        asLayout = payAsLayout;
        View btnPayAlipay = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay);
        this.btnPayAlipay = btnPayAlipay;
        View btnPayAlipayCheckbox = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay_checkbox);
        this.btnPayAlipayCheckbox = btnPayAlipayCheckbox;
        TextView btnPayAlipaySM = (TextView)mBuyDialog.findViewById(R.id.buy_select_pay_tv_alipay_sm);
        this.btnPayAlipaySM = btnPayAlipaySM;
        View btnPayAlipay2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay_2);
        btnPayAlipay_2 = btnPayAlipay2;
        View btnPayAlipayCheckbox2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay_checkbox_2);
        btnPayAlipayCheckbox_2 = btnPayAlipayCheckbox2;
        TextView btnPayAlipaySM2 = (TextView)mBuyDialog.findViewById(R.id.buy_select_pay_tv_alipay_sm_2);
        btnPayAlipaySM_2 = btnPayAlipaySM2;
        View btnPayWX = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx);
        this.btnPayWX = btnPayWX;
        View btnPayWXCheckbox = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx_checkbox);
        this.btnPayWXCheckbox = btnPayWXCheckbox;
        TextView btnPayWXSM = (TextView)mBuyDialog.findViewById(R.id.buy_select_pay_tv_wx_sm);
        this.btnPayWXSM = btnPayWXSM;
        View btnPayWX2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx_2);
        btnPayWX_2 = btnPayWX2;
        View btnPayWXCheckbox2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx_checkbox_2);
        btnPayWXCheckbox_2 = btnPayWXCheckbox2;
        TextView btnPayWXSM2 = (TextView)mBuyDialog.findViewById(R.id.buy_select_pay_tv_wx_sm_2);
        btnPayWXSM_2 = btnPayWXSM2;
        View other_line = mBuyDialog.findViewById(R.id.buy_select_pay_other_line);
        payOtherLine = other_line;
        ASLinearLayout otherLayout = (ASLinearLayout)mBuyDialog.findViewById(R.id.buy_select_pay_other_layout);
        payOtherLayout = otherLayout;
        View btnPayZhima = mBuyDialog.findViewById(R.id.buy_select_pay_btn_zhima);
        this.btnPayZhima = btnPayZhima;
        View zhima_line = mBuyDialog.findViewById(R.id.buy_select_pay_zhima_line);
        payZhimaLine = zhima_line;
        View btnPayWallet = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wallet);
        this.btnPayWallet = btnPayWallet;
        View wallet_line = mBuyDialog.findViewById(R.id.buy_select_pay_wallet_line);
        payWalletLine = wallet_line;
        TextView tvPayWallet = (TextView)mBuyDialog.findViewById(R.id.buy_select_pay_tv_wallet);
        this.tvPayWallet = tvPayWallet;
        TextView tvPayWalletSM = (TextView)mBuyDialog.findViewById(R.id.buy_select_pay_tv_wallet_sm);
        this.tvPayWalletSM = tvPayWalletSM;
        ASLinearLayout btnPayOpenLayout = (ASLinearLayout)mBuyDialog.findViewById(R.id.buy_select_pay_btn_open_layout);
        btnPayOpen = btnPayOpenLayout;
        mBuyDialog.findViewById(R.id.buy_select_pay_btn_open).setOnClickListener(this);

        btnPayAlipay.setOnClickListener(this);
        btnPayAlipay_2.setOnClickListener(this);
        btnPayWX.setOnClickListener(this);
        btnPayWX_2.setOnClickListener(this);
        btnPayZhima.setOnClickListener(this);
        btnPayWallet.setOnClickListener(this);

        // The same colour and 8-unit corner radius is applied to each button copy and to the
        // other-methods panel.
        int bgColor = ContextCompat.getColor(this, R.color.view_bg_6_2);
        float rounds = 8.0F;
        btnPayAlipay.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        btnPayAlipay_2.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        btnPayWX.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        btnPayWX_2.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        payOtherLayout.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        refreshPayScaleEnable();
    }

    /**
     * Auto scaling is turned on for the three scalable payment layouts only when
     * Util.isScreenWidth600 is false and Util.isScreenWHMaximumRate(this, 1.5f) is true.
     */
    private void refreshPayScaleEnable() {
        if (asLayout != null && payOtherLayout != null && btnPayOpen != null) {
            boolean isScaleEnable = false;
            if (!Util.isScreenWidth600(this) && Util.isScreenWHMaximumRate(this, 1.5f)) {
                isScaleEnable = true;
            }
            if (asLayout != null) {
                asLayout.setAutoScaleEnable(isScaleEnable);
            }
            if (payOtherLayout != null) {
                payOtherLayout.setAutoScaleEnable(isScaleEnable);
            }
            if (btnPayOpen != null) {
                btnPayOpen.setAutoScaleEnable(isScaleEnable);
            }
        }

        // Caps the width of the second Alipay tip. For a 1080 px screen at density 3, the first
        // branch gives 1080 − 573 = 507 px, and the second gives 1080 − 90 minus the scaled 161
        // dp.
        if (btnPayAlipaySM_2 != null) {
            int tvWidth;
            if (Util.isScreenWidth600(this)) {
                tvWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 191.0F);
            } else {
                tvWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30.0F)
                        - DisplayUtil.dip2px_scale(this, 161.0F);
            }
            btnPayAlipaySM_2.setMaxWidth(tvWidth);
        }
    }

    /**
     * Sizes the sheet from the screen. Content height is the screen height minus 0.338 of the
     * screen width; the outer root adds a 15 dp top, plus 27 scaled dp for the waitlist banner.
     */
    private void resetRootViewMaxHeight() {
        if (buyRootView != null && buyRootView0 != null) {
            // Example: a 2400 × 1080 px screen gives (int)(2400 − 365.04) = 2034 px. At density 3
            // the outer root then gets 2034 + 45 = 2079 px without the banner.
            int layoutHeight = (int) (Util.getScreenHeight(this) - Util.getScreenWidth(this) * 0.338);
            buyRootView.getLayoutParams().height = layoutHeight;
            int allHeight = layoutHeight;
            int topHeight = DisplayUtil.dip2px(this, 15.0F);
            if (isWaitListTime) {
                ViewGroup.LayoutParams layoutParams = ivWaitlistBG.getLayoutParams();
                int bgHeight = DisplayUtil.dip2px_scale(this, 56.0F);
                layoutParams.height = bgHeight;
                topHeight += DisplayUtil.dip2px_scale(this, 27.0F);
            }
            allHeight += topHeight;
            buyRootView0.getLayoutParams().height = allHeight;
        }
    }

    /**
     * Handles every click registered with this activity. Many branches return early while mService
     * is null, that is, before the service has loaded.
     */
    @Override
    protected void myOnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Once an order exists, leaving goes to that order's details rather than just closing.
            case R.id.buy_btn_back:
                if(!MyTextUtil.isEmptyString(orderId)){
                    toOrderListPage();
                }else{
                    finish();
                }
                break;
            // While the instructions dialog is up, setBuyDialogStatus shrinks and lifts the sheet,
            // and restores it when the dialog closes.
            case R.id.buy_btn_instruc://购买须知
                MyWebViewDialog instrucDialog = new MyWebViewDialog(this,
                        "https://www.shop.example/app/xuzhi.html",
                        this::setBuyDialogStatus);
                instrucDialog.show();
                break;
            // With no community id the dialog opens for any address. An unverified address is
            // preselected by its user address id. A verified one opens the dialog with nothing
            // preselected.
            case R.id.buy_layout_address_view://地址选择
                if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {//无地址完全放开，不区分到家取货与上门服务
                    showChangeAddressDialog(null, true);
                } else {
                    if (!ca.isVerify()) {
                        showChangeAddressDialog(ca.getUserAddressId(), false);
                    } else {
                        showChangeAddressDialog(null, false);
                    }
                }
                break;
            // Opens the coupon list with the amount before discounts. For example, a subtotal of
            // 99, a fee of 20 and no extra give 119. The result returns under request code 11092.
            case R.id.buy_select_coupons: //选择优惠券
                if (mService != null) {
                    intent = new Intent(this, MyCouponsActivity.class);
                    intent.putExtra("fromActivity", "SelectBuyPaymentActivity");
                    intent.putExtra("money", ArithTool.round(totalMoney + fixFee + extraFee));
                    intent.putExtra("serviceId", mService.getId());
                    intent.putExtra("ignoreMinBill", true);//不限制最小消费额享受优惠券
                    intent.putExtra("priceIds", mPrice.getPriceId());
                    intent.putExtra("techId", getToBuyTechId());
                    intent.putExtra("referer", "create_order");
                    startActivityForResult(intent, 11092);
                }
                break;
            // The checks run in this order: service address (unless online or offline),
            // destination address, time (unless presale), extra info, minimum quantity, minimum
            // amount, and finally the phone check that starts the submission.
            case R.id.buy_btn_buy://购买项目
                if (mService == null) {
                    break;
                }

                if(!TextUtils.equals(priceType,"ONLINE")
                        && !TextUtils.equals(priceType,"OFFLINE")){ //到家、上门
                    if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {//无地址完全放开，不区分到家取货与上门服务
                        showChangeAddressDialog(null, true);
                        break;
                    } else if (!ca.isVerify()) {
                        showChangeAddressDialog(ca.getUserAddressId(), false);
                        break;
                    }
                }
                //配送信息或目标地址
                if (mService.isHasDstAddr()) {
                    // For home pick-up, a visible delivery-address section must be filled. When it
                    // is hidden, the service address doubles as the delivery address.
                    if (TextUtils.equals(mPrice.getPriceType(),"HOME_GET")) {//到家取货
                        if (dstAddressLayout.getVisibility() == View.VISIBLE) {
                            if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                                showAlertDialog("请选择配送地址");
                                return;
                            }
                        } else {
                            dstAddr = ca;
                        }
                    } else {
                        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                            showAlertDialog("请选择目标地址");
                            return;
                        }
                    }
                }

                // A time is required only when the service needs one and the item is not presale.
                if (mService.getNeedAppointTime() == 1 && MyTextUtil.isEmptyString(appointTime) && mPrice.getPresale() != 1) {
                    showAlertDialog("请选择服务时间");
                    return;
                }

                //附加信息
                if (mService.isShowExtraLayout()) {
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        showAlertDialog(String.format("请设置%s！", mService.getExtraLabel()));
                        return;
                    }
                }

                double minBuy = mService.getMinBuyPrice(); //服务约定的起购金额
                int minBuyNum = mPrice.getMinBuyNum();
                int buyQuantity = mPrice.getQuantity();
                double total = 0.0;

                //加上服务的金额
                total += buyQuantity * mPrice.getVipPriceCheck();


                // The minimum-quantity check applies only to a positive quantity. For example, a
                // minimum of 3 and a quantity of 1 asks for 2 more.
                if (buyQuantity > 0 && minBuyNum > buyQuantity) {
                    showAlertDialog("该项目" + minBuyNum + "个起购，还需增加" + (minBuyNum - buyQuantity) + "个即可下单");
                    return;
                }
                // Both sides are rounded before comparing. For example, a 100 minimum against 2 ×
                // 45 = 90 asks for 10 more; fees, extra charges and coupons do not count toward
                // the minimum.
                minBuy = ArithTool.round(minBuy);
                total = ArithTool.round(total);
                if (minBuy > total) {
                    showAlertDialog("该店铺" + minBuy + "元起购，请添加" + ArithTool.sub(minBuy, total) + "元服务即可下单");
                    return;
                }
                checkUserLoginStatus();
                break;
            // The technician picker opens only when the service lets users choose a technician;
            // its result returns under request code 2.
            case R.id.select_buy_tech_text_time:
            case R.id.buy_tech_btn_reset:
                if (mService == null || !mService.isCanChooseTechnician()) {/*不支持单独选择技师的不能重置*/
                    break;
                }
                loadAvalibleTechnician();
                break;
            case R.id.select_buy_time_text_time://打开具体时间选择界面
                if (mService == null) {
                    return;
                }

                // getTechnicianRequestData alerts and returns null when the address has no city,
                // so the time page is not opened without one.
                String requestData1 = getTechnicianRequestData();
                if (MyTextUtil.isEmptyString(requestData1)) {
                    return;
                }

                intent = new Intent(this, SelectBuyTimeActivity.class);

                intent.putExtra("appointmentTips", mService.getAppointmentTips());
                intent.putExtra("technician_request_data", requestData1);
                intent.putExtra("time_request_data", getTimeRequestData());//时间
                if (mTechnician != null) {
                    intent.putExtra("technician", mTechnician);
                    intent.putExtra("technician_id", mTechnician.getDwid());
                    intent.putExtra("isTechTime", mTechnician.isSelected());
                }
                //无论可以不可以单独选技师，都传递可以选技师信息。因为进入时间选择把
                // isCanChooseTechnician=false传给技师选择界，收返回时我们仍采用传回的数据作为标准
                intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
                //竞价信息
                intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
                //服务id
                intent.putExtra("service_id", mService.getId());
                //判断预选时间是否可取消
                if(mPrice.getPresale()==1){
                    intent.putExtra("isCanCancelTime",true);
                }else{
                    intent.putExtra("isCanCancelTime",false);
                }
                //时间选择不具备重置功能
                intent.putExtra("isCanReset", false);

                //预约时间
                intent.putExtra("appointTime", appointTime);
                //服务的名称
                intent.putExtra("serviceName",mService.getTitle());
                //项目ID
                intent.putExtra("priceIds", mPrice.getPriceId());
                //项目总金额
                intent.putExtra("price_total_item", totalMoney);
                //固定费用
                intent.putExtra("price_fixfee", fixFee);
                // The result comes back under request code 1 and is handled together with the
                // technician picker's code 2.
                startActivityForResult(intent, 1);//修改appointTime
                break;
            case R.id.buy_tv_select_extra_desc://附加信息
                if (mService == null) {
                    return;
                }
                // The extra-info page needs a chosen time, and the order data it receives includes
                // that time.
                if (MyTextUtil.isEmptyString(appointTime)) {
                    showAlertDialog("请先选择预约时间");
                    return;
                }
                String petUrl = mService.getExtraUrl();
                if (petUrl != null) {
                    // Builds the page URL: a "money" parameter holding the current extraFee, then
                    // "param", then "daoway_params". A URL with no query gets "?money=30.0", and
                    // one that already has a query gets "&money=30.0".
                    final StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(petUrl);
                    if (petUrl.contains("?")) {
                        urlBuilder.append("&money=");
                        urlBuilder.append(extraFee);
                    } else {
                        urlBuilder.append("?money=");
                        urlBuilder.append(extraFee);
                    }
                    // Reuses the last returned extra info when the current one was cleared, so the
                    // page opens with the previous entries.
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        jsonParam = jsonParamTemp;
                    }
                    if (!MyTextUtil.isEmptyString(jsonParam)) {
                        try {
                            // "&param=" is appended before encoding, so if encoding threw, the URL
                            // would end with a bare "&param=". Java always supports UTF-8, so this
                            // catch does not run in practice.
                            urlBuilder.append("&param=");
                            urlBuilder.append(URLEncoder.encode(jsonParam, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    //订单信息作为参数附加到链接
                    try {
                        // The order JSON carries address, destination, technician, note, time and
                        // the single item, so the page can price the extra charge.
                        JSONObject orderJson = new JSONObject();
                        if (ca != null) {
                            orderJson.put("lat", ca.getLat()); //纬度
                            orderJson.put("lng", ca.getLot()); //经度
                            orderJson.put("contact_person", ca.getContactPerson()); //用户联系人
                            orderJson.put("gender", ca.getGender());  //联系人性别（男、女）
                            orderJson.put("phone", ca.getPhone()); //联系人电话
                            orderJson.put("address", String.format("%s %s%s %s", ca.getCity(), ca.getArea(), ca.getName(), ca.getDoorNum())); //完整地址
                        }
                        if (dstAddr != null) {
                            String dst_city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
                            String dst_area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
                            String dst_street = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
                            orderJson.put("dst_city", dst_city);  //目标地址市
                            orderJson.put("dst_street", dst_street); //目标地址街
                            orderJson.put("dst_house", dstAddr.getDoorNum());  //目标地址门牌
                            orderJson.put("dst_address", String.format("%s %s%s %s", dst_city, dst_area, dst_street, dstAddr.getDoorNum())); //目标地址完整地址
                            orderJson.put("dst_communityId", dstAddr.getCommunityId()); //目标小区id
                            orderJson.put("dst_contactPerson", dstAddr.getContactPerson()); //目标联系人
                            orderJson.put("dst_phone", dstAddr.getPhone()); //目标电话
                            orderJson.put("dst_lat", dstAddr.getLat());
                            orderJson.put("dst_lng", dstAddr.getLot());
                        }
                        if (mTechnician != null && mTechnician.isSelected()) {
                            orderJson.put("technician_id", mTechnician.getTechnicianId()); //技师ID
                        }
                        String note = mRemarkEdit.getText().toString().trim();
                        if (!MyTextUtil.isEmptyString(note)) {
                            orderJson.put("note", note); //留言
                        }
                        // Drops the last four characters, the ".000" milliseconds of the stored
                        // format, leaving "yyyy-MM-dd HH:mm:00".
                        orderJson.put("appoint_time", appointTime.substring(0, appointTime.length() - 4)); //预约时间
                        //订单明细
                        JSONArray orderItems = new JSONArray();
                        // A quantity of 0 sends an empty item array.
                        if (mPrice.getQuantity() > 0) {
                            JSONObject itemJson = new JSONObject();
                            itemJson.put("item_picUrl", mPrice.getPicUrl());
                            itemJson.put("item_name", mPrice.getName());
                            itemJson.put("item_count", mPrice.getQuantity());
                            itemJson.put("item_price", mPrice.getVipPriceCheck());
                            itemJson.put("item_unit", mPrice.getPriceUnit());
                            itemJson.put("item_id", mPrice.getPriceId());
                            if (!MyTextUtil.isEmptyString(mPrice.getThirdId())) {
                                itemJson.put("third_id", mPrice.getThirdId());
                            }
                            orderItems.put(itemJson);
                        }
                        orderJson.put("order_item", orderItems);
                        String newStr = orderJson.toString();
                        urlBuilder.append("&daoway_params=");
                        urlBuilder.append(URLEncoder.encode(newStr, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The result is read under request code 101 with result code 201.
                    String targetUrl = urlBuilder.toString();

                    Intent bannerIntent = new Intent(BuyFastTechActivity.this, BannerWebviewActivity.class);
                    bannerIntent.putExtra("url", targetUrl);
                    startActivityForResult(bannerIntent, 101);
                }
                break;
            case R.id.buy_select_pay_btn_open:   //展开支付方式，其他支付项
                // Reveals the other methods. The scroll to the bottom is posted so it runs after
                // the newly shown views are laid out.
                btnPayOpen.setVisibility(View.GONE);
                payOtherLayout.setVisibility(View.VISIBLE);
                payOtherLine.setVisibility(View.VISIBLE);
                //点击后自动下滑到底部
                new Handler().post(() -> mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                break;
            // Both copies of a method select the primary view, because setPaySelected and the
            // later pay steps test only the primary views.
            case R.id.buy_select_pay_btn_alipay:    //选择支付：支付宝
            case R.id.buy_select_pay_btn_alipay_2:
                setPaySelected(btnPayAlipay, false);
                break;
            case R.id.buy_select_pay_btn_wx:    //选择支付：微信
            case R.id.buy_select_pay_btn_wx_2:
                setPaySelected(btnPayWX, false);
                break;
            case R.id.buy_select_pay_btn_zhima:  //选择支付：芝麻信用
                setPaySelected(btnPayZhima, false);
                break;
            case R.id.buy_select_pay_btn_wallet:  //选择支付：钱包
                setPaySelected(btnPayWallet, false);
                break;
            // Explains the priority technician assignment; nothing else changes.
            case R.id.buy_select_technician_tv: //优先指派说明
                MyAlertDialog alert = new MyAlertDialog(this);
                alert.setTitle("优先指派");
                alert.setMessage("商家将优先安排您所选的技师为您服务，若该技师行程已满，商家将会为您指派其他服务人员或与您协商修改服务时间。");
                alert.setPositiveButton("我知道了", null);
                break;
            // Shows the delivery-address section. The remove click hides it again and clears
            // dstAddr.
            case R.id.buy_btn_append_dst_address://配送地址添加
                tvAppendDstAddr.setVisibility(View.GONE);
                dstAddressLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.buy_dst_address_remove://配送地址删除
                dstAddr = null;
                tvAppendDstAddr.setVisibility(View.VISIBLE);
                dstAddressLayout.setVisibility(View.GONE);
                break;
            // Toggling membership updates the box style, may switch payment to Alipay, and
            // recomputes the totals with a coupon search.
            case R.id.buy_dwvip_iv_checkbox: //订购服务
                v.setSelected(!v.isSelected());
                setDwvipLayoutCheckedStatus(v.isSelected());
                refreshTotalMoneyStatus(true);
                break;
            // Builds a dialog showing the membership explanation image. Its URL was stored as
            // tvDwvipTitle's tag by loadShowVipTip.
            case R.id.buy_dwvip_iv_sm:
                final Dialog dialog = new Dialog(this, R.style.dialog_no_title);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout rootDWVipSmView = new LinearLayout(this);
                LinearLayout.LayoutParams lpRootDWVipSmView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rootDWVipSmView.setLayoutParams(lpRootDWVipSmView);
                rootDWVipSmView.setOrientation(LinearLayout.VERTICAL);
                rootDWVipSmView.setGravity(Gravity.CENTER_HORIZONTAL);

                ImageView ivDWVipSm = new ImageView(this);
                LinearLayout.LayoutParams lpDWVipSm = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Image width is the smaller of the screen width minus 70 dp and 344 dp. At 1080
                // px and density 3 that is min(870, 1032) = 870 px.
                int SmWidth = Math.min(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 70), DisplayUtil.dip2px(this, 344));
                lpDWVipSm.width = SmWidth;
                ivDWVipSm.setLayoutParams(lpDWVipSm);

                MyImageLoader.getInstance().loadBitmap(this, tvDwvipTitle.getTag(),bitmap -> {
                    if(bitmap!=null){
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        //按照SmWidth等比例缩放
                        if(width>0&&height>0){
                            // Height keeps the aspect ratio. For example, a 600 × 900 bitmap shown
                            // 870 px wide gets (int)(870 × 1.5) = 1305 px.
                            int showWidth = SmWidth;
                            int showHeight = (int) (showWidth*(((float) height)/width));
                            ivDWVipSm.getLayoutParams().height=showHeight;
                            ivDWVipSm.setImageBitmap(bitmap);
                        }
                    }
                });

                rootDWVipSmView.addView(ivDWVipSm);

                ImageView ivDWVipSmClose = new ImageView(this);
                LinearLayout.LayoutParams lpDWVipSmClose = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpDWVipSmClose.topMargin = DisplayUtil.dip2px(this, 20);
                ivDWVipSmClose.setLayoutParams(lpDWVipSmClose);
                ivDWVipSmClose.setImageResource(R.mipmap.img_buy_dwvip_sm_dialog_close);
                ivDWVipSmClose.setOnClickListener(view -> dialog.dismiss());
                rootDWVipSmView.addView(ivDWVipSmClose);
                dialog.setContentView(rootDWVipSmView);
                Window dialogWindow = dialog.getWindow();
                if(dialogWindow!=null){
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = Util.getScreenWidth(this);
                }
                dialog.show();
                break;
        }
    }

    /**
     * Picks which Alipay and WeChat copies to show, then updates the separator lines and the
     * expander, and finally resets the selection to Alipay.
     */
    private void refreshPayLayoutShowinStatus(boolean useSecondPayButtons){
        // The second copies are used only when the stored payment value is 2 and the pay
        // configuration asked for folding. That value is saved by DB.savePayment after a
        // successful payment.
        if(DB.getPayment(this) == 2 && useSecondPayButtons) {
            btnPayAlipay.setVisibility(View.GONE);
            btnPayWX.setVisibility(View.GONE);
            btnPayAlipay_2.setVisibility(View.VISIBLE);
            btnPayWX_2.setVisibility(View.VISIBLE);
        }else{
            btnPayAlipay.setVisibility(View.VISIBLE);
            btnPayWX.setVisibility(View.VISIBLE);
            btnPayAlipay_2.setVisibility(View.GONE);
            btnPayWX_2.setVisibility(View.GONE);
        }

        //1.芝麻分隔线显示隐藏
        payZhimaLine.setVisibility(hasAllZhimaCredit&&btnPayWX_2.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
        //2.钱包分隔线显示隐藏
        payWalletLine.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE &&
                (btnPayZhima.getVisibility()==View.VISIBLE||btnPayWX_2.getVisibility()==View.VISIBLE))?View.VISIBLE:View.GONE);
        //3.显示“更多方式” 当钱包、芝麻信用或微信支付按钮显示时显示
        if(payOtherLayout.getVisibility()==View.VISIBLE){//开展其他支付方式，无需显示
            // Once the other methods are expanded, the expander stays hidden.
            btnPayOpen.setVisibility(View.GONE);
        }else{
           btnPayOpen.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE||btnPayZhima.getVisibility()==View.VISIBLE||
                   btnPayWX_2.getVisibility()==View.VISIBLE)?View.VISIBLE:View.GONE);
        }
        //4.默认选中支付宝
        setPaySelected(btnPayAlipay, false);
    }

    /**
     * Stores the membership choice and restyles its box. Ticking it leaves Alipay selected unless
     * WeChat already was, with the wallet cleared in either balance case.
     */
    private void setDwvipLayoutCheckedStatus(boolean isCheckedBuyVipLayout){
        this.isCheckedBuyVipLayout = isCheckedBuyVipLayout;
        if(isCheckedBuyVipLayout){
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout, ContextCompat.getColor(this, R.color._FDF6E9_171002),
                    8, ContextCompat.getColor(this, R.color._F7D9A1), 0.5f);
            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_checked);
            //选中订购服务时，若未选支付宝或微信，改选支付宝
            if (!btnPayAlipay.isSelected() && !btnPayWX.isSelected()){
                // In the short-balance case this call toggles a selected wallet off. In the
                // covered case it selects the wallet alone, and the Alipay call that follows then
                // clears it.
                if(btnPayWallet.isSelected()){
                    setPaySelected(btnPayWallet, false);
                }
                setPaySelected(btnPayAlipay, false);
            }
        }else{
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout, ContextCompat.getColor(this, R.color.translucent),
                    8, ContextCompat.getColor(this, R.color._F7D9A1), 0.5f);
            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_unchecked);
        }
    }

    /**
     * Applies a method choice. When the wallet cannot cover the total, the wallet combines with
     * Alipay or WeChat; when it can, every method is exclusive. keepSelected stops a refresh from
     * toggling the wallet off.
     */
    private void setPaySelected(View view, boolean keepSelected) {
        if (view == null) {
            return;
        }
        // Remaining balance after paying. For example, a balance of 50 against 80 due gives −30,
        // so the wallet plus Alipay can both be selected; a balance of 100 gives 20, so picking
        // one method deselects all the others.
        double cMBill = ArithTool.round(money_wallet - (totalMoney + fixFee + extraFee - couponsAmount));
        if (cMBill < 0) {
            // 钱包余额不足以支付
            if (view == btnPayWallet) {
                if (keepSelected) {
                    btnPayWallet.setSelected(true);
                } else {
                    btnPayWallet.setSelected(btnPayWallet.isSelected() ? false : true);
                }
                // With a short balance, the wallet cannot pay alone, so Alipay is added when
                // neither Alipay nor WeChat is already chosen.
                if (!btnPayAlipay.isSelected() && !btnPayWX.isSelected()) {
                    // 如果支付宝和微信都没选中，则选中支付宝
                    btnPayAlipay.setSelected(true);
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }
                if (btnPayZhima.isSelected())
                    btnPayZhima.setSelected(false);
            } else {
                // 点击支付宝、微信或芝麻支付
                if (view != btnPayAlipay) {
                    // A method other than the wallet replaces any other external method, while a
                    // selected wallet stays, except when zhima is chosen, which drops the wallet.
                    btnPayAlipay.setSelected(false);
                    btnPayAlipayCheckbox.setSelected(false);
                    btnPayAlipayCheckbox_2.setSelected(false);
                } else {
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }

                if (view != btnPayWX) {
                    btnPayWX.setSelected(false);
                    btnPayWXCheckbox.setSelected(false);
                    btnPayWXCheckbox_2.setSelected(false);
                } else {
                    btnPayWXCheckbox.setSelected(true);
                    btnPayWXCheckbox_2.setSelected(true);
                }

                if (view != btnPayZhima) {
                    btnPayZhima.setSelected(false);
                } else {
                    btnPayWallet.setSelected(false);
                }
                view.setSelected(true);
            }
            // The wallet note is shown only when the balance is short, that is, when the wallet
            // would pay just part of the total.
            tvPayWalletSM.setVisibility(View.VISIBLE);
        } else {
            // 钱包余额足够支付
            tvPayWalletSM.setVisibility(View.GONE);
            // Enough balance: everything is cleared first, so exactly one method ends up selected.
            btnPayAlipay.setSelected(false);
            btnPayWX.setSelected(false);
            btnPayZhima.setSelected(false);
            btnPayWallet.setSelected(false);

            btnPayAlipayCheckbox.setSelected(false);
            btnPayAlipayCheckbox_2.setSelected(false);

            btnPayWXCheckbox.setSelected(false);
            btnPayWXCheckbox_2.setSelected(false);

            if (view == btnPayAlipay) {
                btnPayAlipayCheckbox.setSelected(true);
                btnPayAlipayCheckbox_2.setSelected(true);
            } else if (view == btnPayWX) {
                btnPayWXCheckbox.setSelected(true);
                btnPayWXCheckbox_2.setSelected(true);
            }
            view.setSelected(true);
        }

        // After a wallet click, the external method that is still selected is remembered instead,
        // so later refreshes reselect it along with the wallet.
        if (btnPayWallet == view) {
            if (btnPayAlipay.isSelected()) {
                lastSelectedRadioView = btnPayAlipay;
            } else if (btnPayWX.isSelected()) {
                lastSelectedRadioView = btnPayWX;
            } else
                lastSelectedRadioView = view;
        } else
            lastSelectedRadioView = view;

        refreshBuyBtnStatus();
    }

    /**
     * Reads whether password-free Alipay is enabled and the threshold below which it applies. It
     * uses the cached config, or loads it when missing. Failures are ignored and leave the flag
     * false.
     */
    private void loadAlipayStatus() {
        UserManager.getInstance(this).loadAlipayStatus(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // hasNoPasswordPay
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    isNoSecretPayment = jsonObject.optBoolean("hasNoPasswordPay");
                    Config config = UserManager.getInstance(BuyFastTechActivity.this).getConfig();
                    if (config == null)
                        loadConfig();
                    else {
                        noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                        refreshBuyBtnStatus();
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {

            }
        });
    }

    /**
     * 在没有主配置的时候更新一下主配置
     * see loadAlipayStatus
     */
    private void loadConfig() {
        // Saves the fetched configuration through DB.saveConfig before parsing it, then applies
        // its password-free threshold and relabels the button.
        UserManager.getInstance(this).loadGeneralConfig(this, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jbData12 = response.optJSONObject("data");
                if (jbData12 != null) {
                    try {
                        String jsonStr = jbData12.toString();
                        DB.saveConfig(BuyFastTechActivity.this, jsonStr);
                        Gson gson = GsonFactory.getSingletonGson();
                        Config config = gson.fromJson(jsonStr, Config.class);
                        if (config != null) {
                            noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                            refreshBuyBtnStatus();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {

            }
        });
    }

    /**
     * Loads the service behind the item at index. clickDefault marks the first load: its failure
     * finishes the screen, while a failed switch between items keeps the current one.
     */
    private void loadServiceInfo (int index, boolean clickDefault) {
        Price priceItem;
        String priceId = null;
        // An index outside mPriceList is caught, leaving priceId null so nothing is loaded. The
        // local priceId holds priceItem.getServiceId().
        try {
            priceItem = mPriceList.get(index);
            priceId = priceItem.getServiceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (priceId == null) return;
        mProgressDialog.show();

        ServiceManager.getInstance(this).loadServiceInfo(priceId, null, false, false, ca, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonData = response.optJSONObject("data");
                // Committed only on success, so currPriceIndex always points at the item whose
                // service is loaded.
                currPriceIndex = index; // 当前价格在数组中的下标
                // Step1 得到数据
                if (jsonData != null) {
                    try {
                        Gson gson = GsonFactory.getSingletonGson();
                        mService = gson.fromJson(jsonData.toString(), Service1.class);
                        hasTechConfirmType0 = mService.getTechConfirmType() == 0;

                        // Step2 选择规格
                        if (mPriceList != null)
                        for (Price newPrice : mService.getPrices()) {
                            // A list entry matches by its getPriceId against the server price's
                            // getId. The server price replaces it, with its checked quantity
                            // copied in first.
                            if (TextUtils.equals(mPriceList.get(currPriceIndex).getPriceId(), newPrice.getId())) {
                                newPrice.setQuantity(newPrice.getCheckedQuantity());
                                mPrice = newPrice;
                                mPriceList.set(currPriceIndex, mPrice);
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Runs even when the data is missing or fails to parse. setServicePrices then
                // finishes the screen if mService is still null.
                setServicePrices();
                if (mProgressDialog != null) mProgressDialog.cancel();
            }

            @Override
            public void onFail(String errorMsg, int code, boolean isError) {
                MyToast.showToast(BuyFastTechActivity.this, errorMsg);
                if (mProgressDialog != null) mProgressDialog.cancel();
                if (clickDefault) finish();
            }
        });
    }

    /**
     * Shows the item chips and keeps the current item scrolled into view; the adapter is created
     * once and refreshed afterwards.
     */
    private void refreshItemsLayout() {
        if (mPriceList == null || mPriceList.isEmpty()) {
            itemsLayout.setVisibility(View.GONE);
            return;
        }
        itemsLayout.setVisibility(View.VISIBLE);
        if (mItemsAdapter == null) {
            mItemsAdapter = new MyItemsAdapter();
            itemsRecyclerView.setAdapter(mItemsAdapter);
        } else {
            mItemsAdapter.notifyDataSetChanged();
        }

        itemsRecyclerView.scrollToPosition(currPriceIndex);
    }

    /**
     * 按当前选中的规格刷新规格列表、sku、备注图片与附加项布局
     */
    private void setServicePrices() {
        // Rebuilds the per-item sections after a service load, then continues through
        // loadShowVipTip, whose callbacks call setServicePrices_2; that chain only starts when a
        // user and a price exist.
        if (mService == null) {
            finish();
            return;
        }

        // Same reference as the application's temporary list, so an empty list here means no item
        // is available to show.
        if (mPriceList == null || mPriceList.isEmpty()) {
            MyAlertDialog dialog = new MyAlertDialog(this);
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
        try {
            for (Price price : mPriceList) {
                // Every item's quantity starts at its minimum buy number each time a service
                // loads.
                price.setQuantity(price.getMinBuyNum());
            }
            mPrice = mPriceList.get(currPriceIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPrice == null) {
            finish();
            return;
        }

        // 刷新规格列表
        refreshItemsLayout();

        refreshPriceSkuView();

        // A root category id of "36" gets a hint asking for a description or photos of the item;
        // every other category gets a general note hint.
        if (TextUtils.equals(mPrice.getRootcategoryid(), "36")) {
            mRemarkEdit.setHint("请简述维修物品情况或传图");
        } else {
            mRemarkEdit.setHint("给商家捎句话：");
        }
        // The image row appears only when the service sets getShowNoteImg() to 1. The note layout
        // refresh is posted so it runs after the row is laid out.
        if (mService.getShowNoteImg() == 1) {
            if (noteImgList == null) noteImgList = new ArrayList<>();
            if (mNoteImgAdapter == null) {
                mNoteImgAdapter = new MyNoteImgAdapter();
                noteImgRecyclerView.setAdapter(mNoteImgAdapter);
            } else
                mNoteImgAdapter.notifyDataSetChanged();

            noteImgRecyclerView.setVisibility(View.VISIBLE);
            new Handler().post(this::refreshOptionalNoteAndQuickLayout);
        } else {
            noteImgRecyclerView.setVisibility(View.GONE);
        }

        // 改变规格时附加项恢复为初始状态
        extraFee = 0;
        jsonParam = "";

        if (mService.isShowExtraLayout()) {
            selectExtra.setVisibility(View.VISIBLE);
            textExtraTitle.setText(mService.getExtraLabel());
        } else {
            selectExtra.setVisibility(View.GONE);
        }
        // Hidden on every item change; the user has to open it again before adding a delivery
        // address.
        dstAddressLayout.setVisibility(View.GONE);

        loadShowVipTip();
    }

    /**
     * Second setup stage after the membership tip: it loads times or the dynamic fee, recomputes
     * totals, resolves priceType, and fills the item views.
     */
    private void setServicePrices_2() {
        // When a time is needed, loadServiceTime goes on through refreshTimeView to the dynamic
        // fee load. Otherwise the time is cleared and the fee loads directly.
        if (mService.getNeedAppointTime() == 1) {
            timeTechLayout.setVisibility(View.VISIBLE);
            loadServiceTime(false);
        } else {
            appointTime = null;
            timeTechLayout.setVisibility(View.GONE);

            loadDynamicExtraFee();
        }

        // 设置所有合计金额
        refreshTotalMoneyStatus(true);

        // priceType为空或为线上/线下时, 以当前选中规格的类型为准
        if (TextUtils.isEmpty(priceType) || TextUtils.equals("ONLINE", priceType) || TextUtils.equals("OFFLINE", priceType)) {
            // Examples: an empty priceType takes the item's type, so "ONLINE" stays "ONLINE". A
            // current "ONLINE" meeting an "OFFLINE" item becomes "HOME", and any other value is
            // also set to "HOME".
            String priceType12 = mPrice.getPriceType();
            if (TextUtils.isEmpty(priceType) || TextUtils.equals(priceType12, priceType)) {
                priceType = priceType12;
            } else {
                priceType = "HOME";
            }
        } else priceType = "HOME";

        if (TextUtils.equals(priceType, "ONLINE")) {
            tvTimeView.setText("预约时间");
            tvTechView.setText("预约技师");

            mRemarkEdit.setMinLines(3);
            // Online items clear the service address's city, so the time and technician requests
            // that need a city alert instead of being sent.
            if (ca != null) ca.setCity(null);
        } else if (TextUtils.equals(priceType, "OFFLINE")) {
            tvTimeView.setText("预约时间");
            tvTechView.setText("预约技师");
        }

        addPrice2Layout(mPrice);
        refreshOptionalNoteAndQuickLayout();
    }

    /**
     * 刷新当前规格的sku选择布局
     */
    private void refreshPriceSkuView() {
        // Shows the SKU chips for items that use SKUs. A chosen SKU copies its name, prices and
        // unit onto mPrice.
        if (mPrice == null || skuLayout == null || skuMTVG == null) return;
        if (mPrice.isHasUseSku()) {
            skuLayout.setVisibility(View.VISIBLE);
            ArrayList<SkuPrice> tariffs = mPrice.getTariffs();
            ArrayList<String> skuDataList = new ArrayList<>();
            // A stored SKU name selects the tariff with that name, or stays at 0 when none
            // matches. Example: tariffs A, B, C with "B" stored give index 1. With no name stored,
            // the first tariff is selected and copied in.
            int selectedIndex = 0;
            String priceSkuName = mPrice.getSkuName();
            if (MyTextUtil.isEmptyString(priceSkuName))
                selectedIndex = -1;
            for (int i = 0; i < tariffs.size(); i++) {
                SkuPrice skuPrice = tariffs.get(i);
                skuDataList.add(skuPrice.getName());
                // 当选中的服务规格的sku为空，选中第一个规格，并赋值
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                    mPrice.setSkuName(skuPrice.getName());
                    mPrice.setSkuPrice(skuPrice.getSourcePrice());
                    mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                    mPrice.setSkuUnit(skuPrice.getUnit());
                } else {
                    if (TextUtils.equals(priceSkuName, skuPrice.getName()))
                        selectedIndex = i;
                }
            }
            skuMTVG.resetLayoutWidth();
            skuMTVG.setTextViews(skuDataList);
            skuMTVG.setSelectedIndex(selectedIndex);
            // Picking a SKU updates the displayed price and recomputes totals with a coupon
            // search.
            skuMTVG.setOnMultipleTVItemClickListener((view, skuSelectedindex) -> {
                skuMTVG.setSelectedIndex(skuSelectedindex);
                SkuPrice skuPrice = mPrice.getTariffs().get(skuSelectedindex);
                mPrice.setSkuName(skuPrice.getName());
                mPrice.setSkuPrice(skuPrice.getSourcePrice());
                mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                mPrice.setSkuUnit(skuPrice.getUnit());
                tvSkuName.setText(skuPrice.getName());

                refreshPriceBillView(mPrice);
                refreshTotalMoneyStatus(true);
            });
        } else {
            skuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Quick note tags come from the current item, or, when it has none, from the service price
     * with the same price id; with no tags at all the row is emptied and hidden.
     */
    private void refreshOptionalNoteAndQuickLayout() {
        if (mPrice == null || mService == null || mRemarkMTVG == null) return;

        ArrayList<String> optionalNotes = mPrice.getOptionalNote();
        if (optionalNotes == null || optionalNotes.isEmpty()) {
            ArrayList<Price> prices = mService.getPrices();
            if (prices != null) for (Price p : prices) {
                if (TextUtils.equals(p.getPriceId(), mPrice.getPriceId())) {
                    optionalNotes = p.getOptionalNote();
                    break;
                }
            }
        }

        if (optionalNotes == null || optionalNotes.isEmpty()) {
            mRemarkMTVG.setTextViews(new ArrayList<>(), true);
            mRemarkMTVG.setVisibility(View.GONE);
        } else {
            mRemarkMTVG.resetLayoutWidth();
            mRemarkMTVG.setMultipleSelection(true);
            mRemarkMTVG.setVisibility(View.VISIBLE);
            mRemarkMTVG.setTextViews(optionalNotes, true);
            mRemarkMTVG.setSelectedList(remarkSelectedList);
        }
    }

    /**
     * 规格的会员校验价不低于给定金额时返回true
     */
    private boolean getPriceMinBill(Price price, double tBill) {
        // Rounded difference, so tiny floating errors do not flip the result. For example, 80
        // against a minimum of 100 gives −20, which returns false.
        double sMBill = price.getVipPriceCheck();
        double cMBill = ArithTool.round(sMBill - tBill);
        return cMBill >= 0;
    }

    /**
     * 刷新附加项、额外费用、优惠券及价格明细布局
     */
    private void refreshExtraLayout() {
        // The extra-info link reads "set" while jsonParam is empty and "modify" once it holds
        // data, with a matching arrow and weight.
        if (MyTextUtil.isEmptyString(jsonParam)) {
            textExtraDesc.setText(String.format("请设置%s", mService.getExtraLabel()));
            setTextViewRightDrawable(textExtraDesc, R.mipmap.img_black_arrow_6_10);
            textExtraDesc.setSelected(false);
            textExtraDesc.getPaint().setFakeBoldText(false);
        } else {
            textExtraDesc.setText(String.format("修改%s", mService.getExtraLabel()));
            setTextViewRightDrawable(textExtraDesc, R.mipmap.img_red_arrow_6_10);
            textExtraDesc.setSelected(true);
            textExtraDesc.getPaint().setFakeBoldText(true);
        }

        // Extra-fee rows appear only when the fee breakdown has a positive total. Itemised fees
        // get one row each; otherwise a single summary row is shown.
        if (mMTFee != null && mMTFee.getAllBill() > 0) {
            extrafeeLayout.setVisibility(View.VISIBLE);
            extrafeeLayout.removeAllViews();
            ArrayList<ExtraFee> extraFees = mMTFee.getExtraFee();
            if (extraFees != null && extraFees.size() > 0) {
                for (ExtraFee fee : extraFees) {
                    extrafeeLayout.addView(createExtraItemView(fee.getExtraFeeName(), fee.getNote(),
                            fee.getExtraFeeBill(), false, null));
                }
            } else {
                // 保健理疗师可点击查看路线
                View.OnClickListener listener = mTechnician != null
                        && TextUtils.equals(mTechnician.getTags(), "保健理疗师") ? (view -> {
                    // The route map opens only for a technician whose tags equal that literal, and
                    // it uses the current fee breakdown, time and service address.
                    if (mTechnician == null) return;
                    new MyTechRouteMapPageManager(this, mTechnician, mMTFee, appointTime)
                            .toTechMapRouteActivity(ca);
                }) : null;
                extrafeeLayout.addView(createExtraItemView(mMTFee.getName(), mMTFee.getNote(),
                        mMTFee.getAllBill(), false, listener));
            }
            // Values up to 0.009 count as zero. A discount above that is added as a highlighted
            // negative row.
            if (mMTFee.getPreferentialBill() > 0.009) {
                extrafeeLayout.addView(createExtraItemView(mMTFee.getPreferentialName(),
                        mMTFee.getPreferentialNote(), -Math.abs(mMTFee.getPreferentialBill()), true, null));
            }
        } else {
            extrafeeLayout.setVisibility(View.GONE);
        }

        // 统计可见的明细项数
        int visibleCount;
        // Counts the visible breakdown rows. For example, a hidden coupon row plus visible
        // extra-fee and home-visit-fee rows give 2, so the breakdown block is shown; 0 hides it.
        if (MyTextUtil.isEmptyString(couponId) && couponCount <= 0) {
            couponsLayout.setVisibility(View.GONE);
            visibleCount = 0;
        } else {
            couponsLayout.setVisibility(View.VISIBLE);
            visibleCount = 1;
        }
        if (extrafeeLayout.getVisibility() == View.VISIBLE) visibleCount++;
        if (layoutShangmenfei.getVisibility() == View.VISIBLE) visibleCount++;
        if (layoutVip.getVisibility() == View.VISIBLE) visibleCount++;
        if (dwvipPriceLayout.getVisibility() == View.VISIBLE) visibleCount++;
        priceBillAllLayout.setVisibility(visibleCount <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflates one fee row with fixed 28 dp height and text sizes. A click listener also adds an
     * arrow, and a negative bill is shown red with a minus sign by setTextViewSpanStr.
     */
    private View createExtraItemView(String name, String desc, double bill, boolean highlight, View.OnClickListener listener) {
        View view = View.inflate(this, R.layout.item_extra_fee_layout, null);
        TextView tvName = (TextView) view.findViewById(R.id.buy_price_tv_extrafee_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.buy_price_tv_extrafee_desc);
        TextView tvBill = (TextView) view.findViewById(R.id.buy_price_extrafee);
        View itemLayout = view.findViewById(R.id.buy_price_extrafee_layout);
        itemLayout.getLayoutParams().height = DisplayUtil.dip2px(this, 28.0F);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
        tvBill.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        if (highlight) {
            tvDesc.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        }
        if (listener != null) {
            MyTextUtil.setTextViewRightDrawable(this, tvBill, R.mipmap.img_arrow_black_5_10);
            itemLayout.setOnClickListener(listener);
        }
        tvName.setText(name);
        tvDesc.setText(MyTextUtil.getStringDefaultEmpty(desc));
        setTextViewSpanStr(tvBill, bill);
        return view;
    }

    /**
     * Recomputes every amount and row for the current item. isCheckCoupon starts a coupon search
     * whose callbacks end in a second call with false, which then finishes the payment rows.
     */
    private void refreshTotalMoneyStatus(boolean isCheckCoupon) {

        // Membership counts only while its section is visible and its box is ticked.
        boolean hasVip = dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected();

        // zhima is offered only when the item supports it and no membership is being bought.
        hasAllZhimaCredit = !isCheckedBuyVipLayout && mPrice.isZhimaCredit();

        // 商品总价格(包含vip与sku差异在内)
        totalMoney = mPrice.getVipPriceCheck(hasVip) * mPrice.getQuantity();

        // 免上门费的金额
        double noFixFeePrice = ArithTool.round(mService.getNoFixFeePrice());
        // Free-fee gap. For example, a 150 threshold with a subtotal of 100 and an extra of 20
        // leaves 30, so the fee is charged; a threshold of 0 charges any positive service fee.
        double needMoneyDiffWithFixFee = ArithTool.round(noFixFeePrice - totalMoney - extraFee);
        // 显示v相关界面
        double vipDiffMoney;
        // Saving against the list price, or the SKU list price when it is above 0.009. For
        // example, a SKU price of 70 × 2 against a subtotal of 120 shows −¥20.00 in the member
        // row.
        if (mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009) {
            vipDiffMoney = mPrice.getSkuPrice() * mPrice.getQuantity() - totalMoney;
        } else {
            vipDiffMoney = mPrice.getPrice() * mPrice.getQuantity() - totalMoney;
        }

        // 会员
        if ((mPrice.isCheckShowVip() || mPrice.getIsVip() == 1 && hasVip) && vipDiffMoney > 0.009) {
            layoutVip.setVisibility(View.VISIBLE);
            setTextViewSpanStr(tvVipBill, -Math.abs(vipDiffMoney));
        } else {
            layoutVip.setVisibility(View.GONE);
        }

        if (hasVip) {
            dwvipPriceLayout.setVisibility(View.VISIBLE);
            setTextViewSpanStr(dwvipPriceTvBill, dwvipBill);
        } else {
            dwvipPriceLayout.setVisibility(View.GONE);
        }

        if (dwvipLayout.getVisibility() == View.VISIBLE) {
            // Membership saving always assumes the membership price. For example, a list price of
            // 60 × 2 against a member total of 100 shows 20, plus any membership coupon amount.
            double dwVipTotalMoney = mPrice.getVipPriceCheck(true) * mPrice.getQuantity();
            double discountPrice = (mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009 ? mPrice.getSkuPrice() : mPrice.getPrice()) * mPrice.getQuantity() - dwVipTotalMoney;
            if (vipCouponDiscount != null) {
                // 本品折扣+会员优惠券优惠金额
                discountPrice += vipCouponDiscount.getBill();
            }
            tvDwvipDiscountBill.setText(String.format("¥%s", df.format(Math.abs(discountPrice))));
        }

        // 上门费与起步价
        if ((needMoneyDiffWithFixFee > 0 || noFixFeePrice == 0) && mService.getFixFee() > 0) {
            // The fee name comes from the configuration's fixFeeName map, keyed by the service's
            // category id, with a default label when it is missing or empty.
            layoutShangmenfei.setVisibility(View.VISIBLE);
            // 上门费
            fixFee = mService.getFixFee();
            setTextViewSpanStr(tvShangmenfei, fixFee);
            if (noFixFeePrice == 0) {
                tvShangmenfei_sm.setText("");
            } else {
                String upfee = String.format("(满%s元免收)", df.format(noFixFeePrice));
                tvShangmenfei_sm.setText(upfee);
            }

            String categoryId = mService.getCategoryId();
            Config sysConfig = UserManager.getInstance(this).getConfig();

            String upfeeName = null;
            if (sysConfig != null) {
                Map<String, String> fixFeeNameMap = sysConfig.getFixFeeName();
                if (fixFeeNameMap != null) {
                    upfeeName = fixFeeNameMap.get(categoryId);
                }
            }

            if (MyTextUtil.isEmptyString(upfeeName)) {
                upfeeName = "上门费";
            }
            tvShangmenfeiName.setText(upfeeName);
        } else {
            fixFee = 0;
            setTextViewSpanStr(tvShangmenfei, 0);
            layoutShangmenfei.setVisibility(View.GONE);
        }

        // 刷新购买按钮状态
        refreshBuyBtnStatus();

        // 最低预约金额
        double appointmentMinBill = mService.getAppointmentMinBill();
        // 是否支持预约
        if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
            // Appointment-only orders hide coupons and payment and skip the coupon search, because
            // nothing is paid at booking.
            if (!isAppointment) {
                isAppointment = true;
            }
            couponsLayout.setVisibility(View.GONE);
            couponsAmount = 0;
            payLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            // 预约时不查找优惠券
            isCheckCoupon = false;
        }
        // The technician id is sent only when the service allows choosing a technician, because
        // coupons may depend on the technician.
        if (isCheckCoupon) { // 尝试找到可用的优惠券

            String payClass = null;
            if (mService.isCanChooseTechnician()) {
                // 选中的技师
                payClass = getToBuyTechId();
            }
            // The search uses the amount before discounts. For example, 99 + 20 + 0 gives 119.
            double fullPrice = ArithTool.round(totalMoney + fixFee + extraFee);

            UserManager.getInstance(this).findUserCoupons(mService.getId(), "false", false, fullPrice, mPrice.getPriceId(), null, appointTime, payClass, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    JSONArray array = response.optJSONArray("data");
                    List<Coupon> listData = new ArrayList<>();
                    if (array != null) {
                        Gson gson = GsonFactory.getSingletonGson();

                        for (int i = 0; i < array.length(); i++) {

                            Coupon coupon = gson.fromJson(array.optJSONObject(i).toString(), Coupon.class);
                            listData.add(coupon);
                        }
                    }
                    // The first coupon in the server's order is applied automatically. Its type is
                    // checked because it affects how equal amounts are compared in
                    // loadManualCoupons.
                    couponCount = listData.size();
                    boolean isDW = false;
                    if (couponCount > 0) {
                        Coupon coupon = listData.get(0);
                        isDW = TextUtils.equals(coupon.getType(), "daoway");
                        couponId = coupon.getId();
                        couponsAmount = coupon.getBill();

                        txt_coupon.setText(String.format("(%s)", coupon.getName()));
                        txt_coupon_sm.setVisibility(View.GONE);

                        // 设置优惠金额
                        setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                        ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);

                    } else {
                        couponId = null;
                        txt_coupon.setText("");
                        txt_coupon_sm.setVisibility(View.VISIBLE);
                        tvClickCouponMoney.setText("");
                        ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                        couponsAmount = 0;
                    }
                    ivCouponsArrow.setVisibility(View.VISIBLE);
                    couponsLayout.setEnabled(true);
                    tvManualCoupon.setVisibility(View.GONE);
                    loadManualCoupons(isDW);
                }

                @Override
                public void onFail(String errorMsg, int statusCode, boolean isError) {
                    showAlertDialog(errorMsg);
                    couponId = null;
                    couponCount = 0;
                    txt_coupon.setText("");
                    txt_coupon_sm.setVisibility(View.VISIBLE);
                    tvClickCouponMoney.setText("");
                    ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
                    ivCouponsArrow.setVisibility(View.VISIBLE);
                    couponsLayout.setEnabled(true);
                    couponsAmount = 0;
                    loadManualCoupons(false);
                }
            });
            // The rest of this method runs later, when loadManualCoupons calls back with false.
            return;
        }
        if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
            if (!isAppointment) {
                isAppointment = true;
            }
            couponsLayout.setVisibility(View.GONE);
            couponsAmount = 0;
            payLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        } else { // 无需找优惠券
            // With membership ticked, the membership coupon becomes the applied one and the row is
            // locked, so it cannot be swapped.
            if (hasVip && vipCouponDiscount != null) {
                couponId = vipCouponDiscount.getId();
                couponsAmount = vipCouponDiscount.getBill();

                txt_coupon.setText(String.format("(%s)", vipCouponDiscount.getName()));
                txt_coupon_sm.setVisibility(View.GONE);

                // 设置优惠金额
                setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                ivCouponsArrow.setVisibility(View.GONE);
                couponsLayout.setEnabled(false);
            }

            if (isAppointment) {
                isAppointment = false;
            }

            payLine.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            // While the balance is unknown, its loader is started; loadUserWalletInfo then decides
            // whether the wallet row shows.
            if (money_wallet == -1) {

                btnPayZhima.setVisibility(hasAllZhimaCredit ? View.VISIBLE : View.GONE);

                loadUserWalletInfo();
            } else {
                // The wallet is offered only with a positive balance and no membership purchase.
                if (money_wallet > 0 && !isCheckedBuyVipLayout) {
                    tvPayWallet.setText(String.format("钱包余额: ¥%s", Util.getDecimalFormat00().format(money_wallet)));
                    btnPayWallet.setVisibility(View.VISIBLE);
                } else {
                    btnPayWallet.setVisibility(View.GONE);
                    payWalletLine.setVisibility(View.GONE);
                }
                payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                // The expander is hidden when the other methods are already expanded or when none
                // of wallet, zhima or the second WeChat button is visible.
                btnPayOpen.setVisibility(payOtherLayout.getVisibility() == View.VISIBLE || btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
        // Online and offline items never show the home-visit fee row.
        if (TextUtils.equals(priceType, "ONLINE") || TextUtils.equals(priceType, "OFFLINE")) {
            layoutShangmenfei.setVisibility(View.GONE);
        }
        // Reapplies the remembered method against the new totals. This also refreshes the buy
        // button, so couponsAmount changes made above are shown.
        setPaySelected(lastSelectedRadioView, true);
        refreshExtraLayout();
    }

    /**
     * Sets the buy button's style and text from the current amounts and method, then reloads the
     * pay configuration when the amount or method has changed since the last call.
     */
    @SuppressLint("DefaultLocale")
    private void refreshBuyBtnStatus() {
        if (mService == null) {
            return;
        }

        // Payable amount. For example, 99 − 10 + 20 + 0 gives 109.
        double finalPayMoney = ArithTool.round(totalMoney - couponsAmount + fixFee + extraFee);

        // Waitlist slots use a gradient button and ask for a prepayment only when something is
        // owed.
        if (mTechnician != null && isWaitListTime) {
            tvTitle.setText(String.format("候补预约“%s”的服务", mTechnician.getName()));
            ivWaitlistBG.setVisibility(View.VISIBLE);
            btnBuy.setBackground(MyTextUtil.getGradientDrawable(21, GradientDrawable.Orientation.LEFT_RIGHT, 0xffff1e92, 0xffff2551));
            if (finalPayMoney > 0.009) {
                btnBuy.setText(String.format("提交候补并预付 %s元", df.format(finalPayMoney)));
            } else {
                btnBuy.setText("提交候补");
            }
        } else {
            if (mTechnician != null) {
                tvTitle.setText(String.format("预约“%s”的服务", mTechnician.getName()));
            }

            ivWaitlistBG.setVisibility(View.GONE);
            btnBuy.setBackgroundResource(R.drawable.btn_dialog_buy);

            // 是否达到起购价
            double payPrice = ArithTool.round(totalMoney - mService.getMinBuyPrice());
            // 最低预约金额
            double appointmentMinBill = mService.getAppointmentMinBill();
            // 是否支持预约
            if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
                // For appointments, reaching the minimum enables booking. Below it, the button is
                // disabled and shows the missing amount, for example 30 when 70 meets a minimum of
                // 100.
                if (payPrice >= 0) {

                    btnBuy.setText("立即预约");
                    btnBuy.setEnabled(true);
                } else {
                    btnBuy.setEnabled(false);
                    String price = df.format(mService.getMinBuyPrice() - totalMoney);
                    btnBuy.setText(String.format("差%s元起购", price));
                }
            } else {
                if (payPrice >= 0) {
                    // 支付总金额小于等于0时, 无需付款
                    if (finalPayMoney > 0.009) {

                        // 芝麻信用购买
                        if (btnPayZhima.isSelected()) {
                            // zhima asks to enable the service first, unless the user's zhima
                            // status is already "VALID".
                            if (checkHasOpenZhimaCredit()) {
                                btnBuy.setText("0元预约，先享后付");
                            } else {
                                btnBuy.setText("开通并预约");
                            }
                        } else {
                            boolean useDwvip = dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected();

                            // 需要支付的会员费
                            if (useDwvip) {
                                // The membership fee appears only in the label; the second line
                                // splits it from the order amount.
                                finalPayMoney += dwvipBill;
                            }

                            // 免密支付需要计算金额
                            if (btnPayAlipay.isSelected() && isNoSecretPayment) {
                                // 是否满足免密支付
                                boolean isNoSecretPay;
                                // The password-free threshold is checked against the amount Alipay
                                // still has to pay. For example, 80 due with a 30 wallet balance
                                // selected leaves 50, so with a threshold of 100 the label reads
                                // password-free.
                                if (btnPayWallet.isSelected() && money_wallet > 0.009) {
                                    isNoSecretPay = ArithTool.round(finalPayMoney - money_wallet) < noSecretPaymentBill;
                                } else {
                                    isNoSecretPay = finalPayMoney < noSecretPaymentBill;
                                }
                                btnBuy.setText(String.format("%s支付 %s元", isNoSecretPay ? "免密" : "立即", df.format(finalPayMoney)));
                            } else {
                                btnBuy.setText(String.format("立即支付 %s元", df.format(finalPayMoney)));
                            }
                            if (useDwvip) {
                                btnBuy.append("\n");
                                String subText = String.format("（订单%s元+会员费%s元）", df.format(ArithTool.round(totalMoney - couponsAmount + fixFee + extraFee)), df.format(dwvipBill));
                                SpannableString wvipBillText = new SpannableString(subText);
                                wvipBillText.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10)),
                                        0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                wvipBillText.setSpan(new StyleSpan(Typeface.NORMAL),
                                        0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                btnBuy.append(wvipBillText);
                            }
                        }
                    } else {
                        btnBuy.setText("立即预约");
                    }
                    btnBuy.setEnabled(true);
                } else {
                    btnBuy.setEnabled(false);

                    String price = df.format(mService.getMinBuyPrice() - totalMoney);
                    btnBuy.setText(String.format("差%s元起购", price));
                }
            }
        }

        // 支付金额或支付方式变化时重新加载支付配置
        StringBuilder curPayConfigStr = new StringBuilder();
        // Change key. For example, 109 via Alipay without the wallet gives "109.0truefalse", and
        // the configuration is reloaded only when this differs from payConfigOldStr.
        curPayConfigStr.append(finalPayMoney).append(btnPayAlipay.isSelected()).append(btnPayWallet.isSelected());

        if (!TextUtils.equals(payConfigOldStr, curPayConfigStr.toString())) {
            payConfigOldStr = curPayConfigStr.toString();

            // With the balance still unknown, the wallet load runs first and then loads the pay
            // configuration itself.
            if (money_wallet == -1) {
                loadUserWalletInfo();
            } else {
                loadBankPayConfig();
            }
        }
    }

    //检测用户是否开启了芝麻信用
    private boolean checkHasOpenZhimaCredit() {
        // Reads the user again from UserManager each time, so a status refreshed after enabling
        // zhima is picked up.
        User mUser = UserManager.getInstance(this).getUserInfo();
        return mUser != null && TextUtils.equals(mUser.getZhimaStatus(), "VALID");
    }

    /**
     * Formats a currency amount with a red minus sign when negative. For a formatted value of
     * "12.50", the text becomes "-¥12.50" and the 13 sp span covers the "12" between the symbol
     * and the point.
     */
    private void setTextViewSpanStr(TextView textView, double num) {
        String str = Util.getDecimalFormat00().format(Math.abs(num));
        if (num < 0) {
            str = String.format(Locale.CHINA, "-¥%s", str);
            textView.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        } else {
            str = String.format(Locale.CHINA, "¥%s", str);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_1));
        }

        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13)), str.indexOf("¥") + 1, str.lastIndexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 手动优惠券
     */
    private void loadManualCoupons(final boolean b_need_deal) {
        // Checks claimable merchant coupons. When one beats the applied discount, it shows a claim
        // hint and drops the applied coupon. Either way, it ends with
        // refreshTotalMoneyStatus(false).
        Community community = CommunityManager.getInstance(this).getCommunity();
        User user = UserManager.getInstance(this).getUser();

        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL);
        url.append("/daoway/rest/promotion/manual_coupons");

        try {
            url.append("?manualCity=");
            // With no current community, the city parameter is left empty. An encoding error is
            // caught and leaves the URL cut off at that point.
            if (community != null) {
                url.append(URLEncoder.encode(community.getCity(), "UTF-8"));
            }
            if (user != null) {
                url.append("&userId=").append(user.getUserId());
            }
            if (mService != null) {
                url.append("&serviceId=").append(mService.getId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.mUrl = url.toString();
        downloadTask.mTag = "getCoupons";
        downloadTask.mId = "getCoupons";

        downloadTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(downloadTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");
                // Starts from the applied discount, so only a larger claimable coupon wins;
                // b_need_deal also lets an equal amount win.
                double minCancelBill = couponsAmount;
                String couponCode = null;
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();

                    double bill = ArithTool.round(totalMoney + fixFee + extraFee);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject couponObject = array.optJSONObject(i);

                        Coupon coupon = gson.fromJson(couponObject.toString(), Coupon.class);

                        // A coupon must be claimable, of type "shangjia", and have its minimum met
                        // by the amount before discounts.
                        if (coupon.isCanLinqu() && TextUtils.equals(coupon.getType(), "shangjia")
                                && ArithTool.round(bill - coupon.getMinBill()) >= 0) {

                            // Example: with 10 applied and a claimable 15 that needs 100 against a
                            // bill of 120, the difference is 5, so that coupon becomes the best
                            // candidate.
                            double cZmoney = ArithTool.round(coupon.getBill() - minCancelBill);
                            // 大于0可取优; 金额相同时按参数决定是否替换
                            if (cZmoney > 0 || (b_need_deal && cZmoney == 0)) {
                                couponCode = coupon.getId();
                                minCancelBill = coupon.getBill();
                            }
                        }
                    }
                }
                if (couponCode != null) {
                    tvManualCoupon.setText(String.format("领券可减%s元", df.format(minCancelBill)));
                    ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                    tvManualCoupon.setVisibility(View.VISIBLE);
                    // A found candidate replaces the applied coupon: the amount goes to 0 and the
                    // count to 1, so the coupon row stays visible with the hint.
                    couponId = null;
                    couponCount = 1;
                    txt_coupon.setText("");
                    txt_coupon_sm.setVisibility(View.GONE);
                    tvClickCouponMoney.setText("");
                    couponsAmount = 0;
                } else {
                    tvManualCoupon.setVisibility(View.GONE);
                }
                refreshTotalMoneyStatus(false);
            }

            @Override
            public void onFail(String errorMsg, int statusCode, boolean isError) {

                MyToast.showToast(BuyFastTechActivity.this, errorMsg);
                if (tvManualCoupon != null) {
                    tvManualCoupon.setVisibility(View.GONE);
                }
                refreshTotalMoneyStatus(false);
            }
        });
    }

    /**
     * Fills the item's name, SKU, price, image and quantity. With a SKU shown, the name is limited
     * to one line; otherwise to two.
     */
    private void addPrice2Layout(Price price) {
        String priceName = price.getName();
        tvPriceName.setText(priceName);
        String skuName;
        if (!MyTextUtil.isEmptyString(skuName = price.getSkuName())){
            tvSkuName.setText(skuName);
            tvSkuName.setVisibility(View.VISIBLE);
            tvPriceName.setMaxLines(1);
        }else {
            tvSkuName.setVisibility(View.GONE);
            tvPriceName.setMaxLines(2);
        }
        refreshPriceBillView(price);
        MyImageLoader.getInstance().loadRoundImagePH(this, price.getPicUrl(), R.mipmap.img_pic_default, 5, tvPriceIcon);

        tvBuyNum.setText(String.valueOf(price.getQuantity()));
    }

    /**
     * Shows the unit price. A SKU price above 0.009 replaces the list price, and the "¥" prefix is
     * used only when there is no SKU unit.
     */
    private void refreshPriceBillView(Price price) {
        double dealAmount = price.getPrice();
        if (price.isHasUseSku() && price.getSkuPrice() > 0.009){
            dealAmount = price.getSkuPrice();
        }

        String priceStr;
        String skuUnit = price.getSkuUnit();
        if (MyTextUtil.isEmptyString(skuUnit)){
            priceStr = "¥" + Util.getDecimalFormat().format(dealAmount);
            tvPriceUnit.setText("");
        }else {
            priceStr = Util.getDecimalFormat().format(dealAmount);
            tvPriceUnit.setText(skuUnit);
        }
        MyTextUtil.setTheirViewPriceStr(tvPrice, 14, priceStr);

        //预约单或价格为0时标注参考价
        if(isAppointment || dealAmount==0) {
            // Appointment orders and zero prices are labelled as a reference price.
            tvPriceUnit.append("(参考价)");
        }
    }

    /**
     * Wires the address and destination views, then loads the user's addresses.
     */
    private void initAddrView() {
        addressView = mBuyDialog.findViewById(R.id.buy_layout_address_view);
        addressView.setOnClickListener(this);
        tvAddress = (TextView) mBuyDialog.findViewById(R.id.buy_edit_details_address);
        contactLayout = mBuyDialog.findViewById(R.id.buy_contact_layout);
        tvContact = (TextView) mBuyDialog.findViewById(R.id.buy_contact_name);
        tvGender = (TextView) mBuyDialog.findViewById(R.id.buy_contact_gender);
        tvPhone = (TextView) mBuyDialog.findViewById(R.id.buy_contact_phone);
        tvPhoneTag = (TextView) mBuyDialog.findViewById(R.id.buy_contact_phone_tag);
        tvPhoneTag.setBackground(MyTextUtil.getGradientDrawable(0xfffce5e4, 3.0F));
        tvAddrSelect = (TextView) mBuyDialog.findViewById(R.id.buy_address_tv_selected);
        tvSM1 = (TextView) mBuyDialog.findViewById(R.id.buy_edit_details_address_sm);
        tvDstSM = (TextView) mBuyDialog.findViewById(R.id.buy_dst_address_sm);
        mDstAddress = (TextView) mBuyDialog.findViewById(R.id.buy_dst_address);
        mDstContact = (TextView) mBuyDialog.findViewById(R.id.buy_dst_contact);
        tvDstRemove = (TextView) mBuyDialog.findViewById(R.id.buy_dst_address_remove);
        tvDstRemove.setOnClickListener(this);
        dstAddressLayout = mBuyDialog.findViewById(R.id.buy_dst_address_layout);
        dstAddressLayout.setOnClickListener(this);


        refreshAddrData();
    }

    /**
     * Loads addresses and picks the service address once. The first address in the current
     * community is taken, but one that also matches the current user address id wins. No match
     * falls back to initDefaultAddress.
     */
    private void refreshAddrData() {
        mProgressDialog.show();
        UserManager.getInstance(this).loadUserAddress(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                String communityId = "";
                String userAddressId = "";
                JSONArray phoneArr = result.optJSONArray("verifyPhone");
                if (phoneArr != null){
                    phoneList = GsonFactory.getSingletonGson().fromJson(phoneArr.toString(),
                            new TypeToken<ArrayList<String>>(){}.getType());
                }else {
                    phoneList = null;
                }

                JSONArray jsonArray = result.optJSONArray("data");
                if(addressList == null) {
                    addressList = new ArrayList<Community>();
                }else {
                    addressList.clear();
                }
                Community currCommunity;
                try {
                    currCommunity = CommunityManager.getInstance(BuyFastTechActivity.this).getCommunity();
                    communityId = currCommunity.getId();
                    userAddressId = currCommunity.getUserAddressId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(jsonArray != null) {
                    Community addressData;
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        addressData = gson.fromJson(jsonArray.opt(i).toString(), Community.class);
                        addressList.add(addressData);
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Only an unset address is chosen here, so reloading keeps the one the user
                // picked.
                if (ca == null){
                    for (int i = 0; i < addressList.size(); i++) {
                        Community addressData = addressList.get(i);
                        if (TextUtils.equals(addressData.getCommunityId(),communityId)){
                            if (TextUtils.equals(addressData.getUserAddressId(), userAddressId)){
                                ca = addressData;
                                break;
                            }
                            // Example: two addresses in the community where only the second has
                            // the matching user address id. The first is taken provisionally and
                            // is replaced by the second when the loop reaches it.
                            if (ca == null){
                                //默认取第一个
                                ca = addressData;
                            }
                        }
                    }
                }

                if(ca == null) {
                    initDefaultAddress();
                }else {
                    // The picked address is marked confirmed before being shown.
                    ca.setIsConfirm(1);
                    setInputData();
                }
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                // Failure still builds a location-only address, so the service can load.
                initDefaultAddress();
                showAlertDialog(msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * A null choice is ignored. A new address invalidates extra info when the service uses it, and
     * it reloads the service through setInputData.
     */
    private void resetAddress(Community community) {
        if(community != null) {
            this.ca = community;
            setInputData();
            if (mService != null && mService.isShowExtraLayout()){
                //地址切换重新设置值
                jsonParam = "";
            }
        }
    }

    /**
     * Shows the address or a prompt to add one, then reloads the service and the Alipay status.
     * Every address change therefore rebuilds the whole order.
     */
    private void setInputData() {

        addressView.setVisibility(View.VISIBLE);
        if (ca != null && !MyTextUtil.isEmptyString(ca.getCommunityId())) {
            tvAddrSelect.setText("");
            contactLayout.setVisibility(View.VISIBLE);
            String city = MyTextUtil.getStringDefaultEmpty(ca.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(ca.getArea());
            String name = MyTextUtil.getStringDefaultEmpty(ca.getName());
            String doorNum = MyTextUtil.getStringDefaultEmpty(ca.getDoorNum());
            String contactPerson = MyTextUtil.getStringDefaultEmpty(ca.getContactPerson());
            String phone = MyTextUtil.getStringDefaultEmpty(ca.getPhone());
            int gender = ca.getGender();
            tvAddress.setText(String.format("%s %s%s %s", city, area, name, doorNum));
            tvContact.setText(contactPerson);
            tvPhone.setText(phone);
            // A gender value of 1 shows one form of address; any other value shows the other.
            tvGender.setText(gender == 1 ? "女士" : "先生");
            if (ca.isVerify()){
                tvPhoneTag.setVisibility(View.GONE);
            }else {
                tvPhoneTag.setVisibility(View.VISIBLE);
            }
        } else {
            tvAddress.setText("先填写地址，再确认订单信息");
            tvAddrSelect.setText("去填写");
            contactLayout.setVisibility(View.GONE);
        }

        loadServiceInfo(currPriceIndex, true);

        //加载支付渠道信息
        loadAlipayStatus();
    }


    /**
     * With no destination city, the label reads as the service address and the contact line is
     * hidden. Otherwise the service address is labelled as the start address and the destination
     * is shown in bold.
     */
    private void refreshDstAddressLayout() {
        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())){
            tvSM1.setText("服务地址");

            mDstContact.setVisibility(View.GONE);
            mDstAddress.setText("");
            //去除加粗
            mDstAddress.getPaint().setFakeBoldText(false);
        }else {
            tvSM1.setText("起始地址");

            String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
            String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
            String name = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
            String doorNum = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());
            mDstAddress.setText(String.format("%s %s%s %s", city, area, name, doorNum));

            String contactPerson = MyTextUtil.getStringDefaultEmpty(dstAddr.getContactPerson());
            String phone = MyTextUtil.getStringDefaultEmpty(dstAddr.getPhone());

            mDstContact.setVisibility(View.VISIBLE);
            String genderText = "";
            if (dstAddr.getGender() == 0){
                genderText = "（先生）";
            }else if (dstAddr.getGender() == 1){
                genderText = "（女士）";
            }
            mDstContact.setText(String.format("%s%s  %s", contactPerson,genderText, phone));

            //加粗
            mDstAddress.getPaint().setFakeBoldText(true);
        }
    }


    private void initDefaultAddress() {
        try {
            // Copies only the location of the current community, with no community id, so buying
            // still asks for a full address.
            this.ca = new Community();
            Community currCommunity = CommunityManager.getInstance(this).getCommunity();
            ca.setCity(currCommunity.getCity());
            ca.setAddr(currCommunity.getAddr());
            ca.setName(currCommunity.getName());
            ca.setLat(currCommunity.getLat());
            ca.setLot(currCommunity.getLot());
            ca.setArea(currCommunity.getArea());
        } catch (Exception e) {
            // With no current community available, an empty address is used.
            this.ca = new Community();
        }
        setInputData();
    }

    /**
     * Tries a local login. If it cannot start, the screen finishes. A success stores the user and
     * sets up addresses, and a failure callback does nothing.
     */
    private void userToF() {
        if (!UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
                initAddrView();
            }

            @Override
            public void onFail(String errMsg, int resultCode, boolean realFail) {

            }
        })){
            finish();
        }
    }

    /**
     * Prepares submission in order: upload any local note image, one per pass since each upload
     * calls back here, then pre-create the membership when ticked, then submit.
     */
    private void checkNeedUpload() {
        //这里需要优先检测图片是否上传了
        ShareData uploadPic = findUploadPic();
        if (uploadPic != null){
            remarkPicUpload(uploadPic,true);
        }else {
            //1.购买会员需先预创建
            if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()){
                loadVipPrecreate();
            }else {
                //2.支付
                buyContinue();
            }
        }
    }

    /**
     * Returns the first image whose path is not an http URL, or null when all are uploaded or
     * images are off.
     */
    private ShareData findUploadPic() {
        if (noteImgList != null && mService.getShowNoteImg()==1){
            for (int i = 0; i < noteImgList.size(); i++) {
                ShareData shareData = noteImgList.get(i);
                if (!Util.checkIsHttpPath(shareData.getImgUrl())){
                    return shareData;
                }
            }
        }
        return null;
    }

    /**
     * Uploads one image and replaces its local path with the returned URL. During submission this
     * resumes checkNeedUpload; otherwise it refreshes the image row. A failure shows a dialog and
     * stops.
     */
    private void remarkPicUpload(ShareData shareData,boolean isOrderSubmit) {
        mProgressDialog.show();
        ServiceManager.getInstance(this).loadOrderNoteImgUpload(shareData.getImgUrl(), new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                String netUrl = result.optString("data");
                shareData.setImgUrl(netUrl);
                if (isOrderSubmit){
                    checkNeedUpload();
                }else {
                    if (mNoteImgAdapter != null) {
                        mNoteImgAdapter.notifyDataSetChanged();
                    }
                    new Handler().post(() -> refreshOptionalNoteAndQuickLayout());
                }
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                MyToast.showDialog(BuyFastTechActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void buyContinue() {
        // Disabled until the request returns; only the failure path enables it again.
        btnBuy.setEnabled(false);
        String remark = mRemarkEdit.getText().toString().trim();
        // Tags are joined with a full-width comma and the typed text is appended. For example,
        // tags A and B with text C give "A，B，C", and with no text "A，B".
        ArrayList<String> remarkTagList = mRemarkMTVG.getSelectedList();
        if (remarkTagList.size()>0){
            StringBuilder sb = new StringBuilder();
            for (String remarkTag : remarkTagList) {
                if (sb.length()>0){
                    sb.append("，");
                }
                sb.append(remarkTag);
            }
            if (MyTextUtil.isEmptyString(remark)){
                remark = sb.toString();
            }else {
                if (sb.length()>0){
                    sb.append("，");
                }
                sb.append(remark);
                remark = sb.toString();
            }
        }

        // Image URLs are comma-joined; they are all server URLs by now because checkNeedUpload
        // runs first.
        String imageUrls = null;
        if (noteImgList != null && mService.getShowNoteImg()==1){
            StringBuilder sb = new StringBuilder();
            for (ShareData shareData : noteImgList) {
                if (sb.length()>0){
                    sb.append(",");
                }
                sb.append(shareData.getImgUrl());
            }
            imageUrls = sb.toString();
        }

        MobclickAgent.onEvent(this, "confirm");
        mProgressDialog.show();
        String technicianId = null;
        String sameTechnId = null;
        // Two ids are sent: the technician's own id and the one getToBuyTechId decides to book.
        if(mTechnician != null) {
            technicianId = mTechnician.getTechnicianId();
            sameTechnId = getToBuyTechId();
        }
        ArrayList<Price> prices = new ArrayList<Price>();
        prices.add(mPrice);
        boolean shouldBuyVIP = false;
        if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()){
            shouldBuyVIP = true;
        }
        OrderManager.getInstance(this).loadOrderSubmitV2(mService.getId(),
                this.couponId, prices, shouldBuyVIP, fixFee, remark, imageUrls,
                this.appointTime, technicianId, sameTechnId, null, ca,dstAddr,extraFee,jsonParam,requirementId,null,isWaitListTime?1:0,
                vipLogId,new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data == null){
                    return;
                }

                DaowayApplication.clearOrderClickAction();
                Order order = GsonFactory.getSingletonGson().fromJson(data.toString(), Order.class);
                orderId = order.getOrderId();
                if (ca != null){
                    buyerPhone = ca.getPhone();
                }else {
                    buyerPhone = order.getBuyerPhone();
                }
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Appointments book without paying. Orders with more than 0.009 due query the owed
                // amount. For example, 50 due with a 50 coupon goes to a zero wallet payment, and
                // 0 due without a coupon goes to the first-order check.
                if(isAppointment) {
                    requestWalletPay(1, 0d);
                }else {
                    if(ArithTool.round((totalMoney + extraFee + fixFee - couponsAmount) )> 0.009) {
                        loadOrderNeedBill(orderId);
                    }else {
                        //订单金额为0时判断优惠券是否足额抵扣
                        if(couponsAmount>0.0 && ArithTool.round(couponsAmount - (totalMoney + fixFee + extraFee))>= 0.0) {
                            requestWalletPay(0, 0d);
                        }else {
                            //免支付
                            checkIsFirstOrder();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                // A result code of 401 shows a dialog whose confirm reloads the dynamic fee, or
                // the times when no dynamic fee applies.
                if (resultCode == 401){
                    MyToast.showDialog(BuyFastTechActivity.this, msg, v -> {
                        if (!loadDynamicExtraFee()) {
                            loadServiceTime(false);
                        }
                    });
                }else {
                    showAlertDialog(msg);
                }
                if (btnBuy != null) {
                    btnBuy.setEnabled(true);
                }
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Asks the server how much the created order still owes, then pays it through the merged
     * membership route when membership is ticked. Errors raised while starting payment are
     * swallowed.
     */
    private void loadOrderNeedBill(final String orderId) {
        //获取订单待支付金额

        String params = "";
        User userInfo = UserManager.getInstance(this).getUserInfo();
        if (userInfo != null){
            params = "?userId=" + userInfo.getUserId();
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL+ "/daoway/rest/order/" + orderId + "/need_bill" + params;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderNeedBill";
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                double tobeBill = result.optDouble("tobe_paid_bill",0.0);
                try {
                    if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()){
                        toPayAndBuyVip(tobeBill);
                    }else {
                        toPay(tobeBill);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                // Without the owed amount, the dialog leads to the order details, where payment
                // can continue.
                MyToast.showDialog(BuyFastTechActivity.this, msg, v -> BuyFastTechActivity.this.toOrderListPage());
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Creates the membership record by POST and stores its id for the order; submission then
     * continues directly with buyContinue.
     */
    private void loadVipPrecreate() {
        mProgressDialog.show();

        RequestParams httpReqParm = new RequestParams();
        httpReqParm.setRequestMethod("POST");
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + DaowayApplication.getUser_2().getUserId() + "/vip_precreate";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = httpReqParm;
        task.mTag = "loadVipPrecreate";
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                vipLogId = result.optString("data");
                buyContinue();
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                MyToast.showDialog(BuyFastTechActivity.this, msg);
                if(mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Drops the extra charge and extra info. Both are derived from the quantity, time and address
     * that the caller is changing.
     */
    public void clearExtraJsonParam(){
        extraFee = 0;
        jsonParam = "";
    }

    /**
     * Asks whether to offer membership for this item. true fills and shows the offer; false hides
     * it and resets membership state. Both success and failure go on to setServicePrices_2.
     */
    private void loadShowVipTip() {
        if (DaowayApplication.getUser_2() != null && mPrice != null) {
            String url = DaowayApplication.BASE_URL+"/daoway/rest/vip/"+ DaowayApplication.getUser_2().getUserId()+"/show_vip_tip";
            RequestParams requestParams = new RequestParams();
            requestParams.setRequestMethod("GET");
            requestParams.addBodyParameter("priceId",mPrice.getPriceId());
            DownloadTask task = new DownloadTask();
            task.mUrl = url;
            task.requestParams = requestParams;
            task.mTag = "loadShowVipTip";
            task.mId = "loadShowVipTip";
            task.cookieStatus = 2;
            task.cookiePath = "linjiacookie";
            DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    boolean isVip = data.optBoolean("data",false);
                    if (isVip) {
                        dwvipPriceLayout.setVisibility(View.VISIBLE);
                        dwvipLayout.setVisibility(View.VISIBLE);
                        JSONObject tip = data.optJSONObject("desc");
                        if (tip != null) {
                            String titleStr = tip.optString("title");
                            String contentStr = tip.optString("content");
                            String unit = tip.optString("unit");
                            String price = tip.optString("price");
                            String priceTip = tip.optString("tip");
                            tvDwvipTitle.setText(MyTextUtil.getStringDefaultEmpty(titleStr));
                            // The tip string is kept as the title's tag; the explanation dialog
                            // loads it as an image.
                            tvDwvipTitle.setTag(priceTip);
                            tvDwvipContent.setText(MyTextUtil.getStringDefaultEmpty(contentStr));
                            tvDwvipUnit.setText(MyTextUtil.getStringDefaultEmpty(unit));
                            try {
                                tvDwvipBill.setText(Util.getDecimalFormat().format(Double.parseDouble(price)));
                            } catch (Exception e) {
                                tvDwvipBill.setText(MyTextUtil.getStringDefaultEmpty(price));
                            }
                            // Re-applies the stored checked state, so the box style matches before
                            // totals are computed.
                            setDwvipLayoutCheckedStatus(isCheckedBuyVipLayout);
                            try {
                                dwvipBill = Double.parseDouble(price);
                            } catch (Exception e) {
                            }

                        }
                        JSONObject discountObj = data.optJSONObject("discount");
                        if (discountObj != null) {
                            vipCouponDiscount = GsonFactory.getSingletonGson().fromJson(discountObj.toString(), Coupon.class);
                        }
                    } else {
                        // Without an offer, the membership price, coupon and choice are cleared so
                        // no membership amounts reach the totals.
                        dwvipPriceLayout.setVisibility(View.GONE);
                        dwvipLayout.setVisibility(View.GONE);
                        vipCouponDiscount = null;
                        dwvipBill = 0;
                        isCheckedBuyVipLayout = false;
                        ivDwvipCheckbox.setSelected(false);
                        payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                        payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                        btnPayOpen.setVisibility(payOtherLayout.getVisibility() == View.VISIBLE || (btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE) ? View.GONE : View.VISIBLE);
                    }
                    setServicePrices_2();
                }

                @Override
                public void onFail(String error, int code, boolean isError) {
                    setServicePrices_2();
                }
            });
        }
    }

    /**
     * Returns true when a dynamic-fee request was sent, which needs dynamic pricing and a chosen
     * time. Otherwise it clears the fee and recomputes totals at once, returning false.
     */
    private boolean loadDynamicExtraFee() {
        if (mService.isDynamicPricing() && !MyTextUtil.isEmptyString(appointTime)) {
            String technicianId = null;
            String toBuyTechId = null;
            String addressMsg = mRemarkEdit.getText().toString().trim();
            ArrayList<Price> needPrices = new ArrayList<Price>();
            needPrices.add(mPrice);
            if (mTechnician != null) {
                technicianId = mTechnician.getTechnicianId();
                if (mService.isCanChooseTechnician()) {
                    toBuyTechId = getToBuyTechId();
                }
            }
            // The fee depends on the item, time, technician, addresses and extra info, so every
            // change to these calls back here.
            OrderManager.getInstance(BuyFastTechActivity.this).loadOrderDynamicExtraFee(mService.getId(),couponId,needPrices,fixFee,addressMsg,appointTime,technicianId,toBuyTechId,ca,dstAddr,extraFee,jsonParam, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    JSONObject tempJson = data.optJSONObject("data");
                    if(tempJson != null){
                        mMTFee = GsonFactory.getSingletonGson().fromJson(tempJson.toString(),MapTrafficFee.class);
                        if(mMTFee != null){
                            extraFee = mMTFee.getBill();
                        }
                        refreshTotalMoneyStatus(true);
                    }
                }

                @Override
                public void onFail(String error, int code, boolean isError) {
                    MyToast.showToast(BuyFastTechActivity.this,error,isError);
                    // A failure also drops the destination address and shows it as removed.
                    dstAddr = null;
                    extraFee = 0;
                    mMTFee = null;
                    refreshTotalMoneyStatus(true);
                    refreshDstAddressLayout();
                }
            });
            return true;
        }
        extraFee = 0;
        mMTFee =null;
        refreshTotalMoneyStatus(true);
        return false;
    }

    /**
     * Opens the created order's details. The technician id is sent only for a selected technician.
     * This activity finishes after 1.5 s.
     */
    private void toOrderListPage() {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("isBuyOrder",true);
        intent.putExtra("techId", mTechnician != null && mTechnician.isSelected() ? mTechnician.getDwid() : "");
        startActivity(intent);

        new Handler().postDelayed(BuyFastTechActivity.this::finish,1500);
    }

    /**
     * Requires a certified phone for the service address phone, or for an empty string without an
     * address, before submitting; a failed check stops silently here.
     */
    private void checkUserLoginStatus() {
        UserManager.getInstance(this).checkPhoneCertified(this, ca != null ? ca.getPhone() : "", isLoginSuccess -> {
            if (isLoginSuccess) {
                checkNeedUpload();
            }
        });
    }

    /**
     * Opens the address dialog. Its show and hide events animate the sheet, and a chosen address
     * replaces the lists and goes through resetAddress.
     */
    private void showChangeAddressDialog(String selectedAddrKey, boolean isNeedShowAddress) {
        mSelectedAddrDialog = new SelectBuyAddressDialog(this, addressList, phoneList, selectedAddrKey, isNeedShowAddress, mPrice.getPriceId(), new SelectBuyAddressDialog.MyOnDialogStatusListener() {
            @Override
            public void onDialogStatusChange(boolean isShow) {
                 setBuyDialogStatus(isShow);
            }

            @Override
            public void onSelectedAddress(Community ca, ArrayList<Community> mAddressList, ArrayList<String> mPhoneList) {
                BuyFastTechActivity.this.addressList = mAddressList;
                BuyFastTechActivity.this.phoneList = mPhoneList;
                resetAddress(ca);
            }
        });
        mSelectedAddrDialog.show();
    }

    /**
     * Shrinks the sheet and shifts it up while another dialog covers it, and restores it
     * afterwards. fillAfter keeps the end state.
     */
    private void setBuyDialogStatus(boolean isShow) {
        // Example on a 1080 px screen at density 3: 25 dp is 75 px, so the ratio is 1005 / 1080 ≈
        // 0.9306 and the sheet moves up by about 0.0694 of its height; 30 dp gives a scale of 990
        // / 1080 ≈ 0.9167.
        float fromYDelta = (float) (Util.getScreenWidth(this) - DisplayUtil.dip2px(this,25)) / Util.getScreenWidth(this);
        float fromSaleDelta = (float) (Util.getScreenWidth(this) - DisplayUtil.dip2px(this,30)) / Util.getScreenWidth(this);
        AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation translateAnimation;
        ScaleAnimation scaleAnimation ;
        if(isShow){
            translateAnimation = new TranslateAnimation(  Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, fromYDelta-1);
            scaleAnimation = new ScaleAnimation( 1, fromSaleDelta, 1, fromSaleDelta, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        }else{
            translateAnimation = new TranslateAnimation(  Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, fromYDelta-1,Animation.RELATIVE_TO_SELF, 0.0f);
            scaleAnimation = new ScaleAnimation( fromSaleDelta, 1, fromSaleDelta, 1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        }
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        scaleAnimation.setFillAfter(true);

        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(150);
        buyRootView.startAnimation(animationSet);
    }

    /**
     * Loads appointable days. It picks a default time, at most three quick chips, and the user's
     * previous time if it is still free, then refreshes the chips and the sheet height. isReset
     * forgets the previous time first.
     */
    private void loadServiceTime(boolean isReset) {
        if (ca == null){
            showAlertDialog("请重新选择服务地址");
            return;
        }
        mProgressDialog.show();
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        String mToBuyTechId = getSelectedTechId();
        ServiceManager.getInstance(this).loadAppointableTimes(mService.getId(), ca, priceId, quantity,mToBuyTechId,1, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray ja = data.optJSONArray("data");
                if (isReset) {
                    appointTime = null;
                }
                if (ja != null) {
                    boolean oldIsWaitListTime = isWaitListTime;
                    Gson gson = GsonFactory.getSingletonGson();
                    // Today's quick slot is used only with no chosen technician, a quick item,
                    // category "22", a service that allows choosing technicians, and outside the
                    // night window.
                    boolean isCanUseQuckTimes = MyTextUtil.isEmptyString(mToBuyTechId) && mPrice.isQuick() && TextUtils.equals(mService.getCategoryId(),"22") && mService.isCanChooseTechnician();
                    if(TimeUtil.isNightTime(data.optJSONArray("night"))){
                        isCanUseQuckTimes = false;
                    }
                    SimpleDateFormat amFM = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String selectedAppointTime = null;
                    ArrayList<String> appointTimes = new ArrayList<>();
                    // The label lets the inner loop stop scanning all days once enough has been
                    // collected.
                    dayLoop:
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.optJSONObject(i);
                        AppointableTimes mAppointableTimes = gson.fromJson(jo.toString(), AppointableTimes.class);
                        long date = mAppointableTimes.getDate();
                        ArrayList<AppointableTimes.MyTimes> mList = mAppointableTimes.getTimes();
                        if (isCanUseQuckTimes && TimeUtil.isToday(new Date(date))) {
                            if (mList.size() > 1) {
                                AppointableTimes.MyTimes myTime1 = mList.get(0);
                                AppointableTimes.MyTimes myTime2 = mList.get(1);
                                if (!myTime1.isBusy() && !myTime2.isBusy()) {
                                    // When today's first two slots are both free, the second
                                    // becomes the default. For example, a time of "14:30" becomes
                                    // "… 14:30:00.000".
                                    selectedAppointTime = String.format("%s %s:00.000", amFM.format(new Date(date)), myTime2.getTime());
                                }
                            }
                        }
                        for (AppointableTimes.MyTimes time : mList) {
                            // Busy slots are skipped unless they are waitlist slots
                            // (getIsAppointment() == 1).
                            if (time.isBusy() && time.getIsAppointment() != 1) {
                                continue;
                            }
                            String curTimeStamp = String.format("%s %s:00.000", amFM.format(new Date(date)), time.getTime());
                            // The first usable slot becomes the default and sets the waitlist
                            // flag.
                            if (selectedAppointTime == null) {
                                isWaitListTime = time.getIsAppointment() == 1;
                                selectedAppointTime = curTimeStamp;
                            }
                            if (appointTimes.size() < 3) {
                                appointTimes.add(curTimeStamp);
                            }
                            // When a previous time exists, scanning continues until it is found,
                            // even past three chips, and stops only after it matches with three
                            // chips collected.
                            if (!MyTextUtil.isEmptyString(appointTime)) {
                                if (TextUtils.equals(curTimeStamp, appointTime)) {
                                    isWaitListTime = time.getIsAppointment() == 1;
                                    selectedAppointTime = curTimeStamp;
                                    if (appointTimes.size() >= 3) {
                                        break dayLoop;
                                    }
                                }
                            } else {
                                if (appointTimes.size() >= 3) {
                                    break dayLoop;
                                }
                            }
                        }
                    }
                    if (selectedAppointTime != null) {
                        // When the previous time was lost, an alert tells the user the time has
                        // been switched.
                        if (!MyTextUtil.isEmptyString(appointTime) && !TextUtils.equals(selectedAppointTime, appointTime) ) {
                            showChangeTimeAlertDialog();
                        }
                        refreshTimeView(appointTimes, selectedAppointTime);
                    } else {
                        // With no usable slot, the presale item shows "not specified"; other items
                        // hide the chips.
                        isSelectedAppointTime = false;
                        refreshPresaleTime();
                    }

                    // The header height depends on the waitlist flag, so it is recomputed when the
                    // flag changes.
                    if(oldIsWaitListTime != isWaitListTime){
                        resetRootViewMaxHeight();
                    }
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int code, boolean isError) {
                if (isError) {
                    showAlertDialog(error);
                } else {
                    MyToast.showToast(error);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Returns the default time's chip index only when the user has not chosen a time and no
     * technician is selected; otherwise -1 means show a single chip.
     */
    private int getHasIncludeTimeIndex(ArrayList<String> appointTimes, String selectedApiTime){
        if(isSelectedAppointTime){
            return -1;
        }
        if(mTechnician == null || !mTechnician.isSelected()){
            for(int i = 0;i < appointTimes.size();i++){
                if(TextUtils.equals(selectedApiTime,appointTimes.get(i))){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Sends the technician's id whether or not that technician is marked selected.
     */
    private String getSelectedTechId(){
        if(mTechnician != null){
            return mTechnician.getDwid();
        }
        return null;
    }

    /**
     * Book-as-technician id. It is always sent when technicians are choosable. Otherwise it is
     * sent when the technician's confirm type is 0, or for presale items once a time is set; null
     * in all other cases.
     */
    private String getToBuyTechId() {
        if (mTechnician != null) {
            if (mService.isCanChooseTechnician()) {
                return mTechnician.getDwid();
            } else {
                if (mTechnician.getTechConfirmType() == 0) {
                    return mTechnician.getDwid();
                } else if (mPrice.getPresale() == 1) {
                    if (!MyTextUtil.isEmptyString(appointTime)) {
                        return mTechnician.getDwid();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a query fragment beginning with "&". For example, quantity 2 gives
     * "&manualCity=…&lot=…&lat=…&priceId=ID&quantity=2&includeBusyFlag=true&viewType=list&isAppointment=1".
     * A quantity of 0 omits priceId and quantity.
     */
    private String getTechnicianRequestData(){
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("请重新选择服务地址");
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            StringBuilder sbNum = new StringBuilder();
            int selectedQuantity = mPrice.getQuantity();
            String id = null;
            if (selectedQuantity > 0){
                id = mPrice.getId();
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
                if (sbNum.length() > 0) {
                    sbNum.append(",");
                }
                sbNum.append(selectedQuantity);
            }

            StringBuilder sbUrl = new StringBuilder();
            if (!MyTextUtil.isEmptyString(ca.getCity())) {
                sbUrl.append("&manualCity=").append(Util.getStringByURLEncode(ca.getCity()));
                sbUrl.append("&lot=").append(ca.getLot());
                sbUrl.append("&lat=").append(ca.getLat());
                if(ca.getCommunityId() != null) {
                    sbUrl.append("&communityId=").append(Util.getStringByURLEncode(ca.getCommunityId()));
                }
                if(ca.getName() != null) {
                    sbUrl.append("&street=").append(Util.getStringByURLEncode(ca.getName()));
                }
                if(ca.getDoorNum() != null) {
                    sbUrl.append("&house=").append(Util.getStringByURLEncode(ca.getDoorNum()));
                }
            }

            if (sb.length() > 0) {
                sbUrl.append("&priceId=").append(Util.getStringByURLEncode(sb.toString()));
                sbUrl.append("&quantity=").append(Util.getStringByURLEncode(sbNum.toString()));
            }

            sbUrl.append("&includeBusyFlag=true&viewType=list&isAppointment=1");

            return sbUrl.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the JSON order draft used by the time and technician pages. It returns null without
     * an address city, and also when an exception occurs, for example when there is no current
     * community.
     */
    private String getTimeRequestData() {
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            return null;
        }

        User user = UserManager.getInstance(this).getUser();
        String userId = "";
        if (user != null) {
            userId = user.getUserId();
        }

        Community cCommunity = CommunityManager.getInstance(this).getCommunity();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("serviceId", mService.getId());
            jsonObject.put("phone", ca.getPhone());
            jsonObject.put("fixFee", fixFee);

            String city = ca.getCity();
            if (!MyTextUtil.isEmptyString(city)) {
                double lat = ca.getLat();
                double lot = ca.getLot();

                // Zero coordinates on both axes fall back to the current community's coordinates.
                if (lat == 0 && lot == 0) {
                    lat = cCommunity.getLat();
                    lot = cCommunity.getLot();
                }

                jsonObject.put("addrLat", lat);
                jsonObject.put("addrLot", lot);
                jsonObject.put("lat", String.valueOf(cCommunity.getLat()));
                jsonObject.put("lot", String.valueOf(cCommunity.getLot()));

                String area = ca.getArea();
                String street = ca.getName();
                if (area == null) {
                    area = "";
                }
                if (street == null) {
                    street = "";
                }
                jsonObject.put("city", city);
                jsonObject.put("street", street);
                jsonObject.put("house", ca.getDoorNum());
                try {
                    jsonObject.put("address",
                            String.format("%s %s%s %s", city, area, street, ca.getDoorNum()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            jsonObject.put("communityId", ca.getCommunityId());

            if (dstAddr != null) {
                String dst_city = dstAddr.getCity();
                String dst_area = dstAddr.getArea();
                String dst_street = dstAddr.getName();

                if (dst_city == null) {
                    dst_city = "";
                }
                // A destination area that is the literal text "null" is treated as empty.
                if (dst_area == null || "null".equals(dst_area)) {
                    dst_area = "";
                }
                if (dst_street == null) {
                    dst_street = "";
                }

                jsonObject.put("dst_city", dst_city);
                jsonObject.put("dst_street", dst_street);
                jsonObject.put("dst_house", dstAddr.getDoorNum());
                jsonObject.put("dst_address",
                        String.format("%s %s%s %s", dst_city, dst_area, dst_street, dstAddr.getDoorNum()));
                jsonObject.put("dst_communityId", dstAddr.getCommunityId());
                jsonObject.put("dst_contactPerson", dstAddr.getContactPerson());
                jsonObject.put("dst_phone", dstAddr.getPhone());
                jsonObject.put("dst_lat", dstAddr.getLat());
                jsonObject.put("dst_lot", dstAddr.getLot());
            }

            jsonObject.put("note", mRemarkEdit.getText().toString().trim());
            jsonObject.put("appointTime", appointTime);

            if (mTechnician != null && mTechnician.isSelected()) {
                if (!MyTextUtil.isEmptyString(mTechnician.getTechnicianId())) {
                    jsonObject.put("technicianId", mTechnician.getTechnicianId());
                }
                jsonObject.put("dwid", mTechnician.getDwid());
            }

            if (!MyTextUtil.isEmptyString(jsonParam)) {
                jsonObject.put("extraInfo", jsonParam);
            }

            if (extraFee > 0) {
                jsonObject.put("extraFee", extraFee);
            }

            jsonObject.put("contactPerson", ca.getContactPerson());

            // [{priceId, quantity, price}]
            JSONArray priceJsonArray = new JSONArray();
            // At most one item is sent, and only for a positive quantity. Member prices are
            // included only when the item shows member pricing.
            int quantity = mPrice.getQuantity();
            if (quantity > 0) {
                JSONObject optionObject = new JSONObject();
                optionObject.put("priceId", mPrice.getId());
                optionObject.put("quantity", quantity);
                optionObject.put("price", mPrice.getPrice());
                if (mPrice.isCheckShowVip()) {
                    optionObject.put("vipPrice", mPrice.getVipPrice());
                }

                String skuName = mPrice.getSkuName();
                if (!MyTextUtil.isEmptyString(skuName)) {
                    optionObject.put("skuName", skuName);
                    optionObject.put("skuPrice", mPrice.getSkuPrice());
                    if (mPrice.isCheckShowVip()) {
                        optionObject.put("skuVipPrice", mPrice.getSkuVipPrice());
                    }
                }

                priceJsonArray.put(optionObject);
            }
            jsonObject.put("items", priceJsonArray);

            DaowayApplication.setHttpRequestAppVersion(jsonObject);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds the time chips and commits serviceTime as appointTime. It clears extra info, and
     * then reloads the dynamic fee 50 ms later.
     */
    private void refreshTimeView(ArrayList<String> timeLists, String serviceTime) {
        if (timeSelectedLists == null) {
            timeSelectedLists = new ArrayList<>();
        } else {
            timeSelectedLists.clear();
        }

        if (timeLists == null || timeLists.isEmpty()) {
            return;
        }

        try {
            // Parses the stored form; the seconds field is the fixed literal "00" in the pattern.
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            // -1 shows serviceTime as a single chip; a valid index lays out the quick list.
            int selectIndex = getHasIncludeTimeIndex(timeLists, serviceTime);

            ArrayList<String> strList = new ArrayList<>();
            if (selectIndex != -1) {
                String dateStr, timeLabel;
                int onWidth = 0;

                // Space for chips: the screen width minus 180 dp for three chips, or minus 150 dp
                // for two. On a 1080 px screen at density 3, three chips get 540 px.
                final int seletItemTimeOneRemain = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 180);
                final int seletItemTimeTwoRemain = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 150);

                for (int i = 0; i < timeLists.size(); i++) {
                    dateStr = timeLists.get(i);
                    Date time = df.parse(dateStr);
                    timeLabel = getxq(time);

                    // The day label becomes part of the pattern, so the chip reads as "today",
                    // "tomorrow", or month and day, followed by the hour and minute.
                    SimpleDateFormat format = new SimpleDateFormat(timeLabel + " HH:mm", Locale.CHINA);
                    String timeStr = format.format(time);

                    int curWidth = MyTextUtil.getStringWidth(timeStr, 14);
                    //判断每个按钮应占的宽度，多了会换行
                    if ((timeLists.size() == 3 && onWidth + curWidth > seletItemTimeOneRemain) ||
                            (timeLists.size() == 2 && onWidth + curWidth > seletItemTimeTwoRemain)) {
                        // Overflow example: three 200 px labels against 540 px overflow on the
                        // third. If the selection is chip 0 or 1, two chips are kept; if it is
                        // chip 2, only that chip is kept, at index 0.
                        if (selectIndex < strList.size()) {
                            break;
                        } else {
                            strList.clear();
                            timeSelectedLists.clear();
                            strList.add(timeStr);
                            timeSelectedLists.add(dateStr);
                            selectIndex = 0;
                            break;
                        }
                    }

                    strList.add(timeStr);
                    timeSelectedLists.add(dateStr);
                    onWidth += curWidth;
                }
            } else {
                Date time = df.parse(serviceTime);
                String timeLabel = getxq(time);

                SimpleDateFormat format = new SimpleDateFormat(timeLabel + " HH:mm", Locale.CHINA);
                String timeStr = format.format(time);
                strList.add(timeStr);
                timeSelectedLists.add(serviceTime);
                selectIndex = 0;
            }

            timeMTVG.setVisibility(View.VISIBLE);
            timeMTVG.setLayoutWidth(Util.getScreenWidth(this));
            timeMTVG.setTextViews(strList);// 显示服务时间集合
            timeMTVG.setSelectedIndex(selectIndex);// 设置默认选中的服务时间

            this.appointTime = serviceTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mService.isShowExtraLayout()) {
            /**
             * 动态额外费用：传到服务器的额外信息清空，置为空字符串
             */
            jsonParam = "";
        }

        new Handler().postDelayed(this::loadDynamicExtraFee, 50);
    }

    /**
     * Returns a label for the day: "today", "tomorrow", or a month-day pattern. Only month and day
     * are compared with today and tomorrow.
     */
    private String getxq(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String sMonth = format.format(calendar.getTime());

        String timeLabel = format.format(time);

        String dayLabel = "M月d日";
        if (TextUtils.equals(sMonth, timeLabel)) {
            dayLabel = "今天";
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String month = format.format(calendar.getTime());
            if (TextUtils.equals(month, timeLabel)) {
                dayLabel = "明天";
            }
        }
        return dayLabel;
    }

    /**
     * 查询可服务技师
     */
    private void loadAvalibleTechnician() {
        // The technician picker needs an address city and a chosen time; the result comes back
        // under request code 2.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())) {
            showAlertDialog("请重新选择服务地址");
            return;
        }

        if (MyTextUtil.isEmptyString(appointTime)) {
            showAlertDialog("请选择服务时间");
            return;
        }

        String requestData = getTechnicianRequestData();
        if (MyTextUtil.isEmptyString(requestData)) {
            return;
        }

        Intent serviceFive = new Intent(this, SelectServicePersonActivity.class);
        serviceFive.putExtra("technician_request_data", requestData);
        serviceFive.putExtra("techId", mTechnician != null ? mTechnician.getDwid() : null);
        serviceFive.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
        serviceFive.putExtra("service_id", mService.getId());
        serviceFive.putExtra("appointTime", appointTime);

        serviceFive.putExtra("serviceName", mService.getTitle());
        serviceFive.putExtra("time_request_data", getTimeRequestData());//获取可服务时间
        serviceFive.putExtra("priceIds", mPrice.getPriceId());
        serviceFive.putExtra("price_total_item", totalMoney);
        serviceFive.putExtra("price_fixfee", fixFee);

        serviceFive.putExtra("isDynamicPricing", mService.isDynamicPricing());

        startActivityForResult(serviceFive, 2);
    }

    /**
     * Informs the user that the previous time was switched; it changes no state.
     */
    private void showChangeTimeAlertDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("服务时间变更");
        dialog.setMessage("非常抱歉，您所选择的服务时间刚刚约满啦，已为您自动切换至该技师的最近可约时间");
        dialog.setPositiveButton("我知道了", null);
    }

    /**
     * 加载用户钱包余额
     */
    private void loadUserWalletInfo() {
        // Loads the balance, then the pay configuration on both success and failure. A failure
        // leaves money_wallet at -1, so the next refresh loads it again.
        mProgressDialog.show();
        UserManager.getInstance(this).loadUserWalletInfo(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The balance may be inside "data" or at the top level of the response.
                JSONObject dataObj = jsonObject.optJSONObject("data");
                /**
                 * 兼容“data:{}”的格式
                 */
                if (dataObj != null) {
                    money_wallet = dataObj.optDouble("money", 0);
                } else {
                    money_wallet = jsonObject.optDouble("money", 0);
                }

                if (money_wallet > 0 && !isCheckedBuyVipLayout) {
                    tvPayWallet.setText(String.format("钱包余额: ¥%s",
                            Util.getDecimalFormat00().format(money_wallet)));
                    btnPayWallet.setVisibility(View.VISIBLE);
                } else {
                    /**
                     * 余额为零或购买VIP时不显示钱包支付
                     */
                    btnPayWallet.setVisibility(View.GONE);
                    payWalletLine.setVisibility(View.GONE);
                }
                // The pay configuration depends on whether the wallet is available, so it loads
                // after the balance.
                loadBankPayConfig();
            }

            @Override
            public void onFail(String errorMessage, int errorCode, boolean isError) {
                MyToast.showToast(BuyFastTechActivity.this, errorMessage);
                loadBankPayConfig();
            }
        });
    }

    /**
     * Starts payment of the owed amount. A selected wallet pays its whole balance toward the
     * total, and the first selected external method pays the rest; the wallet alone pays only if
     * the balance covers everything.
     */
    private void toPay(double totalFee) {
        payId = null;
        isNeedCheckPayId = false;

        // Amounts below 0.009 still go through the wallet call with 0, so the order is marked
        // paid.
        if (totalFee < 0.009) {//无需支付(也要更新状态)
            requestWalletPay(0, 0);
            return;
        }

        double payWalletForUse = 0.00;
        if (btnPayWallet.isSelected()) {
            payWalletForUse = money_wallet;
        }

        // Example: 80 owed with a 30 wallet balance leaves 50 for WeChat, whose prepay request is
        // sent only when the app is installed.
        if (btnPayWX.isSelected() && ArithTool.sub(totalFee, payWalletForUse) > 0) {
            /**
             * 先判断是否安装了微信客户端
             */
            if (UMShareAPI.get(this).isInstall(BuyFastTechActivity.this, SHARE_MEDIA.WEIXIN)) {
                mProgressDialog.show();
                OrderManager.getInstance(this).LoadWXPrepay(orderId, payWalletForUse,
                        couponId, totalFee, "ORDER", false);
                MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            } else {
                MyToast.showToast(this, "请先安装微信");
            }
        } else if (btnPayAlipay.isSelected() && ArithTool.sub(totalFee, payWalletForUse) > 0) {
            MobclickAgent.onEvent(this, "pay");

            OrderManager.getInstance(this).loadALIPrepay(orderId, payWalletForUse, couponId, totalFee,
                    "ORDER", alipayOperationInfo, alipayPreConsultId, false);
            mProgressDialog.show();
        } else if (btnPayZhima.isSelected() && ArithTool.sub(totalFee, payWalletForUse) > 0) {
            mProgressDialog.show();
            MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            OrderManager.getInstance(BuyFastTechActivity.this).loadZhimaPrepay(orderId, payWalletForUse,
                    couponId, totalFee, "ORDER");
        } else if (btnPayWallet.isSelected()) {
            // Wallet only: a balance of 100 pays the full 80 directly, while 50 shows an
            // insufficient-balance alert.
            boolean canUseMoney = ArithTool.round(money_wallet - totalFee) >= 0.00;
            if (canUseMoney) {
                /**
                 * 钱包余额足够直接付款
                 */
                requestWalletPay(0, totalFee);
            } else {
                /**
                 * 钱包余额不足
                 */
                MyAlertDialog alert = new MyAlertDialog(this);
                alert.setTitle("钱包余额不足");
                alert.setMessage("请选择其他支付方式");
                alert.setPositiveButton("确定", null);
            }
        }
    }

    /**
     * Pays the order and membership together through WeChat or Alipay. The wallet is not used, and
     * nothing starts if neither is selected.
     */
    private void toPayAndBuyVip(double totalFee) {
        payId = null;
        isNeedCheckPayId = false;

        if (totalFee < 0.009) {//无需支付(也要更新状态)
            requestWalletPay(0, 0);
            return;
        }

        if (btnPayWX.isSelected()) {
            //先判断是否安装了微信客户端
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                mProgressDialog.show();
                OrderManager.getInstance(BuyFastTechActivity.this).LoadWXPrepayMerge(orderId, 0,
                        couponId, totalFee, "VIP", vipLogId);
                MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            } else {
                MyToast.showToast(BuyFastTechActivity.this, "请先安装微信");
            }
        } else if (btnPayAlipay.isSelected()) {
            MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");
            mProgressDialog.show();
            OrderManager.getInstance(BuyFastTechActivity.this).loadALIPrepayMerge(orderId, 0, couponId,
                    totalFee, "VIP", alipayOperationInfo, alipayPreConsultId, vipLogId);
        }
    }

    /**
     * 钱包付款
     *
     * @param totalFee 支付金额
     */
    private void requestWalletPay(final int payWay, final double totalFee) {
        // payWay 1 opens the appointment completion page after success; other values show the
        // payment result dialog with type 4.
        mProgressDialog.show();
        MobclickAgent.onEvent(BuyFastTechActivity.this, "pay");

        OrderManager.getInstance(this).payForWallet(orderId, couponId, totalFee,
                false, null, new MyDownloadListener() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (payWay == 1) {
                            Intent intentOrderFinish = new Intent(BuyFastTechActivity.this, OrderAppointFinishActivity.class);
                            intentOrderFinish.putExtra("myOrderId", orderId);
                            startActivity(intentOrderFinish);
                        } else {
                            showCheckPayStateDialog(4, false);
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String errorMessage, int errorCode, boolean isError) {
                        MyToast.showToast(BuyFastTechActivity.this, errorMessage, isError);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }

    /**
     * Confirms payment from the order details. A statusId of 0 or 1 shows success; anything else
     * shows failure. Failed requests retry every second.
     */
    private void loadUserPayState() {
        if (!MyTextUtil.isEmptyString(orderId) && !isFinishing()) {
            mProgressDialog.show();
            OrderManager.getInstance(this).loadOrderDetails(orderId, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }

                    // Example: failures raise the counter 0→1→2→3, and the fourth failure shows a
                    // dialog leading to the order details, so four requests are made in all.
                    loadPayStateCount = 0;

                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");

                    if (dataJsonObject != null) {
                        hasTechConfirmType0 = dataJsonObject.optInt("techConfirmType", -1) == 0;
                        int statusId = Integer.parseInt(dataJsonObject.optString("statusId"));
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
                public void onFail(String errorMessage, int errorCode, boolean isError) {
                    if (loadPayStateCount < 3) {
                        loadPayStateCount++;
                        new Handler().postDelayed(() -> loadUserPayState(), 1000);
                    } else {
                        loadPayStateCount = 0;
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                        MyToast.showDialog(BuyFastTechActivity.this, errorMessage,
                                v -> toOrderListPage());
                    }
                }
            });
        }
    }

    /**
     * 查询支付状态
     */
    private void checkOrderPayState() {
        // The flag is cleared before the request, so returning to the screen again does not
        // recheck the same payment.
        if (isNeedCheckPayId && !MyTextUtil.isEmptyString(payId)) {
            isNeedCheckPayId = false;
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }

            OrderManager.getInstance(BuyFastTechActivity.this).loadOrderPayStatus(payId, new MyDownloadListener() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }

                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                    if (dataJsonObject != null) {
                        String status = dataJsonObject.optString("state");
                        // Only a "PAID" state counts as success. The dialog type is 1 when WeChat
                        // was selected and 2 otherwise.
                        if (TextUtils.equals(status, "PAID")) {
                            if (btnPayWX != null) {
                                showCheckPayStateDialog(btnPayWX.isSelected() ? 1 : 2, false);
                            }
                        } else {
                            showPayFailDialog();
                        }
                    }
                }

                @Override
                public void onFail(String errorMessage, int errorCode, boolean isError) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

	/**
	 * 请求支付方式配置
	 */
	private void loadBankPayConfig() {
		// 总共消费金额
		double realPay = ArithTool.sub(totalMoney - couponsAmount + fixFee + extraFee,
				btnPayWallet.isSelected() && btnPayAlipay.isSelected() ? money_wallet : 0);
		// Example: 109 owed with the wallet and Alipay both selected and a balance of 30 gives 79.
		// A negative result is clamped to 0.
		realPay = Math.max(realPay, 0);
		UserManager.getInstance(this).loadBankPayConfig(realPay,true,
				new MyDownloadListener() {
					@Override
					public void onSuccess(JSONObject jo) {
						int foldWechatPay = 0;
						try {
							JSONObject jso = jo.optJSONObject("data");
							if(jso != null){
								// A value of 1 asks for folding WeChat into the other methods; it
								// is applied only on the first response.
								foldWechatPay = jso.optInt("foldWechatPay");
								//文字提示
								String aliPayTip = jso.optString("aliPayTip");
								// Kept for the next Alipay prepay request.
								alipayOperationInfo = jso.optString("payOperationInfo");
								alipayPreConsultId = jso.optString("preConsultId");
								if(!MyTextUtil.isEmptyString(aliPayTip)){
									btnPayAlipaySM.setVisibility(View.VISIBLE);
									btnPayAlipaySM_2.setVisibility(View.VISIBLE);
									btnPayAlipaySM.setText(aliPayTip);
									btnPayAlipaySM_2.setText(aliPayTip);
								}else{
									btnPayAlipaySM.setVisibility(View.GONE);
									btnPayAlipaySM_2.setVisibility(View.GONE);
								}
								String wechatPayTip = jso.optString("wechatPayTip");
								if(!MyTextUtil.isEmptyString(wechatPayTip)){
									btnPayWXSM.setVisibility(View.VISIBLE);
									btnPayWXSM_2.setVisibility(View.VISIBLE);
									btnPayWXSM.setText(wechatPayTip);
									btnPayWXSM_2.setText(wechatPayTip);
								}else{
									btnPayWXSM.setVisibility(View.GONE);
									btnPayWXSM_2.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The method layout is decided only once per screen, so later responses do
						// not move the buttons or reset the selection.
						if(!foldWechatPayRefresh){
							foldWechatPayRefresh = true;
							refreshPayLayoutShowinStatus(foldWechatPay == 1);
						}
						if(mProgressDialog != null){
							mProgressDialog.cancel();
						}
					}

					@Override
					public void onFail(String error, int statusCode, boolean isError) {
						if(!foldWechatPayRefresh){
							foldWechatPayRefresh = true;
							refreshPayLayoutShowinStatus(false);
						}
						if(mProgressDialog != null){
							mProgressDialog.cancel();
						}
					}
				});
	}

	/**
	 * 查询首单并判断
	 */
	private void checkIsFirstOrder(){
		// The answer arrives as the coupon-URL broadcast. MyBroadcastReceiver then opens a web
		// page or the completion page.
		UserManager.getInstance(this).loadCouponURL("firstOrder");
	}
	
	/**
	 * 跳转到完成页面
	 */
	private void startOrderFinishPage(){
		// Opens the completion page, sets result 200 for the caller, and closes this screen.
		Intent innt = new Intent(BuyFastTechActivity.this,OperationCompleteActivity.class);
		innt.putExtra("myOrderId", orderId);
		innt.putExtra("has_tech", hasTechConfirmType0);
		innt.putExtra("buyer_phone", buyerPhone);
		startActivity(innt);
		setResult(200);
		finish();
	}
	
	/*----------------------------------------------------------------- 回调处理 ---------------------------------------------------------------- */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches results by request code. Anything unmatched is treated as a payment result
		// carrying "pay_result".
		super.onActivityResult(requestCode, resultCode, data);

		//图片选择
		if(requestCode == ImageGetter.REQUEST_IMAGE){
			// A picked image is resolved to a file path, then compressed, saved and uploaded.
			if (data != null) {
				Uri fileUri = data.getData();
				if (fileUri != null) {
					String temp = BitmapUtil.getRealPathFromURI(this, fileUri);
					if (!MyTextUtil.isEmptyString(temp)) {
						showImageAndSave(temp);
					}
				}
			}
		}else if(requestCode == ImageGetter.TYPE_IMAGE){//拍照
			// Delayed 50 ms before reading the camera file; an empty or missing file counts as
			// cancelled.
			new Handler().postDelayed(()->{
				File file = new File(ImageGetter.getCurCutImagePath(this));
				if(file.exists() && file.length() > 0){
					showImageAndSave(file.getAbsolutePath());
				}else{
					MyToast.showToast(this, "取消拍照");
				}
			},50);
		}else if(requestCode == 200 ||
				(requestCode == 100 && resultCode == 200)){
			// Passes the completion result up and closes.
			setResult(200);
			finish();
		}else if(requestCode == 1203){//选择地址
			// A chosen address replaces the service address and closes the address dialog.
			if(resultCode == RESULT_OK && data != null){
				Community address = (Community) data.getSerializableExtra("address");
				this.resetAddress(address);
				if(mSelectedAddrDialog != null){
					mSelectedAddrDialog.dismiss();
				}
			}
		}else if(requestCode == 1013){//购买搜索
			if(resultCode == RESULT_OK && data != null){
				Community address = (Community) data.getSerializableExtra("address");
				if(mSelectedAddrDialog != null){
					mSelectedAddrDialog.setSelectedAddress(address);
				}
			}
		}else if(requestCode == 334){//选择电话
			if(resultCode == RESULT_OK && data != null){
				User contract = Util.queryContractByUri(this, data.getData());
				if(contract != null && mSelectedAddrDialog != null){
					mSelectedAddrDialog.setUserAndPhone(contract.getNickName(), contract.getPhone());
				}
			}
		}else if((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK){//选择时间
			// Marks the time as chosen, so refreshTimeView shows only this time. A result with no
			// data means "not specified", which is handled by refreshPresaleTime.
			isSelectedAppointTime = true;
			if(data==null){
				refreshPresaleTime();
				return;
			}
			Date date = (Date) data.getSerializableExtra("selectTime");
			if(date == null){
				return;
			}
			// Only the time page returns the waitlist flag; it resizes the header and relabels the
			// button.
			if(requestCode == 1){
				isWaitListTime = data.getBooleanExtra("isWaitlistTime",false);
				this.resetRootViewMaxHeight();
				this.refreshBuyBtnStatus();
			}
			//提交格式： 2007-07-02 13:30:00.000
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000",
					Locale.CHINA);
			appointTime = simpleDateFormat1.format(date);

			//UI显示
			ArrayList<String> textList = new ArrayList<>();
			textList.add(String.valueOf(textList));
			// With isSelectedAppointTime set, refreshTimeView ignores the list contents and shows
			// appointTime as the single chip.
			refreshTimeView(textList,appointTime);
		}else if (requestCode == 105 && resultCode == RESULT_OK) {
			if(data == null || mService == null){
				return;
			}
			// A new destination invalidates extra info and reloads the dynamic fee.
			dstAddr = (Community) data.getSerializableExtra("address");
			refreshDstAddressLayout();
			if(mService.isShowExtraLayout()){
				jsonParam = "";
			}
			loadDynamicExtraFee();
		}else if(requestCode == VERIFY_PHONE && resultCode == RESULT_OK){//手机认证成功
			mUser.setPhoneCertified(true);//修改当前认证状态
		}else if(requestCode == 11092 && resultCode == RESULT_OK){//优惠券被选中
			// A manually chosen coupon is applied, and totals are recomputed without a search, so
			// the choice is not overridden.
			Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
			if (coupon != null) {
				couponsAmount = coupon.getBill();//优惠额
				couponId = coupon.getId();
				couponCount = 1;
				txt_coupon.setText(String.format("(%s)",coupon.getName()));
				txt_coupon_sm.setVisibility(View.GONE);
				setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
				ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
				tvManualCoupon.setVisibility(View.GONE);
				refreshTotalMoneyStatus(false);
			}
		}else if(requestCode == 11092 && resultCode == 200){//刷新优惠券
			// Refreshing the coupon list clears the applied coupon and shows how many apply, or
			// nothing when none do.
			couponCount = data.getIntExtra("count", 0);//优惠数量
			couponsAmount = 0.0;
			couponId = null;
			txt_coupon.setText("");
			txt_coupon_sm.setVisibility(View.VISIBLE);
			tvClickCouponMoney.setText("");
			if(couponCount > 0){
				txt_coupon_sm.setText(String.format(Locale.CHINA,"%d张适用代金券",couponCount));
				ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
			}else{
				txt_coupon_sm.setText("");
				ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
			}
			couponId = "";
			tvManualCoupon.setVisibility(View.GONE);
			refreshTotalMoneyStatus(false);
		}else if(requestCode == 101 && resultCode == 201){//选择费用
			if(data == null || mService == null){
				return;
			}
			// Builds the fee breakdown from the service's extra-fee name and note, and stores the
			// extra info in both fields. A coupon search runs only when a coupon id is set.
			extraFee = data.getDoubleExtra("extraFee", 0.0);
			mMTFee = new MapTrafficFee();
			mMTFee.setBill(extraFee);
			mMTFee.setName(mService.getExtraFeeName());
			mMTFee.setNote(mService.getExtraFeeNote());
			jsonParam = jsonParamTemp = data.getStringExtra("jsonParam");
			refreshTotalMoneyStatus(!MyTextUtil.isEmptyString(couponId));
		}else if(requestCode == 199 && resultCode == RESULT_OK){
			// The image viewer returns the edited list, which replaces the current one.
			if(data != null){
				noteImgList = (ArrayList<ShareData>) data.getSerializableExtra("images");
				if(mNoteImgAdapter != null){
					mNoteImgAdapter.notifyDataSetChanged();
				}
				new Handler().post(this::refreshOptionalNoteAndQuickLayout);
			}
		}else if(requestCode == 12345){
			// Returning from the coupon web page goes to the order details.
			toOrderListPage();
		}else{
			if(mProgressDialog != null){
				mProgressDialog.cancel();
			}
			if(data != null){
				Bundle bundle = data.getExtras();
				if(bundle != null){
					String pay_result = bundle.getString("pay_result");
					// Case-insensitive "success" confirms through loadUserPayState; "fail" or
					// "cancel" shows the failure dialog.
					if("success".equalsIgnoreCase(pay_result)){//支付成功
						loadUserPayState();
					}else if("fail".equalsIgnoreCase(pay_result) || "cancel".equalsIgnoreCase(pay_result)){//支付失败
						showPayFailDialog();
					}
				}
			}
		}
	}
	
	/**
	 * Presale items show a single "not specified" chip with an empty time and no extra fee. Other
	 * items hide the chips, clear the time and extra info, and reload the fee 50 ms later.
	 */
	private void refreshPresaleTime(){
		if(mPrice.getPresale() == 1){//该项目只显示未知时间
			appointTime = "";
			ArrayList<String> textList = new ArrayList<>();
			textList.add("暂不指定");
			timeMTVG.setLayoutWidth(Util.getScreenWidth(this));
			timeMTVG.setTextViews(textList);
			timeMTVG.setSelectedIndex(0);
			if(timeSelectedLists != null){
				timeSelectedLists.clear();
			}
			extraFee = 0;
			refreshTotalMoneyStatus(true);
			return;
		}
		timeMTVG.setVisibility(View.GONE);
		appointTime = null;
		if(mService.isShowExtraLayout()){
			jsonParam = "";
		}
		new Handler().postDelayed(this::loadDynamicExtraFee,50);
	}

	/**
	 * Prepares a local photo for upload. A zero-length file is deleted; otherwise the image is
	 * downsampled, compressed, rotated and written back over the same file before upload.
	 */
	private void showImageAndSave(String imgUrl){
		if (MyTextUtil.isEmptyString(imgUrl)) {
			return;
		}
		File tempFile = new File(imgUrl);
		if (tempFile.length() == 0) {// 删除长度为0的文件
			tempFile.delete();
		} else {
			int rotate = BitmapUtil.readPictureDegree(imgUrl);

			// The first decode reads only the bounds; inSampleSize is then chosen for a 750 × 1280
			// target before the real decode.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			int width = 750, height = 1280;
			BitmapFactory.decodeFile(imgUrl, options);
			options.inSampleSize = ImageGetter.calculateInSampleSize(options, width, height);
			options.inJustDecodeBounds = false;

			Bitmap bm = BitmapUtil.compressImage(BitmapFactory.decodeFile(imgUrl, options), 500);
			// Applies the rotation read from the file, so the saved image is upright.
			if (rotate != 0) {
				bm = BitmapUtil.rotateBitmap(rotate, bm);
			}
			// Overwrites the original file, so the path added to noteImgList points at the
			// compressed copy.
			try (FileOutputStream fos = new FileOutputStream(tempFile)) {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			if(noteImgList == null){
				noteImgList = new ArrayList<>();
			}
			ShareData data = new ShareData();
			data.setImgUrl(imgUrl);
			noteImgList.add(data);
			// The image is added first and uploaded right away; a failed upload leaves the local
			// path for checkNeedUpload to retry at submission.
			remarkPicUpload(data, false);
		}
	}
	
	@Override
	protected String currentActivityName() {
		return null;
	}
	
	/**
	 * Balances the registration made in onCreate.
	 */
	@Override
	public void onDestroy() {
		if(mReceiver != null){
			unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		this.closePermissionFloatWindow();
		// Permission results: code 104 opens the contact picker (its result arrives as 334), code
		// 107 opens the camera, and code 106 is passed to the base class.
		if(requestCode == 104){//选择联系人
			if(hasAllPermissionsGranted(grantResults)){//如果所有的权限都授予了
				Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, 334);
			}else{
				showMissingPermissionDialog("您未开启读取联系人权限","点击“去开启” -> 权限 -> 允许读取联系人即可选择");
			}
		}else if(requestCode == 107){//拍照
			if(hasAllPermissionsGranted(grantResults)){
				ImageGetter.takeImage(this);
			}else{
				showMissingPermissionDialog("您未开启相机或存储权限","点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
			}
		} else if (requestCode == 106){
			this.onResultImagePermissions(this, grantResults);
		}
	}

	private void showAlertDialog(String msg){
		MyToast.showDialog(this, msg);
	}
	
	
	/**
	 * Rejects input containing emoji, or longer than 400 by Util.length, by restoring the last
	 * accepted text held in tmp.
	 */
	private class MyTextWatcher implements TextWatcher{
		private String tmp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Empty text returns early and is not stored, so tmp keeps the last non-empty value.
			if(TextUtils.isEmpty(s)){
				return;
			}
			String str = s.toString();
			if(Util.containsEmoji(str)){
				mRemarkEdit.setText(tmp);
				MyToast.showToast(BuyFastTechActivity.this, "不支持此表情输入");
			} else if(Util.length(str) > 400){//超过长度则恢复上次的内容
				String s1 = tmp;
				mRemarkEdit.setText(s1);
				mRemarkEdit.setSelection(s1 == null ? 0 : s1.length());
			} else {
				tmp = str;
			}
		}
		@Override
		public void afterTextChanged(Editable s) { }
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) { }

	}
	
	/**
	 * Shows the payment result dialog for the pay id. Call sites pass 1 for WeChat, 2 for Alipay,
	 * 4 for wallet and -1 for others. Success runs the first-order check and saves a
	 * non-negative-one id through DB.savePayment.
	 */
	private void showCheckPayStateDialog(int payType,boolean isLast){
		dismissPayFailDialog();
		if(mProgressDialog != null){
			mProgressDialog.cancel();
		}
		new MyPayStateCheckedDialog(this, payId, payType, isLast,
				new MyPayStateCheckedDialog.MyOnPayStateListener(){
					@Override
					public void onSuccess(int id) {
						if(mProgressDialog != null){
							mProgressDialog.cancel();
						}
						checkIsFirstOrder();
						if(id != -1){
							DB.savePayment(BuyFastTechActivity.this,id);
						}
					}
					@Override
					public void onFail() {
						showPayFailDialog();
					}
				}).show();
	}

	private void showPayFailDialog() {
		// When zhima is available and was not the method used, the failure offers it. Choosing it
		// selects zhima and queries the owed amount again, so toPay takes the zhima route.
		if (hasAllZhimaCredit && !btnPayZhima.isSelected()) {
			mPayFailDialog2 = new MyConfirmDialog(this);
			mPayFailDialog2.setCanceledOnTouchOutside(false);
			mPayFailDialog2.setCancelable(false);
			mPayFailDialog2.setTitle("支付失败");
			SpannableString content = new SpannableString("去试试【芝麻先享后付】吧，0元下单，服务完成才扣款哦～");
			// Colours characters 3 to 10, the bracketed option name including its brackets.
			content.setSpan(new ForegroundColorSpan(0xff1677FF), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mPayFailDialog2.setMessage(content);
			mPayFailDialog2.setButtonStyleBtn(true);
			mPayFailDialog2.setNegativeButtonTextColor(ContextCompat.getColor(this,R.color.text_5));
			mPayFailDialog2.setNegativeButtonTextBackground(R.drawable.view_border_r5_red);
			mPayFailDialog2.setNegativeButton("取消",v -> {
				mPayFailDialog2.dismiss();
				toOrderListPage();//跳转到订单列表
			});
			mPayFailDialog2.setPositiveButton("先享后付",v -> {
				mPayFailDialog2.dismiss();
				setPaySelected(btnPayZhima,false);
				loadOrderNeedBill(orderId);
			});
			return;
		}
		// Otherwise a plain failure alert leads to the order details.
		mPayFailDialog = new MyAlertDialog(this);
		mPayFailDialog.setCanceledOnTouchOutside(false);
		mPayFailDialog.setCancelable(false);
		mPayFailDialog.setTitle("支付失败");
		mPayFailDialog.setPositiveButton("我知道了",v -> {
			dismissPayFailDialog();
			toOrderListPage();//跳转到订单列表
		});
	}

	private void dismissPayFailDialog() {
		try {
			if(mPayFailDialog != null){
				mPayFailDialog.dismiss();
			}
			if(mPayFailDialog2 != null){
				mPayFailDialog2.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back with an order leads to its details instead of closing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!MyTextUtil.isEmptyString(orderId)){//有订单号，则跳转到订单列表
				toOrderListPage();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Raises the quantity within its limits, then clears the coupon and extra info and reloads the
     * dynamic fee.
     */
    private class MySubItemAppendClickListener implements View.OnClickListener {
        private final TextView tvNum;

        private MySubItemAppendClickListener(TextView tvNum) {
            this.tvNum = tvNum;
        }

        @Override
        @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
        public void onClick(View v) {
            if (mPrice != null && mService != null) {
                int quantity = mPrice.getQuantity();
                // 999 is a fixed upper bound for every item.
                if (quantity >= 999) {
                    MyToast.showToast("最多购买999份哦～");
                    
                    return;
                }

                // 数量为0且小于最小购买数时取最小购买数，否则加1
                int nextNum = mPrice.getMinBuyNum();
                // Example: a quantity of 0 with a minimum of 3 jumps to 3; a quantity of 3 becomes
                // 4.
                if (quantity != 0 || quantity >= nextNum) {
                    nextNum = quantity + 1;
                }

                // 个人按摩
                if (TextUtils.equals(mService.getCategoryId(), "200")) {
                    // 超过了商品的购买限制数量
                    if (mPrice.getLimitNum() != 0 && nextNum > mPrice.getLimitNum()) {
                        
                        // For category "200", both a purchase limit and stock above 0 are
                        // enforced; 0 means no limit. Other categories check only a positive
                        // purchase limit.
                        showAlertDialog(String.format(Locale.CHINA, "此商品仅限购%d件", mPrice.getLimitNum()));
                        
                        return;
                    }

                    // 库存已经没有了
                    if (mPrice.getStockNum() != 0 && nextNum > mPrice.getStockNum()) {
                        
                        showAlertDialog("库存只有这么多了~");
                        
                        return;
                    }
                } else if (mPrice.getLimitNum() > 0 && nextNum > mPrice.getLimitNum()) {
                    // 其他服务只判断商品限定数量
                    
                    MyAlertDialog mAlertDialog = new MyAlertDialog(BuyFastTechActivity.this);
                    mAlertDialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", mPrice.getLimitNum()));
                    mAlertDialog.setMessage("如需购买更多，请分成多次下单");
                    mAlertDialog.setPositiveButton("我知道了", null);
                    
                    return;
                }

                // The coupon is cleared because it was chosen for the old amount.
                couponsAmount = 0;

                // 添加
                mPrice.setQuantity(nextNum);
                tvNum.setText(String.valueOf(nextNum));

                clearExtraJsonParam();
                loadDynamicExtraFee();
            }
        }
    }

    /**
     * Lists note images followed by one add tile. Only the first three positions show a picture,
     * so once three images exist the add tile is hidden.
     */
    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {
        /**
         * 40 dp in pixels, for example 120 px at density 3. It sizes each tile and sets the start
         * gaps to a quarter (30 px) for the first tile and an eighth (15 px) for the others.
         */
        private final int dp40 = DisplayUtil.dip2px(BuyFastTechActivity.this, 40);

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_note_img, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // 实时判断类型
            int viewType = getItemViewType(position);
            String url = "";

            if (viewType == 1) {
                holder.iv_pic.setImageResource(R.mipmap.img_dialog_buy_note_pic_default);
                holder.tv_sm.setVisibility(View.GONE);
            } else {
                holder.tv_sm.setVisibility(View.GONE);

                url = noteImgList.get(position).getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(BuyFastTechActivity.this, url, R.mipmap.img_pic_default, 3, holder.iv_pic);
            }

            
            holder.iv_pic.setVisibility(position < 3 ? View.VISIBLE : View.GONE);

            holder.startDiv.setVisibility(View.VISIBLE);
            holder.startDiv.getLayoutParams().width = (int) (dp40 / (position == 0 ? 4f : 8f));

            // The position is kept as a tag, because the click handlers are set once, in the
            // holder.
            holder.iv_pic.setTag(position);
        }

        /**
         * The position just past the images, or any position when the list is null, is the add
         * tile (type 1).
         */
        @Override
        public int getItemViewType(int position) {
            // 实时判断类型
            if (noteImgList == null || position == noteImgList.size()) {
                return 1;
            }

            return super.getItemViewType(position);
        }

        /**
         * One more than the image count, for the add tile.
         */
        @Override
        public int getItemCount() {
            if (noteImgList == null) {
                return 1;
            }

            return noteImgList.size() + 1;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View startDiv;
            private final TextView tv_sm;
            private final ImageView iv_pic;

            private ViewHolder(@NonNull View itemView) {
                super(itemView);

                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = itemView.findViewById(R.id.item_order_note_img_tv);

                iv_pic = itemView.findViewById(R.id.item_order_note_img_iv_pic);
                iv_pic.getLayoutParams().height = dp40;
                iv_pic.getLayoutParams().width = dp40;
                ((LinearLayout.LayoutParams) iv_pic.getLayoutParams()).setMarginEnd(0);
                startDiv.getLayoutParams().width = (int) (dp40 / 8f);

                iv_pic.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }

                    // The add tile opens the picture source dialog; an image opens the viewer in
                    // edit mode, which returns the edited list under code 199.
                    int position = (int) v.getTag();

                    // 添加图片
                    if (position == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(BuyFastTechActivity.this);
                    } else {
                        // 查看图片
                        Intent intent = new Intent(BuyFastTechActivity.this, TouchImageActivity.class);
                        intent.putExtra("imageData", noteImgList);
                        intent.putExtra("position", position);
                        // 设置删除按钮显示
                        intent.putExtra("isEdited", true);
                        startActivityForResult(intent, 199);
                    }
                });

                // A long press on an image asks to delete it; the add tile is ignored.
                iv_pic.setOnLongClickListener(v -> {
                    // 长按删除
                    if (Util.isFastDoubleClick()) {
                        return false;
                    }

                    // 删除图片
                    int position = (int) v.getTag();
                    if (position < noteImgList.size()) {
                        showDeletePicDialog(position);
                    }
                    return false;
                });
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private void showDeletePicDialog(int pos) {
            MyConfirmDialog confirmDialog = new MyConfirmDialog(BuyFastTechActivity.this);
            confirmDialog.setTitle("是否要删除此图片？");
            confirmDialog.setNegativeButton("取消", null);
            // Removes by the stored position, then redraws every tile so positions and tags match
            // again.
            confirmDialog.setPositiveButton("确定", v -> {
                // 移除
                noteImgList.remove(pos);
                // 刷新
                notifyDataSetChanged();

                confirmDialog.dismiss();
            });
        }
    }

    // 购买内容的RecycleView的适配器
    private class MyItemsAdapter extends RecyclerView.Adapter<MyItemsAdapter.ViewHolder> {

        /**
         * Shows the service's items as horizontal chips; tapping another chip loads that item's
         * service.
         */
        @NonNull
        @Override
        public BuyFastTechActivity.MyItemsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_tech_price_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint({"DefaultLocale", "UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
        @Override
        public void onBindViewHolder(@NonNull BuyFastTechActivity.MyItemsAdapter.ViewHolder holder, int position) {
            // The chip at currPriceIndex is drawn selected, and its children take the selected
            // state too.
            Price price = mPriceList.get(position);

            // 设置点击事件的
            holder.itemLayout.setTag(position);

            // 是否选中
            boolean isSelected = position == currPriceIndex;
            // 选中其他控件跟随
            holder.itemLayout.setSelected(isSelected);
            holder.tvName.setSelected(isSelected);
            holder.tvTime.setSelected(isSelected);
            holder.timeLine.setSelected(isSelected);
            holder.tvBill.setSelected(isSelected);

            // 设置文字
            holder.tvName.setText(price.getName());
            String priceStr = Util.getDecimalFormat().format(price.getPrice());
            String time = price.getServiceTime();
            
            // Without a duration, the chip shows the price with its unit, or "元" when no unit is
            // set. With a duration, it shows minutes and the price in 元.
            if (MyTextUtil.isEmptyString(time)) {
                holder.tvTime.setVisibility(View.GONE);
                holder.timeLine.setVisibility(View.GONE);
                // 如果没有时间，那么就只显示价格，价格单位有数据显示数据，没数据为“元”
                holder.tvBill.setText(String.format("%s%s", priceStr,
                        MyTextUtil.getStringDefaultEmpty(price.getPriceUnit(), "元")));
            } else {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.timeLine.setVisibility(View.VISIBLE);

                // 此处动态设置定颜色
                holder.timeLine.setBackgroundColor(ContextCompat.getColor(BuyFastTechActivity.this, isSelected ? R.color.text_5 : R.color.text_1));

                holder.tvTime.setText(String.format("%s分钟", time));
                holder.tvBill.setText(String.format("%s元", priceStr));
            }
        }

        @Override
        public int getItemCount() {
            return mPriceList == null ? 0 : mPriceList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemLayout;
            private final TextView tvName, tvTime, tvBill;
            private final View timeLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                itemLayout = itemView.findViewById(R.id.price_item_layout);
                tvName = itemView.findViewById(R.id.price_item_tv_name);
                tvTime = itemView.findViewById(R.id.price_item_tv_time);
                timeLine = itemView.findViewById(R.id.price_item_time_line);
                tvBill = itemView.findViewById(R.id.price_item_tv_bill);

                itemLayout.setOnClickListener(v -> {
                    // 防止重复点击
                    if (Util.isFastDoubleClick()) {
                        return;
                    }

                    // Only a different chip triggers a load; currPriceIndex moves once that load
                    // succeeds.
                    int newPos = (int) v.getTag();
                    // 如果点击了不同的选项，那么刷新服务数据
                    if (newPos != currPriceIndex) {
                        // 加载服务内容
                        loadServiceInfo(newPos, false);
                    }
                });
            }
        }
    }

    // 支付宝等 支付广播监听
    private class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Handles prepay data, payment results, coupon-URL answers and cancellation. A false
         * "status" extra means the request behind the broadcast failed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean dataState = intent.getBooleanExtra("status", false);

            if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {
                // 微信预支付信息
                if (!dataState) {
                    // A prepay failure shows the message; tapping it leads to the order details.
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastTechActivity.this, msg, v -> toOrderListPage());
                    // 支付信息接口异常
                    
                    mProgressDialog.cancel();
                } else {
                    WXPrepay wxPrepay = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                    if (wxPrepay != null) {
                        // Stores the pay id and marks it for checking in onStart before WeChat
                        // takes over.
                        payId = wxPrepay.getPayId();
                        isNeedCheckPayId = true;

                        // 开始调起微信支付
                        WXpayment.getInstance(context).pay(wxPrepay);
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {
                // 微信获取到的支付结果，展示支付结果页面
                isNeedCheckPayId = false;
                // A direct WeChat result makes the onStart check unnecessary.
                showCheckPayStateDialog(1, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {
                if (dataState) {
                    // 支付宝预支付信息
                    ALIPrepay aliPrepay = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
                    if (aliPrepay != null) {
                        payId = aliPrepay.getPayId();

                        // 可能是免密支付，需要处理
                        if (aliPrepay.isPayNoPasswordType()) {
                            // Password-free payments complete without leaving the app, so the
                            // result is shown at once and nothing is checked on return.
                            isNeedCheckPayId = false;

                            // 免密支付成功，展示支付结果
                            if (aliPrepay.isPayNoPasswordTypeSuccess()) {
                                showCheckPayStateDialog(2, true);
                            } else {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }

                                showPayFailDialog();
                            }
                        } else {
                            // 正常支付
                            isNeedCheckPayId = true;

                            // A normal payment is handed to the Alipay SDK; the result arrives via
                            // a broadcast, onActivityResult or onStart.
                            new MyAlipay(context, aliPrepay.getFinalString(), orderId);
                        }
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastTechActivity.this, msg, v -> toOrderListPage());

                    // 支付信息接口异常
                    if (mProgressDialog != null) mProgressDialog.cancel();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER".equals(action)) {
                // 芝麻支付的操作,开启支付宝官方小程序进行支付
                if (dataState) {
                    // 用订单号判断是否是免密
                    String nextOrderId = intent.getStringExtra("order_id");
                    // An empty order id means authorisation is still needed; the sign string then
                    // opens the authorisation page.
                    payId = intent.getStringExtra("payId");

                    // 免密需要开启小程序跳转进行支付
                    if (MyTextUtil.isEmptyString(nextOrderId)) {
                        String signStr = intent.getStringExtra("sign_str");
                        // 需要进行芝麻支付授权
                        if (!MyTextUtil.isEmptyString(signStr)) {
                            isNeedCheckPayId = true;
                            // 启动小程序的参数
                            try {
                                String pageUrl = "https://render.alipay.com/p/yuyan/180020010000706007/index.html?signStr=" + Util.getStringByURLEncode(signStr);
                                // 根据是否安装了支付宝来确定传递参数
                                String jumpToUrl = null;
                                // An installed Alipay app is opened by its scheme link; otherwise
                                // a web page wraps the same link.
                                if (DevicesInfoUtil.checkAliPayInstalled(BuyFastTechActivity.this)) {
                                    // 使用scheme码跳转到支付宝小程序
                                    jumpToUrl = "alipays://platformapi/startapp?appId=20000067&url=" + Util.getStringByURLEncode(pageUrl);
                                } else {
                                    // 使用H5页面跳转到支付宝小程序
                                    jumpToUrl = "https://render.alipay.com/p/s/i/?scheme=" + Util.getStringByURLEncode("alipays://platformapi/startapp?appId=20000067&url=" + Util.getStringByURLEncode(pageUrl));
                                }

                                // 调起支付宝小程序
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpToUrl));
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // 不需要进行芝麻免密支付操作,直接进行支付判断
                        isNeedCheckPayId = false;
                        // With an order id already present, no authorisation is needed and the
                        // result is shown.
                        showCheckPayStateDialog(-1, false);
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastTechActivity.this, msg, v -> toOrderListPage());

                    // 支付信息接口异常
                    if (mProgressDialog != null) mProgressDialog.cancel();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT".equals(action)) {
                // 延迟1s判断是否开通
                new Handler().postDelayed(BuyFastTechActivity.this::loadUserPayState, 1000);

                // 重新获取用户数据进行判断
                if (DaowayApplication.getUser_2() != null
                        && !TextUtils.equals(DaowayApplication.getUser_2().getZhimaStatus(), "VALID")) {
                    // Refreshes the user when their zhima status is not yet "VALID", so later
                    // checks see the new status.
                    UserManager.getInstance(BuyFastTechActivity.this).loadUserInfo(null);
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {
                // 支付宝获取到的支付结果，展示支付结果页面
                isNeedCheckPayId = false;
                // A direct Alipay result makes the onStart check unnecessary.
                showCheckPayStateDialog(2, false);
            } else if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {
                // 关闭加载界面
                mProgressDialog.cancel();

                if (dataState) {
                    // 如果是跳转到h5
                    if (intent.getBooleanExtra("apply", false)) {
                        // When the answer asks for a web page, the user id is appended as a query
                        // parameter, starting with "&" or "?" depending on whether the URL already
                        // has a query.
                        User user = UserManager.getInstance(BuyFastTechActivity.this).getUser();

                        // 拼接url地址，加上用户id
                        String url = intent.getStringExtra("sucessUrl");
                        if (user != null && url != null) {
                            if (url.contains("?")) {
                                url = url + "&userId=" + user.getUserId();
                            } else {
                                url = url + "?userId=" + user.getUserId();
                            }
                        }

                        Intent web = new Intent(BuyFastTechActivity.this, BannerWebviewActivity.class);
                        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        web.putExtra("url", url);
                        web.putExtra("shareUrl", intent.getStringExtra("shareUrl"));
                        web.putExtra("shareIcon", intent.getStringExtra("shareIcon"));
                        web.putExtra("shareContent", intent.getStringExtra("shareContent"));
                        web.putExtra("shareTitle", intent.getStringExtra("shareTitle"));
                        web.putExtra("orderId", orderId);

                        // Returning from this page, under code 12345, goes to the order details.
                        startActivityForResult(web, 12345);
                    } else {
                        startOrderFinishPage();
                    }
                } else {
                    // A failed answer still ends at the completion page.
                    startOrderFinishPage();
                }
            } else if ("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG".equals(action)) {
                // 不需要判断支付是否成功了,直接取消了
                isNeedCheckPayId = false;

                // 关闭进度条
                if (mProgressDialog != null) mProgressDialog.cancel();

                // 提示支付失败
                showPayFailDialog();
            }
        }
    }
}

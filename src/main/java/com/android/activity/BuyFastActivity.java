/*
 * Runs a one-item checkout inside the bottom sheet mBuyDialog and finishes the activity 150 ms
 * after that sheet closes. Start-up chains network calls in order: local login when needed, the
 * address list, the service (loadServiceInfo), the VIP offer, then appointable times, technicians
 * or shops and the dynamic extra fee. Each step ends in refreshTotalMoneyStatus, which recomputes
 * totals, bill rows, coupon and pay buttons. The buy button validates the form, uploads pending
 * note images, may pre-create a VIP record, submits the order and pays by wallet, WeChat, Alipay
 * or Zhima. Payment outcomes arrive through MyBroadcastReceiver, onActivityResult and the delayed
 * checkOrderPayState, which share orderId, payId and isNeedCheckPayId.
 */
package com.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.android.bean.Community;
import com.android.bean.Coupon;
import com.android.bean.MapTrafficFee;
import com.android.bean.Price;
import com.android.bean.SelectShop;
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
import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import com.android.activity.dialog.MyWebViewDialog;
import com.android.control.MyImageLoader;
import com.android.control.tool.ArithTool;
import com.android.data.DB;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;
import com.android.bean.Config;
import com.android.bean.SkuPrice;
import com.android.control.service.ServiceManager;
import com.android.view.MyToast;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import android.util.TypedValue;
import com.android.bean.ExtraFee;
import com.android.control.MyTechRouteMapPageManager;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import com.android.application.DaowayApplication;
import com.android.control.community.CommunityManager;
import com.google.gson.reflect.TypeToken;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.android.bean.Order;
import com.android.control.order.OrderManager;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.analytics.MobclickAgent;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import com.android.bean.AppointableTimes;
import com.android.control.tool.TimeUtil;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.Calendar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import com.android.control.tool.BitmapUtil;
import java.io.File;
import java.io.FileOutputStream;
import lf.view.tools.ImageGetter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import com.android.activity.dialog.MyPayStateCheckedDialog;
import com.android.alipay.MyAlipay;
import com.android.bean.ALIPrepay;
import com.android.bean.WXPrepay;
import com.android.control.tool.DevicesInfoUtil;
import com.android.daoway.wxapi.WXpayment;
import com.android.view.DialogFactory;

/**
 * Checkout screen for one price item of a service. It validates the order before login, opens the
 * time, technician, shop, coupon and extra-info screens, and manages the payment choice.
 *
 * Quick-buy screen for one service price. It reloads the service so the price, SKU, remark and
 * technician views match what the server returns, and it keeps the wallet and third-party pay
 * buttons consistent with the amount due.
 *
 * Order confirmation screen. Totals and row visibility are recomputed in refreshTotalMoneyStatus,
 * which ends by calling refreshExtraLayout, because that method counts which bill rows are
 * visible.
 *
 * 快速预约
 *
 * 立即购买页面
 *
 * 直接下单购买
 */
public class BuyFastActivity extends MyBaseActivity
{
    /**
     * Price-type values for services that need no service address. The buy check skips address
     * validation for both, setServicePrice_2 keeps either value when it matches the price, and
     * refreshTotalMoneyStatus hides the visit-fee row for both. The code compares priceType
     * against the same literal strings directly rather than through these constants.
     */
    public static final String OFF_LINE = "OFFLINE";
    public static final String ON_LINE = "ONLINE";
    /**
     * Request code for phone verification. A RESULT_OK result only marks mUser as phone-certified;
     * it does not restart the purchase, so the buyer taps the buy button again.
     */
    private static final int VERIFY_PHONE = 0x79;

    /**
     * Saved addresses from refreshAddrData, later replaced by the list SelectBuyAddressDialog
     * hands back in onSelectedAddress, so the dialog reopens with the list it last returned,
     * including addresses edited inside it.
     */
    private ArrayList<Community> addressList;
    private View addressView;
    /**
     * Alipay hints copied from every loadBankPayConfig response and passed unchanged to the Alipay
     * prepay calls in toPay and toPayAndBuyVip. They stay null until the first config response
     * arrives.
     */
    private String alipayOperationInfo;
    private String alipayPreConsultId;
    //服务时间
    private String appointTime;
    /**
     * Auto-scaling row holding the main pair of third-party pay buttons; refreshPayScaleEnable
     * switches its scaling with the screen shape, together with payOtherLayout and btnPayOpen.
     */
    private ASLinearLayout asLayout;
    /**
     * Submit button. refreshBuyBtnStatus owns its text, background and enabled state; buyContinue
     * disables it for the submission and only the failure callback enables it again.
     */
    private TextView btnBuy;
    //支付方式view
    private View btnPayAlipay;
    /**
     * Check marks for Alipay in the main row and in the folded second row. setPaySelected sets
     * both together so either row shows the same choice, while the selected state that the payment
     * code reads is kept on btnPayAlipay itself.
     */
    private View btnPayAlipayCheckbox;
    private View btnPayAlipayCheckbox_2;
    /**
     * Tip text from the bank pay config shown under the Alipay button; the _2 copy mirrors it for
     * the folded row, and loadBankPayConfig sets both at once. The tag of btnPayAlipaySM also
     * caches the last requested amount.
     */
    private TextView btnPayAlipaySM;
    private TextView btnPayAlipaySM_2;
    /**
     * Second Alipay button inside payOtherLayout. refreshPayLayoutShowinStatus shows either this
     * pair or btnPayAlipay/btnPayWX, never both, and a click on it is routed to
     * setPaySelected(btnPayAlipay, …), so selection checks elsewhere read only btnPayAlipay.
     */
    private View btnPayAlipay_2;
    /**
     * Expander row for the second payment block. It shows while payOtherLayout is hidden and at
     * least one of wallet, Zhima or the folded WeChat button is visible; tapping it hides itself
     * and reveals the block.
     */
    private ASLinearLayout btnPayOpen;
    /**
     * WeChat button in the main row; like btnPayAlipay it carries the selection state for both
     * WeChat rows, and toPay and toPayAndBuyVip check only this view.
     */
    private View btnPayWX;
    private View btnPayWXCheckbox;
    private View btnPayWXCheckbox_2;
    private TextView btnPayWXSM;
    private TextView btnPayWXSM_2;
    private View btnPayWX_2;
    /*******************************
     *          支付方式相关
     *******************************/
    private View btnPayWallet;
    /**
     * Zhima option, shown while hasAllZhimaCredit holds. When selected, refreshBuyBtnStatus shows
     * the zero-amount appointment text (or an open-and-book text when the user's Zhima status is
     * not VALID) and toPay calls the Zhima prepay.
     */
    private View btnPayZhima;
    /**
     * Content root and outer root of the sheet; resetRootViewMaxHeight sizes both, and
     * setBuyDialogStatus animates buyRootView while another dialog covers it.
     */
    private View buyRootView;
    private View buyRootView0;
    /**
     * Phone recorded when the order is created: the service address phone, else the phone on the
     * returned order. It is handed to the completion page.
     */
    private String buyerPhone;
    //已选择的地址
    private Community ca;
    private View contactLayout;
    /**
     * Number of coupons usable for this order. Together with couponId it decides in
     * refreshExtraLayout whether the coupon row shows; a found manual coupon sets it to 1 so the
     * row stays visible even though no coupon id is set.
     */
    private int couponCount;
    /**
     * Coupon sent with the order, extra-fee and prepay requests; null or empty means no coupon is
     * applied. While the VIP box is ticked it holds the VIP discount coupon.
     */
    private String couponId;
    /**
     * Amount taken off the bill in every total. Quantity changes zero it, and the follow-up chain
     * ends in refreshTotalMoneyStatus(true), which asks the server for coupons again.
     */
    private double couponsAmount;
    private View couponsLayout;
    /**
     * Money formatter from Util used for amounts in labels, the visit-fee threshold and the buy
     * button text.
     */
    private DecimalFormat df;
    /**
     * Destination address for services that need one. The buy check requires a city on it (except
     * HOME_GET prices with the block hidden), it is sent with time, extra-fee and order requests,
     * and a failed extra-fee load clears it.
     */
    private Community dstAddr;
    /**
     * Destination block. setServicePrices hides it, the add button reveals it, and for HOME_GET
     * prices its visibility decides whether the service address is reused as destination.
     */
    private View dstAddressLayout;
    /**
     * VIP fee parsed from the show_vip_tip price field. When the VIP box is ticked it is shown as
     * a bill row and refreshBuyBtnStatus adds it to the amount on the button, with a second line
     * splitting order and fee.
     */
    private double dwvipBill;
    /**
     * Frame around the VIP offer; setDwvipLayoutCheckedStatus switches its fill colour with the
     * tick while keeping the same border.
     */
    private View dwvipCheckboxLayout;
    /*******************************
     *          VIP相关
     *******************************/
    private View dwvipLayout;
    /**
     * Bill row for the VIP fee, visible only while the VIP box is ticked; refreshExtraLayout
     * counts it when deciding whether the bill block shows at all.
     */
    private View dwvipPriceLayout;
    private TextView dwvipPriceTvBill;
    /*******************************
     *          动态价格相关
     *******************************/
    private double extraFee;
    /**
     * Container of extra-fee rows: one row per itemised fee or a single summary row, plus an
     * optional red discount row. refreshExtraLayout removes and rebuilds its children from mMTFee
     * on every call.
     */
    private LinearLayout extrafeeLayout;
    /**
     * The visit fee and the dynamic extra fee both enter the amount due as totalMoney + fixFee +
     * extraFee − couponsAmount. fixFee is assigned only in refreshTotalMoneyStatus; extraFee comes
     * from loadDynamicExtraFee or from the extra-info page result (request 101) and is zeroed by
     * clearExtraJsonParam.
     */
    private double fixFee;
    //------------------------------微信、支付宝、钱包二合一支付start-------------------------------------------------
    //是否需要刷新支付方式显示隐藏
    private boolean foldWechatPayRefresh;
    /**
     * Recomputed in refreshTotalMoneyStatus as: the price allows Zhima and the VIP purchase is not
     * ticked. It gates the Zhima button, its divider and the offer to switch to Zhima in
     * showPayFailDialog.
     */
    private boolean hasAllZhimaCredit;   // 是否全满足芝麻信用分数
    /**
     * Sent to the completion page as has_tech; set from the service in loadServiceInfo and
     * refreshed from the order details in loadUserPayState.
     */
    private boolean hasTechConfirmType0;    // 是否有技师服务匹配方式是0
    /**
     * True while the price qualifies for appointment mode (see refreshTotalMoneyStatus). Coupons
     * and the payment section hide, the price shows as a reference price, and a created order goes
     * straight to requestWalletPay(1, 0) instead of a payment.
     */
    private boolean isAppointment;
    //是否勾选购买会员
    private boolean isCheckedBuyVipLayout;
    /**
     * When true, loadServiceTime asks for times without a technician id, that is for the service
     * in general rather than for the chosen technician's schedule.
     */
    private boolean isLoadShopTime;
    /**
     * 刷新支付状态
     */
    private boolean isNeedCheckPayId;
    private boolean isNoSecretPayment;
    /**
     * Flags read by setSelectShopStatus after a shop-list reload. The first asks it to restore the
     * previous shop or technician; the second marks an address change, which skips matching by id
     * and shows the address-specific notice. The notice helpers reset the first,
     * setSelectShopStatus resets the second.
     */
    private boolean isSelectShopResultAction, isSelectAddressShopResultAction;
    /**
     * When true, getHasIncludeTimeIndex returns -1, so the time row shows only the chosen time
     * instead of the first few free slots; it also decides whether reloaded times keep
     * appointTime.
     */
    private boolean isSelectedAppointTime;     // 是否选择了上门的预约时间
    /**
     * True when the current time is a waitlist slot (getIsAppointment() == 1 on the time entry).
     * With a technician set it turns the buy button into the waitlist submit, shows a banner,
     * enlarges the sheet, and the order is submitted with waitlist flag 1.
     */
    private boolean isWaitListTime;
    private ImageView ivAppend;
    private ImageView ivCouponsArrow;
    private ImageView ivDwvipCheckbox;
    private ImageView ivReduce;
    private ImageView ivShopPic;
    private ImageView ivTechnician;
    private View ivWaitlistBG;
    /**
     * Extra-info JSON from the web page; empty means not set, which blocks buying when the service
     * shows the extra section. Time, address, quantity and destination changes clear it;
     * jsonParamTemp keeps the last returned value so reopening the page can pass it back.
     */
    private String jsonParam;
    private String jsonParamTemp;
    /**
     * Last payment button chosen. refreshTotalMoneyStatus reapplies it with setPaySelected(…,
     * true) after every recalculation so the choice survives a change of amount.
     */
    private View lastSelectedRadioView;
    private View layoutShangmenfei;
    private View layoutVip;
    /**
     * Retry counter for loadUserPayState after failed detail loads; reset on success or once the
     * third retry has also failed.
     */
    private int loadPayStateCount;
    private LoginDialog loginDialog;
    // 购买dialog view
    private MyBottomSheetDialog mBuyDialog;
    private TextView mDstAddress;
    private TextView mDstContact;
    /**
     * Fee breakdown from the dynamic extra-fee request, or a one-item breakdown built from the
     * extra-info page result. Its getAllBill decides whether the extra-fee rows show, and its
     * itemised list decides how many rows are built.
     */
    private MapTrafficFee mMTFee;
    /**********************
     *          备注图片
     **********************/
    private MyNoteImgAdapter mNoteImgAdapter;
    /**
     * Failure dialogs kept in fields so dismissPayFailDialog can close whichever is open before a
     * payment state dialog appears.
     */
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;
    /**
     * The single price being bought; its quantity, SKU fields and VIP price feed every total and
     * request. loadServiceInfo swaps it for the server's copy with the same id, carrying over the
     * SKU name and quantity.
     */
    private Price mPrice;
    /**********************
     *          界面相关
     **********************/
    private MyProgressBarDialog mProgressDialog;
    /**
     * Payment receiver registered in onCreate for the actions listed there and unregistered in
     * onDestroy.
     */
    private MyBroadcastReceiver mReceiver;
    /**
     * Free-text remark. Its text is merged with the selected tags in buyContinue and also sent
     * with the extra-fee and time requests and the extra-info page context.
     */
    private ScrollEditTextView mRemarkEdit;
    /**
     * Optional remark tags in multiple-selection mode, rebuilt by
     * refreshOptionalNoteAndQuickLayout when the price or screen size changes.
     */
    private MultipleTextViewGroup mRemarkMTVG;
    /**
     * Scroll container of the sheet; the remark editor is linked to it, and expanding the second
     * payment block scrolls it to the bottom.
     */
    private NestedScrollView mScrollView;
    // 选择地址对话框
    private SelectBuyAddressDialog mSelectedAddrDialog;
    /**
     * Service details, null until loadServiceInfo succeeds. The buy, time and coupon handlers
     * return early while it is null.
     */
    private Service1 mService;
    /**
     * Service id from the launch intent, reused by every loadServiceInfo call, which runs again
     * after each address change.
     */
    private String mServiceId;
    // 技师信息
    private Technician mTechnician;
    /**
     * Signed-in user; null at start leads to userToF, which finishes the screen when no stored
     * login exists.
     */
    private User mUser;
    /**
     * Amount below which an Alipay payment is labelled password-free; taken from
     * Config.getAliPayNoPasswdMinBill, either cached or freshly loaded.
     */
    private double noSecretPaymentBill;
    /**
     * Remark images: local file paths until uploaded, server URLs afterwards. findUploadPic treats
     * any entry whose URL is not an http path as still pending, which holds back the order
     * submission.
     */
    private ArrayList<ShareData> noteImgList;
    private RecyclerView noteImgRecyclerView;
    //立即购买后的订单号
    private String orderId;
    /**
     * Fingerprint of amount and of the Alipay and wallet selection last used for loading pay
     * config; refreshBuyBtnStatus reloads wallet or bank config only when it changes.
     */
    private String payConfigOldStr;
    /**
     * Payment id from the prepay response; checkOrderPayState polls its status and the state
     * dialog receives it.
     */
    private String payId;
    /**
     * Payment section and its divider; refreshTotalMoneyStatus hides both in appointment mode and
     * shows them otherwise.
     */
    private View payLayout;
    private View payLine;
    /**
     * Second payment block revealed by the expander; it holds wallet, Zhima and the folded
     * third-party buttons and shares the rounded background of the main buttons.
     */
    private ASLinearLayout payOtherLayout;
    private View payOtherLine;
    private View payWalletLine;
    private View payZhimaLine;
    /**
     * Verified phone numbers returned with the address list; passed to the address dialog together
     * with addressList.
     */
    private ArrayList<String> phoneList;
    private View priceBillAllLayout;
    /**
     * ONLINE, OFFLINE or HOME, resolved in setServicePrice_2. Only ONLINE and OFFLINE skip the
     * address check and hide the visit-fee row.
     */
    private String priceType;
    /**
     * Selected remark tags, kept so a rebuilt tag row restores the previous selection.
     */
    private ArrayList<String> remarkSelectedList;
    /**
     * Id from the launch intent forwarded with the order submission.
     */
    private String requirementId;
    private View selectExtra;
    private View selectShopItemLayout;
    private View selectShopLayout;
    /**
     * Candidate shops from loadSelectShopList or from the shop picker result, with
     * selectShopPosition pointing at the chosen one. refreshSelectShopView resets an out-of-range
     * position to 0 before reading it.
     */
    private ArrayList<SelectShop> selectShopList;
    private int selectShopPosition;
    private View selectTechnician;
    private View skuLayout;
    private MultipleTextViewGroup skuMTVG;
    private View techSelectedLayout;  // 技师选择已选择布局
    private View techSelectedTechLayout;
    private View techUnselectedLayout;   // 技师选择未选择布局
    private TextView textExtraDesc;
    private TextView textExtraTitle;
    private MultipleTextViewGroup timeMTVG;
    /**
     * Full time strings (yyyy-MM-dd HH:mm:00.000) shown in timeMTVG, index-aligned with its labels
     * so a tapped tag maps back to appointTime.
     */
    private ArrayList<String> timeSelectedLists;
    private View timeTechLayout;
    /**
     * Item total only: unit price (member price when the VIP box is ticked or the price shows VIP)
     * times quantity, without visit fee, extra fee or coupon.
     */
    private double totalMoney;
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
    /**
     * Wallet row label, filled with the balance by loadUserWalletInfo and refreshTotalMoneyStatus.
     * The wallet button is visible only for a balance above zero with the VIP purchase unticked.
     */
    private TextView tvPayWallet;
    /**
     * Shown when the wallet balance does not cover the amount due, i.e. when setPaySelected lets
     * the wallet combine with another method.
     */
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
    private TextView tvShopComment;
    private TextView tvShopOrderNum;
    private TextView tvShopReset;
    private TextView tvShopScore;
    private TextView tvShopTechAge;
    private TextView tvShopTechName;
    private TextView tvShopTechNative;
    private TextView tvShopTechShop;
    private TextView tvSkuName;
    private TextView tvTechAge;
    private TextView tvTechName;
    private TextView tvTechNative;
    private TextView tvTechReset;
    private TextView tvTechShop;
    private TextView tvTechView;
    private TextView tvTimeView;
    private TextView tvVipBill;
    //布局控件
    private TextView txt_coupon;
    private TextView txt_coupon_sm;
    /**
     * Discount offered together with the VIP purchase; while the VIP box is ticked it replaces the
     * chosen coupon and the coupon row is disabled.
     */
    private Coupon vipCouponDiscount;
    /**
     * Id returned by vip_precreate; sent with the order submission and with the merged VIP prepay.
     */
    private String vipLogId;
    /**
     * Wallet balance; -1 means not loaded yet, which makes refreshTotalMoneyStatus and
     * refreshBuyBtnStatus call loadUserWalletInfo. While it is -1, setPaySelected computes a
     * shortfall and treats the wallet as a partial method.
     */
    private double money_wallet = -1;       // 钱包余额

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the launch extras, builds every view inside mBuyDialog, wires the quantity, SKU,
     * remark, time and pay controls, registers the payment receiver and shows the sheet. Data
     * loading starts from initAddrView (directly or from userToF's login callback), not from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);
        // A recreated activity closes instead of rebuilding, since none of the selection state
        // kept in fields is written by onSaveInstanceState.
        if(savedInstanceState != null){
            finish();
            return;
        }
        // Extras: service_id, a serialized Price whose quantity is the starting count, an optional
        // appointTime and Technician, requirementId, and whether the time was already chosen
        // before this screen.
        Intent intent = getIntent();
        mServiceId = intent.getStringExtra("service_id");
        mPrice = (Price) intent.getSerializableExtra("price");
        appointTime = intent.getStringExtra("appointTime");
        mTechnician = (Technician) intent.getSerializableExtra("technician");
        requirementId = intent.getStringExtra("requirementId");
        isSelectedAppointTime = intent.getBooleanExtra("isSelectedAppointTime", false);
        mProgressDialog = new MyProgressBarDialog(this);

        df = Util.getDecimalFormat();
        setTitle("");
        mBuyDialog = new MyBottomSheetDialog(this);
        mBuyDialog.setCanceledOnTouchOutside(true);
        mBuyDialog.setContentView(R.layout.dialog_buy_layout);
        // Closing the sheet by any route (close button, outside touch, back) ends the activity
        // after 150 ms.
        mBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        finish();
                    }
                }, 150);
            }
        });
        mBuyDialog.findViewById(R.id.buy_btn_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mBuyDialog.dismiss();
            }
        });
        buyRootView = mBuyDialog.findViewById(R.id.bs_dialog_content_layout);
        buyRootView0 = mBuyDialog.findViewById(R.id.buy_dialog_rootview_0);
        ivWaitlistBG = mBuyDialog.findViewById(R.id.buy_iv_waitlist_bg);
        // Sized here and again on configuration changes; the height depends on the screen and on
        // the waitlist banner.
        resetRootViewMaxHeight();

        mScrollView = (NestedScrollView) mBuyDialog.findViewById(R.id.buy_scrollview);
        tvPriceIcon = (ImageView) mBuyDialog.findViewById(R.id.buy_price_item_iv_icon);
        tvPriceName = (TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_name);
        tvSkuName = (TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_sku);
        tvPrice = (TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_price);
        tvPriceUnit = (TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_price_unit);
        tvBuyNum = (TextView) mBuyDialog.findViewById(R.id.buy_price_item_tv_buy_num);
        ivReduce = (ImageView) mBuyDialog.findViewById(R.id.buy_price_item_buy_reduce);
        ivAppend = (ImageView) mBuyDialog.findViewById(R.id.buy_price_item_buy_append);
        MyTextUtil.setViewBackgroundDrawable(tvBuyNum, 0xffefefef, 3);
        tvBuyNum.setTextColor(0xff090909);
        // Quantity steppers; both reset the coupon and extra info and reload the shop list or the
        // extra fee.
        ivReduce.setOnClickListener(new MySubItemReduceClickListener(tvBuyNum));
        ivAppend.setOnClickListener(new MySubItemAppendClickListener(tvBuyNum));
        // Tapping the count opens a quantity editor; its callback repeats the stepper follow-up so
        // totals and coupons match the new quantity.
        tvBuyNum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Util.isFastDoubleClick())
                    return;
                try
                {
                    String str = tvBuyNum.getText().toString();
                    if (MyTextUtil.isEmptyString(str))
                    {
                        return;
                    }
                    // A non-numeric count throws here and is swallowed by the catch below, leaving
                    // the quantity unchanged.
                    int quanity = Integer.parseInt(str);
                    new EditPriceQuantityDialog(BuyFastActivity.this, mPrice, quanity, quantity -> {
                        mPrice.setQuantity(quantity);
                        tvBuyNum.setText(String.valueOf(quantity));
                        // Zeroed because the follow-up chain ends in
                        // refreshTotalMoneyStatus(true), which asks the server for coupons against
                        // the new total.
                        couponsAmount = 0;
                        clearExtraJsonParam();
                        // Quick prices with selectable shops reload the shop list, which loads the
                        // extra fee itself; other prices go straight to the extra fee.
                        if (canLoadShopList()) {
                            loadSelectShopList();
                            return;
                        }
                        loadDynamicExtraFee();
                    });
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        skuLayout = mBuyDialog.findViewById(R.id.buy_sku_layout);
        skuMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_sku_mtvg);
        noteImgList = new ArrayList<>();
        mRemarkMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_remark_mtvg);
        mRemarkEdit = (ScrollEditTextView) mBuyDialog.findViewById(R.id.buy_edit_remark);
        // Tags toggle independently; the list is stored so refreshOptionalNoteAndQuickLayout can
        // restore the selection after rebuilding the row.
        mRemarkMTVG.setOnMultipleTVItemClickListener((view, position) -> {
            mRemarkMTVG.toggleMultipleSelectedIndex(position);
            remarkSelectedList = mRemarkMTVG.getSelectedList();
        });
        noteImgRecyclerView = (RecyclerView) mBuyDialog.findViewById(R.id.buy_note_img_recyclerview);
        // Note images scroll horizontally, with the add tile after the images (see
        // MyNoteImgAdapter).
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        noteImgRecyclerView.setLayoutManager(layoutManager);

        tvTimeView = (TextView) mBuyDialog.findViewById(R.id.buy_select_time_tv);
        tvTechView = (TextView) mBuyDialog.findViewById(R.id.buy_select_technician_tv);
        timeTechLayout = mBuyDialog.findViewById(R.id.buy_select_time_tech_layout);
        timeMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_first_time_mtvg);
        mBuyDialog.findViewById(R.id.select_buy_time_text_time).setOnClickListener(this);
        // Time tags map by index into timeSelectedLists. The extra info is cleared and the time
        // marked as chosen, then the follow-up loads shops or checks the default technician for
        // the new time.
        timeMTVG.setOnMultipleTVItemClickListener((view, position) -> {
            try
            {
                timeMTVG.setSelectedIndex(position);
                // Guard for tags with no matching entry, such as the presale placeholder set by
                // refreshPresaleTime after clearing timeSelectedLists.
                if (timeSelectedLists != null && position < timeSelectedLists.size()){
                    appointTime = timeSelectedLists.get(position);
                }
                jsonParam = "";
                isSelectedAppointTime = true;
                if (canLoadShopList()) {
                    loadSelectShopList();
                    return;
                }
                loadDefultAvalibleTechnician();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        });
        // Technician block: unselected prompt, selected card and the inner card body;
        // refreshTechnicianShowin decides which of them are visible.
        selectTechnician = mBuyDialog.findViewById(R.id.buy_select_service_technician);
        techUnselectedLayout = mBuyDialog.findViewById(R.id.buy_select_techinican_unselected_layout);
        techSelectedLayout = mBuyDialog.findViewById(R.id.buy_select_techinican_selected_layout);
        techSelectedTechLayout = mBuyDialog.findViewById(R.id.buy_select_techinican_selected_tech_layout);
        mBuyDialog.findViewById(R.id.select_buy_tech_text_time).setOnClickListener(this);
        tvTechName = (TextView) mBuyDialog.findViewById(R.id.buy_tech_tv_name);
        tvTechAge = (TextView) mBuyDialog.findViewById(R.id.buy_tech_tv_age);
        tvTechNative = (TextView) mBuyDialog.findViewById(R.id.buy_tech_tv_native);
        tvTechShop = (TextView) mBuyDialog.findViewById(R.id.buy_tech_tv_shop);
        tvTechReset = (TextView) mBuyDialog.findViewById(R.id.buy_tech_btn_reset);
        tvTechReset.setOnClickListener(this);

        // Shop block, shown only when canLoadShopList() holds; refreshSelectShopView fills the
        // card from selectShopList.
        selectShopLayout = mBuyDialog.findViewById(R.id.buy_select_service_shop);
        selectShopItemLayout = mBuyDialog.findViewById(R.id.buy_select_shop_selected_tech_layout);
        ivShopPic = (ImageView) mBuyDialog.findViewById(R.id.buy_select_shop_icon);
        tvShopTechName = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_tv_name);
        tvShopTechAge = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_tech_tv_age);
        tvShopTechNative = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_tech_tv_native);
        tvShopTechShop = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_tech_tv_shop);
        tvShopScore = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_service_tv_score);
        tvShopOrderNum = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_service_tv_order_num);
        tvShopComment = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_service_tv_comment);
        tvShopReset = (TextView) mBuyDialog.findViewById(R.id.buy_select_shop_btn_reset);
        tvShopReset.setOnClickListener(this);

        // Extra-info row, shown when the service asks for it, titled with getExtraLabel; tapping
        // the description opens the extra-info page.
        selectExtra = mBuyDialog.findViewById(R.id.buy_select_service_extra);
        textExtraTitle = (TextView) mBuyDialog.findViewById(R.id.buy_tv_select_extra_title);
        textExtraDesc = (TextView) mBuyDialog.findViewById(R.id.buy_tv_select_extra_desc);
        textExtraDesc.setOnClickListener(this);
        // Extra-fee rows, the visit-fee row and the VIP discount row; refreshTotalMoneyStatus sets
        // their visibility and refreshExtraLayout counts them.
        extrafeeLayout = (LinearLayout) mBuyDialog.findViewById(R.id.buy_price_extrafee_layout);
        ivTechnician = (ImageView) mBuyDialog.findViewById(R.id.buy_select_technician_icon);
        layoutShangmenfei = mBuyDialog.findViewById(R.id.buy_price_shangmenfei_layout);
        tvShangmenfei = (TextView) mBuyDialog.findViewById(R.id.buy_price_shangmenfei);
        tvShangmenfeiName = (TextView) mBuyDialog.findViewById(R.id.buy_price_shangmenfei_name);
        tvShangmenfei_sm = (TextView) mBuyDialog.findViewById(R.id.buy_price_shangmenfei_sm);
        layoutVip = mBuyDialog.findViewById(R.id.buy_price_vip_layout);
        tvVipBill = (TextView) mBuyDialog.findViewById(R.id.buy_price_vip_bill);
        btnBuy = (TextView) mBuyDialog.findViewById(R.id.buy_btn_buy);
        btnBuy.setOnClickListener(this);
        mBuyDialog.findViewById(R.id.buy_btn_instruc).setOnClickListener(this);

        // Coupon row; hidden when there is no coupon and none available, disabled while the VIP
        // discount is applied.
        couponsLayout = mBuyDialog.findViewById(R.id.buy_select_coupons);
        couponsLayout.setOnClickListener(this);
        tvClickCouponMoney = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_bill);
        tvManualCoupon = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_manual);
        txt_coupon = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_text);
        txt_coupon_sm = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_text_sm);
        ivCouponsArrow = (ImageView) mBuyDialog.findViewById(R.id.select_buy_coupons_image_arrow);
        priceBillAllLayout = mBuyDialog.findViewById(R.id.buy_price_bill_all_layout);

        // Rejects emoji and caps the remark length by rolling back to the last accepted text.
        mRemarkEdit.addTextChangedListener(new MyTextWatcher());
        mRemarkEdit.setNestedScrollView(mScrollView);
        mRemarkEdit.clearFocus();

        dwvipPriceLayout = mBuyDialog.findViewById(R.id.buy_vip_price_layout);
        dwvipPriceTvBill = (TextView) mBuyDialog.findViewById(R.id.buy_vip_price_tv_bill);

        // dw vip
        dwvipLayout = mBuyDialog.findViewById(R.id.buy_dwvip_layout);
        // VIP purchase offer views; loadShowVipTip decides whether the offer shows and fills
        // title, content, unit and fee.
        tvDwvipBill = (TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_bill);
        tvDwvipUnit = (TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_unit);
        tvDwvipTitle = (TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_title);
        tvDwvipContent = (TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_content);
        tvDwvipDiscountBill = (TextView) mBuyDialog.findViewById(R.id.buy_dwvip_tv_discount_bill);
        ivDwvipCheckbox = (ImageView) mBuyDialog.findViewById(R.id.buy_dwvip_iv_checkbox);
        dwvipCheckboxLayout = mBuyDialog.findViewById(R.id.buy_dwvip_checked_layout);
        ivDwvipCheckbox.setOnClickListener(this);
        mBuyDialog.findViewById(R.id.buy_dwvip_iv_sm).setOnClickListener(this);

        // 初始化支付的方式
        initPayLayout();
        // Without a user the screen waits for local login; with one it loads addresses, which in
        // turn loads the service and everything after it.
        mUser = UserManager.getInstance(this).getUserInfo();
        if (mUser == null)
        {
            userToF();
        } else
        {
            initAddrView();
        }
        // 注册广播接收器
        mReceiver = new MyBroadcastReceiver();
        // Actions cover WeChat, Alipay and Zhima prepay readiness and outcomes, wallet info, the
        // first-order coupon URL and cancellation of the pay dialog; all are handled in
        // MyBroadcastReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER");
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT");
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER");
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER");
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT");
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT");
        intentFilter.addAction("com.android.daoway.ACTION_USER_WALLET_INFO");
        intentFilter.addAction("com.android.daoway.ACTION_USER_LOAD_COUPON_URL");
        intentFilter.addAction("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG");
        myRegisterReceiver(this, mReceiver, intentFilter);

        // 设置窗体布局改变的监听
        Window window = mBuyDialog.getWindow();
        // Keyboard tracking: the window height minus the visible frame height is taken as keyboard
        // height. Below 150 dp the keyboard counts as closed and the remark loses focus; e.g. a
        // 2000 px root with a 1300 px visible frame gives 700 px, so focus stays.
        if (window != null) {
            final View rootView = window.getDecorView().getRootView();
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int bodyHeight = rootView.getRootView().getHeight();
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    int keyBoardHeight = bodyHeight - (rect.bottom - rect.top);
                    if (keyBoardHeight < DisplayUtil.dip2px(BuyFastActivity.this, 150)) {
                        // 键盘收起
                        if (mRemarkEdit != null)
                            mRemarkEdit.clearFocus();
                    }
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        // Showing the sheet is the last step; the data chain started from initAddrView runs
        // asynchronously after this.
        mBuyDialog.show();
    }

    /**
     * Looks up the payment views, routes both copies of each third-party button to the same click
     * handler, gives the buttons and the second block rounded backgrounds and applies the scaling
     * rule.
     */
    private void initPayLayout() {
        payLine = mBuyDialog.findViewById(R.id.buy_dialog_pay_line);
        payLayout = mBuyDialog.findViewById(R.id.buy_select_pay_layout);
        asLayout = (ASLinearLayout) mBuyDialog.findViewById(R.id.buy_select_pay_aslayout);
        btnPayAlipay = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay);
        btnPayAlipayCheckbox = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay_checkbox);
        btnPayAlipaySM = (TextView) mBuyDialog.findViewById(R.id.buy_select_pay_tv_alipay_sm);
        btnPayAlipay_2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay_2);
        btnPayAlipayCheckbox_2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_alipay_checkbox_2);
        btnPayAlipaySM_2 = (TextView) mBuyDialog.findViewById(R.id.buy_select_pay_tv_alipay_sm_2);
        btnPayWX = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx);
        btnPayWXCheckbox = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx_checkbox);
        btnPayWXSM = (TextView) mBuyDialog.findViewById(R.id.buy_select_pay_tv_wx_sm);
        btnPayWX_2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx_2);
        btnPayWXCheckbox_2 = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wx_checkbox_2);
        btnPayWXSM_2 = (TextView) mBuyDialog.findViewById(R.id.buy_select_pay_tv_wx_sm_2);

        payOtherLine = mBuyDialog.findViewById(R.id.buy_select_pay_other_line);
        payOtherLayout = (ASLinearLayout) mBuyDialog.findViewById(R.id.buy_select_pay_other_layout);
        btnPayZhima = mBuyDialog.findViewById(R.id.buy_select_pay_btn_zhima);
        payZhimaLine = mBuyDialog.findViewById(R.id.buy_select_pay_zhima_line);
        btnPayWallet = mBuyDialog.findViewById(R.id.buy_select_pay_btn_wallet);
        payWalletLine = mBuyDialog.findViewById(R.id.buy_select_pay_wallet_line);
        tvPayWallet = (TextView) mBuyDialog.findViewById(R.id.buy_select_pay_tv_wallet);
        tvPayWalletSM = (TextView) mBuyDialog.findViewById(R.id.buy_select_pay_tv_wallet_sm);
        btnPayOpen = (ASLinearLayout) mBuyDialog.findViewById(R.id.buy_select_pay_btn_open_layout);
        mBuyDialog.findViewById(R.id.buy_select_pay_btn_open).setOnClickListener(this);
        btnPayAlipay.setOnClickListener(this);
        btnPayAlipay_2.setOnClickListener(this);
        btnPayWX.setOnClickListener(this);
        btnPayWX_2.setOnClickListener(this);
        btnPayZhima.setOnClickListener(this);
        btnPayWallet.setOnClickListener(this);
        btnPayAlipay.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        btnPayAlipay_2.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        btnPayWX.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        btnPayWX_2.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        payOtherLayout.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        refreshPayScaleEnable();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Checks a pending third-party payment one second after the screen returns to the foreground;
     * checkOrderPayState does nothing unless a pay app was launched (isNeedCheckPayId with a
     * payId).
     */
    @Override
    protected void onStart() {
        super.onStart();
        new Handler().postDelayed(this::checkOrderPayState, 1000);
    }

    /**
     * Recomputes everything whose size depends on the screen: sheet heights, SKU and remark tag
     * rows, the address dialog and the width of the folded Alipay tip.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        resetRootViewMaxHeight();
        refreshPriceSkuView();
        refreshOptionalNoteAndQuickLayout();
        if (mSelectedAddrDialog != null) {
            mSelectedAddrDialog.resetRootViewHeight();
        }
        refreshPayScaleEnable();
    }

    // 重新设置底部弹层的最大高度
    private void resetRootViewMaxHeight() {
        // Sheet height is screen height minus 0.338 of screen width: a 1080×2400 px screen gives
        // 2400 − 365.04 = 2034 px. The outer root adds a 15 dp gap, plus 27 dp (scaled) when a
        // technician waitlist time needs the taller banner.
        if (buyRootView != null && buyRootView0 != null) {
            int maxH = (int) (Util.getScreenHeight(BuyFastActivity.this) - Util.getScreenWidth(BuyFastActivity.this) * 0.338);
            buyRootView.getLayoutParams().height = maxH;
            // buyRootView0是高度是wrap时外层的根布局
            int jg = DisplayUtil.dip2px(BuyFastActivity.this, 15.0F);
            if (mTechnician != null && isWaitListTime) {
                ivWaitlistBG.getLayoutParams().height = DisplayUtil.dip2px_scale(BuyFastActivity.this, 56.0F);
                jg = jg + DisplayUtil.dip2px_scale(BuyFastActivity.this, 27.0F);
            }
            buyRootView0.getLayoutParams().height = maxH + jg;
        }
    }

    // 重置两端平滑布局是否响应屏幕比例
    private void refreshPayScaleEnable() {
        // Auto-scaling applies only on screens below the 600 width class whose
        // isScreenWHMaximumRate(…, 1.5f) check passes; all three scaling layouts follow the same
        // flag.
        if (asLayout != null && payOtherLayout != null && btnPayOpen != null) {
            boolean isScaleEnable = !Util.isScreenWidth600(BuyFastActivity.this) && Util.isScreenWHMaximumRate(BuyFastActivity.this, 1.5f);
            asLayout.setAutoScaleEnable(isScaleEnable);
            payOtherLayout.setAutoScaleEnable(isScaleEnable);
            btnPayOpen.setAutoScaleEnable(isScaleEnable);
        }
        //设置文案的最大宽度
        if (btnPayAlipaySM_2 != null) {
            // Caps the folded Alipay tip width: wide screens use the full width minus 191 dp,
            // others the width less 30 dp of margins minus 161 dp scaled. On a 1080 px screen at
            // density 3, with scaled dp equal to plain dp, that is 1080 − 90 − 483 = 507 px.
            int maxW;
            int jg;
            if (Util.isScreenWidth600(BuyFastActivity.this)) {
                maxW = Util.getScreenWidth(BuyFastActivity.this);
                jg = DisplayUtil.dip2px(this, 191.0F);
            } else {
                maxW = Util.getScreenWidth(BuyFastActivity.this) - DisplayUtil.dip2px(this, 30.0F);
                jg = DisplayUtil.dip2px_scale(this, 161.0F);
            }
            int mw = maxW - jg;
            btnPayAlipaySM_2.setMaxWidth(mw);
        }
    }



    /**
     * Handles clicks by view id for the views registered with setOnClickListener(this). The buy
     * branch runs its checks in a fixed order and reaches checkUserLoginStatus only when all pass;
     * each failing check shows one message and stops.
     */
    @Override
    protected void myOnClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.buy_btn_buy) {

            // Nothing happens on buy before the service has loaded.
            if (this.mService != null) {

                if (!TextUtils.equals(priceType, "ONLINE")
                        && !TextUtils.equals(priceType, "OFFLINE")) {
                    //非线上到店服务，才需要判断地址
                    if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {
                        //地址为空，弹出地址选择对话框
                        showChangeAddressDialog(null, true);
                        return;

                    } else if (!ca.isVerify()) {
                        //地址是审核中状态
                        showChangeAddressDialog(ca.getUserAddressId(), false);
                        return;
                    }

                }

                //服务项目具备目的地
                if (this.mService.isHasDstAddr()) {

                    // HOME_GET prices make the destination optional: if the buyer never opened the
                    // destination block, the service address is reused as destination.
                    if (TextUtils.equals(mPrice.getPriceType(), "HOME_GET")) {
                        if (dstAddressLayout.getVisibility() == View.VISIBLE) {
                            if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                                this.showAlertDialog("请选择配送地址");
                                return;
                            }
                        } else {
                            dstAddr = ca;
                        }
                    } else {
                        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
                            this.showAlertDialog("请选择目标地址");
                            return;
                        }
                    }
                }

                if (this.mService.getNeedAppointTime() == 1) {
                    //需要预约时间的服务项
                    if (MyTextUtil.isEmptyString(appointTime)
                            && mPrice.getPresale() != 1) {//预售项目可不选时间下单
                        this.showAlertDialog("请选择服务时间");
                        return;
                    }
                }

                if (canLoadShopList()) {
                    //商户待选列表已加载，这里需要判断用户是否选择了商户
                    if (selectShopList == null || selectShopList.isEmpty()) {
                        this.showAlertDialog("请选择服务商家");
                        return;

                    }
                }

                if (this.mService.isShowExtraLayout()) {
                    //需要额外信息的订单
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        this.showAlertDialog(String.format("请设置%s！", this.mService.getExtraLabel()));
                        return;
                    }
                }

                double minMoney;//最低起订消费金额
                double selectedMount;//已选总消费金额
                int minQuantity;//最低起订数量
                int selectedQuantity;//已选总数量

                // Example: minBuyNum 3 with quantity 2 asks for one more item; a minimum of 100
                // with 2 × 30 selected asks for 40 more. The money check uses the VIP-aware unit
                // price only, not fees or coupons.
                minMoney = this.mService.getMinBuyPrice();
                minQuantity = mPrice.getMinBuyNum();
                //计算总金额
                selectedQuantity = mPrice.getQuantity();
                selectedMount = 0;
                selectedMount += selectedQuantity * mPrice.getVipPriceCheck();

                // A zero quantity skips the count check.
                if (selectedQuantity > 0 && minQuantity > selectedQuantity) {
                    //起订数量大于已选数量
                    this.showAlertDialog("该项目" + minQuantity + "个起购，还需增加"
                            + (minQuantity - selectedQuantity) + "个即可下单");
                    return;
                }

                // Both sides are rounded so floating-point noise in the product cannot block an
                // order that meets the minimum exactly.
                minMoney = ArithTool.round(minMoney);
                selectedMount = ArithTool.round(selectedMount);

                if (minMoney > selectedMount) {

                    this.showAlertDialog("该店铺" + minMoney + "元起购，请添加"
                            + ArithTool.sub(minMoney, selectedMount) + "元服务即可下单");
                    return;
                }
            } else {
                return;
            }


            // Passing every check leads to the phone-certification check and then to the upload
            // and submit chain.
            checkUserLoginStatus();

        } else if (viewId == R.id.buy_btn_instruc) {

            // Purchase notes page; setBuyDialogStatus is passed as its status listener to shrink
            // the sheet behind it.
            MyWebViewDialog dialog = new MyWebViewDialog(this, "https://www.homeservice.example/app/xuzhi.html", this::setBuyDialogStatus);
            dialog.show();

        } else if (viewId == R.id.buy_btn_append_dst_address) {

            // Reveals the destination block; the remove action hides it again and drops dstAddr.
            tvAppendDstAddr.setVisibility(View.GONE);
            dstAddressLayout.setVisibility(View.VISIBLE);

        } else if (viewId == R.id.buy_dst_address_remove) {

            dstAddr = null;
            tvAppendDstAddr.setVisibility(View.VISIBLE);
            dstAddressLayout.setVisibility(View.GONE);

        } else if (viewId == R.id.select_buy_time_text_time) {

            if (this.mService != null) {
                // Null means the address has no city or building failed; the helper has already
                // shown a message.
                String technicianRequestData = getTechnicianRequestData();
                //技师列表的请求参数
                if (MyTextUtil.isEmptyString(technicianRequestData)) {
                    return;
                }

                // Time picker (request 1) receives both request payloads, the current technician
                // and time, and the amounts; its result is handled in onActivityResult together
                // with request 2.
                Intent intent = new Intent(this, SelectBuyTimeActivity.class);

                intent.putExtra("appointmentTips", this.mService.getAppointmentTips());
                intent.putExtra("technician_request_data", technicianRequestData);
                intent.putExtra("time_request_data", getTimeRequestData());

                if (this.mTechnician != null) {
                    intent.putExtra("technician", mTechnician);
                    intent.putExtra("technician_id", mTechnician.getDwid());
                    intent.putExtra("isTechTime", mTechnician.isSelected());
                }

                intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
                intent.putExtra("isDynamicPricing", this.mService.isDynamicPricing());
                intent.putExtra("service_id", this.mService.getId());
                intent.putExtra("appointTime", appointTime);
                intent.putExtra("serviceName", this.mService.getTitle());
                intent.putExtra("priceIds", this.mPrice.getPriceId());
                intent.putExtra("price_total_item", totalMoney);
                intent.putExtra("price_fixfee", fixFee);
                // Presale prices let the picker clear the time.
                intent.putExtra("isCanCancelTime", this.mPrice.getPresale() == 1);
                startActivityForResult(intent, 1);

            }

        } else if (viewId == R.id.buy_tech_btn_reset || viewId == R.id.select_buy_tech_text_time) {

            // The technician picker opens only when the service allows choosing a technician.
            if (this.mService != null && this.mService.isCanChooseTechnician()) {
                //只有后台服务设置了用户可以选择技师，才能选择技师
                loadAvalibleTechnician();

            }
        } else if (viewId == R.id.buy_select_shop_btn_reset) {
            // The shop picker needs a time; its request 331 result copies the application-wide
            // shop list.
            if (!MyTextUtil.isEmptyString(this.appointTime)) {
                String requestParam = getSelectShopRequestParams();
                Intent intent = new Intent(this, SelectServiceShopActivity.class);
                intent.putExtra("requestParams", requestParam);
                if (this.ca != null) {
                    intent.putExtra("city", this.ca.getCity());
                }

                startActivityForResult(intent, 331);
            }

        } else if (viewId == R.id.buy_select_technician_tv) {

            //指派技师提示
            MyAlertDialog alertDialog = new MyAlertDialog(this);
            // Explains preferred assignment of the chosen technician; the dialog has only an
            // acknowledge button.
            alertDialog.setTitle("优先指派");
            alertDialog.setMessage("商家将优先安排您所选的技师为您服务，若该技师行程已满，商家将会为您指派其他服务人员或与您协商修改服务时间。");
            alertDialog.setPositiveButton("我知道了", null);
        } else if (viewId == R.id.buy_tv_select_extra_desc) {
            //设置额外信息
            if (this.mService != null) {
                // Extra info depends on the time, so the page cannot open without one; the order
                // context below also cuts appointTime.
                if (MyTextUtil.isEmptyString(this.appointTime)) {
                    this.showAlertDialog("请先选择预约时间");
                    return;
                }

                String url = this.mService.getExtraUrl();

                if (url != null) {
                    // Builds the page URL: money=extraFee, then param (URL-encoded jsonParam) when
                    // present, then daoway_params, a URL-encoded JSON of address, destination,
                    // technician, note, time and the item. A base URL already holding '?' gets
                    // '&money=' instead of '?money='.
                    StringBuilder param = new StringBuilder();

                    param.append(url);
                    if (url.contains("?")) {
                        param.append("&money=");
                        param.append(extraFee);
                    } else {
                        param.append("?money=");
                        param.append(extraFee);
                    }

                    // Reopening after a clear restores the last value the page returned.
                    if (MyTextUtil.isEmptyString(jsonParam)) {
                        jsonParam = jsonParamTemp;
                    }

                    //自定义参数部分
                    if (!MyTextUtil.isEmptyString(jsonParam)) {
                        try {
                            param.append("&");

                            param.append("param=");
                            param.append(URLEncoder.encode(jsonParam, "UTF-8"));

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }

                    //当前订单的关联数据
                    try {
                        JSONObject obj = new JSONObject();
                        if (ca != null) {
                            obj.put("lat", ca.getLat());
                            obj.put("lng", ca.getLot());
                            obj.put("contact_person", ca.getContactPerson());
                            obj.put("gender", ca.getGender());
                            obj.put("phone", ca.getPhone());
                            obj.put("address", String.format("%s %s%s %s",
                                                             ca.getCity(),
                                                             ca.getArea(),
                                                             ca.getName(),
                                                             ca.getDoorNum()));
                        }

                        if (dstAddr != null) {
                            String dstCity = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
                            String dstArea = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
                            String dstStreet = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());

                            obj.put("dst_city", dstCity);
                            obj.put("dst_street", dstStreet);
                            obj.put("dst_house", dstAddr.getDoorNum());
                            obj.put("dst_address", String.format("%s %s%s %s",
                                                                 dstCity,
                                                                 dstArea,
                                                                 dstStreet,
                                                                 dstAddr.getDoorNum()));
                            obj.put("dst_communityId", dstAddr.getCommunityId());
                            obj.put("dst_contactPerson", dstAddr.getContactPerson());
                            obj.put("dst_phone", dstAddr.getPhone());
                            obj.put("dst_lat", dstAddr.getLat());
                            obj.put("dst_lng", dstAddr.getLot());

                        }

                        if (mTechnician != null) {
                            //有指派技师
                            if (mTechnician.isSelected()) {
                                //已选取了技师
                                obj.put("technician_id", mTechnician.getTechnicianId());
                            }

                        }

                        String remark = mRemarkEdit.getText().toString().trim();
                        if (!MyTextUtil.isEmptyString(remark)) {
                            obj.put("note", remark);

                        }
                        // The time loses its last four characters, so yyyy-MM-dd HH:mm:00.000
                        // becomes yyyy-MM-dd HH:mm:00.
                        obj.put("appoint_time", appointTime.substring(0, appointTime.length() - 4));

                        JSONArray orderItemArray = new JSONArray();
                        //项目列表参数
                        if (mPrice.getQuantity() > 0) {

                            JSONObject item = new JSONObject();
                            item.put("item_picUrl", mPrice.getPicUrl());
                            item.put("item_name", mPrice.getName());
                            item.put("item_count", mPrice.getQuantity());
                            item.put("item_price", mPrice.getVipPriceCheck());
                            item.put("item_unit", mPrice.getPriceUnit());
                            item.put("item_id", mPrice.getPriceId());
                            if (!MyTextUtil.isEmptyString(mPrice.getThirdId())) {
                                //第三方的id
                                item.put("third_id", mPrice.getThirdId());
                            }

                            orderItemArray.put(item);

                        }

                        obj.put("order_item", orderItemArray);

                        String joinParams = obj.toString();

                        param.append("&daoway_params=");
                        param.append(URLEncoder.encode(joinParams, "UTF-8"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String finalUrl = param.toString();

                    //打开到网页界面
                    Intent intent = new Intent(this, BannerWebviewActivity.class);
                    intent.putExtra("url", finalUrl);

                    // Request 101; result code 201 brings back extraFee and jsonParam.
                    startActivityForResult(intent, 101);
                }
            }
        } else if (viewId == R.id.buy_btn_back) {

            if (!MyTextUtil.isEmptyString(orderId)) {
                //已经生成了订单
                toOrderListPage();
            } else {
                finish();

            }
        } else if (viewId == R.id.buy_layout_address_view) {

            // Tapping the address opens the dialog in one of three modes: the pending-review
            // address by its id, change address, or fill in a first address.
            if (ca != null && !MyTextUtil.isEmptyString(ca.getCommunityId())) {
                //已经选择了地址
                if (!ca.isVerify()) {
                    //未审核的地址，显示审核中的状态
                    showChangeAddressDialog(ca.getUserAddressId(), false);

                } else {
                    showChangeAddressDialog(null, false);
                }
            } else {
                showChangeAddressDialog(null, true);
            }
        } else if (viewId != R.id.buy_dst_address_layout) {
            if (viewId == R.id.buy_select_coupons) {

                if (this.mService != null) {
                    //显示可用优惠券列表
                    Intent intent = new Intent(this, MyCouponsActivity.class);
                    intent.putExtra("fromActivity", "SelectBuyPaymentActivity");


                    // The coupon screen (request 11092) is given the bill before coupons, e.g. 100
                    // items + 10 visit fee + 5 extra = 115.
                    intent.putExtra("money", ArithTool.round(totalMoney + fixFee + extraFee));
                    //服务id
                    intent.putExtra("serviceId", this.mService.getId());
                    intent.putExtra("ignoreMinBill", true);
                    intent.putExtra("priceIds", mPrice.getPriceId());
                    intent.putExtra("techId", getToBuyTechId());
                    intent.putExtra("referer", "create_order");
                    startActivityForResult(intent, 11092);

                } else {
                    //不具备服务项，不让选择优惠券
                    return;
                }

            } else if (viewId == R.id.buy_select_pay_btn_open) {

                // Expands the second payment block; the scroll is posted so it runs after the
                // newly visible views are laid out.
                btnPayOpen.setVisibility(View.GONE);
                payOtherLayout.setVisibility(View.VISIBLE);
                payOtherLine.setVisibility(View.VISIBLE);

                new Handler().post(() -> {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                });

            } else if (viewId == R.id.buy_select_pay_btn_alipay || viewId == R.id.buy_select_pay_btn_alipay_2) {
                //选择支付宝
                setPaySelected(btnPayAlipay, false);
            } else if (viewId == R.id.buy_select_pay_btn_wx || viewId == R.id.buy_select_pay_btn_wx_2) {
                //微信支付
                setPaySelected(btnPayWX, false);
            } else if (viewId == R.id.buy_select_pay_btn_zhima) {
                //芝麻信用支付
                setPaySelected(btnPayZhima, false);
            } else if (viewId == R.id.buy_select_pay_btn_wallet) {
                // All pay buttons, including the folded copies, go through setPaySelected with the
                // main view, so selection state lives only on btnPayAlipay, btnPayWX, btnPayZhima
                // and btnPayWallet. A wallet tap toggles when the balance falls short.
                setPaySelected(btnPayWallet, false);
            } else if (viewId == R.id.buy_dwvip_iv_checkbox) {
                //点击会员选择框
                view.setSelected(!view.isSelected());
                // Ticking VIP re-runs the totals; with the box ticked refreshTotalMoneyStatus
                // skips the coupon request and applies the VIP discount instead.
                setDwvipLayoutCheckedStatus(view.isSelected());
                refreshTotalMoneyStatus(true);

            } else if (viewId == R.id.buy_dwvip_iv_sm) {
                // Builds a dialog showing the image whose address loadShowVipTip stored in
                // tvDwvipTitle's tag, with a close icon below.
                Dialog dialog = new Dialog(this, R.style.dialog_no_title);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout contentLayout = new LinearLayout(this);
                contentLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                final ImageView imageView = new ImageView(BuyFastActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
                // Image width is min(screen − 70 dp, 344 dp); the height follows the bitmap ratio,
                // e.g. a 600×900 bitmap at 900 px width gets 1350 px.
                int imageWidth = Math.min(Util.getScreenWidth(BuyFastActivity.this) - DisplayUtil.dip2px(BuyFastActivity.this, 70),
                                          DisplayUtil.dip2px(BuyFastActivity.this, 344));
                lp.width = imageWidth;
                imageView.setLayoutParams(lp);

                MyImageLoader.getInstance().loadBitmap(BuyFastActivity.this, tvDwvipTitle.getTag(), b -> {
                    if (b != null) {
                        int bW = b.getWidth();
                        int bH = b.getHeight();
                        if (bW > 0 && bH > 0) {
                            float scale = bH / (float) bW;
                            imageView.getLayoutParams().height = (int) (scale * imageWidth);//按图片宽高比设置图片的高度
                            imageView.setImageBitmap(b);
                        }
                    }
                });

                contentLayout.addView(imageView);

                ImageView ivClose = new ImageView(BuyFastActivity.this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT);
                lp1.topMargin = DisplayUtil.dip2px(BuyFastActivity.this, 20);
                ivClose.setLayoutParams(lp1);
                ivClose.setImageResource(R.mipmap.img_buy_dwvip_sm_dialog_close);

                ivClose.setOnClickListener(v -> dialog.dismiss());

                contentLayout.addView(ivClose);

                dialog.setContentView(contentLayout);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Full-width window so the content is centred across the screen.
                    window.getAttributes().width = Util.getScreenWidth(BuyFastActivity.this);
                }
                dialog.show();
            }
        }
    }

    /**
     * Stores the VIP tick and restyles its frame. Ticking forces a third-party method: when
     * neither Alipay nor WeChat is selected, the wallet is switched off and Alipay selected, since
     * toPayAndBuyVip pays only through WeChat or Alipay and the wallet button hides on the next
     * recalculation while VIP is ticked.
     */
    private void setDwvipLayoutCheckedStatus(boolean checked) {

        isCheckedBuyVipLayout = checked;

        if (checked) {
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color._FDF6E9_171002),
                                                 8,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color._F7D9A1),
                                                 0.5F);

            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_checked);

            if (!btnPayAlipay.isSelected()
                && !btnPayWX.isSelected()) {
                // With a shortfall this call toggles the wallet off; with enough balance the
                // Alipay call below clears it.
                if (btnPayWallet.isSelected()) {
                    setPaySelected(btnPayWallet, false);
                }
                setPaySelected(btnPayAlipay, false);
            }

        } else {
            MyTextUtil.setViewBackgroundDrawable(dwvipCheckboxLayout,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color.translucent),
                                                 8,
                                                 ContextCompat.getColor(BuyFastActivity.this, R.color._F7D9A1),
                                                 0.5F);
            ivDwvipCheckbox.setImageResource(R.mipmap.img_buy_dwvip_item_unchecked);
        }
    }

    /**
     * Builds the query for the shop picker: price, quantity, time cut to 16 characters (yyyy-MM-dd
     * HH:mm), address coordinates and community, then the chosen shop's technician dwid, the shop
     * id, or the preselected technician's dwid. Any exception, such as a missing time, returns
     * what was built so far.
     */
    private String getSelectShopRequestParams() {
        StringBuilder requestParams = new StringBuilder();

        try {
            String priceId = mPrice.getPriceId();//项目id

            int quantity = mPrice.getQuantity();//数量
            String appointmentTime = appointTime.substring(0, 16);
            requestParams.append("priceId=").append(priceId);
            requestParams.append("&quantity=").append(quantity);
            requestParams.append("&appointTime=").append(appointmentTime);

            //查询的地址信息
            if (ca != null) {
                requestParams.append("&manualCity=").append(ca.getCity());
                requestParams.append("&lng=").append(ca.getLot());//经度
                requestParams.append("&lot=").append(ca.getLot());
                requestParams.append("&lat=").append(ca.getLat());//纬度
                if (ca.getCommunityId() != null) {
                    requestParams.append("&communityId=").append(ca.getCommunityId());
                }
            }

            if (this.selectShopList != null && !this.selectShopList.isEmpty()) {
                SelectShop shop = this.selectShopList.get(this.selectShopPosition);

                Technician technician = shop.getSelectedTechnician();

                if (technician != null) {
                    requestParams.append("&dwid=").append(technician.getDwid());
                } else {
                    requestParams.append("&serviceId=").append(shop.getId());
                }
            } else if (mTechnician != null) {

                requestParams.append("&dwid=").append(mTechnician.getDwid());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestParams.toString();
    }

    /**
     * Lays out the pay buttons once the bank pay config answers. With stored payment value 2 and
     * the server's fold flag, the third-party buttons move into the second block; otherwise the
     * main pair shows. Dividers and the expander follow which second-block buttons are visible,
     * and Alipay becomes the default choice.
     */
    private void refreshPayLayoutShowinStatus(boolean didLoadRemoteSetting) {

        int payment = DB.getPayment(BuyFastActivity.this);
        if (payment == 2 && didLoadRemoteSetting) {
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
        // 芝麻支付开关
        if (hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE) {
            payZhimaLine.setVisibility(View.VISIBLE);
        } else {
            payZhimaLine.setVisibility(View.GONE);
        }
        if (btnPayWallet.getVisibility() == View.VISIBLE
            && (btnPayZhima.getVisibility() == View.VISIBLE
                || btnPayWX_2.getVisibility() == View.VISIBLE)) {
            payWalletLine.setVisibility(View.VISIBLE);
        } else {
            payWalletLine.setVisibility(View.GONE);
        }
        // 展开更多支付布局的按钮
        if (payOtherLayout.getVisibility() != View.VISIBLE
            && (btnPayWallet.getVisibility() == View.VISIBLE
                || btnPayZhima.getVisibility() == View.VISIBLE
                || btnPayWX_2.getVisibility() == View.VISIBLE)) {
            btnPayOpen.setVisibility(View.VISIBLE);
        } else {
            btnPayOpen.setVisibility(View.GONE);
        }


        //默认选中支付宝支付
        setPaySelected(btnPayAlipay, false);
    }

    /**
     * Applies a payment choice. m is the wallet balance minus the amount due: wallet 30 against
     * 100 + 10 − 20 = 90 gives −60, so the wallet only covers part and becomes a toggle combined
     * with Alipay or WeChat, while Zhima and wallet exclude each other. With m ≥ 0 every method is
     * exclusive. doSelected forces the wallet on instead of toggling.
     */
    private void setPaySelected(View view, boolean doSelected) {
        if (view == null) return;
        double m = ArithTool.round(money_wallet - (totalMoney + fixFee + extraFee - couponsAmount));
        if (m < 0) {
            if (view == btnPayWallet) {
                if (doSelected)
                    btnPayWallet.setSelected(true);
                else
                    btnPayWallet.setSelected(!btnPayWallet.isSelected());
                // A short wallet is not left alone: Alipay is picked when no third-party method is
                // on.
                if (!btnPayAlipay.isSelected() && !btnPayWX.isSelected()) {
                    btnPayAlipay.setSelected(true);
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }
                if (btnPayZhima.isSelected())
                    btnPayZhima.setSelected(false);
            } else {
                if (view == btnPayAlipay) {
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                } else {
                    btnPayAlipay.setSelected(false);
                    btnPayAlipayCheckbox.setSelected(false);
                    btnPayAlipayCheckbox_2.setSelected(false);
                }
                if (view == btnPayWX) {
                    btnPayWXCheckbox.setSelected(true);
                    btnPayWXCheckbox_2.setSelected(true);
                } else {
                    btnPayWX.setSelected(false);
                    btnPayWXCheckbox.setSelected(false);
                    btnPayWXCheckbox_2.setSelected(false);
                }
                if (view == btnPayZhima)
                    btnPayWallet.setSelected(false);
                else
                    btnPayZhima.setSelected(false);
                view.setSelected(true);
            }
            tvPayWalletSM.setVisibility(View.VISIBLE);
        } else {
            // Balance covers the bill: clear every method, then select only the tapped view and
            // its check marks.
            tvPayWalletSM.setVisibility(View.GONE);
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
        // A wallet tap remembers its third-party partner as the last choice, so reapplying it
        // later reselects that partner and leaves the wallet flag as it is.
        if (btnPayWallet == view) {
            if (btnPayAlipay.isSelected())
                lastSelectedRadioView = btnPayAlipay;
            else if (btnPayWX.isSelected())
                lastSelectedRadioView = btnPayWX;
            else
                lastSelectedRadioView = view;
        } else
            lastSelectedRadioView = view;
        // The button text depends on the method and amount (Zhima, password-free Alipay), so it is
        // refreshed after every change.
        refreshBuyBtnStatus();
    }

    /**
     * Reads whether password-free Alipay is on; the threshold comes from the cached Config, or
     * from loadConfig when none is cached. A failure leaves the password-free wording off.
     */
    private void loadAlipayStatus() {
        UserManager userManager = UserManager.getInstance(this);
        userManager.loadAlipayStatus(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    isNoSecretPayment = data.optBoolean("hasNoPasswordPay");
                    Config config = UserManager.getInstance(BuyFastActivity.this).getConfig();
                    if (config != null) {
                        noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                        refreshBuyBtnStatus();
                    } else {
                        loadConfig();
                    }
                }
            }

            @Override
            public void onFail(String reasonStr, int reasonId, boolean isError) {

            }
        });
    }

    /**
     * Fetches the general config, stores its raw JSON with DB.saveConfig and takes the
     * password-free threshold from it before refreshing the button.
     */
    private void loadConfig() {
        UserManager userManager = UserManager.getInstance(this);
        userManager.loadGeneralConfig(this, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        String s = data.toString();
                        DB.saveConfig(BuyFastActivity.this, s);
                        Config config = GsonFactory.getSingletonGson().fromJson(s, Config.class);
                        if (config != null) {
                            noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                            refreshBuyBtnStatus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String reasonStr, int reasonId, boolean isError) {
            }
        });
    }

    /**
     * Loads the service for the current address and replaces mPrice with the server's matching
     * price, carrying over the SKU name and quantity so the buyer's choices survive. Failure
     * closes the screen; success, even when parsing threw, hands over to setServicePrices, which
     * closes the screen when the service is missing.
     */
    private void loadServiceInfo(String serviceId) {
        mProgressDialog.show();
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        serviceManager.loadServiceInfo(serviceId, null, false, false, ca, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        Gson gson = GsonFactory.getSingletonGson();
                        mService = gson.fromJson(data.toString(), Service1.class);
                        // Cached for the completion page's has_tech flag.
                        hasTechConfirmType0 = mService.getTechConfirmType() == 0;

                        ArrayList<Price> prices = mService.getPrices();
                        for (Price price : prices) {
                            if (TextUtils.equals(price.getId(), mPrice.getId())) {
                                resetPriceSkuInfo(price, mPrice.getSkuName());
                                price.setQuantity(mPrice.getQuantity());
                                mPrice = price;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setServicePrices();
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }

            @Override
            public void onFail(String reasonStr, int reasonId, boolean isError) {
                MyToast.showToast(BuyFastActivity.this, reasonStr);
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
                finish();
            }
        });
    }

    /**
     * Copies a tariff into the price's SKU fields: the one named sName, or, when none matches and
     * the price uses SKUs, the first. Example: tariffs [Small, Large] with sName Large copies
     * Large; sName Medium falls back to Small.
     */
    private void resetPriceSkuInfo(Price price, String sName) {
        ArrayList<SkuPrice> tariffs = price.getTariffs();
        if (tariffs != null && !tariffs.isEmpty()) {
            boolean sel = false;
            if (!MyTextUtil.isEmptyString(sName)) {
                for (SkuPrice skuPrice : tariffs) {
                    if (TextUtils.equals(skuPrice.getName(), sName)) {
                        price.setSkuPrice(skuPrice.getSourcePrice());
                        price.setSkuVipPrice(skuPrice.getVipPrice());
                        price.setSkuName(skuPrice.getName());
                        price.setSkuUnit(skuPrice.getUnit());
                        sel = true;
                        break;
                    }
                }
            }
            if (!sel && price.isHasUseSku()) {
                SkuPrice skuPrice = tariffs.get(0);
                price.setSkuPrice(skuPrice.getSourcePrice());
                price.setSkuVipPrice(skuPrice.getVipPrice());
                price.setSkuName(skuPrice.getName());
                price.setSkuUnit(skuPrice.getUnit());
            }
        }
    }

    /**
     * Configures the sheet once the service is known: SKU row, labels by price type, note images
     * and the extra-info row; then hands over to loadShowVipTip, whose callbacks continue with
     * setServicePrice_2. A price id missing from the service shows an unavailable dialog that
     * closes the screen.
     */
    private void setServicePrices() {
        // Nothing can be shown without both; the screen closes.
        if (mService == null || mPrice == null) {
            finish();
            return;
        }
        ArrayList<Price> prices = mService.getPrices();
        if (prices != null) {
            for (Price price : prices) {
                if (TextUtils.equals(price.getPriceId(), mPrice.getPriceId())) {
                    refreshPriceSkuView();
                    if (TextUtils.equals(mPrice.getRootcategoryid(), "36"))
                        mRemarkEdit.setHint("请简述维修物品情况或传图");
                    // priceType is resolved later in setServicePrice_2, so these labels take
                    // effect when the service is reloaded, e.g. after an address change.
                    if (TextUtils.equals(priceType, "ONLINE")) {
                        tvTimeView.setText("预约时间");
                        tvTechView.setText("预约技师");
                        mRemarkEdit.setMinLines(3);
                        // Clearing the city makes the technician and shop requests that need it
                        // return early or ask for a new address.
                        if (ca != null)
                            ca.setCity(null);
                    } else if (TextUtils.equals(priceType, "OFFLINE")) {
                        tvTimeView.setText("预约时间");
                        tvTechView.setText("预约技师");
                    }
                    if (mService.getShowNoteImg() == 1) {
                        if (noteImgList == null)
                            noteImgList = new ArrayList<>();
                        if (mNoteImgAdapter == null) {
                            mNoteImgAdapter = new MyNoteImgAdapter();
                            noteImgRecyclerView.setAdapter(mNoteImgAdapter);
                        } else
                            mNoteImgAdapter.notifyDataSetChanged();
                        noteImgRecyclerView.setVisibility(View.VISIBLE);
                        // Posted so the tag row is rebuilt after the current layout pass.
                        new Handler().post(this::refreshOptionalNoteAndQuickLayout);
                    } else
                        noteImgRecyclerView.setVisibility(View.GONE);

                    // A fresh service load drops any extra fee and extra info from a previous
                    // address or time.
                    extraFee = 0;
                    jsonParam = "";

                    if (mService.isShowExtraLayout()) {
                        selectExtra.setVisibility(View.VISIBLE);
                        textExtraTitle.setText(mService.getExtraLabel());
                    } else
                        selectExtra.setVisibility(View.GONE);
                    dstAddressLayout.setVisibility(View.GONE);
                    loadShowVipTip();
                    return;
                }
            }
        }
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setCanceledOnTouchOutside(false);
        myAlertDialog.setTitle("还有点问题");
        myAlertDialog.setMessage("您选择的项目在当前城市不可用");
        myAlertDialog.setPositiveButton("我知道了", v -> {
            myAlertDialog.dismiss();
            finish();
        });
    }

    /**
     * Second half of the setup after the VIP offer. Time-based services load times (for the
     * service when no technician is chosen); others clear time and technician and load the extra
     * fee directly. Then totals, price type, the item row, remark tags and the shop block.
     */
    private void setServicePrice_2() {
        if (mService.getNeedAppointTime() == 1) {
            timeTechLayout.setVisibility(View.VISIBLE);
            isLoadShopTime = mTechnician == null || !mTechnician.isSelected();
            loadServiceTime(false, true);
        } else {
            appointTime = null;
            mTechnician = null;
            timeTechLayout.setVisibility(View.GONE);
            loadDynamicExtraFee();
            refreshTechnicianShowin();
        }
        refreshTotalMoneyStatus(true);
        // Price-type resolution: an empty or matching value takes the price's own type, anything
        // else becomes HOME. E.g. null with an ONLINE price gives ONLINE; ONLINE with a HOME price
        // gives HOME; HOME stays HOME.
        if (TextUtils.isEmpty(priceType) || TextUtils.equals("ONLINE", priceType) || TextUtils.equals("OFFLINE", priceType)) {
            String pType = mPrice.getPriceType();
            if (TextUtils.isEmpty(priceType) || TextUtils.equals(pType, priceType)) {
                priceType = pType;
            } else {
                priceType = "HOME";
            }
        } else {
            priceType = "HOME";
        }
        addPrice2Layout(mPrice);
        refreshOptionalNoteAndQuickLayout();
        if (canLoadShopList())
            selectShopLayout.setVisibility(View.VISIBLE);
        else
            selectShopLayout.setVisibility(View.GONE);
    }

    /**
     * True for quick prices on services whose technician confirm type is not 0; then the flow
     * picks a shop instead of a technician. Any exception, such as no service yet, gives false.
     */
    private boolean canLoadShopList() {
        try {
            return mPrice.isQuick() && mService.getTechConfirmType() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds the SKU tags. With no SKU chosen the first tariff is written into the price;
     * otherwise the tag whose name matches is selected, defaulting to 0. E.g. [A, B, C] with C
     * chosen selects index 2; with nothing chosen A is applied and selected.
     */
    private void refreshPriceSkuView() {
        if (mPrice == null || skuLayout == null || skuMTVG == null)
            return;
        if (mPrice.isHasUseSku()) {
            skuLayout.setVisibility(View.VISIBLE);
            ArrayList<SkuPrice> tariffs = mPrice.getTariffs();
            ArrayList<String> list = new ArrayList<>();
            int cPos = -1;
            String skuName = mPrice.getSkuName();
            if (!MyTextUtil.isEmptyString(skuName))
                cPos = 0;
            for (int i = 0; i < tariffs.size(); i++) {
                SkuPrice skuPrice = tariffs.get(i);
                list.add(skuPrice.getName());
                if (cPos == -1) {
                    mPrice.setSkuName(skuPrice.getName());
                    mPrice.setSkuPrice(skuPrice.getSourcePrice());
                    mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                    mPrice.setSkuUnit(skuPrice.getUnit());
                    cPos = 0;
                } else if (TextUtils.equals(skuName, skuPrice.getName())) {
                    cPos = i;
                }
            }
            skuMTVG.resetLayoutWidth();
            skuMTVG.setTextViews(list);
            skuMTVG.setSelectedIndex(cPos);
            // A tap writes that tariff into mPrice, updates the name and price labels and reloads
            // the extra fee, whose completion recomputes totals.
            skuMTVG.setOnMultipleTVItemClickListener((view, position) -> {
                skuMTVG.setSelectedIndex(position);
                SkuPrice skuPrice = mPrice.getTariffs().get(position);
                mPrice.setSkuName(skuPrice.getName());
                mPrice.setSkuPrice(skuPrice.getSourcePrice());
                mPrice.setSkuVipPrice(skuPrice.getVipPrice());
                mPrice.setSkuUnit(skuPrice.getUnit());
                tvSkuName.setText(skuPrice.getName());
                refreshPriceBillView(mPrice);
                loadDynamicExtraFee();
            });
        } else {
            skuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the price's remark tags, falling back to the service's copy of the same price when
     * this one has none, and restores earlier selections.
     */
    private void refreshOptionalNoteAndQuickLayout() {
        if (mPrice == null || mService == null || mRemarkMTVG == null)
            return;
        ArrayList<String> optionalNote = mPrice.getOptionalNote();
        if (optionalNote == null || optionalNote.isEmpty()) {
            ArrayList<Price> prices = mService.getPrices();
            if (prices != null) {
                for (Price price : prices) {
                    if (TextUtils.equals(price.getPriceId(), mPrice.getPriceId())) {
                        optionalNote = price.getOptionalNote();
                        break;
                    }
                }
            }
        }
        if (optionalNote == null || optionalNote.isEmpty()) {
            mRemarkMTVG.setVisibility(View.GONE);
        } else {
            mRemarkMTVG.resetLayoutWidth();
            mRemarkMTVG.setMultipleSelection(true);
            mRemarkMTVG.setVisibility(View.VISIBLE);
            mRemarkMTVG.setTextViews(optionalNote, true);
            mRemarkMTVG.setSelectedList(remarkSelectedList);
        }
    }

    /**
     * True when the VIP-aware unit price is at least cMoney after rounding; used with the
     * appointment minimum to choose appointment mode. E.g. price 80 against 50 is true, 40 against
     * 50 is false.
     */
    private boolean getPriceMinBill(Price price, double cMoney) {
        return ArithTool.round(price.getVipPriceCheck() - cMoney) >= 0;
    }

    /**
     * Three states: a technician set (card, or the unselected prompt for presale without a time),
     * no technician but choosing allowed (empty card with the reset button), or no block. The name
     * width leaves room for the gender icon and the reset text.
     */
    private void refreshTechnicianShowin() {
        if (mTechnician != null) {
            // A presale price without an appointment time shows the unselected state
            boolean isHasAppointTime = !MyTextUtil.isEmptyString(appointTime) || mPrice.getPresale() != 1;
            if (!isHasAppointTime) {
                techUnselectedLayout.setVisibility(View.VISIBLE);
                techSelectedLayout.setVisibility(View.GONE);
            } else {
                // The reset button hides when shops drive the choice or the time is a waitlist
                // slot.
                boolean changeTech = mService.getTechConfirmType() != 0 || isWaitListTime;
                tvTechReset.setVisibility(changeTech ? View.GONE : View.VISIBLE);
                tvTechName.setText(MyTextUtil.getStringDefaultEmpty(mTechnician.getName()));
                if (MyTextUtil.isEmptyString(mTechnician.getGender())) {
                    MyTextUtil.clearTextViewDrawable(tvTechName);
                    // Width is the screen minus fixed insets minus the reset text when that button
                    // shows; a gender icon adds 17 dp to the inset.
                    if (changeTech) {
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 93));
                    } else {
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113)-MyTextUtil.getStringWidth(tvTechReset));
                    }
                } else {
                    int resGender;
                    if (TextUtils.equals("女", mTechnician.getGender()))
                        resGender = R.mipmap.img_dialog_buy_tech_gender_woman;
                    else
                        resGender = R.mipmap.img_dialog_buy_tech_gender_man;
                    setTextViewRightDrawable(tvTechName, resGender);
                    if (changeTech) {
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 110));
                    } else {
                        tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 130)-MyTextUtil.getStringWidth(tvTechReset));
                    }

                }
                if (!TextUtils.isEmpty(mTechnician.getAgeView())) {
                    tvTechAge.setVisibility(View.VISIBLE);
                    tvTechAge.setText(mTechnician.getAgeView());
                } else {
                    tvTechAge.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mTechnician.getNativePlace())) {
                    tvTechNative.setVisibility(View.VISIBLE);
                    tvTechNative.setText(mTechnician.getNativePlace());
                } else {
                    tvTechNative.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mTechnician.getServiceName())) {
                    tvTechShop.setVisibility(View.VISIBLE);
                    tvTechShop.setText(mTechnician.getServiceName());
                } else {
                    tvTechShop.setVisibility(View.GONE);
                }
                int xdp = DisplayUtil.dip2px(this, 8);
                // Rounded left corners only, so the photo fits the card's left edge.
                GranularRoundedCorners corners = new GranularRoundedCorners(xdp, 0f, 0f, xdp);
                MyImageLoader.getInstance().loadGranularRoundImagePH(this, mTechnician.getPhotoURL(), R.mipmap.img_tech_big_photo_default, corners, ivTechnician);
                techUnselectedLayout.setVisibility(View.GONE);
                techSelectedLayout.setVisibility(View.VISIBLE);
            }
            selectTechnician.setVisibility(View.VISIBLE);
            techSelectedTechLayout.setVisibility(View.VISIBLE);
        } else if (mService.isCanChooseTechnician()) {
            selectTechnician.setVisibility(View.VISIBLE);
            tvTechReset.setVisibility(View.VISIBLE);
            techUnselectedLayout.setVisibility(View.GONE);
            techSelectedLayout.setVisibility(View.VISIBLE);
            techSelectedTechLayout.setVisibility(View.GONE);
        } else {
            selectTechnician.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chosen shop: a technician card when one of the shop's technicians is marked
     * selected, otherwise the shop card with score, order count and praise rate. An out-of-range
     * position falls back to 0 first.
     */
    private void refreshSelectShopView() {

        if(selectShopList == null || selectShopList.isEmpty()) {
            selectShopItemLayout.setVisibility(View.GONE);
        }else{
            selectShopItemLayout.setVisibility(View.VISIBLE);

            if(selectShopList.size() <= selectShopPosition){
                selectShopPosition = 0;
            }

            SelectShop selectShop = selectShopList.get(selectShopPosition);
            ArrayList<Technician> shopTechList = selectShop.getTechs();
            int selectTechIndex = -1;
            if(shopTechList != null) {
                for (int i = 0; i < shopTechList.size(); i++) {
                    if(shopTechList.get(i).isSelected()) {
                        selectTechIndex = i;
                        break;
                    }
                }
            }
            // 单个师傅
            if(selectTechIndex != -1) {
                Technician tech = shopTechList.get(selectTechIndex);
                tvShopTechName.setText(MyTextUtil.getStringDefaultEmpty(tech.getName()));
                if(MyTextUtil.isEmptyString(tech.getGender())) {
                    MyTextUtil.clearTextViewDrawable(tvShopTechName);
                    tvShopTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113) - MyTextUtil.getStringWidth(tvShopReset));
                }else {
                    int genderIcon = TextUtils.equals("女", tech.getGender()) ? R.mipmap.img_dialog_buy_tech_gender_woman : R.mipmap.img_dialog_buy_tech_gender_man;
                    setTextViewRightDrawable(tvShopTechName, genderIcon);
                    tvShopTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113 + 17) - MyTextUtil.getStringWidth(tvShopReset));
                }
                tvShopScore.setVisibility(View.GONE);
                tvShopOrderNum.setVisibility(View.GONE);
                tvShopComment.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(tech.getAgeView())) {
                    tvShopTechAge.setVisibility(View.VISIBLE);
                    tvShopTechAge.setText(tech.getAgeView());
                }else {
                    tvShopTechAge.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tech.getNativePlace())) {
                    tvShopTechNative.setVisibility(View.VISIBLE);
                    tvShopTechNative.setText(tech.getNativePlace());
                }else {
                    tvShopTechNative.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(tech.getServiceName())) {
                    tvShopTechShop.setVisibility(View.VISIBLE);
                    tvShopTechShop.setText(tech.getServiceName());
                }else {
                    tvShopTechShop.setVisibility(View.GONE);
                }

                int log = DisplayUtil.dip2px(this, 8);
                GranularRoundedCorners transformation = new GranularRoundedCorners(log, 0,0, log);
                MyImageLoader.getInstance().loadGranularRoundImagePH(this, tech.getPhotoURL(), R.mipmap.img_tech_big_photo_default, transformation,ivShopPic);
            }else{
                tvShopTechName.setText(MyTextUtil.getStringDefaultEmpty(selectShop.getTitle()));
                MyTextUtil.clearTextViewDrawable(tvShopTechName);
                tvShopTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 113) - MyTextUtil.getStringWidth(tvShopReset));

                tvShopTechAge.setVisibility(View.GONE);
                tvShopTechNative.setVisibility(View.GONE);
                tvShopTechShop.setVisibility(View.GONE);

                double serviceScore = selectShop.getServiceScore();
                // Score with one decimal, e.g. 4.6 gives 4.6星 and 5 gives 5.0星.
                tvShopScore.setText(String.format("%s星", Util.getDecimalFormat("#0.0").format(serviceScore)));
                tvShopScore.setVisibility(View.VISIBLE);

                String orderTakingCountView = selectShop.getOrderTakingCountView();
                if(!MyTextUtil.isEmptyString(orderTakingCountView)){
                    tvShopOrderNum.setVisibility(View.VISIBLE);
                    tvShopOrderNum.setText(String.format(Locale.CHINA, "服务%s", orderTakingCountView));
                    // Counts such as 1000+ are shown as they are; plain counts get the order
                    // suffix.
                    if(!orderTakingCountView.contains("+")) {
                        tvShopOrderNum.append("单");
                    }
                }else{
                    tvShopOrderNum.setVisibility(View.GONE);
                }
                String positiveCommentRate = selectShop.getPositiveCommentRate();
                // '--' counts as no rate and hides the label.
                if(!MyTextUtil.isEmptyString(positiveCommentRate) && !"--".equals(positiveCommentRate)) {

                    tvShopComment.setVisibility(View.VISIBLE);
                    tvShopComment.setText(String.format(Locale.CHINA, "好评%s", positiveCommentRate));
                }else{
                    tvShopComment.setVisibility(View.GONE);
                }

                int log = DisplayUtil.dip2px(this, 8);
                GranularRoundedCorners transformation = new GranularRoundedCorners(log, 0,0, log);
                MyImageLoader.getInstance().loadGranularRoundImagePH(this, selectShop.getMainImgUrl(), R.mipmap.img_pic_default, transformation,ivShopPic);
            }
        }
    }

    /**
     * Refreshes the extra-info label and extra-fee rows, toggles the coupon row, then counts
     * visible bill rows (coupon, extra fee, visit fee, VIP discount, VIP fee) and hides the bill
     * block when none shows. It must run after those visibilities are set, which is why
     * refreshTotalMoneyStatus ends with it.
     */
    private void refreshExtraLayout() {
        // 附加信息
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

        // 额外费用
        if (mMTFee != null && mMTFee.getAllBill() > 0) {
            extrafeeLayout.setVisibility(View.VISIBLE);
            extrafeeLayout.removeAllViews();
            // 费用明细
            ArrayList<ExtraFee> list = mMTFee.getExtraFee();
            // Without an itemised list one summary row is shown; for a technician carrying the
            // therapist tag it opens the route map for the current time and address.
            if (list == null || list.isEmpty()) {
                // 点击跳转路线图
                View.OnClickListener listener = null;
                if (mTechnician != null && TextUtils.equals(mTechnician.getTags(), "保健理疗师")) {
                    listener = v -> {
                        if (mTechnician == null) {
                            return;
                        }
                        new MyTechRouteMapPageManager(this, mTechnician, mMTFee, appointTime).toTechMapRouteActivity(ca);
                    };
                }
                View getExtraItemView = createExtraItemView(mMTFee.getName(), mMTFee.getNote(), mMTFee.getAllBill(), false, listener);
                extrafeeLayout.addView(getExtraItemView);
            } else {
                for (ExtraFee item : list) {
                    View getExtraItemView = createExtraItemView(item.getExtraFeeName(), item.getNote(), item.getExtraFeeBill(), false,null);
                    extrafeeLayout.addView(getExtraItemView);
                }
            }
            // Discounts above 0.009 appear as a red negative row after the fees.
            if (mMTFee.getPreferentialBill() > 0.009) {
                View getExtraItemView = createExtraItemView(mMTFee.getPreferentialName(), mMTFee.getPreferentialNote(), -Math.abs(mMTFee.getPreferentialBill()), true,null);
                extrafeeLayout.addView(getExtraItemView);
            }

        } else {
            extrafeeLayout.setVisibility(View.GONE);
        }
        // 优惠券
        boolean couponLayoutEnabled;
        // Both no coupon id and no available count hide the row.
        if (MyTextUtil.isEmptyString(couponId) && couponCount <= 0) {
            couponsLayout.setVisibility(View.GONE);
            couponLayoutEnabled = false;
        } else {
            couponsLayout.setVisibility(View.VISIBLE);
            couponLayoutEnabled = true;
        }

        int billItemCount = couponLayoutEnabled ? 1 : 0;
        if(extrafeeLayout.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        if(layoutShangmenfei.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        if (layoutVip.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        if (dwvipPriceLayout.getVisibility() == View.VISIBLE) {
            billItemCount++;
        }
        priceBillAllLayout.setVisibility(billItemCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates one fee row with a fixed height and text sizes; red colours the note, and a
     * listener adds an arrow and makes the row clickable.
     */
    private View createExtraItemView(String name, String desc, double bill, boolean red, View.OnClickListener listener) {
        View extraItemLayout = View.inflate(this, R.layout.item_extra_fee_layout, null);
        TextView tvName = extraItemLayout.findViewById(R.id.buy_price_tv_extrafee_name);
        TextView tvDesc = extraItemLayout.findViewById(R.id.buy_price_tv_extrafee_desc);
        TextView tvFee = extraItemLayout.findViewById(R.id.buy_price_extrafee);
        View layout = extraItemLayout.findViewById(R.id.buy_price_extrafee_layout);
        layout.getLayoutParams().height = DisplayUtil.dip2px(this, 28);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        if (red) {
            tvDesc.setTextColor(ContextCompat.getColor(this, R.color.style_red));
        }
        if(listener != null) {
            MyTextUtil.setTextViewRightDrawable(this, tvFee, R.mipmap.img_arrow_black_5_10);
            layout.setOnClickListener(listener);
        }
        tvName.setText(name);
        tvDesc.setText(MyTextUtil.getStringDefaultEmpty(desc));
        setTextViewSpanStr(tvFee, bill);
        return extraItemLayout;
    }

    /**
     * Central recalculation after any change of price, quantity, fees, coupon or VIP tick. It sets
     * totalMoney and fixFee, the VIP and visit-fee rows, picks appointment mode or the pay
     * section, optionally fetches coupons, reapplies the payment choice and ends with
     * refreshExtraLayout. Coupon callbacks pass false so they do not start another fetch.
     */
    private void refreshTotalMoneyStatus(boolean autoCoupon) {
        // checked is the VIP tick; totalMoney below uses the member price when it is set, e.g. 2 ×
        // 45 = 90 instead of 2 × 50.
        boolean checked = dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected();
        hasAllZhimaCredit = !isCheckedBuyVipLayout && mPrice.isZhimaCredit();
        // 服务费
        totalMoney = mPrice.getVipPriceCheck(checked) * mPrice.getQuantity();
        double fixFeePrice = mService.getNoFixFeePrice();
        fixFeePrice = ArithTool.round(fixFeePrice);
        // Amount still needed for a free visit: threshold 100, items 80 and extra 0 leave 20, so
        // the fee is charged.
        double billToFreeFixFee = fixFeePrice - totalMoney - extraFee;
        billToFreeFixFee = ArithTool.round(billToFreeFixFee);

        double priceBill;
        if(mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009) {
            priceBill = mPrice.getSkuPrice()*mPrice.getQuantity();
        }else {
            priceBill = mPrice.getPrice()*mPrice.getQuantity();
        }
        // Discount row: list price 2 × 100 = 200 against 2 × 90 = 180 shows −¥20. By precedence
        // the condition below reads isCheckShowVip() || (getIsVip() == 1 && checked).
        double discountBill = priceBill - totalMoney;
        // vip 折扣
        if(mPrice.isCheckShowVip() || mPrice.getIsVip() == 1 && checked) {
            if (discountBill > 0.009) {
                layoutVip.setVisibility(View.VISIBLE);
                setTextViewSpanStr(tvVipBill, -Math.abs(discountBill));
            } else {
                layoutVip.setVisibility(View.GONE);
            }
        }else{
            layoutVip.setVisibility(View.GONE);
        }

        if(checked) {
            dwvipPriceLayout.setVisibility(View.VISIBLE);
            setTextViewSpanStr(dwvipPriceTvBill, dwvipBill);
        }else{
            dwvipPriceLayout.setVisibility(View.GONE);
        }

        if(dwvipLayout.getVisibility() == View.VISIBLE) {
            // Savings shown on the VIP offer: list price minus member price, times quantity, plus
            // the VIP coupon; e.g. (100 − 85) × 2 + 10 = 40. This local hides the dwvipBill field.
            double dwvipBill = mPrice.getVipPriceCheck(true) * mPrice.getQuantity();
            if(mPrice.isHasUseSku() && mPrice.getSkuPrice() > 0.009) {
                dwvipBill = mPrice.getSkuPrice()*mPrice.getQuantity() - dwvipBill;
            }else {
                dwvipBill = mPrice.getPrice()*mPrice.getQuantity() - dwvipBill;
            }
            if(vipCouponDiscount != null) {
                dwvipBill += vipCouponDiscount.getBill();
            }
            tvDwvipDiscountBill.setText(String.format("¥%s", df.format(Math.abs(dwvipBill))));
        }

        // The visit fee applies when the free threshold is not met or none exists, and the service
        // has a fee; the label comes from config by category, else the default name.
        if((billToFreeFixFee > 0 || fixFeePrice == 0) && mService.getFixFee() > 0) {
            layoutShangmenfei.setVisibility(View.VISIBLE);
            fixFee = mService.getFixFee();
            setTextViewSpanStr(tvShangmenfei, fixFee);
            if(fixFeePrice == 0) {
                tvShangmenfei_sm.setText("");
            }else {
                tvShangmenfei_sm.setText(String.format("(满%s元免收)", df.format(fixFeePrice)));
            }
            String categoryId = mService.getCategoryId();
            String fixFeeNameStr = null;
            Config config = UserManager.getInstance(this).getConfig();
            if(config != null){
                Map<String, String> fixFeeName = config.getFixFeeName();
                if(fixFeeName != null){
                    fixFeeNameStr = fixFeeName.get(categoryId);
                }
            }
            if(MyTextUtil.isEmptyString(fixFeeNameStr)) {
                fixFeeNameStr = "上门费";
            }
            tvShangmenfeiName.setText(fixFeeNameStr);
        }else {
            fixFee = 0;
            setTextViewSpanStr(tvShangmenfei, fixFee);
            layoutShangmenfei.setVisibility(View.GONE);
        }
        refreshBuyBtnStatus();
        // Appointment mode: no coupon row, no coupon amount, no pay section and no coupon fetch.
        double payBorrowMinBill = mService.getAppointmentMinBill();
        if(mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, payBorrowMinBill)){
            if(!isAppointment){
                isAppointment = true;
            }
            couponsLayout.setVisibility(View.GONE);
            couponsAmount = 0;
            payLine.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            autoCoupon = false;
        }
        // Coupon fetch only when asked and VIP is not ticked. The first coupon returned becomes
        // the default; either outcome continues to loadManualCoupons, which recomputes with
        // autoCoupon false.
        if(autoCoupon && !checked) {
            double payBill = ArithTool.round(totalMoney + fixFee + extraFee);
            String technicianId = mService.isCanChooseTechnician() ? getToBuyTechId() : null;
            UserManager.getInstance(this).findUserCoupons(mService.getId(), "false", false, payBill, mPrice.getPriceId(), null, appointTime, technicianId,
                    new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            JSONArray jsonArray = response.optJSONArray("data");
                            List<Coupon> buyProductAvailableCouponArrayList = new ArrayList<>();
                            if (jsonArray != null) {
                                Gson gson = GsonFactory.getSingletonGson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject optJSONObject = jsonArray.optJSONObject(i);
                                    Coupon coupon = gson.fromJson(optJSONObject.toString(), Coupon.class);
                                    buyProductAvailableCouponArrayList.add(coupon);
                                }
                            }
                            couponCount = buyProductAvailableCouponArrayList.size();
                            boolean hasDaowayCoupon = false;
                            if (couponCount > 0) {
                                Coupon defCoupon = buyProductAvailableCouponArrayList.get(0);
                                hasDaowayCoupon = TextUtils.equals(defCoupon.getType(), "daoway");
                                couponId = defCoupon.getId();
                                couponsAmount = defCoupon.getBill();
                                txt_coupon.setText(String.format("(%s)", defCoupon.getName()));
                                txt_coupon_sm.setVisibility(View.GONE);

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
                            loadManualCoupons(hasDaowayCoupon);
                        }

                        @Override
                        public void onFail(String msg, int statusCode, boolean statusError) {
                            showAlertDialog(msg);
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
        }else {
            // Same appointment test as above, for the path without a fetch.
            if(mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, payBorrowMinBill)){
                if(!isAppointment){
                    isAppointment = true;
                }
                couponsLayout.setVisibility(View.GONE);
                couponsAmount = 0;
                payLine.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
            }else {
                // A ticked VIP box locks the coupon to the VIP discount and disables the coupon
                // row.
                if(checked && vipCouponDiscount != null) {
                    couponId = vipCouponDiscount.getId();
                    couponsAmount = vipCouponDiscount.getBill();
                    txt_coupon.setText(String.format("(%s)", vipCouponDiscount.getName()));
                    txt_coupon_sm.setVisibility(View.GONE);
                    setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                    ivCouponsArrow.setVisibility(View.GONE);
                    couponsLayout.setEnabled(false);
                }
                if(isAppointment) {
                    isAppointment = false;
                }
                payLine.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                // The first pass loads the balance; later passes only refresh wallet, divider and
                // expander visibility.
                if(money_wallet == -1) {
                    btnPayZhima.setVisibility(hasAllZhimaCredit ? View.VISIBLE :View.GONE);
                    loadUserWalletInfo();
                }else {
                    if(money_wallet > 0 && !isCheckedBuyVipLayout) {
                        tvPayWallet.setText(String.format("钱包余额: ¥%s", Util.getDecimalFormat00().format(money_wallet)));
                        btnPayWallet.setVisibility(View.VISIBLE);
                    }else {
                        btnPayWallet.setVisibility(View.GONE);
                        payWalletLine.setVisibility(View.GONE);
                    }
                    payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ?  View.VISIBLE : View.GONE);

                    payWalletLine.setVisibility(btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ?  View.VISIBLE : View.GONE);

                    btnPayOpen.setVisibility(payOtherLayout.getVisibility() == View.VISIBLE || btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        }
        // Online and in-store prices hide the visit-fee row.
        if(TextUtils.equals(priceType, "ONLINE") || TextUtils.equals(priceType, "OFFLINE")){
            layoutShangmenfei.setVisibility(View.GONE);
        }

        // Reapply the remembered payment choice against the new amount.
        setPaySelected(lastSelectedRadioView,true);

        refreshExtraLayout();
    }

	/**
	 * Sets the buy button from billMoney = totalMoney − coupon + fixFee + extraFee. Waitlist times
	 * get a gradient and prepay text; otherwise the button shows the appointment, Zhima,
	 * password-free or regular pay text, or disables itself below the minimum. Finally it reloads
	 * wallet or bank config when amount or method changed.
	 */
	private void refreshBuyBtnStatus() {
		if (mService == null) {
			return;
		}
		double billMoney = ArithTool.round(totalMoney - couponsAmount + fixFee + extraFee);
		// Waitlist with a technician: reset hidden and the name widened.
		if(mTechnician != null && isWaitListTime){
			tvTechReset.setVisibility(View.GONE);
			if(mService.getTechConfirmType() == 0){
				int extraLine = 0;
				if(!MyTextUtil.isEmptyString(mTechnician.getGender())){
					extraLine = 17;
				}
				tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this,93 + extraLine));
			}
			ivWaitlistBG.setVisibility(View.VISIBLE);
			btnBuy.setBackground(MyTextUtil.getGradientDrawable(21, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFFF1E92, 0xFFFF2551));
			if(billMoney > 0.009){
				btnBuy.setText(String.format("提交候补并预付 %s元", df.format(billMoney)));
			} else {
				btnBuy.setText("提交候补");
			}
		} else {
			if(mTechnician != null && mService.getTechConfirmType() == 0){
				tvTechReset.setVisibility(View.VISIBLE);
				int extraLine = 0;
				if(!MyTextUtil.isEmptyString(mTechnician.getGender())){
					extraLine = 17;
				}
				tvTechName.setMaxWidth(Util.getScreenWidth(this) - DisplayUtil.dip2px(this,113 + extraLine) - MyTextUtil.getStringWidth(tvTechReset));
			}
			ivWaitlistBG.setVisibility(View.GONE);
			btnBuy.setBackgroundResource(R.drawable.btn_dialog_buy);
			// Below the minimum the button disables: total 60 with minimum 100 gives the 40-short
			// text.
			final double agentVIPMoney = ArithTool.round(totalMoney - mService.getMinBuyPrice());
			final double appointmentMinBill = mService.getAppointmentMinBill();
			if (mService.getSupportAppointment() == 1 && getPriceMinBill(mPrice, appointmentMinBill)) {
				if(agentVIPMoney >= 0){
					btnBuy.setText("立即预约");
					btnBuy.setEnabled(true);
				} else {
					//不可购买
					btnBuy.setEnabled(false);
					String str = df.format(mService.getMinBuyPrice() - totalMoney);
					btnBuy.setText(String.format("差%s元起购", str));
				}
			} else {
				if(agentVIPMoney >= 0){
					if(billMoney > 0.009){
						// The Zhima wording depends on whether the user's Zhima status is VALID.
						if(btnPayZhima.isSelected()){
							boolean hasOpenZhimaCredit = checkHasOpenZhimaCredit();
							if (hasOpenZhimaCredit){
								btnBuy.setText("0元预约，先享后付");
							} else {
								btnBuy.setText("开通并预约");
							}
						} else {
							boolean dwvipStatus = false;
							if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) {
								dwvipStatus = true;
							}
							final double orderMoney = billMoney;
							if (dwvipStatus) {
								// The VIP fee is added to the amount shown, and a second small
								// line splits order and fee.
								billMoney += dwvipBill;
							}

							// Password-free wording needs Alipay with password-free on and the
							// amount after the wallet under the threshold; e.g. bill 80, wallet
							// 30, threshold 200 gives 50 < 200.
							boolean isNoSecretPaymentUI = false;
							if(btnPayAlipay.isSelected() && isNoSecretPayment){
								//启用了免密支付
								if (btnPayWallet.isSelected() && money_wallet > 0.009) {
									//启用了道微币支付
									final double surplus = ArithTool.round(billMoney - money_wallet);
									isNoSecretPaymentUI = surplus < noSecretPaymentBill;
								} else {
									isNoSecretPaymentUI = billMoney < noSecretPaymentBill;
								}
							}
							btnBuy.setText(String.format("%s支付 %s元", isNoSecretPaymentUI?"免密":"立即", df.format(billMoney)));
							if(dwvipStatus){
								btnBuy.append("\n");
								String strDesc = String.format("（订单%s元+会员费%s元）", df.format(orderMoney), df.format(dwvipBill));
								SpannableString spannableString = new SpannableString(strDesc);
								spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 10)),0,strDesc.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								spannableString.setSpan(new StyleSpan(Typeface.NORMAL),0,strDesc.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								btnBuy.append(spannableString);
							}
						}
					} else {
						btnBuy.setText("立即预约");
					}
					btnBuy.setEnabled(true);
				} else {
					//不可购买
					btnBuy.setEnabled(false);
					String str = df.format(mService.getMinBuyPrice() - totalMoney);
					btnBuy.setText(String.format("差%s元起购", str));
				}
			}
		}

		// Fingerprint such as 90.0truefalse; an unchanged value skips the reload.
		String curPayConfigStr = billMoney + String.valueOf(btnPayAlipay.isSelected()) + btnPayWallet.isSelected();
		if(!TextUtils.equals(payConfigOldStr, curPayConfigStr)){
			payConfigOldStr = curPayConfigStr;
			if(money_wallet == -1.0){//首次拉取 道微币
				loadUserWalletInfo();
			} else {//查询银行卡支付配置
				loadBankPayConfig();
			}
		}
	}

	/**
	 * True when the signed-in user's Zhima status is VALID.
	 */
	private boolean checkHasOpenZhimaCredit(){
		final User user = UserManager.getInstance(BuyFastActivity.this).getUserInfo();
		return user != null && TextUtils.equals(user.getZhimaStatus(), "VALID");
	}

	/**
	 * Formats an amount with ¥, a leading minus and red colour for negatives, and enlarges the
	 * part between ¥ and the last '.'; e.g. if the formatter gives 12.50, −12.5 becomes −¥12.50
	 * with 12 enlarged. The formatted amount must contain a decimal point for the span end.
	 */
	private void setTextViewSpanStr(TextView textView, double money){
		String moneyStr = Util.getDecimalFormat00().format(Math.abs(money));
		String tempPayMoneyStr;
		if(money < 0.0){
			tempPayMoneyStr = String.format(Locale.CHINA, "-¥%s", moneyStr);
			textView.setTextColor(ContextCompat.getColor(this, R.color.style_red));
		} else {
			tempPayMoneyStr = String.format(Locale.CHINA, "¥%s", moneyStr);
			textView.setTextColor(ContextCompat.getColor(this, R.color.text_1));
		}
		SpannableString ss = new SpannableString(tempPayMoneyStr);
		ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13))
				, tempPayMoneyStr.indexOf("¥") + 1
				, tempPayMoneyStr.lastIndexOf(".")
				, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	/**
	 * Looks for claimable merchant coupons (type shangjia) whose minimum the bill meets and whose
	 * value beats the current coupon; a tie wins only when the current one is a daoway coupon
	 * (isDW). When one is found the row advertises it and the selected coupon is cleared so the
	 * buyer claims it. Both outcomes recompute with autoCoupon false.
	 */
	private void loadManualCoupons(final boolean isDW) {
		Community mAddr = CommunityManager.getInstance(this).getCommunity();
		final User curUser = UserManager.getInstance(this).getUser();
		StringBuilder url = new StringBuilder();
		url.append(DaowayApplication.BASE_URL).append("/daoway/rest/promotion/manual_coupons");
		try {
			url.append("?manualCity=");
			if(mAddr != null){
				url.append(URLEncoder.encode(mAddr.getCity(),"UTF-8"));
			}
			if(curUser != null){
				url.append("&userId=").append(curUser.getUserId());
			}
			if(mService != null){
				url.append("&serviceId=").append(mService.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DownloadTask task = new DownloadTask();
		task.mUrl = url.toString();
		task.mTag = "getCoupons";
		task.mId = "getCoupons";
		task.cookieStatus = 2;
		DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray couponsData = json.optJSONArray("data");
				double maxAmount = couponsAmount;
				String bestCouponId = null;
				if (couponsData != null) {
					Gson gson = GsonFactory.getSingletonGson();
					// Bill before coupons: items + visit fee + extra.
					final double totalBill = ArithTool.round(totalMoney + fixFee + extraFee);
					for (int i = 0; i < couponsData.length(); i++) {
						JSONObject tempData = couponsData.optJSONObject(i);
						Coupon coupon = gson.fromJson(tempData.toString(), Coupon.class);
						if(!coupon.isCanLinqu()){
							continue;
						}
						String type = coupon.getType();
						if (TextUtils.equals(type, "shangjia")) {
							double minBill = coupon.getMinBill();
							if (ArithTool.round(totalBill - minBill) >= 0) {
								double couponBill = coupon.getBill();
								final double result = ArithTool.round(couponBill - maxAmount);
								// E.g. current 10 with candidates 8 and 15 picks 15; a candidate
								// of 10 wins only with isDW.
								if (result > 0 || isDW && result == 0) {
									maxAmount = couponBill;
									bestCouponId = coupon.getId();
								}
							}
						}
					}
				}
				if (bestCouponId != null) {
					tvManualCoupon.setText(String.format("领券可减%s元", df.format(maxAmount)));
					ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
					tvManualCoupon.setVisibility(View.VISIBLE);

					couponId = null;
					// Count 1 keeps the coupon row visible although no coupon id is set.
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
			public void onFail(String errorMsg, int code, boolean isError) {
				MyToast.showToast(BuyFastActivity.this, errorMsg);
				if (tvManualCoupon != null) {
					tvManualCoupon.setVisibility(View.GONE);
				}
				refreshTotalMoneyStatus(false);
			}
		});
	}

	/**
	 * Fills the item row; a SKU name takes its own line and limits the title to one line,
	 * otherwise the title gets two.
	 */
	private void addPrice2Layout(Price info) {
		tvPriceName.setText(info.getName());
		String skuName = info.getSkuName();
		if (!MyTextUtil.isEmptyString(skuName)) {
			tvSkuName.setText(skuName);
			tvSkuName.setVisibility(View.VISIBLE);
			tvPriceName.setMaxLines(1);
		} else {
			tvSkuName.setVisibility(View.GONE);
			tvPriceName.setMaxLines(2);
		}
		refreshPriceBillView(info);
		MyImageLoader.getInstance().loadRoundImagePH(this, info.getPicUrl(), R.mipmap.img_pic_default, 5, tvPriceIcon);
		int buyNum = info.getQuantity();
		tvBuyNum.setText(String.valueOf(buyNum));
	}

	/**
	 * Shows the SKU price when set above 0.009, else the base price; a unit suppresses the ¥
	 * prefix. Appointment mode or a zero price appends the reference-price tag.
	 */
	private void refreshPriceBillView(Price info) {
		double d;
		if (info.isHasUseSku() && info.getSkuPrice() > 0.009d) {
			d = info.getSkuPrice();
		} else {
			d = info.getPrice();
		}

		String priceStr;
		String skuUnit = info.getSkuUnit();
		if (MyTextUtil.isEmptyString(skuUnit)) {
			priceStr = "¥" + Util.getDecimalFormat().format(d);
			tvPriceUnit.setText("");
		} else {
			priceStr = Util.getDecimalFormat().format(d);
			tvPriceUnit.setText(skuUnit);
		}
		MyTextUtil.setTheirViewPriceStr(tvPrice, 14, priceStr);
		if (isAppointment || d == 0) {
			tvPriceUnit.append("(参考价)");
		}
	}

	/**
	 * Binds address and destination views, then loads the address list, which starts the service
	 * loading chain.
	 */
	private void initAddrView() {
		addressView = mBuyDialog.findViewById(R.id.buy_layout_address_view);
		addressView.setOnClickListener(this);
		tvAddress = mBuyDialog.findViewById(R.id.buy_edit_details_address);
		contactLayout = mBuyDialog.findViewById(R.id.buy_contact_layout);
		tvContact = mBuyDialog.findViewById(R.id.buy_contact_name);
		tvGender = mBuyDialog.findViewById(R.id.buy_contact_gender);
		tvPhone = mBuyDialog.findViewById(R.id.buy_contact_phone);
		tvPhoneTag = mBuyDialog.findViewById(R.id.buy_contact_phone_tag);
		tvPhoneTag.setBackground(MyTextUtil.getGradientDrawable(0xFFFCE5E4, 3));
		tvAddrSelect = mBuyDialog.findViewById(R.id.buy_address_tv_selected);
		tvSM1 = mBuyDialog.findViewById(R.id.buy_edit_details_address_sm);
		tvDstSM = mBuyDialog.findViewById(R.id.buy_dst_address_sm);
		mDstAddress = mBuyDialog.findViewById(R.id.buy_dst_address);
		mDstContact = mBuyDialog.findViewById(R.id.buy_dst_contact);
		tvDstRemove = mBuyDialog.findViewById(R.id.buy_dst_address_remove);
		tvDstRemove.setOnClickListener(this);
		dstAddressLayout = mBuyDialog.findViewById(R.id.buy_dst_address_layout);
		dstAddressLayout.setOnClickListener(this);
		refreshAddrData();
	}

	/**
	 * Loads saved addresses and verified phones. With no address chosen yet it prefers the entry
	 * matching both community id and user address id of the last visited community, else the first
	 * with that community id; e.g. entries (c1, u2) and (c1, u5) with last (c1, u5) pick the
	 * second. Without a match, or on failure, initDefaultAddress builds one.
	 */
	private void refreshAddrData() {
		mProgressDialog.show();
		final UserManager manager = UserManager.getInstance(this);
		manager.loadUserAddress(new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject json) {
				JSONArray phoneArray = json.optJSONArray("verifyPhone");
				if (phoneArray != null) {
					phoneList = GsonFactory.getSingletonGson().fromJson(phoneArray.toString(), new TypeToken<ArrayList<String>>() {
					}.getType());
				} else {
					phoneList = null;
				}
				JSONArray data = json.optJSONArray("data");
				if (addressList == null) {
					addressList = new ArrayList<>();
				} else {
					addressList.clear();
				}
				String communityId = "";
				String userAddressId = "";
				try {
					// A missing current community leaves both ids empty, so no saved address
					// matches.
					final Community lastCommunity = CommunityManager.getInstance(BuyFastActivity.this).getCommunity();
					communityId = lastCommunity.getId();
					userAddressId = lastCommunity.getUserAddressId();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (data != null) {
					Gson gson = GsonFactory.getSingletonGson();
					for (int i = 0; i < data.length(); i++) {
						Object obj = data.opt(i);
						Community community = gson.fromJson(obj.toString(), Community.class);
						addressList.add(community);
					}
				}
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

				if (BuyFastActivity.this.ca == null) {
					// 为空则使用上一次访问的地址,再为空则使用默认地址
					for (int i = 0; i < addressList.size(); i++) {
						Community tempCity = addressList.get(i);
						if (TextUtils.equals(tempCity.getCommunityId(), communityId)) {
							boolean isUserAddrIdEquals = TextUtils.equals(tempCity.getUserAddressId(), userAddressId);
							if (isUserAddrIdEquals) {
								BuyFastActivity.this.ca = tempCity;
								break;
							} else {
								if (BuyFastActivity.this.ca == null) {
									BuyFastActivity.this.ca = tempCity;
								}
							}
						}
					}
				}

				if (BuyFastActivity.this.ca == null) {
					initDefaultAddress();
				} else {
					// Marks the picked address confirmed before showing it and loading the
					// service.
					BuyFastActivity.this.ca.setIsConfirm(1);
					setInputData();
				}
			}

			@Override
			public void onFail(String errorMsg, int code, boolean isError) {
				initDefaultAddress();
				showAlertDialog(errorMsg);
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}
			}
		});
	}

	/**
	 * Applies a newly chosen address; null is ignored. setInputData reloads the service for it,
	 * and extra info is cleared because it carries address data.
	 */
	private void resetAddress(Community address) {
		if (address != null) {
			ca = address;
			setInputData();
			if (mService != null && mService.isShowExtraLayout()) {
				jsonParam = "";
			}
		}
	}

	/**
	 * Shows the address or a fill-in prompt (no community id), tags unverified addresses, and
	 * reloads the service and Alipay status, so every address change runs the whole service chain
	 * again.
	 */
	private void setInputData() {
		addressView.setVisibility(View.VISIBLE);
		if (ca == null || MyTextUtil.isEmptyString(ca.getCommunityId())) {
			tvAddress.setText("先填写地址，再确认订单信息");
			tvAddrSelect.setText("去填写");
			contactLayout.setVisibility(View.GONE);
		} else {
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
			// Gender 1 shows the female title, any other value the male one.
			tvGender.setText((gender == 1) ? "女士" : "先生");
			boolean verify = ca.isVerify();
			if (!verify) {
				tvPhoneTag.setVisibility(View.VISIBLE);
			} else {
				tvPhoneTag.setVisibility(View.GONE);
			}
		}
		loadServiceInfo(mServiceId);
		loadAlipayStatus();
	}

    /**
     * Shows the destination, or resets the labels when it has no city; gender 0 and 1 get a title,
     * other values none.
     */
    private void refreshDstAddressLayout() {
        if (dstAddr == null || MyTextUtil.isEmptyString(dstAddr.getCity())) {
            tvSM1.setText("服务地址");
            mDstContact.setVisibility(View.GONE);
            mDstAddress.setText("");
            mDstAddress.getPaint().setFakeBoldText(false);
            return;
        }
        tvSM1.setText("起始地址");
        String city = MyTextUtil.getStringDefaultEmpty(dstAddr.getCity());
        String area = MyTextUtil.getStringDefaultEmpty(dstAddr.getArea());
        String communityName = MyTextUtil.getStringDefaultEmpty(dstAddr.getName());
        String detailAddr = MyTextUtil.getStringDefaultEmpty(dstAddr.getDoorNum());
        mDstAddress.setText(String.format("%s %s%s %s", city, area, communityName, detailAddr));
        String buyer = MyTextUtil.getStringDefaultEmpty(dstAddr.getContactPerson());
        String buyerPhone = MyTextUtil.getStringDefaultEmpty(dstAddr.getPhone());
        String sex = "";
        mDstContact.setVisibility(View.VISIBLE);
        if (dstAddr.getGender() == 0) {
            sex = "（先生）";
        } else if (dstAddr.getGender() == 1) {
            sex = "（女士）";
        }
        mDstContact.setText(String.format("%s%s  %s", buyer, sex, buyerPhone));
        mDstAddress.getPaint().setFakeBoldText(true);
    }

    /**
     * Builds an address from the current community's city, coordinates and names. It has no
     * community id, so the buy button will ask for a real address. Any failure leaves an empty
     * Community.
     */
    private void initDefaultAddress() {
        try {
            ca = new Community();
            Community myCommunity = CommunityManager.getInstance(this).getCommunity();
            ca.setCity(myCommunity.getCity());
            ca.setAddr(myCommunity.getAddr());
            ca.setName(myCommunity.getName());
            ca.setLat(myCommunity.getLat());
            ca.setLot(myCommunity.getLot());
            ca.setArea(myCommunity.getArea());
        } catch (Exception e) {
            ca = new Community();
        }

        setInputData();
    }

    /**
     * Tries to log in from stored credentials; success continues with initAddrView, a false return
     * closes the screen.
     */
    private void userToF() {
        UserManager userManager = UserManager.getInstance(this);
        boolean login = userManager.loginFromLocal(new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
                initAddrView();
            }

            @Override
            public void onFail(String msg, int code, boolean realFail) {
            }
        });
        if (!login) {
            finish();
        }
    }

    /**
     * Submission loop: uploads one pending note image, and the upload's success calls back here
     * until none is left; then VIP pre-creation when ticked, or buyContinue.
     */
    private void checkNeedUpload() {
        ShareData needUploadData = findUploadPic();
        if (needUploadData != null) {
            remarkPicUpload(needUploadData, true);
        } else {
            if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) {
                loadVipPrecreate();
                return;
            }

            buyContinue();
        }
    }

    /**
     * First image whose URL is not an http path, or null when all are uploaded or the list is
     * null.
     */
    private ShareData findUploadPic() {
        if (noteImgList == null) {
            return null;
        }
        ShareData needUpload = null;
        for (int i = 0; i < noteImgList.size(); i++) {
            ShareData shareData = noteImgList.get(i);
            if (!Util.checkIsHttpPath(shareData.getImgUrl())) {
                needUpload = shareData;
                break;
            }
        }
        return needUpload;
    }

    /**
     * Uploads one image and replaces its path with the returned URL. During submission it resumes
     * checkNeedUpload; otherwise it refreshes the thumbnails. Failure shows the message and stops
     * the submission.
     */
    private void remarkPicUpload(final ShareData data, final boolean isOrderSubmit) {
        mProgressDialog.show();
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        serviceManager.loadOrderNoteImgUpload(data.getImgUrl(), new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                String imgUrl = jobj.optString("data");
                data.setImgUrl(imgUrl);
                if (isOrderSubmit) {
                    checkNeedUpload();
                    return;
                }
                if (mNoteImgAdapter != null) {
                    mNoteImgAdapter.notifyDataSetChanged();
                }
                new Handler().post(() -> refreshOptionalNoteAndQuickLayout());
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showDialog(BuyFastActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Submits the order. The remark is the selected tags joined with '，' followed by the typed
     * text, e.g. tags A, B and text C give A，B，C; image URLs are comma-joined. Technician or shop,
     * coupon, fees, extra info, VIP flag and waitlist flag go along.
     */
    private void buyContinue() {
        btnBuy.setEnabled(false);
        String serviceNotes = mRemarkEdit.getText().toString().trim();
        ArrayList<String> remarkList = mRemarkMTVG.getSelectedList();
        if (!remarkList.isEmpty()) {
            StringBuilder remarkBuilder = new StringBuilder();
            for (String note : remarkList) {
                if (remarkBuilder.length() > 0) {
                    remarkBuilder.append("，");
                }
                remarkBuilder.append(note);
            }

            if (MyTextUtil.isEmptyString(serviceNotes)) {
                serviceNotes = remarkBuilder.toString();
            } else {
                if (remarkBuilder.length() > 0) {
                    remarkBuilder.append("，");
                }
                remarkBuilder.append(serviceNotes);
                serviceNotes = remarkBuilder.toString();
            }
        }
        String serviceImgUrls = null;
        if (noteImgList != null) {
            StringBuilder images = new StringBuilder();
            for (ShareData data : noteImgList) {
                if (images.length() > 0) {
                    images.append(",");
                }
                images.append(data.getImgUrl());
            }
            serviceImgUrls = images.toString();
        }

        MobclickAgent.onEvent(this, "confirm");
        mProgressDialog.show();

        // A preselected technician wins; otherwise the chosen shop's technician, or just the shop
        // id.
        String techId = null;
        String shopId = null;
        String chooseFlag = null;
        // 技师或门店参数
        if (mTechnician != null) {
            techId = mTechnician.getTechnicianId();
            chooseFlag = getToBuyTechId();
        } else if (selectShopList != null && !selectShopList.isEmpty()) {
            SelectShop shop = selectShopList.get(selectShopPosition);
            Technician technician = shop.getSelectedTechnician();
            if (technician != null) {
                techId = technician.getTechnicianId();
                chooseFlag = technician.getDwid();
            } else {
                shopId = shop.getId();
            }
        }

        ArrayList<Price> priceList = new ArrayList<Price>();
        priceList.add(mPrice);
        // VIP ticked: the order is created together with the membership purchase.
        boolean usePurseSumV2 = (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) ? true : false;
        OrderManager mOrderManager = OrderManager.getInstance(this);
        mOrderManager.loadOrderSubmitV2(mService.getId(), couponId, priceList,
                usePurseSumV2, fixFee, serviceNotes, serviceImgUrls,
                appointTime, techId, chooseFlag, shopId, ca, dstAddr,
                extraFee, jsonParam, requirementId,
                null, isWaitListTime ? 1 : 0, vipLogId,
                new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jobj) {
                        JSONObject order = jobj.optJSONObject("data");
                        if (order == null) {
                            return;
                        }
                        DaowayApplication.clearOrderClickAction();
                        Order newOrder = GsonFactory.getSingletonGson().fromJson(order.toString(), Order.class);
                        orderId = newOrder.getOrderId();
                        // 标记购买时的手机号码
                        if (ca != null) {
                            buyerPhone = ca.getPhone();
                        } else {
                            buyerPhone = newOrder.getBuyerPhone();
                        }

                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }

                        // 预约订单调用支付请求
                        if (isAppointment) {
                            requestWalletPay(1, 0);
                            return;
                        }
                        // After creation: an amount over 0.009 after the coupon goes to
                        // loadOrderNeedBill; a coupon covering everything settles through
                        // requestWalletPay(0, 0); a zero order without a coupon only triggers the
                        // first-order check.
                        double payTotalMoney = totalMoney + extraFee + fixFee;
                        // 需要支付，请求账单
                        if (ArithTool.round(payTotalMoney - couponsAmount) > 0.009) {
                            loadOrderNeedBill(orderId);
                        }
                        // 不需要支付
                        else {
                            // 优惠券已覆盖全部金额
                            if (couponsAmount > 0 && ArithTool.round(couponsAmount - (totalMoney + fixFee + extraFee)) >= 0) {
                                requestWalletPay(0, 0);
                                return;
                            }
                            checkIsFirstOrder();
                        }
                    }

                    @Override
                    public void onFail(String msg, int code, boolean isError) {
                        // Code 401 offers a reload: the extra fee when dynamic pricing applies,
                        // otherwise the times.
                        if (code == 401) {
                            MyToast.showDialog(BuyFastActivity.this, msg, view -> {
                                boolean isLoadExtra = loadDynamicExtraFee();
                                if (!isLoadExtra) {
                                    loadServiceTime(false, true);
                                }
                            });
                        } else {
                            showAlertDialog(msg);
                        }
                        // The button is enabled again so the buyer can retry.
                        if (btnBuy != null) {
                            btnBuy.setEnabled(true);
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }

    /**
     * Asks the server for the amount still to pay and pays that figure, merged with the VIP
     * purchase when ticked; the local total is not used here. Failure offers the order details.
     */
    private void loadOrderNeedBill(String orderId) {
        User user = UserManager.getInstance(BuyFastActivity.this).getUserInfo();
        //获取账单请求
        String askUserId = "";
        if (user != null) {
            askUserId = "?userId=" + user.getUserId();
        }
        mProgressDialog.show();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/need_bill" + askUserId;
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderNeedBill";
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                double totalMoney = jobj.optDouble("tobe_paid_bill", 0);
                try {
                    if (dwvipLayout.getVisibility() == View.VISIBLE && ivDwvipCheckbox.isSelected()) {
                        toPayAndBuyVip(totalMoney);
                    } else {
                        toPay(totalMoney);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showDialog(BuyFastActivity.this, msg, view -> toOrderListPage());
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Pre-creates the VIP record, stores its id in vipLogId and continues with buyContinue;
     * failure stops the submission with a message.
     */
    private void loadVipPrecreate() {
        mProgressDialog.show();
        RequestParams params = new RequestParams();
        params.setRequestMethod("POST");
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + DaowayApplication.getUser_2().getUserId() + "/vip_precreate";
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "loadVipPrecreate";
        task.mId = task.mTag + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                vipLogId = jobj.optString("data");

                buyContinue();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showDialog(BuyFastActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 清除复杂计价参数
     */
    public void clearExtraJsonParam() {
        extraFee = 0;
        jsonParam = "";
    }

    /**
     * Asks whether to offer the VIP purchase for this price. With data true it fills the offer
     * (title, content, unit, fee, tip image) and keeps the discount coupon; otherwise it hides the
     * offer and clears tick and fee. Either way, and on failure, setup continues with
     * setServicePrice_2.
     */
    private void loadShowVipTip() {
        // Without a user or price the setup stops here, before setServicePrice_2.
        if (DaowayApplication.getUser_2() == null || mPrice == null) {
            return;
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/" + DaowayApplication.getUser_2().getUserId() + "/show_vip_tip";
        RequestParams params = new RequestParams();
        params.setRequestMethod("GET");
        params.addBodyParameter("priceId", mPrice.getPriceId());
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.requestParams = params;
        task.mTag = "loadShowVipTip";
        task.mId = task.mTag;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter downloadCenter = DownloadCenter.getInstance(this);
        downloadCenter.start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jobj) {
                boolean data = jobj.optBoolean("data", false);
                if (data) {
                    dwvipLayout.setVisibility(View.VISIBLE);

                    JSONObject desc = jobj.optJSONObject("desc");
                    if (desc != null) {
                        String title = desc.optString("title");
                        String content = desc.optString("content");
                        String unit = desc.optString("unit");
                        String price = desc.optString("price");
                        String tip = desc.optString("tip");
                        tvDwvipTitle.setText(MyTextUtil.getStringDefaultEmpty(title));
                        tvDwvipTitle.setTag(tip);
                        tvDwvipContent.setText(MyTextUtil.getStringDefaultEmpty(content));
                        tvDwvipUnit.setText(MyTextUtil.getStringDefaultEmpty(unit));
                        try {
                            double dwvip = Double.parseDouble(price);
                            tvDwvipBill.setText(Util.getDecimalFormat().format(dwvip));
                        } catch (Exception e) {
                            tvDwvipBill.setText(MyTextUtil.getStringDefaultEmpty(price));
                        }

                        setDwvipLayoutCheckedStatus(isCheckedBuyVipLayout);

                        try {
                            // A non-numeric fee leaves dwvipBill unchanged.
                            dwvipBill = Double.parseDouble(price);
                        } catch (Exception e) {
                        }
                    }

                    JSONObject discountObj = jobj.optJSONObject("discount");
                    if (discountObj != null) {
                        vipCouponDiscount = GsonFactory.getSingletonGson().fromJson(discountObj.toString(), Coupon.class);
                    }
                } else {
                    dwvipLayout.setVisibility(View.GONE);
                    vipCouponDiscount = null;
                    dwvipBill = 0;
                    isCheckedBuyVipLayout = false;
                    ivDwvipCheckbox.setSelected(false);

                    payZhimaLine.setVisibility(hasAllZhimaCredit && btnPayWX_2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                    payWalletLine.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE)) ? View.VISIBLE : View.GONE);
                    btnPayOpen.setVisibility((payOtherLayout.getVisibility() == View.VISIBLE || (btnPayWallet.getVisibility() != View.VISIBLE && btnPayZhima.getVisibility() != View.VISIBLE && btnPayWX_2.getVisibility() != View.VISIBLE)) ? View.GONE : View.VISIBLE);
                }
                setServicePrice_2();
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                setServicePrice_2();
            }
        });
    }

    /**
     * Requests the dynamic extra fee when the service prices dynamically and a time is set, then
     * recomputes totals; returns true when the request was sent. Otherwise it recomputes totals at
     * once and returns false. Failure drops the destination and the extra fee.
     */
    private boolean loadDynamicExtraFee() {
        if (mService.isDynamicPricing() && !MyTextUtil.isEmptyString(appointTime)) {
            String remark = mRemarkEdit.getText().toString().trim();
            // Technician id and selection id come from the preselected technician, else from the
            // chosen shop's technician.
            String tId = null;
            String tSignId = null;
            // 技师或门店参数
            if (mTechnician != null) {
                tId = mTechnician.getTechnicianId();
                if (mService.isCanChooseTechnician()) {
                    tSignId = getToBuyTechId();
                }
            } else if (selectShopList != null && !selectShopList.isEmpty()) {
                SelectShop shop = selectShopList.get(selectShopPosition);
                Technician technician = shop.getSelectedTechnician();
                if (technician != null) {
                    tId = technician.getTechnicianId();
                    tSignId = technician.getDwid();
                }
            }

            ArrayList<Price> priceList = new ArrayList<Price>();
            priceList.add(mPrice);
            OrderManager orderManager = OrderManager.getInstance(this);
            orderManager.loadOrderDynamicExtraFee(mService.getId(), couponId, priceList, fixFee, remark,
                    appointTime, tId, tSignId, ca, dstAddr, extraFee, jsonParam, new MyDownloadListener() {
                        @Override
                        public void onSuccess(JSONObject jobj) {
                            JSONObject data = jobj.optJSONObject("data");
                            if (data != null) {
                                mMTFee = GsonFactory.getSingletonGson().fromJson(data.toString(), MapTrafficFee.class);
                                if (mMTFee != null) {
                                    extraFee = mMTFee.getBill();
                                }
                                refreshTotalMoneyStatus(true);
                            }
                        }

                        @Override
                        public void onFail(String msg, int code, boolean isError) {
                            MyToast.showToast(BuyFastActivity.this, msg, isError);
                            dstAddr = null;
                            extraFee = 0;
                            mMTFee = null;
                            refreshTotalMoneyStatus(true);
                            refreshDstAddressLayout();
                        }
                    });
            return true;
        }
        refreshTotalMoneyStatus(true);

        return false;
    }

    /**
     * Opens the order details for orderId and closes this screen 1.5 s later.
     */
    private void toOrderListPage() {
        Intent intent = new Intent(BuyFastActivity.this, OrderDetailsActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("isBuyOrder", true);
        String selectTechId = "";
        if (mTechnician != null && mTechnician.isSelected()) {
            selectTechId = mTechnician.getDwid();
        }
        intent.putExtra("techId", selectTechId);
        startActivity(intent);
        new Handler().postDelayed(() -> BuyFastActivity.this.finish(), 1500);
    }

    /**
     * Checks that the address phone is certified; only a positive answer starts the upload and
     * submit chain.
     */
    private void checkUserLoginStatus() {
        UserManager userManager = UserManager.getInstance(this);
        String communityMobile = ca != null ? ca.getPhone() : "";
        userManager.checkPhoneCertified(this, communityMobile, isCertified -> {
            if (isCertified) {
                checkNeedUpload();
            }
        });
    }


    //选择地址
    private void showChangeAddressDialog(String cId, boolean appointTimeStatus) {
        // cId selects the address to show (pending review) and appointTimeStatus is passed
        // through. A chosen address replaces both lists; for services without technician choice
        // the time is cleared and the shop logic is told the address changed.
        mSelectedAddrDialog = new SelectBuyAddressDialog(this, addressList,phoneList,
                cId, appointTimeStatus,mPrice.getPriceId(), new SelectBuyAddressDialog.MyOnDialogStatusListener() {
            @Override
            public void onDialogStatusChange(boolean isShow) {
                setBuyDialogStatus(isShow);
            }
            @Override
            public void onSelectedAddress(Community selectedAddrBean, ArrayList<Community> addressList, ArrayList<String> phoneList) {
                BuyFastActivity.this.addressList=addressList;
                BuyFastActivity.this.phoneList=phoneList;
                if (mService != null) {
                    if (!mService.isCanChooseTechnician()) {
                        appointTime = null;
                        isSelectedAppointTime = false;
                        isSelectAddressShopResultAction = true;
                    }
                }
                resetAddress(selectedAddrBean);
            }
        });
        mSelectedAddrDialog.show();
    }
    /**
     * Shrinks and lifts the sheet while another dialog is on top and reverses it afterwards, over
     * 150 ms, keeping the end state. On a 1080 px screen at density 3 the scale is (1080 −
     * 90)/1080 ≈ 0.917 and the shift is (1080 − 75)/1080 − 1 ≈ −0.069 of the sheet height.
     */
    private void setBuyDialogStatus(boolean isShow) {
        int height = DisplayUtil.dip2px(this, 25);
        float toY = ((float) (Util.getScreenWidth(this) - height)) / Util.getScreenWidth(this);
        float scale = (float) (Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30))/ Util.getScreenWidth(this);
        TranslateAnimation translateAnimation;
        ScaleAnimation scaleAnimation;
        if (isShow) {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, toY - 1);
            scaleAnimation=new ScaleAnimation(1,scale,1,scale,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        } else {
            translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, toY - 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            scaleAnimation=new ScaleAnimation(scale,1,scale,1,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        }
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        scaleAnimation.setFillAfter(true);
        AnimationSet mAnimationSet = new AnimationSet(false);
        mAnimationSet.setFillAfter(true);
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.addAnimation(scaleAnimation);
        mAnimationSet.setDuration(150);
        buyRootView.startAnimation(mAnimationSet);

    }
    //预约时间
    private void loadServiceTime(boolean isResetAppointTime, boolean isShowTime) {
        // Loads appointable times for address, price and quantity, for the chosen technician
        // unless isLoadShopTime. It keeps up to three free or waitlist slots and picks a default:
        // today's second slot for quick booking, else the first usable slot, or appointTime when
        // still offered. refreshTimeView shows them; with no slot it retries without the
        // technician or falls back to presale.
        if (ca == null) {
            showAlertDialog("请重新选择服务地址");
            return;
        }
        mProgressDialog.show();
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        String technId = isLoadShopTime ? null : getSelectedTechId();
        ServiceManager.getInstance(this).loadAppointableTimes(mService.getId(),
                ca, priceId, quantity, technId, 0, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");//有可选预约时间
                if (isResetAppointTime){
                    appointTime = null;
                }
                // Old waitlist flag, compared at the end so the sheet is resized only on change.
                boolean isWaitListTime1=isWaitListTime;
                if (array != null) {
                    Gson gson = GsonFactory.getSingletonGson();
                    // Quick booking needs no technician id, a quick price, category id 22 and
                    // technician choice, and is off at night.
                    boolean isShowQuick = MyTextUtil.isEmptyString(technId) && mPrice.isQuick()
                            && TextUtils.equals(mService.getCategoryId(), "22")
                            && mService.isCanChooseTechnician();// 快速预约
                    JSONArray nightArray = jsonObject.optJSONArray("night");
                    if (TimeUtil.isNightTime(nightArray)) {
                        isShowQuick = false;
                    }
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    ArrayList<String> hasIncludeList = new ArrayList<>();
                    String defaultTime = null;
                    timeLoop:
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.optJSONObject(i);
                        AppointableTimes data = gson.fromJson(jsonObject1.toString(), AppointableTimes.class);
                        long date = data.getDate();
                        ArrayList<AppointableTimes.MyTimes> times = data.getTimes();
                        // Quick default: today's first two slots both free picks the second, e.g.
                        // slots 10:00 and 10:30 give yyyy-MM-dd 10:30:00.000.
                        if (isShowQuick && TimeUtil.isToday(new Date(date)) && times.size() > 1) {// 快速预约
                            if (!times.get(0).isBusy() && !times.get(1).isBusy()) {
                                defaultTime = String.format("%s %s:00.000", sdf.format(new Date(date)),
                                        times.get(1).getTime());
                            }
                        }
                        for (AppointableTimes.MyTimes myTime : times) {
                            // Busy slots are skipped unless they are waitlist slots.
                            if (myTime.isBusy() && !(myTime.getIsAppointment() == 1)) {
                                continue;
                            }
                            String itemTime = String.format("%s %s:00.000", sdf.format(new Date(date)), myTime.getTime());
                            if (defaultTime == null) {
                                isWaitListTime = myTime.getIsAppointment() == 1;
                                defaultTime = itemTime;// 默认选择时间
                            }
                            if (hasIncludeList.size() < 3) {
                                hasIncludeList.add(itemTime);
                            }
                            // The current time, when still offered, becomes the default; once
                            // three slots are listed the scan stops.
                            if (!MyTextUtil.isEmptyString(appointTime)) {
                                if (TextUtils.equals(itemTime, appointTime)) {
                                    isWaitListTime = myTime.getIsAppointment() == 1;
                                    if (hasIncludeList.size() >= 3) {
                                        defaultTime = itemTime;
                                        break timeLoop;
                                    }
                                    defaultTime = itemTime;
                                }
                            } else {
                                if (hasIncludeList.size() >= 3) {
                                    break timeLoop;
                                }
                            }

                        }

                    }
                    try {
                        if (defaultTime != null) {
                            refreshTimeView(hasIncludeList, defaultTime, isShowTime);
                        } else {
                            // 所有时间不可预约
                            if (!MyTextUtil.isEmptyString(technId) && mTechnician != null
                                    && (mTechnician.isSelected())) {
                                // No usable slot for the chosen technician: retry for the service
                                // in general.
                                isSelectedAppointTime = false;
                                isLoadShopTime = true;
                                loadServiceTime(false, isShowTime);
                            } else {
                                isSelectedAppointTime = false;
                                refreshPresaleTime();
                            }
                        }
                        // Waitlist flag changed: resize the sheet and relabel the button.
                        if (isWaitListTime1!=isWaitListTime){
                            resetRootViewMaxHeight();
                            refreshBuyBtnStatus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFail(String message, int code, boolean isError) {
                // A technician-specific error deselects the technician and offers a reload of
                // times without it.
                if (!MyTextUtil.isEmptyString(technId) && isError) {
                    if (mTechnician != null) {
                        mTechnician.setSelected(false);
                    }
                    MyAlertDialog mDialog = new MyAlertDialog(BuyFastActivity.this);
                    mDialog.setTitle("遇到点问题");
                    mDialog.setMessage(message);
                    mDialog.setCancelable(false);
                    mDialog.setPositiveButton("重新选择技师", v -> {
                        mDialog.dismiss();
                        isLoadShopTime = true;
                        loadServiceTime(false, isShowTime);
                    });
                } else {
                    showAlertDialog(message);
                }
                mProgressDialog.cancel();
            }
        });
    }

    //预约时间，刷新有预选技师
    private void loadDefultAvalibleTechnician() {
        // Checks whether the current (or first) available technician still fits the chosen time. A
        // selected technician missing from the list triggers a reload of times for the service,
        // or, when times were already loaded that way, is replaced by the first offered one with a
        // notice. Services without technician choice only load the extra fee.
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())
                || MyTextUtil.isEmptyString(appointTime)) {
            return;
        }
        if (!mService.isCanChooseTechnician()) {
            loadDynamicExtraFee();
            refreshTechnicianShowin();
            return;
        }
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        String time = appointTime.substring(0, 16);
        mProgressDialog.show();
        String techId = mTechnician != null ? mTechnician.getDwid() : null;
        ServiceManager.getInstance(this).loadAvalibleTechnician(mService.getId(), time, ca, priceId,
                quantity, techId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject object = jsonObject.optJSONObject("data");
                        if (object != null) {
                            // "technicianList" 有可选技师
                            JSONArray technicianListArray = object.optJSONArray("technicianList");
                            // 有阿姨可选
                            if (technicianListArray != null && technicianListArray.length() > 0) {
                                int sPosition = -1;
                                try {
                                    // 已经选择的阿姨
                                    if (!MyTextUtil.isEmptyString(techId)) {
                                        for (int i = 0; i < technicianListArray.length(); i++) {
                                            JSONObject jsonObject1 = technicianListArray.optJSONObject(i);
                                            if (TextUtils.equals(jsonObject1.optString("dwid"), techId)) {
                                                sPosition = i;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The previous technician is looked up by dwid; not found falls
                                // back to the first offered.
                                if (sPosition == -1) {
                                    sPosition = 0;
                                }
                                Technician technician = GsonFactory.getSingletonGson().fromJson(technicianListArray.optJSONObject(sPosition).toString(), Technician.class);
                                if (mTechnician != null && mTechnician.isSelected() && !TextUtils.equals(mTechnician.getDwid(), technician.getDwid())) {
                                    if (!isLoadShopTime) {
                                        isLoadShopTime = true;
                                        loadServiceTime(!isSelectedAppointTime, true);
                                    } else {
                                        // 更换了选中技师
                                        showTechnicianAlertDialog(mTechnician.getName());
                                        mTechnician = technician;
                                        mTechnician.setSelected(false);
                                        refreshTechnicianShowin();
                                        isLoadShopTime = true;
                                        loadServiceTime(!isSelectedAppointTime, false);
                                    }
                                    return;
                                } else {
                                    // Same technician: keep its selected flag on the fresh copy.
                                    boolean isSelectedTech = mTechnician != null && mTechnician.isSelected();
                                    mTechnician = technician;
                                    mTechnician.setSelected(isSelectedTech);
                                }
                            } else {//无可选技师时
                                if (mService != null && mService.isCanChooseTechnician()) {
                                    if (!isLoadShopTime && mTechnician != null && mTechnician.isSelected()) {
                                        // 只有选中了技师提醒技师被释放了并重新加载时间
                                        showTechnicianAlertDialog(mTechnician.getName());
                                        mTechnician = null;
                                        refreshTechnicianShowin();
                                        isLoadShopTime = true;
                                        loadServiceTime(!isSelectedAppointTime, true);
                                        return;
                                    } else {//未选中技师时不做提示
                                        if (mTechnician != null) {
                                            mTechnician = null;
                                        }
                                    }
                                }
                            }
                            refreshTechnicianShowin();
                            loadDynamicExtraFee();
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String message, int code, boolean isError) {
                        MyToast.showToast(BuyFastActivity.this, message);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }
    /**
     * Loads candidate shops for time and address. A preselected technician is moved into the
     * matching shop, or into a stub shop holding only that technician, and then released so the
     * shop owns the choice. setSelectShopStatus picks the position, the card is refreshed and the
     * extra fee reloaded.
     */
    private void loadSelectShopList() {
        if (ca == null || MyTextUtil.isEmptyString(ca.getCity())
                || MyTextUtil.isEmptyString(appointTime)) {
            return;
        }
        if (!canLoadShopList()) {
            loadDynamicExtraFee();
            return;
        }
        String priceId = mPrice.getPriceId();
        int quantity = mPrice.getQuantity();
        String time = appointTime.substring(0, 16);
        mProgressDialog.show();
        String techId = mTechnician == null ? null : mTechnician.getDwid();
        ServiceManager.getInstance(this)
                .loadSelectShopList(priceId, quantity, ca, time, null, techId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Remember the previous choice before the list is replaced.
                        SelectShop selectShop = null;
                        try {
                            if (selectShopList != null && selectShopList.size() > selectShopPosition) {
                                selectShop = selectShopList.get(selectShopPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONArray arrays = jsonObject.optJSONArray("data");
                        if (arrays != null && arrays.length() > 0) {
                            Gson gson = GsonFactory.getSingletonGson();
                            Type type = new TypeToken<ArrayList<SelectShop>>() {
                            }.getType();
                            selectShopList = gson.fromJson(arrays.toString(), type);

                        } else {
                            selectShopList = null;
                        }
                        if (mTechnician != null) {
                            // 恢复选择的技师
                            isSelectShopResultAction = true;
                            if (selectShopList != null) {
                                shopLoop:
                                for (SelectShop mShop : selectShopList) {
                                    ArrayList<Technician> techs = mShop.getTechs();
                                    if (techs != null) {
                                        for (int i = 0; i < techs.size(); i++) {
                                            Technician mTechn = techs.get(i);
                                            if (TextUtils.equals(mTechn.getDwid(), mTechnician.getDwid())) {
                                                mTechn.setSelected(true);
                                                mShop.setTechDisplayedIndex(i);
                                                selectShop = mShop;
                                                break shopLoop;
                                            }
                                        }
                                    }
                                }
                            }
                            if (selectShop == null) {
                                selectShop = new SelectShop();
                                ArrayList<Technician> mTechns = new ArrayList<>();
                                Technician mTechn = new Technician();
                                mTechn.setDwid(mTechnician.getDwid());
                                mTechn.setName(mTechnician.getName());
                                mTechn.setSelected(true);
                                mTechns.add(mTechn);
                                selectShop.setTechs(mTechns);
                            }
                            // 释放选择技师
                            mTechnician = null;
                        }
                        setSelectShopStatus(selectShop);
                        refreshSelectShopView();
                        loadDynamicExtraFee();

                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String message, int code, boolean isError) {
                        MyToast.showToast(BuyFastActivity.this, message);
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }
    /**
     * Chooses selectShopPosition after a reload. When restoring (either flag set), the previous
     * technician's shop or the previous shop by id is searched; found means selected, otherwise a
     * notice explains the change. Without restoring, position 0 is used, and the shown technician
     * of the chosen shop is marked selected.
     */
    private void setSelectShopStatus(SelectShop mShop) {
        try {
            String shopId = null;
            String shopName = null;
            String techId = null;
            String techName = null;
            if (mShop != null && (isSelectShopResultAction || isSelectAddressShopResultAction)) {
                shopId = mShop.getId();
                shopName = mShop.getTitle();
                Technician selectedTechnician = mShop.getSelectedTechnician();
                if (selectedTechnician != null) {
                    techId = selectedTechnician.getDwid();
                    techName = selectedTechnician.getName();
                }
            }
            //当前选择的选择shop Position
            selectShopPosition = 0;
            // Position 0 is the default whenever nothing matches.
            if (!MyTextUtil.isEmptyString(techId)) {
                // 有选中阿姨，需要找出阿姨的shop
                if (selectShopList != null && !isSelectAddressShopResultAction) {
                    for (int mPosition = 0; mPosition < selectShopList.size(); mPosition++) {
                        SelectShop shop = selectShopList.get(mPosition);
                        ArrayList<Technician> techs = shop.getTechs();
                        if (techs != null) {
                            for (int mIndex = 0; mIndex < techs.size(); mIndex++) {
                                Technician technician = techs.get(mIndex);
                                if (TextUtils.equals(technician.getDwid(), techId)) {
                                    selectShopPosition = mPosition;
                                    technician.setSelected(true);
                                    shop.setTechDisplayedIndex(mIndex);
                                    // Found: returns before the final marking, which the match has
                                    // already done.
                                    return;
                                }
                            }
                        }
                    }
                }
                if (isSelectAddressShopResultAction) {
                    if (selectShopList != null && !selectShopList.isEmpty()) {
                        SelectShop selectShop = selectShopList.get(selectShopPosition);
                        ArrayList<Technician> technicians = selectShop.getTechs();
                        if (technicians != null && !technicians.isEmpty()) {
                            // After an address change the first shop's shown technician is
                            // compared with the old one.
                            Technician technician = technicians.get(selectShop.getTechDisplayedIndex());
                            if (!TextUtils.equals(techId, technician.getDwid())) {
                                showTechnicianAlertDialog(techName);
                            }
                        } else {
                            showTechnicianAlertDialog(techName);
                        }
                    } else {
                        showTechnicianAlertDialog(techName);
                    }
                    isSelectAddressShopResultAction = false;
                } else {
                    showTechnicianAlertDialog(techName);
                }
            } else if (shopId != null) {
                // 通过对比更换shop Position, 不通过对比直接选择第一个Shop
                if (selectShopList != null && !isSelectAddressShopResultAction) {
                    for (int mPosition = 0; mPosition < selectShopList.size(); mPosition++) {
                        SelectShop mShop1 = selectShopList.get(mPosition);
                        if (TextUtils.equals(mShop1.getId(), shopId)) {
                            selectShopPosition = mPosition;
                            return;
                        }
                    }
                }
                if (isSelectAddressShopResultAction) {
                    if (selectShopList != null && !selectShopList.isEmpty()) {
                        SelectShop selectShop = selectShopList.get(selectShopPosition);
                        if (TextUtils.equals(shopId, selectShop.getId())) {
                            ArrayList<Technician> technicians = selectShop.getTechs();
                            if (technicians != null && !technicians.isEmpty()) {
                                showShopAlertDialogByAddress();
                            }
                        } else {
                            showShopAlertDialogByAddress();
                        }
                    } else {
                        showShopAlertDialogByAddress();
                    }
                    isSelectAddressShopResultAction = false;
                } else {
                    showShopAlertDialog(shopName);
                }
            } else if (isSelectAddressShopResultAction) {
                showShopAlertDialogByAddress();
                isSelectAddressShopResultAction = false;
            }
            if (selectShopList != null && !selectShopList.isEmpty()) {
                SelectShop mShop2 = selectShopList.get(selectShopPosition);
                ArrayList<Technician> techs = mShop2.getTechs();
                if (techs != null && !techs.isEmpty()) {
                    Technician technician = techs.get(mShop2.getTechDisplayedIndex());
                    technician.setSelected(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index of defaultTime among the listed slots, or -1 when the time was chosen explicitly or a
     * technician is selected, which makes refreshTimeView show that single time.
     */
    private int getHasIncludeTimeIndex(ArrayList<String> hasIncludeList, String defaultTime) {
        //含有指定时间
        //选择时间
        if (isSelectedAppointTime) {
            return -1;
        }
        if (mTechnician != null && mTechnician.isSelected()) {
            return -1;
        }
        for (int i = 0; i < hasIncludeList.size(); i++) {
            if (TextUtils.equals(defaultTime, hasIncludeList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * dwid of a selected technician, else null.
     */
    private String getSelectedTechId() {
        return mTechnician != null && mTechnician.isSelected() ? mTechnician.getDwid() : null;
    }
    /**
     * Technician dwid sent as selection: when technicians can be chosen, when the technician's
     * confirm type is 0, or for presale with a time; otherwise null.
     */
    private String getToBuyTechId() {
        //技师
        if (mTechnician != null) {
            if (mService.isCanChooseTechnician()) {
                return mTechnician.getDwid();
            }
            if (mTechnician.getTechConfirmType() == 0) {
                return mTechnician.getDwid();
            }
            //预售
            if (mPrice.getPresale() == 1) {
                if (!MyTextUtil.isEmptyString(appointTime)) {
                    return mTechnician.getDwid();
                }
            }
        }

        return null;
    }

	/**
	 * To load the technician list
	 */
	private String getTechnicianRequestData(){
		// Returns a query fragment starting with '&', e.g.
		// &manualCity=…&lot=…&lat=…&communityId=…&priceId=p1&quantity=2&includeBusyFlag=true&viewType=list&isAppointment=1.
		// Null when the address has no city (after a message) or building fails.
		if(ca==null||MyTextUtil.isEmptyString(ca.getCity())){
			showAlertDialog("请重新选择服务地址");
			return null;
		}

		try{
			StringBuilder priceIds = new StringBuilder();
			StringBuilder quantitys = new StringBuilder();

			// Built with separators for several items, though only one price is used; a zero
			// quantity leaves out price and quantity.
			if(mPrice.getQuantity() > 0){
				if(priceIds.length()>0){
					priceIds.append(",");
				}
				priceIds.append(mPrice.getId());

				if(quantitys.length()>0){
					quantitys.append(",");
				}
				quantitys.append(mPrice.getQuantity());
			}

			StringBuilder result = new StringBuilder();
			if(!MyTextUtil.isEmptyString(ca.getCity())){
				result.append("&manualCity=").append(Util.getStringByURLEncode(ca.getCity()));
				result.append("&lot=").append(ca.getLot());
				result.append("&lat=").append(ca.getLat());

				if(ca.getCommunityId()!=null){
					result.append("&communityId=").append(Util.getStringByURLEncode(ca.getCommunityId()));
				}
				if(ca.getName()!=null){
					result.append("&street=").append(Util.getStringByURLEncode(ca.getName()));
				}
				if(ca.getDoorNum()!=null){
					result.append("&house=").append(Util.getStringByURLEncode(ca.getDoorNum()));
				}
			}

			if(priceIds.length()>0){
				result.append("&priceId=").append(Util.getStringByURLEncode(priceIds.toString()));
				result.append("&quantity=").append(Util.getStringByURLEncode(quantitys.toString()));
			}
			result.append("&includeBusyFlag=true");
			result.append("&viewType=list");
			result.append("&isAppointment=1");
			return result.toString();
		}catch(Exception e){
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * To load the time list
	 */
	private String getTimeRequestData(){
		// Builds the JSON body for time requests: user, service, phone, visit fee, address
		// (falling back to the community's coordinates), destination, note, time, selected
		// technician, extra info, extra fee and the item with SKU and VIP prices. Null without a
		// city.
		if(ca!=null&&!MyTextUtil.isEmptyString(ca.getCity())){
			User user = UserManager.getInstance(this).getUser();
			String userId = (user!=null)?user.getUserId():"";
			Community uCommunity = CommunityManager.getInstance(this).getCommunity();

			JSONObject rowParams = new JSONObject();
			try {
				rowParams.put("userId", userId);
				rowParams.put("serviceId", mService.getId());
				rowParams.put("phone", ca.getPhone());
				rowParams.put("fixFee",fixFee);

				String buyerCity = ca.getCity();

				if(!MyTextUtil.isEmptyString(buyerCity)){
					//address without coordinates falls back to the current community location

					double lat = ca.getLat();
					double lot = ca.getLot();
					if(lat==0&&lot==0){
						lat = uCommunity.getLat();
						lot = uCommunity.getLot();
					}

					rowParams.put("addrLat", lat);
					rowParams.put("addrLot", lot);

					// lat/lot are the current community's position, sent separately from the
					// address's addrLat/addrLot.
					rowParams.put("lat", String.valueOf(uCommunity.getLat()));
					rowParams.put("lot", String.valueOf(uCommunity.getLot()));


					String area = ca.getArea();
					String street = ca.getName();
					if(area==null){
						area = "";
					}
					if(street==null){
						street = "";
					}

					rowParams.put("city", buyerCity);
					rowParams.put("street", street);
					rowParams.put("house", ca.getDoorNum());

					try {
						rowParams.put("address", String.format("%s %s%s %s", buyerCity,area,street,ca.getDoorNum()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				rowParams.put("communityId", ca.getCommunityId());


				//目的地址
				if(dstAddr!=null){
					String buyerCity2 = dstAddr.getCity();
					String area2 = dstAddr.getArea();
					String street2 = dstAddr.getName();

					if(buyerCity2==null){
						buyerCity2 = "";
					}
					// A literal "null" area is blanked too.
					if(area2==null||"null".equals(area2)){
						area2 = "";
					}
					if(street2==null){
						street2 = "";
					}
					rowParams.put("dst_city", buyerCity2);
					rowParams.put("dst_street", street2);
					rowParams.put("dst_house", dstAddr.getDoorNum());
					rowParams.put("dst_address", String.format("%s %s%s %s", buyerCity2,area2,street2,dstAddr.getDoorNum()));
					rowParams.put("dst_communityId", dstAddr.getCommunityId());
					rowParams.put("dst_contactPerson", dstAddr.getContactPerson());
					rowParams.put("dst_phone", dstAddr.getPhone());
					rowParams.put("dst_lat", dstAddr.getLat());//目的地址的经纬度
					rowParams.put("dst_lot", dstAddr.getLot());
				}

				rowParams.put("note", mRemarkEdit.getText().toString().trim());
				rowParams.put("appointTime", appointTime);


				if(mTechnician!=null&&mTechnician.isSelected()){
					if(!MyTextUtil.isEmptyString(mTechnician.getTechnicianId())){
						rowParams.put("technicianId", mTechnician.getTechnicianId());
					}
					rowParams.put("dwid", mTechnician.getDwid());
				}

				if(!MyTextUtil.isEmptyString(jsonParam)){
					rowParams.put("extraInfo", jsonParam);
				}

				if(extraFee>0){
					rowParams.put("extraFee", extraFee);
				}

				rowParams.put("contactPerson", ca.getContactPerson());

				JSONArray jsonArr = new JSONArray();
				if(mPrice.getQuantity() > 0){
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("priceId", mPrice.getId());
					jsonObj.put("quantity", mPrice.getQuantity());
					jsonObj.put("price", mPrice.getPrice());

					if(mPrice.isCheckShowVip()){
						jsonObj.put("vipPrice", mPrice.getVipPrice());
					}

					String skuName = mPrice.getSkuName();
					if(!MyTextUtil.isEmptyString(skuName)){
						jsonObj.put("skuName", skuName);
						jsonObj.put("skuPrice", mPrice.getSkuPrice());

						if(mPrice.isCheckShowVip()){
							jsonObj.put("skuVipPrice", mPrice.getSkuVipPrice());
						}
					}

					jsonArr.put(jsonObj);
				}

				rowParams.put("items", jsonArr);
				// Adds the app version fields before serialising.
				DaowayApplication.setHttpRequestAppVersion(rowParams);
				return rowParams.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	//refresh time list item
	private void refreshTimeView(ArrayList<String> timeSelectLists, String defTime, boolean isExpand) {

		// Shows time tags, sets appointTime to defTime and continues with shops, the default
		// technician or the extra fee. With a listed index, slots are added while their widths fit
		// screen − 180 dp (three slots) or − 150 dp (two); if the selected one no longer fits,
		// only the overflowing slot is shown and selected. With -1 only defTime is shown.
		if(this.timeSelectedLists==null){
			this.timeSelectedLists = new ArrayList<String>();
		}else{
			this.timeSelectedLists.clear();
		}

		if(timeSelectLists!=null&&!timeSelectLists.isEmpty()){
			try {
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);

				int selectedIndex = getHasIncludeTimeIndex(timeSelectLists, defTime);
				ArrayList<String> lists = new ArrayList<String>();

				if(selectedIndex!=-1){
					// E.g. three slots on a 1080 px screen at density 3 must fit within 1080 − 540
					// = 540 px of 14 sp labels.
					int width = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 180);
					int width2 = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 150);
					int cur_width = 0;
					for (int i = 0; i < timeSelectLists.size(); i++) {
						String timeStr = timeSelectLists.get(i);
						Date temp = sdf1.parse(timeStr);

						String dateLabel = getxq(temp);
						SimpleDateFormat sdf = new SimpleDateFormat(dateLabel + " HH:mm", Locale.CHINA);
						String displayStr = sdf.format(temp);
						int baseWidth = MyTextUtil.getStringWidth(displayStr, 14);
						if((timeSelectLists.size()==3&&cur_width+baseWidth>width)||(timeSelectLists.size()==2&&cur_width+baseWidth>width2)){

							//选中的时段已放不下时，只显示当前时段并默认选中第1个
							if(selectedIndex>=lists.size()){
								lists.clear();
								lists.add(displayStr);
								//保存当前展示的时间段
								this.timeSelectedLists.add(timeStr);
								selectedIndex = 0;
							}
							break;
						}

						cur_width += baseWidth;
						lists.add(displayStr);
						//保存当前展示的时间段
						this.timeSelectedLists.add(timeStr);
					}
				}else{
					Date temp = sdf1.parse(defTime);
					String dateLabel = getxq(temp);

					SimpleDateFormat sdf = new SimpleDateFormat(dateLabel+" HH:mm", Locale.CHINA);
					String displayStr = sdf.format(temp);
					lists.add(displayStr);

					//保存当前展示的时间段
					this.timeSelectedLists.add(defTime);

					selectedIndex = 0;
				}

				timeMTVG.setVisibility(View.VISIBLE);
				timeMTVG.setLayoutWidth(Util.getScreenWidth(BuyFastActivity.this));
				timeMTVG.setTextViews(lists);
				timeMTVG.setSelectedIndex(selectedIndex);

				appointTime = defTime;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// New times reset the extra info.
			if(mService.isShowExtraLayout()){
				//每次重新刷新时间列表，重置附加参数
				jsonParam = "";
			}
			if(canLoadShopList()){
				loadSelectShopList();
			}else{
				if(isExpand){
					loadDefultAvalibleTechnician();
				}else{
					// Delayed 50 ms; with isExpand the technician check runs instead and loads the
					// fee itself.
					new Handler().postDelayed(this::loadDynamicExtraFee, 50);
				}
			}
		}
	}

	/**
	 * To get the day pattern for the specified day
	 * @return "今天", "明天" or a month-day date pattern
	 */
	private String getxq(Date mDate){
		// Returns a date-format prefix: a literal today or tomorrow label, or the month-day
		// pattern, comparing MM-dd strings; the caller appends HH:mm.
		String result = null;
		SimpleDateFormat df2 = new SimpleDateFormat("MM-dd", Locale.CHINA);
		String todayStr = df2.format(Calendar.getInstance().getTime());
		String dayStr = df2.format(mDate);


		if (TextUtils.equals(todayStr, dayStr)) {
			result = "今天";
		}else {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, 1);
			String tomorrowStr = df2.format(cal.getTime());

			if(TextUtils.equals(tomorrowStr, dayStr)){
				result = "明天";
			}else{
				result = "M月d日";
			}
		}

		return result;
	}

	/**
	 * To open the technician selection screen
	 */
	private void loadAvalibleTechnician(){
		// Opens the technician picker (request 2) after checking city and time; its result is
		// handled with the time picker's.
		if(ca==null||MyTextUtil.isEmptyString(ca.getCity())){
			showAlertDialog("请重新选择服务地址");
			return;
		}

		if(MyTextUtil.isEmptyString(this.appointTime)){
			showAlertDialog("请选择服务时间");
			return;
		}

		String requestData = getTechnicianRequestData();
		if(MyTextUtil.isEmptyString(requestData)){
			return;
		}

		Intent intent = new Intent(this, SelectServicePersonActivity.class);
		intent.putExtra("technician_request_data", requestData);
		intent.putExtra("techId", mTechnician!=null?mTechnician.getDwid():null);
		intent.putExtra("isCanChooseTechnician", mService.isCanChooseTechnician());
		intent.putExtra("service_id", mService.getId());
		intent.putExtra("appointTime", appointTime);
		intent.putExtra("serviceName", mService.getTitle());
		intent.putExtra("time_request_data", getTimeRequestData());
		intent.putExtra("priceIds", mPrice.getPriceId());
		intent.putExtra("price_total_item", totalMoney);
		intent.putExtra("price_fixfee", fixFee);
		intent.putExtra("isDynamicPricing", mService.isDynamicPricing());
		startActivityForResult(intent, 2);
	}

	/**
	 * to show the selected technician
	 * @param msg
	 */
	private void showTechnicianAlertDialog(String msg){
		// An empty name returns before anything; a shown notice also clears
		// isSelectShopResultAction.
		if(MyTextUtil.isEmptyString(msg)){
			return;
		}

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的技师“%s”在该时间距您太远或约满了，已为您推荐附近其他技师。您也可以换个服务时间重新选择技师", msg));
		dialog.setPositiveButton("我知道了，换个技师",null);
		isSelectShopResultAction = false;
	}

	/**
	 * to show the selected shop
	 * @param msg
	 */
	private void showShopAlertDialog(String msg){
		// Same rule as the technician notice, for a shop name.
		if(MyTextUtil.isEmptyString(msg)){
			return;
		}

		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(String.format("你选的服务商“%s”在此时间不可服务或已约满了，已为您推荐附近其他服务商。您也可以换个服务时间重新选择服务商家", msg));
		dialog.setPositiveButton("我知道了，换个服务商",null);
		isSelectShopResultAction = false;
	}

	/**
	 * to show the shop alert dialog according to it's address
	 */
	private void showShopAlertDialogByAddress(){
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage("已为您重新推荐附近服务商，您也可以点击“全部”在服务商列表中重新选择");
		dialog.setPositiveButton("我知道了，换个服务商",null);
		isSelectShopResultAction = false;
	}

	/**
	 * load the user wallet information in the background
	 */
	private void loadUserWalletInfo() {
		// Reads the balance from data.money or a top-level money, shows the wallet for a positive
		// balance without VIP, then loads the bank config either way, which lays out the pay
		// buttons.
		mProgressDialog.show();
		UserManager.getInstance(BuyFastActivity.this).loadUserWalletInfo(new MyDownloadListener() {

			@Override
			public void onSuccess(JSONObject result) {
			    JSONObject data = result.optJSONObject("data");
			    if(data!=null){
                    money_wallet = data.optDouble("money", 0);
                }else{
                    money_wallet = result.optDouble("money", 0);
                }
				if(money_wallet>0&&!isCheckedBuyVipLayout){
					tvPayWallet.setText(String.format("钱包余额: ¥%s",Util.getDecimalFormat00().format(money_wallet)));
					btnPayWallet.setVisibility(View.VISIBLE);
				}else{
					btnPayWallet.setVisibility(View.GONE);
					payWalletLine.setVisibility(View.GONE);
				}
				loadBankPayConfig();
			}

			@Override
			public void onFail(String msg, int errCode, boolean isError) {
				MyToast.showToast(BuyFastActivity.this, msg);
				loadBankPayConfig();
			}
		});
	}

	/**
	 * @param money the specified payment amount
	 */
	private void toPay(double money) {
		// Pays the server-reported amount. Under 0.009 it settles through the wallet endpoint with
		// nothing; otherwise WeChat, Alipay or Zhima prepay with the balance as partial payment
		// when the wallet is selected, e.g. 90 due with 30 wallet sends 30 and 90. Wallet alone
		// pays when the balance covers it.
		payId = null;
		isNeedCheckPayId = false;

		if(money<0.009){//amount is effectively zero
			requestWalletPay(0, 0);
			return;
		}

		double walletPayMoney = 0;
		if(btnPayWallet.isSelected()){
			walletPayMoney = money_wallet;
		}
		// Third-party branches apply only while something remains after the wallet part.
		if(btnPayWX.isSelected()&&ArithTool.sub(money, walletPayMoney)>0){
			UMShareAPI shareApi = UMShareAPI.get(this);
			boolean isWXAppInstalled = shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
			if(isWXAppInstalled){
				mProgressDialog.show();
				OrderManager.getInstance(BuyFastActivity.this).LoadWXPrepay(orderId, walletPayMoney, couponId, money, "ORDER",false);
				MobclickAgent.onEvent(this, "pay");
			}else{
				MyToast.showToast(this, "请先安装微信");
			}
		} else if(btnPayAlipay.isSelected()&&ArithTool.sub(money, walletPayMoney)>0){

			MobclickAgent.onEvent(this, "pay");
			OrderManager.getInstance(BuyFastActivity.this).loadALIPrepay(orderId, walletPayMoney, couponId, money, "ORDER",
					alipayOperationInfo, alipayPreConsultId,false);

			mProgressDialog.show();

		} else if(btnPayZhima.isSelected()&&ArithTool.sub(money, walletPayMoney)>0){
			mProgressDialog.show();

			MobclickAgent.onEvent(this, "pay");
			OrderManager.getInstance(BuyFastActivity.this).loadZhimaPrepay(orderId, walletPayMoney, couponId, money, "ORDER");
		}else if(btnPayWallet.isSelected()){//Pay for wallet
			double lastMoney = ArithTool.round(money_wallet-money);
			if(lastMoney>=0){
				requestWalletPay(0, money);
			}else{
				MyAlertDialog dialog = new MyAlertDialog(this);
				dialog.setTitle("钱包余额不足");
				dialog.setMessage("请选择其他支付方式");
				dialog.setPositiveButton("确定", null);
			}
		}

	}

	/**
	 * Pay the order together with a VIP purchase
	 * @param money
	 */
	private void toPayAndBuyVip(double money){
		// Merged order-and-VIP payment through WeChat or Alipay only, with no wallet part and
		// vipLogId attached; other selections start nothing.
		payId = null;
		isNeedCheckPayId = false;
		if(money<0.009){
			requestWalletPay(0, 0);
			return;
		}

		double walletPayMoney = 0;
		UMShareAPI shareApi;
		boolean isWXAppInstalled;
		if(btnPayWX.isSelected()){
			shareApi = UMShareAPI.get(this);
			isWXAppInstalled = shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
			if(isWXAppInstalled){
				mProgressDialog.show();
				OrderManager.getInstance(BuyFastActivity.this).LoadWXPrepayMerge(orderId, walletPayMoney, couponId, money, "VIP", vipLogId);
				MobclickAgent.onEvent(this, "pay");
			}else{
				MyToast.showToast(this, "请先安装微信");
			}

		} else if(btnPayAlipay.isSelected()){

			MobclickAgent.onEvent(this, "pay");
			mProgressDialog.show();
			OrderManager.getInstance(BuyFastActivity.this).loadALIPrepayMerge(orderId, walletPayMoney, couponId, money,
					"VIP", alipayOperationInfo, alipayPreConsultId, vipLogId);
		}
	}

	
	/**
	 * Settles the order through the wallet endpoint with moneyWallet taken from the balance. type
	 * 1 (appointment) opens the appointment-finished page; other types open the payment state
	 * dialog with state 4.
	 */
	private void requestWalletPay(final int type, double moneyWallet) {
		mProgressDialog.show();
		MobclickAgent.onEvent(this, "pay");
		OrderManager.getInstance(BuyFastActivity.this).payForWallet(orderId, couponId, moneyWallet,false,null,new MyDownloadListener() {
			
			@Override
			public void onSuccess(JSONObject result) {
				if(type==1){
					Intent intent = new Intent(BuyFastActivity.this, OrderAppointFinishActivity.class);
					intent.putExtra("myOrderId", orderId);
					startActivity(intent);
				}else{
					showCheckPayStateDialog(4,false);
				}
				if(mProgressDialog!=null){
					mProgressDialog.cancel();
				}
			}
			
			@Override
			public void onFail(String msg, int errCode, boolean isError) {
				MyToast.showToast(BuyFastActivity.this, msg, isError);
				if(mProgressDialog!=null){
					mProgressDialog.cancel();
				}
			}
		});
		
	}

    /**
     * 获取用户支付状态
     */
    private void loadUserPayState() {
        // Reads the order after a payment result. Status 0 or 1 opens the state dialog, anything
        // else the failure dialog. Failed loads retry every second up to three times, four
        // attempts in all, before offering the order details.
        if (MyTextUtil.isEmptyString(orderId) || isFinishing())
            return;

        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderDetails(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();

                loadPayStateCount = 0;
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    hasTechConfirmType0 = data.optInt("techConfirmType", -1) == 0;
                    int statusId = Integer.parseInt(data.optString("statusId"));
                    if (statusId == 0 || statusId == 1) {
                        showCheckPayStateDialog(-1, false);
                    } else {
                        showPayFailDialog();//失败
                    }
                } else {
                    showPayFailDialog();//失败
                }
            }

            @Override
            public void onFail(String errMsg, int code, boolean isError) {
                if (loadPayStateCount < 3) {
                    loadPayStateCount++;
                    new Handler().postDelayed(() -> loadUserPayState(), 1000);
                } else {
                    loadPayStateCount = 0;
                    if (mProgressDialog != null)
                        mProgressDialog.cancel();
                    MyToast.showDialog(BuyFastActivity.this, errMsg, v -> toOrderListPage());
                }
            }
        });
    }

    /**
     * One-shot check of a launched third-party payment: the flag is cleared first so a later
     * onStart cannot repeat it, then PAID opens the state dialog (1 for WeChat, 2 otherwise) and
     * anything else the failure dialog.
     */
    private void checkOrderPayState() {
        if (!isNeedCheckPayId || MyTextUtil.isEmptyString(payId))
            return;

        isNeedCheckPayId = false;
        if (mProgressDialog != null)
            mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderPayStatus(payId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();

                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    String state = data.optString("state");
                    if (TextUtils.equals(state, "PAID")) {
                        if (btnPayWX != null)
                            showCheckPayStateDialog(btnPayWX.isSelected() ? 1 : 2, false);
                    } else {
                        showPayFailDialog();//失败
                    }
                }
            }

            @Override
            public void onFail(String errMsg, int code, boolean isError) {
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    /**
     * 获取银行支付配置
     */
    private void loadBankPayConfig() {
        // Amount for the config: due amount minus the wallet when both wallet and Alipay are
        // selected, floored at 0; e.g. 90 − 30 = 60. The amount is cached in btnPayAlipaySM's tag
        // and an unchanged amount skips the request.
        double money = totalMoney - couponsAmount + fixFee + extraFee;
        boolean selected = btnPayWallet.isSelected() && btnPayAlipay.isSelected();
        money = ArithTool.sub(money, selected ? money_wallet : 0);
        money = Math.max(money, 0);
        if (btnPayAlipaySM.getTag() != null && money == (double) btnPayAlipaySM.getTag())
            return;

        btnPayAlipaySM.setTag(money);
        UserManager.getInstance(this).loadBankPayConfig(money, true, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                int foldWechatPay = 0;
                try {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        foldWechatPay = data.optInt("foldWechatPay");
                        String aliPayTip = data.optString("aliPayTip");
                        alipayOperationInfo = data.optString("payOperationInfo");
                        alipayPreConsultId = data.optString("preConsultId");
                        if (!MyTextUtil.isEmptyString(aliPayTip)) {
                            btnPayAlipaySM.setVisibility(View.VISIBLE);
                            btnPayAlipaySM_2.setVisibility(View.VISIBLE);
                            btnPayAlipaySM.setText(aliPayTip);
                            btnPayAlipaySM_2.setText(aliPayTip);
                        } else {
                            btnPayAlipaySM.setVisibility(View.GONE);
                            btnPayAlipaySM_2.setVisibility(View.GONE);
                        }
                        String wechatPayTip = data.optString("wechatPayTip");
                        if (!MyTextUtil.isEmptyString(wechatPayTip)) {
                            btnPayWXSM.setVisibility(View.VISIBLE);
                            btnPayWXSM_2.setVisibility(View.VISIBLE);
                            btnPayWXSM.setText(wechatPayTip);
                            btnPayWXSM_2.setText(wechatPayTip);
                        } else {
                            btnPayWXSM.setVisibility(View.GONE);
                            btnPayWXSM_2.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The first response, success or not, lays out the pay buttons.
                if (!foldWechatPayRefresh) {
                    foldWechatPayRefresh = true;
                    refreshPayLayoutShowinStatus(foldWechatPay == 1);
                }
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }

            @Override
            public void onFail(String errMsg, int code, boolean isError) {
                if (!foldWechatPayRefresh) {
                    foldWechatPayRefresh = true;
                    refreshPayLayoutShowinStatus(false);
                }
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    /**
     * 加载首单优惠信息
     */
    private void checkIsFirstOrder() {
        // The result arrives as the coupon URL broadcast, which opens the coupon page or the
        // completion page.
        UserManager.getInstance(this).loadCouponURL("firstOrder");
    }

    /**
     * Opens the completion page with order, technician flag and buyer phone, sets result 200 and
     * closes.
     */
    private void startOrderFinishPage() {
        Intent intent = new Intent(this, OperationCompleteActivity.class);
        intent.putExtra("myOrderId", orderId);
        intent.putExtra("has_tech", hasTechConfirmType0);
        intent.putExtra("buyer_phone", buyerPhone);
        startActivity(intent);
        setResult(200);
        finish();
    }
    //------------------------------微信、支付宝、钱包二合一支付end-----------------------------------------

    /**
     * 页面返回结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles every request code started here. Codes not matched below fall through to the
        // pay-result extras, where success re-reads the order and fail or cancel shows the failure
        // dialog.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String imagePath = BitmapUtil.getRealPathFromURI(this, uri);
                    if (!MyTextUtil.isEmptyString(imagePath)) {
                        showImageAndSave(imagePath);
                        return;
                    }
                }
            }
            return;
        } else if (requestCode == ImageGetter.TYPE_IMAGE) {
            new Handler().postDelayed(() -> {
                File file = new File(ImageGetter.getCurCutImagePath(this));
                if (file.exists() && file.length() > 0) {
                    showImageAndSave(file.getAbsolutePath());
                } else {
                    MyToast.showToast(this, "取消拍照");
                }
            }, 50);
            return;
        } else if (requestCode == 200 || requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
            return;
        } else if (requestCode == 1203) {
            // 1203 replaces the current address and closes the address dialog; 1013 and 334 only
            // feed the open dialog.
            if (resultCode == Activity.RESULT_OK && data != null) {
                //重置地址
                resetAddress((Community) data.getSerializableExtra("address"));
                if (mSelectedAddrDialog != null)
                    mSelectedAddrDialog.dismiss();
            }
            return;
        } else if (requestCode == 1013) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Community address = (Community) data.getSerializableExtra("address");
                if (mSelectedAddrDialog != null)
                    mSelectedAddrDialog.setSelectedAddress(address);
            }
            return;
        } else if (requestCode == 334) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                User user = Util.queryContractByUri(this, data.getData());//只是获取数据
                if (user == null)
                    return;

                if (mSelectedAddrDialog != null) {
                    mSelectedAddrDialog.setUserAndPhone(user.getNickName(), user.getPhone());
                }
            }
            return;
        } else if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {//服务时间
            isSelectedAppointTime = true;

            if (data == null) {
                refreshPresaleTime();//防止回来有时间选中状态
                return;
            }

            Date selectTime = (Date) data.getSerializableExtra("selectTime");
            //是否选择了候补时间
            if (requestCode == 1) {
                boolean isWaitlistTime = data.getBooleanExtra("isWaitlistTime", false);
                if (isWaitListTime != isWaitlistTime) {//状态改变，刷新布局
                    isWaitListTime = isWaitlistTime;
                    resetRootViewMaxHeight();
                    refreshBuyBtnStatus();//刷新购买按钮状态
                }
            }

            Technician technician = (Technician) data.getSerializableExtra("technician");
            if (technician != null) {
                mTechnician = technician;
                mTechnician.setSelected(true);
            } else if (mService != null && mService.isCanChooseTechnician() && mTechnician != null) {
                mTechnician.setSelected(false);
            }
            refreshTechnicianShowin();//刷新服务人员显示

            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00.000", Locale.CHINA);
            if (selectTime != null)
                appointTime = format.format(selectTime);

            // Times are for the service unless a chosen technician remains.
            isLoadShopTime = mTechnician == null || !mTechnician.isSelected();
            if (MyTextUtil.isEmptyString(appointTime)) {
                loadServiceTime(false, false);
            } else {
                ArrayList<String> tongServiceTimeList = new ArrayList<>();
                tongServiceTimeList.add(appointTime);
                refreshTimeView(tongServiceTimeList, appointTime, false);
                refreshTechnicianShowin();//刷新服务人员显示
            }
            return;
        } else if (requestCode == VERIFY_PHONE && resultCode == Activity.RESULT_OK) {
            mUser.setPhoneCertified(true);
            return;
        } else if (requestCode == 11092 && resultCode == Activity.RESULT_OK) {
            // A picked coupon replaces the current one and totals recompute without fetching.
            Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
            if (coupon != null) {
                couponsAmount = coupon.getBill();
                couponId = coupon.getId();
                couponCount = 1;
                txt_coupon.setText(String.format("(%s)", coupon.getName()));//优惠券名称
                txt_coupon_sm.setVisibility(View.GONE);
                setTextViewSpanStr(tvClickCouponMoney, -Math.abs(couponsAmount));
                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
                tvManualCoupon.setVisibility(View.GONE);
                refreshTotalMoneyStatus(false);
            }
            return;
        } else if (requestCode == 11092 && resultCode == 200) {//优惠券
            // Result 200 means no coupon chosen; the count of usable ones is shown instead.
            couponCount = data.getIntExtra("count", 0);
            couponsAmount = 0;
            couponId = null;
            txt_coupon.setText("");//优惠券名称
            txt_coupon_sm.setVisibility(View.VISIBLE);
            tvClickCouponMoney.setText("");
            if (couponCount > 0) {
                txt_coupon_sm.setText(String.format(Locale.CHINA, "%d张适用代金券", couponCount));
                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_black_5_10);
            } else {
                txt_coupon_sm.setText("");
                ivCouponsArrow.setImageResource(R.mipmap.img_arrow_gray_5_10);
            }
            couponId = "";
            tvManualCoupon.setVisibility(View.GONE);
            refreshTotalMoneyStatus(false);
            return;
        } else if (requestCode == 101 && resultCode == 201) {
            if (data == null || mService == null)
                return;

            // Extra-info page result: the fee becomes a one-line breakdown named by the service.
            extraFee = data.getDoubleExtra("extraFee", 0);
            mMTFee = new MapTrafficFee();
            mMTFee.setBill(extraFee);
            mMTFee.setName(mService.getExtraFeeName());
            mMTFee.setNote(mService.getExtraFeeNote());

            jsonParamTemp = data.getStringExtra("jsonParam");
            jsonParam = jsonParamTemp;
            // Coupons are refetched only when one is set.
            refreshTotalMoneyStatus(!MyTextUtil.isEmptyString(couponId));
            return;
        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            if (data == null || mService == null)
                return;

            // Destination picker; the fee depends on it, so extra info is cleared and the fee
            // reloaded.
            dstAddr = (Community) data.getSerializableExtra("address");

            refreshDstAddressLayout();
            if (mService.isShowExtraLayout()) {
                jsonParam = "";
            }

            loadDynamicExtraFee();
            return;
        } else if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The image viewer returns the edited list, replacing the current one.
                noteImgList = (ArrayList<ShareData>) data.getSerializableExtra("images");// 返回图片列表
                if (mNoteImgAdapter != null)
                    mNoteImgAdapter.notifyDataSetChanged();
                new Handler().post(() -> refreshOptionalNoteAndQuickLayout());
            }
            return;
        } else if (requestCode == 12345) {
            toOrderListPage();
            return;
        } else if (requestCode == 331) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Shop picker result: the list is copied from the application-wide copy and the
                // position taken from the result.
                isSelectShopResultAction = true;
                if (selectShopList == null) {
                    selectShopList = new ArrayList<>();
                } else {
                    selectShopList.clear();
                }
                selectShopList.addAll(DaowayApplication.getInstance().getSelectShopList());
                selectShopPosition = data.getIntExtra("position", selectShopPosition);
                refreshSelectShopView();
                loadDynamicExtraFee();
            }
            return;
        }

        //微信支付，支付宝支付返回逻辑处理
        if (mProgressDialog != null)
            mProgressDialog.cancel();

        if (data == null)
            return;

        Bundle bundle = data.getExtras();
        if (bundle == null)
            return;

        // Pay SDK result string; values other than success, fail or cancel are ignored.
        String result = bundle.getString("pay_result");
        if ("success".equalsIgnoreCase(result)) {//支付成功
            loadUserPayState();
        } else if ("fail".equalsIgnoreCase(result) || "cancel".equalsIgnoreCase(result)) {
            showPayFailDialog();
        }
    }

    /**
     * 刷新预售时间
     */
    private void refreshPresaleTime() {
        // No usable time. Presale prices show a placeholder tag, drop the technician's selection
        // and the extra fee and recompute; others hide the time row and technician and reload the
        // fee.
        if (mPrice.getPresale() == 1 && mService != null && mService.isCanChooseTechnician()) {
            techUnselectedLayout.setVisibility(View.VISIBLE);
            techSelectedLayout.setVisibility(View.GONE);
        }

        if (mPrice.getPresale() == 1) {//预售
            if (mService != null && mService.isCanChooseTechnician()) {//显示选择技师的情况
                if (mTechnician != null)
                    mTechnician.setSelected(false);
            }
            appointTime = "";

            ArrayList<String> timeList = new ArrayList<>();
            timeList.add("暂不指定");
            timeMTVG.setLayoutWidth(Util.getScreenWidth(this));
            timeMTVG.setTextViews(timeList);
            timeMTVG.setSelectedIndex(0);
            if (timeSelectedLists != null)
                timeSelectedLists.clear();

            extraFee = 0;
            refreshTotalMoneyStatus(true);
            return;
        }

        timeMTVG.setVisibility(View.GONE);
        appointTime = null;
        if (mService.isShowExtraLayout()) {
            jsonParam = "";
        }

        mTechnician = null;
        refreshTechnicianShowin();//刷新服务人员显示
        new Handler().postDelayed(() -> loadDynamicExtraFee(), 50);
    }

    /**
     * 显示图片并保存提交
     *
     * @param imagePath 初始图片路径
     */
    private void showImageAndSave(String imagePath) {
        // Decodes the picked image down-sampled toward 750×1280, compresses it, restores the EXIF
        // rotation, overwrites the original file as JPEG and uploads it as a new note image. Empty
        // files are deleted.
        if (MyTextUtil.isEmptyString(imagePath))
            return;

        final File file = new File(imagePath);
        if (file.length() == 0) {
            file.delete();
            return;
        }

        Bitmap resultBitmap;
        final int readPictureDegree = BitmapUtil.readPictureDegree(imagePath);//找到原图的旋转角度，便于后续保存
        // 首先只加载边界
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // 计算适当的容量
        options.inSampleSize = ImageGetter.calculateInSampleSize(options, 750, 1280);

        // 真的解析位图
        options.inJustDecodeBounds = false;
        Bitmap bitmap_tmp = BitmapFactory.decodeFile(imagePath, options);
        // 压缩图片
        resultBitmap = BitmapUtil.compressImage(bitmap_tmp, 500);

        // 按原图角度旋转
        if (readPictureDegree != 0)
            resultBitmap = BitmapUtil.rotateBitmap(readPictureDegree, resultBitmap);

        // 保存图片
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (noteImgList == null)
            noteImgList = new ArrayList<>();

        ShareData data = new ShareData();
        data.setImgUrl(imagePath);
        noteImgList.add(data);

        remarkPicUpload(data, false);
    }

    /**
     * Unregisters the payment receiver before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (mReceiver != null)
            unregisterReceiver(mReceiver);

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
        // Request code 104 picks a contact with request code 334, 107 takes a photo, and 106
        // handles the gallery permissions.
        if (requestCode == 104) {
            if (hasAllPermissionsGranted(grantResults)) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 334);
            } else {
                showMissingPermissionDialog("您未开启读取联系人权限", "点击“去开启” -> 权限 -> 允许读取联系人即可选择");
            }
        } else if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机或存储权限", "点击“去开启” -> 权限 -> 允许使用相机和存储即可拍照");
            }
        } else if (requestCode == 106) {
            onResultImagePermissions(this, grantResults);
        }
    }

    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With an order created, back opens its details; otherwise default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!MyTextUtil.isEmptyString(orderId)) {
                toOrderListPage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes failure and progress dialogs and shows the state dialog for payId. Success checks the
     * first-order offer and stores the pay type with DB.savePayment, which
     * refreshPayLayoutShowinStatus later reads through DB.getPayment.
     */
    private void showCheckPayStateDialog(int state, boolean isWaitting) {
        dismissPayFailDialog();
        if(mProgressDialog!=null){
            mProgressDialog.cancel();
        }
        MyPayStateCheckedDialog dialog = new MyPayStateCheckedDialog(this, payId, state, isWaitting, new MyPayStateCheckedDialog.MyOnPayStateListener() {
            @Override
            public void onSuccess(int payType) {
                if(mProgressDialog!=null){
                    mProgressDialog.cancel();
                }
                checkIsFirstOrder();
                if (payType != -1) {
                    DB.savePayment(BuyFastActivity.this, payType);
                }
            }

            @Override
            public void onFail() {
                showPayFailDialog();
            }
        });
        dialog.show();
    }

    private void showAlertDialog(String msg) {
        MyToast.showDialog(this, msg);
    }

    /**
     * When Zhima is available and not already used, the failure dialog offers switching to it and
     * paying again through loadOrderNeedBill; otherwise acknowledging opens the order details.
     */
    private void showPayFailDialog() {
        if (hasAllZhimaCredit && !btnPayZhima.isSelected()) {
            mPayFailDialog2 = new MyConfirmDialog(this);
            mPayFailDialog2.setCanceledOnTouchOutside(false);
            mPayFailDialog2.setCancelable(false);
            mPayFailDialog2.setTitle("支付失败");
            SpannableString message = new SpannableString("去试试【芝麻先享后付】吧，0元下单，服务完成才扣款哦～");
            // Colour span over characters 3 to 11 of the message.
            message.setSpan(new ForegroundColorSpan(-15304705), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPayFailDialog2.setMessage(message);
            mPayFailDialog2.setButtonStyleBtn(true);

            mPayFailDialog2.setNegativeButtonTextColor(ContextCompat.getColor(this, R.color.text_5));
            mPayFailDialog2.setNegativeButtonTextBackground(R.drawable.view_border_r5_red);
            mPayFailDialog2.setNegativeButton("取消", v -> {
                mPayFailDialog2.dismiss();
                toOrderListPage();
            });
            mPayFailDialog2.setPositiveButton("先享后付", v -> {
                mPayFailDialog2.dismiss();
                setPaySelected(btnPayZhima, false);
                loadOrderNeedBill(orderId);
            });
        } else {
            mPayFailDialog = new MyAlertDialog(this);
            mPayFailDialog.setCanceledOnTouchOutside(false);
            mPayFailDialog.setCancelable(false);
            mPayFailDialog.setTitle("支付失败");
            mPayFailDialog.setPositiveButton("我知道了", v -> {
                dismissPayFailDialog();
                toOrderListPage();
            });
        }

    }

    /**
     * Closes both failure dialogs when they were created.
     */
    private void dismissPayFailDialog() {
        try {
            if (mPayFailDialog != null) {
                mPayFailDialog.dismiss();
            }
            if (mPayFailDialog2 != null) {
                mPayFailDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives payment-step broadcasts. Prepay-ready actions store payId and launch the pay app or
     * handle the password-free outcome; result actions open the state dialog or re-read the order;
     * the coupon URL action ends the purchase; the cancel action shows failure.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean state = intent.getBooleanExtra("status", false);
            if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {

                // WeChat prepay ready: the pay app is launched and onStart's delayed check is
                // armed.
                if (state) {
                    WXPrepay prepay = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                    if (prepay != null) {
                        BuyFastActivity.this.payId = prepay.getPayId();
                        isNeedCheckPayId = true;
                        WXpayment.getInstance(context).pay(prepay);
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastActivity.this, msg,v -> toOrderListPage());
                    mProgressDialog.cancel();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {
                isNeedCheckPayId = false;
                showCheckPayStateDialog(1, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {
                if (state) {
                    ALIPrepay prepay = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
                    if (prepay != null) {
                        BuyFastActivity.this.payId = prepay.getPayId();

                        // Password-free Alipay already has an outcome, so no check is armed.
                        if (prepay.isPayNoPasswordType()) {
                            isNeedCheckPayId = false;
                            if (prepay.isPayNoPasswordTypeSuccess()) {
                                //处理支付成功得逻辑
                                showCheckPayStateDialog(2, true);
                            } else {

                                if(mProgressDialog!=null){
                                    mProgressDialog.cancel();
                                }
                                //处理支付失败得逻辑
                                showPayFailDialog();
                            }
                        } else {
                            isNeedCheckPayId = true;
                            new MyAlipay(context, prepay.getFinalString(), BuyFastActivity.this.orderId);
                        }
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastActivity.this, msg,v -> toOrderListPage());
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER".equals(action)) {
                // Zhima: no order id means the user must sign first; the sign string is wrapped
                // into an Alipay link, or a web fallback when the app is missing, and the check is
                // armed.
                if (state) {
                    String orderId = intent.getStringExtra("order_id");
                    BuyFastActivity.this.payId = intent.getStringExtra("payId");
                    if (MyTextUtil.isEmptyString(orderId)) {
                        String signStr = intent.getStringExtra("sign_str");
                        if (!MyTextUtil.isEmptyString(signStr)) {
                            isNeedCheckPayId = true;
                            String nextEncode = "";
                            String urlEncode2 = "";
                            try {
                                nextEncode = Util.getStringByURLEncode(signStr);
                                urlEncode2 = "https://render.alipay.com/p/yuyan/180020010000706007/index.html?signStr=" + nextEncode;
                                nextEncode = Util.getStringByURLEncode(urlEncode2);
                                String url = "alipays://platformapi/startapp?appId=20000067&url=" + nextEncode;

                                Uri uri;
                                if (DevicesInfoUtil.checkAliPayInstalled(BuyFastActivity.this)) {
                                    uri = Uri.parse(url);
                                } else {
                                    uri = Uri.parse("https://render.alipay.com/p/s/i/?scheme=" + Util.getStringByURLEncode(url));
                                }
                                Intent intent_u = new Intent(Intent.ACTION_VIEW, uri);
                                intent_u.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BuyFastActivity.this.startActivity(intent_u);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        isNeedCheckPayId = false;
                        showCheckPayStateDialog(-1, false);
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showDialog(BuyFastActivity.this, msg,v->toOrderListPage());
                    if(mProgressDialog!=null){
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT".equals(action)) {
                // The order is re-read after a second; an invalid Zhima status also refreshes the
                // user.
                new Handler().postDelayed(() -> loadUserPayState(), 1000);
                // 芝麻状态无效时重新加载用户信息
                if (DaowayApplication.getUser_2() != null && !TextUtils.equals(DaowayApplication.getUser_2().getZhimaStatus(), "VALID")) {
                    UserManager.getInstance(BuyFastActivity.this).loadUserInfo(null);
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {
                isNeedCheckPayId = false;
                showCheckPayStateDialog(2, false);
            } else if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {
                mProgressDialog.cancel();
                if (state) {
                    boolean apply = intent.getBooleanExtra("apply", false);
                    // apply true opens the coupon page (request 12345, which then leads to the
                    // order details) with the user id added; otherwise the completion page.
                    if (apply) {
                        User user = UserManager.getInstance(BuyFastActivity.this).getUser();
                        String suURL = intent.getStringExtra("sucessUrl");
                        if (user != null && suURL != null) {
                            if (suURL.contains("?")) {
                                suURL += "&userId=" + user.getUserId();
                            } else {
                                suURL += "?userId=" + user.getUserId();
                            }
                        }
                        Intent intent_result = new Intent(BuyFastActivity.this, BannerWebviewActivity.class);
                        intent_result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent_result.putExtra("url", suURL);
                        intent_result.putExtra("shareUrl", intent.getStringExtra("shareUrl"));
                        intent_result.putExtra("shareIcon", intent.getStringExtra("shareIcon"));
                        intent_result.putExtra("shareContent", intent.getStringExtra("shareContent"));
                        intent_result.putExtra("shareTitle", intent.getStringExtra("shareTitle"));
                        intent_result.putExtra("orderId", BuyFastActivity.this.orderId);
                        BuyFastActivity.this.startActivityForResult(intent_result, 12345);
                    } else {
                        startOrderFinishPage();
                    }
                } else {
                    startOrderFinishPage();
                }
            } else if ("SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG".equals(action)) {
                isNeedCheckPayId = false;
                if(mProgressDialog!=null){
                    mProgressDialog.cancel();
                }
                showPayFailDialog();
            }
        }

    }


    /**
     * Adds one item, or jumps to the minimum from 0; e.g. minimum 2: 0 becomes 2, 3 becomes 4.
     * Category 200 checks purchase limit and stock (0 means unlimited); other categories only a
     * positive limit. 999 is the cap.
     */
    private class MySubItemAppendClickListener implements View.OnClickListener{
        private final TextView tvNum;
        private MySubItemAppendClickListener(TextView tvNum) {
            this.tvNum = tvNum;
        }
        @Override
        public void onClick(View v) {
            if (mPrice == null || mService == null) {
                return;
            }
            int num = mPrice.getQuantity();
            if (num >= 999) {
                MyToast.showToast("最多购买999份哦～");
                return;
            }
            int newNum = (num == 0 && num < mPrice.getMinBuyNum()) ? mPrice.getMinBuyNum() : num + 1;
            if (TextUtils.equals(mService.getCategoryId(), "200")) {
                if (mPrice.getLimitNum() != 0 && newNum > mPrice.getLimitNum()) {
                    showAlertDialog(String.format(Locale.CHINA, "此商品仅限购%d件", mPrice.getLimitNum()));
                    return;
                }
                if (mPrice.getStockNum() != 0 && newNum > mPrice.getStockNum()) {
                    showAlertDialog("库存只有这么多了~");
                    return;
                }
            } else {
                if (mPrice.getLimitNum() > 0 && newNum > mPrice.getLimitNum()) {
                    MyAlertDialog dialog = new MyAlertDialog(BuyFastActivity.this);
                    dialog.setTitle(String.format(Locale.CHINA, "该项目每单限购%d份", mPrice.getLimitNum()));
                    dialog.setMessage("如需购买更多，请分成多次下单");
                    dialog.setPositiveButton("我知道了", null);
                    return;
                }
            }
            mPrice.setQuantity(newNum);
            tvNum.setText(String.valueOf(newNum));
            couponsAmount = 0D;
            clearExtraJsonParam();
            if(canLoadShopList()){
                loadSelectShopList();
            }else{
                loadDynamicExtraFee();
            }
        }
    }

    /**
     * Removes one item, but stops at the minimum or at 1.
     */
    private class MySubItemReduceClickListener implements View.OnClickListener{
        private final TextView tvItemNum;
        private MySubItemReduceClickListener(TextView tvItemNum) {
            this.tvItemNum = tvItemNum;
        }
        @Override
        public void onClick(View v) {
            if(mPrice==null||mService==null){
                return ;
            }
            int num = mPrice.getQuantity();
            if (num == mPrice.getMinBuyNum() || num == 1) {
                return;
            }
            couponsAmount = 0D;
            num--;
            mPrice.setQuantity(num);
            tvItemNum.setText(String.valueOf(num));
            clearExtraJsonParam();
            if(canLoadShopList()){
                loadSelectShopList();
            }else{
                loadDynamicExtraFee();
            }
        }
    }

    /**
     * tmp holds the last accepted text; emoji or input longer than 400 is replaced by it, with the
     * cursor moved to the end in the length case.
     */
    private class MyTextWatcher implements TextWatcher{
        private String tmp = "";
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                String str = s.toString();
                if (Util.containsEmoji(str)) {
                    mRemarkEdit.setText(tmp);
                    MyToast.showToast(BuyFastActivity.this, "不支持此表情输入");
                    return;
                }
                if (Util.length(str) > 400) {
                    String newStr = tmp;
                    mRemarkEdit.setText(newStr);
                    mRemarkEdit.setSelection(newStr.length());
                } else {
                    tmp = str;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected String currentActivityName() {
        return null;
    }

    /**
     * Note-image list with one add tile after the images; only the first three positions are
     * visible, and each image's tag holds its position.
     */
    private class MyNoteImgAdapter extends RecyclerView.Adapter<MyNoteImgAdapter.ViewHolder> {

        private final int dp40 = DisplayUtil.dip2px(BuyFastActivity.this, 40);

        private class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_pic;
            private final View startDiv;
            private final TextView tv_sm;

            private ViewHolder(View itemView) {
                super(itemView);
                startDiv = itemView.findViewById(R.id.item_order_note_img_0_div);
                tv_sm = itemView.findViewById(R.id.item_order_note_img_tv);
                iv_pic = itemView.findViewById(R.id.item_order_note_img_iv_pic);
                iv_pic.getLayoutParams().height = dp40;
                iv_pic.getLayoutParams().width = dp40;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_pic.getLayoutParams();
                params.setMarginEnd(0);
                startDiv.getLayoutParams().width = (int) (dp40 / 8f);
                iv_pic.setOnClickListener(v -> {
                    if (Util.isFastDoubleClick()) {
                        return;
                    }
                    int position = (int) v.getTag();
                    // The position equal to the list size is the add tile.
                    if (position == noteImgList.size()) {
                        DialogFactory.showPicSelectDialog(BuyFastActivity.this);
                    } else {
                        Intent intent = new Intent(BuyFastActivity.this, TouchImageActivity.class);
                        intent.putExtra("imageData", noteImgList);
                        intent.putExtra("position", position);
                        intent.putExtra("isEdited", true);
                        startActivityForResult(intent, 199);
                    }
                });
                // Long press on an image asks before deleting; returning false lets the event
                // continue.
                iv_pic.setOnLongClickListener(v -> {
                    if (!Util.isFastDoubleClick()) {
                        int position = (int) v.getTag();
                        if (position < noteImgList.size()) {
                            showDeletePicDialog(position);
                        }
                    }
                    return false;
                });

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new ViewHolder(layoutInflater.inflate(R.layout.item_order_note_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 1) {
                holder.iv_pic.setImageResource(R.mipmap.img_dialog_buy_note_pic_default);
                holder.tv_sm.setVisibility(View.GONE);

            } else {
                holder.tv_sm.setVisibility(View.GONE);
                String imgPath = noteImgList.get(position).getImgUrl();
                MyImageLoader.getInstance().loadRoundCenterImagePH(BuyFastActivity.this, imgPath, R.mipmap.img_pic_default, 3, holder.iv_pic);
            }
            // Positions from 3 on are hidden, so at most three tiles show.
            holder.iv_pic.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.startDiv.setVisibility(View.VISIBLE);
            // The first tile gets a wider start gap (dp40/4 instead of dp40/8).
            holder.startDiv.getLayoutParams().width = (int) (dp40 / (position == 0 ? 4f : 8f));
            holder.iv_pic.setTag(position);

        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks the add tile.
            if (noteImgList == null || position == noteImgList.size()) {
                return 1;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public int getItemCount() {
            if (noteImgList == null) {
                return 1;
            }
            return noteImgList.size() + 1;
        }

        /**
         * Deletes after confirmation and rebinds the list.
         */
        private void showDeletePicDialog(final int childPosition) {
            MyConfirmDialog dialog = new MyConfirmDialog(BuyFastActivity.this);
            dialog.setTitle("是否要删除此图片？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", v->{
                noteImgList.remove(childPosition);
                notifyDataSetChanged();
                dialog.dismiss();
            });
        }


    }

}

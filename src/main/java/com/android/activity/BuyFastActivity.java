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

public class BuyFastActivity extends MyBaseActivity
{
    public static final String OFF_LINE = "OFFLINE";
    public static final String ON_LINE = "ONLINE";
    private static final int VERIFY_PHONE = 0x79;

    private ArrayList<Community> addressList;
    private View addressView;
    private String alipayOperationInfo;
    private String alipayPreConsultId;
    private String appointTime;
    private ASLinearLayout asLayout;
    private TextView btnBuy;
    private View btnPayAlipay;
    private View btnPayAlipayCheckbox;
    private View btnPayAlipayCheckbox_2;
    private TextView btnPayAlipaySM;
    private TextView btnPayAlipaySM_2;
    private View btnPayAlipay_2;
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
    private String buyerPhone;
    private Community ca;
    private View contactLayout;
    private int couponCount;
    private String couponId;
    private double couponsAmount;
    private View couponsLayout;
    private DecimalFormat df;
    private Community dstAddr;
    private View dstAddressLayout;
    private double dwvipBill;
    private View dwvipCheckboxLayout;
    private View dwvipLayout;
    private View dwvipPriceLayout;
    private TextView dwvipPriceTvBill;
    private double extraFee;
    private LinearLayout extrafeeLayout;
    private double fixFee;
    private boolean foldWechatPayRefresh;
    private boolean hasAllZhimaCredit;   // 是否全满足芝麻信用分数
    private boolean hasTechConfirmType0;    // 是否有技师服务匹配方式是0
    private boolean isAppointment;
    private boolean isCheckedBuyVipLayout;
    private boolean isLoadShopTime;
    private boolean isNeedCheckPayId;
    private boolean isNoSecretPayment;
    private boolean isSelectShopResultAction, isSelectAddressShopResultAction;
    private boolean isSelectedAppointTime;     // 是否选择了上门的预约时间
    private boolean isWaitListTime;
    private ImageView ivAppend;
    private ImageView ivCouponsArrow;
    private ImageView ivDwvipCheckbox;
    private ImageView ivReduce;
    private ImageView ivShopPic;
    private ImageView ivTechnician;
    private View ivWaitlistBG;
    private String jsonParam;
    private String jsonParamTemp;
    private View lastSelectedRadioView;
    private View layoutShangmenfei;
    private View layoutVip;
    private int loadPayStateCount;
    private LoginDialog loginDialog;
    private MyBottomSheetDialog mBuyDialog;
    private TextView mDstAddress;
    private TextView mDstContact;
    private MapTrafficFee mMTFee;
    private MyNoteImgAdapter mNoteImgAdapter;
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;
    private Price mPrice;
    private MyProgressBarDialog mProgressDialog;
    private MyBroadcastReceiver mReceiver;
    private ScrollEditTextView mRemarkEdit;
    private MultipleTextViewGroup mRemarkMTVG;
    private NestedScrollView mScrollView;
    private SelectBuyAddressDialog mSelectedAddrDialog;
    private Service1 mService;
    private String mServiceId;
    private Technician mTechnician;
    private User mUser;
    private double noSecretPaymentBill;
    private ArrayList<ShareData> noteImgList;
    private RecyclerView noteImgRecyclerView;
    private String orderId;
    private String payConfigOldStr;
    private String payId;
    private View payLayout;
    private View payLine;
    private ASLinearLayout payOtherLayout;
    private View payOtherLine;
    private View payWalletLine;
    private View payZhimaLine;
    private ArrayList<String> phoneList;
    private View priceBillAllLayout;
    private String priceType;
    private ArrayList<String> remarkSelectedList;
    private String requirementId;
    private View selectExtra;
    private View selectShopItemLayout;
    private View selectShopLayout;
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
    private ArrayList<String> timeSelectedLists;
    private View timeTechLayout;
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
    private TextView txt_coupon;
    private TextView txt_coupon_sm;
    private Coupon vipCouponDiscount;
    private String vipLogId;
    private double money_wallet = -1;       // 钱包余额

    /**
     * Adds nothing beyond the platform state. onCreate treats any non-null bundle as a reason to
     * finish, so nothing saved here is ever read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the values are already in place while the base class runs
        // its own onCreate.
        isModifyStutusbar = false;
        edgeToEdgeStatus = 1;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent, true);
        // A recreated instance closes at once instead of restoring. The screen lives entirely in
        // the bottom sheet, and onSaveInstanceState stores none of the choices made in it.
        // Reopening the sheet after recreation would therefore show it with those choices lost.
        if(savedInstanceState != null){
            finish();
            return;
        }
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
        // Touching outside dismisses the sheet, which through the dismiss listener also finishes
        // the activity.
        mBuyDialog.setCanceledOnTouchOutside(true);
        mBuyDialog.setContentView(R.layout.dialog_buy_layout);
        mBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Closing the sheet by any route (close button, outside touch or back) always ends
                // the activity. The finish runs 150 ms after the dismiss callback rather than
                // inside it, so the sheet's own closing happens first.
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
        // Runs only after buyRootView, buyRootView0 and ivWaitlistBG above have been assigned.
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
        ivReduce.setOnClickListener(new MySubItemReduceClickListener(tvBuyNum));
        ivAppend.setOnClickListener(new MySubItemAppendClickListener(tvBuyNum));
        tvBuyNum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Drops a quick second tap so two quantity dialogs can't open at once.
                if (Util.isFastDoubleClick())
                    return;
                try
                {
                    String str = tvBuyNum.getText().toString();
                    // No quantity dialog opens while the label is empty.
                    if (MyTextUtil.isEmptyString(str))
                    {
                        return;
                    }
                    // A non-numeric label throws here. The catch below swallows it and the tap
                    // does nothing.
                    int quanity = Integer.parseInt(str);
                    // The new quantity is written to mPrice and to the label before anything
                    // reloads. The coupon amount and the extra parameters are dropped so no value
                    // set before the change carries over into the reload.
                    new EditPriceQuantityDialog(BuyFastActivity.this, mPrice, quanity, quantity -> {
                        mPrice.setQuantity(quantity);
                        tvBuyNum.setText(String.valueOf(quantity));
                        couponsAmount = 0;
                        clearExtraJsonParam();
                        // When a shop list can be loaded it replaces the extra-fee reload, so only
                        // one of the two runs per quantity change.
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
        // Each tap toggles one item, then replaces remarkSelectedList with the group's full
        // current selection rather than patching it.
        mRemarkMTVG.setOnMultipleTVItemClickListener((view, position) -> {
            mRemarkMTVG.toggleMultipleSelectedIndex(position);
            remarkSelectedList = mRemarkMTVG.getSelectedList();
        });
        noteImgRecyclerView = (RecyclerView) mBuyDialog.findViewById(R.id.buy_note_img_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        noteImgRecyclerView.setLayoutManager(layoutManager);

        tvTimeView = (TextView) mBuyDialog.findViewById(R.id.buy_select_time_tv);
        tvTechView = (TextView) mBuyDialog.findViewById(R.id.buy_select_technician_tv);
        timeTechLayout = mBuyDialog.findViewById(R.id.buy_select_time_tech_layout);
        timeMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_first_time_mtvg);
        mBuyDialog.findViewById(R.id.select_buy_time_text_time).setOnClickListener(this);
        timeMTVG.setOnMultipleTVItemClickListener((view, position) -> {
            try
            {
                timeMTVG.setSelectedIndex(position);
                // An index outside timeSelectedLists leaves appointTime at its previous value. The
                // time still counts as selected below.
                if (timeSelectedLists != null && position < timeSelectedLists.size()){
                    appointTime = timeSelectedLists.get(position);
                }
                // Cleared on every time pick, before either reload starts.
                jsonParam = "";
                isSelectedAppointTime = true;
                // Same either-or as for quantity: reload the shop list if possible, otherwise look
                // up the default technician.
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

        selectExtra = mBuyDialog.findViewById(R.id.buy_select_service_extra);
        textExtraTitle = (TextView) mBuyDialog.findViewById(R.id.buy_tv_select_extra_title);
        textExtraDesc = (TextView) mBuyDialog.findViewById(R.id.buy_tv_select_extra_desc);
        textExtraDesc.setOnClickListener(this);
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

        couponsLayout = mBuyDialog.findViewById(R.id.buy_select_coupons);
        couponsLayout.setOnClickListener(this);
        tvClickCouponMoney = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_bill);
        tvManualCoupon = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_manual);
        txt_coupon = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_text);
        txt_coupon_sm = (TextView) mBuyDialog.findViewById(R.id.select_buy_coupons_tv_text_sm);
        ivCouponsArrow = (ImageView) mBuyDialog.findViewById(R.id.select_buy_coupons_image_arrow);
        priceBillAllLayout = mBuyDialog.findViewById(R.id.buy_price_bill_all_layout);

        mRemarkEdit.addTextChangedListener(new MyTextWatcher());
        mRemarkEdit.setNestedScrollView(mScrollView);
        // The remark box starts unfocused. The layout listener below clears its focus again
        // whenever the keyboard goes away.
        mRemarkEdit.clearFocus();

        dwvipPriceLayout = mBuyDialog.findViewById(R.id.buy_vip_price_layout);
        dwvipPriceTvBill = (TextView) mBuyDialog.findViewById(R.id.buy_vip_price_tv_bill);

        // dw vip
        dwvipLayout = mBuyDialog.findViewById(R.id.buy_dwvip_layout);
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
        mUser = UserManager.getInstance(this).getUserInfo();
        // A logged-out user goes to userToF. The address view is set up only when user info
        // exists.
        if (mUser == null)
        {
            userToF();
        } else
        {
            initAddrView();
        }
        // 注册广播接收器
        mReceiver = new MyBroadcastReceiver();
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
        // Registered after every view above is looked up. Any of these broadcasts that arrives
        // from here on finds the fields already assigned.
        myRegisterReceiver(this, mReceiver, intentFilter);

        // 设置窗体布局改变的监听
        Window window = mBuyDialog.getWindow();
        // getWindow can return null. In that case no keyboard listener is attached, and the remark
        // box is not cleared when the keyboard closes.
        if (window != null) {
            final View rootView = window.getDecorView().getRootView();
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int bodyHeight = rootView.getRootView().getHeight();
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    // Keyboard height is the window height minus the visible frame height. For
                    // example, a 2340 px window with a visible frame from 0 to 1500 gives 840 px.
                    // With no keyboard the frame spans the full 2340 px and the result is 0.
                    int keyBoardHeight = bodyHeight - (rect.bottom - rect.top);
                    // Anything under 150 dp counts as no keyboard, which leaves room for system
                    // bars trimming the visible frame. At density 3 that threshold is 450 px, so
                    // the 840 px case above keeps focus in the remark box.
                    if (keyBoardHeight < DisplayUtil.dip2px(BuyFastActivity.this, 150)) {
                        // 键盘收起
                        if (mRemarkEdit != null)
                            mRemarkEdit.clearFocus();
                    }
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        // Shown last, once views, listeners and the receiver are all in place.
        mBuyDialog.show();
    }

}

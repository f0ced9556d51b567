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

/**
 * Bottom-sheet purchase screen for booking a technician's service: binds the dialog views,
 * quantity controls, remarks, time and technician selection, and registers the payment
 * broadcast receiver.
 */
public class BuyFastTechActivity extends MyBaseActivity {

    public static final String OFF_LINE = "OFFLINE";
    public static final String ON_LINE = "ONLINE";
    private static final int VERIFY_PHONE = 121;

    private double money_wallet = -1;            //账户余额
    private double totalMoney;

    private User mUser;
    private Technician mTechnician;

    private SelectBuyAddressDialog mSelectedAddrDialog;
    private MyProgressBarDialog mProgressDialog;
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;

    private ArrayList<Community> addressList;
    private boolean isCheckedBuyVipLayout;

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
    private int currPriceIndex;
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
    private boolean hasAllZhimaCredit;
    private boolean hasTechConfirmType0;
    private boolean isAppointment;
    private boolean isNeedCheckPayId;
    private boolean isNoSecretPayment;
    private boolean isSelectedAppointTime;
    private boolean isWaitListTime;
    private View itemsLayout;
    private RecyclerView itemsRecyclerView;
    private ImageView ivAppend;
    private ImageView ivCouponsArrow;
    private ImageView ivDwvipCheckbox;
    private ImageView ivReduce;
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
    private MyItemsAdapter mItemsAdapter;
    private MapTrafficFee mMTFee;
    private MyNoteImgAdapter mNoteImgAdapter;
    private Price mPrice;
    private ArrayList<Price> mPriceList;
    private MyBroadcastReceiver mReceiver;
    private ScrollEditTextView mRemarkEdit;
    private MultipleTextViewGroup mRemarkMTVG;
    private NestedScrollView mScrollView;
    private Service1 mService;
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
    private View skuLayout;
    private MultipleTextViewGroup skuMTVG;
    private TextView textExtraDesc;
    private TextView textExtraTitle;
    private MultipleTextViewGroup timeMTVG;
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
    private Coupon vipCouponDiscount;
    private String vipLogId;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep these two assignments before super.onCreate. Set afterwards, they would still hold
        // their old values while the base class runs its own onCreate.
        isModifyStutusbar=false;//禁止修改状态栏颜色
        edgeToEdgeStatus=1;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true,R.color.translucent,true);
        mPriceList=DaowayApplication.getInstance().getTempPriceList();
        // The price list is read from the application object, not from the intent. A recreated
        // activity (non-null saved state) or a missing or empty list closes the screen instead of
        // rebuilding it.
        if(savedInstanceState!=null||mPriceList==null||mPriceList.isEmpty()){
            finish();
            return;
        }
        Intent intent=getIntent();
        mPrice=(Price) intent.getSerializableExtra("price");
        // Defaults to the first price when the extra is absent.
        currPriceIndex=intent.getIntExtra("currPriceIndex",0);
        appointTime= intent.getStringExtra("appointTime");
        mTechnician=(Technician) intent.getSerializableExtra("technician");
        requirementId = intent.getStringExtra("requirementId");
        // False unless the caller passes a time already chosen by the user.
        isSelectedAppointTime=intent.getBooleanExtra("isSelectedAppointTime",false);

        mProgressDialog=new MyProgressBarDialog(this);
        df = Util.getDecimalFormat();
        setTitle("");

        mBuyDialog=new MyBottomSheetDialog(this);
        mBuyDialog.setCanceledOnTouchOutside(true);

        mBuyDialog.setContentView(R.layout.dialog_buy_tech_layout);

        // This activity only hosts the bottom sheet, so dismissing the sheet in any way finishes
        // it. The 150 ms delay lets the dismissal complete before the activity goes away.
        mBuyDialog.setOnDismissListener((dialog)->{
            new Handler().postDelayed(this::finish,150);
        });
        mBuyDialog.findViewById(R.id.buy_btn_close).setOnClickListener((v)-> mBuyDialog.dismiss());

        buyRootView=mBuyDialog.findViewById(R.id.bs_dialog_content_layout);
        buyRootView0=mBuyDialog.findViewById(R.id.buy_dialog_rootview_0);
        ivWaitlistBG = mBuyDialog.findViewById(R.id.buy_iv_waitlist_bg);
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

        ivReduce.setOnClickListener(new MySubItemReduceClickListener(tvBuyNum));
        ivAppend.setOnClickListener(new MySubItemAppendClickListener(tvBuyNum));

        // Tapping the quantity opens a direct-entry dialog. Fast repeated taps are ignored.
        tvBuyNum.setOnClickListener((v)->{
            if(Util.isFastDoubleClick())return;
            try{
                String num=tvBuyNum.getText().toString();
                if(!MyTextUtil.isEmptyString(num)){
                    // A non-numeric value throws here and is caught below. In that case no dialog
                    // opens and nothing changes.
                    int orignNum=Integer.parseInt(num);
                    new EditPriceQuantityDialog(this, mPrice, orignNum, num0->{
                        // Same reset as the minus button: the coupon amount and extra parameters
                        // are dropped and the extra fee is reloaded for the new quantity.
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
        // Horizontal strip of items.
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        skuLayout=mBuyDialog.findViewById(R.id.buy_sku_layout);
        skuMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_sku_mtvg);

        noteImgList=new ArrayList<>();
        ///备注信息
        mRemarkMTVG = (MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_remark_mtvg);
        mRemarkEdit=(ScrollEditTextView) mBuyDialog.findViewById(R.id.buy_edit_remark);
        // Remark tags are multi-select. The selected list is re-read after every toggle, so it
        // always matches the view.
        mRemarkMTVG.setOnMultipleTVItemClickListener((v, index)->{
            mRemarkMTVG.toggleMultipleSelectedIndex(index);
            remarkSelectedList=mRemarkMTVG.getSelectedList();
        });
        noteImgRecyclerView=(RecyclerView) mBuyDialog.findViewById(R.id.buy_note_img_recyclerview);
        // Horizontal strip of note images.
        noteImgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        ///预约时间和选择技师
        tvTimeView=(TextView) mBuyDialog.findViewById(R.id.buy_select_time_tv);
        tvTechView=(TextView) mBuyDialog.findViewById(R.id.buy_select_technician_tv);
        timeTechLayout=mBuyDialog.findViewById(R.id.buy_select_time_tech_layout);
        timeMTVG=(MultipleTextViewGroup) mBuyDialog.findViewById(R.id.buy_first_time_mtvg);

        mBuyDialog.findViewById(R.id.select_buy_time_text_time).setOnClickListener(this);

        // Selecting a time tag marks the appointment time as chosen even when the index has no
        // matching entry in timeSelectedLists. In that case the previous appointTime is kept.
        timeMTVG.setOnMultipleTVItemClickListener((v, index)->{
            try{
                timeMTVG.setSelectedIndex(index);
                if(timeSelectedLists!=null&&index<timeSelectedLists.size())
                    appointTime= timeSelectedLists.get(index);

                // The cached request parameters depend on the chosen time, so they are cleared on
                // every selection.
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

        mRemarkEdit.addTextChangedListener(new MyTextWatcher());

        // Links the remark field to the sheet's scroll view so that scrolling inside the field and
        // scrolling the sheet work together.
        mRemarkEdit.setNestedScrollView(mScrollView);
        // The sheet opens without the remark field focused.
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

        initPayLayout();

        tvTitle=(TextView) mBuyDialog.findViewById(R.id.buy_tv_title);
        // The title is only filled in when a technician was passed in the intent. Otherwise it
        // keeps its layout text.
        if(null!=mTechnician) tvTitle.setText(String.format("预约“%s”的服务",mTechnician.getName()));

        mUser= UserManager.getInstance(this).getUserInfo();
        // Without stored user info, userToF runs and the address views are not set up here.
        if(mUser==null)userToF();
        else initAddrView();

        // Receives payment, wallet and coupon results, plus the dialog-cancel action, while this
        // screen is alive.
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
        // getWindow may return null; the keyboard listener is then simply not attached.
        if(window!=null){
            View rootView=window.getDecorView().getRootView();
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
        // Shown only after every view and listener above has been wired.
        mBuyDialog.show();
    }


    /**
     * Minus button for the purchase quantity. It updates both the price model and the given text
     * view, then triggers a fee reload.
     */
    private class MySubItemReduceClickListener implements View.OnClickListener {
        private final TextView tvItemNum;

        private MySubItemReduceClickListener(TextView tvItemBuyNum) {
            tvItemNum = tvItemBuyNum;
        }

        @Override
        public void onClick(View v) {
            // Does nothing until both the price and the service are available.
            if(mPrice==null||mService==null) return;

            int num=mPrice.getQuantity();
            int minNum=mPrice.getMinBuyNum();
            // The quantity never drops below the minimum buy number or below 1. Only an exact
            // match with either value stops the decrement. With a minimum of 2, a quantity of 3
            // becomes 2 and then stays there.
            if(num!=minNum&&num!=1){
                // Any applied coupon amount was computed for the old quantity, so it is zeroed
                // before the new quantity takes effect.
                couponsAmount=0;
                num--;
                mPrice.setQuantity(num);
                tvItemNum.setText(String.valueOf(num));

                // Clear the cached extra parameters before reloading the extra fee, so the reload
                // starts from the new quantity and not from stale data.
                clearExtraJsonParam();
                loadDynamicExtraFee();
            }

        }
    }
}

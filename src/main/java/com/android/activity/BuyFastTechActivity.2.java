package com.android.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.activity.dialog.SelectBuyAddressDialog;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public class BuyFastTechActivity extends MyBaseActivity {

    private View buyRootView;
    private View buyRootView0;
    private SelectBuyAddressDialog mSelectedAddrDialog;
    private View payLine;
    private View payLayout;
    private ASLinearLayout asLayout;
    private View btnPayAlipay;
    private View btnPayAlipayCheckbox;
    private TextView btnPayAlipaySM;
    private View btnPayAlipay_2;
    private View btnPayAlipayCheckbox_2;
    private TextView btnPayAlipaySM_2;
    private View btnPayWX;
    private View btnPayWXCheckbox;
    private TextView btnPayWXSM;
    private View btnPayWX_2;
    private View btnPayWXCheckbox_2;
    private TextView btnPayWXSM_2;
    private View payOtherLine;
    private ASLinearLayout payOtherLayout;
    private View btnPayZhima;
    private View payZhimaLine;
    private View btnPayWallet;
    private View payWalletLine;
    private TextView tvPayWallet;
    private TextView tvPayWalletSM;
    private ASLinearLayout btnPayOpen;
    private View ivWaitlistBG;
    private boolean isWaitListTime;
    private MyBottomSheetDialog mBuyDialog;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Check the order's pay state shortly after the activity becomes visible
        new Handler().postDelayed(this::checkOrderPayState, 300L);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or resizing changes the screen width and height, and the root height, dialog
        // height and pay-layout scaling below are all derived from them, so each is recomputed
        // here.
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

        // The activity handles clicks for all pay options and the open button, so onClick must
        // tell them apart by view.
        btnPayAlipay.setOnClickListener(this);
        btnPayAlipay_2.setOnClickListener(this);
        btnPayWX.setOnClickListener(this);
        btnPayWX_2.setOnClickListener(this);
        btnPayZhima.setOnClickListener(this);
        btnPayWallet.setOnClickListener(this);

        int bgColor = ContextCompat.getColor(this, R.color.view_bg_6_2);
        float rounds = 8.0F;
        btnPayAlipay.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        btnPayAlipay_2.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        btnPayWX.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        btnPayWX_2.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        payOtherLayout.setBackground(MyTextUtil.getGradientDrawable(bgColor, rounds));
        // Runs last so the layouts looked up above exist; before initPayLayout this call only
        // adjusts what is already set.
        refreshPayScaleEnable();
    }

    private void refreshPayScaleEnable() {
        // Skips scaling until initPayLayout has stored all three layouts, so calls from
        // onConfigurationChanged before that do nothing here.
        if (asLayout != null && payOtherLayout != null && btnPayOpen != null) {
            boolean isScaleEnable = false;
            // Auto-scaling is on only for screens that fail isScreenWidth600 and pass the 1.5
            // width/height rate check; in every other case it is switched off again.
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

        if (btnPayAlipaySM_2 != null) {
            int tvWidth;
            // Caps the Alipay note so it leaves room for the fixed-width parts of the row. For
            // example, at density 2 on a 1200px screen that passes isScreenWidth600, 1200 - 382 =
            // 818px.
            if (Util.isScreenWidth600(this)) {
                tvWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 191.0F);
            } else {
                tvWidth = Util.getScreenWidth(this) - DisplayUtil.dip2px(this, 30.0F)
                        - DisplayUtil.dip2px_scale(this, 161.0F);
            }
            btnPayAlipaySM_2.setMaxWidth(tvWidth);
        }
    }

    private void resetRootViewMaxHeight() {
        // Does nothing until both root views are set.
        if (buyRootView != null && buyRootView0 != null) {
            // For example, a 1080x2340 screen gives 2340 - 365.04, and the int cast truncates this
            // to 1974px.
            int layoutHeight = (int) (Util.getScreenHeight(this) - Util.getScreenWidth(this) * 0.338);
            buyRootView.getLayoutParams().height = layoutHeight;
            // buyRootView0 is taller than buyRootView by topHeight. For example, at density 3 the
            // difference is 45px, so 1974 becomes 2019.
            int allHeight = layoutHeight;
            int topHeight = DisplayUtil.dip2px(this, 15.0F);
            // When isWaitListTime is true, ivWaitlistBG must be non-null, and the extra 27 scaled
            // dp raises the top area to fit the 56 scaled dp waitlist background.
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

}

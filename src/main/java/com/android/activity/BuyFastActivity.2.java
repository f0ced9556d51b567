package com.android.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.activity.dialog.SelectBuyAddressDialog;
import com.android.bean.Technician;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public class BuyFastActivity extends MyBaseActivity {
    // 技师信息
    private Technician mTechnician;
    private boolean isWaitListTime;// 排钟列表显示中
    // 购买dialog view
    private MyBottomSheetDialog mBuyDialog;
    private View ivWaitlistBG;

    private View payLine;
    private View payLayout;// 支付方式布局
    private View payOtherLine;// 其他支付方式行
    private ASLinearLayout payOtherLayout;// 其他支付方式布局

    private TextView btnPayAlipaySM;// 支付宝说明
    private View btnPayAlipay;// 支付宝支付
    private View btnPayAlipayCheckbox;

    private TextView btnPayAlipaySM_2;// 支付宝说明
    private View btnPayAlipay_2;// 支付宝支付2
    private View btnPayAlipayCheckbox_2;

    private TextView btnPayWXSM;// 微信说明
    private View btnPayWX;// 微信支付
    private View btnPayWXCheckbox;

    private TextView btnPayWXSM_2;// 微信说明2
    private View btnPayWX_2;// 微信支付2
    private View btnPayWXCheckbox_2;

    private View btnPayZhima;// 芝麻信用
    private View payZhimaLine;// 芝麻信用行
    private View btnPayWallet;// 钱包支付
    private View payWalletLine;// 钱包支付行
    private TextView tvPayWallet;// 钱包支付
    private TextView tvPayWalletSM;// 钱包支付说明

    private ASLinearLayout asLayout;
    private ASLinearLayout btnPayOpen;

    private View buyRootView;
    private View buyRootView0;// 包裹布局

    // 选择地址对话框
    private SelectBuyAddressDialog mSelectedAddrDialog;

    /**
     * Looks up the payment views inside mBuyDialog, so the dialog's content must already be set.
     * Every click goes to this activity's onClick.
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
        // The click listener sits on the inner button. btnPayOpen keeps only the layout, which is
        // needed for scale switching.
        mBuyDialog.findViewById(R.id.buy_select_pay_btn_open).setOnClickListener(this);
        btnPayAlipay.setOnClickListener(this);
        btnPayAlipay_2.setOnClickListener(this);
        btnPayWX.setOnClickListener(this);
        btnPayWX_2.setOnClickListener(this);
        btnPayZhima.setOnClickListener(this);
        btnPayWallet.setOnClickListener(this);
        // All four pay buttons and the "other" layout share one rounded background with a radius
        // of 8.
        btnPayAlipay.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        btnPayAlipay_2.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        btnPayWX.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        btnPayWX_2.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        payOtherLayout.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(this, R.color.view_bg_6_2), 8.0F));
        // Applies the scale and width rules once now, because onConfigurationChanged only runs on
        // later changes.
        refreshPayScaleEnable();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return to this activity, and waits one second before
        // checking the order's payment state.
        new Handler().postDelayed(this::checkOrderPayState, 1000);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The screen size has changed, so every size derived from it is recomputed here.
        super.onConfigurationChanged(configuration);
        resetRootViewMaxHeight();
        refreshPriceSkuView();
        refreshOptionalNoteAndQuickLayout();
        // This is null until the address dialog has been created.
        if (mSelectedAddrDialog != null) {
            mSelectedAddrDialog.resetRootViewHeight();
        }
        refreshPayScaleEnable();
    }

    // 重新设置底部弹层的最大高度
    private void resetRootViewMaxHeight() {
        if (buyRootView != null && buyRootView0 != null) {
            // The sheet's height is the screen height minus 0.338 of the screen width, truncated.
            // For example, 2340 - 1080 * 0.338 = 1974.96, which becomes 1974.
            int maxH = (int) (Util.getScreenHeight(BuyFastActivity.this) - Util.getScreenWidth(BuyFastActivity.this) * 0.338);
            buyRootView.getLayoutParams().height = maxH;
            // buyRootView0是高度是wrap时外层的根布局
            int jg = DisplayUtil.dip2px(BuyFastActivity.this, 15.0F);
            // When the wait list is showing, its background is resized and the wrapper grows by a
            // further 27 scaled dp. ivWaitlistBG must be non-null here.
            if (mTechnician != null && isWaitListTime) {
                ivWaitlistBG.getLayoutParams().height = DisplayUtil.dip2px_scale(BuyFastActivity.this, 56.0F);
                jg = jg + DisplayUtil.dip2px_scale(BuyFastActivity.this, 27.0F);
            }
            // The outer wrapper is always taller than the sheet by 15 dp, plus the wait-list
            // extra.
            buyRootView0.getLayoutParams().height = maxH + jg;
        }
    }

    // 重置两端平滑布局是否响应屏幕比例
    private void refreshPayScaleEnable() {
        // These views stay null until initPayLayout runs, so a configuration change before that
        // only skips this step.
        if (asLayout != null && payOtherLayout != null && btnPayOpen != null) {
            // Auto scaling is turned off on screens that pass the 600 width check, and it also
            // depends on the 1.5 ratio check.
            boolean isScaleEnable = !Util.isScreenWidth600(BuyFastActivity.this) && Util.isScreenWHMaximumRate(BuyFastActivity.this, 1.5f);
            asLayout.setAutoScaleEnable(isScaleEnable);
            payOtherLayout.setAutoScaleEnable(isScaleEnable);
            btnPayOpen.setAutoScaleEnable(isScaleEnable);
        }
        //设置文案的最大宽度
        if (btnPayAlipaySM_2 != null) {
            int maxW;
            int jg;
            if (Util.isScreenWidth600(BuyFastActivity.this)) {
                maxW = Util.getScreenWidth(BuyFastActivity.this);
                jg = DisplayUtil.dip2px(this, 191.0F);
            } else {
                maxW = Util.getScreenWidth(BuyFastActivity.this) - DisplayUtil.dip2px(this, 30.0F);
                jg = DisplayUtil.dip2px_scale(this, 161.0F);
            }
            // On a 1600 px wide screen at density 2 in the 600 branch, the maximum width is 1600 -
            // 382 = 1218.
            int mw = maxW - jg;
            btnPayAlipaySM_2.setMaxWidth(mw);
        }
    }
}

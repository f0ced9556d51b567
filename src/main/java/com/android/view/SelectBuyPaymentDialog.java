/*
 * Shows a bottom-sheet dialog where the user picks how to pay an amount: alipay or WX rows (in two
 * alternate layouts), a zhima row, and a wallet balance that can cover all or part of the bill.
 * The caller passes the amount to refreshRealPayTextView and the balance to refreshWalletBillView.
 * The latter calls loadBankPayConfig, whose reply fills the tip texts and, the first time only,
 * chooses which row pair is shown and selects alipay by default. setPaySelected keeps the row and
 * checkbox selection flags consistent, and resetBtnBuyText turns them into the confirm label. Any
 * label change reloads the cashier config with the new remaining amount. After onStartPay the
 * caller reads the choice through getPayType, getWalletSelectedBill and the two alipay getters.
 */
package com.android.view;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.activity.BannerWebviewActivity;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.bean.Config;
import com.android.bean.User;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

import org.json.JSONObject;

/**
 * 购买支付方式选择dialog
 */
public class SelectBuyPaymentDialog implements View.OnClickListener {

    /**
     * Stays null, as do all view fields, when the constructor returns early on a missing or
     * finishing activity; show, dismiss and isShowing check for that case.
     */
    private MyBottomSheetDialog mDialog;
    private Activity activity;
    /**
     * The inverse of isVipAgreement. It is sent with every cashier request and decides whether the
     * no-password status is loaded at construction.
     */
    private boolean isOrder;   //判断是购票还是支付订单
    /**
     * When true, refreshWalletBillView keeps the wallet row hidden and showZhimaCredit does
     * nothing.
     */
    private boolean isVipMergeMode;//判断是否详情预定模式
    /**
     * Set by the first cashier reply, whether it succeeds or fails. This makes
     * refreshPayLayoutShowinStatus, with its default alipay selection, run once per dialog; later
     * reloads only refresh the tips.
     */
    private boolean foldWechatPayRefresh;//判断是否收银台已刷新过
    private TextView tvRealPay;
    private ASLinearLayout asLayout;
    private View btnPayAlipay, btnPayAlipayCheckbox, btnPayWX, btnPayWXCheckbox, btnPayZhima, btnPayWallet;
    /**
     * Alternate alipay and WX rows shown when the layout is folded. Clicks on them select the
     * primary btnPayAlipay or btnPayWX, so only the primary views carry the selected state. The _2
     * checkboxes are mirrored so either layout shows the same tick.
     */
    private View btnPayAlipay_2, btnPayAlipayCheckbox_2, btnPayWX_2, btnPayWXCheckbox_2;
    private View payOtherLine,payZhimaLine, payWalletLine;
    private ASLinearLayout btnPayOpen,payOtherLayout;
    private TextView btnPayAlipaySM, btnPayWXSM, tvPayWallet, tvPayWalletSM;
    private TextView btnPayAlipaySM_2, btnPayWXSM_2;
    private Button btnBuy;
    private MyOnPayFinishListener mListener;
    /**
     * Stays -1 until refreshWalletBillView runs. With -1, money_wallet - payMoney is negative for
     * any non-negative amount, so setPaySelected and resetBtnBuyText treat the wallet as not
     * covering the bill.
     */
    private double money_wallet = -1;
    /**
     * Written only by refreshRealPayTextView. loadBankPayConfig reads whatever it holds at request
     * time, so an amount set later is not in that request.
     */
    private double payMoney = 0;
    /**
     * Created on the first loadBankPayConfig, shown for each request and cancelled in both
     * callbacks.
     */
    private MyProgressBarDialog mProgressDialog;

    /**
     * Looked up and given a listener only when isVipAgreement is true; otherwise it stays null.
     */
    private ImageView ivAgreementCheck;

    //******************  支付宝免密支付  *******************/
    private boolean isNoSecretPayment;// 是否是支付宝免密支付方式
    private double noSecretPaymentBill;// 支付宝免密支付金额限制
    //******************  支付宝收银台信息  *******************/
    private String alipayOperationInfo,alipayPreConsultId;


    /**
     * Builds the dialog, looks up every row and wires its click handling. It then tunes scaling
     * and, for orders, starts the no-password status request. No cashier config is loaded until
     * refreshWalletBillView or refreshPaymentSelected is called.
     */
    public SelectBuyPaymentDialog(Activity activity,boolean isVipAgreement, boolean isVipMergeMode) {
        if (activity == null || activity.isFinishing())
            return;

        this.activity = activity;
        this.isOrder = !isVipAgreement;
        this.isVipMergeMode = isVipMergeMode;

        mDialog = new MyBottomSheetDialog(activity);
        // With both turned off, the sheet closes only through the close or confirm buttons handled
        // in onClick.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_select_buy_payment_layout);

        mDialog.findViewById(R.id.dialog_sbp_btn_close).setOnClickListener(this);

        tvRealPay = (TextView) mDialog.findViewById(R.id.dialog_sbp_tv_bill);

        //选择支付方式布局引入
        mDialog.findViewById(R.id.buy_select_pay_layout).setVisibility(View.VISIBLE);
        asLayout = (ASLinearLayout) mDialog.findViewById(R.id.buy_select_pay_aslayout);

        btnPayAlipay = mDialog.findViewById(R.id.buy_select_pay_btn_alipay);
        btnPayAlipayCheckbox = mDialog.findViewById(R.id.buy_select_pay_btn_alipay_checkbox);
        btnPayAlipaySM = (TextView) mDialog.findViewById(R.id.buy_select_pay_tv_alipay_sm);
        btnPayAlipay_2 = mDialog.findViewById(R.id.buy_select_pay_btn_alipay_2);
        btnPayAlipayCheckbox_2 = mDialog.findViewById(R.id.buy_select_pay_btn_alipay_checkbox_2);
        btnPayAlipaySM_2 = (TextView) mDialog.findViewById(R.id.buy_select_pay_tv_alipay_sm_2);

        btnPayWX = mDialog.findViewById(R.id.buy_select_pay_btn_wx);
        btnPayWXCheckbox = mDialog.findViewById(R.id.buy_select_pay_btn_wx_checkbox);
        btnPayWXSM = (TextView) mDialog.findViewById(R.id.buy_select_pay_tv_wx_sm);
        btnPayWX_2 = mDialog.findViewById(R.id.buy_select_pay_btn_wx_2);
        btnPayWXCheckbox_2 = mDialog.findViewById(R.id.buy_select_pay_btn_wx_checkbox_2);
        btnPayWXSM_2 = (TextView) mDialog.findViewById(R.id.buy_select_pay_tv_wx_sm_2);

        payOtherLine = mDialog.findViewById(R.id.buy_select_pay_other_line);
        payOtherLayout = (ASLinearLayout) mDialog.findViewById(R.id.buy_select_pay_other_layout);

        btnPayZhima = mDialog.findViewById(R.id.buy_select_pay_btn_zhima);

        payZhimaLine = mDialog.findViewById(R.id.buy_select_pay_zhima_line);
        btnPayWallet = mDialog.findViewById(R.id.buy_select_pay_btn_wallet);
        payWalletLine = mDialog.findViewById(R.id.buy_select_pay_wallet_line);

        tvPayWallet = (TextView) mDialog.findViewById(R.id.buy_select_pay_tv_wallet);
        tvPayWalletSM = (TextView) mDialog.findViewById(R.id.buy_select_pay_tv_wallet_sm);

        // 更多支付方式
        btnPayOpen = (ASLinearLayout)mDialog.findViewById(R.id.buy_select_pay_btn_open_layout);
        // The open button reveals payOtherLayout, which holds the wallet, zhima and folded rows.
        // onClick hides the button after one use.
        mDialog.findViewById(R.id.buy_select_pay_btn_open).setOnClickListener(this);

        btnPayAlipay.setOnClickListener(this);
        btnPayAlipay_2.setOnClickListener(this);
        btnPayWX.setOnClickListener(this);
        btnPayWX_2.setOnClickListener(this);
        btnPayZhima.setOnClickListener(this);
        btnPayWallet.setOnClickListener(this);

        btnPayAlipay.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(activity,R.color.view_bg_6_2),8));
        btnPayAlipay_2.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(activity,R.color.view_bg_6_2),8));
        btnPayWX.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(activity,R.color.view_bg_6_2),8));
        btnPayWX_2.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(activity,R.color.view_bg_6_2),8));
        payOtherLayout.setBackground(MyTextUtil.getGradientDrawable(ContextCompat.getColor(activity,R.color.view_bg_6_2),8));

        btnBuy = (Button) mDialog.findViewById(R.id.dialog_sbp_btn_confirm);
        btnBuy.setOnClickListener(this);

        // The agreement row appears only for VIP agreement purchases. Its check icon gates the
        // confirm button through onClick.
        if (isVipAgreement) {
            mDialog.findViewById(R.id.sbp_agreement_layout).setVisibility(View.VISIBLE);
            ivAgreementCheck = (ImageView) mDialog.findViewById(R.id.sbp_iv_agreement_check);
            ivAgreementCheck.setOnClickListener(this);
            mDialog.findViewById(R.id.sbp_tv_agreement).setOnClickListener(this);
        }
        refreshPayScaleEnable();
        if(isOrder){
            //获取支付宝免密支付状态
            loadAlipayStatus();
        }
    }

    /**
     * Auto-scaling is turned on only when isScreenWidth600 is false and isScreenWHMaximumRate with
     * 1.5 is true. The folded alipay tip gets a max width: on wide screens the screen width minus
     * 191 dp, otherwise minus 30 dp and 161 scaled dp.
     */
    private void refreshPayScaleEnable(){
        if(activity == null){
            return;
        }

        if(asLayout != null && payOtherLayout != null && btnPayOpen != null) {
            boolean enable = false;
            if (!Util.isScreenWidth600(activity)) {
                if (Util.isScreenWHMaximumRate(activity, 1.5F)) {
                    enable = true;
                }
            }
            asLayout.setAutoScaleEnable(enable);
            payOtherLayout.setAutoScaleEnable(enable);
            btnPayOpen.setAutoScaleEnable(enable);
        }

        if(btnPayAlipaySM_2 != null) {
            int maxWidth;
            if (Util.isScreenWidth600(activity)) {
                maxWidth = Util.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 191);
            } else {
                maxWidth = (Util.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 30)) - DisplayUtil.dip2px_scale(activity, 161);
            }
            btnPayAlipaySM_2.setMaxWidth(maxWidth);
        }
    }

    public void setListener(MyOnPayFinishListener listener) {
        this.mListener = listener;
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast after the previous one are dropped, so a double tap cannot
        // toggle a row twice or start payment twice.
        if (Util.isFastDoubleClick())
            return;

        int id = v.getId();
        // 选择微信 支付宝
        if (id == R.id.buy_select_pay_btn_alipay || id == R.id.buy_select_pay_btn_alipay_2) {
            // Both alipay rows map to btnPayAlipay, so the folded and unfolded layouts share one
            // selection.
            setPaySelected(btnPayAlipay);

        } else if (id == R.id.buy_select_pay_btn_wx || id == R.id.buy_select_pay_btn_wx_2) {
            setPaySelected(btnPayWX);

        } else if (id == R.id.buy_select_pay_btn_zhima) {
            setPaySelected(btnPayZhima);

        } else if (id == R.id.buy_select_pay_btn_wallet) {
            setPaySelected(btnPayWallet);

        } else if (id == R.id.buy_select_pay_btn_open) {

            // One-way: the button hides itself and nothing in this class shows it again or
            // collapses the extra rows.
            v.setVisibility(View.GONE);
            payOtherLayout.setVisibility(View.VISIBLE);
            payOtherLine.setVisibility(View.VISIBLE);

        } else if (id == R.id.dialog_sbp_btn_close) {
            // With a listener set, closing is left to onCloseDialog, which must dismiss the dialog
            // itself; this branch does not dismiss in that case.
            if (mListener != null) {
                mListener.onCloseDialog();
            } else {
                mDialog.dismiss();
            }

        } else if (id == R.id.dialog_sbp_btn_confirm) {
            // onStartPay runs before dismiss. The selection flags stay on the views, so getPayType
            // still works from inside the callback.
            if (mListener != null) {
                mListener.onStartPay();
            }
            mDialog.dismiss();

        } else if (id == R.id.sbp_iv_agreement_check) {
            // The confirm button's enabled flag doubles as the agreement state. Each tap flips it,
            // dims or restores the button, and swaps the icon to match.
            if (btnBuy.isEnabled()) {
                btnBuy.setEnabled(false);
                btnBuy.setAlpha(0.5F);
                ivAgreementCheck.setImageResource(R.mipmap.img_vip_pay_agreement_unchecked);
            } else {
                btnBuy.setEnabled(true);
                btnBuy.setAlpha(1F);
                ivAgreementCheck.setImageResource(R.mipmap.img_vip_pay_agreement_checked);
            }

        } else if (id == R.id.sbp_tv_agreement) {
            // Opens the VIP agreement page in BannerWebviewActivity through its "url" extra.
            Intent intent = new Intent(activity, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.vendor.example/agreement/vipAgreement.html");
            activity.startActivity(intent);
        }
    }

    /**
     * Reads hasNoPasswordPay from the reply. It takes the limit from the cached Config, or fetches
     * it through loadConfig when none is cached. A failure or a reply without data leaves
     * isNoSecretPayment false, so the plain labels stay.
     */
    private void loadAlipayStatus(){
        UserManager.getInstance(activity).loadAlipayStatus(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if(data != null){

                    isNoSecretPayment = data.optBoolean("hasNoPasswordPay");

                    Config config = UserManager.getInstance(activity).getConfig();
                    if (config != null){
                        noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                        resetBtnBuyText();
                        return;
                    }
                    loadConfig();
                }
            }

            @Override
            public void onFail(String message, int err, boolean isError) {

            }
        });
    }

    /**
     * Stores the raw config JSON through DB.saveConfig, then parses it with Gson to get the
     * no-password limit and refresh the label. Parse errors are printed and leave the limit at its
     * previous value.
     */
    private void loadConfig(){
        UserManager.getInstance(activity).loadGeneralConfig(activity, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if(data != null){
                    try {
                        String jsonData = data.toString();
                        DB.saveConfig(activity, jsonData);
                        Config config = GsonFactory.getSingletonGson().fromJson(jsonData, Config.class);
                        if(config != null){
                            noSecretPaymentBill = config.getAliPayNoPasswdMinBill();
                            resetBtnBuyText();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFail(String message, int err, boolean isError) {

            }
        });
    }


    //加载收银台配置，刷新支付说明，首次加载时刷新支付方式布局
    private void loadBankPayConfig(){
        // Each request shows the shared progress dialog; both callbacks cancel it.
        if(mProgressDialog == null){
            mProgressDialog = new MyProgressBarDialog(activity);
        }
        mProgressDialog.show();

        // The wallet is taken off only when the wallet and alipay are both selected; with WX the
        // full amount is sent. Example: payMoney 100 and wallet 30 with alipay sends 70, with WX
        // sends 100.
        double walletBill = (btnPayWallet.isSelected() && btnPayAlipay.isSelected()) ? money_wallet:0;

        // Clamped at zero, so a wallet of 120 against 100 sends 0 rather than -20.
        double payMoneyRemain = Math.max(ArithTool.sub(payMoney, walletBill), 0);
        UserManager.getInstance(activity).loadBankPayConfig(payMoneyRemain, isOrder, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject response) {

                // Stays false when data is missing or parsing throws, which leads to the unfolded
                // layout.
                boolean isWechatFold = false;
                try {
                    JSONObject data = response.optJSONObject("data");
                    if(data != null){
                        isWechatFold = data.optInt("foldWechatPay") == 1;
                        String alipayTip = data.optString("aliPayTip");
                        // Kept for getAlipayOperationInfo and getAlipayPreConsultId. optString
                        // gives an empty string for a missing key, and each reply overwrites the
                        // previous values.
                        alipayOperationInfo = data.optString("payOperationInfo");
                        alipayPreConsultId = data.optString("preConsultId");
                        if(!MyTextUtil.isEmptyString(alipayTip)){
                            btnPayAlipaySM.setVisibility(View.VISIBLE);
                            btnPayAlipaySM_2.setVisibility(View.VISIBLE);
                            btnPayAlipaySM.setText(alipayTip);
                            btnPayAlipaySM_2.setText(alipayTip);
                        }else{
                            btnPayAlipaySM.setVisibility(View.GONE);
                            btnPayAlipaySM_2.setVisibility(View.GONE);
                        }

                        String wechatTip = data.optString("wechatPayTip");
                        if(!MyTextUtil.isEmptyString(wechatTip)){
                            btnPayWXSM.setVisibility(View.VISIBLE);
                            btnPayWXSM_2.setVisibility(View.VISIBLE);
                            btnPayWXSM.setText(wechatTip);
                            btnPayWXSM_2.setText(wechatTip);
                        }else{
                            btnPayWXSM.setVisibility(View.GONE);
                            btnPayWXSM_2.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The layout choice and default selection happen once. Its setPaySelected call may
                // start another request, but that reply skips this block.
                if(!foldWechatPayRefresh) {
                    foldWechatPayRefresh = true;
                    refreshPayLayoutShowinStatus(isWechatFold);
                }

                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }

            @Override
            public void onFail(String message, int err, boolean isError) {
                // A failed first request still sets up the rows, in unfolded form, so the sheet is
                // never left without a selection.
                if(!foldWechatPayRefresh) {
                    foldWechatPayRefresh = true;
                    refreshPayLayoutShowinStatus(false);
                }
                if (mProgressDialog != null)
                    mProgressDialog.cancel();
            }
        });
    }

    // 2=>微信 1=>支付宝 5=>芝麻信用 0=>钱包 -1=>未选择
    public int getPayType() {
        // Codes: 2 WX, 1 alipay, 5 zhima, 0 wallet only, -1 none. A bank method counts only while
        // something remains after the wallet. Example: payMoney 100 with wallet 30 and WX gives 70
        // > 0, so 2. With wallet 120 the difference is -20, so the wallet gives 0.
        double walletBill = getWalletSelectedBill();
        boolean isNeedRemainPay = ArithTool.sub(payMoney, walletBill) > 0;
        if (btnPayWX.isSelected() && isNeedRemainPay)
            return 2;
        else if (btnPayAlipay.isSelected() && isNeedRemainPay)
            return 1;
        else if (btnPayZhima.isSelected() && isNeedRemainPay)
            return 5;
        else if (btnPayWallet.isSelected())
            return 0;
        else
            return -1;
    }

    /**
     * Returns the whole balance even when it exceeds the amount; the caller must clamp it if
     * needed.
     */
    public double getWalletSelectedBill() {
        if (btnPayWallet.isSelected()) {
            return money_wallet;
        } else {
            return 0;
        }
    }

    /**
     * Sets 20 sp on the first character and the last three. For a string such as ¥12.50 that is
     * "¥" and ".50". Any exception is printed and leaves the old text in place.
     */
    public void refreshRealPayTextView(double value) {
        payMoney = value;
        try {
            String money = "¥" + Util.getDecimalFormat00().format(value);

            SpannableString spanString = new SpannableString(money);
            spanString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(activity, 20)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(activity, 20)), money.length() - 3, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvRealPay.setText(spanString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wallet row shows only outside merge mode with a positive balance. The wallet is
     * deselected because the old choice may no longer fit the new balance. The cashier reload then
     * redoes the tips and, the first time, the layout.
     */
    public void refreshWalletBillView(double value) {
        this.money_wallet = value;

        if (!isVipMergeMode && value > 0) {
            btnPayWallet.setVisibility(View.VISIBLE);
            tvPayWallet.setText(String.format("钱包余额: ¥%s", Util.getDecimalFormat00().format(money_wallet)));
        } else {
            btnPayWallet.setVisibility(View.GONE);
            payWalletLine.setVisibility(View.GONE);
        }
        if (btnPayWallet.isSelected()) {
            btnPayWallet.setSelected(false);
        }
        loadBankPayConfig();
    }
    /**
     * Uses the same rules as the cashier reply's tip handling. A later cashier reply overwrites
     * this text.
     */
    public void refreshAlipaySMView(String text){
        if(!MyTextUtil.isEmptyString(text)){
            btnPayAlipaySM.setVisibility(View.VISIBLE);
            btnPayAlipaySM_2.setVisibility(View.VISIBLE);
            btnPayAlipaySM.setText(text);
            btnPayAlipaySM_2.setText(text);
        }else{
            btnPayAlipaySM.setVisibility(View.GONE);
            btnPayAlipaySM_2.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the folded pair only when the stored payment value is 2 and the server asked to fold.
     * The open button shows when the wallet, zhima or folded rows are visible. Each divider shows
     * only between two visible rows. The call ends by selecting alipay as the default.
     */
    private void refreshPayLayoutShowinStatus(boolean foldWechatPay){
        int payment = DB.getPayment(activity);
        if(payment == 2 && foldWechatPay){// 2且收银台配置折叠微信时显示折叠布局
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

        btnPayOpen.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE || btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        payZhimaLine.setVisibility((btnPayZhima.getVisibility() == View.VISIBLE && btnPayWX_2.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        payWalletLine.setVisibility((btnPayWallet.getVisibility() == View.VISIBLE && (btnPayZhima.getVisibility() == View.VISIBLE || btnPayWX_2.getVisibility() == View.VISIBLE)) ? View.VISIBLE : View.GONE);

        setPaySelected(btnPayAlipay);
    }

    /**
     * Visibility of the open button and dividers is worked out from this row in
     * refreshPayLayoutShowinStatus, which runs once per dialog.
     */
    public void showZhimaCredit() {
        if (isVipMergeMode)
            return;
        btnPayZhima.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the cashier config for the current selection; the default layout is set up only if
     * no earlier reply or failure has done so.
     */
    public void refreshPaymentSelected(){
        loadBankPayConfig();
    }

    /**
     * Two modes depend on whether the rounded wallet balance covers the amount. Example: wallet 30
     * against 100 gives -70, so the wallet combines with one bank method. Wallet 120 gives 20, and
     * wallet 100 gives 0; both allow one choice only. Afterwards the label is rebuilt, and the
     * cashier config is reloaded if the label changed.
     */
    private void setPaySelected(View btnPay) {
        if (btnPay == null)
            return;

        if (ArithTool.round(money_wallet - payMoney) < 0) {
            if (btnPay == btnPayWallet) {
                // The wallet toggles in this mode. If no bank method is chosen, alipay is picked
                // so the remainder has a payer; zhima cannot combine with the wallet.
                btnPayWallet.setSelected(!btnPayWallet.isSelected());

                if (!btnPayAlipay.isSelected() && !btnPayWX.isSelected()) {
                    btnPayAlipay.setSelected(true);
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }
                if (btnPayZhima.isSelected())
                    btnPayZhima.setSelected(false);

            } else {

                if (btnPay != btnPayAlipay) {
                    btnPayAlipay.setSelected(false);
                    btnPayAlipayCheckbox.setSelected(false);
                    btnPayAlipayCheckbox_2.setSelected(false);
                } else {
                    btnPayAlipayCheckbox.setSelected(true);
                    btnPayAlipayCheckbox_2.setSelected(true);
                }

                if (btnPay != btnPayWX) {
                    btnPayWX.setSelected(false);
                    btnPayWXCheckbox.setSelected(false);
                    btnPayWXCheckbox_2.setSelected(false);
                } else {
                    btnPayWXCheckbox.setSelected(true);
                    btnPayWXCheckbox_2.setSelected(true);
                }

                // Picking zhima drops the wallet. Picking alipay or WX keeps it, so the wallet
                // plus a bank method stays valid.
                if (btnPay != btnPayZhima)
                    btnPayZhima.setSelected(false);
                else
                    btnPayWallet.setSelected(false);

                btnPay.setSelected(true);
            }

            tvPayWalletSM.setVisibility(View.VISIBLE);

        } else {

            tvPayWalletSM.setVisibility(View.GONE);

            // The wallet covers the bill here, so exactly one option stays selected. Tapping the
            // wallet again re-selects it rather than toggling it off.
            btnPayAlipay.setSelected(false);
            btnPayWX.setSelected(false);
            btnPayZhima.setSelected(false);
            btnPayWallet.setSelected(false);
            btnPayAlipayCheckbox.setSelected(false);
            btnPayAlipayCheckbox_2.setSelected(false);
            btnPayWXCheckbox.setSelected(false);
            btnPayWXCheckbox_2.setSelected(false);

            if (btnPay == btnPayAlipay){
                btnPayAlipayCheckbox.setSelected(true);
                btnPayAlipayCheckbox_2.setSelected(true);
            }
            else if (btnPay == btnPayWX) {
                btnPayWXCheckbox.setSelected(true);
                btnPayWXCheckbox_2.setSelected(true);
            }

            btnPay.setSelected(true);
        }

        // A reload happens only when the label changes. Example: adding the wallet to alipay
        // changes "去支付" to "钱包+支付宝支付" and the remaining amount sent, but switching alipay to WX
        // with both showing "去支付" does not reload.
        String btnBuyText = btnBuy.getText().toString();
        resetBtnBuyText();
        if (!TextUtils.equals(btnBuyText, btnBuy.getText().toString())) {
            //重新加载收银台配置
            loadBankPayConfig();
        }
    }

    /**
     * Lets the caller preselect zhima. It follows the same rules as a tap, including dropping the
     * wallet.
     */
    public void setZhimaPaySelected() {
        setPaySelected(btnPayZhima);
    }

    private void resetBtnBuyText() {
        // Priority: a partial wallet with a bank method, then the wallet alone covering the bill,
        // then zhima, then alipay with the no-password check, else the default label. Balances of
        // 0.009 or less do not count as wallet use. Example: payMoney 100, wallet 30, limit 200:
        // the remainder 70 is below 200, so the wallet plus no-password label shows.
        if (ArithTool.round(money_wallet - payMoney) < 0) {
            // 钱包余额不够支付
            if (btnPayWallet.isSelected() && money_wallet > 0.009) {
                if (btnPayWX.isSelected()) {
                    btnBuy.setText("钱包+微信支付");
                    return;
                } else if (btnPayAlipay.isSelected()) {
                    //剩余金额低于免密限额时 显示支付宝免密支付
                    boolean isNoSecretPay = isNoSecretPayment && (ArithTool.round(payMoney-money_wallet)<noSecretPaymentBill);
                    btnBuy.setText("钱包+" + (isNoSecretPay ? "支付宝免密支付" : "支付宝支付"));
                    return;
                }
            }
        } else {
            // 使用钱包全部支付
            if (btnPayWallet.isSelected() && !btnPayAlipay.isSelected() && !btnPayWX.isSelected()) {
                btnBuy.setText("立即支付");
                return;
            }
        }

        if (btnPayZhima.isSelected()) {
            if (checkHasOpenZhimaCredit())
                btnBuy.setText("0元预约，先享后付");
            else
                btnBuy.setText("开通并预约");
            return;
        }

        if(btnPayAlipay.isSelected()){
            //支付金额低于免密限额时 显示免密支付
            boolean isNoSecretPay = isNoSecretPayment && (ArithTool.round(payMoney)<noSecretPaymentBill);
            btnBuy.setText(isNoSecretPay ? "免密支付" : "去支付");
        }else {
            btnBuy.setText("去支付");
        }
    }

    /**
     * A null user or any zhima status other than "VALID" counts as not opened, which shows the
     * open-and-reserve label.
     */
    private boolean checkHasOpenZhimaCredit() {
        User user = UserManager.getInstance(activity).getUserInfo();
        return user != null && TextUtils.equals(user.getZhimaStatus(), "VALID");
    }


    /**
     * Set through setListener. When one is set, onCloseDialog owns dismissing the sheet, and
     * onStartPay fires before the sheet is dismissed.
     */
    public interface MyOnPayFinishListener {
        void onCloseDialog();

        void onStartPay();
    }

    /**
     * Null before any cashier reply, and empty when the reply lacked preConsultId; later replies
     * replace it.
     */
    public String getAlipayPreConsultId() {
        return alipayPreConsultId;
    }

    public String getAlipayOperationInfo() {
        return alipayOperationInfo;
    }
}

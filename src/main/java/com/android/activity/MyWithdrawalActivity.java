/*
 * Lets the user withdraw their balance to a bound bank card, an alipay account or the wallet
 * balance. onStart calls loadUserAccountInfo, which fetches the account into the account field and
 * fills the balance and account labels. myOnClick then uses that account to pick a target and
 * validate the typed amount. For wallet it goes through a confirm dialog before showLogoutDialog
 * submits the request. The selected state of the three selector ImageViews is the shared record of
 * the chosen target, read both when validating and when submitting, while MyTextWatcher limits the
 * amount field as the user types.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bean.Account;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/** 申请提现 */
public class MyWithdrawalActivity extends MyBaseActivity {
    /**
     * Amount input; its text is sent to the request and shown in the result message exactly as
     * typed, never reformatted.
     */
    private EditText et_monry;
    private TextView tv_can; // can-withdrawal can money
    /**
     * Created lazily in loadUserAccountInfo, which runs from onStart before any click can reach
     * showLogoutDialog.
     */
    private MyProgressBarDialog pDialog;
    private ImageView alipaySelector; //支付宝选择器
    private ImageView bankSelector; //银行卡选择器
    private ImageView walletSelector; //钱包余额选择器
    private TextView tvAddAlipay; //添加支付宝账户
    private TextView tvAddBank; //添加银行账户
    /**
     * Null until the first successful load; the click branches that need it return early while it
     * is null. It also carries the chosen withdrawal type into the request.
     */
    private Account account;

    /**
     * Runs on every onStart, so the labels refresh after returning from the binding screens.
     */
    private void loadUserAccountInfo(){
        if (pDialog == null) {
            pDialog = new MyProgressBarDialog(this);
        }
        pDialog.show();
        UserManager.getInstance(this).loadUserAccountInfo(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A response without a "data" object leaves account and all labels untouched.
                JSONObject object = jsonObject.optJSONObject("data");
                if (object != null){
                    account = GsonFactory.getSingletonGson().fromJson(object.toString(),Account.class);
                    Double total_money = account.getTotalBalance();
                    MyWithdrawalActivity.this.tv_can.setText(String.format("可提现金额%s元",Util.getDecimalFormat00().format(total_money)));
                    if(pDialog != null){
                        pDialog.cancel();
                    }
                    // The alipay label is replaced only when both the account and the name are
                    // present, and the literal text "null" counts as absent; otherwise the label
                    // keeps its layout text.
                    if (!TextUtils.isEmpty(account.getAlipayAccount()) && !TextUtils.equals("null",account.getAlipayAccount()) &&
                            !TextUtils.isEmpty(account.getAlipayName())){
                        tvAddAlipay.setText(account.getAlipayAccount());
                    }

                    // The bank label needs the account, the bank name and bankKaihu all present.
                    if (!TextUtils.isEmpty(account.getBankAccount()) && !TextUtils.equals("null",account.getBankAccount()) &&
                            !TextUtils.isEmpty(account.getBankName()) &&
                        !TextUtils.isEmpty(account.getBankKaihu())){
                            String bankKaihu = account.getBankKaihu();
                            String carNumber = account.getBankAccount();
                            // Keeps the last four digits, so "6222001234" becomes "1234"; numbers
                            // of three or fewer characters are shown whole.
                            if (carNumber.length() > 3){
                                carNumber = carNumber.substring(carNumber.length() - 4);
                            }
                            String bankName = account.getBankName();
                            String show = String.format("%s 尾号%s %s",bankKaihu,carNumber,bankName);
                            tvAddBank.setText(show);
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(MyWithdrawalActivity.this,msg);
                if(pDialog != null){
                    pDialog.cancel();
                }
            }
        });
    }

    /**
     * 提交提现申请
     */
    private void showLogoutDialog(String money) {
        // Copies the selected target into account's mType so toApplyWithdrawals receives it; with
        // nothing selected, mType keeps its earlier value.
        if (bankSelector.isSelected()) {
            account.setmType("bank");
        } else if (alipaySelector.isSelected()) {
            account.setmType("alipay");
        } else if (walletSelector.isSelected()) {
            account.setmType("wallet");
        }

        pDialog.show();
        UserManager.getInstance(this).toApplyWithdrawals(money, account, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (pDialog != null) {
                    pDialog.cancel();
                }

                if (account != null){
                    try{
                        String ret = "";
                        // Maps mType back to a label for the result screen, so bank with "100"
                        // gives the tag "转入银行卡100元". An unmatched type leaves the label empty.
                        if (TextUtils.equals(account.getmType(),"bank")){
                            ret = "银行卡";
                        }else if (TextUtils.equals(account.getmType(),"alipay")){
                            ret = "支付宝";
                        } else if (TextUtils.equals(account.getmType(),"wallet")) {
                            ret = "钱包余额";
                        }
                        String tag = String.format("转入%s%s元",ret,money);
                        Intent intent = new Intent(MyWithdrawalActivity.this,MyWithdrawalResultActivity.class);
                        intent.putExtra("tag",tag);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Closes on every success, whether or not the result screen was started.
                finish();
            }

            @Override
            public void onFail(String message, int errorCode, boolean isError) {
                // On failure the screen stays open with its input, so the user can retry.
                MyToast.showToast(MyWithdrawalActivity.this, message, isError);
                if (pDialog != null) {
                    pDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void myOnClick(View v) {
        // Dispatches every view whose click listener is registered in onCreate, matching by id.
        int i = v.getId();
        if (i == R.id.income_btn_withdrawal_submit) {
            String amount = et_monry.getText().toString();
            if (TextUtils.equals("", amount)) {
                MyToast.showDialog(this, "请输入提现金额!");
                return;
            }

            // The checks run in order, and each failure shows a dialog and stops: empty text,
            // unparsable number, per-target minimum, near-zero amount, missing account, then
            // amount above the balance.
            double value;
            try {
                value = Double.parseDouble(amount);
            }catch (NumberFormatException e){
                MyToast.showDialog(this, "输入内容不正确!");
                return;
            }

            // The minimum depends on the target: 100 for bank, 10 for alipay, and only the general
            // check for wallet. For example, 50 to bank is rejected, while 50 to alipay passes.
            if (bankSelector.isSelected()){
                if (value < 100){
                    MyToast.showDialog(this, "提现金额不能低于100元");
                    return;
                }
            }else if (alipaySelector.isSelected()){
                if (value < 10){
                    MyToast.showDialog(this, "提现金额不能低于10元");
                    return;
                }
            }

            // Rejects zero and negative amounts; "0.00" parses to 0 and stops here.
            if (value < 0.009){
                MyToast.showDialog(this, "提现金额不在范围内");
                return;
            }

            // Without a loaded account the click is silently ignored, with no dialog.
            if (account == null) {
                return;
            }
            if (value > account.getTotalBalance()){
                MyToast.showDialog(this, "提现金额超出总金额");
                return;
            }

            // Wallet withdrawals pass through the confirm dialog first, while alipay and bank
            // withdrawals submit directly.
            if (walletSelector.isSelected()){
                showWalletWarningDialog(amount);
            }else if (alipaySelector.isSelected() || bankSelector.isSelected()){
                showLogoutDialog(amount);
            }else {
                MyToast.showDialog(this, "请先选择或添加提现账户");
            }
        } else if (i == R.id.income_btn_withdrawal_back) {
            finish();
        } else if (i == R.id.income_withdrawal_btn_all) {
            //提现全部金额
            if (account != null && account.getTotalBalance() > 0){
                // Fills the field with the full balance formatted by Util.getDecimalFormat00();
                // setText fires the text watcher, so its limits apply to this text too.
                et_monry.setText(Util.getDecimalFormat00().format(account.getTotalBalance()));
            }else {
                showToast("");
            }
        } else if (i == R.id.withdrawal_alipay_layout) {
            //选择支付宝
            if (account == null) {
                return;
            }
            // Tapping a row with no bound account opens the binding screen with the current
            // account. Otherwise that row becomes the only selected target.
            String ali = account.getAlipayAccount();
            if (TextUtils.isEmpty(ali) || TextUtils.equals("null",ali)){
                Intent intent = new Intent(this,BindingApliayActivity.class);
                intent.putExtra("account",account);
                startActivity(intent);
            }else {
                alipaySelector.setSelected(true);
                bankSelector.setSelected(false);
                walletSelector.setSelected(false);
            }
        } else if (i == R.id.withdrawal_card_layout) {
            //选择银行卡
            if (account == null) {
                return;
            }
            String card = account.getBankAccount();
            if (TextUtils.isEmpty(card) || TextUtils.equals("null",card)){
                Intent intent = new Intent(this,BindingBankCardActivity.class);
                intent.putExtra("account",account);
                startActivity(intent);
            }else {
                alipaySelector.setSelected(false);
                walletSelector.setSelected(false);
                bankSelector.setSelected(true);
            }
        } else if (i == R.id.withdrawal_wallet_layout) {
            // Wallet needs no bound account, so it is selected without checks.
            alipaySelector.setSelected(false);
            bankSelector.setSelected(false);
            walletSelector.setSelected(true);
        } else if (i == R.id.withdrawal_add_alipay_account_layout) {
            // The add rows always open the binding screens, even when an account is already bound,
            // and account may still be null here if the load has not finished.
            Intent intent = new Intent(this,BindingApliayActivity.class);
            intent.putExtra("account",account);
            startActivity(intent);
        } else if (i == R.id.withdrawal_add_card_account_layout) {
            Intent intent = new Intent(this,BindingBankCardActivity.class);
            intent.putExtra("account",account);
            startActivity(intent);
        }
    }

    @Override
    protected String currentActivityName() {
        return "MyWithdrawalActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_withdrawal);
        // 初始化所有控件
        et_monry = (EditText) this.findViewById(R.id.income_et_withdrawal_money);
        et_monry.addTextChangedListener(new MyTextWatcher());


        // The hint gets its own 15dip size span, so its size is set separately from the typed
        // text.
        SpannableString spannableString = new SpannableString("请输入提现金额");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        et_monry.setHint(spannedString);

        tv_can = (TextView) this.findViewById(R.id.income_withdrawal_tv_can_money);
        alipaySelector = findViewById(R.id.withdrawal_alipay_selector);
        bankSelector = findViewById(R.id.withdrawal_bank_secector);
        walletSelector = findViewById(R.id.withdrawal_wallet_selector);
        // Wallet is the default target, so submit has a target even before any account is bound.
        walletSelector.setSelected(true);//默认使用钱包余额方式支付
        tvAddAlipay = findViewById(R.id.withdrawal_tv_add_alipay);
        tvAddBank = findViewById(R.id.withdrawal_tv_add_bank);
        //全部提现
        findViewById(R.id.income_withdrawal_btn_all).setOnClickListener(this);
        findViewById(R.id.withdrawal_alipay_layout).setOnClickListener(this);
        findViewById(R.id.withdrawal_card_layout).setOnClickListener(this);
        findViewById(R.id.withdrawal_wallet_layout).setOnClickListener(this);
        findViewById(R.id.withdrawal_add_alipay_account_layout).setOnClickListener(this);
        findViewById(R.id.withdrawal_add_card_account_layout).setOnClickListener(this);
        findViewById(R.id.income_btn_withdrawal_back).setOnClickListener(this); // 绑定返回按钮
        findViewById(R.id.income_btn_withdrawal_submit).setOnClickListener(this); // 绑定确定按钮

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 向网络发送查询余额的请求
        loadUserAccountInfo();
    }

    /**
     * 对显示钱金额的文本框中的内容处理
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Each branch that changes the text calls setText, which fires this watcher again; the
         * corrected text passes the checks, so the chain stops after one extra call.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /*
             * start 是当前字符串位置 before 是删除字符串数量 count是新增字符串数量
             */
            String temp; // 截取的字符串变量
            if (!TextUtils.isEmpty(s)) {
                temp = s.toString(); // 需要判断的字符串
                // 对存在的"."的处理
                if (temp.contains(".")) {
                    // "."开头的处理
                    if (temp.startsWith(".")) {
                        // A leading dot gets a zero in front, so ".5" becomes "0.5".
                        temp = "0" + temp;
                        et_monry.setText(temp);
                        // 设置输入框光标在最后一个字符处
                        et_monry.setSelection(temp.length());
                        return;
                    }
                    // 小数点后两位之后的位置
                    int i = temp.indexOf(".") + 3;
                    // 小数点后最多保留两位
                    if (temp.length() > i) {
                        temp = temp.substring(0, temp.length() - 1);
                        et_monry.setText(temp);
                        et_monry.setSelection(temp.length());
                        showToast("输入的金额超出范围");
                    }
                    // 判断输入"."时处理金额超出范围
                    if (i > 8) {
                        temp = count > 1 ? "" : temp.substring(0, start).concat(temp.substring(start + 1));
                        et_monry.setText(temp);
                        // Keeps the cursor inside the text after it has been cleared or shortened.
                        if (start <= temp.length()) {
                            et_monry.setSelection(start);
                        }
                        showToast("输入的金额超出范围");
                    }
                    // 对金额输入超出范围的处理
                } else if (temp.length() > 5) {
                    temp = temp.substring(0, 5);
                    et_monry.setText(temp);
                    et_monry.setSelection(temp.length());
                    showToast("输入的金额超出范围");
                    // 对第一位输入为“0”时的处理
                } else if (temp.startsWith("0") && temp.length() > 1) {
                    temp = temp.substring(1, 2);
                    et_monry.setText(temp);
                    et_monry.setSelection(temp.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Builds a confirm dialog warning that wallet transfers cannot be withdrawn or undone; only
     * its positive button submits, passing the same amount text to showLogoutDialog.
     */
    private void showWalletWarningDialog(String value){
        MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle("确定要提现到钱包余额吗？");
        dialog.setMessage("注意：提现到钱包余额后，只能用于到位平台消费，不支持提现、退回操作，且不可撤销，请谨慎操作。");
        dialog.setNegativeButton("取消",null);
        dialog.setPositiveButton("确定", v -> {
            showLogoutDialog(value);
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 and result code 200 is passed on as 200 to this screen's
        // caller before closing.
        if (requestCode == 100 && resultCode == 200){
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

/*
 * Shows the withdrawal account passed in the intent extra "account", and hands that same object to
 * the Alipay or bank card binding screen when its row is tapped. isBound decides, field by field,
 * whether the stored value or the "not bound" label is shown.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.bean.Account;
import com.android.daoway.databinding.ActivityWithdrawalWayBinding;

/**
 * The ways income is withdrawn to: the Alipay account and the bank card, each showing the bound
 * account or that none is bound, and opening its binding screen.
 */
public class WithdrawalWayActivity extends MyBaseActivity {

    private ActivityWithdrawalWayBinding mBinding;
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWithdrawalWayBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Null when the extra is missing: the descriptions then keep their layout text, and both
        // binding screens receive a null account.
        account = (Account) getIntent().getSerializableExtra("account");
        mBinding.wayBtnBack.setOnClickListener(this);
        mBinding.wayApliayLayout.setOnClickListener(this);
        mBinding.wayCardLayout.setOnClickListener(this);
        if (account != null) {
            mBinding.wayAlipayTvDesc.setText(isBound(account.getAlipayAccount()) ? account.getAlipayAccount() : "未绑定");
            // Only the card number decides whether the card counts as bound; a bank name "ABC"
            // with number "1234" shows "ABC 1234".
            mBinding.wayBankTvDesc.setText(isBound(account.getBankAccount())
                    ? account.getBankName() + " " + account.getBankAccount() : "未绑定");
        }
    }

    /** The server sends "null" for an account never bound. */
    private static boolean isBound(String value) {
        // Empty, null and the literal text "null" all count as not bound.
        return !TextUtils.isEmpty(value) && !TextUtils.equals("null", value);
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        // Ids are read from the binding's views, so the checks follow the layout's ids without
        // naming them here.
        if (id == mBinding.wayBtnBack.getId()) {
            finish();
        } else if (id == mBinding.wayApliayLayout.getId()) {
            Intent intent = new Intent(this, BindingApliayActivity.class);
            intent.putExtra("account", account);
            startActivity(intent);
        } else if (id == mBinding.wayCardLayout.getId()) {
            Intent intent = new Intent(this, BindingBankCardActivity.class);
            intent.putExtra("account", account);
            startActivity(intent);
        }
    }

    @Override
    protected String currentActivityName() {
        return "WithdrawalWayActivity";
    }
}

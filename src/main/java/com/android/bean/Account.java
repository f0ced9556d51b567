/*
 * Keeps a user's payout account details together with four income totals. The account fields
 * (Alipay, bank and the mType value) each have a setter so callers can change them, while
 * idcardNum and the totals have only getters and keep whatever was filled in from outside.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * The withdrawal account of a user: the Alipay or bank card details and the income totals.
 */
public class Account implements Serializable {
    private String alipayAccount;
    private String bankAccount;
    /**
     * Totals are doubles, so sums of money can carry binary rounding error; an unfilled total
     * reads as 0.0.
     */
    private double totalBalance;
    private String alipayName;
    private String bankKaihu;
    private String bankName;
    /**
     * Accessed through getmType and setmType, which keep the lowercase m after get and set.
     */
    private String mType;
    private String bankBranch;
    private String bankCity;
    private String bankProvince;
    /**
     * Read-only from Java callers: no setter exists, so setting the account fields leaves this
     * value as it was.
     */
    private String idcardNum;
    /**
     * Like totalPending and totalReview, defaults to 0.0 when the data has none; nothing in the
     * class relates these sums to totalBalance.
     */
    private double totalWithdraw;
    private double totalPending;
    private double totalReview;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getBankKaihu() {
        return bankKaihu;
    }

    public void setBankKaihu(String bankKaihu) {
        this.bankKaihu = bankKaihu;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public double getTotalWithdraw() {
        return totalWithdraw;
    }

    public double getTotalPending() {
        return totalPending;
    }

    public double getTotalReview() {
        return totalReview;
    }
}

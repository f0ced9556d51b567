/*
 * Holds one income row: amount, balance, creation and balance times as longs, a note and a type.
 * first is the only writable field and has no getter in this class, while every other field is
 * read-only.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One income row of a shop.
 */
public class IncomeItem implements Serializable {
    private boolean first;
    private double balance;
    private long balancetime;
    private double bill;
    private long createtime;
    private String note;
    private String type;

    public void setFirst(boolean first) {
        this.first = first;
    }

    public double getBalance() {
        return balance;
    }

    public long getBalancetime() {
        return balancetime;
    }

    public double getBill() {
        return bill;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getNote() {
        return note;
    }

    public String getType() {
        return type;
    }
}

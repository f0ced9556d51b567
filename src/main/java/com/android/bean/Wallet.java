package com.android.bean;

import java.io.Serializable;

/**
 * The wallet of a user.
 */
public class Wallet implements Serializable {
    private double money;

    public double getMoney() {
        return money;
    }
}

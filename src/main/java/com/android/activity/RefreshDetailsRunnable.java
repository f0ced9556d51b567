package com.android.activity;

/**
 * After the goods' prices were merged with the cart: brings the buy button and cart badge of
 * SupermarketDetailsActivity up to date.
 */
public class RefreshDetailsRunnable implements Runnable {

    private final SupermarketDetailsActivity activity;

    public RefreshDetailsRunnable(SupermarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.service != null) {
            activity.refreshBuyState();
        }
    }
}

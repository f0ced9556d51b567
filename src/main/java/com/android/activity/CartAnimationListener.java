package com.android.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The dot flying into the cart on SupermarketDetailsActivity: shown while it flies, hidden when
 * it lands, and then the buy button and cart badge are brought up to date.
 */
public class CartAnimationListener implements Animation.AnimationListener {

    private final SupermarketDetailsActivity activity;
    private final View image;

    public CartAnimationListener(SupermarketDetailsActivity activity, View image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        image.setVisibility(View.GONE);
        activity.refreshBuyState();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

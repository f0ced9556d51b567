/*
 * Inflates or wraps the activity_me_coupons_pop layout and exposes its four TextViews, plus the
 * LinearLayout root, as non-null final fields. inflate leads to bind, which looks the four views
 * up by id under the root in field order. It builds the object only when all four are present;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityMeCouponsPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView myCouponAllText;
    @NonNull
    public final TextView myCouponDaowayText;
    @NonNull
    public final TextView myCouponShangjiaText;
    @NonNull
    public final TextView myCouponUsableText;

    /**
     * All four text parameters share the TextView type, so an argument swapped in the bind call
     * would compile but attach the wrong view to a field.
     */
    private ActivityMeCouponsPopBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView myCouponAllText, @NonNull TextView myCouponDaowayText,
                                        @NonNull TextView myCouponShangjiaText, @NonNull TextView myCouponUsableText) {
        this.rootView = rootView;
        this.myCouponAllText = myCouponAllText;
        this.myCouponDaowayText = myCouponDaowayText;
        this.myCouponShangjiaText = myCouponShangjiaText;
        this.myCouponUsableText = myCouponUsableText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeCouponsPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeCouponsPopBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, and the view is then added by
        // hand. A non-null parent is required in that case; otherwise parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_me_coupons_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeCouponsPopBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still set.
        int id;
        missingId:
        {
            // Checked in this order. If my_coupon_daoway_text and my_coupon_usable_text are both
            // absent, the message names my_coupon_daoway_text.
            id = R.id.my_coupon_all_text;
            TextView myCouponAllText = ViewBindings.findChildViewById(rootView, id);
            if (myCouponAllText == null) {
                break missingId;
            }

            id = R.id.my_coupon_daoway_text;
            TextView myCouponDaowayText = ViewBindings.findChildViewById(rootView, id);
            if (myCouponDaowayText == null) {
                break missingId;
            }

            id = R.id.my_coupon_shangjia_text;
            TextView myCouponShangjiaText = ViewBindings.findChildViewById(rootView, id);
            if (myCouponShangjiaText == null) {
                break missingId;
            }

            id = R.id.my_coupon_usable_text;
            TextView myCouponUsableText = ViewBindings.findChildViewById(rootView, id);
            if (myCouponUsableText == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed. A non-LinearLayout root that
            // holds every view fails with ClassCastException rather than the missing-view error.
            return new ActivityMeCouponsPopBinding((LinearLayout) rootView, myCouponAllText,
                    myCouponDaowayText, myCouponShangjiaText, myCouponUsableText);
        }
        // id is the one whose lookup failed, and its resource name, not the raw integer, goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

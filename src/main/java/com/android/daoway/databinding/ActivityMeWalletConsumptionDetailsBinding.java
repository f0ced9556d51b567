/*
 * Binds the activity_me_wallet_consumption_details layout, whose root is a FrameLayout, to six
 * typed non-null fields: two layouts, an ImageView, a plain View, a RefreshListView and a
 * MyBoldTextView. inflate produces the root and passes it to bind. bind finds each view by id
 * under the root in field order and constructs the binding once all six are present. A missing id
 * stops the lookups and raises a NullPointerException with that id's resource name.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.RefreshListView;

public final class ActivityMeWalletConsumptionDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is a FrameLayout, so bind's final cast requires the layout's top
     * element to be one.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout appTitleLayout;
    @NonNull
    public final ImageView consumptionBtnBack;
    @NonNull
    public final LinearLayout consumptionNodata;
    /**
     * Held as plain View, so any view class carrying id consumption_top_bg satisfies bind.
     */
    @NonNull
    public final View consumptionTopBg;
    @NonNull
    public final RefreshListView walletConsume;
    @NonNull
    public final MyBoldTextView walletTextMoneyConsum;

    /**
     * Parameter order mirrors the lookups in bind. appTitleLayout and rootView are both
     * FrameLayout, so a swap between them would compile unnoticed.
     */
    private ActivityMeWalletConsumptionDetailsBinding(@NonNull FrameLayout rootView,
                                                      @NonNull FrameLayout appTitleLayout, @NonNull ImageView consumptionBtnBack,
                                                      @NonNull LinearLayout consumptionNodata, @NonNull View consumptionTopBg,
                                                      @NonNull RefreshListView walletConsume,
                                                      @NonNull MyBoldTextView walletTextMoneyConsum) {
        this.rootView = rootView;
        this.appTitleLayout = appTitleLayout;
        this.consumptionBtnBack = consumptionBtnBack;
        this.consumptionNodata = consumptionNodata;
        this.consumptionTopBg = consumptionTopBg;
        this.walletConsume = walletConsume;
        this.walletTextMoneyConsum = walletTextMoneyConsum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeWalletConsumptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeWalletConsumptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. With attachToParent true, the root is added to parent before bind
        // runs, so a failing bind leaves it attached, and a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_me_wallet_consumption_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeWalletConsumptionDetailsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still set.
        int id;
        missingId:
        {
            // First of six lookups. A missing app_title_layout is the one reported even when later
            // ids are missing too.
            id = R.id.app_title_layout;
            FrameLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTitleLayout == null) {
                break missingId;
            }

            id = R.id.consumption_btn_back;
            ImageView consumptionBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (consumptionBtnBack == null) {
                break missingId;
            }

            id = R.id.consumption_nodata;
            LinearLayout consumptionNodata = ViewBindings.findChildViewById(rootView, id);
            if (consumptionNodata == null) {
                break missingId;
            }

            id = R.id.consumption_top_bg;
            View consumptionTopBg = ViewBindings.findChildViewById(rootView, id);
            if (consumptionTopBg == null) {
                break missingId;
            }

            id = R.id.wallet_consume;
            // The generic lookup assigns whatever view carries wallet_consume to a
            // RefreshListView. A view of another class there raises ClassCastException, not the
            // missing-view error.
            RefreshListView walletConsume = ViewBindings.findChildViewById(rootView, id);
            if (walletConsume == null) {
                break missingId;
            }

            id = R.id.wallet_text_money_consum;
            MyBoldTextView walletTextMoneyConsum = ViewBindings.findChildViewById(rootView, id);
            if (walletTextMoneyConsum == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all six views are found, so a root of another
            // class fails here only for a layout that has every view.
            return new ActivityMeWalletConsumptionDetailsBinding((FrameLayout) rootView,
                    appTitleLayout, consumptionBtnBack, consumptionNodata, consumptionTopBg,
                    walletConsume, walletTextMoneyConsum);
        }
        // id still holds the value from the lookup that returned null, so the message names
        // exactly that view's resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_me_wallet_details_item layout, turning seven views under a LinearLayout root,
 * including a RelativeLayout and a plain View, into non-null final fields. Both inflate overloads
 * inflate the layout unattached, optionally add it to a parent, then call bind. bind finds each
 * view by id in field order, returning a new instance once all seven are found and throwing with
 * the first missing id otherwise. Nothing else is stored, so each instance belongs to one inflated
 * tree.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityMeWalletDetailsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout walletItemLayout;
    @NonNull
    public final TextView walletItemMoney;
    @NonNull
    public final TextView walletItemName;
    @NonNull
    public final TextView walletItemTime;
    @NonNull
    public final TextView walletItemType;
    @NonNull
    public final TextView walletMon;
    /**
     * Plain View type, so any view class with id wallet_top_line is accepted and only View methods
     * apply without a cast.
     */
    @NonNull
    public final View walletTopLine;

    /**
     * Five TextView parameters sit next to each other, so their order must match the bind call
     * exactly, or fields would refer to the wrong views without a compile error.
     */
    private ActivityMeWalletDetailsItemBinding(@NonNull LinearLayout rootView,
                                               @NonNull RelativeLayout walletItemLayout, @NonNull TextView walletItemMoney,
                                               @NonNull TextView walletItemName, @NonNull TextView walletItemTime,
                                               @NonNull TextView walletItemType, @NonNull TextView walletMon,
                                               @NonNull View walletTopLine) {
        this.rootView = rootView;
        this.walletItemLayout = walletItemLayout;
        this.walletItemMoney = walletItemMoney;
        this.walletItemName = walletItemName;
        this.walletItemTime = walletItemTime;
        this.walletItemType = walletItemType;
        this.walletMon = walletMon;
        this.walletTopLine = walletTopLine;
    }

    /**
     * Returns the LinearLayout root itself, not walletItemLayout, which is a RelativeLayout found
     * beneath it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeWalletDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeWalletDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false in every case. Attaching is a separate addView step, so
        // bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_me_wallet_details_item, parent, false);
        // parent must be non-null when this flag is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeWalletDetailsItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still set.
        int id;
        missingId:
        {
            // Order decides the error. With wallet_item_time and wallet_mon both absent, lookups
            // stop at wallet_item_time and the message names it.
            id = R.id.wallet_item_layout;
            RelativeLayout walletItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletItemLayout == null) {
                break missingId;
            }

            id = R.id.wallet_item_money;
            TextView walletItemMoney = ViewBindings.findChildViewById(rootView, id);
            if (walletItemMoney == null) {
                break missingId;
            }

            id = R.id.wallet_item_name;
            TextView walletItemName = ViewBindings.findChildViewById(rootView, id);
            if (walletItemName == null) {
                break missingId;
            }

            id = R.id.wallet_item_time;
            TextView walletItemTime = ViewBindings.findChildViewById(rootView, id);
            if (walletItemTime == null) {
                break missingId;
            }

            id = R.id.wallet_item_type;
            TextView walletItemType = ViewBindings.findChildViewById(rootView, id);
            if (walletItemType == null) {
                break missingId;
            }

            id = R.id.wallet_mon;
            TextView walletMon = ViewBindings.findChildViewById(rootView, id);
            if (walletMon == null) {
                break missingId;
            }

            id = R.id.wallet_top_line;
            // Any view class is accepted here, and only a null result stops the binding.
            View walletTopLine = ViewBindings.findChildViewById(rootView, id);
            if (walletTopLine == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root cast to LinearLayout happens
            // last, so a wrong root type surfaces only for a layout that has every view.
            return new ActivityMeWalletDetailsItemBinding((LinearLayout) rootView, walletItemLayout,
                    walletItemMoney, walletItemName, walletItemTime, walletItemType, walletMon,
                    walletTopLine);
        }
        // id is the value set just before the failed lookup. getResourceName gives its
        // package:id/entry form for the message and throws Resources.NotFoundException if no such
        // entry exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_me_ok_withdrawal_details_item layout, keeping four TextViews found by id
 * under a LinearLayout root in non-null final fields. Either inflate overload inflates the layout
 * detached, optionally adds it to a parent, and hands the root to bind. bind succeeds only when
 * every lookup finds a view; otherwise it throws, naming the first missing id.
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

public final class ActivityMeOkWithdrawalDetailsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView withdrawalItemMoney;
    @NonNull
    public final TextView withdrawalItemName;
    @NonNull
    public final TextView withdrawalItemTime;
    @NonNull
    public final TextView withdrawalItemType;

    /**
     * Called only from bind with views already checked for null. The four TextView parameters are
     * positional, so their order here and in the bind call must agree.
     */
    private ActivityMeOkWithdrawalDetailsItemBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextView withdrawalItemMoney, @NonNull TextView withdrawalItemName,
                                                     @NonNull TextView withdrawalItemTime, @NonNull TextView withdrawalItemType) {
        this.rootView = rootView;
        this.withdrawalItemMoney = withdrawalItemMoney;
        this.withdrawalItemName = withdrawalItemName;
        this.withdrawalItemTime = withdrawalItemTime;
        this.withdrawalItemType = withdrawalItemType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeOkWithdrawalDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeOkWithdrawalDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by addView below, so bind sees the
        // same root whether or not a parent was given.
        View root = inflater.inflate(R.layout.activity_me_ok_withdrawal_details_item, parent, false);
        // parent must be non-null when this flag is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeOkWithdrawalDetailsItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still set.
        int id;
        missingId:
        {
            // Lookups go money, name, time, type, and the first null skips the rest. A layout
            // missing both withdrawal_item_name and withdrawal_item_type reports only
            // withdrawal_item_name.
            id = R.id.withdrawal_item_money;
            TextView withdrawalItemMoney = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalItemMoney == null) {
                break missingId;
            }

            id = R.id.withdrawal_item_name;
            TextView withdrawalItemName = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalItemName == null) {
                break missingId;
            }

            id = R.id.withdrawal_item_time;
            TextView withdrawalItemTime = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalItemTime == null) {
                break missingId;
            }

            id = R.id.withdrawal_item_type;
            TextView withdrawalItemType = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalItemType == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all four views are found, so a root of
            // another class fails with ClassCastException at this point.
            return new ActivityMeOkWithdrawalDetailsItemBinding((LinearLayout) rootView,
                    withdrawalItemMoney, withdrawalItemName, withdrawalItemTime, withdrawalItemType);
        }
        // getResourceName yields the package:id/entry name for the failing id. An id with no entry
        // would make it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

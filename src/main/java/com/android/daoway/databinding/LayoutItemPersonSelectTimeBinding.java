/*
 * Gives typed access to the three views of the person select-time item layout. inflate builds
 * R.layout.layout_item_person_select_time and passes its root to bind, which creates an instance
 * only when all three children exist. A missing child ends in a NullPointerException naming the
 * first absent id, checked in the order bottom bar, flag, then time.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutItemPersonSelectTimeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View itemSelectTimeBottomBar;

    @NonNull
    public final ImageView itemSelectTimeIvFlag;

    @NonNull
    public final TextView itemSelectTimeTvTime;

    /**
     * The constructor is private, so every instance comes from bind with all three views non-null.
     */
    private LayoutItemPersonSelectTimeBinding(@NonNull FrameLayout rootView,
            @NonNull View itemSelectTimeBottomBar, @NonNull ImageView itemSelectTimeIvFlag,
            @NonNull TextView itemSelectTimeTvTime) {
        this.rootView = rootView;
        this.itemSelectTimeBottomBar = itemSelectTimeBottomBar;
        this.itemSelectTimeIvFlag = itemSelectTimeIvFlag;
        this.itemSelectTimeTvTime = itemSelectTimeTvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemPersonSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemPersonSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the root's layout attributes become params for it. Attaching is a
        // separate step, so bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.layout_item_person_select_time, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemPersonSelectTimeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.item_select_time_bottom_bar;
            View itemSelectTimeBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (itemSelectTimeBottomBar == null) {
                break missingId;
            }

            id = R.id.item_select_time_iv_flag;
            ImageView itemSelectTimeIvFlag = ViewBindings.findChildViewById(rootView, id);
            if (itemSelectTimeIvFlag == null) {
                break missingId;
            }

            id = R.id.item_select_time_tv_time;
            TextView itemSelectTimeTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemSelectTimeTvTime == null) {
                break missingId;
            }

            // The root is cast only after all three lookups pass. A root that is not a FrameLayout
            // fails here with ClassCastException, not with the missing-id message.
            return new LayoutItemPersonSelectTimeBinding((FrameLayout) rootView,
                    itemSelectTimeBottomBar, itemSelectTimeIvFlag, itemSelectTimeTvTime);
        }
        // This line is reached only by a break, with id set to the lookup that failed, which
        // getResourceName turns into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

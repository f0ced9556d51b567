/*
 * Inflates or wraps the activity_me_coupons_details_new layout and exposes twenty of its views,
 * plus the root through getRoot, as typed non-null final fields; one of those twenty fields is the
 * root itself. Both inflate overloads end in bind. bind looks each view up by id under the root in
 * a fixed order. It either builds the object in one constructor call or throws, naming the first
 * id it could not find. The instance holds no other state, so every view is fixed once bind
 * returns and stays tied to that one inflated tree.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * Instances come only from bind, because the constructor is private, and no field is reassigned
 * after construction.
 */
public final class ActivityMeCouponsDetailsNewBinding implements ViewBinding {
    /**
     * Backing value for getRoot. It is the same object as couponsItemRootview, so either reference
     * reaches the top-level LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView couponsApply;
    @NonNull
    public final Button couponsBtnUse;
    @NonNull
    public final ImageView couponsImageOverdue;
    @NonNull
    public final LinearLayout couponsItemDisableLayout;
    @NonNull
    public final TextView couponsItemDisableTv;
    /**
     * Not found by id. bind fills it by casting the root, so it is identical to getRoot() and can
     * never be the view reported missing.
     */
    @NonNull
    public final LinearLayout couponsItemRootview;
    @NonNull
    public final MyBoldTextView couponsMoney;
    @NonNull
    public final TextView couponsName;
    @NonNull
    public final LinearLayout couponsNameLayout;
    @NonNull
    public final TextView couponsShare;
    @NonNull
    public final LinearLayout couponsShareBtnLayout;
    @NonNull
    public final LinearLayout couponsShareLayout;
    @NonNull
    public final TextView couponsShareNSm;
    @NonNull
    public final TextView couponsShareTvSm;
    @NonNull
    public final MyBoldTextView couponsSign;
    @NonNull
    public final TextView couponsTime;
    /**
     * Typed as plain View, so bind accepts any view class under coupons_top_click. Only View
     * methods are available on it without a cast.
     */
    @NonNull
    public final View couponsTopClick;
    @NonNull
    public final TextView couponsTvCategory;
    @NonNull
    public final ImageView couponsTvCategoryBg;
    @NonNull
    public final TextView couponsTvStatus;

    /**
     * Called only from bind after every lookup has succeeded, so each argument is non-null. Many
     * neighbouring parameters share a type, so a swapped argument would still compile; parameter
     * order here must match the call in bind exactly.
     */
    private ActivityMeCouponsDetailsNewBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView couponsApply, @NonNull Button couponsBtnUse,
                                               @NonNull ImageView couponsImageOverdue, @NonNull LinearLayout couponsItemDisableLayout,
                                               @NonNull TextView couponsItemDisableTv, @NonNull LinearLayout couponsItemRootview,
                                               @NonNull MyBoldTextView couponsMoney, @NonNull TextView couponsName,
                                               @NonNull LinearLayout couponsNameLayout, @NonNull TextView couponsShare,
                                               @NonNull LinearLayout couponsShareBtnLayout,
                                               @NonNull LinearLayout couponsShareLayout, @NonNull TextView couponsShareNSm,
                                               @NonNull TextView couponsShareTvSm, @NonNull MyBoldTextView couponsSign,
                                               @NonNull TextView couponsTime, @NonNull View couponsTopClick,
                                               @NonNull TextView couponsTvCategory, @NonNull ImageView couponsTvCategoryBg,
                                               @NonNull TextView couponsTvStatus) {
        this.rootView = rootView;
        this.couponsApply = couponsApply;
        this.couponsBtnUse = couponsBtnUse;
        this.couponsImageOverdue = couponsImageOverdue;
        this.couponsItemDisableLayout = couponsItemDisableLayout;
        this.couponsItemDisableTv = couponsItemDisableTv;
        this.couponsItemRootview = couponsItemRootview;
        this.couponsMoney = couponsMoney;
        this.couponsName = couponsName;
        this.couponsNameLayout = couponsNameLayout;
        this.couponsShare = couponsShare;
        this.couponsShareBtnLayout = couponsShareBtnLayout;
        this.couponsShareLayout = couponsShareLayout;
        this.couponsShareNSm = couponsShareNSm;
        this.couponsShareTvSm = couponsShareTvSm;
        this.couponsSign = couponsSign;
        this.couponsTime = couponsTime;
        this.couponsTopClick = couponsTopClick;
        this.couponsTvCategory = couponsTvCategory;
        this.couponsTvCategoryBg = couponsTvCategoryBg;
        this.couponsTvStatus = couponsTvStatus;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the layout_ attributes on the root element are not turned into
     * LayoutParams. Whatever container later receives getRoot() supplies its own.
     */
    @NonNull
    public static ActivityMeCouponsDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeCouponsDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so parent here only lets the
        // inflater build matching LayoutParams. When attachToParent is true, parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_me_coupons_details_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before bind runs, so if bind throws, a root already added to parent
        // stays in that parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMeCouponsDetailsNewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still set.
        int id;
        missingId:
        {
            // Lookups run in this order and only the first missing id is reported. With both
            // coupons_money and coupons_time absent, the message names coupons_money.
            id = R.id.coupons_apply;
            TextView couponsApply = ViewBindings.findChildViewById(rootView, id);
            if (couponsApply == null) {
                break missingId;
            }

            id = R.id.coupons_btn_use;
            Button couponsBtnUse = ViewBindings.findChildViewById(rootView, id);
            if (couponsBtnUse == null) {
                break missingId;
            }

            id = R.id.coupons_image_overdue;
            ImageView couponsImageOverdue = ViewBindings.findChildViewById(rootView, id);
            if (couponsImageOverdue == null) {
                break missingId;
            }

            id = R.id.coupons_item_disable_layout;
            LinearLayout couponsItemDisableLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponsItemDisableLayout == null) {
                break missingId;
            }

            id = R.id.coupons_item_disable_tv;
            TextView couponsItemDisableTv = ViewBindings.findChildViewById(rootView, id);
            if (couponsItemDisableTv == null) {
                break missingId;
            }

            // The root is cast, not looked up, between the fifth and sixth lookups. A root that is
            // not a LinearLayout passes the first five checks and then fails here with
            // ClassCastException.
            LinearLayout couponsItemRootview = (LinearLayout) rootView;

            id = R.id.coupons_money;
            MyBoldTextView couponsMoney = ViewBindings.findChildViewById(rootView, id);
            if (couponsMoney == null) {
                break missingId;
            }

            id = R.id.coupons_name;
            TextView couponsName = ViewBindings.findChildViewById(rootView, id);
            if (couponsName == null) {
                break missingId;
            }

            id = R.id.coupons_name_layout;
            LinearLayout couponsNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponsNameLayout == null) {
                break missingId;
            }

            id = R.id.coupons_share;
            TextView couponsShare = ViewBindings.findChildViewById(rootView, id);
            if (couponsShare == null) {
                break missingId;
            }

            id = R.id.coupons_share_btn_layout;
            LinearLayout couponsShareBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponsShareBtnLayout == null) {
                break missingId;
            }

            id = R.id.coupons_share_layout;
            LinearLayout couponsShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponsShareLayout == null) {
                break missingId;
            }

            id = R.id.coupons_share_n_sm;
            TextView couponsShareNSm = ViewBindings.findChildViewById(rootView, id);
            if (couponsShareNSm == null) {
                break missingId;
            }

            id = R.id.coupons_share_tv_sm;
            TextView couponsShareTvSm = ViewBindings.findChildViewById(rootView, id);
            if (couponsShareTvSm == null) {
                break missingId;
            }

            id = R.id.coupons_sign;
            MyBoldTextView couponsSign = ViewBindings.findChildViewById(rootView, id);
            if (couponsSign == null) {
                break missingId;
            }

            id = R.id.coupons_time;
            TextView couponsTime = ViewBindings.findChildViewById(rootView, id);
            if (couponsTime == null) {
                break missingId;
            }

            id = R.id.coupons_top_click;
            View couponsTopClick = ViewBindings.findChildViewById(rootView, id);
            if (couponsTopClick == null) {
                break missingId;
            }

            id = R.id.coupons_tv_category;
            TextView couponsTvCategory = ViewBindings.findChildViewById(rootView, id);
            if (couponsTvCategory == null) {
                break missingId;
            }

            id = R.id.coupons_tv_category_bg;
            ImageView couponsTvCategoryBg = ViewBindings.findChildViewById(rootView, id);
            if (couponsTvCategoryBg == null) {
                break missingId;
            }

            id = R.id.coupons_tv_status;
            TextView couponsTvStatus = ViewBindings.findChildViewById(rootView, id);
            if (couponsTvStatus == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups have succeeded. rootView is cast again for
            // the private root field, so that field and couponsItemRootview end up as the same
            // object.
            return new ActivityMeCouponsDetailsNewBinding((LinearLayout) rootView, couponsApply,
                    couponsBtnUse, couponsImageOverdue, couponsItemDisableLayout,
                    couponsItemDisableTv, couponsItemRootview, couponsMoney, couponsName,
                    couponsNameLayout, couponsShare, couponsShareBtnLayout, couponsShareLayout,
                    couponsShareNSm, couponsShareTvSm, couponsSign, couponsTime, couponsTopClick,
                    couponsTvCategory, couponsTvCategoryBg, couponsTvStatus);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into package:type/entry form, ending in id/coupons_sign for example. It throws
        // Resources.NotFoundException itself if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets either a complete binding or this exception, never a partly filled
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

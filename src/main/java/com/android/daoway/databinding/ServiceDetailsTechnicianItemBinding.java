/*
 * Binds the service_details_technician_item layout. Its root is a LinearLayout, and eighteen child
 * views are looked up from it by id in a fixed sequence. Inflation and binding run in that order:
 * inflate builds the tree, optionally adds it to a parent, and hands it to bind. Bind either
 * returns an instance whose final fields are all non-null or stops at the first absent id with a
 * NullPointerException naming it. Unlike the sub-item bindings, no field here aliases the root, so
 * getRoot is the only way to reach it.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class ServiceDetailsTechnicianItemBinding implements ViewBinding {
    /**
     * The cast root from bind, reachable only through getRoot; none of the public fields refer to
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class carrying line_all satisfies the lookup;
     * serviceSubItemVline is handled the same way.
     */
    @NonNull
    public final View lineAll;

    /**
     * A nested LinearLayout found by id among the root's descendants, not the root itself; a view
     * of another class at this id fails the cast in bind.
     */
    @NonNull
    public final LinearLayout serviceSubItemAheadHoursLayout;

    @NonNull
    public final TextView serviceSubItemAheadHoursTextview1;

    @NonNull
    public final TextView serviceSubItemDescribe;

    @NonNull
    public final MyImageView serviceSubItemImage;

    /**
     * Declared as RatingBar, so the lookup in bind casts to that class, and a different widget at
     * service_sub_item_ratingbar throws ClassCastException.
     */
    @NonNull
    public final RatingBar serviceSubItemRatingbar;

    @NonNull
    public final TextView serviceSubItemTextInScope;

    @NonNull
    public final TextView serviceSubItemTvAheadHours;

    @NonNull
    public final TextView serviceSubItemTvDistance;

    @NonNull
    public final TextView serviceSubItemTvGender;

    @NonNull
    public final TextView serviceSubItemTvGoodComment;

    @NonNull
    public final TextView serviceSubItemTvLevel;

    @NonNull
    public final TextView serviceSubItemTvName;

    @NonNull
    public final TextView serviceSubItemTvNative;

    @NonNull
    public final TextView serviceSubItemTvOnSale;

    @NonNull
    public final TextView serviceSubItemTvRz;

    @NonNull
    public final TextView serviceSubItemTvServiceCount;

    @NonNull
    public final View serviceSubItemVline;

    /**
     * Private constructor taking the root plus eighteen views. Bind is its only caller and passes
     * them in declaration order; because most parameters are TextView, a reordered call would
     * compile yet wire views to the wrong fields.
     */
    private ServiceDetailsTechnicianItemBinding(@NonNull LinearLayout rootView,
                                                @NonNull View lineAll,
                                                @NonNull LinearLayout serviceSubItemAheadHoursLayout,
                                                @NonNull TextView serviceSubItemAheadHoursTextview1,
                                                @NonNull TextView serviceSubItemDescribe,
                                                @NonNull MyImageView serviceSubItemImage,
                                                @NonNull RatingBar serviceSubItemRatingbar,
                                                @NonNull TextView serviceSubItemTextInScope,
                                                @NonNull TextView serviceSubItemTvAheadHours,
                                                @NonNull TextView serviceSubItemTvDistance,
                                                @NonNull TextView serviceSubItemTvGender,
                                                @NonNull TextView serviceSubItemTvGoodComment,
                                                @NonNull TextView serviceSubItemTvLevel,
                                                @NonNull TextView serviceSubItemTvName,
                                                @NonNull TextView serviceSubItemTvNative,
                                                @NonNull TextView serviceSubItemTvOnSale,
                                                @NonNull TextView serviceSubItemTvRz,
                                                @NonNull TextView serviceSubItemTvServiceCount,
                                                @NonNull View serviceSubItemVline) {
        this.rootView = rootView;
        this.lineAll = lineAll;
        this.serviceSubItemAheadHoursLayout = serviceSubItemAheadHoursLayout;
        this.serviceSubItemAheadHoursTextview1 = serviceSubItemAheadHoursTextview1;
        this.serviceSubItemDescribe = serviceSubItemDescribe;
        this.serviceSubItemImage = serviceSubItemImage;
        this.serviceSubItemRatingbar = serviceSubItemRatingbar;
        this.serviceSubItemTextInScope = serviceSubItemTextInScope;
        this.serviceSubItemTvAheadHours = serviceSubItemTvAheadHours;
        this.serviceSubItemTvDistance = serviceSubItemTvDistance;
        this.serviceSubItemTvGender = serviceSubItemTvGender;
        this.serviceSubItemTvGoodComment = serviceSubItemTvGoodComment;
        this.serviceSubItemTvLevel = serviceSubItemTvLevel;
        this.serviceSubItemTvName = serviceSubItemTvName;
        this.serviceSubItemTvNative = serviceSubItemTvNative;
        this.serviceSubItemTvOnSale = serviceSubItemTvOnSale;
        this.serviceSubItemTvRz = serviceSubItemTvRz;
        this.serviceSubItemTvServiceCount = serviceSubItemTvServiceCount;
        this.serviceSubItemVline = serviceSubItemVline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attachment; the root then has no layout params until
     * it is added to a container.
     */
    @NonNull
    public static ServiceDetailsTechnicianItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceDetailsTechnicianItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params can be taken from it, and attaching is
        // deferred to the next step. The value returned is therefore the new root, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.service_details_technician_item, parent, false);
        // Attaching requires a non-null parent; with a null parent and true, addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDetailsTechnicianItemBinding bind(@NonNull View rootView) {
        // Holds whichever id is being checked; the error path reads it after a break to report the
        // exact view that failed.
        int id;
        // The labeled block acts as a single exit for all eighteen checks. A break from any of
        // them skips the return and lands on the code that builds the error message.
        missingId:
        {
            id = R.id.line_all;
            // findChildViewById looks only among the root's children and their descendants, so an
            // id on the root view itself is not matched.
            View lineAll = ViewBindings.findChildViewById(rootView, id);
            if (lineAll == null) {
                break missingId;
            }

            id = R.id.service_sub_item_ahead_hours_layout;
            LinearLayout serviceSubItemAheadHoursLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemAheadHoursLayout == null) {
                break missingId;
            }

            id = R.id.service_sub_item_ahead_hours_textview_1;
            TextView serviceSubItemAheadHoursTextview1 = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemAheadHoursTextview1 == null) {
                break missingId;
            }

            id = R.id.service_sub_item_describe;
            TextView serviceSubItemDescribe = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemDescribe == null) {
                break missingId;
            }

            id = R.id.service_sub_item_image;
            MyImageView serviceSubItemImage = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemImage == null) {
                break missingId;
            }

            id = R.id.service_sub_item_ratingbar;
            // The result is cast to RatingBar on assignment; a view found under this id that is
            // not a RatingBar throws ClassCastException, not the missing-view error.
            RatingBar serviceSubItemRatingbar = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemRatingbar == null) {
                break missingId;
            }

            id = R.id.service_sub_item_text_in_scope;
            TextView serviceSubItemTextInScope = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTextInScope == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_ahead_hours;
            TextView serviceSubItemTvAheadHours = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvAheadHours == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_distance;
            TextView serviceSubItemTvDistance = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvDistance == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_gender;
            TextView serviceSubItemTvGender = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvGender == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_good_comment;
            TextView serviceSubItemTvGoodComment = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvGoodComment == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_level;
            TextView serviceSubItemTvLevel = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvLevel == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_name;
            TextView serviceSubItemTvName = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvName == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_native;
            TextView serviceSubItemTvNative = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvNative == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_on_sale;
            TextView serviceSubItemTvOnSale = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvOnSale == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_rz;
            TextView serviceSubItemTvRz = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvRz == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_service_count;
            TextView serviceSubItemTvServiceCount = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvServiceCount == null) {
                break missingId;
            }

            id = R.id.service_sub_item_vline;
            View serviceSubItemVline = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemVline == null) {
                break missingId;
            }

            // Runs only when all eighteen lookups found a view. The root cast here throws
            // ClassCastException if the layout's top element is not a LinearLayout, and that cast
            // happens only after every child was found.
            return new ServiceDetailsTechnicianItemBinding((LinearLayout) rootView, lineAll,
                    serviceSubItemAheadHoursLayout, serviceSubItemAheadHoursTextview1,
                    serviceSubItemDescribe, serviceSubItemImage, serviceSubItemRatingbar,
                    serviceSubItemTextInScope, serviceSubItemTvAheadHours, serviceSubItemTvDistance,
                    serviceSubItemTvGender, serviceSubItemTvGoodComment, serviceSubItemTvLevel,
                    serviceSubItemTvName, serviceSubItemTvNative, serviceSubItemTvOnSale,
                    serviceSubItemTvRz, serviceSubItemTvServiceCount, serviceSubItemVline);
        }
        // Converts the id of the failed step into its resource name. For example, if
        // service_sub_item_tv_level is the first id in order that is absent, the message names it
        // even when later ids such as service_sub_item_tv_name are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals an absent view with NullPointerException rather than returning null, so callers
        // of bind never have to check its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

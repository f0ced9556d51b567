/*
 * Gives typed access to the views of the order item layout, so callers can reach each child
 * without their own id lookups. Both inflate overloads build R.layout.layout_item_order,
 * optionally add it to a parent, and pass the root to bind. bind finds each of the twenty-three
 * required children by id and calls the private constructor only after all of them are found, so
 * every instance has every field set. If a child is absent, bind throws a NullPointerException
 * naming the first missing id, and no binding is built. The field references are final and never
 * change after construction.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.GifView;
import com.android.view.MyBoldTextView;
import com.android.view.ratingbar.ImageRatingBar;

/**
 * Implements ViewBinding so generic code can accept any binding and call getRoot on it. The child
 * views are public final fields that callers read directly.
 */
public final class LayoutItemOrderBinding implements ViewBinding {

    /**
     * Holds the root that bind received, already cast to LinearLayout. It is private and reached
     * only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemOrderBtnMore;

    @NonNull
    public final RecyclerView itemOrderBtnRecyclerview;

    @NonNull
    public final LinearLayout itemOrderCommentLayout;

    @NonNull
    public final LinearLayout itemOrderItemLayout;

    /**
     * This field, like itemOrderTechLine, is declared as plain View, so only View methods are
     * available through it and no narrower class is checked at lookup.
     */
    @NonNull
    public final View itemOrderItemTopline;

    @NonNull
    public final ImageView itemOrderIvTechPhoto;

    @NonNull
    public final LinearLayout itemOrderPricesLayout;

    @NonNull
    public final ImageRatingBar itemOrderRatingbar;

    @NonNull
    public final View itemOrderTechLine;

    @NonNull
    public final TextView itemOrderTextStatus;

    @NonNull
    public final LinearLayout itemOrderTextStatusMatch;

    @NonNull
    public final GifView itemOrderTextStatusMatchGif;

    @NonNull
    public final TextView itemOrderTextTime;

    @NonNull
    public final TextView itemOrderTextTimeTag;

    @NonNull
    public final TextView itemOrderTextTitle;

    @NonNull
    public final TextView itemOrderTextWaitlistStatus;

    @NonNull
    public final LinearLayout itemOrderTitleTechLayout;

    @NonNull
    public final TextView itemOrderTvAddress;

    @NonNull
    public final TextView itemOrderTvDstAddress;

    @NonNull
    public final MyBoldTextView itemOrderTvPayBill;

    @NonNull
    public final TextView itemOrderTvPayBillTitle;

    @NonNull
    public final TextView itemOrderTvTech;

    @NonNull
    public final ImageView itemOrderWaitlistIcon;

    private LayoutItemOrderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemOrderBtnMore,
            @NonNull RecyclerView itemOrderBtnRecyclerview,
            @NonNull LinearLayout itemOrderCommentLayout,
            @NonNull LinearLayout itemOrderItemLayout, @NonNull View itemOrderItemTopline,
            @NonNull ImageView itemOrderIvTechPhoto,
            @NonNull LinearLayout itemOrderPricesLayout,
            @NonNull ImageRatingBar itemOrderRatingbar, @NonNull View itemOrderTechLine,
            @NonNull TextView itemOrderTextStatus,
            @NonNull LinearLayout itemOrderTextStatusMatch,
            @NonNull GifView itemOrderTextStatusMatchGif, @NonNull TextView itemOrderTextTime,
            @NonNull TextView itemOrderTextTimeTag, @NonNull TextView itemOrderTextTitle,
            @NonNull TextView itemOrderTextWaitlistStatus,
            @NonNull LinearLayout itemOrderTitleTechLayout,
            @NonNull TextView itemOrderTvAddress, @NonNull TextView itemOrderTvDstAddress,
            @NonNull MyBoldTextView itemOrderTvPayBill,
            @NonNull TextView itemOrderTvPayBillTitle,
            @NonNull TextView itemOrderTvTech, @NonNull ImageView itemOrderWaitlistIcon) {
        this.rootView = rootView;
        this.itemOrderBtnMore = itemOrderBtnMore;
        this.itemOrderBtnRecyclerview = itemOrderBtnRecyclerview;
        this.itemOrderCommentLayout = itemOrderCommentLayout;
        this.itemOrderItemLayout = itemOrderItemLayout;
        this.itemOrderItemTopline = itemOrderItemTopline;
        this.itemOrderIvTechPhoto = itemOrderIvTechPhoto;
        this.itemOrderPricesLayout = itemOrderPricesLayout;
        this.itemOrderRatingbar = itemOrderRatingbar;
        this.itemOrderTechLine = itemOrderTechLine;
        this.itemOrderTextStatus = itemOrderTextStatus;
        this.itemOrderTextStatusMatch = itemOrderTextStatusMatch;
        this.itemOrderTextStatusMatchGif = itemOrderTextStatusMatchGif;
        this.itemOrderTextTime = itemOrderTextTime;
        this.itemOrderTextTimeTag = itemOrderTextTimeTag;
        this.itemOrderTextTitle = itemOrderTextTitle;
        this.itemOrderTextWaitlistStatus = itemOrderTextWaitlistStatus;
        this.itemOrderTitleTechLayout = itemOrderTitleTechLayout;
        this.itemOrderTvAddress = itemOrderTvAddress;
        this.itemOrderTvDstAddress = itemOrderTvDstAddress;
        this.itemOrderTvPayBill = itemOrderTvPayBill;
        this.itemOrderTvPayBillTitle = itemOrderTvPayBillTitle;
        this.itemOrderTvTech = itemOrderTvTech;
        this.itemOrderWaitlistIcon = itemOrderWaitlistIcon;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast
     * to use layout-specific methods.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The layout_ attributes on the root are then
     * not turned into layout params, so the caller must add the view and supply params itself.
     */
    @NonNull
    public static LayoutItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout attributes become params suited to that parent, but
        // always with attachToRoot false. With true, inflate would return the parent instead of
        // the layout root, and bind would then receive the wrong view.
        View root = inflater.inflate(R.layout.layout_item_order, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root is already
        // attached to the parent.
        return bind(root);
    }

    /**
     * Inflates nothing and only looks up and checks views. Both inflate overloads use it, and it
     * can also be called directly with a root inflated elsewhere.
     */
    @NonNull
    public static LayoutItemOrderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // The labeled block lets each failed lookup break to the shared error path below while id
        // still holds the id that failed. The block can be left only by that break or by the
        // return at its end.
        missingId: {
            // The order of the lookups decides which id is reported. If both item_order_text_time
            // and item_order_tv_tech are absent, the text_time check runs first, so its name is
            // the one in the message.
            id = R.id.item_order_btn_more;
            // The lookup result is cast to the declared type at this assignment. A view of an
            // incompatible class under this id therefore throws ClassCastException instead of
            // being reported as missing.
            ImageView itemOrderBtnMore = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderBtnMore == null) {
                break missingId;
            }

            id = R.id.item_order_btn_recyclerview;
            RecyclerView itemOrderBtnRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderBtnRecyclerview == null) {
                break missingId;
            }

            id = R.id.item_order_comment_layout;
            LinearLayout itemOrderCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderCommentLayout == null) {
                break missingId;
            }

            id = R.id.item_order_item_layout;
            LinearLayout itemOrderItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderItemLayout == null) {
                break missingId;
            }

            id = R.id.item_order_item_topline;
            View itemOrderItemTopline = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderItemTopline == null) {
                break missingId;
            }

            id = R.id.item_order_iv_tech_photo;
            ImageView itemOrderIvTechPhoto = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderIvTechPhoto == null) {
                break missingId;
            }

            id = R.id.item_order_prices_layout;
            LinearLayout itemOrderPricesLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderPricesLayout == null) {
                break missingId;
            }

            id = R.id.item_order_ratingbar;
            ImageRatingBar itemOrderRatingbar = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderRatingbar == null) {
                break missingId;
            }

            id = R.id.item_order_tech_line;
            View itemOrderTechLine = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTechLine == null) {
                break missingId;
            }

            id = R.id.item_order_text_status;
            TextView itemOrderTextStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTextStatus == null) {
                break missingId;
            }

            id = R.id.item_order_text_status_match;
            LinearLayout itemOrderTextStatusMatch = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTextStatusMatch == null) {
                break missingId;
            }

            id = R.id.item_order_text_status_match_gif;
            GifView itemOrderTextStatusMatchGif = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTextStatusMatchGif == null) {
                break missingId;
            }

            id = R.id.item_order_text_time;
            TextView itemOrderTextTime = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTextTime == null) {
                break missingId;
            }

            id = R.id.item_order_text_time_tag;
            TextView itemOrderTextTimeTag = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTextTimeTag == null) {
                break missingId;
            }

            id = R.id.item_order_text_title;
            TextView itemOrderTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTextTitle == null) {
                break missingId;
            }

            id = R.id.item_order_text_waitlist_status;
            TextView itemOrderTextWaitlistStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTextWaitlistStatus == null) {
                break missingId;
            }

            id = R.id.item_order_title_tech_layout;
            LinearLayout itemOrderTitleTechLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTitleTechLayout == null) {
                break missingId;
            }

            id = R.id.item_order_tv_address;
            TextView itemOrderTvAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTvAddress == null) {
                break missingId;
            }

            id = R.id.item_order_tv_dst_address;
            TextView itemOrderTvDstAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTvDstAddress == null) {
                break missingId;
            }

            id = R.id.item_order_tv_pay_bill;
            MyBoldTextView itemOrderTvPayBill = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTvPayBill == null) {
                break missingId;
            }

            id = R.id.item_order_tv_pay_bill_title;
            TextView itemOrderTvPayBillTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTvPayBillTitle == null) {
                break missingId;
            }

            id = R.id.item_order_tv_tech;
            TextView itemOrderTvTech = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderTvTech == null) {
                break missingId;
            }

            id = R.id.item_order_waitlist_icon;
            ImageView itemOrderWaitlistIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemOrderWaitlistIcon == null) {
                break missingId;
            }

            // The root is cast only here, after all twenty-three lookups succeed. A root that is
            // not a LinearLayout therefore fails with ClassCastException rather than the
            // missing-id message.
            return new LayoutItemOrderBinding((LinearLayout) rootView, itemOrderBtnMore,
                    itemOrderBtnRecyclerview, itemOrderCommentLayout, itemOrderItemLayout,
                    itemOrderItemTopline, itemOrderIvTechPhoto, itemOrderPricesLayout,
                    itemOrderRatingbar, itemOrderTechLine, itemOrderTextStatus,
                    itemOrderTextStatusMatch, itemOrderTextStatusMatchGif, itemOrderTextTime,
                    itemOrderTextTimeTag, itemOrderTextTitle, itemOrderTextWaitlistStatus,
                    itemOrderTitleTechLayout, itemOrderTvAddress, itemOrderTvDstAddress,
                    itemOrderTvPayBill, itemOrderTvPayBillTitle, itemOrderTvTech,
                    itemOrderWaitlistIcon);
        }
        // This line is reached only through a break. getResourceName turns the id that failed into
        // its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding ever escapes: this exception and a fully built instance are the only
        // two outcomes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

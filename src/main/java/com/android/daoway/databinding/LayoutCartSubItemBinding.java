/*
 * Gives typed access to the views of the layout_cart_sub_item layout, whose root must be a
 * FrameLayout. Both inflate overloads end in bind. bind looks up fourteen children by id in a
 * fixed order and builds an instance only when all of them are found; if one is absent, it throws
 * a NullPointerException naming that resource. cartSubItemLayout is not looked up: it is the root
 * itself, so that field and getRoot return the same FrameLayout. Each call searches the tree again
 * and creates a new instance.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutCartSubItemBinding implements ViewBinding {
    /**
     * The root is typed as FrameLayout because bind casts the given view to that type.
     * cartSubItemLayout holds the same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cartSubItemCheckbox;

    @NonNull
    public final ImageView cartSubItemCountMinus;

    @NonNull
    public final ImageView cartSubItemCountPlus;

    @NonNull
    public final ImageView cartSubItemIvPic;

    @NonNull
    public final ImageView cartSubItemIvVipMark;

    /**
     * bind assigns the cast root here instead of searching for it, so this field can never cause a
     * missing-view error.
     */
    @NonNull
    public final FrameLayout cartSubItemLayout;

    @NonNull
    public final LinearLayout cartSubItemReduceLayout;

    @NonNull
    public final View cartSubItemTopLine;

    @NonNull
    public final TextView cartSubItemTvCount;

    @NonNull
    public final TextView cartSubItemTvFirstReduce;

    @NonNull
    public final TextView cartSubItemTvName;

    @NonNull
    public final TextView cartSubItemTvOriginalPrice;

    @NonNull
    public final TextView cartSubItemTvPrice;

    @NonNull
    public final TextView cartSubItemTvSkuName;

    @NonNull
    public final TextView cartSubItemTvTotalReduce;

    /**
     * The constructor is private, so instances come only from bind after all lookups have passed.
     * It stores the references as given and checks nothing.
     */
    private LayoutCartSubItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView cartSubItemCheckbox,
                                     @NonNull ImageView cartSubItemCountMinus,
                                     @NonNull ImageView cartSubItemCountPlus, @NonNull ImageView cartSubItemIvPic,
                                     @NonNull ImageView cartSubItemIvVipMark, @NonNull FrameLayout cartSubItemLayout,
                                     @NonNull LinearLayout cartSubItemReduceLayout, @NonNull View cartSubItemTopLine,
                                     @NonNull TextView cartSubItemTvCount, @NonNull TextView cartSubItemTvFirstReduce,
                                     @NonNull TextView cartSubItemTvName,
                                     @NonNull TextView cartSubItemTvOriginalPrice,
                                     @NonNull TextView cartSubItemTvPrice, @NonNull TextView cartSubItemTvSkuName,
                                     @NonNull TextView cartSubItemTvTotalReduce) {
        this.rootView = rootView;
        this.cartSubItemCheckbox = cartSubItemCheckbox;
        this.cartSubItemCountMinus = cartSubItemCountMinus;
        this.cartSubItemCountPlus = cartSubItemCountPlus;
        this.cartSubItemIvPic = cartSubItemIvPic;
        this.cartSubItemIvVipMark = cartSubItemIvVipMark;
        this.cartSubItemLayout = cartSubItemLayout;
        this.cartSubItemReduceLayout = cartSubItemReduceLayout;
        this.cartSubItemTopLine = cartSubItemTopLine;
        this.cartSubItemTvCount = cartSubItemTvCount;
        this.cartSubItemTvFirstReduce = cartSubItemTvFirstReduce;
        this.cartSubItemTvName = cartSubItemTvName;
        this.cartSubItemTvOriginalPrice = cartSubItemTvOriginalPrice;
        this.cartSubItemTvPrice = cartSubItemTvPrice;
        this.cartSubItemTvSkuName = cartSubItemTvSkuName;
        this.cartSubItemTvTotalReduce = cartSubItemTvTotalReduce;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * This overload inflates with no parent, so the root gets no container layout params and is
     * left detached for the caller to place.
     */
    @NonNull
    public static LayoutCartSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static LayoutCartSubItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's root rather than
        // parent. Passing parent still gives that root layout params suited to parent.
        View root = inflater.inflate(R.layout.layout_cart_sub_item, parent, false);
        // The root is appended to parent before binding, so it remains attached even if bind
        // throws afterward.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind works on any view whose descendants carry these ids, not only one produced by inflate.
     * Lookups search only the root's descendants, never the root itself.
     */
    @NonNull
    public static LayoutCartSubItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup stores its id in id before searching, so at a break id identifies the absent
        // view. The order below decides which id is reported when several are absent.
        missingId:
        {
            // Example: if the checkbox is present but cart_sub_item_count_minus is not, the second
            // lookup breaks with id equal to R.id.cart_sub_item_count_minus, and the found
            // checkbox is discarded.
            ImageView cartSubItemCheckbox = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_checkbox);
            if (cartSubItemCheckbox == null) {
                break missingId;
            }

            ImageView cartSubItemCountMinus = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_count_minus);
            if (cartSubItemCountMinus == null) {
                break missingId;
            }

            ImageView cartSubItemCountPlus = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_count_plus);
            if (cartSubItemCountPlus == null) {
                break missingId;
            }

            ImageView cartSubItemIvPic = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_iv_pic);
            if (cartSubItemIvPic == null) {
                break missingId;
            }

            ImageView cartSubItemIvVipMark = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_iv_vip_mark);
            if (cartSubItemIvVipMark == null) {
                break missingId;
            }

            // The root is cast here rather than searched for, so id is left unchanged by this
            // step. A root that is not a FrameLayout throws ClassCastException at this point, once
            // the five earlier lookups have passed and before any later one runs.
            FrameLayout cartSubItemLayout = (FrameLayout) rootView;

            LinearLayout cartSubItemReduceLayout = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_reduce_layout);
            if (cartSubItemReduceLayout == null) {
                break missingId;
            }

            View cartSubItemTopLine = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_top_line);
            if (cartSubItemTopLine == null) {
                break missingId;
            }

            TextView cartSubItemTvCount = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_tv_count);
            if (cartSubItemTvCount == null) {
                break missingId;
            }

            TextView cartSubItemTvFirstReduce = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_tv_first_reduce);
            if (cartSubItemTvFirstReduce == null) {
                break missingId;
            }

            TextView cartSubItemTvName = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_tv_name);
            if (cartSubItemTvName == null) {
                break missingId;
            }

            TextView cartSubItemTvOriginalPrice = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_tv_original_price);
            if (cartSubItemTvOriginalPrice == null) {
                break missingId;
            }

            TextView cartSubItemTvPrice = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_tv_price);
            if (cartSubItemTvPrice == null) {
                break missingId;
            }

            TextView cartSubItemTvSkuName = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_tv_sku_name);
            if (cartSubItemTvSkuName == null) {
                break missingId;
            }

            TextView cartSubItemTvTotalReduce = ViewBindings.findChildViewById(rootView, id = R.id.cart_sub_item_tv_total_reduce);
            if (cartSubItemTvTotalReduce == null) {
                break missingId;
            }

            // This is reached only after all fourteen lookups succeeded. The root is cast a second
            // time for the constructor's root parameter.
            return new LayoutCartSubItemBinding((FrameLayout) rootView, cartSubItemCheckbox,
                    cartSubItemCountMinus, cartSubItemCountPlus, cartSubItemIvPic, cartSubItemIvVipMark,
                    cartSubItemLayout, cartSubItemReduceLayout, cartSubItemTopLine, cartSubItemTvCount,
                    cartSubItemTvFirstReduce, cartSubItemTvName, cartSubItemTvOriginalPrice,
                    cartSubItemTvPrice, cartSubItemTvSkuName, cartSubItemTvTotalReduce);
        }
        // getResourceName turns the int id into its package:type/entry name. It throws
        // Resources.NotFoundException if rootView's resources do not define the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is signalled with NullPointerException carrying the fixed prefix plus
        // that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

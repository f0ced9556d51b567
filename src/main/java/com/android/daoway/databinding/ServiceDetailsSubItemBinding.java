/*
 * Binds the service_details_sub_item layout to typed fields, using the same flow as its sibling
 * bindings. Inflation produces a view tree, and bind resolves fourteen child ids in a fixed order.
 * The root is cast to LinearLayout and exposed twice, as getRoot and as serviceSubItemRootview.
 * Only a tree that contains every id yields an instance. Otherwise a NullPointerException names
 * the first id that could not be found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class ServiceDetailsSubItemBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; bind fills it with the same cast root that also
     * backs serviceSubItemRootview.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemServiceImgPlay;

    @NonNull
    public final TextView itemServiceTextPriceUnitItem;

    @NonNull
    public final TextView itemServiceTvAfterPay;

    /**
     * Declared as plain View, so the layout may use any view class for line_top and the lookup
     * still succeeds.
     */
    @NonNull
    public final View lineTop;

    @NonNull
    public final TextView serviceSubItemDescribe;

    @NonNull
    public final MyImageView serviceSubItemImage;

    @NonNull
    public final TextView serviceSubItemName;

    /**
     * Set from the root rather than from a child lookup, so it is always identical to getRoot and
     * never causes a missing-id error.
     */
    @NonNull
    public final LinearLayout serviceSubItemRootview;

    @NonNull
    public final TextView serviceSubItemServiceIvXyhf;

    @NonNull
    public final LinearLayout serviceSubItemTags;

    @NonNull
    public final TextView serviceSubItemTextFirstReduce;

    @NonNull
    public final TextView serviceSubItemTextPrice;

    @NonNull
    public final TextView serviceSubItemTextSales;

    @NonNull
    public final TextView serviceSubItemTextTotalReduce;

    @NonNull
    public final TextView serviceSubItemTvType;

    /**
     * Only bind calls this, passing sixteen references it has already checked; the parameter order
     * must match the argument order in bind, because several parameters share the TextView type
     * and a swap would still compile.
     */
    private ServiceDetailsSubItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView itemServiceImgPlay,
                                         @NonNull TextView itemServiceTextPriceUnitItem,
                                         @NonNull TextView itemServiceTvAfterPay,
                                         @NonNull View lineTop,
                                         @NonNull TextView serviceSubItemDescribe,
                                         @NonNull MyImageView serviceSubItemImage,
                                         @NonNull TextView serviceSubItemName,
                                         @NonNull LinearLayout serviceSubItemRootview,
                                         @NonNull TextView serviceSubItemServiceIvXyhf,
                                         @NonNull LinearLayout serviceSubItemTags,
                                         @NonNull TextView serviceSubItemTextFirstReduce,
                                         @NonNull TextView serviceSubItemTextPrice,
                                         @NonNull TextView serviceSubItemTextSales,
                                         @NonNull TextView serviceSubItemTextTotalReduce,
                                         @NonNull TextView serviceSubItemTvType) {
        this.rootView = rootView;
        this.itemServiceImgPlay = itemServiceImgPlay;
        this.itemServiceTextPriceUnitItem = itemServiceTextPriceUnitItem;
        this.itemServiceTvAfterPay = itemServiceTvAfterPay;
        this.lineTop = lineTop;
        this.serviceSubItemDescribe = serviceSubItemDescribe;
        this.serviceSubItemImage = serviceSubItemImage;
        this.serviceSubItemName = serviceSubItemName;
        this.serviceSubItemRootview = serviceSubItemRootview;
        this.serviceSubItemServiceIvXyhf = serviceSubItemServiceIvXyhf;
        this.serviceSubItemTags = serviceSubItemTags;
        this.serviceSubItemTextFirstReduce = serviceSubItemTextFirstReduce;
        this.serviceSubItemTextPrice = serviceSubItemTextPrice;
        this.serviceSubItemTextSales = serviceSubItemTextSales;
        this.serviceSubItemTextTotalReduce = serviceSubItemTextTotalReduce;
        this.serviceSubItemTvType = serviceSubItemTvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container, so the caller is responsible for adding getRoot to a parent
     * later.
     */
    @NonNull
    public static ServiceDetailsSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceDetailsSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while always using false for attachment gives the root the parent's
        // layout params without adding it yet. The inflater therefore returns the new root itself,
        // which bind needs.
        View root = inflater.inflate(R.layout.service_details_sub_item, parent, false);
        // A true flag with a null parent reaches addView on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDetailsSubItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it still holds the id that was just
        // tried.
        int id;
        // Every break targets this label; falling out of the block means some required view is
        // absent, and the only way to return normally is the return statement at its end.
        missingId:
        {
            id = R.id.item_service_img_play;
            // The found view is cast to the declared type on assignment, so an id that exists on a
            // view of another class throws ClassCastException rather than reaching the missing-id
            // path.
            ImageView itemServiceImgPlay = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceImgPlay == null) {
                break missingId;
            }

            id = R.id.item_service_text_price_unit_item;
            TextView itemServiceTextPriceUnitItem = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextPriceUnitItem == null) {
                break missingId;
            }

            id = R.id.item_service_tv_after_pay;
            TextView itemServiceTvAfterPay = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTvAfterPay == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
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

            id = R.id.service_sub_item_name;
            TextView serviceSubItemName = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemName == null) {
                break missingId;
            }

            // No null check is needed: the root is the argument itself, and only its type is
            // enforced by this cast.
            LinearLayout serviceSubItemRootview = (LinearLayout) rootView;

            id = R.id.service_sub_item_service_iv_xyhf;
            TextView serviceSubItemServiceIvXyhf = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemServiceIvXyhf == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tags;
            LinearLayout serviceSubItemTags = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTags == null) {
                break missingId;
            }

            id = R.id.service_sub_item_text_first_reduce;
            TextView serviceSubItemTextFirstReduce = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTextFirstReduce == null) {
                break missingId;
            }

            id = R.id.service_sub_item_text_price;
            TextView serviceSubItemTextPrice = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTextPrice == null) {
                break missingId;
            }

            id = R.id.service_sub_item_text_sales;
            TextView serviceSubItemTextSales = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTextSales == null) {
                break missingId;
            }

            id = R.id.service_sub_item_text_total_reduce;
            TextView serviceSubItemTextTotalReduce = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTextTotalReduce == null) {
                break missingId;
            }

            id = R.id.service_sub_item_tv_type;
            TextView serviceSubItemTvType = ViewBindings.findChildViewById(rootView, id);
            if (serviceSubItemTvType == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null, so the instance satisfies
            // the NonNull annotations on every field.
            return new ServiceDetailsSubItemBinding((LinearLayout) rootView, itemServiceImgPlay,
                    itemServiceTextPriceUnitItem, itemServiceTvAfterPay, lineTop, serviceSubItemDescribe,
                    serviceSubItemImage, serviceSubItemName, serviceSubItemRootview,
                    serviceSubItemServiceIvXyhf, serviceSubItemTags, serviceSubItemTextFirstReduce,
                    serviceSubItemTextPrice, serviceSubItemTextSales, serviceSubItemTextTotalReduce,
                    serviceSubItemTvType);
        }
        // getResourceName gives the full package:type/entry form of the failed id. If that id is
        // unknown to the resources it throws Resources.NotFoundException instead of the exception
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException carrying the view name, so callers see which id the
        // layout lacks, but only the first in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the service_details_sub_item2 layout so callers reach its views through typed fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and passes it to
 * bind. Bind finds eleven child views by id, casts the root to LinearLayout, and hands everything
 * to the private constructor. Every field is final and set once there, so a returned instance
 * always holds non-null references. A layout lacking any expected id makes bind throw rather than
 * return a partly filled object.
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

public final class ServiceDetailsSubItem2Binding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; it is the same object stored in
     * serviceSubItemRootview.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemServiceImgPlay;

    @NonNull
    public final TextView itemServiceTextPriceUnitItem;

    @NonNull
    public final TextView serviceSubItemDescribe;

    @NonNull
    public final MyImageView serviceSubItemImage;

    @NonNull
    public final TextView serviceSubItemName;

    /**
     * Not found by id: bind stores the root view itself here, so this field and getRoot refer to
     * one LinearLayout.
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

    /**
     * Private, so instances come only from bind after every view has been found; the arguments are
     * stored exactly as given, with no further checks.
     */
    private ServiceDetailsSubItem2Binding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView itemServiceImgPlay,
                                          @NonNull TextView itemServiceTextPriceUnitItem,
                                          @NonNull TextView serviceSubItemDescribe,
                                          @NonNull MyImageView serviceSubItemImage,
                                          @NonNull TextView serviceSubItemName,
                                          @NonNull LinearLayout serviceSubItemRootview,
                                          @NonNull TextView serviceSubItemServiceIvXyhf,
                                          @NonNull LinearLayout serviceSubItemTags,
                                          @NonNull TextView serviceSubItemTextFirstReduce,
                                          @NonNull TextView serviceSubItemTextPrice,
                                          @NonNull TextView serviceSubItemTextSales,
                                          @NonNull TextView serviceSubItemTextTotalReduce) {
        this.rootView = rootView;
        this.itemServiceImgPlay = itemServiceImgPlay;
        this.itemServiceTextPriceUnitItem = itemServiceTextPriceUnitItem;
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
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand that inflates with no parent and no attachment, so the root gets no layout params
     * from a container until it is added somewhere.
     */
    @NonNull
    public static ServiceDetailsSubItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceDetailsSubItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // Attaching is always refused here and done below with addView, so the root itself, not
        // the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.service_details_sub_item2, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDetailsSubItem2Binding bind(@NonNull View rootView) {
        // Holds the id being searched for; after a break it still names the view that was not
        // found, which the message below reports.
        int id;
        // Labeled block used as a jump target. Any failed lookup breaks out to the throw after it,
        // and only a run where every lookup succeeds reaches the return inside.
        missingId:
        {
            id = R.id.item_service_img_play;
            // findChildViewById searches the root's children, not the root itself, so an id set
            // only on the root would count as missing.
            ImageView itemServiceImgPlay = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceImgPlay == null) {
                break missingId;
            }

            id = R.id.item_service_text_price_unit_item;
            TextView itemServiceTextPriceUnitItem = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextPriceUnitItem == null) {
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

            // Cast without any lookup; a root that is not a LinearLayout throws ClassCastException
            // here instead of the missing-view error.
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

            // Reached only when all eleven lookups succeeded, so none of the constructor arguments
            // is null.
            return new ServiceDetailsSubItem2Binding((LinearLayout) rootView, itemServiceImgPlay,
                    itemServiceTextPriceUnitItem, serviceSubItemDescribe, serviceSubItemImage,
                    serviceSubItemName, serviceSubItemRootview, serviceSubItemServiceIvXyhf,
                    serviceSubItemTags, serviceSubItemTextFirstReduce, serviceSubItemTextPrice,
                    serviceSubItemTextSales, serviceSubItemTextTotalReduce);
        }
        // Turns the numeric id left by the failed step into its resource name for the message.
        // Lookups stop at the first miss, so if both service_sub_item_tags and
        // service_sub_item_text_price are absent, only service_sub_item_tags is named, because it
        // is checked earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

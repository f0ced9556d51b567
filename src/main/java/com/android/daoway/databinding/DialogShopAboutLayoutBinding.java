/*
 * Binds the dialog_shop_about_layout layout, whose root is a LinearLayout, to twenty typed fields:
 * a RatingBar, two ImageViews, a CardView, an inner LinearLayout, many TextViews, and the root
 * itself as bsDialogContentLayout. Both inflate overloads inflate the layout, attach it to a
 * parent if asked, and pass the root to bind. bind casts the root, then runs nineteen id lookups
 * in a fixed order and builds the binding only if none of them returns null. Callers then read the
 * public fields to fill in the dialog's texts and rating, and to reach its clickable views. A
 * missing child ends binding with a NullPointerException that carries that child's resource name.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogShopAboutLayoutBinding implements ViewBinding {
    /**
     * Holds the same view as bsDialogContentLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up: bind assigns the root cast to LinearLayout, so this field equals getRoot().
     */
    @NonNull
    public final LinearLayout bsDialogContentLayout;

    @NonNull
    public final RatingBar itemSelectTechnicianRatingbar;

    @NonNull
    public final ImageView shopAboutBtnClose;

    /**
     * A CardView; only the card is bound here, and any views inside it without their own field
     * must be found through this card.
     */
    @NonNull
    public final CardView shopAboutBtnSeeSjzz;

    /**
     * Declared as a TextView; the view with this id in the layout must be a TextView or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView shopAboutIvCompanyRz;

    @NonNull
    public final ImageView shopAboutIvSjzz;

    @NonNull
    public final TextView shopAboutShopCompanyTitle;

    @NonNull
    public final TextView shopAboutShopDescriptionTitle;

    @NonNull
    public final TextView shopAboutShopStarTitle;

    @NonNull
    public final TextView shopAboutTvCompanyName;

    /**
     * A LinearLayout container, bound on its own and found by a lookup separate from the one for
     * shopAboutTvCompanyName.
     */
    @NonNull
    public final LinearLayout shopAboutTvCompanyNameLayout;

    @NonNull
    public final TextView shopAboutTvDescription;

    @NonNull
    public final TextView shopAboutTvServiceComment;

    @NonNull
    public final TextView shopAboutTvServiceCount;

    @NonNull
    public final TextView shopAboutTvServiceOrder;

    @NonNull
    public final TextView shopAboutTvShopCreateTime;

    @NonNull
    public final TextView shopAboutTvShopName;

    @NonNull
    public final TextView shopAboutTvShopStar;

    @NonNull
    public final TextView shopAboutTvSjzzTitle;

    @NonNull
    public final TextView shopAboutTvTitle;

    /**
     * Private; bind passes the cast root both as rootView and as bsDialogContentLayout, and passes
     * the other nineteen views only after their lookups succeed.
     */
    private DialogShopAboutLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bsDialogContentLayout, @NonNull RatingBar itemSelectTechnicianRatingbar,
            @NonNull ImageView shopAboutBtnClose, @NonNull CardView shopAboutBtnSeeSjzz,
            @NonNull TextView shopAboutIvCompanyRz, @NonNull ImageView shopAboutIvSjzz,
            @NonNull TextView shopAboutShopCompanyTitle, @NonNull TextView shopAboutShopDescriptionTitle,
            @NonNull TextView shopAboutShopStarTitle, @NonNull TextView shopAboutTvCompanyName,
            @NonNull LinearLayout shopAboutTvCompanyNameLayout, @NonNull TextView shopAboutTvDescription,
            @NonNull TextView shopAboutTvServiceComment, @NonNull TextView shopAboutTvServiceCount,
            @NonNull TextView shopAboutTvServiceOrder, @NonNull TextView shopAboutTvShopCreateTime,
            @NonNull TextView shopAboutTvShopName, @NonNull TextView shopAboutTvShopStar,
            @NonNull TextView shopAboutTvSjzzTitle, @NonNull TextView shopAboutTvTitle) {
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.itemSelectTechnicianRatingbar = itemSelectTechnicianRatingbar;
        this.shopAboutBtnClose = shopAboutBtnClose;
        this.shopAboutBtnSeeSjzz = shopAboutBtnSeeSjzz;
        this.shopAboutIvCompanyRz = shopAboutIvCompanyRz;
        this.shopAboutIvSjzz = shopAboutIvSjzz;
        this.shopAboutShopCompanyTitle = shopAboutShopCompanyTitle;
        this.shopAboutShopDescriptionTitle = shopAboutShopDescriptionTitle;
        this.shopAboutShopStarTitle = shopAboutShopStarTitle;
        this.shopAboutTvCompanyName = shopAboutTvCompanyName;
        this.shopAboutTvCompanyNameLayout = shopAboutTvCompanyNameLayout;
        this.shopAboutTvDescription = shopAboutTvDescription;
        this.shopAboutTvServiceComment = shopAboutTvServiceComment;
        this.shopAboutTvServiceCount = shopAboutTvServiceCount;
        this.shopAboutTvServiceOrder = shopAboutTvServiceOrder;
        this.shopAboutTvShopCreateTime = shopAboutTvShopCreateTime;
        this.shopAboutTvShopName = shopAboutTvShopName;
        this.shopAboutTvShopStar = shopAboutTvShopStar;
        this.shopAboutTvSjzzTitle = shopAboutTvSjzzTitle;
        this.shopAboutTvTitle = shopAboutTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout cast in bind, which is the same view as bsDialogContentLayout.
        return rootView;
    }

    @NonNull
    public static DialogShopAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's layout_ attributes are not applied against a
        // container, and the caller must add the root to a view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShopAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to generate layout params; the explicit addView below does the
        // attach, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_shop_about_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static DialogShopAboutLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Cast inside the labelled block but before any lookup; a root that is not a
            // LinearLayout throws ClassCastException here, with no missing-view message.
            // findChildViewById would not match the root's own id, which is why the root is cast
            // instead of looked up.
            LinearLayout bsDialogContentLayout = (LinearLayout) rootView;

            // The rating bar is checked first; if it is missing, no other lookup runs and the
            // message names item_select_technician_ratingbar.
            id = R.id.item_select_technician_ratingbar;
            RatingBar itemSelectTechnicianRatingbar = ViewBindings.findChildViewById(rootView, id);
            if (itemSelectTechnicianRatingbar == null) {
                break missingId;
            }

            id = R.id.shop_about_btn_close;
            ImageView shopAboutBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutBtnClose == null) {
                break missingId;
            }

            id = R.id.shop_about_btn_see_sjzz;
            CardView shopAboutBtnSeeSjzz = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutBtnSeeSjzz == null) {
                break missingId;
            }

            // findChildViewById casts to the declared type, so a view with this id that is not a
            // TextView fails at this assignment with ClassCastException.
            id = R.id.shop_about_iv_company_rz;
            TextView shopAboutIvCompanyRz = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutIvCompanyRz == null) {
                break missingId;
            }

            id = R.id.shop_about_iv_sjzz;
            ImageView shopAboutIvSjzz = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutIvSjzz == null) {
                break missingId;
            }

            id = R.id.shop_about_shop_company_title;
            TextView shopAboutShopCompanyTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutShopCompanyTitle == null) {
                break missingId;
            }

            id = R.id.shop_about_shop_description_title;
            TextView shopAboutShopDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutShopDescriptionTitle == null) {
                break missingId;
            }

            id = R.id.shop_about_shop_star_title;
            TextView shopAboutShopStarTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutShopStarTitle == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_company_name;
            TextView shopAboutTvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvCompanyName == null) {
                break missingId;
            }

            // Checked after the company name TextView, so if both are missing the message names
            // shop_about_tv_company_name.
            id = R.id.shop_about_tv_company_name_layout;
            LinearLayout shopAboutTvCompanyNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvCompanyNameLayout == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_description;
            TextView shopAboutTvDescription = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvDescription == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_service_comment;
            TextView shopAboutTvServiceComment = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvServiceComment == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_service_count;
            TextView shopAboutTvServiceCount = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvServiceCount == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_service_order;
            TextView shopAboutTvServiceOrder = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvServiceOrder == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_shop_create_time;
            TextView shopAboutTvShopCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvShopCreateTime == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_shop_name;
            TextView shopAboutTvShopName = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvShopName == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_shop_star;
            TextView shopAboutTvShopStar = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvShopStar == null) {
                break missingId;
            }

            id = R.id.shop_about_tv_sjzz_title;
            TextView shopAboutTvSjzzTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvSjzzTitle == null) {
                break missingId;
            }

            // Last lookup: if only this view is missing, the eighteen checks before it pass and id
            // ends as R.id.shop_about_tv_title.
            id = R.id.shop_about_tv_title;
            TextView shopAboutTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopAboutTvTitle == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups pass; the cast root fills both the root and
            // content-layout arguments.
            return new DialogShopAboutLayoutBinding((LinearLayout) rootView, bsDialogContentLayout,
                    itemSelectTechnicianRatingbar, shopAboutBtnClose, shopAboutBtnSeeSjzz, shopAboutIvCompanyRz,
                    shopAboutIvSjzz, shopAboutShopCompanyTitle, shopAboutShopDescriptionTitle,
                    shopAboutShopStarTitle, shopAboutTvCompanyName, shopAboutTvCompanyNameLayout,
                    shopAboutTvDescription, shopAboutTvServiceComment, shopAboutTvServiceCount,
                    shopAboutTvServiceOrder, shopAboutTvShopCreateTime, shopAboutTvShopName,
                    shopAboutTvShopStar, shopAboutTvSjzzTitle, shopAboutTvTitle);
        }
        // id still holds the failed lookup's id; getResourceName yields a package:type/entry name,
        // for example one ending in id/shop_about_tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

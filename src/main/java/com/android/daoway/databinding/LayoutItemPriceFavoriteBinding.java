/*
 * Turns the layout_item_price_favorite layout into a holder of typed view references. inflate
 * creates the view tree and hands it to bind, and bind looks up each required child by ID. Only a
 * full set of found views reaches the private constructor. The instance keeps no state beyond
 * these final references, fixed once built, and getRoot returns the LinearLayout at the top of the
 * tree. A lookup that finds nothing stops bind at once and becomes a NullPointerException naming
 * that resource, so a layout missing any one ID cannot yield a binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.MyImageView;

/**
 * layout_item_price_favorite 對應的Binding
 */
public final class LayoutItemPriceFavoriteBinding implements ViewBinding {
    /**
     * Top of the inflated tree, exposed only through getRoot. bind fills it by casting the view it
     * was given, so that view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field below is final and assigned once by the constructor from a successful
     * lookup in bind. A built binding therefore holds no null in any of them, and callers can read
     * them directly without checks.
     */
    @NonNull
    public final TextView itemPriceFavoriteBtnDelete;

    @NonNull
    public final TextView itemPriceFavoriteBtnDelete2;

    @NonNull
    public final LinearLayout itemPriceFavoriteBtnMore;

    @NonNull
    public final RelativeLayout itemPriceFavoriteBtnShade;

    @NonNull
    public final LinearLayout itemPriceFavoriteItemLayout;

    /**
     * Declared with the MyImageView type, so the view carrying this ID must be of that class or a
     * subclass; otherwise bind fails with ClassCastException rather than reporting a missing view.
     */
    @NonNull
    public final MyImageView itemPriceFavoritePic;

    @NonNull
    public final TextView itemPriceFavoriteShadeTv;

    @NonNull
    public final TextView itemPriceFavoriteTvSelectStatus;

    @NonNull
    public final LinearLayout itemServiceHdLayout;

    @NonNull
    public final ImageView itemServiceIvDirectElecteion;

    @NonNull
    public final TextView itemServiceIvMzfyy;

    @NonNull
    public final ImageView itemServiceIvShopIcon;

    @NonNull
    public final TextView itemServiceIvXyhf;

    @NonNull
    public final LinearLayout itemServicePriceLayout;

    @NonNull
    public final LinearLayout itemServiceSalesLayout;

    @NonNull
    public final TextView itemServiceShopArrow;

    @NonNull
    public final LinearLayout itemServiceShopLayout;

    @NonNull
    public final TextView itemServiceTextCommentRate;

    @NonNull
    public final TextView itemServiceTextCouponReduce;

    @NonNull
    public final TextView itemServiceTextFirstReduce;

    @NonNull
    public final TextView itemServiceTextOriginalPrice;

    @NonNull
    public final MyBoldTextView itemServiceTextPrice;

    @NonNull
    public final TextView itemServiceTextPriceUnit;

    @NonNull
    public final TextView itemServiceTextSales;

    /**
     * Typed as plain View, so any view class carrying this ID satisfies bind. Only the View API is
     * reachable through this field without a cast.
     */
    @NonNull
    public final View itemServiceTextSalesLine;

    @NonNull
    public final TextView itemServiceTextShopName;

    @NonNull
    public final TextView itemServiceTextShopScore;

    @NonNull
    public final TextView itemServiceTextTitle;

    @NonNull
    public final TextView itemServiceTextTotalReduce;

    @NonNull
    public final TextView itemServiceTextTuiguang;

    @NonNull
    public final View itemServiceTopLine;

    @NonNull
    public final TextView itemServiceTvAfterPay;

    @NonNull
    public final TextView itemServiceTvTag;

    /**
     * Private, so bind is the only way to build an instance. Arguments follow the order of the
     * field declarations and bind passes them by position. Adding or reordering a view therefore
     * means changing the parameter list, the assignments and the call in bind together.
     */
    private LayoutItemPriceFavoriteBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemPriceFavoriteBtnDelete, @NonNull TextView itemPriceFavoriteBtnDelete2,
            @NonNull LinearLayout itemPriceFavoriteBtnMore, @NonNull RelativeLayout itemPriceFavoriteBtnShade,
            @NonNull LinearLayout itemPriceFavoriteItemLayout, @NonNull MyImageView itemPriceFavoritePic,
            @NonNull TextView itemPriceFavoriteShadeTv, @NonNull TextView itemPriceFavoriteTvSelectStatus,
            @NonNull LinearLayout itemServiceHdLayout, @NonNull ImageView itemServiceIvDirectElecteion,
            @NonNull TextView itemServiceIvMzfyy, @NonNull ImageView itemServiceIvShopIcon,
            @NonNull TextView itemServiceIvXyhf, @NonNull LinearLayout itemServicePriceLayout,
            @NonNull LinearLayout itemServiceSalesLayout, @NonNull TextView itemServiceShopArrow,
            @NonNull LinearLayout itemServiceShopLayout, @NonNull TextView itemServiceTextCommentRate,
            @NonNull TextView itemServiceTextCouponReduce, @NonNull TextView itemServiceTextFirstReduce,
            @NonNull TextView itemServiceTextOriginalPrice, @NonNull MyBoldTextView itemServiceTextPrice,
            @NonNull TextView itemServiceTextPriceUnit, @NonNull TextView itemServiceTextSales,
            @NonNull View itemServiceTextSalesLine, @NonNull TextView itemServiceTextShopName,
            @NonNull TextView itemServiceTextShopScore, @NonNull TextView itemServiceTextTitle,
            @NonNull TextView itemServiceTextTotalReduce, @NonNull TextView itemServiceTextTuiguang,
            @NonNull View itemServiceTopLine, @NonNull TextView itemServiceTvAfterPay,
            @NonNull TextView itemServiceTvTag) {
        // Plain assignments with no checks: the non-null guarantee comes from bind, which has
        // already rejected every missing view before this constructor runs.
        this.rootView = rootView;
        this.itemPriceFavoriteBtnDelete = itemPriceFavoriteBtnDelete;
        this.itemPriceFavoriteBtnDelete2 = itemPriceFavoriteBtnDelete2;
        this.itemPriceFavoriteBtnMore = itemPriceFavoriteBtnMore;
        this.itemPriceFavoriteBtnShade = itemPriceFavoriteBtnShade;
        this.itemPriceFavoriteItemLayout = itemPriceFavoriteItemLayout;
        this.itemPriceFavoritePic = itemPriceFavoritePic;
        this.itemPriceFavoriteShadeTv = itemPriceFavoriteShadeTv;
        this.itemPriceFavoriteTvSelectStatus = itemPriceFavoriteTvSelectStatus;
        this.itemServiceHdLayout = itemServiceHdLayout;
        this.itemServiceIvDirectElecteion = itemServiceIvDirectElecteion;
        this.itemServiceIvMzfyy = itemServiceIvMzfyy;
        this.itemServiceIvShopIcon = itemServiceIvShopIcon;
        this.itemServiceIvXyhf = itemServiceIvXyhf;
        this.itemServicePriceLayout = itemServicePriceLayout;
        this.itemServiceSalesLayout = itemServiceSalesLayout;
        this.itemServiceShopArrow = itemServiceShopArrow;
        this.itemServiceShopLayout = itemServiceShopLayout;
        this.itemServiceTextCommentRate = itemServiceTextCommentRate;
        this.itemServiceTextCouponReduce = itemServiceTextCouponReduce;
        this.itemServiceTextFirstReduce = itemServiceTextFirstReduce;
        this.itemServiceTextOriginalPrice = itemServiceTextOriginalPrice;
        this.itemServiceTextPrice = itemServiceTextPrice;
        this.itemServiceTextPriceUnit = itemServiceTextPriceUnit;
        this.itemServiceTextSales = itemServiceTextSales;
        this.itemServiceTextSalesLine = itemServiceTextSalesLine;
        this.itemServiceTextShopName = itemServiceTextShopName;
        this.itemServiceTextShopScore = itemServiceTextShopScore;
        this.itemServiceTextTitle = itemServiceTextTitle;
        this.itemServiceTextTotalReduce = itemServiceTextTotalReduce;
        this.itemServiceTextTuiguang = itemServiceTextTuiguang;
        this.itemServiceTopLine = itemServiceTopLine;
        this.itemServiceTvAfterPay = itemServiceTvAfterPay;
        this.itemServiceTvTag = itemServiceTvTag;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root
     * without a cast. It returns the same object on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemPriceFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, so the null parent is never dereferenced. Without a
        // parent, the layout parameters declared on the root in XML are not applied, and the
        // caller must supply them when adding the root somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach branch calls
     * parent.addView directly.
     */
    @NonNull
    public static LayoutItemPriceFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag, so the inflater returns the layout's own root
        // rather than parent. A non-null parent still lets the inflater build layout parameters
        // for that root from its XML attributes.
        View root = inflater.inflate(R.layout.layout_item_price_favorite, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's LinearLayout,
        // which bind needs for its cast. addView without explicit parameters uses the ones set
        // during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child still throws here, after the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout holding every required ID, whether that
     * tree came from inflate or elsewhere. It either returns a fully populated binding or throws;
     * it never returns a partial one.
     */
    @NonNull
    public static LayoutItemPriceFavoriteBinding bind(@NonNull View rootView) {
        // 依序查找子View，缺少時記下其ID並拋出異常
        int id;
        // The labeled block acts as a single failure exit. Each null check breaks out to the code
        // after the block, and only running all the way through reaches the return inside it.
        missingId: {
            // id is assigned before every lookup, so at the moment of a break it still holds the
            // ID that was not found. Moving an assignment after its lookup would report the wrong
            // name.
            id = R.id.item_price_favorite_btn_delete;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself. It returns null when nothing matches, or when
            // rootView is not a ViewGroup. Its generic result is cast to the declared type here,
            // so a view of another class under this ID throws ClassCastException instead of
            // breaking out.
            TextView itemPriceFavoriteBtnDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoriteBtnDelete == null) {
                break missingId;
            }

            id = R.id.item_price_favorite_btn_delete_2;
            TextView itemPriceFavoriteBtnDelete2 = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoriteBtnDelete2 == null) {
                break missingId;
            }

            // Example: if the layout lacks item_price_favorite_btn_more, the two lookups above
            // succeed and id is set to this value. The lookup returns null and the break skips
            // every later lookup, so the exception names this ID even if later ones are also
            // absent.
            id = R.id.item_price_favorite_btn_more;
            LinearLayout itemPriceFavoriteBtnMore = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoriteBtnMore == null) {
                break missingId;
            }

            id = R.id.item_price_favorite_btn_shade;
            RelativeLayout itemPriceFavoriteBtnShade = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoriteBtnShade == null) {
                break missingId;
            }

            id = R.id.item_price_favorite_item_layout;
            LinearLayout itemPriceFavoriteItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoriteItemLayout == null) {
                break missingId;
            }

            id = R.id.item_price_favorite_pic;
            MyImageView itemPriceFavoritePic = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoritePic == null) {
                break missingId;
            }

            id = R.id.item_price_favorite_shade_tv;
            TextView itemPriceFavoriteShadeTv = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoriteShadeTv == null) {
                break missingId;
            }

            id = R.id.item_price_favorite_tv_select_status;
            TextView itemPriceFavoriteTvSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceFavoriteTvSelectStatus == null) {
                break missingId;
            }

            id = R.id.item_service_hd_layout;
            LinearLayout itemServiceHdLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceHdLayout == null) {
                break missingId;
            }

            id = R.id.item_service_iv_direct_electeion;
            ImageView itemServiceIvDirectElecteion = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceIvDirectElecteion == null) {
                break missingId;
            }

            id = R.id.item_service_iv_mzfyy;
            TextView itemServiceIvMzfyy = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceIvMzfyy == null) {
                break missingId;
            }

            id = R.id.item_service_iv_shop_icon;
            ImageView itemServiceIvShopIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceIvShopIcon == null) {
                break missingId;
            }

            id = R.id.item_service_iv_xyhf;
            TextView itemServiceIvXyhf = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceIvXyhf == null) {
                break missingId;
            }

            id = R.id.item_service_price_layout;
            LinearLayout itemServicePriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemServicePriceLayout == null) {
                break missingId;
            }

            id = R.id.item_service_sales_layout;
            LinearLayout itemServiceSalesLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceSalesLayout == null) {
                break missingId;
            }

            id = R.id.item_service_shop_arrow;
            TextView itemServiceShopArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceShopArrow == null) {
                break missingId;
            }

            id = R.id.item_service_shop_layout;
            LinearLayout itemServiceShopLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceShopLayout == null) {
                break missingId;
            }

            id = R.id.item_service_text_comment_rate;
            TextView itemServiceTextCommentRate = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextCommentRate == null) {
                break missingId;
            }

            id = R.id.item_service_text_coupon_reduce;
            TextView itemServiceTextCouponReduce = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextCouponReduce == null) {
                break missingId;
            }

            id = R.id.item_service_text_first_reduce;
            TextView itemServiceTextFirstReduce = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextFirstReduce == null) {
                break missingId;
            }

            id = R.id.item_service_text_original_price;
            TextView itemServiceTextOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextOriginalPrice == null) {
                break missingId;
            }

            // Typed as MyBoldTextView, so the view under this ID must be of that class. A plain
            // TextView here fails the cast instead of being reported as missing.
            id = R.id.item_service_text_price;
            MyBoldTextView itemServiceTextPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextPrice == null) {
                break missingId;
            }

            id = R.id.item_service_text_price_unit;
            TextView itemServiceTextPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextPriceUnit == null) {
                break missingId;
            }

            id = R.id.item_service_text_sales;
            TextView itemServiceTextSales = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextSales == null) {
                break missingId;
            }

            // Typed as View, like the top-line lookup below, so both accept any view class and
            // fail only when the ID is absent.
            id = R.id.item_service_text_sales_line;
            View itemServiceTextSalesLine = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextSalesLine == null) {
                break missingId;
            }

            id = R.id.item_service_text_shop_name;
            TextView itemServiceTextShopName = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextShopName == null) {
                break missingId;
            }

            id = R.id.item_service_text_shop_score;
            TextView itemServiceTextShopScore = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextShopScore == null) {
                break missingId;
            }

            id = R.id.item_service_text_title;
            TextView itemServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextTitle == null) {
                break missingId;
            }

            id = R.id.item_service_text_total_reduce;
            TextView itemServiceTextTotalReduce = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextTotalReduce == null) {
                break missingId;
            }

            id = R.id.item_service_text_tuiguang;
            TextView itemServiceTextTuiguang = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTextTuiguang == null) {
                break missingId;
            }

            id = R.id.item_service_top_line;
            View itemServiceTopLine = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTopLine == null) {
                break missingId;
            }

            id = R.id.item_service_tv_after_pay;
            TextView itemServiceTvAfterPay = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTvAfterPay == null) {
                break missingId;
            }

            // Last required lookup. Once it passes, every local holds a non-null view and control
            // falls through to the return.
            id = R.id.item_service_tv_tag;
            TextView itemServiceTvTag = ViewBindings.findChildViewById(rootView, id);
            if (itemServiceTvTag == null) {
                break missingId;
            }

            // rootView is cast only after every lookup succeeds. A root that is not a LinearLayout
            // but has all IDs present therefore throws ClassCastException here, while one that
            // also misses an ID reports that ID first.
            return new LayoutItemPriceFavoriteBinding((LinearLayout) rootView,
                    itemPriceFavoriteBtnDelete, itemPriceFavoriteBtnDelete2, itemPriceFavoriteBtnMore,
                    itemPriceFavoriteBtnShade, itemPriceFavoriteItemLayout, itemPriceFavoritePic,
                    itemPriceFavoriteShadeTv, itemPriceFavoriteTvSelectStatus, itemServiceHdLayout,
                    itemServiceIvDirectElecteion, itemServiceIvMzfyy, itemServiceIvShopIcon,
                    itemServiceIvXyhf, itemServicePriceLayout, itemServiceSalesLayout, itemServiceShopArrow,
                    itemServiceShopLayout, itemServiceTextCommentRate, itemServiceTextCouponReduce,
                    itemServiceTextFirstReduce, itemServiceTextOriginalPrice, itemServiceTextPrice,
                    itemServiceTextPriceUnit, itemServiceTextSales, itemServiceTextSalesLine,
                    itemServiceTextShopName, itemServiceTextShopScore, itemServiceTextTitle,
                    itemServiceTextTotalReduce, itemServiceTextTuiguang, itemServiceTopLine,
                    itemServiceTvAfterPay, itemServiceTvTag);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, and itself throws Resources.NotFoundException
        // if those resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind and inflate receive either a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

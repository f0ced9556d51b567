/*
 * Gives typed access to the views of the layout_cart_item layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each of the sixteen child views
 * by id in a fixed order and calls the private constructor only after every lookup has succeeded,
 * so no public field of an instance is ever null. If a child is absent, binding stops with a
 * NullPointerException naming that child's resource. Nothing is cached, so each call searches the
 * view tree again and returns a new instance.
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

public final class LayoutCartItemBinding implements ViewBinding {
    /**
     * The root returned by getRoot is typed as LinearLayout because bind casts the given view to
     * that type. Unlike the children, it is never looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View cartItemBottomLine;

    @NonNull
    public final TextView cartItemBtnDetele;

    @NonNull
    public final LinearLayout cartItemBtnInshop;

    @NonNull
    public final Button cartItemBtnSettle;

    @NonNull
    public final ImageView cartItemCheckboxAll;

    @NonNull
    public final LinearLayout cartItemGoodsListLayout;

    @NonNull
    public final LinearLayout cartItemMzLayout;

    @NonNull
    public final TextView cartItemTvCategory;

    @NonNull
    public final TextView cartItemTvDesc;

    @NonNull
    public final TextView cartItemTvInshop;

    @NonNull
    public final TextView cartItemTvMzDesc;

    @NonNull
    public final TextView cartItemTvOriginalPrice;

    @NonNull
    public final TextView cartItemTvPrice;

    @NonNull
    public final TextView cartItemTvTitle;

    @NonNull
    public final LinearLayout cartItemVipLayout;

    @NonNull
    public final TextView cartItemVipTvSaveMoney;

    /**
     * The constructor is private, so instances come only from bind once every lookup has
     * succeeded. It stores the references as given and checks nothing itself.
     */
    private LayoutCartItemBinding(@NonNull LinearLayout rootView, @NonNull View cartItemBottomLine,
                                  @NonNull TextView cartItemBtnDetele, @NonNull LinearLayout cartItemBtnInshop,
                                  @NonNull Button cartItemBtnSettle, @NonNull ImageView cartItemCheckboxAll,
                                  @NonNull LinearLayout cartItemGoodsListLayout,
                                  @NonNull LinearLayout cartItemMzLayout, @NonNull TextView cartItemTvCategory,
                                  @NonNull TextView cartItemTvDesc, @NonNull TextView cartItemTvInshop,
                                  @NonNull TextView cartItemTvMzDesc, @NonNull TextView cartItemTvOriginalPrice,
                                  @NonNull TextView cartItemTvPrice, @NonNull TextView cartItemTvTitle,
                                  @NonNull LinearLayout cartItemVipLayout,
                                  @NonNull TextView cartItemVipTvSaveMoney) {
        this.rootView = rootView;
        this.cartItemBottomLine = cartItemBottomLine;
        this.cartItemBtnDetele = cartItemBtnDetele;
        this.cartItemBtnInshop = cartItemBtnInshop;
        this.cartItemBtnSettle = cartItemBtnSettle;
        this.cartItemCheckboxAll = cartItemCheckboxAll;
        this.cartItemGoodsListLayout = cartItemGoodsListLayout;
        this.cartItemMzLayout = cartItemMzLayout;
        this.cartItemTvCategory = cartItemTvCategory;
        this.cartItemTvDesc = cartItemTvDesc;
        this.cartItemTvInshop = cartItemTvInshop;
        this.cartItemTvMzDesc = cartItemTvMzDesc;
        this.cartItemTvOriginalPrice = cartItemTvOriginalPrice;
        this.cartItemTvPrice = cartItemTvPrice;
        this.cartItemTvTitle = cartItemTvTitle;
        this.cartItemVipLayout = cartItemVipLayout;
        this.cartItemVipTvSaveMoney = cartItemVipTvSaveMoney;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * This overload inflates with no parent, so the root gets no layout params from a container
     * and stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or parent.addView throws a
     * NullPointerException. If it is false, parent may be null.
     */
    @NonNull
    public static LayoutCartItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent. It also makes inflate return the layout's own root rather than parent,
        // which is the view bind must receive.
        View root = inflater.inflate(R.layout.layout_cart_item, parent, false);
        // The root is appended as the last child of parent. This happens before bind, so if bind
        // then throws, the root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind accepts any view, not only one from inflate, such as the root of an included layout.
     * Each lookup searches only the root's descendants, so a child id never matches the root
     * itself.
     */
    @NonNull
    public static LayoutCartItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup assigns its id to id before searching, so at any break id holds the id of
        // the view that was absent. Views found earlier in the block are dropped. The order of the
        // lookups decides which id is reported when several views are absent.
        missingId:
        {
            // Example: if cart_item_bottom_line is present but cart_item_btn_detele is not, the
            // second lookup returns null and breaks with id set to R.id.cart_item_btn_detele.
            View cartItemBottomLine = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_bottom_line);
            if (cartItemBottomLine == null) {
                break missingId;
            }

            TextView cartItemBtnDetele = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_btn_detele);
            if (cartItemBtnDetele == null) {
                break missingId;
            }

            LinearLayout cartItemBtnInshop = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_btn_inshop);
            if (cartItemBtnInshop == null) {
                break missingId;
            }

            Button cartItemBtnSettle = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_btn_settle);
            if (cartItemBtnSettle == null) {
                break missingId;
            }

            ImageView cartItemCheckboxAll = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_checkbox_all);
            if (cartItemCheckboxAll == null) {
                break missingId;
            }

            LinearLayout cartItemGoodsListLayout = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_goods_list_layout);
            if (cartItemGoodsListLayout == null) {
                break missingId;
            }

            LinearLayout cartItemMzLayout = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_mz_layout);
            if (cartItemMzLayout == null) {
                break missingId;
            }

            TextView cartItemTvCategory = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_tv_category);
            if (cartItemTvCategory == null) {
                break missingId;
            }

            TextView cartItemTvDesc = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_tv_desc);
            if (cartItemTvDesc == null) {
                break missingId;
            }

            TextView cartItemTvInshop = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_tv_inshop);
            if (cartItemTvInshop == null) {
                break missingId;
            }

            TextView cartItemTvMzDesc = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_tv_mz_desc);
            if (cartItemTvMzDesc == null) {
                break missingId;
            }

            TextView cartItemTvOriginalPrice = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_tv_original_price);
            if (cartItemTvOriginalPrice == null) {
                break missingId;
            }

            TextView cartItemTvPrice = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_tv_price);
            if (cartItemTvPrice == null) {
                break missingId;
            }

            TextView cartItemTvTitle = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_tv_title);
            if (cartItemTvTitle == null) {
                break missingId;
            }

            LinearLayout cartItemVipLayout = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_vip_layout);
            if (cartItemVipLayout == null) {
                break missingId;
            }

            TextView cartItemVipTvSaveMoney = ViewBindings.findChildViewById(rootView, id = R.id.cart_item_vip_tv_save_money);
            if (cartItemVipTvSaveMoney == null) {
                break missingId;
            }

            // This is reached only when all sixteen lookups found a view. The cast requires the
            // root to be a LinearLayout; any other type throws ClassCastException here.
            return new LayoutCartItemBinding((LinearLayout) rootView, cartItemBottomLine, cartItemBtnDetele,
                    cartItemBtnInshop, cartItemBtnSettle, cartItemCheckboxAll, cartItemGoodsListLayout,
                    cartItemMzLayout, cartItemTvCategory, cartItemTvDesc, cartItemTvInshop, cartItemTvMzDesc,
                    cartItemTvOriginalPrice, cartItemTvPrice, cartItemTvTitle, cartItemVipLayout,
                    cartItemVipTvSaveMoney);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // It throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, with the resource name appended to
        // the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

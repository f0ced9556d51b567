/*
 * Wraps the row_received_push_order layout in an object whose public final fields hold its nine
 * required child views, so a caller reads them without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each child by ID, stops at the first one
 * absent, and otherwise passes them all to the private constructor. Because that constructor is
 * reached only from bind, every field of a returned instance is non-null, and getRoot returns the
 * same LinearLayout that bind received.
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
import com.android.view.MyBoldTextView;

public final class RowReceivedPushOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemChatRecommentBtnLayout;
    @NonNull
    public final ImageView itemChatRecommentPic;
    @NonNull
    public final TextView itemChatRecommentTextAddress;
    @NonNull
    public final TextView itemChatRecommentTextDesc;
    @NonNull
    public final TextView itemChatRecommentTextPrice;
    @NonNull
    public final TextView itemChatRecommentTextShopName;
    @NonNull
    public final MyBoldTextView itemChatRecommentTextTime;
    @NonNull
    public final TextView itemChatRecommentTextTitle;
    @NonNull
    public final TextView tvUserid;

    /**
     * Private, so instances come only from bind; it stores the references as given and does no
     * lookup or check of its own.
     */
    private RowReceivedPushOrderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemChatRecommentBtnLayout,
            @NonNull ImageView itemChatRecommentPic,
            @NonNull TextView itemChatRecommentTextAddress,
            @NonNull TextView itemChatRecommentTextDesc,
            @NonNull TextView itemChatRecommentTextPrice,
            @NonNull TextView itemChatRecommentTextShopName,
            @NonNull MyBoldTextView itemChatRecommentTextTime,
            @NonNull TextView itemChatRecommentTextTitle,
            @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.itemChatRecommentBtnLayout = itemChatRecommentBtnLayout;
        this.itemChatRecommentPic = itemChatRecommentPic;
        this.itemChatRecommentTextAddress = itemChatRecommentTextAddress;
        this.itemChatRecommentTextDesc = itemChatRecommentTextDesc;
        this.itemChatRecommentTextPrice = itemChatRecommentTextPrice;
        this.itemChatRecommentTextShopName = itemChatRecommentTextShopName;
        this.itemChatRecommentTextTime = itemChatRecommentTextTime;
        this.itemChatRecommentTextTitle = itemChatRecommentTextTitle;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater creates no LayoutParams for the root from a container, and the
     * caller must add the returned root to a view tree itself.
     */
    @NonNull
    public static RowReceivedPushOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReceivedPushOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot
        // stays false because a true value would make inflate return the parent rather than the
        // row root that bind needs.
        View root = inflater.inflate(R.layout.row_received_push_order, parent, false);
        // Attaching happens by hand after inflation, so a true flag with a null parent fails here
        // with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReceivedPushOrderBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the ID of the child that
        // was missing.
        int id;
        missingId: {
            id = R.id.item_chat_recomment_btn_layout;
            // findChildViewById returns null when nothing under rootView has this ID; a view of
            // another class under the ID fails with ClassCastException at this assignment instead.
            LinearLayout itemChatRecommentBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentBtnLayout == null) {
                break missingId;
            }

            // Lookups run one after another and stop at the first gap: if the button layout exists
            // but item_chat_recomment_pic does not, id equals R.id.item_chat_recomment_pic at the
            // break, the message names it, and later children go unchecked.
            id = R.id.item_chat_recomment_pic;
            ImageView itemChatRecommentPic = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentPic == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_text_address;
            TextView itemChatRecommentTextAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentTextAddress == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_text_desc;
            TextView itemChatRecommentTextDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentTextDesc == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_text_price;
            TextView itemChatRecommentTextPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentTextPrice == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_text_shop_name;
            TextView itemChatRecommentTextShopName = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentTextShopName == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_text_time;
            MyBoldTextView itemChatRecommentTextTime = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentTextTime == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_text_title;
            TextView itemChatRecommentTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentTextTitle == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            // The root is cast only once every child is found, so a root that is not a
            // LinearLayout throws ClassCastException, not the missing-view error.
            return new RowReceivedPushOrderBinding((LinearLayout) rootView, itemChatRecommentBtnLayout,
                itemChatRecommentPic, itemChatRecommentTextAddress, itemChatRecommentTextDesc,
                itemChatRecommentTextPrice, itemChatRecommentTextShopName, itemChatRecommentTextTime,
                itemChatRecommentTextTitle, tvUserid);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

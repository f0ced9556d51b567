/*
 * Binds the row_send_exchange_message layout, a LinearLayout with a button layout, a plain View, a
 * MyImageView and two TextViews, to public final fields. inflate produces the tree and forwards it
 * to bind. bind looks up the five children in a fixed order and constructs the binding only when
 * all are present; otherwise it throws naming the first missing ID. The private constructor is
 * reached from bind alone, so each field is non-null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class RowSendExchangeMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemChatExchangeBtnLayout;
    /**
     * Typed as plain View, so any view class under R.id.item_chat_exchange_line satisfies bind;
     * only its absence fails.
     */
    @NonNull
    public final View itemChatExchangeLine;
    @NonNull
    public final MyImageView itemChatExchangePic;
    @NonNull
    public final TextView itemChatExchangeTextStatus;
    @NonNull
    public final TextView itemChatExchangeTextTitle;

    /**
     * Receives already-checked views from bind and just stores them.
     */
    private RowSendExchangeMessageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemChatExchangeBtnLayout,
            @NonNull View itemChatExchangeLine,
            @NonNull MyImageView itemChatExchangePic,
            @NonNull TextView itemChatExchangeTextStatus,
            @NonNull TextView itemChatExchangeTextTitle) {
        this.rootView = rootView;
        this.itemChatExchangeBtnLayout = itemChatExchangeBtnLayout;
        this.itemChatExchangeLine = itemChatExchangeLine;
        this.itemChatExchangePic = itemChatExchangePic;
        this.itemChatExchangeTextStatus = itemChatExchangeTextStatus;
        this.itemChatExchangeTextTitle = itemChatExchangeTextTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSendExchangeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller adds the root and supplies its
        // LayoutParams context.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSendExchangeMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return this row rather than the parent;
        // the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.row_send_exchange_message, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; a null parent with true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSendExchangeMessageBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block is the single failure path; falling off its end never
        // happens because the block ends in a return.
        missingId: {
            id = R.id.item_chat_exchange_btn_layout;
            LinearLayout itemChatExchangeBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemChatExchangeBtnLayout == null) {
                break missingId;
            }

            id = R.id.item_chat_exchange_line;
            // Since the target type is View, this lookup cannot fail on class, unlike the typed
            // lookups around it.
            View itemChatExchangeLine = ViewBindings.findChildViewById(rootView, id);
            if (itemChatExchangeLine == null) {
                break missingId;
            }

            id = R.id.item_chat_exchange_pic;
            // A view under this ID that is not a MyImageView throws ClassCastException at this
            // assignment.
            MyImageView itemChatExchangePic = ViewBindings.findChildViewById(rootView, id);
            if (itemChatExchangePic == null) {
                break missingId;
            }

            id = R.id.item_chat_exchange_text_status;
            TextView itemChatExchangeTextStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemChatExchangeTextStatus == null) {
                break missingId;
            }

            id = R.id.item_chat_exchange_text_title;
            TextView itemChatExchangeTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemChatExchangeTextTitle == null) {
                break missingId;
            }

            // The root cast comes last, after all five children are confirmed present.
            return new RowSendExchangeMessageBinding((LinearLayout) rootView, itemChatExchangeBtnLayout,
                itemChatExchangeLine, itemChatExchangePic, itemChatExchangeTextStatus,
                itemChatExchangeTextTitle);
        }
        // For example, with only item_chat_exchange_text_status absent, id equals that ID here and
        // the message shows its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

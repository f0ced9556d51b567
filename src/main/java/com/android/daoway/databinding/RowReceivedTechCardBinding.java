/*
 * Binds the row_received_tech_card layout, a LinearLayout with a button layout, a MyImageView and
 * four TextViews, to typed public fields. inflate creates the tree and forwards it to bind, which
 * looks up the six children in order and builds an instance only when none is missing. Otherwise
 * it throws with the name of the first absent ID, so a returned binding never holds a null view.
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

public final class RowReceivedTechCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemChatTechCardBtnLayout;
    @NonNull
    public final MyImageView itemChatTechCardPic;
    @NonNull
    public final TextView itemChatTechCardTvAge;
    @NonNull
    public final TextView itemChatTechCardTvName;
    @NonNull
    public final TextView itemChatTechCardTvNative;
    @NonNull
    public final TextView tvUserid;

    private RowReceivedTechCardBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemChatTechCardBtnLayout,
            @NonNull MyImageView itemChatTechCardPic,
            @NonNull TextView itemChatTechCardTvAge,
            @NonNull TextView itemChatTechCardTvName,
            @NonNull TextView itemChatTechCardTvNative,
            @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.itemChatTechCardBtnLayout = itemChatTechCardBtnLayout;
        this.itemChatTechCardPic = itemChatTechCardPic;
        this.itemChatTechCardTvAge = itemChatTechCardTvAge;
        this.itemChatTechCardTvName = itemChatTechCardTvName;
        this.itemChatTechCardTvNative = itemChatTechCardTvNative;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReceivedTechCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent and without attaching; the caller places the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReceivedTechCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the card's own root; the parent, if any,
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.row_received_tech_card, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReceivedTechCardBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block acts as a single exit: each break skips the return and falls through to
        // the exception below.
        missingId: {
            id = R.id.item_chat_tech_card_btn_layout;
            LinearLayout itemChatTechCardBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemChatTechCardBtnLayout == null) {
                break missingId;
            }

            id = R.id.item_chat_tech_card_pic;
            // The lookup result is assigned as MyImageView, so a different view class under this
            // ID throws ClassCastException rather than reaching the null check.
            MyImageView itemChatTechCardPic = ViewBindings.findChildViewById(rootView, id);
            if (itemChatTechCardPic == null) {
                break missingId;
            }

            id = R.id.item_chat_tech_card_tv_age;
            TextView itemChatTechCardTvAge = ViewBindings.findChildViewById(rootView, id);
            if (itemChatTechCardTvAge == null) {
                break missingId;
            }

            id = R.id.item_chat_tech_card_tv_name;
            TextView itemChatTechCardTvName = ViewBindings.findChildViewById(rootView, id);
            if (itemChatTechCardTvName == null) {
                break missingId;
            }

            id = R.id.item_chat_tech_card_tv_native;
            TextView itemChatTechCardTvNative = ViewBindings.findChildViewById(rootView, id);
            if (itemChatTechCardTvNative == null) {
                break missingId;
            }

            // tv_userid is the last check; reaching the return means all six IDs were present.
            id = R.id.tv_userid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            return new RowReceivedTechCardBinding((LinearLayout) rootView, itemChatTechCardBtnLayout,
                itemChatTechCardPic, itemChatTechCardTvAge, itemChatTechCardTvName, itemChatTechCardTvNative,
                tvUserid);
        }
        // id still holds the failed lookup's ID, for example R.id.item_chat_tech_card_tv_age when
        // only the age text is absent, and getResourceName turns it into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the row_sent_assistant layout, a LinearLayout root with a button layout, an ImageView and
 * a TextView, to public final fields. inflate builds the tree and passes it to bind. bind resolves
 * the three children in order and builds the binding only if none is missing, throwing with the
 * first missing ID's name otherwise, so every field of an instance is non-null.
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

public final class RowSentAssistantBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemChatRecommentBtnLayout;
    @NonNull
    public final ImageView itemChatRecommentPic;
    @NonNull
    public final TextView itemChatRecommentTextTitle;

    /**
     * Private and called only by bind after its null checks.
     */
    private RowSentAssistantBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemChatRecommentBtnLayout,
            @NonNull ImageView itemChatRecommentPic,
            @NonNull TextView itemChatRecommentTextTitle) {
        this.rootView = rootView;
        this.itemChatRecommentBtnLayout = itemChatRecommentBtnLayout;
        this.itemChatRecommentPic = itemChatRecommentPic;
        this.itemChatRecommentTextTitle = itemChatRecommentTextTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent; adding the root to a view tree is the caller's job.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSentAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the row itself; a non-null parent only
        // contributes LayoutParams.
        View root = inflater.inflate(R.layout.row_sent_assistant, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSentAssistantBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this block early; id then holds that lookup's ID for the
        // message below.
        missingId: {
            id = R.id.item_chat_recomment_btn_layout;
            LinearLayout itemChatRecommentBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentBtnLayout == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_pic;
            ImageView itemChatRecommentPic = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentPic == null) {
                break missingId;
            }

            id = R.id.item_chat_recomment_text_title;
            // Only three children are required here; finding the title view means construction can
            // proceed.
            TextView itemChatRecommentTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRecommentTextTitle == null) {
                break missingId;
            }

            return new RowSentAssistantBinding((LinearLayout) rootView, itemChatRecommentBtnLayout,
                itemChatRecommentPic, itemChatRecommentTextTitle);
        }
        // If, say, item_chat_recomment_pic is absent, the break leaves id equal to
        // R.id.item_chat_recomment_pic, and the message reports its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

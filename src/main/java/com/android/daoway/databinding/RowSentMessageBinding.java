/*
 * Binds the row_sent_message layout, a LinearLayout root holding a content LinearLayout, an
 * ImageView and a TextView, to public final fields. inflate creates the tree and forwards it to
 * bind. bind checks each of the three IDs in order and either constructs the binding or throws
 * naming the first absent one, so returned instances carry no null views.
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

public final class RowSentMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout chatcontentLayout;
    @NonNull
    public final ImageView ivLocIcon;
    @NonNull
    public final TextView tvChatcontent;

    /**
     * Reachable only through bind, which has already verified every argument.
     */
    private RowSentMessageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chatcontentLayout,
            @NonNull ImageView ivLocIcon,
            @NonNull TextView tvChatcontent) {
        this.rootView = rootView;
        this.chatcontentLayout = chatcontentLayout;
        this.ivLocIcon = ivLocIcon;
        this.tvChatcontent = tvChatcontent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller adds the root and gives it LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false ensures inflate returns the message row; the parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.row_sent_message, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowSentMessageBinding bind(@NonNull View rootView) {
        int id;
        // A break from here skips construction and goes to the error below with id naming the
        // missing child.
        missingId: {
            id = R.id.chatcontent_layout;
            LinearLayout chatcontentLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatcontentLayout == null) {
                break missingId;
            }

            id = R.id.iv_loc_icon;
            ImageView ivLocIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLocIcon == null) {
                break missingId;
            }

            id = R.id.tv_chatcontent;
            TextView tvChatcontent = ViewBindings.findChildViewById(rootView, id);
            if (tvChatcontent == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all three children are found.
            return new RowSentMessageBinding((LinearLayout) rootView, chatcontentLayout, ivLocIcon,
                tvChatcontent);
        }
        // For example, a layout lacking iv_loc_icon leaves id equal to R.id.iv_loc_icon, whose
        // resource name becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the row_received_voice layout to typed fields: a content LinearLayout, two ImageViews and
 * two TextViews under a LinearLayout root. inflate creates the views and calls bind, which
 * resolves the five children in sequence and builds the binding only if all exist. A missing child
 * ends bind with a NullPointerException that names its ID, so callers never see a partly bound
 * row.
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

public final class RowReceivedVoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView ivUnreadVoice;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final TextView tvLength;
    @NonNull
    public final TextView tvUserid;

    /**
     * Only bind calls this, after null-checking each argument, so the fields can be trusted to be
     * non-null.
     */
    private RowReceivedVoiceBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageView ivUnreadVoice,
            @NonNull ImageView ivVoice,
            @NonNull TextView tvLength,
            @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivUnreadVoice = ivUnreadVoice;
        this.ivVoice = ivVoice;
        this.tvLength = tvLength;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attach, so the caller must insert the returned root
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReceivedVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so inflate returns the voice row's root; attaching, when
        // asked, happens on the next lines.
        View root = inflater.inflate(R.layout.row_received_voice, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReceivedVoiceBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps past the return to the code that reports the missing ID.
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_unread_voice;
            // Both image views are looked up separately; a missing iv_unread_voice stops bind
            // before iv_voice is checked.
            ImageView ivUnreadVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivUnreadVoice == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.tv_length;
            TextView tvLength = ViewBindings.findChildViewById(rootView, id);
            if (tvLength == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            return new RowReceivedVoiceBinding((LinearLayout) rootView, contentLayout, ivUnreadVoice,
                ivVoice, tvLength, tvUserid);
        }
        // id is whichever lookup broke out, such as R.id.tv_length if only that view is absent,
        // and getResourceName gives it a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the row_received_video layout, a LinearLayout root with two ImageViews, three TextViews, a
 * ProgressView and a FrameLayout, to public final fields. The inflate overloads produce the view
 * tree and pass it to bind. bind checks each child ID in turn and either constructs the binding
 * with all seven views or throws naming the first that is missing. No instance exists with a null
 * field, since the private constructor is called from bind alone.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.easemob.chatuidemo.widget.ProgressView;

public final class RowReceivedVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView chattingContentIv;
    @NonNull
    public final TextView chattingLengthIv;
    /**
     * Typed as ProgressView, so bind accepts only a view of that class (or a subclass) under
     * R.id.chatting_pb_download.
     */
    @NonNull
    public final ProgressView chattingPbDownload;
    @NonNull
    public final TextView chattingSizeIv;
    @NonNull
    public final ImageView chattingStatusBtn;
    /**
     * Declared as FrameLayout, which is the type bind expects to find under R.id.ll_click_area.
     */
    @NonNull
    public final FrameLayout llClickArea;
    @NonNull
    public final TextView tvUserid;

    private RowReceivedVideoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView chattingContentIv,
            @NonNull TextView chattingLengthIv,
            @NonNull ProgressView chattingPbDownload,
            @NonNull TextView chattingSizeIv,
            @NonNull ImageView chattingStatusBtn,
            @NonNull FrameLayout llClickArea,
            @NonNull TextView tvUserid) {
        this.rootView = rootView;
        this.chattingContentIv = chattingContentIv;
        this.chattingLengthIv = chattingLengthIv;
        this.chattingPbDownload = chattingPbDownload;
        this.chattingSizeIv = chattingSizeIv;
        this.chattingStatusBtn = chattingStatusBtn;
        this.llClickArea = llClickArea;
        this.tvUserid = tvUserid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root unattached and without
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReceivedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the video row itself; the
        // parent only shapes its LayoutParams.
        View root = inflater.inflate(R.layout.row_received_video, parent, false);
        if (attachToParent) {
            // The manual addView needs a non-null parent; passing null with true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReceivedVideoBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it names the failing child once control leaves the
        // labeled block.
        int id;
        missingId: {
            id = R.id.chatting_content_iv;
            ImageView chattingContentIv = ViewBindings.findChildViewById(rootView, id);
            if (chattingContentIv == null) {
                break missingId;
            }

            id = R.id.chatting_length_iv;
            TextView chattingLengthIv = ViewBindings.findChildViewById(rootView, id);
            if (chattingLengthIv == null) {
                break missingId;
            }

            id = R.id.chatting_pb_download;
            // If the chatting_pb_download ID exists but belongs to some other view class, the
            // implicit cast here throws ClassCastException instead of returning null.
            ProgressView chattingPbDownload = ViewBindings.findChildViewById(rootView, id);
            if (chattingPbDownload == null) {
                break missingId;
            }

            id = R.id.chatting_size_iv;
            TextView chattingSizeIv = ViewBindings.findChildViewById(rootView, id);
            if (chattingSizeIv == null) {
                break missingId;
            }

            id = R.id.chatting_status_btn;
            ImageView chattingStatusBtn = ViewBindings.findChildViewById(rootView, id);
            if (chattingStatusBtn == null) {
                break missingId;
            }

            id = R.id.ll_click_area;
            FrameLayout llClickArea = ViewBindings.findChildViewById(rootView, id);
            if (llClickArea == null) {
                break missingId;
            }

            id = R.id.tv_userid;
            TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
            if (tvUserid == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root cast can still fail if the
            // layout's root is not a LinearLayout.
            return new RowReceivedVideoBinding((LinearLayout) rootView, chattingContentIv, chattingLengthIv,
                chattingPbDownload, chattingSizeIv, chattingStatusBtn, llClickArea,
                tvUserid);
        }
        // If, for example, ll_click_area is absent, id equals R.id.ll_click_area here, and the
        // message carries its resource name rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

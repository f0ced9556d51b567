/*
 * Gives typed access to the two views of the photo view item layout. inflate builds
 * R.layout.layout_item_photoview and hands the root to bind, which looks up the image first and
 * the text second. bind builds an instance only if both are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutItemPhotoviewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemPhotoviewPv;

    @NonNull
    public final TextView itemPhotoviewTvText;

    private LayoutItemPhotoviewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemPhotoviewPv, @NonNull TextView itemPhotoviewTvText) {
        this.rootView = rootView;
        this.itemPhotoviewPv = itemPhotoviewPv;
        this.itemPhotoviewTvText = itemPhotoviewTvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and attaches separately, so bind always gets the
        // layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_item_photoview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemPhotoviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Because this lookup runs first, if both children are absent the message names
            // item_photoview_pv.
            id = R.id.item_photoview_pv;
            ImageView itemPhotoviewPv = ViewBindings.findChildViewById(rootView, id);
            if (itemPhotoviewPv == null) {
                break missingId;
            }

            id = R.id.item_photoview_tv_text;
            TextView itemPhotoviewTvText = ViewBindings.findChildViewById(rootView, id);
            if (itemPhotoviewTvText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after both lookups succeed, so a root of
            // another class throws ClassCastException here.
            return new LayoutItemPhotoviewBinding((FrameLayout) rootView, itemPhotoviewPv,
                    itemPhotoviewTvText);
        }
        // This line is reached only by a break. The id that failed is converted to its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

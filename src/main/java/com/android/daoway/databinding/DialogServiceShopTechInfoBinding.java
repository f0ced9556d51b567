/*
 * Binds the dialog_service_shop_tech_info layout, whose root is a FrameLayout, to typed fields for
 * two ImageViews, a FrameLayout and two XRecyclerView lists. The inflate overloads inflate the
 * layout and pass its root to bind. bind casts the root, looks up five children in a fixed order,
 * and builds the binding only when all five are found. bsDialogContentLayout is not a separate
 * child but the root itself, so it and getRoot return the same view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class DialogServiceShopTechInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView; bind assigns the cast root to both fields.
     */
    @NonNull
    public final FrameLayout bsDialogContentLayout;

    @NonNull
    public final ImageView dsstiBtnClose;

    @NonNull
    public final ImageView dsstiCommentBtnBack;

    @NonNull
    public final FrameLayout dsstiCommentLayout;

    @NonNull
    public final XRecyclerView dsstiCommentRecyclerView;

    @NonNull
    public final XRecyclerView dsstiRecyclerView;

    /**
     * Private, and bind is its only caller; bind passes the root view both as rootView and as
     * bsDialogContentLayout.
     */
    private DialogServiceShopTechInfoBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView dsstiBtnClose,
            @NonNull ImageView dsstiCommentBtnBack, @NonNull FrameLayout dsstiCommentLayout,
            @NonNull XRecyclerView dsstiCommentRecyclerView, @NonNull XRecyclerView dsstiRecyclerView) {
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.dsstiBtnClose = dsstiBtnClose;
        this.dsstiCommentBtnBack = dsstiCommentBtnBack;
        this.dsstiCommentLayout = dsstiCommentLayout;
        this.dsstiCommentRecyclerView = dsstiCommentRecyclerView;
        this.dsstiRecyclerView = dsstiRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogServiceShopTechInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServiceShopTechInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; attaching is left to the attachToParent check, which
        // requires a non-null parent when true.
        View root = inflater.inflate(R.layout.dialog_service_shop_tech_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServiceShopTechInfoBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

        // The content layout is taken by casting the root, not by a lookup, because
        // findChildViewById searches only the root's children and would never match the root's own
        // id. That cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException and not with the missing-view message.
        int id;
        missingId: {
            // Lookups run in this order; if the close image and the comment list are both missing,
            // id stays at dssti_btn_close.
            id = R.id.dssti_btn_close;
            ImageView dsstiBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (dsstiBtnClose == null) {
                break missingId;
            }

            id = R.id.dssti_comment_btn_back;
            ImageView dsstiCommentBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (dsstiCommentBtnBack == null) {
                break missingId;
            }

            id = R.id.dssti_comment_layout;
            FrameLayout dsstiCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (dsstiCommentLayout == null) {
                break missingId;
            }

            id = R.id.dssti_comment_recycler_view;
            XRecyclerView dsstiCommentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (dsstiCommentRecyclerView == null) {
                break missingId;
            }

            id = R.id.dssti_recycler_view;
            XRecyclerView dsstiRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (dsstiRecyclerView == null) {
                break missingId;
            }

            // The cast root is passed twice, once as the root and once as the content layout.
            return new DialogServiceShopTechInfoBinding((FrameLayout) rootView, bsDialogContentLayout,
                    dsstiBtnClose, dsstiCommentBtnBack, dsstiCommentLayout, dsstiCommentRecyclerView,
                    dsstiRecyclerView);
        }
        // Turns the id of the failed lookup into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_user_photo_modify_layout tree, whose root is a FrameLayout, and exposes a close
 * ImageView, a confirm Button, a RecyclerView and the root under the name bsDialogContentLayout.
 * The inflate methods create the tree and pass it to bind. bind takes the content field from the
 * root by a cast, then searches for the other three children in order. It throws on the first one
 * that is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Backing binding for {@code dialog_user_photo_modify_layout.xml}.
 */
public final class DialogUserPhotoModifyLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * This is the same view as rootView, because bind assigns the root to this field rather than
     * looking up a child.
     */
    public final FrameLayout bsDialogContentLayout;

    public final ImageView dialogUpmBtnClose;

    public final Button dialogUpmBtnConfirm;

    public final RecyclerView dialogUpmRecyclerview;

    private DialogUserPhotoModifyLayoutBinding(FrameLayout rootView,
            FrameLayout bsDialogContentLayout, ImageView dialogUpmBtnClose,
            Button dialogUpmBtnConfirm, RecyclerView dialogUpmRecyclerview) {
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.dialogUpmBtnClose = dialogUpmBtnClose;
        this.dialogUpmBtnConfirm = dialogUpmBtnConfirm;
        this.dialogUpmRecyclerview = dialogUpmRecyclerview;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogUserPhotoModifyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUserPhotoModifyLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params for the root, and addView attaches it afterwards.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_user_photo_modify_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserPhotoModifyLayoutBinding bind(View rootView) {
        // A missing required view breaks out of the block to the exception below.
        int id;
        missingId: {
            // The cast runs before any id is assigned. A root of the wrong type therefore throws
            // ClassCastException straight away instead of going through the missing-view message.
            FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

            // From here on, each id is set before its search so the exception can name whichever
            // view is missing.
            id = R.id.dialog_upm_btn_close;
            ImageView dialogUpmBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogUpmBtnClose == null) {
                break missingId;
            }

            id = R.id.dialog_upm_btn_confirm;
            Button dialogUpmBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogUpmBtnConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_upm_recyclerview;
            // The search checks only the view's id. findChildViewById returns a generic type, so a
            // view with this id that is not a RecyclerView causes a ClassCastException on
            // assignment instead of a null.
            RecyclerView dialogUpmRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (dialogUpmRecyclerview == null) {
                break missingId;
            }

            // Both casts refer to the same root object, so bsDialogContentLayout and getRoot
            // return one view.
            return new DialogUserPhotoModifyLayoutBinding((FrameLayout) rootView,
                    bsDialogContentLayout, dialogUpmBtnClose, dialogUpmBtnConfirm,
                    dialogUpmRecyclerview);
        }
        // If, say, dialog_upm_btn_confirm is missing, the close button is found first and the
        // recycler view is never searched. The message then names the confirm button's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_service_pic layout to typed fields for its three buttons, its Gallery, a page
 * TextView and a plain View, so callers avoid repeated lookups. Both inflate overloads inflate the
 * layout, attach it to a parent if asked, and pass the root to bind. bind looks up each child in a
 * fixed order and calls the private constructor only after all six are found, so every instance
 * holds six non-null children. If a child is missing, bind throws a NullPointerException that
 * names that child's id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogServicePicBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so a root of any other type fails there with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button servicePicBtnAlbum;

    @NonNull
    public final Button servicePicBtnCamera;

    @NonNull
    public final Button servicePicBtnCancel;

    @NonNull
    public final Gallery servicePicGalleryHistory;

    @NonNull
    public final TextView servicePicTextPage;

    @NonNull
    public final View servicePicViewLine;

    /**
     * Private, so instances come only from bind, and only after every lookup has returned a view.
     */
    private DialogServicePicBinding(@NonNull RelativeLayout rootView, @NonNull Button servicePicBtnAlbum,
            @NonNull Button servicePicBtnCamera, @NonNull Button servicePicBtnCancel,
            @NonNull Gallery servicePicGalleryHistory, @NonNull TextView servicePicTextPage,
            @NonNull View servicePicViewLine) {
        this.rootView = rootView;
        this.servicePicBtnAlbum = servicePicBtnAlbum;
        this.servicePicBtnCamera = servicePicBtnCamera;
        this.servicePicBtnCancel = servicePicBtnCancel;
        this.servicePicGalleryHistory = servicePicGalleryHistory;
        this.servicePicTextPage = servicePicTextPage;
        this.servicePicViewLine = servicePicViewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogServicePicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout_ attributes have no parent to
        // resolve against, and the caller must add the root to a view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServicePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so layout params are generated for it, but false stops the inflater from
        // attaching; the attach is done below instead. When attachToParent is true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.dialog_service_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing the exception comes with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogServicePicBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported: if both the camera button
            // and the gallery are missing, id stops at service_pic_btn_camera.
            id = R.id.service_pic_btn_album;
            Button servicePicBtnAlbum = ViewBindings.findChildViewById(rootView, id);
            if (servicePicBtnAlbum == null) {
                break missingId;
            }

            id = R.id.service_pic_btn_camera;
            Button servicePicBtnCamera = ViewBindings.findChildViewById(rootView, id);
            if (servicePicBtnCamera == null) {
                break missingId;
            }

            id = R.id.service_pic_btn_cancel;
            Button servicePicBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (servicePicBtnCancel == null) {
                break missingId;
            }

            id = R.id.service_pic_gallery_history;
            Gallery servicePicGalleryHistory = ViewBindings.findChildViewById(rootView, id);
            if (servicePicGalleryHistory == null) {
                break missingId;
            }

            id = R.id.service_pic_text_page;
            TextView servicePicTextPage = ViewBindings.findChildViewById(rootView, id);
            if (servicePicTextPage == null) {
                break missingId;
            }

            id = R.id.service_pic_view_line;
            View servicePicViewLine = ViewBindings.findChildViewById(rootView, id);
            if (servicePicViewLine == null) {
                break missingId;
            }

            return new DialogServicePicBinding((RelativeLayout) rootView, servicePicBtnAlbum, servicePicBtnCamera,
                    servicePicBtnCancel, servicePicGalleryHistory, servicePicTextPage, servicePicViewLine);
        }
        // id still holds the id of the lookup that failed. getResourceName turns it into a
        // package:type/entry name ending in, for example, id/service_pic_btn_camera.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

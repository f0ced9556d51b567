/*
 * Binds the dialog_share_tech_info_layout layout, a FrameLayout root, to twelve typed children:
 * LinearLayout containers, an ImageView, six TextViews and a plain View. Both inflate overloads
 * inflate the layout and hand the root to bind. bind finds each child by id in a fixed order and
 * stops at the first one missing. The private constructor runs only once all twelve are found, so
 * every public field of a built instance is non-null. Unlike the root, bsDialogContentLayout is
 * found as a child, so it is a different view from the one getRoot returns.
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

public final class DialogShareTechInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A LinearLayout found inside the FrameLayout root, not the root itself.
     */
    @NonNull
    public final LinearLayout bsDialogContentLayout;

    @NonNull
    public final View dialogShareBottomWeight;

    /**
     * Declared as a TextView; the layout must give this id to a TextView or a subclass, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final TextView dialogShareBtnColse;

    @NonNull
    public final ImageView dialogShareIvPic;

    @NonNull
    public final LinearLayout dialogSharePicLayout;

    @NonNull
    public final TextView shareBtnPyq1;

    @NonNull
    public final TextView shareBtnPyq2;

    @NonNull
    public final TextView shareBtnSearch2;

    @NonNull
    public final TextView shareBtnWx1;

    @NonNull
    public final TextView shareBtnWx2;

    @NonNull
    public final LinearLayout shareLayout1;

    @NonNull
    public final LinearLayout shareLayout2;

    /**
     * Private; bind calls it only after every lookup has returned a view, so no field is ever
     * null.
     */
    private DialogShareTechInfoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout bsDialogContentLayout, @NonNull View dialogShareBottomWeight,
            @NonNull TextView dialogShareBtnColse, @NonNull ImageView dialogShareIvPic,
            @NonNull LinearLayout dialogSharePicLayout, @NonNull TextView shareBtnPyq1,
            @NonNull TextView shareBtnPyq2, @NonNull TextView shareBtnSearch2, @NonNull TextView shareBtnWx1,
            @NonNull TextView shareBtnWx2, @NonNull LinearLayout shareLayout1,
            @NonNull LinearLayout shareLayout2) {
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.dialogShareBottomWeight = dialogShareBottomWeight;
        this.dialogShareBtnColse = dialogShareBtnColse;
        this.dialogShareIvPic = dialogShareIvPic;
        this.dialogSharePicLayout = dialogSharePicLayout;
        this.shareBtnPyq1 = shareBtnPyq1;
        this.shareBtnPyq2 = shareBtnPyq2;
        this.shareBtnSearch2 = shareBtnSearch2;
        this.shareBtnWx1 = shareBtnWx1;
        this.shareBtnWx2 = shareBtnWx2;
        this.shareLayout1 = shareLayout1;
        this.shareLayout2 = shareLayout2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind cast from its argument.
        return rootView;
    }

    @NonNull
    public static DialogShareTechInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not resolved against a
        // container, and the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareTechInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false generates matching layout params without attaching;
        // addView below attaches only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.dialog_share_tech_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareTechInfoLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The content layout is looked up like any other child here, because it sits below the
            // root; findChildViewById never matches the root's own id.
            id = R.id.bs_dialog_content_layout;
            // findChildViewById casts its result to the declared type, so a view with this id that
            // is not a LinearLayout throws ClassCastException at this assignment instead of the
            // missing-view message.
            LinearLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (bsDialogContentLayout == null) {
                break missingId;
            }

            id = R.id.dialog_share_bottom_weight;
            View dialogShareBottomWeight = ViewBindings.findChildViewById(rootView, id);
            if (dialogShareBottomWeight == null) {
                break missingId;
            }

            id = R.id.dialog_share_btn_colse;
            TextView dialogShareBtnColse = ViewBindings.findChildViewById(rootView, id);
            if (dialogShareBtnColse == null) {
                break missingId;
            }

            id = R.id.dialog_share_iv_pic;
            ImageView dialogShareIvPic = ViewBindings.findChildViewById(rootView, id);
            if (dialogShareIvPic == null) {
                break missingId;
            }

            id = R.id.dialog_share_pic_layout;
            LinearLayout dialogSharePicLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogSharePicLayout == null) {
                break missingId;
            }

            // Worked case: if only share_btn_wx_1 is absent, the eight earlier lookups pass, the
            // wx_1 check breaks out, and id ends as R.id.share_btn_wx_1.
            id = R.id.share_btn_pyq_1;
            TextView shareBtnPyq1 = ViewBindings.findChildViewById(rootView, id);
            if (shareBtnPyq1 == null) {
                break missingId;
            }

            id = R.id.share_btn_pyq_2;
            TextView shareBtnPyq2 = ViewBindings.findChildViewById(rootView, id);
            if (shareBtnPyq2 == null) {
                break missingId;
            }

            id = R.id.share_btn_search_2;
            TextView shareBtnSearch2 = ViewBindings.findChildViewById(rootView, id);
            if (shareBtnSearch2 == null) {
                break missingId;
            }

            id = R.id.share_btn_wx_1;
            TextView shareBtnWx1 = ViewBindings.findChildViewById(rootView, id);
            if (shareBtnWx1 == null) {
                break missingId;
            }

            id = R.id.share_btn_wx_2;
            TextView shareBtnWx2 = ViewBindings.findChildViewById(rootView, id);
            if (shareBtnWx2 == null) {
                break missingId;
            }

            // The containers are checked after all the buttons, so a layout missing both
            // share_btn_wx_2 and share_layout_1 reports share_btn_wx_2.
            id = R.id.share_layout_1;
            LinearLayout shareLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout1 == null) {
                break missingId;
            }

            id = R.id.share_layout_2;
            LinearLayout shareLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout2 == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the FrameLayout cast is the only check
            // made on the root itself.
            return new DialogShareTechInfoLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
                    dialogShareBottomWeight, dialogShareBtnColse, dialogShareIvPic, dialogSharePicLayout,
                    shareBtnPyq1, shareBtnPyq2, shareBtnSearch2, shareBtnWx1, shareBtnWx2, shareLayout1,
                    shareLayout2);
        }
        // Turns the id saved by the failing lookup into a package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_tech_service_insurance_layout tree, whose root is a FrameLayout, and exposes a
 * content layout, a close ImageView, the root under a second name, and a TextView. The inflate
 * methods build the tree and call bind. bind searches for three children by id and takes the
 * fourth field from the root itself. A binding is produced only when all three searches succeed.
 * Otherwise bind throws with the name of the first id it could not find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Backing binding for {@code dialog_tech_service_insurance_layout.xml}.
 */
public final class DialogTechServiceInsuranceLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout bsDialogContentLayout;

    public final ImageView tsiBtnClose;

    /**
     * Refers to the same object as rootView, not to a separate child, so changes made through
     * either field affect the same view.
     */
    public final FrameLayout tsiDialogRootview0;

    public final TextView tsiTvInsuranceId;

    private DialogTechServiceInsuranceLayoutBinding(FrameLayout rootView,
            FrameLayout bsDialogContentLayout, ImageView tsiBtnClose,
            FrameLayout tsiDialogRootview0, TextView tsiTvInsuranceId) {
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.tsiBtnClose = tsiBtnClose;
        this.tsiDialogRootview0 = tsiDialogRootview0;
        this.tsiTvInsuranceId = tsiTvInsuranceId;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogTechServiceInsuranceLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTechServiceInsuranceLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Only the layout params come from the parent here, and the root is attached by addView
        // afterwards. Passing attachToParent as true with a null parent fails.
        View root = inflater.inflate(R.layout.dialog_tech_service_insurance_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTechServiceInsuranceLayoutBinding bind(View rootView) {
        // A missing required view breaks out of the block to the exception below.
        int id;
        missingId: {
            id = R.id.bs_dialog_content_layout;
            FrameLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (bsDialogContentLayout == null) {
                break missingId;
            }

            id = R.id.tsi_btn_close;
            ImageView tsiBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (tsiBtnClose == null) {
                break missingId;
            }

            // This field is the root, so it comes from a cast instead of a search, and this step
            // can never trigger the missing-view path. findChildViewById searches only below the
            // root.
            FrameLayout tsiDialogRootview0 = (FrameLayout) rootView;

            // The lookups before and after the root cast share the same id variable, so the
            // reported id is always the one from the last search.
            id = R.id.tsi_tv_insurance_id;
            TextView tsiTvInsuranceId = ViewBindings.findChildViewById(rootView, id);
            if (tsiTvInsuranceId == null) {
                break missingId;
            }

            // rootView is cast a second time here, giving the same object as tsiDialogRootview0.
            return new DialogTechServiceInsuranceLayoutBinding((FrameLayout) rootView,
                    bsDialogContentLayout, tsiBtnClose, tsiDialogRootview0, tsiTvInsuranceId);
        }
        // Reached only through a break, and by then id is always assigned, which the compiler
        // requires before it can be read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_tech_choose layout, a LinearLayout root, to its single close Button. The
 * inflate overloads inflate the root, attach it to a parent if asked, and pass it to bind, which
 * builds the binding only if the button is found.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogTechChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Never null on a built instance, because bind throws before construction if the button is
     * absent.
     */
    @NonNull
    public final Button dialogTechChooseBtnClose;

    private DialogTechChooseBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogTechChooseBtnClose) {
        this.rootView = rootView;
        this.dialogTechChooseBtnClose = dialogTechChooseBtnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTechChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTechChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params only; the addView below attaches, and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_tech_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTechChooseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the view if it is missing.
        int id;
        missingId: {
            id = R.id.dialog_tech_choose_btn_close;
            // The single lookup; a view with this id that is not a Button throws
            // ClassCastException here rather than the missing-view message.
            Button dialogTechChooseBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogTechChooseBtnClose == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
            return new DialogTechChooseBinding((LinearLayout) rootView, dialogTechChooseBtnClose);
        }
        // Turns the close button's id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

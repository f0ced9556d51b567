/*
 * Gives typed access to the single TextView tv_child in the layout_flipper_child layout, whose
 * root must be a LinearLayout. Both inflate overloads end in bind, which throws a
 * NullPointerException naming tv_child when that view is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutFlipperChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChild;

    private LayoutFlipperChildBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChild) {
        this.rootView = rootView;
        this.tvChild = tvChild;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFlipperChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. The root is inflated unattached, so
     * inflate returns the layout's root, and it is then appended to parent before binding.
     */
    @NonNull
    public static LayoutFlipperChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_flipper_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFlipperChildBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before the only search, so a break always reports R.id.tv_child.
        missingId:
        {
            TextView tvChild = ViewBindings.findChildViewById(rootView, id = R.id.tv_child);
            if (tvChild == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new LayoutFlipperChildBinding((LinearLayout) rootView, tvChild);
        }
        // getResourceName throws Resources.NotFoundException if rootView's resources lack the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_tech_map_card layout, whose root is a LinearLayout, and exposes its close
 * ImageView and its ViewPager. The inflate methods create the tree and hand it to bind. bind looks
 * up both views by id, in order, and throws if either is absent. The fields are final and set only
 * in the private constructor, so each binding refers to one tree for its whole life.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.daoway.R;

/**
 * Backing binding for {@code dialog_tech_map_card.xml}.
 */
public final class DialogTechMapCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView appointTechnicianCardBtnClose;
    public final ViewPager appointTechnicianViewpager;

    private DialogTechMapCardBinding(LinearLayout rootView,
            ImageView appointTechnicianCardBtnClose, ViewPager appointTechnicianViewpager) {
        this.rootView = rootView;
        this.appointTechnicianCardBtnClose = appointTechnicianCardBtnClose;
        this.appointTechnicianViewpager = appointTechnicianViewpager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogTechMapCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTechMapCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens in the next step, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_tech_map_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first miss. If the close button is missing, the
     * ViewPager is never searched for, and the exception names only the close button's id.
     */
    public static DialogTechMapCardBinding bind(View rootView) {
        // A missing required view breaks out of the block to the exception below.
        int id;
        missingId: {
            id = R.id.appoint_technician_card_btn_close;
            ImageView appointTechnicianCardBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (appointTechnicianCardBtnClose == null) {
                break missingId;
            }

            id = R.id.appoint_technician_viewpager;
            ViewPager appointTechnicianViewpager = ViewBindings.findChildViewById(rootView, id);
            if (appointTechnicianViewpager == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the given root is not a LinearLayout, even
            // when both children were found.
            return new DialogTechMapCardBinding((LinearLayout) rootView,
                    appointTechnicianCardBtnClose, appointTechnicianViewpager);
        }
        // The id still holds the value set just before the failed lookup, and getResourceName
        // gives its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

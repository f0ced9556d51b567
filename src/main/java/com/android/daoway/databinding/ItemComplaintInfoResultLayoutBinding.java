/*
 * Holds typed references to two text children of layout item_complaint_info_result_layout under a
 * LinearLayout root. Instances come only from bind, called either directly on an existing root or
 * through an inflate overload, and getRoot returns the same root that bind received.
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
import com.android.view.MyBoldTextView;

@SuppressWarnings("all")
public final class ItemComplaintInfoResultLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemCirTvDesc;

    @NonNull
    public final MyBoldTextView itemCirTvTitle;

    private ItemComplaintInfoResultLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemCirTvDesc, @NonNull MyBoldTextView itemCirTvTitle) {
      this.rootView = rootView;
      this.itemCirTvDesc = itemCirTvDesc;
      this.itemCirTvTitle = itemCirTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemComplaintInfoResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no parent layout parameters and stays unattached,
      // so adding it to a container is up to the caller.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComplaintInfoResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_complaint_info_result_layout, parent, false);
      // Because attaching happens after inflating with attach off, parent must be non-null
      // whenever this flag is true.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemComplaintInfoResultLayoutBinding bind(@NonNull View rootView) {
      // Breaks out with the ID of the first missing view, which is then reported.
      int id;
      missingId: {
        // Lookup order fixes what is reported: if both children are missing, the exception names
        // item_cir_tv_desc and the title is never searched.
        id = R.id.item_cir_tv_desc;
        TextView itemCirTvDesc = ViewBindings.findChildViewById(rootView, id);
        if (itemCirTvDesc == null) {
          break missingId;
        }

        id = R.id.item_cir_tv_title;
        MyBoldTextView itemCirTvTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemCirTvTitle == null) {
          break missingId;
        }

        // The LinearLayout cast assumes the layout's root type, and a different root view fails
        // here with ClassCastException.
        return new ItemComplaintInfoResultLayoutBinding((LinearLayout) rootView, itemCirTvDesc,
            itemCirTvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds seven children of layout item_express_search_result, whose root is a FrameLayout, to
 * public final fields: a RelativeLayout, three plain View children and three TextView children. An
 * inflate overload inflates the layout and passes its root to bind, and bind resolves the seven
 * IDs in field order before it calls the private constructor. A missing child stops the process
 * with an exception naming the first absent ID, so no instance is built from an incomplete tree.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

@SuppressWarnings("all")
public final class ItemExpressSearchResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout itemEsrLeftLayout;

    @NonNull
    public final View itemEsrLine1;

    @NonNull
    public final View itemEsrLine2;

    @NonNull
    public final View itemEsrPoint;

    @NonNull
    public final TextView itemEsrTvDate;

    @NonNull
    public final TextView itemEsrTvName;

    @NonNull
    public final TextView itemEsrTvTime;

    private ItemExpressSearchResultBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout itemEsrLeftLayout, @NonNull View itemEsrLine1,
            @NonNull View itemEsrLine2, @NonNull View itemEsrPoint, @NonNull TextView itemEsrTvDate,
            @NonNull TextView itemEsrTvName, @NonNull TextView itemEsrTvTime) {
      this.rootView = rootView;
      this.itemEsrLeftLayout = itemEsrLeftLayout;
      this.itemEsrLine1 = itemEsrLine1;
      this.itemEsrLine2 = itemEsrLine2;
      this.itemEsrPoint = itemEsrPoint;
      this.itemEsrTvDate = itemEsrTvDate;
      this.itemEsrTvName = itemEsrTvName;
      this.itemEsrTvTime = itemEsrTvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemExpressSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and attaching off, so the returned root has no parent layout
      // parameters and no parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressSearchResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is fixed to false here so that attaching happens on the next step; with
      // attachToParent true, parent must be non-null for addView.
      View root = inflater.inflate(R.layout.item_express_search_result, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemExpressSearchResultBinding bind(@NonNull View rootView) {
      // Breaks out with the ID of the first missing view, which is then reported.
      int id;
      missingId: {
        // The search runs through the root's children, so a root that is not a ViewGroup makes
        // this first lookup fail and item_esr_left_layout is the ID reported.
        id = R.id.item_esr_left_layout;
        RelativeLayout itemEsrLeftLayout = ViewBindings.findChildViewById(rootView, id);
        if (itemEsrLeftLayout == null) {
          break missingId;
        }

        id = R.id.item_esr_line_1;
        View itemEsrLine1 = ViewBindings.findChildViewById(rootView, id);
        if (itemEsrLine1 == null) {
          break missingId;
        }

        id = R.id.item_esr_line_2;
        View itemEsrLine2 = ViewBindings.findChildViewById(rootView, id);
        if (itemEsrLine2 == null) {
          break missingId;
        }

        id = R.id.item_esr_point;
        View itemEsrPoint = ViewBindings.findChildViewById(rootView, id);
        if (itemEsrPoint == null) {
          break missingId;
        }

        id = R.id.item_esr_tv_date;
        TextView itemEsrTvDate = ViewBindings.findChildViewById(rootView, id);
        if (itemEsrTvDate == null) {
          break missingId;
        }

        id = R.id.item_esr_tv_name;
        TextView itemEsrTvName = ViewBindings.findChildViewById(rootView, id);
        if (itemEsrTvName == null) {
          break missingId;
        }

        id = R.id.item_esr_tv_time;
        TextView itemEsrTvTime = ViewBindings.findChildViewById(rootView, id);
        if (itemEsrTvTime == null) {
          break missingId;
        }

        // The FrameLayout cast runs only after all seven views are found.
        return new ItemExpressSearchResultBinding((FrameLayout) rootView, itemEsrLeftLayout,
            itemEsrLine1, itemEsrLine2, itemEsrPoint, itemEsrTvDate, itemEsrTvName, itemEsrTvTime);
      }
      // Example: with only item_esr_tv_time missing, six lookups succeed, the seventh breaks, and
      // the message names item_esr_tv_time; the six views found are not kept.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects ten child views of layout item_complaint_info_status_layout, beneath a LinearLayout
 * root, into public final fields. Several children are held as plain View and one, itemCisLine4,
 * as a LinearLayout, so each field's declared class must match the view the layout places under
 * its ID. An inflate overload inflates the layout and hands the root to bind, which resolves the
 * ten IDs one after another and stops at the first absent one. Only after all ten succeed is the
 * private constructor called, so none of the child fields of a returned instance is null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

@SuppressWarnings("all")
public final class ItemComplaintInfoStatusLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout itemCisItemLayout;

    @NonNull
    public final View itemCisLine1;

    @NonNull
    public final View itemCisLine2;

    @NonNull
    public final View itemCisLine3;

    @NonNull
    public final LinearLayout itemCisLine4;

    @NonNull
    public final View itemCisPoint10;

    @NonNull
    public final View itemCisPoint16;

    @NonNull
    public final TextView itemCisTvDate;

    @NonNull
    public final TextView itemCisTvSwitch;

    @NonNull
    public final MyBoldTextView itemCisTvTitle;

    private ItemComplaintInfoStatusLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout itemCisItemLayout, @NonNull View itemCisLine1,
            @NonNull View itemCisLine2, @NonNull View itemCisLine3, @NonNull LinearLayout itemCisLine4,
            @NonNull View itemCisPoint10, @NonNull View itemCisPoint16, @NonNull TextView itemCisTvDate,
            @NonNull TextView itemCisTvSwitch, @NonNull MyBoldTextView itemCisTvTitle) {
      this.rootView = rootView;
      this.itemCisItemLayout = itemCisItemLayout;
      this.itemCisLine1 = itemCisLine1;
      this.itemCisLine2 = itemCisLine2;
      this.itemCisLine3 = itemCisLine3;
      this.itemCisLine4 = itemCisLine4;
      this.itemCisPoint10 = itemCisPoint10;
      this.itemCisPoint16 = itemCisPoint16;
      this.itemCisTvDate = itemCisTvDate;
      this.itemCisTvSwitch = itemCisTvSwitch;
      this.itemCisTvTitle = itemCisTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemComplaintInfoStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root has no parent layout parameters and is not attached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComplaintInfoStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is always false at inflation, and attaching happens on the next step via addView,
      // so a true flag with a null parent throws there.
      View root = inflater.inflate(R.layout.item_complaint_info_status_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemComplaintInfoStatusLayoutBinding bind(@NonNull View rootView) {
      // Breaks out with the ID of the first missing view, which is then reported.
      int id;
      missingId: {
        // The search covers the root's descendants through its children, not the root itself, so
        // an ID set on the root is never matched, and a root that is not a ViewGroup makes every
        // lookup return null.
        id = R.id.item_cis_item_layout;
        FrameLayout itemCisItemLayout = ViewBindings.findChildViewById(rootView, id);
        if (itemCisItemLayout == null) {
          break missingId;
        }

        id = R.id.item_cis_line_1;
        View itemCisLine1 = ViewBindings.findChildViewById(rootView, id);
        if (itemCisLine1 == null) {
          break missingId;
        }

        id = R.id.item_cis_line_2;
        View itemCisLine2 = ViewBindings.findChildViewById(rootView, id);
        if (itemCisLine2 == null) {
          break missingId;
        }

        id = R.id.item_cis_line_3;
        View itemCisLine3 = ViewBindings.findChildViewById(rootView, id);
        if (itemCisLine3 == null) {
          break missingId;
        }

        id = R.id.item_cis_line_4;
        // ViewBindings.findChildViewById is generic, so the cast to the declared class is made at
        // this assignment; a view of a different class under this ID throws ClassCastException
        // rather than yielding null.
        LinearLayout itemCisLine4 = ViewBindings.findChildViewById(rootView, id);
        if (itemCisLine4 == null) {
          break missingId;
        }

        id = R.id.item_cis_point_10;
        View itemCisPoint10 = ViewBindings.findChildViewById(rootView, id);
        if (itemCisPoint10 == null) {
          break missingId;
        }

        id = R.id.item_cis_point_16;
        View itemCisPoint16 = ViewBindings.findChildViewById(rootView, id);
        if (itemCisPoint16 == null) {
          break missingId;
        }

        id = R.id.item_cis_tv_date;
        TextView itemCisTvDate = ViewBindings.findChildViewById(rootView, id);
        if (itemCisTvDate == null) {
          break missingId;
        }

        id = R.id.item_cis_tv_switch;
        TextView itemCisTvSwitch = ViewBindings.findChildViewById(rootView, id);
        if (itemCisTvSwitch == null) {
          break missingId;
        }

        id = R.id.item_cis_tv_title;
        MyBoldTextView itemCisTvTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemCisTvTitle == null) {
          break missingId;
        }

        // This is reached only when all ten lookups returned views, and the LinearLayout cast then
        // requires the root to be of that class.
        return new ItemComplaintInfoStatusLayoutBinding((LinearLayout) rootView,
            itemCisItemLayout, itemCisLine1, itemCisLine2, itemCisLine3, itemCisLine4,
            itemCisPoint10, itemCisPoint16, itemCisTvDate, itemCisTvSwitch, itemCisTvTitle);
      }
      // Example: if item_cis_point_10 and item_cis_tv_date are both missing, the first five
      // lookups succeed, the sixth breaks with id set to item_cis_point_10, and only that name
      // appears in the message; the five views already found are dropped.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the FrameLayout and two ImageView children of layout item_feedback_pic, beneath a
 * LinearLayout root, to public final fields. An inflate overload creates the tree and passes its
 * root to bind, which finds the three IDs in order and throws for the first missing one instead of
 * returning an incomplete binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

@SuppressWarnings("all")
public final class ItemFeedbackPicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout ifpItemLayout;

    @NonNull
    public final ImageView ifpIvDelete;

    @NonNull
    public final ImageView ifpIvPic;

    private ItemFeedbackPicBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout ifpItemLayout, @NonNull ImageView ifpIvDelete,
            @NonNull ImageView ifpIvPic) {
      this.rootView = rootView;
      this.ifpItemLayout = ifpItemLayout;
      this.ifpIvDelete = ifpIvDelete;
      this.ifpIvPic = ifpIvPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemFeedbackPicBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackPicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout parameters here; addView on the next step does the
      // attaching, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.item_feedback_pic, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemFeedbackPicBinding bind(@NonNull View rootView) {
      // Breaks out with the ID of the first missing view, which is then reported.
      int id;
      missingId: {
        // ifp_item_layout is checked first, so if all three children are missing the message names
        // it alone.
        id = R.id.ifp_item_layout;
        FrameLayout ifpItemLayout = ViewBindings.findChildViewById(rootView, id);
        if (ifpItemLayout == null) {
          break missingId;
        }

        id = R.id.ifp_iv_delete;
        ImageView ifpIvDelete = ViewBindings.findChildViewById(rootView, id);
        if (ifpIvDelete == null) {
          break missingId;
        }

        id = R.id.ifp_iv_pic;
        ImageView ifpIvPic = ViewBindings.findChildViewById(rootView, id);
        if (ifpIvPic == null) {
          break missingId;
        }

        // The LinearLayout cast needs the root to be of that class, and it is reached only after
        // all three lookups succeed.
        return new ItemFeedbackPicBinding((LinearLayout) rootView, ifpItemLayout, ifpIvDelete,
            ifpIvPic);
      }
      // getResourceName turns the numeric id left by the break into a readable name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

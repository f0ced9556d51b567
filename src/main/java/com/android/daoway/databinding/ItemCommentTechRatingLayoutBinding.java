/*
 * Holds typed references to the rating bar and two MyBoldTextView children of layout
 * item_comment_tech_rating_layout, whose root is a FrameLayout. Both inflate overloads create the
 * tree and hand its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * resolves the three children in a fixed order and builds the object only when every one is found,
 * so each public field is non-null once an instance exists.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.ratingbar.AndRatingBar;

@SuppressWarnings("all")
public final class ItemCommentTechRatingLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AndRatingBar itemCtrRatingbar;

    @NonNull
    public final MyBoldTextView itemCtrTvDesc;

    @NonNull
    public final MyBoldTextView itemCtrTvName;

    private ItemCommentTechRatingLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AndRatingBar itemCtrRatingbar, @NonNull MyBoldTextView itemCtrTvDesc,
            @NonNull MyBoldTextView itemCtrTvName) {
      this.rootView = rootView;
      this.itemCtrRatingbar = itemCtrRatingbar;
      this.itemCtrTvDesc = itemCtrTvDesc;
      this.itemCtrTvName = itemCtrTvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemCommentTechRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentTechRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only for layout parameters, with attaching left off here; the next
      // step adds the view, so passing true with a null parent fails at addView.
      View root = inflater.inflate(R.layout.item_comment_tech_rating_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemCommentTechRatingLayoutBinding bind(@NonNull View rootView) {
      // Breaks out with the ID of the first missing view, which is then reported.
      int id;
      missingId: {
        id = R.id.item_ctr_ratingbar;
        AndRatingBar itemCtrRatingbar = ViewBindings.findChildViewById(rootView, id);
        if (itemCtrRatingbar == null) {
          break missingId;
        }

        id = R.id.item_ctr_tv_desc;
        MyBoldTextView itemCtrTvDesc = ViewBindings.findChildViewById(rootView, id);
        if (itemCtrTvDesc == null) {
          break missingId;
        }

        id = R.id.item_ctr_tv_name;
        MyBoldTextView itemCtrTvName = ViewBindings.findChildViewById(rootView, id);
        if (itemCtrTvName == null) {
          break missingId;
        }

        // The cast requires rootView to be a FrameLayout, and it runs only after all three lookups
        // succeed.
        return new ItemCommentTechRatingLayoutBinding((FrameLayout) rootView, itemCtrRatingbar,
            itemCtrTvDesc, itemCtrTvName);
      }
      // Example: with item_ctr_tv_desc absent, id holds that ID at the break, the rating bar
      // already found is discarded, and getResourceName yields a string like
      // package:id/item_ctr_tv_desc for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

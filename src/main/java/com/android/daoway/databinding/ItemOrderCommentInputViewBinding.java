/*
 * Gives typed access to the input field, the tag background and the tag label of the
 * item_order_comment_input_view layout, rooted at a FrameLayout. Callers go through an inflate
 * overload, or through bind when the view tree already exists. Either way every field is set once,
 * is non-null, and never changes afterwards.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemOrderCommentInputViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText itemCommentEtInput;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View itemCommentTagBg;

  @NonNull
  public final TextView itemCommentTvTag;

  private ItemOrderCommentInputViewBinding(@NonNull FrameLayout rootView,
      @NonNull EditText itemCommentEtInput, @NonNull View itemCommentTagBg,
      @NonNull TextView itemCommentTvTag) {
    this.rootView = rootView;
    this.itemCommentEtInput = itemCommentEtInput;
    this.itemCommentTagBg = itemCommentTagBg;
    this.itemCommentTvTag = itemCommentTvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCommentInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout attributes have no container
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommentInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_comment_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCommentInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in field order, and each overwrites id first. The first one that
    // returns null jumps past the return to the code that turns id into a resource name for the
    // message.
    missingId: {
      id = R.id.item_comment_et_input;
      EditText itemCommentEtInput = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentEtInput == null) {
        break missingId;
      }

      id = R.id.item_comment_tag_bg;
      View itemCommentTagBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTagBg == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_tag;
      TextView itemCommentTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvTag == null) {
        break missingId;
      }

      return new ItemOrderCommentInputViewBinding((FrameLayout) rootView, itemCommentEtInput,
          itemCommentTagBg, itemCommentTvTag);
    }
    // Turns the numeric id into a readable name so that the NullPointerException says which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_comment_compiaints_layout layout, rooted at a LinearLayout, to an EditText, a
 * plain View and a TextView. inflate builds the tree and passes its root to bind. bind checks the
 * three ids in order and throws naming the first absent one, so a returned binding has every field
 * set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemCommentCompiaintsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an EditText or a subclass; a plain TextView under icc_et_note fails the cast in bind.
   */
  @NonNull
  public final EditText iccEtNote;

  /**
   * Typed as View, so any view class under icc_top_line is accepted.
   */
  @NonNull
  public final View iccTopLine;

  @NonNull
  public final TextView iccTvName;

  private ItemCommentCompiaintsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText iccEtNote, @NonNull View iccTopLine, @NonNull TextView iccTvName) {
    this.rootView = rootView;
    this.iccEtNote = iccEtNote;
    this.iccTopLine = iccTopLine;
    this.iccTvName = iccTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentCompiaintsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentCompiaintsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_comment_compiaints_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentCompiaintsLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.icc_et_note;
      EditText iccEtNote = ViewBindings.findChildViewById(rootView, id);
      if (iccEtNote == null) {
        break missingId;
      }

      id = R.id.icc_top_line;
      View iccTopLine = ViewBindings.findChildViewById(rootView, id);
      if (iccTopLine == null) {
        break missingId;
      }

      id = R.id.icc_tv_name;
      TextView iccTvName = ViewBindings.findChildViewById(rootView, id);
      if (iccTvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCommentCompiaintsLayoutBinding((LinearLayout) rootView, iccEtNote, iccTopLine,
          iccTvName);
    }
    // If icc_et_note is found but icc_top_line is not, id holds icc_top_line and that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_binding_card layout, whose LinearLayout root must contain one TextView with the
 * id binding_card_txt. inflate builds the tree and passes it to bind. bind either returns a
 * binding holding that TextView or throws a NullPointerException naming the missing id.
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

public final class LayoutBindingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindingCardTxt;

  private LayoutBindingCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindingCardTxt) {
    this.rootView = rootView;
    this.bindingCardTxt = bindingCardTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_binding_card, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindingCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, a break can only mean binding_card_txt was not found below the root.
    missingId: {
      id = R.id.binding_card_txt;
      TextView bindingCardTxt = ViewBindings.findChildViewById(rootView, id);
      if (bindingCardTxt == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutBindingCardBinding((LinearLayout) rootView, bindingCardTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

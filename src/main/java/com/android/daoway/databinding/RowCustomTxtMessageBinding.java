/*
 * Holds a typed reference to the single TextView with id item_chat_custom_text_msg in the
 * row_custom_txt_message layout, whose root is a LinearLayout. inflate creates the view tree and
 * hands its root to bind, which resolves that one child or throws a NullPointerException carrying
 * its resource name.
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

public final class RowCustomTxtMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChatCustomTextMsg;

  private RowCustomTxtMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChatCustomTextMsg) {
    this.rootView = rootView;
    this.itemChatCustomTextMsg = itemChatCustomTextMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomTxtMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomTxtMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflated root take layout params from the
    // parent without being added; attachToParent true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_custom_txt_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomTxtMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only one lookup exists, so any failure reports item_chat_custom_text_msg.
      id = R.id.item_chat_custom_text_msg;
      TextView itemChatCustomTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemChatCustomTextMsg == null) {
        break missingId;
      }

      return new RowCustomTxtMessageBinding((LinearLayout) rootView, itemChatCustomTextMsg);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

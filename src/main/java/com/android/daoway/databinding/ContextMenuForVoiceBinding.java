/*
 * Binds the context_menu_for_voice layout, a LinearLayout root, to two children: menuTxtCopy, a
 * RelativeLayout, and menuTxtDelete, a TextView. inflate builds the tree and calls bind, which
 * finds both by ID and throws a NullPointerException naming the first one missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ContextMenuForVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout menuTxtCopy;

  @NonNull
  public final TextView menuTxtDelete;

  private ContextMenuForVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout menuTxtCopy, @NonNull TextView menuTxtDelete) {
    this.rootView = rootView;
    this.menuTxtCopy = menuTxtCopy;
    this.menuTxtDelete = menuTxtDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuForVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextMenuForVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added via addView only when attachToParent is true,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.context_menu_for_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuForVoiceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // id is set before each lookup. If menu_txt_copy is missing, the break leaves id there and
      // menu_txt_delete is never checked.
      id = R.id.menu_txt_copy;
      RelativeLayout menuTxtCopy = ViewBindings.findChildViewById(rootView, id);
      if (menuTxtCopy == null) {
        break missingId;
      }

      id = R.id.menu_txt_delete;
      TextView menuTxtDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuTxtDelete == null) {
        break missingId;
      }

      // Built only when both lookups succeed; the cast needs the layout root to be a LinearLayout.
      return new ContextMenuForVoiceBinding((LinearLayout) rootView, menuTxtCopy, menuTxtDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

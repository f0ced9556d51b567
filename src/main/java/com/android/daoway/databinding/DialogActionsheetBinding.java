/*
 * Binds the views of dialog_actionsheet: a LinearLayout root holding a ScrollView, an inner
 * LinearLayout, a content view and a TextView. inflate creates the view tree and calls bind. bind
 * resolves the four children in field order and builds the holder, or throws a
 * NullPointerException naming the first id it could not find. Because the constructor is private,
 * a holder always comes out of a successful bind.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogActionsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class can carry this id, but only View methods are usable
   * without a cast.
   */
  @NonNull
  public final View bsDialogContentLayout;

  @NonNull
  public final LinearLayout llayOther;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView txtCancel;

  /**
   * Only bind calls this, and bind passes each argument only after checking it is not null.
   */
  private DialogActionsheetBinding(@NonNull LinearLayout rootView,
      @NonNull View bsDialogContentLayout, @NonNull LinearLayout llayOther,
      @NonNull ScrollView scrollLayout, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.llayOther = llayOther;
    this.scrollLayout = scrollLayout;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. The root is attached by hand and only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. With bs_dialog_content_layout and llay_other
      // present but scroll_layout absent, scroll_layout is named even if txt_cancel is also
      // absent.
      id = R.id.bs_dialog_content_layout;
      View bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.llay_other;
      LinearLayout llayOther = ViewBindings.findChildViewById(rootView, id);
      if (llayOther == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws
      // ClassCastException.
      return new DialogActionsheetBinding((LinearLayout) rootView, bsDialogContentLayout,
          llayOther, scrollLayout, txtCancel);
    }
    // The resource name gives the package:type/entry form of the id that stopped the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

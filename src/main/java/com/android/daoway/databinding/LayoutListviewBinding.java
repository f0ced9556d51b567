/*
 * Holds direct references to the views of the layout_listview layout, so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree and passes it to bind, and
 * bind can also be given a tree inflated elsewhere. bind finds each required child by ID and hands
 * them all to the private constructor. The root must be a LinearLayout, and every field is final,
 * so a binding keeps the same view objects for its whole life.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutListviewBinding implements ViewBinding {
  /**
   * This is the same object that was given to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView layoutListview;

  @NonNull
  public final TextView plBtnTab1;

  @NonNull
  public final TextView plBtnTab3;

  @NonNull
  public final LinearLayout plBtnTab4;

  @NonNull
  public final ImageView plBtnTabListviewChange;

  @NonNull
  public final ImageView plIvTab4DownArrow;

  @NonNull
  public final ImageView plIvTab4UpArrow;

  @NonNull
  public final TextView plTvTab4;

  private LayoutListviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView layoutListview, @NonNull TextView plBtnTab1,
      @NonNull TextView plBtnTab3, @NonNull LinearLayout plBtnTab4,
      @NonNull ImageView plBtnTabListviewChange, @NonNull ImageView plIvTab4DownArrow,
      @NonNull ImageView plIvTab4UpArrow, @NonNull TextView plTvTab4) {
    this.rootView = rootView;
    this.layoutListview = layoutListview;
    this.plBtnTab1 = plBtnTab1;
    this.plBtnTab3 = plBtnTab3;
    this.plBtnTab4 = plBtnTab4;
    this.plBtnTabListviewChange = plBtnTabListviewChange;
    this.plIvTab4DownArrow = plIvTab4DownArrow;
    this.plIvTab4UpArrow = plIvTab4UpArrow;
    this.plTvTab4 = plTvTab4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand passes no parent and no attach, so the inflater has no parent from which to
   * build layout params for the root.
   */
  @NonNull
  public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here, so the inflater returns the new root rather than the parent.
    // A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_listview, parent, false);
    if (attachToParent) {
      // The view is attached by hand so that bind still receives the layout's own root. A true
      // flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // Breaking out of this block is the only way to reach the exception below, because the block
    // ends in a return.
    missingId: {
      id = R.id.layout_listview;
      RecyclerView layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. For example, if pl_btn_tab_3
      // is absent, the two lookups before it succeed, id is left at R.id.pl_btn_tab_3, and the
      // message ends in id/pl_btn_tab_3.
      id = R.id.pl_btn_tab_1;
      TextView plBtnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (plBtnTab1 == null) {
        break missingId;
      }

      id = R.id.pl_btn_tab_3;
      TextView plBtnTab3 = ViewBindings.findChildViewById(rootView, id);
      if (plBtnTab3 == null) {
        break missingId;
      }

      id = R.id.pl_btn_tab_4;
      LinearLayout plBtnTab4 = ViewBindings.findChildViewById(rootView, id);
      if (plBtnTab4 == null) {
        break missingId;
      }

      id = R.id.pl_btn_tab_listview_change;
      ImageView plBtnTabListviewChange = ViewBindings.findChildViewById(rootView, id);
      if (plBtnTabListviewChange == null) {
        break missingId;
      }

      id = R.id.pl_iv_tab4_down_arrow;
      ImageView plIvTab4DownArrow = ViewBindings.findChildViewById(rootView, id);
      if (plIvTab4DownArrow == null) {
        break missingId;
      }

      id = R.id.pl_iv_tab4_up_arrow;
      ImageView plIvTab4UpArrow = ViewBindings.findChildViewById(rootView, id);
      if (plIvTab4UpArrow == null) {
        break missingId;
      }

      id = R.id.pl_tv_tab4;
      TextView plTvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (plTvTab4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutListviewBinding((LinearLayout) rootView, layoutListview, plBtnTab1,
          plBtnTab3, plBtnTab4, plBtnTabListviewChange, plIvTab4DownArrow, plIvTab4UpArrow,
          plTvTab4);
    }
    // getResourceName turns the integer ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eight required views of R.layout.layout_tech_card_menu_view: two plain
 * View children, three LinearLayout children and three ImageView children. Instances come from
 * inflate, which creates the layout and passes its root to bind, or from bind on an existing root.
 * bind finds each view by id in field order and either builds the binding or throws, naming the
 * first absent view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * All fields are final references set once by the private constructor, which only bind calls.
 */
public final class LayoutTechCardMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both of these are looked up as plain View, so any view class under their ids is accepted.
   */
  @NonNull
  public final View btnServiceSearchLine;

  @NonNull
  public final View btnServiceShareLine;

  @NonNull
  public final LinearLayout techCardPopBtn0;

  @NonNull
  public final LinearLayout techCardPopBtn1;

  @NonNull
  public final LinearLayout techCardPopBtn2;

  @NonNull
  public final ImageView techCardPopIv0;

  @NonNull
  public final ImageView techCardPopIv1;

  @NonNull
  public final ImageView techCardPopIv2;

  private LayoutTechCardMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull View btnServiceSearchLine, @NonNull View btnServiceShareLine,
      @NonNull LinearLayout techCardPopBtn0, @NonNull LinearLayout techCardPopBtn1,
      @NonNull LinearLayout techCardPopBtn2, @NonNull ImageView techCardPopIv0,
      @NonNull ImageView techCardPopIv1, @NonNull ImageView techCardPopIv2) {
    this.rootView = rootView;
    this.btnServiceSearchLine = btnServiceSearchLine;
    this.btnServiceShareLine = btnServiceShareLine;
    this.techCardPopBtn0 = techCardPopBtn0;
    this.techCardPopBtn1 = techCardPopBtn1;
    this.techCardPopBtn2 = techCardPopBtn2;
    this.techCardPopIv0 = techCardPopIv0;
    this.techCardPopIv1 = techCardPopIv1;
    this.techCardPopIv2 = techCardPopIv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTechCardMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTechCardMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the new root for bind, while parent
    // still supplies layout params; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_tech_card_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, since it is cast at the return; findChildViewById
   * searches only its descendants, so none of the eight ids may sit on the root itself.
   */
  @NonNull
  public static LayoutTechCardMenuViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_service_search_line;
      View btnServiceSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceSearchLine == null) {
        break missingId;
      }

      id = R.id.btn_service_share_line;
      View btnServiceShareLine = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceShareLine == null) {
        break missingId;
      }

      id = R.id.tech_card_pop_btn_0;
      LinearLayout techCardPopBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPopBtn0 == null) {
        break missingId;
      }

      id = R.id.tech_card_pop_btn_1;
      LinearLayout techCardPopBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPopBtn1 == null) {
        // With tech_card_pop_btn_1 absent, the break here leaves id set to
        // R.id.tech_card_pop_btn_1, so the views after it are never searched.
        break missingId;
      }

      id = R.id.tech_card_pop_btn_2;
      LinearLayout techCardPopBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPopBtn2 == null) {
        break missingId;
      }

      id = R.id.tech_card_pop_iv_0;
      ImageView techCardPopIv0 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPopIv0 == null) {
        break missingId;
      }

      id = R.id.tech_card_pop_iv_1;
      ImageView techCardPopIv1 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPopIv1 == null) {
        break missingId;
      }

      id = R.id.tech_card_pop_iv_2;
      ImageView techCardPopIv2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPopIv2 == null) {
        break missingId;
      }

      return new LayoutTechCardMenuViewBinding((LinearLayout) rootView, btnServiceSearchLine,
          btnServiceShareLine, techCardPopBtn0, techCardPopBtn1, techCardPopBtn2, techCardPopIv0,
          techCardPopIv1, techCardPopIv2);
    }
    // getResourceName gives the package:type/entry form, so in the case above the message ends in
    // id/tech_card_pop_btn_1; the error is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_tech_shield layout and exposes its LinearLayout root and four child views
 * as typed, non-null fields. inflate builds the view tree and passes it to bind, which looks up
 * the four ids in order, throws on the first missing one, and otherwise calls the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityTechShieldBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed FrameLayout, so the view under app_title_layout in this layout must be a FrameLayout or
   * a subclass.
   */
  @NonNull
  public final FrameLayout appTitleLayout;

  @NonNull
  public final ImageView techShieldBtnBack;

  @NonNull
  public final LinearLayout techShieldNodataLayout;

  @NonNull
  public final RecyclerView techShieldRecyclerview;

  /**
   * Private, so bind's null checks always run before an instance exists.
   */
  private ActivityTechShieldBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appTitleLayout, @NonNull ImageView techShieldBtnBack,
      @NonNull LinearLayout techShieldNodataLayout, @NonNull RecyclerView techShieldRecyclerview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.techShieldBtnBack = techShieldBtnBack;
    this.techShieldNodataLayout = techShieldNodataLayout;
    this.techShieldRecyclerview = techShieldRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root is returned; a given parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_tech_shield, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechShieldBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.app_title_layout;
      FrameLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.tech_shield_btn_back;
      ImageView techShieldBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (techShieldBtnBack == null) {
        break missingId;
      }

      id = R.id.tech_shield_nodata_layout;
      LinearLayout techShieldNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (techShieldNodataLayout == null) {
        break missingId;
      }

      id = R.id.tech_shield_recyclerview;
      RecyclerView techShieldRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (techShieldRecyclerview == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; any break skips this return and goes to
      // the throw.
      return new ActivityTechShieldBinding((LinearLayout) rootView, appTitleLayout,
          techShieldBtnBack, techShieldNodataLayout, techShieldRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_price layout's LinearLayout root and four of its descendants to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind resolves the four
 * children in order and either builds the binding or throws with the name of the first missing ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView priceBtnBack;

  /**
   * Typed as EditText, so the view under price_et_unit must be an EditText or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final EditText priceEtUnit;

  @NonNull
  public final GridView priceGridview;

  private ActivityPriceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView priceBtnBack,
      @NonNull EditText priceEtUnit, @NonNull GridView priceGridview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.priceBtnBack = priceBtnBack;
    this.priceEtUnit = priceEtUnit;
    this.priceGridview = priceGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching, when asked, happens in the next step and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.price_btn_back;
      ImageView priceBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (priceBtnBack == null) {
        break missingId;
      }

      id = R.id.price_et_unit;
      EditText priceEtUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceEtUnit == null) {
        break missingId;
      }

      id = R.id.price_gridview;
      GridView priceGridview = ViewBindings.findChildViewById(rootView, id);
      if (priceGridview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new ActivityPriceBinding((LinearLayout) rootView, appTitleLayout, priceBtnBack,
          priceEtUnit, priceGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

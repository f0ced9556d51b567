/*
 * Binds the activity_express_shipper_list layout. inflate builds the tree and bind looks up four
 * views below the LinearLayout root, including a CityPinnedHeaderListView and a ShipperBladeView,
 * then wraps them in an immutable holder. bind returns only a complete binding and otherwise
 * throws with the name of the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CityPinnedHeaderListView;
import com.android.view.ShipperBladeView;

public final class ActivityExpressShipperListBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final CityPinnedHeaderListView cityListDisplay;

  @NonNull
  public final ShipperBladeView cityListMyletterlistview;

  @NonNull
  public final ImageView cityPopupBtnClose;

  /**
   * Callable only from bind, after all four lookups have returned non-null.
   */
  private ActivityExpressShipperListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout,
      @NonNull CityPinnedHeaderListView cityListDisplay,
      @NonNull ShipperBladeView cityListMyletterlistview,
      @NonNull ImageView cityPopupBtnClose) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.cityListDisplay = cityListDisplay;
    this.cityListMyletterlistview = cityListMyletterlistview;
    this.cityPopupBtnClose = cityPopupBtnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressShipperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressShipperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; passing parent
    // still lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.activity_express_shipper_list, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressShipperListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in the listed order, and id is set before each one, so a break leaves id at the
    // first id whose view was not found.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.city_list_display;
      // The views with these ids must be of the declared custom classes, or the generic lookup
      // fails with ClassCastException at the assignment.
      CityPinnedHeaderListView cityListDisplay = ViewBindings.findChildViewById(rootView, id);
      if (cityListDisplay == null) {
        break missingId;
      }

      id = R.id.city_list_myletterlistview;
      ShipperBladeView cityListMyletterlistview = ViewBindings.findChildViewById(rootView, id);
      if (cityListMyletterlistview == null) {
        break missingId;
      }

      id = R.id.city_popup_btn_close;
      ImageView cityPopupBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupBtnClose == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityExpressShipperListBinding((LinearLayout) rootView, appTitleLayout,
          cityListDisplay, cityListMyletterlistview, cityPopupBtnClose);
    }
    // For example, if city_popup_btn_close is missing, id still holds R.id.city_popup_btn_close
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

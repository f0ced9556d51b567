/*
 * Binds the city_popup_item_view layout, whose root is a LinearLayout, to nine typed fields:
 * divider lines, a grid view, a refresh image, name and title texts and a name layout. inflate
 * builds the tree and passes it to bind. bind resolves the nine IDs one after another; the first
 * one not found stops the search and is reported by resource name in a NullPointerException.
 * Because the constructor is private, every instance comes from a bind call in which all nine
 * lookups succeeded.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class CityPopupItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cityPopupItemDivLine;

  @NonNull
  public final View cityPopupItemDivLine10;

  @NonNull
  public final GridView cityPopupItemGridview;

  @NonNull
  public final ImageView cityPopupItemImgRefresh;

  @NonNull
  public final TextView cityPopupItemLocName;

  @NonNull
  public final TextView cityPopupItemName;

  @NonNull
  public final RelativeLayout cityPopupItemNameLayout;

  @NonNull
  public final TextView cityPopupItemTitle;

  @NonNull
  public final View cityPopupItemTitleDivLine;

  /**
   * Takes the root and the nine children in the same order that bind looks them up and passes
   * them.
   */
  private CityPopupItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View cityPopupItemDivLine, @NonNull View cityPopupItemDivLine10,
      @NonNull GridView cityPopupItemGridview, @NonNull ImageView cityPopupItemImgRefresh,
      @NonNull TextView cityPopupItemLocName, @NonNull TextView cityPopupItemName,
      @NonNull RelativeLayout cityPopupItemNameLayout, @NonNull TextView cityPopupItemTitle,
      @NonNull View cityPopupItemTitleDivLine) {
    this.rootView = rootView;
    this.cityPopupItemDivLine = cityPopupItemDivLine;
    this.cityPopupItemDivLine10 = cityPopupItemDivLine10;
    this.cityPopupItemGridview = cityPopupItemGridview;
    this.cityPopupItemImgRefresh = cityPopupItemImgRefresh;
    this.cityPopupItemLocName = cityPopupItemLocName;
    this.cityPopupItemName = cityPopupItemName;
    this.cityPopupItemNameLayout = cityPopupItemNameLayout;
    this.cityPopupItemTitle = cityPopupItemTitle;
    this.cityPopupItemTitleDivLine = cityPopupItemTitleDivLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static CityPopupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPopupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false, which lets the parent shape the root's layout
    // parameters while attaching happens separately in addView. Passing attachToParent true with a
    // null parent fails at that addView call.
    View root = inflater.inflate(R.layout.city_popup_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPopupItemViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the missing
      // view. For example, if the grid view is absent the exception names
      // city_popup_item_gridview, and the later six IDs are never checked.
      id = R.id.city_popup_item_div_line;
      View cityPopupItemDivLine = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemDivLine == null) {
        break missingId;
      }

      id = R.id.city_popup_item_div_line_10;
      View cityPopupItemDivLine10 = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemDivLine10 == null) {
        break missingId;
      }

      id = R.id.city_popup_item_gridview;
      GridView cityPopupItemGridview = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemGridview == null) {
        break missingId;
      }

      id = R.id.city_popup_item_img_refresh;
      ImageView cityPopupItemImgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemImgRefresh == null) {
        break missingId;
      }

      id = R.id.city_popup_item_loc_name;
      TextView cityPopupItemLocName = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemLocName == null) {
        break missingId;
      }

      id = R.id.city_popup_item_name;
      TextView cityPopupItemName = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemName == null) {
        break missingId;
      }

      id = R.id.city_popup_item_name_layout;
      RelativeLayout cityPopupItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemNameLayout == null) {
        break missingId;
      }

      id = R.id.city_popup_item_title;
      TextView cityPopupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemTitle == null) {
        break missingId;
      }

      id = R.id.city_popup_item_title_div_line;
      View cityPopupItemTitleDivLine = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemTitleDivLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new CityPopupItemViewBinding((LinearLayout) rootView, cityPopupItemDivLine,
          cityPopupItemDivLine10, cityPopupItemGridview, cityPopupItemImgRefresh,
          cityPopupItemLocName, cityPopupItemName, cityPopupItemNameLayout, cityPopupItemTitle,
          cityPopupItemTitleDivLine);
    }
    // Only reached through a break, so id is the first ID whose view was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

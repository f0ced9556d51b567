/*
 * Binds the city_popup_view layout, a LinearLayout root, to seven typed fields: a title layout, a
 * CityPinnedHeaderListView, a CityBladeView, a MyFlexibleListView, two ImageViews and a search
 * EditText. The inflate overloads create the tree and bind maps it. bind looks up each ID in a
 * fixed order and either builds the binding with all seven views or throws a NullPointerException
 * naming the first missing ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CityBladeView;
import com.android.view.CityPinnedHeaderListView;
import com.android.view.MyFlexibleListView;

public final class CityPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final CityPinnedHeaderListView cityListDisplay;

  @NonNull
  public final CityBladeView cityListMyletterlistview;

  @NonNull
  public final MyFlexibleListView cityListSearchListview;

  @NonNull
  public final ImageView cityPopupBtnClose;

  @NonNull
  public final ImageView cityPopupBtnTextClear;

  @NonNull
  public final EditText cityPopupEtSearch;

  private CityPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull CityPinnedHeaderListView cityListDisplay,
      @NonNull CityBladeView cityListMyletterlistview,
      @NonNull MyFlexibleListView cityListSearchListview, @NonNull ImageView cityPopupBtnClose,
      @NonNull ImageView cityPopupBtnTextClear, @NonNull EditText cityPopupEtSearch) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.cityListDisplay = cityListDisplay;
    this.cityListMyletterlistview = cityListMyletterlistview;
    this.cityListSearchListview = cityListSearchListview;
    this.cityPopupBtnClose = cityPopupBtnClose;
    this.cityPopupBtnTextClear = cityPopupBtnTextClear;
    this.cityPopupEtSearch = cityPopupEtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the binding is built whether or not the root joins parent.
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.city_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPopupViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so on a break the failure branch reports the
      // one just tried. If app_title_layout is missing, the remaining six lookups are skipped.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.city_list_display;
      // The result is cast to CityPinnedHeaderListView on assignment. A view of another class
      // under this ID therefore throws ClassCastException instead of reaching the null check.
      CityPinnedHeaderListView cityListDisplay = ViewBindings.findChildViewById(rootView, id);
      if (cityListDisplay == null) {
        break missingId;
      }

      id = R.id.city_list_myletterlistview;
      CityBladeView cityListMyletterlistview = ViewBindings.findChildViewById(rootView, id);
      if (cityListMyletterlistview == null) {
        break missingId;
      }

      id = R.id.city_list_search_listview;
      MyFlexibleListView cityListSearchListview = ViewBindings.findChildViewById(rootView, id);
      if (cityListSearchListview == null) {
        break missingId;
      }

      id = R.id.city_popup_btn_close;
      ImageView cityPopupBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupBtnClose == null) {
        break missingId;
      }

      id = R.id.city_popup_btn_text_clear;
      ImageView cityPopupBtnTextClear = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupBtnTextClear == null) {
        break missingId;
      }

      id = R.id.city_popup_et_search;
      EditText cityPopupEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupEtSearch == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new CityPopupViewBinding((LinearLayout) rootView, appTitleLayout, cityListDisplay,
          cityListMyletterlistview, cityListSearchListview, cityPopupBtnClose, cityPopupBtnTextClear,
          cityPopupEtSearch);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

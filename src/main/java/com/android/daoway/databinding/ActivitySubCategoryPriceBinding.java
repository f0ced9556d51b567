/*
 * Inflates or wraps a screen layout and holds typed references to eleven of its views, so callers
 * reach each one without searching by id. Both inflate overloads end in bind, which finds every
 * view under the given root and checks it is present before the private constructor stores them.
 * All fields are final and filled only once, so a binding either holds every view or is never
 * built. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivitySubCategoryPriceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its declared type matches the cast in bind, so
   * getRoot can return a LinearLayout without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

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

  @NonNull
  public final ImageView subCategoryPriceBack;

  @NonNull
  public final TextView subCategoryPriceTvTitle;

  /**
   * Private, so the only way to get an instance is through bind. By then every argument has been
   * checked against null.
   */
  private ActivitySubCategoryPriceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull RecyclerView layoutListview,
      @NonNull TextView plBtnTab1, @NonNull TextView plBtnTab3, @NonNull LinearLayout plBtnTab4,
      @NonNull ImageView plBtnTabListviewChange, @NonNull ImageView plIvTab4DownArrow,
      @NonNull ImageView plIvTab4UpArrow, @NonNull TextView plTvTab4,
      @NonNull ImageView subCategoryPriceBack, @NonNull TextView subCategoryPriceTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.layoutListview = layoutListview;
    this.plBtnTab1 = plBtnTab1;
    this.plBtnTab3 = plBtnTab3;
    this.plBtnTab4 = plBtnTab4;
    this.plBtnTabListviewChange = plBtnTabListviewChange;
    this.plIvTab4DownArrow = plIvTab4DownArrow;
    this.plIvTab4UpArrow = plIvTab4UpArrow;
    this.plTvTab4 = plTvTab4;
    this.subCategoryPriceBack = subCategoryPriceBack;
    this.subCategoryPriceTvTitle = subCategoryPriceTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubCategoryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the new root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubCategoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root's layout params
    // for that parent. Adding the root to the parent is left to the next step, so bind still
    // receives the layout's own root view.
    View root = inflater.inflate(R.layout.activity_sub_category_price, parent, false);
    // When attachToParent is true, parent must not be null. A null parent here makes addView throw
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs straight after inflation, so a layout file that lacks any expected id fails at
    // this point rather than on first use.
    return bind(root);
  }

  @NonNull
  public static ActivitySubCategoryPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the exception.
    int id;
    // Lookups run in the order the fields are declared, and only the first absent id is reported.
    // For example, if both layout_listview and pl_tv_tab4 are missing, the exception names
    // layout_listview. A view that exists with the id but has another class fails with a
    // ClassCastException at its assignment, because the generic lookup casts to the declared type.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_listview;
      RecyclerView layoutListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutListview == null) {
        break missingId;
      }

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

      id = R.id.sub_category_price_back;
      ImageView subCategoryPriceBack = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryPriceBack == null) {
        break missingId;
      }

      id = R.id.sub_category_price_tv_title;
      TextView subCategoryPriceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryPriceTvTitle == null) {
        break missingId;
      }

      // When execution reaches this point, all eleven lookups have returned views. A root of any
      // type other than LinearLayout throws a ClassCastException here.
      return new ActivitySubCategoryPriceBinding((LinearLayout) rootView, appTitleLayout,
          layoutListview, plBtnTab1, plBtnTab3, plBtnTab4, plBtnTabListviewChange,
          plIvTab4DownArrow, plIvTab4UpArrow, plTvTab4, subCategoryPriceBack,
          subCategoryPriceTvTitle);
    }
    // After a break, id still holds the last value assigned, which is the missing one.
    // getResourceName turns it into the package:type/entry form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

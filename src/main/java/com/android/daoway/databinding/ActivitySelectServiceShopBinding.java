/*
 * Inflates or wraps the select-service-shop layout and holds typed references to its LinearLayout
 * root and six child views, including an XRecyclerView list. Both inflate overloads lead into
 * bind, which checks each id in a fixed order and throws on the first missing one. A returned
 * instance therefore never holds a null view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivitySelectServiceShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same app_title_layout id is typed as a RelativeLayout in the other two bindings but as a
   * FrameLayout here, since each binding follows its own layout.
   */
  @NonNull
  public final FrameLayout appTitleLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView selectShopBack;

  @NonNull
  public final Button selectShopBtnSave;

  @NonNull
  public final com.jcodecraeer.xrecyclerview.XRecyclerView selectShopRecyclerview;

  @NonNull
  public final TextView selectShopTvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivitySelectServiceShopBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appTitleLayout, @NonNull LinearLayout noDataLayout,
      @NonNull ImageView selectShopBack, @NonNull Button selectShopBtnSave,
      @NonNull com.jcodecraeer.xrecyclerview.XRecyclerView selectShopRecyclerview,
      @NonNull TextView selectShopTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.noDataLayout = noDataLayout;
    this.selectShopBack = selectShopBack;
    this.selectShopBtnSave = selectShopBtnSave;
    this.selectShopRecyclerview = selectShopRecyclerview;
    this.selectShopTvTitle = selectShopTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectServiceShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectServiceShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent only supplies layout params; the root is added to it
    // below only on request.
    View root = inflater.inflate(R.layout.activity_select_service_shop, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectServiceShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      // If this id resolves to a view that is not a FrameLayout, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      FrameLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.select_shop_back;
      ImageView selectShopBack = ViewBindings.findChildViewById(rootView, id);
      if (selectShopBack == null) {
        break missingId;
      }

      id = R.id.select_shop_btn_save;
      Button selectShopBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (selectShopBtnSave == null) {
        break missingId;
      }

      id = R.id.select_shop_recyclerview;
      com.jcodecraeer.xrecyclerview.XRecyclerView selectShopRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectShopRecyclerview == null) {
        break missingId;
      }

      id = R.id.select_shop_tv_title;
      TextView selectShopTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectShopTvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivitySelectServiceShopBinding((LinearLayout) rootView, appTitleLayout,
          noDataLayout, selectShopBack, selectShopBtnSave, selectShopRecyclerview, selectShopTvTitle
      );
    }
    // For example, if select_shop_btn_save is absent, id holds R.id.select_shop_btn_save and the
    // exception message ends in "id/select_shop_btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a shop price list screen: a RecyclerView plus a layout and TextView for the no-data state,
 * all under a root FrameLayout. The inflate overloads create the views from the layout resource
 * and pass the root to bind; bind also wraps a view created elsewhere. bind looks up all three
 * children by ID and returns an instance only if each exists, otherwise it throws and names the
 * absent ID. The fields are final, so callers toggling between the list and the no-data views
 * always work on the same instances.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutShopPricesListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final RecyclerView shopPricesListview;

  private LayoutShopPricesListviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout nodataLayout, @NonNull TextView nodataTv,
      @NonNull RecyclerView shopPricesListview) {
    this.rootView = rootView;
    this.nodataLayout = nodataLayout;
    this.nodataTv = nodataTv;
    this.shopPricesListview = shopPricesListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopPricesListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no layout parameters from a container; the caller must add it
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopPricesListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens on the next
    // line and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shop_prices_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopPricesListviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order is nodata_layout, nodata_tv, then shop_prices_listview, so when several
      // are absent the message names the earliest in this order.
      id = R.id.nodata_layout;
      LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodataLayout == null) {
        break missingId;
      }

      id = R.id.nodata_tv;
      TextView nodataTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataTv == null) {
        break missingId;
      }

      id = R.id.shop_prices_listview;
      RecyclerView shopPricesListview = ViewBindings.findChildViewById(rootView, id);
      if (shopPricesListview == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all three lookups have passed.
      return new LayoutShopPricesListviewBinding((FrameLayout) rootView, nodataLayout, nodataTv,
          shopPricesListview);
    }
    // The message ends in the entry name, for example id/nodata_tv, so the absent view can be
    // matched to the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the 23 required child views of view_service_refresh_gridview under a RelativeLayout root.
 * Among them are two buttons, a group of category_details_tag views, a no-data layout and an
 * XRecyclerView. The inflate overloads build the tree and pass its root to bind. bind searches
 * each id in the order the fields are declared and stops at the first one not found, throwing a
 * NullPointerException that names it. Otherwise it hands all 23 views and the root to the private
 * constructor, so each field is non-null for the life of the binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ViewServiceRefreshGridviewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to RelativeLayout, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMyShop;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final FrameLayout categoryContentLayout;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, and callers get only
   * the View methods.
   */
  @NonNull
  public final View categoryDetailsContentTopBg;

  @NonNull
  public final RelativeLayout categoryDetailsTag5Layout;

  @NonNull
  public final RelativeLayout categoryDetailsTagBtn1;

  @NonNull
  public final RelativeLayout categoryDetailsTagBtn2;

  @NonNull
  public final RelativeLayout categoryDetailsTagBtn22;

  @NonNull
  public final RelativeLayout categoryDetailsTagBtn4;

  /**
   * Unlike the other category_details_tag_btn fields, which are RelativeLayouts, this one is an
   * ImageView. The view found for its id must be of that class.
   */
  @NonNull
  public final ImageView categoryDetailsTagBtn5;

  @NonNull
  public final RelativeLayout categoryDetailsTagBtn6;

  @NonNull
  public final LinearLayout categoryDetailsTagLayout;

  /**
   * Also typed as plain View, so only the presence of its id is checked, not its class.
   */
  @NonNull
  public final View categoryDetailsTagLine1;

  @NonNull
  public final TextView categoryDetailsTagTv1;

  @NonNull
  public final TextView categoryDetailsTagTv11;

  @NonNull
  public final TextView categoryDetailsTagTv12;

  @NonNull
  public final TextView categoryDetailsTagTv2;

  @NonNull
  public final TextView categoryDetailsTagTv22;

  @NonNull
  public final TextView categoryDetailsTagTv4;

  @NonNull
  public final TextView categoryDetailsTagTv6;

  /**
   * A LinearLayout that bind requires like every other field. It is present in every binding even
   * when not shown.
   */
  @NonNull
  public final LinearLayout layoutServiceNodataBg;

  @NonNull
  public final TextView noServiceText2;

  /**
   * Of type XRecyclerView. bind requires its id to resolve to a view of that class.
   */
  @NonNull
  public final XRecyclerView refreshGridview;

  /**
   * Private: instances are made only by bind, after all 23 lookups returned non-null views.
   */
  private ViewServiceRefreshGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMyShop, @NonNull Button btnRefresh,
      @NonNull FrameLayout categoryContentLayout, @NonNull View categoryDetailsContentTopBg,
      @NonNull RelativeLayout categoryDetailsTag5Layout,
      @NonNull RelativeLayout categoryDetailsTagBtn1,
      @NonNull RelativeLayout categoryDetailsTagBtn2,
      @NonNull RelativeLayout categoryDetailsTagBtn22,
      @NonNull RelativeLayout categoryDetailsTagBtn4, @NonNull ImageView categoryDetailsTagBtn5,
      @NonNull RelativeLayout categoryDetailsTagBtn6,
      @NonNull LinearLayout categoryDetailsTagLayout, @NonNull View categoryDetailsTagLine1,
      @NonNull TextView categoryDetailsTagTv1, @NonNull TextView categoryDetailsTagTv11,
      @NonNull TextView categoryDetailsTagTv12, @NonNull TextView categoryDetailsTagTv2,
      @NonNull TextView categoryDetailsTagTv22, @NonNull TextView categoryDetailsTagTv4,
      @NonNull TextView categoryDetailsTagTv6, @NonNull LinearLayout layoutServiceNodataBg,
      @NonNull TextView noServiceText2, @NonNull XRecyclerView refreshGridview) {
    this.rootView = rootView;
    this.btnMyShop = btnMyShop;
    this.btnRefresh = btnRefresh;
    this.categoryContentLayout = categoryContentLayout;
    this.categoryDetailsContentTopBg = categoryDetailsContentTopBg;
    this.categoryDetailsTag5Layout = categoryDetailsTag5Layout;
    this.categoryDetailsTagBtn1 = categoryDetailsTagBtn1;
    this.categoryDetailsTagBtn2 = categoryDetailsTagBtn2;
    this.categoryDetailsTagBtn22 = categoryDetailsTagBtn22;
    this.categoryDetailsTagBtn4 = categoryDetailsTagBtn4;
    this.categoryDetailsTagBtn5 = categoryDetailsTagBtn5;
    this.categoryDetailsTagBtn6 = categoryDetailsTagBtn6;
    this.categoryDetailsTagLayout = categoryDetailsTagLayout;
    this.categoryDetailsTagLine1 = categoryDetailsTagLine1;
    this.categoryDetailsTagTv1 = categoryDetailsTagTv1;
    this.categoryDetailsTagTv11 = categoryDetailsTagTv11;
    this.categoryDetailsTagTv12 = categoryDetailsTagTv12;
    this.categoryDetailsTagTv2 = categoryDetailsTagTv2;
    this.categoryDetailsTagTv22 = categoryDetailsTagTv22;
    this.categoryDetailsTagTv4 = categoryDetailsTagTv4;
    this.categoryDetailsTagTv6 = categoryDetailsTagTv6;
    this.layoutServiceNodataBg = layoutServiceNodataBg;
    this.noServiceText2 = noServiceText2;
    this.refreshGridview = refreshGridview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call; this is the view to place on screen, since every
    // field lives inside its tree.
    return rootView;
  }

  @NonNull
  public static ViewServiceRefreshGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no layout params from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceRefreshGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params for the root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_service_refresh_gridview, parent, false);
    if (attachToParent) {
      // Runs when attachToParent is true and then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceRefreshGridviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: every lookup stores its id before searching, so any break leaves id naming
    // the view that was not found. The code after the block turns that id into the exception
    // message.
    missingId: {
      // Lookups run in field order, so when several ids are absent only the earliest is reported.
      // After that one is added, the next run reports the following one.
      id = R.id.btn_my_shop;
      Button btnMyShop = ViewBindings.findChildViewById(rootView, id);
      if (btnMyShop == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.category_content_Layout;
      FrameLayout categoryContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryContentLayout == null) {
        break missingId;
      }

      id = R.id.category_details_content_top_bg;
      // Looked up as View, so this step fails only when the id is absent, never because of the
      // view's class.
      View categoryDetailsContentTopBg = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsContentTopBg == null) {
        break missingId;
      }

      id = R.id.category_details_tag_5_layout;
      RelativeLayout categoryDetailsTag5Layout = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTag5Layout == null) {
        break missingId;
      }

      id = R.id.category_details_tag_btn_1;
      RelativeLayout categoryDetailsTagBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagBtn1 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_btn_2;
      RelativeLayout categoryDetailsTagBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagBtn2 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_btn_2_2;
      RelativeLayout categoryDetailsTagBtn22 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagBtn22 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_btn_4;
      RelativeLayout categoryDetailsTagBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagBtn4 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_btn_5;
      // Here the found view must be an ImageView. A view of another class with this id throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView categoryDetailsTagBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagBtn5 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_btn_6;
      RelativeLayout categoryDetailsTagBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagBtn6 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_layout;
      LinearLayout categoryDetailsTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagLayout == null) {
        break missingId;
      }

      id = R.id.category_details_tag_line_1;
      // Plain View lookup again: only absence of the id can make it fail.
      View categoryDetailsTagLine1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagLine1 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_tv_1;
      TextView categoryDetailsTagTv1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTv1 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_tv_1_1;
      TextView categoryDetailsTagTv11 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTv11 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_tv_1_2;
      TextView categoryDetailsTagTv12 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTv12 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_tv_2;
      TextView categoryDetailsTagTv2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTv2 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_tv_2_2;
      TextView categoryDetailsTagTv22 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTv22 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_tv_4;
      TextView categoryDetailsTagTv4 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTv4 == null) {
        break missingId;
      }

      id = R.id.category_details_tag_tv_6;
      TextView categoryDetailsTagTv6 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTv6 == null) {
        break missingId;
      }

      id = R.id.layout_service_nodata_bg;
      LinearLayout layoutServiceNodataBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceNodataBg == null) {
        break missingId;
      }

      id = R.id.no_service_text2;
      TextView noServiceText2 = ViewBindings.findChildViewById(rootView, id);
      if (noServiceText2 == null) {
        break missingId;
      }

      id = R.id.refresh_gridview;
      // Last lookup; getting past it means all 23 views were found.
      XRecyclerView refreshGridview = ViewBindings.findChildViewById(rootView, id);
      if (refreshGridview == null) {
        break missingId;
      }

      // The cast requires the root, whether inflated above or passed to bind directly, to be a
      // RelativeLayout.
      return new ViewServiceRefreshGridviewBinding((RelativeLayout) rootView, btnMyShop, btnRefresh,
          categoryContentLayout, categoryDetailsContentTopBg, categoryDetailsTag5Layout,
          categoryDetailsTagBtn1, categoryDetailsTagBtn2, categoryDetailsTagBtn22,
          categoryDetailsTagBtn4, categoryDetailsTagBtn5, categoryDetailsTagBtn6,
          categoryDetailsTagLayout, categoryDetailsTagLine1, categoryDetailsTagTv1,
          categoryDetailsTagTv11, categoryDetailsTagTv12, categoryDetailsTagTv2,
          categoryDetailsTagTv22, categoryDetailsTagTv4, categoryDetailsTagTv6,
          layoutServiceNodataBg, noServiceText2, refreshGridview);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root that has the other 22 views but lacks refresh_gridview produces a message
    // ending in id/refresh_gridview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_preview_history layout so callers use fields
 * instead of repeated ID lookups. An instance comes from either inflate overload, which inflates
 * the layout and passes its root to bind, or from bind on a view already inflated from that
 * layout. bind looks up seventeen descendants by ID in a fixed order. It either builds the binding
 * from all of them or throws, naming the first ID it could not find. The private constructor only
 * stores what bind found, so each public field is set once and is never null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityPreviewHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied root to LinearLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appTitleLayout;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final LinearLayout phBottomDeleteLayout;

  @NonNull
  public final ImageView phBtnBack;

  @NonNull
  public final TextView phBtnDelete;

  @NonNull
  public final CardView phContentLayout;

  /**
   * One of two XRecyclerView fields. bind resolves this one and phTechRecyclerview under separate
   * IDs, so the layout must contain both.
   */
  @NonNull
  public final XRecyclerView phPriceRecyclerview;

  @NonNull
  public final LinearLayout phTabLayout;

  @NonNull
  public final XRecyclerView phTechRecyclerview;

  /**
   * Typed as MyBoldTextView, so the view under ph_title_btn_complete must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView phTitleBtnComplete;

  @NonNull
  public final ImageView phTitleBtnDelete;

  /**
   * Declared as a plain View, so bind accepts any view type under ph_tv_count_line and callers get
   * only View methods.
   */
  @NonNull
  public final View phTvCountLine;

  @NonNull
  public final TextView phTvSelectedAll;

  @NonNull
  public final TextView phTvSelectedCount;

  @NonNull
  public final TextView phTvTabPrice;

  @NonNull
  public final TextView phTvTabTech;

  /**
   * Only bind calls this, after every lookup has succeeded, and it stores the arguments without
   * further checks.
   */
  private ActivityPreviewHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appTitleLayout, @NonNull LinearLayout nodataLayout,
      @NonNull TextView nodataTv, @NonNull LinearLayout phBottomDeleteLayout,
      @NonNull ImageView phBtnBack, @NonNull TextView phBtnDelete,
      @NonNull CardView phContentLayout, @NonNull XRecyclerView phPriceRecyclerview,
      @NonNull LinearLayout phTabLayout, @NonNull XRecyclerView phTechRecyclerview,
      @NonNull MyBoldTextView phTitleBtnComplete, @NonNull ImageView phTitleBtnDelete,
      @NonNull View phTvCountLine, @NonNull TextView phTvSelectedAll,
      @NonNull TextView phTvSelectedCount, @NonNull TextView phTvTabPrice,
      @NonNull TextView phTvTabTech) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.nodataLayout = nodataLayout;
    this.nodataTv = nodataTv;
    this.phBottomDeleteLayout = phBottomDeleteLayout;
    this.phBtnBack = phBtnBack;
    this.phBtnDelete = phBtnDelete;
    this.phContentLayout = phContentLayout;
    this.phPriceRecyclerview = phPriceRecyclerview;
    this.phTabLayout = phTabLayout;
    this.phTechRecyclerview = phTechRecyclerview;
    this.phTitleBtnComplete = phTitleBtnComplete;
    this.phTitleBtnDelete = phTitleBtnDelete;
    this.phTvCountLine = phTvCountLine;
    this.phTvSelectedAll = phTvSelectedAll;
    this.phTvSelectedCount = phTvSelectedCount;
    this.phTvTabPrice = phTvTabPrice;
    this.phTvTabTech = phTvTabTech;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attachment means the layout's root layout parameters are not
    // resolved against any parent, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs. A non-null parent still supplies layout parameters, and any attaching is done in the
    // next step.
    View root = inflater.inflate(R.layout.activity_preview_history, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view not found, and
    // every later lookup is skipped.
    missingId: {
      id = R.id.app_title_layout;
      FrameLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.nodata_layout;
      LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodataLayout == null) {
        break missingId;
      }

      // Example: if app_title_layout and nodata_layout resolve but this lookup returns null, id
      // stays R.id.nodata_tv and the thrown message carries that resource's name.
      id = R.id.nodata_tv;
      TextView nodataTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataTv == null) {
        break missingId;
      }

      id = R.id.ph_bottom_delete_layout;
      LinearLayout phBottomDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (phBottomDeleteLayout == null) {
        break missingId;
      }

      id = R.id.ph_btn_back;
      ImageView phBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (phBtnBack == null) {
        break missingId;
      }

      id = R.id.ph_btn_delete;
      TextView phBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (phBtnDelete == null) {
        break missingId;
      }

      id = R.id.ph_content_layout;
      CardView phContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (phContentLayout == null) {
        break missingId;
      }

      id = R.id.ph_price_recyclerview;
      XRecyclerView phPriceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (phPriceRecyclerview == null) {
        break missingId;
      }

      id = R.id.ph_tab_layout;
      LinearLayout phTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (phTabLayout == null) {
        break missingId;
      }

      id = R.id.ph_tech_recyclerview;
      XRecyclerView phTechRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (phTechRecyclerview == null) {
        break missingId;
      }

      id = R.id.ph_title_btn_complete;
      MyBoldTextView phTitleBtnComplete = ViewBindings.findChildViewById(rootView, id);
      if (phTitleBtnComplete == null) {
        break missingId;
      }

      id = R.id.ph_title_btn_delete;
      ImageView phTitleBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (phTitleBtnDelete == null) {
        break missingId;
      }

      id = R.id.ph_tv_count_line;
      View phTvCountLine = ViewBindings.findChildViewById(rootView, id);
      if (phTvCountLine == null) {
        break missingId;
      }

      id = R.id.ph_tv_selected_all;
      TextView phTvSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (phTvSelectedAll == null) {
        break missingId;
      }

      id = R.id.ph_tv_selected_count;
      TextView phTvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (phTvSelectedCount == null) {
        break missingId;
      }

      id = R.id.ph_tv_tab_price;
      TextView phTvTabPrice = ViewBindings.findChildViewById(rootView, id);
      if (phTvTabPrice == null) {
        break missingId;
      }

      id = R.id.ph_tv_tab_tech;
      TextView phTvTabTech = ViewBindings.findChildViewById(rootView, id);
      if (phTvTabTech == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast also requires the root itself
      // to be a LinearLayout.
      return new ActivityPreviewHistoryBinding((LinearLayout) rootView, appTitleLayout,
          nodataLayout, nodataTv, phBottomDeleteLayout, phBtnBack, phBtnDelete, phContentLayout,
          phPriceRecyclerview, phTabLayout, phTechRecyclerview, phTitleBtnComplete, phTitleBtnDelete,
          phTvCountLine, phTvSelectedAll, phTvSelectedCount, phTvTabPrice, phTvTabTech);
    }
    // The integer ID left by the failed step is turned into its resource name only on this path,
    // for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning means no caller can receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

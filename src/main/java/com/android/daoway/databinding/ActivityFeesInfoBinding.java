/*
 * Binds the activity_fees_info layout: a root LinearLayout holding a title RelativeLayout, a back
 * ImageView and a RecyclerView. inflate creates the tree and delegates to bind, which returns a
 * binding only when all three ids are present and otherwise throws a NullPointerException naming
 * the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityFeesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  /**
   * Each public field is final and assigned once in the constructor, so it keeps pointing at the
   * same view for the binding's lifetime.
   */
  @NonNull
  public final ImageView feesInfoBtnBack;

  @NonNull
  public final RecyclerView feesInfoRecyclerview;

  private ActivityFeesInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView feesInfoBtnBack,
      @NonNull RecyclerView feesInfoRecyclerview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.feesInfoBtnBack = feesInfoBtnBack;
    this.feesInfoRecyclerview = feesInfoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout's own
    // root; it is added to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fees_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeesInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order title, back button, RecyclerView; if only the RecyclerView is
      // missing, id is R.id.fees_info_recyclerview when the block is left.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.fees_info_btn_back;
      ImageView feesInfoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (feesInfoBtnBack == null) {
        break missingId;
      }

      id = R.id.fees_info_recyclerview;
      RecyclerView feesInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (feesInfoRecyclerview == null) {
        break missingId;
      }

      return new ActivityFeesInfoBinding((LinearLayout) rootView, appTitleLayout, feesInfoBtnBack,
          feesInfoRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

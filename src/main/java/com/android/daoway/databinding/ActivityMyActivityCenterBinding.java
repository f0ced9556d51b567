/*
 * Gives typed access to the views of the activity_my_activity_center layout: a title area, a back
 * image, a RecyclerView and a title text. The inflate overloads inflate the layout and pass the
 * tree to bind, which looks up four required ids in order and throws on the first that is missing.
 * The field myAcRootview is not looked up. It is the root itself, so it and getRoot return the
 * same LinearLayout.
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

public final class ActivityMyActivityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView myAcBtnBack;

  @NonNull
  public final RecyclerView myAcRecyclerview;

  /**
   * This field refers to the same object as rootView, because bind fills it from the root by a
   * cast and not by an id lookup.
   */
  @NonNull
  public final LinearLayout myAcRootview;

  @NonNull
  public final TextView myAcTvTitle;

  private ActivityMyActivityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView myAcBtnBack,
      @NonNull RecyclerView myAcRecyclerview, @NonNull LinearLayout myAcRootview,
      @NonNull TextView myAcTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.myAcBtnBack = myAcBtnBack;
    this.myAcRecyclerview = myAcRecyclerview;
    this.myAcRootview = myAcRootview;
    this.myAcTvTitle = myAcTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false and done by hand below, so the returned binding wraps the layout's
    // own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyActivityCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id holding the failing id, which the error path then
    // reports.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.my_ac_btn_back;
      ImageView myAcBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (myAcBtnBack == null) {
        break missingId;
      }

      id = R.id.my_ac_recyclerview;
      RecyclerView myAcRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (myAcRecyclerview == null) {
        break missingId;
      }

      // No lookup happens at this step, so id is not updated and no missing check applies. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout myAcRootview = (LinearLayout) rootView;

      id = R.id.my_ac_tv_title;
      TextView myAcTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAcTvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as myAcRootview.
      return new ActivityMyActivityCenterBinding((LinearLayout) rootView, appTitleLayout,
          myAcBtnBack, myAcRecyclerview, myAcRootview, myAcTvTitle);
    }
    // Example: if my_ac_tv_title is absent, the fourth lookup breaks with id equal to
    // R.id.my_ac_tv_title, and the message names a resource of the form package:id/my_ac_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

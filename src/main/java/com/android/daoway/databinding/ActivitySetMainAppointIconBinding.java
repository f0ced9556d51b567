/*
 * Gives typed references to three child views of the activity_set_main_appoint_icon layout, whose
 * root must be a LinearLayout. The inflate overloads create the layout and pass its root to bind.
 * bind finds a RelativeLayout, an ImageView and a RecyclerView by ID in that order and builds the
 * binding only when all three exist. Otherwise it throws, naming the first missing ID.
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

public final class ActivitySetMainAppointIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView saiBtnBack;

  @NonNull
  public final RecyclerView saiRecyclerview;

  /**
   * Private, so only bind creates instances, and only after all three views were found.
   */
  private ActivitySetMainAppointIconBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView saiBtnBack,
      @NonNull RecyclerView saiRecyclerview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.saiBtnBack = saiBtnBack;
    this.saiRecyclerview = saiRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetMainAppointIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetMainAppointIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, which bind needs; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_main_appoint_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetMainAppointIconBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in "id".
    int id;
    // If sai_btn_back is missing, the app_title_layout lookup succeeds and id is left as
    // R.id.sai_btn_back, so the RecyclerView is never looked up.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.sai_btn_back;
      ImageView saiBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (saiBtnBack == null) {
        break missingId;
      }

      id = R.id.sai_recyclerview;
      RecyclerView saiRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (saiRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivitySetMainAppointIconBinding((LinearLayout) rootView, appTitleLayout,
          saiBtnBack, saiRecyclerview);
    }
    // The message carries the resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

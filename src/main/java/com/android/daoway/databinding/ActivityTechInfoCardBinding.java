/*
 * Binds a layout with a FrameLayout root that holds an empty-data panel and its text, a back
 * image, an XRecyclerView, a favorite image, a title container and a MyBoldTextView. inflate
 * builds the tree and hands its root to bind. bind finds all seven views in order and passes them
 * to the private constructor. It throws a NullPointerException naming the first id it cannot find,
 * so a returned binding always has every field set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.view.MyBoldTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds only final references that bind fills once. Replacing the layout's views later does not
 * update these fields.
 */
public final class ActivityTechInfoCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final ImageView techCardBtnBack;

  @NonNull
  public final XRecyclerView techCardRecyclerview;

  @NonNull
  public final ImageView techCardTitleBtnFavorite;

  @NonNull
  public final RelativeLayout techCardTitleLayout;

  @NonNull
  public final MyBoldTextView techCardTvSift;

  /**
   * The argument order must match the call in bind, because several parameters share a type. For
   * example, nodataTv and the other text view, or the two ImageViews, could be swapped without a
   * compile error.
   */
  private ActivityTechInfoCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout nodataLayout, @NonNull TextView nodataTv,
      @NonNull ImageView techCardBtnBack, @NonNull XRecyclerView techCardRecyclerview,
      @NonNull ImageView techCardTitleBtnFavorite, @NonNull RelativeLayout techCardTitleLayout,
      @NonNull MyBoldTextView techCardTvSift) {
    this.rootView = rootView;
    this.nodataLayout = nodataLayout;
    this.nodataTv = nodataTv;
    this.techCardBtnBack = techCardBtnBack;
    this.techCardRecyclerview = techCardRecyclerview;
    this.techCardTitleBtnFavorite = techCardTitleBtnFavorite;
    this.techCardTitleLayout = techCardTitleLayout;
    this.techCardTvSift = techCardTvSift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, with attachToRoot false. Attaching happens below,
    // so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_tech_info_card, parent, false);
    // If this is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechInfoCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the exception.
    int id;
    // Ids are checked in field order. If both nodata_tv and tech_card_tv_sift are absent, the
    // message names nodata_tv.
    missingId: {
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

      id = R.id.tech_card_btn_back;
      ImageView techCardBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (techCardBtnBack == null) {
        break missingId;
      }

      // The lookup casts the found view to XRecyclerView. A view of a different class under this
      // id throws a ClassCastException instead of breaking out.
      id = R.id.tech_card_recyclerview;
      XRecyclerView techCardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (techCardRecyclerview == null) {
        break missingId;
      }

      id = R.id.tech_card_title_btn_favorite;
      ImageView techCardTitleBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (techCardTitleBtnFavorite == null) {
        break missingId;
      }

      id = R.id.tech_card_title_layout;
      RelativeLayout techCardTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardTitleLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_sift;
      MyBoldTextView techCardTvSift = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvSift == null) {
        break missingId;
      }

      // Every lookup has returned a view by this point. The root must be a FrameLayout, or the
      // cast throws.
      return new ActivityTechInfoCardBinding((FrameLayout) rootView, nodataLayout, nodataTv,
          techCardBtnBack, techCardRecyclerview, techCardTitleBtnFavorite, techCardTitleLayout,
          techCardTvSift);
    }
    // The id from the failed step is resolved to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

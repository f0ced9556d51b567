/*
 * Binds a layout with a LinearLayout root that holds a title bar, a back ImageButton, a delete
 * Button, a RecyclerView, a text view and a MyViewPager. inflate builds the tree and calls bind.
 * bind looks up the six views in order and hands them to the private constructor. If any view is
 * absent, bind throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.simpletouchimageview.MyViewPager;

public final class ActivityTechPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  /**
   * Typed as ImageButton, so the view under this id must be an ImageButton or a subclass, or the
   * lookup throws a ClassCastException.
   */
  @NonNull
  public final ImageButton seeBigPicBack;

  /**
   * Typed as Button. A view of another class under this id fails the cast in bind.
   */
  @NonNull
  public final Button seeBigPicDelete;

  @NonNull
  public final RecyclerView seeBigPicTabRecyclerview;

  @NonNull
  public final TextView seeBigPicText;

  @NonNull
  public final MyViewPager seeBigPicViewpager;

  /**
   * Private, and reached only after bind has checked all six views, so every field is non-null for
   * the life of the binding.
   */
  private ActivityTechPhotoAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageButton seeBigPicBack,
      @NonNull Button seeBigPicDelete, @NonNull RecyclerView seeBigPicTabRecyclerview,
      @NonNull TextView seeBigPicText, @NonNull MyViewPager seeBigPicViewpager) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.seeBigPicBack = seeBigPicBack;
    this.seeBigPicDelete = seeBigPicDelete;
    this.seeBigPicTabRecyclerview = seeBigPicTabRecyclerview;
    this.seeBigPicText = seeBigPicText;
    this.seeBigPicViewpager = seeBigPicViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attachToRoot false. That keeps the
    // returned view as the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_tech_photo_album, parent, false);
    // True with a null parent throws a NullPointerException in addView. Callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechPhotoAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the exception.
    int id;
    // Lookups run in declaration order, so the first absent id is the one reported. For example,
    // if see_big_pic_delete and see_big_pic_text are both missing, the message names
    // see_big_pic_delete.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.see_big_pic_back;
      ImageButton seeBigPicBack = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicBack == null) {
        break missingId;
      }

      id = R.id.see_big_pic_delete;
      Button seeBigPicDelete = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicDelete == null) {
        break missingId;
      }

      id = R.id.see_big_pic_tab_recyclerview;
      RecyclerView seeBigPicTabRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicTabRecyclerview == null) {
        break missingId;
      }

      id = R.id.see_big_pic_text;
      TextView seeBigPicText = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicText == null) {
        break missingId;
      }

      id = R.id.see_big_pic_viewpager;
      MyViewPager seeBigPicViewpager = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicViewpager == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a LinearLayout, or this cast throws a
      // ClassCastException.
      return new ActivityTechPhotoAlbumBinding((LinearLayout) rootView, appTitleLayout,
          seeBigPicBack, seeBigPicDelete, seeBigPicTabRecyclerview, seeBigPicText,
          seeBigPicViewpager);
    }
    // The id from the failed step is turned into its package:type/entry name, which the message
    // then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

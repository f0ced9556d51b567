/*
 * Holds direct references to the views of the item_select_shop_layout resource so callers can
 * reach them without repeated lookups. Either inflate overload inflates that layout and passes the
 * new root to bind. bind looks up 27 child views by id in a fixed order and hands them, with the
 * root, to the private constructor. Every field is final and set once, so a returned binding has a
 * reference for each view it exposes. If any id is absent, bind stops at the first one and throws
 * NullPointerException naming it, and no binding is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the LinearLayout that bind received.
 * The class is final and its constructor private, so bind, reached directly or through inflate, is
 * the only way to obtain an instance.
 */
public final class ItemSelectShopLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and filled only by the constructor, so callers read them directly but
   * can never reassign them. Each refers to the view bind found under the root for its id.
   */
  @NonNull
  public final View ssBottomLine;

  @NonNull
  public final ImageView ssItemGou;

  @NonNull
  public final FrameLayout ssItemLayout;

  @NonNull
  public final ImageView ssIvPic;

  @NonNull
  public final LinearLayout ssTechBtnRechange;

  @NonNull
  public final LinearLayout ssTechBtnSlelcted;

  /**
   * Typed as ASFrameLayout from the autoscalinglayout library, so the view carrying this id must
   * be of that type. Otherwise bind's assignment throws ClassCastException.
   */
  @NonNull
  public final ASFrameLayout ssTechInfoLayout;

  @NonNull
  public final ImageView ssTechIvDistanceLoc;

  @NonNull
  public final ImageView ssTechIvPhoto;

  @NonNull
  public final ImageView ssTechIvRechange;

  @NonNull
  public final ImageView ssTechIvSelected;

  @NonNull
  public final LinearLayout ssTechLayout;

  @NonNull
  public final TextView ssTechTvAge;

  @NonNull
  public final TextView ssTechTvCommentRate;

  @NonNull
  public final TextView ssTechTvDistance;

  @NonNull
  public final TextView ssTechTvGender;

  /**
   * Held by its declared type MyBoldTextView, as are ssTvStar and ssTvTitle, so the view with this
   * id must be of that type for bind to succeed.
   */
  @NonNull
  public final MyBoldTextView ssTechTvName;

  @NonNull
  public final TextView ssTechTvNative;

  @NonNull
  public final TextView ssTechTvOrderRate;

  @NonNull
  public final TextView ssTechTvSelectedStatus;

  @NonNull
  public final TextView ssTechTvServiceNum;

  @NonNull
  public final TextView ssTechTvSwitch;

  @NonNull
  public final TextView ssTvCommentRate;

  @NonNull
  public final TextView ssTvOrderRate;

  @NonNull
  public final TextView ssTvServiceNum;

  @NonNull
  public final MyBoldTextView ssTvStar;

  @NonNull
  public final MyBoldTextView ssTvTitle;

  /**
   * Stores each argument as given, in the order bind passes them. The parameter list and the call
   * in bind must change together, because many neighbouring parameters share a type and a swapped
   * pair would still compile.
   */
  private ItemSelectShopLayoutBinding(@NonNull LinearLayout rootView, @NonNull View ssBottomLine,
      @NonNull ImageView ssItemGou, @NonNull FrameLayout ssItemLayout, @NonNull ImageView ssIvPic,
      @NonNull LinearLayout ssTechBtnRechange, @NonNull LinearLayout ssTechBtnSlelcted,
      @NonNull ASFrameLayout ssTechInfoLayout, @NonNull ImageView ssTechIvDistanceLoc,
      @NonNull ImageView ssTechIvPhoto, @NonNull ImageView ssTechIvRechange,
      @NonNull ImageView ssTechIvSelected, @NonNull LinearLayout ssTechLayout,
      @NonNull TextView ssTechTvAge, @NonNull TextView ssTechTvCommentRate,
      @NonNull TextView ssTechTvDistance, @NonNull TextView ssTechTvGender,
      @NonNull MyBoldTextView ssTechTvName, @NonNull TextView ssTechTvNative,
      @NonNull TextView ssTechTvOrderRate, @NonNull TextView ssTechTvSelectedStatus,
      @NonNull TextView ssTechTvServiceNum, @NonNull TextView ssTechTvSwitch,
      @NonNull TextView ssTvCommentRate, @NonNull TextView ssTvOrderRate,
      @NonNull TextView ssTvServiceNum, @NonNull MyBoldTextView ssTvStar,
      @NonNull MyBoldTextView ssTvTitle) {
    this.rootView = rootView;
    this.ssBottomLine = ssBottomLine;
    this.ssItemGou = ssItemGou;
    this.ssItemLayout = ssItemLayout;
    this.ssIvPic = ssIvPic;
    this.ssTechBtnRechange = ssTechBtnRechange;
    this.ssTechBtnSlelcted = ssTechBtnSlelcted;
    this.ssTechInfoLayout = ssTechInfoLayout;
    this.ssTechIvDistanceLoc = ssTechIvDistanceLoc;
    this.ssTechIvPhoto = ssTechIvPhoto;
    this.ssTechIvRechange = ssTechIvRechange;
    this.ssTechIvSelected = ssTechIvSelected;
    this.ssTechLayout = ssTechLayout;
    this.ssTechTvAge = ssTechTvAge;
    this.ssTechTvCommentRate = ssTechTvCommentRate;
    this.ssTechTvDistance = ssTechTvDistance;
    this.ssTechTvGender = ssTechTvGender;
    this.ssTechTvName = ssTechTvName;
    this.ssTechTvNative = ssTechTvNative;
    this.ssTechTvOrderRate = ssTechTvOrderRate;
    this.ssTechTvSelectedStatus = ssTechTvSelectedStatus;
    this.ssTechTvServiceNum = ssTechTvServiceNum;
    this.ssTechTvSwitch = ssTechTvSwitch;
    this.ssTvCommentRate = ssTvCommentRate;
    this.ssTvOrderRate = ssTvOrderRate;
    this.ssTvServiceNum = ssTvServiceNum;
    this.ssTvStar = ssTvStar;
    this.ssTvTitle = ssTvTitle;
  }

  /**
   * Returns the stored root typed as LinearLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater builds no layout
   * params for the root, so its layout size attributes take effect only once a parent supplies
   * params.
   */
  @NonNull
  public static ItemSelectShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, when asked, adds the root itself, so bind always
   * receives the layout's own root rather than the parent. A non-null parent still lets the
   * inflater build matching layout params. Passing attachToRoot true with a null parent calls
   * addView on null and throws NullPointerException.
   */
  @NonNull
  public static ItemSelectShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.item_select_shop_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws even though the root was already added
    // to parent.
    return bind(root);
  }

  /**
   * Checks every required id before constructing anything, keeping the current id in id so the
   * code after the block can name it. Each ViewBindings.findChildViewById result is cast to the
   * local's declared type on assignment.
   */
  @NonNull
  public static ItemSelectShopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if ss_bottom_line is found but ss_item_gou is not, id still holds
      // R.id.ss_item_gou when the break runs. The exception message then ends with that id's
      // resource name.
      id = R.id.ss_bottom_line;
      // Declared as View, so any view type is accepted for this id; only its absence stops binding
      // here.
      View ssBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ssBottomLine == null) {
        break missingId;
      }

      id = R.id.ss_item_gou;
      ImageView ssItemGou = ViewBindings.findChildViewById(rootView, id);
      if (ssItemGou == null) {
        break missingId;
      }

      id = R.id.ss_item_layout;
      FrameLayout ssItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssItemLayout == null) {
        break missingId;
      }

      id = R.id.ss_iv_pic;
      ImageView ssIvPic = ViewBindings.findChildViewById(rootView, id);
      if (ssIvPic == null) {
        break missingId;
      }

      id = R.id.ss_tech_btn_rechange;
      LinearLayout ssTechBtnRechange = ViewBindings.findChildViewById(rootView, id);
      if (ssTechBtnRechange == null) {
        break missingId;
      }

      id = R.id.ss_tech_btn_slelcted;
      LinearLayout ssTechBtnSlelcted = ViewBindings.findChildViewById(rootView, id);
      if (ssTechBtnSlelcted == null) {
        break missingId;
      }

      id = R.id.ss_tech_info_layout;
      ASFrameLayout ssTechInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssTechInfoLayout == null) {
        break missingId;
      }

      id = R.id.ss_tech_iv_distance_loc;
      ImageView ssTechIvDistanceLoc = ViewBindings.findChildViewById(rootView, id);
      if (ssTechIvDistanceLoc == null) {
        break missingId;
      }

      id = R.id.ss_tech_iv_photo;
      ImageView ssTechIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ssTechIvPhoto == null) {
        break missingId;
      }

      id = R.id.ss_tech_iv_rechange;
      ImageView ssTechIvRechange = ViewBindings.findChildViewById(rootView, id);
      if (ssTechIvRechange == null) {
        break missingId;
      }

      id = R.id.ss_tech_iv_selected;
      ImageView ssTechIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (ssTechIvSelected == null) {
        break missingId;
      }

      id = R.id.ss_tech_layout;
      LinearLayout ssTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssTechLayout == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_age;
      TextView ssTechTvAge = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvAge == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_comment_rate;
      TextView ssTechTvCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvCommentRate == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_distance;
      TextView ssTechTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvDistance == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_gender;
      TextView ssTechTvGender = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvGender == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_name;
      MyBoldTextView ssTechTvName = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvName == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_native;
      TextView ssTechTvNative = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvNative == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_order_rate;
      TextView ssTechTvOrderRate = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvOrderRate == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_selected_status;
      TextView ssTechTvSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvSelectedStatus == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_service_num;
      TextView ssTechTvServiceNum = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvServiceNum == null) {
        break missingId;
      }

      id = R.id.ss_tech_tv_switch;
      TextView ssTechTvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ssTechTvSwitch == null) {
        break missingId;
      }

      id = R.id.ss_tv_comment_rate;
      TextView ssTvCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (ssTvCommentRate == null) {
        break missingId;
      }

      id = R.id.ss_tv_order_rate;
      TextView ssTvOrderRate = ViewBindings.findChildViewById(rootView, id);
      if (ssTvOrderRate == null) {
        break missingId;
      }

      id = R.id.ss_tv_service_num;
      TextView ssTvServiceNum = ViewBindings.findChildViewById(rootView, id);
      if (ssTvServiceNum == null) {
        break missingId;
      }

      id = R.id.ss_tv_star;
      MyBoldTextView ssTvStar = ViewBindings.findChildViewById(rootView, id);
      if (ssTvStar == null) {
        break missingId;
      }

      id = R.id.ss_tv_title;
      MyBoldTextView ssTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssTvTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. The cast assumes the layout's root element
      // is a LinearLayout.
      return new ItemSelectShopLayoutBinding((LinearLayout) rootView, ssBottomLine, ssItemGou,
          ssItemLayout, ssIvPic, ssTechBtnRechange, ssTechBtnSlelcted, ssTechInfoLayout,
          ssTechIvDistanceLoc, ssTechIvPhoto, ssTechIvRechange, ssTechIvSelected, ssTechLayout,
          ssTechTvAge, ssTechTvCommentRate, ssTechTvDistance, ssTechTvGender, ssTechTvName,
          ssTechTvNative, ssTechTvOrderRate, ssTechTvSelectedStatus, ssTechTvServiceNum,
          ssTechTvSwitch, ssTvCommentRate, ssTvOrderRate, ssTvServiceNum, ssTvStar, ssTvTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into a name in
    // package:type/entry form, and throws Resources.NotFoundException itself if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing required view with NullPointerException, so callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

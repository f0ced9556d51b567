/*
 * Binds the twenty-six child views of the layout_fragment_tech_card layout to public final fields.
 * The layout's root is a FrameLayout, and the bound views are text, image, list, layout and
 * divider views that callers can set without further lookups. Both inflate overloads end in bind,
 * which searches for each child in the order the fields are declared. bind constructs the holder
 * only when every child is present; the first absent id aborts with an exception naming it. The
 * fields hold the exact views found under one root, so each new inflation needs its own binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class LayoutFragmentTechCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView techCardAheadHours;

  @NonNull
  public final LinearLayout techCardAheadHoursLayout;

  @NonNull
  public final TextView techCardAheadHoursTextview;

  @NonNull
  public final RecyclerView techCardAttributeRecyclerview;

  @NonNull
  public final ImageView techCardIvIcon;

  @NonNull
  public final ImageView techCardIvIconBottomShade;

  @NonNull
  public final View techCardNativePlaceLine;

  /**
   * techCardRz1 to techCardRz3 are FrameLayouts, each paired in lookup order with a divider view
   * techCardRzDiv1 to techCardRzDiv3. All six are required.
   */
  @NonNull
  public final FrameLayout techCardRz1;

  @NonNull
  public final FrameLayout techCardRz2;

  @NonNull
  public final FrameLayout techCardRz3;

  @NonNull
  public final View techCardRzDiv1;

  @NonNull
  public final View techCardRzDiv2;

  @NonNull
  public final View techCardRzDiv3;

  @NonNull
  public final ASFrameLayout techCardRzLayout;

  @NonNull
  public final LinearLayout techCardScoreLayout;

  @NonNull
  public final TextView techCardTextOrderNum;

  @NonNull
  public final TextView techCardTvAge;

  @NonNull
  public final TextView techCardTvDesc;

  @NonNull
  public final TextView techCardTvDistance;

  @NonNull
  public final MyBoldTextView techCardTvName;

  @NonNull
  public final TextView techCardTvNativePlace;

  @NonNull
  public final TextView techCardTvRz3;

  @NonNull
  public final TextView techCardTvRz4;

  @NonNull
  public final TextView techCardTvScore;

  @NonNull
  public final TextView techCardTvType;

  @NonNull
  public final View techCardTypeLine;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   * Many neighbouring arguments share the type TextView, View or FrameLayout, so the argument
   * order must match the call in bind exactly; a swap would not be caught by the types.
   */
  private LayoutFragmentTechCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView techCardAheadHours, @NonNull LinearLayout techCardAheadHoursLayout,
      @NonNull TextView techCardAheadHoursTextview,
      @NonNull RecyclerView techCardAttributeRecyclerview, @NonNull ImageView techCardIvIcon,
      @NonNull ImageView techCardIvIconBottomShade, @NonNull View techCardNativePlaceLine,
      @NonNull FrameLayout techCardRz1, @NonNull FrameLayout techCardRz2,
      @NonNull FrameLayout techCardRz3, @NonNull View techCardRzDiv1, @NonNull View techCardRzDiv2,
      @NonNull View techCardRzDiv3, @NonNull ASFrameLayout techCardRzLayout,
      @NonNull LinearLayout techCardScoreLayout, @NonNull TextView techCardTextOrderNum,
      @NonNull TextView techCardTvAge, @NonNull TextView techCardTvDesc,
      @NonNull TextView techCardTvDistance, @NonNull MyBoldTextView techCardTvName,
      @NonNull TextView techCardTvNativePlace, @NonNull TextView techCardTvRz3,
      @NonNull TextView techCardTvRz4, @NonNull TextView techCardTvScore,
      @NonNull TextView techCardTvType, @NonNull View techCardTypeLine) {
    this.rootView = rootView;
    this.techCardAheadHours = techCardAheadHours;
    this.techCardAheadHoursLayout = techCardAheadHoursLayout;
    this.techCardAheadHoursTextview = techCardAheadHoursTextview;
    this.techCardAttributeRecyclerview = techCardAttributeRecyclerview;
    this.techCardIvIcon = techCardIvIcon;
    this.techCardIvIconBottomShade = techCardIvIconBottomShade;
    this.techCardNativePlaceLine = techCardNativePlaceLine;
    this.techCardRz1 = techCardRz1;
    this.techCardRz2 = techCardRz2;
    this.techCardRz3 = techCardRz3;
    this.techCardRzDiv1 = techCardRzDiv1;
    this.techCardRzDiv2 = techCardRzDiv2;
    this.techCardRzDiv3 = techCardRzDiv3;
    this.techCardRzLayout = techCardRzLayout;
    this.techCardScoreLayout = techCardScoreLayout;
    this.techCardTextOrderNum = techCardTextOrderNum;
    this.techCardTvAge = techCardTvAge;
    this.techCardTvDesc = techCardTvDesc;
    this.techCardTvDistance = techCardTvDistance;
    this.techCardTvName = techCardTvName;
    this.techCardTvNativePlace = techCardTvNativePlace;
    this.techCardTvRz3 = techCardTvRz3;
    this.techCardTvRz4 = techCardTvRz4;
    this.techCardTvScore = techCardTvScore;
    this.techCardTvType = techCardTvType;
    this.techCardTypeLine = techCardTypeLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTechCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTechCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root for bind; the
    // parent only supplies layout params. Attachment is done below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_tech_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentTechCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, skipping
    // all later lookups and the constructor. Only a complete set of twenty-six views reaches the
    // return.
    missingId: {
      id = R.id.tech_card_ahead_hours;
      // Each of the twenty-six lookups assigns id first, so whichever lookup fails leaves its own
      // id for the error message.
      TextView techCardAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (techCardAheadHours == null) {
        break missingId;
      }

      id = R.id.tech_card_ahead_hours_layout;
      LinearLayout techCardAheadHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardAheadHoursLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_ahead_hours_textview;
      TextView techCardAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (techCardAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.tech_card_attribute_recyclerview;
      RecyclerView techCardAttributeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (techCardAttributeRecyclerview == null) {
        break missingId;
      }

      id = R.id.tech_card_iv_icon;
      ImageView techCardIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (techCardIvIcon == null) {
        break missingId;
      }

      id = R.id.tech_card_iv_icon_bottom_shade;
      ImageView techCardIvIconBottomShade = ViewBindings.findChildViewById(rootView, id);
      if (techCardIvIconBottomShade == null) {
        break missingId;
      }

      id = R.id.tech_card_native_place_line;
      View techCardNativePlaceLine = ViewBindings.findChildViewById(rootView, id);
      if (techCardNativePlaceLine == null) {
        break missingId;
      }

      // The three rz frames are looked up one by one. A layout that has only tech_card_rz_1 and
      // tech_card_rz_2 still fails at tech_card_rz_3, since every field is required.
      id = R.id.tech_card_rz_1;
      FrameLayout techCardRz1 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRz1 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_2;
      FrameLayout techCardRz2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRz2 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_3;
      FrameLayout techCardRz3 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRz3 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_div_1;
      View techCardRzDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRzDiv1 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_div_2;
      View techCardRzDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRzDiv2 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_div_3;
      View techCardRzDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRzDiv3 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_layout;
      // findChildViewById returns a generic type, so the cast to ASFrameLayout happens at this
      // assignment. If the view with tech_card_rz_layout has another class, a ClassCastException
      // is thrown here instead of the missing-view error. The same holds for every typed lookup in
      // this method.
      ASFrameLayout techCardRzLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardRzLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_score_layout;
      LinearLayout techCardScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardScoreLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_text_order_num;
      TextView techCardTextOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextOrderNum == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_age;
      TextView techCardTvAge = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvAge == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_desc;
      TextView techCardTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvDesc == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_distance;
      TextView techCardTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvDistance == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_name;
      // MyBoldTextView is the only non-platform text type among the fields. The view with
      // tech_card_tv_name must therefore be of that class or a subclass.
      MyBoldTextView techCardTvName = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvName == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_native_place;
      TextView techCardTvNativePlace = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvNativePlace == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_rz_3;
      TextView techCardTvRz3 = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvRz3 == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_rz_4;
      TextView techCardTvRz4 = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvRz4 == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_score;
      TextView techCardTvScore = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvScore == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_type;
      TextView techCardTvType = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvType == null) {
        break missingId;
      }

      id = R.id.tech_card_type_line;
      // This is the last lookup; reaching the return below means all twenty-six children were
      // found.
      View techCardTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (techCardTypeLine == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. A layout whose root has another type throws
      // ClassCastException here.
      return new LayoutFragmentTechCardBinding((FrameLayout) rootView, techCardAheadHours,
          techCardAheadHoursLayout, techCardAheadHoursTextview, techCardAttributeRecyclerview,
          techCardIvIcon, techCardIvIconBottomShade, techCardNativePlaceLine, techCardRz1,
          techCardRz2, techCardRz3, techCardRzDiv1, techCardRzDiv2, techCardRzDiv3,
          techCardRzLayout, techCardScoreLayout, techCardTextOrderNum, techCardTvAge, techCardTvDesc,
          techCardTvDistance, techCardTvName, techCardTvNativePlace, techCardTvRz3, techCardTvRz4,
          techCardTvScore, techCardTvType, techCardTypeLine);
    }
    // Reached only through a break, with id holding the first id that was not found. Example: if
    // tech_card_tv_score is the only absent view, the twenty-three lookups before it succeed and
    // id holds its id. The message then ends with its full resource name, of the form
    // package:id/tech_card_tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

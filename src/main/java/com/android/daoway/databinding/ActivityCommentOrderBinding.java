/*
 * Binds the views of the activity_comment_order layout to typed final fields, so callers can reach
 * them without repeated id lookups. Callers start from one of the two inflate methods, which
 * inflate the layout and hand its root to bind, or call bind directly on a root view they already
 * hold. bind looks up all 27 required child ids in a fixed order and calls the private constructor
 * only when every one is found, so a returned instance never has a null field. If any id is
 * absent, bind throws instead of returning a partial binding, naming the first id that is missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyBoldTextView;
import com.android.view.MyImageView;
import com.android.view.ratingbar.AndRatingBar;

/**
 * Holds one reference per required view plus the root. The fields are final and set once, so each
 * keeps pointing at the same view object for the life of the binding, even if the view tree
 * changes later.
 */
public final class ActivityCommentOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it was given to LinearLayout, so
   * the layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the camel-case form of the id bind looks it up under. For example,
   * comment_image_del_1 becomes commentImageDel1, while ratingBar1 keeps its id unchanged.
   */
  @NonNull
  public final RelativeLayout appTitleLayout;

  /**
   * The four commentImage fields and the four commentImageDel fields come from eight separate ids,
   * so they are independent views; this class ties no behaviour between them by number.
   */
  @NonNull
  public final ImageView commentImage1;

  @NonNull
  public final ImageView commentImage2;

  @NonNull
  public final ImageView commentImage3;

  @NonNull
  public final ImageView commentImage4;

  @NonNull
  public final ImageView commentImageDel1;

  @NonNull
  public final ImageView commentImageDel2;

  @NonNull
  public final ImageView commentImageDel3;

  @NonNull
  public final ImageView commentImageDel4;

  @NonNull
  public final HorizontalScrollView commentImageLayout;

  @NonNull
  public final TextView commentOrderBtnAnonymous;

  @NonNull
  public final ImageView commentOrderBtnBack2;

  @NonNull
  public final TextView commentOrderBtnSubmit2;

  @NonNull
  public final MultipleTextViewGroup commentOrderMtvg;

  @NonNull
  public final RecyclerView commentOrderRecyclerview;

  @NonNull
  public final TextView commentOrderTvTitle;

  @NonNull
  public final TextView commentPriceName;

  @NonNull
  public final MyImageView commentServiceImg;

  @NonNull
  public final MyBoldTextView commentServiceName;

  @NonNull
  public final ImageView commentTechIvPhoto;

  @NonNull
  public final LinearLayout commentTechLayout;

  @NonNull
  public final MultipleTextViewGroup commentTechMtvg;

  @NonNull
  public final RecyclerView commentTechRecyclerview;

  @NonNull
  public final MyBoldTextView commentTechTvName;

  @NonNull
  public final TextView commentTechTvSm;

  @NonNull
  public final AndRatingBar ratingBar1;

  @NonNull
  public final MyBoldTextView ratingbarText;

  private ActivityCommentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView commentImage1,
      @NonNull ImageView commentImage2, @NonNull ImageView commentImage3,
      @NonNull ImageView commentImage4, @NonNull ImageView commentImageDel1,
      @NonNull ImageView commentImageDel2, @NonNull ImageView commentImageDel3,
      @NonNull ImageView commentImageDel4, @NonNull HorizontalScrollView commentImageLayout,
      @NonNull TextView commentOrderBtnAnonymous, @NonNull ImageView commentOrderBtnBack2,
      @NonNull TextView commentOrderBtnSubmit2, @NonNull MultipleTextViewGroup commentOrderMtvg,
      @NonNull RecyclerView commentOrderRecyclerview, @NonNull TextView commentOrderTvTitle,
      @NonNull TextView commentPriceName, @NonNull MyImageView commentServiceImg,
      @NonNull MyBoldTextView commentServiceName, @NonNull ImageView commentTechIvPhoto,
      @NonNull LinearLayout commentTechLayout, @NonNull MultipleTextViewGroup commentTechMtvg,
      @NonNull RecyclerView commentTechRecyclerview, @NonNull MyBoldTextView commentTechTvName,
      @NonNull TextView commentTechTvSm, @NonNull AndRatingBar ratingBar1,
      @NonNull MyBoldTextView ratingbarText) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.commentImage1 = commentImage1;
    this.commentImage2 = commentImage2;
    this.commentImage3 = commentImage3;
    this.commentImage4 = commentImage4;
    this.commentImageDel1 = commentImageDel1;
    this.commentImageDel2 = commentImageDel2;
    this.commentImageDel3 = commentImageDel3;
    this.commentImageDel4 = commentImageDel4;
    this.commentImageLayout = commentImageLayout;
    this.commentOrderBtnAnonymous = commentOrderBtnAnonymous;
    this.commentOrderBtnBack2 = commentOrderBtnBack2;
    this.commentOrderBtnSubmit2 = commentOrderBtnSubmit2;
    this.commentOrderMtvg = commentOrderMtvg;
    this.commentOrderRecyclerview = commentOrderRecyclerview;
    this.commentOrderTvTitle = commentOrderTvTitle;
    this.commentPriceName = commentPriceName;
    this.commentServiceImg = commentServiceImg;
    this.commentServiceName = commentServiceName;
    this.commentTechIvPhoto = commentTechIvPhoto;
    this.commentTechLayout = commentTechLayout;
    this.commentTechMtvg = commentTechMtvg;
    this.commentTechRecyclerview = commentTechRecyclerview;
    this.commentTechTvName = commentTechTvName;
    this.commentTechTvSm = commentTechTvSm;
    this.ratingBar1 = ratingBar1;
    this.ratingbarText = ratingbarText;
  }

  /**
   * Returns the LinearLayout that bind was given, the same object on every call; no new view is
   * made.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and nothing is attached; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityCommentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: with true, inflate would return
    // parent instead of the layout root, and bind would search and cast the wrong view. Passing
    // parent still gives the root layout params built for that parent's type.
    View root = inflater.inflate(R.layout.activity_comment_order, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the root is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the layout's ids, not only one produced by inflate. Lookups
   * run from app_title_layout to ratingbar_text and stop at the first null, so only one missing id
   * is reported even when several are absent.
   */
  @NonNull
  public static ActivityCommentOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for all failures. Each break skips the constructor call
    // and lands at the error code below, with id still holding the lookup that failed. For
    // example, if comment_image_3 is missing, the checks for app_title_layout, comment_image_1 and
    // comment_image_2 pass, id is then set to comment_image_3, and that name is reported.
    missingId: {
      id = R.id.app_title_layout;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. The result is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException rather than with the missing-view error.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.comment_image_1;
      ImageView commentImage1 = ViewBindings.findChildViewById(rootView, id);
      if (commentImage1 == null) {
        break missingId;
      }

      id = R.id.comment_image_2;
      ImageView commentImage2 = ViewBindings.findChildViewById(rootView, id);
      if (commentImage2 == null) {
        break missingId;
      }

      id = R.id.comment_image_3;
      ImageView commentImage3 = ViewBindings.findChildViewById(rootView, id);
      if (commentImage3 == null) {
        break missingId;
      }

      id = R.id.comment_image_4;
      ImageView commentImage4 = ViewBindings.findChildViewById(rootView, id);
      if (commentImage4 == null) {
        break missingId;
      }

      id = R.id.comment_image_del_1;
      ImageView commentImageDel1 = ViewBindings.findChildViewById(rootView, id);
      if (commentImageDel1 == null) {
        break missingId;
      }

      id = R.id.comment_image_del_2;
      ImageView commentImageDel2 = ViewBindings.findChildViewById(rootView, id);
      if (commentImageDel2 == null) {
        break missingId;
      }

      id = R.id.comment_image_del_3;
      ImageView commentImageDel3 = ViewBindings.findChildViewById(rootView, id);
      if (commentImageDel3 == null) {
        break missingId;
      }

      id = R.id.comment_image_del_4;
      ImageView commentImageDel4 = ViewBindings.findChildViewById(rootView, id);
      if (commentImageDel4 == null) {
        break missingId;
      }

      id = R.id.comment_image_layout;
      HorizontalScrollView commentImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentImageLayout == null) {
        break missingId;
      }

      id = R.id.comment_order_btn_anonymous;
      TextView commentOrderBtnAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (commentOrderBtnAnonymous == null) {
        break missingId;
      }

      id = R.id.comment_order_btn_back2;
      ImageView commentOrderBtnBack2 = ViewBindings.findChildViewById(rootView, id);
      if (commentOrderBtnBack2 == null) {
        break missingId;
      }

      id = R.id.comment_order_btn_submit2;
      TextView commentOrderBtnSubmit2 = ViewBindings.findChildViewById(rootView, id);
      if (commentOrderBtnSubmit2 == null) {
        break missingId;
      }

      id = R.id.comment_order_mtvg;
      MultipleTextViewGroup commentOrderMtvg = ViewBindings.findChildViewById(rootView, id);
      if (commentOrderMtvg == null) {
        break missingId;
      }

      id = R.id.comment_order_recyclerview;
      RecyclerView commentOrderRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commentOrderRecyclerview == null) {
        break missingId;
      }

      id = R.id.comment_order_tv_title;
      TextView commentOrderTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentOrderTvTitle == null) {
        break missingId;
      }

      id = R.id.comment_price_name;
      TextView commentPriceName = ViewBindings.findChildViewById(rootView, id);
      if (commentPriceName == null) {
        break missingId;
      }

      id = R.id.comment_service_img;
      MyImageView commentServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (commentServiceImg == null) {
        break missingId;
      }

      id = R.id.comment_service_name;
      MyBoldTextView commentServiceName = ViewBindings.findChildViewById(rootView, id);
      if (commentServiceName == null) {
        break missingId;
      }

      id = R.id.comment_tech_iv_photo;
      ImageView commentTechIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (commentTechIvPhoto == null) {
        break missingId;
      }

      id = R.id.comment_tech_layout;
      LinearLayout commentTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTechLayout == null) {
        break missingId;
      }

      id = R.id.comment_tech_mtvg;
      MultipleTextViewGroup commentTechMtvg = ViewBindings.findChildViewById(rootView, id);
      if (commentTechMtvg == null) {
        break missingId;
      }

      id = R.id.comment_tech_recyclerview;
      RecyclerView commentTechRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commentTechRecyclerview == null) {
        break missingId;
      }

      id = R.id.comment_tech_tv_name;
      MyBoldTextView commentTechTvName = ViewBindings.findChildViewById(rootView, id);
      if (commentTechTvName == null) {
        break missingId;
      }

      id = R.id.comment_tech_tv_sm;
      TextView commentTechTvSm = ViewBindings.findChildViewById(rootView, id);
      if (commentTechTvSm == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      AndRatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      // This is the last of the 27 checks; passing it means every required child was found.
      id = R.id.ratingbar_text;
      MyBoldTextView ratingbarText = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to LinearLayout happens here, after all
      // lookups, so a root of another type passes every id check and then fails with
      // ClassCastException instead of the missing-view message.
      return new ActivityCommentOrderBinding((LinearLayout) rootView, appTitleLayout, commentImage1,
          commentImage2, commentImage3, commentImage4, commentImageDel1, commentImageDel2,
          commentImageDel3, commentImageDel4, commentImageLayout, commentOrderBtnAnonymous,
          commentOrderBtnBack2, commentOrderBtnSubmit2, commentOrderMtvg, commentOrderRecyclerview,
          commentOrderTvTitle, commentPriceName, commentServiceImg, commentServiceName,
          commentTechIvPhoto, commentTechLayout, commentTechMtvg, commentTechRecyclerview,
          commentTechTvName, commentTechTvSm, ratingBar1, ratingbarText);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the @NonNull on bind's result holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feedback_order_new layout, whose nine required children include two
 * EditTexts, three ImageViews, a submit Button and a TextView under a root LinearLayout. inflate
 * builds the view tree from the layout resource and passes the root to bind; bind resolves each
 * child id in declaration order and only then calls the private constructor, so every public field
 * of a returned binding is non-null. Any absent id aborts binding with a NullPointerException
 * naming that id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * 反馈订单
 */
public final class ActivityFeedbackOrderNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView feedbackBtnBack;

  @NonNull
  public final Button feedbackBtnSubmit;

  @NonNull
  public final EditText feedbackEtInput;

  @NonNull
  public final EditText feedbackEtOrderId;

  @NonNull
  public final ImageView feedbackIvPic1;

  @NonNull
  public final ImageView feedbackIvPic2;

  @NonNull
  public final ImageView feedbackIvPic3;

  @NonNull
  public final TextView feedbackTvTarget;

  /**
   * Takes the views already found by bind and stores them; it performs no lookups or checks of its
   * own.
   */
  private ActivityFeedbackOrderNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView feedbackBtnBack,
      @NonNull Button feedbackBtnSubmit, @NonNull EditText feedbackEtInput,
      @NonNull EditText feedbackEtOrderId, @NonNull ImageView feedbackIvPic1,
      @NonNull ImageView feedbackIvPic2, @NonNull ImageView feedbackIvPic3,
      @NonNull TextView feedbackTvTarget) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.feedbackBtnBack = feedbackBtnBack;
    this.feedbackBtnSubmit = feedbackBtnSubmit;
    this.feedbackEtInput = feedbackEtInput;
    this.feedbackEtOrderId = feedbackEtOrderId;
    this.feedbackIvPic1 = feedbackIvPic1;
    this.feedbackIvPic2 = feedbackIvPic2;
    this.feedbackIvPic3 = feedbackIvPic3;
    this.feedbackTvTarget = feedbackTvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackOrderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root receives no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackOrderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added only when attachToParent is set; a true flag
    // with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_feedback_order_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackOrderNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception
    // below; reaching the return means all nine lookups succeeded.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.feedback_btn_back;
      ImageView feedbackBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtnBack == null) {
        break missingId;
      }

      id = R.id.feedback_btn_submit;
      Button feedbackBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtnSubmit == null) {
        break missingId;
      }

      id = R.id.feedback_et_input;
      EditText feedbackEtInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtInput == null) {
        break missingId;
      }

      id = R.id.feedback_et_order_id;
      EditText feedbackEtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtOrderId == null) {
        break missingId;
      }

      // The three picture slots are looked up one by one; if feedback_iv_pic_2 is missing while
      // pic_1 exists, id holds R.id.feedback_iv_pic_2 at the break and feedback_iv_pic_3 and
      // feedback_tv_target are never searched, so the message names pic_2 even if later views are
      // also absent.
      id = R.id.feedback_iv_pic_1;
      ImageView feedbackIvPic1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIvPic1 == null) {
        break missingId;
      }

      id = R.id.feedback_iv_pic_2;
      ImageView feedbackIvPic2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIvPic2 == null) {
        break missingId;
      }

      id = R.id.feedback_iv_pic_3;
      ImageView feedbackIvPic3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIvPic3 == null) {
        break missingId;
      }

      id = R.id.feedback_tv_target;
      TextView feedbackTvTarget = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTvTarget == null) {
        break missingId;
      }

      return new ActivityFeedbackOrderNewBinding((LinearLayout) rootView, appTitleLayout,
          feedbackBtnBack, feedbackBtnSubmit, feedbackEtInput, feedbackEtOrderId, feedbackIvPic1,
          feedbackIvPic2, feedbackIvPic3, feedbackTvTarget);
    }
    // The name comes from the root view's Resources, in package:type/entry form, such as one
    // ending in id/feedback_iv_pic_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feedback layout: a root LinearLayout, a title RelativeLayout, a back
 * ImageView, a submit Button, an input EditText, a RecyclerView and a hint TextView. inflate
 * creates the view tree and hands it to bind, which looks up the six child ids in a fixed order
 * and stops at the first one that is missing. Callers hold the returned object and reach the views
 * through its public final fields, which are set once in the private constructor and never
 * reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * 意见反馈
 */
public final class ActivityFeedbackBinding implements ViewBinding {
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
  public final RecyclerView feedbackPicRecyclerview;

  @NonNull
  public final TextView feedbackTvHint;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView feedbackBtnBack,
      @NonNull Button feedbackBtnSubmit, @NonNull EditText feedbackEtInput,
      @NonNull RecyclerView feedbackPicRecyclerview, @NonNull TextView feedbackTvHint) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.feedbackBtnBack = feedbackBtnBack;
    this.feedbackBtnSubmit = feedbackBtnSubmit;
    this.feedbackEtInput = feedbackEtInput;
    this.feedbackPicRecyclerview = feedbackPicRecyclerview;
    this.feedbackTvHint = feedbackTvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since parent.addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws only after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed;
      // for example if feedback_et_input is absent, the back view and submit button are found, id
      // ends as R.id.feedback_et_input and the later RecyclerView and hint lookups never run.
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

      id = R.id.feedback_pic_recyclerview;
      RecyclerView feedbackPicRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPicRecyclerview == null) {
        break missingId;
      }

      id = R.id.feedback_tv_hint;
      TextView feedbackTvHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTvHint == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, appTitleLayout, feedbackBtnBack,
          feedbackBtnSubmit, feedbackEtInput, feedbackPicRecyclerview, feedbackTvHint);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message shows the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_modify_phone layout so that callers do not look
 * each one up by id. A caller either goes through an inflate overload, which inflates the layout
 * and passes the new tree to bind, or calls bind directly on a tree that is already inflated. bind
 * looks up thirteen required child ids in a fixed order. Only when every lookup succeeds does it
 * build the binding through the private constructor; otherwise it throws and names the first id
 * that was absent. Apart from the view references, the binding holds no state.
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
import com.android.view.MyBoldTextView;

/**
 * The constructor is private, so instances come only from bind, and every field of a live binding
 * refers to a view that was found.
 */
public final class ActivityModifyPhoneBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It is kept private and reached only through getRoot,
   * which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView mpBtnBack;

  @NonNull
  public final TextView mpBtnGetVerify;

  @NonNull
  public final Button mpBtnSubmit;

  @NonNull
  public final EditText mpEtNewPhone;

  @NonNull
  public final EditText mpEtVerifyCode;

  @NonNull
  public final ImageView mpIvStepArrow;

  @NonNull
  public final TextView mpTvMsg;

  @NonNull
  public final MyBoldTextView mpTvOldPhone;

  @NonNull
  public final MyBoldTextView mpTvStep1;

  /**
   * Field names are the layout ids in camel case with the underscores dropped. For example,
   * mp_tv_step_1_1 becomes mpTvStep11, and mp_tv_step_2_1 becomes mpTvStep21.
   */
  @NonNull
  public final MyBoldTextView mpTvStep11;

  @NonNull
  public final MyBoldTextView mpTvStep2;

  @NonNull
  public final MyBoldTextView mpTvStep21;

  /**
   * The constructor only stores the views and does no checks of its own, so it depends on bind
   * passing views that are already non-null.
   */
  private ActivityModifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView mpBtnBack,
      @NonNull TextView mpBtnGetVerify, @NonNull Button mpBtnSubmit, @NonNull EditText mpEtNewPhone,
      @NonNull EditText mpEtVerifyCode, @NonNull ImageView mpIvStepArrow,
      @NonNull TextView mpTvMsg, @NonNull MyBoldTextView mpTvOldPhone,
      @NonNull MyBoldTextView mpTvStep1, @NonNull MyBoldTextView mpTvStep11,
      @NonNull MyBoldTextView mpTvStep2, @NonNull MyBoldTextView mpTvStep21) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.mpBtnBack = mpBtnBack;
    this.mpBtnGetVerify = mpBtnGetVerify;
    this.mpBtnSubmit = mpBtnSubmit;
    this.mpEtNewPhone = mpEtNewPhone;
    this.mpEtVerifyCode = mpEtVerifyCode;
    this.mpIvStepArrow = mpIvStepArrow;
    this.mpTvMsg = mpTvMsg;
    this.mpTvOldPhone = mpTvOldPhone;
    this.mpTvStep1 = mpTvStep1;
    this.mpTvStep11 = mpTvStep11;
    this.mpTvStep2 = mpTvStep2;
    this.mpTvStep21 = mpTvStep21;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container from which to build the root's layout
    // params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, because inflating with attach set to true would
    // return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block works as a chain of early exits. Any failed lookup breaks to the error
    // path below, and id still holds the id that failed.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.mp_btn_back;
      ImageView mpBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (mpBtnBack == null) {
        break missingId;
      }

      id = R.id.mp_btn_get_verify;
      TextView mpBtnGetVerify = ViewBindings.findChildViewById(rootView, id);
      if (mpBtnGetVerify == null) {
        break missingId;
      }

      id = R.id.mp_btn_submit;
      Button mpBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mpBtnSubmit == null) {
        break missingId;
      }

      id = R.id.mp_et_new_phone;
      EditText mpEtNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (mpEtNewPhone == null) {
        break missingId;
      }

      id = R.id.mp_et_verify_code;
      EditText mpEtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (mpEtVerifyCode == null) {
        break missingId;
      }

      id = R.id.mp_iv_step_arrow;
      ImageView mpIvStepArrow = ViewBindings.findChildViewById(rootView, id);
      if (mpIvStepArrow == null) {
        break missingId;
      }

      id = R.id.mp_tv_msg;
      TextView mpTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (mpTvMsg == null) {
        break missingId;
      }

      id = R.id.mp_tv_old_phone;
      MyBoldTextView mpTvOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (mpTvOldPhone == null) {
        break missingId;
      }

      id = R.id.mp_tv_step_1;
      MyBoldTextView mpTvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (mpTvStep1 == null) {
        break missingId;
      }

      id = R.id.mp_tv_step_1_1;
      MyBoldTextView mpTvStep11 = ViewBindings.findChildViewById(rootView, id);
      if (mpTvStep11 == null) {
        break missingId;
      }

      id = R.id.mp_tv_step_2;
      MyBoldTextView mpTvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (mpTvStep2 == null) {
        break missingId;
      }

      id = R.id.mp_tv_step_2_1;
      MyBoldTextView mpTvStep21 = ViewBindings.findChildViewById(rootView, id);
      if (mpTvStep21 == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed. The root is cast to
      // LinearLayout without a check, so a root of any other type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityModifyPhoneBinding((LinearLayout) rootView, appTitleLayout, mpBtnBack,
          mpBtnGetVerify, mpBtnSubmit, mpEtNewPhone, mpEtVerifyCode, mpIvStepArrow, mpTvMsg,
          mpTvOldPhone, mpTvStep1, mpTvStep11, mpTvStep2, mpTvStep21);
    }
    // Example: if mp_btn_submit is absent, the first three lookups pass and the fourth breaks with
    // id equal to R.id.mp_btn_submit. getResourceName turns that id into a name of the form
    // package:id/mp_btn_submit, and the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, not later when a field holding null
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

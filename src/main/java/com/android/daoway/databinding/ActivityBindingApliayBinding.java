/*
 * Binds the views of the activity_binding_apliay layout into public final fields: a RelativeLayout
 * root with four EditTexts, three Buttons, one ImageView and one RelativeLayout. Both inflate
 * overloads create the root view and pass it to bind. bind resolves the nine ids one after another
 * and constructs the binding only once every lookup has returned a view. If any is absent, the
 * first absent id is turned into its resource name and reported in a NullPointerException, so no
 * half-filled binding is ever returned.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityBindingApliayBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed through getRoot rather than as a public field. bind casts it
   * to RelativeLayout only after all nine children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView apBtnBack;

  @NonNull
  public final EditText apNameEt;

  @NonNull
  public final EditText apNameEtName;

  @NonNull
  public final EditText apPhoneNum;

  @NonNull
  public final Button apPhoneNumBtn;

  @NonNull
  public final EditText apPhoneNumCode;

  @NonNull
  public final Button apSendVoiceBtn;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final Button bindingApBtn;

  private ActivityBindingApliayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView apBtnBack, @NonNull EditText apNameEt, @NonNull EditText apNameEtName,
      @NonNull EditText apPhoneNum, @NonNull Button apPhoneNumBtn, @NonNull EditText apPhoneNumCode,
      @NonNull Button apSendVoiceBtn, @NonNull RelativeLayout appTitleLayout,
      @NonNull Button bindingApBtn) {
    this.rootView = rootView;
    this.apBtnBack = apBtnBack;
    this.apNameEt = apNameEt;
    this.apNameEtName = apNameEtName;
    this.apPhoneNum = apPhoneNum;
    this.apPhoneNumBtn = apPhoneNumBtn;
    this.apPhoneNumCode = apPhoneNumCode;
    this.apSendVoiceBtn = apSendVoiceBtn;
    this.appTitleLayout = appTitleLayout;
    this.bindingApBtn = bindingApBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingApliayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. With no parent, the root's own layout parameters
    // from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingApliayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here because passing it through would make inflate return
    // the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_binding_apliay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingApliayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, with both
      // ap_btn_back and binding_ap_btn gone, only ap_btn_back appears in the message.
      id = R.id.ap_btn_back;
      ImageView apBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (apBtnBack == null) {
        break missingId;
      }

      id = R.id.ap_name_et;
      EditText apNameEt = ViewBindings.findChildViewById(rootView, id);
      if (apNameEt == null) {
        break missingId;
      }

      id = R.id.ap_name_et_name;
      EditText apNameEtName = ViewBindings.findChildViewById(rootView, id);
      if (apNameEtName == null) {
        break missingId;
      }

      id = R.id.ap_phone_num;
      EditText apPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (apPhoneNum == null) {
        break missingId;
      }

      id = R.id.ap_phone_num_btn;
      Button apPhoneNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (apPhoneNumBtn == null) {
        break missingId;
      }

      id = R.id.ap_phone_num_code;
      EditText apPhoneNumCode = ViewBindings.findChildViewById(rootView, id);
      if (apPhoneNumCode == null) {
        break missingId;
      }

      id = R.id.ap_send_voice_btn;
      Button apSendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (apSendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.binding_ap_btn;
      Button bindingApBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindingApBtn == null) {
        break missingId;
      }

      // The cast cannot fail for lack of a view, but it throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new ActivityBindingApliayBinding((RelativeLayout) rootView, apBtnBack, apNameEt,
          apNameEtName, apPhoneNum, apPhoneNumBtn, apPhoneNumCode, apSendVoiceBtn, appTitleLayout,
          bindingApBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

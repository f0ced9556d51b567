/*
 * Binds an inflated address-form layout to typed view fields so callers reach each widget without
 * their own lookups. Callers either use one of the two inflate methods or pass an existing root to
 * bind. Both paths end in bind, which resolves each child by resource id in a fixed order and
 * hands the results to the private constructor. The object holds only final references, so it
 * reflects the view tree as it was when bound. A layout lacking any required id yields no binding,
 * because bind throws instead.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldButton;
import com.android.view.MyBoldTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; each field is set
 * once in the constructor and never reassigned.
 */
public final class ActivityUsuallyAddressBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bsDialogContentLayout refers to this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressBtnClose;

  @NonNull
  public final MyBoldButton addressBtnSave;

  @NonNull
  public final LinearLayout addressCodeVerifyLayout;

  @NonNull
  public final TextView addressCodeVerifyTip;

  @NonNull
  public final TextView addressEditBtnGetCode;

  @NonNull
  public final TextView addressEditBtnSelectContact;

  @NonNull
  public final EditText addressEditCodeVerify;

  @NonNull
  public final EditText addressEditDoorNum;

  @NonNull
  public final EditText addressEditName;

  @NonNull
  public final EditText addressEditPhone;

  @NonNull
  public final MyBoldTextView addressEditTvCommunity;

  @NonNull
  public final TextView addressEditTvCommunityTitle;

  @NonNull
  public final MyBoldTextView addressTvTitle;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and getRoot()
   * give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final TextView buyContactGender1;

  @NonNull
  public final TextView buyContactGender2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling.
   */
  private ActivityUsuallyAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressBtnClose, @NonNull MyBoldButton addressBtnSave,
      @NonNull LinearLayout addressCodeVerifyLayout, @NonNull TextView addressCodeVerifyTip,
      @NonNull TextView addressEditBtnGetCode, @NonNull TextView addressEditBtnSelectContact,
      @NonNull EditText addressEditCodeVerify, @NonNull EditText addressEditDoorNum,
      @NonNull EditText addressEditName, @NonNull EditText addressEditPhone,
      @NonNull MyBoldTextView addressEditTvCommunity, @NonNull TextView addressEditTvCommunityTitle,
      @NonNull MyBoldTextView addressTvTitle, @NonNull LinearLayout bsDialogContentLayout,
      @NonNull TextView buyContactGender1, @NonNull TextView buyContactGender2) {
    this.rootView = rootView;
    this.addressBtnClose = addressBtnClose;
    this.addressBtnSave = addressBtnSave;
    this.addressCodeVerifyLayout = addressCodeVerifyLayout;
    this.addressCodeVerifyTip = addressCodeVerifyTip;
    this.addressEditBtnGetCode = addressEditBtnGetCode;
    this.addressEditBtnSelectContact = addressEditBtnSelectContact;
    this.addressEditCodeVerify = addressEditCodeVerify;
    this.addressEditDoorNum = addressEditDoorNum;
    this.addressEditName = addressEditName;
    this.addressEditPhone = addressEditPhone;
    this.addressEditTvCommunity = addressEditTvCommunity;
    this.addressEditTvCommunityTitle = addressEditTvCommunityTitle;
    this.addressTvTitle = addressTvTitle;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.buyContactGender1 = buyContactGender1;
    this.buyContactGender2 = buyContactGender2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is not placed in any view group.
   */
  @NonNull
  public static ActivityUsuallyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsuallyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. That way
    // parent only supplies LayoutParams, and the returned view is the layout root rather than
    // parent. The view is added by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_usually_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, but the root must be a LinearLayout or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityUsuallyAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id that failed, and only
    // the first missing view in this order is reported. For example, if address_btn_close exists
    // but address_btn_save does not, id equals R.id.address_btn_save when control leaves the
    // block.
    missingId: {
      id = R.id.address_btn_close;
      ImageView addressBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (addressBtnClose == null) {
        break missingId;
      }

      id = R.id.address_btn_save;
      MyBoldButton addressBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (addressBtnSave == null) {
        break missingId;
      }

      id = R.id.address_code_verify_layout;
      LinearLayout addressCodeVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressCodeVerifyLayout == null) {
        break missingId;
      }

      id = R.id.address_code_verify_tip;
      TextView addressCodeVerifyTip = ViewBindings.findChildViewById(rootView, id);
      if (addressCodeVerifyTip == null) {
        break missingId;
      }

      id = R.id.address_edit_btn_get_code;
      TextView addressEditBtnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (addressEditBtnGetCode == null) {
        break missingId;
      }

      id = R.id.address_edit_btn_select_contact;
      TextView addressEditBtnSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (addressEditBtnSelectContact == null) {
        break missingId;
      }

      id = R.id.address_edit_code_verify;
      EditText addressEditCodeVerify = ViewBindings.findChildViewById(rootView, id);
      if (addressEditCodeVerify == null) {
        break missingId;
      }

      id = R.id.address_edit_door_num;
      EditText addressEditDoorNum = ViewBindings.findChildViewById(rootView, id);
      if (addressEditDoorNum == null) {
        break missingId;
      }

      id = R.id.address_edit_name;
      EditText addressEditName = ViewBindings.findChildViewById(rootView, id);
      if (addressEditName == null) {
        break missingId;
      }

      id = R.id.address_edit_phone;
      EditText addressEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressEditPhone == null) {
        break missingId;
      }

      id = R.id.address_edit_tv_community;
      MyBoldTextView addressEditTvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTvCommunity == null) {
        break missingId;
      }

      id = R.id.address_edit_tv_community_title;
      TextView addressEditTvCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTvCommunityTitle == null) {
        break missingId;
      }

      id = R.id.address_tv_title;
      MyBoldTextView addressTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTvTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast instead of by
      // lookup, and this step cannot break out.
      LinearLayout bsDialogContentLayout = (LinearLayout) rootView;

      id = R.id.buy_contact_gender_1;
      TextView buyContactGender1 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender1 == null) {
        break missingId;
      }

      id = R.id.buy_contact_gender_2;
      TextView buyContactGender2 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender2 == null) {
        break missingId;
      }

      return new ActivityUsuallyAddressBinding((LinearLayout) rootView, addressBtnClose,
          addressBtnSave, addressCodeVerifyLayout, addressCodeVerifyTip, addressEditBtnGetCode,
          addressEditBtnSelectContact, addressEditCodeVerify, addressEditDoorNum, addressEditName,
          addressEditPhone, addressEditTvCommunity, addressEditTvCommunityTitle, addressTvTitle,
          bsDialogContentLayout, buyContactGender1, buyContactGender2);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the absent id
    // by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

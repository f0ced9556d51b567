/*
 * Binds the views of dialog_buy_address_layout: a FrameLayout root that holds LinearLayout
 * sections, a RecyclerView, four EditTexts, plain TextViews, MyBoldTextViews and an ImageView.
 * inflate builds the tree and passes the root to bind. bind runs nineteen child lookups in a fixed
 * order and stops with a NullPointerException naming the first id it cannot find. The holder
 * exposes each view as a final field, and the root object appears twice, as rootView and as
 * bsDialogContentLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogBuyAddressLayoutBinding implements ViewBinding {
  /**
   * The object returned by getRoot. bsDialogContentLayout holds the same object.
   */
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Typed as MyBoldTextView, so the layout must declare this id on that class or bind fails on the
   * cast.
   */
  @NonNull
  public final MyBoldTextView addressEditTvCommunity;

  @NonNull
  public final TextView addressEditTvCommunityTitle;

  /**
   * Not a separate child: bind assigns the root itself here, so changes through this field and
   * through getRoot act on one view.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final MyBoldTextView buyAddressBtnCreate;

  @NonNull
  public final MyBoldTextView buyAddressBtnUser;

  @NonNull
  public final MyBoldTextView buyAddressCreateBtnSave;

  @NonNull
  public final LinearLayout buyAddressCreateLayout;

  @NonNull
  public final LinearLayout buyAddressUserLayout;

  /**
   * Only located here. bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView buyAddressUserRecyclerview;

  @NonNull
  public final ImageView buyBtnClose;

  @NonNull
  public final TextView buyContactGender1;

  @NonNull
  public final TextView buyContactGender2;

  private DialogBuyAddressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressCodeVerifyLayout, @NonNull TextView addressCodeVerifyTip,
      @NonNull TextView addressEditBtnGetCode, @NonNull TextView addressEditBtnSelectContact,
      @NonNull EditText addressEditCodeVerify, @NonNull EditText addressEditDoorNum,
      @NonNull EditText addressEditName, @NonNull EditText addressEditPhone,
      @NonNull MyBoldTextView addressEditTvCommunity,
      @NonNull TextView addressEditTvCommunityTitle,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull MyBoldTextView buyAddressBtnCreate,
      @NonNull MyBoldTextView buyAddressBtnUser,
      @NonNull MyBoldTextView buyAddressCreateBtnSave,
      @NonNull LinearLayout buyAddressCreateLayout, @NonNull LinearLayout buyAddressUserLayout,
      @NonNull RecyclerView buyAddressUserRecyclerview, @NonNull ImageView buyBtnClose,
      @NonNull TextView buyContactGender1, @NonNull TextView buyContactGender2) {
    this.rootView = rootView;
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
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.buyAddressBtnCreate = buyAddressBtnCreate;
    this.buyAddressBtnUser = buyAddressBtnUser;
    this.buyAddressCreateBtnSave = buyAddressCreateBtnSave;
    this.buyAddressCreateLayout = buyAddressCreateLayout;
    this.buyAddressUserLayout = buyAddressUserLayout;
    this.buyAddressUserRecyclerview = buyAddressUserRecyclerview;
    this.buyBtnClose = buyBtnClose;
    this.buyContactGender1 = buyContactGender1;
    this.buyContactGender2 = buyContactGender2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the inflated root itself. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_buy_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyAddressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. With both address_code_verify_tip
      // and buy_btn_close absent, only address_code_verify_tip reaches the message, because the
      // chain stops at the second lookup.
      id = R.id.address_code_verify_layout;
      LinearLayout addressCodeVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressCodeVerifyLayout == null) {
        break missingId;
      }

      // Each step first stores the id and then searches for it, so a break at any step leaves id
      // naming exactly that step's view.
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
      // The generic result is cast on assignment, so a view with this id of another class throws
      // ClassCastException rather than producing null.
      MyBoldTextView addressEditTvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTvCommunity == null) {
        break missingId;
      }

      id = R.id.address_edit_tv_community_title;
      TextView addressEditTvCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTvCommunityTitle == null) {
        break missingId;
      }

      // Uses the root directly instead of searching, since findChildViewById looks only below the
      // given view. This step assigns no id and can fail only through the cast.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      // Lookups resume after the root step. A missing view from here on still reports its own id,
      // because id is reassigned before each search.
      id = R.id.buy_address_btn_create;
      MyBoldTextView buyAddressBtnCreate = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressBtnCreate == null) {
        break missingId;
      }

      id = R.id.buy_address_btn_user;
      MyBoldTextView buyAddressBtnUser = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressBtnUser == null) {
        break missingId;
      }

      id = R.id.buy_address_create_btn_save;
      MyBoldTextView buyAddressCreateBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressCreateBtnSave == null) {
        break missingId;
      }

      id = R.id.buy_address_create_layout;
      LinearLayout buyAddressCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressCreateLayout == null) {
        break missingId;
      }

      id = R.id.buy_address_user_layout;
      LinearLayout buyAddressUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressUserLayout == null) {
        break missingId;
      }

      id = R.id.buy_address_user_recyclerview;
      // Typed as the androidx RecyclerView, so the layout must use that class for this id.
      RecyclerView buyAddressUserRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressUserRecyclerview == null) {
        break missingId;
      }

      id = R.id.buy_btn_close;
      ImageView buyBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnClose == null) {
        break missingId;
      }

      id = R.id.buy_contact_gender_1;
      TextView buyContactGender1 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender1 == null) {
        break missingId;
      }

      // Last required child. Only when it is found does control reach the constructor call;
      // otherwise the break skips it.
      id = R.id.buy_contact_gender_2;
      TextView buyContactGender2 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender2 == null) {
        break missingId;
      }

      // The root is cast once more for rootView and is also passed as bsDialogContentLayout, so
      // two constructor arguments refer to the same FrameLayout.
      return new DialogBuyAddressLayoutBinding((FrameLayout) rootView, addressCodeVerifyLayout,
          addressCodeVerifyTip, addressEditBtnGetCode, addressEditBtnSelectContact,
          addressEditCodeVerify, addressEditDoorNum, addressEditName, addressEditPhone,
          addressEditTvCommunity, addressEditTvCommunityTitle, bsDialogContentLayout,
          buyAddressBtnCreate, buyAddressBtnUser, buyAddressCreateBtnSave,
          buyAddressCreateLayout, buyAddressUserLayout, buyAddressUserRecyclerview, buyBtnClose,
          buyContactGender1, buyContactGender2);
    }
    // getResourceName turns the saved id into its full name. If, for example, only
    // buy_contact_gender_2 is missing, the message ends in id/buy_contact_gender_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

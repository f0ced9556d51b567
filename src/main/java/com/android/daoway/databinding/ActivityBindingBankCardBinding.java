/*
 * Binds the eighteen required child views of the activity_binding_bank_card layout, plus its
 * RelativeLayout root, into public final fields. The two inflate overloads differ only in whether
 * a parent supplies layout parameters and receives the view; both hand the root to bind. bind
 * walks the ids in a fixed order, stopping at the first one with no matching descendant, and
 * builds the binding only after all eighteen have been found. A failed lookup surfaces as a
 * NullPointerException whose message carries the resource name of that id. A view of the wrong
 * class surfaces as a ClassCastException at its assignment.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyVerticalScrollView;

public final class ActivityBindingBankCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its RelativeLayout type matches the cast in bind, which
   * throws ClassCastException for any other root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView bankBtnBack;

  @NonNull
  public final EditText bindingBankCardBranch;

  @NonNull
  public final Button bindingBankCardBtn;

  @NonNull
  public final EditText bindingBankCardEtCity;

  @NonNull
  public final RelativeLayout bindingBankCardLayout;

  /**
   * Typed Spinner, so the view under binding_bank_card_province_spinner must be a Spinner or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Spinner bindingBankCardProvinceSpinner;

  /**
   * Typed TextView, so the view under binding_bank_card_spinner must be a TextView or a subclass
   * of it. A plain Spinner there would fail the assignment in bind, since Spinner does not extend
   * TextView.
   */
  @NonNull
  public final TextView bindingBankCardSpinner;

  @NonNull
  public final EditText bindingBankNumEt;

  @NonNull
  public final EditText bindingNameEt;

  /**
   * Typed as the custom MyVerticalScrollView. The lookup in bind assigns to this class, so the
   * layout must use it or a subclass under buy_scrollview.
   */
  @NonNull
  public final MyVerticalScrollView buyScrollview;

  @NonNull
  public final EditText cardPhoneNum;

  @NonNull
  public final Button cardPhoneNumBtn;

  @NonNull
  public final EditText cardPhoneNumCode;

  @NonNull
  public final Button cardSendVoiceBtn;

  @NonNull
  public final TextView textBank;

  @NonNull
  public final TextView textBankBranch;

  @NonNull
  public final TextView textBankCity;

  /**
   * Takes nineteen arguments in the same order as the fields. Only bind calls this, after every
   * lookup has succeeded.
   */
  private ActivityBindingBankCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView bankBtnBack,
      @NonNull EditText bindingBankCardBranch, @NonNull Button bindingBankCardBtn,
      @NonNull EditText bindingBankCardEtCity, @NonNull RelativeLayout bindingBankCardLayout,
      @NonNull Spinner bindingBankCardProvinceSpinner, @NonNull TextView bindingBankCardSpinner,
      @NonNull EditText bindingBankNumEt, @NonNull EditText bindingNameEt,
      @NonNull MyVerticalScrollView buyScrollview, @NonNull EditText cardPhoneNum,
      @NonNull Button cardPhoneNumBtn, @NonNull EditText cardPhoneNumCode,
      @NonNull Button cardSendVoiceBtn, @NonNull TextView textBank,
      @NonNull TextView textBankBranch, @NonNull TextView textBankCity) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.bankBtnBack = bankBtnBack;
    this.bindingBankCardBranch = bindingBankCardBranch;
    this.bindingBankCardBtn = bindingBankCardBtn;
    this.bindingBankCardEtCity = bindingBankCardEtCity;
    this.bindingBankCardLayout = bindingBankCardLayout;
    this.bindingBankCardProvinceSpinner = bindingBankCardProvinceSpinner;
    this.bindingBankCardSpinner = bindingBankCardSpinner;
    this.bindingBankNumEt = bindingBankNumEt;
    this.bindingNameEt = bindingNameEt;
    this.buyScrollview = buyScrollview;
    this.cardPhoneNum = cardPhoneNum;
    this.cardPhoneNumBtn = cardPhoneNumBtn;
    this.cardPhoneNumCode = cardPhoneNumCode;
    this.cardSendVoiceBtn = cardSendVoiceBtn;
    this.textBank = textBank;
    this.textBankBranch = textBankBranch;
    this.textBankCity = textBankCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there is nothing to attach to and the root's layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but never attaching there keeps the returned view the layout root.
    // When attachToParent is true, the addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_binding_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    missingId: {
      // Each step first stores the id and then looks it up, so when a lookup returns null the
      // break leaves exactly that id for the error message below. Reordering these steps changes
      // which id is reported when several are missing.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.bank_btn_back;
      ImageView bankBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bankBtnBack == null) {
        break missingId;
      }

      id = R.id.binding_bank_card_branch;
      EditText bindingBankCardBranch = ViewBindings.findChildViewById(rootView, id);
      if (bindingBankCardBranch == null) {
        break missingId;
      }

      id = R.id.binding_bank_card_btn;
      Button bindingBankCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindingBankCardBtn == null) {
        break missingId;
      }

      id = R.id.binding_bank_card_et_city;
      EditText bindingBankCardEtCity = ViewBindings.findChildViewById(rootView, id);
      if (bindingBankCardEtCity == null) {
        break missingId;
      }

      id = R.id.binding_bank_card_layout;
      RelativeLayout bindingBankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindingBankCardLayout == null) {
        break missingId;
      }

      id = R.id.binding_bank_card_province_spinner;
      Spinner bindingBankCardProvinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bindingBankCardProvinceSpinner == null) {
        break missingId;
      }

      id = R.id.binding_bank_card_spinner;
      TextView bindingBankCardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bindingBankCardSpinner == null) {
        break missingId;
      }

      id = R.id.binding_bank_num_et;
      EditText bindingBankNumEt = ViewBindings.findChildViewById(rootView, id);
      if (bindingBankNumEt == null) {
        break missingId;
      }

      id = R.id.binding_name_et;
      EditText bindingNameEt = ViewBindings.findChildViewById(rootView, id);
      if (bindingNameEt == null) {
        break missingId;
      }

      id = R.id.buy_scrollview;
      MyVerticalScrollView buyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (buyScrollview == null) {
        break missingId;
      }

      id = R.id.card_phone_num;
      EditText cardPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoneNum == null) {
        break missingId;
      }

      id = R.id.card_phone_num_btn;
      Button cardPhoneNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoneNumBtn == null) {
        break missingId;
      }

      id = R.id.card_phone_num_code;
      EditText cardPhoneNumCode = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoneNumCode == null) {
        break missingId;
      }

      id = R.id.card_send_voice_btn;
      Button cardSendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardSendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.text_bank;
      TextView textBank = ViewBindings.findChildViewById(rootView, id);
      if (textBank == null) {
        break missingId;
      }

      id = R.id.text_bank_branch;
      TextView textBankBranch = ViewBindings.findChildViewById(rootView, id);
      if (textBankBranch == null) {
        break missingId;
      }

      id = R.id.text_bank_city;
      TextView textBankCity = ViewBindings.findChildViewById(rootView, id);
      if (textBankCity == null) {
        break missingId;
      }

      // Reached only if all eighteen lookups found a view. The cast to RelativeLayout is the last
      // check and throws ClassCastException if the layout's root has a different class.
      return new ActivityBindingBankCardBinding((RelativeLayout) rootView, appTitleLayout,
          bankBtnBack, bindingBankCardBranch, bindingBankCardBtn, bindingBankCardEtCity,
          bindingBankCardLayout, bindingBankCardProvinceSpinner, bindingBankCardSpinner,
          bindingBankNumEt, bindingNameEt, buyScrollview, cardPhoneNum, cardPhoneNumBtn,
          cardPhoneNumCode, cardSendVoiceBtn, textBank, textBankBranch, textBankCity);
    }
    // getResourceName gives the full package:type/entry name. For example, an absent
    // text_bank_city yields a message ending in :id/text_bank_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

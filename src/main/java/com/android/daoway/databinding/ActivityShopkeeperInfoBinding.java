/*
 * Wraps the shopkeeper info layout R.layout.activity_shopkeeper_info in an object holding its root
 * LinearLayout and twelve child views found by id. Both inflate overloads inflate without
 * attaching, add the root to parent only when asked, and hand it to bind. bind looks up the twelve
 * ids in a fixed order, leaves a labeled block at the first missing one, and throws a
 * NullPointerException carrying that id's resource name. The constructor is private, so every
 * instance has all fields non-null, and they stay fixed for its lifetime.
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
import com.android.view.MyImageView;

public final class ActivityShopkeeperInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  /**
   * Its id uses a me_ prefix, unlike the other ids here, but bind still requires it in this
   * layout. Renaming the id in the layout without changing the lookup makes bind throw.
   */
  @NonNull
  public final ImageView meBtnGoToVerify;

  @NonNull
  public final ImageView shopkeeperInfoBtnBack;

  /**
   * Typed EditText, so bind requires an EditText or subclass under shopkeeper_info_edit_nick.
   */
  @NonNull
  public final EditText shopkeeperInfoEditNick;

  /**
   * Declared TextView even though its name says edit, so any TextView subclass satisfies the
   * lookup. Callers get only TextView methods unless they cast.
   */
  @NonNull
  public final TextView shopkeeperInfoEditPhone;

  /**
   * MyImageView comes from com.android.view. The lookup demands that class or a subclass under
   * shopkeeper_info_img_head, so a plain ImageView there throws ClassCastException in bind.
   */
  @NonNull
  public final MyImageView shopkeeperInfoImgHead;

  @NonNull
  public final RelativeLayout shopkeeperInfoLayoutGender;

  @NonNull
  public final LinearLayout shopkeeperInfoLayoutPhone;

  @NonNull
  public final TextView shopkeeperInfoLayoutTitle;

  @NonNull
  public final TextView shopkeeperInfoTextNick;

  @NonNull
  public final TextView shopkeeperInfoTextVerify;

  @NonNull
  public final Button shopkeeperLogOut;

  /**
   * Parameter order must match the new call in bind. Several neighbours share TextView or
   * ImageView, so a swapped pair would compile and bind the wrong views.
   */
  private ActivityShopkeeperInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView meBtnGoToVerify,
      @NonNull ImageView shopkeeperInfoBtnBack, @NonNull EditText shopkeeperInfoEditNick,
      @NonNull TextView shopkeeperInfoEditPhone, @NonNull MyImageView shopkeeperInfoImgHead,
      @NonNull RelativeLayout shopkeeperInfoLayoutGender,
      @NonNull LinearLayout shopkeeperInfoLayoutPhone,
      @NonNull TextView shopkeeperInfoLayoutTitle, @NonNull TextView shopkeeperInfoTextNick,
      @NonNull TextView shopkeeperInfoTextVerify, @NonNull Button shopkeeperLogOut) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.meBtnGoToVerify = meBtnGoToVerify;
    this.shopkeeperInfoBtnBack = shopkeeperInfoBtnBack;
    this.shopkeeperInfoEditNick = shopkeeperInfoEditNick;
    this.shopkeeperInfoEditPhone = shopkeeperInfoEditPhone;
    this.shopkeeperInfoImgHead = shopkeeperInfoImgHead;
    this.shopkeeperInfoLayoutGender = shopkeeperInfoLayoutGender;
    this.shopkeeperInfoLayoutPhone = shopkeeperInfoLayoutPhone;
    this.shopkeeperInfoLayoutTitle = shopkeeperInfoLayoutTitle;
    this.shopkeeperInfoTextNick = shopkeeperInfoTextNick;
    this.shopkeeperInfoTextVerify = shopkeeperInfoTextVerify;
    this.shopkeeperLogOut = shopkeeperLogOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopkeeperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it then receives addView. With
   * false it may be null.
   */
  @NonNull
  public static ActivityShopkeeperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view, which bind casts to
    // LinearLayout. Returning parent would break that cast.
    View root = inflater.inflate(R.layout.activity_shopkeeper_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopkeeperInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null. If both shopkeeper_info_edit_nick and shopkeeper_log_out
    // were missing, id would hold shopkeeper_info_edit_nick at the break, and only that name would
    // appear in the message.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.me_btn_go_to_verify;
      ImageView meBtnGoToVerify = ViewBindings.findChildViewById(rootView, id);
      if (meBtnGoToVerify == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_btn_back;
      ImageView shopkeeperInfoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoBtnBack == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_edit_nick;
      EditText shopkeeperInfoEditNick = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoEditNick == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_edit_phone;
      TextView shopkeeperInfoEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoEditPhone == null) {
        break missingId;
      }

      // The inferred type makes this assignment cast to MyImageView. A wrong class under the id
      // throws ClassCastException rather than taking the break.
      id = R.id.shopkeeper_info_img_head;
      MyImageView shopkeeperInfoImgHead = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoImgHead == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_layout_gender;
      RelativeLayout shopkeeperInfoLayoutGender = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoLayoutGender == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_layout_phone;
      LinearLayout shopkeeperInfoLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoLayoutPhone == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_layout_title;
      TextView shopkeeperInfoLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoLayoutTitle == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_text_nick;
      TextView shopkeeperInfoTextNick = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoTextNick == null) {
        break missingId;
      }

      id = R.id.shopkeeper_info_text_verify;
      TextView shopkeeperInfoTextVerify = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperInfoTextVerify == null) {
        break missingId;
      }

      id = R.id.shopkeeper_log_out;
      Button shopkeeperLogOut = ViewBindings.findChildViewById(rootView, id);
      if (shopkeeperLogOut == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast of rootView to LinearLayout is the
      // last check, and it throws ClassCastException for any other root class.
      return new ActivityShopkeeperInfoBinding((LinearLayout) rootView, appTitleLayout,
          meBtnGoToVerify, shopkeeperInfoBtnBack, shopkeeperInfoEditNick, shopkeeperInfoEditPhone,
          shopkeeperInfoImgHead, shopkeeperInfoLayoutGender, shopkeeperInfoLayoutPhone,
          shopkeeperInfoLayoutTitle, shopkeeperInfoTextNick, shopkeeperInfoTextVerify,
          shopkeeperLogOut);
    }
    // Reached only through a break. getResourceName turns the number held in id into a name of the
    // form package:id/entry, for example ending in id/shopkeeper_log_out when the logout button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

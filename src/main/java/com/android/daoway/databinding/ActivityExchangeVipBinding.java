/*
 * Binds the activity_exchange_vip layout. inflate creates the tree and bind finds four views under
 * its LinearLayout root, the title bar, back image, submit button and text input, and keeps them
 * in final fields. Either every view is found and an instance is returned, or bind throws naming
 * the first id it could not find.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityExchangeVipBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must keep a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView exchangeBack;

  @NonNull
  public final Button exchangeBtnSubmit;

  @NonNull
  public final EditText exchangeEtInput;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null.
   */
  private ActivityExchangeVipBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView exchangeBack,
      @NonNull Button exchangeBtnSubmit, @NonNull EditText exchangeEtInput) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.exchangeBack = exchangeBack;
    this.exchangeBtnSubmit = exchangeBtnSubmit;
    this.exchangeEtInput = exchangeEtInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container while
    // still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_exchange_vip, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeVipBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The id lookups run in the order listed, so when several views are missing, only the first
    // one in this order is reported.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.exchange_back;
      ImageView exchangeBack = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBack == null) {
        break missingId;
      }

      id = R.id.exchange_btn_submit;
      // The found view must be a Button, or the assignment fails with ClassCastException.
      Button exchangeBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtnSubmit == null) {
        break missingId;
      }

      id = R.id.exchange_et_input;
      EditText exchangeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (exchangeEtInput == null) {
        break missingId;
      }

      return new ActivityExchangeVipBinding((LinearLayout) rootView, appTitleLayout, exchangeBack,
          exchangeBtnSubmit, exchangeEtInput);
    }
    // For example, if exchange_et_input is the only missing view, id still holds
    // R.id.exchange_et_input here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

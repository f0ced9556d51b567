/*
 * Gives typed access to the bank card screen's LinearLayout root, its title bar, its back image
 * and its ListView. bind checks those three children by ID in that order and throws a
 * NullPointerException naming the first missing one. The inflate methods build the tree from
 * R.layout.activity_bank_card and then call bind.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView bankBack;

  @NonNull
  public final ListView bankCardListview;

  private ActivityBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView bankBack,
      @NonNull ListView bankCardListview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.bankBack = bankBack;
    this.bankCardListview = bankCardListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null only while attachToParent is false; otherwise addView below throws.
    View root = inflater.inflate(R.layout.activity_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With three lookups, a missing bank_back leaves id at R.id.bank_back after app_title_layout
    // was found, and bank_card_listview is not looked up.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.bank_back;
      ImageView bankBack = ViewBindings.findChildViewById(rootView, id);
      if (bankBack == null) {
        break missingId;
      }

      id = R.id.bank_card_listview;
      ListView bankCardListview = ViewBindings.findChildViewById(rootView, id);
      if (bankCardListview == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root of this layout; another root type
      // throws ClassCastException.
      return new ActivityBankCardBinding((LinearLayout) rootView, appTitleLayout, bankBack,
          bankCardListview);
    }
    // The resource name lookup turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

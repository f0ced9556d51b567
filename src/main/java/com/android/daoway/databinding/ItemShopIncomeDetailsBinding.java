/*
 * Binds the item_shop_income_details layout, a LinearLayout root holding five TextViews. inflate
 * hands the new root to bind, which looks up withdrawal_item_money, name, remaining_sum, time and
 * type in that order. The binding is constructed only if all five are found; the first one missing
 * stops the lookups and causes a NullPointerException naming it.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Final, with a private constructor, so instances come only from bind, directly or through
 * inflate. Each field is set once and never changes afterwards.
 */
public final class ItemShopIncomeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView withdrawalItemMoney;

  @NonNull
  public final TextView withdrawalItemName;

  @NonNull
  public final TextView withdrawalItemRemainingSum;

  @NonNull
  public final TextView withdrawalItemTime;

  @NonNull
  public final TextView withdrawalItemType;

  private ItemShopIncomeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView withdrawalItemMoney, @NonNull TextView withdrawalItemName,
      @NonNull TextView withdrawalItemRemainingSum, @NonNull TextView withdrawalItemTime,
      @NonNull TextView withdrawalItemType) {
    this.rootView = rootView;
    this.withdrawalItemMoney = withdrawalItemMoney;
    this.withdrawalItemName = withdrawalItemName;
    this.withdrawalItemRemainingSum = withdrawalItemRemainingSum;
    this.withdrawalItemTime = withdrawalItemTime;
    this.withdrawalItemType = withdrawalItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches, so the returned root is the item itself. When attachToRoot is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_shop_income_details, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopIncomeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if withdrawal_item_money and withdrawal_item_name are found but
      // withdrawal_item_remaining_sum is not, id holds that third id at the break. The time and
      // type lookups are skipped.
      id = R.id.withdrawal_item_money;
      TextView withdrawalItemMoney = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalItemMoney == null) {
        break missingId;
      }

      id = R.id.withdrawal_item_name;
      TextView withdrawalItemName = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalItemName == null) {
        break missingId;
      }

      id = R.id.withdrawal_item_remaining_sum;
      TextView withdrawalItemRemainingSum = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalItemRemainingSum == null) {
        break missingId;
      }

      id = R.id.withdrawal_item_time;
      TextView withdrawalItemTime = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalItemTime == null) {
        break missingId;
      }

      id = R.id.withdrawal_item_type;
      TextView withdrawalItemType = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalItemType == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed to bind is another
      // type.
      return new ItemShopIncomeDetailsBinding((LinearLayout) rootView, withdrawalItemMoney,
          withdrawalItemName, withdrawalItemRemainingSum, withdrawalItemTime, withdrawalItemType);
    }
    // Resolves the id that caused the break into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

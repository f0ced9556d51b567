/*
 * Inflates activity_my_shop_withdrawal and binds its root LinearLayout plus 16 child views:
 * RelativeLayout rows, ImageView selectors and back icon, an EditText amount field, TextViews and
 * a submit Button. The inflate overloads inflate the layout, optionally attach it, then call bind.
 * bind resolves every child by ID in a fixed order and builds the instance only when none is
 * missing. The first missing ID is reported through a NullPointerException with its resource name.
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

/**
 * 提现申请
 */
public final class ActivityMyShopWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView incomeBtnWithdrawalBack;

  @NonNull
  public final Button incomeBtnWithdrawalSubmit;

  /**
   * Declared as EditText, so bind rejects a layout that puts a plain TextView under
   * income_et_withdrawal_money with ClassCastException.
   */
  @NonNull
  public final EditText incomeEtWithdrawalMoney;

  @NonNull
  public final TextView incomeWithdrawalBtnAll;

  @NonNull
  public final TextView incomeWithdrawalTvCanMoney;

  @NonNull
  public final RelativeLayout withdrawalAddAlipayAccountLayout;

  @NonNull
  public final RelativeLayout withdrawalAddCardAccountLayout;

  @NonNull
  public final RelativeLayout withdrawalAlipayLayout;

  @NonNull
  public final ImageView withdrawalAlipaySelector;

  /**
   * The field name follows the resource ID withdrawal_bank_secector exactly; renaming one without
   * the other breaks the lookup in bind.
   */
  @NonNull
  public final ImageView withdrawalBankSecector;

  @NonNull
  public final RelativeLayout withdrawalCardLayout;

  @NonNull
  public final TextView withdrawalTvAddAlipay;

  @NonNull
  public final TextView withdrawalTvAddBank;

  @NonNull
  public final RelativeLayout withdrawalWalletLayout;

  @NonNull
  public final ImageView withdrawalWalletSelector;

  /**
   * Private: only bind constructs this, after all 16 lookups succeed. Many adjacent parameters
   * share RelativeLayout, ImageView or TextView types, so reordering either this list or bind's
   * call can silently mix up fields.
   */
  private ActivityMyShopWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView incomeBtnWithdrawalBack,
      @NonNull Button incomeBtnWithdrawalSubmit, @NonNull EditText incomeEtWithdrawalMoney,
      @NonNull TextView incomeWithdrawalBtnAll, @NonNull TextView incomeWithdrawalTvCanMoney,
      @NonNull RelativeLayout withdrawalAddAlipayAccountLayout,
      @NonNull RelativeLayout withdrawalAddCardAccountLayout,
      @NonNull RelativeLayout withdrawalAlipayLayout, @NonNull ImageView withdrawalAlipaySelector,
      @NonNull ImageView withdrawalBankSecector, @NonNull RelativeLayout withdrawalCardLayout,
      @NonNull TextView withdrawalTvAddAlipay, @NonNull TextView withdrawalTvAddBank,
      @NonNull RelativeLayout withdrawalWalletLayout, @NonNull ImageView withdrawalWalletSelector) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.incomeBtnWithdrawalBack = incomeBtnWithdrawalBack;
    this.incomeBtnWithdrawalSubmit = incomeBtnWithdrawalSubmit;
    this.incomeEtWithdrawalMoney = incomeEtWithdrawalMoney;
    this.incomeWithdrawalBtnAll = incomeWithdrawalBtnAll;
    this.incomeWithdrawalTvCanMoney = incomeWithdrawalTvCanMoney;
    this.withdrawalAddAlipayAccountLayout = withdrawalAddAlipayAccountLayout;
    this.withdrawalAddCardAccountLayout = withdrawalAddCardAccountLayout;
    this.withdrawalAlipayLayout = withdrawalAlipayLayout;
    this.withdrawalAlipaySelector = withdrawalAlipaySelector;
    this.withdrawalBankSecector = withdrawalBankSecector;
    this.withdrawalCardLayout = withdrawalCardLayout;
    this.withdrawalTvAddAlipay = withdrawalTvAddAlipay;
    this.withdrawalTvAddBank = withdrawalTvAddBank;
    this.withdrawalWalletLayout = withdrawalWalletLayout;
    this.withdrawalWalletSelector = withdrawalWalletSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShopWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the three-argument overload never reaches addView from
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShopWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; passing parent only shapes its layout parameters, and
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_my_shop_withdrawal, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all 16 IDs below. The first absent ID ends the
   * search and is reported, and the remaining IDs are not checked.
   */
  @NonNull
  public static ActivityMyShopWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Shares the app_title_layout ID name with other screens; the search covers only views
      // beneath this rootView.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.income_btn_withdrawal_back;
      ImageView incomeBtnWithdrawalBack = ViewBindings.findChildViewById(rootView, id);
      if (incomeBtnWithdrawalBack == null) {
        break missingId;
      }

      id = R.id.income_btn_withdrawal_submit;
      Button incomeBtnWithdrawalSubmit = ViewBindings.findChildViewById(rootView, id);
      if (incomeBtnWithdrawalSubmit == null) {
        break missingId;
      }

      id = R.id.income_et_withdrawal_money;
      EditText incomeEtWithdrawalMoney = ViewBindings.findChildViewById(rootView, id);
      if (incomeEtWithdrawalMoney == null) {
        break missingId;
      }

      id = R.id.income_withdrawal_btn_all;
      TextView incomeWithdrawalBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (incomeWithdrawalBtnAll == null) {
        break missingId;
      }

      id = R.id.income_withdrawal_tv_can_money;
      TextView incomeWithdrawalTvCanMoney = ViewBindings.findChildViewById(rootView, id);
      if (incomeWithdrawalTvCanMoney == null) {
        break missingId;
      }

      id = R.id.withdrawal_add_alipay_account_layout;
      // The Alipay row and its add-account row use separate IDs, and each must exist in the layout
      // even if the screen hides one at runtime.
      RelativeLayout withdrawalAddAlipayAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAddAlipayAccountLayout == null) {
        break missingId;
      }

      id = R.id.withdrawal_add_card_account_layout;
      RelativeLayout withdrawalAddCardAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAddCardAccountLayout == null) {
        break missingId;
      }

      id = R.id.withdrawal_alipay_layout;
      RelativeLayout withdrawalAlipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAlipayLayout == null) {
        break missingId;
      }

      id = R.id.withdrawal_alipay_selector;
      ImageView withdrawalAlipaySelector = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAlipaySelector == null) {
        break missingId;
      }

      id = R.id.withdrawal_bank_secector;
      ImageView withdrawalBankSecector = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBankSecector == null) {
        break missingId;
      }

      id = R.id.withdrawal_card_layout;
      RelativeLayout withdrawalCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalCardLayout == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_add_alipay;
      TextView withdrawalTvAddAlipay = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTvAddAlipay == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_add_bank;
      TextView withdrawalTvAddBank = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTvAddBank == null) {
        break missingId;
      }

      id = R.id.withdrawal_wallet_layout;
      RelativeLayout withdrawalWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalWalletLayout == null) {
        break missingId;
      }

      id = R.id.withdrawal_wallet_selector;
      ImageView withdrawalWalletSelector = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalWalletSelector == null) {
        break missingId;
      }

      // Every child is non-null here; the final cast throws ClassCastException if the given root
      // is not a LinearLayout.
      return new ActivityMyShopWithdrawalBinding((LinearLayout) rootView, appTitleLayout,
          incomeBtnWithdrawalBack, incomeBtnWithdrawalSubmit, incomeEtWithdrawalMoney,
          incomeWithdrawalBtnAll, incomeWithdrawalTvCanMoney, withdrawalAddAlipayAccountLayout,
          withdrawalAddCardAccountLayout, withdrawalAlipayLayout, withdrawalAlipaySelector,
          withdrawalBankSecector, withdrawalCardLayout, withdrawalTvAddAlipay, withdrawalTvAddBank,
          withdrawalWalletLayout, withdrawalWalletSelector);
    }
    // Only reached by a break, with id still set to the ID whose lookup failed. For example, a
    // layout lacking withdrawal_wallet_selector reports <package>:id/withdrawal_wallet_selector
    // after the 15 earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

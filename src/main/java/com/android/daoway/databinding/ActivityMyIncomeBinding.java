/*
 * Binds the activity_my_income layout to typed fields, so callers can use its title bar, bank card
 * row, balance and withdrawal views, scroll view and refresh/error views without looking up IDs.
 * Both inflate overloads produce the root view and delegate to bind. bind checks the sixteen
 * required IDs in a fixed order and builds the instance only when all are present. A failed lookup
 * ends in an exception that names the missing ID. The root view must be a LinearLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.android.view.MyVerticalScrollView;

public final class ActivityMyIncomeBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set only by the constructor, so the references never change
   * once the binding exists.
   */
  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final RelativeLayout bankCardLayout;

  @NonNull
  public final TextView bankCardTxt;

  @NonNull
  public final MyVerticalScrollView buyScrollview;

  @NonNull
  public final ImageView imageviewArraw;

  @NonNull
  public final LinearLayout incomeBalanceLayout;

  @NonNull
  public final ImageView incomeBtnBack;

  @NonNull
  public final TextView incomeBtnInfo;

  @NonNull
  public final Button incomeBtnRefresh;

  @NonNull
  public final LinearLayout incomeLayoutConnectionErrorBg;

  @NonNull
  public final TextView incomeNoWithdrawal;

  @NonNull
  public final TextView incomeNoWithdrawalLayout;

  @NonNull
  public final TextView incomeOkWithdrawal;

  @NonNull
  public final LinearLayout incomeOkWithdrawalLayout;

  @NonNull
  public final MyBoldTextView incomeTodayWithdrawal;

  @NonNull
  public final RelativeLayout incomeWaterLayout;

  private ActivityMyIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull RelativeLayout bankCardLayout,
      @NonNull TextView bankCardTxt, @NonNull MyVerticalScrollView buyScrollview,
      @NonNull ImageView imageviewArraw, @NonNull LinearLayout incomeBalanceLayout,
      @NonNull ImageView incomeBtnBack, @NonNull TextView incomeBtnInfo,
      @NonNull Button incomeBtnRefresh, @NonNull LinearLayout incomeLayoutConnectionErrorBg,
      @NonNull TextView incomeNoWithdrawal, @NonNull TextView incomeNoWithdrawalLayout,
      @NonNull TextView incomeOkWithdrawal, @NonNull LinearLayout incomeOkWithdrawalLayout,
      @NonNull MyBoldTextView incomeTodayWithdrawal, @NonNull RelativeLayout incomeWaterLayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.bankCardLayout = bankCardLayout;
    this.bankCardTxt = bankCardTxt;
    this.buyScrollview = buyScrollview;
    this.imageviewArraw = imageviewArraw;
    this.incomeBalanceLayout = incomeBalanceLayout;
    this.incomeBtnBack = incomeBtnBack;
    this.incomeBtnInfo = incomeBtnInfo;
    this.incomeBtnRefresh = incomeBtnRefresh;
    this.incomeLayoutConnectionErrorBg = incomeLayoutConnectionErrorBg;
    this.incomeNoWithdrawal = incomeNoWithdrawal;
    this.incomeNoWithdrawalLayout = incomeNoWithdrawalLayout;
    this.incomeOkWithdrawal = incomeOkWithdrawal;
    this.incomeOkWithdrawalLayout = incomeOkWithdrawalLayout;
    this.incomeTodayWithdrawal = incomeTodayWithdrawal;
    this.incomeWaterLayout = incomeWaterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that bind received, so it is the view to attach or set as content.
    return rootView;
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root is left free to be set as an
    // activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIncomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view in this
    // fixed order, which the code after the block reports.
    missingId: {
      id = R.id.app_title_layout;
      // The found view is cast to the declared variable type on assignment, so a view of another
      // class under this ID throws ClassCastException rather than breaking out.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_layout;
      RelativeLayout bankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_txt;
      TextView bankCardTxt = ViewBindings.findChildViewById(rootView, id);
      if (bankCardTxt == null) {
        break missingId;
      }

      id = R.id.buy_scrollview;
      MyVerticalScrollView buyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (buyScrollview == null) {
        break missingId;
      }

      id = R.id.imageview_arraw;
      ImageView imageviewArraw = ViewBindings.findChildViewById(rootView, id);
      if (imageviewArraw == null) {
        break missingId;
      }

      id = R.id.income_balance_layout;
      LinearLayout incomeBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeBalanceLayout == null) {
        break missingId;
      }

      id = R.id.income_btn_back;
      ImageView incomeBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (incomeBtnBack == null) {
        break missingId;
      }

      id = R.id.income_btn_info;
      TextView incomeBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (incomeBtnInfo == null) {
        break missingId;
      }

      id = R.id.income_btn_refresh;
      Button incomeBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (incomeBtnRefresh == null) {
        break missingId;
      }

      id = R.id.income_layout_connection_error_bg;
      LinearLayout incomeLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.income_no_withdrawal;
      TextView incomeNoWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (incomeNoWithdrawal == null) {
        break missingId;
      }

      id = R.id.income_no_withdrawal_layout;
      // Declared as a TextView, so the view under income_no_withdrawal_layout must be a TextView
      // or a subclass of it for this assignment to succeed.
      TextView incomeNoWithdrawalLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeNoWithdrawalLayout == null) {
        break missingId;
      }

      id = R.id.income_ok_withdrawal;
      TextView incomeOkWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (incomeOkWithdrawal == null) {
        break missingId;
      }

      id = R.id.income_ok_withdrawal_layout;
      LinearLayout incomeOkWithdrawalLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeOkWithdrawalLayout == null) {
        break missingId;
      }

      id = R.id.income_today_withdrawal;
      MyBoldTextView incomeTodayWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (incomeTodayWithdrawal == null) {
        break missingId;
      }

      id = R.id.income_water_layout;
      RelativeLayout incomeWaterLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeWaterLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast then requires the root to be a
      // LinearLayout, and any other root class throws ClassCastException.
      return new ActivityMyIncomeBinding((LinearLayout) rootView, appTitleLayout, bankCardLayout,
          bankCardTxt, buyScrollview, imageviewArraw, incomeBalanceLayout, incomeBtnBack,
          incomeBtnInfo, incomeBtnRefresh, incomeLayoutConnectionErrorBg, incomeNoWithdrawal,
          incomeNoWithdrawalLayout, incomeOkWithdrawal, incomeOkWithdrawalLayout,
          incomeTodayWithdrawal, incomeWaterLayout);
    }
    // Example: if both bank_card_layout and income_btn_back are absent, the check for
    // bank_card_layout comes first, so the message names that ID in the form
    // package:id/bank_card_layout and the later one is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

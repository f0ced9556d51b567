/*
 * Wraps an inflated layout_buy_pay_view tree and keeps one typed, final reference for each
 * required child view, so callers avoid repeated findViewById calls. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up each required id
 * in a fixed order and calls the private constructor only when every lookup succeeded. A missing
 * id ends bind with a NullPointerException naming that id, so a binding is never returned with a
 * null field. Instances share no state, and each bind call produces a new object over the given
 * tree.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public final class LayoutBuyPayViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, and it is typed as
   * FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below is set once by the constructor and is non-null whenever a binding
   * exists, since bind builds one only after all 24 lookups found a view.
   */
  @NonNull
  public final ASLinearLayout buySelectPayAslayout;

  @NonNull
  public final FrameLayout buySelectPayBtnAlipay;

  @NonNull
  public final FrameLayout buySelectPayBtnAlipay2;

  @NonNull
  public final ImageView buySelectPayBtnAlipayCheckbox;

  @NonNull
  public final ImageView buySelectPayBtnAlipayCheckbox2;

  @NonNull
  public final TextView buySelectPayBtnOpen;

  @NonNull
  public final ASLinearLayout buySelectPayBtnOpenLayout;

  @NonNull
  public final FrameLayout buySelectPayBtnWallet;

  @NonNull
  public final FrameLayout buySelectPayBtnWx;

  @NonNull
  public final FrameLayout buySelectPayBtnWx2;

  @NonNull
  public final ImageView buySelectPayBtnWxCheckbox;

  @NonNull
  public final ImageView buySelectPayBtnWxCheckbox2;

  @NonNull
  public final FrameLayout buySelectPayBtnZhima;

  @NonNull
  public final LinearLayout buySelectPayLayout;

  @NonNull
  public final ASLinearLayout buySelectPayOtherLayout;

  @NonNull
  public final View buySelectPayOtherLine;

  @NonNull
  public final TextView buySelectPayTvAlipaySm;

  @NonNull
  public final TextView buySelectPayTvAlipaySm2;

  @NonNull
  public final TextView buySelectPayTvWallet;

  @NonNull
  public final TextView buySelectPayTvWalletSm;

  @NonNull
  public final TextView buySelectPayTvWxSm;

  @NonNull
  public final TextView buySelectPayTvWxSm2;

  @NonNull
  public final View buySelectPayWalletLine;

  @NonNull
  public final View buySelectPayZhimaLine;

  /**
   * Private, so the only way to get an instance is through bind, directly or through inflate. The
   * argument order must match the call at the end of bind: several neighbouring parameters share a
   * type, so a swapped pair would still compile.
   */
  private LayoutBuyPayViewBinding(@NonNull FrameLayout rootView,
      @NonNull ASLinearLayout buySelectPayAslayout, @NonNull FrameLayout buySelectPayBtnAlipay,
      @NonNull FrameLayout buySelectPayBtnAlipay2, @NonNull ImageView buySelectPayBtnAlipayCheckbox,
      @NonNull ImageView buySelectPayBtnAlipayCheckbox2, @NonNull TextView buySelectPayBtnOpen,
      @NonNull ASLinearLayout buySelectPayBtnOpenLayout,
      @NonNull FrameLayout buySelectPayBtnWallet, @NonNull FrameLayout buySelectPayBtnWx,
      @NonNull FrameLayout buySelectPayBtnWx2, @NonNull ImageView buySelectPayBtnWxCheckbox,
      @NonNull ImageView buySelectPayBtnWxCheckbox2, @NonNull FrameLayout buySelectPayBtnZhima,
      @NonNull LinearLayout buySelectPayLayout,
      @NonNull ASLinearLayout buySelectPayOtherLayout, @NonNull View buySelectPayOtherLine,
      @NonNull TextView buySelectPayTvAlipaySm, @NonNull TextView buySelectPayTvAlipaySm2,
      @NonNull TextView buySelectPayTvWallet, @NonNull TextView buySelectPayTvWalletSm,
      @NonNull TextView buySelectPayTvWxSm, @NonNull TextView buySelectPayTvWxSm2,
      @NonNull View buySelectPayWalletLine, @NonNull View buySelectPayZhimaLine) {
    // Plain assignments with no null checks; the lookups in bind, not this constructor, guarantee
    // that each value is non-null.
    this.rootView = rootView;
    this.buySelectPayAslayout = buySelectPayAslayout;
    this.buySelectPayBtnAlipay = buySelectPayBtnAlipay;
    this.buySelectPayBtnAlipay2 = buySelectPayBtnAlipay2;
    this.buySelectPayBtnAlipayCheckbox = buySelectPayBtnAlipayCheckbox;
    this.buySelectPayBtnAlipayCheckbox2 = buySelectPayBtnAlipayCheckbox2;
    this.buySelectPayBtnOpen = buySelectPayBtnOpen;
    this.buySelectPayBtnOpenLayout = buySelectPayBtnOpenLayout;
    this.buySelectPayBtnWallet = buySelectPayBtnWallet;
    this.buySelectPayBtnWx = buySelectPayBtnWx;
    this.buySelectPayBtnWx2 = buySelectPayBtnWx2;
    this.buySelectPayBtnWxCheckbox = buySelectPayBtnWxCheckbox;
    this.buySelectPayBtnWxCheckbox2 = buySelectPayBtnWxCheckbox2;
    this.buySelectPayBtnZhima = buySelectPayBtnZhima;
    this.buySelectPayLayout = buySelectPayLayout;
    this.buySelectPayOtherLayout = buySelectPayOtherLayout;
    this.buySelectPayOtherLine = buySelectPayOtherLine;
    this.buySelectPayTvAlipaySm = buySelectPayTvAlipaySm;
    this.buySelectPayTvAlipaySm2 = buySelectPayTvAlipaySm2;
    this.buySelectPayTvWallet = buySelectPayTvWallet;
    this.buySelectPayTvWalletSm = buySelectPayTvWalletSm;
    this.buySelectPayTvWxSm = buySelectPayTvWxSm;
    this.buySelectPayTvWxSm2 = buySelectPayTvWxSm2;
    this.buySelectPayWalletLine = buySelectPayWalletLine;
    this.buySelectPayZhimaLine = buySelectPayZhimaLine;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. With no container, the inflater does not turn
   * the root's layout_ attributes from the XML into layout params, so the caller must supply them
   * when adding the view somewhere.
   */
  @NonNull
  public static LayoutBuyPayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. Passing
   * a parent with attachToParent false only lets the inflater build matching layout params for the
   * root without adding it.
   */
  @NonNull
  public static LayoutBuyPayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Attaching is done separately below, so bind always receives that root.
    View root = inflater.inflate(R.layout.layout_buy_pay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so an inflated tree that lacks a required view throws from bind
    // even after it has been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding views with all of these ids. Each id is looked up with
   * ViewBindings.findChildViewById, which searches beneath rootView.
   */
  @NonNull
  public static LayoutBuyPayViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The lookups run in this order, and that order decides which id is reported when several
      // are missing. For example, if both buy_select_pay_btn_wx and buy_select_pay_zhima_line are
      // absent, the error names the wx button because it is checked earlier.
      id = R.id.buy_select_pay_aslayout;
      ASLinearLayout buySelectPayAslayout = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayAslayout == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_alipay;
      FrameLayout buySelectPayBtnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnAlipay == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_alipay_2;
      FrameLayout buySelectPayBtnAlipay2 = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnAlipay2 == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_alipay_checkbox;
      ImageView buySelectPayBtnAlipayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnAlipayCheckbox == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_alipay_checkbox_2;
      ImageView buySelectPayBtnAlipayCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnAlipayCheckbox2 == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_open;
      TextView buySelectPayBtnOpen = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnOpen == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_open_layout;
      ASLinearLayout buySelectPayBtnOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnOpenLayout == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_wallet;
      FrameLayout buySelectPayBtnWallet = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnWallet == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_wx;
      FrameLayout buySelectPayBtnWx = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnWx == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_wx_2;
      FrameLayout buySelectPayBtnWx2 = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnWx2 == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_wx_checkbox;
      ImageView buySelectPayBtnWxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnWxCheckbox == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_wx_checkbox_2;
      ImageView buySelectPayBtnWxCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnWxCheckbox2 == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_btn_zhima;
      FrameLayout buySelectPayBtnZhima = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayBtnZhima == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_layout;
      LinearLayout buySelectPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayLayout == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_other_layout;
      ASLinearLayout buySelectPayOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayOtherLayout == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_other_line;
      View buySelectPayOtherLine = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayOtherLine == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_tv_alipay_sm;
      TextView buySelectPayTvAlipaySm = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayTvAlipaySm == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_tv_alipay_sm_2;
      TextView buySelectPayTvAlipaySm2 = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayTvAlipaySm2 == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_tv_wallet;
      TextView buySelectPayTvWallet = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayTvWallet == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_tv_wallet_sm;
      TextView buySelectPayTvWalletSm = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayTvWalletSm == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_tv_wx_sm;
      TextView buySelectPayTvWxSm = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayTvWxSm == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_tv_wx_sm_2;
      TextView buySelectPayTvWxSm2 = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayTvWxSm2 == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_wallet_line;
      View buySelectPayWalletLine = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayWalletLine == null) {
        break missingId;
      }

      id = R.id.buy_select_pay_zhima_line;
      View buySelectPayZhimaLine = ViewBindings.findChildViewById(rootView, id);
      if (buySelectPayZhimaLine == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeeded. The FrameLayout cast throws
      // ClassCastException if rootView is another kind of view, and that happens after the
      // searches, not before them.
      return new LayoutBuyPayViewBinding((FrameLayout) rootView, buySelectPayAslayout,
          buySelectPayBtnAlipay, buySelectPayBtnAlipay2, buySelectPayBtnAlipayCheckbox,
          buySelectPayBtnAlipayCheckbox2, buySelectPayBtnOpen, buySelectPayBtnOpenLayout,
          buySelectPayBtnWallet, buySelectPayBtnWx, buySelectPayBtnWx2, buySelectPayBtnWxCheckbox,
          buySelectPayBtnWxCheckbox2, buySelectPayBtnZhima, buySelectPayLayout,
          buySelectPayOtherLayout, buySelectPayOtherLine, buySelectPayTvAlipaySm,
          buySelectPayTvAlipaySm2, buySelectPayTvWallet, buySelectPayTvWalletSm, buySelectPayTvWxSm,
          buySelectPayTvWxSm2, buySelectPayWalletLine, buySelectPayZhimaLine);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into
    // package:type/entry form for the message, for example
    // com.android.daoway:id/buy_select_pay_btn_wx.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

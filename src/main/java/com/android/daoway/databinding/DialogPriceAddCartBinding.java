/*
 * Gives typed access to the 25 child views of the dialog_price_add_cart layout, whose root is a
 * LinearLayout. Both inflate overloads create the tree and pass it to bind. Bind looks each child
 * up by id in a fixed order and then either builds the binding through the private constructor or
 * throws, naming the first id it could not find. The binding keeps no other state: every field is
 * final and set once.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyBoldTextView;
import com.android.view.MyMaxHeightScrollView;

public final class DialogPriceAddCartBinding implements ViewBinding {
  /**
   * This is the top of the tree. It is a different object from bsDialogContentLayout, which bind
   * finds among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, this is a container whose id bind looks up first, so it is the name
   * reported when the layout lacks all of them.
   */
  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final FrameLayout dialogPriceAddCartBtnBuy;

  @NonNull
  public final Button dialogPriceAddCartBtnCart;

  @NonNull
  public final ImageView dialogPriceAddCartBtnClose;

  @NonNull
  public final LinearLayout dialogPriceAddCartCouponTheirPriceLayout;

  @NonNull
  public final ImageView dialogPriceAddCartIvCountIncrease;

  @NonNull
  public final LinearLayout dialogPriceAddCartIvCountLayout;

  @NonNull
  public final ImageView dialogPriceAddCartIvCountReduce;

  @NonNull
  public final ImageView dialogPriceAddCartIvPic;

  @NonNull
  public final MultipleTextViewGroup dialogPriceAddCartMtvg;

  @NonNull
  public final MultipleTextViewGroup dialogPriceAddCartMtvgSku;

  @NonNull
  public final LinearLayout dialogPriceAddCartPriceLayout;

  @NonNull
  public final MyMaxHeightScrollView dialogPriceAddCartScrollview;

  @NonNull
  public final TextView dialogPriceAddCartSkuHint;

  @NonNull
  public final LinearLayout dialogPriceAddCartSkuLayout;

  @NonNull
  public final TextView dialogPriceAddCartTvBuy;

  @NonNull
  public final TextView dialogPriceAddCartTvCount;

  @NonNull
  public final MyBoldTextView dialogPriceAddCartTvCouponTheirPrice;

  @NonNull
  public final TextView dialogPriceAddCartTvCouponTheirPriceUnit;

  @NonNull
  public final TextView dialogPriceAddCartTvCouponTheirText;

  @NonNull
  public final TextView dialogPriceAddCartTvMinNum;

  @NonNull
  public final MyBoldTextView dialogPriceAddCartTvPrice;

  @NonNull
  public final MyBoldTextView dialogPriceAddCartTvPriceUnit;

  @NonNull
  public final TextView dialogPriceAddCartTvSkuName;

  @NonNull
  public final TextView fSpDetailsTextPriceServiceTime;

  private DialogPriceAddCartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull FrameLayout dialogPriceAddCartBtnBuy,
      @NonNull Button dialogPriceAddCartBtnCart, @NonNull ImageView dialogPriceAddCartBtnClose,
      @NonNull LinearLayout dialogPriceAddCartCouponTheirPriceLayout,
      @NonNull ImageView dialogPriceAddCartIvCountIncrease,
      @NonNull LinearLayout dialogPriceAddCartIvCountLayout,
      @NonNull ImageView dialogPriceAddCartIvCountReduce, @NonNull ImageView dialogPriceAddCartIvPic,
      @NonNull MultipleTextViewGroup dialogPriceAddCartMtvg,
      @NonNull MultipleTextViewGroup dialogPriceAddCartMtvgSku,
      @NonNull LinearLayout dialogPriceAddCartPriceLayout,
      @NonNull MyMaxHeightScrollView dialogPriceAddCartScrollview,
      @NonNull TextView dialogPriceAddCartSkuHint,
      @NonNull LinearLayout dialogPriceAddCartSkuLayout,
      @NonNull TextView dialogPriceAddCartTvBuy, @NonNull TextView dialogPriceAddCartTvCount,
      @NonNull MyBoldTextView dialogPriceAddCartTvCouponTheirPrice,
      @NonNull TextView dialogPriceAddCartTvCouponTheirPriceUnit,
      @NonNull TextView dialogPriceAddCartTvCouponTheirText,
      @NonNull TextView dialogPriceAddCartTvMinNum, @NonNull MyBoldTextView dialogPriceAddCartTvPrice,
      @NonNull MyBoldTextView dialogPriceAddCartTvPriceUnit,
      @NonNull TextView dialogPriceAddCartTvSkuName,
      @NonNull TextView fSpDetailsTextPriceServiceTime) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogPriceAddCartBtnBuy = dialogPriceAddCartBtnBuy;
    this.dialogPriceAddCartBtnCart = dialogPriceAddCartBtnCart;
    this.dialogPriceAddCartBtnClose = dialogPriceAddCartBtnClose;
    this.dialogPriceAddCartCouponTheirPriceLayout = dialogPriceAddCartCouponTheirPriceLayout;
    this.dialogPriceAddCartIvCountIncrease = dialogPriceAddCartIvCountIncrease;
    this.dialogPriceAddCartIvCountLayout = dialogPriceAddCartIvCountLayout;
    this.dialogPriceAddCartIvCountReduce = dialogPriceAddCartIvCountReduce;
    this.dialogPriceAddCartIvPic = dialogPriceAddCartIvPic;
    this.dialogPriceAddCartMtvg = dialogPriceAddCartMtvg;
    this.dialogPriceAddCartMtvgSku = dialogPriceAddCartMtvgSku;
    this.dialogPriceAddCartPriceLayout = dialogPriceAddCartPriceLayout;
    this.dialogPriceAddCartScrollview = dialogPriceAddCartScrollview;
    this.dialogPriceAddCartSkuHint = dialogPriceAddCartSkuHint;
    this.dialogPriceAddCartSkuLayout = dialogPriceAddCartSkuLayout;
    this.dialogPriceAddCartTvBuy = dialogPriceAddCartTvBuy;
    this.dialogPriceAddCartTvCount = dialogPriceAddCartTvCount;
    this.dialogPriceAddCartTvCouponTheirPrice = dialogPriceAddCartTvCouponTheirPrice;
    this.dialogPriceAddCartTvCouponTheirPriceUnit = dialogPriceAddCartTvCouponTheirPriceUnit;
    this.dialogPriceAddCartTvCouponTheirText = dialogPriceAddCartTvCouponTheirText;
    this.dialogPriceAddCartTvMinNum = dialogPriceAddCartTvMinNum;
    this.dialogPriceAddCartTvPrice = dialogPriceAddCartTvPrice;
    this.dialogPriceAddCartTvPriceUnit = dialogPriceAddCartTvPriceUnit;
    this.dialogPriceAddCartTvSkuName = dialogPriceAddCartTvSkuName;
    this.fSpDetailsTextPriceServiceTime = fSpDetailsTextPriceServiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // After inflate(inflater) this LinearLayout has no parent until the caller adds it.
    return rootView;
  }

  @NonNull
  public static DialogPriceAddCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so layout parameters on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceAddCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters. The false flag keeps the inflater from attaching, so
    // the explicit addView below is the single attach and is skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_price_add_cart, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // The view is added before bind runs, so if bind throws, the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogPriceAddCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the 25 checks sets id before its lookup and breaks here on null. The code after the
    // block therefore reports exactly one id: the earliest missing one in lookup order, even when
    // several are absent.
    missingId: {
      // This must be a descendant, because findChildViewById skips the root view itself.
      id = R.id.bs_dialog_content_layout;
      LinearLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_btn_buy;
      // The lookup is generic, so the cast to FrameLayout happens at this assignment. A view of
      // another class under this id throws ClassCastException rather than taking the missing-id
      // path.
      FrameLayout dialogPriceAddCartBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartBtnBuy == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_btn_cart;
      Button dialogPriceAddCartBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartBtnCart == null) {
        break missingId;
      }

      // If the buy control and the close button were both absent, the message would name
      // dialog_price_add_cart_btn_buy, because it is checked earlier.
      id = R.id.dialog_price_add_cart_btn_close;
      ImageView dialogPriceAddCartBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_coupon_their_price_layout;
      LinearLayout dialogPriceAddCartCouponTheirPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartCouponTheirPriceLayout == null) {
        break missingId;
      }

      // The increase, layout and reduce count views are each required. Removing any one from the
      // layout makes bind throw rather than return a partial binding.
      id = R.id.dialog_price_add_cart_iv_count_increase;
      ImageView dialogPriceAddCartIvCountIncrease = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartIvCountIncrease == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_iv_count_layout;
      LinearLayout dialogPriceAddCartIvCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartIvCountLayout == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_iv_count_reduce;
      ImageView dialogPriceAddCartIvCountReduce = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartIvCountReduce == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_iv_pic;
      ImageView dialogPriceAddCartIvPic = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartIvPic == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_mtvg;
      // Both MultipleTextViewGroup fields are required under separate ids. Pointing either id at a
      // plain ViewGroup fails the implicit cast.
      MultipleTextViewGroup dialogPriceAddCartMtvg = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartMtvg == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_mtvg_sku;
      MultipleTextViewGroup dialogPriceAddCartMtvgSku = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartMtvgSku == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_price_layout;
      LinearLayout dialogPriceAddCartPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartPriceLayout == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_scrollview;
      // Declared as MyMaxHeightScrollView, so a plain ScrollView under this id would fail the
      // implicit cast.
      MyMaxHeightScrollView dialogPriceAddCartScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartScrollview == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_sku_hint;
      TextView dialogPriceAddCartSkuHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartSkuHint == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_sku_layout;
      LinearLayout dialogPriceAddCartSkuLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartSkuLayout == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_buy;
      TextView dialogPriceAddCartTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvBuy == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_count;
      TextView dialogPriceAddCartTvCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvCount == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_coupon_their_price;
      // This price uses MyBoldTextView, but its unit text just below is a plain TextView, while
      // the tv_price_unit lookup further on expects MyBoldTextView. Changing a view's class in the
      // layout means changing the type here to match.
      MyBoldTextView dialogPriceAddCartTvCouponTheirPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvCouponTheirPrice == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_coupon_their_price_unit;
      TextView dialogPriceAddCartTvCouponTheirPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvCouponTheirPriceUnit == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_coupon_their_text;
      TextView dialogPriceAddCartTvCouponTheirText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvCouponTheirText == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_min_num;
      // Required like the rest: a layout variant without this text makes bind throw even though
      // every other view is present.
      TextView dialogPriceAddCartTvMinNum = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvMinNum == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_price;
      MyBoldTextView dialogPriceAddCartTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvPrice == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_price_unit;
      MyBoldTextView dialogPriceAddCartTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.dialog_price_add_cart_tv_sku_name;
      TextView dialogPriceAddCartTvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartTvSkuName == null) {
        break missingId;
      }

      id = R.id.f_sp_details_text_price_service_time;
      // This id does not share the dialog_price_add_cart prefix but is required the same way. When
      // every other view exists, its absence alone triggers the exception.
      TextView fSpDetailsTextPriceServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (fSpDetailsTextPriceServiceTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all 25
      // lookups have succeeded.
      return new DialogPriceAddCartBinding((LinearLayout) rootView, bsDialogContentLayout,
          dialogPriceAddCartBtnBuy, dialogPriceAddCartBtnCart, dialogPriceAddCartBtnClose,
          dialogPriceAddCartCouponTheirPriceLayout, dialogPriceAddCartIvCountIncrease,
          dialogPriceAddCartIvCountLayout, dialogPriceAddCartIvCountReduce, dialogPriceAddCartIvPic,
          dialogPriceAddCartMtvg, dialogPriceAddCartMtvgSku, dialogPriceAddCartPriceLayout,
          dialogPriceAddCartScrollview, dialogPriceAddCartSkuHint, dialogPriceAddCartSkuLayout,
          dialogPriceAddCartTvBuy, dialogPriceAddCartTvCount, dialogPriceAddCartTvCouponTheirPrice,
          dialogPriceAddCartTvCouponTheirPriceUnit, dialogPriceAddCartTvCouponTheirText,
          dialogPriceAddCartTvMinNum, dialogPriceAddCartTvPrice, dialogPriceAddCartTvPriceUnit,
          dialogPriceAddCartTvSkuName, fSpDetailsTextPriceServiceTime);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message. The id here is always one of the 25 assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a required view missing from the inflated layout, not a
    // null dereference in this code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

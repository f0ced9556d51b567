/*
 * Binds the views of the dialog_buy_tech_layout resource to typed, non-null fields, so callers can
 * reach each view without repeated id lookups. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated tree straight
 * to bind. bind looks up each field's id below the root in a fixed order, stops at the first id it
 * cannot find and throws a NullPointerException naming it. Only when every lookup succeeds does it
 * call the private constructor, which just stores the references. The resulting object holds no
 * other state, and getRoot hands back the FrameLayout at the top of the tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyBoldTextView;
import com.android.view.ScrollEditTextView;

/**
 * Instances come only from bind, so each public field has already been checked against null. The
 * class and all its fields are final, so the references never change after construction, though
 * the views they point to stay mutable.
 */
public final class DialogBuyTechLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the passed view to FrameLayout, so a
   * layout whose root has another type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is one view from the layout, named after its id with underscores removed and
   * words capitalised; for example bs_dialog_content_layout becomes bsDialogContentLayout. Callers
   * read and change these views directly.
   */
  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final MyBoldTextView buyAddressTvSelected;

  @NonNull
  public final MyBoldTextView buyBtnBuy;

  @NonNull
  public final ImageView buyBtnClose;

  @NonNull
  public final TextView buyBtnInstruc;

  @NonNull
  public final LinearLayout buyCenterLayout;

  @NonNull
  public final TextView buyContactGender;

  @NonNull
  public final LinearLayout buyContactLayout;

  @NonNull
  public final TextView buyContactName;

  @NonNull
  public final TextView buyContactPhone;

  @NonNull
  public final TextView buyContactPhoneTag;

  /**
   * Declared as a plain View, so callers get only View methods on it, and the lookup in bind
   * accepts any widget class under this id.
   */
  @NonNull
  public final View buyDialogPayLine;

  /**
   * Not a separate child: bind fills this with the root view itself, so it refers to the same
   * object as rootView and getRoot.
   */
  @NonNull
  public final FrameLayout buyDialogRootview0;

  @NonNull
  public final TextView buyDstAddress;

  @NonNull
  public final LinearLayout buyDstAddressLayout;

  @NonNull
  public final TextView buyDstAddressRemove;

  @NonNull
  public final TextView buyDstAddressSm;

  @NonNull
  public final TextView buyDstContact;

  /**
   * buyDwvipCheckedLayout, buyDwvipLayout, buyLayoutAddressView and buyPriceTimeoutLayout are
   * FrameLayouts found below the root; only buyDialogRootview0 is the root itself.
   */
  @NonNull
  public final FrameLayout buyDwvipCheckedLayout;

  @NonNull
  public final ImageView buyDwvipIvCheckbox;

  @NonNull
  public final ImageView buyDwvipIvSm;

  @NonNull
  public final FrameLayout buyDwvipLayout;

  @NonNull
  public final MyBoldTextView buyDwvipTvBill;

  @NonNull
  public final TextView buyDwvipTvContent;

  @NonNull
  public final TextView buyDwvipTvDiscountBill;

  @NonNull
  public final TextView buyDwvipTvTitle;

  @NonNull
  public final MyBoldTextView buyDwvipTvUnit;

  @NonNull
  public final MyBoldTextView buyEditDetailsAddress;

  @NonNull
  public final MyBoldTextView buyEditDetailsAddressSm;

  /**
   * ScrollEditTextView, MyBoldTextView and MultipleTextViewGroup come from the app's
   * com.android.view package. bind only checks that a view with the id exists; the implicit cast
   * on assignment fails if the layout declares an unrelated class.
   */
  @NonNull
  public final ScrollEditTextView buyEditRemark;

  /**
   * buyFirstTimeMtvg, buyRemarkMtvg and buySkuMtvg share the MultipleTextViewGroup type, so the
   * compiler cannot tell them apart when they are passed by position.
   */
  @NonNull
  public final MultipleTextViewGroup buyFirstTimeMtvg;

  @NonNull
  public final LinearLayout buyItemsLayout;

  /**
   * Like buyNoteImgRecyclerview, this RecyclerView shows nothing until a layout manager and an
   * adapter are set on it; the binding sets neither.
   */
  @NonNull
  public final RecyclerView buyItemsRecyclerview;

  @NonNull
  public final ImageView buyIvWaitlistBg;

  @NonNull
  public final FrameLayout buyLayoutAddressView;

  @NonNull
  public final RecyclerView buyNoteImgRecyclerview;

  @NonNull
  public final LinearLayout buyPriceBillAllLayout;

  @NonNull
  public final LinearLayout buyPriceExtrafeeLayout;

  @NonNull
  public final ImageView buyPriceItemBuyAppend;

  @NonNull
  public final ImageView buyPriceItemBuyReduce;

  @NonNull
  public final ImageView buyPriceItemIvIcon;

  @NonNull
  public final TextView buyPriceItemTvBuyNum;

  @NonNull
  public final MyBoldTextView buyPriceItemTvName;

  @NonNull
  public final MyBoldTextView buyPriceItemTvPrice;

  @NonNull
  public final MyBoldTextView buyPriceItemTvPriceUnit;

  @NonNull
  public final TextView buyPriceItemTvSku;

  @NonNull
  public final MyBoldTextView buyPriceShangmenfei;

  @NonNull
  public final LinearLayout buyPriceShangmenfeiLayout;

  @NonNull
  public final TextView buyPriceShangmenfeiName;

  @NonNull
  public final TextView buyPriceShangmenfeiSm;

  @NonNull
  public final FrameLayout buyPriceTimeoutLayout;

  @NonNull
  public final MyBoldTextView buyPriceVipBill;

  @NonNull
  public final LinearLayout buyPriceVipLayout;

  @NonNull
  public final MultipleTextViewGroup buyRemarkMtvg;

  @NonNull
  public final NestedScrollView buyScrollview;

  @NonNull
  public final LinearLayout buySelectCoupons;

  @NonNull
  public final LinearLayout buySelectServiceExtra;

  @NonNull
  public final LinearLayout buySelectTime;

  @NonNull
  public final LinearLayout buySelectTimeTechLayout;

  @NonNull
  public final MyBoldTextView buySelectTimeTv;

  @NonNull
  public final LinearLayout buySkuLayout;

  @NonNull
  public final MultipleTextViewGroup buySkuMtvg;

  @NonNull
  public final TextView buyTvSelectExtraDesc;

  @NonNull
  public final MyBoldTextView buyTvSelectExtraTitle;

  @NonNull
  public final MyBoldTextView buyTvTitle;

  @NonNull
  public final LinearLayout buyVipPriceLayout;

  @NonNull
  public final MyBoldTextView buyVipPriceTvBill;

  /**
   * Fields whose ids start with select_buy sort after all the buy_ ones, and bind looks them up in
   * this same order.
   */
  @NonNull
  public final ImageView selectBuyCouponsImageArrow;

  @NonNull
  public final MyBoldTextView selectBuyCouponsTvBill;

  @NonNull
  public final TextView selectBuyCouponsTvManual;

  @NonNull
  public final TextView selectBuyCouponsTvText;

  @NonNull
  public final TextView selectBuyCouponsTvTextSm;

  @NonNull
  public final TextView selectBuyTimeTextTime;

  @NonNull
  public final TextView selectBuyTimeoutTvText;

  /**
   * Private, so the only way in is bind, which guarantees that no argument is null. Arguments are
   * positional and many share a type. A TextView passed in the wrong slot still compiles and
   * silently binds the wrong view, so the parameter order must match both the field list and the
   * argument list in bind.
   */
  private DialogBuyTechLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull MyBoldTextView buyAddressTvSelected,
      @NonNull MyBoldTextView buyBtnBuy, @NonNull ImageView buyBtnClose,
      @NonNull TextView buyBtnInstruc, @NonNull LinearLayout buyCenterLayout,
      @NonNull TextView buyContactGender, @NonNull LinearLayout buyContactLayout,
      @NonNull TextView buyContactName, @NonNull TextView buyContactPhone,
      @NonNull TextView buyContactPhoneTag, @NonNull View buyDialogPayLine,
      @NonNull FrameLayout buyDialogRootview0, @NonNull TextView buyDstAddress,
      @NonNull LinearLayout buyDstAddressLayout, @NonNull TextView buyDstAddressRemove,
      @NonNull TextView buyDstAddressSm, @NonNull TextView buyDstContact,
      @NonNull FrameLayout buyDwvipCheckedLayout, @NonNull ImageView buyDwvipIvCheckbox,
      @NonNull ImageView buyDwvipIvSm, @NonNull FrameLayout buyDwvipLayout,
      @NonNull MyBoldTextView buyDwvipTvBill, @NonNull TextView buyDwvipTvContent,
      @NonNull TextView buyDwvipTvDiscountBill, @NonNull TextView buyDwvipTvTitle,
      @NonNull MyBoldTextView buyDwvipTvUnit, @NonNull MyBoldTextView buyEditDetailsAddress,
      @NonNull MyBoldTextView buyEditDetailsAddressSm, @NonNull ScrollEditTextView buyEditRemark,
      @NonNull MultipleTextViewGroup buyFirstTimeMtvg, @NonNull LinearLayout buyItemsLayout,
      @NonNull RecyclerView buyItemsRecyclerview, @NonNull ImageView buyIvWaitlistBg,
      @NonNull FrameLayout buyLayoutAddressView, @NonNull RecyclerView buyNoteImgRecyclerview,
      @NonNull LinearLayout buyPriceBillAllLayout, @NonNull LinearLayout buyPriceExtrafeeLayout,
      @NonNull ImageView buyPriceItemBuyAppend, @NonNull ImageView buyPriceItemBuyReduce,
      @NonNull ImageView buyPriceItemIvIcon, @NonNull TextView buyPriceItemTvBuyNum,
      @NonNull MyBoldTextView buyPriceItemTvName, @NonNull MyBoldTextView buyPriceItemTvPrice,
      @NonNull MyBoldTextView buyPriceItemTvPriceUnit, @NonNull TextView buyPriceItemTvSku,
      @NonNull MyBoldTextView buyPriceShangmenfei,
      @NonNull LinearLayout buyPriceShangmenfeiLayout,
      @NonNull TextView buyPriceShangmenfeiName, @NonNull TextView buyPriceShangmenfeiSm,
      @NonNull FrameLayout buyPriceTimeoutLayout, @NonNull MyBoldTextView buyPriceVipBill,
      @NonNull LinearLayout buyPriceVipLayout, @NonNull MultipleTextViewGroup buyRemarkMtvg,
      @NonNull NestedScrollView buyScrollview, @NonNull LinearLayout buySelectCoupons,
      @NonNull LinearLayout buySelectServiceExtra, @NonNull LinearLayout buySelectTime,
      @NonNull LinearLayout buySelectTimeTechLayout, @NonNull MyBoldTextView buySelectTimeTv,
      @NonNull LinearLayout buySkuLayout, @NonNull MultipleTextViewGroup buySkuMtvg,
      @NonNull TextView buyTvSelectExtraDesc, @NonNull MyBoldTextView buyTvSelectExtraTitle,
      @NonNull MyBoldTextView buyTvTitle, @NonNull LinearLayout buyVipPriceLayout,
      @NonNull MyBoldTextView buyVipPriceTvBill, @NonNull ImageView selectBuyCouponsImageArrow,
      @NonNull MyBoldTextView selectBuyCouponsTvBill, @NonNull TextView selectBuyCouponsTvManual,
      @NonNull TextView selectBuyCouponsTvText, @NonNull TextView selectBuyCouponsTvTextSm,
      @NonNull TextView selectBuyTimeTextTime, @NonNull TextView selectBuyTimeoutTvText) {
    // Plain reference copies with no further logic; the binding and the view tree share the same
    // view objects.
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.buyAddressTvSelected = buyAddressTvSelected;
    this.buyBtnBuy = buyBtnBuy;
    this.buyBtnClose = buyBtnClose;
    this.buyBtnInstruc = buyBtnInstruc;
    this.buyCenterLayout = buyCenterLayout;
    this.buyContactGender = buyContactGender;
    this.buyContactLayout = buyContactLayout;
    this.buyContactName = buyContactName;
    this.buyContactPhone = buyContactPhone;
    this.buyContactPhoneTag = buyContactPhoneTag;
    this.buyDialogPayLine = buyDialogPayLine;
    // Receives the same object as rootView, because bind passes the root for both parameters.
    this.buyDialogRootview0 = buyDialogRootview0;
    this.buyDstAddress = buyDstAddress;
    this.buyDstAddressLayout = buyDstAddressLayout;
    this.buyDstAddressRemove = buyDstAddressRemove;
    this.buyDstAddressSm = buyDstAddressSm;
    this.buyDstContact = buyDstContact;
    this.buyDwvipCheckedLayout = buyDwvipCheckedLayout;
    this.buyDwvipIvCheckbox = buyDwvipIvCheckbox;
    this.buyDwvipIvSm = buyDwvipIvSm;
    this.buyDwvipLayout = buyDwvipLayout;
    this.buyDwvipTvBill = buyDwvipTvBill;
    this.buyDwvipTvContent = buyDwvipTvContent;
    this.buyDwvipTvDiscountBill = buyDwvipTvDiscountBill;
    this.buyDwvipTvTitle = buyDwvipTvTitle;
    this.buyDwvipTvUnit = buyDwvipTvUnit;
    this.buyEditDetailsAddress = buyEditDetailsAddress;
    this.buyEditDetailsAddressSm = buyEditDetailsAddressSm;
    this.buyEditRemark = buyEditRemark;
    this.buyFirstTimeMtvg = buyFirstTimeMtvg;
    this.buyItemsLayout = buyItemsLayout;
    this.buyItemsRecyclerview = buyItemsRecyclerview;
    this.buyIvWaitlistBg = buyIvWaitlistBg;
    this.buyLayoutAddressView = buyLayoutAddressView;
    this.buyNoteImgRecyclerview = buyNoteImgRecyclerview;
    this.buyPriceBillAllLayout = buyPriceBillAllLayout;
    this.buyPriceExtrafeeLayout = buyPriceExtrafeeLayout;
    this.buyPriceItemBuyAppend = buyPriceItemBuyAppend;
    this.buyPriceItemBuyReduce = buyPriceItemBuyReduce;
    this.buyPriceItemIvIcon = buyPriceItemIvIcon;
    this.buyPriceItemTvBuyNum = buyPriceItemTvBuyNum;
    this.buyPriceItemTvName = buyPriceItemTvName;
    this.buyPriceItemTvPrice = buyPriceItemTvPrice;
    this.buyPriceItemTvPriceUnit = buyPriceItemTvPriceUnit;
    this.buyPriceItemTvSku = buyPriceItemTvSku;
    this.buyPriceShangmenfei = buyPriceShangmenfei;
    this.buyPriceShangmenfeiLayout = buyPriceShangmenfeiLayout;
    this.buyPriceShangmenfeiName = buyPriceShangmenfeiName;
    this.buyPriceShangmenfeiSm = buyPriceShangmenfeiSm;
    this.buyPriceTimeoutLayout = buyPriceTimeoutLayout;
    this.buyPriceVipBill = buyPriceVipBill;
    this.buyPriceVipLayout = buyPriceVipLayout;
    this.buyRemarkMtvg = buyRemarkMtvg;
    this.buyScrollview = buyScrollview;
    this.buySelectCoupons = buySelectCoupons;
    this.buySelectServiceExtra = buySelectServiceExtra;
    this.buySelectTime = buySelectTime;
    this.buySelectTimeTechLayout = buySelectTimeTechLayout;
    this.buySelectTimeTv = buySelectTimeTv;
    this.buySkuLayout = buySkuLayout;
    this.buySkuMtvg = buySkuMtvg;
    this.buyTvSelectExtraDesc = buyTvSelectExtraDesc;
    this.buyTvSelectExtraTitle = buyTvSelectExtraTitle;
    this.buyTvTitle = buyTvTitle;
    this.buyVipPriceLayout = buyVipPriceLayout;
    this.buyVipPriceTvBill = buyVipPriceTvBill;
    this.selectBuyCouponsImageArrow = selectBuyCouponsImageArrow;
    this.selectBuyCouponsTvBill = selectBuyCouponsTvBill;
    this.selectBuyCouponsTvManual = selectBuyCouponsTvManual;
    this.selectBuyCouponsTvText = selectBuyCouponsTvText;
    this.selectBuyCouponsTvTextSm = selectBuyCouponsTvTextSm;
    this.selectBuyTimeTextTime = selectBuyTimeTextTime;
    // Adding a view means adding a field, a parameter and an assignment here, a lookup in bind,
    // and an argument in the matching position of bind's constructor call.
    this.selectBuyTimeoutTvText = selectBuyTimeoutTvText;
  }

  /**
   * Required by the ViewBinding interface. The return type is narrowed to FrameLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root rather than doing a fresh lookup, so every call yields the same
    // object, identical to buyDialogRootview0.
    return rootView;
  }

  /**
   * Inflates without a parent. With no container, LayoutInflater builds no layout parameters from
   * the root element's layout_ attributes, so those take effect only once the view is added with
   * suitable parameters.
   */
  @NonNull
  public static DialogBuyTechLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so this path never reaches parent.addView in
    // the other overload.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static DialogBuyTechLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. Passing
    // parent still lets LayoutInflater give the root layout parameters of the parent's type.
    // Inflate then returns the layout's own root instead of parent, which is what bind must
    // receive for its FrameLayout cast.
    View root = inflater.inflate(R.layout.dialog_buy_tech_layout, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's FrameLayout. For
    // example, with attachToParent true the parent gains that FrameLayout as a child, and bind
    // still receives the FrameLayout, not the parent.
    if (attachToParent) {
      // addView without an index appends the view after parent's existing children, keeping the
      // layout parameters created during inflation.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails right after inflation.
    // When attachToParent was true, the root is already in parent at the moment bind throws.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere as long as its top view is this layout's FrameLayout root
   * and each required id resolves below it.
   */
  @NonNull
  public static DialogBuyTechLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in the return, so code after the block runs only when a break leaves it
    // early, that is, only after a failed lookup.
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the first missing id in
      // that order is the one reported and later ids go unchecked. For example, if both
      // buy_btn_buy and buy_tv_title were absent, only buy_btn_buy would be named.
      id = R.id.bs_dialog_content_layout;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when none matches. Its generic result is cast to the variable's type, so a
      // view of an unrelated class under this id raises a ClassCastException rather than a null.
      LinearLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      // A null here is the only condition reported by id. No binding has been built yet, so
      // breaking out leaves nothing half constructed.
      if (bsDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.buy_address_tv_selected;
      MyBoldTextView buyAddressTvSelected = ViewBindings.findChildViewById(rootView, id);
      if (buyAddressTvSelected == null) {
        break missingId;
      }

      id = R.id.buy_btn_buy;
      MyBoldTextView buyBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnBuy == null) {
        break missingId;
      }

      // bind attaches no listeners to this close image or to any other view; it only finds and
      // stores them.
      id = R.id.buy_btn_close;
      ImageView buyBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnClose == null) {
        break missingId;
      }

      id = R.id.buy_btn_instruc;
      TextView buyBtnInstruc = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnInstruc == null) {
        break missingId;
      }

      id = R.id.buy_center_layout;
      LinearLayout buyCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyCenterLayout == null) {
        break missingId;
      }

      id = R.id.buy_contact_gender;
      TextView buyContactGender = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender == null) {
        break missingId;
      }

      id = R.id.buy_contact_layout;
      LinearLayout buyContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyContactLayout == null) {
        break missingId;
      }

      id = R.id.buy_contact_name;
      TextView buyContactName = ViewBindings.findChildViewById(rootView, id);
      if (buyContactName == null) {
        break missingId;
      }

      id = R.id.buy_contact_phone;
      TextView buyContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (buyContactPhone == null) {
        break missingId;
      }

      id = R.id.buy_contact_phone_tag;
      TextView buyContactPhoneTag = ViewBindings.findChildViewById(rootView, id);
      if (buyContactPhoneTag == null) {
        break missingId;
      }

      // Because the variable is typed View, any widget class under this id passes this check.
      id = R.id.buy_dialog_pay_line;
      View buyDialogPayLine = ViewBindings.findChildViewById(rootView, id);
      if (buyDialogPayLine == null) {
        break missingId;
      }

      // No lookup or null check here: findChildViewById searches only below rootView, so the root
      // is taken directly. The cast throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout buyDialogRootview0 = (FrameLayout) rootView;

      // Lookups resume after the root assignment. The cast above has already run, so a root of the
      // wrong type fails before any of the remaining ids is checked.
      id = R.id.buy_dst_address;
      TextView buyDstAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyDstAddress == null) {
        break missingId;
      }

      id = R.id.buy_dst_address_layout;
      LinearLayout buyDstAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyDstAddressLayout == null) {
        break missingId;
      }

      id = R.id.buy_dst_address_remove;
      TextView buyDstAddressRemove = ViewBindings.findChildViewById(rootView, id);
      if (buyDstAddressRemove == null) {
        break missingId;
      }

      id = R.id.buy_dst_address_sm;
      TextView buyDstAddressSm = ViewBindings.findChildViewById(rootView, id);
      if (buyDstAddressSm == null) {
        break missingId;
      }

      id = R.id.buy_dst_contact;
      TextView buyDstContact = ViewBindings.findChildViewById(rootView, id);
      if (buyDstContact == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_checked_layout;
      FrameLayout buyDwvipCheckedLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipCheckedLayout == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_iv_checkbox;
      ImageView buyDwvipIvCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipIvCheckbox == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_iv_sm;
      ImageView buyDwvipIvSm = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipIvSm == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_layout;
      FrameLayout buyDwvipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipLayout == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_tv_bill;
      MyBoldTextView buyDwvipTvBill = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipTvBill == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_tv_content;
      TextView buyDwvipTvContent = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipTvContent == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_tv_discount_bill;
      TextView buyDwvipTvDiscountBill = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipTvDiscountBill == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_tv_title;
      TextView buyDwvipTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipTvTitle == null) {
        break missingId;
      }

      id = R.id.buy_dwvip_tv_unit;
      MyBoldTextView buyDwvipTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (buyDwvipTvUnit == null) {
        break missingId;
      }

      id = R.id.buy_edit_details_address;
      MyBoldTextView buyEditDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyEditDetailsAddress == null) {
        break missingId;
      }

      id = R.id.buy_edit_details_address_sm;
      MyBoldTextView buyEditDetailsAddressSm = ViewBindings.findChildViewById(rootView, id);
      if (buyEditDetailsAddressSm == null) {
        break missingId;
      }

      // The runtime cast to ScrollEditTextView happens on this assignment, so the layout must
      // declare this class or a subclass under buy_edit_remark.
      id = R.id.buy_edit_remark;
      ScrollEditTextView buyEditRemark = ViewBindings.findChildViewById(rootView, id);
      if (buyEditRemark == null) {
        break missingId;
      }

      // Each of the MultipleTextViewGroup lookups uses its own id, so a group present under one id
      // does not satisfy another.
      id = R.id.buy_first_time_mtvg;
      MultipleTextViewGroup buyFirstTimeMtvg = ViewBindings.findChildViewById(rootView, id);
      if (buyFirstTimeMtvg == null) {
        break missingId;
      }

      id = R.id.buy_items_layout;
      LinearLayout buyItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyItemsLayout == null) {
        break missingId;
      }

      id = R.id.buy_items_recyclerview;
      RecyclerView buyItemsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (buyItemsRecyclerview == null) {
        break missingId;
      }

      id = R.id.buy_iv_waitlist_bg;
      ImageView buyIvWaitlistBg = ViewBindings.findChildViewById(rootView, id);
      if (buyIvWaitlistBg == null) {
        break missingId;
      }

      id = R.id.buy_layout_address_view;
      FrameLayout buyLayoutAddressView = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutAddressView == null) {
        break missingId;
      }

      id = R.id.buy_note_img_recyclerview;
      RecyclerView buyNoteImgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (buyNoteImgRecyclerview == null) {
        break missingId;
      }

      id = R.id.buy_price_bill_all_layout;
      LinearLayout buyPriceBillAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceBillAllLayout == null) {
        break missingId;
      }

      id = R.id.buy_price_extrafee_layout;
      LinearLayout buyPriceExtrafeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceExtrafeeLayout == null) {
        break missingId;
      }

      id = R.id.buy_price_item_buy_append;
      ImageView buyPriceItemBuyAppend = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemBuyAppend == null) {
        break missingId;
      }

      id = R.id.buy_price_item_buy_reduce;
      ImageView buyPriceItemBuyReduce = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemBuyReduce == null) {
        break missingId;
      }

      id = R.id.buy_price_item_iv_icon;
      ImageView buyPriceItemIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemIvIcon == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_buy_num;
      TextView buyPriceItemTvBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvBuyNum == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_name;
      MyBoldTextView buyPriceItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvName == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_price;
      MyBoldTextView buyPriceItemTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvPrice == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_price_unit;
      MyBoldTextView buyPriceItemTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_sku;
      TextView buyPriceItemTvSku = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvSku == null) {
        break missingId;
      }

      id = R.id.buy_price_shangmenfei;
      MyBoldTextView buyPriceShangmenfei = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceShangmenfei == null) {
        break missingId;
      }

      id = R.id.buy_price_shangmenfei_layout;
      LinearLayout buyPriceShangmenfeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceShangmenfeiLayout == null) {
        break missingId;
      }

      id = R.id.buy_price_shangmenfei_name;
      TextView buyPriceShangmenfeiName = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceShangmenfeiName == null) {
        break missingId;
      }

      id = R.id.buy_price_shangmenfei_sm;
      TextView buyPriceShangmenfeiSm = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceShangmenfeiSm == null) {
        break missingId;
      }

      id = R.id.buy_price_timeout_layout;
      FrameLayout buyPriceTimeoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceTimeoutLayout == null) {
        break missingId;
      }

      id = R.id.buy_price_vip_bill;
      MyBoldTextView buyPriceVipBill = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceVipBill == null) {
        break missingId;
      }

      id = R.id.buy_price_vip_layout;
      LinearLayout buyPriceVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceVipLayout == null) {
        break missingId;
      }

      id = R.id.buy_remark_mtvg;
      MultipleTextViewGroup buyRemarkMtvg = ViewBindings.findChildViewById(rootView, id);
      if (buyRemarkMtvg == null) {
        break missingId;
      }

      id = R.id.buy_scrollview;
      NestedScrollView buyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (buyScrollview == null) {
        break missingId;
      }

      id = R.id.buy_select_coupons;
      LinearLayout buySelectCoupons = ViewBindings.findChildViewById(rootView, id);
      if (buySelectCoupons == null) {
        break missingId;
      }

      id = R.id.buy_select_service_extra;
      LinearLayout buySelectServiceExtra = ViewBindings.findChildViewById(rootView, id);
      if (buySelectServiceExtra == null) {
        break missingId;
      }

      id = R.id.buy_select_time;
      LinearLayout buySelectTime = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTime == null) {
        break missingId;
      }

      id = R.id.buy_select_time_tech_layout;
      LinearLayout buySelectTimeTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTimeTechLayout == null) {
        break missingId;
      }

      id = R.id.buy_select_time_tv;
      MyBoldTextView buySelectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTimeTv == null) {
        break missingId;
      }

      id = R.id.buy_sku_layout;
      LinearLayout buySkuLayout = ViewBindings.findChildViewById(rootView, id);
      if (buySkuLayout == null) {
        break missingId;
      }

      id = R.id.buy_sku_mtvg;
      MultipleTextViewGroup buySkuMtvg = ViewBindings.findChildViewById(rootView, id);
      if (buySkuMtvg == null) {
        break missingId;
      }

      id = R.id.buy_tv_select_extra_desc;
      TextView buyTvSelectExtraDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyTvSelectExtraDesc == null) {
        break missingId;
      }

      id = R.id.buy_tv_select_extra_title;
      MyBoldTextView buyTvSelectExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTvSelectExtraTitle == null) {
        break missingId;
      }

      id = R.id.buy_tv_title;
      MyBoldTextView buyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTvTitle == null) {
        break missingId;
      }

      id = R.id.buy_vip_price_layout;
      LinearLayout buyVipPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyVipPriceLayout == null) {
        break missingId;
      }

      id = R.id.buy_vip_price_tv_bill;
      MyBoldTextView buyVipPriceTvBill = ViewBindings.findChildViewById(rootView, id);
      if (buyVipPriceTvBill == null) {
        break missingId;
      }

      id = R.id.select_buy_coupons_image_arrow;
      ImageView selectBuyCouponsImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyCouponsImageArrow == null) {
        break missingId;
      }

      id = R.id.select_buy_coupons_tv_bill;
      MyBoldTextView selectBuyCouponsTvBill = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyCouponsTvBill == null) {
        break missingId;
      }

      id = R.id.select_buy_coupons_tv_manual;
      TextView selectBuyCouponsTvManual = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyCouponsTvManual == null) {
        break missingId;
      }

      id = R.id.select_buy_coupons_tv_text;
      TextView selectBuyCouponsTvText = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyCouponsTvText == null) {
        break missingId;
      }

      id = R.id.select_buy_coupons_tv_text_sm;
      TextView selectBuyCouponsTvTextSm = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyCouponsTvTextSm == null) {
        break missingId;
      }

      id = R.id.select_buy_time_text_time;
      TextView selectBuyTimeTextTime = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeTextTime == null) {
        break missingId;
      }

      // Last lookup. Reaching the next statement means every id resolved, so no constructor
      // argument can be null.
      id = R.id.select_buy_timeout_tv_text;
      TextView selectBuyTimeoutTvText = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeoutTvText == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter, and buyDialogRootview0 is the same object,
      // so both root references in the binding agree. The argument list must follow the
      // constructor's parameter order exactly; many neighbours share a type, so a swap compiles
      // without error.
      return new DialogBuyTechLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
          buyAddressTvSelected, buyBtnBuy, buyBtnClose, buyBtnInstruc, buyCenterLayout,
          buyContactGender, buyContactLayout, buyContactName, buyContactPhone, buyContactPhoneTag,
          buyDialogPayLine, buyDialogRootview0, buyDstAddress, buyDstAddressLayout,
          buyDstAddressRemove, buyDstAddressSm, buyDstContact, buyDwvipCheckedLayout,
          buyDwvipIvCheckbox, buyDwvipIvSm, buyDwvipLayout, buyDwvipTvBill, buyDwvipTvContent,
          buyDwvipTvDiscountBill, buyDwvipTvTitle, buyDwvipTvUnit, buyEditDetailsAddress,
          buyEditDetailsAddressSm, buyEditRemark, buyFirstTimeMtvg, buyItemsLayout,
          buyItemsRecyclerview, buyIvWaitlistBg, buyLayoutAddressView, buyNoteImgRecyclerview,
          buyPriceBillAllLayout, buyPriceExtrafeeLayout, buyPriceItemBuyAppend,
          buyPriceItemBuyReduce, buyPriceItemIvIcon, buyPriceItemTvBuyNum, buyPriceItemTvName,
          buyPriceItemTvPrice, buyPriceItemTvPriceUnit, buyPriceItemTvSku, buyPriceShangmenfei,
          buyPriceShangmenfeiLayout, buyPriceShangmenfeiName, buyPriceShangmenfeiSm,
          buyPriceTimeoutLayout, buyPriceVipBill, buyPriceVipLayout, buyRemarkMtvg, buyScrollview,
          buySelectCoupons, buySelectServiceExtra, buySelectTime, buySelectTimeTechLayout,
          buySelectTimeTv, buySkuLayout, buySkuMtvg, buyTvSelectExtraDesc, buyTvSelectExtraTitle,
          buyTvTitle, buyVipPriceLayout, buyVipPriceTvBill, selectBuyCouponsImageArrow,
          selectBuyCouponsTvBill, selectBuyCouponsTvManual, selectBuyCouponsTvText,
          selectBuyCouponsTvTextSm, selectBuyTimeTextTime, selectBuyTimeoutTvText);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into package:type/entry form; for example, a missing buy_btn_close yields a name
    // ending in id/buy_btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and of both inflate
    // overloads never receive a binding with a missing view. The message is the fixed prefix
    // followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the 85 child views of the activity_buy layout plus its FrameLayout
 * root, so callers reach each widget through a final field instead of looking it up by id.
 * Creation flows one way: either inflate overload inflates R.layout.activity_buy, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up every id beneath that root in
 * a fixed order and passes the results to the private constructor. The fields are set once and
 * never reassigned, and no other state exists. If any id is absent, bind stops at the first
 * missing one and throws a NullPointerException naming that resource, so no half-filled instance
 * is ever returned.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyBoldTextView;
import com.android.view.ScrollEditTextView;
import com.android.view.pullableview.PullableScrollView;
import com.baidu.mapapi.map.MapView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 * Instances come only from bind, called directly or through either inflate overload, because the
 * constructor is private. The class makes no calls on the views it holds. Any setup of those
 * views, such as listeners, adapters, text or visibility, has to be done by whoever calls inflate
 * or bind.
 */
public final class ActivityBuyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it receives
   * to FrameLayout. The root element of the layout must therefore be a FrameLayout, or bind fails
   * with a ClassCastException at the constructor call, after all the child lookups have already
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressCodeVerifyLayout;

  @NonNull
  public final TextView addressCodeVerifyTip;

  @NonNull
  public final TextView addressEditBtnGetCode;

  @NonNull
  public final EditText addressEditCodeVerify;

  /**
   * Declared as plain View rather than a subclass, so callers get only the View API through this
   * field. Using a subclass method would need a cast, and that cast would have to match the
   * element the layout actually inflates.
   */
  @NonNull
  public final View buyBgLayout;

  @NonNull
  public final TextView buyBtnAppendDstAddress;

  @NonNull
  public final ImageView buyBtnBack;

  /**
   * The only field typed as Button. If the layout element with this id were changed to a class
   * that is not a Button, assigning it to the typed local in bind would throw ClassCastException
   * instead of the missing-view NullPointerException.
   */
  @NonNull
  public final Button buyBtnBuy;

  @NonNull
  public final TextView buyBtnInstruc;

  @NonNull
  public final TextView buyBtnSelectContact;

  @NonNull
  public final LinearLayout buyCenterLayout;

  @NonNull
  public final TextView buyContactGender01;

  @NonNull
  public final TextView buyContactGender1;

  @NonNull
  public final TextView buyContactGender2;

  @NonNull
  public final TextView buyContactName01;

  @NonNull
  public final TextView buyContactPhone01;

  /**
   * MyBoldTextView is a project view type. The binding only stores the reference, so the one
   * requirement here is that the inflated element is assignable to that type.
   */
  @NonNull
  public final MyBoldTextView buyDetailsAddress1TvShopName;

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

  @NonNull
  public final ImageView buyEditClear2;

  /**
   * This EditText, like buyEditPhone, buyEditRealAddress and addressEditCodeVerify, keeps whatever
   * text and input settings the layout gives it. bind reads nothing from these fields and writes
   * nothing to them.
   */
  @NonNull
  public final EditText buyEditContact;

  @NonNull
  public final MyBoldTextView buyEditDetailsAddress;

  @NonNull
  public final MyBoldTextView buyEditDetailsAddress01;

  @NonNull
  public final LinearLayout buyEditDetailsAddressLayout;

  @NonNull
  public final TextView buyEditDetailsAddressSm;

  @NonNull
  public final EditText buyEditPhone;

  @NonNull
  public final EditText buyEditRealAddress;

  /**
   * Typed as ScrollEditTextView, not EditText, so code using this field sees whatever API that
   * class adds. Changing the layout element's class means changing three things together: this
   * type, the constructor parameter and the local in bind.
   */
  @NonNull
  public final ScrollEditTextView buyEditRemark;

  @NonNull
  public final LinearLayout buyLayoutAddressView0;

  @NonNull
  public final LinearLayout buyLayoutAddressView00;

  @NonNull
  public final FrameLayout buyLayoutAddressView01;

  @NonNull
  public final LinearLayout buyLayoutAddressView1;

  @NonNull
  public final View buyLayoutStatusbar;

  /**
   * The map view is looked up like any other child. The binding makes no calls on it, so anything
   * the map needs beyond inflation has to be done by the caller.
   */
  @NonNull
  public final MapView buyMapview;

  @NonNull
  public final View buyMystatusbarBg;

  /**
   * Held without an adapter or layout manager. Nothing in this class configures the list, so it
   * shows no items until the caller sets those up.
   */
  @NonNull
  public final RecyclerView buyNoteImgRecyclerview;

  @NonNull
  public final LinearLayout buyPriceBillAllLayout;

  @NonNull
  public final LinearLayout buyPriceExtrafeeLayout;

  @NonNull
  public final MyBoldTextView buyPriceShangmenfei;

  @NonNull
  public final LinearLayout buyPriceShangmenfeiLayout;

  @NonNull
  public final TextView buyPriceShangmenfeiName;

  @NonNull
  public final TextView buyPriceShangmenfeiSm;

  @NonNull
  public final TextView buyPriceSupportAppointmentText;

  @NonNull
  public final TextView buyPriceText;

  @NonNull
  public final TextView buyPriceTextDesc;

  @NonNull
  public final LinearLayout buyPriceTextLayout;

  @NonNull
  public final LinearLayout buyPriceTimeoutLayout;

  @NonNull
  public final MyBoldTextView buyPriceVipBill;

  @NonNull
  public final LinearLayout buyPriceVipLayout;

  /**
   * MultipleTextViewGroup is stored exactly as found. As with the other project view types, the
   * declared class must match what the layout inflates, or bind throws ClassCastException.
   */
  @NonNull
  public final MultipleTextViewGroup buyRemarkMtvg;

  /**
   * PullableScrollView is kept as its own type, so callers can use its methods without a cast.
   */
  @NonNull
  public final PullableScrollView buyScrollview;

  @NonNull
  public final LinearLayout buySelectCoupons;

  @NonNull
  public final LinearLayout buySelectServiceExtra;

  @NonNull
  public final LinearLayout buySelectServiceShop;

  @NonNull
  public final LinearLayout buySelectServiceTechnician;

  @NonNull
  public final ImageView buySelectShopIcon;

  @NonNull
  public final ImageView buySelectTechnicianIcon;

  @NonNull
  public final TextView buySelectTechnicianTv;

  @NonNull
  public final LinearLayout buySelectTime;

  @NonNull
  public final LinearLayout buySelectTimeTechLayout;

  @NonNull
  public final TextView buySelectTimeTv;

  @NonNull
  public final TextView buySelectTvServiceShop;

  @NonNull
  public final TextView buySelectTvServiceShopTech;

  @NonNull
  public final TextView buySelectTvServiceTechnician;

  @NonNull
  public final TextView buySelectTvServiceTechnician2;

  @NonNull
  public final TextView buyTextTitle;

  @NonNull
  public final View buyTopLayout;

  @NonNull
  public final FrameLayout buyTopMapLayout;

  @NonNull
  public final ImageView buyTopNoMapBg;

  @NonNull
  public final View buyTopShadeLayout;

  @NonNull
  public final TextView buyTvRealAddress1;

  @NonNull
  public final TextView buyTvSelectExtraDesc;

  @NonNull
  public final TextView buyTvSelectExtraTitle;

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
  public final LinearLayout selectBuyPriceItemLayout;

  @NonNull
  public final TextView selectBuyTimeIvZuikuai;

  @NonNull
  public final TextView selectBuyTimeTextTime;

  /**
   * The last field. Its position fixes the last constructor parameter and the last argument in the
   * call in bind, so new fields need matching entries in all three places.
   */
  @NonNull
  public final TextView selectBuyTimeoutTvText;

  /**
   * Private, and only reached from the return in bind, which passes all 86 references in
   * declaration order. Many neighbouring parameters share the type TextView or LinearLayout.
   * Swapping two of them, in this list or in the call, would still compile and would silently wire
   * fields to the wrong widgets. Keep the parameter list, the assignments and the call in bind in
   * the same order.
   */
  private ActivityBuyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressCodeVerifyLayout, @NonNull TextView addressCodeVerifyTip,
      @NonNull TextView addressEditBtnGetCode, @NonNull EditText addressEditCodeVerify,
      @NonNull View buyBgLayout, @NonNull TextView buyBtnAppendDstAddress,
      @NonNull ImageView buyBtnBack, @NonNull Button buyBtnBuy, @NonNull TextView buyBtnInstruc,
      @NonNull TextView buyBtnSelectContact, @NonNull LinearLayout buyCenterLayout,
      @NonNull TextView buyContactGender01, @NonNull TextView buyContactGender1,
      @NonNull TextView buyContactGender2, @NonNull TextView buyContactName01,
      @NonNull TextView buyContactPhone01,
      @NonNull MyBoldTextView buyDetailsAddress1TvShopName, @NonNull TextView buyDstAddress,
      @NonNull LinearLayout buyDstAddressLayout, @NonNull TextView buyDstAddressRemove,
      @NonNull TextView buyDstAddressSm, @NonNull TextView buyDstContact,
      @NonNull ImageView buyEditClear2, @NonNull EditText buyEditContact,
      @NonNull MyBoldTextView buyEditDetailsAddress,
      @NonNull MyBoldTextView buyEditDetailsAddress01,
      @NonNull LinearLayout buyEditDetailsAddressLayout, @NonNull TextView buyEditDetailsAddressSm,
      @NonNull EditText buyEditPhone, @NonNull EditText buyEditRealAddress,
      @NonNull ScrollEditTextView buyEditRemark, @NonNull LinearLayout buyLayoutAddressView0,
      @NonNull LinearLayout buyLayoutAddressView00, @NonNull FrameLayout buyLayoutAddressView01,
      @NonNull LinearLayout buyLayoutAddressView1, @NonNull View buyLayoutStatusbar,
      @NonNull MapView buyMapview, @NonNull View buyMystatusbarBg,
      @NonNull RecyclerView buyNoteImgRecyclerview, @NonNull LinearLayout buyPriceBillAllLayout,
      @NonNull LinearLayout buyPriceExtrafeeLayout,
      @NonNull MyBoldTextView buyPriceShangmenfei,
      @NonNull LinearLayout buyPriceShangmenfeiLayout,
      @NonNull TextView buyPriceShangmenfeiName, @NonNull TextView buyPriceShangmenfeiSm,
      @NonNull TextView buyPriceSupportAppointmentText, @NonNull TextView buyPriceText,
      @NonNull TextView buyPriceTextDesc, @NonNull LinearLayout buyPriceTextLayout,
      @NonNull LinearLayout buyPriceTimeoutLayout,
      @NonNull MyBoldTextView buyPriceVipBill, @NonNull LinearLayout buyPriceVipLayout,
      @NonNull MultipleTextViewGroup buyRemarkMtvg, @NonNull PullableScrollView buyScrollview,
      @NonNull LinearLayout buySelectCoupons, @NonNull LinearLayout buySelectServiceExtra,
      @NonNull LinearLayout buySelectServiceShop,
      @NonNull LinearLayout buySelectServiceTechnician,
      @NonNull ImageView buySelectShopIcon, @NonNull ImageView buySelectTechnicianIcon,
      @NonNull TextView buySelectTechnicianTv, @NonNull LinearLayout buySelectTime,
      @NonNull LinearLayout buySelectTimeTechLayout, @NonNull TextView buySelectTimeTv,
      @NonNull TextView buySelectTvServiceShop, @NonNull TextView buySelectTvServiceShopTech,
      @NonNull TextView buySelectTvServiceTechnician,
      @NonNull TextView buySelectTvServiceTechnician2, @NonNull TextView buyTextTitle,
      @NonNull View buyTopLayout, @NonNull FrameLayout buyTopMapLayout,
      @NonNull ImageView buyTopNoMapBg, @NonNull View buyTopShadeLayout,
      @NonNull TextView buyTvRealAddress1, @NonNull TextView buyTvSelectExtraDesc,
      @NonNull TextView buyTvSelectExtraTitle, @NonNull ImageView selectBuyCouponsImageArrow,
      @NonNull MyBoldTextView selectBuyCouponsTvBill,
      @NonNull TextView selectBuyCouponsTvManual, @NonNull TextView selectBuyCouponsTvText,
      @NonNull TextView selectBuyCouponsTvTextSm,
      @NonNull LinearLayout selectBuyPriceItemLayout,
      @NonNull TextView selectBuyTimeIvZuikuai, @NonNull TextView selectBuyTimeTextTime,
      @NonNull TextView selectBuyTimeoutTvText) {
    // Plain stores with no checks. Null safety rests entirely on bind having rejected missing
    // views before this point.
    this.rootView = rootView;
    this.addressCodeVerifyLayout = addressCodeVerifyLayout;
    this.addressCodeVerifyTip = addressCodeVerifyTip;
    this.addressEditBtnGetCode = addressEditBtnGetCode;
    this.addressEditCodeVerify = addressEditCodeVerify;
    this.buyBgLayout = buyBgLayout;
    this.buyBtnAppendDstAddress = buyBtnAppendDstAddress;
    this.buyBtnBack = buyBtnBack;
    this.buyBtnBuy = buyBtnBuy;
    this.buyBtnInstruc = buyBtnInstruc;
    this.buyBtnSelectContact = buyBtnSelectContact;
    this.buyCenterLayout = buyCenterLayout;
    this.buyContactGender01 = buyContactGender01;
    this.buyContactGender1 = buyContactGender1;
    this.buyContactGender2 = buyContactGender2;
    this.buyContactName01 = buyContactName01;
    this.buyContactPhone01 = buyContactPhone01;
    this.buyDetailsAddress1TvShopName = buyDetailsAddress1TvShopName;
    this.buyDstAddress = buyDstAddress;
    this.buyDstAddressLayout = buyDstAddressLayout;
    this.buyDstAddressRemove = buyDstAddressRemove;
    this.buyDstAddressSm = buyDstAddressSm;
    this.buyDstContact = buyDstContact;
    this.buyEditClear2 = buyEditClear2;
    this.buyEditContact = buyEditContact;
    this.buyEditDetailsAddress = buyEditDetailsAddress;
    this.buyEditDetailsAddress01 = buyEditDetailsAddress01;
    this.buyEditDetailsAddressLayout = buyEditDetailsAddressLayout;
    this.buyEditDetailsAddressSm = buyEditDetailsAddressSm;
    this.buyEditPhone = buyEditPhone;
    this.buyEditRealAddress = buyEditRealAddress;
    this.buyEditRemark = buyEditRemark;
    this.buyLayoutAddressView0 = buyLayoutAddressView0;
    this.buyLayoutAddressView00 = buyLayoutAddressView00;
    this.buyLayoutAddressView01 = buyLayoutAddressView01;
    this.buyLayoutAddressView1 = buyLayoutAddressView1;
    this.buyLayoutStatusbar = buyLayoutStatusbar;
    this.buyMapview = buyMapview;
    this.buyMystatusbarBg = buyMystatusbarBg;
    this.buyNoteImgRecyclerview = buyNoteImgRecyclerview;
    this.buyPriceBillAllLayout = buyPriceBillAllLayout;
    this.buyPriceExtrafeeLayout = buyPriceExtrafeeLayout;
    this.buyPriceShangmenfei = buyPriceShangmenfei;
    this.buyPriceShangmenfeiLayout = buyPriceShangmenfeiLayout;
    this.buyPriceShangmenfeiName = buyPriceShangmenfeiName;
    this.buyPriceShangmenfeiSm = buyPriceShangmenfeiSm;
    this.buyPriceSupportAppointmentText = buyPriceSupportAppointmentText;
    this.buyPriceText = buyPriceText;
    this.buyPriceTextDesc = buyPriceTextDesc;
    this.buyPriceTextLayout = buyPriceTextLayout;
    this.buyPriceTimeoutLayout = buyPriceTimeoutLayout;
    this.buyPriceVipBill = buyPriceVipBill;
    this.buyPriceVipLayout = buyPriceVipLayout;
    this.buyRemarkMtvg = buyRemarkMtvg;
    this.buyScrollview = buyScrollview;
    this.buySelectCoupons = buySelectCoupons;
    this.buySelectServiceExtra = buySelectServiceExtra;
    this.buySelectServiceShop = buySelectServiceShop;
    this.buySelectServiceTechnician = buySelectServiceTechnician;
    this.buySelectShopIcon = buySelectShopIcon;
    this.buySelectTechnicianIcon = buySelectTechnicianIcon;
    this.buySelectTechnicianTv = buySelectTechnicianTv;
    this.buySelectTime = buySelectTime;
    this.buySelectTimeTechLayout = buySelectTimeTechLayout;
    this.buySelectTimeTv = buySelectTimeTv;
    this.buySelectTvServiceShop = buySelectTvServiceShop;
    this.buySelectTvServiceShopTech = buySelectTvServiceShopTech;
    this.buySelectTvServiceTechnician = buySelectTvServiceTechnician;
    this.buySelectTvServiceTechnician2 = buySelectTvServiceTechnician2;
    this.buyTextTitle = buyTextTitle;
    this.buyTopLayout = buyTopLayout;
    this.buyTopMapLayout = buyTopMapLayout;
    this.buyTopNoMapBg = buyTopNoMapBg;
    this.buyTopShadeLayout = buyTopShadeLayout;
    this.buyTvRealAddress1 = buyTvRealAddress1;
    this.buyTvSelectExtraDesc = buyTvSelectExtraDesc;
    this.buyTvSelectExtraTitle = buyTvSelectExtraTitle;
    this.selectBuyCouponsImageArrow = selectBuyCouponsImageArrow;
    this.selectBuyCouponsTvBill = selectBuyCouponsTvBill;
    this.selectBuyCouponsTvManual = selectBuyCouponsTvManual;
    this.selectBuyCouponsTvText = selectBuyCouponsTvText;
    this.selectBuyCouponsTvTextSm = selectBuyCouponsTvTextSm;
    this.selectBuyPriceItemLayout = selectBuyPriceItemLayout;
    this.selectBuyTimeIvZuikuai = selectBuyTimeIvZuikuai;
    this.selectBuyTimeTextTime = selectBuyTimeTextTime;
    this.selectBuyTimeoutTvText = selectBuyTimeoutTvText;
  }

  /**
   * Returns the same root object that was handed to bind, with no new inflation, so repeated calls
   * yield the identical FrameLayout. The FrameLayout return type, narrower than the View that
   * ViewBinding declares, lets callers use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * does not build layout params from the root element's layout_ width, height and margin
   * attributes. The root therefore gets whatever params the container it is later added to
   * supplies, for example through setContentView.
   */
  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent, but always with attach set to false, then attaches by
   * hand. This keeps the returned view as the layout's own FrameLayout. If the inflater attached
   * it, inflate would return parent instead, and bind would then search and cast the wrong view.
   */
  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater build layout params suited to
    // parent's type. That way the root element's layout_ attributes take effect once addView runs.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // The single-argument overload passes false, so it never enters this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so its lookups see the freshly inflated tree whether or not
    // it now sits inside parent. They search beneath the root only, never other children of
    // parent.
    return bind(root);
  }

  /**
   * Works on a view that has already been inflated and performs no inflation itself. Each id is
   * looked up once with ViewBindings.findChildViewById, which searches the views beneath rootView,
   * and the results go into locals before a single constructor call. The order of the lookups
   * decides which id is reported when several are missing: the first absent one in this sequence
   * wins.
   */
  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set, for the error message below.
    int id;
    // A labeled block rather than a loop. break missingId jumps past the return straight to the
    // error code below. The block can be left only by that break or by returning a finished
    // binding, so the lines after it run only on failure.
    missingId: {
      // Each step writes id first and then looks it up, so when a break happens id holds exactly
      // the resource that was not found. Moving an assignment after its lookup would make the
      // message name the previous id instead.
      id = R.id.address_code_verify_layout;
      LinearLayout addressCodeVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressCodeVerifyLayout == null) {
        break missingId;
      }

      id = R.id.address_code_verify_tip;
      TextView addressCodeVerifyTip = ViewBindings.findChildViewById(rootView, id);
      if (addressCodeVerifyTip == null) {
        break missingId;
      }

      id = R.id.address_edit_btn_get_code;
      TextView addressEditBtnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (addressEditBtnGetCode == null) {
        break missingId;
      }

      id = R.id.address_edit_code_verify;
      EditText addressEditCodeVerify = ViewBindings.findChildViewById(rootView, id);
      if (addressEditCodeVerify == null) {
        break missingId;
      }

      id = R.id.buy_bg_layout;
      // Plain View lookups accept any element class, so this step can fail only with the
      // missing-id error, never with a ClassCastException.
      View buyBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyBgLayout == null) {
        break missingId;
      }

      id = R.id.buy_btn_append_dst_address;
      TextView buyBtnAppendDstAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnAppendDstAddress == null) {
        break missingId;
      }

      id = R.id.buy_btn_back;
      ImageView buyBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnBack == null) {
        break missingId;
      }

      id = R.id.buy_btn_buy;
      Button buyBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnBuy == null) {
        break missingId;
      }

      id = R.id.buy_btn_instruc;
      TextView buyBtnInstruc = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnInstruc == null) {
        break missingId;
      }

      id = R.id.buy_btn_select_contact;
      TextView buyBtnSelectContact = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnSelectContact == null) {
        break missingId;
      }

      id = R.id.buy_center_layout;
      LinearLayout buyCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyCenterLayout == null) {
        break missingId;
      }

      // buy_contact_gender_0_1 becomes buyContactGender01, a different view from
      // buy_contact_gender_1 just below. The layout must contain both.
      id = R.id.buy_contact_gender_0_1;
      TextView buyContactGender01 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender01 == null) {
        break missingId;
      }

      id = R.id.buy_contact_gender_1;
      TextView buyContactGender1 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender1 == null) {
        break missingId;
      }

      id = R.id.buy_contact_gender_2;
      TextView buyContactGender2 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactGender2 == null) {
        break missingId;
      }

      id = R.id.buy_contact_name_0_1;
      TextView buyContactName01 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactName01 == null) {
        break missingId;
      }

      id = R.id.buy_contact_phone_0_1;
      TextView buyContactPhone01 = ViewBindings.findChildViewById(rootView, id);
      if (buyContactPhone01 == null) {
        break missingId;
      }

      id = R.id.buy_details_address_1_tv_shop_name;
      // A lookup for a project view type follows the same pattern. The generic result of
      // findChildViewById is cast when it is assigned to the MyBoldTextView local. A layout
      // element of another class therefore fails here with ClassCastException and never reaches
      // the missing-id message.
      MyBoldTextView buyDetailsAddress1TvShopName = ViewBindings.findChildViewById(rootView, id);
      if (buyDetailsAddress1TvShopName == null) {
        break missingId;
      }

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

      id = R.id.buy_edit_clear2;
      ImageView buyEditClear2 = ViewBindings.findChildViewById(rootView, id);
      if (buyEditClear2 == null) {
        break missingId;
      }

      id = R.id.buy_edit_contact;
      EditText buyEditContact = ViewBindings.findChildViewById(rootView, id);
      if (buyEditContact == null) {
        break missingId;
      }

      id = R.id.buy_edit_details_address;
      MyBoldTextView buyEditDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyEditDetailsAddress == null) {
        break missingId;
      }

      id = R.id.buy_edit_details_address_0_1;
      MyBoldTextView buyEditDetailsAddress01 = ViewBindings.findChildViewById(rootView, id);
      if (buyEditDetailsAddress01 == null) {
        break missingId;
      }

      id = R.id.buy_edit_details_address_layout;
      LinearLayout buyEditDetailsAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyEditDetailsAddressLayout == null) {
        break missingId;
      }

      id = R.id.buy_edit_details_address_sm;
      TextView buyEditDetailsAddressSm = ViewBindings.findChildViewById(rootView, id);
      if (buyEditDetailsAddressSm == null) {
        break missingId;
      }

      id = R.id.buy_edit_phone;
      EditText buyEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (buyEditPhone == null) {
        break missingId;
      }

      id = R.id.buy_edit_real_address;
      EditText buyEditRealAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyEditRealAddress == null) {
        break missingId;
      }

      id = R.id.buy_edit_remark;
      ScrollEditTextView buyEditRemark = ViewBindings.findChildViewById(rootView, id);
      if (buyEditRemark == null) {
        break missingId;
      }

      id = R.id.buy_layout_address_view_0;
      LinearLayout buyLayoutAddressView0 = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutAddressView0 == null) {
        break missingId;
      }

      id = R.id.buy_layout_address_view_0_0;
      LinearLayout buyLayoutAddressView00 = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutAddressView00 == null) {
        break missingId;
      }

      // Unlike the LinearLayouts looked up just before and after it, this container is typed
      // FrameLayout. The declared types of these similarly named ids are not interchangeable.
      id = R.id.buy_layout_address_view_0_1;
      FrameLayout buyLayoutAddressView01 = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutAddressView01 == null) {
        break missingId;
      }

      id = R.id.buy_layout_address_view_1;
      LinearLayout buyLayoutAddressView1 = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutAddressView1 == null) {
        break missingId;
      }

      id = R.id.buy_layout_statusbar;
      View buyLayoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutStatusbar == null) {
        break missingId;
      }

      id = R.id.buy_mapview;
      MapView buyMapview = ViewBindings.findChildViewById(rootView, id);
      if (buyMapview == null) {
        break missingId;
      }

      id = R.id.buy_mystatusbar_bg;
      View buyMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (buyMystatusbarBg == null) {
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

      id = R.id.buy_price_support_appointment_text;
      TextView buyPriceSupportAppointmentText = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceSupportAppointmentText == null) {
        break missingId;
      }

      id = R.id.buy_price_text;
      TextView buyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceText == null) {
        break missingId;
      }

      id = R.id.buy_price_text_desc;
      TextView buyPriceTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceTextDesc == null) {
        break missingId;
      }

      id = R.id.buy_price_text_layout;
      LinearLayout buyPriceTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceTextLayout == null) {
        break missingId;
      }

      id = R.id.buy_price_timeout_layout;
      LinearLayout buyPriceTimeoutLayout = ViewBindings.findChildViewById(rootView, id);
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
      PullableScrollView buyScrollview = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.buy_select_service_shop;
      LinearLayout buySelectServiceShop = ViewBindings.findChildViewById(rootView, id);
      if (buySelectServiceShop == null) {
        break missingId;
      }

      id = R.id.buy_select_service_technician;
      LinearLayout buySelectServiceTechnician = ViewBindings.findChildViewById(rootView, id);
      if (buySelectServiceTechnician == null) {
        break missingId;
      }

      id = R.id.buy_select_shop_icon;
      ImageView buySelectShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (buySelectShopIcon == null) {
        break missingId;
      }

      id = R.id.buy_select_technician_icon;
      ImageView buySelectTechnicianIcon = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTechnicianIcon == null) {
        break missingId;
      }

      id = R.id.buy_select_technician_tv;
      TextView buySelectTechnicianTv = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTechnicianTv == null) {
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
      TextView buySelectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTimeTv == null) {
        break missingId;
      }

      id = R.id.buy_select_tv_service_shop;
      TextView buySelectTvServiceShop = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTvServiceShop == null) {
        break missingId;
      }

      id = R.id.buy_select_tv_service_shop_tech;
      TextView buySelectTvServiceShopTech = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTvServiceShopTech == null) {
        break missingId;
      }

      id = R.id.buy_select_tv_service_technician;
      TextView buySelectTvServiceTechnician = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTvServiceTechnician == null) {
        break missingId;
      }

      // buy_select_tv_service_technician2 is a separate required view next to
      // buy_select_tv_service_technician. Every field here is mandatory, so removing either
      // element from the layout makes bind throw, even if no code reads the field.
      id = R.id.buy_select_tv_service_technician2;
      TextView buySelectTvServiceTechnician2 = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTvServiceTechnician2 == null) {
        break missingId;
      }

      id = R.id.buy_text_title;
      TextView buyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTextTitle == null) {
        break missingId;
      }

      id = R.id.buy_top_layout;
      View buyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTopLayout == null) {
        break missingId;
      }

      id = R.id.buy_top_map_layout;
      FrameLayout buyTopMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTopMapLayout == null) {
        break missingId;
      }

      id = R.id.buy_top_no_map_bg;
      ImageView buyTopNoMapBg = ViewBindings.findChildViewById(rootView, id);
      if (buyTopNoMapBg == null) {
        break missingId;
      }

      id = R.id.buy_top_shade_layout;
      View buyTopShadeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTopShadeLayout == null) {
        break missingId;
      }

      id = R.id.buy_tv_real_address_1;
      TextView buyTvRealAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (buyTvRealAddress1 == null) {
        break missingId;
      }

      id = R.id.buy_tv_select_extra_desc;
      TextView buyTvSelectExtraDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyTvSelectExtraDesc == null) {
        break missingId;
      }

      id = R.id.buy_tv_select_extra_title;
      TextView buyTvSelectExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTvSelectExtraTitle == null) {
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

      id = R.id.select_buy_price_item_layout;
      LinearLayout selectBuyPriceItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyPriceItemLayout == null) {
        break missingId;
      }

      id = R.id.select_buy_time_iv_zuikuai;
      TextView selectBuyTimeIvZuikuai = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeIvZuikuai == null) {
        break missingId;
      }

      id = R.id.select_buy_time_text_time;
      TextView selectBuyTimeTextTime = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeTextTime == null) {
        break missingId;
      }

      // The last of the 85 lookups. Control reaches the return below only if every one of them
      // found a view.
      id = R.id.select_buy_timeout_tv_text;
      TextView selectBuyTimeoutTvText = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeoutTvText == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here rather than at the start, so a root of another type
      // is detected only after all children were found. The arguments follow field declaration
      // order to match the constructor.
      return new ActivityBuyBinding((FrameLayout) rootView, addressCodeVerifyLayout,
          addressCodeVerifyTip, addressEditBtnGetCode, addressEditCodeVerify, buyBgLayout,
          buyBtnAppendDstAddress, buyBtnBack, buyBtnBuy, buyBtnInstruc, buyBtnSelectContact,
          buyCenterLayout, buyContactGender01, buyContactGender1, buyContactGender2,
          buyContactName01, buyContactPhone01, buyDetailsAddress1TvShopName, buyDstAddress,
          buyDstAddressLayout, buyDstAddressRemove, buyDstAddressSm, buyDstContact, buyEditClear2,
          buyEditContact, buyEditDetailsAddress, buyEditDetailsAddress01, buyEditDetailsAddressLayout,
          buyEditDetailsAddressSm, buyEditPhone, buyEditRealAddress, buyEditRemark, buyLayoutAddressView0,
          buyLayoutAddressView00, buyLayoutAddressView01, buyLayoutAddressView1, buyLayoutStatusbar,
          buyMapview, buyMystatusbarBg, buyNoteImgRecyclerview, buyPriceBillAllLayout,
          buyPriceExtrafeeLayout, buyPriceShangmenfei, buyPriceShangmenfeiLayout, buyPriceShangmenfeiName,
          buyPriceShangmenfeiSm, buyPriceSupportAppointmentText, buyPriceText, buyPriceTextDesc,
          buyPriceTextLayout, buyPriceTimeoutLayout, buyPriceVipBill, buyPriceVipLayout, buyRemarkMtvg,
          buyScrollview, buySelectCoupons, buySelectServiceExtra, buySelectServiceShop,
          buySelectServiceTechnician, buySelectShopIcon, buySelectTechnicianIcon, buySelectTechnicianTv,
          buySelectTime, buySelectTimeTechLayout, buySelectTimeTv, buySelectTvServiceShop,
          buySelectTvServiceShopTech, buySelectTvServiceTechnician, buySelectTvServiceTechnician2,
          buyTextTitle, buyTopLayout, buyTopMapLayout, buyTopNoMapBg, buyTopShadeLayout, buyTvRealAddress1,
          buyTvSelectExtraDesc, buyTvSelectExtraTitle, selectBuyCouponsImageArrow, selectBuyCouponsTvBill,
          selectBuyCouponsTvManual, selectBuyCouponsTvText, selectBuyCouponsTvTextSm, selectBuyPriceItemLayout,
          selectBuyTimeIvZuikuai, selectBuyTimeTextTime, selectBuyTimeoutTvText);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // package:type/entry name. Example: if the first six lookups succeed and buy_btn_back is
    // absent, the message ends with the app package followed by :id/buy_btn_back. An id unknown to
    // these resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so inflate and bind never hand back a partly bound
    // object. The caller sees the failure at binding time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

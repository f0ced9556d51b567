/*
 * Holds typed references to the views of the dialog_order_appoint_layout resource, whose root is a
 * FrameLayout, so callers can use the address, contact, phone, remark, time and technician
 * controls through fields instead of looking each one up. Either inflate overload loads the layout
 * and passes its root to bind. bind finds each child by resource ID in a fixed order and builds
 * the object only when every lookup succeeds. At the first missing ID it stops and throws a
 * NullPointerException that names that ID. Every field is final and is assigned once in the
 * private constructor, so an instance always describes one complete view tree.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Implements ViewBinding so generic code can reach the root through getRoot. An instance keeps
 * references to all of its views for as long as the instance itself is held.
 */
public final class DialogOrderAppointLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as buyDialogRootview0. It is private and exposed only through getRoot,
   * which returns its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field from here on points into the tree under the root and is never null, because
   * bind throws before reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final LinearLayout addressCodeVerifyLayout;

  @NonNull
  public final TextView addressCodeVerifyTip;

  @NonNull
  public final TextView addressEditBtnGetCode;

  @NonNull
  public final EditText addressEditCodeVerify;

  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final TextView buyBtnAppendDstAddress;

  /**
   * A field's declared type fixes what the view under its ID must be. bind's lookup is cast to
   * that type, so a view of an unrelated class under this ID fails with ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final MyBoldTextView buyBtnBuy;

  @NonNull
  public final ImageView buyBtnClose;

  @NonNull
  public final TextView buyBtnSelectContact;

  @NonNull
  public final LinearLayout buyCenterLayout;

  @NonNull
  public final TextView buyContactGender1;

  @NonNull
  public final TextView buyContactGender2;

  /**
   * Filled without a child lookup. bind passes the root itself here, so this field and getRoot()
   * return the same FrameLayout.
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

  @NonNull
  public final ImageView buyEditClear2;

  @NonNull
  public final EditText buyEditContact;

  @NonNull
  public final MyBoldTextView buyEditDetailsAddress;

  @NonNull
  public final LinearLayout buyEditDetailsAddressLayout;

  @NonNull
  public final TextView buyEditDetailsAddressSm;

  @NonNull
  public final EditText buyEditPhone;

  @NonNull
  public final EditText buyEditRealAddress;

  @NonNull
  public final ScrollEditTextView buyEditRemark;

  @NonNull
  public final LinearLayout buyLayoutAddressView;

  @NonNull
  public final LinearLayout buyLayoutAddressView0;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without breaking the
   * cast in bind.
   */
  @NonNull
  public final View buyNoteImgLine;

  @NonNull
  public final RecyclerView buyNoteImgRecyclerview;

  @NonNull
  public final LinearLayout buyPriceTimeoutLayout;

  @NonNull
  public final MultipleTextViewGroup buyRemarkMtvg;

  @NonNull
  public final NestedScrollView buyScrollview;

  @NonNull
  public final LinearLayout buySelectServiceTechnician;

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
  public final TextView buySelectTvServiceTechnician;

  @NonNull
  public final TextView buySelectTvServiceTechnicianName;

  @NonNull
  public final TextView selectBuyTimeIvZuikuai;

  @NonNull
  public final TextView selectBuyTimeTextTime;

  @NonNull
  public final TextView selectBuyTimeoutTvText;

  /**
   * Private so that bind is the only way to build an instance. That is what guarantees none of the
   * 45 arguments is null: the root plus the 44 public views, of which 43 come from ID lookups and
   * one is the root again.
   */
  private DialogOrderAppointLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressCodeVerifyLayout, @NonNull TextView addressCodeVerifyTip,
      @NonNull TextView addressEditBtnGetCode, @NonNull EditText addressEditCodeVerify,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull TextView buyBtnAppendDstAddress,
      @NonNull MyBoldTextView buyBtnBuy, @NonNull ImageView buyBtnClose,
      @NonNull TextView buyBtnSelectContact, @NonNull LinearLayout buyCenterLayout,
      @NonNull TextView buyContactGender1, @NonNull TextView buyContactGender2,
      @NonNull FrameLayout buyDialogRootview0, @NonNull TextView buyDstAddress,
      @NonNull LinearLayout buyDstAddressLayout, @NonNull TextView buyDstAddressRemove,
      @NonNull TextView buyDstAddressSm, @NonNull TextView buyDstContact,
      @NonNull ImageView buyEditClear2, @NonNull EditText buyEditContact,
      @NonNull MyBoldTextView buyEditDetailsAddress, @NonNull LinearLayout buyEditDetailsAddressLayout,
      @NonNull TextView buyEditDetailsAddressSm, @NonNull EditText buyEditPhone,
      @NonNull EditText buyEditRealAddress, @NonNull ScrollEditTextView buyEditRemark,
      @NonNull LinearLayout buyLayoutAddressView, @NonNull LinearLayout buyLayoutAddressView0,
      @NonNull View buyNoteImgLine, @NonNull RecyclerView buyNoteImgRecyclerview,
      @NonNull LinearLayout buyPriceTimeoutLayout, @NonNull MultipleTextViewGroup buyRemarkMtvg,
      @NonNull NestedScrollView buyScrollview, @NonNull LinearLayout buySelectServiceTechnician,
      @NonNull ImageView buySelectTechnicianIcon, @NonNull TextView buySelectTechnicianTv,
      @NonNull LinearLayout buySelectTime, @NonNull LinearLayout buySelectTimeTechLayout,
      @NonNull TextView buySelectTimeTv, @NonNull TextView buySelectTvServiceTechnician,
      @NonNull TextView buySelectTvServiceTechnicianName, @NonNull TextView selectBuyTimeIvZuikuai,
      @NonNull TextView selectBuyTimeTextTime, @NonNull TextView selectBuyTimeoutTvText) {
    // Plain assignments with no checks. The non-null guarantee comes entirely from the null tests
    // in bind, so code that calls this constructor must keep those tests.
    this.rootView = rootView;
    this.addressCodeVerifyLayout = addressCodeVerifyLayout;
    this.addressCodeVerifyTip = addressCodeVerifyTip;
    this.addressEditBtnGetCode = addressEditBtnGetCode;
    this.addressEditCodeVerify = addressEditCodeVerify;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.buyBtnAppendDstAddress = buyBtnAppendDstAddress;
    this.buyBtnBuy = buyBtnBuy;
    this.buyBtnClose = buyBtnClose;
    this.buyBtnSelectContact = buyBtnSelectContact;
    this.buyCenterLayout = buyCenterLayout;
    this.buyContactGender1 = buyContactGender1;
    this.buyContactGender2 = buyContactGender2;
    this.buyDialogRootview0 = buyDialogRootview0;
    this.buyDstAddress = buyDstAddress;
    this.buyDstAddressLayout = buyDstAddressLayout;
    this.buyDstAddressRemove = buyDstAddressRemove;
    this.buyDstAddressSm = buyDstAddressSm;
    this.buyDstContact = buyDstContact;
    this.buyEditClear2 = buyEditClear2;
    this.buyEditContact = buyEditContact;
    this.buyEditDetailsAddress = buyEditDetailsAddress;
    this.buyEditDetailsAddressLayout = buyEditDetailsAddressLayout;
    this.buyEditDetailsAddressSm = buyEditDetailsAddressSm;
    this.buyEditPhone = buyEditPhone;
    this.buyEditRealAddress = buyEditRealAddress;
    this.buyEditRemark = buyEditRemark;
    this.buyLayoutAddressView = buyLayoutAddressView;
    this.buyLayoutAddressView0 = buyLayoutAddressView0;
    this.buyNoteImgLine = buyNoteImgLine;
    this.buyNoteImgRecyclerview = buyNoteImgRecyclerview;
    this.buyPriceTimeoutLayout = buyPriceTimeoutLayout;
    this.buyRemarkMtvg = buyRemarkMtvg;
    this.buyScrollview = buyScrollview;
    this.buySelectServiceTechnician = buySelectServiceTechnician;
    this.buySelectTechnicianIcon = buySelectTechnicianIcon;
    this.buySelectTechnicianTv = buySelectTechnicianTv;
    this.buySelectTime = buySelectTime;
    this.buySelectTimeTechLayout = buySelectTimeTechLayout;
    this.buySelectTimeTv = buySelectTimeTv;
    this.buySelectTvServiceTechnician = buySelectTvServiceTechnician;
    this.buySelectTvServiceTechnicianName = buySelectTvServiceTechnicianName;
    this.selectBuyTimeIvZuikuai = selectBuyTimeIvZuikuai;
    this.selectBuyTimeTextTime = selectBuyTimeTextTime;
    this.selectBuyTimeoutTvText = selectBuyTimeoutTvText;
  }

  /**
   * Returns the covariant FrameLayout type, so callers can use FrameLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. LayoutInflater then has no parent to build
   * LayoutParams from the root element's layout_ attributes, and the caller must add the returned
   * root to a container itself.
   */
  @NonNull
  public static DialogOrderAppointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When attachToParent is false, parent may be null or may be a ViewGroup used only for
   * its LayoutParams.
   */
  @NonNull
  public static DialogOrderAppointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned view is the layout's own
    // FrameLayout root. With true, LayoutInflater would return parent instead, and bind would then
    // search and cast the wrong view. A non-null parent still supplies LayoutParams here.
    View root = inflater.inflate(R.layout.dialog_order_appoint_layout, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflating, so the binding gets the layout root while
      // the caller still gets the attachment it asked for.
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was added to parent, so both overloads end
    // in the same checks.
    return bind(root);
  }

  /**
   * Also usable on a tree built from this layout elsewhere, for example a view already inside a
   * dialog. rootView must be a FrameLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static DialogOrderAppointLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed. The code after the block turns that ID into a resource name.
    int id;
    // The labeled block works as a forward jump. Any failed lookup breaks straight to the throw
    // after the block and skips the constructor call. The block can only end by returning or by
    // breaking.
    missingId: {
      // Each step assigns id before its lookup, and that order is what makes the error name the
      // right view. For example, if buy_btn_buy is absent, the six lookups before it succeed, id
      // is left at R.id.buy_btn_buy, and the break skips all later lookups.
      id = R.id.address_code_verify_layout;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when no
      // view has the ID. The result is cast to the declared type of the local variable it is
      // assigned to.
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

      id = R.id.bs_dialog_content_layout;
      LinearLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.buy_btn_append_dst_address;
      TextView buyBtnAppendDstAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnAppendDstAddress == null) {
        break missingId;
      }

      id = R.id.buy_btn_buy;
      MyBoldTextView buyBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnBuy == null) {
        break missingId;
      }

      id = R.id.buy_btn_close;
      ImageView buyBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnClose == null) {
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

      // No ID lookup here: the root view is used directly as this field. id is not updated, so it
      // keeps the previous step's value, which does no harm because nothing between this line and
      // the next assignment can break.
      FrameLayout buyDialogRootview0 = (FrameLayout) rootView;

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
      // ScrollEditTextView comes from com.android.view. The lookup and null check are the same as
      // for platform classes; only the target type of the cast differs.
      ScrollEditTextView buyEditRemark = ViewBindings.findChildViewById(rootView, id);
      if (buyEditRemark == null) {
        break missingId;
      }

      id = R.id.buy_layout_address_view;
      LinearLayout buyLayoutAddressView = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutAddressView == null) {
        break missingId;
      }

      id = R.id.buy_layout_address_view_0;
      LinearLayout buyLayoutAddressView0 = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutAddressView0 == null) {
        break missingId;
      }

      id = R.id.buy_note_img_line;
      // Looked up as plain View, so a null result is the only way this step can fail.
      View buyNoteImgLine = ViewBindings.findChildViewById(rootView, id);
      if (buyNoteImgLine == null) {
        break missingId;
      }

      id = R.id.buy_note_img_recyclerview;
      RecyclerView buyNoteImgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (buyNoteImgRecyclerview == null) {
        break missingId;
      }

      id = R.id.buy_price_timeout_layout;
      LinearLayout buyPriceTimeoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceTimeoutLayout == null) {
        break missingId;
      }

      id = R.id.buy_remark_mtvg;
      // MultipleTextViewGroup is another com.android.view class. If the layout used a different
      // class under buy_remark_mtvg, this assignment would throw ClassCastException, not the
      // missing-ID error.
      MultipleTextViewGroup buyRemarkMtvg = ViewBindings.findChildViewById(rootView, id);
      if (buyRemarkMtvg == null) {
        break missingId;
      }

      id = R.id.buy_scrollview;
      // The scroll container is bound like any other child. Views that sit inside it are still
      // found by the same search from rootView, because the search is not limited to direct
      // children of the root.
      NestedScrollView buyScrollview = ViewBindings.findChildViewById(rootView, id);
      if (buyScrollview == null) {
        break missingId;
      }

      id = R.id.buy_select_service_technician;
      LinearLayout buySelectServiceTechnician = ViewBindings.findChildViewById(rootView, id);
      if (buySelectServiceTechnician == null) {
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

      id = R.id.buy_select_tv_service_technician;
      TextView buySelectTvServiceTechnician = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTvServiceTechnician == null) {
        break missingId;
      }

      id = R.id.buy_select_tv_service_technician_name;
      TextView buySelectTvServiceTechnicianName = ViewBindings.findChildViewById(rootView, id);
      if (buySelectTvServiceTechnicianName == null) {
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

      // Last of the 43 lookups. Reaching the return below means every required ID was found with a
      // view of the expected type.
      id = R.id.select_buy_timeout_tv_text;
      TextView selectBuyTimeoutTvText = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeoutTvText == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and buyDialogRootview0
      // end up holding the same instance.
      return new DialogOrderAppointLayoutBinding((FrameLayout) rootView, addressCodeVerifyLayout,
          addressCodeVerifyTip, addressEditBtnGetCode, addressEditCodeVerify, bsDialogContentLayout,
          buyBtnAppendDstAddress, buyBtnBuy, buyBtnClose, buyBtnSelectContact, buyCenterLayout,
          buyContactGender1, buyContactGender2, buyDialogRootview0, buyDstAddress,
          buyDstAddressLayout, buyDstAddressRemove, buyDstAddressSm, buyDstContact, buyEditClear2,
          buyEditContact, buyEditDetailsAddress, buyEditDetailsAddressLayout, buyEditDetailsAddressSm,
          buyEditPhone, buyEditRealAddress, buyEditRemark, buyLayoutAddressView,
          buyLayoutAddressView0, buyNoteImgLine, buyNoteImgRecyclerview, buyPriceTimeoutLayout,
          buyRemarkMtvg, buyScrollview, buySelectServiceTechnician, buySelectTechnicianIcon,
          buySelectTechnicianTv, buySelectTime, buySelectTimeTechLayout, buySelectTimeTv,
          buySelectTvServiceTechnician, buySelectTvServiceTechnicianName, selectBuyTimeIvZuikuai,
          selectBuyTimeTextTime, selectBuyTimeoutTvText);
    }
    // Reached only through a break. getResourceName turns the integer ID into a full name of the
    // form package:type/entry, such as com.android.daoway:id/buy_btn_buy for the example above.
    // Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat to that resource name. Nothing here catches
    // the exception, so it reaches whoever called bind or either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the dialog_order_info_layout resource to typed final fields, so callers can
 * reach them without their own findViewById calls. A caller gets an instance from one of the
 * inflate overloads, which inflate the layout and hand the tree to bind, or calls bind directly on
 * a tree that is already inflated. bind looks up each required child by ID in a fixed order. It
 * fails fast with a NullPointerException naming the first ID it cannot find, so a binding that is
 * built holds a non-null reference in every field. The binding keeps no other state: the private
 * constructor sets every field once.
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
 * Instances come only from bind, because the constructor is private. Each instance holds
 * references into one view tree and does not own or replace those views.
 */
public final class DialogOrderInfoLayoutBinding implements ViewBinding {
  /**
   * The top of the bound tree, cast to FrameLayout in bind. getRoot returns it, and it is the same
   * object as buyDialogRootview0.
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

  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final TextView buyBtnAppendDstAddress;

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
   * Not found by ID: bind assigns the root view itself here, so this field and rootView refer to
   * one object.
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
  public final FrameLayout buyEditDetailsAddressLayout;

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
   * Declared as a plain View, so bind accepts a view of any class under this ID. The typed fields
   * instead need the found view to be their declared class or a subclass.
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
   * Only stores the references that bind found and does no checks itself, so its non-null
   * guarantees rest on bind having rejected every null lookup first. Many parameters share the
   * type TextView or LinearLayout, so a swapped argument would still compile; bind must pass them
   * in exactly this order.
   */
  private DialogOrderInfoLayoutBinding(@NonNull FrameLayout rootView,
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
      @NonNull MyBoldTextView buyEditDetailsAddress,
      @NonNull FrameLayout buyEditDetailsAddressLayout, @NonNull TextView buyEditDetailsAddressSm,
      @NonNull EditText buyEditPhone, @NonNull EditText buyEditRealAddress,
      @NonNull ScrollEditTextView buyEditRemark, @NonNull LinearLayout buyLayoutAddressView,
      @NonNull LinearLayout buyLayoutAddressView0, @NonNull View buyNoteImgLine,
      @NonNull RecyclerView buyNoteImgRecyclerview, @NonNull LinearLayout buyPriceTimeoutLayout,
      @NonNull MultipleTextViewGroup buyRemarkMtvg, @NonNull NestedScrollView buyScrollview,
      @NonNull LinearLayout buySelectServiceTechnician, @NonNull ImageView buySelectTechnicianIcon,
      @NonNull TextView buySelectTechnicianTv, @NonNull LinearLayout buySelectTime,
      @NonNull LinearLayout buySelectTimeTechLayout, @NonNull TextView buySelectTimeTv,
      @NonNull TextView buySelectTvServiceTechnician,
      @NonNull TextView buySelectTvServiceTechnicianName, @NonNull TextView selectBuyTimeIvZuikuai,
      @NonNull TextView selectBuyTimeTextTime, @NonNull TextView selectBuyTimeoutTvText) {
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
   * Returns the root kept from bind, which is the view a caller adds to a window or container;
   * each call on one instance returns the same object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout_* attributes on the layout's root get no
    // container to build layout params from. Nothing is attached, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it. When a parent is given but attachToParent is false, the parent only supplies layout
   * params, and the caller attaches the root later.
   */
  @NonNull
  public static DialogOrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than parent, and that root is what bind must receive. The attach is done separately just
    // below.
    View root = inflater.inflate(R.layout.dialog_order_info_layout, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, using the layout params that the inflater
      // generated from parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so a layout missing a required view throws here with its
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout with every listed ID among its descendants,
   * whether it was inflated here or elsewhere. ViewBindings.findChildViewById searches only below
   * the root, which is why the root is taken by cast rather than by lookup. A missing child throws
   * NullPointerException, a child of the wrong class throws ClassCastException at its typed
   * assignment, and a root that is not a FrameLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static DialogOrderInfoLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    // The labelled block is left in only two ways: by the return at its end once every lookup
    // succeeds, or by a break on the first null. So the code after the block runs only for a
    // missing view.
    missingId: {
      // Setting id before each lookup keeps it holding the ID of the view now being checked, so
      // whichever break fires, id names that view. It also lets the compiler see that id is
      // definitely assigned after the block.
      id = R.id.address_code_verify_layout;
      // findChildViewById is generic and the result type comes from this local. If the view under
      // this ID is not a LinearLayout, the assignment throws ClassCastException rather than
      // yielding null.
      LinearLayout addressCodeVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first null, so when several IDs are absent only the earliest in this
      // sequence is reported.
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
      // The view under buy_btn_buy must be a MyBoldTextView or a subclass; a plain TextView there
      // would fail this assignment with ClassCastException.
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

      // findChildViewById does not search the root, so the root fills this field by cast and gets
      // no null check. If rootView is not a FrameLayout, the ClassCastException comes here, after
      // the twelve lookups above have passed.
      FrameLayout buyDialogRootview0 = (FrameLayout) rootView;

      // Example: if the layout lacks buy_dst_address, the twelve lookups above succeed, id becomes
      // R.id.buy_dst_address, and the lookup returns null. The break then carries that id to the
      // error message after the block.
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
      FrameLayout buyEditDetailsAddressLayout = ViewBindings.findChildViewById(rootView, id);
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
      // The view under this ID must be a ScrollEditTextView or a subclass, even though it is read
      // as a text field elsewhere; a plain EditText here would fail the typed assignment.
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
      // Because this local is typed View, the lookup can fail only by returning null, never by a
      // class mismatch.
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
      // The view under buy_remark_mtvg must be a MultipleTextViewGroup or a subclass; any other
      // class fails this assignment.
      MultipleTextViewGroup buyRemarkMtvg = ViewBindings.findChildViewById(rootView, id);
      if (buyRemarkMtvg == null) {
        break missingId;
      }

      id = R.id.buy_scrollview;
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

      // This is the last lookup. Once it passes, every local is non-null and the constructor call
      // below runs.
      id = R.id.select_buy_timeout_tv_text;
      TextView selectBuyTimeoutTvText = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeoutTvText == null) {
        break missingId;
      }

      // The root is cast again and passed as both rootView and buyDialogRootview0, so the two
      // fields hold the same object. The arguments must follow the constructor's parameter order.
      return new DialogOrderInfoLayoutBinding((FrameLayout) rootView, addressCodeVerifyLayout,
          addressCodeVerifyTip, addressEditBtnGetCode, addressEditCodeVerify, bsDialogContentLayout,
          buyBtnAppendDstAddress, buyBtnBuy, buyBtnClose, buyBtnSelectContact, buyCenterLayout,
          buyContactGender1, buyContactGender2, buyDialogRootview0, buyDstAddress,
          buyDstAddressLayout, buyDstAddressRemove, buyDstAddressSm, buyDstContact, buyEditClear2,
          buyEditContact, buyEditDetailsAddress, buyEditDetailsAddressLayout,
          buyEditDetailsAddressSm, buyEditPhone, buyEditRealAddress, buyEditRemark,
          buyLayoutAddressView, buyLayoutAddressView0, buyNoteImgLine, buyNoteImgRecyclerview,
          buyPriceTimeoutLayout, buyRemarkMtvg, buyScrollview, buySelectServiceTechnician,
          buySelectTechnicianIcon, buySelectTechnicianTv, buySelectTime, buySelectTimeTechLayout,
          buySelectTimeTv, buySelectTvServiceTechnician, buySelectTvServiceTechnicianName,
          selectBuyTimeIvZuikuai, selectBuyTimeTextTime, selectBuyTimeoutTvText);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException for a layout that lacks a required view. The message is
    // the fixed prefix followed by that name, ending for example in id/buy_dst_address.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

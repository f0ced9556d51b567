/*
 * Gives typed access to the eight child views of the layout_address_list_item layout, such as the
 * delete and edit buttons and the name, phone and address text. inflate builds the tree and hands
 * it to bind. bind looks up each child under a LinearLayout root in a fixed order. A complete set
 * yields a binding whose fields never change; the first absent id stops the lookups and is
 * reported by name in a NullPointerException. Unlike the tech card binding, no field here is the
 * root itself.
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
import com.android.view.MyBoldTextView;

public final class LayoutAddressListItemBinding implements ViewBinding {
  /**
   * The LinearLayout root; it is reachable only through getRoot, since no public field refers to
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressItemBtnDelete;

  @NonNull
  public final ImageView addressItemBtnEdit;

  @NonNull
  public final FrameLayout addressItemLayout;

  @NonNull
  public final View addressItemTopLine;

  @NonNull
  public final TextView addressItemTvAddr;

  @NonNull
  public final TextView addressItemTvGender;

  /**
   * Typed as MyBoldTextView, so address_item_tv_name must use that class or the cast in bind
   * fails.
   */
  @NonNull
  public final MyBoldTextView addressItemTvName;

  @NonNull
  public final TextView addressItemTvPhone;

  /**
   * Called only from bind, after all eight lookups returned non-null.
   */
  private LayoutAddressListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressItemBtnDelete, @NonNull ImageView addressItemBtnEdit,
      @NonNull FrameLayout addressItemLayout, @NonNull View addressItemTopLine,
      @NonNull TextView addressItemTvAddr, @NonNull TextView addressItemTvGender,
      @NonNull MyBoldTextView addressItemTvName, @NonNull TextView addressItemTvPhone) {
    this.rootView = rootView;
    this.addressItemBtnDelete = addressItemBtnDelete;
    this.addressItemBtnEdit = addressItemBtnEdit;
    this.addressItemLayout = addressItemLayout;
    this.addressItemTopLine = addressItemTopLine;
    this.addressItemTvAddr = addressItemTvAddr;
    this.addressItemTvGender = addressItemTvGender;
    this.addressItemTvName = addressItemTvName;
    this.addressItemTvPhone = addressItemTvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not applied, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_address_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break reports the one that failed. For example, with
    // address_item_tv_gender missing, the first five lookups pass and id ends as
    // R.id.address_item_tv_gender.
    missingId: {
      id = R.id.address_item_btn_delete;
      ImageView addressItemBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (addressItemBtnDelete == null) {
        break missingId;
      }

      id = R.id.address_item_btn_edit;
      ImageView addressItemBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressItemBtnEdit == null) {
        break missingId;
      }

      id = R.id.address_item_layout;
      FrameLayout addressItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressItemLayout == null) {
        break missingId;
      }

      id = R.id.address_item_top_line;
      View addressItemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTopLine == null) {
        break missingId;
      }

      id = R.id.address_item_tv_addr;
      TextView addressItemTvAddr = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTvAddr == null) {
        break missingId;
      }

      id = R.id.address_item_tv_gender;
      TextView addressItemTvGender = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTvGender == null) {
        break missingId;
      }

      id = R.id.address_item_tv_name;
      MyBoldTextView addressItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTvName == null) {
        break missingId;
      }

      id = R.id.address_item_tv_phone;
      TextView addressItemTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTvPhone == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new LayoutAddressListItemBinding((LinearLayout) rootView, addressItemBtnDelete,
          addressItemBtnEdit, addressItemLayout, addressItemTopLine, addressItemTvAddr,
          addressItemTvGender, addressItemTvName, addressItemTvPhone);
    }
    // Converts the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

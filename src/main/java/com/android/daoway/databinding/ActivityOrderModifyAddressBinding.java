/*
 * Binds the activity_order_modify_address layout. inflate builds the tree from that resource, bind
 * finds ten required children by id and fails on the first one that is absent, and the private
 * constructor stores them together with the LinearLayout root. The flow matches the invoicing
 * binding, with a smaller set of views that includes a Button for addressBtnSave.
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
 * Instances come only from inflate or bind and never change after construction.
 */
public final class ActivityOrderModifyAddressBinding implements ViewBinding {
     private final LinearLayout rootView;

     /**
      * Every public field is non-null in a constructed binding, because bind throws before
      * reaching the constructor if any lookup returns null.
      */
     public final ImageView addressBtnBack;

     public final Button addressBtnSave;

     public final TextView addressEditBtnSelectContact;

     public final EditText addressEditDoorNum;

     public final EditText addressEditName;

     public final EditText addressEditPhone;

     public final TextView addressEditTvCommunity;

     public final RelativeLayout appTitleLayout;

     /**
      * buyContactGender1 and buyContactGender2 are distinct views bound from distinct ids; nothing
      * here ties them together.
      */
     public final TextView buyContactGender1;

     public final TextView buyContactGender2;

     private ActivityOrderModifyAddressBinding(LinearLayout rootView, ImageView addressBtnBack,
             Button addressBtnSave, TextView addressEditBtnSelectContact,
             EditText addressEditDoorNum, EditText addressEditName, EditText addressEditPhone,
             TextView addressEditTvCommunity, RelativeLayout appTitleLayout,
             TextView buyContactGender1, TextView buyContactGender2) {
        this.rootView = rootView;
        this.addressBtnBack = addressBtnBack;
        this.addressBtnSave = addressBtnSave;
        this.addressEditBtnSelectContact = addressEditBtnSelectContact;
        this.addressEditDoorNum = addressEditDoorNum;
        this.addressEditName = addressEditName;
        this.addressEditPhone = addressEditPhone;
        this.addressEditTvCommunity = addressEditTvCommunity;
        this.appTitleLayout = appTitleLayout;
        this.buyContactGender1 = buyContactGender1;
        this.buyContactGender2 = buyContactGender2;
    }

    @Override
     @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

     @NonNull
    public static ActivityOrderModifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no LayoutParams from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

     @NonNull
    public static ActivityOrderModifyAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the layout's root as the returned view
        // while still giving it LayoutParams based on the parent; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_order_modify_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

     @NonNull
    public static ActivityOrderModifyAddressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the error.
        int id;
        // A break from any failed check jumps past the return to the code after the block, where
        // id still names the view that was missing.
        missingId: {
            id = R.id.address_btn_back;
            ImageView addressBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (addressBtnBack == null) {
                break missingId;
            }

            id = R.id.address_btn_save;
            Button addressBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (addressBtnSave == null) {
                break missingId;
            }

            id = R.id.address_edit_btn_select_contact;
            TextView addressEditBtnSelectContact = ViewBindings.findChildViewById(rootView, id);
            if (addressEditBtnSelectContact == null) {
                break missingId;
            }

            id = R.id.address_edit_door_num;
            EditText addressEditDoorNum = ViewBindings.findChildViewById(rootView, id);
            if (addressEditDoorNum == null) {
                break missingId;
            }

            id = R.id.address_edit_name;
            EditText addressEditName = ViewBindings.findChildViewById(rootView, id);
            if (addressEditName == null) {
                break missingId;
            }

            id = R.id.address_edit_phone;
            EditText addressEditPhone = ViewBindings.findChildViewById(rootView, id);
            if (addressEditPhone == null) {
                break missingId;
            }

            id = R.id.address_edit_tv_community;
            TextView addressEditTvCommunity = ViewBindings.findChildViewById(rootView, id);
            if (addressEditTvCommunity == null) {
                break missingId;
            }

            // app_title_layout is looked up eighth here, after all the address views, so if it and
            // any address view were both missing, the address view's id would be reported.
            id = R.id.app_title_layout;
            RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTitleLayout == null) {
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

            // The cast requires a LinearLayout root; otherwise a ClassCastException is thrown even
            // though every child was found.
            return new ActivityOrderModifyAddressBinding((LinearLayout) rootView, addressBtnBack,
                    addressBtnSave, addressEditBtnSelectContact, addressEditDoorNum, addressEditName,
                    addressEditPhone, addressEditTvCommunity, appTitleLayout, buyContactGender1,
                    buyContactGender2);
        }
        // Resolves the stored id to its resource name, so a tree without address_edit_phone
        // produces a message ending in id/address_edit_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

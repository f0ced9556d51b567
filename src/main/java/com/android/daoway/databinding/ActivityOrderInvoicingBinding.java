/*
 * Binds the activity_order_invoicing layout to typed view references. inflate turns the layout
 * resource into a view tree, bind looks up each required child by id, and the private constructor
 * stores the results in final fields. Callers either inflate a fresh tree or bind one that already
 * exists, then read the public fields and getRoot. No state is shared between instances; each
 * binding holds the views of the one tree it was built from. A binding is only returned with every
 * field set, because bind throws as soon as one lookup comes back null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * Instances are immutable holders that can only be obtained through the static inflate or bind
 * factories, since the constructor is private.
 */
public final class ActivityOrderInvoicingBinding implements ViewBinding {
     /**
      * Private and exposed only through getRoot, which meets the ViewBinding contract; it is the
      * same object that was passed to bind, cast to LinearLayout.
      */
     private final LinearLayout rootView;

     /**
      * Each public field below is non-null once a binding exists, since bind rejects any tree
      * where one of them is absent, so callers can use them without null checks.
      */
     public final RelativeLayout appTitleLayout;

     public final ImageView oiBtnBack;

     public final TextView oiBtnHeaderCompany;

     /**
      * Typed as MyBoldTextView, so the layout must declare that class for this id; the generic
      * lookup in bind assigns whatever view it finds, and a different class fails there with a
      * ClassCastException rather than later.
      */
     public final MyBoldTextView oiBtnHeaderPerson;

     public final CardView oiBtnInvoiceFile;

     public final TextView oiBtnSpecialInvoice;

     public final MyBoldTextView oiBtnSubmit;

     public final FrameLayout oiEmailStatus;

     /**
      * oiEtEmail and oiTvEmail are bound from different ids, so they are separate views; changing
      * one does not touch the other, and the same holds for the header-name and tax-number pairs.
      */
     public final EditText oiEtEmail;

     public final EditText oiEtHeaderName;

     public final EditText oiEtTaxNumber;

     public final LinearLayout oiInputTaxNumberLayout;

     public final LinearLayout oiInvoiceFileLayout;

     public final LinearLayout oiInvoiceResultLayout;

     public final LinearLayout oiInvoicingTimeLayout;

     /**
      * The step image views and step text views are independent fields with their own ids; nothing
      * in the binding links oiIvStep1 to oiTvStep1.
      */
     public final ImageView oiIvStep1;

     public final ImageView oiIvStep2;

     public final ImageView oiIvStep3;

     public final LinearLayout oiLayout1;

     public final LinearLayout oiLayout2;

     public final LinearLayout oiSubmitLayout;

     public final LinearLayout oiTaxNumberLayout2;

     public final TextView oiTvCreateTime;

     public final TextView oiTvEmail;

     public final TextView oiTvHeaderName;

     public final TextView oiTvHeaderType;

     public final TextView oiTvInvoiceBill;

     public final TextView oiTvInvoiceBill2;

     public final TextView oiTvInvoiceContent;

     public final TextView oiTvInvoiceContent2;

     public final TextView oiTvInvoiceNumber;

     public final TextView oiTvInvoiceProvider;

     public final TextView oiTvInvoiceStatus;

     public final TextView oiTvInvoiceType;

     public final TextView oiTvInvoicingTime;

     public final TextView oiTvStep1;

     public final TextView oiTvStep2;

     public final TextView oiTvStep3;

     public final TextView oiTvTaxNumber;

     public final TextView oiTvTopSm;

     /**
      * Takes the root plus one argument per field, in declaration order; bind is the only caller
      * and has already checked every argument for null, so no validation is repeated here.
      */
     private ActivityOrderInvoicingBinding(LinearLayout rootView, RelativeLayout appTitleLayout,
             ImageView oiBtnBack, TextView oiBtnHeaderCompany, MyBoldTextView oiBtnHeaderPerson,
             CardView oiBtnInvoiceFile, TextView oiBtnSpecialInvoice, MyBoldTextView oiBtnSubmit,
             FrameLayout oiEmailStatus, EditText oiEtEmail, EditText oiEtHeaderName,
             EditText oiEtTaxNumber, LinearLayout oiInputTaxNumberLayout,
             LinearLayout oiInvoiceFileLayout, LinearLayout oiInvoiceResultLayout,
             LinearLayout oiInvoicingTimeLayout, ImageView oiIvStep1, ImageView oiIvStep2,
             ImageView oiIvStep3, LinearLayout oiLayout1, LinearLayout oiLayout2,
             LinearLayout oiSubmitLayout, LinearLayout oiTaxNumberLayout2, TextView oiTvCreateTime,
             TextView oiTvEmail, TextView oiTvHeaderName, TextView oiTvHeaderType,
             TextView oiTvInvoiceBill, TextView oiTvInvoiceBill2, TextView oiTvInvoiceContent,
             TextView oiTvInvoiceContent2, TextView oiTvInvoiceNumber,
             TextView oiTvInvoiceProvider, TextView oiTvInvoiceStatus, TextView oiTvInvoiceType,
             TextView oiTvInvoicingTime, TextView oiTvStep1, TextView oiTvStep2, TextView oiTvStep3,
             TextView oiTvTaxNumber, TextView oiTvTopSm) {
        this.rootView = rootView;
        this.appTitleLayout = appTitleLayout;
        this.oiBtnBack = oiBtnBack;
        this.oiBtnHeaderCompany = oiBtnHeaderCompany;
        this.oiBtnHeaderPerson = oiBtnHeaderPerson;
        this.oiBtnInvoiceFile = oiBtnInvoiceFile;
        this.oiBtnSpecialInvoice = oiBtnSpecialInvoice;
        this.oiBtnSubmit = oiBtnSubmit;
        this.oiEmailStatus = oiEmailStatus;
        this.oiEtEmail = oiEtEmail;
        this.oiEtHeaderName = oiEtHeaderName;
        this.oiEtTaxNumber = oiEtTaxNumber;
        this.oiInputTaxNumberLayout = oiInputTaxNumberLayout;
        this.oiInvoiceFileLayout = oiInvoiceFileLayout;
        this.oiInvoiceResultLayout = oiInvoiceResultLayout;
        this.oiInvoicingTimeLayout = oiInvoicingTimeLayout;
        this.oiIvStep1 = oiIvStep1;
        this.oiIvStep2 = oiIvStep2;
        this.oiIvStep3 = oiIvStep3;
        this.oiLayout1 = oiLayout1;
        this.oiLayout2 = oiLayout2;
        this.oiSubmitLayout = oiSubmitLayout;
        this.oiTaxNumberLayout2 = oiTaxNumberLayout2;
        this.oiTvCreateTime = oiTvCreateTime;
        this.oiTvEmail = oiTvEmail;
        this.oiTvHeaderName = oiTvHeaderName;
        this.oiTvHeaderType = oiTvHeaderType;
        this.oiTvInvoiceBill = oiTvInvoiceBill;
        this.oiTvInvoiceBill2 = oiTvInvoiceBill2;
        this.oiTvInvoiceContent = oiTvInvoiceContent;
        this.oiTvInvoiceContent2 = oiTvInvoiceContent2;
        this.oiTvInvoiceNumber = oiTvInvoiceNumber;
        this.oiTvInvoiceProvider = oiTvInvoiceProvider;
        this.oiTvInvoiceStatus = oiTvInvoiceStatus;
        this.oiTvInvoiceType = oiTvInvoiceType;
        this.oiTvInvoicingTime = oiTvInvoicingTime;
        this.oiTvStep1 = oiTvStep1;
        this.oiTvStep2 = oiTvStep2;
        this.oiTvStep3 = oiTvStep3;
        this.oiTvTaxNumber = oiTvTaxNumber;
        this.oiTvTopSm = oiTvTopSm;
    }

    @Override
     @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

     @NonNull
    public static ActivityOrderInvoicingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

     @NonNull
    public static ActivityOrderInvoicingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
        // from the parent while leaving attachment to the next step, so the returned view is the
        // layout's own root and not parent.
        View root = inflater.inflate(R.layout.activity_order_invoicing, parent, false);
        // Attaching after inflation keeps root as the object bind receives, which bind needs in
        // order to cast it and search its children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a lookup fails, the exception is thrown with the
        // view already added to parent.
        return bind(root);
    }

     @NonNull
    public static ActivityOrderInvoicingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the error.
        int id;
        // The labeled block has two exits: the return, reached only when every lookup succeeds, or
        // a break from the first failed check, which skips the return and lands on the throw with
        // id still holding that check's value.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so if both app_title_layout
            // and oi_btn_back were absent, only app_title_layout would be reported.
            id = R.id.app_title_layout;
            // findChildViewById searches the views below rootView, so an id that is set only on
            // the root itself would not be found here.
            RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (appTitleLayout == null) {
                break missingId;
            }

            id = R.id.oi_btn_back;
            ImageView oiBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (oiBtnBack == null) {
                break missingId;
            }

            id = R.id.oi_btn_header_company;
            TextView oiBtnHeaderCompany = ViewBindings.findChildViewById(rootView, id);
            if (oiBtnHeaderCompany == null) {
                break missingId;
            }

            id = R.id.oi_btn_header_person;
            // The declared local type fixes the generic result type, so this assignment also
            // checks that the view really is a MyBoldTextView.
            MyBoldTextView oiBtnHeaderPerson = ViewBindings.findChildViewById(rootView, id);
            if (oiBtnHeaderPerson == null) {
                break missingId;
            }

            id = R.id.oi_btn_invoice_file;
            // For CardView as for the others, a view that matches the id but has a different class
            // throws ClassCastException instead of taking the break path, so the missing-view
            // message covers only absence.
            CardView oiBtnInvoiceFile = ViewBindings.findChildViewById(rootView, id);
            if (oiBtnInvoiceFile == null) {
                break missingId;
            }

            id = R.id.oi_btn_special_invoice;
            TextView oiBtnSpecialInvoice = ViewBindings.findChildViewById(rootView, id);
            if (oiBtnSpecialInvoice == null) {
                break missingId;
            }

            id = R.id.oi_btn_submit;
            MyBoldTextView oiBtnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (oiBtnSubmit == null) {
                break missingId;
            }

            id = R.id.oi_email_status;
            FrameLayout oiEmailStatus = ViewBindings.findChildViewById(rootView, id);
            if (oiEmailStatus == null) {
                break missingId;
            }

            id = R.id.oi_et_email;
            EditText oiEtEmail = ViewBindings.findChildViewById(rootView, id);
            if (oiEtEmail == null) {
                break missingId;
            }

            id = R.id.oi_et_header_name;
            EditText oiEtHeaderName = ViewBindings.findChildViewById(rootView, id);
            if (oiEtHeaderName == null) {
                break missingId;
            }

            id = R.id.oi_et_tax_number;
            EditText oiEtTaxNumber = ViewBindings.findChildViewById(rootView, id);
            if (oiEtTaxNumber == null) {
                break missingId;
            }

            id = R.id.oi_input_tax_number_layout;
            LinearLayout oiInputTaxNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (oiInputTaxNumberLayout == null) {
                break missingId;
            }

            id = R.id.oi_invoice_file_layout;
            LinearLayout oiInvoiceFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (oiInvoiceFileLayout == null) {
                break missingId;
            }

            id = R.id.oi_invoice_result_layout;
            LinearLayout oiInvoiceResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (oiInvoiceResultLayout == null) {
                break missingId;
            }

            id = R.id.oi_invoicing_time_layout;
            LinearLayout oiInvoicingTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (oiInvoicingTimeLayout == null) {
                break missingId;
            }

            id = R.id.oi_iv_step_1;
            ImageView oiIvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (oiIvStep1 == null) {
                break missingId;
            }

            id = R.id.oi_iv_step_2;
            ImageView oiIvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (oiIvStep2 == null) {
                break missingId;
            }

            id = R.id.oi_iv_step_3;
            ImageView oiIvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (oiIvStep3 == null) {
                break missingId;
            }

            id = R.id.oi_layout_1;
            LinearLayout oiLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (oiLayout1 == null) {
                break missingId;
            }

            id = R.id.oi_layout_2;
            LinearLayout oiLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (oiLayout2 == null) {
                break missingId;
            }

            id = R.id.oi_submit_layout;
            LinearLayout oiSubmitLayout = ViewBindings.findChildViewById(rootView, id);
            if (oiSubmitLayout == null) {
                break missingId;
            }

            id = R.id.oi_tax_number_layout_2;
            LinearLayout oiTaxNumberLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (oiTaxNumberLayout2 == null) {
                break missingId;
            }

            id = R.id.oi_tv_create_time;
            TextView oiTvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (oiTvCreateTime == null) {
                break missingId;
            }

            id = R.id.oi_tv_email;
            TextView oiTvEmail = ViewBindings.findChildViewById(rootView, id);
            if (oiTvEmail == null) {
                break missingId;
            }

            id = R.id.oi_tv_header_name;
            TextView oiTvHeaderName = ViewBindings.findChildViewById(rootView, id);
            if (oiTvHeaderName == null) {
                break missingId;
            }

            id = R.id.oi_tv_header_type;
            TextView oiTvHeaderType = ViewBindings.findChildViewById(rootView, id);
            if (oiTvHeaderType == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_bill;
            TextView oiTvInvoiceBill = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceBill == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_bill_2;
            TextView oiTvInvoiceBill2 = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceBill2 == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_content;
            TextView oiTvInvoiceContent = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceContent == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_content_2;
            TextView oiTvInvoiceContent2 = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceContent2 == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_number;
            TextView oiTvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceNumber == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_provider;
            TextView oiTvInvoiceProvider = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceProvider == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_status;
            TextView oiTvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceStatus == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoice_type;
            TextView oiTvInvoiceType = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoiceType == null) {
                break missingId;
            }

            id = R.id.oi_tv_invoicing_time;
            TextView oiTvInvoicingTime = ViewBindings.findChildViewById(rootView, id);
            if (oiTvInvoicingTime == null) {
                break missingId;
            }

            id = R.id.oi_tv_step_1;
            TextView oiTvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (oiTvStep1 == null) {
                break missingId;
            }

            id = R.id.oi_tv_step_2;
            TextView oiTvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (oiTvStep2 == null) {
                break missingId;
            }

            id = R.id.oi_tv_step_3;
            TextView oiTvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (oiTvStep3 == null) {
                break missingId;
            }

            id = R.id.oi_tv_tax_number;
            TextView oiTvTaxNumber = ViewBindings.findChildViewById(rootView, id);
            if (oiTvTaxNumber == null) {
                break missingId;
            }

            // This is the last lookup; getting past this check means all 40 views were found.
            id = R.id.oi_tv_top_sm;
            TextView oiTvTopSm = ViewBindings.findChildViewById(rootView, id);
            if (oiTvTopSm == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a tree with any other root class
            // throws ClassCastException even after every lookup has succeeded.
            return new ActivityOrderInvoicingBinding((LinearLayout) rootView, appTitleLayout,
                    oiBtnBack, oiBtnHeaderCompany, oiBtnHeaderPerson, oiBtnInvoiceFile,
                    oiBtnSpecialInvoice, oiBtnSubmit, oiEmailStatus, oiEtEmail, oiEtHeaderName,
                    oiEtTaxNumber, oiInputTaxNumberLayout, oiInvoiceFileLayout,
                    oiInvoiceResultLayout, oiInvoicingTimeLayout, oiIvStep1, oiIvStep2, oiIvStep3,
                    oiLayout1, oiLayout2, oiSubmitLayout, oiTaxNumberLayout2, oiTvCreateTime,
                    oiTvEmail, oiTvHeaderName, oiTvHeaderType, oiTvInvoiceBill, oiTvInvoiceBill2,
                    oiTvInvoiceContent, oiTvInvoiceContent2, oiTvInvoiceNumber, oiTvInvoiceProvider,
                    oiTvInvoiceStatus, oiTvInvoiceType, oiTvInvoicingTime, oiTvStep1, oiTvStep2,
                    oiTvStep3, oiTvTaxNumber, oiTvTopSm);
        }
        // Turns the numeric id back into its full resource name of the form package:id/entry, so a
        // tree lacking oi_et_email yields a name ending in id/oi_et_email.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException whose message is the fixed prefix joined with that
        // name, for example "Missing required view with ID: " followed by the package and
        // id/oi_et_email.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Exposes eight children of layout item_edit_append_bill_price, under a FrameLayout root, as typed
 * public final fields: two ImageView children, a plain View, four TextView children and one
 * MyBoldTextView. bind only collects references and sets no text, listeners or visibility on them.
 * It is reached either directly with an inflated root or from the three-argument inflate, which
 * the one-argument inflate calls with a null parent and attaching off. The first child that bind
 * cannot find ends the lookups and produces an exception naming that ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

@SuppressWarnings("all")
public final class ItemEditAppendBillPriceBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the interface's View return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemAppendBillBtnCountIncrease;

    @NonNull
    public final ImageView itemAppendBillBtnCountReduce;

    @NonNull
    public final View itemAppendBillTopLine;

    @NonNull
    public final TextView itemAppendBillTvCount;

    @NonNull
    public final TextView itemAppendBillTvName;

    @NonNull
    public final MyBoldTextView itemAppendBillTvPrice;

    @NonNull
    public final TextView itemAppendBillTvPriceUnit;

    @NonNull
    public final TextView itemAppendBillTvServiceTime;

    private ItemEditAppendBillPriceBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemAppendBillBtnCountIncrease,
            @NonNull ImageView itemAppendBillBtnCountReduce, @NonNull View itemAppendBillTopLine,
            @NonNull TextView itemAppendBillTvCount, @NonNull TextView itemAppendBillTvName,
            @NonNull MyBoldTextView itemAppendBillTvPrice,
            @NonNull TextView itemAppendBillTvPriceUnit,
            @NonNull TextView itemAppendBillTvServiceTime) {
      this.rootView = rootView;
      this.itemAppendBillBtnCountIncrease = itemAppendBillBtnCountIncrease;
      this.itemAppendBillBtnCountReduce = itemAppendBillBtnCountReduce;
      this.itemAppendBillTopLine = itemAppendBillTopLine;
      this.itemAppendBillTvCount = itemAppendBillTvCount;
      this.itemAppendBillTvName = itemAppendBillTvName;
      this.itemAppendBillTvPrice = itemAppendBillTvPrice;
      this.itemAppendBillTvPriceUnit = itemAppendBillTvPriceUnit;
      this.itemAppendBillTvServiceTime = itemAppendBillTvServiceTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemEditAppendBillPriceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditAppendBillPriceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with parent but attach off gives the root layout parameters from parent; the
      // following step attaches it when asked, which requires parent to be non-null.
      View root = inflater.inflate(R.layout.item_edit_append_bill_price, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemEditAppendBillPriceBinding bind(@NonNull View rootView) {
      // Breaks out with the ID of the first missing view, which is then reported.
      int id;
      missingId: {
        // Lookups run in the order below, and that order decides which ID is reported when several
        // are missing.
        id = R.id.item_append_bill_btn_count_increase;
        ImageView itemAppendBillBtnCountIncrease = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillBtnCountIncrease == null) {
          break missingId;
        }

        id = R.id.item_append_bill_btn_count_reduce;
        ImageView itemAppendBillBtnCountReduce = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillBtnCountReduce == null) {
          break missingId;
        }

        id = R.id.item_append_bill_top_line;
        View itemAppendBillTopLine = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillTopLine == null) {
          break missingId;
        }

        id = R.id.item_append_bill_tv_count;
        TextView itemAppendBillTvCount = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillTvCount == null) {
          break missingId;
        }

        id = R.id.item_append_bill_tv_name;
        TextView itemAppendBillTvName = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillTvName == null) {
          break missingId;
        }

        id = R.id.item_append_bill_tv_price;
        MyBoldTextView itemAppendBillTvPrice = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillTvPrice == null) {
          break missingId;
        }

        id = R.id.item_append_bill_tv_price_unit;
        TextView itemAppendBillTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillTvPriceUnit == null) {
          break missingId;
        }

        id = R.id.item_append_bill_tv_service_time;
        TextView itemAppendBillTvServiceTime = ViewBindings.findChildViewById(rootView, id);
        if (itemAppendBillTvServiceTime == null) {
          break missingId;
        }

        // The object is built only after all eight lookups returned views; the FrameLayout cast
        // assumes the layout's root is that class and otherwise throws ClassCastException.
        return new ItemEditAppendBillPriceBinding((FrameLayout) rootView,
            itemAppendBillBtnCountIncrease, itemAppendBillBtnCountReduce, itemAppendBillTopLine,
            itemAppendBillTvCount, itemAppendBillTvName, itemAppendBillTvPrice,
            itemAppendBillTvPriceUnit, itemAppendBillTvServiceTime);
      }
      // Example: if item_append_bill_tv_price_unit and item_append_bill_tv_service_time are both
      // missing, the seventh lookup breaks first, so id names the price unit view, the service
      // time lookup never runs, and getResourceName gives a name like
      // package:id/item_append_bill_tv_price_unit.
      String missingId = rootView.getResources().getResourceName(id);
      // The failure is a NullPointerException carrying that name, not a null return, so callers
      // never receive a partial binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

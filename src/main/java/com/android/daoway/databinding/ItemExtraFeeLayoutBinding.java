/*
 * Resolves four children of layout item_extra_fee_layout, beneath a LinearLayout root, into public
 * final fields: a MyBoldTextView, a nested LinearLayout and two TextView children. Callers obtain
 * an instance through bind, used alone or via an inflate overload, and reach the root through
 * getRoot. Because bind checks every ID before constructing, a returned instance has all four
 * fields set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

@SuppressWarnings("all")
public final class ItemExtraFeeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyBoldTextView buyPriceExtrafee;

    /**
     * This field shares LinearLayout as its class with the root but is a separate view, found by
     * its own ID beneath the root.
     */
    @NonNull
    public final LinearLayout buyPriceExtrafeeLayout;

    @NonNull
    public final TextView buyPriceTvExtrafeeDesc;

    @NonNull
    public final TextView buyPriceTvExtrafeeName;

    private ItemExtraFeeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MyBoldTextView buyPriceExtrafee,
            @NonNull LinearLayout buyPriceExtrafeeLayout, @NonNull TextView buyPriceTvExtrafeeDesc,
            @NonNull TextView buyPriceTvExtrafeeName) {
      this.rootView = rootView;
      this.buyPriceExtrafee = buyPriceExtrafee;
      this.buyPriceExtrafeeLayout = buyPriceExtrafeeLayout;
      this.buyPriceTvExtrafeeDesc = buyPriceTvExtrafeeDesc;
      this.buyPriceTvExtrafeeName = buyPriceTvExtrafeeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemExtraFeeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // The null parent means no layout parameters come from a container and nothing is attached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExtraFeeLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_extra_fee_layout, parent, false);
      // Because attaching follows inflation, a true flag requires a non-null parent, since addView
      // is called on it.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemExtraFeeLayoutBinding bind(@NonNull View rootView) {
      // Breaks out with the ID of the first missing view, which is then reported.
      int id;
      missingId: {
        id = R.id.buy_price_extrafee;
        // The generic lookup casts to MyBoldTextView at this assignment, so a view of another
        // class under this ID throws ClassCastException instead of reaching the null check.
        MyBoldTextView buyPriceExtrafee = ViewBindings.findChildViewById(rootView, id);
        if (buyPriceExtrafee == null) {
          break missingId;
        }

        id = R.id.buy_price_extrafee_layout;
        LinearLayout buyPriceExtrafeeLayout = ViewBindings.findChildViewById(rootView, id);
        if (buyPriceExtrafeeLayout == null) {
          break missingId;
        }

        id = R.id.buy_price_tv_extrafee_desc;
        TextView buyPriceTvExtrafeeDesc = ViewBindings.findChildViewById(rootView, id);
        if (buyPriceTvExtrafeeDesc == null) {
          break missingId;
        }

        id = R.id.buy_price_tv_extrafee_name;
        TextView buyPriceTvExtrafeeName = ViewBindings.findChildViewById(rootView, id);
        if (buyPriceTvExtrafeeName == null) {
          break missingId;
        }

        return new ItemExtraFeeLayoutBinding((LinearLayout) rootView, buyPriceExtrafee,
            buyPriceExtrafeeLayout, buyPriceTvExtrafeeDesc, buyPriceTvExtrafeeName);
      }
      // Example: if buy_price_extrafee_layout is absent, the first lookup has already succeeded,
      // id holds the second ID at the break, and the message names buy_price_extrafee_layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

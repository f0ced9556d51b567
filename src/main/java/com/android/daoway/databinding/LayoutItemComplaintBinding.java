/*
 * Holds typed references to the fourteen child views of the layout_item_complaint layout and to
 * its LinearLayout root, so callers read views as fields instead of searching the tree. A caller
 * either inflates the layout through one of the inflate overloads or hands an already inflated
 * root to bind. Both paths end in bind, which looks up each child by id and then calls the private
 * constructor with the root and every child it found. Instances never change after construction,
 * and getRoot returns the same LinearLayout that bind received.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemComplaintBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, narrowed
   * to LinearLayout there, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemReportItemLayout;

  @NonNull
  public final View itemReportItemTopline;

  @NonNull
  public final ImageView itemReportIvTechPhoto;

  @NonNull
  public final LinearLayout itemReportOrderLayout;

  @NonNull
  public final LinearLayout itemReportPricesLayout;

  @NonNull
  public final View itemReportTechLine;

  @NonNull
  public final TextView itemReportTextStatus;

  @NonNull
  public final TextView itemReportTextTime;

  @NonNull
  public final TextView itemReportTextTimeTag;

  @NonNull
  public final TextView itemReportTextTitle;

  @NonNull
  public final LinearLayout itemReportTitleTechLayout;

  @NonNull
  public final TextView itemReportTvDesc;

  /**
   * Typed as MyBoldTextView rather than TextView, so the view under this id must be of that class.
   * A plain TextView there would make bind's assignment throw ClassCastException.
   */
  @NonNull
  public final MyBoldTextView itemReportTvPayBill;

  @NonNull
  public final TextView itemReportTvTech;

  /**
   * Private, so the only way to get an instance is through bind, which checks that every argument
   * is non-null before calling it.
   */
  private LayoutItemComplaintBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemReportItemLayout, @NonNull View itemReportItemTopline,
      @NonNull ImageView itemReportIvTechPhoto, @NonNull LinearLayout itemReportOrderLayout,
      @NonNull LinearLayout itemReportPricesLayout, @NonNull View itemReportTechLine,
      @NonNull TextView itemReportTextStatus, @NonNull TextView itemReportTextTime,
      @NonNull TextView itemReportTextTimeTag, @NonNull TextView itemReportTextTitle,
      @NonNull LinearLayout itemReportTitleTechLayout, @NonNull TextView itemReportTvDesc,
      @NonNull MyBoldTextView itemReportTvPayBill, @NonNull TextView itemReportTvTech) {
    this.rootView = rootView;
    this.itemReportItemLayout = itemReportItemLayout;
    this.itemReportItemTopline = itemReportItemTopline;
    this.itemReportIvTechPhoto = itemReportIvTechPhoto;
    this.itemReportOrderLayout = itemReportOrderLayout;
    this.itemReportPricesLayout = itemReportPricesLayout;
    this.itemReportTechLine = itemReportTechLine;
    this.itemReportTextStatus = itemReportTextStatus;
    this.itemReportTextTime = itemReportTextTime;
    this.itemReportTextTimeTag = itemReportTextTimeTag;
    this.itemReportTextTitle = itemReportTextTitle;
    this.itemReportTitleTechLayout = itemReportTitleTechLayout;
    this.itemReportTvDesc = itemReportTvDesc;
    this.itemReportTvPayBill = itemReportTvPayBill;
    this.itemReportTvTech = itemReportTvTech;
  }

  /**
   * Returns LinearLayout, which is narrower than the View declared by ViewBinding, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached; the caller must add it somewhere itself.
   */
  @NonNull
  public static LayoutItemComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when attachToParent is true. The parent is
   * still passed so the root's layout attributes become layout params suited to that parent, and
   * attaching happens afterwards through addView. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static LayoutItemComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the binding is built by the same lookup in bind.
    return bind(root);
  }

  /**
   * Works on any already inflated tree. rootView must be a LinearLayout, and every id below must
   * resolve to a view of the declared type somewhere beneath it.
   */
  @NonNull
  public static LayoutItemComplaintBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The labeled block acts as a forward jump: any break lands after it with id still holding the
    // last id tried, and only a full pass reaches the return.
    missingId: {
      // Example: if the item layout and top line are found but the tech photo is not, the third
      // check breaks out with id set to item_report_iv_tech_photo, and the exception text ends
      // with that id's resource name.
      id = R.id.item_report_item_layout;
      LinearLayout itemReportItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemReportItemLayout == null) {
        break missingId;
      }

      id = R.id.item_report_item_topline;
      View itemReportItemTopline = ViewBindings.findChildViewById(rootView, id);
      if (itemReportItemTopline == null) {
        break missingId;
      }

      id = R.id.item_report_iv_tech_photo;
      ImageView itemReportIvTechPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemReportIvTechPhoto == null) {
        break missingId;
      }

      id = R.id.item_report_order_layout;
      LinearLayout itemReportOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemReportOrderLayout == null) {
        break missingId;
      }

      id = R.id.item_report_prices_layout;
      LinearLayout itemReportPricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemReportPricesLayout == null) {
        break missingId;
      }

      id = R.id.item_report_tech_line;
      View itemReportTechLine = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTechLine == null) {
        break missingId;
      }

      id = R.id.item_report_text_status;
      TextView itemReportTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTextStatus == null) {
        break missingId;
      }

      id = R.id.item_report_text_time;
      TextView itemReportTextTime = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTextTime == null) {
        break missingId;
      }

      id = R.id.item_report_text_time_tag;
      TextView itemReportTextTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTextTimeTag == null) {
        break missingId;
      }

      id = R.id.item_report_text_title;
      TextView itemReportTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTextTitle == null) {
        break missingId;
      }

      id = R.id.item_report_title_tech_layout;
      LinearLayout itemReportTitleTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTitleTechLayout == null) {
        break missingId;
      }

      id = R.id.item_report_tv_desc;
      TextView itemReportTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTvDesc == null) {
        break missingId;
      }

      id = R.id.item_report_tv_pay_bill;
      MyBoldTextView itemReportTvPayBill = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTvPayBill == null) {
        break missingId;
      }

      id = R.id.item_report_tv_tech;
      TextView itemReportTvTech = ViewBindings.findChildViewById(rootView, id);
      if (itemReportTvTech == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutItemComplaintBinding((LinearLayout) rootView, itemReportItemLayout,
          itemReportItemTopline, itemReportIvTechPhoto, itemReportOrderLayout,
          itemReportPricesLayout, itemReportTechLine, itemReportTextStatus, itemReportTextTime,
          itemReportTextTimeTag, itemReportTextTitle, itemReportTitleTechLayout, itemReportTvDesc,
          itemReportTvPayBill, itemReportTvTech);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view rather than a raw integer. The exception is unchecked, so callers don't
    // declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

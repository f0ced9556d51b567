/*
 * Binds the activity_expressage_search layout, the largest layout among these bindings with ten
 * child views. inflate creates the tree and hands its LinearLayout root to bind. bind looks up
 * each view by id in a fixed order and builds the holder only when all of them are present. The
 * views include an XRecyclerView from the com.jcodecraeer.xrecyclerview library and a
 * MyBoldTextView, so those classes must match the layout's elements. Callers get the views through
 * the public final fields and the root through getRoot.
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
import com.android.view.MyBoldTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityExpressageSearchBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to that type before constructing the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView expressSearchBtnBack;

  @NonNull
  public final ImageView expressSearchBtnChange;

  @NonNull
  public final ImageView expressSearchBtnQrcode;

  @NonNull
  public final Button expressSearchBtnSearch;

  @NonNull
  public final ImageView expressSearchBtnSend;

  @NonNull
  public final EditText expressSearchEtOrderId;

  /**
   * Declared as XRecyclerView, so the element with this id must be that class or a subclass.
   */
  @NonNull
  public final XRecyclerView expressSearchExpressRecyclerview;

  @NonNull
  public final TextView expressSearchTvCompany;

  @NonNull
  public final MyBoldTextView expressSearchTvMyExpressTxt;

  /**
   * Private. bind is the only caller and passes ten child references, each already checked for
   * null.
   */
  private ActivityExpressageSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView expressSearchBtnBack,
      @NonNull ImageView expressSearchBtnChange, @NonNull ImageView expressSearchBtnQrcode,
      @NonNull Button expressSearchBtnSearch, @NonNull ImageView expressSearchBtnSend,
      @NonNull EditText expressSearchEtOrderId,
      @NonNull XRecyclerView expressSearchExpressRecyclerview,
      @NonNull TextView expressSearchTvCompany,
      @NonNull MyBoldTextView expressSearchTvMyExpressTxt) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.expressSearchBtnBack = expressSearchBtnBack;
    this.expressSearchBtnChange = expressSearchBtnChange;
    this.expressSearchBtnQrcode = expressSearchBtnQrcode;
    this.expressSearchBtnSearch = expressSearchBtnSearch;
    this.expressSearchBtnSend = expressSearchBtnSend;
    this.expressSearchEtOrderId = expressSearchEtOrderId;
    this.expressSearchExpressRecyclerview = expressSearchExpressRecyclerview;
    this.expressSearchTvCompany = expressSearchTvCompany;
    this.expressSearchTvMyExpressTxt = expressSearchTvMyExpressTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root, not parent; parent is used only
    // to build layout parameters here.
    View root = inflater.inflate(R.layout.activity_expressage_search, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressageSearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so at any break it holds the id just searched for.
    // When several views are missing, only the earliest one in this order is reported; for
    // example, missing express_search_btn_qrcode and express_search_tv_company reports
    // express_search_btn_qrcode.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.express_search_btn_back;
      ImageView expressSearchBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchBtnBack == null) {
        break missingId;
      }

      id = R.id.express_search_btn_change;
      ImageView expressSearchBtnChange = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchBtnChange == null) {
        break missingId;
      }

      id = R.id.express_search_btn_qrcode;
      ImageView expressSearchBtnQrcode = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchBtnQrcode == null) {
        break missingId;
      }

      id = R.id.express_search_btn_search;
      Button expressSearchBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchBtnSearch == null) {
        break missingId;
      }

      id = R.id.express_search_btn_send;
      ImageView expressSearchBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchBtnSend == null) {
        break missingId;
      }

      id = R.id.express_search_et_order_id;
      EditText expressSearchEtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchEtOrderId == null) {
        break missingId;
      }

      id = R.id.express_search_express_recyclerview;
      // A view under this id of a class other than XRecyclerView fails with ClassCastException at
      // this assignment.
      XRecyclerView expressSearchExpressRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchExpressRecyclerview == null) {
        break missingId;
      }

      id = R.id.express_search_tv_company;
      TextView expressSearchTvCompany = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchTvCompany == null) {
        break missingId;
      }

      id = R.id.express_search_tv_my_express_txt;
      MyBoldTextView expressSearchTvMyExpressTxt = ViewBindings.findChildViewById(rootView, id);
      if (expressSearchTvMyExpressTxt == null) {
        break missingId;
      }

      // All ten lookups have succeeded here, and the cast requires rootView to be a LinearLayout.
      return new ActivityExpressageSearchBinding((LinearLayout) rootView, appTitleLayout,
          expressSearchBtnBack, expressSearchBtnChange, expressSearchBtnQrcode,
          expressSearchBtnSearch, expressSearchBtnSend, expressSearchEtOrderId,
          expressSearchExpressRecyclerview, expressSearchTvCompany, expressSearchTvMyExpressTxt);
    }
    // Resolves the int id to its package:type/entry name, so the message names a view such as
    // express_search_btn_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the invariant that a returned binding has no null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

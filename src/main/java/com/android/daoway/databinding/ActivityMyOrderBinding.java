/*
 * Inflates the activity_my_order layout and exposes its root LinearLayout plus typed, non-null
 * references to 19 of its child views. Both inflate overloads end in bind. bind looks every child
 * up by ID in a fixed order and calls the private constructor only when all of them were found. A
 * single missing view aborts the binding with a NullPointerException naming the first absent ID,
 * so a returned instance never holds a null field.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 我的订单
 */
public final class ActivityMyOrderBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy: bind stores the view it was given here after casting it to
   * LinearLayout, and getRoot hands back this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button myOrderBtnRefresh;

  @NonNull
  public final TextView myOrderBtnSearch;

  @NonNull
  public final ImageView myOrderImageCart;

  @NonNull
  public final LinearLayout myOrderImgNoOrder;

  @NonNull
  public final LinearLayout myOrderLayoutConnectionErrorBg;

  /**
   * Declared as a library RecyclerView subclass; if the layout puts another class under
   * my_order_recyclerview, the typed assignment in bind throws ClassCastException instead of
   * yielding null.
   */
  @NonNull
  public final XRecyclerView myOrderRecyclerview;

  @NonNull
  public final TextView myOrderTabwidget1;

  @NonNull
  public final TextView myOrderTabwidget2;

  /**
   * Tabs 2 through 6 each have a paired MyBoldTextView ending in Point, but tab 1 has none, so
   * code handling every tab cannot assume a Point view for the first.
   */
  @NonNull
  public final MyBoldTextView myOrderTabwidget2Point;

  @NonNull
  public final TextView myOrderTabwidget3;

  @NonNull
  public final MyBoldTextView myOrderTabwidget3Point;

  @NonNull
  public final TextView myOrderTabwidget4;

  @NonNull
  public final MyBoldTextView myOrderTabwidget4Point;

  @NonNull
  public final TextView myOrderTabwidget5;

  @NonNull
  public final MyBoldTextView myOrderTabwidget5Point;

  @NonNull
  public final TextView myOrderTabwidget6;

  @NonNull
  public final MyBoldTextView myOrderTabwidget6Point;

  @NonNull
  public final TextView myOrderTitleTextCartNum;

  @NonNull
  public final View orderMystatusbarBg;

  /**
   * Private so instances come only from bind, after every lookup succeeded. Keep the parameter
   * order in step with bind's argument list: neighbouring parameters share types, so a swap still
   * compiles.
   */
  private ActivityMyOrderBinding(@NonNull LinearLayout rootView, @NonNull Button myOrderBtnRefresh,
      @NonNull TextView myOrderBtnSearch, @NonNull ImageView myOrderImageCart,
      @NonNull LinearLayout myOrderImgNoOrder, @NonNull LinearLayout myOrderLayoutConnectionErrorBg,
      @NonNull XRecyclerView myOrderRecyclerview, @NonNull TextView myOrderTabwidget1,
      @NonNull TextView myOrderTabwidget2, @NonNull MyBoldTextView myOrderTabwidget2Point,
      @NonNull TextView myOrderTabwidget3, @NonNull MyBoldTextView myOrderTabwidget3Point,
      @NonNull TextView myOrderTabwidget4, @NonNull MyBoldTextView myOrderTabwidget4Point,
      @NonNull TextView myOrderTabwidget5, @NonNull MyBoldTextView myOrderTabwidget5Point,
      @NonNull TextView myOrderTabwidget6, @NonNull MyBoldTextView myOrderTabwidget6Point,
      @NonNull TextView myOrderTitleTextCartNum, @NonNull View orderMystatusbarBg) {
    this.rootView = rootView;
    this.myOrderBtnRefresh = myOrderBtnRefresh;
    this.myOrderBtnSearch = myOrderBtnSearch;
    this.myOrderImageCart = myOrderImageCart;
    this.myOrderImgNoOrder = myOrderImgNoOrder;
    this.myOrderLayoutConnectionErrorBg = myOrderLayoutConnectionErrorBg;
    this.myOrderRecyclerview = myOrderRecyclerview;
    this.myOrderTabwidget1 = myOrderTabwidget1;
    this.myOrderTabwidget2 = myOrderTabwidget2;
    this.myOrderTabwidget2Point = myOrderTabwidget2Point;
    this.myOrderTabwidget3 = myOrderTabwidget3;
    this.myOrderTabwidget3Point = myOrderTabwidget3Point;
    this.myOrderTabwidget4 = myOrderTabwidget4;
    this.myOrderTabwidget4Point = myOrderTabwidget4Point;
    this.myOrderTabwidget5 = myOrderTabwidget5;
    this.myOrderTabwidget5Point = myOrderTabwidget5Point;
    this.myOrderTabwidget6 = myOrderTabwidget6;
    this.myOrderTabwidget6Point = myOrderTabwidget6Point;
    this.myOrderTitleTextCartNum = myOrderTitleTextCartNum;
    this.orderMystatusbarBg = orderMystatusbarBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the XML root cannot be resolved against a
   * container and no attach happens.
   */
  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step below calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from parent
    // while leaving the attachment itself to the explicit step below.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing, the exception is thrown while the
    // new view already sits inside parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every ID checked below. Otherwise a missing child
   * throws NullPointerException, and a child of the wrong class throws ClassCastException.
   */
  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it,
    // instead of throwing at each view.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the ID that was not
      // found.
      id = R.id.my_order_btn_refresh;
      // findChildViewById returns null when no view beneath rootView carries this ID. The result
      // is cast to the local's declared type on assignment.
      Button myOrderBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myOrderBtnRefresh == null) {
        break missingId;
      }

      id = R.id.my_order_btn_search;
      TextView myOrderBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (myOrderBtnSearch == null) {
        break missingId;
      }

      id = R.id.my_order_image_cart;
      ImageView myOrderImageCart = ViewBindings.findChildViewById(rootView, id);
      if (myOrderImageCart == null) {
        break missingId;
      }

      id = R.id.my_order_img_no_order;
      LinearLayout myOrderImgNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrderImgNoOrder == null) {
        break missingId;
      }

      id = R.id.my_order_layout_connection_error_bg;
      LinearLayout myOrderLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (myOrderLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.my_order_recyclerview;
      XRecyclerView myOrderRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (myOrderRecyclerview == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_1;
      TextView myOrderTabwidget1 = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget1 == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_2;
      TextView myOrderTabwidget2 = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget2 == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_2_point;
      MyBoldTextView myOrderTabwidget2Point = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget2Point == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_3;
      TextView myOrderTabwidget3 = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget3 == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_3_point;
      MyBoldTextView myOrderTabwidget3Point = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget3Point == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_4;
      TextView myOrderTabwidget4 = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget4 == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_4_point;
      MyBoldTextView myOrderTabwidget4Point = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget4Point == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_5;
      TextView myOrderTabwidget5 = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget5 == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_5_point;
      MyBoldTextView myOrderTabwidget5Point = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget5Point == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_6;
      TextView myOrderTabwidget6 = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget6 == null) {
        break missingId;
      }

      id = R.id.my_order_tabwidget_6_point;
      MyBoldTextView myOrderTabwidget6Point = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTabwidget6Point == null) {
        break missingId;
      }

      id = R.id.my_order_title_text_cart_num;
      TextView myOrderTitleTextCartNum = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTitleTextCartNum == null) {
        break missingId;
      }

      // Typed only as View, so any view class in the layout satisfies this lookup.
      id = R.id.order_mystatusbar_bg;
      View orderMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (orderMystatusbarBg == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null. The root cast comes last, so a missing
      // child is reported even when the root has the wrong type.
      return new ActivityMyOrderBinding((LinearLayout) rootView, myOrderBtnRefresh,
          myOrderBtnSearch, myOrderImageCart, myOrderImgNoOrder, myOrderLayoutConnectionErrorBg,
          myOrderRecyclerview, myOrderTabwidget1, myOrderTabwidget2, myOrderTabwidget2Point,
          myOrderTabwidget3, myOrderTabwidget3Point, myOrderTabwidget4, myOrderTabwidget4Point,
          myOrderTabwidget5, myOrderTabwidget5Point, myOrderTabwidget6, myOrderTabwidget6Point,
          myOrderTitleTextCartNum, orderMystatusbarBg);
    }
    // Reached only through a break. For example, if my_order_tabwidget_3 is absent but every
    // earlier ID exists, id still holds it and getResourceName gives a name of the form
    // <package>:id/my_order_tabwidget_3. The later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_service_price_details layout, whose root must be
 * a FrameLayout. Either inflate overload inflates the layout and hands the new root to bind. bind
 * looks up twenty-five child views by ID in a fixed order and passes them all to the private
 * constructor. Because bind is the only way to reach that constructor, a finished binding holds a
 * non-null reference in every field. If any lookup fails, no binding is made and the exception
 * names the missing ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyViewPager;
import com.android.view.TouchLinearLayout;

public final class ActivityServicePriceDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot; bind casts it to FrameLayout,
   * so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View cursor;

  @NonNull
  public final ImageView spDetailsBtnBack;

  @NonNull
  public final RelativeLayout spDetailsBtnCart;

  @NonNull
  public final LinearLayout spDetailsBtnInShop;

  @NonNull
  public final ImageView spDetailsBtnMenu;

  @NonNull
  public final Button spDetailsBtnQuick;

  @NonNull
  public final ImageView spDetailsBtnShare;

  @NonNull
  public final LinearLayout spDetailsBtnShopCall;

  @NonNull
  public final TextView spDetailsBtnShopCallText;

  @NonNull
  public final FrameLayout spDetailsFullVideoGroupview;

  /**
   * Held as TouchLinearLayout rather than LinearLayout, so callers can reach that type's own
   * members without a cast.
   */
  @NonNull
  public final TouchLinearLayout spDetailsGuidLayout;

  @NonNull
  public final ImageView spDetailsIvShoppingCart;

  @NonNull
  public final Button spDetailsLayoutAddCart;

  @NonNull
  public final LinearLayout spDetailsLayoutBottomOnline;

  @NonNull
  public final LinearLayout spDetailsLayoutBottomQuick;

  @NonNull
  public final FrameLayout spDetailsLayoutBuy;

  @NonNull
  public final TextView spDetailsLayoutTvBuy;

  @NonNull
  public final LinearLayout spDetailsRootLayout;

  @NonNull
  public final LinearLayout spDetailsTitleLayout;

  @NonNull
  public final TextView spDetailsTvBuyCount;

  @NonNull
  public final TextView spDetailsTvTitle2;

  @NonNull
  public final TextView tvGuid1;

  @NonNull
  public final TextView tvGuid2;

  @NonNull
  public final TextView tvGuid3;

  /**
   * Held as MyViewPager so its own members are reachable without a cast.
   */
  @NonNull
  public final MyViewPager viewpager;

  private ActivityServicePriceDetailsBinding(@NonNull FrameLayout rootView, @NonNull View cursor,
      @NonNull ImageView spDetailsBtnBack, @NonNull RelativeLayout spDetailsBtnCart,
      @NonNull LinearLayout spDetailsBtnInShop, @NonNull ImageView spDetailsBtnMenu,
      @NonNull Button spDetailsBtnQuick, @NonNull ImageView spDetailsBtnShare,
      @NonNull LinearLayout spDetailsBtnShopCall, @NonNull TextView spDetailsBtnShopCallText,
      @NonNull FrameLayout spDetailsFullVideoGroupview,
      @NonNull TouchLinearLayout spDetailsGuidLayout, @NonNull ImageView spDetailsIvShoppingCart,
      @NonNull Button spDetailsLayoutAddCart, @NonNull LinearLayout spDetailsLayoutBottomOnline,
      @NonNull LinearLayout spDetailsLayoutBottomQuick, @NonNull FrameLayout spDetailsLayoutBuy,
      @NonNull TextView spDetailsLayoutTvBuy, @NonNull LinearLayout spDetailsRootLayout,
      @NonNull LinearLayout spDetailsTitleLayout, @NonNull TextView spDetailsTvBuyCount,
      @NonNull TextView spDetailsTvTitle2, @NonNull TextView tvGuid1, @NonNull TextView tvGuid2,
      @NonNull TextView tvGuid3, @NonNull MyViewPager viewpager) {
    // Stores the references as given, with no further checks; the binding and the view tree share
    // the same view objects.
    this.rootView = rootView;
    this.cursor = cursor;
    this.spDetailsBtnBack = spDetailsBtnBack;
    this.spDetailsBtnCart = spDetailsBtnCart;
    this.spDetailsBtnInShop = spDetailsBtnInShop;
    this.spDetailsBtnMenu = spDetailsBtnMenu;
    this.spDetailsBtnQuick = spDetailsBtnQuick;
    this.spDetailsBtnShare = spDetailsBtnShare;
    this.spDetailsBtnShopCall = spDetailsBtnShopCall;
    this.spDetailsBtnShopCallText = spDetailsBtnShopCallText;
    this.spDetailsFullVideoGroupview = spDetailsFullVideoGroupview;
    this.spDetailsGuidLayout = spDetailsGuidLayout;
    this.spDetailsIvShoppingCart = spDetailsIvShoppingCart;
    this.spDetailsLayoutAddCart = spDetailsLayoutAddCart;
    this.spDetailsLayoutBottomOnline = spDetailsLayoutBottomOnline;
    this.spDetailsLayoutBottomQuick = spDetailsLayoutBottomQuick;
    this.spDetailsLayoutBuy = spDetailsLayoutBuy;
    this.spDetailsLayoutTvBuy = spDetailsLayoutTvBuy;
    this.spDetailsRootLayout = spDetailsRootLayout;
    this.spDetailsTitleLayout = spDetailsTitleLayout;
    this.spDetailsTvBuyCount = spDetailsTvBuyCount;
    this.spDetailsTvTitle2 = spDetailsTvTitle2;
    this.tvGuid1 = tvGuid1;
    this.tvGuid2 = tvGuid2;
    this.tvGuid3 = tvGuid3;
    this.viewpager = viewpager;
  }

  /**
   * Returns the view that was passed to bind, so repeated calls give the same object and never
   * inflate again.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityServicePriceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicePriceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so it returns the layout's own root rather than
    // the parent, and that root is what bind expects; passing parent still gives the root layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.activity_service_price_details, parent, false);
    // Only here is parent used directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every child view is resolved from the freshly inflated root.
    return bind(root);
  }

  @NonNull
  public static ActivityServicePriceDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in "id".
    int id;
    // Any failed lookup jumps past the constructor call to the code after the block. For example,
    // if sp_details_btn_menu is absent, the lookups for cursor through sp_details_btn_in_shop
    // succeed. The fifth returns null and id is left as R.id.sp_details_btn_menu, so the remaining
    // twenty lookups never run.
    missingId: {
      // Setting id before each lookup keeps it equal to the ID being searched, which is the value
      // the error message reports.
      id = R.id.cursor;
      // Returns null when no view under rootView has this ID; the generic result is assigned to
      // each local's declared type, so a view of a different type there would fail with a
      // ClassCastException.
      View cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_back;
      ImageView spDetailsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnBack == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_cart;
      RelativeLayout spDetailsBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnCart == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_in_shop;
      LinearLayout spDetailsBtnInShop = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnInShop == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_menu;
      ImageView spDetailsBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnMenu == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_quick;
      Button spDetailsBtnQuick = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnQuick == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_share;
      ImageView spDetailsBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnShare == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_shop_call;
      LinearLayout spDetailsBtnShopCall = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnShopCall == null) {
        break missingId;
      }

      id = R.id.sp_details_btn_shop_call_text;
      TextView spDetailsBtnShopCallText = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsBtnShopCallText == null) {
        break missingId;
      }

      id = R.id.sp_details_full_video_groupview;
      FrameLayout spDetailsFullVideoGroupview = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsFullVideoGroupview == null) {
        break missingId;
      }

      id = R.id.sp_details_guid_layout;
      TouchLinearLayout spDetailsGuidLayout = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsGuidLayout == null) {
        break missingId;
      }

      id = R.id.sp_details_iv_shopping_cart;
      ImageView spDetailsIvShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsIvShoppingCart == null) {
        break missingId;
      }

      id = R.id.sp_details_layout_add_cart;
      Button spDetailsLayoutAddCart = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsLayoutAddCart == null) {
        break missingId;
      }

      id = R.id.sp_details_layout_bottom_online;
      LinearLayout spDetailsLayoutBottomOnline = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsLayoutBottomOnline == null) {
        break missingId;
      }

      id = R.id.sp_details_layout_bottom_quick;
      LinearLayout spDetailsLayoutBottomQuick = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsLayoutBottomQuick == null) {
        break missingId;
      }

      id = R.id.sp_details_layout_buy;
      FrameLayout spDetailsLayoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsLayoutBuy == null) {
        break missingId;
      }

      id = R.id.sp_details_layout_tv_buy;
      TextView spDetailsLayoutTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsLayoutTvBuy == null) {
        break missingId;
      }

      id = R.id.sp_details_root_layout;
      LinearLayout spDetailsRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsRootLayout == null) {
        break missingId;
      }

      id = R.id.sp_details_title_layout;
      LinearLayout spDetailsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsTitleLayout == null) {
        break missingId;
      }

      id = R.id.sp_details_tv_buy_count;
      TextView spDetailsTvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsTvBuyCount == null) {
        break missingId;
      }

      id = R.id.sp_details_tv_title2;
      TextView spDetailsTvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (spDetailsTvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_guid1;
      TextView tvGuid1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid1 == null) {
        break missingId;
      }

      id = R.id.tv_guid2;
      TextView tvGuid2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid2 == null) {
        break missingId;
      }

      id = R.id.tv_guid3;
      TextView tvGuid3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid3 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MyViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null.
      return new ActivityServicePriceDetailsBinding((FrameLayout) rootView, cursor,
          spDetailsBtnBack, spDetailsBtnCart, spDetailsBtnInShop, spDetailsBtnMenu,
          spDetailsBtnQuick, spDetailsBtnShare, spDetailsBtnShopCall, spDetailsBtnShopCallText,
          spDetailsFullVideoGroupview, spDetailsGuidLayout, spDetailsIvShoppingCart,
          spDetailsLayoutAddCart, spDetailsLayoutBottomOnline, spDetailsLayoutBottomQuick,
          spDetailsLayoutBuy, spDetailsLayoutTvBuy, spDetailsRootLayout, spDetailsTitleLayout,
          spDetailsTvBuyCount, spDetailsTvTitle2, tvGuid1, tvGuid2, tvGuid3, viewpager);
    }
    // Turns the numeric ID into its full resource name, in the package:id/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind get this exception instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

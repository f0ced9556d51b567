/*
 * Binds the views of the activity_service_details layout to typed fields, so callers reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated root to bind. Both paths end in bind, which looks up
 * twenty-eight child views by ID in a fixed order and passes them to the private constructor.
 * Every field is final and set once, and getRoot returns the top RelativeLayout. If any required
 * child is absent, no instance is created and bind throws instead.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.MyViewPager;

public final class ActivityServiceDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the same object bind received, cast to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is filled only by bind after a non-null lookup. Once an instance
   * exists, none of them can be null, which lets callers use them without checks.
   */
  @NonNull
  public final View cursor;

  @NonNull
  public final FrameLayout rlTop;

  @NonNull
  public final LinearLayout serviceDetailsBottomLayout;

  @NonNull
  public final ImageView serviceDetailsBtnBack;

  @NonNull
  public final ImageView serviceDetailsBtnCart;

  @NonNull
  public final RelativeLayout serviceDetailsBtnCategory;

  @NonNull
  public final RelativeLayout serviceDetailsBtnChat;

  @NonNull
  public final ImageView serviceDetailsBtnCollect;

  /**
   * The only field typed as ImageButton. bind's lookup for it fails with a cast error if the
   * layout declares a different view class under that ID.
   */
  @NonNull
  public final ImageButton serviceDetailsBtnFloatChat;

  @NonNull
  public final RelativeLayout serviceDetailsBtnInfo;

  @NonNull
  public final ImageView serviceDetailsBtnMenu;

  @NonNull
  public final ImageView serviceDetailsCategoryBtnClose;

  @NonNull
  public final LinearLayout serviceDetailsCategoryItemLayout;

  @NonNull
  public final RelativeLayout serviceDetailsCategoryLayout;

  @NonNull
  public final ListView serviceDetailsCategoryListview;

  @NonNull
  public final TextView serviceDetailsCategoryTvAll;

  @NonNull
  public final ImageView serviceDetailsImgServicePic;

  @NonNull
  public final View serviceDetailsMystatusbarBg;

  @NonNull
  public final ImageView serviceDetailsTitleSearch;

  @NonNull
  public final TextView serviceDetailsTvCartCount;

  @NonNull
  public final MyBoldTextView serviceDetailsTvCommentStar;

  @NonNull
  public final TextView serviceDetailsTvTime;

  @NonNull
  public final MyBoldTextView serviceDetailsTvTitle;

  @NonNull
  public final TextView tvGuid1;

  @NonNull
  public final TextView tvGuid2;

  @NonNull
  public final TextView tvGuid3;

  @NonNull
  public final TextView tvGuid4;

  /**
   * Filled by the last lookup in bind, so its absence is reported only when all twenty-seven
   * earlier views were found.
   */
  @NonNull
  public final MyViewPager viewpager;

  /**
   * Private, so bind is the only way to build an instance. Parameters arrive in the same order
   * bind finds them, and each is stored unchanged in the matching field.
   */
  private ActivityServiceDetailsBinding(@NonNull RelativeLayout rootView, @NonNull View cursor,
      @NonNull FrameLayout rlTop, @NonNull LinearLayout serviceDetailsBottomLayout,
      @NonNull ImageView serviceDetailsBtnBack, @NonNull ImageView serviceDetailsBtnCart,
      @NonNull RelativeLayout serviceDetailsBtnCategory, @NonNull RelativeLayout serviceDetailsBtnChat,
      @NonNull ImageView serviceDetailsBtnCollect, @NonNull ImageButton serviceDetailsBtnFloatChat,
      @NonNull RelativeLayout serviceDetailsBtnInfo, @NonNull ImageView serviceDetailsBtnMenu,
      @NonNull ImageView serviceDetailsCategoryBtnClose,
      @NonNull LinearLayout serviceDetailsCategoryItemLayout,
      @NonNull RelativeLayout serviceDetailsCategoryLayout,
      @NonNull ListView serviceDetailsCategoryListview,
      @NonNull TextView serviceDetailsCategoryTvAll, @NonNull ImageView serviceDetailsImgServicePic,
      @NonNull View serviceDetailsMystatusbarBg, @NonNull ImageView serviceDetailsTitleSearch,
      @NonNull TextView serviceDetailsTvCartCount,
      @NonNull MyBoldTextView serviceDetailsTvCommentStar, @NonNull TextView serviceDetailsTvTime,
      @NonNull MyBoldTextView serviceDetailsTvTitle, @NonNull TextView tvGuid1,
      @NonNull TextView tvGuid2, @NonNull TextView tvGuid3, @NonNull TextView tvGuid4,
      @NonNull MyViewPager viewpager) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.rlTop = rlTop;
    this.serviceDetailsBottomLayout = serviceDetailsBottomLayout;
    this.serviceDetailsBtnBack = serviceDetailsBtnBack;
    this.serviceDetailsBtnCart = serviceDetailsBtnCart;
    this.serviceDetailsBtnCategory = serviceDetailsBtnCategory;
    this.serviceDetailsBtnChat = serviceDetailsBtnChat;
    this.serviceDetailsBtnCollect = serviceDetailsBtnCollect;
    this.serviceDetailsBtnFloatChat = serviceDetailsBtnFloatChat;
    this.serviceDetailsBtnInfo = serviceDetailsBtnInfo;
    this.serviceDetailsBtnMenu = serviceDetailsBtnMenu;
    this.serviceDetailsCategoryBtnClose = serviceDetailsCategoryBtnClose;
    this.serviceDetailsCategoryItemLayout = serviceDetailsCategoryItemLayout;
    this.serviceDetailsCategoryLayout = serviceDetailsCategoryLayout;
    this.serviceDetailsCategoryListview = serviceDetailsCategoryListview;
    this.serviceDetailsCategoryTvAll = serviceDetailsCategoryTvAll;
    this.serviceDetailsImgServicePic = serviceDetailsImgServicePic;
    this.serviceDetailsMystatusbarBg = serviceDetailsMystatusbarBg;
    this.serviceDetailsTitleSearch = serviceDetailsTitleSearch;
    this.serviceDetailsTvCartCount = serviceDetailsTvCartCount;
    this.serviceDetailsTvCommentStar = serviceDetailsTvCommentStar;
    this.serviceDetailsTvTime = serviceDetailsTvTime;
    this.serviceDetailsTvTitle = serviceDetailsTvTitle;
    this.tvGuid1 = tvGuid1;
    this.tvGuid2 = tvGuid2;
    this.tvGuid3 = tvGuid3;
    this.tvGuid4 = tvGuid4;
    this.viewpager = viewpager;
  }

  /**
   * Returns the view that contains all the fields. Callers display or attach this view; the fields
   * stay valid only as long as this tree is in use.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflater then has no container to derive layout parameters
   * from, and the new tree is attached nowhere.
   */
  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. With true, the inflater would return the
    // parent rather than the layout's own root, and bind would search and cast the wrong view. The
    // parent is still passed so the root gets parent-appropriate layout parameters.
    View root = inflater.inflate(R.layout.activity_service_details, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, so the view handed to bind is always the layout root,
      // whichever way the flag is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with id holding that child's ID.
    int id;
    // The labeled block can end two ways. A return inside it yields a binding, and a break skips
    // to the error code below. Reaching the statement after the block therefore always means a
    // lookup failed.
    missingId: {
      // The order of these assignments fixes which ID is reported. If several views are missing,
      // only the first in this sequence appears in the error.
      id = R.id.cursor;
      View cursor = ViewBindings.findChildViewById(rootView, id);
      // Checks each view before the next lookup, so id never moves past the first failure.
      if (cursor == null) {
        break missingId;
      }

      id = R.id.rl_top;
      FrameLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.service_details_bottom_layout;
      LinearLayout serviceDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.service_details_btn_back;
      ImageView serviceDetailsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnBack == null) {
        break missingId;
      }

      id = R.id.service_details_btn_cart;
      ImageView serviceDetailsBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnCart == null) {
        break missingId;
      }

      id = R.id.service_details_btn_category;
      // The target type comes from the variable being assigned. The generic result is cast at this
      // assignment, so a view of another class under this ID throws ClassCastException here rather
      // than reporting a missing view.
      RelativeLayout serviceDetailsBtnCategory = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnCategory == null) {
        break missingId;
      }

      id = R.id.service_details_btn_chat;
      RelativeLayout serviceDetailsBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnChat == null) {
        break missingId;
      }

      id = R.id.service_details_btn_collect;
      ImageView serviceDetailsBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnCollect == null) {
        break missingId;
      }

      id = R.id.service_details_btn_float_chat;
      ImageButton serviceDetailsBtnFloatChat = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnFloatChat == null) {
        break missingId;
      }

      id = R.id.service_details_btn_info;
      RelativeLayout serviceDetailsBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnInfo == null) {
        break missingId;
      }

      id = R.id.service_details_btn_menu;
      ImageView serviceDetailsBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsBtnMenu == null) {
        break missingId;
      }

      id = R.id.service_details_category_btn_close;
      ImageView serviceDetailsCategoryBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsCategoryBtnClose == null) {
        break missingId;
      }

      id = R.id.service_details_category_item_layout;
      LinearLayout serviceDetailsCategoryItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsCategoryItemLayout == null) {
        break missingId;
      }

      id = R.id.service_details_category_layout;
      RelativeLayout serviceDetailsCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsCategoryLayout == null) {
        break missingId;
      }

      id = R.id.service_details_category_listview;
      ListView serviceDetailsCategoryListview = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsCategoryListview == null) {
        break missingId;
      }

      id = R.id.service_details_category_tv_all;
      TextView serviceDetailsCategoryTvAll = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsCategoryTvAll == null) {
        break missingId;
      }

      id = R.id.service_details_img_service_pic;
      ImageView serviceDetailsImgServicePic = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsImgServicePic == null) {
        break missingId;
      }

      id = R.id.service_details_mystatusbar_bg;
      // Declared as a plain View, so any view class under this ID is accepted, and only its
      // absence can fail.
      View serviceDetailsMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsMystatusbarBg == null) {
        break missingId;
      }

      id = R.id.service_details_title_search;
      ImageView serviceDetailsTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsTitleSearch == null) {
        break missingId;
      }

      id = R.id.service_details_tv_cart_count;
      TextView serviceDetailsTvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsTvCartCount == null) {
        break missingId;
      }

      id = R.id.service_details_tv_comment_star;
      // Requires the custom MyBoldTextView class. A plain TextView under this ID would pass the
      // lookup but fail the cast on this assignment.
      MyBoldTextView serviceDetailsTvCommentStar = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsTvCommentStar == null) {
        break missingId;
      }

      id = R.id.service_details_tv_time;
      TextView serviceDetailsTvTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsTvTime == null) {
        break missingId;
      }

      id = R.id.service_details_tv_title;
      MyBoldTextView serviceDetailsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsTvTitle == null) {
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

      id = R.id.tv_guid4;
      TextView tvGuid4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid4 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Last lookup. Passing this check means all twenty-eight views exist, and control reaches
      // the constructor call.
      MyViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if bind is given a root of
      // another type, even when every child was found.
      return new ActivityServiceDetailsBinding((RelativeLayout) rootView, cursor, rlTop,
          serviceDetailsBottomLayout, serviceDetailsBtnBack, serviceDetailsBtnCart,
          serviceDetailsBtnCategory, serviceDetailsBtnChat, serviceDetailsBtnCollect,
          serviceDetailsBtnFloatChat, serviceDetailsBtnInfo, serviceDetailsBtnMenu,
          serviceDetailsCategoryBtnClose, serviceDetailsCategoryItemLayout,
          serviceDetailsCategoryLayout, serviceDetailsCategoryListview, serviceDetailsCategoryTvAll,
          serviceDetailsImgServicePic, serviceDetailsMystatusbarBg, serviceDetailsTitleSearch,
          serviceDetailsTvCartCount, serviceDetailsTvCommentStar, serviceDetailsTvTime,
          serviceDetailsTvTitle, tvGuid1, tvGuid2, tvGuid3, tvGuid4, viewpager);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null. For
    // example, if cursor exists but rl_top does not, id is R.id.rl_top and the name comes back in
    // the form package:id/rl_top. The local variable shares its name with the label without
    // conflict, since Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException. Both inflate overloads call bind without catching it, so
    // their callers receive it too, with the message naming the missing resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

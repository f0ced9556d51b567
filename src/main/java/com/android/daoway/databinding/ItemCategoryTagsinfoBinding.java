/*
 * Binds the item_category_tagsinfo layout to typed fields: a FrameLayout root holding a
 * RelativeLayout, an ImageView and a TextView. Callers either inflate, which builds the view tree
 * and passes its root to bind, or call bind on a tree they already have. bind looks up the three
 * child ids in a fixed order and throws on the first one that is absent, so a returned binding has
 * all three fields set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemCategoryTagsinfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout itemCategoryTagsinfoBtn;

  @NonNull
  public final ImageView itemCategoryTagsinfoIvIcon;

  @NonNull
  public final TextView itemCategoryTagsinfoTvName;

  private ItemCategoryTagsinfoBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout itemCategoryTagsinfoBtn, @NonNull ImageView itemCategoryTagsinfoIvIcon,
      @NonNull TextView itemCategoryTagsinfoTvName) {
    this.rootView = rootView;
    this.itemCategoryTagsinfoBtn = itemCategoryTagsinfoBtn;
    this.itemCategoryTagsinfoIvIcon = itemCategoryTagsinfoIvIcon;
    this.itemCategoryTagsinfoTvName = itemCategoryTagsinfoTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTagsinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTagsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams. Attaching is done
    // by the addView below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_category_tagsinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTagsinfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_category_tagsinfo_btn;
      RelativeLayout itemCategoryTagsinfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsinfoBtn == null) {
        break missingId;
      }

      id = R.id.item_category_tagsinfo_iv_icon;
      ImageView itemCategoryTagsinfoIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsinfoIvIcon == null) {
        break missingId;
      }

      id = R.id.item_category_tagsinfo_tv_name;
      TextView itemCategoryTagsinfoTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsinfoTvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a tree with any other root class throws ClassCastException
      // here.
      return new ItemCategoryTagsinfoBinding((FrameLayout) rootView, itemCategoryTagsinfoBtn,
          itemCategoryTagsinfoIvIcon, itemCategoryTagsinfoTvName);
    }
    // id still holds the lookup that failed. For example, if the button is found but the icon is
    // not, the message names item_category_tagsinfo_iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two children of the layout_item_favorite layout, a MyImageView and a
 * TextView, below a LinearLayout root. Callers reach it through inflate, which inflates the layout
 * and then delegates to bind, or by calling bind directly on a view they already have. bind fails
 * with NullPointerException naming the first id it cannot find.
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
import com.android.view.MyImageView;

public final class LayoutItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup result to this type, so the view under favorite_icon must be a
   * MyImageView or bind throws ClassCastException.
   */
  @NonNull
  public final MyImageView favoriteIcon;

  @NonNull
  public final TextView favoriteNick;

  private LayoutItemFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView favoriteIcon, @NonNull TextView favoriteNick) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteNick = favoriteNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.favorite_icon;
      MyImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_nick;
      TextView favoriteNick = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNick == null) {
        break missingId;
      }

      return new LayoutItemFavoriteBinding((LinearLayout) rootView, favoriteIcon, favoriteNick);
    }
    // Example: if favorite_icon is present but favorite_nick is not, id still holds favorite_nick
    // here, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

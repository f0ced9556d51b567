/*
 * Binds a screen layout whose LinearLayout root contains a title bar, a back image and a
 * RecyclerView. inflate builds the view tree and then always calls bind. bind finds the three
 * views and passes them to the private constructor, or throws if one is missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityTariffInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView tariffInfoBtnBack;

  @NonNull
  public final RecyclerView tariffInfoRecyclerview;

  /**
   * Reached only from bind, after each view has been found, so none of the stored fields is null.
   */
  private ActivityTariffInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView tariffInfoBtnBack,
      @NonNull RecyclerView tariffInfoRecyclerview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.tariffInfoBtnBack = tariffInfoBtnBack;
    this.tariffInfoRecyclerview = tariffInfoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTariffInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTariffInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params, with attachToRoot false, keeps the returned view
    // as the layout's own root. That root is what bind expects.
    View root = inflater.inflate(R.layout.activity_tariff_info, parent, false);
    // A true flag with a null parent fails in addView. Callers that attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTariffInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the exception.
    int id;
    // The three lookups run in order, and the first one that returns null stops the search.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.tariff_info_btn_back;
      ImageView tariffInfoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoBtnBack == null) {
        break missingId;
      }

      id = R.id.tariff_info_recyclerview;
      RecyclerView tariffInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoRecyclerview == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws a
      // ClassCastException.
      return new ActivityTariffInfoBinding((LinearLayout) rootView, appTitleLayout,
          tariffInfoBtnBack, tariffInfoRecyclerview);
    }
    // Only one id is reported, even when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

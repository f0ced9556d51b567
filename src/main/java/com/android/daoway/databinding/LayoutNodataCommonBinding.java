/*
 * Binds layout_nodata_common, whose LinearLayout root serves both as the binding's root and as the
 * nodataLayout field. Only the message TextView needs a lookup, so a missing nodata_tv_msg is the
 * one case in which bind throws.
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

public final class LayoutNodataCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTvMsg;

  private LayoutNodataCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nodataLayout, @NonNull TextView nodataTvMsg) {
    this.rootView = rootView;
    this.nodataLayout = nodataLayout;
    this.nodataTvMsg = nodataTvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNodataCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNodataCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root, and the optional parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.layout_nodata_common, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNodataCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly instead of being searched for, because findChildViewById scans
      // only the root's descendants. A root that is not a LinearLayout throws ClassCastException
      // here, before any lookup runs.
      LinearLayout nodataLayout = (LinearLayout) rootView;

      id = R.id.nodata_tv_msg;
      TextView nodataTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (nodataTvMsg == null) {
        break missingId;
      }

      // rootView and nodataLayout are the same object, so getRoot and nodataLayout return the same
      // view.
      return new LayoutNodataCommonBinding((LinearLayout) rootView, nodataLayout, nodataTvMsg);
    }
    // Only a missing nodata_tv_msg reaches this line, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

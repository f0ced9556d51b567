/*
 * Wraps the header_home_guarantee layout, whose root is a LinearLayout with no child exposed, so
 * the binding only carries that root.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.daoway.R;

public final class HeaderHomeGuaranteeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderHomeGuaranteeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes layout params; attaching happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_home_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeGuaranteeBinding bind(@NonNull View rootView) {
    // Nothing else here would reject a null root, because casting null to LinearLayout succeeds,
    // so this check stops a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderHomeGuaranteeBinding((LinearLayout) rootView);
  }
}

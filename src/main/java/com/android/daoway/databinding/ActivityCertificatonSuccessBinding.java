/*
 * Wraps the activity_certificaton_success layout, giving typed, non-null references to its
 * FrameLayout root, a back image and three text views, two of them MyBoldTextView. Inflation runs
 * through inflate into bind, which checks each child in turn and throws with the name of the first
 * id it cannot find. Only bind calls the private constructor, so every instance holds all four
 * children.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ActivityCertificatonSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView csBtnBack;

  /**
   * Typed as MyBoldTextView, so the view under cs_tv_idcard must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final MyBoldTextView csTvIdcard;

  @NonNull
  public final MyBoldTextView csTvName;

  @NonNull
  public final TextView csTvTime;

  private ActivityCertificatonSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView csBtnBack, @NonNull MyBoldTextView csTvIdcard,
      @NonNull MyBoldTextView csTvName, @NonNull TextView csTvTime) {
    this.rootView = rootView;
    this.csBtnBack = csBtnBack;
    this.csTvIdcard = csTvIdcard;
    this.csTvName = csTvName;
    this.csTvTime = csTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificatonSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificatonSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view, not parent, and bind
    // searches the right tree. The view is attached by hand below only when asked.
    View root = inflater.inflate(R.layout.activity_certificaton_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificatonSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. If cs_tv_name and cs_tv_time are both
    // absent, id is left at cs_tv_name and only that name appears in the message.
    missingId: {
      id = R.id.cs_btn_back;
      ImageView csBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (csBtnBack == null) {
        break missingId;
      }

      id = R.id.cs_tv_idcard;
      MyBoldTextView csTvIdcard = ViewBindings.findChildViewById(rootView, id);
      if (csTvIdcard == null) {
        break missingId;
      }

      id = R.id.cs_tv_name;
      MyBoldTextView csTvName = ViewBindings.findChildViewById(rootView, id);
      if (csTvName == null) {
        break missingId;
      }

      id = R.id.cs_tv_time;
      TextView csTvTime = ViewBindings.findChildViewById(rootView, id);
      if (csTvTime == null) {
        break missingId;
      }

      return new ActivityCertificatonSuccessBinding((FrameLayout) rootView, csBtnBack, csTvIdcard,
          csTvName, csTvTime);
    }
    // Only a break reaches this point. getResourceName turns the numeric id left in id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

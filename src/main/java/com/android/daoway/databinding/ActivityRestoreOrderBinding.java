/*
 * Gives typed access to the activity_restore_order layout: a LinearLayout root and eight named
 * children, all of which must exist. The inflate overloads only build the tree and delegate to
 * bind. bind checks the ids in a fixed order, throws on the first absent one, and otherwise stores
 * every view through the private constructor.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityRestoreOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here app_title_layout is a FrameLayout, unlike the RelativeLayout under the same id name in
   * the other two bindings. Each binding checks only its own layout, so the types need not agree.
   */
  @NonNull
  public final FrameLayout appTitleLayout;

  /**
   * The field is typed as plain View, so any element carrying ro_alipay_line satisfies bind's
   * cast, and the same holds for roWxLine.
   */
  @NonNull
  public final View roAlipayLine;

  /**
   * CardView comes from the AndroidX cardview library, so that library must be on the classpath
   * for this class to load.
   */
  @NonNull
  public final CardView roBtnAlipay;

  @NonNull
  public final ImageView roBtnBack;

  @NonNull
  public final Button roBtnRestore;

  @NonNull
  public final CardView roBtnWx;

  @NonNull
  public final EditText roEtInput;

  @NonNull
  public final View roWxLine;

  /**
   * The constructor only assigns, so the caller must pass views already checked, and in field
   * order, since two CardView and two View parameters could be swapped silently.
   */
  private ActivityRestoreOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appTitleLayout, @NonNull View roAlipayLine,
      @NonNull CardView roBtnAlipay, @NonNull ImageView roBtnBack, @NonNull Button roBtnRestore,
      @NonNull CardView roBtnWx, @NonNull EditText roEtInput, @NonNull View roWxLine) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.roAlipayLine = roAlipayLine;
    this.roBtnAlipay = roBtnAlipay;
    this.roBtnBack = roBtnBack;
    this.roBtnRestore = roBtnRestore;
    this.roBtnWx = roBtnWx;
    this.roEtInput = roEtInput;
    this.roWxLine = roWxLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching. The block below adds it to parent when asked, and
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_restore_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreOrderBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // As in the other bindings, any null lookup breaks to the throw after this block, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.app_title_layout;
      FrameLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.ro_alipay_line;
      View roAlipayLine = ViewBindings.findChildViewById(rootView, id);
      if (roAlipayLine == null) {
        break missingId;
      }

      id = R.id.ro_btn_alipay;
      CardView roBtnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (roBtnAlipay == null) {
        break missingId;
      }

      id = R.id.ro_btn_back;
      ImageView roBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (roBtnBack == null) {
        break missingId;
      }

      id = R.id.ro_btn_restore;
      Button roBtnRestore = ViewBindings.findChildViewById(rootView, id);
      if (roBtnRestore == null) {
        break missingId;
      }

      id = R.id.ro_btn_wx;
      CardView roBtnWx = ViewBindings.findChildViewById(rootView, id);
      if (roBtnWx == null) {
        break missingId;
      }

      id = R.id.ro_et_input;
      EditText roEtInput = ViewBindings.findChildViewById(rootView, id);
      if (roEtInput == null) {
        break missingId;
      }

      id = R.id.ro_wx_line;
      View roWxLine = ViewBindings.findChildViewById(rootView, id);
      if (roWxLine == null) {
        break missingId;
      }

      // Control reaches this line only when all eight lookups returned views, and the root cast
      // still requires a LinearLayout at the top of the layout.
      return new ActivityRestoreOrderBinding((LinearLayout) rootView, appTitleLayout, roAlipayLine,
          roBtnAlipay, roBtnBack, roBtnRestore, roBtnWx, roEtInput, roWxLine);
    }
    // id here is the first lookup that came back null. For example, it is R.id.ro_btn_wx when
    // every view checked before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

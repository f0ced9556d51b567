/*
 * Provides typed fields for the seven views of the activity_modify_password layout, whose root is
 * a LinearLayout: a title bar, a back button, two password inputs, two clean buttons and a submit
 * button. The inflate overloads create the tree and defer to bind, which resolves each ID in order
 * and either builds the binding or throws with the first missing ID's resource name. Each instance
 * is immutable after the private constructor runs.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind has already cast it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView modifyBtnClean1;

  @NonNull
  public final ImageView modifyBtnClean2;

  @NonNull
  public final Button modifyBtnSubmit;

  @NonNull
  public final ImageView modifyPswBtnBack;

  @NonNull
  public final EditText modifyPswEdit1;

  @NonNull
  public final EditText modifyPswEdit2;

  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView modifyBtnClean1,
      @NonNull ImageView modifyBtnClean2, @NonNull Button modifyBtnSubmit,
      @NonNull ImageView modifyPswBtnBack, @NonNull EditText modifyPswEdit1,
      @NonNull EditText modifyPswEdit2) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.modifyBtnClean1 = modifyBtnClean1;
    this.modifyBtnClean2 = modifyBtnClean2;
    this.modifyBtnSubmit = modifyBtnSubmit;
    this.modifyPswBtnBack = modifyPswBtnBack;
    this.modifyPswEdit1 = modifyPswEdit1;
    this.modifyPswEdit2 = modifyPswEdit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root and not parent; the addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure path can report exactly which view was absent.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      // The two clean buttons are checked before the submit button and the input fields, so with
      // several views missing, the error names the first in this order.
      id = R.id.modify_btn_clean_1;
      ImageView modifyBtnClean1 = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtnClean1 == null) {
        break missingId;
      }

      id = R.id.modify_btn_clean_2;
      ImageView modifyBtnClean2 = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtnClean2 == null) {
        break missingId;
      }

      id = R.id.modify_btn_submit;
      Button modifyBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtnSubmit == null) {
        break missingId;
      }

      id = R.id.modify_psw_btn_back;
      ImageView modifyPswBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (modifyPswBtnBack == null) {
        break missingId;
      }

      id = R.id.modify_psw_edit_1;
      // A view with this ID must be an EditText or a subclass; any other class throws
      // ClassCastException at this assignment.
      EditText modifyPswEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (modifyPswEdit1 == null) {
        break missingId;
      }

      id = R.id.modify_psw_edit_2;
      EditText modifyPswEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (modifyPswEdit2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; a root that is not a LinearLayout
      // makes this cast throw.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, appTitleLayout,
          modifyBtnClean1, modifyBtnClean2, modifyBtnSubmit, modifyPswBtnBack, modifyPswEdit1,
          modifyPswEdit2);
    }
    // Entered only by break missingId. For example, if only modify_psw_edit_2 is missing, id is
    // R.id.modify_psw_edit_2 and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

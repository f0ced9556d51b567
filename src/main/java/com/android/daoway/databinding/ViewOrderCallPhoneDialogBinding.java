/*
 * Binds the views of the view_order_call_phone_dialog layout to typed fields, so callers reach
 * them without doing their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind can also be called directly on a tree inflated elsewhere. It finds seven
 * required children by id and hands them, with the root, to the private constructor. A missing
 * child stops construction with a NullPointerException naming its resource, so every instance
 * holds all seven views.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldEditText;

public final class ViewOrderCallPhoneDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the public fields below all point at views
   * inside this tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ocpBtnCall;

  @NonNull
  public final ImageView ocpBtnClose;

  @NonNull
  public final MyBoldEditText ocpEtPhone;

  @NonNull
  public final LinearLayout ocpRootview;

  @NonNull
  public final TextView ocpTvCheck;

  @NonNull
  public final TextView ocpTvSm;

  @NonNull
  public final TextView ocpTvTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ViewOrderCallPhoneDialogBinding(@NonNull FrameLayout rootView, @NonNull Button ocpBtnCall,
      @NonNull ImageView ocpBtnClose, @NonNull MyBoldEditText ocpEtPhone,
      @NonNull LinearLayout ocpRootview, @NonNull TextView ocpTvCheck, @NonNull TextView ocpTvSm,
      @NonNull TextView ocpTvTitle) {
    this.rootView = rootView;
    this.ocpBtnCall = ocpBtnCall;
    this.ocpBtnClose = ocpBtnClose;
    this.ocpEtPhone = ocpEtPhone;
    this.ocpRootview = ocpRootview;
    this.ocpTvCheck = ocpTvCheck;
    this.ocpTvSm = ocpTvSm;
    this.ocpTvTitle = ocpTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderCallPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderCallPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, which is why false is passed here.
    View root = inflater.inflate(R.layout.view_order_call_phone_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and in that case parent must be non-null for this
      // call to work.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderCallPhoneDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each lookup writes its id to id before searching, so a break leaves id
    // naming the first view not found. Example: if ocp_btn_call and ocp_btn_close are found but
    // ocp_et_phone is not, the block exits with id equal to R.id.ocp_et_phone.
    missingId: {
      id = R.id.ocp_btn_call;
      Button ocpBtnCall = ViewBindings.findChildViewById(rootView, id);
      if (ocpBtnCall == null) {
        break missingId;
      }

      id = R.id.ocp_btn_close;
      ImageView ocpBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ocpBtnClose == null) {
        break missingId;
      }

      id = R.id.ocp_et_phone;
      MyBoldEditText ocpEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (ocpEtPhone == null) {
        break missingId;
      }

      id = R.id.ocp_rootview;
      LinearLayout ocpRootview = ViewBindings.findChildViewById(rootView, id);
      if (ocpRootview == null) {
        break missingId;
      }

      id = R.id.ocp_tv_check;
      TextView ocpTvCheck = ViewBindings.findChildViewById(rootView, id);
      if (ocpTvCheck == null) {
        break missingId;
      }

      id = R.id.ocp_tv_sm;
      TextView ocpTvSm = ViewBindings.findChildViewById(rootView, id);
      if (ocpTvSm == null) {
        break missingId;
      }

      id = R.id.ocp_tv_title;
      TextView ocpTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocpTvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root view to be a
      // FrameLayout, otherwise it throws ClassCastException.
      return new ViewOrderCallPhoneDialogBinding((FrameLayout) rootView, ocpBtnCall, ocpBtnClose,
          ocpEtPhone, ocpRootview, ocpTvCheck, ocpTvSm, ocpTvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

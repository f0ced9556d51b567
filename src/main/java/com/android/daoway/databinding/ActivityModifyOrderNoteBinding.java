/*
 * Maps the activity_modify_order_note layout, rooted in a LinearLayout, onto nine typed fields: a
 * title bar, back and submit controls, a text input, three image views with their container, and a
 * MultipleTextViewGroup. Callers obtain a binding either from inflate, which creates the tree, or
 * from bind, which works on an already inflated root. bind resolves the views in a fixed order and
 * throws at the first missing ID, so a returned binding never holds a null view. The fields are
 * final, and the views they point to belong to the tree under getRoot.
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
import com.android.view.MultipleTextViewGroup;

public final class ActivityModifyOrderNoteBinding implements ViewBinding {
  /**
   * Reached through getRoot; the override returns LinearLayout instead of View, so callers can use
   * it without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView modifyNoteBtnBack;

  @NonNull
  public final Button modifyNoteBtnSubmit;

  @NonNull
  public final EditText modifyNoteEtInput;

  @NonNull
  public final ImageView modifyNoteImage1;

  @NonNull
  public final ImageView modifyNoteImage2;

  @NonNull
  public final ImageView modifyNoteImage3;

  @NonNull
  public final LinearLayout modifyNoteImageLayout;

  @NonNull
  public final MultipleTextViewGroup modifyNoteRemarkMtvg;

  private ActivityModifyOrderNoteBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView modifyNoteBtnBack,
      @NonNull Button modifyNoteBtnSubmit, @NonNull EditText modifyNoteEtInput,
      @NonNull ImageView modifyNoteImage1, @NonNull ImageView modifyNoteImage2,
      @NonNull ImageView modifyNoteImage3, @NonNull LinearLayout modifyNoteImageLayout,
      @NonNull MultipleTextViewGroup modifyNoteRemarkMtvg) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.modifyNoteBtnBack = modifyNoteBtnBack;
    this.modifyNoteBtnSubmit = modifyNoteBtnSubmit;
    this.modifyNoteEtInput = modifyNoteEtInput;
    this.modifyNoteImage1 = modifyNoteImage1;
    this.modifyNoteImage2 = modifyNoteImage2;
    this.modifyNoteImage3 = modifyNoteImage3;
    this.modifyNoteImageLayout = modifyNoteImageLayout;
    this.modifyNoteRemarkMtvg = modifyNoteRemarkMtvg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyOrderNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent to resolve its layout_ attributes; the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root itself, which bind
    // needs; attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_modify_order_note, parent, false);
    // addView on a null parent would throw, so attachToParent true is valid only with a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyOrderNoteBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after a break it identifies the view that could not be found.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.modify_note_btn_back;
      ImageView modifyNoteBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteBtnBack == null) {
        break missingId;
      }

      id = R.id.modify_note_btn_submit;
      Button modifyNoteBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteBtnSubmit == null) {
        break missingId;
      }

      id = R.id.modify_note_et_input;
      // A view with this ID that is not an EditText would throw ClassCastException here instead of
      // reaching the missing-ID error.
      EditText modifyNoteEtInput = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteEtInput == null) {
        break missingId;
      }

      // The three image views are resolved in numbered order, so if two are missing, the message
      // names the lower-numbered one.
      id = R.id.modify_note_image_1;
      ImageView modifyNoteImage1 = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteImage1 == null) {
        break missingId;
      }

      id = R.id.modify_note_image_2;
      ImageView modifyNoteImage2 = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteImage2 == null) {
        break missingId;
      }

      id = R.id.modify_note_image_3;
      ImageView modifyNoteImage3 = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteImage3 == null) {
        break missingId;
      }

      id = R.id.modify_note_image_layout;
      LinearLayout modifyNoteImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteImageLayout == null) {
        break missingId;
      }

      id = R.id.modify_note_remark_mtvg;
      // MultipleTextViewGroup is a project view class; the type is inferred from this variable, so
      // the view with this ID must be that class or a subclass.
      MultipleTextViewGroup modifyNoteRemarkMtvg = ViewBindings.findChildViewById(rootView, id);
      if (modifyNoteRemarkMtvg == null) {
        break missingId;
      }

      // Runs only after all nine views were found; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityModifyOrderNoteBinding((LinearLayout) rootView, appTitleLayout,
          modifyNoteBtnBack, modifyNoteBtnSubmit, modifyNoteEtInput, modifyNoteImage1,
          modifyNoteImage2, modifyNoteImage3, modifyNoteImageLayout, modifyNoteRemarkMtvg);
    }
    // Reached only through break missingId. If every view except modify_note_image_layout is
    // present, id equals R.id.modify_note_image_layout and the exception message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Gives typed access to the views of the activity_pdf_preview layout: a title bar, a back image,
 * two buttons, a title text view and a PDFView, under a LinearLayout root. Either inflate overload
 * inflates the layout and passes its root to bind. bind resolves the six children by id in order
 * and builds the binding only when each is found, so no field is null. A failed lookup throws with
 * the name of the first absent view.
 */
public final class ActivityPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView pdfBtnBack;

  @NonNull
  public final Button pdfBtnSave;

  @NonNull
  public final Button pdfBtnSaveWx;

  @NonNull
  public final TextView pdfTvTitle;

  /**
   * PDFView comes from the com.github.barteksc.pdfviewer library; the lookup in bind casts to it,
   * so the layout must declare that class at pdf_view.
   */
  @NonNull
  public final PDFView pdfView;

  private ActivityPdfPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView pdfBtnBack,
      @NonNull Button pdfBtnSave, @NonNull Button pdfBtnSaveWx, @NonNull TextView pdfTvTitle,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.pdfBtnBack = pdfBtnBack;
    this.pdfBtnSave = pdfBtnSave;
    this.pdfBtnSaveWx = pdfBtnSaveWx;
    this.pdfTvTitle = pdfTvTitle;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind instead of the parent, while the parent
    // still supplies layout parameters; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id left at the failed lookup; if
    // pdf_btn_save and pdf_view are both absent, pdf_btn_save is named because it is looked up
    // first.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.pdf_btn_back;
      ImageView pdfBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (pdfBtnBack == null) {
        break missingId;
      }

      id = R.id.pdf_btn_save;
      Button pdfBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (pdfBtnSave == null) {
        break missingId;
      }

      id = R.id.pdf_btn_save_wx;
      Button pdfBtnSaveWx = ViewBindings.findChildViewById(rootView, id);
      if (pdfBtnSaveWx == null) {
        break missingId;
      }

      id = R.id.pdf_tv_title;
      TextView pdfTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfTvTitle == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // All six lookups succeeded here; the root cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActivityPdfPreviewBinding((LinearLayout) rootView, appTitleLayout, pdfBtnBack,
          pdfBtnSave, pdfBtnSaveWx, pdfTvTitle, pdfView);
    }
    // getResourceName turns the integer id into its package:id/entry form so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the recorder_activity layout to typed fields: a chronometer, a video view, back, start and
 * stop image views, a switch button and a title bar. inflate expands the layout, optionally
 * attaches it, and then calls bind. bind checks the seven children in a fixed order and throws
 * NullPointerException naming the first one that is missing. Only when all seven are present does
 * it return a holder, and getRoot then yields the root LinearLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class RecorderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  /**
   * Found under the id mVideoView; the field name matches that id exactly.
   */
  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final ImageView recorderBtnBack;

  @NonNull
  public final ImageView recorderStart;

  @NonNull
  public final ImageView recorderStop;

  @NonNull
  public final Button switchBtn;

  @NonNull
  public final RelativeLayout title;

  private RecorderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometer, @NonNull VideoView mVideoView,
      @NonNull ImageView recorderBtnBack, @NonNull ImageView recorderStart,
      @NonNull ImageView recorderStop, @NonNull Button switchBtn, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.mVideoView = mVideoView;
    this.recorderBtnBack = recorderBtnBack;
    this.recorderStart = recorderStart;
    this.recorderStop = recorderStop;
    this.switchBtn = switchBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach the root itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params to the inflater. Attaching happens separately
    // through addView below.
    View root = inflater.inflate(R.layout.recorder_activity, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorderActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from chronometer first to title last. If several views are absent, the message
    // names only the earliest in this order: for example, with both switch_btn and title missing
    // it reports switch_btn.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.recorder_btn_back;
      ImageView recorderBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (recorderBtnBack == null) {
        break missingId;
      }

      id = R.id.recorder_start;
      ImageView recorderStart = ViewBindings.findChildViewById(rootView, id);
      if (recorderStart == null) {
        break missingId;
      }

      id = R.id.recorder_stop;
      ImageView recorderStop = ViewBindings.findChildViewById(rootView, id);
      if (recorderStop == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      Button switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The seven found views are passed in the constructor's
      // parameter order, which matches the field order.
      return new RecorderActivityBinding((LinearLayout) rootView, chronometer, mVideoView,
          recorderBtnBack, recorderStart, recorderStop, switchBtn, title);
    }
    // id is the value assigned just before the failing lookup, so its resource name identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

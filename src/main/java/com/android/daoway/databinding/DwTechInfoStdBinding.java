/*
 * Gives typed, non-null handles to the player views in the dw_tech_info_std layout, which has a
 * RelativeLayout root. A caller either inflates the layout through one of the two inflate
 * overloads or passes an existing root to bind. Either path ends in bind, which finds 20 children
 * by id in a fixed order, stops at the first missing one and otherwise builds an immutable binding
 * through the private constructor. Callers then read the views from public final fields and the
 * root from getRoot.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Holds no state beyond view references; it neither listens to nor changes the views it exposes.
 */
public final class DwTechInfoStdBinding implements ViewBinding {
  /**
   * Root of the tree the binding was built from; it is not looked up by id, only cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ImageView bottomPlay;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final ImageView centerPlay;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Receives exactly the views bind found, in the same order as the lookups, and stores each one
   * unchanged.
   */
  private DwTechInfoStdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ImageView bottomPlay,
      @NonNull SeekBar bottomSeekProgress, @NonNull ImageView centerPlay,
      @NonNull TextView clarity, @NonNull TextView current, @NonNull ProgressBar loading,
      @NonNull ImageView poster, @NonNull TextView replayText, @NonNull TextView retryBtn,
      @NonNull LinearLayout retryLayout, @NonNull ImageView start,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomPlay = bottomPlay;
    this.bottomSeekProgress = bottomSeekProgress;
    this.centerPlay = centerPlay;
    this.clarity = clarity;
    this.current = current;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DwTechInfoStdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DwTechInfoStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; with true it would be
    // parent, and bind's lookups and cast would act on parent instead.
    View root = inflater.inflate(R.layout.dw_tech_info_std, parent, false);
    // Attaching happens here rather than in the inflater; a null parent with attachToParent true
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands over the new root so the same lookup and error path serves both inflate and direct
    // bind calls.
    return bind(root);
  }

  @NonNull
  public static DwTechInfoStdBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The labeled block lets twenty separate null checks share one failure path below.
    missingId: {
      id = R.id.back;
      // Looks only among the views under rootView and yields null when none has this id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_play;
      ImageView bottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlay == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      // A layout missing center_play fails here even though every earlier view was found; nothing
      // is partly bound.
      id = R.id.center_play;
      ImageView centerPlay = ViewBindings.findChildViewById(rootView, id);
      if (centerPlay == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = ViewBindings.findChildViewById(rootView, id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; another root type throws
      // ClassCastException rather than the missing-id error.
      return new DwTechInfoStdBinding((RelativeLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomPlay, bottomSeekProgress, centerPlay, clarity, current, loading,
          poster, replayText, retryBtn, retryLayout, start, startLayout, surfaceContainer, title,
          total, videoCurrentTime);
    }
    // Converts the id of the first failed lookup into its resource name; for example, if total and
    // title were both absent, title is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name, so the exception says which required view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

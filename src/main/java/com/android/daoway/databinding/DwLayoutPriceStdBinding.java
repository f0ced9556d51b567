/*
 * Gives typed, non-null handles to the player controls in the dw_layout_price_std layout, whose
 * root is a FrameLayout. inflate builds the view tree and hands its root to bind, which looks up
 * 21 children by id in a fixed order and passes them to the private constructor. bind can also be
 * called alone on a tree inflated elsewhere. The root is kept twice, as rootView and as
 * videoRootLayout. A failed lookup stops bind with an exception that names the missing id, so a
 * binding object exists only when every view was found.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Every field is final and set once in the constructor, so callers read the views directly and
 * need no null checks.
 */
public final class DwLayoutPriceStdBinding implements ViewBinding {
  /**
   * Root of the inflated tree and what getRoot returns; the same object as videoRootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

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
  public final LinearLayout videoControlLayout;

  @NonNull
  public final TextView videoCurrentTime;

  @NonNull
  public final ImageView videoFullScreen;

  /**
   * Not found by id: bind fills it with the root cast to FrameLayout, so videoRootLayout and
   * getRoot always refer to one view.
   */
  @NonNull
  public final FrameLayout videoRootLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded; it stores the references as
   * given and checks nothing itself.
   */
  private DwLayoutPriceStdBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ImageView bottomPlay,
      @NonNull ProgressBar bottomProgress, @NonNull SeekBar bottomSeekProgress,
      @NonNull TextView current, @NonNull ProgressBar loading, @NonNull ImageView poster,
      @NonNull TextView replayText, @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout,
      @NonNull ImageView start, @NonNull LinearLayout startLayout,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView title, @NonNull TextView total,
      @NonNull LinearLayout videoControlLayout, @NonNull TextView videoCurrentTime,
      @NonNull ImageView videoFullScreen, @NonNull FrameLayout videoRootLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomPlay = bottomPlay;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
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
    this.videoControlLayout = videoControlLayout;
    this.videoCurrentTime = videoCurrentTime;
    this.videoFullScreen = videoFullScreen;
    this.videoRootLayout = videoRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DwLayoutPriceStdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DwLayoutPriceStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params and return the
    // layout's own root; with true it would return parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.dw_layout_price_std, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the detached or freshly attached root, so a missing view fails the same
    // way in both cases.
    return bind(root);
  }

  @NonNull
  public static DwLayoutPriceStdBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below can name the
    // view that was not found.
    int id;
    // A labeled block: each failed lookup breaks out to the throw below instead of repeating it,
    // and reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view carries this id.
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

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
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

      id = R.id.video_control_layout;
      LinearLayout videoControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoControlLayout == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      id = R.id.video_full_screen;
      ImageView videoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreen == null) {
        break missingId;
      }

      // The root serves as videoRootLayout; the cast throws ClassCastException if bind is given a
      // view that is not a FrameLayout.
      FrameLayout videoRootLayout = (FrameLayout) rootView;

      // The same root is passed twice, once as rootView and once as videoRootLayout, which keeps
      // the two fields identical.
      return new DwLayoutPriceStdBinding((FrameLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomPlay, bottomProgress, bottomSeekProgress, current, loading,
          poster, replayText, retryBtn, retryLayout, start, startLayout, surfaceContainer, title,
          total, videoControlLayout, videoCurrentTime, videoFullScreen, videoRootLayout);
    }
    // Reached only through a break, so id is the first one that failed; if both poster and title
    // were missing, the message names poster, which is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a layout that lacks a
    // required view fails at bind time rather than on a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

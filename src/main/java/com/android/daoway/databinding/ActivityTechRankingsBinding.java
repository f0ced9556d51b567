/*
 * Inflates the activity_tech_rankings layout and gives typed, non-null access to its FrameLayout
 * root and seven child views, one of which is an XRecyclerView from the xrecyclerview library.
 * inflate creates the view tree and passes it to bind; bind finds each child by id, throws on the
 * first one missing, and otherwise calls the private constructor. The fields are final, so a
 * binding always refers to the views found when it was built.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityTechRankingsBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be a FrameLayout or a
   * subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView techRankingsBtnBack;

  @NonNull
  public final CardView techRankingsCardview;

  @NonNull
  public final ImageView techRankingsIvTitle;

  /**
   * Assigned from a generic lookup, so the view under this id must be an XRecyclerView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerView techRankingsRecyclerview;

  @NonNull
  public final FrameLayout techRankingsTopLayout;

  @NonNull
  public final TextView techRankingsTvArea;

  @NonNull
  public final TextView techRankingsTvTime;

  /**
   * Private; only bind calls it, and only after every lookup has returned a non-null view.
   */
  private ActivityTechRankingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView techRankingsBtnBack, @NonNull CardView techRankingsCardview,
      @NonNull ImageView techRankingsIvTitle, @NonNull XRecyclerView techRankingsRecyclerview,
      @NonNull FrameLayout techRankingsTopLayout, @NonNull TextView techRankingsTvArea,
      @NonNull TextView techRankingsTvTime) {
    this.rootView = rootView;
    this.techRankingsBtnBack = techRankingsBtnBack;
    this.techRankingsCardview = techRankingsCardview;
    this.techRankingsIvTitle = techRankingsIvTitle;
    this.techRankingsRecyclerview = techRankingsRecyclerview;
    this.techRankingsTopLayout = techRankingsTopLayout;
    this.techRankingsTvArea = techRankingsTvArea;
    this.techRankingsTvTime = techRankingsTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechRankingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechRankingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new root and bind searches it;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_tech_rankings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechRankingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view.
      id = R.id.tech_rankings_btn_back;
      ImageView techRankingsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (techRankingsBtnBack == null) {
        break missingId;
      }

      id = R.id.tech_rankings_cardview;
      CardView techRankingsCardview = ViewBindings.findChildViewById(rootView, id);
      if (techRankingsCardview == null) {
        break missingId;
      }

      id = R.id.tech_rankings_iv_title;
      ImageView techRankingsIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (techRankingsIvTitle == null) {
        break missingId;
      }

      id = R.id.tech_rankings_recyclerview;
      XRecyclerView techRankingsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (techRankingsRecyclerview == null) {
        break missingId;
      }

      id = R.id.tech_rankings_top_layout;
      FrameLayout techRankingsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (techRankingsTopLayout == null) {
        break missingId;
      }

      id = R.id.tech_rankings_tv_area;
      TextView techRankingsTvArea = ViewBindings.findChildViewById(rootView, id);
      if (techRankingsTvArea == null) {
        break missingId;
      }

      id = R.id.tech_rankings_tv_time;
      TextView techRankingsTvTime = ViewBindings.findChildViewById(rootView, id);
      if (techRankingsTvTime == null) {
        break missingId;
      }

      return new ActivityTechRankingsBinding((FrameLayout) rootView, techRankingsBtnBack,
          techRankingsCardview, techRankingsIvTitle, techRankingsRecyclerview, techRankingsTopLayout,
          techRankingsTvArea, techRankingsTvTime);
    }
    // Example: if tech_rankings_tv_area is absent, the lookups before it succeed, the break leaves
    // id at R.id.tech_rankings_tv_area, and the message ends with a name of the form
    // package:id/tech_rankings_tv_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

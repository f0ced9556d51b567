/*
 * Gives typed access to the seven views of the activity_member_privilege_info layout, whose root
 * is a LinearLayout, including a ViewPager and a RecyclerView. inflate creates the tree,
 * optionally adds it to a parent, and hands the root to bind. bind checks each required child by
 * ID in a fixed order and throws, naming the first absent one, rather than return a partly filled
 * binding. Callers then read the public final fields directly; nothing in the class changes after
 * construction.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.daoway.R;

public final class ActivityMemberPrivilegeInfoBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView mpiBtnBack;

  @NonNull
  public final LinearLayout mpiBtnOpenMember;

  @NonNull
  public final RecyclerView mpiRecyclerview;

  @NonNull
  public final TextView mpiTvMemberBill;

  @NonNull
  public final TextView mpiTvOpenMember;

  @NonNull
  public final ViewPager mpiViewpager;

  private ActivityMemberPrivilegeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView mpiBtnBack,
      @NonNull LinearLayout mpiBtnOpenMember, @NonNull RecyclerView mpiRecyclerview,
      @NonNull TextView mpiTvMemberBill, @NonNull TextView mpiTvOpenMember,
      @NonNull ViewPager mpiViewpager) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.mpiBtnBack = mpiBtnBack;
    this.mpiBtnOpenMember = mpiBtnOpenMember;
    this.mpiRecyclerview = mpiRecyclerview;
    this.mpiTvMemberBill = mpiTvMemberBill;
    this.mpiTvOpenMember = mpiTvOpenMember;
    this.mpiViewpager = mpiViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberPrivilegeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root's layout_ attributes then stay
    // unresolved until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPrivilegeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because LayoutInflater would otherwise
    // return parent and bind would look up the views on the wrong root.
    View root = inflater.inflate(R.layout.activity_member_privilege_info, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberPrivilegeInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path below can turn it into a resource name.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.mpi_btn_back;
      ImageView mpiBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (mpiBtnBack == null) {
        break missingId;
      }

      id = R.id.mpi_btn_open_member;
      LinearLayout mpiBtnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (mpiBtnOpenMember == null) {
        break missingId;
      }

      id = R.id.mpi_recyclerview;
      // Must be an androidx RecyclerView; a view with this ID of a different class throws
      // ClassCastException at this assignment.
      RecyclerView mpiRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mpiRecyclerview == null) {
        break missingId;
      }

      id = R.id.mpi_tv_member_bill;
      TextView mpiTvMemberBill = ViewBindings.findChildViewById(rootView, id);
      if (mpiTvMemberBill == null) {
        break missingId;
      }

      id = R.id.mpi_tv_open_member;
      TextView mpiTvOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (mpiTvOpenMember == null) {
        break missingId;
      }

      id = R.id.mpi_viewpager;
      ViewPager mpiViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mpiViewpager == null) {
        break missingId;
      }

      // Only reached when none of the seven lookups returned null; a root that is not a
      // LinearLayout fails this cast.
      return new ActivityMemberPrivilegeInfoBinding((LinearLayout) rootView, appTitleLayout,
          mpiBtnBack, mpiBtnOpenMember, mpiRecyclerview, mpiTvMemberBill, mpiTvOpenMember,
          mpiViewpager);
    }
    // Reached only by breaking out of the block above. If, say, only mpi_viewpager is absent, id
    // equals R.id.mpi_viewpager and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

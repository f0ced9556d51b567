/*
 * Holds typed references to the three required children of layout_item_recommend_tech plus its
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up each ID in
 * turn and builds the binding only when all three are found. Otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * layout_item_recommend_tech 對應的Binding
 */
public final class LayoutItemRecommendTechBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as RecyclerView, so the view with this ID must be one, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final RecyclerView irtRecyclerview;

    @NonNull
    public final MyBoldTextView irtTvName;

    @NonNull
    public final LinearLayout itemTechLayout;

    private LayoutItemRecommendTechBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView irtRecyclerview, @NonNull MyBoldTextView irtTvName,
            @NonNull LinearLayout itemTechLayout) {
        this.rootView = rootView;
        this.irtRecyclerview = irtRecyclerview;
        this.irtTvName = irtTvName;
        this.itemTechLayout = itemTechLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemRecommendTechBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so no parent is touched and the root's
        // XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemRecommendTechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and attaches by hand, so root stays the layout's
        // LinearLayout. attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_item_recommend_tech, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemRecommendTechBinding bind(@NonNull View rootView) {
        // 依序查找子View，缺少時記下其ID並拋出異常
        int id;
        // A break leaves id holding the ID just not found. For example, with irt_recyclerview
        // present but irt_tv_name absent, the message names irt_tv_name and item_tech_layout is
        // never searched.
        missingId: {
            id = R.id.irt_recyclerview;
            RecyclerView irtRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (irtRecyclerview == null) {
                break missingId;
            }

            id = R.id.irt_tv_name;
            MyBoldTextView irtTvName = ViewBindings.findChildViewById(rootView, id);
            if (irtTvName == null) {
                break missingId;
            }

            id = R.id.item_tech_layout;
            LinearLayout itemTechLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemTechLayout == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed.
            return new LayoutItemRecommendTechBinding((LinearLayout) rootView, irtRecyclerview,
                    irtTvName, itemTechLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the four children of the layout_category_tag_content_view layout: two
 * LinearLayouts and two RecyclerViews under a FrameLayout root. Both inflate overloads end in
 * bind, which finds each child by id in a fixed order. It creates an instance only if all four
 * exist; otherwise it throws a NullPointerException naming the first absent resource. The binding
 * only finds the RecyclerViews and sets no adapter or layout manager on them.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutCategoryTagContentViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout categoryDetailsTagContentLayout1;

    @NonNull
    public final LinearLayout categoryDetailsTagContentLayout2;

    @NonNull
    public final RecyclerView categoryDetailsTagContentRecyclerview;

    @NonNull
    public final RecyclerView categoryDetailsTagSortRecyclerview;

    /**
     * The constructor is private, so only bind creates instances, once all four lookups have
     * succeeded.
     */
    private LayoutCategoryTagContentViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout categoryDetailsTagContentLayout1,
                                                @NonNull LinearLayout categoryDetailsTagContentLayout2,
                                                @NonNull RecyclerView categoryDetailsTagContentRecyclerview,
                                                @NonNull RecyclerView categoryDetailsTagSortRecyclerview) {
        this.rootView = rootView;
        this.categoryDetailsTagContentLayout1 = categoryDetailsTagContentLayout1;
        this.categoryDetailsTagContentLayout2 = categoryDetailsTagContentLayout2;
        this.categoryDetailsTagContentRecyclerview = categoryDetailsTagContentRecyclerview;
        this.categoryDetailsTagSortRecyclerview = categoryDetailsTagSortRecyclerview;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * This overload inflates without a parent, so the root has no container layout params and
     * stays detached.
     */
    @NonNull
    public static LayoutCategoryTagContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static LayoutCategoryTagContentViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's root, with parent used
        // only for layout params.
        View root = inflater.inflate(R.layout.layout_category_tag_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any view with these descendants can be bound, not only one from inflate. Lookups search
     * descendants only.
     */
    @NonNull
    public static LayoutCategoryTagContentViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each search first stores its id in id. For example, if only the sort RecyclerView is
        // absent, the last lookup breaks with id equal to
        // R.id.category_details_tag_sort_recyclerview.
        missingId:
        {
            LinearLayout categoryDetailsTagContentLayout1 = ViewBindings.findChildViewById(rootView, id = R.id.category_details_tag_content_layout1);
            if (categoryDetailsTagContentLayout1 == null) {
                break missingId;
            }

            LinearLayout categoryDetailsTagContentLayout2 = ViewBindings.findChildViewById(rootView, id = R.id.category_details_tag_content_layout2);
            if (categoryDetailsTagContentLayout2 == null) {
                break missingId;
            }

            RecyclerView categoryDetailsTagContentRecyclerview = ViewBindings.findChildViewById(rootView, id = R.id.category_details_tag_content_recyclerview);
            if (categoryDetailsTagContentRecyclerview == null) {
                break missingId;
            }

            RecyclerView categoryDetailsTagSortRecyclerview = ViewBindings.findChildViewById(rootView, id = R.id.category_details_tag_sort_recyclerview);
            if (categoryDetailsTagSortRecyclerview == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other type throws ClassCastException here,
            // after all four lookups have passed.
            return new LayoutCategoryTagContentViewBinding((FrameLayout) rootView, categoryDetailsTagContentLayout1,
                    categoryDetailsTagContentLayout2, categoryDetailsTagContentRecyclerview,
                    categoryDetailsTagSortRecyclerview);
        }
        // The id is turned into its package:type/entry name. An id unknown to rootView's resources
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

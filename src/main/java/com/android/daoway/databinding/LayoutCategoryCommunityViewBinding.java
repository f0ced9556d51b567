/*
 * Gives typed access to the views of the layout_category_community_view layout, whose root must be
 * a FrameLayout. bind finds six children by id in a fixed order, and both inflate overloads end
 * there. ccItemLayout is the root itself, cast rather than looked up. A missing child stops
 * binding with a NullPointerException naming its resource, and every call returns a new instance.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutCategoryCommunityViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout ccBtnMap;

    @NonNull
    public final LinearLayout ccBtnTech;

    /**
     * This holds the same object as rootView, because bind fills it with the cast root instead of
     * a lookup.
     */
    @NonNull
    public final FrameLayout ccItemLayout;

    @NonNull
    public final TextView ccTvAddress;

    @NonNull
    public final TextView ccTvGender0;

    @NonNull
    public final TextView ccTvGender1;

    @NonNull
    public final TextView ccTvGender2;

    /**
     * The constructor is private, so only bind creates instances, and only after every lookup has
     * succeeded.
     */
    private LayoutCategoryCommunityViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ccBtnMap,
                                               @NonNull LinearLayout ccBtnTech, @NonNull FrameLayout ccItemLayout,
                                               @NonNull TextView ccTvAddress, @NonNull TextView ccTvGender0,
                                               @NonNull TextView ccTvGender1, @NonNull TextView ccTvGender2) {
        this.rootView = rootView;
        this.ccBtnMap = ccBtnMap;
        this.ccBtnTech = ccBtnTech;
        this.ccItemLayout = ccItemLayout;
        this.ccTvAddress = ccTvAddress;
        this.ccTvGender0 = ccTvGender0;
        this.ccTvGender1 = ccTvGender1;
        this.ccTvGender2 = ccTvGender2;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCategoryCommunityViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException. The root is then appended to parent before bind runs.
     */
    @NonNull
    public static LayoutCategoryCommunityViewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, while parent, if given,
        // supplies its layout params.
        View root = inflater.inflate(R.layout.layout_category_community_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCategoryCommunityViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned just before each search, so at a break it holds the absent view's id. For
        // example, a missing cc_tv_gender_1 breaks with that id after the first five children were
        // found.
        missingId:
        {
            LinearLayout ccBtnMap = ViewBindings.findChildViewById(rootView, id = R.id.cc_btn_map);
            if (ccBtnMap == null) {
                break missingId;
            }

            LinearLayout ccBtnTech = ViewBindings.findChildViewById(rootView, id = R.id.cc_btn_tech);
            if (ccBtnTech == null) {
                break missingId;
            }

            // The root is not searched for, because lookups cover only descendants. A root that is
            // not a FrameLayout throws ClassCastException here, after the two button lookups have
            // passed.
            FrameLayout ccItemLayout = (FrameLayout) rootView;

            TextView ccTvAddress = ViewBindings.findChildViewById(rootView, id = R.id.cc_tv_address);
            if (ccTvAddress == null) {
                break missingId;
            }

            TextView ccTvGender0 = ViewBindings.findChildViewById(rootView, id = R.id.cc_tv_gender_0);
            if (ccTvGender0 == null) {
                break missingId;
            }

            TextView ccTvGender1 = ViewBindings.findChildViewById(rootView, id = R.id.cc_tv_gender_1);
            if (ccTvGender1 == null) {
                break missingId;
            }

            TextView ccTvGender2 = ViewBindings.findChildViewById(rootView, id = R.id.cc_tv_gender_2);
            if (ccTvGender2 == null) {
                break missingId;
            }

            return new LayoutCategoryCommunityViewBinding((FrameLayout) rootView, ccBtnMap, ccBtnTech,
                    ccItemLayout, ccTvAddress, ccTvGender0, ccTvGender1, ccTvGender2);
        }
        // getResourceName gives the full package:type/entry name of id for the message. It throws
        // Resources.NotFoundException for an id unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the layout_item_search_extend layout. inflate builds the view tree and hands its root to
 * bind, which finds four required children by ID and passes them with the root to the private
 * constructor. The resulting object holds only final references, and getRoot returns the
 * LinearLayout root. If any child is absent, bind stops at the first gap and throws a
 * NullPointerException carrying that ID's resource name.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * layout_item_search_extend 對應的Binding
 */
public final class LayoutItemSearchExtendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemSearchExtendItemLayout;

    @NonNull
    public final ImageView itemSearchExtendIvIcon;

    /**
     * Typed as plain View, so any view class carrying this ID passes bind.
     */
    @NonNull
    public final View itemSearchExtendTopLine;

    @NonNull
    public final TextView itemSearchExtendTvTitle;

    /**
     * Private; arguments follow field order, and bind is the only caller, so all four views are
     * non-null once stored.
     */
    private LayoutItemSearchExtendBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemSearchExtendItemLayout, @NonNull ImageView itemSearchExtendIvIcon,
            @NonNull View itemSearchExtendTopLine, @NonNull TextView itemSearchExtendTvTitle) {
        this.rootView = rootView;
        this.itemSearchExtendItemLayout = itemSearchExtendItemLayout;
        this.itemSearchExtendIvIcon = itemSearchExtendIvIcon;
        this.itemSearchExtendTopLine = itemSearchExtendTopLine;
        this.itemSearchExtendTvTitle = itemSearchExtendTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemSearchExtendBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the parent is never used, and layout
        // parameters declared on the root in XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemSearchExtendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned root as the
        // layout's own view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_item_search_extend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSearchExtendBinding bind(@NonNull View rootView) {
        // 依序查找子View，缺少時記下其ID並拋出異常
        int id;
        // Lookups run in declaration order, with id set before each one, so on a break id names
        // the missing view. Example: with the icon missing, the first lookup succeeds and the
        // second breaks, so item_search_extend_top_line and item_search_extend_tv_title are never
        // searched.
        missingId: {
            id = R.id.item_search_extend_item_layout;
            LinearLayout itemSearchExtendItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchExtendItemLayout == null) {
                break missingId;
            }

            id = R.id.item_search_extend_iv_icon;
            ImageView itemSearchExtendIvIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchExtendIvIcon == null) {
                break missingId;
            }

            id = R.id.item_search_extend_top_line;
            View itemSearchExtendTopLine = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchExtendTopLine == null) {
                break missingId;
            }

            id = R.id.item_search_extend_tv_title;
            TextView itemSearchExtendTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemSearchExtendTvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a wrong root type surfaces as
            // ClassCastException after every ID was found.
            return new LayoutItemSearchExtendBinding((LinearLayout) rootView, itemSearchExtendItemLayout,
                    itemSearchExtendIvIcon, itemSearchExtendTopLine, itemSearchExtendTvTitle);
        }
        // getResourceName gives the package:type/entry form used in the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

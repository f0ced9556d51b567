/*
 * Wraps the view tree of dialog_tech_info_waitlist_order_toast_layout and exposes its five
 * required child views as final fields. The inflate methods build the tree from the layout
 * resource and pass it to bind. bind looks up each child by id in a fixed order and creates a
 * binding only when every lookup succeeds. The root must be an ASFrameLayout, because bind casts
 * it to that type. Every field is set once in the private constructor, so a binding always refers
 * to the single tree it was bound to.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

import eightbitlab.com.blurview.BlurView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

/**
 * Backing binding for {@code dialog_tech_info_waitlist_order_toast_layout.xml}.
 */
public final class DialogTechInfoWaitlistOrderToastLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, handed out by getRoot so the caller can show or attach it.
     */
    private final ASFrameLayout rootView;

    public final BlurView dtiwotBlurView;
    public final ImageView dtiwotIvCreateOrder;
    public final ImageView dtiwotIvSendMsg;
    public final TextView dtiwotTvOrderRate;
    public final FrameLayout tftItemLayout;

    private DialogTechInfoWaitlistOrderToastLayoutBinding(ASFrameLayout rootView,
            BlurView dtiwotBlurView, ImageView dtiwotIvCreateOrder, ImageView dtiwotIvSendMsg,
            TextView dtiwotTvOrderRate, FrameLayout tftItemLayout) {
        this.rootView = rootView;
        this.dtiwotBlurView = dtiwotBlurView;
        this.dtiwotIvCreateOrder = dtiwotIvCreateOrder;
        this.dtiwotIvSendMsg = dtiwotIvSendMsg;
        this.dtiwotTvOrderRate = dtiwotTvOrderRate;
        this.tftItemLayout = tftItemLayout;
    }

    @Override
    public ASFrameLayout getRoot() {
        return rootView;
    }

    public static DialogTechInfoWaitlistOrderToastLayoutBinding inflate(
            LayoutInflater inflater) {
        // With no parent, the root element gets no layout params from a parent, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static DialogTechInfoWaitlistOrderToastLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root, and
        // attaching is left to addView below. An attachToParent of true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_tech_info_waitlist_order_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id before searching, so a break leaves id holding the missing view's id.
     * For example, if dtiwot_iv_send_msg is absent, the first two views are found, the block stops
     * at the third, and the message names that id while the later ids go unchecked.
     */
    public static DialogTechInfoWaitlistOrderToastLayoutBinding bind(View rootView) {
        // A missing required view breaks out of the block to the exception below.
        int id;
        missingId: {
            id = R.id.dtiwot_blur_view;
            BlurView dtiwotBlurView = ViewBindings.findChildViewById(rootView, id);
            if (dtiwotBlurView == null) {
                break missingId;
            }

            id = R.id.dtiwot_iv_create_order;
            ImageView dtiwotIvCreateOrder = ViewBindings.findChildViewById(rootView, id);
            if (dtiwotIvCreateOrder == null) {
                break missingId;
            }

            id = R.id.dtiwot_iv_send_msg;
            ImageView dtiwotIvSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (dtiwotIvSendMsg == null) {
                break missingId;
            }

            id = R.id.dtiwot_tv_order_rate;
            TextView dtiwotTvOrderRate = ViewBindings.findChildViewById(rootView, id);
            if (dtiwotTvOrderRate == null) {
                break missingId;
            }

            id = R.id.tft_item_layout;
            FrameLayout tftItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (tftItemLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not an ASFrameLayout.
            return new DialogTechInfoWaitlistOrderToastLayoutBinding((ASFrameLayout) rootView, dtiwotBlurView,
                    dtiwotIvCreateOrder, dtiwotIvSendMsg, dtiwotTvOrderRate, tftItemLayout);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

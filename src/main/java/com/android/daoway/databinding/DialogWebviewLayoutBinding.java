/*
 * Binds the dialog_webview_layout tree, whose root is a FrameLayout, and exposes a close
 * ImageView, a refresh Button, an error LinearLayout, a ProgressBar, a MyBoldTextView title and a
 * WebView. The root is also exposed as bsDialogContentLayout. The inflate methods create the tree
 * and call bind. bind takes the root by a cast, then searches for the six children in order and
 * returns a binding only if every search succeeds. On the first miss it throws, naming that id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * Backing binding for {@code dialog_webview_layout.xml}.
 */
public final class DialogWebviewLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Refers to the root view itself rather than to a child, because bind fills it by casting
     * rootView.
     */
    public final FrameLayout bsDialogContentLayout;

    public final ImageView dwlBtnClose;

    public final Button dwlBtnRefresh;

    public final LinearLayout dwlConnectionErrorBg;

    public final ProgressBar dwlProgressBar;

    public final MyBoldTextView dwlTvTitle;

    public final WebView dwlWebview;

    private DialogWebviewLayoutBinding(FrameLayout rootView, FrameLayout bsDialogContentLayout,
            ImageView dwlBtnClose, Button dwlBtnRefresh, LinearLayout dwlConnectionErrorBg,
            ProgressBar dwlProgressBar, MyBoldTextView dwlTvTitle, WebView dwlWebview) {
        this.rootView = rootView;
        this.bsDialogContentLayout = bsDialogContentLayout;
        this.dwlBtnClose = dwlBtnClose;
        this.dwlBtnRefresh = dwlBtnRefresh;
        this.dwlConnectionErrorBg = dwlConnectionErrorBg;
        this.dwlProgressBar = dwlProgressBar;
        this.dwlTvTitle = dwlTvTitle;
        this.dwlWebview = dwlWebview;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogWebviewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWebviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params, and attaching happens below. Calling
        // with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_webview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWebviewLayoutBinding bind(View rootView) {
        // A missing required view breaks out of the block to the exception below.
        int id;
        missingId: {
            // No id is set before this cast. A root of the wrong type therefore throws
            // ClassCastException directly instead of producing the missing-view message.
            FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

            id = R.id.dwl_btn_close;
            ImageView dwlBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (dwlBtnClose == null) {
                break missingId;
            }

            id = R.id.dwl_btn_refresh;
            Button dwlBtnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (dwlBtnRefresh == null) {
                break missingId;
            }

            id = R.id.dwl_connection_error_bg;
            // Every child view named here must exist in the layout for bind to succeed.
            LinearLayout dwlConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
            if (dwlConnectionErrorBg == null) {
                break missingId;
            }

            id = R.id.dwl_progressBar;
            ProgressBar dwlProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (dwlProgressBar == null) {
                break missingId;
            }

            id = R.id.dwl_tv_title;
            MyBoldTextView dwlTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dwlTvTitle == null) {
                break missingId;
            }

            id = R.id.dwl_webview;
            // The WebView is searched last. If any earlier view is missing, the block exits before
            // reaching this search.
            WebView dwlWebview = ViewBindings.findChildViewById(rootView, id);
            if (dwlWebview == null) {
                break missingId;
            }

            // The root is cast again here, so bsDialogContentLayout and getRoot refer to one
            // FrameLayout.
            return new DialogWebviewLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
                    dwlBtnClose, dwlBtnRefresh, dwlConnectionErrorBg, dwlProgressBar, dwlTvTitle,
                    dwlWebview);
        }
        // id holds the value from the failed search. For example, if dwl_progressBar is missing,
        // the close and refresh buttons and the error layout are found first, and the message
        // names dwl_progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

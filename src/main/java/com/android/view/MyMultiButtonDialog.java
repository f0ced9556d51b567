/*
 * Wraps a framework Dialog whose content comes from a view binding and is sized to 75% of the
 * screen width. The constructor hides the title and message rows, gives all three buttons a
 * closing action, then shows the dialog, so later setters change a dialog already on screen. Every
 * setter goes through setText or setButton. When nothing was built, mBinding stays null, setters
 * pass a null view and do nothing.
 */
package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.ViewMultiButtonDialogBinding;

/**
 * A dialog with a title, a message, two choice buttons and a cancel button, built and shown in
 * the constructor. A button without its own listener just closes the dialog.
 */
public class MyMultiButtonDialog {
    private Dialog mDialog;
    private ViewMultiButtonDialogBinding mBinding;

    public MyMultiButtonDialog(Context context) {
        // A null context or finishing activity leaves both fields null, and every later call
        // returns early.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        mDialog = new Dialog(context, R.style.dialog_no_title);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = ViewMultiButtonDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(mBinding.getRoot());
        // E.g. a 1080 px wide screen gives an 810 px wide dialog.
        mBinding.getRoot().setLayoutParams(new FrameLayout.LayoutParams((int) (Util.getScreenWidth(context) * 0.75),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding.confirmTitle.setVisibility(View.GONE);
        mBinding.confirmMessage.setVisibility(View.GONE);
        // Null text keeps the layout's label, and a null listener binds dismiss, so each button
        // closes the dialog until replaced.
        setButton(mBinding.butLoginConfirmBtn1, null, null);
        setButton(mBinding.butLoginConfirmBtn2, null, null);
        setButton(mBinding.butLoginConfirmCancel, null, null);
        mDialog.show();
    }

    public void setTitle(String title) {
        setText(mBinding == null ? null : mBinding.confirmTitle, title);
    }

    public void setMessage(String msg) {
        setText(mBinding == null ? null : mBinding.confirmMessage, msg);
    }

    public void setButton1(String text, View.OnClickListener listener) {
        setButton(mBinding == null ? null : mBinding.butLoginConfirmBtn1, text, listener);
    }

    public void setButton2(String text, View.OnClickListener listener) {
        setButton(mBinding == null ? null : mBinding.butLoginConfirmBtn2, text, listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setButton(mBinding == null ? null : mBinding.butLoginConfirmCancel, text, listener);
    }

    private void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        // Null or empty text hides the row, so setTitle(null) removes a shown title.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private void setButton(TextView view, String text, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        // Each call replaces the earlier listener, and a custom listener must call dismiss itself
        // to close the dialog.
        view.setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    public void dismiss() {
        // The isShowing check makes a repeated dismiss do nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

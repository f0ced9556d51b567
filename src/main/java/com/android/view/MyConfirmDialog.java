package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.daoway.databinding.ViewAlertDialogBinding;

/**
 * A two-button question dialog (title, message, cancel and confirm), built and shown in the
 * constructor. The buttons are plain text by default; setButtonStyleBtn(true) switches to the
 * framed button row. A button without its own listener just closes the dialog. If the context
 * is null or its activity is finishing, nothing is built and every call does nothing.
 */
public class MyConfirmDialog {
    private Dialog mDialog;
    private ViewAlertDialogBinding mBinding;
    private TextView negativeView, positiveView;
    private String negativeText, positiveText;
    private View.OnClickListener negativeListener, positiveListener;

    public MyConfirmDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        mDialog = new Dialog(context, R.style.dialog_no_title);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = ViewAlertDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(mBinding.getRoot());
        // 75% of the screen width, as the one-button MyAlertDialog.
        mBinding.getRoot().setLayoutParams(new FrameLayout.LayoutParams((int) (Util.getScreenWidth(context) * 0.75),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding.ivClose.setVisibility(View.GONE);
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.tvTitle.setVisibility(View.GONE);
        mBinding.message.setVisibility(View.GONE);
        setButtonStyleBtn(false);
        mDialog.show();
    }

    public void setTitle(String title) {
        if (mBinding == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setVisibility(View.GONE);
        } else {
            mBinding.tvTitle.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(title);
        }
    }

    /**
     * The message, plain or styled; empty hides the message row.
     */
    public void setMessage(CharSequence msg) {
        if (mBinding == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            mBinding.message.setVisibility(View.GONE);
        } else {
            mBinding.message.setVisibility(View.VISIBLE);
            mBinding.message.setText(msg);
        }
    }

    public void setMsgViewGravity(int gravity) {
        if (mBinding != null) {
            mBinding.message.setGravity(gravity);
        }
    }

    /**
     * The cancel button; a null listener just closes the dialog. Empty text keeps the layout's
     * label.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        bindButtons();
    }

    /**
     * The confirm button; a null listener just closes the dialog.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        bindButtons();
    }

    /**
     * true: the framed button row; false: the plain text row.
     */
    public void setButtonStyleBtn(boolean isBtnStyle) {
        if (mBinding == null) {
            return;
        }
        mBinding.buttonLayout.setVisibility(isBtnStyle ? View.GONE : View.VISIBLE);
        mBinding.buttonLayout2.setVisibility(isBtnStyle ? View.VISIBLE : View.GONE);
        negativeView = isBtnStyle ? mBinding.butLoginCancel2 : mBinding.butLoginCancel;
        positiveView = isBtnStyle ? mBinding.butLoginConfirm2 : mBinding.butLoginConfirm;
        bindButtons();
    }

    private void bindButtons() {
        if (mBinding == null) {
            return;
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        negativeView.setOnClickListener(negativeListener != null ? negativeListener : v -> dismiss());
        positiveView.setOnClickListener(positiveListener != null ? positiveListener : v -> dismiss());
    }

    public void setNegativeButtonTextColor(@ColorInt int color) {
        if (negativeView != null) {
            negativeView.setTextColor(color);
        }
    }

    public void setPositiveButtonTextColor(@ColorInt int color) {
        if (positiveView != null) {
            positiveView.setTextColor(color);
        }
    }

    public void setNegativeButtonTextBackground(@DrawableRes int resId) {
        if (negativeView != null) {
            negativeView.setBackgroundResource(resId);
        }
    }

    public void setPositiveButtonTextBackground(@DrawableRes int resId) {
        if (positiveView != null) {
            positiveView.setBackgroundResource(resId);
        }
    }

    /**
     * Shows the close icon in the corner.
     */
    public void setShowIvCloseView(boolean show) {
        if (mBinding != null) {
            mBinding.ivClose.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelable(boolean flag) {
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(flag);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

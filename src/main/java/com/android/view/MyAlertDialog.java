/*
 * Builds and shows a single-button confirm alert as soon as it is constructed, then lets callers
 * fill in its title, message, extra content and button behaviour. The constructor puts the layout
 * into the dialog window and keeps the title, message and button views. Every later setter works
 * on those views or on the wrapped Dialog. If construction was skipped, all these references stay
 * null and each method quietly does nothing, so callers need no null checks of their own.
 */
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

import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

public class MyAlertDialog {
    private Dialog mDialog;
    private TextView titleView, confirm, messageView;
    private Context context;
    private int screenWidth;

    public MyAlertDialog(Context context) {
        // The context is cast to Activity, so it must be one. A null or finishing context leaves
        // every field null, and no alert is built or shown.
        if (context != null && !((Activity) context).isFinishing()) {
            this.context = context;
            mDialog = new Dialog(context, R.style.dialog_no_title);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touches outside don't cancel the alert by default. setNegativeButton or
            // setCanceledOnTouchOutside can turn this on later.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

            Window window = mDialog.getWindow();
            screenWidth = Util.getScreenWidth(context);

            window.setContentView(R.layout.view_confirm_dialog);

            confirm = window.findViewById(R.id.but_login_confirm_con);

            View layoutAlertDialog = window.findViewById(R.id.layout_alert_dialog);
            // The card is three quarters of the screen width and as tall as its content; on a
            // screen 1080 px wide it is 810 px.
            layoutAlertDialog.setLayoutParams(new FrameLayout.LayoutParams((int) (screenWidth * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));

            titleView = window.findViewById(R.id.confirm_title);
            messageView = window.findViewById(R.id.confirm_message);
        }
    }

    public void setMsgViewGravity(int gravity) {
        if (messageView == null) {
            return;
        }
        messageView.setGravity(gravity);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }
        // An empty title hides the view, so the layout closes up instead of leaving a blank row.
        if (MyTextUtil.isEmptyString(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setTitle(int title) {
        if (context == null) {
            return;
        }
        // Resolves the resource text and goes through the String overload, so an empty resource
        // string also hides the title.
        setTitle(context.getResources().getString(title));
    }

    public void setMessage(String msg) {
        if (messageView == null) {
            return;
        }
        // An empty message is hidden the same way as an empty title.
        if (MyTextUtil.isEmptyString(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
    }

    public void setMessage(int msg) {
        if (context == null) {
            return;
        }
        setMessage(context.getResources().getString(msg));
    }

    /**
     * 设置标题和内容
     *
     * @param title title
     * @param msg   msg
     */
    public void setTitleAndMsg(String title, String msg) {
        // Both views must exist; if either is missing, neither is changed.
        if (titleView == null || messageView == null) {
            return;
        }

        if (MyTextUtil.isEmptyString(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (MyTextUtil.isEmptyString(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
    }

    /**
     * 确定按钮
     *
     * @param text     text
     * @param listener listener
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        if (confirm == null) {
            return;
        }
        // Without a listener, the button just closes the alert. A given listener replaces that, so
        // it must dismiss the alert itself if the alert should close.
        if (listener == null) {
            listener = (view) -> MyAlertDialog.this.dismiss();
        }
        // Null or empty text keeps the label that the layout already has.
        if (!TextUtils.isEmpty(text)) {
            confirm.setText(text);
        }
        confirm.setOnClickListener(listener);
    }

    public void setPositiveButton(View.OnClickListener listener) {
        setPositiveButton(null, listener);
    }

    /**
     * This alert has a single button, so the negative choice is cancelling it (back key or a
     * touch outside): that becomes possible, and listener, if any, runs on cancel. The text has
     * no button to go on.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        if (mDialog == null) {
            return;
        }
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        if (listener != null) {
            // The listener is passed a null view, so it must not use its argument.
            mDialog.setOnCancelListener(dialog -> listener.onClick(null));
        }
    }

    /**
     * Shows view under the message.
     */
    public void setView(View view) {
        if (messageView == null || view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) messageView.getParent();
        // Inserts just after the message. Each call uses the same index, so a later view lands
        // above the views added before it.
        parent.addView(view, parent.indexOfChild(messageView) + 1);
    }

    /**
     * Same as setOnDismissListener.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public void setCancelable(boolean flag) {
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

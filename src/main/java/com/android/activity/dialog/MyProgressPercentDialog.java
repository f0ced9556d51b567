/*
 * Wraps a non-cancelable dialog, as wide as the screen, that shows a progress bar, a percentage
 * label and an optional message line. Callers show() it, push updates through setProgress() and
 * call dismiss(). dismiss() keeps the Dialog instance, so the same object can be shown again.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.util.Locale;

public class MyProgressPercentDialog {
    private TextView tvPercent, tvMsg;
    private ProgressBar progressBar;
    private Dialog mDialog;
    private final Activity activity;

    public MyProgressPercentDialog(Activity context) {
        this.activity = context;
        initDialog();
    }

    private void initDialog() {
        this.mDialog = new Dialog(this.activity, R.style.dialog_no_title);
        this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mDialog.setCanceledOnTouchOutside(false); // 外部点击取消
        this.mDialog.setCancelable(false);

        View mDialogView = View.inflate(this.activity, R.layout.dialog_progress_percent_layout, null);
        this.tvPercent = mDialogView.findViewById(R.id.progress_tv_percent);
        this.progressBar = mDialogView.findViewById(R.id.progress_bar);
        this.tvMsg = mDialogView.findViewById(R.id.progress_tv_msg);

        this.mDialog.setContentView(mDialogView);

        Window dialogWindow = this.mDialog.getWindow();
        if (dialogWindow != null) {
            // The attributes are edited in place while the window is not yet shown. A dimAmount of
            // 0.7 darkens the screen behind the dialog.
            dialogWindow.getAttributes().width = Util.getScreenWidth(this.activity); // 设置宽度
            dialogWindow.getAttributes().dimAmount = 0.7f; // 设置背景色灰度
        }
    }

    public void show() {
        if (this.mDialog != null && !this.mDialog.isShowing()) {
            this.mDialog.show();
        }
    }

    public void dismiss() {
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
    }

    public void setProgress(final int progress) {
        setProgress(progress, null);
    }

    public void setProgress(final int progress, final String msg) {
        try {
            // "%%" prints a literal percent sign, so 42 shows as "42%". The label shows the number
            // exactly as passed, and only the ProgressBar limits it to its own range.
            tvPercent.setText(String.format(Locale.CHINA,"%d%%", progress));
            progressBar.setProgress(progress);

            // A null or empty msg keeps the message text from the previous call.
            if (!MyTextUtil.isEmptyString(msg)) {
                tvMsg.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds the notice in code on each call: a rounded white card with a bold title and an optional
 * message, in a title-less, non-cancelable Dialog whose window sits at the top, spans the width
 * and is pushed down 30 dp. One shared instance holds the Dialog now shown. showDialog first
 * closes that one through dismiss, and dismiss always drops the reference, so the next call starts
 * fresh.
 */
package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;

/**
 * The notice at the top of the screen that says why a permission is being asked for, shown while
 * the system permission dialog is up. One notice at a time: showing a new one closes the old.
 */
public class PermissionNoticeDialog {

    /**
     * Created lazily by the synchronized getInstance; the only place mDialog lives, which is what
     * lets a new notice close the old one.
     */
    private static PermissionNoticeDialog mInstance;

    private Dialog mDialog;

    private PermissionNoticeDialog() {
    }

    public static synchronized PermissionNoticeDialog getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionNoticeDialog();
        }
        return mInstance;
    }

    public void showDialog(Activity activity, String title, String msg) {
        // The old notice is closed before the activity check, so a call with a null or finishing
        // activity still removes it.
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int padding = DisplayUtil.dip2px(activity, 15);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(MyTextUtil.getGradientDrawable(Color.WHITE, 8));

        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setText(title);
        layout.addView(tvTitle);

        // An empty or null message leaves only the title; the title view is added even when the
        // title is empty.
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = new TextView(activity);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvMsg.setTextColor(0xFF666666);
            tvMsg.setPadding(0, DisplayUtil.dip2px(activity, 6), 0, 0);
            tvMsg.setText(msg);
            layout.addView(tvMsg);
        }

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Not cancelable, so the back key does not close it; only dismiss does.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded card show, not the dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            // The notice neither dims the screen nor takes touches, so the permission dialog
            // under it stays usable.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // With gravity TOP, y moves the window down from the top edge.
            params.y = DisplayUtil.dip2px(activity, 30);
            window.setAttributes(params);
        }
        dialog.show();
        // Stored only after show() returns; if show throws, the field stays null from the earlier
        // dismiss.
        mDialog = dialog;
    }

    public void dismiss() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
            }
            // Cleared even when dismiss threw, so a window that is already gone is not tried
            // again.
            mDialog = null;
        }
    }
}

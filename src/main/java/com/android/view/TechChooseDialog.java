/*
 * Builds a titleless dialog showing the technician-choice layout at three quarters of the screen
 * width. It cannot be cancelled by touching outside, and its close button dismisses it.
 */
package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.android.control.tool.Util;
import com.android.daoway.R;

public class TechChooseDialog {

    private Dialog mDialog;

    public TechChooseDialog(Activity mActivity) {
        // With a null or finishing activity, mDialog stays null and show() does nothing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        mDialog = new Dialog(mActivity, R.style.dialog_no_title);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.dialog_tech_choose);

        mDialog.findViewById(R.id.dialog_tech_choose_btn_close).setOnClickListener(v -> mDialog.dismiss());

        Window mWindow = mDialog.getWindow();
        if (null != mWindow) {
            int width = Util.getScreenWidth(mActivity);
            // A screen 1080 px wide gives a dialog 810 px wide.
            mWindow.getAttributes().width = (int) (width * 0.75);
        }


    }

    public void show() {
        // Skips the call when the dialog is already showing, so repeated show() calls do nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}

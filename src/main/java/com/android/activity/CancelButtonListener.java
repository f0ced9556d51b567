package com.android.activity;

import android.app.Dialog;
import android.view.View;

/**
 * "Cancel" of the shop application page's photo dialog: closes it and tells the page's file
 * chooser that no picture was chosen.
 */
public class CancelButtonListener implements View.OnClickListener {

    private final ServiceApplyWebviewActivity activity;
    private final Dialog dialog;

    public CancelButtonListener(ServiceApplyWebviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (activity.uploadCallback != null) {
            activity.uploadCallback.onReceiveValue(null);
            activity.uploadCallback = null;
        }
    }
}

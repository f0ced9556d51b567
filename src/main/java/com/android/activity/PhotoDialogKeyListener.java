package com.android.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on the shop application page's photo dialog: like "cancel", closes it and tells the
 * file chooser that no picture was chosen.
 */
public class PhotoDialogKeyListener implements DialogInterface.OnKeyListener {

    private final ServiceApplyWebviewActivity activity;

    public PhotoDialogKeyListener(ServiceApplyWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        dialog.dismiss();
        if (activity.uploadCallback != null) {
            activity.uploadCallback.onReceiveValue(null);
            activity.uploadCallback = null;
        }
        return true;
    }
}

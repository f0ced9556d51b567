package com.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import lf.view.tools.ImageUtil;

/**
 * "Album" of the shop application page's photo dialog: picks a picture from the gallery
 * (REQUEST_ALBUM, then cropped).
 */
public class AlbumButtonListener implements View.OnClickListener {

    private final ServiceApplyWebviewActivity activity;
    private final Dialog dialog;

    public AlbumButtonListener(ServiceApplyWebviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, ImageUtil.REQUEST_ALBUM);
    }
}

/*
 * Dismisses the dialog, makes sure the photo's folder exists, then asks a camera app to write its
 * picture straight to photoPath, where CropCameraPhotoRunnable later looks for it.
 */
package com.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import lf.view.tools.ImageUtil;

/**
 * "Camera" of the shop application page's photo dialog: takes a photo into the page's photoPath
 * (REQUEST_CAMERA, then cropped).
 */
public class CameraButtonListener implements View.OnClickListener {

    private final ServiceApplyWebviewActivity activity;
    private final Dialog dialog;

    public CameraButtonListener(ServiceApplyWebviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        File photo = new File(activity.photoPath);
        // The parent folder is made first so the output file can be written; mkdirs' result is
        // ignored, and a null parent skips the step.
        File dir = photo.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, "com.android.daoway.fileprovider", photo)
                : Uri.fromFile(photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, ImageUtil.REQUEST_CAMERA);
    }
}

package com.android.activity;

import android.content.Intent;

import lf.view.tools.ImageUtil;

/**
 * After the camera returned to the shop application page: crops the photo at photoPath
 * (REQUEST_CROP), or tells the file chooser no picture came when there is none.
 */
public class CropCameraPhotoRunnable implements Runnable {

    private final ServiceApplyWebviewActivity activity;

    public CropCameraPhotoRunnable(ServiceApplyWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.photoPath != null && new java.io.File(activity.photoPath).exists()) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra("cameraPath", activity.photoPath);
            activity.startActivityForResult(intent, ImageUtil.REQUEST_CROP);
        } else if (activity.uploadCallback != null) {
            activity.uploadCallback.onReceiveValue(null);
            activity.uploadCallback = null;
        }
    }
}

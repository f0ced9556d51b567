package com.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.view.ToastUtil;

/**
 * Ends CropImageActivity after CropSaveTask: returns the saved picture's path as "imgPath", or
 * says the picture could not be saved.
 */
public class CropHandler extends Handler {

    private final CropImageActivity activity;

    public CropHandler(CropImageActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.cancel();
        if (msg.what == 0) {
            Intent data = new Intent();
            data.putExtra("imgPath", (String) msg.obj);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            ToastUtil.show(activity, "图片保存失败");
        }
    }
}

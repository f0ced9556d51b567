package com.android.activity;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lf.view.tools.ImageUtil;

/**
 * Writes CropImageActivity's cropped picture to a new JPEG file off the main thread, then tells
 * the screen's handler: message 0 with the file path, or 1 when it could not be written.
 */
public class CropSaveTask implements Runnable {

    private final CropImageActivity activity;

    public CropSaveTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        Bitmap bitmap = activity.croppedBitmap;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, ImageUtil.createFileName());
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                msg.what = 0;
                msg.obj = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                msg.what = 1;
            }
        } else {
            msg.what = 1;
        }
        activity.handler.sendMessage(msg);
    }
}

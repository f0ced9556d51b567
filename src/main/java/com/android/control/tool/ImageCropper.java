package com.android.control.tool;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a captured frame as a JPEG file off the main thread and reports the file's Uri (or the
 * error) back on the main thread.
 */
public class ImageCropper {

    /** JPEG quality of saved pictures. */
    private static final int QUALITY = 90;

    public interface CropCallback {
        void onSuccess(Uri uri);

        void onError(Exception e);
    }

    public static void saveImage(Bitmap bitmap, File outputFile, CropCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(outputFile)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("compress failed");
                }
                Uri uri = Uri.fromFile(outputFile);
                mainHandler.post(() -> callback.onSuccess(uri));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        }, "ImageCropper").start();
    }
}

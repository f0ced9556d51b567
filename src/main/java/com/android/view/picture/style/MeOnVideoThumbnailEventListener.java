package com.android.view.picture.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes the thumbnail of a picked video: its first frame, saved as a JPEG in the folder given to
 * the constructor, and reports the video path with the thumbnail path (null when no frame could
 * be read) back on the main thread.
 */
public class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {

    private final String targetPath;

    public MeOnVideoThumbnailEventListener(String targetPath) {
        this.targetPath = targetPath;
    }

    @Override
    public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Reading a frame can take a while, so it is done off the main thread.
        new Thread(() -> {
            String thumbnailPath = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (videoPath.startsWith("content://")) {
                    retriever.setDataSource(context, android.net.Uri.parse(videoPath));
                } else {
                    retriever.setDataSource(videoPath);
                }
                Bitmap frame = retriever.getFrameAtTime(0);
                if (frame != null) {
                    File dir = new File(targetPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, "vid_thumb_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    }
                    thumbnailPath = file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final String result = thumbnailPath;
            mainHandler.post(() -> {
                if (call != null) {
                    call.onCallback(videoPath, result);
                }
            });
        }).start();
    }
}

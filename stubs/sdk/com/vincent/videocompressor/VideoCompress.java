// Stand-in for VideoCompressor (com.vincent.videocompressor, not served by any registry). Re-encoding
// needs a device's MediaCodec, so the video is kept as it is: the original is copied to the
// destination and reported as compressed; a failed copy is reported as a failure. Callbacks come on
// the main thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Video compression.
 */
public class VideoCompress {

    /**
     * Progress and outcome of a compression.
     */
    public interface CompressListener {

        void onStart();

        void onSuccess();

        void onFail();

        /** percent from 0 to 100. */
        void onProgress(float percent);
    }

    private VideoCompress() {
    }

    /**
     * "Compresses" srcPath into destPath at low quality.
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            boolean ok;
            try {
                File dest = new File(destPath);
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            final boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onProgress(100f);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }, "video-compress").start();
    }
}

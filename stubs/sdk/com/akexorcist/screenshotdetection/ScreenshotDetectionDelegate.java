// Stand-in for ScreenshotDetection (com.akexorcist.screenshotdetection, not served by any registry).
// Detection watches the device's media store for new screenshots; none are taken here, so the
// listener is never called.
package com.akexorcist.screenshotdetection;

import android.app.Activity;

/**
 * Tells its listener when the user takes a screenshot while detection runs.
 */
public class ScreenshotDetectionDelegate {

    /**
     * Told about screenshots.
     */
    public interface ScreenshotDetectionListener {

        void onScreenCaptured(String path);

        void onScreenCapturedWithDeniedPermission();
    }

    private final Activity activity;
    private final ScreenshotDetectionListener listener;
    private boolean detecting;

    public ScreenshotDetectionDelegate(Activity activity, ScreenshotDetectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startScreenshotDetection() {
        detecting = true;
    }

    public void stopScreenshotDetection() {
        detecting = false;
    }
}

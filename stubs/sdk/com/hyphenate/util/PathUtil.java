// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.util.PathUtil); written from the app's callers.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/**
 * Folders where the SDK keeps chat files (pictures, voice, video) of the app.
 */
public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    private File baseDir = new File(System.getProperty("java.io.tmpdir"), "hyphenate");

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    /**
     * Called by EMClient.init: files go under the app's files folder, one folder per app key.
     */
    public void initDirs(Context context, String appKey) {
        if (context == null) {
            return;
        }
        String folder = appKey == null || appKey.isEmpty() ? "default" : appKey.replace('#', '_');
        baseDir = new File(new File(context.getFilesDir(), "hyphenate"), folder);
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    private File dir(String name) {
        File dir = new File(baseDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

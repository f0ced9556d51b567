package com.android.control;

import android.content.Context;

import com.android.application.DaowayApplication;

import java.io.File;

/**
 * Where the app keeps its files. Every folder path ends with "/" and is created when asked for.
 * All live in the app's own storage, so no storage permission is needed.
 */
public class Path {

    /** The app's root folder: its external files folder, else its internal one. */
    public static final String MAIN_PATH = mainPath();

    private static String mainPath() {
        Context context = DaowayApplication.getContext();
        if (context == null) {
            return new File(System.getProperty("java.io.tmpdir"), "daoway").getAbsolutePath() + "/";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    private static String ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The cache folder for photos, videos and documents; cleared by "clear cache".
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return ensure(new File(dir, "cache"));
    }

    /**
     * The cache folder of downloaded images; cleared by "clear cache".
     */
    public static String getImageLoaderCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return ensure(new File(dir, "images"));
    }

    /**
     * The folder of files the app keeps (not cleared with the cache).
     */
    public static String getFilePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return ensure(new File(dir, "files"));
    }

    /**
     * The folder of downloads (APKs, PDFs).
     */
    public static String getDownloadFile() {
        return ensure(new File(MAIN_PATH, "download"));
    }
}

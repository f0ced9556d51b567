package com.android.control.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.android.control.Path;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers: reading a file whole, deleting folders and temporary cache files.
 */
public class FileUtils {

    /**
     * The whole content of the file.
     */
    public static byte[] fileToBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Deletes the folder with everything in it; a plain file is just deleted.
     */
    public static void deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the file the Uri names, but only a file inside the app's cache folder, so a
     * user's own picture is never touched. Null does nothing.
     */
    public static void deleteCacheFileByUri(Context context, Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getPath() == null) {
            return;
        }
        try {
            File file = new File(uri.getPath()).getCanonicalFile();
            File cacheDir = new File(Path.getCachePath(context)).getCanonicalFile();
            if (file.getPath().startsWith(cacheDir.getPath() + File.separator) && file.isFile()) {
                file.delete();
            }
        } catch (IOException e) {
            // Nothing is deleted.
        }
    }
}

package com.fentalix.controler.tools.download;

import java.io.File;
import java.io.IOException;

/**
 * Prepares the target file of a download into a file.
 */
class DownloadFile {

    /**
     * Creates the parent folders and an empty file at the path, replacing an older file there.
     */
    static File create(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create folder " + parent);
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}

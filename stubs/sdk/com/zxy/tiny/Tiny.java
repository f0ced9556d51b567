// Stand-in for Tiny (com.zxy.tiny, not served by any registry; the real one bundles a native JPEG
// encoder). Compression decodes the image with BitmapFactory, scales it down to the wanted width
// and writes it as a JPEG, on a background thread.
package com.zxy.tiny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Image compression.
 */
public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /**
     * Options for compressing into a file: the output path (a temporary file when empty), the
     * wanted width in pixels (0 keeps the width) and the JPEG quality.
     */
    public static class FileCompressOptions {
        public String outfile;
        public int width;
        public int quality = 76;
    }

    public Source source(Uri uri) {
        return new Source(uri);
    }

    /**
     * An image to compress.
     */
    public static class Source {

        private final Uri uri;

        Source(Uri uri) {
            this.uri = uri;
        }

        public FileJob asFile() {
            return new FileJob(uri);
        }
    }

    /**
     * Compression of one image into a file.
     */
    public static class FileJob {

        private final Uri uri;
        private FileCompressOptions options = new FileCompressOptions();

        FileJob(Uri uri) {
            this.uri = uri;
        }

        public FileJob withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        /**
         * Compresses on a background thread and reports through the callback there.
         */
        public void compress(final FileCallback callback) {
            new Thread(() -> {
                String outfile = null;
                Throwable error = null;
                try {
                    outfile = compressNow();
                } catch (Throwable t) {
                    error = t;
                }
                if (callback != null) {
                    callback.callback(error == null, outfile, error);
                }
            }, "tiny-compress").start();
        }

        private String compressNow() throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + uri);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (options.width > 0 && bounds.outWidth / (decode.inSampleSize * 2) >= options.width) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            if (options.width > 0 && bitmap.getWidth() > options.width) {
                int height = Math.max(1, Math.round(bitmap.getHeight() * (options.width / (float) bitmap.getWidth())));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, options.width, height, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            String outfile = options.outfile;
            if (outfile == null || outfile.isEmpty()) {
                outfile = new File(System.getProperty("java.io.tmpdir"), UUID.randomUUID() + ".jpg").getPath();
            }
            File outFile = new File(outfile);
            if (outFile.getParentFile() != null) {
                outFile.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(outFile)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out)) {
                    throw new IOException("cannot write " + outfile);
                }
            } finally {
                bitmap.recycle();
            }
            return outfile;
        }

        private InputStream open() throws IOException {
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                return new java.io.FileInputStream(uri.getPath());
            }
            Context context = application();
            if (context == null) {
                throw new IOException("no context to open " + uri);
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }

        /**
         * Tiny itself gets its context from Tiny.init with the application; this stub has no init
         * and reaches the current application through ActivityThread.currentApplication by
         * reflection, giving null when that lookup fails.
         */
        private static Context application() {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
    }
}

package com.android.control.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import com.android.control.Path;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: compressing, rotating by the EXIF angle, cropping, rounding, blurring, drawing
 * a view, and turning a content Uri into a file path.
 */
public class BitmapUtil {

    /**
     * The bitmap re-encoded as JPEG at the highest quality (100, 90, ... 10) that fits in
     * maxSizeKb, then decoded again. Null gives null.
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : image;
    }

    /**
     * The view drawn into a bitmap of its size. A view not yet laid out is measured and laid out
     * first, wrapping its content.
     */
    public static Bitmap viewConversionBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The rotation (0, 90, 180 or 270) stored in the photo's EXIF data; 0 if unknown.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The bitmap turned clockwise by degree; 0 or a null bitmap gives the bitmap itself.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy of the bitmap with each rectangle filled with color (e.g. to cover a region).
     */
    public static Bitmap changeRegionColor(Bitmap bitmap, Rect[] rects, int color) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(color);
        if (rects != null) {
            for (Rect rect : rects) {
                if (rect != null) {
                    canvas.drawRect(rect, paint);
                }
            }
        }
        return result;
    }

    /**
     * True when the file decodes as a picture, i.e. it is not damaged.
     */
    public static boolean checkPictureIsDamage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * The file path of a picked image: a file Uri's path, the MediaStore DATA column, or else a
     * copy of the content in the cache folder. Null if nothing can be read.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            // Falls through to copying the content.
        }
        return copyToCache(context, uri);
    }

    /**
     * The file path of any document Uri (e.g. a saved PDF): a file Uri's path, else a copy of the
     * content, under its display name, in the cache folder. Null if nothing can be read.
     */
    public static String getRealPathFromURI2(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // The name stays unknown.
        }
        if (name == null || name.isEmpty()) {
            name = MD5Util.MD5(uri.toString());
        }
        File file = new File(Path.getCachePath(context), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The middle of the bitmap cut to the width : height ratio and scaled to width x height.
     */
    public static Bitmap toSquareCornerBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, centerCropRect(bitmap, width, height), new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Like toSquareCornerBitmap, with corners rounded by radiusDp.
     */
    public static Bitmap toSquareRoundCornerBitmap(Context context, Bitmap bitmap, int width, int height, int radiusDp) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float radius = DisplayUtil.dip2px(context, radiusDp);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, centerCropRect(bitmap, width, height), new Rect(0, 0, width, height), paint);
        return result;
    }

    private static Rect centerCropRect(Bitmap bitmap, int width, int height) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float ratio = (float) width / height;
        int cw = bw;
        int ch = Math.round(bw / ratio);
        if (ch > bh) {
            ch = bh;
            cw = Math.round(bh * ratio);
        }
        int left = (bw - cw) / 2;
        int top = (bh - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    /**
     * A blurred copy: the bitmap is scaled by scale (e.g. 0.2), box-blurred with radius (1 to 25)
     * three times, which is close to a Gaussian blur.
     */
    public static Bitmap rsBlur(Context context, Bitmap source, int radius, float scale) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, Math.min(radius, 25));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] pixels, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] out = new int[length];
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // The window starts as [0, r].
            for (int i = 0; i <= Math.min(r, length - 1); i++) {
                int p = pixels[index(line, i, width, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[i] = (int) ((a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count));
                int add = i + r + 1;
                if (add < length) {
                    int p = pixels[index(line, add, width, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    count++;
                }
                int remove = i - r;
                if (remove >= 0) {
                    int p = pixels[index(line, remove, width, horizontal)];
                    a -= p >>> 24; red -= (p >> 16) & 0xFF; g -= (p >> 8) & 0xFF; b -= p & 0xFF;
                    count--;
                }
            }
            for (int i = 0; i < length; i++) {
                pixels[index(line, i, width, horizontal)] = out[i];
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}

// Stand-in for lf.view.tools.ImageGetter (a private picture library published on no registry):
// starts the system camera and gallery for pictures and videos, keeps the path the current shot is
// written to, and has small bitmap helpers.
package lf.view.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gets pictures and videos from the camera or the gallery.
 */
public class ImageGetter {

    /** Request code of a picture picked from the gallery; the result's data is its Uri. */
    public static final int REQUEST_IMAGE = 3021;
    /** Request code of a video picked from the gallery; the result's data is its Uri. */
    public static final int REQUEST_VIDEO = 3022;
    /** Request code of a cropped picture; the result holds its path as "imgPath". */
    public static final int CUT_IMAGE = 3023;
    /** Request code of a photo taken with the camera into getCurCutImagePath. */
    public static final int TYPE_IMAGE = 3024;
    /** Request code of a video recorded with the camera into getCurCutVideoPath. */
    public static final int TYPE_VIDEO = 3025;

    private static final int MAX_PICK_IMAGES = 9;

    private static String curCutImagePath;
    private static String curCutVideoPath;

    private ImageGetter() {
    }

    /**
     * Opens the camera to take a photo into the current image path.
     */
    public static void takeImage(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri(activity, getCurCutImagePath(activity)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, TYPE_IMAGE);
    }

    /**
     * Opens the camera to record a video into the current video path.
     */
    public static void takeVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri(activity, getCurCutVideoPath(activity)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, TYPE_VIDEO);
    }

    /**
     * Opens the gallery to pick one picture.
     */
    public static void getImageFromAlbums(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Opens the system photo picker (API 33 and up) to pick one picture.
     */
    public static void getImageFromAlbums33(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getImageFromAlbums(activity);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Opens the system photo picker (API 33 and up) to pick several pictures.
     */
    public static void getMultipleImageFromAlbums33(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getImageFromAlbums(activity);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MAX_PICK_IMAGES);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Opens the gallery to pick one video.
     */
    public static void getVideoFromAlbums(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * Starts a new current image path in the app's cache and returns it.
     */
    public static String newCurCutImagePath(Context context) {
        curCutImagePath = new File(cacheDir(context), getPhotoFileName()).getAbsolutePath();
        return curCutImagePath;
    }

    /**
     * Starts a new current video path in the app's cache and returns it.
     */
    public static String newCurCutVideoPath(Context context) {
        curCutVideoPath = new File(cacheDir(context), getVideoFileName()).getAbsolutePath();
        return curCutVideoPath;
    }

    /**
     * The path the current photo is written to; a new one when none was started.
     */
    public static String getCurCutImagePath(Context context) {
        if (curCutImagePath == null) {
            newCurCutImagePath(context);
        }
        return curCutImagePath;
    }

    /**
     * The path the current video is written to; a new one when none was started.
     */
    public static String getCurCutVideoPath(Context context) {
        if (curCutVideoPath == null) {
            newCurCutVideoPath(context);
        }
        return curCutVideoPath;
    }

    /**
     * A new photo file name from the current time, "IMG_yyyyMMdd_HHmmss_SSS.jpg".
     */
    public static String getPhotoFileName() {
        return "IMG_" + timestamp() + ".jpg";
    }

    /**
     * A new video file name from the current time, "VID_yyyyMMdd_HHmmss_SSS.mp4".
     */
    public static String getVideoFileName() {
        return "VID_" + timestamp() + ".mp4";
    }

    /**
     * The largest power of two sample size that keeps the decoded picture at least reqWidth by
     * reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Shrinks and re-encodes the picture file at path as JPEG of the given quality, in place (see
     * ImageUtil.compressImage). Returns the path.
     */
    public static String compressImage(String path, int quality) throws FileNotFoundException {
        return ImageUtil.compressImage(path, quality);
    }

    private static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    private static File cacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * A Uri the camera app can write to: through the app's FileProvider when declared, else the
     * file itself.
     */
    static Uri outputUri(Context context, String path) {
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }
}

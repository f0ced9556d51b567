// Stand-in for lf.view.tools.ImageUtil (a private picture library published on no registry): request
// codes of the album/camera/crop flow and bitmap helpers (compress, EXIF rotation).
package lf.view.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture helpers for the album, camera and crop screens.
 */
public class ImageUtil {

    /** Request code of a picture picked from the album. */
    public static final int REQUEST_ALBUM = 3031;
    /** Request code of a photo taken with the camera. */
    public static final int REQUEST_CAMERA = 3032;
    /** Request code of the crop screen. */
    public static final int REQUEST_CROP = 3033;

    private static final int MAX_SIDE = 1280;

    private ImageUtil() {
    }

    /**
     * A new picture file name from the current time.
     */
    public static String createFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * Shrinks the picture at path so its longer side is at most 1280 px, turns it upright and
     * writes it back as JPEG of the given quality. Returns the path.
     */
    public static String compressImage(String path, int quality) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageGetter.calculateInSampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        bitmap = rotateBitmap(bitmap, getRotationDegree(path));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
                // the picture is written; closing errors change nothing
            }
            bitmap.recycle();
        }
        return path;
    }

    /**
     * Clockwise rotation in degrees that the picture's EXIF data asks for; 0 when none or unreadable.
     */
    public static int getRotationDegree(String path) {
        if (path == null) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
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
     * The bitmap turned clockwise by degrees.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * The user left the crop screen without a picture: says so.
     */
    public static void onCropCanceled(Activity activity) {
        Toast.makeText(activity, "已取消", Toast.LENGTH_SHORT).show();
    }

    /**
     * Leaves the crop screen to go back to the camera: the discarded photo at cameraPath is
     * deleted and the screen closes with RESULT_CANCELED, so the caller can take a new one.
     */
    public static void returnToCamera(Activity activity, String cameraPath) {
        if (cameraPath != null) {
            new File(cameraPath).delete();
        }
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}

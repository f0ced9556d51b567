/*
 * Glide transformation that scales the source by the larger of the two target ratios, so it covers
 * outWidth by outHeight. It draws the scaled source into a pooled bitmap, aligned to the bottom
 * and centered across. Every instance counts as equal for caching, since it has no settings.
 */
package com.android.view.imageviewtool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales the picture to fill the target (like center crop) but keeps its bottom edge: what does
 * not fit is cut from the top, and from both sides equally.
 */
public class FitBottomTransformation extends BitmapTransformation {

    private static final String ID = "com.android.view.imageviewtool.FitBottomTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        if (width == outWidth && height == outHeight) {
            // At the exact target size the source is returned as is, with no copy.
            return toTransform;
        }
        // Example: 100x200 into 200x200 gives scale max(2, 1) = 2, so the image becomes 200x400.
        // dx = 0 and dy = 200 - 400 = -200, so the top 200 px are cut.
        float scale = Math.max((float) outWidth / width, (float) outHeight / height);
        float dx = (outWidth - width * scale) / 2f;
        float dy = outHeight - height * scale;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        // getConfig can return null; ARGB_8888 is used then.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(outWidth, outHeight, config);
        // The pooled bitmap takes the source's alpha setting, since it may be reused from other
        // images.
        result.setHasAlpha(toTransform.hasAlpha());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // There are no fields, so any two instances are equal; hashCode and the disk key are
        // constant to match.
        return o instanceof FitBottomTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}

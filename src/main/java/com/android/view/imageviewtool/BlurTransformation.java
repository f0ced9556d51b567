/*
 * Blurs an image for Glide. transform shrinks the image onto a pooled bitmap a quarter of the size
 * on each side and reads its pixels. It then runs three rounds of a horizontal and a vertical box
 * blur that pass the data between two arrays, and writes the result back. equals, hashCode and
 * updateDiskCacheKey all use only the clamped radius, so Glide caches one result for each radius.
 */
package com.android.view.imageviewtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs the picture (for blurred backgrounds). The radius, 1 to 25 like the platform blur, is in
 * pixels of a copy shrunk to a quarter of the size, so the blur looks the same on any picture;
 * the blur itself is three box-blur passes each way, close to a Gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.android.view.imageviewtool.BlurTransformation";
    /**
     * Divides each side, so the blur works on one sixteenth of the pixels.
     */
    private static final int SAMPLING = 4;
    private static final int MAX_RADIUS = 25;

    private final int radius;

    public BlurTransformation(Context context, float radius) {
        // Rounded and kept within 1..25. For example, 0.4 becomes 1 and 30 becomes 25.
        this.radius = Math.max(1, Math.min(MAX_RADIUS, Math.round(radius)));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The max(1, ...) keeps a source smaller than 4 px from giving a zero size.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Detaches the canvas from the pooled bitmap once the shrunk copy is drawn.
        canvas.setBitmap(null);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each box uses half the radius. For example, radius 25 gives 12, a window of 25 pixels;
        // three stacked boxes approach a Gaussian.
        int passRadius = Math.max(1, radius / 2);
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal blur reads pixels and writes buffer; the vertical blur reads buffer
            // and writes pixels. After each round the result is back in pixels, which setPixels
            // then uses.
            boxBlurHorizontal(pixels, buffer, width, height, passRadius);
            boxBlurVertical(buffer, pixels, width, height, passRadius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int width, int height, int r) {
        int window = r * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the sums for x = 0 with a window centered on it. Clamped indices repeat the
            // edge pixel: with r = 2, indices -2..2 read columns 0,0,0,1,2.
            for (int i = -r; i <= r; i++) {
                int p = in[row + clamp(i, width)];
                // The unsigned shift keeps the alpha byte from taking the sign bit.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // Writes the integer average, then slides the window one step: it drops the pixel
                // at x - r and adds the one at x + r + 1, so each pixel costs the same whatever r
                // is.
                out[row + x] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int pOut = in[row + clamp(x - r, width)];
                int pIn = in[row + clamp(x + r + 1, width)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                green += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                blue += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    /**
     * Same sliding sums as the horizontal pass, but down each column, stepping through the array
     * by width.
     */
    private static void boxBlurVertical(int[] in, int[] out, int width, int height, int r) {
        int window = r * 2 + 1;
        for (int x = 0; x < width; x++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[clamp(i, height) * width + x];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int y = 0; y < height; y++) {
                out[y * width + x] = ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int pOut = in[clamp(y - r, height) * width + x];
                int pIn = in[clamp(y + r + 1, height) * width + x];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                green += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                blue += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        // Keeps an index within 0..size-1, so reads past an edge repeat the edge pixel.
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, which matches equals.
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID followed by the radius, so each radius is cached apart on disk.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}

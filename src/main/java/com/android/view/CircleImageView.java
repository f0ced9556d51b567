/*
 * Draws a bitmap drawable as a filled circle, centred in the content area, with a diameter equal
 * to that area's shorter side. The bitmap is scaled and shifted by a matrix and painted through a
 * shader, so only the pixels inside the circle show. Any other drawable goes through the normal
 * ImageView drawing. The paint and the matrix are reused for every draw, and the matrix is reset
 * each time.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image cropped to the largest circle that fits the view (head photos).
 * Drawables that are not bitmaps are drawn as they are.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Anti-aliasing smooths the circle's edge. The paint's shader is replaced on every draw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // A null drawable also fails this check, so the superclass handles it as it normally
        // would.
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // This is the content size inside the padding, and the circle must fit in it.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn if the bitmap is missing or recycled, or if the padding leaves no room,
        // because a recycled bitmap cannot be drawn.
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0) {
            return;
        }
        // For example, a 200x100 content area gives a diameter of 100. A 400x300 bitmap then gets
        // a scale of 100/300 ≈ 0.333 and is drawn about 133x100.
        float diameter = Math.min(width, height);
        // Center-crop: the bitmap is scaled so its shorter side fills the circle.
        float scale = diameter / Math.min(bitmap.getWidth(), bitmap.getHeight());
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mMatrix.reset();
        mMatrix.setScale(scale, scale);
        // This shift puts the centre of the scaled bitmap on the circle's centre. In the example
        // above the bitmap's left edge lands 66.7 px left of cx, so its sides are cropped equally.
        mMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP repeats edge pixels beyond the bitmap. Because the shorter side spans the full
        // diameter, the circle stays within the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        canvas.drawCircle(cx, cy, diameter / 2f, mPaint);
    }
}

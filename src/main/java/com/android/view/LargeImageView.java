package com.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for long detail pictures (a full-width image many screens tall). The bitmap is drawn
 * stretched over the whole view in strips of at most the size given by setWH, so no single draw
 * exceeds what a canvas can take. setMinScale gives the view-to-picture scale to use while the
 * view has no width yet.
 */
public class LargeImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();
    private int mTileWidth;
    private int mTileHeight;
    private float mMinScale = 1f;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The largest piece, in view pixels, drawn at once.
     */
    public void setWH(int width, int height) {
        mTileWidth = width;
        mTileHeight = height;
    }

    public void setMinScale(float scale) {
        if (scale > 0) {
            mMinScale = scale;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || mTileHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float scaleX = viewWidth > 0 ? (float) viewWidth / bitmap.getWidth() : mMinScale;
        float scaleY = viewHeight > 0 ? (float) viewHeight / bitmap.getHeight() : mMinScale;
        int tileWidth = mTileWidth > 0 ? mTileWidth : viewWidth;
        for (int top = 0; top < viewHeight; top += mTileHeight) {
            int bottom = Math.min(viewHeight, top + mTileHeight);
            for (int left = 0; left < viewWidth; left += tileWidth) {
                int right = Math.min(viewWidth, left + tileWidth);
                mDst.set(left, top, right, bottom);
                mSrc.set((int) (left / scaleX), (int) (top / scaleY),
                        Math.min(bitmap.getWidth(), (int) Math.ceil(right / scaleX)),
                        Math.min(bitmap.getHeight(), (int) Math.ceil(bottom / scaleY)));
                canvas.drawBitmap(bitmap, mSrc, mDst, mPaint);
            }
        }
    }
}

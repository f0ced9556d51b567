/*
 * Crops a loaded bitmap to the largest centered circle and shows it in the ImageView. display
 * handles the null cases and hands a real bitmap to toCircle, which paints the source through a
 * shader onto a new square bitmap.
 */
package com.android.view.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Shows a loaded head photo as a circle: the largest centered circle of the picture.
 */
public class HeadImageDisplayer implements BitmapDisplayer {

    public void display(Bitmap bitmap, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // A null bitmap clears the view, so it does not keep showing an earlier picture.
        if (bitmap == null) {
            imageView.setImageBitmap(null);
            return;
        }
        imageView.setImageBitmap(toCircle(bitmap));
    }

    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The shift centers the square on the source. For example, 300x200 gives size 200 and a
        // shift of (-50, 0), so the middle 200 px fall under the circle.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only the circle is painted, so the corners of the square are left undrawn.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}

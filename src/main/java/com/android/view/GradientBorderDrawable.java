/*
 * Drawable that paints a filled rounded rectangle with a gradient outline, sized from its bounds.
 * The rect, path and shader are derived state rebuilt from the current borderWidth, cornerRadius
 * and colors. Each setter therefore refreshes that state before invalidating. draw only reads it,
 * so nothing meaningful appears until bounds have been set.
 */
package com.android.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.android.application.DaowayApplication;
import com.android.control.tool.DisplayUtil;

/**
 * Fills a rounded background and strokes a diagonal gradient border over it. The rect, path and
 * shader are rebuilt in onBoundsChange, which updateColors and setBorderWidth call too.
 */
public class GradientBorderDrawable extends Drawable {
    private Paint bgPaint;
    private Paint borderPaint;
    private int bgColor = 0x00000000;
    private RectF rectF;
    private float cornerRadius;
    private int[] colors = new int[]{0xffff0000, 0xff0000ff};
    /**
     * This default width and the default constructor's radius of 10 are used as raw pixels; the
     * four-argument constructor converts its sizes from dp instead.
     */
    private float borderWidth = 4;
    private Path borderPath;


    public GradientBorderDrawable() {
        cornerRadius = 10f;
        initPaint();
    }

    /**
     * @param bgColor      背景颜色
     * @param cornerRadius 圆角
     * @param colors       颜色组
     * @param borderWidth  线宽
     */
    public GradientBorderDrawable(int bgColor, float cornerRadius, int[] colors, float borderWidth) {
        this.bgColor = bgColor;
        this.cornerRadius = DisplayUtil.dip2px_f(DaowayApplication.getContext(), cornerRadius);
        this.colors = colors;
        this.borderWidth = DisplayUtil.dip2px_f(DaowayApplication.getContext(), borderWidth);
        initPaint();
    }

    private void initPaint() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPath = new Path();
        rectF = new RectF();
    }

    @Override protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Insets by half the stroke so the centered stroke stays inside the bounds: bounds 0 to
        // 100 with width 4 give a rect of 2 to 98, and the stroke then spans 0 to 100.
        rectF.set(bounds.left + borderWidth / 2, bounds.top + borderWidth / 2, bounds.right - borderWidth / 2, bounds.bottom - borderWidth / 2);
        // With null positions the colors spread evenly along the diagonal from the rect's top-left
        // to its bottom-right.
        LinearGradient linearGradient2 = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.bottom, colors, null, Shader.TileMode.CLAMP);
        borderPaint.setShader(linearGradient2);

        borderPath.reset();
        borderPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        bgPaint.setColor(bgColor);
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill uses the same inset rect, so the stroke's inner half covers the fill's edge and
        // its outer half reaches the bounds.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);
        canvas.drawPath(borderPath, borderPaint);
    }

    public void updateColors(int[] colors){
        this.colors =colors;
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        // The width is taken in pixels here, unlike the dp constructor argument, and the rect must
        // be re-inset for the new width.
        borderPaint.setStrokeWidth(borderWidth);
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    @Override
    public void setAlpha(int i) {
        // Alpha and the color filter reach only the border paint; the background keeps its own
        // color.
        borderPaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

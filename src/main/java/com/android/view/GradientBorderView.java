/*
 * View that draws only a rounded-rectangle outline, 1 dp wide with an 8 dp radius, stroked with a
 * two-color gradient rotated 45 degrees about its centre. onDraw caches the last seen size and
 * rebuilds the rect and shader only when that size changes, so repeated draws at the same size
 * reuse them.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.android.control.tool.DisplayUtil;

public class GradientBorderView  extends View {
    private RectF borderRect;
    private Paint borderPaint;
    private int mBorderRadius;
    private int borderWidth = 1;
    private int mWidth;
    private int mHeight;
    private float borderAngle = 45f;
    private final int[] borderColors = new int[]{0xFFFF2454, 0xFF9B19D5};

    public GradientBorderView(Context context) {
        super(context);
        init();
    }

    public GradientBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderWidth = DisplayUtil.dip2px(getContext(), 1);
        mBorderRadius = DisplayUtil.dip2px(getContext(), 8);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //检查视图尺寸变化
        int width = getWidth();
        int height = getHeight();
        // mWidth and mHeight start at 0, so a first draw at 0 by 0 skips this block and the rect
        // stays empty.
        if (width != mWidth || height != mHeight) {
            mWidth = width;
            mHeight = height;
            //设置边框矩形
            borderRect.set(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f, getHeight() - borderWidth / 2f);
            //更新边框渐变颜色
            Shader shader = new LinearGradient(0, 0, borderRect.right, borderRect.bottom, borderColors, null, Shader.TileMode.CLAMP);
            //设置渐变颜色的旋转角度
            Matrix matrix = new Matrix();
            // Before rotation the gradient runs corner to corner; the matrix turns it around the
            // rect centre, so the color axis is shifted 45 degrees from that diagonal.
            matrix.postRotate(borderAngle, borderRect.centerX(), borderRect.centerY());
            shader.setLocalMatrix(matrix);
            borderPaint.setShader(shader);
        }
        //绘制边框
        canvas.drawRoundRect(borderRect, mBorderRadius, mBorderRadius, borderPaint);

    }


}

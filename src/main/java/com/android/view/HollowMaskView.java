/*
 * View that dims its whole area with translucent black, clears a rectangular hole in that dim
 * layer and draws the corner icon, rotated per corner, at each of the hole's four corners.
 * setHollowSize gives the hole in image pixels, and onDraw maps it to view pixels with the scale
 * and offsets that setImageSize computes for a fit-centre image, so both should be set before the
 * hole lines up. Until setImageSize runs, zoomRate is 0 and the hole collapses to an icon-sized
 * square centred on the view's origin.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.daoway.R;

public class HollowMaskView extends View {

    private int hollowLeft;
    private int hollowTop;
    private int hollowRight;
    private int hollowBottom;
    private Paint paint;
    private Paint iconPaint;
    private RectF hollowRect;

    private PorterDuffXfermode porterDuffXfermode;
    private Bitmap icon;
    private Matrix matrix;
    //图片显示的缩放倍率
    private float zoomRate;
    //图片是按照居中【fitCenter】的方式显示,会有少许偏移
    private int leftOffset;
    private int topOffset;

    public HollowMaskView(Context context) {
        super(context);
        init();
    }

    public HollowMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x7F000000);
        paint.setStyle(Paint.Style.FILL);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.img_search_pic_list_jiao);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制全屏遮罩
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Maps image pixels to view pixels: a 1000 by 500 image in a 400 by 400 view gives
        // zoomRate 0.4 and topOffset 100, so hole (100, 100, 300, 200) becomes (40, 140, 120,
        // 180).
        float left = hollowLeft * zoomRate + leftOffset;
        float top = hollowTop * zoomRate + topOffset;
        float right = hollowRight * zoomRate + leftOffset;
        float bottom = hollowBottom * zoomRate + topOffset;
        //镂空区域小于角标时，按角标尺寸居中
        if (left + icon.getWidth() > right) {
            left += (right - left - icon.getWidth()) / 2;
            right = left + icon.getWidth();
        }
        if (top + icon.getHeight() > bottom) {
            top += (bottom - top - icon.getHeight()) / 2;
            bottom = top + icon.getHeight();
        }
        //切换硬件加速到软件层加速，不然无法使用clear
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (porterDuffXfermode == null) {
            //重点，设置混合模式
            porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        }
        //设置混合模式
        paint.setXfermode(porterDuffXfermode);
        if (hollowRect == null) {
            hollowRect = new RectF();
        }
        //设置镂空范围
        hollowRect.set(left, top, right, bottom);
        //镂空区域设为透明
        canvas.drawRect(hollowRect, paint);
        //重置
        paint.setXfermode(null);

        //左上角
        canvas.drawBitmap(icon, left, top, iconPaint);

        // The matrix is reset before each corner so each rotation starts from identity instead of
        // stacking on the previous one.
        matrix.reset();
        //右上角
        matrix.postRotate(90, icon.getWidth() / 2f, icon.getHeight() / 2f);
        // For a square icon, rotating about its own centre leaves it at the origin, so this
        // translation puts its right and top edges on the hole's right and top edges.
        matrix.postTranslate(right - icon.getHeight(), top);
        canvas.drawBitmap(icon, matrix, iconPaint);

        matrix.reset();
        //右下角
        matrix.postRotate(180, icon.getWidth() / 2f, icon.getHeight() / 2f);
        matrix.postTranslate(right - icon.getHeight(), bottom - icon.getHeight());
        canvas.drawBitmap(icon, matrix, iconPaint);

        matrix.reset();
        //左下角
        matrix.postRotate(270, icon.getWidth() / 2f, icon.getHeight() / 2f);
        matrix.postTranslate(left, bottom - icon.getHeight());
        canvas.drawBitmap(icon, matrix, iconPaint);
    }

    /**
     * 设置镂空区域的left/top/right/bottom的距离
     *
     * @param left   left
     * @param top    top
     * @param right  right
     * @param bottom bottom
     */
    public void setHollowSize(int left, int top, int right, int bottom) {
        this.hollowLeft = left;
        this.hollowTop = top;
        this.hollowRight = right;
        this.hollowBottom = bottom;
        invalidate();
    }

    /**
     * 设置图片宽高
     *
     * @param imgWidth  图片真实的宽
     * @param imgHeight 图片真实的高
     * @param viewWidth ImageView的宽度
     * @param viewHeight ImageView的高度
     */
    public void setImageSize(int imgWidth, int imgHeight, int viewWidth, int viewHeight) {
        // Any zero dimension returns early, keeping the previous scale and offsets and avoiding a
        // division by zero.
        if (imgWidth == 0 || imgHeight == 0 || viewWidth == 0 || viewHeight == 0)
            return;
        float imgRate = imgWidth / (float) imgHeight;
        float viewRate = viewWidth / (float) viewHeight;
        // A narrower aspect than the view means height limits the fit, leaving equal empty bands
        // left and right; e.g. 500 by 1000 in 400 by 400 gives zoomRate 0.4 and leftOffset 100.
        if (imgRate < viewRate) {
            //高度为基础
            topOffset = 0;
            leftOffset = (int) ((viewWidth - (viewHeight / (float) imgHeight) * imgWidth) / 2f);
            zoomRate = viewHeight / (float) imgHeight;
        } else if (imgRate > viewRate) {
            //宽度为基准
            leftOffset = 0;
            topOffset = (int) ((viewHeight - (viewWidth / (float) imgWidth) * imgHeight) / 2f);
            zoomRate = viewWidth / (float) imgWidth;
        } else {
            zoomRate = viewWidth / (float) imgWidth;
            leftOffset = 0;
            topOffset = 0;
        }
        invalidate();
    }
}

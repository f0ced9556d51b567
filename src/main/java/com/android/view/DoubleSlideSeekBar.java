/*
 * Draws a two-thumb range slider and turns drags into a min/max value pair on a fixed scale with a
 * step. Measuring sets the track ends (lineStart, lineEnd) and places each thumb from
 * currMinRange/currMaxRange, so stored values survive a re-layout. Touch events pick a thumb, move
 * it inside the track, and call updateRange, which converts pixels to stepped values and reports
 * them to the listener. On release, changeToRulerScale snaps the dragged thumb onto the exact
 * pixel of its step. Both setValue and the getters work in values rather than pixels.
 */
package com.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.android.control.tool.Util;
import com.android.daoway.R;

public class DoubleSlideSeekBar extends View {

    /**
     * Single listener slot: setDefRangeListener overwrites whatever setOnRangeListener stored, and
     * the reverse.
     */
    private OnRangeListener onRangeListener;
    private int innerPadding;//进度条左右两侧的内边距
    private int lineHeight;
    private boolean isLowerMoving;
    private boolean isUpperMoving;
    /**
     * Pixel x of each thumb's centre; touch handling keeps slideLowX <= slideBigX by swapping the
     * thumbs when they cross.
     */
    private int slideLowX;
    private int slideBigX;
    private int lineStart;//进度条起始位置
    private int lineEnd;//进度条终止位置
    private float maxValue;//最大值
    private float minValue;
    private int inColor;//选中进度条
    private int bitmapHeight, bitmapWidth, lineY, textY, textHeight;
    private RectF rectLine;
    private Paint textPaint, bitmapPaint, linePaint;
    private Bitmap bitmapLow, bitmapBig;
    private int textSize, textColor;
    private int lineBGColor;//未选中进度条
    private boolean isShowLeft, isShowRight;
    /**
     * Unlike the pixel positions, these are the values that survive re-measuring and are returned
     * by getMinValue/getMaxValue.
     */
    private float currMinRange;//左右两个滑块移动的时候，保存得到的最小的数量值和最大的数量值，有了这个值后可以在其他方法中使用
    private float currMaxRange;
    /**
     * 步距值，滑动松手后滑块按步距四舍五入回弹到最近的刻度
     */
    private float stepValue = 1;
    /*检查最小滑块与最大滑块之间的距离最小值：初始化时=1*/
    private float limitMinValue = 1;

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their index in the styleable array, each with a fallback default
        // when the attribute is absent.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        inColor = ta.getColor(6, Color.BLACK);
        lineHeight = (int) ta.getDimension(8, dip2px(getContext(), 10));
        innerPadding = (int) ta.getDimension(7, dip2px(getContext(), 15));
        lineBGColor = ta.getColor(11, Color.YELLOW);
        textColor = ta.getColor(20, Color.BLUE);
        textSize = ta.getDimensionPixelSize(21, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        bitmapLow = BitmapFactory.decodeResource(getResources(), ta.getResourceId(3, R.mipmap.img_select_tech_filter_distance_seekbar_touch));
        bitmapBig = BitmapFactory.decodeResource(getResources(), ta.getResourceId(2, R.mipmap.img_select_tech_filter_distance_seekbar_touch));
        maxValue = ta.getFloat(9, 100);
        minValue = ta.getFloat(10, 0);
        stepValue = ta.getFloat(19, 1);
        isShowLeft = ta.getBoolean(17, true);
        isShowRight = ta.getBoolean(18, true);
        ta.recycle();
        init();
    }

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
        init();
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * Falls back to the default thumb image when no bitmap was decoded, because every size below
     * is taken from bitmapLow.
     */
    private void init() {
        if (bitmapLow == null) {
            bitmapLow = BitmapFactory.decodeResource(getResources(), R.mipmap.img_select_tech_filter_distance_seekbar_touch);
        }
        if (bitmapBig == null) {
            bitmapBig = BitmapFactory.decodeResource(getResources(), R.mipmap.img_select_tech_filter_distance_seekbar_touch);
        }
        bitmapHeight = bitmapLow.getHeight();
        bitmapWidth = bitmapLow.getWidth();
        slideLowX = lineStart;
        slideBigX = lineEnd;
        /*初始值同步到对外的接口*/
        currMinRange = minValue;
        currMaxRange = maxValue;
        lineY = dip2px(getContext(), 23);
        textY = dip2px(getContext(), 13);
        textHeight = dip2px(getContext(), 18);
        // The view has no width yet while it is being built, so lineEnd here is just
        // -innerPadding; getMyMeasureWidth sets the real track ends later.
        lineEnd = getWidth() - innerPadding;
        lineStart = innerPadding;
        slideBigX = lineEnd;
        slideLowX = lineStart;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMyMeasureWidth(widthMeasureSpec), getMyMeasureHeight(heightMeasureSpec));
    }

    /**
     * Height is the sum of thumb image, text row, line height and a 10dp margin; an exact size is
     * only ever enlarged to fit it, never shrunk.
     */
    private int getMyMeasureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWindow = MeasureSpec.getSize(heightMeasureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {// 测量模式为 MeasureSpec.EXACTLY
            result = Math.max(sizeWindow, bitmapHeight + textHeight + lineHeight + dip2px(getContext(), 10));
        } else {
            result = bitmapHeight + textHeight + lineHeight + dip2px(getContext(), 10);
        }
        return result;
    }

    /**
     * With wrap_content the width is the smallest that fits both thumbs plus the padding. For
     * example, padding 30px and a 40px bitmap give 2*30+2*40 = 140, capped by the parent's limit;
     * an exact size below 140 grows to 140.
     */
    private int getMyMeasureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWindow = MeasureSpec.getSize(widthMeasureSpec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {// 测量模式为 MeasureSpec.EXACTLY
            result = Math.max(sizeWindow, innerPadding * 2 + bitmapWidth * 2);
        } else {// 测量模式为 MeasureSpec.AT_MOST/UNSPECIFIED
            result = Math.min(sizeWindow, innerPadding * 2 + bitmapWidth * 2);
        }

        /*最后，这里需要变更控件的起始位置 终止位置 最小最大位置信息*/
        lineEnd = result - innerPadding;
        lineStart = innerPadding;
        slideBigX = valueToX(currMaxRange, lineEnd);
        slideLowX = valueToX(currMinRange, lineStart);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (linePaint == null) {
            linePaint = new Paint();
        }
        linePaint.setAntiAlias(true);
        //绘制未选中的背景进度条
        linePaint.setStrokeWidth(lineHeight * 0.75f);
        linePaint.setColor(lineBGColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Both ends are inset by half the line height, so the round caps (0.375 of lineHeight
        // deep) stay inside lineStart..lineEnd.
        canvas.drawLine(lineStart + lineHeight / 2f, lineY, lineEnd - lineHeight / 2f, lineY, linePaint);
        if (rectLine == null) {
            rectLine = new RectF();
        }
        //两个滑块之间的选中区域
        rectLine.set(slideLowX, lineY - lineHeight / 2f, slideBigX, lineY + lineHeight / 2f);
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawRoundRect(rectLine, lineHeight / 2f, lineHeight / 2f, linePaint);//绘制小圆角选中的背景进度条

        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }
        if (textPaint == null) {
            textPaint = new Paint();
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        /*左侧滑块*/
        if (isShowLeft) {
            //绘制左侧文字
            String textLow = Util.getDecimalFormat().format(this.currMinRange);//左侧文字
            // The label is centred over the thumb by subtracting half its measured width, and its
            // baseline sits at textY, above the track.
            canvas.drawText(textLow, slideLowX - textPaint.measureText(textLow) / 2f, textY, textPaint);
            //绘制左侧按钮
            canvas.drawBitmap(bitmapLow, slideLowX - bitmapWidth / 2f, lineY + (float) lineHeight * 1.125f, bitmapPaint);
        }

        /*右侧滑块*/
        if (isShowRight) {
            //绘制右侧文字
            String textBig = Util.getDecimalFormat().format(this.currMaxRange);//右侧文字
            canvas.drawText(textBig, slideBigX - textPaint.measureText(textBig) / 2f, textY, textPaint);
            canvas.drawBitmap(bitmapBig, slideBigX - bitmapWidth / 2f, lineY + (float) lineHeight * 1.125f, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every event before any filtering, which setDefRangeListener relies on
        // to block the parent scroll view on DOWN.
        if (this.onRangeListener != null) {
            this.onRangeListener.onTouchEvent(event);
        }
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float distanceToCenter = Math.abs(y - lineY);
                /*按下位置在滑块宽度范围内时，开始拖动对应滑块*/
                if (distanceToCenter > 0) {
                    // A touch grabs a thumb when it lands within one bitmap width of that thumb's
                    // x. The left thumb is tested first, so it wins where the two overlap.
                    if (isShowLeft && Math.abs(x - slideLowX) < bitmapWidth) {
                        isLowerMoving = true;
                    } else if (isShowRight && Math.abs(x - slideBigX) < bitmapWidth) {
                        isUpperMoving = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLowerMoving) {
                    // Moves outside the track are dropped, so the thumb stays at its last position
                    // inside the track instead of following the finger.
                    if (x > lineEnd || x < lineStart) {
                        break;
                    }
                    slideLowX = (int) x;
                    // When the lower thumb passes the upper one, their positions swap and the drag
                    // continues as the upper thumb, so slideLowX stays the smaller.
                    if (slideLowX > slideBigX) {
                        int temp = slideLowX;
                        slideLowX = slideBigX;
                        slideBigX = temp;
                        isLowerMoving = false;
                        isUpperMoving = true;
                    }
                    updateRange();
                    postInvalidate();
                } else {
                    if (isUpperMoving) {
                        if (x > lineEnd || x < lineStart) {
                            break;
                        }
                        slideBigX = (int) x;
                        // With only the right thumb shown, it can't go below the x of
                        // limitMinValue. For example, on 0..100 with a track of 30..570 and a
                        // limit of 1, it stops at 30+1*540/100 = 35.
                        if (!isShowLeft && isShowRight) {
                            float currMinRange = this.computRange(slideBigX);
                            if (currMinRange < limitMinValue) {
                                slideBigX = (int) ((limitMinValue - minValue) * (lineEnd - lineStart) / (maxValue - minValue) + lineStart);
                            }
                        } else if (isShowLeft && !isShowRight) {
                            float currMaxRange = this.computRange(slideLowX);
                            if (currMaxRange > maxValue - limitMinValue) {
                                slideLowX = (int) ((maxValue - limitMinValue - minValue) * (lineEnd - lineStart) / (maxValue - minValue) + lineStart);
                            }
                        } else {//左侧的小于右侧，现在有可能被移动到左侧来了，交互
                            // Mirror of the lower-thumb swap: crossing to the left hands the drag
                            // back to the lower thumb.
                            if (slideBigX < slideLowX) {
                                int temp = slideLowX;
                                slideLowX = slideBigX;
                                slideBigX = temp;
                                isUpperMoving = false;
                                isLowerMoving = true;
                            }
                        }

                        updateRange();
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //刻度位置纠正
                this.changeToRulerScale();
                isLowerMoving = false;
                isUpperMoving = false;
                break;
        }
        // Returning false on a DOWN that missed both thumbs means the view receives no further
        // events for that gesture.
        return isLowerMoving || isUpperMoving;
    }

    /**
     * 手指抬起刻度纠正
     */
    private void changeToRulerScale2() {
        if (isLowerMoving) {
            slideLowX = (int) ((this.currMinRange - minValue) * (lineEnd - lineStart) / (maxValue - minValue) / stepValue + lineStart);
            postInvalidate();
        } else if (isUpperMoving) {
            slideBigX = (int) ((this.currMaxRange - minValue) * (lineEnd - lineStart) / (maxValue - minValue) / stepValue + lineStart);
            postInvalidate();
        }
    }

    private void changeToRulerScale() {
        /*容错依据*/
        if (lineEnd == lineStart || stepValue <= 0) {
            return;
        }
        // The track is cut into parts equal steps, with at least one. For example, 0..100 with
        // step 10 on a track of 30..570 gives 10 parts of 54px each.
        int parts = Math.max(1, Math.round((maxValue - minValue) / stepValue));//至少1份
        float relPX = (float) (lineEnd - lineStart) / parts;
        if (isLowerMoving) {
            // The step index is rounded and clamped to 0..parts. In the example above, a value of
            // 37 gives round(3.7) = 4, so x = 30+4*54 = 246 and the value becomes 40.
            int partIndex = Math.max(0, Math.min(parts, Math.round((this.currMinRange - minValue) / stepValue)));
            slideLowX = lineStart + Math.round(relPX * partIndex);
            currMinRange = minValue + stepValue * partIndex;
            currMinRange = Math.max(minValue, Math.min(maxValue, currMinRange));
            postInvalidate();
        } else if (isUpperMoving) {
            int partIndex = Math.max(0, Math.min(parts, Math.round((this.currMaxRange - minValue) / stepValue)));
            slideBigX = lineStart + Math.round(relPX * partIndex);
            currMaxRange = minValue + stepValue * partIndex;
            currMaxRange = Math.max(minValue, Math.min(maxValue, currMaxRange));
            postInvalidate();
        }
    }

    /**
     * 更新最新两个大小值信息
     */
    private void updateRange() {
        // Both values are recomputed from pixels on every move, so the listener always gets
        // stepped values clamped to minValue..maxValue.
        currMinRange = this.computRange(slideLowX);
        currMaxRange = this.computRange(slideBigX);
        if (onRangeListener != null) {
            onRangeListener.onRange(currMinRange, currMaxRange);
        }
    }

    /**
     * 设置滑块所在位置
     *
     * @param minValue 小值，会按步距四舍五入
     * @param maxValue 大值，会按步距四舍五入
     */
    public void setValue(float minValue, float maxValue) {
        // Arguments are clamped to the configured range and swapped if reversed, so minValue <=
        // maxValue holds before positioning.
        if (minValue < this.minValue) {
            minValue = this.minValue;
        }
        if (maxValue > this.maxValue) {
            maxValue = this.maxValue;
        }
        if (minValue > maxValue) {
            float temp = minValue;
            //noinspection SuspiciousNameCombination
            minValue = maxValue;
            maxValue = temp;
        }
        // Before measuring, lineEnd is negative, so converting to pixels would be meaningless.
        if (lineEnd <= lineStart) {
            // Not measured yet: keep the values; measuring places the thumbs from them.
            currMinRange = snapToStep(minValue);
            currMaxRange = snapToStep(maxValue);
            postInvalidate();
            return;
        }
        // The value goes to pixels, then back through computRange, so the stored values are
        // snapped to a step and match where the thumbs are drawn.
        this.slideLowX = valueToX(minValue, lineStart);
        this.slideBigX = valueToX(maxValue, lineEnd);
        currMinRange = this.computRange(slideLowX);
        currMaxRange = this.computRange(slideBigX);
        postInvalidate();
    }

    /**
     * Rounds to the nearest step counted from minValue, then clamps to the range. For example, min
     * 0 and step 5 turn 12 into round(2.4)*5 = 10. With a step of zero or less, the value is
     * returned unchanged and unclamped.
     */
    private float snapToStep(float value) {
        if (stepValue > 0) {
            value = minValue + Math.round((value - minValue) / stepValue) * stepValue;
            value = Math.max(minValue, Math.min(maxValue, value));
        }
        return value;
    }

    /**
     * For an empty range the caller's fallback (the track start for the min thumb, the track end
     * for the max thumb) avoids dividing by zero. The result is truncated to an int.
     */
    private int valueToX(float value, int fallbackX) {
        if (maxValue == minValue) {
            return fallbackX;
        }
        return (int) ((value - minValue) * (lineEnd - lineStart) / (maxValue - minValue) + lineStart);
    }

    public float getMinValue() {
        return currMinRange;
    }

    public float getMaxValue() {
        return currMaxRange;
    }

    private float computRange2(float xPosition) {
        float result = 0.0f;
        try {
            result = ((xPosition - lineStart) * (maxValue - minValue) / ((float) (lineEnd - lineStart)) + minValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The pixel's share of the track is clamped to 0..1, mapped onto the range and rounded to a
     * step. For example, x 300 on a track of 30..570 over 0..100 gives 0.5, which is 50. A
     * zero-length track returns minValue.
     */
    private float computRange(float x) {
        try {
            if (lineEnd == lineStart) {
                return minValue;
            }
            final float ratio = (x - lineStart) / (lineEnd - lineStart);
            float clampedRatio = Math.max(0f, Math.min(1f, ratio));
            float value = minValue + clampedRatio * (maxValue - minValue);
            if (stepValue > 0) {
                float steps = Math.round((value - minValue) / stepValue);
                value = minValue + steps * stepValue;
                value = Math.max(minValue, Math.min(maxValue, value));
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minValue;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
     * 10dp at density 2.75 gives 27.5+0.5, which is 28.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //设置两个范围拖動過程中的監聽
    public void setOnRangeListener(OnRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    //拖動過程中需要震動
    private Vibrator vibrator;

    /**
     * 外层有滚动视图的情况下，使用此方法能避免可滚动控件拖动滑块时见面阻碍
     *
     * @param dsScrollView 需要控制滑动事件拦截的父视图
     */
    public void setDefRangeListener(NestedScrollView dsScrollView) {
        setDefRangeListener(dsScrollView, null);
    }

    /**
     * 同：{@link #setDefRangeListener(NestedScrollView)}
     *
     * @param dsScrollView 需要控制滑动事件拦截的父视图
     * @param onRangeListener 简单的拖动值变化监听
     */
    public void setDefRangeListener(NestedScrollView dsScrollView, OnSimpleRangeListener onRangeListener) {
        // Wraps the simple listener: it vibrates and forwards only when the reported pair differs
        // from the last one, so repeated moves within one step stay silent.
        this.setOnRangeListener(new OnRangeListener() {
            private float lastMinValue;
            private float lastMaxValue;

            @Override
            public void onRange(float minValue, float maxValue) {
                if (this.lastMinValue != minValue || this.lastMaxValue != maxValue) {
                    this.lastMinValue = minValue;
                    this.lastMaxValue = maxValue;
                    DoubleSlideSeekBar.this.startVibrator();
                    if (onRangeListener != null) {
                        onRangeListener.onRange(minValue, maxValue);
                    }
                }
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                if (dsScrollView != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//阻止递归传递页面滚动监听，让本控件被拖动滑块的时候不会影响父视图区域（主要用在ScrollView上，否则，你拖动控件的时候页面老是瞅着乱动）
                        // Asks the scroll view not to intercept for the rest of the gesture, so
                        // vertical finger drift doesn't scroll the page mid-drag; the block is
                        // lifted on UP or CANCEL.
                        dsScrollView.requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//恢复
                        dsScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        });
    }

    /**
     * 开启简单震感
     */
    private void startVibrator() {
        // The vibrator service is fetched once and cached. The pattern's -1 means it plays once
        // with no repeat, and any failure is logged so the drag carries on.
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (vibrator.hasVibrator()) {
                long[] pattern = {20, 25};   // 等待20ms，震动25ms
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnRangeListener {
        /**
         * 拖动过程
         *
         * @param minValue 最小值
         * @param maxValue 最大值
         */
        void onRange(float minValue, float maxValue);

        /**
         * 控件触摸事件
         *
         * @param event 触摸事件
         */
        void onTouchEvent(MotionEvent event);
    }

    public interface OnSimpleRangeListener {
        /**
         * 拖动过程
         *
         * @param minValue 最小值
         * @param maxValue 最大值
         */
        void onRange(float minValue, float maxValue);
    }
}

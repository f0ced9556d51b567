/*
 * Paints the whole view in a color from its styled attribute, then erases a circle centred on the
 * bottom-right corner with radius equal to the width, so only the area beyond that arc toward the
 * top-left stays colored.
 */
package com.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.android.daoway.R;

public class RounderCornerCoverView extends View {

    private Paint paint;
    private int width, height;
    private int color;

    public RounderCornerCoverView(Context context) {
        super(context);
        init();
    }

    public RounderCornerCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RounderCornerCoverView);
        // Index 0 is the first styleable attribute; when absent the color is transparent, as it
        // stays with the one-argument constructor.
        color = ta.getColor(0, Color.TRANSPARENT);
        ta.recycle();

        init();
    }

    private void init() {
        // 禁用硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        Xfermode xf = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        paint.setXfermode(xf);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
        // Example: a 40 x 40 px view has the circle at (40, 40) with radius 40, clearing every
        // point within 40 px of the bottom-right corner.
        canvas.drawCircle(width, height, width, paint);
        super.onDraw(canvas);
    }
}

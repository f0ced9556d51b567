package com.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.daoway.R;

/**
 * TextView with a colored bar under its text (attrs underline_color, underline_height). The bar
 * is as wide as the text and sits on the bottom of the view.
 */
public class UnderlineTextView extends AppCompatTextView {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineHeight;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = Color.TRANSPARENT;
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
            color = a.getColor(R.styleable.UnderlineTextView_underline_color, color);
            mLineHeight = a.getDimension(R.styleable.UnderlineTextView_underline_height, mLineHeight);
            a.recycle();
        }
        mLinePaint.setColor(color);
        mLinePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is drawn first, so the text stays readable over it.
        CharSequence text = getText();
        if (text != null && text.length() > 0 && mLineHeight > 0) {
            float textWidth = Math.min(getPaint().measureText(text.toString()),
                    getWidth() - getPaddingLeft() - getPaddingRight());
            float left = getPaddingLeft();
            float bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(left, bottom - mLineHeight, left + textWidth, bottom, mLinePaint);
        }
        super.onDraw(canvas);
    }
}

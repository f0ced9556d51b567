package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose left or right drawable stays next to the text, with drawable and text centered
 * together in the view (a plain TextView puts the drawable at the view's edge).
 */
public class CenterDrawableTextView extends AppCompatTextView {

    public CenterDrawableTextView(Context context) {
        super(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        if (left != null || right != null) {
            CharSequence text = getText();
            float textWidth = text == null ? 0 : getPaint().measureText(text.toString());
            int drawableWidth = 0;
            if (left != null) {
                drawableWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            if (right != null) {
                drawableWidth += right.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            float contentWidth = textWidth + drawableWidth;
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            if (contentWidth < available) {
                // The text is drawn left-aligned, then the whole block is shifted to the middle.
                // With a right drawable only, the drawable sits at the right edge, so the shift
                // goes the other way.
                float offset = (available - contentWidth) / 2f;
                if (left != null) {
                    setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
                    canvas.translate(offset, 0);
                } else {
                    setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
                    canvas.translate(-offset, 0);
                }
            }
        }
        super.onDraw(canvas);
    }
}

/*
 * Draws outlined text by keeping a second TextView, never added to the view tree, whose paint
 * strokes the glyph outlines. Setters for size, gravity, max width and layout params update both
 * views. Measure and layout pass straight through to the copy, and onDraw paints the stroke copy
 * before this view's filled text on the same canvas. The stroke starts 1 px wide, white and fake
 * bold.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {

    /**
     * Has no parent, so it is measured, laid out and drawn only through this view's overrides.
     */
    private TextView borderText = null; // 用于描边的 TextView

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint tp = borderText.getPaint();

        tp.setStrokeWidth(1);

        tp.setStyle(Paint.Style.STROKE);

        borderText.setTextColor(Color.WHITE);

        borderText.getPaint().setFakeBoldText(true);

    }

    public void setTextSize(float size) {

        super.setTextSize(size);

        borderText.setTextSize(size);

    }

    public void setTextSize(int unit, float size) {

        super.setTextSize(unit, size);

        borderText.setTextSize(unit, size);

    }

    public void setGravity(int gravity) {

        super.setGravity(gravity);

        borderText.setGravity(gravity);

    }

    public void setMaxWidth(int line) {

        super.setMaxWidth(line);

        borderText.setMaxWidth(line);

    }

    public void setStrokeWidth(float width) {

        borderText.getPaint().setStrokeWidth(width);

    }

    /**
     * A stroke-style paint takes its colour from the text colour, so setting it on the copy sets
     * the outline colour.
     */
    public void setStrokeColor(int color) {

        borderText.setTextColor(color);

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        super.setLayoutParams(params);

        borderText.setLayoutParams(params);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Text is copied here rather than in setText, so a change reaches the outline on the next
        // measure.
        CharSequence tt = borderText.getText();

        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(this.getText());
            this.postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        borderText.measure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        borderText.layout(left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Drawing the stroke first lets the filled text cover the inner half of the outline.
        borderText.draw(canvas);

        super.onDraw(canvas);

    }

}

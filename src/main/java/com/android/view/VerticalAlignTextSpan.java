/*
 * Replacement span that draws its text centred vertically within the line, optionally at its own
 * font size. Measuring and drawing both go through getCustomTextPaint, so the width reserved for
 * the span matches the size it is drawn at.
 */
package com.android.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 让文字在行内垂直居中显示，可指定字号(sp)
 * */
public class VerticalAlignTextSpan extends ReplacementSpan {
    private int fontSizeSp = -1;

    public VerticalAlignTextSpan(){}

    public VerticalAlignTextSpan(int fontSizeSp){
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is measured with the custom paint; fm is left untouched, so the line height
        // stays that of the surrounding text.
        TextPaint customTextPaint = getCustomTextPaint(paint);
        return (int) customTextPaint.measureText(text,start,end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        TextPaint customTextPaint = getCustomTextPaint(paint);

        Paint.FontMetricsInt fm = customTextPaint.getFontMetricsInt();
        // transY is how far the middle of the glyph box (baseline plus ascent and descent, halved)
        // sits below the line's middle; e.g. y=40, ascent=-30, descent=8, top=0, bottom=50 gives
        // 29 - 25 = 4, so the baseline is drawn at 36.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - (top + bottom) / 2;
        canvas.drawText(text, start, end, x, y - transY, customTextPaint);

    }

    private TextPaint getCustomTextPaint(Paint paint) {
        // A copy is made so the paint passed in by the layout keeps its own size.
        TextPaint textPaint = new TextPaint(paint);
        if(fontSizeSp != -1){
            // -1 keeps the inherited size; otherwise the value is multiplied by the system display
            // density, e.g. 12 at density 3.0 gives 36 px.
            textPaint.setTextSize(fontSizeSp * Resources.getSystem().getDisplayMetrics().density);
        }

        return textPaint;
    }

}

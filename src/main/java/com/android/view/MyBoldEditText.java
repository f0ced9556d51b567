/*
 * Edit field that draws its text with a simulated bold stroke on the default typeface, set up the
 * same way by each constructor.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyBoldEditText extends AppCompatEditText {

    public MyBoldEditText(Context context) {
        super(context);
        setFakeBoldText();
    }

    public MyBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFakeBoldText();
    }

    public MyBoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFakeBoldText();
    }

    /**
     * The paint thickens each glyph to draw bold. The typeface is reset to the default normal one,
     * replacing any typeface set through XML attributes.
     */
    private void setFakeBoldText() {
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        setTypeface(typeface);
    }
}

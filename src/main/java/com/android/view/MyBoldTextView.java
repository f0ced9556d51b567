/*
 * Each of the three constructors calls setFakeBoldText once the superclass has built the view,
 * which sets the fake-bold flag on the view's paint and gives it the default normal typeface.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is always drawn bold, also with fonts that have no bold face.
 */
public class MyBoldTextView extends AppCompatTextView {

    public MyBoldTextView(Context context) {
        super(context);
        setFakeBoldText();
    }

    public MyBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFakeBoldText();
    }

    public MyBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFakeBoldText();
    }

    private void setFakeBoldText() {
        TextPaint paint = getPaint();
        paint.setFakeBoldText(true);
        // This runs after the superclass constructor has applied the layout's attributes, so this
        // typeface replaces any typeface set there, and the boldness comes only from the paint
        // flag.
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}

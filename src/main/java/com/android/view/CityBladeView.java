/*
 * Splits the view's height into 23 equal slots, one per index letter, and maps the y position of
 * each touch to a slot. The choose field is shared by touch handling and drawing. It marks the
 * highlighted slot and is set back to -1 when the finger lifts or the gesture is cancelled.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index of the city list: "#" (hot cities) and the initials. Touching or dragging
 * over it reports the letter under the finger, once per letter reached, and highlights it.
 */
public class CityBladeView extends View {

    public interface OnItemClickListener {
        void onItemClick(String letter);
    }

    /**
     * The order and count of this array define the slots. Slot 0 is "#", and the touch mapping
     * divides by its length.
     */
    private final String[] letters = {
            "#", "A", "B", "C", "D", "E",
            "F", "G", "H", "J", "K", "L",
            "M", "N", "P", "Q", "R", "S",
            "T", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 when none is highlighted.
     */
    private int choose = -1;
    private OnItemClickListener mOnItemClickListener;

    public CityBladeView(Context context) {
        this(context, null);
    }

    public CityBladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setFakeBoldText(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division leaves any remainder unused at the bottom. For example, a height of 470
        // gives slots of 20 px.
        int singleHeight = getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#ff2f2f2f"));
            float xPos = getWidth() / 2f - paint.measureText(letters[i]) / 2f;
            // Each letter's baseline is at the bottom of its slot. Letter i is drawn at y =
            // 20*(i+1) when slots are 20 px high.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight();
        // Example: y = 45 in a view 460 px high gives 45/460*23 = 2.25, which becomes slot 2
        // ("B"). The cast truncates toward zero, so a y slightly above the top still maps to 0.
        int c = height > 0 ? (int) (event.getY() / height * letters.length) : -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a new, in-range slot is reported. Dragging within one letter reports it
                // once, and moving outside the view is ignored.
                if (c != choose && c >= 0 && c < letters.length) {
                    choose = c;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(letters[c]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
        }
        // Returning true keeps the whole gesture, so MOVE and UP events keep arriving here.
        return true;
    }
}

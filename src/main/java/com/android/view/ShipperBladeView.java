/*
 * Draws a vertical strip of index letters, splits its height evenly among them and maps touches to
 * a letter index. Whenever a press or drag reaches a new index, the listener receives that letter
 * and a centered popup shows it, or a fixed label for index 0. The popup appears only when a
 * listener is set. Lifting or cancelling clears the highlight, and the shared Handler dismisses
 * the popup 500 ms later.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.daoway.R;

public class ShipperBladeView extends View {

    /**
     * Drawing order and touch order both follow this array; index 0, "#", is shown in the popup as
     * a label rather than as itself.
     */
    String[] letters = {
            "#", "A", "B", "C", "D", "E",
            "F", "G", "H", "J", "K", "L",
            "M", "N", "P", "Q", "R", "S",
            "T", "W", "X", "Y", "Z"};

    /**
     * Index of the highlighted letter, or -1 when none; dispatchTouchEvent changes it and onDraw
     * colors it.
     */
    int choose = -1;
    Paint paint = new Paint();

    boolean showBkg = false;

    private PopupWindow mPopupWindow;
    private TextView mPopupText;
    private Handler handler;
    private OnItemClickListener mOnItemClickListener;

    public ShipperBladeView(Context context) {
        super(context);
        handler = new Handler();

    }

    /**
     * popw消失线程
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    public ShipperBladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
    }

    public ShipperBladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(Color.parseColor("#AAAAAA"));
        }

        int height = getHeight();
        int width = getWidth();
        // Integer division gives each of the 23 letters the same slot, and leftover pixels stay at
        // the bottom. Letter i has its baseline at singleHeight * (i + 1), so a 690 px view gives
        // 30 px slots with the "#" baseline at 30.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#ff2f2f2f"));
            // 读取dimens文件中bladeview_fontsize值
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.bladeview_fontsize));
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
            }
            float xPos = width / 2.0F - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting clears color and size so every letter starts from the same paint settings.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Maps the touch y to a slot: y = 100 on a 690 px view gives (int)(100 / 690 * 23) = 3,
        // the letter C. A y below the view gives 23 or more, which the range check ignores.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                // Only a change of slot notifies, so dragging within one letter fires once.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        performItemClicked(c);
                        choose = c;
                        invalidate();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBkg = false;
                choose = -1;
                dismissPopup();
                invalidate();
                break;
        }


        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    /**
     * 显示popw
     */
    private void showPopup(int i) {
        // Cancels any pending dismissal, so a quick new touch keeps the popup open.
        handler.removeCallbacks(dismissRunnable);
        if (mPopupWindow == null) {
            mPopupText = new TextView(getContext());
            mPopupText.setBackgroundResource(R.drawable.blade_text_round_bg);
            mPopupText.setTextColor(0xffffffff);
            mPopupText.setGravity(Gravity.CENTER);

            int dimenId = R.dimen.bladeview_popup_height;
            // 读取dimens文件中的bladeview_popup_height值
            int height = getResources().getDimensionPixelSize(dimenId);
            // Created once and reused afterwards; the popup is a square sized by the
            // bladeview_popup_height dimension.
            mPopupWindow = new PopupWindow(mPopupText, height, height);

        }

        String text;
        if (i == 0) {
            int size = getResources().getDimensionPixelSize(R.dimen.bladeview_popup_fontsize_zh_cn);
            mPopupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            text = "热门";
        } else {
            text = letters[i];
            int size = getResources().getDimensionPixelSize(R.dimen.bladeview_popup_fontsize);
            mPopupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        }
        mPopupText.setText(text);
        if (mPopupWindow.isShowing())
            mPopupWindow.update();
        else
            mPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 隐藏popw  0.5秒后
     */
    private void dismissPopup() {
        // The delay leaves the last letter visible briefly; showPopup cancels it if a new letter
        // arrives first.
        handler.postDelayed(dismissRunnable, 500);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 添加setter
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 点击相对应的项,执行popw
     */
    private void performItemClicked(int i) {
        // Both the callback and the popup depend on a listener being set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(letters[i]);
            showPopup(i);
        }

    }


}

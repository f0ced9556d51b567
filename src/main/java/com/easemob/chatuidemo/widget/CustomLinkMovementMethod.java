/*
 * Replaces LinkMovementMethod touch handling so that a tap on a URLSpan can run a supplied
 * listener instead of opening the link. DOWN and UP events over a link are consumed, and only UP
 * triggers the action. All other events go to the base class.
 */
package com.easemob.chatuidemo.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 消息显示文字超链接情况的处理
 * 自定义移动处理，添加自定义点击事件
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {
    //设置具有自定义点击后，功能实现
    private View.OnClickListener mOnClickListener;

    /**
     * Returns this so the call can be chained. Passing null brings back the default link opening.
     */
    public CustomLinkMovementMethod setOnLinkClickListener(View.OnClickListener l) {
        mOnClickListener = l;
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to text layout coordinates by
            // subtracting padding and adding scroll. For example, x 50 with left padding 10 and
            // scroll 0 becomes x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range at off returns the spans covering that character offset.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (mOnClickListener != null) {
                        //使用自定义点击事件替代默认行为
                        mOnClickListener.onClick(widget);
                    } else {
                        if (link[0] != null) {
                            //默认行为，打开链接
                            link[0].onClick(widget);
                        }
                    }
                }
                // Consuming DOWN as well keeps the press over a link away from the base class
                // handling.
                return true;
            }
        }

        // Moves, cancels, and touches that land off any link fall through here.
        return super.onTouchEvent(widget, buffer, event);
    }
}

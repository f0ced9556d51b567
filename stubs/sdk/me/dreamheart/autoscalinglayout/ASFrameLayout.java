// Stand-in for AutoScalingLayout's ASFrameLayout (me.dreamheart.autoscalinglayout, published on no
// registry): a plain FrameLayout. It keeps the auto-scale switch but lays its children out unscaled.
package me.dreamheart.autoscalinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that would scale its children to its size; scaling is not done here.
 */
public class ASFrameLayout extends FrameLayout {

    private boolean mAutoScaleEnable = true;

    public ASFrameLayout(Context context) {
        super(context);
    }

    public ASFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ASFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Switches scaling of the children on or off; the layout is redone.
     */
    public void setAutoScaleEnable(boolean enable) {
        if (mAutoScaleEnable != enable) {
            mAutoScaleEnable = enable;
            requestLayout();
        }
    }
}

// Stand-in for AutoScalingLayout's ASLinearLayout (me.dreamheart.autoscalinglayout, published on no
// registry): a plain LinearLayout. It keeps the auto-scale switch but lays its children out unscaled.
package me.dreamheart.autoscalinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that would scale its children to its size; scaling is not done here.
 */
public class ASLinearLayout extends LinearLayout {

    private boolean mAutoScaleEnable = true;

    public ASLinearLayout(Context context) {
        super(context);
    }

    public ASLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ASLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

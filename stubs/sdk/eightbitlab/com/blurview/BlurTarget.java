// Stand-in for BlurView 3.x's BlurTarget (eightbitlab.com.blurview, JitPack-only, not on a registry):
// the layout whose content a BlurView would blur; a plain FrameLayout.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the views behind a BlurView.
 */
public class BlurTarget extends FrameLayout {

    public BlurTarget(Context context) {
        super(context);
    }

    public BlurTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurTarget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

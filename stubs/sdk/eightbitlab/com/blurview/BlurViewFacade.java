// Stand-in for BlurView 3.x's BlurViewFacade (eightbitlab.com.blurview, JitPack-only): the settings
// returned by BlurView.setupWith.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/**
 * Settings of a BlurView, chained.
 */
public interface BlurViewFacade {

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setOverlayColor(int overlayColor);

    BlurViewFacade setBlurRadius(float radius);
}

// Stand-in for BlurView 3.x (eightbitlab.com.blurview, JitPack-only, not on a registry). Blurring
// needs RenderEffect/RenderScript on a device, so this view does not blur: while enabled it draws the
// overlay colour over the frame-clear drawable, under its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * View that would show a blurred copy of its target behind its children.
 */
public class BlurView extends FrameLayout implements BlurViewFacade {

    private BlurTarget target;
    private Drawable frameClearDrawable;
    private int overlayColor;
    private float blurRadius;
    private boolean blurEnabled = true;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Sets the layout whose content would be blurred.
     */
    public BlurViewFacade setupWith(BlurTarget target) {
        this.target = target;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!blurEnabled || target == null) {
            return;
        }
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
            frameClearDrawable.draw(canvas);
        }
        canvas.drawColor(overlayColor);
    }
}

/*
 * Static helpers that start one-off view animations (pop-in scale, two-step pulse, fade,
 * translate, rotate) and build a transparent full-window layer for placing views at screen
 * coordinates. Each helper builds a fresh Animation and starts it on the given view. The pulse
 * chains two scales through an AnimationListener. createAnimLayout adds the layer to the window's
 * decor view, and addViewToAnimLayout gives a view margins for a position in it.
 */
package com.android.control.tool;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class MyAnimationUtils {
    public static void startSAnimation(View view) {
        // Grows from 20% to full size around the view's centre in 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2F, 1.0F, 0.2F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(300L);
        view.startAnimation(scaleAnimation);
    }

    public static void startScaleAnimation(View view) {
        // Doubles the size around the centre in 150 ms; onAnimationEnd then starts
        // startScaleAnimation2, which shrinks it back, so a full pulse takes about 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(150L);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                MyAnimationUtils.startScaleAnimation2(view);
            }
        });
        view.startAnimation(scaleAnimation);
    }

    public static void startScaleAnimation2(View view) {
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(2.0F, 1.0F, 2.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation1.setDuration(150L);
        view.startAnimation(scaleAnimation1);
    }

    public static void fadeInAnim(View view) {
        fadeInAnim(view, 500);
    }

    public static void fadeInAnim(View view, int duration) {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration((long) duration);
        // The 200 ms start offset is added to the duration, so the default 500 ms fade ends 700 ms
        // after the call.
        animation.setStartOffset(200L);
        view.startAnimation(animation);
    }

    public static void fadeOutAnim(View view) {
        fadeOutAnim(view, 500);
    }

    public static void fadeOutAnim(View view, int duration) {
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration((long) duration);
        // No fill-after is set, so when the animation ends the view shows again at its own alpha
        // unless the caller hides it.
        view.startAnimation(animation);
    }

    public static void translateAnim(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        translateAnim(view, 500, fromXDelta, toXDelta, fromYDelta, toYDelta);
    }

    public static void translateAnim(View view, int duration, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        // Uses the absolute-delta constructor, so all four values are pixels relative to the
        // view's current position.
        Animation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim.setDuration((long) duration);
        view.startAnimation(anim);
    }

    public static ViewGroup createAnimLayout(Activity activity) {
        // The layer matches the parent in both dimensions and is added as the decor view's last
        // child, so it is drawn over the window content.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams animLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(animLayoutParams);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Only sets left and top margins from location[0] (x) and location[1] (y), so the array needs
     * at least two entries. The view is not added to animLayout here and must be added by the
     * caller.
     */
    public static View addViewToAnimLayout(ViewGroup animLayout, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
        return view;
    }

    public static void showRotateAnim(View view) {
        showRotateAnim(view, 1000);
    }

    public static void showRotateAnim(View view, int duration) {
        try {
            // Clears any running animation first, so repeated calls restart from 0°; with
            // fill-after off, the view ends unrotated.
            view.clearAnimation();
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(duration);
            rotate.setFillAfter(false);
            view.startAnimation(rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

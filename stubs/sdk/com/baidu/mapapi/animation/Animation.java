// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

/**
 * An animation of a marker. The stand-in draws nothing, so it only keeps its settings.
 */
public abstract class Animation {

    /** What a repeating animation does at the end of each run. */
    public enum RepeatMode {
        RESTART,
        REVERSE
    }

    long duration = 500;
    int repeatCount;
    RepeatMode repeatMode = RepeatMode.RESTART;
    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** -1 repeats forever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.animation;

/**
 * Scales a marker through the given factors (e.g. 0.07 to 1).
 */
public class ScaleAnimation extends Animation {

    final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales == null ? new float[0] : scales.clone();
    }
}

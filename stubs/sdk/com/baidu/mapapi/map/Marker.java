// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/**
 * An icon at a point of the map.
 */
public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1f;
    float rotate;
    boolean perspective = true;
    Animation animation;
    boolean animationStarted;

    Marker() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
        this.animationStarted = false;
    }

    /** Starts the animation set with setAnimation; the stand-in only records it. */
    public void startAnimation() {
        animationStarted = animation != null;
    }
}

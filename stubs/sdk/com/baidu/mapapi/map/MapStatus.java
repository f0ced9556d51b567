// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * The camera of a map: centre, zoom level, tilt and (for a map on screen) the visible bounds.
 */
public final class MapStatus {

    /** Centre of the map. */
    public final LatLng target;
    /** Zoom level, 3 (world) to 21 (street). */
    public final float zoom;
    /** Tilt in degrees, 0 (flat) to -45. */
    public final float overlook;
    /** Visible area; null for a status that is not shown on a map. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float overlook, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.bound = bound;
    }

    /**
     * Builds a status. Values left unset keep those of the map when the status is applied.
     */
    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float overlook = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, overlook, null);
        }
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map's camera, made by MapStatusUpdateFactory.
 */
public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final float overlook;

    MapStatusUpdate(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    /** The status that results from applying this change to current (bounds not yet set). */
    MapStatus applyTo(MapStatus current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : BaiduMap.clampZoom(zoom);
        float newOverlook = Float.isNaN(overlook) ? current.overlook : Math.max(-45f, Math.min(0f, overlook));
        return new MapStatus(newTarget, newZoom, newOverlook, null);
    }
}

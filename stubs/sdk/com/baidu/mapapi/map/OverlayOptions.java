// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

/**
 * Description of something to draw on the map; BaiduMap.addOverlay turns it into an Overlay.
 */
public abstract class OverlayOptions {

    /** Creates the overlay that these options describe. */
    abstract Overlay newOverlay();
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The map view. The stand-in draws a plain land-coloured background and no tiles or overlays;
 * its BaiduMap keeps the camera, the overlays and the listeners, and touches on the view pan the
 * map and click markers as on a device.
 */
public class MapView extends FrameLayout {

    private static final int LAND_COLOR = 0xFFF2EFE9;

    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(LAND_COLOR);
        setClickable(true);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is rendered, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered, so there is nothing to pause. */
    public void onPause() {
    }

    /** Drops every overlay and listener; the map is not used again. */
    public void onDestroy() {
        map.destroy();
    }

    /** The stand-in draws no zoom buttons either way. */
    public void showZoomControls(boolean show) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }
}

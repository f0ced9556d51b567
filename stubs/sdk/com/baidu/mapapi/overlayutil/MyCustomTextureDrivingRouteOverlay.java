// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively. This overlay helper lives in the SDK's namespace (from the SDK's demo code); plain
// Java with only the members the app calls.
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a driving route on a map: the line from start to terminal plus a marker at each end.
 * Subclasses choose the line width and colour and the end markers; the start marker carries the
 * extra info "start_address" = true and the terminal marker "end_address" = true, so the map's
 * marker click listener can tell them apart.
 */
public class MyCustomTextureDrivingRouteOverlay {

    private static final int LINE_Z_INDEX = 10;
    private static final int NODE_Z_INDEX = 15;

    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();
    private DrivingRouteLine routeLine;
    private int lineWidth = 10;

    public MyCustomTextureDrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The route that addToMap draws. */
    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /** Width in pixels used by getLineWidth. */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return 0xFF3385FF;
    }

    /** Icon of the start; null draws no start marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the terminal; null draws no terminal marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * Tap on route node i (0 start, 1 terminal); returns whether it was handled. The default
     * handles nothing.
     */
    public boolean onRouteNodeClick(int i) {
        return false;
    }

    /** Draws the route set with setData, replacing what this overlay drew before. */
    public void addToMap() {
        removeFromMap();
        if (baiduMap == null || routeLine == null) {
            return;
        }
        LatLng start = locationOf(routeLine.getStarting());
        LatLng terminal = locationOf(routeLine.getTerminal());
        List<OverlayOptions> options = new ArrayList<>();
        if (start != null && terminal != null) {
            options.add(new PolylineOptions().points(Arrays.asList(start, terminal))
                    .width(getLineWidth()).color(getLineColor()).zIndex(LINE_Z_INDEX));
        }
        BitmapDescriptor startIcon = getStartMarker();
        if (start != null && startIcon != null) {
            Bundle extraInfo = new Bundle();
            extraInfo.putBoolean("start_address", true);
            options.add(new MarkerOptions().position(start).icon(startIcon)
                    .zIndex(NODE_Z_INDEX).extraInfo(extraInfo));
        }
        BitmapDescriptor terminalIcon = getTerminalMarker();
        if (terminal != null && terminalIcon != null) {
            Bundle extraInfo = new Bundle();
            extraInfo.putBoolean("end_address", true);
            options.add(new MarkerOptions().position(terminal).icon(terminalIcon)
                    .zIndex(NODE_Z_INDEX).extraInfo(extraInfo));
        }
        overlays.addAll(baiduMap.addOverlays(options));
    }

    /** Takes everything this overlay drew off the map. */
    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    private static LatLng locationOf(RouteNode node) {
        return node == null ? null : node.getLocation();
    }
}

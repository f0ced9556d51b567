// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of a line through points, plain or textured per segment.
 */
public final class PolylineOptions extends OverlayOptions {

    /** Shape of the line ends. */
    public enum LineCapType {
        LineCapRound
    }

    private List<LatLng> points;
    private List<Integer> textureIndex;
    private List<BitmapDescriptor> customTextureList;
    private int width = 5;
    private int color = 0xFF000000;
    private boolean dottedLine;
    private boolean focus;
    private LineCapType lineCapType;
    private int zIndex;

    /** At least two points. */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points == null ? null : new ArrayList<>(points);
        return this;
    }

    /** For each segment, the index into customTextureList of its texture. */
    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        this.textureIndex = textureIndex;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> customTextureList) {
        this.customTextureList = customTextureList;
        return this;
    }

    /** Width in pixels. */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions focus(boolean focus) {
        this.focus = focus;
        return this;
    }

    public PolylineOptions lineCapType(LineCapType lineCapType) {
        this.lineCapType = lineCapType;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("when set points, the points count must be >= 2");
        }
        Overlay overlay = new Overlay();
        overlay.zIndex = zIndex;
        return overlay;
    }
}

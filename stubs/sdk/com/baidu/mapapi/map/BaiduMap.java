// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: its camera (MapStatus), the overlays added to it, the user's location and
 * the listeners. Camera changes are reported to the OnMapStatusChangeListener on the main looper,
 * the finish callback once the animation time has passed.
 */
public class BaiduMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_ANIMATION_MS = 300;
    /** Reasons given to onMapStatusChangeStart(MapStatus, int). */
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    /** Finger travel in pixels before a touch counts as a drag instead of a tap. */
    private static final int TOUCH_SLOP = 8;
    /** Hit size in pixels of a marker whose icon size is not known (resource or asset icons). */
    private static final int DEFAULT_ICON_SIZE = 48;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();

    /** The SDK opens on central Beijing at zoom 12. */
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f, null);
    private Runnable pendingStatus;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;

    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Taps on the map that hit no marker. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    /** Camera changes, from gestures or from animateMapStatus. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Every touch event on the map view. */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /** Taps on markers; returning true consumes the tap. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mapStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Keeps the given pixels free at the edges; the centre moves to the middle of the rest. */
    public void setViewPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /** The current camera, with the bounds of the visible area. */
    public MapStatus getMapStatus() {
        return new MapStatus(status.target, status.zoom, status.overlook, visibleBounds());
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight(),
                paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, DEFAULT_ANIMATION_MS);
    }

    /**
     * Moves the camera. The start callbacks come on the next turn of the main looper, the new
     * status and the finish callbacks after durationMs. A newer animation replaces a pending one.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        if (update == null) {
            return;
        }
        final MapStatus from = getMapStatus();
        final MapStatus to = update.applyTo(status);
        if (pendingStatus != null) {
            handler.removeCallbacks(pendingStatus);
        }
        handler.post(() -> {
            OnMapStatusChangeListener listener = mapStatusChangeListener;
            if (listener != null) {
                listener.onMapStatusChangeStart(from);
                listener.onMapStatusChangeStart(from, REASON_DEVELOPER_ANIMATION);
            }
        });
        pendingStatus = new Runnable() {
            @Override
            public void run() {
                if (pendingStatus == this) {
                    pendingStatus = null;
                }
                status = to;
                notifyStatusChanged(true);
            }
        };
        handler.postDelayed(pendingStatus, Math.max(0, durationMs));
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    /** Adds each of the options; the returned list can be changed by the caller. */
    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions option : options) {
                Overlay overlay = addOverlay(option);
                if (overlay != null) {
                    added.add(overlay);
                }
            }
        }
        return added;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        mapView.invalidate();
    }

    /** The markers on the map whose position lies inside bounds. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        if (bounds == null) {
            return markers;
        }
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).position;
                if (p.latitude >= bounds.southwest.latitude && p.latitude <= bounds.northeast.latitude
                        && p.longitude >= bounds.southwest.longitude && p.longitude <= bounds.northeast.longitude) {
                    markers.add((Marker) overlay);
                }
            }
        }
        return markers;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    /** Shows the user's location; ignored while the location layer is disabled. */
    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            this.myLocationData = data;
        }
    }

    /** The last location set while the layer was enabled, or null. */
    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /**
     * Test hook, not in the SDK: a tap on the marker as the map would deliver it. Returns what
     * the marker click listener returned (false without listener or for a removed marker).
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || marker.map != this || markerClickListener == null) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    /** Called by MapView.onDestroy. */
    void destroy() {
        if (pendingStatus != null) {
            handler.removeCallbacks(pendingStatus);
            pendingStatus = null;
        }
        clear();
        mapClickListener = null;
        mapStatusChangeListener = null;
        mapTouchListener = null;
        markerClickListener = null;
    }

    /** Touch handling of the map view: drags pan the map, taps click markers or the map. */
    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!uiSettings.scrollGesturesEnabled) {
                    break;
                }
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > TOUCH_SLOP) {
                    dragging = true;
                    if (mapStatusChangeListener != null) {
                        MapStatus from = getMapStatus();
                        mapStatusChangeListener.onMapStatusChangeStart(from);
                        mapStatusChangeListener.onMapStatusChangeStart(from, REASON_GESTURE);
                    }
                }
                if (dragging) {
                    Projection projection = getProjection();
                    Point center = projection.toScreenLocation(status.target);
                    Point moved = new Point(Math.round(center.x - (event.getX() - lastX)),
                            Math.round(center.y - (event.getY() - lastY)));
                    status = new MapStatus(projection.fromScreenLocation(moved), status.zoom, status.overlook, null);
                    lastX = event.getX();
                    lastY = event.getY();
                    notifyStatusChanged(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    notifyStatusChanged(true);
                } else {
                    onTap(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    notifyStatusChanged(true);
                }
                break;
            default:
                break;
        }
    }

    private void onTap(float x, float y) {
        Marker hit = null;
        Projection projection = getProjection();
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker) || !overlay.visible) {
                continue;
            }
            Marker marker = (Marker) overlay;
            int w = DEFAULT_ICON_SIZE, h = DEFAULT_ICON_SIZE;
            if (marker.icon != null && marker.icon.bitmap != null) {
                w = marker.icon.bitmap.getWidth();
                h = marker.icon.bitmap.getHeight();
            }
            Point p = projection.toScreenLocation(marker.position);
            float left = p.x - marker.anchorX * w;
            float top = p.y - marker.anchorY * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h
                    && (hit == null || marker.zIndex >= hit.zIndex)) {
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    private void notifyStatusChanged(boolean finished) {
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener == null) {
            return;
        }
        MapStatus current = getMapStatus();
        listener.onMapStatusChange(current);
        if (finished) {
            listener.onMapStatusChangeFinish(current);
        }
    }

    /** South-west and north-east corners of the view; a point when the view has no size yet. */
    private LatLngBounds visibleBounds() {
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (width <= 0 || height <= 0) {
            return new LatLngBounds(status.target, status.target);
        }
        Projection projection = getProjection();
        LatLng southwest = projection.fromScreenLocation(new Point(0, height));
        LatLng northeast = projection.fromScreenLocation(new Point(width, 0));
        return new LatLngBounds(northeast, southwest);
    }
}

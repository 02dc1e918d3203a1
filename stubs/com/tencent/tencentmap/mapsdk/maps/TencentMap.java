// Stands in for the Tencent map SDK's map (com.tencent.tencentmap.mapsdk.maps.TencentMap). Nothing is
// drawn: the map keeps its camera, overlays, my-location state and listeners, works out screen positions
// with Projection, and MapView (stand-in) feeds it taps and drags, so the code that drives it runs.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.interfaces.Removable;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public static final int MAP_TYPE_NORMAL = 1000;
    public static final int MAP_TYPE_SATELLITE = 1011;
    public static final int MAP_TYPE_NIGHT = 1008;
    public static final int MAP_TYPE_NAVI = 1009;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    private final MapView view;
    private final TencentMapOptions options;
    private final TencentMapContext mapContext;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<CustomLayer> customLayers = new ArrayList<>();
    private final List<OnMapLoadedCallback> loadedCallbacks = new ArrayList<>();
    private final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private int nextId;

    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 11f, 0f, 0f);
    private float minZoom = 3f, maxZoom = 20f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean loaded;

    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;

    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;

    TencentMap(MapView view, TencentMapOptions options) {
        this.view = view;
        this.options = options;
        this.mapContext = new TencentMapContext(view.getContext());
    }

    public TencentMapContext getMapContext() { return mapContext; }

    public TencentMapOptions getMapOptions() { return options; }

    public UiSettings getUiSettings() { return uiSettings; }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() { return camera; }

    public float getZoomLevel() { return camera.zoom; }

    public float getMinZoomLevel() { return minZoom; }

    public float getMaxZoomLevel() { return maxZoom; }

    public void setMinZoomLevel(int zoom) {
        minZoom = zoom;
        moveCamera(CameraUpdateFactory.zoomTo(camera.zoom));
    }

    public void setMaxZoomLevel(int zoom) {
        maxZoom = zoom;
        moveCamera(CameraUpdateFactory.zoomTo(camera.zoom));
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target != null ? next.target : camera.target, zoom, next.tilt, next.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
        view.invalidate();
    }

    /** There is no animation: the camera is moved at once and the callback told it finished. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    /**
     * durationMs is ignored. The SDK animates over that time, while here the camera moves and
     * onFinish runs at once.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    /**
     * Moves finish at once here, so there is never an animation to stop and onCancel is never
     * called.
     */
    public void stopAnimation() {
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, "Marker" + (nextId++), options);
        markers.add(m);
        view.invalidate();
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(this, "Polyline" + (nextId++), options);
        polylines.add(p);
        view.invalidate();
        return p;
    }

    public CustomLayer addCustomLayer(CustomLayerOptions options) {
        CustomLayer layer = new CustomLayer(options);
        customLayers.add(layer);
        return layer;
    }

    /** The markers on the map, front first (highest z-index first). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> out = new ArrayList<>(markers);
        out.sort((a, b) -> Float.compare(b.getZIndex(), a.getZIndex()));
        return out;
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Called by an overlay's remove(). */
    public void removeOverlay(Removable overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        customLayers.remove(overlay);
        view.invalidate();
    }

    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : new ArrayList<>(polylines)) p.remove();
    }

    public void clearAllOverlays() {
        clear();
        for (CustomLayer c : new ArrayList<>(customLayers)) c.remove();
    }

    // ---- info windows ----

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    /** Called by Marker.showInfoWindow(): the adapter's view is placed above the marker. */
    public void showInfoWindowOf(final Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        for (Marker m : markers) {
            if (m != marker && m.isInfoWindowShown()) m.hideInfoWindow();
        }
        if (window != null) {
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
            Point p = getProjection().toScreenLocation(marker.getPosition());
            view.showInfoWindow(window, p.x, p.y);
        }
    }

    /** Called by Marker.hideInfoWindow(). */
    public void hideInfoWindowOf(Marker marker) {
        view.hideInfoWindow();
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled) activateLocationSource();
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (enabled) {
            activateLocationSource();
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    private void activateLocationSource() {
        if (locationSource == null) return;
        locationSource.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location location) {
                myLocation = location;
                int type = myLocationStyle.getMyLocationType();
                if (location != null && (type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)) {
                    // This type follows the user: the camera is centred on each new fix.
                    moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }
        });
    }

    public Location getMyLocation() { return myLocation; }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style != null ? style : new MyLocationStyle();
    }

    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }

    // ---- settings ----

    public void setMapType(int type) { mapType = type; }

    public int getMapType() { return mapType; }

    // ---- listeners ----

    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }

    public void setOnMapLongClickListener(OnMapLongClickListener l) { mapLongClickListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }

    /** Replaces the load callbacks; like the SDK, it is called once, when the map has loaded. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.clear();
        if (callback != null) loadedCallbacks.add(callback);
    }

    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) loadedCallbacks.add(callback);
    }

    public void removeOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.remove(callback);
    }

    public void addTencentMapGestureListener(TencentMapGestureListener l) {
        if (l != null && !gestureListeners.contains(l)) gestureListeners.add(l);
    }

    public void removeTencentMapGestureListener(TencentMapGestureListener l) {
        gestureListeners.remove(l);
    }

    public boolean isMapLoaded() { return loaded; }

    // ---- called by MapView ----

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        for (OnMapLoadedCallback c : new ArrayList<>(loadedCallbacks)) c.onMapLoaded();
    }

    List<TencentMapGestureListener> gestureListeners() {
        return gestureListeners;
    }

    /** A tap at (x, y): the front-most clickable marker whose icon covers it, else the map. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float touch = 24 * view.getResources().getDisplayMetrics().density;
        for (Marker m : getMapScreenMarkers()) {
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            int w = m.getIcon() != null ? m.getIcon().getWidth(view.getContext()) : 0;
            int h = m.getIcon() != null ? m.getIcon().getHeight(view.getContext()) : 0;
            float left = p.x - m.getAnchorU() * w - touch / 2, top = p.y - m.getAnchorV() * h - touch / 2;
            if (x >= left && x <= left + w + touch && y >= top && y <= top + h + touch) {
                boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(m);
                if (!handled) m.showInfoWindow();
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** A drag by (dx, dy) pixels moves the target the other way. */
    void onDrag(float dx, float dy) {
        if (!uiSettings.isScrollGesturesEnabled()) return;
        Projection projection = getProjection();
        Point c = projection.toScreenLocation(camera.target);
        moveCamera(CameraUpdateFactory.newLatLng(projection.fromScreenLocation(new Point(Math.round(c.x + dx), Math.round(c.y + dy)))));
    }

    void onZoomGesture(float amount) {
        if (uiSettings.isZoomGesturesEnabled()) moveCamera(CameraUpdateFactory.zoomBy(amount));
    }
}

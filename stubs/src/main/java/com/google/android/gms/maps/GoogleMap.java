// Stand-in for play-services-maps' GoogleMap: keeps the markers, lines, style and camera the code sets; MapView draws them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map of one MapView, in Web Mercator: world pixels at zoom z are 256 * density * 2^z wide. */
public final class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    MapStyleOptions style;
    private boolean buildingsEnabled = true;
    private float maxZoom = 21f;
    LatLng target = new LatLng(0, 0);
    float zoom = 2f;
    OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        view.invalidate();
        // Always reports success; play-services-maps returns false when the style cannot be
        // parsed.
        return true;
    }

    public boolean isBuildingsEnabled() { return buildingsEnabled; }

    /**
     * Only stored; nothing here draws buildings, unlike play-services-maps.
     */
    public void setBuildingsEnabled(boolean enabled) { buildingsEnabled = enabled; }

    public UiSettings getUiSettings() { return uiSettings; }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** Called once, on the main thread, after the map has been laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (callback != null) view.requestLoadedCallback();
    }

    void fireLoaded() {
        OnMapLoadedCallback callback = loadedCallback;
        loadedCallback = null;
        if (callback != null) callback.onMapLoaded();
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
        if (zoom > maxZoom) zoom = maxZoom;
    }

    /** A bounds move needs the map's size: it throws IllegalStateException before the map is laid out. */
    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            target = update.target;
            zoom = Math.min(update.zoom, maxZoom);
        } else {
            if (view.getWidth() == 0 || view.getHeight() == 0) throw new IllegalStateException("Map size can't be 0");
            LatLngBounds b = update.bounds;
            double[] sw = project(b.southwest, 0), ne = project(b.northeast, 0);
            double spanX = Math.abs(ne[0] - sw[0]), spanY = Math.abs(sw[1] - ne[1]);
            double w = Math.max(1, view.getWidth() - 2 * update.padding), h = Math.max(1, view.getHeight() - 2 * update.padding);
            double fit = Math.min(spanX == 0 ? Double.MAX_VALUE : w / spanX, spanY == 0 ? Double.MAX_VALUE : h / spanY);
            zoom = (float) Math.min(maxZoom, Math.max(0, Math.log(fit) / Math.log(2)));
            target = unproject((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2);
        }
        view.invalidate();
    }

    private double worldSize(float atZoom) {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, atZoom);
    }

    /** World pixels of a point at the given zoom. */
    double[] project(LatLng point, float atZoom) {
        double size = worldSize(atZoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return new double[] {
                (point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng unproject(double x, double y) {
        double size = worldSize(0);
        double lon = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lon);
    }

    /** View pixels of a point under the current camera. */
    float[] toScreen(LatLng point) {
        double[] p = project(point, zoom), c = project(target, zoom);
        return new float[] {(float) (p[0] - c[0] + view.getWidth() / 2.0), (float) (p[1] - c[1] + view.getHeight() / 2.0)};
    }
}

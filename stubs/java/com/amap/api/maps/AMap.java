// Stand-in for the AMap map (com.amap.api.maps.AMap), a renderer that can't run here: keeps the camera, the
// markers and lines it is given, projects them on its view (Web Mercator), and calls the camera, marker,
// map-click and my-location listeners on the main thread.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final float TAP_SLOP_PX = 48f;
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    /** What the map was given to draw: markers in drawing order (topmost last), and lines. */
    public final List<Marker> markers = new CopyOnWriteArrayList<>();
    public final List<PolylineOptions> polylines = new CopyOnWriteArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.916527, 116.397128), 10f);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the location layer on hands the device's position to the my-location listener once. */
    public void setMyLocationEnabled(boolean enabled) {
        // AMap reports again on each update its MyLocationStyle calls for; this stub reports only
        // once each time the layer is turned on.
        myLocationEnabled = enabled;
        if (enabled) main.post(() -> {
            OnMyLocationChangeListener listener = onMyLocationChangeListener;
            if (myLocationEnabled && listener != null) listener.onMyLocationChange(AMapLocationClient.deviceLocation(true));
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once and each listener method runs one time. AMap animates instead,
        // so there getCameraPosition right after this call would not yet give the target.
        CameraPosition moved = camera = update.move.apply(camera, view.getWidth(), view.getHeight());
        main.post(() -> {
            OnCameraChangeListener listener = onCameraChangeListener;
            if (listener == null) return;
            listener.onCameraChange(moved);
            listener.onCameraChangeFinish(moved);
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns nothing here, unlike AMap's addPolyline, which returns the Polyline it draws.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /**
     * The flag is ignored in this stub; in AMap, true keeps the my-location layer while the
     * overlays are removed.
     */
    public void clear(boolean keepMyLocationOverlay) {
        markers.clear();
        polylines.clear();
    }

    /** Markers whose position falls inside the view at the current camera. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            float[] p = toScreen(marker.getPosition());
            if (p[0] >= 0 && p[0] <= view.getWidth() && p[1] >= 0 && p[1] <= view.getHeight()) shown.add(marker);
        }
        return shown;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /** A tap on the topmost marker near it goes to the marker listener, else the map listener gets its place. */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            float[] p = toScreen(markers.get(i).getPosition());
            if (Math.hypot(p[0] - x, p[1] - y) <= TAP_SLOP_PX) {
                if (onMarkerClickListener != null) onMarkerClickListener.onMarkerClick(markers.get(i));
                return;
            }
        }
        if (onMapClickListener == null) return;
        double scale = CameraUpdateFactory.worldSize(camera.zoom);
        onMapClickListener.onMapClick(CameraUpdateFactory.fromWorld(
                CameraUpdateFactory.worldX(camera.target.longitude) + (x - view.getWidth() / 2f) / scale,
                CameraUpdateFactory.worldY(camera.target.latitude) + (y - view.getHeight() / 2f) / scale));
    }

    private float[] toScreen(LatLng point) {
        double scale = CameraUpdateFactory.worldSize(camera.zoom);
        return new float[]{
                (float) ((CameraUpdateFactory.worldX(point.longitude) - CameraUpdateFactory.worldX(camera.target.longitude)) * scale + view.getWidth() / 2f),
                (float) ((CameraUpdateFactory.worldY(point.latitude) - CameraUpdateFactory.worldY(camera.target.latitude)) * scale + view.getHeight() / 2f)};
    }
}

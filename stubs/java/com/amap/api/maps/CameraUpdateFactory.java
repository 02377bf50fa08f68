// Stand-in for the AMap camera moves (com.amap.api.maps.CameraUpdateFactory): pans, zooms (3 to 20) and
// fits bounds in Web Mercator pixels (256 at zoom 0).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((now, width, height) -> new CameraPosition(target == null ? now.target : target, now.zoom));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((now, width, height) -> new CameraPosition(target == null ? now.target : target, clamp(zoom)));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((now, width, height) -> new CameraPosition(now.target, clamp(zoom)));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((now, width, height) -> new CameraPosition(now.target, clamp(now.zoom + 1)));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((now, width, height) -> new CameraPosition(now.target, clamp(now.zoom - 1)));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** The largest zoom that shows the bounds inside the view less the paddings, centred in that area. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((now, width, height) -> {
            if (bounds.southwest == null) return now;
            double x1 = worldX(bounds.southwest.longitude), x2 = worldX(bounds.northeast.longitude);
            double y1 = worldY(bounds.northeast.latitude), y2 = worldY(bounds.southwest.latitude);
            int areaWidth = width - left - right, areaHeight = height - top - bottom;
            float zoom = now.zoom;
            if (areaWidth > 0 && areaHeight > 0) {
                double fit = Math.min(areaWidth / Math.max((x2 - x1) * 256, 1e-9), areaHeight / Math.max((y2 - y1) * 256, 1e-9));
                zoom = clamp((float) (Math.log(fit) / Math.log(2)));
            }
            double scale = worldSize(zoom);
            return new CameraPosition(fromWorld((x1 + x2) / 2 - (left - right) / 2.0 / scale,
                    (y1 + y2) / 2 - (top - bottom) / 2.0 / scale), zoom);
        });
    }

    /**
     * This stub always keeps zoom between 3 and 20, whereas the AMap map keeps zoom within its own
     * minimum and maximum zoom levels, which the app can change.
     */
    static float clamp(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}

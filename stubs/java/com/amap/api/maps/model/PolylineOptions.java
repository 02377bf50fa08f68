// Stand-in for the AMap line options (com.amap.api.maps.model.PolylineOptions): keeps the line's points.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        // The width is ignored here, as is the colour below, whereas AMap keeps both for the line
        // it draws.
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}

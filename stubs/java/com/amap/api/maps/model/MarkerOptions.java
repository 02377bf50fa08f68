// Stand-in for the AMap marker options (com.amap.api.maps.model.MarkerOptions): the new marker's place and icon.
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    private boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        // The flag is ignored here, as is the anchor below, whereas AMap keeps both on the options
        // for the marker it makes.
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }
}

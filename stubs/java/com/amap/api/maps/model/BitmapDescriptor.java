// Stand-in for the AMap icon (com.amap.api.maps.model.BitmapDescriptor): names what the icon is drawn from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    /** A drawable resource id or the View the icon is drawn from. */
    public final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}

// Stand-in for the AMap marker (com.amap.api.maps.model.Marker): a point on its map with an icon and an
// attached object.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        map.markers.remove(this);
    }

    public void setToTop() {
        if (map.markers.remove(this)) map.markers.add(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        // Nothing plays on a map; the call only reports whether an animation has been set, whereas
        // AMap runs that animation on the marker.
        return animation != null;
    }
}

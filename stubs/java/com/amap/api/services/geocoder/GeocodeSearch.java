// Stand-in for the AMap geocoder (com.amap.api.services.geocoder.GeocodeSearch), a service of AMap's servers:
// the one named place it knows is the device's (see AMapLocationClient). A reverse geocode answers on the
// main thread with that place's city when the point lies within the query radius of it, else an empty city.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        AMapLocation device = AMapLocationClient.deviceLocation(true);
        float metres = AMapUtils.calculateLineDistance(new LatLng(device.getLatitude(), device.getLongitude()),
                new LatLng(query.point.getLatitude(), query.point.getLongitude()));
        RegeocodeAddress address = new RegeocodeAddress(metres <= query.radius ? device.getCity() : "");
        main.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}

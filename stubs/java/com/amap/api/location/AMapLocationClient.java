// Stand-in for the AMap location client (com.amap.api.location.AMapLocationClient), the device's position
// service: each startLocation answers the listener once, on the main thread, with the position set by the
// system property amap.location ("latitude,longitude[,city[,address]]") or by default one in Beijing.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String DEFAULT_PLACE = "39.916527,116.397128,北京市,北京市东城区东长安街";
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable fix = () -> {
        if (listener != null) listener.onLocationChanged(deviceLocation(option.isNeedAddress()));
    };

    public AMapLocationClient(Context context) {
    }

    /** Where the device is; city and address only when asked for (else empty). */
    public static AMapLocation deviceLocation(boolean withAddress) {
        String[] place = System.getProperty("amap.location", DEFAULT_PLACE).split(",", 4);
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(Double.parseDouble(place[0].trim()));
        location.setLongitude(Double.parseDouble(place[1].trim()));
        if (withAddress && place.length > 2) location.city = place[2].trim();
        if (withAddress && place.length > 3) location.address = place[3].trim();
        return location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Each call answers once here, ignoring the option's interval and onceLocation; AMap's client
     * keeps locating every interval unless onceLocation is set.
     */
    public void startLocation() {
        main.removeCallbacks(fix);
        main.post(fix);
    }

    public void stopLocation() {
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}

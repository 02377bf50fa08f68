// Stand-in for the AMap location fix (com.amap.api.location.AMapLocation): a Location with an error code,
// city and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /**
     * The client stub only sets city and address, so every fix reports LOCATION_SUCCESS; AMap's
     * fixes carry a nonzero code when locating fails.
     */
    int errorCode = LOCATION_SUCCESS;
    String city = "";
    String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}

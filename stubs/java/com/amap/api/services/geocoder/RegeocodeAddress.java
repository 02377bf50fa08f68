// Stand-in for the AMap reverse-geocode address (com.amap.api.services.geocoder.RegeocodeAddress).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city;

    RegeocodeAddress(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        // The city code is always empty here, whereas AMap gives the code of the city it found.
        return "";
    }
}

// Stand-in for the AMap geocode address (com.amap.api.services.geocoder.GeocodeAddress).
package com.amap.api.services.geocoder;

public class GeocodeAddress {
}

// Stand-in for the AMap weather query (com.amap.api.services.weather.WeatherSearchQuery).
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    public static final int WEATHER_TYPE_LIVE = 1;
    public static final int WEATHER_TYPE_FORECAST = 2;
    final int type;

    public WeatherSearchQuery(String city, int type) {
        // The city is dropped here, whereas AMap searches the weather for it.
        this.type = type;
    }
}

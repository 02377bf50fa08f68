// Stand-in for the AMap live weather (com.amap.api.services.weather.LocalWeatherLive): no readings.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    public String getWeather() {
        return "";
    }

    public String getTemperature() {
        return "";
    }

    public String getWindDirection() {
        return "";
    }

    public String getWindPower() {
        return "";
    }
}

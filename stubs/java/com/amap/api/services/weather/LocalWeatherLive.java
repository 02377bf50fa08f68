// Stand-in for the AMap live weather (com.amap.api.services.weather.LocalWeatherLive): the readings that the
// system property amap.weather sets ("weather,temperature,wind direction,wind power", e.g. "晴,26,东南,3"),
// none where it is not set.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String[] readings = (System.getProperty("amap.weather", "") + ",,,").split(",", -1);

    public String getWeather() {
        return readings[0].trim();
    }

    public String getTemperature() {
        return readings[1].trim();
    }

    public String getWindDirection() {
        return readings[2].trim();
    }

    public String getWindPower() {
        return readings[3].trim();
    }
}

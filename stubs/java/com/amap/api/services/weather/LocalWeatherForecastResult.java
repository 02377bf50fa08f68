// Stand-in for the AMap weather-forecast result (com.amap.api.services.weather.LocalWeatherForecastResult).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}

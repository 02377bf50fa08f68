// Stand-in for the AMap weather search (com.amap.api.services.weather.WeatherSearch), a service of AMap's
// servers, which can't be had: it answers on the main thread with a valid result, the live weather that
// the amap.weather setting gives (see LocalWeatherLive).
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        WeatherSearchQuery asked = query;
        main.post(() -> {
            if (listener == null) return;
            if (asked.type == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                listener.onWeatherLiveSearched(new LocalWeatherLiveResult(new LocalWeatherLive()), AMapException.CODE_AMAP_SUCCESS);
            } else {
                // The forecast result carries nothing here, whereas AMap's result holds the
                // forecast for the coming days.
                listener.onWeatherForecastSearched(new LocalWeatherForecastResult(), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}

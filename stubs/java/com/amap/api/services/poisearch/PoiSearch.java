// Stand-in for the AMap place search (com.amap.api.services.poisearch.PoiSearch), a service of AMap's servers:
// the one named place it knows is the device's (see AMapLocationClient); a search answers on the main thread
// with that place when its address holds the keyword, else with no places.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            // The category and city are dropped here, whereas AMap narrows the search by them.
            this.keyword = keyword;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        AMapLocation device = AMapLocationClient.deviceLocation(true);
        ArrayList<PoiItem> pois = new ArrayList<>();
        // Page size and page number play no part here: at most one place comes back, whatever page
        // is asked for, whereas AMap pages through its results.
        if (!query.keyword.isEmpty() && device.getAddress().contains(query.keyword)) {
            pois.add(new PoiItem(new LatLonPoint(device.getLatitude(), device.getLongitude()),
                    device.getAddress(), device.getAddress(), "", device.getCity()));
        }
        main.post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(pois), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}

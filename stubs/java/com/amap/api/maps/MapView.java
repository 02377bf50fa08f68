// Stand-in for the AMap map view (com.amap.api.maps.MapView), a native renderer that can't run here: a plain
// view with a solid background; a tap goes to its AMap (marker or map click).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE3EDD5);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a tap, even after a drag; AMap's view pans and zooms instead.
        if (event.getAction() == MotionEvent.ACTION_UP) map.tap(event.getX(), event.getY());
        return true;
    }
}

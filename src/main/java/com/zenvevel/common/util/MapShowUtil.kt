/*
 * Applies a fixed UI configuration to an AMap and turns on the my-location display. showMap hides
 * the built-in buttons, scale bar and zoom controls and disables tilt and rotate gestures.
 * showLocate sets the location display mode from the caller's type.
 */
package com.zenvevel.common.util

import com.amap.api.maps.AMap
import com.amap.api.maps.model.MyLocationStyle

class MapShowUtil {

    companion object {

        fun showMap(aMap: AMap) {
            val mapUi = aMap.uiSettings
            // Pinch zoom scales around the map center rather than around the fingers.
            mapUi.isGestureScaleByMapCenter = true
            mapUi.isMyLocationButtonEnabled = false//隐藏默认定位按钮
            mapUi.isScaleControlsEnabled = false//隐藏比例尺
            mapUi.isTiltGesturesEnabled = false//不允许倾斜图层
            mapUi.isRotateGesturesEnabled = false//不允许旋转地图
            mapUi.isZoomControlsEnabled = false//隐藏缩放按钮
        }

        fun showLocate(aMap: AMap, type: Int) {
            // An existing style is reused, so earlier settings other than type and visibility are
            // kept.
            val myLocationStyle = aMap.myLocationStyle ?: MyLocationStyle()//设置定位蓝点的Style
            myLocationStyle.myLocationType(type)
            myLocationStyle.showMyLocation(true)//显示定位蓝点
            aMap.myLocationStyle = myLocationStyle//设置定位蓝点的Style
            aMap.isMyLocationEnabled = true
        }

    }
}

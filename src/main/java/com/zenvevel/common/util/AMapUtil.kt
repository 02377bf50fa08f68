/*
 * Groups stateless AMap helpers for map screens: location-dot style, one-shot location, gesture
 * and control settings, camera moves and zoom, animated markers, fitting the camera to points, and
 * distance text. Each function acts only on the map or client passed in and keeps no state of its
 * own.
 */
package com.zenvevel.common.util

import android.view.animation.LinearInterpolator

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.ScaleAnimation
import com.amap.api.services.core.LatLonPoint

class AMapUtil {
    companion object {
        /**
         * A new MyLocationStyle is built on each call and assigned whole, so earlier settings are
         * replaced, not merged. resMipmap is read only when showMyLocationIcon is true, so the
         * default 0 is never loaded.
         */
        fun initMyLocationStyle(
            aMap: AMap,
            resMipmap: Int = 0,
            showMyLocationIcon: Boolean = false,
            showMyLocation: Boolean = true,
            showMyLocationEnabled: Boolean = true,
            isTrans: Boolean = false
        ) {
            val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
            if (showMyLocationIcon) {
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(resMipmap))
            }
            myLocationStyle.interval(5000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            myLocationStyle.myLocationType(5);
            myLocationStyle.showMyLocation(showMyLocation) //设置是否显示定位小蓝点
            if (isTrans) {
                myLocationStyle.strokeColor(android.R.color.transparent) //设置圆形的边框颜色
                myLocationStyle.radiusFillColor(android.R.color.transparent) //设置圆形的填充颜色
                myLocationStyle.strokeWidth(0F) //设置圆形的边框宽度为0
            }
            aMap.myLocationStyle = myLocationStyle //设置定位蓝点的Style
            aMap.isMyLocationEnabled = showMyLocationEnabled //设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        }

        /**
         * Sets up the client for a single fix with address lookup in battery-saving mode and
         * registers the listener. Nothing here starts location, so the listener fires only after
         * the caller starts the client. A null client leaves only an unused option object.
         */
        fun setOnceLocation(
            locationClient: AMapLocationClient?, listener: AMapLocationListener
        ) {
            val mLocationOption = AMapLocationClientOption()
            locationClient?.setLocationListener(listener)
            mLocationOption.isOnceLocation = true
            mLocationOption.isNeedAddress = true
            mLocationOption.locationMode =
                AMapLocationClientOption.AMapLocationMode.Battery_Saving
            locationClient?.setLocationOption(mLocationOption)
            locationClient?.stopLocation()
        }

        /**
         * Acts on the map's own location layer rather than a client, and replaces any style set by
         * initMyLocationStyle.
         */
        fun setOnceLocation(aMap: AMap) {
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.myLocationType(1) //定位一次并不显示小蓝点
            myLocationStyle.showMyLocation(false)
            aMap.myLocationStyle = myLocationStyle
            aMap.isMyLocationEnabled = true
        }

        /**
         * Disables tilt, rotation and the on-map buttons, and makes pinch zoom scale around the
         * map center.
         */
        fun aMapSettings(aMap: AMap) {
            val uiSettings = aMap.uiSettings
            uiSettings.isGestureScaleByMapCenter = true
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isScaleControlsEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings.setLogoBottomMargin(-200)
        }

        /**
         * A level of -1 only pans and keeps the current zoom. Any other value also zooms, for
         * example 15 pans and zooms to 15f.
         */
        fun toLanLng(aMap: AMap, latLng: LatLng?, level: Int) {
            aMap.animateCamera(if (level == -1) CameraUpdateFactory.newLatLng(latLng) else CameraUpdateFactory.newLatLngZoom(latLng, level.toFloat()))
        }

        /**
         * Converts a search-service LatLonPoint into a map LatLng and delegates.
         */
        fun toLanLng(aMap: AMap, latLng: LatLonPoint, level: Int) {
            toLanLng(
                aMap,
                LatLng(latLng.latitude, latLng.longitude),
                level
            )
        }

        /**
         * Returns the markers the map reports as currently on screen.
         */
        fun getScreenMarkers(aMap: AMap): MutableList<Marker> = aMap.mapScreenMarkers

        fun getLevel(aMap: AMap): Float = aMap.cameraPosition.zoom

        /**
         * Sets an absolute zoom, while toLevelZoomIn and toLevelZoomOut step relative to the
         * current zoom.
         */
        fun toLevel(aMap: AMap, level: Float) {
            aMap.animateCamera(CameraUpdateFactory.zoomTo(level))
        }

        fun toLevelZoomIn(aMap: AMap) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn())
        }

        fun toLevelZoomOut(aMap: AMap) {
            aMap.animateCamera(CameraUpdateFactory.zoomOut())
        }

        /**
         * Adds a non-draggable, non-flat marker that grows from zero to full size linearly over
         * 1000 ms. A call with only these three arguments resolves to this overload, not the one
         * with defaults below.
         */
        fun addMarker(
            aMap: AMap,
            point: LatLng,
            icon: BitmapDescriptor
        ): Marker {
            val markerOption = MarkerOptions()
            markerOption.position(point)
            markerOption.draggable(false)
            markerOption.icon(icon)
            markerOption.isFlat = false
            val marker: Marker = aMap.addMarker(markerOption)
            // The animation is attached and started after the marker is on the map, because it
            // runs on the Marker returned by addMarker.
            val animation = ScaleAnimation(0f, 1f, 0f, 1f)
            animation.duration = 1000
            animation.interpolator = LinearInterpolator()
            marker.setAnimation(animation)
            marker.startAnimation()
            return marker
        }

        /**
         * Fits the camera to the smallest bounds that contain every point, with 100 pixels of
         * padding on all sides.
         */
        fun setBounds(aMap: AMap, points: MutableList<LatLng>) {
            val builder = LatLngBounds.builder()
            for (i in 0 until points.size) {
                builder.include(points[i]) //b：要包含的范围
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
        }

        /**
         * Same fit, but the bottom padding can differ: the first three paddings are fixed at 100
         * and the last is paddingBottom.
         */
        fun setBoundsRect(aMap: AMap, points: MutableList<LatLng>, paddingBottom: Int = 100) {
            val builder = LatLngBounds.builder()
            for (i in 0 until points.size) {
                builder.include(points[i]) //b：要包含的范围
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 100, 100, 100, paddingBottom))
        }

        /**
         * The anchor is applied only when setAnchor is true, so anchorX and anchorY alone have no
         * effect. This overload is reached only when at least one extra argument is passed.
         */
        fun addMarker(
            aMap: AMap,
            point: LatLng,
            icon: BitmapDescriptor,
            anchorX: Float = 0.5f,
            anchorY: Float = 1.0f,
            setAnchor: Boolean = false
        ): Marker {
            val markerOption = MarkerOptions()
            markerOption.position(point)
            markerOption.draggable(false)
            markerOption.icon(icon)
            markerOption.isFlat = false
            // 设置Marker的锚点
            if (setAnchor) {
                markerOption.anchor(anchorX, anchorY)
            }

            val marker: Marker = aMap.addMarker(markerOption)
            val animation = ScaleAnimation(0f, 1f, 0f, 1f)
            animation.duration = 1000
            animation.interpolator = LinearInterpolator()
            marker.setAnimation(animation)
            marker.startAnimation()
            return marker
        }

        /**
         * A point at exactly (0.0, 0.0) is treated as unset and gives null. For example, (0.0,
         * 0.0) with (30.5, 114.3) returns null, while (0.0, 114.3) still counts as set. Otherwise
         * NumberUtil formats the distance.
         */
        fun getDistance(latlng1: LatLng, latlng2: LatLng): String? {
            return if ((latlng1.latitude != 0.0 || latlng1.longitude != 0.0) && (latlng2.latitude != 0.0 || latlng2.longitude != 0.0)) {
                NumberUtil.distanceString(latlng1, latlng2, false)
            } else {
                null
            }
        }
    }

}

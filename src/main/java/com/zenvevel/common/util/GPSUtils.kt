/*
 * Opens one of three map apps at a coordinate, or plans a route to it, using VIEW intents with
 * each app's own URI scheme. showMapChooseView is the entry point: getExistMap keeps only the
 * packages that are installed, a dialog shows a button for each of them, and a tap dismisses the
 * dialog and calls either a point launcher or a route launcher, depending on planRoute. Only toBD
 * converts the coordinate first, through gcj02_To_Bd09; the other launchers pass latitude and
 * longitude as given. The only shared state is mapList, whose order ties each index to a dialog
 * button.
 */
package com.zenvevel.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.amap.api.maps.model.LatLng
import com.zenvevel.common.R
import com.zenvevel.common.view.layer.DialogUtil

//GCJ-02国测局坐标-火星坐标(gcj02)

class GPSUtils {

    companion object {
        /**
         * Works in polar form. z is the distance of (longitude, latitude) from the origin and
         * theta is its angle, each nudged by a small sine or cosine term of the other axis; the
         * point is then rebuilt and shifted by fixed offsets. Example: (0, 0) gives z = 0 and
         * theta = 0.000003, so the result is latitude 0.006, longitude 0.0065.
         */
        private fun gcj02_To_Bd09(latLng: LatLng): LatLng {
            val x = latLng.longitude
            val y = latLng.latitude
            val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI)
            val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI)
            val gg_lng = z * Math.cos(theta) + 0.0065
            val gg_lat = z * Math.sin(theta) + 0.006
            return LatLng(gg_lat, gg_lng)
        }

        /**
         * Order matters: showMapChooseView reads indexes 0, 1 and 2 to decide whether to hide
         * btnGD, btnBD and btnTX, so reordering entries would hide the wrong buttons.
         */
        val mapList = arrayListOf<String>("com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map")//高德、百度、腾讯

        /**
         * Builds a new list on each call, holding the installed packages in mapList order; the
         * list is empty when DeviceUtil reports none installed.
         */
        fun getExistMap(context: Context): ArrayList<String> {
            val appList = arrayListOf<String>()
            mapList.forEach {
                if (DeviceUtil.hasInstallApp(context, it)) {
                    appList.add(it)
                }
            }
            return appList
        }

        /**
         * The coordinate goes into dlat/dlon unchanged, with the start fields left empty and dev=0
         * and t=2 fixed in the URI.
         */
        fun toGD(context: Context, latLng: LatLng) {
            //调用高德地图APP进行导航
            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse(
                    "androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=${latLng.latitude}&dlon=${latLng.longitude}&dname=目的地&dev=0&t=2"
                )
            )
            // Lets startActivity work when context is not an Activity, such as an application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun toBD(context: Context, latLng: LatLng) {
            // The Baidu geocoder URI receives the converted latitude,longitude pair, not the one
            // passed in.
            val targetLatLng = gcj02_To_Bd09(latLng)
            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse("baidumap://map/geocoder?location=${targetLatLng.latitude},${targetLatLng.longitude}")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Passes latitude,longitude unconverted as tocoord of a drive route with an empty start.
         */
        fun toTX(context: Context, latLng: LatLng) {
            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=${latLng.latitude},${latLng.longitude}&policy=0&referer=appName")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * @param context
         * @param sourceApplication 第三方调用应用名称
         * @param sid 起点POI
         * @param slat 起点纬度
         * @param slon 起点经度
         * @param sname 起点名称
         * @param did 终点POI
         * @param dlat 终点纬度
         * @param dlon 终点经度
         * @param dname 终点名称
         * @param dev 0坐标未加密，1是加密
         * @param t 驾车0，公交1，步行2，骑行3，
         * @param rideType recommend;1. recommend（推荐）：智能推荐，根据实时路况数据，给出较为合理的骑行路线； 2.fastest（最快）：最快路线，优先保障用户骑行时间； 3.least_elevation（最少爬坡）：最少爬坡路线，优先保障用户骑行坡度；
         *
         * 调用方式二：高德地图路线规划URI接口
         */
        fun toGDRoute(
            context: Context,
            sourceApplication: String = "",
            sid: String = "",
            slat: String = "",
            slon: String = "",
            sname: String = "",
            did: String = "",
            dlat: String,
            dlon: String,
            dname: String = "",
            dev: String = "1",
            t: Int = 0,
            rideType: String = ""
        ) {
            val buffer = StringBuffer("androidamap://route/plan?sourceApplication=")
            buffer.append(sourceApplication).append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dev=").append(dev).append("&t=").append(t)

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(buffer.toString())

            context.startActivity(intent)
        }


        /**
         * @param origin    起点经纬度或地点名称
         * @param destination   终点地址经纬度或地点名称
         * @param mode  交通方式：walking=步行 driving=驾车 transit=公交（注：暂仅支持公交综合查询）
         * @param region    如果上述origin和destination参数为名称时，建议添加region参数
         * @param origin_region 出发地所在市
         * @param destination_region    目的地所在市
         * @param sy    交通方式== transit（指定交通方式换乘策略）：默认是0，代表推荐方案 ; 3：少换乘 ; 4：少步行 ;  5：不坐地铁
         * @param index mode==“transit”（公交方案索引）：返回公交方案数据数组的索引号
         * @param target    终点操作，bd09ll=百度新点地址（百度坐标系，默认值）；gcj02=高德地址（国测局坐标系）
         * @param coord_type    bd09ll（百度坐标系，默认值）;grc02（国测局坐标系）. 注：需与origin、destination坐标系保持一致。
         * */
        fun toBDRoute(
            context: Context,
            origin: String = "",
            destination: String,
            mode: String = "driving",
            region: String = "",
            origin_region: String = "",
            destination_region: String = "",
            sy: String = "",
            index: String = "",
            target: String = "",
            coord_type: String = ""
        ) {
            // Only mode and destination reach the URI; showMapChooseView passes destination as
            // "latitude,longitude".
            val buffer = StringBuffer("baidumap://map/direction?mode=")
            buffer.append(mode).append("&destination=").append(destination)

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(buffer.toString())

            context.startActivity(intent)
        }


        /**
         * @param type  驾车还是步行
         * @param fromName  出发地点
         * @param fromcoord // 出发点坐标
         * @param toName    目的地
         * @param tocoord  // 目的地坐标
         * */
        fun toTXRoute(
            context: Context,
            type: String = "drive",
            fromName: String = "",
            fromcoord: String = "",
            toName: String = "",
            tocoord: String
        ) {
            // Only type and tocoord reach the URI, so with the default type the route is a drive
            // to tocoord.
            val buffer = StringBuffer("qqmap://map/routeplan?type=")
            buffer.append(type).append("&tocoord=").append(tocoord)

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(buffer.toString())

            context.startActivity(intent)
        }

        /**
         * When no supported app is installed, a toast is shown instead of the dialog. planRoute
         * switches every button from the point launchers to the route launchers.
         */
        fun showMapChooseView(context: Context, latLng: LatLng, planRoute: Boolean = false) {
            val appList = getExistMap(context)
            if (appList.isEmpty()) {
                ToastUtil.show(context, "无法检索地图软件，请安装地图软件后再试")
                return
            }
            // Hides each button whose package is missing, so a tap can only reach an app that
            // getExistMap found.
            DialogUtil.getLayer(context, R.layout.dialog_map_choose)
                .bindData { layer ->
                    if (!appList.contains(mapList[0])) layer.getView<View>(R.id.btnGD).visibility = View.GONE
                    if (!appList.contains(mapList[1])) layer.getView<View>(R.id.btnBD).visibility = View.GONE
                    if (!appList.contains(mapList[2])) layer.getView<View>(R.id.btnTX).visibility = View.GONE
                }
                .onClickToDismiss({ _, v ->
                    when (v.id) {
                        R.id.btnGD -> if (planRoute) toGDRoute(context, dlat = "${latLng.latitude}", dlon = "${latLng.longitude}") else toGD(context, latLng)
                        R.id.btnBD -> if (planRoute) toBDRoute(context, destination = "${latLng.latitude},${latLng.longitude}") else toBD(context, latLng)
                        R.id.btnTX -> if (planRoute) toTXRoute(context, tocoord = "${latLng.latitude},${latLng.longitude}") else toTX(context, latLng)
                    }
                }, R.id.btnGD, R.id.btnBD, R.id.btnTX)
                .show()
        }
    }


}

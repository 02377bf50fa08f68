/*
 * Shared keys and settings for the app: string keys for storing and passing user, account,
 * project, permission and push data, fixed coordinates, numeric codes, and page and version
 * endpoints. Next to the constants it holds a few mutable fields for the whole process: project
 * location, city name, home route, status bar height and live weather. Any code can read or write
 * them, they keep their values only while the process lives, and each starts at the default shown.
 */
package com.zenvevel.common.config

import com.amap.api.maps.model.LatLng
import com.amap.api.services.weather.LocalWeatherLiveResult

object Constans {
    const val User = "user"
    const val Account = "account"
    const val Project = "Project"
    const val Organ = "organ"
    const val OrganId = "organ_id_union"
    const val Rsa = "rsa"
    const val Password = "password"
    const val Encryption = "encryption"

    /**
     * This holds the same key string as OrganId, so both names read and write the same stored
     * entry.
     */
    const val LoginOrganId = "organ_id_union"
    const val AccountId = "accountId"
    const val PrjId = "prjid"
    const val ProjectName = "ProjectName"
    const val ProjectOrganIdUnion= "ProjectOrganIdUnion"
    const val AccountLevel = "accountLevel"
    const val AccountProject = "accountProject"

    const val IsDriver = "isDriver"
    const val UserName = "userName"
    const val ProcessTips = "processTips"

    const val BjLat = 39.916527
    const val BjLng = 116.397128
    const val PICTURE_PREVIEW = "PICTURE_PREVIEW" //图片预览

    var projectLatLng:LatLng? = null
    var cityName = ""

    var homePage = "/nav/HomeActivity"


    const val PILE_DECIMAL = 3


    //推送
    const val PUSH_INIT = "PUSH_INIT"
    const val PUSH_OPEN = "PUSH_OPEN"
    const val PUSH_BUTTON = "PUSH_BUTTON"

    /**
     * Stored data is keyed by the literal string, not by the constant's name.
     */
    const val SIGN_NAME = "sing_name"
    const val SIGN_URL = "sign_url"

    const val YSY_KEY = "ysyappkey"
    const val YSY_TOKEN = "ysytoken"


    const val PermissionNodeId = "permission_node_id"
    const val PermissionNodePrj = "permission_node_prj"

    const val SearchPermissionConfig = "SearchPermissionConfig"
    const val SearchWisdomBeamDailyProgressInfoConfig = "SearchWisdomBeamDailyProgressInfoConfig"
    const val SearchProDynamicConfig = "SearchProDynamicConfig"
    const val SearchManagerConfig = "SearchManagerConfig"
    const val REGISTER_PROTOCOL_SIM = "https://portal.example/PMAI/privacy/privacy_sim.html"
    const val REGISTER_USER_PROTOCOL = "https://portal.example/PMAI/privacy/user.html"
    const val REGISTER_USER_PROTOCOL_SIM = "https://portal.example/PMAI/privacy/user_sim.html"
    /**
     * These two are plain vals rather than const, so callers read them at runtime instead of
     * having them inlined.
     */
    val REGISTER_PROTOCOL = "https://portal.example/PMAI/privacy/privacy.html"
    val ABOUT_US = "https://portal.example/PMAI/h5/aboutUs.html"
    const val ABOUT_US_SIM = "https://portal.example/PMAI/html/support/aboutUs.html"
    /**
     * It stays 0 until some code assigns it.
     */
    var status_bar_height: Int = 0//statusBar高度

    const val ISFIRSTINSTALL = "isFirstInstall"//是否第一次安装

    const val VERSION_URL = "https://backend.example/BackstageManagement?op=QueryFrontVersion"
    const val TYPE_PROGRESS = 1//当前进度
    const val TYPE_WEEK_PLAN = 2//下周计划
    const val TYPE_MONTHLY_PLAN = 3//下月计划

    const val TYPE_ADD = "add"//添加
    const val TYPE_EDIT = "edit"//编辑
    const val ACCOUNT_RANGE_TYPE = "account_range_type" //账户范围
    const val ACCOUNT_CHOOSE_CODE = 8111//选择联系人

    //播放器
    const val DEFAULT_VIDEO_WIDTH = 640
    const val DEFAULT_VIDEO_HEIGHT = 360
    /**
     * This evaluates to 900000 at compile time.
     */
    const val DEFAULT_VIDEO_BITRATE = 1000 * 900

    /**
     * The keyboard measurement in the activity lifecycle callbacks reads and writes this key as an
     * integer preference.
     */
    const val KEY_BOARD_HEIGHT = "key_board_height" //软键盘高度

    const val device_token = "device_token"
    /**
     * Because this is a compile-time false, any branch guarded by it never runs.
     */
    const val NEED_JUDGE_BIM_CONFIG = false //是否判断bim文件否存在

    var weatherLiveResult: LocalWeatherLiveResult? = null //城市天气信息

    const val PLATFORM = 4
    const val location = "location"

}

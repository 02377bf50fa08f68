/*
 * Routes a tapped push notification to a screen. onMsgClickDeal checks AppManager's activity list.
 * If the list is empty, or holds only a live IUmengNotifyClickActivity, the app counts as not
 * running, and the home page opens with the raw JSON as "pushMsg". Otherwise the payload is parsed
 * into a MsgE and passed to handle, which routes by module_eng_union: listed safety names go to
 * handleSafe2, three device names go to handleDevice, and the rest go to the path of a
 * ModuleUtil.MsgConfig entry. Parse failures end on the home page, and routing failures in handle
 * end with no navigation.
 */
package com.zenvevel.common.util

import android.content.Context
import android.text.TextUtils
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.ModuleUtil
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.mvp.ui.activity.IUmengNotifyClickActivity
import com.jess.arms.integration.AppManager
import org.json.JSONObject

class MsgUtil {
    companion object {


        fun onMsgClickDeal(context: Context, json: JSONObject?) {
            // Set before any branch, so every home-page fallback below opens the same route,
            // whatever value the shared Constans field held before.
            Constans.homePage = "/nav/HomeActivity"
            if (AppManager.getAppManager().activityList.size > 0) {
                //判断接收到消息 处于 什么状态
                if(AppManager.getAppManager().activityList.size == 1 &&
                    AppManager.getAppManager().activityClassIsLive(IUmengNotifyClickActivity::class.java)){
                    AppLog.e("没有存活1")
                    if (json == null) {
                        NavigateUtil.navigation(context, Constans.homePage)
                    } else {
                        // The payload goes to the home page unparsed as the "pushMsg" extra;
                        // parsing into MsgE happens only on the running-app path.
                        NavigateUtil.newIntent(Constans.homePage)
                            .putExtra("pushMsg", json.toString())
                            ?.navigation()
                    }
                }else {
                    //App 在运行状态中，推送消息只需要跳转出指定界面业务，这里走 handle() 进行跳转
                    if (json == null) {
                        // With no payload, a running app shows the message home rather than the
                        // main home page.
                        NavigateUtil.navigation(context, "/msg/HomeActivity")
                    } else {
                        try {
                            AppLog.e("推送消息：$json")
                            // Payloads come in two shapes: wrapped, as {"body":{"custom":{...}}},
                            // or flat, with the fields at the top level.
                            val msgE = if (json.has("body")) {
                                //推送消息体位于 body.custom
                                json.getJSONObject("body")
                                    .getJSONObject("custom")
                            } else {
                                json
                            }?.run {
                                // getInt and getString throw JSONException when a key is missing,
                                // so a payload lacking msg_type, module_eng_union or msg_ext ends
                                // in the catch below and opens the home page.
                                val msg_type = getInt("msg_type")
                                val module_eng_union =
                                    getString("module_eng_union")
                                val msg_ext = getString("msg_ext")
                                // msg_type must be present for parsing to succeed, yet routing
                                // below reads only module_eng_union and msg_ext from this object.
                                MsgE(module_eng_union = module_eng_union, msg_ext = msg_ext, msg_type = msg_type)
                            }
                            // A message without a module name cannot be routed, so it falls back
                            // to the home page.
                            if (msgE!!.module_eng_union.isNullOrBlank()) {
                                NavigateUtil.navigation(context, Constans.homePage)
                            } else {
                                handle(context, msgE)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppLog.e("json转实体类失败")
                            NavigateUtil.navigation(context, Constans.homePage)
                        }
                    }
                }
            } else {
                AppLog.e("没有存活2")
                if (json == null) {
                    NavigateUtil.navigation(context, Constans.homePage)
                } else {
                    NavigateUtil.newIntent(Constans.homePage)
                        .putExtra("pushMsg", json.toString())
                        ?.navigation()
                }
            }
        }


        /**
         * 根据msgE触发跳转
         */
        fun handle(context: Context?, msg: MsgE?) {
            // A null context ends the call without navigating or logging.
            context ?: return
            if (msg == null) {
                NavigateUtil.navigation(context, "/msg/HomeActivity")
                return
            }
            try {
                 // Each name here is routed by handleSafe2, and the return keeps these names out
                 // of the MsgConfig lookup below.
                 when (msg.module_eng_union) {
                    "SafeRectify", "SafeRectifyFine",//安全-检查问题
                    "SafeDailyInspection", "SafeDailyInspectionFine",//安全-安全巡检
                    "SafeEducationAndInspection",//安全-安全教育
                    "SafePreClassEducation", "SafePreClassEducationFine",//安全-班前教育
                    "IoTLeakageProtect",//安全-IoT设备预警
                    -> {
                        AppLog.e("跳转安全1")
                        handleSafe2(context, msg)
                        return//不走下方逻辑，直接返回
                    }

                }

                //设备，不走下方逻辑，直接返回
                if ( msg.module_eng_union == "ApproachMaintenance"//设备-新增维修文件
                    || msg.module_eng_union == "ApproachPreserve"//设备-新增保养
                    || msg.module_eng_union == "ApproachDailyJob"//设备-新增日常工作（点检）
                ) {
                    handleDevice(context, msg)
                    return
                }

                // Applyment and Apply/Lease map to fixed entries. Any other name is upper-cased
                // and looked up, e.g. "xyzModule" becomes valueOf("XYZMODULE"). A name with no
                // matching constant throws IllegalArgumentException, which the catch below logs,
                // so the tap opens nothing.
                val msgConfig = if (msg.module_eng_union == "Applyment") {//领用
                    ModuleUtil.MsgConfig.valueOf(ModuleUtil.MsgConfig.APPLYMENTAPPROVAL.name)
                } else if (msg.module_eng_union == "Apply" || msg.module_eng_union == "Lease") {//进出场 租赁
                    ModuleUtil.MsgConfig.valueOf(ModuleUtil.MsgConfig.APPLYAPPROVAL.name)
                } else {
                    ModuleUtil.MsgConfig.valueOf(msg.module_eng_union.uppercase())
                }
                // TextUtils.isDigitsOnly returns true for an empty string, so a blank msg_ext is
                // checked first and falls back to 0. A digit string longer than Int range still
                // throws here; the catch below then only logs and no page opens.
                val id = if (!msg.msg_ext.isNullOrBlank() && TextUtils.isDigitsOnly(msg.msg_ext)) {
                    msg.msg_ext.toInt()
                } else {
                    0
                }

                // cancel_id repeats the id only for OALeaveCancel. Apply and Lease both map to
                // APPLYAPPROVAL, so the type extra is what tells them apart on the opened page.
                // The extra value is added only when the config's extra is non-blank, and is_msg
                // is always true.
                NavigateUtil.newIntent(msgConfig.path)
                    .putExtra("id", id)
                    .apply {
                        if (msg.module_eng_union == "OALeaveCancel") {
                            putExtra("cancel_id", id)
                        }
                    }.apply {
                        if (msg.module_eng_union == "Apply" ||
                            msg.module_eng_union == "Lease") {
                            putExtra("type", msg.module_eng_union)
                        }
                    }
                    .apply {
                         if(msgConfig.extra.isNotBlank()){
                             putExtra("extra", msgConfig.extra)
                         }
                    }
                    .apply { AppLog.e(msg.toString()) }
                    .putExtra("msg_ext", msg.msg_ext)
                    .putExtra("is_msg", true)
                    ?.navigation(context)
            } catch (e: Exception) {
                // This also catches a NumberFormatException from the id parsing in handleSafe2 and
                // handleDevice, since both run inside this try.
                e.printStackTrace()
                AppLog.e("未匹配到跳转项")
            }
        }

        //处理 Safe2 拥有的跳转页面
        private fun handleSafe2(context: Context, msg: MsgE) {
            var aPath = PermissionOperateUtil.ModuleParentEng.NOT_JUDGE
            // "error" marks an unmatched name. handle calls this only with the names listed here,
            // so the else branch guards against the two lists drifting apart.
            val path = when (msg.module_eng_union) {
                "SafeRectify", "SafeRectifyFine" //安全-检查问题
                -> {
                    "/safe2/RectificationDetailActivity" //整改详情
                }
                "SafeDailyInspection"//安全-安全巡检
                -> {
                    aPath = PermissionOperateUtil.ModuleParentEng.SafeDailyInspection
                    "/safe2/InspectionAddActivity"
                }
                "SafeDailyInspectionFine", "SafeEducationAndInspection", "SafePreClassEducationFine"
                -> {
                    "/safe2/NotReportTipActivity"
                }
                "SafePreClassEducation"//安全-班前教育
                -> {
                    aPath = PermissionOperateUtil.ModuleParentEng.SafePreClassEducation
                    "/safe2/AddEducationActivity"//班前教育
                }
                "IoTLeakageProtect"//安全-IoT设备预警
                -> {
                    "/leakage/LeakageWarnActivity"//漏电预警
                }
                else -> "error"
            }
            if ("error" == path) {
                return
            }
            val id = msg.msg_ext
            // Only all-digit text is parsed, otherwise the id is 0: "42" gives 42, while "4a2" or
            // "" gives 0. A value too long for Int throws, and the exception reaches handle's
            // catch.
            val i = if (id != null && !id.isBlank() && TextUtils.isDigitsOnly(msg.msg_ext)) {
                msg.msg_ext.toInt()
            } else
                0

            // Leakage warnings get the same extras as the other safety pages, plus msgType fixed
            // at 1.
            if (msg.module_eng_union == "IoTLeakageProtect") {//漏电预警
                NavigateUtil.newIntent(path)
                    .putExtra("module", msg.module_eng_union)
                    .putExtra("time", msg.msg_time)
                    .putExtra("content", msg.msg)
                    .putExtra("title", msg.msg_title)
                    .putExtra("msg_id", msg.msg_id)//消息ID
                    .putExtra("msg_ext", msg.msg_ext)
                    .putExtra("msgType", 1)
                    .putExtra("id", i)//上级Id
                    ?.navigation(context)
            } else {//安全教育、班前教育、安全巡检、整改通知
                // The id extra carries the parsed msg_ext, and msg_ext is also passed as the raw
                // string.
                NavigateUtil.newIntent(path)
                    .putExtra("module", msg.module_eng_union)
                    .putExtra("time", msg.msg_time)
                    .putExtra("content", msg.msg)
                    .putExtra("title", msg.msg_title)
                    .putExtra("msg_id", msg.msg_id)//消息ID
                    .putExtra("msg_ext", msg.msg_ext)
                    .putExtra("id", i)//上级Id
                    ?.navigation(context)
            }
        }

        //处理 Device 拥有跳转页面
        private fun handleDevice(context: Context, msg: MsgE) {
            // Every device message opens the same device page; only strPosition differs by module.
            // An unknown name sets path to "error", so nothing opens.
            var path = "/device/DeviceInfoActivity"
            val strPosition: String
            when (msg.module_eng_union) {
                "ApproachPreserve" -> {//设备-新增保养
                    strPosition = "保养记录"
                }
                "ApproachMaintenance" -> {//设备-新增维修文件
                    strPosition = "维修记录"
                }
                "ApproachDailyJob" -> {//设备-新增日常工作（点检）
                    // Daily-job messages send an empty strPosition, the same value the
                    // unknown-name branch sets.
                    strPosition = ""
                }
                else -> {
                    strPosition = ""
                    path = "error"
                }

            }
            if ("error" == path) return
            val id = msg.msg_ext
            // msg_ext holds the id sent as deviceId; a blank or non-numeric value gives 0, and an
            // all-digit value beyond Int range throws into handle's catch.
            val i = if (id != null && !id.isBlank() && TextUtils.isDigitsOnly(msg.msg_ext)) {
                msg.msg_ext.toInt()
            } else {
                0
            }

            NavigateUtil.newIntent(path)
                .putExtra("deviceId", i)
                .putExtra("strPosition", strPosition)
                ?.navigation(context)
        }
    }
}

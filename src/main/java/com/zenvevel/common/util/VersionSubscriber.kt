/*
 * Subscriber that takes a list of VersionE entries and calls onNextCallback with the first entry
 * that should prompt an upgrade. An entry qualifies when StringUtil.compareVersion reports the
 * installed version name as lower than its front_version and its update_time is earlier than the
 * current time. Errors go to the RxErrorHandler.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.view.entity.VersionE
import com.jess.arms.utils.DeviceUtils

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class VersionSubscriber(
    private val companion: CommonRequestUtils.Companion,
    private val context: Context,
    val onNextCallback: (VersionE) -> Unit,
    handler: RxErrorHandler) :
    ErrorHandleSubscriber<Any>(handler) {

    override fun onNext(t: Any) {
        // Unchecked cast; after it the smart cast routes the call to the list overload below.
        t as MutableList<VersionE>
        onNext(t)
    }

    fun onNext(t: MutableList<VersionE>) {
        val dateServer = TimeUtil.getToday("yyyy-MM-dd HH:mm:ss")
        for (v in t){
            val dateLocal = DeviceUtils.getVersionName(context)
            // The server list is scanned in order and stops at the first match, so the callback
            // fires at most once and never for an empty list. update_time is compared against the
            // current time formatted as "yyyy-MM-dd HH:mm:ss".
            if(StringUtil.compareVersion(dateLocal, v.front_version) < 0 && v.update_time < dateServer){//如果本地版本号比线上版本号低 并且 更新时间早于当前时间 则提示升级
                onNextCallback(v)//升级
                break
            }
        }
    }
}

/*
 * Singleton handler that logs the message of a failed long-image share.
 */
package com.zenvevel.common.view.layer

import com.zenvevel.common.util.AppLog

//分享图片失败
object ShareErrorCallback : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLog.e("长图失败->${e.message}")
    }
}

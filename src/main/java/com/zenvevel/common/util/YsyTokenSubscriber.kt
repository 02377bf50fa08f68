/*
 * Saves the token and app key of each received MonitorTokenE through DataHelper, then passes the
 * app key to the callback.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.view.entity.MonitorTokenE
import com.jess.arms.utils.DataHelper

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class YsyTokenSubscriber(val context: Context, private val callback: ((String) -> Unit), rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<MonitorTokenE>(rxErrorHandler) {

    override fun onNext(t: MonitorTokenE) {
        DataHelper.setStringSF(context, "ysyappkey", t.token_app_key)
        DataHelper.setStringSF(context, "ysytoken", t.token)
        // The writes come first; the callback receives the app key, not the token.
        callback.invoke(t.token_app_key)
    }
}

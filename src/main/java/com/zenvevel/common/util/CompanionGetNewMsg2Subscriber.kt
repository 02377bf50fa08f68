/*
 * Turns the new-message response into a has-messages flag plus its total count.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.NetListExt
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CompanionGetNewMsg2Subscriber(private val companion: CommonRequestUtils.Companion, private val onNextCallback: (Boolean, Int) -> Unit,
                                    private val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<NetListExt<Any>>(rxErrorHandler) {
    override fun onNext(t: NetListExt<Any>) {
        // Example: total_count 3 gives callback(true, 3), while 0 or a negative count gives false
        // with that same count.
        val count = t.total_count
        onNextCallback(count > 0, count)
    }

    /**
     * There is no super call, so the RxErrorHandler never receives these errors.
     */
    override fun onError(t: Throwable) {
        // Errors are silently ignored
    }
}

/*
 * Reduces a staff-worker list response to its total_count field, not the size of its result list,
 * and passes that number to the callback; failures go to the base's RxErrorHandler.
 */
package com.zenvevel.common.util

import android.content.Context

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.QueryStaffWorkerE

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class WorkerCountSubscriber(private val callback: ((Int) -> Unit), val context: Context, rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<NetListExt<QueryStaffWorkerE>>(rxErrorHandler) {

    override fun onNext(t: NetListExt<QueryStaffWorkerE>) {
        callback.invoke(t.total_count)
    }
}

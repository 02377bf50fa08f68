/*
 * RxErrorHandler subscriber for a DownFlatMap stream: progress is passed on as it arrives, and
 * completion or failure first clears the url through FileDownUtil's removeTask.
 */
package com.zenvevel.common.util

import android.content.Context
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.io.File

/**
 * Follows one download: progress goes to the listener, the end hands it the file; a failure drops the
 * partial file so a later try starts afresh. Either way the url is no longer in flight.
 */
class DownObserver(
    private val companion: FileDownUtil.Companion,
    private val callback: FileDownUtil.DownListener?,
    private val url: String,
    private val target: File,
    private val context: Context,
    rxErrorHandler: RxErrorHandler
) : ErrorHandleSubscriber<FileDownUtil.DownEntity>(rxErrorHandler) {

    override fun onNext(t: FileDownUtil.DownEntity) {
        // A null listener still lets the download run; its events are simply not reported.
        callback?.downProgress(t.progress, t.curSize, t.allSize)
    }

    override fun onComplete() {
        companion.removeTask(url)
        callback?.downComplete(target)
    }

    override fun onError(t: Throwable) {
        // super.onError lets RxErrorHandler handle the failure before the cleanup below.
        super.onError(t)
        companion.removeTask(url)
        target.delete()
        callback?.downError()
    }
}

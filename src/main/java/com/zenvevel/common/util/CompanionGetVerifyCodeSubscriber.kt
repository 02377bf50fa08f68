/*
 * Reports the outcome of the verification-code request: success shows a fixed confirmation toast,
 * and failure first runs the usual RxErrorHandler handling.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.ServerException
import com.zenvevel.common.base.ServerStatus
import com.zenvevel.common.view.entity.VerifyE
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CompanionGetVerifyCodeSubscriber(private val companion: CommonRequestUtils.Companion, private val context: Context, private val onErrorCallback: (() -> Unit)?,
                                       rxErrorHandler: RxErrorHandler) : ErrorHandleSubscriber<VerifyE>(rxErrorHandler) {
    override fun onNext(t: VerifyE) {
        ToastUtil.show(context, "验证码发送成功")
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        // Only a ServerException with status UNREGISTER triggers onErrorCallback, and only when
        // one was supplied; other errors end after the shared handling.
        if (t is ServerException && t.serverStatus == ServerStatus.UNREGISTER)
            onErrorCallback?.invoke()
    }
}

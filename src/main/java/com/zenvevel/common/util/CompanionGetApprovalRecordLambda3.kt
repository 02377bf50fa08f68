/*
 * Subscriber for the approval-record request that passes each emitted ApprovalRecord2 list
 * straight to the caller's callback. Errors go through the inherited ErrorHandleSubscriber
 * handling with the supplied RxErrorHandler.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.view.entity.ApprovalRecord2
import com.jess.arms.mvp.IView
import kotlin.jvm.internal.Ref
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CompanionGetApprovalRecordLambda3(rxErrorHandler: RxErrorHandler, private val companion: CommonRequestUtils.Companion, private val request: Ref.ObjectRef<*>, private val view: IView,
                                        private val onNextCallback: (List<ApprovalRecord2>) -> Unit,
                                        private val context: Context): ErrorHandleSubscriber<List<ApprovalRecord2>>(rxErrorHandler) {
    /**
     * The list is forwarded unchanged, including when it is empty.
     */
    override fun onNext(t: List<ApprovalRecord2>) {
        onNextCallback.invoke(t)
    }
}

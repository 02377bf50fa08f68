/*
 * Turns subscription to the approval-record request into a loading indicator: when RxJava hands
 * over the Disposable, the view is told to show loading.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.view.entity.ApprovalRecord2
import com.jess.arms.mvp.IView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class CompanionGetApprovalRecordLambda1<T>(private val companion: CommonRequestUtils.Companion, private val request: Ref.ObjectRef<*>, private val view: IView,
                                                    private val onNextCallback: (List<ApprovalRecord2>) -> Unit,
                                                    private val context: Context) : Consumer<Disposable> {
    /**
     * The Disposable argument is not read, so a null value has no effect.
     */
    override fun accept(t: Disposable?) {
        view.showLoading()
    }
}

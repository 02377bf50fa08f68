/*
 * Shows the view's loading indicator when the Process2 request is subscribed; the Disposable
 * argument is not read, so it may be null.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class CompanionGetProcess2Lambda1<T>(private val request: Ref.ObjectRef<*>, private val view: IView) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        view.showLoading()
    }
}

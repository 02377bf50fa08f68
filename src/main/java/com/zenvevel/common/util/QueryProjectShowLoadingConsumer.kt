/*
 * Shows the view's loading indicator each time a Disposable arrives, null included, without using
 * the Disposable or the request reference.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class QueryProjectShowLoadingConsumer<T>(val request: Ref.ObjectRef<*>, val view: IView) : Consumer<Disposable> {

    override fun accept(t: Disposable?) {
        view.showLoading()
    }
}

/*
 * Consumer of a Disposable, the shape doOnSubscribe expects, that shows the IView's loading
 * indicator and ignores the Disposable.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class ShowApprovalLoading<T>(private val request: Ref.ObjectRef<*>, private val view: IView) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        view.showLoading()
    }
}

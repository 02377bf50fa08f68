/*
 * Consumer of a Disposable, the shape doOnSubscribe expects, that calls showLoading on the IView.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowVersionLoading<T>(private val iView: IView) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        iView.showLoading()
    }
}

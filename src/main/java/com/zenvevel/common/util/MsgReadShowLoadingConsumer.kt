/*
 * Shows the view's loading indicator whenever it receives a Disposable, ignoring the Disposable
 * itself.
 */
package com.zenvevel.common.util

import com.jess.arms.mvp.IView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MsgReadShowLoadingConsumer<T>(val iView: IView) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        iView.showLoading()
    }
}

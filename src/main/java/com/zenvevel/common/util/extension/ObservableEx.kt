/*
 * Subscribes an Observable through an ErrorHandleSubscriber built on the given RxErrorHandler, so
 * that only onNext needs writing. The second overload also routes errors to the caller.
 */
package com.zenvevel.common.util.extension

import com.jess.arms.integration.IRepositoryManager
import io.reactivex.Observable
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

fun <T> Observable<T>.next(e: RxErrorHandler, block: (T) -> Unit) {
    this.subscribe(object : ErrorHandleSubscriber<T>(e) {
        override fun onNext(t: T) {
            block(t)
        }
    })
}

fun <T> Observable<T>.next(e: RxErrorHandler, block: (T) -> Unit, errorBlock: (Throwable) -> Unit) {
    this.subscribe(object : ErrorHandleSubscriber<T>(e) {
        override fun onNext(t: T) {
            block(t)
        }

        // This override replaces the subscriber's own onError and does not call super, so
        // errorBlock alone sees the error.
        override fun onError(t: Throwable) {
            errorBlock(t)
        }
    })
}

/**
 * reified lets callers write api<Service>() without passing a Class.
 */
inline fun <reified T> IRepositoryManager.api(): T {
    return this.obtainRetrofitService(T::class.java)
}

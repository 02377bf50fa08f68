/*
 * Runs a callback once after a delay or repeatedly at a fixed period, using RxJava, with every
 * delivery on the Android main thread. Each start stores its subscription in mDisposable, and
 * intervals also go into the intervals composite. cancel disposes the latest handle and clears
 * every interval. Errors in any observer call cancel, which stops all running intervals, not only
 * the failing one.
 */
package com.zenvevel.common.util

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RxTimer {

    /**
     * This is public, so callers can read or dispose the latest subscription directly.
     */
    var mDisposable: Disposable? = null

    // Every interval started here: an interval never ends by itself, so none may be lost when a
    // later start overwrites mDisposable.
    private val intervals = CompositeDisposable()

    //取消订阅
    fun cancel() {
        // Stops the most recently started timer and every interval.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        // clear disposes the held intervals but keeps the composite usable, so intervals started
        // after cancel are still tracked.
        intervals.clear()
    }

    //延时执行一次
    fun timer(time: Long = 2000L, next: IRxNext? = null) {
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            // Completion disposes this timer's own subscription, not whichever subscription
            // mDisposable holds by then.
            private var ownDisposable: Disposable? = null

            override fun onSubscribe(d: Disposable) {
                // Each new timer or interval overwrites this handle; an earlier one-shot timer
                // still fires and can no longer be cancelled through this object.
                ownDisposable = d
                mDisposable = d
            }

            override fun onNext(t: Long) {
                // With no callback the timer still runs and fires, but does nothing.
                next?.doNext(t)
            }

            override fun onError(e: Throwable) {
                cancel()
            }

            override fun onComplete() {
                ownDisposable?.dispose()
            }
        })
    }

    //延时执行一次
    fun timer(time: Long = 2000L, next: () -> Unit) {
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            private var ownDisposable: Disposable? = null

            override fun onSubscribe(d: Disposable) {
                ownDisposable = d
                mDisposable = d
            }

            override fun onNext(t: Long) {
                next.invoke()
            }

            override fun onError(e: Throwable) {
                cancel()
            }

            override fun onComplete() {
                ownDisposable?.dispose()
            }
        })
    }

    //按间隔重复执行
    fun interval(time: Long, next: IRxNext? = null) {
        // Observable.interval never completes, so this runs until cancel or an error. With time
        // 1000, doNext receives 0, 1, 2 at about 1 s, 2 s and 3 s.
        Observable.interval(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {

            override fun onSubscribe(d: Disposable) {
                mDisposable = d
                intervals.add(d)
            }

            override fun onNext(t: Long) {
                next?.doNext(t)
            }

            override fun onError(e: Throwable) {
                cancel()
            }

            override fun onComplete() {
                cancel()
            }
        })
    }


    //按间隔重复执行 结束或出错时回调onFinish
    fun interval(time: Long, onFinish: (() -> Unit)? = null, onNext: (Long) -> Unit) {
        // onFinish runs only on error, because an interval never completes by itself and disposal
        // through cancel calls neither onError nor onComplete.
        Observable.interval(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {

            override fun onSubscribe(d: Disposable) {
                mDisposable = d
                intervals.add(d)
            }

            override fun onNext(t: Long) {
                onNext.invoke(t)
            }

            override fun onError(e: Throwable) {
                cancel()
                onFinish?.invoke()
            }

            override fun onComplete() {
                cancel()
                onFinish?.invoke()
            }
        })
    }


    //延时后按间隔重复执行
    fun interval(delay: Long, time: Long, next: () -> Unit) {
        // The first tick comes after delay and later ones every time. With delay 500 and time
        // 1000, ticks come at 0.5 s, 1.5 s and 2.5 s. The tick count is not passed to next.
        Observable.interval(delay, time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {

            override fun onSubscribe(d: Disposable) {
                mDisposable = d
                intervals.add(d)
            }

            override fun onNext(t: Long) {
                next.invoke()
            }

            override fun onError(e: Throwable) {
                cancel()
            }

            override fun onComplete() {
                cancel()
            }
        })
    }

    /**
     * doNext receives the emitted value: 0 for a timer, and the running tick count starting at 0
     * for an interval.
     */
    interface IRxNext {
        fun doNext(time: Long)
    }
}

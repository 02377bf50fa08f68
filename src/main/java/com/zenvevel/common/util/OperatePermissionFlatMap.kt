/*
 * flatMap function for the permission request: apply returns the given Observable itself, so
 * subscribing to the result subscribes to that request with no operators added.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.view.entity.OperatePermissionResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Turns the prepared permission request into the request that runs. No copy of an answer is kept
 * between calls, so every call, refresh or not, asks the server.
 */
class OperatePermissionFlatMap(private val context: Context, private val refresh: Boolean) :
    Function<Observable<OperatePermissionResponse>, ObservableSource<OperatePermissionResponse>> {
    /**
     * Items and errors pass through untouched.
     */
    override fun apply(t: Observable<OperatePermissionResponse>): ObservableSource<OperatePermissionResponse> = t
}

/*
 * Rx map functions for list answers: one passes a page's items on, the other passes only its first
 * item.
 */
package com.zenvevel.common.base

import io.reactivex.functions.Function

/**
 * Takes the items of a list answer.
 */
class NetListExtFunc<T> : Function<NetListExt<T>, List<T>> {
    override fun apply(t: NetListExt<T>): List<T> = t.result
}

/**
 * Takes the first item of a list answer; an empty list is a ServerException.
 */
class NetAnyFunc<T> : Function<NetListExt<T>, T> {
    /**
     * An empty page ends the stream in an error instead of emitting.
     */
    override fun apply(t: NetListExt<T>): T =
        t.result.firstOrNull() ?: throw ServerException(ServerStatus.NO_SERVER, "返回数据为空")
}

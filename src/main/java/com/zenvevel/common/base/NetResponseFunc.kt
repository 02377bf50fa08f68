/*
 * Unwraps a server response in an RxJava map step: a nonzero state or a null ext throws
 * ServerException, and otherwise the ext payload is returned.
 */
package com.zenvevel.common.base

import io.reactivex.functions.Function

class NetResponseFunc<T> : Function<NetResponse<T>, T?> {
    override fun apply(t: NetResponse<T>): T? {
        return when {
            t.state != 0 -> {
                val ex = ServerException(matchServerState(t),
                    if (t.message.isEmpty()) "server state：error" else t.message)
                throw ex
            }

            t.ext == null -> {
                throw ServerException(ServerStatus.NO_SERVER, "返回数据为空")
            }

            else -> t.ext
        }
    }
}

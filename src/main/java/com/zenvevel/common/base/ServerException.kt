/*
 * Runtime exception that carries a ServerStatus and its message, which is also passed to
 * RuntimeException.
 */
package com.zenvevel.common.base

class ServerException : RuntimeException {
    val serverStatus: ServerStatus
    val msg: String

    constructor(serverStatus: ServerStatus, msg: String = "服务器返回异常") : super(msg) {
        this.serverStatus = serverStatus
        this.msg = msg
    }
}

package com.zenvevel.common.base

/**
 * status holds the numeric code each constant is tied to; NetResponseFunc treats only state 0 as
 * success.
 */
enum class ServerStatus(val status: Int) {
    OK(0),//OK
    ERROR(1),//return code is error
    ERROR_PARAMAR(2),//invalid param
    NO_SERVER(4),//server has error
    UNLOGIN(5),//unlogin
    UNKNOWN(-1),
    APIHASNOT(-2),
    UNREGISTER(7)//注册错误

}

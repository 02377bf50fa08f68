/*
 * Enum table of message modules: each value's name is the lookup key, and its path is the detail
 * route.
 */
package com.zenvevel.common.config

/**
 * Modules a message can open: each names the route of its detail page and an extra handed on to it
 * (blank for none). MsgUtil finds the entry by the message's module name in upper case.
 */
object ModuleUtil {
    enum class MsgConfig(val path: String, val extra: String = "") {
        APPLYMENTAPPROVAL("/material/ApplymentApprovalActivity"),//物资领用
        APPLYAPPROVAL("/device/ApplyApprovalActivity")//设备进出场、租赁
    }
}

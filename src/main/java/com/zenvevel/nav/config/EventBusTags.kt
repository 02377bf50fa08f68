/*
 * Holds event-bus tag constants that senders and receivers must match exactly.
 */
package com.zenvevel.nav.config

object EventBusTags {
    //通过@Tag的名字确定最终是哪个方法接收消息
    const val EVALUATE_SUC = "evaluate_suc"
}

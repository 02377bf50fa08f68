package com.zenvevel.nav.entity

import java.math.BigDecimal

/**
 * Container that only groups nested data classes; it has no state of its own, so each nested class
 * is created directly. Measurements are kept as BigDecimal rather than Double, which keeps decimal
 * lengths and totals exact when they are compared or summed.
 */
class Entity {

    /**
     * 超前预测详情
     */
    data class TunnelGeologyPredictSituationE(
        val predict_situation_id: Int,
        val predict_situation_predict_id_un: Int,
        val predict_situation_result: String,
        val predict_situation_advice: String,
        val predict_situation_rock_dst: String,
        val predict_situation_rock_src: String,
        val predict_situation_warn_length: BigDecimal,
        val predict_situation_disasters: String,
        val predict_situation_start: String,
        val predict_situation_end: String,
        val predict_situation_length: BigDecimal,
        val predict_situation_warn_switch: Int
    )

    /**
     * 单桥进度
     */
    data class BridgeAvgProgress(
            val sub_unit_id: Int,
            val sub_unit_time_e: Long,
            val sub_unit_name: String,
            val sub_proj_pile_length: BigDecimal,
            val will_end_date: String,
            val now_total_num: BigDecimal,
            val last_total_num: BigDecimal,
            val total_process_num: BigDecimal,
            val total_num: BigDecimal,
            val left_num: BigDecimal,
            val build_list: List<BridgeBuildE>
    )
}

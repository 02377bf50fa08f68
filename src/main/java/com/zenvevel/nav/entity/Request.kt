/*
 * Defines immutable request-parameter holders, one nested data class per query or upload, each
 * carrying filter fields, identifiers and paging values that callers fill through named arguments
 * and defaults. Nothing here computes or validates; callers build an instance, may derive variants
 * with copy, and pass it on. Most list queries share a paging pair where page defaults to -1 and
 * page_size to 20, while the geology prediction query defaults page_size to 1. Three statistics
 * requests make every field nullable with null defaults, so an unset field stays distinct from
 * zero, unlike the Int fields elsewhere that default to 0.
 */
package com.zenvevel.nav.entity

import java.math.BigDecimal

/**
 * Has no state or members of its own and serves only as a namespace, so each holder is written as
 * Request.RName. Fields without defaults must be passed on construction: sub_unit_id in
 * RProgressUnity, organ_node in RSubUnit, both fields of RTunnelGeologyPredictSituation without
 * paging defaults, and every field of RSafeDay, RTunnelSubUnitAvgProgress,
 * RTunnelDailyRecordDetailNextRock and RBridgeSubUnitAvgProgress. Time bounds are Long in
 * RProgressUnity but Int in RTunnelProgressRule and RSprayMixingRank, so values need conversion
 * between them. The comment score and prediction range use BigDecimal, while zt_entry_ids and
 * pic_base_64 are plain Strings defaulting to empty.
 */
class Request {

    //生产统计
    data class RProgressUnity(
        val unit_proj_id: Int = 0,
        val unit_project_id: Int = 0,
        val sub_unit_id: Int,
        val start_time: Long = 0L,
        val end_time: Long = 0L,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //我的实验室-试验人员（试验员、焊工、持证上岗）
    data class RUserLabour(
        val labour_id: Int = 0,
        val search_key: String = "",
        val need_match: Int? = null,
        val match_x: Double? = null,
        val match_y: Double? = null,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //我的实验室-火工品
    data class RUserMaterial(
        val material_supply_id: Int? = null,
        val search_key: String = "",
        val need_match: Int? = null,
        val match_x: Double? = null,
        val match_y: Double? = null,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //我的实验室-检定设备（仪器&设备）
    data class RUserEqu(
        val equ_supply_id: Int? = null,
        val search_key: String = "",
        val need_match: Int? = null,
        val match_x: Double? = null,
        val match_y: Double? = null,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //我的实验室-试验项目大类
    data class RLoop2(
        val organ_node: Int? = null,
        val configuration_sub_unit_id_un: Int? = null,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //我的收藏
    data class RStarInfo(
        val comment_meld_main_type: Int = 0,
        val comment_meld_main_id_un: Int = 0
    )

    //点评信息列表
    data class RCommentList(
        val comment_type: Int = 0,
        val comment_main_id_un: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //部门子节点
    data class RSubUnit(
        val organ_node: Int,

        val page: Int = -1,
        val page_size: Int = 20
    )

    //进尺日均值、单循环平均进尺
    data class RWeekValueStatisticsSummary(
        val month: Int? = null,
        val month_end: Int? = null,
        val page: Int? = null,
        val page_size: Int? = null,
        val query_type: Int? = null,
        val week_num: Int? = null
    )

    //隧道工序进展
    data class RTunnelProgressRule(
        val end_time: Int? = null,
        val organ_id: Int? = null,
        val organ_ids: String? = null,
        val organ_node: Int? = null,
        val organ_not_type_node: String? = null,
        val organ_search: String? = null,
        val organ_type_node: String? = null,
        val page: Int? = null,
        val page_size: Int? = null,
        val start_time: Int? = null,
        val sub_unit_id: Int? = null,
        val unit_proj_id: Int? = null,

        val query_type: Int? = null
    )

    //工点喷浆机排名
    data class RSprayMixingRank(
        val end_time: Int? = null,
        val organ_id: Int? = null,
        val organ_ids: String? = null,
        val organ_node: Int? = null,
        val organ_not_type_node: String? = null,
        val organ_search: String? = null,
        val organ_type_node: String? = null,
        val page: Int? = null,
        val page_size: Int? = null,
        val query_type: Int? = null,
        val start_time: Int? = null,
        val sub_unit_id: Int? = null
    )

    //安全天数
    data class RSafeDay(val daily_record_sub_unit_id_un: Int)

    //今日洞内人数
    data class RCurrentlyInTheHole(
        val sub_project_id_union: Int = 0,
        val query_day: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //隧道月均进尺
    data class RTunnelSubUnitAvgProgress(val unit_proj_id_union: Int, val sub_unit_id: Int)

    //岩性
    data class RTunnelDailyRecordDetailNextRock(val unit_id_un: Int, val sub_unit_id: Int)

    //预测地质情况
    data class RTunnelGeologyPredictSituation(
        val predict_situation_range: BigDecimal, val sub_unit_id: Int,
        val page: Int = -1,
        val page_size: Int = 1
    )

    //桥梁本月累计完成工程量
    data class RBridgeSubUnitAvgProgress(
        val d_r_d_sub_unit_id_un: Int
    )

    //点评条目列表
    data class RZTEntryList(
        val entry_point: Int = 0,
        val entry_type: Int = 0,
        val page: Int = -1,
        val page_size: Int = 20
    )

    //上传点评信息
    data class RUploadZTComment(
        val comment: String = "",
        val comment_type: Int = 0,
        val comment_main_id_un: Int = 0,
        val comment_score: BigDecimal = BigDecimal(0),
        val comment_sub_account_name: String = "",
        val zt_entry_ids: String = "",
        val pic_base_64: String = ""
    )
}

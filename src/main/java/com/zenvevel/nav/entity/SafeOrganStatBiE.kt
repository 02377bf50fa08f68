package com.zenvevel.nav.entity

/**
 * description: 机构 安全统计 实体
 */
data class SafeOrganStatBiE(
    // 日常巡检数量
    val daily_inspection_counts: Int? = null,
    // 危险区域数量
    val danger_area_counts: Int? = null,
    // 安全教育数量
    val education_counts: Int? = null,
    val leakage_counts: Int? = null,
    val organ: String? = null,
    val organ_company: String? = null,
    // 机构编号
    val organ_id: Int? = null,
    // 上级ID
    val organ_pid: Int? = null,
    // 项目标识
    val organ_token: String? = null,
    // 项目标识名称
    val organ_token_name: String? = null,
    val organ_type: Int? = null,
    val project: String? = null,
    // 项目ID
    val project_id: Int? = null,
    // 项目名称简写
    val project_simple: String? = null,
    // 安全整改数量
    val safe_rectify_counts: Int? = null,
    // 智能抓拍数量
    val smart_capture_counts: Int? = null,
)

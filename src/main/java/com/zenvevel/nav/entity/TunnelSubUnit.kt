package com.zenvevel.nav.entity

import java.math.BigDecimal

/**
 * 子单位工程
 *
 * @property sub_unit_bim_pic BIM图片
 * @property sub_unit_end 段落描述(终点)
 * @property sub_unit_id 子单位工程ID
 * @property sub_unit_is_bim 是否有BIM
 * @property sub_unit_is_show 是否展示
 * @property sub_unit_pile_end_string 结束桩号
 * @property sub_unit_pile_length 段落长度
 * @property sub_unit_pile_start 开始桩号
 */
public data class TunnelSubUnit(
    val sub_unit_bim_pic: String? = null,
    val sub_unit_bim_pic_json: String? = null,
    val sub_unit_duration: String? = null,
    val sub_unit_end: String? = null,
    val sub_unit_id: Int? = null,
    val sub_unit_is_bim: Int? = null,
    val sub_unit_is_show: Int? = null,
    val sub_unit_name: String? = null,
    val sub_unit_organ_id_union: Int? = null,
    val sub_unit_pile_end: BigDecimal? = null,
    val sub_unit_pile_end_string: String? = null,
    val sub_unit_pile_length: BigDecimal? = null,
    val sub_unit_pile_prefix: String? = null,
    val sub_unit_pile_start: BigDecimal? = null,
    val sub_unit_pile_start_string: String? = null,
    val sub_unit_start: String? = null,
    val sub_unit_tag: String? = null,
    val sub_unit_type: Int? = null,
    val unit_proj_id_union: Int? = null,
)

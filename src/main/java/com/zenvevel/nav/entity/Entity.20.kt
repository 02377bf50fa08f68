package com.zenvevel.nav.entity

import androidx.annotation.Keep
import java.math.BigDecimal

object Entity {

    //喷浆混合 排名
    @Keep
    data class SprayMixingRankE(
        val build_list: List<BuildE>? = null,
        val organ: String? = null,
        val organ_id: Int? = null,
        val organ_pid: Int? = null,
        val organ_type: Int? = null,
        val rank: Int? = null,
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
        val unit_proj_id_union: Int? = null
    )

}

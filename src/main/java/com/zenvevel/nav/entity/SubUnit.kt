/*
 * Holds one sub-unit record as an immutable data class; every field is nullable and defaults to
 * null, so callers may supply any subset of fields by name.
 */
package com.zenvevel.nav.entity

import java.math.BigDecimal

/**
 * Pile start, end and length are held as BigDecimal, and start and end also have separate string
 * fields; nothing here keeps these in step.
 */
data class SubUnit(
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

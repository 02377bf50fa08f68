package com.zenvevel.nav.entity

import com.zenvevel.common.view.entity.FileE
import java.math.BigDecimal

/**
 * Container for the nav module's response models. Every BuildE field is nullable with a null
 * default, so missing keys decode to null. CurrentlyInTheHoleE fields have no defaults, so each
 * value must be supplied on construction.
 */
class Entity {

    /**
     * 施工统计
     */
    data class BuildE(
        val build_type: Int? = null,
        val build_type_string: String? = null,
        val more_num: BigDecimal? = null,
        val more_percent: BigDecimal? = null,
        val plan_num: BigDecimal? = null,
        val rank: Int? = null,
        val real_num: BigDecimal? = null,
    )

    /**
     * 在井人数
     */
    data class CurrentlyInTheHoleE(
        val face_gate_id:Int,
        val fg_device:String,
        val fg_name:String,
        val fg_idno:String,
        val fg_type:String,
        val fg_inout:Int,
        val fg_time:String,
        val fg_team:String,
        val sub_project_id_union:Int,
        val fg_pics:String,
        val fg_pics_json:String,
        val fg_organ_id_un:Int,
        val fg_time_ts:Long, // 时间戳
        val fg_date:Int,
        val fg_sub_time:String,
        val fg_sub_time_int:Long, // 时间戳
        val gate_pic_list:List<FileE>
    )
}

package com.zenvevel.nav.entity

import com.zenvevel.common.view.entity.FileE
import java.math.BigDecimal

// Nested data holders for comments, entry info, multi-file lists and sub-unit records.
class Entity {

    data class EntryInfoE(
        val entry_id: Int,
        val entry: String,
        val entry_point: Int,
        val entry_type: Int,
        val entry_sub_account_id_un: Int,
        val entry_sub_time: String,
        val entry_sub_time_int: Long,
    )

    /**
     * The score is a BigDecimal, so decimal values are kept exactly rather than rounded as in
     * floating point.
     */
    data class CommentE(
        val comment_id: Int,
        val comment: String,
        val comment_type: Int,
        val comment_main_id_un: Int,
        val comment_score: BigDecimal,
        val comment_sub_account_name: String,
        val comment_sub_account_pic: String,
        val comment_sub_account_pic_json: String,
        val comment_sub_time: String,
        val comment_sub_time_int: Long,
    )

    /**
     * Only the latitude and longitude are nullable, so a sub-unit may lack a site position while
     * every other field must be present.
     */
    data class SubUnitE(
        val unit_project_id: Int,
        val unit_project_name: String,            //跨单位项目名称
        val unit_project_tag: String,
        val unit_project_is_bim: Int,

        val sub_unit_proj_type: Int,
        val sub_unit_id: Int,                             //分包单位id(unique)
        val sub_unit_name: String,                                    //分包单位名称
        val sub_unit_organ_id_un: Int,                                       //分包单位组织机构代码
        val unit_proj_latitude: String?,                               //施工现场位置-纬度
        val unit_proj_longitude: String?,
    )

    /**
     * Both fields have defaults, so an instance can be built with no arguments, giving an empty
     * title and an empty, read-only picture list.
     */
    data class FileMultiE(
        val title: String = "",
        val pic_list: List<FileE> = listOf(),
    )
}

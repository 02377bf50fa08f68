package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE

class Entity {

    /**
     * labour_x and labour_y are the only mutable fields, so they can be reassigned after the
     * object is built.
     */
    data class UserLabourE(
            val labour_id: Int,
            val labour_code: String,
            val labour_name: String,
            val labour_type: String,
            val labour_certificate: String,
            val labour_certificate_time: String,
            val labour_legal: String,
            val labour_authorize: String,
            val labour_phone: String,
            val labour_status: String,
            val labour_leader: String,
            val labour_leader_mobile: String,
            val labour_code2: String,
            val labour_nature: String,
            val labour_addr: String,
            var labour_x: String,
            var labour_y: String,
            val labour_score: String,
            val labour_label: String,
            val labour_range: String,
            val labour_synopsis: String,
            val labour_team_info: String,
            val labour_history: String,
            val labour_witness: String,
            val labour_pic: String,
            val labour_pic_json: String,
            val labour_project: String,
            val labour_source: String,
            val labour_source_id: Int,
            val labour_ts: Long,
            val labour_rank: String,
            val file_list: List<FileE>,
            val logo_width_list: List<FileE>,
            val comment_info: CommentInfoChild
    ) : MultiItemEntity {
        /**
         * Read the coordinate through this getter rather than labour_x directly, so callers get
         * defaultValue's handling with "0" as the fallback.
         */
        fun getLabourX() = labour_x.defaultValue("0")
        fun getLabourY() = labour_y.defaultValue("0")

        /**
         * The adapter picks this row's layout by itemType, so 11 must stay unique among the entity
         * types shown in the same multi-item list.
         */
        override val itemType: Int
            get() = 11
    }

}

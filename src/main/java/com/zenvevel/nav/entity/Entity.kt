package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.view.entity.FileE
import java.math.BigDecimal

class Entity {

    /**
     * Every field has a default, so ProgressE2() can be built without arguments. plan and build
     * are kept as text rather than numbers.
     */
    data class ProgressE2(
            val name: String = "测试",
            val plan: String = "15.63",
            val build: String = "6.89",
            val unit: String = "m",
            val progress: Float = 0.3f) {

    }

    data class ProgressBridgePE2(
            val balance: List<BridgeProgressE>
    )

    /**
     * Lengths use BigDecimal, so decimal values keep their exact scale instead of taking on binary
     * float rounding.
     */
    data class TunnelProgressE(
            val build_length: BigDecimal,
            val build_part: Int,
            val plan_length: BigDecimal,
            val rank: Int,
            val ration: String,
            val tunnel_build_name: String
    )

    data class BridgeProgressE(
            val bridge_build_name: String,
            val build_number: BigDecimal,
            val build_type: Int,
            val plan_number: BigDecimal,
            val ration: String
    )

    data class ProgressTunnelPE2(
            val scheme: List<TunnelProgressE>
    )

    /**
     * All three fields default to null, which gives type 0. Such an object is not equal even to
     * itself under isEqual.
     */
    data class UserSearchE(
            val userLabourE: UserLabourE? = null,
            val userMaterialE: UserMaterialE? = null,
            val userEquE: UserEquE? = null
    ) {
        // Same kind of result with the same id; kind 0 (empty) never matches
        fun isEqual(other: Any): Boolean {
            // Both sides must be UserSearchE of the same kind, so a labour result and a material
            // result with the same numeric id never match.
            return if (other is UserSearchE && other.type == this.type) {
                when (type) {
                    // Type 1 means userLabourE is non-null on both sides, so this compares two
                    // labour_id values. The safe calls only satisfy the nullable declaration.
                    1 -> userLabourE?.labour_id == other.userLabourE?.labour_id
                    2 -> userMaterialE?.material_supply_id == other.userMaterialE?.material_supply_id
                    3 -> userEquE?.equ_supply_id == other.userEquE?.equ_supply_id
                    else -> false
                }
            } else
                false
        }

        // 1 = labour, 2 = material, 3 = equipment, 0 = none
        val type: Int
            get() = when {
                // The order sets precedence. If several fields are set, labour wins, then
                // material. The lower-ranked entries are then ignored by both type and isEqual.
                userLabourE != null -> 1
                userMaterialE != null -> 2
                userEquE != null -> 3
                else -> 0
            }

    }

    /**
     * Only labour_id is public, because isEqual reads it to compare labour results.
     */
    class UserLabourE(
            val labour_id: Int,
            private val labour_code: String,
            private val labour_name: String,
            private val labour_type: String,
            private val labour_certificate: String,
            private val labour_certificate_time: String,
            private val labour_legal: String,
            private val labour_authorize: String,
            private val labour_phone: String,
            private val labour_status: String,
            private val labour_leader: String,
            private val labour_leader_mobile: String,
            private val labour_code2: String,
            private val labour_nature: String,
            private val labour_addr: String,
            private var labour_x: String,
            private var labour_y: String,
            private val labour_score: String,
            private val labour_label: String,
            private val labour_range: String,
            private val labour_synopsis: String,
            private val labour_team_info: String,
            private val labour_history: String,
            private val labour_witness: String,
            private val labour_pic: String,
            private val labour_pic_json: String,
            private val labour_project: String,
            private val labour_source: String,
            private val labour_source_id: Int,
            private val labour_ts: Long,
            private val labour_rank: String,
            private val file_list: List<FileE>,
            private val logo_width_list: List<FileE>,
            private val comment_info: CommentInfoChild) : MultiItemEntity {

    }

}

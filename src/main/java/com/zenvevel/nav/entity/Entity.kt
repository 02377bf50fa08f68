/*
 * Declares data holders, nested in Entity, for tunnel and bridge progress, labour, material and
 * equipment supplier entries with their comments and ratings, construction cycle state, rock and
 * geology forecasts, value statistics, face-gate records and vote query defaults. Most classes
 * only carry values, and Kotlin generates their equals, hashCode and copy from the constructor
 * properties. The behaviour is limited to small derived getters. Coordinate getters pass raw
 * strings to defaultValue, the supplier summaries report fixed list item types, UserSearchE picks
 * a kind and compares ids, and LoopE2 turns its cycle list and current step into menu entries and
 * a completion ratio. No state is shared between classes and no call order is required.
 */
package com.zenvevel.nav.entity

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.nav.program.EntityProgram
import java.math.BigDecimal

/**
 * Acts as a namespace only: each nested class is a static nested data class, none is inner, so
 * callers write Entity.UserLabourE and never need an Entity instance.
 */
class Entity {

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. progress
     * is its own stored Float; nothing here derives it from plan and build, which are kept as
     * text.
     */
    data class ProgressE2(
            val name: String = "测试",
            val plan: String = "15.63",
            val build: String = "6.89",
            val unit: String = "m",
            val progress: Float = 0.3f) {

    }

    /**
     * Holds the bridge rows under balance; an empty list is accepted, and nothing sorts or filters
     * it.
     */
    data class ProgressBridgePE2(
            val balance: List<BridgeProgressE>
    )

    /**
     * Lengths are BigDecimal for exact decimals. The generated equals compares BigDecimal
     * including scale, so a build_length of 12.5 in one instance and 12.50 in another makes the
     * two unequal.
     */
    data class TunnelProgressE(
            val build_length: BigDecimal,
            val build_part: Int,
            val plan_length: BigDecimal,
            val rank: Int,
            val ration: String,
            val tunnel_build_name: String
    )

    /**
     * Bridge counterpart of TunnelProgressE with built and planned numbers; ration is carried as
     * text and is not computed from the two numbers.
     */
    data class BridgeProgressE(
            val bridge_build_name: String,
            val build_number: BigDecimal,
            val build_type: Int,
            val plan_number: BigDecimal,
            val ration: String
    )

    /**
     * Tunnel counterpart of ProgressBridgePE2, holding its rows under scheme.
     */
    data class ProgressTunnelPE2(
            val scheme: List<TunnelProgressE>
    )

    /**
     * Wraps one search hit of three possible kinds. When more than one field is set, type picks
     * labour first, then material, then equipment, and isEqual follows that same choice.
     */
    data class UserSearchE(
            val userLabourE: UserLabourE? = null,
            val userMaterialE: UserMaterialE? = null,
            val userEquE: UserEquE? = null
    ) {
        // Same kind of result with the same id; kind 0 (empty) never matches
        fun isEqual(other: Any): Boolean {
            // Kinds must match before any id is read, so a labour hit and a material hit never
            // compare equal even when their numeric ids coincide. This is separate from the
            // generated equals, which compares all three fields in full.
            return if (other is UserSearchE && other.type == this.type) {
                // Only the field that belongs to the shared kind is compared; for kind 1, a
                // material or equipment field set on either side is ignored.
                when (type) {
                    // Example: two wrappers holding labour entries with labour_id 7 are equal
                    // here, even when every other labour field differs.
                    1 -> userLabourE?.labour_id == other.userLabourE?.labour_id
                    // Kind 2 means userLabourE is null and userMaterialE is set on both sides, so
                    // the safe calls always reach a real Int id here.
                    2 -> userMaterialE?.material_supply_id == other.userMaterialE?.material_supply_id
                    // Kind 3 is only reached when labour and material are both null and equipment
                    // is set, so both sides compare real ids.
                    3 -> userEquE?.equ_supply_id == other.userEquE?.equ_supply_id
                    else -> false
                }
            } else
                false
        }

        // 1 = labour, 2 = material, 3 = equipment, 0 = none
        val type: Int
            get() = when {
                // Checked first, so a wrapper with both labour and material set counts as labour.
                userLabourE != null -> 1
                userMaterialE != null -> 2
                // Reached only when the two fields above are null; with all three null the kind
                // falls to 0, which isEqual never matches.
                userEquE != null -> 3
                else -> 0
            }

    }

    /**
     * Labour summary used as a multi-type list row. labour_x and labour_y are var, so the
     * coordinates can be replaced after construction, and comment_info carries the rating summary.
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
         * Has no backing field and is computed on every read, so it reflects the current labour_x.
         * It uses the defaultValue extension form, while the supplier classes below call the
         * function form with the same "0" fallback.
         */
        val labourX get() = labour_x.defaultValue("0")
        val labourY get() = labour_y.defaultValue("0")

        /**
         * This is the view type that the BaseRecyclerViewAdapterHelper multi-type adapter reads.
         * 11, 12 and 13 keep labour, material and equipment rows apart, so an adapter registering
         * a layout for this row must use the same number.
         */
        override fun getItemType(): Int = 11
    }

    /**
     * Rating summary shared by the labour, material and equipment summaries. It keeps the real
     * score and the displayed score as two separate BigDecimals, and entry_list holds the
     * per-entry rows.
     */
    data class CommentInfoChild(
            val comment_meld_main_type: Int,
            val comment_meld_main_id_un: Int,
            val comment_meld_real_score: BigDecimal,
            val comment_meld_score: BigDecimal,
            val comment_meld_score_chang: Int,
            val comment_meld_comment_count: Int,
            val entry_list: List<EntryListChild>
    )

    /**
     * One entry row inside a CommentInfoChild, keyed by the main type and id pair plus the entry
     * id; entry_meld_count is a plain Int count.
     */
    data class EntryListChild(
            val entry_meld_main_type: Int,
            val entry_meld_main_id_un: Int,
            val entry_meld_entry_id_un: Int,
            val entry_meld_count: Int,
            val entry: String,
            val entry_point: Int,
            val entry_type: Int
    )

    /**
     * TOTAL is a separate Int and is not derived from RECORDS.size, so the two can differ.
     */
    data class CommentInfoE
    (
            val RECORDS: List<CommentInfoChild>,
            val TOTAL: Int
    )

    /**注册供应商*/
    data class UserMaterialE(
        val material_supply_id: Int,
        val material_supply_com: String,
        val material_supply_name: String,
        val material_supply_log: String,
        val material_supply_log_json: String,
        val material_supply_type: String,
        val material_supply_number: String,
        val material_supply_licence_end: String,
        val material_supply_licence_pic: String,
        val material_supply_licence_pic_json: String,
        val material_supply_addr: String,
        val material_supply_ssq: String,
        var material_supply_x: String,
        var material_supply_y: String,
        val material_supply_contract: String,
        val material_supply_contract_phone: String,
        val material_supply_business_type: String,
        val material_supply_business_text: String,
        val material_supply_web: String,
        val material_supply_represent: String,
        val material_supply_represent_id_card: String,
        val material_supply_represent_id_card_pic: String,
        val material_supply_represent_id_card_pic_json: String,
        val material_supply_money: String,
        val material_supply_fax: String,
        val material_supply_tax: String,
        val material_supply_back: String,
        val material_supply_back_num: String,
        val material_supply_remark: String,
        val material_supply_file: String,
        val material_supply_file_json: String,
        val material_supply_star: String,
        val material_supply_organ: String,
        val material_supply_source: String,
        var distance: String,
        val material_supply_source_id: Int,
        val comment_info: CommentInfoChild,
        val logo_list: List<FileE>,
        val logo_width_list: List<FileE>,
        val file_list: List<FileE>
    ) : MultiItemEntity {

        // Coordinates fall back to "0" when unset
        val materialX
            get() = defaultValue(material_supply_x, "0")
        // Like materialX, this reads material_supply_y afresh on each access. Because both raw
        // fields are var, assigning them changes what these getters return next.
        val materialY
            get() = defaultValue(material_supply_y, "0")

        // Item type 12 marks a material supplier row for the multi-type adapter.
        override fun getItemType(): Int = 12
    }

    /**
     * Equipment supplier summary that mirrors UserMaterialE field for field under the equ_supply
     * prefix. distance and the coordinates are var, so they can be filled in after construction.
     */
    data class UserEquE(val equ_supply_id: Int,
                        val equ_supply_com: String,
                        val equ_supply_name: String,
                        val equ_supply_log: String,
                        val equ_supply_log_json: String,
                        val equ_supply_type: String,
                        val equ_supply_number: String,
                        val equ_supply_licence_end: String,
                        val equ_supply_licence_pic: String,
                        val equ_supply_licence_pic_json: String,
                        val equ_supply_addr: String,
                        val equ_supply_ssq: String,
                        var equ_supply_x: String,
                        var equ_supply_y: String,
                        val equ_supply_contract: String,
                        val equ_supply_contract_phone: String,
                        val equ_supply_business_type: String,
                        val equ_supply_business_text: String,
                        val equ_supply_web: String,
                        val equ_supply_represent: String,
                        val equ_supply_represent_id_card: String,
                        val equ_supply_represent_id_card_pic: String,
                        val equ_supply_represent_id_card_pic_json: String,
                        val equ_supply_money: String,
                        val equ_supply_fax: String,
                        val equ_supply_tax: String,
                        val equ_supply_back: String,
                        val equ_supply_back_num: String,
                        val equ_supply_remark: String,
                        val equ_supply_file: String,
                        val equ_supply_file_json: String,
                        val equ_supply_star: String,
                        val equ_supply_organ: String,
                        val equ_supply_source: String,
                        var distance: String,
                        val equ_supply_source_id: Int,
                        val comment_info: CommentInfoChild,
                        val logo_list: List<FileE>,
                        val logo_width_list: List<FileE>,
                        val file_list: List<FileE>
    ) : MultiItemEntity {
        // Coordinates fall back to "0" when not set
        val equX: String
            get() = defaultValue(equ_supply_x, "0")

        // Read on each access, so an update to equ_supply_y after construction is seen by the next
        // read.
        val equY: String
            get() = defaultValue(equ_supply_y, "0")

        // Supplier entry, shown as list item type 13.
        override fun getItemType(): Int = 13
    }

    /**
     * Construction cycle state. cycle_list gives the steps, and cycle_now is the current position
     * and may be null. The two methods below derive menu entries and a progress ratio from these
     * fields.
     */
    data class LoopE2(
        val cycle_list: List<LoopE2Cycle>,
        val cycle_now: LoopE2CycleNow?,
        val sub_unit: LoopE2SubUnit
    ){
        // One menu entry per cycle: reached when the current step is at or past it, selected when it is the current step
        fun getMenuItems(): List<MenuE>? =
            if (cycle_list.isEmpty()) null else ArrayList<MenuE>().apply {
                // Iterates in list order, so menu entries follow the order of cycle_list; nothing
                // here sorts by cycle_step.
                for (cycle in cycle_list) {
                    // Elvis binds tighter than >=, so a null cycle_now counts as step 0 before the
                    // comparison. With step 0, isDone is true only for cycle_step 0 or lower, and
                    // isEnd is false for every entry. Example: current step 3 over steps 1 to 5
                    // gives isDone true for 1, 2 and 3, and isEnd true only for 3. The label goes
                    // through defaultValue with "--".
                    this.add(
                        MenuE(
                            defaultValue(cycle.cycle_type_string, "--"),
                            cycle_now?.now_cycle_step?: 0 >= cycle.cycle_step,
                            cycle_now != null && cycle.cycle_step == cycle_now.now_cycle_step
                        )
                    )
                }
            }

        // Share of cycles finished before the current step
        fun getRate(): Float =
            if (cycle_list.isEmpty() || (cycle_now?.now_cycle_step ?: 0) == 0) 0f
            else (cycle_now!!.now_cycle_step - 1).toFloat() / cycle_list.size
    }

    /**
     * One cycle step: cycle_step is compared with now_cycle_step to mark progress, and
     * cycle_type_string supplies the menu label.
     */
    data class LoopE2Cycle(
        val cycle_step: Int,
        val cycle_type: Int,
        val cycle_type_string: String
    )

    /**
     * hole_worker_num is the only optional field and defaults to null, so it may be absent while
     * all the others are required.
     */
    data class LoopE2CycleNow(
        val now_cycle_step: Int,
        val now_cycle_type: Int,
        val now_cycle_state: Int,
        val now_cycle_type_string: String,
        val hole_worker_num: Int?=null
    )


    /**
     * Pile start and end are carried both as BigDecimal and as text; nothing here checks that the
     * two forms agree.
     */
    data class LoopE2SubUnit(
        val sub_unit_bim_pic: String,
        val sub_unit_bim_pic_json: String,
        val sub_unit_duration: String,
        val sub_unit_end: String,
        val sub_unit_id: Int,
        val sub_unit_is_bim: Int,
        val sub_unit_is_show: Int,
        val sub_unit_name: String,
        val sub_unit_organ_id_union: Int,
        val sub_unit_pile_end: BigDecimal,
        val sub_unit_pile_end_string: String,
        val sub_unit_pile_length: BigDecimal,
        val sub_unit_pile_prefix: String,
        val sub_unit_pile_start: BigDecimal,
        val sub_unit_pile_start_string: String,
        val sub_unit_start: String,
        val sub_unit_tag: String,
        val sub_unit_type: Int,
        val unit_proj_id_union: Int
    )

    /**
     * isEnd defaults to true, so a MenuE built without it reads as the current entry; getMenuItems
     * always passes the value explicitly.
     */
    data class MenuE(val name: String, val isDone: Boolean, val isEnd: Boolean = true)

    /**
     * Detail form of a labour entry. Unlike UserLabourE, its coordinates are val and labour_ts is
     * Int rather than Long. It has no comment_info or logo list, and list carries
     * HistoryListChildE items.
     */
    data class UserLabourDetailE(
        val labour_id: Int,
        val labour_code: String,                            //工号
        val labour_name: String,                            //姓名
        val labour_type: String,                              //工种
        val labour_certificate: String,                       //证件号码
        val labour_certificate_time: String,                 //证件时效
        val labour_legal: String,                             //法定身份
        val labour_authorize: String,                         //是否准入
        val labour_phone: String,                             //联系电话
        val labour_status: String,                            //账号状态
        val labour_leader: String,                             //紧急联系人
        val labour_leader_mobile: String,                      //紧急联系人电话
        val labour_code2: String,                              //计时编码
        val labour_nature: String,                                //劳务属性
        val labour_addr: String,                              //人员地点
        val labour_x: String,
        val labour_y: String,
        val labour_score: String,
        val labour_label: String,
        val labour_range: String,//能够施工的类型
        val labour_synopsis: String,//个人简介
        val labour_team_info: String,//构成信息
        val labour_history: String,//历史班组数
        val labour_witness: String,//人证对比状态(无、失败、成功、录入失败)
        val labour_pic: String,//照片路径
        val labour_pic_json: String,//照片
        val labour_project: String,
        val labour_source: String,//usr表
        val labour_source_id: Int,//usr表
        val labour_ts: Int,//0:班组  1:劳务管理员，2系统管理员
        val labour_rank: String,//军衔
        val file_list: List<FileE>,
        val list: List<HistoryListChildE>//历史班组
    ){
        // The coordinates are val here, so, unlike in UserLabourE, these getters return the same
        // value for the whole life of an instance.
        val labourX get() = defaultValue(labour_x, "0")
        val labourY get() = defaultValue(labour_y, "0")
    }

    /**
     * pic_list is a MutableList, so holders can add or remove pictures in place; pics and
     * pics_json keep the picture data as text alongside it.
     */
    data class HistoryListChildE(
        val labour_achievement_id: Int,
        val pics: String,
        val pics_json: String,
        val title: String,
        val add_time: String,
        val source: String,
        val labour_id_un: Int,
        val source_id: Int,
        val pic_list: MutableList<FileE>
    )

    /**
     * 终端用户 详情
     */
     data class UserMaterialDetailE(val material_supply_id: Int, val material_supply_com: String, val material_supply_name: String, val material_supply_log: String,
                                   val material_supply_log_json: String,
                                   val material_supply_type: String, val material_supply_number: String, val material_supply_licence_end: String, val material_supply_licence_pic: String,
                                   val material_supply_licence_pic_json: String,
                                   val material_supply_addr: String, val material_supply_ssq: String,
                                   private val material_supply_x: String, private val material_supply_y: String,
                                   val material_supply_contract: String, val material_supply_contract_phone: String,

                                   val material_supply_business_type: String, val material_supply_business_text: String, val material_supply_web: String,
                                   val material_supply_represent: String, val material_supply_represent_id_card: String, val material_supply_represent_id_card_pic: String, val material_supply_represent_id_card_pic_json: String,
                                   val material_supply_money: String, val material_supply_fax: String, val material_supply_tax: String, val material_supply_back: String, val material_supply_back_num: String,
                                   val material_supply_remark: String,

                                   val material_supply_file: String, val material_supply_file_json:String, val material_supply_star:String,

                                   val material_supply_organ: String, val material_supply_source:String , val material_supply_source_id: Int, val file_list: List<FileE>

    ) {

        // Coordinates fall back to "0" when not set
        val materialX get() = defaultValue(material_supply_x, "0")
        // material_supply_x and material_supply_y are private, so these two getters are the only
        // way outside code can read the coordinates.
        val materialY get() = defaultValue(material_supply_y, "0")

    }

    /**
     * Equipment detail form. It keeps the layout of UserEquE but has no distance, comment_info or
     * logo lists, and its coordinates are val.
     */
    data class UserEquDetailE constructor(
        val equ_supply_id: Int,
        val equ_supply_com: String,
        val equ_supply_name: String,
        val equ_supply_log: String,
        val equ_supply_log_json: String,
        val equ_supply_type: String,
        val equ_supply_number: String,
        val equ_supply_licence_end: String,
        val equ_supply_licence_pic: String,
        val equ_supply_licence_pic_json: String,
        val equ_supply_addr: String,
        val equ_supply_ssq: String,
        val equ_supply_x: String,
        val equ_supply_y: String,
        val equ_supply_contract: String,
        val equ_supply_contract_phone: String,
        val equ_supply_business_type: String,
        val equ_supply_business_text: String,
        val equ_supply_web: String,
        val equ_supply_represent: String,
        val equ_supply_represent_id_card: String,
        val equ_supply_represent_id_card_pic: String,
        val equ_supply_represent_id_card_pic_json: String,
        val equ_supply_money: String,
        val equ_supply_fax: String,
        val equ_supply_tax: String,
        val equ_supply_back: String,
        val equ_supply_back_num: String,
        val equ_supply_remark: String,
        val equ_supply_file: String,
        val equ_supply_file_json: String,
        val equ_supply_star: String,
        val equ_supply_organ: String,
        val equ_supply_source: String,
        val equ_supply_source_id: Int,
        val file_list: List<FileE>,
    ) {
        /**
         * Both coordinate getters read val fields, so their results stay stable for each instance.
         */
        val equX get() = defaultValue(equ_supply_x, "0")
        val equY get() = defaultValue(equ_supply_y, "0")
    }

    /**
     * One comment together with its pictures and the entry rows attached to it.
     */
    data class CommentListE(
        val comment: CommentE,
        val pic_list: List<FileE>,
        val entry_info: List<EntryInfoE>
    )


    /**
     * The submit time is kept both as text and as a Long in entry_sub_time_int, so ordering can
     * use the Long without parsing text.
     */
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
     * comment_score is a BigDecimal, so equality of this class is scale-sensitive through it, as
     * in the progress classes.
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
     * Combines unit project and sub-unit identifiers in one row. The site latitude and longitude
     * are the only nullable fields, so callers must handle their absence.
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
     * Both fields have defaults, so FileMultiE() yields an empty title and an empty picture list
     * rather than nulls.
     */
    data class FileMultiE(
        val title: String = "",
        val pic_list: List<FileE> = listOf(),
    )


    /**
     * Single wrapper around pile_info.
     */
    data class TunnelSubUnitAvgProgressE(
        val pile_info: TunnelPileInfoE,
    )

    /**
     * Tunnel pile figures as BigDecimal. may_end_date is text, so no date parsing happens here,
     * and the lengths are not cross-checked against each other.
     */
    data class TunnelPileInfoE(
        val pile_end: BigDecimal,
        val now_length: BigDecimal,
        val last_length: BigDecimal,
        val total_length: BigDecimal,
        val left_length: BigDecimal,
        val now_pile: BigDecimal,
        val avg_length: BigDecimal,
        val may_end_date: String
    )

    /**
     * Current and next rock with their piles; length is stored separately, and nothing here
     * computes it from the two pile values.
     */
    data class TunnelRockE(
        val now_pile: BigDecimal,
        val now_rock: String,
        val next_pile: BigDecimal,
        val next_rock: String,
        val length: BigDecimal,
    )

    /**
     * Pairs the rock forecast with the sub-unit it belongs to.
     */
    data class TunnelNextRockInfo(
        val rock_info: TunnelRockE,
        val sub_unit: SubUnitInfo
    )

    /**
     * sub_unit_pile_prefix defaults to an empty string, while sub_unit_id has no default and so is
     * always required.
     */
    data class SubUnitInfo(
        val sub_unit_pile_prefix: String = "",
        val sub_unit_id: Int
    )

    /**
     * day defaults to 0, so SafeDayE() is available as a no-argument instance.
     */
    data class SafeDayE(val day: Int = 0)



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

    data class BridgeBuildE(
        val process_day: Int,
            val process_num: BigDecimal,
            val build_number: String,
            val item_number: String,
            val build_type: Int,
            val build_type_string: String
    )



/**
 * Every field is nullable with a null default, so any subset can be present. organ_list may be
 * null and may also contain null elements, so readers have to check both levels.
 */
data class WeekValueStatisticsSummaryE(
    val organ_list: List<Organ?>? = null,
    val value_rule: ValueRule? = null
)

/**
 * All three fields are optional; organ names the organisation, and value_info holds its figures.
 */
data class Organ(
    val organ: OrganX? = null,
    val rank: Int? = null,
    val value_info: ValueInfo? = null
)

/**
 * The submit time is carried both as text and as a Long. value_rule_organ_ids is a single String,
 * not a list.
 */
data class ValueRule(
    val value_rule_id: Int? = null,
    val value_rule_name: String? = null,
    val value_rule_organ_ids: String? = null,
    val value_rule_sub_account_id_un: Int? = null,
    val value_rule_sub_time: String? = null,
    val value_rule_sub_time_int: Long? = null
)

/**
 * All four fields are nullable with null defaults, so an empty OrganX() is valid.
 */
data class OrganX(
    val organ: String? = null,
    val organ_id: Int? = null,
    val organ_pid: Int? = null,
    val organ_type: Int? = null
)

    /**
     * percent arrives as its own BigDecimal, and nothing here computes it from now_value and
     * plan_value; is_finished comes with a text form in is_finished_string.
     */
    data class ValueInfo(
        val is_finished: Int? = null,
        val is_finished_string: String? = null,
        val last_value: BigDecimal? = null,
        val now_value: BigDecimal? = null,
        val percent: BigDecimal? = null,
        val plan_value: BigDecimal? = null,
        val total_value: BigDecimal? = null
    )

    /**
     * Nullable variant of TunnelProgressE, extended with organ, unit and sub-unit names, so it can
     * be built from any subset of fields.
     */
    data class TunnelProgressRuleE(
        val build_length: BigDecimal? = null,
        val build_part: Int? = null,
        val organ: String? = null,
        val organ_id: Int? = null,
        val organ_parent_node_name: String? = null,
        val plan_length: BigDecimal? = null,
        val rank: Int? = null,
        val ration: String? = null,
        val tunnel_build_name: String? = null,
        val unit_proj_id: Int? = null,
        val unit_proj_name: String? = null,
        val sub_unit_name: String? = null,
        val unit_proj_pile_length: BigDecimal? = null,
    )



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


    /**
     * select is a var inside the primary constructor, so it takes part in equals and hashCode.
     * Toggling it while the instance sits in a HashSet or serves as a HashMap key leaves it in the
     * wrong bucket.
     */
    data class ZTEntryListE(
        val entry_id: Int,
        val entry: String,
        val entry_point: Int,
        val entry_type: Int,
        val entry_not_choose_ids: String,
        val entry_sub_account_id_un: Int,
        val entry_sub_time: String,
        val entry_sub_time_int: Long,

        var select: Boolean = false,
    )

    //查询
    data class SearchNavListE(
        val listUserLabourE: UserLabourE? = null,
        val listUserMaterialE: UserMaterialE? = null,
        val listUserEquE: UserEquE? = null,
        val listTechPlanE: EntityProgram.ProgramE? = null,//查询技措
        val typeContent: Int = 0,
    ) : MultiItemEntity {
        // The view type is whatever typeContent holds, 0 by default. It is not derived from which
        // list field is set, so whoever builds the item must set it to match the filled field.
        override fun getItemType(): Int {
            return typeContent
        }
    }

    //*********************vote**********************
    data class RVoteMsg(
        val election_not_vote_account_id: Int? = null, // 可选
        val election_stat: Int = 1,// 可选
        val page: Int = -2,
        val page_size: Int = 20, // 可选
    )
}

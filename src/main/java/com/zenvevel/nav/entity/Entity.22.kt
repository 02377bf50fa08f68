package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.nav.program.EntityProgram

class Entity(){

    /**
     * The select flag is mutable, unlike the other fields, so a row's checked state can change in
     * place.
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
        /**
         * Returns typeContent unchanged, so the adapter groups rows by whichever value the caller
         * set; the default 0 applies when none is given, and each distinct value needs its own
         * layout registered.
         */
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

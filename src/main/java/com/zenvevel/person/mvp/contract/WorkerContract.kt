/*
 * Drives a team list screen. The model queries teams with RQueryStaffTeam and fetches team names
 * and team labour values, each wrapped in NetResponse and NetListExt.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffTeamNameE
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffTeamName
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface WorkerContract {
    interface View : BaseListView {
        /**
         * Gets the whole NetListExt, unlike the two setters below, which take bare lists.
         */
        fun setQueryStaffTeamListSuc(t: NetListExt<QueryStaffTeamE>)
        fun setQueryStaffTeamNameSuc(t: List<StaffTeamNameE>)
        fun setQueryStaffTeamLabourSuc(t: List<StaffTeamLabourE>)
    }

    interface Model : IModel {

        fun queryStaffTeam(r: RQueryStaffTeam): Observable<NetResponse<NetListExt<QueryStaffTeamE>>>

        fun queryStaffTeamName(r: RStaffTeamName): Observable<NetResponse<NetListExt<StaffTeamNameE>>>

        /**
         * Uses the same request and response types as queryStaffTeamLabour in WorkerAddContract.
         */
        fun queryStaffTeamLabour(r: RStaffTeamLabour): Observable<NetResponse<NetListExt<StaffTeamLabourE>>>

    }
}

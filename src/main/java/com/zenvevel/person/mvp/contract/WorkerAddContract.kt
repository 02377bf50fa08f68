/*
 * Supports adding or editing a staff worker. The model looks up existing workers, teams, team
 * labour types and worker jobs, and uploads or updates a worker from one RAddEditStaffWorker
 * request. Each lookup returns an Observable of NetResponse around a NetListExt, and each write
 * returns one around Any. Each View setter receives a plain List, except the write setter, which
 * receives no data.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffWorkerJobE
import com.zenvevel.person.request.RAddEditStaffWorker
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffWorkerJob
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface WorkerAddContract {
    interface View :BaseView{
        fun setQueryStaffWorkerSuc(t: List<QueryStaffWorkerE>)
        fun setQueryStaffTeamSuc(t: List<QueryStaffTeamE>)
        fun setQueryStaffTeamLabourSuc(t: List<StaffTeamLabourE>)
        fun setQueryStaffWorkerJobSuc(t: List<StaffWorkerJobE>)
        fun setAddEditSuc()
    }

    interface Model :IModel{

        fun queryStaffWorker(r:RQueryStaffWorker):Observable<NetResponse<NetListExt<QueryStaffWorkerE>>>

        fun queryStaffTeam(r:RQueryStaffTeam):Observable<NetResponse<NetListExt<QueryStaffTeamE>>>

        fun queryStaffTeamLabour(r:RStaffTeamLabour):Observable<NetResponse<NetListExt<StaffTeamLabourE>>>

        fun queryStaffWorkerJob(r:RStaffWorkerJob):Observable<NetResponse<NetListExt<StaffWorkerJobE>>>

        /**
         * uploadStaffWorker and updateStaffWorker share the same request type, and neither result
         * carries a typed payload, which matches the argument-free setAddEditSuc.
         */
        fun uploadStaffWorker(r:RAddEditStaffWorker):Observable<NetResponse<Any>>

        fun updateStaffWorker(r:RAddEditStaffWorker):Observable<NetResponse<Any>>
    }
}

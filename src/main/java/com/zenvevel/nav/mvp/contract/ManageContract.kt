/*
 * Declares the approval and count contract for a management screen. The approval info and revise
 * view queries return typed list extensions. The OA release and vote queries return list
 * extensions of Any, and the view receives those only as integer counts.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.ApprovalInfoE
import com.zenvevel.nav.entity.ApproveReviseViewE
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.request.RApprovalInfo
import com.zenvevel.nav.request.RApproveReviseView
import com.zenvevel.nav.request.RZd
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface ManageContract {
    interface View : BaseView {
        /**
         * The Int is passed next to the data, so the same setter can take listings of different
         * types.
         */
        fun setApproveReviseInfo(data: NetListExt<ApprovalInfoE>, type: Int)

        /**
         * Receives the request that produced the data along with it, so the view can tell which
         * revise view query a result answers.
         */
        fun setApproveReviseView(r: RApproveReviseView, data: NetListExt<ApproveReviseViewE>)

        fun updateZdCount(count: Int)

        fun updateVoteMsg(count: Int)
    }

    interface Model : IModel {
        fun queryApproveReviseInfo(r: RApprovalInfo): Observable<NetResponse<NetListExt<ApprovalInfoE>>>

        fun queryApproveReviseView(r: RApproveReviseView): Observable<NetResponse<NetListExt<ApproveReviseViewE>>>

        fun queryOASystemRelease(r: RZd): Observable<NetResponse<NetListExt<Any>>>

        fun queryVoteList(r: Entity.RVoteMsg): Observable<NetResponse<NetListExt<Any>>>
    }
}

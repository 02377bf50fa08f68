/*
 * Pairs a worker list view with a model that queries workers and deletes one by RDelStaffWorker,
 * both returned as Observables of NetResponse.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.person.request.RDelStaffWorker
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface WorkerEachContract {
    interface View : BaseListView {
        fun setQueryStaffWorkerSuc(t: NetListExt<QueryStaffWorkerE>)
        /**
         * Reports success by list position, not by the deleted worker's data.
         */
        fun setDelStaffWorkerSuc(position: Int)
    }

    interface Model : IModel {
        fun queryStaffWorker(r: RQueryStaffWorker): Observable<NetResponse<NetListExt<QueryStaffWorkerE>>>
        fun delStaffWorker(r: RDelStaffWorker): Observable<NetResponse<Any>>
    }
}

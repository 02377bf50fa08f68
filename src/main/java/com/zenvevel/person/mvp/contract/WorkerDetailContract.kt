/*
 * Declares a worker detail view fed a list of QueryStaffWorkerE and a model that runs one
 * RQueryStaffWorker query, returning an Observable of NetResponse that wraps a NetListExt.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface WorkerDetailContract {
    interface View : BaseView {
        fun setQueryStaffWorkerSuc(t: List<QueryStaffWorkerE>)
    }

    interface Model : IModel {

        fun queryStaffWorker(r: RQueryStaffWorker): Observable<NetResponse<NetListExt<QueryStaffWorkerE>>>
    }
}

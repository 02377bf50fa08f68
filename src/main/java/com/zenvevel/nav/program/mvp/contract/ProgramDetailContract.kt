/*
 * Pairs a detail view that shows one ProgramE with a model whose single query returns a list
 * response for a program detail request.
 */
package com.zenvevel.nav.program.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.RequestProgram
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface ProgramDetailContract {
    interface View : BaseView {
        /**
         * This is called with the first entry of the returned list only, and not at all when that
         * list is empty.
         */
        fun updateProgram(entity: ProgramE)
    }

    interface Model : IModel {
        fun queryPlan(r: RequestProgram.RProgramDetail): Observable<NetResponse<NetListExt<ProgramE>>>
    }
}

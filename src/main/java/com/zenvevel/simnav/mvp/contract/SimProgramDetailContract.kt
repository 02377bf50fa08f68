/*
 * Declares a single program's detail. The Model's queryPlan returns a NetListExt of EBKProgram,
 * while the View's updateDetail takes one EBKProgram, so one item has to be taken out of that
 * list.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.RUserProgram
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimProgramDetailContract {
    interface View: BaseView {
        fun updateDetail(detail:EBKProgram)
    }

    interface Model: IModel{
        fun queryPlan(r:RUserProgram):Observable<NetResponse<NetListExt<EBKProgram>>>
    }
}

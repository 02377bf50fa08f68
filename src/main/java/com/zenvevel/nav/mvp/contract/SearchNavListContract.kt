/*
 * Pairs a list view with the same four supply and program queries that NavContract uses for its
 * combined lookup. The view is told only through updateZipDataSuc, so the four results have to be
 * joined into one Quadruple before it is called. The view extends BaseListView rather than
 * BaseView.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SearchNavListContract {
    interface View : BaseListView {
        /**
         * The Quadruple is ordered labour, material, equipment, program, which does not follow the
         * order of the model queries below it.
         */
        fun updateZipDataSuc(t: Quadruple<List<Entity.UserLabourE>, List<Entity.UserMaterialE>, List<Entity.UserEquE>, List<EntityProgram.ProgramE>>)
    }

    interface Model : IModel {
        fun queryUserLabourListWithComment(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>>>
        fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>>
        fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>>

        fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>>
    }
}

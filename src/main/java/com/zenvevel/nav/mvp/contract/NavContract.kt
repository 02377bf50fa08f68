/*
 * Defines the navigation screen's contract for sub-unit and unit projects plus a combined result
 * of four supply and program lookups. The model exposes five separate queries. The view's
 * updateZipData takes all four lists at once, so those queries' results have to be joined before
 * the view sees them. updateUnitProject uses UnitProjectE from the common view entity package
 * rather than the nav Entity holder.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface NavContract {
    interface View : BaseView {
        fun updateSubUnitProject(list: List<Entity.SubUnitE>?)

        fun updateUnitProject(list: List<com.zenvevel.common.view.Entity.UnitProjectE>)

        /**
         * The Quadruple order is labour, material, equipment, program. This differs from the
         * declaration order of the model queries, which is labour, equipment, material, then
         * program.
         */
        fun updateZipData(t: Quadruple<List<Entity.UserLabourE>, List<Entity.UserMaterialE>, List<Entity.UserEquE>, List<EntityProgram.ProgramE>>)
    }

    interface Model : IModel {
        fun querySubUnitUnion(r: Request.RSubUnit): Observable<NetResponse<NetListExt<Entity.SubUnitE>>>

        fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>>

        fun queryUserLabourListWithComment(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>>>

        fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>>

        fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>>
    }
}

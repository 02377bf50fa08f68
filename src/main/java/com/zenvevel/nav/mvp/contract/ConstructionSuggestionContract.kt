/*
 * Defines the view and model halves for a screen that shows programs along with equipment and
 * material suppliers. Each model query returns an Observable of a network response holding a list
 * extension. The view takes programs as the whole list extension but takes suppliers as plain
 * lists. It also has a separate call to set each supplier section gone.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface ConstructionSuggestionContract {
    interface View : BaseView {
        fun setEquipmentSupplierGone()

        fun setMaterialSupplierGone()

        fun updateProgram(listExt: NetListExt<EntityProgram.ProgramE>)

        fun updateEquSupplier(list: List<Entity.UserEquE>)

        fun updateMaterialSupplier(list: List<Entity.UserMaterialE>)
    }

    interface Model : IModel {
        fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>>

        fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>>

        fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>>
    }
}

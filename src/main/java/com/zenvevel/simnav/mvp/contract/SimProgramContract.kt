/*
 * Declares the same four Model queries as SimContract: programs, plus material, equipment and
 * labour suppliers with comments. The View, unlike SimContract's, takes one page of programs or a
 * flat list of SupplierE.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.zenvevel.simnav.RUserProgram
import com.zenvevel.simnav.SupplierE
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimProgramContract {
    interface View: BaseView {

        /**
         * The page number arrives together with the program list it belongs to.
         */
        fun updateProgram(programs:NetListExt<EBKProgram>,page:Int)

        /**
         * This takes SupplierE rather than any of the three EBKSupplier types the Model returns.
         * Supplier results therefore have to be converted into SupplierE before they reach this
         * call.
         */
        fun updateSupplier(data:List<SupplierE>)
    }


    interface Model: IModel{
        fun queryPlanList(r:RUserProgram):Observable<NetResponse<NetListExt<EBKProgram>>>
        fun queryUserMaterialSupplyListWithComment(r:RUserMaterial):Observable<NetResponse<NetListExt<EBKSupplierMaterial>>>
        fun queryUserEquSupplyListWithComment(r: RUserEqu): Observable<NetResponse<NetListExt<EBKSupplierEquipment>>>
        fun queryUserLabourListWithComment(r:RUserLabour):Observable<NetResponse<NetListExt<EBKSupplierLabour>>>

    }
}

/*
 * Declares the interfaces for a screen whose View only receives a search count. The Model runs
 * four queries, one for programs and one each for material, equipment and labour suppliers with
 * comments. Each query returns an Observable of a NetResponse that wraps a NetListExt.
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
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimContract {
    interface View: BaseView {
        fun updateSearchCount(count: Int)

    }


    interface Model: IModel {
        /**
         * Each request type goes with exactly one query; for example, RUserMaterial goes with the
         * material supplier list.
         */
        fun queryPlanList(r:RUserProgram):Observable<NetResponse<NetListExt<EBKProgram>>>
        fun queryUserMaterialSupplyListWithComment(r:RUserMaterial):Observable<NetResponse<NetListExt<EBKSupplierMaterial>>>
        fun queryUserEquSupplyListWithComment(r: RUserEqu): Observable<NetResponse<NetListExt<EBKSupplierEquipment>>>
        fun queryUserLabourListWithComment(r: RUserLabour): Observable<NetResponse<NetListExt<EBKSupplierLabour>>>


    }
}

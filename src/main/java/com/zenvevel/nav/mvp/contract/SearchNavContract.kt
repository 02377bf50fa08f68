/*
 * Pairs three supply searches, for labour, equipment and material, each with its own request type.
 * Each returns an Observable of a network response around a list extension. Each view callback
 * receives the list extension of the matching entity type, so the three result paths stay
 * separate.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SearchNavContract {
    interface View : BaseView {
        fun updateUserLabourSuc(t: NetListExt<Entity.UserLabourE>)

        fun updateUserEquSuc(t: NetListExt<Entity.UserEquE>)

        fun updateUserMaterialSuc(t: NetListExt<Entity.UserMaterialE>)
    }

    interface Model : IModel {
        fun queryUserLabourListWithComment(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>>>

        fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>>

        fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>>

    }
}

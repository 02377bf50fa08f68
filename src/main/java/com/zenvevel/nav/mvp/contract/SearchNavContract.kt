package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

/**
 * Contract for the nav search screen, covering labour, equipment and material searches.
 */
interface SearchNavContract {
    interface View : BaseView {
        /**
         * A null value is allowed and means the response had no data.
         */
        fun updateUserLabourSuc(t: NetListExt<Entity.UserLabourE>?)

        fun updateUserEquSuc(t: NetListExt<Entity.UserEquE>?)

        fun updateUserMaterialSuc(t: NetListExt<Entity.UserMaterialE>?)
    }

    interface Model : IModel {
        /**
         * The inner list type is nullable, so a successful response may carry null data and must
         * not be unwrapped blindly.
         */
        fun queryUserLabourListWithComment(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>?>>

        fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>?>>

        fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>?>>

    }
}

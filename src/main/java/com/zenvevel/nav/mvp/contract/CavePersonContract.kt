/*
 * Pairs a list screen with a data source for people currently in the hole. The model's query
 * returns an RxJava Observable of a network response wrapping a list extension, and the view
 * receives that list extension directly.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface CavePersonContract {
    interface View : BaseListView {
        fun updateCavePerson(listExt: NetListExt<Entity.CurrentlyInTheHoleE>)
    }

    interface Model : IModel {
        fun queryCurrentlyInTheHole(r: Request.RCurrentlyInTheHole): Observable<NetResponse<NetListExt<Entity.CurrentlyInTheHoleE>>>
    }
}

/*
 * Feeds one progress view from two detail queries that share the same request type. Bridge and
 * tunnel results come back as different entity types, but the view takes a single nullable list of
 * ProgressE2. Both results must therefore be mapped to that type first.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface ProgressContract {
    interface View : BaseView {
        fun updateData(d: List<Entity.ProgressE2>?)
    }

    interface Model : IModel {
        fun bridgeProgressDetail(r: Request.RProgressUnity): Observable<NetResponse<NetListExt<Entity.ProgressBridgePE2>>>

        fun tunnelProgressDetail(r: Request.RProgressUnity): Observable<NetResponse<NetListExt<Entity.ProgressTunnelPE2>>>
    }
}

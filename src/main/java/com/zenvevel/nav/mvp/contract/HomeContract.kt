/*
 * Connects the home screen to a version query and a monitor token query. queryVersion takes an
 * explicit URL as well as its request. The view has a callback only for a single VersionE,
 * although the query returns a list extension of them.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MonitorTokenE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RToken
import com.zenvevel.common.view.request.RVersion
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {
    interface View : BaseView {
        fun updateVersionInfo(versionInfo: VersionE)
    }

    interface Model : IModel {
        fun queryVersion(url: String, r: RVersion): Observable<NetResponse<NetListExt<VersionE>>>

        fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>
    }
}

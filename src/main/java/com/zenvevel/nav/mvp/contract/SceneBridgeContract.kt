/*
 * Supplies a bridge scene with two values. The safe-day query yields a list extension of SafeDayE,
 * but the view takes a plain Int. The average-progress query yields a list extension, of which the
 * view takes a single non-null BridgeAvgProgress.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SceneBridgeContract {
    interface View : BaseView {
        fun updateAvgProgress(info: Entity.BridgeAvgProgress)
        fun updateSafeDay(safeDay: Int)
    }

    interface Model : IModel {
        fun queryBridgeDailyRecordSafeDay(r: Request.RSafeDay): Observable<NetResponse<NetListExt<Entity.SafeDayE>>>
        fun queryBridgeSubUnitAvgProgress(r: Request.RBridgeSubUnitAvgProgress): Observable<NetResponse<NetListExt<Entity.BridgeAvgProgress>>>
    }
}

/*
 * Backs a tunnel scene with five queries whose list-extension results reach the view as single
 * items or plain numbers. The pile and rock setters take types that no query here returns,
 * TunnelPileInfoE and TunnelRockE, so results must be converted on the way. Of the entity setters,
 * only updateLoop requires a non-null value.
 */
package com.zenvevel.nav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SceneTunnelContract {
    interface View : BaseView {
        fun updateTunnelPileInfo(info: Entity.TunnelPileInfoE?)
        fun updateTunnelRockInfo(info: Entity.TunnelRockE?)
        fun updateLoop(loop: Entity.LoopE2)
        /**
         * The prefix is passed separately from the prediction record and may be null on its own.
         */
        fun updateTunnelPredictInfo(info: Entity.TunnelGeologyPredictSituationE?, prefix: String?)
        fun updateSafeDay(safeDay: Int)
    }

    interface Model : IModel {
        /**
         * Uses the nested Request.RTunnelDailyRecordDetailNextRock. This is a different type from
         * the RTunnelDailyRecordDetail taken by DynamicContract's query of the same name.
         */
        fun queryTunnelDailyRecordDetailNextRock(r: Request.RTunnelDailyRecordDetailNextRock): Observable<NetResponse<NetListExt<Entity.TunnelNextRockInfo>>>
        fun queryTunnelSubUnitAvgProgress(r: Request.RTunnelSubUnitAvgProgress): Observable<NetResponse<NetListExt<Entity.TunnelSubUnitAvgProgressE>>>
        fun queryProcessConvergeRealTimeCycle(r: Request.RLoop2): Observable<NetResponse<NetListExt<Entity.LoopE2>>>
        /**
         * Returns the same SafeDayE result type as the bridge contract's safe-day query, and here
         * too the view takes only an Int.
         */
        fun queryTunnelDailyRecordSafeDay(r: Request.RSafeDay): Observable<NetResponse<NetListExt<Entity.SafeDayE>>>
        fun queryTunnelGeologyPredictSituationList(r: Request.RTunnelGeologyPredictSituation): Observable<NetResponse<NetListExt<Entity.TunnelGeologyPredictSituationE>>>
    }
}

/*
 * The Model queries projects, buildings, tunnels, project progress and building models. The View
 * receives these as MultiItemSet rows, ESimTemporaryModel lists and ESimPreview progress entries,
 * so the response types must be mapped before they reach the View.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.ESimBuildingWrap
import com.zenvevel.simnav.ESimPreview
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.ESimTemporaryModel
import com.zenvevel.simnav.ESimTunnel
import com.zenvevel.simnav.MultiItemSet
import com.zenvevel.simnav.RSimBuilding
import com.zenvevel.simnav.RSimProject
import com.zenvevel.simnav.RSimProjectProcess
import com.zenvevel.simnav.RSimTemporaryModel
import com.zenvevel.simnav.RSimTunnel
import com.zenvevel.simnav.Temporary
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimUnityContract {
    interface View: BaseView {

        fun updateSetData(data:List<MultiItemSet>)

        /**
         * This takes ESimTemporaryModel items, the type that queryNavigationBuildingModList
         * returns, not the ESimBuildingWrap entries from the building query.
         */
        fun updateModels(buildings: List<ESimTemporaryModel>)

        fun updateProjectProcess(d:List<ESimPreview>)

        /**
         * Alongside the models it carries a tip resource id and a Temporary value.
         */
        fun updateTemporaryModels(models: List<ESimTemporaryModel>, tipRes: Int, temporary: Temporary)
    }


    interface Model: IModel{
        fun queryNavigationSimProjectList(r: RSimProject): Observable<NetResponse<NetListExt<ESimProject>>>
        fun queryNavigationSimBuildingList(r: RSimBuilding): Observable<NetResponse<NetListExt<ESimBuildingWrap>>>
        fun queryNavigationSimTunnelList(r: RSimTunnel): Observable<NetResponse<NetListExt<ESimTunnel>>>
        fun queryNavigationSimProcess(r:RSimProjectProcess): Observable<NetResponse<NetListExt<ESimPreview>>>

        fun queryNavigationBuildingModList(r: RSimTemporaryModel): Observable<NetResponse<NetListExt<ESimTemporaryModel>>>
    }
}

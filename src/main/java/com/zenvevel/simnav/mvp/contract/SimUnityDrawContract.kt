/*
 * Declares tunnel create and update calls. Creating sends an RSimTunnelInfo and answers with
 * ESimTunnelAdd entries, while updating sends the same request type and gets an untyped reply.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.ESimTunnelAdd
import com.zenvevel.simnav.RSimTunnelInfo
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimUnityDrawContract {
    interface View: BaseView {
        /**
         * Receives the original request together with a single upload result.
         */
        fun addTunnelInfoSuc(r: RSimTunnelInfo, uploadResult: ESimTunnelAdd)

        /**
         * Reports only a Boolean finish flag, with no tunnel data.
         */
        fun updateTunnelInfoSuc(finish: Boolean)
    }


    interface Model: IModel{
        //隧道信息
        fun updateNavigationSimTunnel(r: RSimTunnelInfo): Observable<NetResponse<Any>>
        fun uploadNavigationSimTunnel(r: RSimTunnelInfo): Observable<NetResponse<NetListExt<ESimTunnelAdd>>>

    }
}

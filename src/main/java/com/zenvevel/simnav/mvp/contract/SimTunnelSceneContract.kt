/*
 * The Model posts an RSimTunnelSubProgressAdd and gets an untyped NetResponse back. After a
 * successful upload, the View receives a BigDecimal length.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.RSimTunnelSubProgressAdd
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

import java.math.BigDecimal

interface SimTunnelSceneContract {
    interface View: BaseView {

        fun updateProgressSuc(len:BigDecimal)
    }


    interface Model: IModel{
        fun uploadNavigationSimTunnelProcess(r: RSimTunnelSubProgressAdd): Observable<NetResponse<Any>>
    }
}

/*
 * The Model uploads an RSimProjectCreate and answers with UploadId entries inside a NetListExt.
 * The View's addSuc gets the same request back together with an Int id.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.UploadId
import com.zenvevel.simnav.RSimProjectCreate
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimCreateProjectContract {
    interface View: BaseView {
        fun addSuc(r:RSimProjectCreate, id:Int)
    }

    interface Model: IModel {
        fun uploadNavigationSimProject(r: RSimProjectCreate): Observable<NetResponse<NetListExt<UploadId>>>
    }
}

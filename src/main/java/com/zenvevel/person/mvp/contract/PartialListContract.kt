/*
 * Pairs the partial list screen's view, a BaseListView that receives the unwrapped items, with a
 * model that fetches the items under one build node as an Observable of a wrapped list response.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.request.RPartialChild
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PartialListContract {
    interface View : BaseListView {
        fun updatePartial(data: List<PartialChildE>)
    }

    interface Model : IModel {
        fun queryProjectInfoProjectItem(r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>>
    }
}

/*
 * Pairs the organization chooser's view, which receives the organ list, with a model that returns
 * the organ tree for an ROrgan request as an Observable of a wrapped list response.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.request.ROrgan
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface OrgChooseContract {
    interface View : BaseView {
        fun updateOrg(data: List<OrgEntity>)
    }

    interface Model : IModel {
        fun queryOrganTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
    }
}

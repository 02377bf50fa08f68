/*
 * Pairs a person chooser's view with a model offering two independent requests. One is the organ
 * tree with account counts, delivered to updateOrg as a plain list. The other is an account query,
 * whose result reaches updatePersons still as a NetListExt, so paging fields stay available to the
 * view.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonChooseContract {
    interface View : BaseView {
        fun updateOrg(data: List<OrgEntity>)
        fun updatePersons(data: NetListExt<PersonE>)
    }

    interface Model : IModel {
        fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
    }
}

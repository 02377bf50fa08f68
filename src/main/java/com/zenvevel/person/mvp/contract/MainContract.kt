/*
 * Links a view that shows an organisation list and a page of persons with a model that returns
 * each query as an Observable of NetResponse.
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

interface MainContract {
    interface View : BaseView {
        fun updateOrg(data: List<OrgEntity>)
        /**
         * Unlike updateOrg, receives the whole NetListExt wrapper rather than a bare list.
         */
        fun updatePersons(data: NetListExt<PersonE>)
    }

    interface Model : IModel {
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
        fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>
        fun tryEncode(): Observable<NetResponse<Any>>
    }
}

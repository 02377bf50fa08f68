/*
 * Pairs the person list view with a model for querying and deleting accounts. Query results reach
 * updatePersons as a NetListExt. delSuccessful carries a list position, while the delete request
 * carries only the account id, so the caller must keep the position itself.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonContract {
    interface View : BaseListView {
        fun updatePersons(data: NetListExt<PersonE>)
        fun delSuccessful(position: Int)
    }

    interface Model : IModel {
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
        fun delAccount(r: RPersonDel): Observable<NetResponse<Any>>
    }
}

/*
 * Backs a person detail view. The model finds the person with an RPerson account query and lists
 * that person's transfer records by RTransfer, both returned as Observables of NetResponse.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.RTransfer
import com.zenvevel.person.entity.TransferE
import com.zenvevel.person.request.RPerson
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonDetailContract {
    interface View : BaseView {
        /**
         * Takes one PersonE although queryAccount yields a NetListExt of them.
         */
        fun updatePerson(detail:PersonE)
        fun updateTransfer(transfer: List<TransferE>)
    }

    interface Model : IModel {
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
        fun queryStaffStaffTransfer(r: RTransfer):  Observable<NetResponse<NetListExt<TransferE>>>
    }
}

/*
 * Serves an add-or-edit person screen. The model creates or updates an account from one
 * RPersonAddEdit request, reloads a person through RPerson, and lists ledger entries, each as an
 * Observable of NetResponse.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.entity.SocialSecurityCompanyE
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonAddEdit
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface PersonAddContract {
    interface View : BaseView {
        fun submitSuccessful()
        /**
         * Takes plain strings although queryAccountLedger yields SocialSecurityCompanyE items, so
         * those items must be reduced to strings before they reach this view.
         */
        fun updateSocialSecurityCompany(companies: List<String>)
        fun updatePerson(person: PersonE)
    }

    interface Model : IModel {
        fun uploadAccount(r: RPersonAddEdit): Observable<NetResponse<Any>>
        fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>
        fun updateAccount(r: RPersonAddEdit): Observable<NetResponse<Any>>
        fun queryAccountLedger(): Observable<NetResponse<NetListExt<SocialSecurityCompanyE>>>
    }
}

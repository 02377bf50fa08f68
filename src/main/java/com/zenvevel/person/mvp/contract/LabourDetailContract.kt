/*
 * Declares a detail view fed one ELabourDetail and a model that loads it by string id, wrapped in
 * RShell1, as an Observable.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.person.entity.ELabourDetail
import com.zenvevel.person.entity.RShell1
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LabourDetailContract {
    interface View : BaseView {
        fun updateDetail(detail: ELabourDetail)
    }

    interface Model : IModel {
        fun getCompanyDetails(id: String): Observable<RShell1<ELabourDetail>>
    }
}

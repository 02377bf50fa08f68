/*
 * Pairs a list view with a model that queries labour records through a string-keyed parameter map
 * and fetches GzOrBz type lists, each wrapped in RShell1 and returned as an Observable.
 */
package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.person.entity.ELabour
import com.zenvevel.person.entity.GzOrBz
import com.zenvevel.person.entity.RData1
import com.zenvevel.person.entity.RShell1
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LabourContract {
    interface View : BaseListView {
        fun updateData(data: RData1<ELabour>)
        fun updateGz(names: MutableList<String>, ids: MutableList<Int>)
        fun updateBz(names: MutableList<String>, ids: MutableList<Int>)
    }

    interface Model : IModel {
        fun selectLabour(r: Map<String, String>): Observable<RShell1<RData1<ELabour>>>
        /**
         * A bare selectType() call binds to the parameterless overload below, because Kotlin
         * prefers the candidate that needs no default arguments.
         */
        fun selectType(id: Int = 0): Observable<RShell1<List<GzOrBz>>>
        fun selectType(): Observable<RShell1<List<GzOrBz>>>
    }
}

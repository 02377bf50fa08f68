/*
 * Declares a project list built on BaseListView rather than BaseView. The Model fetches
 * ESimProject entries for an RSimProject request, and the View receives the whole NetListExt
 * wrapper rather than only its items.
 */
package com.zenvevel.simnav.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.ESimProject
import com.zenvevel.simnav.RSimProject
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SimProjectListContract {
    interface View: BaseListView {
        fun updateProjects(projects: NetListExt<ESimProject>)
    }

    interface Model: IModel {
        fun queryNavigationSimProjectList(r:RSimProject): Observable<NetResponse<NetListExt<ESimProject>>>
    }
}

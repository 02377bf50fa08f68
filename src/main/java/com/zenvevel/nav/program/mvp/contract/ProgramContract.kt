/*
 * Defines the view and model sides of the program list screen. The model returns network
 * Observables for the tag tree, the category tree and the program list. The presenter unwraps the
 * two tree responses into lists before handing them to the view, but passes the program list on
 * still wrapped in NetListExt.
 */
package com.zenvevel.nav.program.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.program.EntityProgram.ProgramCategoryTreeE
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.EntityProgram.TagTreeE
import com.zenvevel.nav.program.RequestProgram
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface ProgramContract {
    interface View : BaseListView {
        /**
         * The presenter only calls it when results exist.
         */
        fun updateTagTree(list: List<TagTreeE>)

        /**
         * ProgramPresenter calls this only with a non-empty list whose first node is already
         * marked selected.
         */
        fun updateProgramCategoryTree(list: List<ProgramCategoryTreeE>)

        /**
         * This receives the whole NetListExt rather than a bare list, and it is called even when
         * the list is empty.
         */
        fun updateProgram(listExt: NetListExt<ProgramE>)
    }

    interface Model : IModel {
        /**
         * Each query returns the raw NetResponse wrapper; unwrapping happens in the presenter.
         */
        fun queryTagTree(r: RequestProgram.RTag): Observable<NetResponse<NetListExt<TagTreeE>>>

        fun queryPlanCategoryTree(r: RequestProgram.RProgramCategoryTree): Observable<NetResponse<NetListExt<ProgramCategoryTreeE>>>

        fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<ProgramE>>>
    }
}

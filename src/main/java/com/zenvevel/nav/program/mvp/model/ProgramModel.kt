/*
 * Model for the program list screen, exposing three NavApi queries: the tag tree, the program
 * category tree and the program list. Each method gets the Retrofit service from the repository
 * manager and forwards the request unchanged. It keeps no results; ProgramPresenter subscribes to
 * the returned Observables and holds the trees it receives.
 */
package com.zenvevel.nav.program.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.program.EntityProgram.ProgramCategoryTreeE
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.EntityProgram.TagTreeE
import com.zenvevel.nav.program.RequestProgram
import com.zenvevel.nav.program.mvp.contract.ProgramContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class ProgramModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProgramContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // ProgramPresenter always calls this with an argument-free RTag().
    override fun queryTagTree(r: RequestProgram.RTag): Observable<NetResponse<NetListExt<TagTreeE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java)
                .queryTagTree(r)
    }

    // This is named for plans but serves the program category tree, and it receives an
    // RProgramCategoryTree built with no arguments.
    override fun queryPlanCategoryTree(r: RequestProgram.RProgramCategoryTree): Observable<NetResponse<NetListExt<ProgramCategoryTreeE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java)
                .queryPlanCategoryTree(r)
    }

    // The request is built by the caller of ProgramPresenter.queryPlanList and passed through
    // untouched.
    override fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<ProgramE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java)
                .queryPlanList(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

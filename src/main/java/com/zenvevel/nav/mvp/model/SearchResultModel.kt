/*
 * Model for the search-result screen, scoped to one fragment. It declares no requests of its own
 * and only holds the injected Gson and Application next to the repository manager it gets from
 * BaseModel.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.nav.mvp.contract.SearchResultContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@FragmentScope
class SearchResultModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),SearchResultContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Adds nothing to the cleanup done by BaseModel.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Fetches one labour company's details for an activity-scoped screen by delegating to the
 * PersonApi Retrofit service obtained from the repository manager. The returned Observable is
 * cold, so no request is made until the caller subscribes.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.ELabourDetail
import com.zenvevel.person.entity.RShell1
import com.zenvevel.person.mvp.contract.LabourDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class LabourDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LabourDetailContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Obtains the service on each call and passes id through unchanged.
     */
    override fun getCompanyDetails(id: String): Observable<RShell1<ELabourDetail>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).getCompanyDetails(id)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

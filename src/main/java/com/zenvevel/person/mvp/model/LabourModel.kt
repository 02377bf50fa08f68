/*
 * Supplies a fragment-scoped screen with labour searches and type lists by forwarding each call to
 * the PersonApi Retrofit service. Every method returns an Observable that the caller must
 * subscribe to, and the caller must unwrap the result from RShell1.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.ELabour
import com.zenvevel.person.entity.GzOrBz
import com.zenvevel.person.entity.RData1
import com.zenvevel.person.entity.RShell1
import com.zenvevel.person.mvp.contract.LabourContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class LabourModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LabourContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The map is forwarded as given, and the model adds no keys or defaults.
     */
    override fun selectLabour(map: Map<String, String>): Observable<RShell1<RData1<ELabour>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).selectLabour(map)
    }

    /**
     * The named argument binds id to the PersonApi parameter of that name. The no-argument
     * overload below calls selectType without it.
     */
    override fun selectType(id: Int): Observable<RShell1<List<GzOrBz>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).selectType(id = id)
    }

    override fun selectType(): Observable<RShell1<List<GzOrBz>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).selectType()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Reads accounts, sends an RPersonAddEdit to either updateAccount or uploadAccount, and lists
 * SocialSecurityCompanyE entries, each by forwarding to the PersonApi Retrofit service. Results
 * come back as cold NetResponse Observables, so the caller's subscription starts the request and
 * handles its errors.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.SocialSecurityCompanyE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonAddEdit
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonAddContract.Model {

    /**
     * Field-injected after construction. As a lateinit field, reading it before Dagger injects the
     * model throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryAccount(r) }
    /**
     * updateAccount and uploadAccount take the same request type. The caller picks which one to
     * call, and this model does not inspect the request.
     */
    override fun updateAccount(r: RPersonAddEdit): Observable<NetResponse<Any>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).updateAccount(r) }
    override fun uploadAccount(r: RPersonAddEdit): Observable<NetResponse<Any>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).uploadAccount(r) }
    override fun queryAccountLedger(): Observable<NetResponse<NetListExt<SocialSecurityCompanyE>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryAccountLedger() }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Fetches four kinds of lists for a fragment: labour, material supply, equipment supply and plans.
 * Each method passes its request object to the matching SimApi method, taken from the repository
 * manager. Nothing is cached or transformed here, so each result is the raw NetResponse wrapping a
 * NetListExt. Threading and error handling are left to whoever subscribes.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.zenvevel.simnav.RUserProgram
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class SimModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimContract.Model {
    // Dagger injects these fields after the constructor returns, so reading either lateinit field
    // from the constructor would throw UninitializedPropertyAccessException.
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    // Each call asks the repository manager for the SimApi service again instead of keeping it in
    // a field, and the request is sent only when the Observable is subscribed.
    override fun queryUserLabourListWithComment(r: RUserLabour): Observable<NetResponse<NetListExt<EBKSupplierLabour>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserLabourListWithComment(r)
    }

    override fun queryUserMaterialSupplyListWithComment(r: RUserMaterial): Observable<NetResponse<NetListExt<EBKSupplierMaterial>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserMaterialSupplyListWithComment(r)
    }

    override fun queryUserEquSupplyListWithComment(r: RUserEqu): Observable<NetResponse<NetListExt<EBKSupplierEquipment>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserEquSupplyListWithComment(r)
    }

    override fun queryPlanList(r: RUserProgram): Observable<NetResponse<NetListExt<EBKProgram>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryPlanList(r)
    }
}

/*
 * Activity-scoped counterpart of the fragment list model, fetching the labour, material supply,
 * equipment supply and plan lists. Each method passes its request object unchanged to the SimApi
 * method of the same name, taken from the repository manager. No state is shared between the
 * calls, so they can be subscribed in any order or in parallel. The presenter that subscribes
 * decides the threading and handles failures.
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
import com.zenvevel.simnav.mvp.contract.SimProgramContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class SimProgramModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimProgramContract.Model {
    // Dagger injects these fields after construction, so neither lateinit field may be read from
    // the constructor.
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    // A fresh service lookup happens on each call, and no network request is made until the
    // returned Observable is subscribed.
    override fun queryUserLabourListWithComment(r: RUserLabour): Observable<NetResponse<NetListExt<EBKSupplierLabour>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserLabourListWithComment(r)
    }

    override fun queryUserMaterialSupplyListWithComment(r: RUserMaterial): Observable<NetResponse<NetListExt<EBKSupplierMaterial>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserMaterialSupplyListWithComment(r)
    }

    override fun queryUserEquSupplyListWithComment(r: RUserEqu): Observable<NetResponse<NetListExt<EBKSupplierEquipment>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserEquSupplyListWithComment(r)
    }

    // Plans come back as a NetListExt of EBKProgram, the same wrapper the supplier lists use for
    // their own element types.
    override fun queryPlanList(r: RUserProgram): Observable<NetResponse<NetListExt<EBKProgram>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryPlanList(r)
    }
}

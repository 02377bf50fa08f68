/*
 * Fetches supplier detail data over the network: comment lists, a comment summary, and the labour,
 * material and equipment supply lists that carry comments. Each method gets the SimApi Retrofit
 * service from the repository manager, forwards its request object and returns the resulting
 * Observable unchanged. None of the methods reads or writes the injected fields, so the calls are
 * independent and can be made in any order. Every result is a NetResponse wrapping a NetListExt of
 * the matching entity type.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.EBKComment
import com.zenvevel.simnav.EBKCommentTag
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.RBKComment
import com.zenvevel.simnav.RBKCommentTag
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimSupplierDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SimSupplierDetailModel @Inject constructor(repositoryManager: IRepositoryManager): BaseModel(repositoryManager), SimSupplierDetailContract.Model {

    /**
     * Dagger fills this by member injection after the constructor runs, so reading it before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryZTCommentList(r: RBKComment): Observable<NetResponse<NetListExt<EBKComment>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryZTCommentList(r)
    }

    override fun queryZTCommentSummaryInfo(r: RBKCommentTag): Observable<NetResponse<NetListExt<EBKCommentTag>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryZTCommentSummaryInfo(r)
    }

    /**
     * The three supply-list queries have the same shape and differ only in request type, endpoint
     * and returned entity type.
     */
    override fun queryUserLabourListWithComment(r: RUserLabour): Observable<NetResponse<NetListExt<EBKSupplierLabour>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserLabourListWithComment(r)
    }

    override fun queryUserMaterialSupplyListWithComment(r: RUserMaterial): Observable<NetResponse<NetListExt<EBKSupplierMaterial>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserMaterialSupplyListWithComment(r)
    }

    override fun queryUserEquSupplyListWithComment(r: RUserEqu): Observable<NetResponse<NetListExt<EBKSupplierEquipment>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryUserEquSupplyListWithComment(r)
    }
}

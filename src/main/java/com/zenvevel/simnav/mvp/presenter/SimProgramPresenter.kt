/*
 * Loads a page of plans, collects the supplier ids named in them, and then fetches material,
 * equipment and labour suppliers near a point. getProgram hands the plans to the view first and
 * only then calls getSupplier, so the supplier requests run only after a plan response arrives.
 * getSupplier sends three requests together and waits for all of them through Observable.zip. It
 * then trims the combined result to a shared quota and pushes one flat list of headers and rows to
 * the view.
 */
package com.zenvevel.simnav.mvp.presenter

import android.app.Application
import android.util.SparseArray
import com.amap.api.maps.model.LatLng
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.orNull
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.EBKSupplierEquipment
import com.zenvevel.simnav.EBKSupplierLabour
import com.zenvevel.simnav.EBKSupplierMaterial
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RUserEqu
import com.zenvevel.simnav.RUserLabour
import com.zenvevel.simnav.RUserMaterial
import com.zenvevel.simnav.RUserProgram
import com.zenvevel.simnav.SupplierE
import com.zenvevel.simnav.mvp.contract.SimProgramContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.functions.Function3
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject
import kotlin.math.min

/**
 * Scoped to one activity, so one instance serves the screen that owns its view.
 */
@ActivityScope
class SimProgramPresenter @Inject constructor(model: SimProgramContract.Model, rootView: SimProgramContract.View) :
    BasePresenter<SimProgramContract.Model, SimProgramContract.View>(model, rootView) {
    /**
     * Both subscribers below are built with this handler, so a failed request goes to it rather
     * than to onNext.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * r.page is only echoed back to the view with the result; lat and lng are carried forward to
     * the supplier search.
     */
    fun getProgram(r: RUserProgram, lat: Double, lng: Double) {
        mModel.queryPlanList(r).compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<EBKProgram>>(mErrorHandler) {
                override fun onNext(ext: NetListExt<EBKProgram>) {
                    // The view gets the plans before the supplier lookup starts, so a later
                    // supplier failure does not hold them back.
                    mRootView.updateProgram(ext, r.page)
                    val material_company = StringBuilder()
                    val device_company = StringBuilder()
                    val device_labour = StringBuilder()
                    // Each non-blank field is appended with a trailing comma. For example, plans
                    // with "a", a blank field and "b" give "a,b," before trimming.
                    ext.result.forEach {
                        if (!it.plan_material_company.isNullOrBlank()) {
                            material_company.append(it.plan_material_company).append(",")
                        }
                        if (!it.plan_device_company.isNullOrBlank()) {
                            device_company.append(it.plan_device_company).append(",")
                        }
                        if (!it.plan_device_labour.isNullOrBlank()) {
                            device_labour.append(it.plan_device_labour).append(",")
                        }
                    }
                    // Drops the last comma. An empty builder is skipped because deleteCharAt would
                    // be called with index -1.
                    if (!material_company.isBlank()) material_company.deleteCharAt(material_company.length - 1)
                    if (!device_company.isBlank()) device_company.deleteCharAt(device_company.length - 1)
                    if (!device_labour.isBlank()) device_labour.deleteCharAt(device_labour.length - 1)
                    // The triple's order (material, device company, labour) matches the order of
                    // the three queries in getSupplier.
                    getSupplier(lat, lng, Triple(material_company.toString(), device_company.toString(), device_labour.toString()))
                }
            })
    }

    private fun getSupplier(lat: Double, lng: Double, dbTriple: Triple<String, String, String>) {
        // Shares at most 12 entries among the three lists, smaller lists first
        val zip: Function3<List<EBKSupplierMaterial>, List<EBKSupplierEquipment>, List<EBKSupplierLabour>, MutableList<SupplierE>> =
            Function3 { t1, t2, t3 ->
                val sizeMap = SparseArray<Int>(3)
                val takeMap = SparseArray<Int>(3)
                // Stores each list's size under its position (0 material, 1 equipment, 2 labour)
                // before sorting, so quotas worked out on sorted sizes can be mapped back.
                mutableListOf(t1.size.orZero(), t2.size.orZero(), t3.size.orZero())
                    .also { for ((i, size) in it.withIndex()) sizeMap.put(i, size) }
                    .sorted()
                    .let {
                        // Trace for sizes 2, 9 and 9: 12/4 gives 3, but only 2 exist, leaving 10.
                        // Then 10/3 gives 3, leaving 7, and 7/2 gives 3. So the lists get 2, 3 and
                        // 3. Sizes 0, 0 and 9 give 0, 0 and 12/2 = 6.
                        var total = 12
                        var amount = 4
                        it.forEach { size ->
                            val take = if (total / amount == 0) total % amount else total / amount
                            amount--
                            val realTake = min(size, take)
                            total -= realTake
                            val sizeMapIndex = sizeMap.indexOfValue(size)
                            var takeMapIndex = sizeMapIndex
                            // Equal sizes cannot be told apart by indexOfValue, which finds the
                            // first match. The loop therefore walks forward to the next position
                            // holding that size with no quota yet. With sizes 9 and 9, the first
                            // quota goes to the lower position and the second to the next one.
                            while (true) {
                                if (takeMap.indexOfKey(takeMapIndex) < 0 && sizeMap[takeMapIndex] == size) {
                                    takeMap.put(takeMapIndex, realTake)
                                    break
                                }
                                takeMapIndex++
                            }
                        }
                    }
                // Builds the flat list: each non-empty list adds a header row of type -1, then its
                // first takeMap rows as type 1, 2 or 3.
                ArrayList<SupplierE>().apply {
                    if (t1.isNotEmpty()) { //原材料
                        add(SupplierE(-1, headerTitleRes = R.string.sim_supplier_material))
                        t1.subList(0, takeMap[0]).forEach {
                            // Distance is set only when both coordinates are present and neither
                            // is "0" after trimming. Otherwise the row keeps whatever distance it
                            // already had. The x value is passed as latitude and y as longitude.
                            if (!it.material_supply_x.isNullOrBlank() && !it.material_supply_y.isNullOrBlank() && it.material_supply_x!!.trim() != "0" && it.material_supply_y!!.trim() != "0") {
                                it.distance = AMapUtil.getDistance(LatLng(lat, lng), LatLng(it.material_supply_x.defaultValue("0.0").toDouble(), it.material_supply_y.defaultValue("0.0").toDouble())).defaultValue("")
                            }
                            add(SupplierE(1, material = it))
                        }
                    }
                    if (t2.isNotEmpty()) { //机械
                        add(SupplierE(-1, headerTitleRes = R.string.sim_supplier_equipment))
                        t2.subList(0, takeMap[1]).forEach {
                            if (!it.equ_supply_x.isNullOrBlank() && !it.equ_supply_y.isNullOrBlank() && it.equ_supply_x!!.trim() != "0" && it.equ_supply_y!!.trim() != "0") {
                                it.distance = AMapUtil.getDistance(LatLng(lat, lng), LatLng(it.equ_supply_x.defaultValue("0.0").toDouble(), it.equ_supply_y.defaultValue("0.0").toDouble())).defaultValue("")
                            }
                            add(SupplierE(2, equipment = it))
                        }
                    }
                    if (t3.isNotEmpty()) { //人力
                        add(SupplierE(-1, headerTitleRes = R.string.sim_supplier_labour))
                        t3.subList(0, takeMap[2]).forEach {
                            if (!it.labour_x.isNullOrBlank() && !it.labour_y.isNullOrBlank() && it.labour_x!!.trim() != "0" && it.labour_y!!.trim() != "0") {
                                it.distance = AMapUtil.getDistance(LatLng(lat, lng), LatLng(it.labour_x.defaultValue("0.0").toDouble(), it.labour_y.defaultValue("0.0").toDouble())).defaultValue("")
                            }
                            add(SupplierE(3, labour = it))
                        }
                    }
                }
            }
        // zip emits only after all three requests have emitted, so one failing request fails the
        // whole supplier list. Each request asks for page 0 with nine entries, matched against lat
        // and lng.
        Observable.zip(
            mModel.queryUserMaterialSupplyListWithComment(
                RUserMaterial(
                    need_match = 1,
                    match_x = lat,
                    match_y = lng,
                    material_supply_ids = dbTriple.first.orNull(),
                    page = 0,
                    page_size = 9
                )
            ).map(NetResponseFunc()).map(NetListExtFunc()),
            mModel.queryUserEquSupplyListWithComment(
                RUserEqu(
                    need_match = 1,
                    match_x = lat,
                    match_y = lng,
                    equ_supply_ids = dbTriple.second.orNull(),
                    page = 0,
                    page_size = 9
                )
            ).map(NetResponseFunc()).map(NetListExtFunc()),
            mModel.queryUserLabourListWithComment(
                RUserLabour(
                    need_match = 1,
                    match_x = lat,
                    match_y = lng,
                    labour_ids = dbTriple.third.orNull(),
                    page = 0,
                    page_size = 9
                )
            ).map(NetResponseFunc()).map(NetListExtFunc()),
            zip
        )
            .compose(RxUtils.load2(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<List<SupplierE>>(mErrorHandler) {
                // Receives the list built by zip, header rows included.
                override fun onNext(list: List<SupplierE>) {
                    mRootView.updateSupplier(list)
                }
            })
    }
}

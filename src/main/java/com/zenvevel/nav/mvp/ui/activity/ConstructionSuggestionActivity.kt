/*
 * Shows construction suggestions for a keyword and a point passed in the launching intent:
 * equipment suppliers, material suppliers and a paged list of plans. initData stores the point,
 * wires the three adapters and the load-more footer, and only then asks the presenter for the
 * first plan page. The presenter answers through the update and set-gone callbacks. Each supplier
 * update fills in missing distances from Constans.projectLatLng. Load-more reuses the same keyword
 * and point and asks for the next page until pageCount is reached.
 */
package com.zenvevel.nav.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import com.amap.api.maps.model.LatLng
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.AMapUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.nav.R
import com.zenvevel.nav.di.component.DaggerConstructionSuggestionComponent
import com.zenvevel.nav.di.module.ConstructionSuggestionModule
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.ConstructionSuggestionContract
import com.zenvevel.nav.mvp.presenter.ConstructionSuggestionPresenter
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.mvp.ui.activity.ProgramDetailActivity
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.nav_activity_construction_suggestion.*
import javax.inject.Inject

class ConstructionSuggestionActivity : IBaseActivity<ConstructionSuggestionPresenter>(), ConstructionSuggestionContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerConstructionSuggestionComponent
            .builder()
            .appComponent(appComponent)
            .constructionSuggestionModule(ConstructionSuggestionModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.nav_activity_construction_suggestion
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.nav_configuration_suggestion))
        // Missing extras fall back to 0.0, so after this point x and y hold numbers even though
        // the fields are nullable.
        x = intent.getDoubleExtra("x", 0.0)
        y = intent.getDoubleExtra("y", 0.0)
        initWidget()
        initRefreshView()
        // No page is passed here; later pages are requested from the load-more listener with an
        // explicit page.
        mPresenter?.queryPlanList(intent.getStringExtra("keywords").defaultValue(""), x = x, y = y)
    }

    @Inject
    lateinit var adapterEquipment: AdapterSearchResult<Entity.UserEquE>

    @Inject
    lateinit var adapterMaterial: AdapterSearchResult<Entity.UserMaterialE>

    @Inject
    lateinit var adapterProgram: AdapterProgram

    /**
     * Kept in fields so every load-more request queries with the same coordinates as the first
     * query.
     */
    private var x: Double? = null
    private var y: Double? = null

    /**
     * Every row click opens a detail screen with that row's id. Equipment and material both go to
     * SearchNavDetailActivity and are told apart only by tagNav, 3 for equipment and 2 for
     * material. Plans go to ProgramDetailActivity.
     */
    private fun initWidget() {
        adapterEquipment.apply {
            setOnItemClickListener { adapter, view, position ->
                val e = adapterEquipment.data[position]
                launchActivity(
                    Intent(this@ConstructionSuggestionActivity, SearchNavDetailActivity::class.java)
                        .putExtra("id", e.equ_supply_id)
                        .putExtra("tagNav", 3)
                )
            }
        }
        listDevice.adapter = adapterEquipment

        adapterMaterial.apply {
            setOnItemClickListener { adapter, view, position ->
                val e = adapterMaterial.data[position]
                launchActivity(
                    Intent(this@ConstructionSuggestionActivity, SearchNavDetailActivity::class.java)
                        .putExtra("id", e.material_supply_id)
                        .putExtra("tagNav", 2)
                )
            }
        }
        listMaterial.adapter = adapterMaterial

        adapterProgram.apply {
            setOnItemClickListener { adapter, view, position ->
                val e = adapterProgram.data[position]
                launchActivity(
                    Intent(this@ConstructionSuggestionActivity, ProgramDetailActivity::class.java)
                        .putExtra("id", e.plan_id)
                )
            }
        }
        listProgram.adapter = adapterProgram
    }

    override fun updateEquSupplier(list: List<Entity.UserEquE>) {
        adapterEquipment.setNewData(list)
        // Recomputes distances over both supplier adapters, but rows that already have a distance
        // are left as they are.
        notifyDistance()
    }

    override fun updateMaterialSupplier(list: List<Entity.UserMaterialE>) {
        adapterMaterial.setNewData(list)
        notifyDistance()
    }

    override fun updateProgram(listExt: NetListExt<EntityProgram.ProgramE>) {
        // Stored before any rows are added so the load-more listener can compare the next page
        // against it.
        pageCount = listExt.total_pages
        // Page 0 replaces the list. Later pages are appended and then close the footer's loading
        // state.
        if (page == 0) {
            adapterProgram.setNewData(listExt.result)
        } else {
            adapterProgram.addData(listExt.result)
            adapterProgram.loadMoreComplete()
            refreshView.finishLoadMore(true)
        }

        // When no plans are loaded at all, the whole content layout is hidden, including the
        // supplier lists, and the empty layout is shown instead.
        if (adapterProgram.data.isNullOrEmpty()) {
            layoutContent.gone()
            layoutEmpty.visible()
        }
    }

    override fun setMaterialSupplierGone() {
        rlMaterialSupplier.gone()
    }

    override fun setEquipmentSupplierGone() {
        rlEquipmentSupplier.gone()
    }

    /**
     * Pull-to-refresh is off. More plans load only when the user pulls the footer, because auto
     * load-more is off. Loading also does not start while the list is shorter than the screen.
     */
    private fun initRefreshView() {
        refreshView.setDisableContentWhenRefresh(true)
        refreshView.setDisableContentWhenLoading(true)
        refreshView.setEnableScrollContentWhenLoaded(false)
        refreshView.setEnableRefresh(false)
        refreshView.setEnableLoadMore(true)
        refreshView.setEnableAutoLoadMore(false)
        refreshView.setEnableHeaderTranslationContent(false)
        refreshView.setEnableFooterTranslationContent(true)
        refreshView.setEnableLoadMoreWhenContentNotFull(false)
        refreshView.setOnLoadMoreListener {
            // The page is raised before the check. For example, with pageCount 3 the first pull
            // asks for page 1 and the second for page 2. On the third pull page becomes 3, which
            // is not below 3, so the footer shows no more data.
            page++
            if (page < pageCount) {
                mPresenter?.queryPlanList(intent.getStringExtra("keywords").defaultValue(""), page, x, y)
            } else {
                refreshView.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun notifyDistance() {
        // Skipped entirely when there is no project position or it is exactly (0, 0).
        Constans.projectLatLng?.takeIf { it.latitude != 0.0 || it.longitude != 0.0 }?.also { start ->
            adapterEquipment.data.forEach { e ->
                if (e.distance.isNullOrBlank()) {
                    e.distance = AMapUtil.getDistance(
                        start,
                        LatLng(
                            e.equ_supply_x.defaultValue("0.0").toDouble(),
                            e.equ_supply_y.defaultValue("0.0").toDouble()
                        )
                    ).defaultValue("")
                }
            }

            adapterMaterial.data.forEach { e ->
                if (e.distance.isNullOrBlank()) {
                    e.distance = AMapUtil.getDistance(
                        start,
                        LatLng(
                            e.material_supply_x.defaultValue("0.0").toDouble(),
                            e.material_supply_y.defaultValue("0.0").toDouble()
                        )
                    ).defaultValue("")
                }
            }

            // Both adapters redraw because distances may have been filled in either list.
            adapterEquipment.notifyDataSetChanged()
            adapterMaterial.notifyDataSetChanged()
        }
    }
}

/*
 * Lets the user pick a plan budget (mode 0) or a work quantity (mode 1) and returns the chosen
 * values to the calling screen as an activity result. Callers start it through skip or skipZt;
 * initData reads the extras, initView sets the header and title for the mode, and initEvent wires
 * the inputs and starts the first load. Each load goes from loadData to the presenter's
 * getProgram, and the answer comes back through updateProgram, which fills the paged program list
 * and, on a first page, seeds the input field and the amount and day values from the first
 * program. Supplier rows arrive separately through updateSupplier and open a detail screen when
 * tapped.
 */
package com.zenvevel.simnav.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.addWatcher
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.R
import com.zenvevel.simnav.RUserProgram
import com.zenvevel.simnav.SupplierE
import com.zenvevel.simnav.di.component.DaggerSimProgramComponent
import com.zenvevel.simnav.di.module.SimProgramModule
import com.zenvevel.simnav.mvp.contract.SimProgramContract
import com.zenvevel.simnav.mvp.presenter.SimProgramPresenter
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterProgram
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterSupplier
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.sim_activity_program.*

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

/**
 * Implements both list callbacks so the RefreshRecyclerView drives paging: onRefresh restarts at
 * page 0 and onLoadMore steps forward until pageCount is reached.
 */
class SimProgramActivity : IBaseActivity<SimProgramPresenter>(), SimProgramContract.View, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnRefreshCallBack {

    @Inject
    lateinit var mProgramAdapter: SimAdapterProgram
    @Inject
    lateinit var mSupplierAdapter: SimAdapterSupplier

    /**
     * Set in initData before initView reads it for the title; reading it any earlier would throw
     * because it is lateinit.
     */
    private lateinit var projectName: String
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    /**
     * List index supplied by the caller and handed back unchanged in the mode 0 result, so the
     * caller can match the result to its row.
     */
    private var position: Int = 0
    /**
     * Sent as plan_category_node in mode 0 queries.
     */
    private var idUn: Int = 0
    private var modelType: Int = 0 //0.模型建造方案 //1.盾构机可研工程量方案

    /**
     * Copied from the first program of the latest non-empty first page and returned in the mode 0
     * result; they stay empty strings if no such page has arrived.
     */
    private var amount = ""
    private var useDay = ""

    companion object {
        /**
         * Starts mode 0 and waits for a result under requestCode.
         */
        fun skip(aty: Activity, projectName: String, lat: Double, lng: Double, idUn: Int, requestCode: Int, position: Int) {
            aty.startActivityForResult(Intent(aty, SimProgramActivity::class.java).apply {
                putExtra("projectName", projectName)
                putExtra("lat", lat)
                putExtra("lng", lng)
                putExtra("idUn", idUn)
                putExtra("position", position)
                putExtra("modelType", 0) //0.模型建造方案
            }, requestCode)
        }

        //传递经纬度
        fun skipZt(aty: Activity, lat: Double, lng: Double, requestCode: Int) {
            // Sends no projectName, idUn or position, so initData falls back to an empty name and
            // zeros for this mode.
            aty.startActivityForResult(Intent(aty, SimProgramActivity::class.java).apply {
                putExtra("lat", lat)
                putExtra("lng", lng)
                putExtra("modelType", 1) //1.盾构机可研工程量方案
            }, requestCode)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSimProgramComponent
                .builder()
                .appComponent(appComponent)
                .simProgramModule(SimProgramModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.sim_activity_program
    }

    override fun initData(savedInstanceState: Bundle?) {
        // orEmpty keeps projectName non-null when the mode 1 launcher leaves the extra out.
        projectName = intent.getStringExtra("projectName").orEmpty()
        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)
        idUn = intent.getIntExtra("idUn", 0)
        position = intent.getIntExtra("position", 0)
        modelType = intent.getIntExtra("modelType", 0) //0.模型建造方案 //1.盾构机可研工程量方案

        // initView must run first: it attaches the adapter and callbacks to listProgram, and
        // initEvent ends by refreshing that list.
        initView()
        initEvent()
    }

    private fun initEvent() {
        // On Done, blank input shows a toast and returns false, leaving the event unhandled;
        // otherwise the keyboard is hidden and the list reloads, because loadData reads tvMoney
        // for the money filter.
        tvMoney.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                return@setOnEditorActionListener if (tvMoney.text.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.sim_please_input_put_in_money)
                    false
                } else {
                    DeviceUtils.hideSoftKeyboard(baseContext, tvMoney)
                    listProgram.forceRefresh()
                    true
                }
            }
            return@setOnEditorActionListener false
        }
        btnReduce.setOnClickListener {
            // Blank text counts as 0 and the result is clamped at 0, so "1" becomes "0" and "0"
            // stays "0".
            val num = Math.max(0, tvMoney.text.toString().defaultValue("0").toInt() - 1)
            tvMoney.setText(num.toString())
            // Moves the cursor to the end of the new text after setText.
            tvMoney.setSelection(tvMoney.text.length)
            listProgram.forceRefresh()
        }

        btnAdd.setOnClickListener {
            val num = tvMoney.text.toString().defaultValue("0").toInt() + 1
            tvMoney.setText(num.toString())
            tvMoney.setSelection(tvMoney.text.length)
            listProgram.forceRefresh()
        }

        // Recomputes the day label on every edit of the mode 1 amount field.
        tvAmount1.addWatcher {
            if (tvAmount1.text.isNullOrBlank()) {
                tvUseDay1.text = "0".addSuffix(getString(R.string.day_tian))
            } else {
                val quantity = BigDecimal(tvAmount1.text.toString())
                // Divides by 2.5 and rounds up to a whole number, so 7 gives 2.8 and shows 3, and
                // 5 gives exactly 2.
                val day = quantity.divide(BigDecimal(2.5), 0, RoundingMode.CEILING)
                tvUseDay1.text = day.toPlainString().addSuffix(resources.getString(R.string.day_tian))
            }
        }
        // Unlike tvMoney, Done does not reload the list, because the mode 1 query in loadData does
        // not use this field.
        tvAmount1.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                return@setOnEditorActionListener if (tvAmount1.text.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.sim_please_input_put_in_money)
                    false
                } else {
                    DeviceUtils.hideSoftKeyboard(baseContext, tvAmount1)
                    true
                }
            }
            return@setOnEditorActionListener false
        }
        // Same clamped decrement as btnReduce, but without a reload, for the same reason as the
        // Done action above.
        btnReduce1.setOnClickListener {
            val num = Math.max(0, tvAmount1.text.toString().defaultValue("0").toInt() - 1)
            tvAmount1.setText(num.toString())
            tvAmount1.setSelection(tvAmount1.text.length)
        }

        btnAdd1.setOnClickListener {
            val num = tvAmount1.text.toString().defaultValue("0").toInt() + 1
            tvAmount1.setText(num.toString())
            tvAmount1.setSelection(tvAmount1.text.length)
        }

        btnSure.setOnClickListener {
            if (modelType == 0) { //0.模型建造方案
                // A blank field or exactly "0" shows a toast and keeps the screen open.
                if (tvMoney.text.isNullOrBlank() || tvMoney.text.toString() == "0") {
                    ToastUtil.show(baseContext, R.string.sim_please_put_in_money)
                    return@setOnClickListener
                }
                // Returns the typed money together with the amount, day and position that the
                // latest first page provided.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("money", tvMoney.text.toString().trim())
                    putExtra("amount", amount)
                    putExtra("day", useDay)
                    putExtra("position", position)
                })
                finish()
            } else {//1.盾构机可研工程量方案
                // Same check for the mode 1 amount field.
                if (tvAmount1.text.isNullOrBlank() || tvAmount1.text.toString() == "0") {
                    ToastUtil.show(baseContext, R.string.sim_please_put_in_amount)
                    return@setOnClickListener
                }
                // Mode 1 returns only the typed amount.
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("amount", tvAmount1.text.toString())
                })
                finish()
            }
        }
        listProgram.forceRefresh()
    }

    private fun initView() {
        if (modelType == 0) {
            viewZtHeader.gone()
            viewModelHeader.visible()
        } else {
            viewZtHeader.visible()
            viewModelHeader.gone()
        }
        title = if (modelType == 0) {
            "$projectName${resources.getString(R.string.sim_build_program)}"
        } else {
            resources.getString(R.string.sim_tunnel_kw_program)
        }
        // The steppers stay disabled until updateProgram receives a non-empty first page.
        btnReduce.isEnabled = false
        btnAdd.isEnabled = false
        btnReduce1.isEnabled = false
        btnAdd1.isEnabled = false
        listSuppler.adapter = mSupplierAdapter
        listProgram.init(LinearLayoutManager(baseContext), mProgramAdapter, this, null, false)
        // Opens the supplier detail screen, taking the id and distance from the material,
        // equipment or labour part that matches the row's type.
        mSupplierAdapter.setOnItemClickListener { _, _, position ->
            val it = mSupplierAdapter.data[position]
            // A type other than 1, 2 or 3 does nothing on click.
            when (it.type) {
                1 -> {
                    launchActivity(Intent(this, SimSupplierDetailActivity::class.java).apply {
                        putExtra("id", it.material?.material_supply_id)
                        putExtra("distance", it.material?.distance)
                        putExtra("type", 6)
                    })
                }
                2 -> {
                    launchActivity(Intent(this, SimSupplierDetailActivity::class.java).apply {
                        putExtra("id", it.equipment?.equ_supply_id)
                        putExtra("distance", it.equipment?.distance)
                        putExtra("type", 5)
                    })
                }
                3 -> {
                    launchActivity(Intent(this, SimSupplierDetailActivity::class.java).apply {
                        putExtra("id", it.labour?.labour_id)
                        putExtra("distance", it.labour?.distance)
                        putExtra("type", 4)
                    })
                }
            }
        }
        // Opens the program detail screen with the tapped plan's id and name.
        mProgramAdapter.setOnItemClickListener { _, _, position ->
            val project = mProgramAdapter.data[position]
            launchActivity(Intent(this, SimProgramDetailActivity::class.java)
                    .putExtra("id", project.plan_id)
                    .putExtra("title", project.plan_name))
        }
    }

    private fun loadData() {
        if (modelType == 0) {//0 盾构机建造方案
            // A blank money field sends null for plan_money_match; otherwise the text is parsed as
            // an Int, so "300" is sent as 300.
            mPresenter?.getProgram(RUserProgram(plan_category_node = idUn, plan_money_match = tvMoney.text?.run { if (isBlank()) null else tvMoney.text.toString().toInt() }, page = page), lat, lng)
        } else if (modelType == 1) {//1 盾构机可研工程量方案
            // Mode 1 always sends the same node and tag ids and ignores both input fields.
            mPresenter?.getProgram(RUserProgram(plan_category_node = 12, search_tag_ids = "14,15,27,28,29", page = page), lat, lng)
        }
    }

    override fun onRefresh() {
        // Resets paging so the next response counts as a first page and replaces the list.
        page = 0
        loadData()
    }

    override fun onLoadMore() {
        // The page is advanced before the check: with pageCount 3, pages 0 to 2 load, and the step
        // to 3 only marks the list as having no more.
        page += 1
        if (page >= pageCount) {
            listProgram.setNoMore()
        } else
            loadData()
    }

    override fun hideNavigationBar(): Boolean = true

    override fun addBlackBorder(): Boolean = false

    override fun keyboardEnable(): Boolean = false

    override fun updateSupplier(data: List<SupplierE>) {
        mSupplierAdapter.setNewData(data)
    }

    /**
     * The page parameter is the page this response belongs to, not the screen's current page
     * counter.
     */
    override fun updateProgram(programs: NetListExt<EBKProgram>, page: Int) {
        // First-page setup runs only when the page has results; an empty first page leaves the
        // steppers disabled and the fields unchanged.
        if (page == 0 && !programs.result.isNullOrEmpty()) {
            btnReduce.isEnabled = true
            btnAdd.isEnabled = true
            btnReduce1.isEnabled = true
            btnAdd1.isEnabled = true
            // Clears old rows before a first page is shown so that a refresh replaces the list.
            mProgramAdapter.data.clear()
            if (modelType == 0) {
                // Seeds the field only while it is blank, so a value the user has typed survives
                // later refreshes.
                if (tvMoney.text.isNullOrBlank()) {
                    tvMoney.setText(programs.result[0].plan_total_money.defaultValue("0"))
                    tvMoney.setSelection(tvMoney.text.length)
                    DeviceUtils.showSoftKeyboard(baseContext, tvMoney)
                }
                // amount and useDay always follow the first program, even when the user has typed
                // their own money value.
                amount = programs.result[0].plan_quantities.defaultValue("0")
                useDay = programs.result[0].plan_day.defaultValue("0")
                tvAmount.text = programs.result[0].plan_quantities.defaultValue("0").addSuffix(resources.getString(R.string.pingfang))
                tvUseDay.text = programs.result[0].plan_day.defaultValue("0").addSuffix(resources.getString(R.string.day_tian))
            } else {
                if (tvAmount1.text.isNullOrBlank()) {
                    tvAmount1.setText(programs.result[0].plan_quantities.defaultValue("0"))
                    tvAmount1.setSelection(tvAmount1.text.length)
                    DeviceUtils.showSoftKeyboard(baseContext, tvAmount1)
                }
            }
        }
        // pageCount is what onLoadMore compares against.
        pageCount = programs.total_pages
        listProgram.notifyData(programs.result)
        // A first page with fewer than 20 rows is taken as the whole result, so loading more is
        // turned off.
        if (page == 0 && programs.result.size < 20) listProgram.setNoMore()
    }
}
